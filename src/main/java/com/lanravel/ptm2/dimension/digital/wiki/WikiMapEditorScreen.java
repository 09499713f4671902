/*
 * Builds the map editor wiki page out of translated labels and, on close, sends a
 * ScreenServerboundPacket to the server. The constructor hands AdaptableScreen a layout that
 * OpSystemUtil.getLayout derives from the title text, and sets columns to a list holding only 1.
 * The init override then runs the base setup, adds a title, fourteen section headings and their
 * paragraphs strictly in reading order, and sets loaded. Nothing here reacts to input or keeps
 * state of its own. Moving a section therefore means moving its heading call together with every
 * paragraph call up to the next heading.
 */
package com.lanravel.ptm2.dimension.digital.wiki;

import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.WikiMapEditorMenu;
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
 * Wiki page on the map editor: moving the map, its buttons, and what each zone is for. Every
 * widget starts at x = y = 0, 120 wide and 10 high, so the order of the calls lays the page out.
 */
public class WikiMapEditorScreen extends AdaptableScreen<WikiMapEditorMenu> {
    /**
     * The title text is used twice: once to derive the layout through OpSystemUtil.getLayout, and
     * once passed on unchanged as the last constructor argument.
     */
    public WikiMapEditorScreen(WikiMapEditorMenu menu, class_1661 inv, class_2561 text) {
        super(menu, inv, OpSystemUtil.getLayout(text), text);
        // columns is replaced outright with a fresh list rather than added to, and it is set here,
        // before the init override adds any widget.
        columns = new ArrayList<>();
        columns.add(1);
    }

    /**
     * All content is created in this override and none in the constructor, so each run builds new
     * widgets from the translation keys.
     */
    @Override
    public void method_25426() {
        // The base class runs first so its own setup comes before any widget added below.
        super.method_25426();
        // None of these four locals is ever reassigned, so changing one changes the starting
        // geometry of every label and wrapped paragraph on the page.
        int x = 0;
        int y = 0;
        int w = 120;
        int h = 10;
        // Three colour roles are used throughout: Colors.accent() for this page title only,
        // Colors.heading() for each section heading and Colors.text() for every paragraph.
        ScaledLabel heading = new ScaledLabel(x, y, w, h, Translation.get("ptm2.desktop.editor"), Colors.accent(), true, false, false);
        // Each ScaledLabel is registered together with a Fragment wrapping that same label
        // instance.
        addWidget(heading, new Fragment(heading));
        ScaledLabel mapEditorBasic = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.map_editor.basic"), Colors.heading(), true, false, false);
        addWidget(mapEditorBasic, new Fragment(mapEditorBasic));
        // Paragraphs go through addWrappedLabels with the same four geometry values instead of
        // being built as ScaledLabel objects here.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.move"), Colors.text());
        // The extra argument 4 is given only to the last paragraph before each following heading
        // and to the final paragraph of the page; every other paragraph uses the shorter overload.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.zoom"), Colors.text(), 4);
        // Three paragraphs follow this heading, the zoom_buttons, player_icon and center_icon
        // keys, and only the last of them carries the 4.
        ScaledLabel mapEditorRightButtons = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.map_editor.right_buttons"), Colors.heading(), true, false, false);
        addWidget(mapEditorRightButtons, new Fragment(mapEditorRightButtons));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.zoom_buttons"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.player_icon"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.center_icon"), Colors.text(), 4);
        // The bottom buttons section has three paragraphs; in_development is its last and so takes
        // the 4.
        ScaledLabel mapEditorBottomButtons = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.map_editor.bottom_buttons"), Colors.heading(), true, false, false);
        addWidget(mapEditorBottomButtons, new Fragment(mapEditorBottomButtons));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.layer"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.other_icons"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.in_development"), Colors.text(), 4);
        // From the zones section onward each paragraph key extends its heading's key, for example
        // zones and zones.info, whereas the first three sections use unrelated keys such as move
        // and zoom_buttons.
        ScaledLabel mapEditorZones = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.map_editor.zones"), Colors.heading(), true, false, false);
        addWidget(mapEditorZones, new Fragment(mapEditorZones));
        // Zones is the longest section, with eleven paragraphs from info through connect; only
        // connect carries the 4.
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.zones.info"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.zones.create"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.zones.option1"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.zones.option2"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.zones.edit"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.zones.save"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.zones.close"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.zones.delete"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.zones.layer"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.zones.underground"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.zones.connect"), Colors.text(), 4);
        // Intersection, station, depot, congestion, park and district each get four paragraphs,
        // with the fourth taking the 4.
        ScaledLabel mapEditorIntersection = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.map_editor.intersection"), Colors.heading(), true, false, false);
        addWidget(mapEditorIntersection, new Fragment(mapEditorIntersection));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.intersection.cover"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.intersection.use"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.intersection.traffic"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.intersection.lights"), Colors.text(), 4);
        ScaledLabel mapEditorStation = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.map_editor.station"), Colors.heading(), true, false, false);
        addWidget(mapEditorStation, new Fragment(mapEditorStation));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.station.use"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.station.transport"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.station.lines"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.station.development"), Colors.text(), 4);
        // Platform has six paragraphs, the most of any section after zones.
        ScaledLabel mapEditorPlatform = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.map_editor.platform"), Colors.heading(), true, false, false);
        addWidget(mapEditorPlatform, new Fragment(mapEditorPlatform));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.platform.inside"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.platform.single"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.platform.use"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.platform.transport"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.platform.lines"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.platform.development"), Colors.text(), 4);
        ScaledLabel mapEditorDepot = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.map_editor.depot"), Colors.heading(), true, false, false);
        addWidget(mapEditorDepot, new Fragment(mapEditorDepot));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.depot.use"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.depot.data"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.depot.lines"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.depot.development"), Colors.text(), 4);
        ScaledLabel mapEditorCongestion = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.map_editor.congestion"), Colors.heading(), true, false, false);
        addWidget(mapEditorCongestion, new Fragment(mapEditorCongestion));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.congestion.arrow"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.congestion.jams"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.congestion.data"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.congestion.development"), Colors.text(), 4);
        // Parking and emergency each have three paragraphs, each ending with its development key.
        ScaledLabel mapEditorParking = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.map_editor.parking"), Colors.heading(), true, false, false);
        addWidget(mapEditorParking, new Fragment(mapEditorParking));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.parking.data"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.parking.prevent"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.parking.development"), Colors.text(), 4);
        ScaledLabel mapEditorPark = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.map_editor.park"), Colors.heading(), true, false, false);
        addWidget(mapEditorPark, new Fragment(mapEditorPark));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.park.data"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.park.name"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.park.square"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.park.development"), Colors.text(), 4);
        ScaledLabel mapEditorEmergency = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.map_editor.emergency"), Colors.heading(), true, false, false);
        addWidget(mapEditorEmergency, new Fragment(mapEditorEmergency));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.emergency.cover"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.emergency.data"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.emergency.development"), Colors.text(), 4);
        ScaledLabel mapEditorDistrict = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.map_editor.district"), Colors.heading(), true, false, false);
        addWidget(mapEditorDistrict, new Fragment(mapEditorDistrict));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.district.use"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.district.density"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.district.lights"), Colors.text());
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.district.default"), Colors.text(), 4);
        // Restriction has a single paragraph, so that one call both closes the section with the 4
        // and is the last widget before loaded is set.
        ScaledLabel mapEditorRestriction = new ScaledLabel(x, y, w, h, Translation.get("ptm2.wiki.map_editor.restriction"), Colors.heading(), true, false, false);
        addWidget(mapEditorRestriction, new Fragment(mapEditorRestriction));
        addWrappedLabels(x, y, w, h, Translation.get("ptm2.wiki.map_editor.restriction.use"), Colors.text(), 4);

        // Set last, once every widget is added.
        loaded = true;
    }

    /**
     * Closing does no local clean-up; it only sends a ScreenServerboundPacket built from 814, the
     * inherited layout field and null.
     */
    @Override
    public void closeAction() {
        // Back to the wiki's list of pages.
        ModNetwork.sendToServer(new ScreenServerboundPacket(814, layout, null));
    }
}
