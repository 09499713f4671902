/*
 * Builds a settings screen for a track pavement builder, where the player-data field names come
 * from the screen title through OpSystemUtil.getData. Each setting is read by reflection from the
 * entity's PTM.PLAYER_DATA object and shown in a widget. When the widget changes, its callback
 * writes the value back through save under the same field name. The tunnel template and wire field
 * names are derived from the width field name, and a setting whose field cannot be read falls back
 * to a default or is dropped. updateGetters re-reads those fields into getters, so it depends on
 * the names and widgets set up in method_25426.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.TrackPavementMenu;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.items.tools.tunnel.TunnelTemplate;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

public class TrackPavementScreen extends AdaptableScreen<TrackPavementMenu> {
    IntNumericBox NUnderlaymentWidth;
    CheckBox TBuildWires;
    ComboBox CBTunnelTemplate;
    /**
     * Name of the integer width field, and the stem from which tunnelTemplateID and buildWiresID
     * are derived.
     */
    String dataID;
    /**
     * Stays null when no wire field applies, so no checkbox is built and updateGetters skips it.
     */
    String buildWiresID;
    /**
     * Set to null when the field is missing, which makes updateGetters skip the combo box.
     */
    String tunnelTemplateID;

    public TrackPavementScreen(TrackPavementMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, OpSystemUtil.getLayout(text), text);
        this.columns = new ArrayList<>();
        columns.add(1);
    }

    @Override
    public void method_25426() {
        super.method_25426();
        int left=0,
            top = 0,
            w=150,
            h=20,
            th=10;

        // Player data fields are looked up by name via reflection
        dataID = OpSystemUtil.getData(method_25440());
        // Width shown when the reflective read fails.
        int value = 3;
        try {
            // getDeclaredField sees only fields declared on the runtime class itself, not
            // inherited ones.
            Field field = PTM.PLAYER_DATA.get(entity).getClass().getDeclaredField(dataID);
            field.setAccessible(true);
            value = field.getInt(PTM.PLAYER_DATA.get(entity));
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            // The RAIL2 name is substituted so that the heading, tunnel and wire names derived
            // below still resolve to railway names.
            dataID = "RAIL2_TRACK_PAVEMENT_WIDTH";
        }

        // Any name containing TRAM_TRACKS gets the tram heading; every other name gets the railway
        // heading.
        String heading = dataID.contains("TRAM_TRACKS") ? Translation.get("ptm2.builders.tram_tracks") : Translation.get("ptm2.builders.railway");
        ScaledLabel lblHeading = new ScaledLabel(left, top, w, th,
                heading,
                Colors.heading(), true, false, false);
        addWidget(lblHeading, new Fragment(lblHeading).spaceAfter(4).alwaysVisible());

        ScaledLabel lblTrackPavementWidth = new ScaledLabel(left, top, w, th,
                Translation.get("ptm2.builders.underlayment_width"),
                Colors.text(), true, false, false);
        addWidget(lblTrackPavementWidth, new Fragment(lblTrackPavementWidth));

        // Starts at the value read above, and each change saves the box's integer under dataID.
        NUnderlaymentWidth = new IntNumericBox(left,
                top, w, h,
                value, 3, 0, 7,
                button -> save(dataID, NUnderlaymentWidth.getValueI()));
        addWidget(NUnderlaymentWidth, new Fragment(NUnderlaymentWidth).spaceAfter(4));

        ScaledLabel tunnelTemplateLabel = new ScaledLabel(left, top, w, th,
                Translation.get("ptm2.builders.tunnel"),
                Colors.text(), true, false, false);
        addWidget(tunnelTemplateLabel, new Fragment(tunnelTemplateLabel));

        // For example, RAIL2_TRACK_PAVEMENT_WIDTH becomes RAIL2_TUNNEL_TEMPLATE_ID; a name without
        // the suffix is left unchanged.
        tunnelTemplateID = dataID.replace("_TRACK_PAVEMENT_WIDTH", "_TUNNEL_TEMPLATE_ID");
        int selectedTunnelTemplate = -1;
        try {
            Field field = PTM.PLAYER_DATA.get(entity).getClass().getDeclaredField(tunnelTemplateID);
            field.setAccessible(true);
            selectedTunnelTemplate = field.getInt(PTM.PLAYER_DATA.get(entity));
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            tunnelTemplateID = null;
        }

        // Entry 0 is the "none" label, so stored template i sits at combo index i+1 and a stored
        // -1 means none.
        List<String> tunnelTemplates = new ArrayList<>(List.of(Translation.get("ptm2.builders.none")));
        for(String template : PTM.PLAYER_DATA.get(entity).TUNNEL_TEMPLATES){
            tunnelTemplates.add(new TunnelTemplate(template).name);
        }
        CBTunnelTemplate = new ComboBox(left,
                top, w, h,
                tunnelTemplates, 6,
                button -> save(tunnelTemplateID, CBTunnelTemplate.getSelectedIndex()-1));
        // With no stored field, -1 plus 1 selects "none"; a stored 2 selects index 3.
        CBTunnelTemplate.setSelectedIndex(selectedTunnelTemplate+1);
        addWidget(CBTunnelTemplate, new Fragment(CBTunnelTemplate).spaceAfter(4));

        // RAIL2 is tested before RAIL3, and tram names match neither, so they get no wire
        // checkbox.
        if(dataID.contains("RAIL2")){
            buildWiresID = "RAIL2_BUILD_WIRES";
        } else if(dataID.contains("RAIL3")){
            buildWiresID = "RAIL3_BUILD_WIRES";
        }
        if(buildWiresID!=null){
            // Wires default to on when the field cannot be read.
            boolean buildWires = true;
            try {
                Field field = PTM.PLAYER_DATA.get(entity).getClass().getDeclaredField(buildWiresID);
                field.setAccessible(true);
                buildWires = field.getBoolean(PTM.PLAYER_DATA.get(entity));
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
                buildWiresID = null;
            }
            if(buildWiresID!=null){
                TBuildWires = new CheckBox(left, top, w, Translation.get("ptm2.builders.build_wires"), buildWires, button -> save(buildWiresID, TBuildWires.getValue()));
                addWidget(TBuildWires, new Fragment(TBuildWires));
            }
        }

        // Getters are filled before loaded is set.
        updateGetters();
        this.loaded = true;
    }

    @Override
    public void updateGetters() {
        // Clearing first keeps repeated calls from piling up duplicate pairs.
        this.getters.clear();
        try {
            Field field = PTM.PLAYER_DATA.get(entity).getClass().getDeclaredField(dataID);
            field.setAccessible(true);
            this.getters.add(Pair.of(NUnderlaymentWidth, field.getInt(PTM.PLAYER_DATA.get(entity))));
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            // Falls back to 3, the same default that method_25426 uses.
            this.getters.add(Pair.of(NUnderlaymentWidth, 3));
        }

        // The checkbox exists only if a wire field was found during setup.
        if(TBuildWires!=null && buildWiresID!=null){
            try {
                Field field = PTM.PLAYER_DATA.get(entity).getClass().getDeclaredField(buildWiresID);
                field.setAccessible(true);
                this.getters.add(Pair.of(TBuildWires, field.getBoolean(PTM.PLAYER_DATA.get(entity))));
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
                this.getters.add(Pair.of(TBuildWires, true));
            }
        }

        if(CBTunnelTemplate != null && tunnelTemplateID != null){
            try {
                Field field = PTM.PLAYER_DATA.get(entity).getClass().getDeclaredField(tunnelTemplateID);
                field.setAccessible(true);
                // Adds 1 to match the combo box's "none" offset; the fallback of 0 selects "none".
                this.getters.add(Pair.of(CBTunnelTemplate, field.getInt(PTM.PLAYER_DATA.get(entity))+1));
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
                this.getters.add(Pair.of(CBTunnelTemplate, 0));
            }
        }
    }
}
