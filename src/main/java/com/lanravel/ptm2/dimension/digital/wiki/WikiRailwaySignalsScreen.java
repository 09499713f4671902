/*
 * Builds the railway signals wiki page from translated labels in call order: a title with a
 * category paragraph, a usage heading, and then one headed section per signal type, each listing
 * what its lights mean. The constructor derives the layout from the title text and sets a
 * one-entry columns list. The init override runs the base setup, adds every widget and sets loaded
 * last. Closing sends a ScreenServerboundPacket with the inherited layout to the server.
 */
package com.lanravel.ptm2.dimension.digital.wiki;

import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.WikiRailwaySignalsMenu;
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
 * Wiki page on the railway signals: what each semaphore's colours tell the driver. Every widget
 * starts at x = y = 0, 120 wide and 10 high, so the order of the calls lays the page out.
 */
public class WikiRailwaySignalsScreen extends AdaptableScreen<WikiRailwaySignalsMenu> {
    public WikiRailwaySignalsScreen(WikiRailwaySignalsMenu menu, class_1661 inv, class_2561 text) {
        super(menu, inv, OpSystemUtil.getLayout(text), text);
        // columns holds only the value 1, set before the init override adds any widget.
        columns = new ArrayList<>();
        columns.add(1);
    }

    @Override
    public void method_25426() {
        // The base class runs first so its setup precedes every widget below.
        super.method_25426();
        int x = 0;
        int y = 0;
        int w = 120;
        int h = 10;
        ScaledLabel heading = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.railway_signals"), Colors.accent(), true, false, false);
        addWidget(heading, new Fragment(heading));
        // The category paragraph has no heading of its own and, as the last paragraph before a
        // heading, carries the 4.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.category"), Colors.text(), 4);
        // The usage heading is followed directly by the standard_two heading, with no paragraph
        // between, so two heading-coloured labels stack here.
        ScaledLabel railwaySignalsUsage = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.usage"), Colors.heading(), true, false, false);
        addWidget(railwaySignalsUsage, new Fragment(railwaySignalsUsage));
        ScaledLabel railwaySignalsStandardTwo = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.standard_two"), Colors.heading(), true, false, false);
        addWidget(railwaySignalsStandardTwo, new Fragment(railwaySignalsStandardTwo));
        // Under each signal heading the paragraph keys end in a light colour, red, green, yellow,
        // blue or white, except in the full section, which uses main and double_yellow.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.standard_two.red"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.standard_two.green"), Colors.text(), 4);
        // Caution, automated, junction and barrier each have two paragraphs, like standard_two,
        // with the second taking the 4.
        ScaledLabel railwaySignalsCaution = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.caution"), Colors.heading(), true, false, false);
        addWidget(railwaySignalsCaution, new Fragment(railwaySignalsCaution));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.caution.yellow"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.caution.green"), Colors.text(), 4);
        // Automated and junction are the only sections with a blue paragraph.
        ScaledLabel railwaySignalsAutomated = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.automated"), Colors.heading(), true, false, false);
        addWidget(railwaySignalsAutomated, new Fragment(railwaySignalsAutomated));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.automated.blue"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.automated.red"), Colors.text(), 4);
        ScaledLabel railwaySignalsJunction = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.junction"), Colors.heading(), true, false, false);
        addWidget(railwaySignalsJunction, new Fragment(railwaySignalsJunction));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.junction.blue"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.junction.white"), Colors.text(), 4);
        ScaledLabel railwaySignalsBarrier = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.barrier"), Colors.heading(), true, false, false);
        addWidget(railwaySignalsBarrier, new Fragment(railwaySignalsBarrier));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.barrier.red"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.barrier.white"), Colors.text(), 4);
        // Standard_three and regular are the only signal sections with three paragraphs.
        ScaledLabel railwaySignalsStandardThree = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.standard_three"), Colors.heading(), true, false, false);
        addWidget(railwaySignalsStandardThree, new Fragment(railwaySignalsStandardThree));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.standard_three.red"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.standard_three.green"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.standard_three.white"), Colors.text(), 4);
        ScaledLabel railwaySignalsRegular = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.regular"), Colors.heading(), true, false, false);
        addWidget(railwaySignalsRegular, new Fragment(railwaySignalsRegular));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.regular.green"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.regular.yellow"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.regular.red"), Colors.text(), 4);
        // The full section is the last on the page; double_yellow is its second paragraph and the
        // final widget.
        ScaledLabel railwaySignalsFull = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.full"), Colors.heading(), true, false, false);
        addWidget(railwaySignalsFull, new Fragment(railwaySignalsFull));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.full.main"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.railway_signals.full.double_yellow"), Colors.text(), 4);

        // Set last, once every widget is added.
        loaded = true;
    }

    /**
     * Closing does no local clean-up; it only sends a ScreenServerboundPacket built from 814, the
     * inherited layout and null.
     */
    @Override
    public void closeAction() {
        // Back to the wiki's list of pages.
        ModNetwork.sendToServer(new ScreenServerboundPacket(814, layout, null));
    }
}
