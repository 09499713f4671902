/*
 * Builds an editor side panel for one traffic-congestion zone, with two time boxes, a day selector
 * and a density selector. Each widget's listener writes its new value to VDStorageHandler under
 * VDMemoryIDs.TRAFFIC_CONGESTION and this panel's id. It writes only when the value differs from
 * the cached VDCongestionZone. refreshData rebuilds that cached record from storage and pushes it
 * back into the widgets. delete removes the stored entry and then hands over to SidePanel.
 */
package com.lanravel.ptm2.dimension.digital.panels;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.editor.SidePanel;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDCongestionZone;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.ScreenComponent;
import com.lanravel.ptm2.engine.component.TimeBox;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.Objects;

import net.minecraft.class_1657;
import net.minecraft.class_1937;

public class CongestionZonePanel extends SidePanel {
	/**
	 * Storage key for this zone; every write, read and removal in this panel uses it.
	 */
	private final int id;

	/**
	 * Listeners compare against this copy, which is replaced on each refreshData, so between
	 * refreshes it can lag behind storage.
	 */
	private VDCongestionZone congestion;
	private TimeBox SPStartTime, SPEndTime;
	private ComboBox SPCongestionDay;
	private ComboBox SPCongestionDensity;

	public CongestionZonePanel(class_1937 world, class_1657 player, int x, int y, int w, int h, VDCongestionZone congestion, int id) {
		super(world, player, x, y, w, h);
		this.congestion = congestion;
		this.id = id;
		setTitle(Translation.get("ptm2.editor.traffic_congestion") + " " + id);

		ScaledLabel lActive = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.editor.active_time"), Colors.text(), true, false, false);
		this.addWidget(lActive, new Fragment(lActive));
		
		// The fifth updateVal argument picks the stored value: start time 6, end time 7, day 8,
		// density 5. Objects.equals skips the write when the box already matches the cache, and it
		// also copes with a null startTime.
		this.SPStartTime = new TimeBox(0, 0, 100, 20, world, (ScreenComponent.SelectionChanged) e -> {
			String value = this.SPStartTime.getValue();
			if (!Objects.equals(this.congestion.startTime, value)) {
				VDStorageHandler.updateVal(world, VDMemoryIDs.TRAFFIC_CONGESTION, id, 6, value);
			}
		});
		this.addWidget(this.SPStartTime, new Fragment(this.SPStartTime).widthModifier(0.5F).appendNext());
		
		this.SPEndTime = new TimeBox(0, 0, 100, 20, world, (ScreenComponent.SelectionChanged) e -> {
			String value = this.SPEndTime.getValue();
			if (!Objects.equals(this.congestion.endTime, value)) {
				VDStorageHandler.updateVal(world, VDMemoryIDs.TRAFFIC_CONGESTION, id, 7, value);
			}
		});
		this.addWidget(this.SPEndTime, new Fragment(this.SPEndTime).widthModifier(0.5F));
		
		// The day is stored as the selected index into the translated list, so the order of that
		// list decides what each stored number means.
		this.SPCongestionDay = new ComboBox(0, 0, 100, 20, Translation.getList("ptm2.editor.traffic_congestion.days"), (e) -> {
			int value = this.SPCongestionDay.getSelectedIndex();
			if (this.congestion.dayType != value) {
				VDStorageHandler.updateVal(world, VDMemoryIDs.TRAFFIC_CONGESTION, id, 8, value);
			}
		});
		this.addWidget(this.SPCongestionDay, new Fragment(this.SPCongestionDay));
		
		ScaledLabel lDensity = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.editor.traffic_congestion.density"), Colors.text(), true, false, false);
		this.addWidget(lDensity, new Fragment(lDensity));
		
		this.SPCongestionDensity = new ComboBox(0, 0, 100, 20, Translation.getList("ptm2.traffic.densities"), (e) -> {
			int value = this.SPCongestionDensity.getSelectedIndex();
			if (this.congestion.congestion != value) {
				VDStorageHandler.updateVal(world, VDMemoryIDs.TRAFFIC_CONGESTION, id, 5, value);
			}
		});
		this.addWidget(this.SPCongestionDensity, new Fragment(this.SPCongestionDensity));
	}

	@Override
	public void refreshData() {
		if (this.deleted) {
			return;
		}
		this.congestion = new VDCongestionZone(VDStorageHandler.get(this.level, this.id, VDMemoryIDs.TRAFFIC_CONGESTION));
		// The mouse position is read once, so both combo-box checks test the same point.
		int mouseX = PTMScreen.mouseX(), mouseY = PTMScreen.mouseY();

		// Each widget is reset from the fresh record unless its own check returns true. The time
		// boxes use method_25370, and the combo boxes use method_25405 at the mouse position.
		if (!this.SPStartTime.method_25370()) {
			this.SPStartTime.setValue(this.congestion.startTime);
		}
		if (!this.SPEndTime.method_25370()) {
			this.SPEndTime.setValue(this.congestion.endTime);
		}
		if (!this.SPCongestionDay.method_25405(mouseX, mouseY)) {
			this.SPCongestionDay.setSelectedIndex(this.congestion.dayType);
		}
		if (!this.SPCongestionDensity.method_25405(mouseX, mouseY)) {
			this.SPCongestionDensity.setSelectedIndex(this.congestion.congestion);
		}
	}

	@Override
	public void delete() {
		// The third argument comes from getMapID over the record's string form, not from
		// VDMemoryIDs. The entry is removed before super.delete runs.
		VDStorageHandler.remove(this.level, this.id, VDStorageHandler.getMapID(this.congestion.toString()));
		super.delete();
	}
}
