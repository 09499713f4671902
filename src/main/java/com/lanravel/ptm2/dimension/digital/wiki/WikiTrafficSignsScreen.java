/*
 * Shows a single-column help page on traffic signs in five sections: purposeful signs, main road,
 * give way, speed limits and pedestrian crossings. The page heading uses the accent colour, and
 * each section is a subheading in the heading colour followed by translated paragraphs. Setup adds
 * them top to bottom and then marks the screen loaded. Closing the screen sends one packet to the
 * server.
 */
package com.lanravel.ptm2.dimension.digital.wiki;

import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.WikiTrafficSignsMenu;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

public class WikiTrafficSignsScreen extends AdaptableScreen<WikiTrafficSignsMenu> {
    public WikiTrafficSignsScreen(WikiTrafficSignsMenu menu, class_1661 inv, class_2561 text) {
        // The layout comes from the title text via OpSystemUtil, and the close packet reads it
        // back through the inherited layout field.
        super(menu, inv, OpSystemUtil.getLayout(text), text);
        columns = new ArrayList<>();
        // columns becomes a new list holding only 1, as on the other wiki screens.
        columns.add(1);
    }

    @Override
    public void method_25426() {
        super.method_25426();
        int x = 0;
        int y = 0;
        int w = 120;
        // All widgets are created at one origin with a 120 by 10 size and are never offset here.
        // Their vertical sequence follows only the order of the add calls.
        int h = 10;
        ScaledLabel heading = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.traffic.signs"), Colors.accent(), true, false, false);
        addWidget(heading, new Fragment(heading));
        ScaledLabel purposeful = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.traffic.signs.purposeful"), Colors.heading(), true, false, false);
        addWidget(purposeful, new Fragment(purposeful));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic.signs.purposeful.desc1"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic.signs.purposeful.desc2"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic.signs.purposeful.desc3"), Colors.text());
        // The trailing 4 goes only on a section's last paragraph. Here that is desc4 after three
        // plain paragraphs, and likewise in speed limits.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic.signs.purposeful.desc4"), Colors.text(), 4);
        ScaledLabel mainRoad = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.traffic.signs.main_road"), Colors.heading(), true, false, false);
        addWidget(mainRoad, new Fragment(mainRoad));
        // Main road, give way and pedestrian crossing each have a single paragraph, so that
        // paragraph is also their last and passes 4. Adding a second paragraph means moving the 4
        // to the new last one to keep the pattern.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic.signs.main_road.desc"), Colors.text(), 4);
        ScaledLabel giveWay = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.traffic.signs.give_way"), Colors.heading(), true, false, false);
        addWidget(giveWay, new Fragment(giveWay));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic.signs.give_way.desc"), Colors.text(), 4);
        ScaledLabel speedLimits = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.traffic.signs.speed_limits"), Colors.heading(), true, false, false);
        addWidget(speedLimits, new Fragment(speedLimits));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic.signs.speed_limits.desc1"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic.signs.speed_limits.desc2"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic.signs.speed_limits.desc3"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic.signs.speed_limits.desc4"), Colors.text(), 4);
        ScaledLabel pedestrianCrossing = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.traffic.signs.pedestrian_crossing"), Colors.heading(), true, false, false);
        addWidget(pedestrianCrossing, new Fragment(pedestrianCrossing));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic.signs.pedestrian_crossing.desc"), Colors.text(), 4);

        // loaded is set only once every section has been added.
        loaded = true;
    }

    @Override
    public void closeAction() {
        // Closing sends code 814 with the inherited layout and null, matching the other wiki
        // screens.
        ModNetwork.sendToServer(new ScreenServerboundPacket(814, layout, null));
    }
}
