/*
 * Builds the wiki's page list as a one-column adaptable screen: a heading and then one link per
 * page. Each link is a LinkedLabel whose click handler sends a ScreenServerboundPacket with the
 * page's number, the screen's current layout and an empty string to the server. The constructor
 * sets the layout and column list before init runs. Init adds the widgets in display order and
 * sets loaded only after the last link.
 */
package com.lanravel.ptm2.dimension.digital.wiki;

import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.WikiMenu;
import com.lanravel.ptm2.engine.component.LinkedLabel;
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
 * The wiki's list of pages. Each entry is a link that asks the server to open its page in the same
 * layout; closing goes back to the desktop.
 */
public class WikiScreen extends AdaptableScreen<WikiMenu> {
    public WikiScreen(WikiMenu menu, class_1661 inv, class_2561 text) {
        // The layout passed to the base class comes from OpSystemUtil.getLayout applied to the
        // title text, and the page links later send it back with each request.
        super(menu, inv, OpSystemUtil.getLayout(text), text);
        // Assigned after super returns, so this one-entry list holding 1 replaces whatever the
        // base constructor left in columns.
        columns = new ArrayList<>();
        columns.add(1);
    }

    @Override
    public void method_25426() {
        // The base init runs first, before any widget is added here.
        super.method_25426();
        // The heading and every link get the same origin 0, 0 and size 120 by 10. Only the
        // Fragment spacing differs: 4 after the heading, 3 after each link.
        int x = 0;
        int y = 0;
        int w = 120;
        int h = 10;
        ScaledLabel heading = new ScaledLabel(x, y, w, h, Translation.get("ptm2.desktop.wiki"), Colors.accent(), true, false, false);
        addWidget(heading, new Fragment(heading).spaceAfter(4));

        // One call per page, in the order the links appear. The number is the page id the server
        // receives for that link.
        addPage(x, y, w, h, "ptm2.wiki.time", 815);
        addPage(x, y, w, h, "ptm2.wiki.controls", 816);
        addPage(x, y, w, h, "ptm2.wiki.city_sounds", 817);
        addPage(x, y, w, h, "ptm2.minimap.heading", 818);
        addPage(x, y, w, h, "ptm2.desktop.editor", 819);
        addPage(x, y, w, h, "ptm2.wiki.roads_sidewalks", 820);
        addPage(x, y, w, h, "ptm2.wiki.pedestrians", 821);
        addPage(x, y, w, h, "ptm2.wiki.traffic", 822);
        addPage(x, y, w, h, "ptm2.wiki.elevators", 823);
        addPage(x, y, w, h, "ptm2.wiki.traffic.signs", 824);
        addPage(x, y, w, h, "ptm2.wiki.traffic_lights", 825);
        addPage(x, y, w, h, "ptm2.wiki.railway_signals", 826);
        addPage(x, y, w, h, "ptm2.wiki.misc", 827);

        // Set last, once every link is added.
        loaded = true;
    }

    /**
     * A link titled by the key that opens the page of the id.
     */
    private void addPage(int x, int y, int w, int h, String key, int id) {
        // The lambda reads the layout field when the link is clicked, not when it is built, so a
        // later change to layout is what gets sent.
        LinkedLabel link = new LinkedLabel(x, y, w, h, Translation.get(key), Colors.text(), Colors.accent(), true, false, false,
                e -> ModNetwork.sendToServer(new ScreenServerboundPacket(id, layout, "")));
        addWidget(link, new Fragment(link).spaceAfter(3));
    }
}
