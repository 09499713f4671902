/*
 * Shows a single-column help page about time, built from translated strings, with two clickable
 * links among the paragraphs. The constructor derives a layout from the title and sets up one
 * column. The setup hook then adds a heading, body paragraphs and the links in the order they are
 * written, and marks the screen loaded. Closing the screen sends one packet to the server.
 */
package com.lanravel.ptm2.dimension.digital.wiki;

import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.WikiTimeMenu;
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

public class WikiTimeScreen extends AdaptableScreen<WikiTimeMenu> {
    public WikiTimeScreen(WikiTimeMenu menu, class_1661 inv, class_2561 text) {
        // The layout comes from the title text through OpSystemUtil and is handed to the
        // superclass. Every packet in this class sends the inherited layout field.
        super(menu, inv, OpSystemUtil.getLayout(text), text);
        columns = new ArrayList<>();
        // columns is replaced by a new list holding only the value 1, as in every wiki screen in
        // this package.
        columns.add(1);
    }

    @Override
    public void method_25426() {
        super.method_25426();
        int x = 0;
        int y = 0;
        int w = 120;
        // Every widget here is built with the same origin and a 120 by 10 size, and nothing in
        // this method offsets them. The order of the add calls is therefore the only ordering this
        // method supplies.
        int h = 10;
        ScaledLabel heading = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.time"), Colors.accent(), true, false, false);
        addWidget(heading, new Fragment(heading));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.time1"), Colors.text());
        // Clicking either link sends code 632 with the layout and an empty string. Both links make
        // the same server request and differ only in their label text.
        LinkedLabel l2 = new LinkedLabel(x, y, w, h, Translation.get("ptm2.desktop.settings"), Colors.text(), Colors.accent(), true, false, false, e -> ModNetwork.sendToServer(new ScreenServerboundPacket(632, layout, "")));
        addWidget(l2, new Fragment(l2).spaceAfter(4));
        ScaledLabel lbl2 = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.time2"), Colors.heading(), true, false, false);
        addWidget(lbl2, new Fragment(lbl2));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.time3"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.time4"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.time5"), Colors.text());
        LinkedLabel l8 = new LinkedLabel(x, y, w, h, Translation.get("ptm2.wiki.time6"), Colors.text(), Colors.accent(), true, false, false, e -> ModNetwork.sendToServer(new ScreenServerboundPacket(632, layout, "")));
        addWidget(l8, new Fragment(l8).spaceAfter(4));

        // loaded is set only after the last widget has been added, as the final step of setup.
        loaded = true;
    }

    @Override
    public void closeAction() {
        // Closing sends code 814 with a null third argument, where the links send an empty string.
        ModNetwork.sendToServer(new ScreenServerboundPacket(814, layout, null));
    }
}
