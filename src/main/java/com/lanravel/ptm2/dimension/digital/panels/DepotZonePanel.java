/*
 * Builds an editor side panel for one depot: a name box, two X/Z corner pairs, a type selector and
 * a closed checkbox. Each listener writes a changed value to VDStorageHandler under
 * VDMemoryIDs.DEPOT and the panel id, after comparing it with the cached VDDepot. refreshData
 * reloads that record and copies it into every widget whose own check does not return true. delete
 * removes the depot's entry and then each id in its childrenIDs, before SidePanel's own delete
 * runs.
 */
package com.lanravel.ptm2.dimension.digital.panels;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.editor.SidePanel;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDDepot;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1657;
import net.minecraft.class_1937;

public class DepotZonePanel extends SidePanel {
	private final int id;

	/**
	 * Cached record used for the change checks, and for the list of children walked in delete.
	 */
	private VDDepot depot;
	private IntNumericBox SPX, SPZ, SPX2, SPZ2;
	private TextBox SPName;
	private ComboBox SPDepotType;
	private CheckBox SPClosed;

	public DepotZonePanel(class_1937 world, class_1657 player, int x, int y, int w, int h, VDDepot depot, int id) {
		super(world, player, x, y, w, h);
		this.depot = depot;
		this.id = id;
		setTitle(Translation.get("ptm2.editor.depot") + " " + id);
		
		ScaledLabel lName = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.editor.name"), Colors.text(), true, false, false);
		this.addWidget(lName, new Fragment(lName));
		
		// The name is written at index 10 and compared with Objects.equals, so a null cached name
		// still compares. The box starts empty and gets its text from refreshData.
		this.SPName = new TextBox(0, 0, 100, 20, "", e -> {
			String value = this.SPName.getValue();
			if (!Objects.equals(this.depot.name, value)) {
				VDStorageHandler.updateVal(world, VDMemoryIDs.DEPOT, id, 10, value);
			}
		});
		this.addWidget(this.SPName, new Fragment(this.SPName));
		
		ScaledLabel lx = new ScaledLabel(0, 0, 100, 12, "X", Colors.text(), true, false, false);
		this.addWidget(lx, new Fragment(lx).widthModifier(0.5F).appendNext());
		
		ScaledLabel lz = new ScaledLabel(0, 0, 100, 12, "Z", Colors.text(), true, false, false);
		this.addWidget(lz, new Fragment(lz).widthModifier(0.5F));
		
		// Corner indices are sbX 1, sbZ 2, fbX 3 and fbZ 4. The boxes start from the values of the
		// depot passed to the constructor.
		this.SPX = new IntNumericBox(0, 0, 100, 20, this.depot.sbX, e -> {
			int value = this.SPX.getValueI();
			if (this.depot.sbX != value) {
				VDStorageHandler.updateVal(world, VDMemoryIDs.DEPOT, id, 1, value);
			}
		});
		this.addWidget(this.SPX, new Fragment(this.SPX).widthModifier(0.5F).appendNext());
		
		this.SPZ = new IntNumericBox(0, 0, 100, 20, this.depot.sbZ, e -> {
			int value = this.SPZ.getValueI();
			if (this.depot.sbZ != value) {
				VDStorageHandler.updateVal(world, VDMemoryIDs.DEPOT, id, 2, value);
			}
		});
		this.addWidget(this.SPZ, new Fragment(this.SPZ).widthModifier(0.5F));
		
		this.SPX2 = new IntNumericBox(0, 0, 100, 20, this.depot.fbX, e -> {
			int value = this.SPX2.getValueI();
			if (this.depot.fbX != value) {
				VDStorageHandler.updateVal(world, VDMemoryIDs.DEPOT, id, 3, value);
			}
		});
		this.addWidget(this.SPX2, new Fragment(this.SPX2).widthModifier(0.5F).appendNext());
		
		this.SPZ2 = new IntNumericBox(0, 0, 100, 20, this.depot.fbZ, e -> {
			int value = this.SPZ2.getValueI();
			if (this.depot.fbZ != value) {
				VDStorageHandler.updateVal(world, VDMemoryIDs.DEPOT, id, 4, value);
			}
		});
		this.addWidget(this.SPZ2, new Fragment(this.SPZ2).widthModifier(0.5F));
		
		ScaledLabel lType = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.editor.type"), Colors.text(), true, false, false);
		this.addWidget(lType, new Fragment(lType));
		
		// The type is the selected index into the translated depot type list, written at index 5.
		this.SPDepotType = new ComboBox(0, 0, 100, 20, Translation.getList("ptm2.editor.depot.types"), e -> {
			int value = this.SPDepotType.getSelectedIndex();
			if (this.depot.type != value) {
				VDStorageHandler.updateVal(world, VDMemoryIDs.DEPOT, id, 5, value);
			}
		});
		this.addWidget(this.SPDepotType, new Fragment(this.SPDepotType));
		
		// Closed is a boolean written at index 9. The box starts unchecked and takes the stored
		// state on the first refreshData.
		this.SPClosed = new CheckBox(0, 0, 100, Translation.get("ptm2.editor.closed"), false, e -> {
			boolean value = this.SPClosed.getValue();
			if (this.depot.closed != value) {
				VDStorageHandler.updateVal(world, VDMemoryIDs.DEPOT, id, 9, value);
			}
		});
		this.addWidget(this.SPClosed, new Fragment(this.SPClosed));
		
		// On a common-pool thread, after TimeHelper.wait(400), this calls method_25365(true) on
		// the name box without holding up the constructor.
		CompletableFuture.runAsync(() -> {
			TimeHelper.wait(400);
			this.SPName.method_25365(true);
		});
	}

	@Override
	public void refreshData() {
		if (this.deleted) {
			return;
		}
		this.depot = new VDDepot(VDStorageHandler.get(this.level, this.id, VDMemoryIDs.DEPOT));
		int mouseX = PTMScreen.mouseX(), mouseY = PTMScreen.mouseY();

		// The boxes are refreshed only when method_25370 returns false. The combo box and the
		// checkbox use method_25405 with the mouse position read above.
		if (!this.SPX.method_25370()) {
			this.SPX.setValue(this.depot.sbX);
		}
		if (!this.SPZ.method_25370()) {
			this.SPZ.setValue(this.depot.sbZ);
		}
		if (!this.SPX2.method_25370()) {
			this.SPX2.setValue(this.depot.fbX);
		}
		if (!this.SPZ2.method_25370()) {
			this.SPZ2.setValue(this.depot.fbZ);
		}
		if (!this.SPName.method_25370()) {
			this.SPName.setValueSilently(this.depot.name);
		}
		if (!this.SPDepotType.method_25405(mouseX, mouseY)) {
			this.SPDepotType.setSelectedIndex(this.depot.type);
		}
		// The checkbox is updated through setValueSilently, as the name box is, rather than
		// through setValue.
		if (!this.SPClosed.method_25405(mouseX, mouseY)) {
			this.SPClosed.setValueSilently(this.depot.closed);
		}
	}

	@Override
	public void delete() {
		// The depot's own entry is removed first, keyed by getMapID over the record's string form.
		VDStorageHandler.remove(this.level, this.id, VDStorageHandler.getMapID(this.depot.toString()));
		// Iterates over a snapshot of childrenIDs, so the loop is unaffected if the removals
		// change that list. Each child id is removed under VDMemoryIDs.DEPOT.
		List<Integer> copy = new ArrayList<>(this.depot.childrenIDs);
		for (int sub : copy) {
			VDStorageHandler.remove(this.level, sub, VDMemoryIDs.DEPOT);
		}
		super.delete();
	}
}
