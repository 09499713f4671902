/*
 * Builds the traffic settings page from a column of labelled widgets. Each widget is seeded from
 * PTM.DATA.get(level) and writes its new value back through save under a fixed key. The
 * left-traffic option is the exception: its checkbox opens a confirm popup drawn over the page.
 * Choosing Yes sends a packet and marks a static conversion as running, and
 * setLeftTrafficConversion later reports progress and the final flag. While the popup or the
 * conversion is active, clicks and keys are swallowed. updateGetters pairs each widget with its
 * stored value.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.TrafficMenu;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.LeftTrafficConversionServerboundPacket;

import java.util.ArrayList;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class TrafficScreen extends AdaptableScreen<TrafficMenu> {
	/**
	 * Static so that the static setLeftTrafficConversion can change it without a screen instance;
	 * as a static it also keeps its value across new instances of this screen.
	 */
	private static boolean leftTrafficConverting;
	/**
	 * Read as a percentage: the progress bar in the render override fills progress/100 of its
	 * width.
	 */
	private static int leftTrafficProgress;

	CheckBox TPedestrians;
	CheckBox TTraffic;
	CheckBox TTransport;

	IntNumericBox NCityDrivingSpeed;
	IntNumericBox NWorldDrivingSpeed;
	IntNumericBox NUndergroundDrivingSpeed;

	ComboBox CBTrafficDensity;
	ComboBox CBPoliceDensity;
	ComboBox CBAmbulanceDensity;
	ComboBox CBFiretruckDensity;
	ComboBox CBPedestrianDensity;

	CheckBox TSnowyRoads;
	CheckBox TWetRoads;
	CheckBox TTrafficJams;
	CheckBox TAccidents;
	CheckBox TVehicleCollisionDamage;
	TextBox TBRegistration;
	ComboBox CBVehicleMirrors;
	CheckBox TTransportBreakdowns;
	CheckBox TLeftTraffic;
	SimpleButton BLeftTrafficYes;
	SimpleButton BLeftTrafficNo;
	ScaledLabel LLeftTrafficPopup;
	ScaledLabel LLeftTrafficPopup2;
	/**
	 * True while the Yes/No popup is shown; render, click and key handling all branch on it.
	 */
	boolean leftTrafficConfirm;
	/**
	 * The left-traffic value the user asked for, held until Yes or No decides what happens to it.
	 */
	boolean pendingLeftTraffic;

    public TrafficScreen(TrafficMenu container, class_1661 inventory, class_2561 text) {
		super(container, inventory, OpSystemUtil.getLayout(text), text);
		// Filled before any widget is added; the two entries of 2 are passed on to the
		// AdaptableScreen layout through the inherited field.
		columns = new ArrayList<Integer>();
		columns.add(2);
		columns.add(2);
    }

	@Override
	public void method_25426() {
		// The superclass runs first, then every widget is registered through addWidget with a
		// Fragment that sets its spacing, page break or visibility.
		super.method_25426();

		int w = 150;
		ScaledLabel LMon = new ScaledLabel(0, 0, w, 10, Translation.get("ptm2.desktop.traffic"), Colors.heading(), true, false, false);
		addWidget(LMon, new Fragment(LMon).spaceAfter(4).alwaysVisible());

		TPedestrians = new CheckBox(0, 0, w, Translation.get("ptm2.traffic.pedestrian"), PTM.DATA.get(level).SPAWN_PEDESTRIANS, e -> save("SPAWN_PEDESTRIANS", TPedestrians.getValue()));
		addWidget(TPedestrians, new Fragment(TPedestrians));
		TTraffic = new CheckBox(0, 0, w, Translation.get("ptm2.traffic.traffic"), PTM.DATA.get(level).SPAWN_TRAFFIC, e -> save("SPAWN_TRAFFIC", TTraffic.getValue()));
		addWidget(TTraffic, new Fragment(TTraffic));
		TTransport = new CheckBox(0, 0, w, Translation.get("ptm2.traffic.transport"), PTM.DATA.get(level).SPAWN_TRANSPORT, e -> save("SPAWN_TRANSPORT", TTransport.getValue()));
		addWidget(TTransport, new Fragment(TTransport));


		ScaledLabel LCityDrivingSpeed = new ScaledLabel(0, 0, w, 10, Translation.get("ptm2.traffic.city_driving_speed"), Colors.text(), true, false, false);
		addWidget(LCityDrivingSpeed, new Fragment(LCityDrivingSpeed));
		NCityDrivingSpeed = new IntNumericBox(0, 0, w, 18, PTM.DATA.get(level).CITY_DRIVING_SPEED, 40, 5, 90, e -> save("CITY_DRIVING_SPEED", NCityDrivingSpeed.getValueI()));
		addWidget(NCityDrivingSpeed, new Fragment(NCityDrivingSpeed));

		ScaledLabel LWorldDrivingSpeed = new ScaledLabel(0, 0, w, 10, Translation.get("ptm2.traffic.world_driving_speed"), Colors.text(), true, false, false);
		addWidget(LWorldDrivingSpeed, new Fragment(LWorldDrivingSpeed));
		NWorldDrivingSpeed = new IntNumericBox(0, 0, w, 18, PTM.DATA.get(level).WORLD_DRIVING_SPEED, 70, 5, 140, e -> save("WORLD_DRIVING_SPEED", NWorldDrivingSpeed.getValueI()));
		addWidget(NWorldDrivingSpeed, new Fragment(NWorldDrivingSpeed));

		ScaledLabel LUndergroundDrivingSpeed = new ScaledLabel(0, 0, w, 10, Translation.get("ptm2.traffic.underground_driving_speed"), Colors.text(), true, false, false);
		addWidget(LUndergroundDrivingSpeed, new Fragment(LUndergroundDrivingSpeed));
		NUndergroundDrivingSpeed = new IntNumericBox(0, 0, w, 18, PTM.DATA.get(level).UNDERGROUND_DRIVING_SPEED, 60, 5, 140, e -> save("UNDERGROUND_DRIVING_SPEED", NUndergroundDrivingSpeed.getValueI()));
		// pageBreak on the last speed box ends this group, so the density combos start on a new
		// page or column.
		addWidget(NUndergroundDrivingSpeed, new Fragment(NUndergroundDrivingSpeed).pageBreak());


		
		ScaledLabel LPedestrianDensity = new ScaledLabel(0, 0, w, 10, Translation.get("ptm2.traffic.pedestrian"), Colors.text(), true, false, false);
		addWidget(LPedestrianDensity, new Fragment(LPedestrianDensity).spaceBefore(14));
		// The callback saves the selected index, not the label, so stored densities are positions
		// in the translated list.
		CBPedestrianDensity = new ComboBox(0, 0, w, 18, Translation.getList("ptm2.traffic.densities"), 3, e -> save("PEDESTRIAN_DENSITY", CBPedestrianDensity.getSelectedIndex()));
		// The stored index is applied after construction; the 3 passed to the constructor is not
		// the stored value.
		CBPedestrianDensity.setSelectedIndex(PTM.DATA.get(level).PEDESTRIAN_DENSITY);
		addWidget(CBPedestrianDensity, new Fragment(CBPedestrianDensity));

		ScaledLabel LTrafficDensity = new ScaledLabel(0, 0, w, 10, Translation.get("ptm2.traffic.car"), Colors.text(), true, false, false);
		addWidget(LTrafficDensity, new Fragment(LTrafficDensity));
		CBTrafficDensity = new ComboBox(0, 0, w, 18, Translation.getList("ptm2.traffic.densities"), 3, e -> save("TRAFFIC_DENSITY", CBTrafficDensity.getSelectedIndex()));
		CBTrafficDensity.setSelectedIndex(PTM.DATA.get(level).TRAFFIC_DENSITY);
		addWidget(CBTrafficDensity, new Fragment(CBTrafficDensity));

		ScaledLabel LPoliceDensity = new ScaledLabel(0, 0, w, 10, Translation.get("ptm2.traffic.police"), Colors.text(), true, false, false);
		addWidget(LPoliceDensity, new Fragment(LPoliceDensity));
		CBPoliceDensity = new ComboBox(0, 0, w, 18, Translation.getList("ptm2.traffic.densities"), 3, e -> save("POLICE_DENSITY", CBPoliceDensity.getSelectedIndex()));
		CBPoliceDensity.setSelectedIndex(PTM.DATA.get(level).POLICE_DENSITY);
		addWidget(CBPoliceDensity, new Fragment(CBPoliceDensity));
		ScaledLabel LAmbulanceDensity = new ScaledLabel(0, 0, w, 10, Translation.get("ptm2.traffic.ambulance"), Colors.text(), true, false, false);
		addWidget(LAmbulanceDensity, new Fragment(LAmbulanceDensity));
		CBAmbulanceDensity = new ComboBox(0, 0, w, 18, Translation.getList("ptm2.traffic.densities"), 3, e -> save("AMBULANCE_DENSITY", CBAmbulanceDensity.getSelectedIndex()));
		CBAmbulanceDensity.setSelectedIndex(PTM.DATA.get(level).AMBULANCE_DENSITY);
		addWidget(CBAmbulanceDensity, new Fragment(CBAmbulanceDensity));

		ScaledLabel LFiretruckDensity = new ScaledLabel(0, 0, w, 10, Translation.get("ptm2.traffic.firetruck"), Colors.text(), true, false, false);
		addWidget(LFiretruckDensity, new Fragment(LFiretruckDensity));
		CBFiretruckDensity = new ComboBox(0, 0, w, 18, Translation.getList("ptm2.traffic.densities"), 3, e -> save("FIRETRUCK_DENSITY", CBFiretruckDensity.getSelectedIndex()));
		CBFiretruckDensity.setSelectedIndex(PTM.DATA.get(level).FIRETRUCK_DENSITY);
		addWidget(CBFiretruckDensity, new Fragment(CBFiretruckDensity).pageBreak());
		



		TWetRoads = new CheckBox(0, 0, w, Translation.get("ptm2.traffic.wet_roads"), PTM.DATA.get(level).WET_ROADS, e -> save("WET_ROADS", TWetRoads.getValue()));
		addWidget(TWetRoads, new Fragment(TWetRoads).spaceBefore(14));
		TSnowyRoads = new CheckBox(0, 0, w, Translation.get("ptm2.traffic.snowy_roads"), PTM.DATA.get(level).SNOWY_ROADS, e -> save("SNOWY_ROADS", TSnowyRoads.getValue()));
		addWidget(TSnowyRoads, new Fragment(TSnowyRoads));
		TTrafficJams = new CheckBox(0, 0, w, Translation.get("ptm2.traffic.traffic_jams"), PTM.DATA.get(level).TRAFFIC_JAMS, e -> save("TRAFFIC_JAMS", TTrafficJams.getValue()));
		addWidget(TTrafficJams, new Fragment(TTrafficJams));
		TAccidents = new CheckBox(0, 0, w, Translation.get("ptm2.traffic.accidents"), PTM.DATA.get(level).ACCIDENTS, e -> save("ACCIDENTS", TAccidents.getValue()));
		addWidget(TAccidents, new Fragment(TAccidents));
		TVehicleCollisionDamage = new CheckBox(0, 0, w, Translation.get("ptm2.traffic.vehicle_collision_damage"), PTM.DATA.get(level).VEHICLE_COLLISION_DAMAGE, e -> save("VEHICLE_COLLISION_DAMAGE", TVehicleCollisionDamage.getValue()));
		addWidget(TVehicleCollisionDamage, new Fragment(TVehicleCollisionDamage));
		TTransportBreakdowns = new CheckBox(0, 0, w, Translation.get("ptm2.traffic.transport_breakdowns"), PTM.DATA.get(level).TRANSPORT_BREAKDOWNS, e -> save("TRANSPORT_BREAKDOWNS", TTransportBreakdowns.getValue()));
		addWidget(TTransportBreakdowns, new Fragment(TTransportBreakdowns));
		// The checkbox keeps its stored value until the change is confirmed in the popup
		TLeftTraffic = new CheckBox(0, 0, w, Translation.get("ptm2.traffic.left_traffic"), PTM.DATA.get(level).LEFT_TRAFFIC, e -> {
			// The box reverts at once to the stored value, and the popup opens only when the
			// request differs. Example: stored false, the user ticks it, so pending becomes true,
			// the box shows false again and leftTrafficConfirm becomes true.
			pendingLeftTraffic = TLeftTraffic.getValue();
			TLeftTraffic.setValueSilently(PTM.DATA.get(level).LEFT_TRAFFIC);
			leftTrafficConfirm = pendingLeftTraffic != PTM.DATA.get(level).LEFT_TRAFFIC;
		});
		addWidget(TLeftTraffic, new Fragment(TLeftTraffic).pageBreak());
		// Yes does not save the flag here. It starts the wait bar at 0 straight away and leaves
		// the final value to come back through setLeftTrafficConversion.
		BLeftTrafficYes = new SimpleButton(0, 0, 80, 20, Translation.get("ptm2.editor.yes"), e -> {
			leftTrafficConfirm = false;
			leftTrafficConverting = true;
			leftTrafficProgress = 0;
			ModNetwork.sendToServer(new LeftTrafficConversionServerboundPacket(pendingLeftTraffic));
		});
		// No still applies the pending value, but only locally and through save: level data,
		// checkbox and stored setting are updated, and no packet is sent.
		BLeftTrafficNo = new SimpleButton(0, 0, 80, 20, Translation.get("ptm2.editor.no"), e -> {
			leftTrafficConfirm = false;
			PTM.DATA.get(level).LEFT_TRAFFIC = pendingLeftTraffic;
			TLeftTraffic.setValueSilently(pendingLeftTraffic);
			save("LEFT_TRAFFIC", pendingLeftTraffic);
		});
		// The two popup labels are never passed to addWidget; the render override positions and
		// draws them itself.
		LLeftTrafficPopup = new ScaledLabel(0, 0, 100, 16, "", Colors.text(), true, false, true);
		LLeftTrafficPopup2 = new ScaledLabel(0, 0, 100, 16, "", Colors.text(), true, false, true);

		ScaledLabel LSRegistration = new ScaledLabel(0, 0, w, 10, Translation.get("ptm2.traffic.registration_format"), Colors.text(), true, false, false);
		addWidget(LSRegistration, new Fragment(LSRegistration).spaceBefore(14));
		// A stored format that is empty or contains "111" or "AAA" is replaced by "###&&&" before
		// the text box reads it.
		if (PTM.DATA.get(level).REGISTRATION_PLATE_FORMAT.isEmpty() || PTM.DATA.get(level).REGISTRATION_PLATE_FORMAT.contains("111") || PTM.DATA.get(level).REGISTRATION_PLATE_FORMAT.contains("AAA")) PTM.DATA.get(level).REGISTRATION_PLATE_FORMAT = "###&&&";
		TBRegistration = new TextBox(0, 0, w, 18, PTM.DATA.get(level).REGISTRATION_PLATE_FORMAT, "###&&&,##&&&&", e -> {
			// Normalises the typed format by upper-casing it, dropping every character except A–Z,
			// 0–9, space, #, & and comma, and collapsing double spaces in a single pass. Example:
			// "ab-1 2" becomes "AB1 2", and three spaces become two.
			String S = TBRegistration.getValue().toUpperCase().replaceAll("[^A-Z0-9 #&,]", "").replace("  ", " ");
			// Written back silently only when normalising changed the text, so the box shows what
			// will be saved.
			if (!S.equals(TBRegistration.getValue())) TBRegistration.setValueSilently(S);
			// Saves only when the result differs from the stored format, which avoids a save on
			// every keystroke that changes nothing.
			if (!S.equals(PTM.DATA.get(level).REGISTRATION_PLATE_FORMAT)) save("REGISTRATION_PLATE_FORMAT", S);
		});
		addWidget(TBRegistration, new Fragment(TBRegistration).spaceAfter(0));
		// Legend under the box, built from translations: # marks a digit and & a letter.
		String S = "# - " + Translation.get("ptm2.traffic.registration_number").toLowerCase() + ", & - " + Translation.get("ptm2.traffic.registration_letter").toLowerCase() + ". " + Translation.get("ptm2.traffic.registration_variation");
		ScaledLabel LTRegistration = new ScaledLabel(0, 0, w, 10, S, Colors.text(), true, false, false);
		addWidget(LTRegistration, new Fragment(LTRegistration));

		ScaledLabel LVehicleMirrors = new ScaledLabel(0, 0, w, 10, Translation.get("ptm2.traffic.vehicle_mirrors"), Colors.text(), true, false, false);
		addWidget(LVehicleMirrors, new Fragment(LVehicleMirrors));
		CBVehicleMirrors = new ComboBox(0, 0, w, 18, Translation.getList("ptm2.traffic.vehicle_mirror_options"), 3, e -> save("VEHICLE_MIRRORS", CBVehicleMirrors.getSelectedIndex()));
		CBVehicleMirrors.setSelectedIndex(PTM.DATA.get(level).VEHICLE_MIRRORS);
		addWidget(CBVehicleMirrors, new Fragment(CBVehicleMirrors));
		ScaledLabel LVehicleMirrorsHint = new ScaledLabel(0, 0, w, 10, Translation.get("ptm2.traffic.vehicle_mirrors_warning"), Colors.YELLOW1, true, false, false, Colors.edge());
		LVehicleMirrorsHint.disableFullBackground();
		// The warning is shown only while a mirror option other than index 0 is selected, and is
		// re-evaluated through the supplier.
		addWidget(LVehicleMirrorsHint, new Fragment(LVehicleMirrorsHint).visibleIf(() -> CBVehicleMirrors.getSelectedIndex() != 0));

		// Getters are built before loaded is set, so they pair the widgets with the values they
		// were seeded from.
		updateGetters();
		loaded = true;
	}

	/**
	 * Uses the client's current level and screen, not a screen instance. While active is true it
	 * only updates progress. Once active is false it writes the final flag into that level's data,
	 * and if a TrafficScreen with built widgets is open, updates its checkbox silently and
	 * rebuilds its getters. The null check covers a screen whose widgets have not been created
	 * yet.
	 */
	public static void setLeftTrafficConversion(boolean active, int progress, boolean leftTraffic) {
		leftTrafficConverting = active;
		leftTrafficProgress = progress;
		if (!active && class_310.method_1551().field_1687 != null) PTM.DATA.get(class_310.method_1551().field_1687).LEFT_TRAFFIC = leftTraffic;
		if (!active && class_310.method_1551().field_1755 instanceof TrafficScreen screen && screen.TLeftTraffic != null) {
			screen.TLeftTraffic.setValueSilently(leftTraffic);
			screen.updateGetters();
		}
	}

	@Override
	public void method_25394(class_332 ps, int mx, int my, float partial) {
		super.method_25394(ps, mx, my, partial);
		// Without a popup or a running conversion, only the normal page is drawn.
		if (!leftTrafficConfirm && !leftTrafficConverting) return;
		// The box is at most 220 wide, keeps 10 px margins on narrow screens, and is 56 tall for
		// the question or 48 for the wait bar, centred. Example: a 400×240 screen gives w=220,
		// h=56, x=90, y=92.
		int w = Math.min(220, field_22789 - 20), h = leftTrafficConfirm ? 56 : 48, x = field_22789 / 2 - w / 2, y = field_22790 / 2 - h / 2;
		ps.method_51448().method_22903();
		ps.method_51448().method_46416(0, 0, 400);
		// Translucent fill over the whole screen, drawn after super so it dims the page behind the
		// box.
		ps.method_25294(0, 0, field_22789, field_22790, 0x88000000);
		PTMScreen.drawSimpleBackground(ps, x, y, x + w, y + h);
		String text = Translation.get(leftTrafficConfirm ? "ptm2.traffic.left_traffic_confirm" : "ptm2.traffic.left_traffic_wait");
		// Split the message into two lines at the last space before the middle
		int cut = text.lastIndexOf(' ', text.length() / 2);
		// If there is no space in the first half, cut is -1 and the whole text goes on the first
		// line. Otherwise substring(cut + 1) starts the second line after the space. Example: a
		// 20-character text with spaces at 4 and 13 splits at 4, the last space at or before index
		// 10.
		LLeftTrafficPopup.setText(cut < 0 ? text : text.substring(0, cut));
		// The wait box is 8 px shorter but has no buttons, so its text starts 3 px lower than in
		// the confirm box.
		LLeftTrafficPopup.setPos(x + 4, y + (leftTrafficConfirm ? 4 : 7));
		LLeftTrafficPopup.method_25358(w - 8);
		LLeftTrafficPopup.method_53533(10);
		LLeftTrafficPopup.method_25394(ps, mx, my, partial);
		LLeftTrafficPopup2.setText(cut < 0 ? "" : text.substring(cut + 1));
		LLeftTrafficPopup2.setPos(x + 4, y + (leftTrafficConfirm ? 15 : 18));
		LLeftTrafficPopup2.method_25358(w - 8);
		LLeftTrafficPopup2.method_53533(10);
		LLeftTrafficPopup2.method_25394(ps, mx, my, partial);
		if (leftTrafficConfirm) {
			// Two equal buttons with 5 px outer margins and a 4 px gap. Example: w=220 gives 103
			// px each, No at x+5 to x+108 and Yes at x+112 to x+215.
			int buttonWidth = (w - 14) / 2;
			BLeftTrafficNo.setPos(x + 5, y + 29);
			BLeftTrafficNo.method_25358(buttonWidth);
			BLeftTrafficYes.setPos(x + 9 + buttonWidth, y + 29);
			BLeftTrafficYes.method_25358(buttonWidth);
			BLeftTrafficNo.method_25394(ps, mx, my, partial);
			BLeftTrafficYes.method_25394(ps, mx, my, partial);
		} else {
			int barX = x + 10, barR = x + w - 10;
			ps.method_25294(barX, y + 30, barR, y + 38, Colors.GRAY2);
			// Multiplying before dividing keeps integer precision. Example: a 200 px bar at 37
			// percent gives a fill of 200*37/100 = 74 px.
			int progressRight = barX + (barR - barX) * leftTrafficProgress / 100;
			ps.method_25294(barX, y + 30, progressRight, y + 38, Colors.GREEN1);
		}
		ps.method_51448().method_22909();
	}

	@Override
	public boolean method_25402(double mx, double my, int b) {
		// Every click is consumed during conversion, so no page widget can change.
		if (leftTrafficConverting) return true;
		if (leftTrafficConfirm) {
			// While confirming, only the two popup buttons get the click, and clicks anywhere else
			// are swallowed as well.
			if (BLeftTrafficYes.method_25402(mx, my, b)) return true;
			if (BLeftTrafficNo.method_25402(mx, my, b)) return true;
			return true;
		}
		return super.method_25402(mx, my, b);
	}

	@Override
	public boolean method_25404(int key, int scancode, int mod) {
		// During conversion every key is consumed. The forced close goes straight to
		// super.closeAction, because this class's closeAction refuses while converting.
		if (leftTrafficConverting) {
			// Escape with Alt forces the screen closed during conversion
			if (key == 256 && ModKeys.KeyEventListener.alt()) super.closeAction();
			return true;
		}
		// Keys are swallowed while the question is open, so it can be left only through Yes or No.
		if (leftTrafficConfirm) return true;
		return super.method_25404(key, scancode, mod);
	}

	@Override
	public void closeAction() {
		// Ordinary close requests are ignored while a conversion is running.
		if (!leftTrafficConverting) super.closeAction();
	}

	@Override
	public void updateGetters() {
		// Rebuilt from scratch with the stored values read at call time, so a stored value that
		// changes later is seen only after another call; this is why setLeftTrafficConversion
		// calls it again.
		getters.clear();
		
		getters.add(Pair.of(TPedestrians, PTM.DATA.get(level).SPAWN_PEDESTRIANS));
		getters.add(Pair.of(TTraffic, PTM.DATA.get(level).SPAWN_TRAFFIC));
		getters.add(Pair.of(TTransport, PTM.DATA.get(level).SPAWN_TRANSPORT));
		
		getters.add(Pair.of(NCityDrivingSpeed, PTM.DATA.get(level).CITY_DRIVING_SPEED));
		getters.add(Pair.of(NWorldDrivingSpeed, PTM.DATA.get(level).WORLD_DRIVING_SPEED));
		getters.add(Pair.of(NUndergroundDrivingSpeed, PTM.DATA.get(level).UNDERGROUND_DRIVING_SPEED));
		
		getters.add(Pair.of(CBTrafficDensity, PTM.DATA.get(level).TRAFFIC_DENSITY));
		getters.add(Pair.of(CBPoliceDensity, PTM.DATA.get(level).POLICE_DENSITY));
		getters.add(Pair.of(CBAmbulanceDensity, PTM.DATA.get(level).AMBULANCE_DENSITY));
		getters.add(Pair.of(CBFiretruckDensity, PTM.DATA.get(level).FIRETRUCK_DENSITY));
		getters.add(Pair.of(CBPedestrianDensity, PTM.DATA.get(level).PEDESTRIAN_DENSITY));
		
		getters.add(Pair.of(TWetRoads, PTM.DATA.get(level).WET_ROADS));
		getters.add(Pair.of(TTrafficJams, PTM.DATA.get(level).TRAFFIC_JAMS));
		getters.add(Pair.of(TAccidents, PTM.DATA.get(level).ACCIDENTS));
		getters.add(Pair.of(TVehicleCollisionDamage, PTM.DATA.get(level).VEHICLE_COLLISION_DAMAGE));
		getters.add(Pair.of(TTransportBreakdowns, PTM.DATA.get(level).TRANSPORT_BREAKDOWNS));
		getters.add(Pair.of(TLeftTraffic, PTM.DATA.get(level).LEFT_TRAFFIC));
		getters.add(Pair.of(TSnowyRoads, PTM.DATA.get(level).SNOWY_ROADS));
		
		getters.add(Pair.of(TBRegistration, PTM.DATA.get(level).REGISTRATION_PLATE_FORMAT));
		getters.add(Pair.of(CBVehicleMirrors, PTM.DATA.get(level).VEHICLE_MIRRORS));
	}
}
