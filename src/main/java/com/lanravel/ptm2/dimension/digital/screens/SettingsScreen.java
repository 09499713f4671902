/*
 * Builds a paged settings screen whose widgets each show one stored value and write it back when
 * edited. The constructor picks the starting page, and the build method creates the widgets in
 * display order. Each widget is seeded from per-world data (PTM.DATA for level) or per-player data
 * (PTM.PLAYER_DATA for entity), and its callback passes a key and the new value to save. Three
 * world rules are also pushed to the server with RuleServerboundPacket. Once every widget exists,
 * updateGetters records each widget with its current stored value and the loaded flag is set.
 * fixWrongValues waits for that flag before it keeps the office-lamp day sets apart.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.data.ModCommonConfig;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.SettingsMenu;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.CheckComboBox;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.DateBox;
import com.lanravel.ptm2.engine.component.DoubleNumericBox;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.SliderBox;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.component.TimeBox;
import com.lanravel.ptm2.engine.component.ToggleButton;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.RuleServerboundPacket;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_3532;
import net.minecraft.class_364;

/**
 * Most widgets are fields rather than locals because their callbacks, fixWrongValues and
 * updateGetters read them after the build method has returned.
 */
public class SettingsScreen extends AdaptableScreen<SettingsMenu> {
	/**
	 * Numeric boxes that parse a double; their callbacks read it back with getValueD.
	 */
	DoubleNumericBox NLongitude, NLatitude, NEscalatorSpeed;
	ComboBox CBTimeZone;
	IconButton BTimeZoneCoordinates;
	ToggleButton TRealTime, TMetricUnits;
	/**
	 * Check boxes that save a boolean on each change; TDarkTheme's callback also recolours
	 * existing widgets.
	 */
	CheckBox TRemoveEntities, TRemoveThrown, TCitySounds, TClearVeh, TAnnouncements, TTransportLights, TBetterPerformance, TDarkTheme, TNewVesrionMessage, TTimeFormat24;
	SliderBox SAmbience, SPedestrians, STraffic, STransport;
	TextBox TBDateFormat, TBMoney;
	/**
	 * Holiday date boxes whose values are read as longs with getValueL and compared against
	 * HOLIDAY1 to HOLIDAY10.
	 */
	DateBox TBHoliday1, TBHoliday2, TBHoliday3, TBHoliday4, TBHoliday5, TBHoliday6, TBHoliday7, TBHoliday8, TBHoliday9, TBHoliday10;
	/**
	 * Each short-lamp day combo (1 to 3) pairs with a start/end TimeBox pair of the same number,
	 * and that pair is shown only while its combo has a selection.
	 */
	CheckComboBox CBShortLamps1, CBShortLamps2, CBShortLamps3; TimeBox TBShortStart1, TBShortEnd1, TBShortStart2, TBShortEnd2, TBShortStart3, TBShortEnd3;
	CheckComboBox CBLongLamps1, CBLongLamps2, CBLongLamps3; ComboBox CBZoneCreate; TimeBox TBLongStart1, TBLongEnd1, TBLongStart2, TBLongEnd2, TBLongStart3, TBLongEnd3;

	/**
	 * The layout and the requested page both come from the title, through OpSystemUtil.
	 */
	public SettingsScreen(SettingsMenu container, class_1661 inv, class_2561 title) {
		super(container, inv, OpSystemUtil.getLayout(title), title);
		// The list has one entry per page, because the page check below uses its size as the
		// highest valid page.
		columns = new ArrayList<>();
		columns.add(3);
		columns.add(2);
		columns.add(2);
		columns.add(2);
		// The page is accepted only in the range 1 to columns.size(), which is 1 to 4 here. For
		// example, "2" opens the second page, while "0", "9" or text that converts to 0 is ignored
		// and page keeps the superclass default.
		int requestedPage = Converter.toInt(OpSystemUtil.getData(title));
		if(requestedPage > 0 && requestedPage <= columns.size()) {
			page = requestedPage;
		}
	}

	@Override
	public void method_25426() {
		// The superclass setup runs first, before any widget is added here.
		super.method_25426();

		// Every widget is created at (0, 0); the Fragment passed to addWidget controls spacing,
		// width, line joins and page breaks, so these coordinates are only initial values.
		int left = 0;

		int top = 0;

		// w is the base widget width, h the height of input controls and th the height of label
		// rows. Wide rows use 2 * w (300) together with widthModifier(2) so that the widget and
		// its fragment agree.
		int w = 150;
		int h = 20;
		int th = 10;

		// Any exception while building is logged below. In that case updateGetters is not called
		// and loaded stays false, so fixWrongValues does nothing on a partly built screen.
		try {

			ScaledLabel lbl1 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.desktop.settings"), Colors.heading(), true, false, false);
			// alwaysVisible keeps the heading shown on every page, unlike the other fragments.
			addWidget(lbl1, new Fragment(lbl1).spaceAfter(4).alwaysVisible());

			// REAL_DAYLIGHT is saved locally and also sent to the server as rule 0 with the same
			// boolean.
			TRealTime = new ToggleButton(left, top, w, h, Translation.get("ptm2.settings.real_daylight"), Translation.get("ptm2.settings.game_time"), PTM.DATA.get(level).REAL_DAYLIGHT, e -> {save("REAL_DAYLIGHT", TRealTime.getValue()); ModNetwork.sendToServer(new RuleServerboundPacket(0, TRealTime.getValue()));});
			addWidget(TRealTime, new Fragment(TRealTime));

			ScaledLabel lbl2 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.settings.time_zone"), Colors.text(), true, false, false);
			addWidget(lbl2, new Fragment(lbl2));

			CBTimeZone = new ComboBox(left, top, w, h, TimeHelper.timeZones(), 7, e -> save("TIME_ZONE", CBTimeZone.getValue()));
			// The combo shows the label that TimeHelper derives for this level rather than a raw
			// stored string.
			CBTimeZone.setValue(TimeHelper.timeZoneLabel(level));
			addWidget(CBTimeZone, new Fragment(CBTimeZone));

			ScaledLabel lbl3 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.settings.latitude"), Colors.text(), true, false, false);
			addWidget(lbl3, new Fragment(lbl3));

			// The box gets the stored latitude and the config value, and -180 and 180 as its
			// bounds. The callback saves only when the parsed value differs from the stored one,
			// so an edit that ends on the same number writes nothing.
			NLatitude = new DoubleNumericBox(left, top, w, h, PTM.DATA.get(level).LATITUDE, ModCommonConfig.LATITUDE.get(), -180, 180, e -> {
				double value = NLatitude.getValueD();
				if(value != PTM.DATA.get(level).LATITUDE) {
					save("LATITUDE", value);
				}
			});
			// The text is then set explicitly from the stored value, converted with
			// Converter.toStr.
			NLatitude.setValue(Converter.toStr(PTM.DATA.get(level).LATITUDE));
			addWidget(NLatitude, new Fragment(NLatitude));

			ScaledLabel lbl4 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.settings.longitude"), Colors.text(), true, false, false);
			addWidget(lbl4, new Fragment(lbl4));

			NLongitude = new DoubleNumericBox(left, top, w, h, PTM.DATA.get(level).LONGITUDE, ModCommonConfig.LONGITUDE.get(), -180, 180, e -> {
				double value = NLongitude.getValueD();
				if(value != PTM.DATA.get(level).LONGITUDE) {
					save("LONGITUDE", value);
				}
			});
			NLongitude.setValue(Converter.toStr(PTM.DATA.get(level).LONGITUDE));
			// widthModifier(0.73f) with spaceAfter(0) and appendNext puts the coordinates button
			// on the same row, directly after the longitude box.
			addWidget(NLongitude, new Fragment(NLongitude).widthModifier(0.73f).spaceAfter(0).appendNext());

			// Sets the longitude from the selected time zone at 15 degrees per hour. "UTC" gives
			// 0. Otherwise "UTC" is stripped and the rest is converted with Converter.toInt, so an
			// offset of 3 gives 45. A result above 180 wraps round, so an offset of 13 gives 195
			// and then -165. Unlike the typed longitude, this always saves, even if the value is
			// unchanged.
			BTimeZoneCoordinates = new IconButton(left, top, h, "icon_defaults", Translation.get("ptm2.settings.time_zone_coordinates"), e -> {
				String timeZone = CBTimeZone.getValue();
				double longitude = timeZone.equals("UTC") ? 0 : Converter.toInt(timeZone.replace("UTC", "")) * 15d;
				if(longitude > 180) {
					longitude -= 360;
				}
				NLongitude.setValue(longitude);
				save("LONGITUDE", longitude);
			});
			addWidget(BTimeZoneCoordinates, new Fragment(BTimeZoneCoordinates));

			ScaledLabel lbl5 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.settings.time"), Colors.text(), true, false, false);
			addWidget(lbl5, new Fragment(lbl5));

			// The box gets the stored format and the config default, and saves only when the text
			// differs from DATE_FORMAT. The holiday boxes read DATE_FORMAT only when the screen is
			// built, so a change here reaches them the next time the screen is built.
			TBDateFormat = new TextBox(left, top, w, h, PTM.DATA.get(level).DATE_FORMAT, ModCommonConfig.DATE_FORMAT.get(), e -> {
				String value = TBDateFormat.getValue();
				if(!value.equals(PTM.DATA.get(level).DATE_FORMAT)) {
					save("DATE_FORMAT", value);
				}
			});
			TBDateFormat.setMaxLength(20);
			addWidget(TBDateFormat, new Fragment(TBDateFormat));

			TTimeFormat24 = new CheckBox(left, top, w, Translation.get("ptm2.settings.time24"), PTM.DATA.get(level).TIME_FORMAT24, e -> save("TIME_FORMAT24", TTimeFormat24.getValue()));
			// pageBreak ends the current page after this check box; the units section starts the
			// next one.
			addWidget(TTimeFormat24, new Fragment(TTimeFormat24).pageBreak());

			ScaledLabel lbl6 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.settings.units"), Colors.text(), true, false, false);
			addWidget(lbl6, new Fragment(lbl6).spaceBefore(12));

			TMetricUnits = new ToggleButton(left, top, w, h, Translation.get("ptm2.units.kmph"), Translation.get("ptm2.units.mph"), PTM.DATA.get(level).METRIC_UNITS, e -> save("METRIC_UNITS", TMetricUnits.getValue()));
			addWidget(TMetricUnits, new Fragment(TMetricUnits));

			// REMOVE_EXTRA_ENTITIES and REMOVE_THROWN_ITEMS are sent to the server as rules 1 and
			// 2, like REAL_DAYLIGHT. The other check boxes on this page only call save.
			TRemoveEntities = new CheckBox(left, top, 2 * w, Translation.get("ptm2.settings.remove_entities"), PTM.DATA.get(level).REMOVE_EXTRA_ENTITIES, e -> {save("REMOVE_EXTRA_ENTITIES", TRemoveEntities.getValue()); ModNetwork.sendToServer(new RuleServerboundPacket(1, TRemoveEntities.getValue()));});
			addWidget(TRemoveEntities, new Fragment(TRemoveEntities).spaceAfter(4).widthModifier(2));

			TRemoveThrown = new CheckBox(left, top, 2 * w, Translation.get("ptm2.settings.remove_thrown"), PTM.DATA.get(level).REMOVE_THROWN_ITEMS, e -> {save("REMOVE_THROWN_ITEMS", TRemoveThrown.getValue()); ModNetwork.sendToServer(new RuleServerboundPacket(2, TRemoveThrown.getValue()));});
			addWidget(TRemoveThrown, new Fragment(TRemoveThrown).spaceAfter(4).widthModifier(2));

			TClearVeh = new CheckBox(left, top, 2 * w, Translation.get("ptm2.settings.clear_on_load"), PTM.DATA.get(level).FAST_LOAD, e -> save("FAST_LOAD", TClearVeh.getValue()));
			addWidget(TClearVeh, new Fragment(TClearVeh).spaceAfter(4).widthModifier(2));

			TCitySounds = new CheckBox(left, top, 2 * w, Translation.get("ptm2.settings.ambient_sounds"), PTM.DATA.get(level).CITY_AMBIENT_SOUNDS, e -> save("CITY_AMBIENT_SOUNDS", TCitySounds.getValue()));
			addWidget(TCitySounds, new Fragment(TCitySounds).spaceAfter(4).widthModifier(2));

			TAnnouncements = new CheckBox(left, top, 2 * w, Translation.get("ptm2.settings.announcements"), PTM.DATA.get(level).TRANSPORT_ANNOUNCEMENTS, e -> save("TRANSPORT_ANNOUNCEMENTS", TAnnouncements.getValue()));
			addWidget(TAnnouncements, new Fragment(TAnnouncements).spaceAfter(4).widthModifier(2));

			TTransportLights = new CheckBox(left, top, 2 * w, Translation.get("ptm2.settings.transport_lights"), PTM.DATA.get(level).TRANSPORT_LIGHTS, e -> save("TRANSPORT_LIGHTS", TTransportLights.getValue()));
			addWidget(TTransportLights, new Fragment(TTransportLights).spaceAfter(4).widthModifier(2).pageBreak());

			ScaledLabel lbl7 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.settings.escalator"), Colors.text(), true, false, false);
			addWidget(lbl7, new Fragment(lbl7).spaceBefore(12));

			// The escalator speed box is given 0.05 and 0.5 as its bounds and saves only a value
			// that differs from ESCALATOR_SPEED.
			NEscalatorSpeed = new DoubleNumericBox(left, top, w, h, PTM.DATA.get(level).ESCALATOR_SPEED, ModCommonConfig.ESCALATOR_SPEED.get(), 0.05, 0.5, e -> {
				double value = NEscalatorSpeed.getValueD();
				if(value != PTM.DATA.get(level).ESCALATOR_SPEED) {
					save("ESCALATOR_SPEED", value);
				}
			});
			NEscalatorSpeed.setValue(Converter.toStr(PTM.DATA.get(level).ESCALATOR_SPEED));
			addWidget(NEscalatorSpeed, new Fragment(NEscalatorSpeed).pageBreak());

			ScaledLabel lblAmbience = new ScaledLabel(left, top, w, th, Translation.get("ptm2.settings.volume.ambience"), Colors.text(), true, false, false);
			addWidget(lblAmbience, new Fragment(lblAmbience).spaceBefore(14));

			// Volume sliders run from 0 to 100 and show a percent sign, while the player data
			// stores 0.0 to 1.0. toSliderValue converts on the way in and toVolume on the way
			// back, so a stored 0.25 shows as 25 and saves as 0.25.
			SAmbience = new SliderBox(left, top, w, h, 0, 100, toSliderValue(PTM.PLAYER_DATA.get(entity).AMBIENCE_VOLUME), v -> v + "%", e -> save("AMBIENCE_VOLUME", toVolume(SAmbience.getValue())));
			addWidget(SAmbience, new Fragment(SAmbience));

			ScaledLabel lblPedestrians = new ScaledLabel(left, top, w, th, Translation.get("ptm2.settings.volume.pedestrians"), Colors.text(), true, false, false);
			addWidget(lblPedestrians, new Fragment(lblPedestrians));

			SPedestrians = new SliderBox(left, top, w, h, 0, 100, toSliderValue(PTM.PLAYER_DATA.get(entity).PEDESTRIAN_VOLUME), v -> v + "%", e -> save("PEDESTRIAN_VOLUME", toVolume(SPedestrians.getValue())));
			addWidget(SPedestrians, new Fragment(SPedestrians));

			ScaledLabel lblTraffic = new ScaledLabel(left, top, w, th, Translation.get("ptm2.settings.volume.traffic"), Colors.text(), true, false, false);
			addWidget(lblTraffic, new Fragment(lblTraffic));

			STraffic = new SliderBox(left, top, w, h, 0, 100, toSliderValue(PTM.PLAYER_DATA.get(entity).TRAFFIC_VOLUME), v -> v + "%", e -> save("TRAFFIC_VOLUME", toVolume(STraffic.getValue())));
			addWidget(STraffic, new Fragment(STraffic));

			ScaledLabel lblTransport = new ScaledLabel(left, top, w, th, Translation.get("ptm2.settings.volume.transport"), Colors.text(), true, false, false);
			addWidget(lblTransport, new Fragment(lblTransport));

			STransport = new SliderBox(left, top, w, h, 0, 100, toSliderValue(PTM.PLAYER_DATA.get(entity).TRANSPORT_VOLUME), v -> v + "%", e -> save("TRANSPORT_VOLUME", toVolume(STransport.getValue())));
			addWidget(STransport, new Fragment(STransport).pageBreak());

			ScaledLabel lblMoney = new ScaledLabel(left, top, w, th, Translation.get("ptm2.settings.money"), Colors.text(), true, false, false);
			addWidget(lblMoney, new Fragment(lblMoney).spaceBefore(14));

			// The money label rejects whitespace characters and is limited to three characters; it
			// saves only when the text differs from MONEY_LABEL.
			TBMoney = new TextBox(left, top, w, h, PTM.DATA.get(level).MONEY_LABEL, e -> {
				String value = TBMoney.getValue();
				if(!value.equals(PTM.DATA.get(level).MONEY_LABEL)) {
					save("MONEY_LABEL", value);
				}
			}) {
				@Override
				public boolean isCharAllowed(char c) {
					return !Character.isWhitespace(c);
				}
			};
			TBMoney.setMaxLength(3);
			addWidget(TBMoney, new Fragment(TBMoney));

			ScaledLabel lblZoneCreate = new ScaledLabel(left, top, w, th, Translation.get("ptm2.settings.editor.zone_create"), Colors.text(), true, false, false);
			addWidget(lblZoneCreate, new Fragment(lblZoneCreate));

			// The zone-creation choice is stored as the selected index into the translated option
			// list, not as its text, so reordering that list changes what the stored numbers mean.
			CBZoneCreate = new ComboBox(left, top, w, h, Translation.getList("ptm2.settings.editor.zone_create_options"), e -> save("EDITOR_CREATE_ZONE", CBZoneCreate.getSelectedIndex()));
			CBZoneCreate.setSelectedIndex(PTM.PLAYER_DATA.get(entity).EDITOR_CREATE_ZONE);
			addWidget(CBZoneCreate, new Fragment(CBZoneCreate));

			TBetterPerformance = new CheckBox(left, top, w, Translation.get("ptm2.settings.performance"), PTM.DATA.get(level).BETTER_PERFORMANCE, e -> save("BETTER_PERFORMANCE", TBetterPerformance.getValue()));
			addWidget(TBetterPerformance, new Fragment(TBetterPerformance).spaceBefore(4));

			TNewVesrionMessage = new CheckBox(left, top, w, Translation.get("ptm2.settings.update_message"), PTM.PLAYER_DATA.get(entity).NEW_VERSION_MESSAGE, e -> save("NEW_VERSION_MESSAGE", TNewVesrionMessage.getValue()));
			addWidget(TNewVesrionMessage, new Fragment(TNewVesrionMessage));

			// After saving, every label and check box among the screen's children is given
			// Colors.text() again, so widgets already built pick up the current text colour
			// without the screen being rebuilt. Other widget types are not touched.
			TDarkTheme = new CheckBox(left, top, w, Translation.get("ptm2.settings.dark_theme"), PTM.PLAYER_DATA.get(entity).DARK_THEME, e -> {save("DARK_THEME", TDarkTheme.getValue());
			for(class_364 w1 : method_25396()) {
				if(w1 instanceof ScaledLabel l) {
					l.setColor(Colors.text());
				} else if(w1 instanceof CheckBox b) {
					b.setColor(Colors.text());
				}
			}
			});
			addWidget(TDarkTheme, new Fragment(TDarkTheme).pageBreak());

			// The section title is the translated name of the short office-lamp block itself.
			ScaledLabel lblShort = new ScaledLabel(left, top, 2 * w, th, Translation.get(ModBlocks.OFFICE_LAMP_SHORT.get()), Colors.text(), true, false, false);
			addWidget(lblShort, new Fragment(lblShort).spaceBefore(14));

			// fixWrongValues runs before save, so days already taken by an earlier interval are
			// removed before this combo's selection is stored.
			CBShortLamps1 = new CheckComboBox(left, top, 2 * w, h, Translation.getList("ptm2.schedule.interval_options"), 4, e -> {
				fixWrongValues();
				save("OFFICE_LAMP_SHORT_DAYS1", CBShortLamps1.getSelectedIndices());
			});
			// Restoring the stored selection happens while loaded is still false, so
			// fixWrongValues returns straight away if the combo's callback runs here.
			CBShortLamps1.setSelectedIndices(PTM.DATA.get(level).OFFICE_LAMP_SHORT_DAYS1);
			addWidget(CBShortLamps1, new Fragment(CBShortLamps1));

			// Objects.equals allows the stored time or the box value to be null without an
			// exception; the value is saved only when it changed.
			TBShortStart1 = new TimeBox(left, top, w, h, PTM.DATA.get(level).OFFICE_LAMP_SHORT_START1, level, e -> {
				String value = TBShortStart1.getValue();
				if(!Objects.equals(value, PTM.DATA.get(level).OFFICE_LAMP_SHORT_START1)) {
					save("OFFICE_LAMP_SHORT_START1", value);
				}
			});
			// The start box takes 0.49 of the row and joins the end box (0.5) on the same line.
			// Both are hidden while the day combo for this interval has no selection.
			addWidget(TBShortStart1, new Fragment(TBShortStart1).widthModifier(0.49f).appendNext().visibleIf(() -> !CBShortLamps1.getSelectedIndices().isEmpty()));

			TBShortEnd1 = new TimeBox(left, top, w, h, PTM.DATA.get(level).OFFICE_LAMP_SHORT_END1, level, e -> {
				String value = TBShortEnd1.getValue();
				if(!Objects.equals(value, PTM.DATA.get(level).OFFICE_LAMP_SHORT_END1)) {
					save("OFFICE_LAMP_SHORT_END1", value);
				}
			});
			addWidget(TBShortEnd1, new Fragment(TBShortEnd1).widthModifier(0.5f).visibleIf(() -> !CBShortLamps1.getSelectedIndices().isEmpty()));

			CBShortLamps2 = new CheckComboBox(left, top, 2 * w, h, Translation.getList("ptm2.schedule.interval_options"), 4, e -> {
				fixWrongValues();
				save("OFFICE_LAMP_SHORT_DAYS2", CBShortLamps2.getSelectedIndices());
			});
			CBShortLamps2.setSelectedIndices(PTM.DATA.get(level).OFFICE_LAMP_SHORT_DAYS2);
			addWidget(CBShortLamps2, new Fragment(CBShortLamps2));

			TBShortStart2 = new TimeBox(left, top, w, h, PTM.DATA.get(level).OFFICE_LAMP_SHORT_START2, level, e -> {
				String value = TBShortStart2.getValue();
				if(!Objects.equals(value, PTM.DATA.get(level).OFFICE_LAMP_SHORT_START2)) {
					save("OFFICE_LAMP_SHORT_START2", value);
				}
			});
			addWidget(TBShortStart2, new Fragment(TBShortStart2).widthModifier(0.49f).appendNext().visibleIf(() -> !CBShortLamps2.getSelectedIndices().isEmpty()));

			TBShortEnd2 = new TimeBox(left, top, w, h, PTM.DATA.get(level).OFFICE_LAMP_SHORT_END2, level, e -> {
				String value = TBShortEnd2.getValue();
				if(!Objects.equals(value, PTM.DATA.get(level).OFFICE_LAMP_SHORT_END2)) {
					save("OFFICE_LAMP_SHORT_END2", value);
				}
			});
			addWidget(TBShortEnd2, new Fragment(TBShortEnd2).widthModifier(0.5f).visibleIf(() -> !CBShortLamps2.getSelectedIndices().isEmpty()));

			CBShortLamps3 = new CheckComboBox(left, top, 2 * w, h, Translation.getList("ptm2.schedule.interval_options"), 4, e -> {
				fixWrongValues();
				save("OFFICE_LAMP_SHORT_DAYS3", CBShortLamps3.getSelectedIndices());
			});
			CBShortLamps3.setSelectedIndices(PTM.DATA.get(level).OFFICE_LAMP_SHORT_DAYS3);
			addWidget(CBShortLamps3, new Fragment(CBShortLamps3));

			TBShortStart3 = new TimeBox(left, top, w, h, PTM.DATA.get(level).OFFICE_LAMP_SHORT_START3, level, e -> {
				String value = TBShortStart3.getValue();
				if(!Objects.equals(value, PTM.DATA.get(level).OFFICE_LAMP_SHORT_START3)) {
					save("OFFICE_LAMP_SHORT_START3", value);
				}
			});
			addWidget(TBShortStart3, new Fragment(TBShortStart3).widthModifier(0.49f).appendNext().visibleIf(() -> !CBShortLamps3.getSelectedIndices().isEmpty()));

			TBShortEnd3 = new TimeBox(left, top, w, h, PTM.DATA.get(level).OFFICE_LAMP_SHORT_END3, level, e -> {
				String value = TBShortEnd3.getValue();
				if(!Objects.equals(value, PTM.DATA.get(level).OFFICE_LAMP_SHORT_END3)) {
					save("OFFICE_LAMP_SHORT_END3", value);
				}
			});
			// The last short-lamp interval ends the page; the long-lamp section starts on the next
			// one.
			addWidget(TBShortEnd3, new Fragment(TBShortEnd3).widthModifier(0.5f).pageBreak().visibleIf(() -> !CBShortLamps3.getSelectedIndices().isEmpty()));

			// The long office-lamp intervals mirror the short ones: three day combos, each with
			// its own start/end pair, kept apart by the same fixWrongValues call.
			ScaledLabel lblLong = new ScaledLabel(left, top, 2 * w, th, Translation.get(ModBlocks.OFFICE_LAMP_LONG.get()), Colors.text(), true, false, false);
			addWidget(lblLong, new Fragment(lblLong).spaceBefore(14));

			CBLongLamps1 = new CheckComboBox(left, top, 2 * w, h, Translation.getList("ptm2.schedule.interval_options"), 4, e -> {
				fixWrongValues();
				save("OFFICE_LAMP_LONG_DAYS1", CBLongLamps1.getSelectedIndices());
			});
			CBLongLamps1.setSelectedIndices(PTM.DATA.get(level).OFFICE_LAMP_LONG_DAYS1);
			addWidget(CBLongLamps1, new Fragment(CBLongLamps1));

			TBLongStart1 = new TimeBox(left, top, w, h, PTM.DATA.get(level).OFFICE_LAMP_LONG_START1, level, e -> {
				String value = TBLongStart1.getValue();
				if(!Objects.equals(value, PTM.DATA.get(level).OFFICE_LAMP_LONG_START1)) {
					save("OFFICE_LAMP_LONG_START1", value);
				}
			});
			addWidget(TBLongStart1, new Fragment(TBLongStart1).widthModifier(0.49f).appendNext().visibleIf(() -> !CBLongLamps1.getSelectedIndices().isEmpty()));

			TBLongEnd1 = new TimeBox(left, top, w, h, PTM.DATA.get(level).OFFICE_LAMP_LONG_END1, level, e -> {
				String value = TBLongEnd1.getValue();
				if(!Objects.equals(value, PTM.DATA.get(level).OFFICE_LAMP_LONG_END1)) {
					save("OFFICE_LAMP_LONG_END1", value);
				}
			});
			addWidget(TBLongEnd1, new Fragment(TBLongEnd1).widthModifier(0.5f).visibleIf(() -> !CBLongLamps1.getSelectedIndices().isEmpty()));

			CBLongLamps2 = new CheckComboBox(left, top, 2 * w, h, Translation.getList("ptm2.schedule.interval_options"), 4, e -> {
				fixWrongValues();
				save("OFFICE_LAMP_LONG_DAYS2", CBLongLamps2.getSelectedIndices());
			});
			CBLongLamps2.setSelectedIndices(PTM.DATA.get(level).OFFICE_LAMP_LONG_DAYS2);
			addWidget(CBLongLamps2, new Fragment(CBLongLamps2));

			TBLongStart2 = new TimeBox(left, top, w, h, PTM.DATA.get(level).OFFICE_LAMP_LONG_START2, level, e -> {
				String value = TBLongStart2.getValue();
				if(!Objects.equals(value, PTM.DATA.get(level).OFFICE_LAMP_LONG_START2)) {
					save("OFFICE_LAMP_LONG_START2", value);
				}
			});
			addWidget(TBLongStart2, new Fragment(TBLongStart2).widthModifier(0.49f).appendNext().visibleIf(() -> !CBLongLamps2.getSelectedIndices().isEmpty()));

			TBLongEnd2 = new TimeBox(left, top, w, h, PTM.DATA.get(level).OFFICE_LAMP_LONG_END2, level, e -> {
				String value = TBLongEnd2.getValue();
				if(!Objects.equals(value, PTM.DATA.get(level).OFFICE_LAMP_LONG_END2)) {
					save("OFFICE_LAMP_LONG_END2", value);
				}
			});
			addWidget(TBLongEnd2, new Fragment(TBLongEnd2).widthModifier(0.5f).visibleIf(() -> !CBLongLamps2.getSelectedIndices().isEmpty()));

			CBLongLamps3 = new CheckComboBox(left, top, 2 * w, h, Translation.getList("ptm2.schedule.interval_options"), 4, e -> {
				fixWrongValues();
				save("OFFICE_LAMP_LONG_DAYS3", CBLongLamps3.getSelectedIndices());
			});
			CBLongLamps3.setSelectedIndices(PTM.DATA.get(level).OFFICE_LAMP_LONG_DAYS3);
			addWidget(CBLongLamps3, new Fragment(CBLongLamps3));

			TBLongStart3 = new TimeBox(left, top, w, h, PTM.DATA.get(level).OFFICE_LAMP_LONG_START3, level, e -> {
				String value = TBLongStart3.getValue();
				if(!Objects.equals(value, PTM.DATA.get(level).OFFICE_LAMP_LONG_START3)) {
					save("OFFICE_LAMP_LONG_START3", value);
				}
			});
			addWidget(TBLongStart3, new Fragment(TBLongStart3).widthModifier(0.49f).appendNext().visibleIf(() -> !CBLongLamps3.getSelectedIndices().isEmpty()));

			TBLongEnd3 = new TimeBox(left, top, w, h, PTM.DATA.get(level).OFFICE_LAMP_LONG_END3, level, e -> {
				String value = TBLongEnd3.getValue();
				if(!Objects.equals(value, PTM.DATA.get(level).OFFICE_LAMP_LONG_END3)) {
					save("OFFICE_LAMP_LONG_END3", value);
				}
			});
			addWidget(TBLongEnd3, new Fragment(TBLongEnd3).widthModifier(0.5f).pageBreak().visibleIf(() -> !CBLongLamps3.getSelectedIndices().isEmpty()));

			ScaledLabel lbl8 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.settings.holidays"), Colors.text(), true, false, false);
			addWidget(lbl8, new Fragment(lbl8).spaceBefore(14));

			// Each date box formats its value with the DATE_FORMAT stored when the screen is
			// built. The value is a long, saved only when it differs from the matching HOLIDAY
			// field.
			TBHoliday1 = new DateBox(left, top, w, h, PTM.DATA.get(level).DATE_FORMAT, PTM.DATA.get(level).HOLIDAY1, level, e -> {
				long value = TBHoliday1.getValueL();
				if(value != PTM.DATA.get(level).HOLIDAY1) {
					save("HOLIDAY1", value);
				}
			});
			addWidget(TBHoliday1, new Fragment(TBHoliday1));

			TBHoliday2 = new DateBox(left, top, w, h, PTM.DATA.get(level).DATE_FORMAT, PTM.DATA.get(level).HOLIDAY2, level, e -> {
				long value = TBHoliday2.getValueL();
				if(value != PTM.DATA.get(level).HOLIDAY2) {
					save("HOLIDAY2", value);
				}
			});
			addWidget(TBHoliday2, new Fragment(TBHoliday2));

			TBHoliday3 = new DateBox(left, top, w, h, PTM.DATA.get(level).DATE_FORMAT, PTM.DATA.get(level).HOLIDAY3, level, e -> {
				long value = TBHoliday3.getValueL();
				if(value != PTM.DATA.get(level).HOLIDAY3) {
					save("HOLIDAY3", value);
				}
			});
			addWidget(TBHoliday3, new Fragment(TBHoliday3));

			TBHoliday4 = new DateBox(left, top, w, h, PTM.DATA.get(level).DATE_FORMAT, PTM.DATA.get(level).HOLIDAY4, level, e -> {
				long value = TBHoliday4.getValueL();
				if(value != PTM.DATA.get(level).HOLIDAY4) {
					save("HOLIDAY4", value);
				}
			});
			addWidget(TBHoliday4, new Fragment(TBHoliday4));

			TBHoliday5 = new DateBox(left, top, w, h, PTM.DATA.get(level).DATE_FORMAT, PTM.DATA.get(level).HOLIDAY5, level, e -> {
				long value = TBHoliday5.getValueL();
				if(value != PTM.DATA.get(level).HOLIDAY5) {
					save("HOLIDAY5", value);
				}
			});
			// The holidays are split five per page; the break comes after the fifth.
			addWidget(TBHoliday5, new Fragment(TBHoliday5).pageBreak());

			TBHoliday6 = new DateBox(left, top, w, h, PTM.DATA.get(level).DATE_FORMAT, PTM.DATA.get(level).HOLIDAY6, level, e -> {
				long value = TBHoliday6.getValueL();
				if(value != PTM.DATA.get(level).HOLIDAY6) {
					save("HOLIDAY6", value);
				}
			});
			// The extra space before the sixth holiday stands in for the holidays label, which
			// exists only on the first of the two holiday pages.
			addWidget(TBHoliday6, new Fragment(TBHoliday6).spaceBefore(25));

			TBHoliday7 = new DateBox(left, top, w, h, PTM.DATA.get(level).DATE_FORMAT, PTM.DATA.get(level).HOLIDAY7, level, e -> {
				long value = TBHoliday7.getValueL();
				if(value != PTM.DATA.get(level).HOLIDAY7) {
					save("HOLIDAY7", value);
				}
			});
			addWidget(TBHoliday7, new Fragment(TBHoliday7));

			TBHoliday8 = new DateBox(left, top, w, h, PTM.DATA.get(level).DATE_FORMAT, PTM.DATA.get(level).HOLIDAY8, level, e -> {
				long value = TBHoliday8.getValueL();
				if(value != PTM.DATA.get(level).HOLIDAY8) {
					save("HOLIDAY8", value);
				}
			});
			addWidget(TBHoliday8, new Fragment(TBHoliday8));

			TBHoliday9 = new DateBox(left, top, w, h, PTM.DATA.get(level).DATE_FORMAT, PTM.DATA.get(level).HOLIDAY9, level, e -> {
				long value = TBHoliday9.getValueL();
				if(value != PTM.DATA.get(level).HOLIDAY9) {
					save("HOLIDAY9", value);
				}
			});
			addWidget(TBHoliday9, new Fragment(TBHoliday9));

			TBHoliday10 = new DateBox(left, top, w, h, PTM.DATA.get(level).DATE_FORMAT, PTM.DATA.get(level).HOLIDAY10, level, e -> {
				long value = TBHoliday10.getValueL();
				if(value != PTM.DATA.get(level).HOLIDAY10) {
					save("HOLIDAY10", value);
				}
			});
			addWidget(TBHoliday10, new Fragment(TBHoliday10).pageBreak());

			// Getters are recorded only after every widget field has been assigned, since
			// updateGetters reads each of them.
			updateGetters();

			// Setting loaded last is what lets fixWrongValues run from now on.
			loaded = true;
		} catch (Exception e) {
			PTMLogger.error(e);
		}
	}

	// Removes days from later intervals that are already taken by an earlier one
	public void fixWrongValues() {
		// Until the build method finishes, some of the six combo fields may still be null, because
		// they are assigned one after another.
		if(!loaded)
			return;
		// Copying into sets removes duplicate indices; the resulting order follows HashSet rather
		// than the order of selection.
		Set<Integer> selectedS1 = new HashSet<>(CBShortLamps1.getSelectedIndices());Set<Integer> selectedS2 = new HashSet<>(CBShortLamps2.getSelectedIndices());
		selectedS2.removeAll(selectedS1);
		CBShortLamps2.setSelectedIndices(new ArrayList<>(selectedS2));
		Set<Integer> selectedS3 = new HashSet<>(CBShortLamps3.getSelectedIndices());
		selectedS3.removeAll(selectedS1);
		// S3 is reduced by the already reduced S2. Since S1's days are removed from S3 as well,
		// the result matches using the original S2.
		selectedS3.removeAll(selectedS2);
		CBShortLamps3.setSelectedIndices(new ArrayList<>(selectedS3));
		Set<Integer> selectedL1 = new HashSet<>(CBLongLamps1.getSelectedIndices());
		Set<Integer> selectedL2 = new HashSet<>(CBLongLamps2.getSelectedIndices());
		selectedL2.removeAll(selectedL1);
		CBLongLamps2.setSelectedIndices(new ArrayList<>(selectedL2));
		Set<Integer> selectedL3 = new HashSet<>(CBLongLamps3.getSelectedIndices());
		selectedL3.removeAll(selectedL1);
		selectedL3.removeAll(selectedL2);
		CBLongLamps3.setSelectedIndices(new ArrayList<>(selectedL3));
	};

	@Override
	public void updateGetters() {
		// The list is cleared first so that repeated calls replace the pairs instead of adding
		// duplicates.
		getters.clear();
		// Each pair holds a widget and its current stored value, in the same form the widget
		// displays, such as the time-zone label or the slider's 0 to 100 scale.
		getters.add(Pair.of(CBTimeZone, TimeHelper.timeZoneLabel(level)));
		getters.add(Pair.of(NLatitude, PTM.DATA.get(level).LATITUDE));
		getters.add(Pair.of(NLongitude, PTM.DATA.get(level).LONGITUDE));
		getters.add(Pair.of(NEscalatorSpeed, PTM.DATA.get(level).ESCALATOR_SPEED));
		getters.add(Pair.of(TTimeFormat24, PTM.DATA.get(level).TIME_FORMAT24));
		// The date format is paired with every digit 0 to 9 removed, so a stored "dd.MM.yyyy2" is
		// paired as "dd.MM.yyyy".
		getters.add(Pair.of(TBDateFormat, PTM.DATA.get(level).DATE_FORMAT.replace("1", "").replace("2", "").replace("3", "").replace("4", "").replace("5", "").replace("6", "").replace("7", "").replace("8", "").replace("9", "").replace("0", "")));
		getters.add(Pair.of(TBHoliday1, PTM.DATA.get(level).HOLIDAY1));getters.add(Pair.of(TBHoliday2, PTM.DATA.get(level).HOLIDAY2));getters.add(Pair.of(TBHoliday3, PTM.DATA.get(level).HOLIDAY3));getters.add(Pair.of(TBHoliday4, PTM.DATA.get(level).HOLIDAY4));getters.add(Pair.of(TBHoliday5, PTM.DATA.get(level).HOLIDAY5));getters.add(Pair.of(TBHoliday6, PTM.DATA.get(level).HOLIDAY6));getters.add(Pair.of(TBHoliday7, PTM.DATA.get(level).HOLIDAY7));getters.add(Pair.of(TBHoliday8, PTM.DATA.get(level).HOLIDAY8));getters.add(Pair.of(TBHoliday9, PTM.DATA.get(level).HOLIDAY9));getters.add(Pair.of(TBHoliday10, PTM.DATA.get(level).HOLIDAY10));
		getters.add(Pair.of(TRealTime, PTM.DATA.get(level).REAL_DAYLIGHT));
		getters.add(Pair.of(TMetricUnits, PTM.DATA.get(level).METRIC_UNITS));
		getters.add(Pair.of(TRemoveEntities, PTM.DATA.get(level).REMOVE_EXTRA_ENTITIES));
		getters.add(Pair.of(TRemoveThrown, PTM.DATA.get(level).REMOVE_THROWN_ITEMS));
		getters.add(Pair.of(TCitySounds, PTM.DATA.get(level).CITY_AMBIENT_SOUNDS));
		getters.add(Pair.of(TClearVeh, PTM.DATA.get(level).FAST_LOAD));
		getters.add(Pair.of(TAnnouncements, PTM.DATA.get(level).TRANSPORT_ANNOUNCEMENTS));
		getters.add(Pair.of(TTransportLights, PTM.DATA.get(level).TRANSPORT_LIGHTS));
		getters.add(Pair.of(TBMoney, PTM.DATA.get(level).MONEY_LABEL));
		getters.add(Pair.of(TBetterPerformance, PTM.DATA.get(level).BETTER_PERFORMANCE));
		getters.add(Pair.of(TDarkTheme, PTM.PLAYER_DATA.get(entity).DARK_THEME));
		getters.add(Pair.of(TNewVesrionMessage, PTM.PLAYER_DATA.get(entity).NEW_VERSION_MESSAGE));
		getters.add(Pair.of(CBZoneCreate, PTM.PLAYER_DATA.get(entity).EDITOR_CREATE_ZONE));
		// Volumes go through toSliderValue so they match the slider's integer scale rather than
		// the stored 0.0 to 1.0 fraction.
		getters.add(Pair.of(SAmbience, toSliderValue(PTM.PLAYER_DATA.get(entity).AMBIENCE_VOLUME)));
		getters.add(Pair.of(SPedestrians, toSliderValue(PTM.PLAYER_DATA.get(entity).PEDESTRIAN_VOLUME)));
		getters.add(Pair.of(STraffic, toSliderValue(PTM.PLAYER_DATA.get(entity).TRAFFIC_VOLUME)));
		getters.add(Pair.of(STransport, toSliderValue(PTM.PLAYER_DATA.get(entity).TRANSPORT_VOLUME)));
		getters.add(Pair.of(TBShortStart1, PTM.DATA.get(level).OFFICE_LAMP_SHORT_START1));
		getters.add(Pair.of(TBShortEnd1, PTM.DATA.get(level).OFFICE_LAMP_SHORT_END1));
		getters.add(Pair.of(TBShortStart2, PTM.DATA.get(level).OFFICE_LAMP_SHORT_START2));
		getters.add(Pair.of(TBShortEnd2, PTM.DATA.get(level).OFFICE_LAMP_SHORT_END2));
		getters.add(Pair.of(TBShortStart3, PTM.DATA.get(level).OFFICE_LAMP_SHORT_START3));
		getters.add(Pair.of(TBShortEnd3, PTM.DATA.get(level).OFFICE_LAMP_SHORT_END3));
		getters.add(Pair.of(TBLongStart1, PTM.DATA.get(level).OFFICE_LAMP_LONG_START1));
		getters.add(Pair.of(TBLongEnd1, PTM.DATA.get(level).OFFICE_LAMP_LONG_END1));
		getters.add(Pair.of(TBLongStart2, PTM.DATA.get(level).OFFICE_LAMP_LONG_START2));
		getters.add(Pair.of(TBLongEnd2, PTM.DATA.get(level).OFFICE_LAMP_LONG_END2));
		getters.add(Pair.of(TBLongStart3, PTM.DATA.get(level).OFFICE_LAMP_LONG_START3));
		getters.add(Pair.of(TBLongEnd3, PTM.DATA.get(level).OFFICE_LAMP_LONG_END3));
		getters.add(Pair.of(CBShortLamps1, PTM.DATA.get(level).OFFICE_LAMP_SHORT_DAYS1));
		getters.add(Pair.of(CBShortLamps2, PTM.DATA.get(level).OFFICE_LAMP_SHORT_DAYS2));
		getters.add(Pair.of(CBShortLamps3, PTM.DATA.get(level).OFFICE_LAMP_SHORT_DAYS3));
		getters.add(Pair.of(CBLongLamps1, PTM.DATA.get(level).OFFICE_LAMP_LONG_DAYS1));
		getters.add(Pair.of(CBLongLamps2, PTM.DATA.get(level).OFFICE_LAMP_LONG_DAYS2));
		getters.add(Pair.of(CBLongLamps3, PTM.DATA.get(level).OFFICE_LAMP_LONG_DAYS3));
	}

	/**
	 * Clamps the volume to 0.0 to 1.0, then scales it to a rounded percentage. For example, 0.375
	 * becomes 37.5 and rounds to 38, 1.4 becomes 100, and -0.2 becomes 0.
	 */
	private static int toSliderValue(double value) {
		double clamped = class_3532.method_15350(value, 0.0D, 1.0D);
		return (int) Math.round(clamped * 100.0D);
	}

	/**
	 * The inverse of toSliderValue: the slider value is clamped to 0 to 100 and divided by 100, so
	 * 38 gives 0.38 and 150 gives 1.0. The division uses a double, so the fraction is kept.
	 */
	private static double toVolume(int value) {
		int clamped = class_3532.method_15340(value, 0, 100);
		return clamped / 100.0D;
	}

}
