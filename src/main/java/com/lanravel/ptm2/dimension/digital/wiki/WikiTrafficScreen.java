/*
 * Shows a single-column help page on traffic: an introduction, then a basics section and a points
 * section, all from translated strings. Setup adds an accent heading, the intro, then each
 * subheading with its paragraphs, and marks the screen loaded. Closing the screen sends one packet
 * to the server.
 */
package com.lanravel.ptm2.dimension.digital.wiki;

import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.WikiTrafficMenu;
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

public class WikiTrafficScreen extends AdaptableScreen<WikiTrafficMenu> {
    public WikiTrafficScreen(WikiTrafficMenu menu, class_1661 inv, class_2561 text) {
        // The layout is derived from the title text and passed up; the close packet later reads
        // the inherited layout field.
        super(menu, inv, OpSystemUtil.getLayout(text), text);
        columns = new ArrayList<>();
        // columns is reset to a list with the single value 1.
        columns.add(1);
    }

    @Override
    public void method_25426() {
        super.method_25426();
        int x = 0;
        int y = 0;
        int w = 120;
        // Every widget is built at the same origin with a 120 by 10 size. This method never
        // offsets them, so call order alone sets their sequence.
        int h = 10;
        ScaledLabel heading = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.traffic"), Colors.accent(), true, false, false);
        addWidget(heading, new Fragment(heading));
        // Every block on this page passes the trailing 4 on its last paragraph and omits it on the
        // others. That covers the intro here, basics.desc2 and points.desc5, which ends the page.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic.intro"), Colors.text(), 4);
        ScaledLabel basics = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.traffic.basics"), Colors.heading(), true, false, false);
        addWidget(basics, new Fragment(basics));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic.basics.desc1"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic.basics.desc2"), Colors.text(), 4);
        ScaledLabel points = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.traffic.points"), Colors.heading(), true, false, false);
        addWidget(points, new Fragment(points));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic.points.desc1"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic.points.desc2"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic.points.desc3"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic.points.desc4"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic.points.desc5"), Colors.text(), 4);

        // loaded is set only after all widgets exist.
        loaded = true;
    }

    @Override
    public void closeAction() {
        // Closing sends code 814 with the layout and null.
        ModNetwork.sendToServer(new ScreenServerboundPacket(814, layout, null));
    }
}
