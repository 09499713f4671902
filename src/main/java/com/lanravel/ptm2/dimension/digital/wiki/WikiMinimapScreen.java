/*
 * Builds the minimap wiki page from translated labels in call order: the title, a five-paragraph
 * description, then an issues section; on close it sends a ScreenServerboundPacket with the
 * inherited layout to the server.
 */
package com.lanravel.ptm2.dimension.digital.wiki;

import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.WikiMinimapMenu;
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

/**
 * Wiki page on the minimap and on mapping the world for it. Every widget starts at x = y = 0, 120
 * wide and 10 high, so the order of the calls lays the page out.
 */
public class WikiMinimapScreen extends AdaptableScreen<WikiMinimapMenu> {
    /**
     * The title text both yields the layout through OpSystemUtil.getLayout and is passed on as the
     * last argument; columns is then replaced by a list holding only 1.
     */
    public WikiMinimapScreen(WikiMinimapMenu menu, class_1661 inv, class_2561 text) {
        super(menu, inv, OpSystemUtil.getLayout(text), text);
        columns = new ArrayList<>();
        columns.add(1);
    }

    @Override
    public void method_25426() {
        super.method_25426();
        int x = 0;
        int y = 0;
        int w = 120;
        int h = 10;
        // The title key sits outside the ptm2.wiki namespace, unlike every other key on this page.
        ScaledLabel heading = new ScaledLabel(x, y, w, h, Translation.get("ptm2.minimap.heading"), Colors.accent(), true, false, false);
        addWidget(heading, new Fragment(heading));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.minimap.desc1"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.minimap.desc2"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.minimap.desc3"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.minimap.desc4"), Colors.text());
        // Only desc5 and the closing note receive the extra 4, each as the last paragraph of its
        // block.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.minimap.desc5"), Colors.text(), 4);
        // The issues heading uses the ptm2.wiki.issues key, which the pedestrians page also uses
        // as a heading.
        ScaledLabel issues = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.issues"), Colors.heading(), true, false, false);
        addWidget(issues, new Fragment(issues));
        // One issue is followed by two solutions and a note, in that order.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.minimap.mapping.issue1"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.minimap.mapping.solution11"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.minimap.mapping.solution12"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.minimap.mapping.note"), Colors.text(), 4);

        // Set last, once every widget is added.
        loaded = true;
    }

    @Override
    public void closeAction() {
        // Back to the wiki's list of pages.
        ModNetwork.sendToServer(new ScreenServerboundPacket(814, layout, null));
    }
}
