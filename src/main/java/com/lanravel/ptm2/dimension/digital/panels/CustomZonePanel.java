/*
 * Builds an editor side panel for one custom zone: four integer boxes for two X/Z corner pairs, a
 * name box and a type selector. Each listener writes a changed value to VDStorageHandler under
 * VDMemoryIDs.CUSTOM_ZONE and the panel id. It first compares with the cached VDCustomZone, so
 * unchanged values are not written. refreshData reloads that record and copies it into every
 * widget whose own check does not return true, and delete removes the stored entry.
 */
package com.lanravel.ptm2.dimension.digital.panels;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.editor.SidePanel;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDCustomZone;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1657;
import net.minecraft.class_1937;

public class CustomZonePanel extends SidePanel {
	private final int id;

	/**
	 * Holds the last record read. The number boxes start from its sbX, sbZ, fbX and fbZ, while the
	 * name box stays empty until the first refreshData.
	 */
	private VDCustomZone custom;
	private IntNumericBox SPX, SPZ, SPX2, SPZ2;
	private TextBox SPName;
	private ComboBox SPCustomType;

	public CustomZonePanel(class_1937 world, class_1657 player, int x, int y, int w, int h, VDCustomZone custom, int id) {
		super(world, player, x, y, w, h);
		this.custom = custom;
		this.id = id;
		setTitle(Translation.get("ptm2.editor.custom") + " " + id);

		ScaledLabel lx = new ScaledLabel(0, 0, 100, 12, "X", Colors.text(), true, false, false);
		this.addWidget(lx, new Fragment(lx).widthModifier(0.5F).appendNext());
		
		ScaledLabel lz = new ScaledLabel(0, 0, 100, 12, "Z", Colors.text(), true, false, false);
		this.addWidget(lz, new Fragment(lz).widthModifier(0.5F));
		
		// Value indices used here are sbX 1, sbZ 2, fbX 3, fbZ 4, type 5 and name 6. Each listener
		// reads its box when it fires and compares the result with the cached field.
		this.SPX = new IntNumericBox(0, 0, 100, 20, this.custom.sbX, e -> {
			int value = this.SPX.getValueI();
			if (this.custom.sbX != value) {
				VDStorageHandler.updateVal(world, VDMemoryIDs.CUSTOM_ZONE, id, 1, value);
			}
		});
		// Each pair of boxes uses widthModifier(0.5F), with appendNext set only on the X member,
		// matching the X and Z labels above.
		this.addWidget(this.SPX, new Fragment(this.SPX).widthModifier(0.5F).appendNext());
		
		this.SPZ = new IntNumericBox(0, 0, 100, 20, this.custom.sbZ, e -> {
			int value = this.SPZ.getValueI();
			if (this.custom.sbZ != value) {
				VDStorageHandler.updateVal(world, VDMemoryIDs.CUSTOM_ZONE, id, 2, value);
			}
		});
		this.addWidget(this.SPZ, new Fragment(this.SPZ).widthModifier(0.5F));
		
		this.SPX2 = new IntNumericBox(0, 0, 100, 20, this.custom.fbX, e -> {
			int value = this.SPX2.getValueI();
			if (this.custom.fbX != value) {
				VDStorageHandler.updateVal(world, VDMemoryIDs.CUSTOM_ZONE, id, 3, value);
			}
		});
		this.addWidget(this.SPX2, new Fragment(this.SPX2).widthModifier(0.5F).appendNext());
		
		this.SPZ2 = new IntNumericBox(0, 0, 100, 20, this.custom.fbZ, e -> {
			int value = this.SPZ2.getValueI();
			if (this.custom.fbZ != value) {
				VDStorageHandler.updateVal(world, VDMemoryIDs.CUSTOM_ZONE, id, 4, value);
			}
		});
		this.addWidget(this.SPZ2, new Fragment(this.SPZ2).widthModifier(0.5F));

		ScaledLabel lName = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.editor.name"), Colors.text(), true, false, false);
		this.addWidget(lName, new Fragment(lName));
		
		// Starts blank rather than from custom.name; refreshData later fills in the text through
		// setValueSilently.
		this.SPName = new TextBox(0, 0, 100, 20, "", e -> {
			String value = this.SPName.getValue();
			if (!this.custom.name.equals(value)) {
				VDStorageHandler.updateVal(world, VDMemoryIDs.CUSTOM_ZONE, id, 6, value);
			}
		});
		this.addWidget(this.SPName, new Fragment(this.SPName));

		ScaledLabel lType = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.editor.type"), Colors.text(), true, false, false);
		this.addWidget(lType, new Fragment(lType));
		
		// The type is stored as the selected index, so the order of the translated type list fixes
		// the stored numbers.
		this.SPCustomType = new ComboBox(0, 0, 100, 20, Translation.getList("ptm2.editor.custom.types"), 4, e -> {
			int value = this.SPCustomType.getSelectedIndex();
			if (this.custom.type != value) {
				VDStorageHandler.updateVal(world, VDMemoryIDs.CUSTOM_ZONE, id, 5, value);
			}
		});
		this.addWidget(this.SPCustomType, new Fragment(this.SPCustomType));
		
		// Runs on a common-pool thread so the constructor does not wait. After
		// TimeHelper.wait(400) it calls method_25365(true) on the name box.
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
		this.custom = new VDCustomZone(VDStorageHandler.get(this.level, this.id, VDMemoryIDs.CUSTOM_ZONE));
		// Read once, so the combo-box check uses a single position for this refresh.
		int mouseX = PTMScreen.mouseX(), mouseY = PTMScreen.mouseY();

		// A box is overwritten from storage only when method_25370 returns false for it. The type
		// combo uses method_25405 at the mouse position instead.
		if (!this.SPX.method_25370()) {
			this.SPX.setValue(this.custom.sbX);
		}
		if (!this.SPZ.method_25370()) {
			this.SPZ.setValue(this.custom.sbZ);
		}
		if (!this.SPX2.method_25370()) {
			this.SPX2.setValue(this.custom.fbX);
		}
		if (!this.SPZ2.method_25370()) {
			this.SPZ2.setValue(this.custom.fbZ);
		}
		if (!this.SPName.method_25370()) {
			this.SPName.setValueSilently(this.custom.name);
		}
		if (!this.SPCustomType.method_25405(mouseX, mouseY)) {
			this.SPCustomType.setSelectedIndex(this.custom.type);
		}
	}

	@Override
	public void delete() {
		// The removal key comes from getMapID over the record's string form, taken from the record
		// cached at the last refresh.
		VDStorageHandler.remove(this.level, this.id, VDStorageHandler.getMapID(this.custom.toString()));
		super.delete();
	}
}
