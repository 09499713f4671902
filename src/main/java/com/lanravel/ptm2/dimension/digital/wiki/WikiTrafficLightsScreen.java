/*
 * Shows a single-column help page on traffic lights, built only from translated strings and with
 * no clickable widgets. The setup hook adds an accent-coloured heading, then an automatic section
 * and a custom section, each a subheading in the heading colour followed by paragraphs. It then
 * marks the screen loaded. Closing the screen sends one packet to the server.
 */
package com.lanravel.ptm2.dimension.digital.wiki;

import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.WikiTrafficLightsMenu;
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

public class WikiTrafficLightsScreen extends AdaptableScreen<WikiTrafficLightsMenu> {
    public WikiTrafficLightsScreen(WikiTrafficLightsMenu menu, class_1661 inv, class_2561 text) {
        // The title text decides the layout through OpSystemUtil, and the close packet reads it
        // back from the inherited layout field.
        super(menu, inv, OpSystemUtil.getLayout(text), text);
        columns = new ArrayList<>();
        // columns becomes a new list holding only the value 1, so the page is laid out as one
        // column entry.
        columns.add(1);
    }

    @Override
    public void method_25426() {
        super.method_25426();
        int x = 0;
        int y = 0;
        int w = 120;
        // All widgets share one origin and a 120 by 10 size, and none is offset here. Their
        // vertical sequence follows only the order of the calls below.
        int h = 10;
        ScaledLabel heading = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.traffic_lights"), Colors.accent(), true, false, false);
        addWidget(heading, new Fragment(heading));
        ScaledLabel automatic = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.traffic_lights.automatic"), Colors.heading(), true, false, false);
        addWidget(automatic, new Fragment(automatic));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic_lights.automatic.desc1"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic_lights.automatic.desc2"), Colors.text());
        // Only this paragraph passes the trailing 4, and it is the last one before the custom
        // subheading. The custom section's final paragraph ends the page and does not pass it.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic_lights.automatic.desc3"), Colors.text(), 4);
        // The custom section has eleven paragraphs, each a separate translation key added in
        // numeric order. Inserting a new one means adding a key and a call in the right position.
        ScaledLabel custom = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.traffic_lights.custom"), Colors.heading(), true, false, false);
        addWidget(custom, new Fragment(custom));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic_lights.custom.desc1"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic_lights.custom.desc2"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic_lights.custom.desc3"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic_lights.custom.desc4"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic_lights.custom.desc5"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic_lights.custom.desc6"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic_lights.custom.desc7"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic_lights.custom.desc8"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic_lights.custom.desc9"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic_lights.custom.desc10"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.traffic_lights.custom.desc11"), Colors.text());

        // loaded is set only after every widget has been added.
        loaded = true;
    }

    @Override
    public void closeAction() {
        // Closing sends code 814 with the inherited layout and null, the same packet the other
        // wiki screens here send.
        ModNetwork.sendToServer(new ScreenServerboundPacket(814, layout, null));
    }
}
