package com.lanravel.ptm2.dimension.digital.wiki;

import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.WikiCitySoundsMenu;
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
 * Wiki page on setting up the ambient city sounds. Every widget starts at x = y = 0, 120 wide and
 * 10 high, so the order of the calls lays the page out.
 */
public class WikiCitySoundsScreen extends AdaptableScreen<WikiCitySoundsMenu> {
    public WikiCitySoundsScreen(WikiCitySoundsMenu menu, class_1661 inv, class_2561 text) {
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
        ScaledLabel heading = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.city_sounds"), Colors.accent(), true, false, false);
        addWidget(heading, new Fragment(heading));
        ScaledLabel citySoundsSetup = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.city_sounds.setup"), Colors.heading(), true, false, false);
        addWidget(citySoundsSetup, new Fragment(citySoundsSetup));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.city_sounds.setup1"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.city_sounds.setup2"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.city_sounds.setup3"), Colors.text(), 4);
        ScaledLabel citySoundsNoSound = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.city_sounds.no_sound"), Colors.heading(), true, false, false);
        addWidget(citySoundsNoSound, new Fragment(citySoundsNoSound));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.city_sounds.no_sound1"), Colors.text(), 4);
        // The links open the screens the page speaks of, in the same layout.
        LinkedLabel link1 = new LinkedLabel(x, y, w, h, Translation.get("ptm2.desktop.settings"), Colors.text(), Colors.accent(), true, false, false, e -> ModNetwork.sendToServer(new ScreenServerboundPacket(632, layout, "")));
        addWidget(link1, new Fragment(link1).spaceAfter(4));

        // Set last, once every widget is added.
        loaded = true;
    }

    @Override
    public void closeAction() {
        // Back to the wiki's list of pages.
        ModNetwork.sendToServer(new ScreenServerboundPacket(814, layout, null));
    }
}
