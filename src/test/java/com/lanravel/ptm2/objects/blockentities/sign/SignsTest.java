/*
 * Drives sign blocks through one host that is started once for the class and shared by every test.
 * Each test places a sign with putOnWall, answers its screen with click or typed characters, and
 * ticks so the server applies the result. It then reads up to three places: the server block
 * entity's display, the client world's copy of it, and the record fetched from VDStorageHandler.
 * Because the world is shared, each test uses its own coordinates, and closeScreen runs after
 * every test so that a leftover screen cannot take the next test's input. speedRecord and
 * speedShown return null instead of throwing, so tests can check that a sign was removed as well
 * as that it exists.
 */
package com.lanravel.ptm2.objects.blockentities.sign;

import static com.lanravel.ptm2.CityTesting.breakBlock;
import static com.lanravel.ptm2.CityTesting.click;
import static com.lanravel.ptm2.CityTesting.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.CityTesting;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDSpeedSign;
import com.lanravel.ptm2.objects.blockentities.sign.advisory_speed_sign.AdvisorySpeedSignBlockEntityBase;
import com.lanravel.ptm2.objects.blockentities.sign.advisory_speed_sign.AdvisorySpeedSignScreen;
import com.lanravel.ptm2.objects.blockentities.sign.name_sign.NameSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.name_sign.NameSignScreen;
import com.lanravel.ptm2.objects.blockentities.sign.speed_sign.SpeedSignBlockEntityBase;
import com.lanravel.ptm2.objects.blockentities.sign.speed_sign.SpeedSignScreen;

import java.nio.file.Path;

import net.minecraft.class_1802;
import net.minecraft.class_1935;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;

/**
 * Signs as the player puts them on a wall: the screen that opens, the text it gives the sign, and
 * the sign's record in the virtual storage, which the traffic reads.
 */
class SignsTest {
    @TempDir
    static Path runDir;
    /**
     * Set in start and used by every test; tests therefore share one server, one client and one
     * world.
     */
    static Host host;
    static class_3218 world;

    @BeforeAll
    static void start() throws Exception {
        host = CityTesting.start(runDir);
        // Every helper below reads this server-side world; only the speed sign test also reads the
        // client world.
        world = host.world();
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    @AfterEach
    void closeScreen() throws Exception {
        // Only a screen a test left open is closed, and one tick lets the close take effect;
        // otherwise the next test's check on the current screen would find the old one.
        if (host.client().field_1755 != null) {
            host.client().field_1755.method_25419();
            host.tick(1);
        }
    }

    /**
     * Puts the sign on the north face of a new wall block at wall, looking at yaw.
     */
    private static class_2338 putOnWall(class_1935 sign, class_2338 wall, float yaw) throws Exception {
        // The wall is written straight into the world before the sign is used against it, and one
        // tick after the use lets the sign be placed and its screen open.
        world.method_8501(wall, class_2246.field_10340.method_9564());
        use(host, sign, wall, class_2350.field_11043, yaw);
        host.tick(1);
        // This neighbour is where a straight-on sign ends up; a diagonal yaw can move the sign
        // further, as the diagonal test shows.
        return wall.method_10095();
    }

    private static VDSpeedSign speedRecord(class_2338 pos) {
        // A null string means no record at this position, and null is returned without parsing.
        String data = VDStorageHandler.get(world, pos, VDMemoryIDs.SPEED_SIGN);
        return data == null ? null : new VDSpeedSign(data);
    }

    private static String speedShown(class_2338 pos) {
        // Null both when there is no block entity and when there is one of another kind, so a
        // removed or replaced sign reads as null.
        return world.method_8321(pos) instanceof SpeedSignBlockEntityBase be ? be.display : null;
    }

    private static class_2248 block(class_2338 pos) {
        return world.method_8320(pos).method_26204();
    }

    @Test
    void speedSignScreenSetsTheSpeedOnBothSidesAndInTheRecord() throws Exception {
        class_2338 sign = putOnWall(ModBlocks.SPEED_SIGN.get(), new class_2338(2, 66, 3), 0);
        assertEquals(ModBlocks.SPEED_SIGN.get(), block(sign));
        assertInstanceOf(SpeedSignScreen.class, host.client().field_1755, "placing it opens its screen");

        // The screen's button labelled 50 is pressed; two ticks let the choice reach the server
        // and the update come back to the client.
        click(host, "50");
        host.tick(2);
        assertNull(host.client().field_1755);
        assertEquals("50", speedShown(sign));
        // The client world must show the same text, which proves the display was sent back and not
        // only set on the server.
        assertEquals("50", ((SpeedSignBlockEntityBase) host.clientWorld().method_8321(sign)).display);
        VDSpeedSign record = speedRecord(sign);
        // The record keeps the speed as a number, while the block entity keeps it as text; with
        // yaw 0 its rot8 is expected to be 0.
        assertEquals(50, record.speed);
        assertFalse(record.end);
        assertEquals(0, record.rot8);

        // Without its wall the sign falls, and the traffic forgets it.
        assertTrue(breakBlock(host, sign.method_10072()));
        // The sign's own position must be empty once the wall below it is broken, and the record
        // must go with it.
        assertTrue(world.method_8320(sign).method_26215());
        assertNull(speedRecord(sign));
    }

    @Test
    void diagonalSpeedSignsMovedOntoTheWallAreSetByTheirScreen() throws Exception {
        // Facing diagonally with the wall at z+1, the sign moves one block east, onto the wall.
        class_2338 placed = putOnWall(ModBlocks.SPEED_SIGN.get(), new class_2338(6, 66, 3), 45);
        // The diagonal placement leaves the returned position empty and puts the sign in the
        // neighbour, so all later reads use moved.
        class_2338 moved = placed.method_10078();
        assertTrue(world.method_8320(placed).method_26215());
        assertEquals(ModBlocks.SPEED_SIGN.get(), block(moved));
        click(host, "30");
        host.tick(2);
        assertEquals("30", speedShown(moved));
        assertEquals(30, speedRecord(moved).speed);

        // The advisory sign moves the same way, so its screen and record are read one block over
        // from the returned position.
        class_2338 advisory = putOnWall(ModBlocks.ADVISORY_SPEED_SIGN.get(), new class_2338(10, 66, 3), 45).method_10078();
        assertInstanceOf(AdvisorySpeedSignScreen.class, host.client().field_1755);
        click(host, "30");
        host.tick(2);
        // The cast fails with a ClassCastException rather than an assertion if another block
        // entity stands there.
        assertEquals("30", ((AdvisorySpeedSignBlockEntityBase) world.method_8321(advisory)).display);
        assertEquals(30, speedRecord(advisory).speed);
    }

    @Test
    void swappedSpeedSignsKeepTheirSpeedForTheTraffic() throws Exception {
        class_2338 sign = putOnWall(ModBlocks.SPEED_SIGN.get(), new class_2338(14, 66, 3), 0);
        click(host, "70");
        host.tick(2);

        // The wrench turns it into the end sign and back, yellow paint into the temporary sign.
        use(host, ModItems.TECHNICAL_WRENCH.get(), sign, class_2350.field_11043, 0);
        // The end variant keeps the record but marks it as an end.
        assertEquals(ModBlocks.SPEED_END_SIGN.get(), block(sign));
        assertTrue(speedRecord(sign).end);
        use(host, ModItems.TECHNICAL_WRENCH.get(), sign, class_2350.field_11043, 0);
        // After two wrench uses the normal sign is back with speed 70 in both the display and the
        // record, so the swap must carry the data across.
        assertEquals(ModBlocks.SPEED_SIGN.get(), block(sign));
        assertEquals("70", speedShown(sign));
        assertEquals(70, speedRecord(sign).speed);
        assertFalse(speedRecord(sign).end);

        use(host, class_1802.field_8192, sign, class_2350.field_11043, 0);
        // The paint changes the block but keeps both the shown text and the recorded speed.
        assertEquals(ModBlocks.SPEED_TEMPORARY_SIGN.get(), block(sign));
        assertEquals("70", speedShown(sign));
        assertEquals(70, speedRecord(sign).speed);
    }

    @Test
    void brokenSignsLeaveNoRecordBehind() throws Exception {
        // x grows by 2 for each kind, so the five signs sit at x 2, 4, 6, 8 and 10 on row z 9.
        int x = 2;
        for (class_2248 kind : new class_2248[]{ModBlocks.SPEED_SIGN.get(), ModBlocks.SPEED_END_SIGN.get(),
                ModBlocks.SPEED_TEMPORARY_SIGN.get(), ModBlocks.CITY_IN_SIGN.get(), ModBlocks.STOP_SIGN.get()}) {
            // A temporary sign is never placed directly; the loop places a speed sign and paints
            // it.
            boolean temporary = kind == ModBlocks.SPEED_TEMPORARY_SIGN.get();
            class_2338 sign = putOnWall(temporary ? ModBlocks.SPEED_SIGN.get() : kind, new class_2338(x, 66, 9), 0);
            x += 2;
            // Called inside the loop because the @AfterEach run only comes after the whole test;
            // for kinds that open no screen it does nothing.
            closeScreen();
            // Temporary signs are made with yellow paint.
            if (temporary) use(host, class_1802.field_8192, sign, class_2350.field_11043, 0);
            assertEquals(kind, block(sign));
            // Each kind must first have a record of one type or the other, so the nulls checked
            // after breaking prove removal and not that a record never existed.
            assertTrue(speedRecord(sign) != null || VDStorageHandler.get(world, sign, VDMemoryIDs.TRAFFIC_SIGN) != null);
            // Here the sign itself is broken, whereas the first test breaks its wall.
            assertTrue(breakBlock(host, sign));
            assertNull(speedRecord(sign), kind + " left its speed record");
            assertNull(VDStorageHandler.get(world, sign, VDMemoryIDs.TRAFFIC_SIGN), kind + " left its sign record");
        }
    }

    @Test
    void nameSignScreenNamesTheSign() throws Exception {
        class_2338 sign = putOnWall(ModBlocks.BLUE_NAME_SIGN.get(), new class_2338(2, 66, 13), 0);
        NameSignScreen screen = assertInstanceOf(NameSignScreen.class, host.client().field_1755);
        // The typed name has a space at each end, and the block entity is expected to hold it
        // trimmed on a single row.
        for (char c : " Main Street ".toCharArray()) screen.method_25400(c, 0);
        // The key event after the characters ends the entry; the two ticks let the name reach the
        // server before the screen is checked as closed.
        screen.method_25404(257, 0, 0);
        host.tick(2);
        assertNull(host.client().field_1755);
        NameSignBlockEntity be = (NameSignBlockEntity) world.method_8321(sign);
        assertEquals("Main Street", be.display1);
        assertEquals(1, be.rows);
    }
}
