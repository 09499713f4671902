/*
 * Shows the building-tool settings. In the SIDE_PANEL layout it shows only a heading and the
 * escalator width box. In other layouts it shows buttons that each send a ScreenServerboundPacket
 * with its own code, the current layout and the screen's title string, then escalator and platform
 * widths, road and rail decay choices and two platform-screen toggles. Each editing control saves
 * its value by key through save, and updateGetters pairs the controls with the stored values they
 * mirror: player data for widths and toggles, level data for decays.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.BuildingMenu;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.component.ToggleIconButton;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.screen.LayoutType;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

public class BuildingScreen extends AdaptableScreen<BuildingMenu> {

    /**
     * Apart from NEscalatorWidth, these controls stay null in the SIDE_PANEL layout, which is why
     * updateGetters lists only NEscalatorWidth there.
     */
    ComboBox CBRoadsDecay;
    ComboBox CBRailsDecay;
    IntNumericBox NEscalatorWidth;
    IntNumericBox NPlatformWidth;
    ToggleIconButton TUndergroundScreen;
    ToggleIconButton TOvergroundScreen;

    public BuildingScreen(BuildingMenu container, class_1661 inventory, class_2561 component) {
        super(container, inventory, OpSystemUtil.getLayout(component), component);
        columns = new ArrayList<>();
        columns.add(2);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        int x = 0;
        int y = 0;
        int w = 150;
        int h = 20;
        int th = 10;

        // String from method_25440(), passed unchanged as the data of every request the buttons
        // below send.
        String data = method_25440().getString();

        // The heading switches with the layout: the escalator tool's name in the side panel, and
        // the desktop building title in other layouts.
        ScaledLabel lbl1 = new ScaledLabel(x, y, w, th, (layout == LayoutType.SIDE_PANEL) ? Translation.get(ModItems.ESCALATOR_TOOL.get()) : Translation.get("ptm2.desktop.building"), Colors.heading(), true, false, false);
        addWidget(lbl1, new Fragment(lbl1).spaceAfter(4).alwaysVisible());

        // The side-panel branch ends early. It builds only the escalator box, then calls
        // updateGetters and sets loaded itself, because the code after the return never runs in
        // this layout.
        if (layout == LayoutType.SIDE_PANEL) {
            ScaledLabel lbl4 = new ScaledLabel(x, y, w, th, Translation.get("ptm2.builders.escalator"), Colors.text(), true, false, false);
            addWidget(lbl4, new Fragment(lbl4).spaceBefore(14));
            NEscalatorWidth = new IntNumericBox(x, y, w, h, PTM.PLAYER_DATA.get(entity).ESCALATOR_WIDTH, 3, 1, 5, e -> save("ESCALATOR_WIDTH", NEscalatorWidth.getValueI()));
            addWidget(NEscalatorWidth, new Fragment(NEscalatorWidth));
            updateGetters();
            loaded = true;
            return;
        }

        SimpleButton b1 = new SimpleButton(x, y, w, h, Translation.get("ptm2.builders.roads"), e -> ModNetwork.sendToServer(new ScreenServerboundPacket(617, layout, data)));
        addWidget(b1, new Fragment(b1));
        SimpleButton b2 = new SimpleButton(x, y, w, h, Translation.get("ptm2.builders.sidewalks"), e -> ModNetwork.sendToServer(new ScreenServerboundPacket(618, layout, data)));
        addWidget(b2, new Fragment(b2));
        SimpleButton b3 = new SimpleButton(x, y, w, h, Translation.get("ptm2.builders.streetlamps"), e -> ModNetwork.sendToServer(new ScreenServerboundPacket(619, layout, data)));
        addWidget(b3, new Fragment(b3));
        SimpleButton b4 = new SimpleButton(x, y, w, h, Translation.get("ptm2.builders.waiting_pavilions"), e -> ModNetwork.sendToServer(new ScreenServerboundPacket(616, layout, data)));
        addWidget(b4, new Fragment(b4));
        SimpleButton b6 = new SimpleButton(x, y, w, h, Translation.get("ptm2.builders.transport_stop_pockets"), e -> ModNetwork.sendToServer(new ScreenServerboundPacket(833, layout, data)));
        addWidget(b6, new Fragment(b6));
        // This button only shows the ptm2.desktop.indev error and sends nothing.
        SimpleButton b5 = new SimpleButton(x, y, w, h, Translation.get("ptm2.builders.underground_entrances"), e -> setError(Translation.get("ptm2.desktop.indev")));
        addWidget(b5, new Fragment(b5));
        SimpleButton b7 = new SimpleButton(x, y, w, h, Translation.get("ptm2.builders.tunnel"), e -> ModNetwork.sendToServer(new ScreenServerboundPacket(837,layout, data)));
        addWidget(b7,new Fragment(b7).pageBreak());

        ScaledLabel lbl4 = new ScaledLabel(x, y, w, th, Translation.get("ptm2.builders.escalator"), Colors.text(), true, false, false);
        addWidget(lbl4, new Fragment(lbl4).spaceBefore(14));
        // The initial value is the player's stored ESCALATOR_WIDTH, and each change saves the
        // box's current int value under the same key.
        NEscalatorWidth = new IntNumericBox(x, y, w, h, PTM.PLAYER_DATA.get(entity).ESCALATOR_WIDTH, 3, 1, 5, e -> save("ESCALATOR_WIDTH", NEscalatorWidth.getValueI()));
        addWidget(NEscalatorWidth, new Fragment(NEscalatorWidth));

        ScaledLabel lbl6 = new ScaledLabel(x, y, w, th, Translation.get("ptm2.builders.platform"), Colors.text(), true, false, false);
        addWidget(lbl6, new Fragment(lbl6));
        NPlatformWidth = new IntNumericBox(x, y, w, h, PTM.PLAYER_DATA.get(entity).PLATFORM_WIDTH, 4, 2, 8, e -> save("PLATFORM_WIDTH", NPlatformWidth.getValueI()));
        addWidget(NPlatformWidth, new Fragment(NPlatformWidth));

        ScaledLabel lbl3 = new ScaledLabel(x, y, w, th, Translation.get("ptm2.builders.roads_decay"), Colors.text(), true, false, false);
        addWidget(lbl3, new Fragment(lbl3));
        // Both decay boxes use the same translated option list, and the selected index is what
        // gets saved. A stored ROADS_DECAY or RAILS_DECAY is therefore a position in that list;
        // for example, 0 selects its first entry.
        CBRoadsDecay = new ComboBox(x, y, w, h, Translation.getList("ptm2.builders.decays"), 3, e -> save("ROADS_DECAY", CBRoadsDecay.getSelectedIndex()));
        CBRoadsDecay.setSelectedIndex(PTM.DATA.get(level).ROADS_DECAY);
        addWidget(CBRoadsDecay, new Fragment(CBRoadsDecay));

        ScaledLabel lbl7 = new ScaledLabel(x, y, w, th, Translation.get("ptm2.builders.rails_decay"), Colors.text(), true, false, false);
        addWidget(lbl7, new Fragment(lbl7));
        CBRailsDecay = new ComboBox(x, y, w, h, Translation.getList("ptm2.builders.decays"), 3, e -> save("RAILS_DECAY", CBRailsDecay.getSelectedIndex()));
        CBRailsDecay.setSelectedIndex(PTM.DATA.get(level).RAILS_DECAY);
        addWidget(CBRailsDecay, new Fragment(CBRailsDecay));

        // Both toggles use the same platform_screen icon and are told apart only by their tips;
        // appendNext is set on the overground one only.
        TOvergroundScreen = new ToggleIconButton(x, y, "platform_screen", PTM.PLAYER_DATA.get(entity).OVERGROUND_SCR, e -> save("OVERGROUND_SCR",TOvergroundScreen.getValue()));
        TOvergroundScreen.setTip(Translation.get("ptm2.builders.overground_platform_edge_glass"));
        addWidget(TOvergroundScreen, new Fragment(TOvergroundScreen).appendNext());

        TUndergroundScreen = new ToggleIconButton(x, y, "platform_screen", PTM.PLAYER_DATA.get(entity).UNDERGROUND_SCR, e -> save("UNDERGROUND_SCR",TUndergroundScreen.getValue()));
        TUndergroundScreen.setTip(Translation.get("ptm2.builders.underground_platform_edge_glass"));
        addWidget(TUndergroundScreen, new Fragment(TUndergroundScreen));


        // Runs last, after every field it reads has been assigned.
        updateGetters();
        loaded = true;
    }

    @Override
    public void updateGetters() {
        // Cleared first, so repeated calls rebuild the list instead of adding duplicate pairs.
        getters.clear();
        // In SIDE_PANEL only NEscalatorWidth exists; pairing the other fields would add null
        // controls.
        if (layout == LayoutType.SIDE_PANEL) {
            getters.add(Pair.of(NEscalatorWidth, PTM.PLAYER_DATA.get(entity).ESCALATOR_WIDTH));
            return;
        }
        // Each pair holds a control and the value read from level or player data at the time of
        // this call. A later change to the stored data is not reflected until updateGetters runs
        // again.
        getters.add(Pair.of(CBRoadsDecay, PTM.DATA.get(level).ROADS_DECAY));
        getters.add(Pair.of(CBRailsDecay, PTM.DATA.get(level).RAILS_DECAY));
        getters.add(Pair.of(TUndergroundScreen, PTM.PLAYER_DATA.get(entity).UNDERGROUND_SCR));
        getters.add(Pair.of(TOvergroundScreen, PTM.PLAYER_DATA.get(entity).OVERGROUND_SCR));
        getters.add(Pair.of(NEscalatorWidth, PTM.PLAYER_DATA.get(entity).ESCALATOR_WIDTH));
        getters.add(Pair.of(NPlatformWidth, PTM.PLAYER_DATA.get(entity).PLATFORM_WIDTH));
    }
}
