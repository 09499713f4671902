/*
 * Shows and edits the player's minimap settings while drawing the live minimap over the screen.
 * Each control is seeded from the player's stored data. On change, it hands a key and the new
 * value to the inherited save method, except the mapping toggle, which sends a
 * MappingServerboundPacket instead. Zoom is kept in a local integer field and shown divided by
 * ten. updateGetters pairs each control with its current value from player data and rebuilds the
 * zoom label text from the local field.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.client.map.engine.MappingServerboundPacket;
import com.lanravel.ptm2.client.map.engine.MiniMap;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.MinimapMenu;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.ToggleIconButton;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.ArrayList;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

public class MinimapScreen extends AdaptableScreen<MinimapMenu> {

    /**
     * Zoom in tenths: the buttons keep it between 1 and 30, shown as 0.1 to 3.0. It is seeded from
     * MINIMAP_ZOOM near the end of init.
     */
    private int zoom;

    ScaledLabel LZoom;
    CheckBox TEnabled, TPlayerHeading, TShowPlayers;
    IntNumericBox NSize;
    ComboBox CBLocation;
    ToggleIconButton BMapUpdates;
    IconButton BZoomIn, BZoomOut;

    public MinimapScreen(MinimapMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, OpSystemUtil.getLayout(text), text);

        columns = new ArrayList<>();
        columns.add(1);
    }

    @Override
    public void method_25394(class_332 ps, int mouseX, int mouseY, float partialTicks) {
        super.method_25394(ps, mouseX, mouseY, partialTicks);

        class_310 mc = class_310.method_1551();
        // The minimap is drawn after the inherited render so it lands on top of the screen's
        // widgets, with the navigation buttons drawn after it.
        MiniMap.draw(mc, mc.method_22683(), ps, level, (class_746) entity);
        renderNaviagtionButtons(ps, mouseX, mouseY);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int type) {
        // Drops focus from the size box and the location combo on each click, then lets the
        // inherited handler process the click.
        NSize.method_25365(false);
        CBLocation.method_25365(false);
        return super.method_25402(mouseX, mouseY, type);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        int left = 0;
        int top = 0;
        int w = 150;
        int h = 20;
        int th = 10;

        ScaledLabel lbl1 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.minimap.heading"), Colors.heading(), true, false, false);
        addWidget(lbl1, new Fragment(lbl1).spaceAfter(4).alwaysVisible());

        TEnabled = new CheckBox(left, top, w, Translation.get("ptm2.minimap.enabled"), PTM.PLAYER_DATA.get(entity).MINIMAP_ENABLED, e -> save("MINIMAP_ENABLED", TEnabled.getValue()));
        addWidget(TEnabled, new Fragment(TEnabled));

        ScaledLabel lbl2 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.minimap.location"), Colors.text(), true, false, false);
        addWidget(lbl2, new Fragment(lbl2));

        CBLocation = new ComboBox(left, top, w, h, Translation.getList("ptm2.minimap.locations"), e -> save("MINIMAP_LOCATION", CBLocation.getSelectedIndex()));
        CBLocation.setSelectedIndex(PTM.PLAYER_DATA.get(entity).MINIMAP_LOCATION);
        addWidget(CBLocation, new Fragment(CBLocation));

        ScaledLabel lbl3 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.minimap.size"), Colors.text(), true, false, false);
        addWidget(lbl3, new Fragment(lbl3));

        NSize = new IntNumericBox(left, top, w, h, PTM.PLAYER_DATA.get(entity).MINIMAP_SIZE, 30, 20, 100, e -> save("MINIMAP_SIZE", NSize.getValueI()));
        addWidget(NSize, new Fragment(NSize));

        TPlayerHeading = new CheckBox(left, top, w, Translation.get("ptm2.minimap.player_heading"), PTM.PLAYER_DATA.get(entity).MINIMAP_PLAYER_HEADING, e -> save("MINIMAP_PLAYER_HEADING", TPlayerHeading.getValue()));
        addWidget(TPlayerHeading, new Fragment(TPlayerHeading));

        TShowPlayers = new CheckBox(left, top, w, Translation.get("ptm2.minimap.show_players"), PTM.PLAYER_DATA.get(entity).MINIMAP_SHOW_PLAYERS, e -> save("MINIMAP_SHOW_PLAYERS", TShowPlayers.getValue()));
        addWidget(TShowPlayers, new Fragment(TShowPlayers));


        // The text is fixed when the label is created; after a zoom change, fresh text comes
        // through the last entry in updateGetters.
        LZoom = new ScaledLabel(left, top, w, th, Translation.get("ptm2.minimap.zoom") + ": " + (zoom / 10f), Colors.text(), true, false, false);
        addWidget(LZoom, new Fragment(LZoom));

        BZoomIn = new IconButton(left, top, "icon_zoom_in", e -> {
            // Upper bound 30 caps the displayed zoom at 3.0; a press at 30 neither changes nor
            // saves anything.
            if(zoom < 30) {
                zoom++;
                save("MINIMAP_ZOOM", zoom);
            }
        });
        addWidget(BZoomIn, new Fragment(BZoomIn).appendNext());

        BZoomOut = new IconButton(left, top, "icon_zoom_out", e -> {
            // Lower bound 1 keeps the displayed zoom at 0.1 or above, e.g. 2 steps to 1 (shown as
            // 0.1) and a further press is ignored.
            if(zoom > 1) {
                zoom--;
                save("MINIMAP_ZOOM", zoom);
            }
        });
        addWidget(BZoomOut, new Fragment(BZoomOut).appendNext());

        // The initial state comes from ALLOW_MAPPING, but a press only sends the packet and
        // changes no local value here.
        BMapUpdates = new ToggleIconButton(left, top, "icon_mapping", PTM.PLAYER_DATA.get(entity).ALLOW_MAPPING, e -> {
            // The packet switches the mapping flag on the server, as the map screen's button does.
            ModNetwork.sendToServer(new MappingServerboundPacket());
        });
        addWidget(BMapUpdates, new Fragment(BMapUpdates));


        zoom = PTM.PLAYER_DATA.get(entity).MINIMAP_ZOOM;
        useSingleColumn();
        updateGetters();
        loaded = true;
    }

    @Override
    public void updateGetters() {
        // Rebuilt from scratch on each call so no pair from earlier data remains.
        getters.clear();
        getters.add(Pair.of(TEnabled, PTM.PLAYER_DATA.get(entity).MINIMAP_ENABLED));
        getters.add(Pair.of(TPlayerHeading, PTM.PLAYER_DATA.get(entity).MINIMAP_PLAYER_HEADING));
        getters.add(Pair.of(TShowPlayers, PTM.PLAYER_DATA.get(entity).MINIMAP_SHOW_PLAYERS));
        getters.add(Pair.of(NSize, PTM.PLAYER_DATA.get(entity).MINIMAP_SIZE));
        getters.add(Pair.of(CBLocation, PTM.PLAYER_DATA.get(entity).MINIMAP_LOCATION));
        getters.add(Pair.of(BMapUpdates, PTM.PLAYER_DATA.get(entity).ALLOW_MAPPING));
        // Formats from the local zoom field rather than from player data, e.g. zoom 15 gives the
        // suffix ": 1.5".
        getters.add(Pair.of(LZoom, Translation.get("ptm2.minimap.zoom") + ": " + (zoom / 10f)));
    }

}
