/*
 * Builds the pedestrians wiki page from translated labels in call order: a title, then three
 * headed sections, sidewalks, capabilities and issues. The paragraphs of all three sections come
 * from one numbered series of keys. The constructor derives the layout from the title text and
 * sets a one-entry columns list. The init override runs the base setup, adds the widgets and sets
 * loaded last, and closing sends a ScreenServerboundPacket with the inherited layout to the
 * server.
 */
package com.lanravel.ptm2.dimension.digital.wiki;

import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.WikiPedestriansMenu;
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
 * Wiki page on pedestrians: the sidewalks they need, what they can do, and why they may not spawn.
 * Every widget starts at x = y = 0, 120 wide and 10 high, so the order of the calls lays the page
 * out.
 */
public class WikiPedestriansScreen extends AdaptableScreen<WikiPedestriansMenu> {
    public WikiPedestriansScreen(WikiPedestriansMenu menu, class_1661 inv, class_2561 text) {
        super(menu, inv, OpSystemUtil.getLayout(text), text);
        // columns is replaced rather than appended to, and holds only the value 1.
        columns = new ArrayList<>();
        columns.add(1);
    }

    @Override
    public void method_25426() {
        // Base setup runs before any widget is added.
        super.method_25426();
        int x = 0;
        int y = 0;
        int w = 120;
        int h = 10;
        ScaledLabel heading = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.pedestrians"), Colors.accent(), true, false, false);
        addWidget(heading, new Fragment(heading));
        // The sidewalks heading follows the title directly, with no paragraph between them.
        ScaledLabel pedestriansSidewalks = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.sidewalks"), Colors.heading(), true, false, false);
        addWidget(pedestriansSidewalks, new Fragment(pedestriansSidewalks));
        // The desc keys are numbered 1 to 26 without restarting at headings: 1 to 8 sit under
        // sidewalks, 9 to 20 under capabilities and 21 to 26 under issues.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc1"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc2"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc3"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc4"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc5"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc6"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc7"), Colors.text());
        // desc8 takes the 4 as the last paragraph before the capabilities heading.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc8"), Colors.text(), 4);
        // Capabilities is the longest section, with twelve paragraphs, desc9 to desc20.
        ScaledLabel pedestriansCapabilities = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.capabilities"), Colors.heading(), true, false, false);
        addWidget(pedestriansCapabilities, new Fragment(pedestriansCapabilities));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc9"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc10"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc11"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc12"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc13"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc14"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc15"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc16"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc17"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc18"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc19"), Colors.text());
        // desc20 closes the capabilities section with the 4.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc20"), Colors.text(), 4);
        // The issues heading reuses ptm2.wiki.issues, the same key the minimap page uses.
        ScaledLabel issues = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.issues"), Colors.heading(), true, false, false);
        addWidget(issues, new Fragment(issues));
        // Six issue paragraphs follow, desc21 to desc26.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc21"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc22"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc23"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc24"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc25"), Colors.text());
        // desc26 is the last widget on the page and the only one in this section with the 4.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.pedestrians.desc26"), Colors.text(), 4);

        // Set last, once every widget is added.
        loaded = true;
    }

    /**
     * Closing does no local clean-up; it sends a ScreenServerboundPacket built from 814, the
     * inherited layout and null.
     */
    @Override
    public void closeAction() {
        // Back to the wiki's list of pages.
        ModNetwork.sendToServer(new ScreenServerboundPacket(814, layout, null));
    }
}
