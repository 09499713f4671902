/*
 * Starts a host through CityTesting with a floor, places a text marking and uses the wrench on it
 * to open RoadMarkingTextScreen. Characters are typed one by one into the focused row, a click
 * moves the focus to the second row, and key 257 saves and closes the screen. After two ticks,
 * both the server and client block entities hold the trimmed rows, and reopening the screen shows
 * them.
 */
package com.lanravel.ptm2.objects.blockentities.road_marking.text;

import static com.lanravel.ptm2.CityTesting.floor;
import static com.lanravel.ptm2.CityTesting.placeOn;
import static com.lanravel.ptm2.CityTesting.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lanravel.ptm2.CityTesting;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;

import java.nio.file.Path;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_437;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;

/**
 * The text marking: the wrench opens its screen, and the rows typed there are painted on the
 * server's marking and reach the client's.
 */
class RoadMarkingTextTest {
    @TempDir
    static Path runDir;
    static Host host;

    @BeforeAll
    static void start() throws Exception {
        host = CityTesting.start(runDir);
        floor(host, 0, 64, 0, 8, 8);
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    private static void type(class_437 screen, String text) {
        // Each char is sent as its own typed character, the way keyboard input arrives.
        for (char c : text.toCharArray()) screen.method_25400(c, 0);
    }

    @Test
    void wrenchOpensTheScreenWhoseRowsArePaintedOnTheMarking() throws Exception {
        class_2338 pos = new class_2338(3, 65, 3);
        // The marking is placed on the block below pos, so it ends up at pos.
        placeOn(host, ModBlocks.TEXT_MARKING.get(), pos.method_10074(), 0);
        host.tick(1);
        assertNull(host.client().field_1755, "placing the blank marking opens nothing");

        use(host, ModItems.TECHNICAL_WRENCH.get(), pos, class_2350.field_11036, 0);
        host.tick(1);
        RoadMarkingTextScreen screen = assertInstanceOf(RoadMarkingTextScreen.class, host.client().field_1755);
        type(screen, "  BUS ");
        // A click moves the typing to the second row.
        screen.method_25402(screen.TBRow2.method_46426() + 2, screen.TBRow2.method_46427() + 2, 0);
        type(screen, "ONLY");
        // 257 is GLFW's key code for Enter.
        screen.method_25404(257, 0, 0);
        // Two ticks let the save reach the server and its result reach the client world.
        host.tick(2);

        assertNull(host.client().field_1755, "Enter saves and closes");
        RoadMarkingTextBlockEntity server = (RoadMarkingTextBlockEntity) host.world().method_8321(pos);
        // The leading and trailing spaces of "  BUS " are removed.
        assertEquals("BUS", server.display1, "rows are trimmed");
        assertEquals("ONLY", server.display2);
        RoadMarkingTextBlockEntity client = (RoadMarkingTextBlockEntity) host.clientWorld().method_8321(pos);
        assertEquals("BUS", client.display1);
        assertEquals("ONLY", client.display2);

        // Opened again, the screen shows the painted rows.
        use(host, ModItems.TECHNICAL_WRENCH.get(), pos, class_2350.field_11036, 0);
        host.tick(1);
        screen = assertInstanceOf(RoadMarkingTextScreen.class, host.client().field_1755);
        assertEquals("BUS", screen.TBRow1.getValue());
        assertEquals("ONLY", screen.TBRow2.getValue());
        // The screen is closed so it is not left open after the test.
        screen.method_25419();
    }
}
