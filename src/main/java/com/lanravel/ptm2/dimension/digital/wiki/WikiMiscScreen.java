/*
 * Builds the misc wiki page as a title, headed and unheaded paragraphs, and a transport factory
 * section; on close it sends a ScreenServerboundPacket with the inherited layout to the server.
 */
package com.lanravel.ptm2.dimension.digital.wiki;

import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.WikiMiscMenu;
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
 * Wiki page on money, tickets, fuel and the transport factory. Every widget starts at x = y = 0,
 * 120 wide and 10 high, so the order of the calls lays the page out.
 */
public class WikiMiscScreen extends AdaptableScreen<WikiMiscMenu> {
    public WikiMiscScreen(WikiMiscMenu menu, class_1661 inv, class_2561 text) {
        super(menu, inv, OpSystemUtil.getLayout(text), text);
        // columns is set to a list holding only 1 here, before the init override adds any widget.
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
        ScaledLabel heading = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.misc"), Colors.accent(), true, false, false);
        addWidget(heading, new Fragment(heading));
        // Money has no heading of its own: its single paragraph follows the page title and already
        // carries the 4.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.misc.money.desc"), Colors.text(), 4);
        ScaledLabel miscTickets = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.misc.tickets"), Colors.heading(), true, false, false);
        addWidget(miscTickets, new Fragment(miscTickets));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.misc.tickets.desc"), Colors.text(), 4);
        // Fuel and refueling also have no heading; they follow the tickets paragraph, and
        // fuel.desc is the only paragraph on this page without the 4.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.misc.fuel.desc"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.misc.refueling"), Colors.text(), 4);
        // Transport factory is the last section, with one paragraph that also ends the page.
        ScaledLabel miscTransportFactory = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.misc.transport_factory"), Colors.heading(), true, false, false);
        addWidget(miscTransportFactory, new Fragment(miscTransportFactory));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.misc.transport_factory.desc"), Colors.text(), 4);

        // Set last, once every widget is added.
        loaded = true;
    }

    /**
     * Closing only sends a ScreenServerboundPacket built from 814, the inherited layout and null.
     */
    @Override
    public void closeAction() {
        // Back to the wiki's list of pages.
        ModNetwork.sendToServer(new ScreenServerboundPacket(814, layout, null));
    }
}
