/*
 * Builds a one-column help page by adding widgets in reading order. An accent-coloured title comes
 * first, then four sections, each a heading label followed by paragraphs given to addWrappedLabels
 * as whole translated strings, then two links. The last paragraph of each section is the call with
 * a trailing 4, which matches the spaceAfter(4) gap used elsewhere. The links send screen packets
 * that carry this screen's layout.
 */
package com.lanravel.ptm2.dimension.digital.wiki;

import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.WikiControlsMenu;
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
 * Wiki page on the vehicle controls: simplified and advanced driving, a game controller, and the
 * other keys. Every widget starts at x = y = 0, 120 wide and 10 high, so the order of the calls
 * lays the page out.
 */
public class WikiControlsScreen extends AdaptableScreen<WikiControlsMenu> {
    public WikiControlsScreen(WikiControlsMenu menu, class_1661 inv, class_2561 text) {
        super(menu, inv, OpSystemUtil.getLayout(text), text);
        // One column, so the sections follow each other from top to bottom.
        columns = new ArrayList<>();
        columns.add(1);
    }

    @Override
    public void method_25426() {
        // The base setup runs before any widget is added.
        super.method_25426();
        int x = 0;
        int y = 0;
        int w = 120;
        int h = 10;
        // The title uses the accent colour; the section headings below use the heading colour and
        // the paragraphs the text colour.
        ScaledLabel heading = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.controls"), Colors.accent(), true, false, false);
        addWidget(heading, new Fragment(heading));
        ScaledLabel controlsSimplified = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.controls.simplified"), Colors.heading(), true, false, false);
        addWidget(controlsSimplified, new Fragment(controlsSimplified));
        // Each paragraph is a single translation key, passed whole to addWrappedLabels at the page
        // width of 120.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.simplified.w"), Colors.text());
        // The trailing 4 marks the last paragraph of the section and leaves the gap before the
        // next heading.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.simplified.s"), Colors.text(), 4);
        ScaledLabel controlsAdvanced = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.controls.advanced"), Colors.heading(), true, false, false);
        addWidget(controlsAdvanced, new Fragment(controlsAdvanced));
        // The advanced section opens with an info paragraph, followed by four paragraphs keyed
        // up_w, up_s, down_w and down_s.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.advanced.info"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.advanced.up_w"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.advanced.up_s"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.advanced.down_w"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.advanced.down_s"), Colors.text(), 4);
        ScaledLabel controlsController = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.controls.controller"), Colors.heading(), true, false, false);
        addWidget(controlsController, new Fragment(controlsController));
        // The controller section has a single paragraph, so that paragraph also carries the
        // closing gap.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.controller.info"), Colors.text(), 4);
        ScaledLabel controlsOther = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.controls.other"), Colors.heading(), true, false, false);
        addWidget(controlsOther, new Fragment(controlsOther));
        // The other keys section has one paragraph per key; only the last one, enter, takes the
        // closing gap.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.other.left"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.other.right"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.other.up"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.other.down"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.other.page"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.other.numpad"), Colors.text());
        // The numpad keys run 7 8 9, 4 5 6, 1 2 3 and then 0, the rows of a keypad from the top.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.other.num7"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.other.num8"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.other.num9"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.other.num4"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.other.num5"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.other.num6"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.other.num1"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.other.num2"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.other.num3"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.other.num0"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.other.comma"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.controls.other.enter"), Colors.text(), 4);
        // The links open the screens the page speaks of, in the same layout.
        LinkedLabel link1 = new LinkedLabel(x, y, w, h, Translation.get("ptm2.controller.menu"), Colors.text(), Colors.accent(), true, false, false, e -> ModNetwork.sendToServer(new ScreenServerboundPacket(640, layout, "")));
        // Each link keeps a gap of 4 after it, so the page ends with space below the last link.
        addWidget(link1, new Fragment(link1).spaceAfter(4));
        // Sends the same id as the desktop's hotkeys button, just as link1 matches the desktop's
        // controller button.
        LinkedLabel link2 = new LinkedLabel(x, y, w, h, Translation.get("ptm2.desktop.hotkeys"), Colors.text(), Colors.accent(), true, false, false, e -> ModNetwork.sendToServer(new ScreenServerboundPacket(812, layout, "")));
        addWidget(link2, new Fragment(link2).spaceAfter(4));

        // Set last, once every widget is added.
        loaded = true;
    }

    /**
     * Unlike the links, which send an empty string, this packet carries a null payload.
     */
    @Override
    public void closeAction() {
        // Back to the wiki's list of pages.
        ModNetwork.sendToServer(new ScreenServerboundPacket(814, layout, null));
    }
}
