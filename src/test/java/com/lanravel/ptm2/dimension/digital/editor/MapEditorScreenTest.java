/*
 * Drives the computer's map editor through the client. A server packet opens it, and clicks on its
 * widgets go through the screen's own mouse handlers. The button shown when no map exists switches
 * mapping on and waits for a surface region file. Opening the editor again then loads that map. In
 * edit mode a drag after the add button stores one intersection zone in the virtual dimension,
 * which the test reads back by its id and bounds.
 */
package com.lanravel.ptm2.dimension.digital.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.client.map.engine.MapFileHandler;
import com.lanravel.ptm2.client.map.engine.MapLayerType;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.panels.IntersectionZonePanel;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDIntersection;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.LayoutType;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.nio.file.Path;
import java.util.Map;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_339;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;
import standin.host.HostLauncher;

/**
 * The computer's map editor: with no map yet it offers to record one; with a map, a zone drawn on
 * it in edit mode is stored in the virtual dimension.
 */
class MapEditorScreenTest {

    /**
     * Presses mouse button 0 at the middle of the widget on the client's open screen, then ticks
     * once so the click's effects reach the server.
     */
    private static void click(Host host, class_339 widget) {
        host.client().field_1755.method_25402(widget.method_46426() + widget.method_25368() / 2.0, widget.method_46427() + widget.method_25364() / 2.0, 0);
        host.tick();
    }

    @Test
    void recordsAMapThenStoresAZoneDrawnOnIt(@TempDir Path runDir) throws Exception {
        Host host = HostLauncher.start("--tick-ms", "0", "--run-dir", runDir.toString());
        try {
            host.tick(2);
            for (int x = -20; x < 20; x++)
                for (int z = -20; z < 20; z++)
                    host.world().method_8652(new class_2338(x, 0, z), class_2246.field_10340.method_9564(), 3);
            host.tick(1);

            // No map yet: the editor shows only the button that records one.
            ModNetwork.sendToServer(new ScreenServerboundPacket(804, LayoutType.COMPUTER, ""));
            host.tick(2);
            MapEditorScreen editor = assertInstanceOf(MapEditorScreen.class, host.client().field_1755);
            assertFalse(editor.loaded);
            click(host, editor.BFixMapping);
            assertTrue(PTM.PLAYER_DATA.get(host.player()).ALLOW_MAPPING, "recording a map switches mapping on");
            // Polls every 50 ms for up to 10 seconds and does not fail on a timeout; the loaded
            // assertion below does.
            long until = System.currentTimeMillis() + 10_000;
            while (!MapFileHandler.hasLocalMapFiles(MapLayerType.SURFACE, host.clientWorld()) && System.currentTimeMillis() < until)
                Thread.sleep(50);

            ModNetwork.sendToServer(new ScreenServerboundPacket(804, LayoutType.COMPUTER, ""));
            host.tick(2);
            editor = assertInstanceOf(MapEditorScreen.class, host.client().field_1755);
            assertTrue(editor.loaded);
            host.tick(1);

            // Edit mode, the add button, then a drag round the middle of the map, where the
            // player stands.
            click(host, editor.BEditMode);
            assertTrue(editor.BEditMode.getValue());
            // The add button has no field, so it is found by its position at (118, 2) among the
            // screen's widgets.
            class_339 add = (class_339) editor.method_25396().stream()
                    .filter(c -> c instanceof class_339 w && w.method_46426() == 118 && w.method_46427() == 2).findFirst().orElseThrow();
            click(host, add);
            assertTrue(editor.addnew);
            double midX = editor.scrWidth / 2.0, midY = editor.field_22790 / 2.0;
            // Press, a drag of 40 by 20 pixels, then release, which is the order the editor needs
            // to turn a drag into a zone.
            editor.method_25402(midX - 20, midY - 10, 0);
            editor.method_25403(midX + 20, midY + 10, 0, 40, 20);
            editor.method_25406(midX + 20, midY + 10, 0);
            assertFalse(editor.addnew, "one zone per press of the add button");
            host.tick(2);

            Map<Integer, String> zones = VDStorageHandler.getAll(host.world(), VDMemoryIDs.INTERSECTION);
            assertEquals(1, zones.size());
            VDIntersection zone = new VDIntersection(zones.values().iterator().next());
            // 40 pixels at zoom 10 (240 pixels a region of 512 blocks) are 85 blocks.
            assertEquals(85, zone.fbX - zone.sbX, 1);
            // The 20 pixels the drag covers down the screen come to 20 * 512 / 240 ≈ 42.7 blocks,
            // taken as 43 with a tolerance of 1.
            assertEquals(43, zone.fbZ - zone.sbZ, 1);
            assertTrue(zone.sbX < 0 && zone.fbX > 0 && zone.sbZ < 0 && zone.fbZ > 0, "the zone lies round the player");
            assertTrue(zone.overground);
            // The server assigns the id, and it must be positive.
            assertTrue(zones.keySet().iterator().next() > 0, "the server gives the zone its id");

            // A click on the zone in edit mode opens its panel; a click beside it closes it.
            editor.method_25402(midX + 5, midY + 5, 0);
            host.tick(2);
            assertInstanceOf(IntersectionZonePanel.class, editor.sidePanel);
            assertTrue(editor.sidePanelOpen);
            // A point near the bottom left corner lies outside the zone.
            editor.method_25402(20, editor.field_22790 - 60, 0);
            host.tick(2);
            assertFalse(editor.sidePanelOpen);

            // A click without a drag makes no zone.
            click(host, add);
            editor.method_25402(midX, midY, 0);
            editor.method_25406(midX, midY, 0);
            host.tick(2);
            assertEquals(1, VDStorageHandler.getAll(host.world(), VDMemoryIDs.INTERSECTION).size());
        } finally {
            host.stop();
        }
    }
}
