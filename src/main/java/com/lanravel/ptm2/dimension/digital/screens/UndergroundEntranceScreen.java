/*
 * Lets the player manage a list of underground entrance templates, stored as strings in
 * PTM.PLAYER_DATA and parsed and re-serialized through StreetlampTemplate. method_25426 builds the
 * widgets, restores the stored selection and fills the editors through loadData. Picking an entry
 * in CBTemplates or LBTemplates first runs save() on the current template and then loads the
 * picked one. CurrentTemplate is the shared index every handler reads, with -1 meaning none.
 * Adding, deleting and saving each send a packet to the server and also call that packet's handle
 * method locally with the same arguments.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.UndergroundEntranceMenu;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.ListBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.SlotBox;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.component.ToggleIconButton3;
import com.lanravel.ptm2.engine.graphics.Alignment;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.layering.NamedArrayList;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.screen.LayoutType;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.items.tools.streetlamp.StreetlampRemoveServerboundPacket;
import com.lanravel.ptm2.objects.items.tools.streetlamp.StreetlampTemplate;
import com.lanravel.ptm2.objects.items.tools.streetlamp.StreetlampUpdateServerboundPacket;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_1661;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2482;
import net.minecraft.class_2561;
import net.minecraft.class_332;

public class UndergroundEntranceScreen extends AdaptableScreen<UndergroundEntranceMenu> {  
	/**
	 * -1 means no template is chosen. Any other value indexes UNERGROUND_ENTRANCE_TEMPLATES and is
	 * copied into CURRENT_UNDERGROUND_ENTRANCE_TEMPLATE_ID by the selection handlers and by the
	 * clamp in updateunergroundEntranceTemplates.
	 */
	private int CurrentTemplate = -1;
	TextBox TBTemplate;
	ListBox LBTemplates;
	IconButton BAddTemplate,BDeleteTemplate;
	SlotBox SBMaterial1,SBMaterial2,SBLamp;
	ComboBox CBTemplates,CBQuadrant;
	IntNumericBox NHeight,NWidth;
	ToggleIconButton3 BCurve;

    public UndergroundEntranceScreen(UndergroundEntranceMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, OpSystemUtil.getLayout(text), text);
		columns = new NamedArrayList<>("columns");
		columns.add(2);
    }

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
		// The two hint labels are new objects drawn every frame, not registered widgets. They
		// appear only once loaded is set, in the side panel layout, while LBTemplates holds no
		// entries.
		if(loaded && layout == LayoutType.SIDE_PANEL && LBTemplates.getValues().isEmpty()) {
			new ScaledLabel(this.displayLeft(), this.top() + 30, width() - 20, 10, Translation.get("ptm2.builders.no_templates"), Colors.RED1, true, false, false).method_25394(guiGraphics, mouseX, mouseY, partialTicks);
			new ScaledLabel(this.displayLeft(), this.top() + 41, width() - 20, 10, Translation.get("ptm2.builders.create_template"), Colors.text(), true, false, false).method_25394(guiGraphics, mouseX, mouseY, partialTicks);
		}
	}
	
    @Override
    public void method_25426() {
        super.method_25426();

		int left = 0;
		int top = 0;
		int w = 150;
		int h = 20;
		int th = 10;

		ScaledLabel lbl1 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.underground_entrances"), Colors.heading(), true, false, false);
		addWidget(lbl1, new Fragment(lbl1).spaceAfter(4).alwaysVisible());

		// Restores the saved selection. If reading or parsing the stored entry throws, the
		// selection and the stored ID fall back to -1, player data is marked dirty, and template
		// stays DEFAULT.
		this.CurrentTemplate = PTM.PLAYER_DATA.get(entity).CURRENT_UNDERGROUND_ENTRANCE_TEMPLATE_ID;
		StreetlampTemplate template = StreetlampTemplate.DEFAULT;
		try {
			template = new StreetlampTemplate(PTM.PLAYER_DATA.get(entity).UNERGROUND_ENTRANCE_TEMPLATES.get(this.CurrentTemplate));
		} catch(Exception e) {
			this.CurrentTemplate = -1;
			PTM.PLAYER_DATA.get(entity).CURRENT_UNDERGROUND_ENTRANCE_TEMPLATE_ID = -1;
			PTM.PLAYER_DATA.setDirty();
		}

		// The same heading is added twice with different visibility rules: lbl2 is hidden in the
		// side panel, and lbl2b is hidden in the computer and smartphone layouts.
		ScaledLabel lbl2 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.template"), Colors.text(), true, false, false);
		addWidget(lbl2, new Fragment(lbl2).alwaysVisible().hideInSidePanel());

		ScaledLabel lbl2b = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.template"), Colors.text(), true, false, false);
		addWidget(lbl2b, new Fragment(lbl2b).hideInComputer().hideInSmartphone());

		// Before switching, the edits of the template being left are saved, but only once loaded
		// is set, so nothing is written back while method_25426 is still building widgets. An
		// index beyond the stored list only refreshes the boxes.
		CBTemplates = new ComboBox(left, top, w, h , new NamedArrayList("CBTemplates"), 6, (PressAction) -> {
			int selected = CBTemplates.getSelectedIndex();
			if (selected < 0) return;
			if (loaded) save();
			List<String> templates = PTM.PLAYER_DATA.get(entity).UNERGROUND_ENTRANCE_TEMPLATES;
			if (templates != null && selected < templates.size()) {
				this.CurrentTemplate = selected;
				PTM.PLAYER_DATA.get(entity).CURRENT_UNDERGROUND_ENTRANCE_TEMPLATE_ID = this.CurrentTemplate;
				StreetlampTemplate parsed = new StreetlampTemplate(templates.get(this.CurrentTemplate));
				loadData(parsed);
			} else updateunergroundEntranceTemplates();
		});
		updateunergroundEntranceTemplates();
		CBTemplates.setSelectedIndex(this.CurrentTemplate);
		addWidget(CBTemplates, new Fragment(CBTemplates).hideInSmartphone().hideInComputer());

		// Renames the current template directly in the local list and marks player data dirty,
		// skipping the write when the name is unchanged. The server gets the name the next time
		// save() runs, because save() copies TBTemplate into the template.
		TBTemplate = new TextBox(left, top, w, h, "", (PressAction) -> {
			if (this.CurrentTemplate < 0) return;
			List<String> templates = PTM.PLAYER_DATA.get(entity).UNERGROUND_ENTRANCE_TEMPLATES;
			if (templates != null && this.CurrentTemplate < templates.size()) {
				String templateData = templates.get(this.CurrentTemplate);
				StreetlampTemplate parsed = new StreetlampTemplate(templateData);
				if (parsed == null) parsed = StreetlampTemplate.DEFAULT;
				String newName = TBTemplate.getValue();
				if (Objects.equals(parsed.name, newName)) return;
				parsed.name = newName;
				PTM.PLAYER_DATA.get(entity).UNERGROUND_ENTRANCE_TEMPLATES.set(this.CurrentTemplate, parsed.toString());
				PTM.PLAYER_DATA.setDirty();
				updateunergroundEntranceTemplates();
			}
		});
		addWidget(TBTemplate, new Fragment(TBTemplate).alwaysVisible().hideInSidePanel());

		// Handles a pick exactly as CBTemplates does. updateunergroundEntranceTemplates refills
		// both boxes from the same names, so their indexes line up.
		LBTemplates = new ListBox(left, top, w, 4, new NamedArrayList<>("LBTemplates"), false, (PressAction) -> {
			int selected = LBTemplates.getSelectedIndex();
			if (selected < 0) return;
			if (loaded) save();
			List<String> templates = PTM.PLAYER_DATA.get(entity).UNERGROUND_ENTRANCE_TEMPLATES;
			if (templates != null && selected < templates.size()) {
				this.CurrentTemplate = selected;
				PTM.PLAYER_DATA.get(entity).CURRENT_UNDERGROUND_ENTRANCE_TEMPLATE_ID = this.CurrentTemplate;
				StreetlampTemplate parsed = new StreetlampTemplate(templates.get(this.CurrentTemplate));
				loadData(parsed);
			} else updateunergroundEntranceTemplates();
		});
		updateunergroundEntranceTemplates();
		LBTemplates.setSelectedIndex(this.CurrentTemplate);
		addWidget(LBTemplates, new Fragment(LBTemplates).alwaysVisible().hideInSidePanel());

		// Sends the removal to the server and runs the same handle locally. It then clears the
		// selection in both boxes and empties the name box before refreshing.
		BDeleteTemplate = new IconButton(left, top, h, "icon_delete", (PressAction) -> {
			if (this.CurrentTemplate >= 0 && this.CurrentTemplate < PTM.PLAYER_DATA.get(entity).UNERGROUND_ENTRANCE_TEMPLATES.size()) {
				List<String> templates = PTM.PLAYER_DATA.get(entity).UNERGROUND_ENTRANCE_TEMPLATES;
				ModNetwork.sendToServer(new StreetlampRemoveServerboundPacket(templates, this.CurrentTemplate));
				StreetlampRemoveServerboundPacket.handle(entity, templates, this.CurrentTemplate);
				this.CurrentTemplate = -1;
				LBTemplates.setSelectedIndex(-1);
				CBTemplates.setSelectedIndex(-1);
				TBTemplate.setValueSilently("");
				updateunergroundEntranceTemplates();
			}
		});

		addWidget(BDeleteTemplate, new Fragment(BDeleteTemplate).alwaysVisible().appendNext().hideInSidePanel());

		BAddTemplate = new IconButton(left, top, h, "icon_add", (PressAction) -> {
			List<String> templates = PTM.PLAYER_DATA.get(entity).UNERGROUND_ENTRANCE_TEMPLATES;
			// select is the list size before the add, one past the last index. It is the index
			// passed to the update packet and then the new selection.
			int select = PTM.PLAYER_DATA.get(entity).UNERGROUND_ENTRANCE_TEMPLATES.size();
			StreetlampTemplate tmp = StreetlampTemplate.DEFAULT;
			String baseName = Translation.get("ptm2.editor.new_template");
			String name = baseName;
			int i = 1;
			boolean nameExists = true;
			// Finds the first free name. With X and X 2 taken, where X is the translated base
			// name, the first scan hits X and tries X 2, the rescan hits that and tries X 3, and a
			// scan with no hit ends the loop. Each scan runs over a copy of the list.
			while (nameExists) {
				nameExists = false;
				List<String> copy = new NamedArrayList<String>("copy", templates);
				for (String templateData : copy) {
					StreetlampTemplate parsed = new StreetlampTemplate(templateData);
					if (parsed.name.equals(name)) {
						i++;
						name = baseName + " " + i;
						nameExists = true;
						break;
					}
				}
			}
			tmp.name = name;
			ModNetwork.sendToServer(new StreetlampUpdateServerboundPacket(templates, select, tmp.toString()));
			StreetlampUpdateServerboundPacket.handle(entity, templates, select, tmp.toString());
			updateunergroundEntranceTemplates();
			this.CurrentTemplate = select;
			this.LBTemplates.setSelectedIndex(select);
			loadData(tmp);
		});
		addWidget(BAddTemplate, new Fragment(BAddTemplate).alwaysVisible().pageBreak().hideInSidePanel());

		ScaledLabel lbl10 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.streetlamp_post"), Colors.text(), true, false, false);
		addWidget(lbl10, new Fragment(lbl10).spaceBefore(14));

		// Each SlotBox gets its choice list and a default. materials2 offers two blocks beyond
		// materials1, and SBMaterial2 is the box that updateGetters checks.
		List<class_2248> materials1 = new NamedArrayList<>("materials1", List.of(ModBlocks.STREETPOST.get(), class_2246.field_10489, class_2246.field_10252, class_2246.field_10360));
		SBMaterial1 = new SlotBox(left, top, h, Alignment.LEFT, 4, 1, materials1, ModBlocks.STREETPOST.get(), (PressAction) -> {});
		addWidget(SBMaterial1, new Fragment(SBMaterial1).appendNext());

		List<class_2248> materials2 = new NamedArrayList<>("materials2", List.of(ModBlocks.STREETPOST.get(), class_2246.field_10489, class_2246.field_10252, class_2246.field_10360, class_2246.field_10136, class_2246.field_10237));
		SBMaterial2 = new SlotBox(left, top, h, Alignment.LEFT, 4, 2, materials2, ModBlocks.STREETPOST.get(), (PressAction) -> {});
		addWidget(SBMaterial2, new Fragment(SBMaterial2).appendNext());

		List<class_2248> lamps = new NamedArrayList<>("lamps", List.of(ModBlocks.STREET_LAMP.get(), ModBlocks.LAMP_ON.get(), class_2246.field_10524));
		SBLamp = new SlotBox(left, top, h, Alignment.RIGHT, 3, 1, lamps, ModBlocks.STREET_LAMP.get(), (PressAction) -> {});
		addWidget(SBLamp, new Fragment(SBLamp));

		ScaledLabel lbl11 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.streetlamp_shape"), Colors.text(), true, false,false);
		addWidget(lbl11, new Fragment(lbl11));
		CBQuadrant = new ComboBox(left, top, w, h, Translation.getList("ptm2.builders.streetlamp_shapes"), 4, (PressAction) -> {});
		addWidget(CBQuadrant, new Fragment(CBQuadrant).appendNext().widthModifier(0.82f));
		BCurve = new ToggleIconButton3(left, top, "icon_streetlamp", 0, (PressAction) -> {});
		addWidget(BCurve, new Fragment(BCurve));

		ScaledLabel lbl12 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.height"), Colors.text(), true, false, false);
		addWidget(lbl12, new Fragment(lbl12));
		NHeight = new IntNumericBox(left, top, w, h, 6, 6, 4, 20, (PressAction) -> {});
		addWidget(NHeight, new Fragment(NHeight));

		ScaledLabel lbl3 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.width"), Colors.text(), true, false, false);
		addWidget(lbl3, new Fragment(lbl3));
		NWidth = new IntNumericBox(left, top, w, h, 3, 3, 1, 6, (PressAction) -> {});
		addWidget(NWidth, new Fragment(NWidth));

		// updateGetters runs only after all widgets exist, because it reads SBMaterial2 and
		// BCurve. loaded must be set before loadData, which returns early otherwise.
		updateGetters();
		this.loaded = true;
		// With no stored templates, nothing is loaded and the widgets keep their constructor
		// defaults.
		if (!LBTemplates.getValues().isEmpty()) loadData(template);
    }
	
	@Override
	public void closeAction() {
		// Outside the side panel, closing first saves the current edits, then sends a
		// ScreenServerboundPacket carrying 634 and the layout and handles the same packet locally.
		// In the side panel, closing is left to the base class.
		if(this.layout != LayoutType.SIDE_PANEL) {
			save();
			ModNetwork.sendToServer(new ScreenServerboundPacket(634, this.layout, ""));
			ScreenServerboundPacket.handle(entity, 634, this.layout, "");
		} else super.closeAction();
	}


	public void save() {
		// Does nothing when no template is chosen, before loading finishes, or when the index is
		// past the end of the stored list.
		if (this.CurrentTemplate >= 0 && this.loaded && PTM.PLAYER_DATA.get(entity).UNERGROUND_ENTRANCE_TEMPLATES.size() > this.CurrentTemplate) {
			List<String> templates = PTM.PLAYER_DATA.get(entity).UNERGROUND_ENTRANCE_TEMPLATES;
			StreetlampTemplate template = StreetlampTemplate.DEFAULT;
			// The stored entry is re-parsed and every edited field is overwritten from its widget.
			// If that throws, the error is logged, and the update below still sends whatever
			// template then holds, either DEFAULT or a partly filled copy.
			try {
				String templateData = PTM.PLAYER_DATA.get(entity).UNERGROUND_ENTRANCE_TEMPLATES.get(this.CurrentTemplate);
				template = new StreetlampTemplate(templateData);
				template.name = TBTemplate.getValue();
				template.material1 = SBMaterial1.getValue();
				template.material2 = SBMaterial2.getValue();
				template.lamp =  SBLamp.getValue();
				template.height = NHeight.getValueI();
				template.width = NWidth.getValueI();
				template.curve = BCurve.getValue();
				template.quadrant = CBQuadrant.getSelectedIndex();
			} catch(Exception e) {
				PTMLogger.error(e);
			}
			ModNetwork.sendToServer(new StreetlampUpdateServerboundPacket(templates, this.CurrentTemplate, template.toString()));
			StreetlampUpdateServerboundPacket.handle(entity, templates, this.CurrentTemplate, template.toString());
		}
	}

	
	@Override
	public void updateGetters() {
		// Only the first matching rule applies per call. Material2 STREETPOST forces BCurve to 0,
		// any other material turns 0 into 1, and 2 survives only when material2 is a class_2482.
		// For example, switching material2 away from STREETPOST while BCurve is 0 sets it to 1.
		this.getters.clear();
		if (SBMaterial2.getValue() == ModBlocks.STREETPOST.get() && BCurve.getValue() != 0) BCurve.setValue(0);
		else if (SBMaterial2.getValue() != ModBlocks.STREETPOST.get() && BCurve.getValue() == 0) BCurve.setValue(1);
		else if (!(SBMaterial2.getValue() instanceof class_2482) && BCurve.getValue() == 2)  BCurve.setValue(1);
	}
	
	/**
	 * Rebuilds both boxes from the stored strings, showing a translated fallback for unnamed
	 * entries without writing it back. The selection is clamped, so 3 entries with CurrentTemplate
	 * 5 gives 2, and it resets to -1 on an empty list. Each change is mirrored into player data
	 * and marked dirty. Any exception is logged, and the refresh stops where it failed.
	 */
	private void updateunergroundEntranceTemplates() {
		try {
			List<String> templates = new NamedArrayList<>("templates");
			for (String templateData : PTM.PLAYER_DATA.get(entity).UNERGROUND_ENTRANCE_TEMPLATES) {
				StreetlampTemplate parsed = new StreetlampTemplate(templateData);
				if(parsed.name == null) parsed.name = Translation.get("ptm2.editor.new_template");
				templates.add(parsed.name);
			}

			if (templates.isEmpty()) {
				if (this.CurrentTemplate != -1) {
					this.CurrentTemplate = -1;
					PTM.PLAYER_DATA.get(entity).CURRENT_UNDERGROUND_ENTRANCE_TEMPLATE_ID = -1;
					PTM.PLAYER_DATA.setDirty();
				}
			} else if (this.CurrentTemplate >= templates.size()) {
				this.CurrentTemplate = templates.size() - 1;
				PTM.PLAYER_DATA.get(entity).CURRENT_UNDERGROUND_ENTRANCE_TEMPLATE_ID = this.CurrentTemplate;
				PTM.PLAYER_DATA.setDirty();
			}
			// Each box gets its own copy of the names.
			CBTemplates.setValues(new NamedArrayList<>("templates", templates));
			if (!templates.isEmpty() && this.CurrentTemplate >= 0) CBTemplates.setSelectedIndex(this.CurrentTemplate);
			else CBTemplates.setSelectedIndex(-1);
			LBTemplates.setValues(new NamedArrayList<>("templates", templates));
			if (!templates.isEmpty() && this.CurrentTemplate >= 0) LBTemplates.setSelectedIndex(this.CurrentTemplate);
			else LBTemplates.setSelectedIndex(-1);
		} catch(Exception e) {
			PTMLogger.error(e);
		}
	}

	@Override
	public boolean hideFragments() {
		// Follows CurrentTemplate, so deleting, an empty list and a failed restore, each of which
		// sets -1, make this return true.
		return this.CurrentTemplate < 0;
	}
	
	/**
	 * Fills every editor from template. A null template, or a call before loaded is set, changes
	 * nothing.
	 */
	private void loadData(StreetlampTemplate template) {
		if(template == null || !this.loaded) return;
		this.TBTemplate.setValueSilently(template.name);
		this.SBMaterial1.setValue(template.material1);
		this.SBMaterial2.setValue(template.material2);
		this.SBLamp.setValue(template.lamp); 
		this.NWidth.setValue(template.width);
		this.NHeight.setValue(template.height);
		this.BCurve.setValue(template.curve);
		this.CBQuadrant.setSelectedIndex(template.quadrant);
	}
}
