/*
 * Builds a one-column help page from an accent-coloured title and five sections, each a heading
 * followed by one or more translated paragraphs, added in the order they appear. The page has no
 * links, so its only action is closing, which sends the same packet as the other wiki pages.
 */
package com.lanravel.ptm2.dimension.digital.wiki;

import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.WikiElevatorsMenu;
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
 * Wiki page on elevators: what makes one out of order, how to fix it, and who can ride it. Every
 * widget starts at x = y = 0, 120 wide and 10 high, so the order of the calls lays the page out.
 */
public class WikiElevatorsScreen extends AdaptableScreen<WikiElevatorsMenu> {
    public WikiElevatorsScreen(WikiElevatorsMenu menu, class_1661 inv, class_2561 text) {
        super(menu, inv, OpSystemUtil.getLayout(text), text);
        // One column keeps the five sections stacked from top to bottom.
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
        // The title uses the accent colour; the section headings use the heading colour.
        ScaledLabel heading = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.elevators"), Colors.accent(), true, false, false);
        addWidget(heading, new Fragment(heading));
        // This heading uses the shared ptm2.wiki.issues key rather than an elevator-specific one,
        // while its paragraphs use elevator keys.
        ScaledLabel issues = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.issues"), Colors.heading(), true, false, false);
        addWidget(issues, new Fragment(issues));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.elevators.issues1"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.elevators.issues2"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.elevators.issues3"), Colors.text());
        // Fourth and last paragraph of the section, so it carries the closing gap of 4.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.elevators.issues4"), Colors.text(), 4);
        // Each later section repeats the same pattern: a heading, then paragraphs with the gap on
        // the last one.
        ScaledLabel elevatorsFix = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.elevators.fix"), Colors.heading(), true, false, false);
        addWidget(elevatorsFix, new Fragment(elevatorsFix));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.elevators.fix1"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.elevators.fix2"), Colors.text(), 4);
        ScaledLabel elevatorsStuck = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.elevators.stuck"), Colors.heading(), true, false, false);
        addWidget(elevatorsStuck, new Fragment(elevatorsStuck));
        // The stuck section has a single paragraph, which therefore also takes the closing gap.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.elevators.stuck1"), Colors.text(), 4);
        ScaledLabel elevatorsBelow = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.elevators.below"), Colors.heading(), true, false, false);
        addWidget(elevatorsBelow, new Fragment(elevatorsBelow));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.elevators.below1"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.elevators.below2"), Colors.text());
        // Third and last paragraph, so the gap of 4 separates it from the villagers heading.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.elevators.below3"), Colors.text(), 4);
        ScaledLabel elevatorsVillagers = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.elevators.villagers"), Colors.heading(), true, false, false);
        addWidget(elevatorsVillagers, new Fragment(elevatorsVillagers));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.elevators.villagers1"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.elevators.villagers2"), Colors.text());
        // Last paragraph of the page; it still takes the gap of 4, like every other section end.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.elevators.villagers3"), Colors.text(), 4);

        // Set last, once every widget is added.
        loaded = true;
    }

    /**
     * Sends the same packet, with a null payload, as the other wiki pages do on close.
     */
    @Override
    public void closeAction() {
        // Back to the wiki's list of pages.
        ModNetwork.sendToServer(new ScreenServerboundPacket(814, layout, null));
    }
}
