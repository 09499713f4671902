/*
 * Tests how traffic points link, on one shared server world whose floor is laid in @BeforeAll.
 * Links are read back from each point's TRAFFIC_POINT record in VDStorageHandler and parsed into
 * VDTrafficPoint connections. The connector writes from another thread, so tests wait with await,
 * which ticks and sleeps until a condition holds or 200 rounds pass. settle always waits the full
 * 200 rounds and is used to show that nothing changed. The first test turns automatic connecting
 * off through PTM.DATA and sets it back to 1 at its end, and the later tests rely on it being on.
 */
package com.lanravel.ptm2.objects.blockentities.traffic_point;

import static com.lanravel.ptm2.CityTesting.breakBlock;
import static com.lanravel.ptm2.CityTesting.floor;
import static com.lanravel.ptm2.CityTesting.placeOn;
import static com.lanravel.ptm2.CityTesting.use;
import static com.lanravel.ptm2.CityTesting.useOnClient;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.CityTesting;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModExecutors;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficPoint;
import com.lanravel.ptm2.engine.computing.Converter;

import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2350;
import net.minecraft.class_3218;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;

/**
 * Traffic points: linked by hand with the traffic point item, and linked by themselves as they are
 * placed and removed (TrafficPointsConnector, which runs off the server thread).
 */
class TrafficPointsTest {
    @TempDir
    static Path runDir;
    static Host host;
    static class_3218 world;

    @BeforeAll
    static void start() throws Exception {
        host = CityTesting.start(runDir);
        world = host.world();
        ModExecutors.shutdownVirtualExecutors();
        // Each test lays its points more than 32 blocks from the others', out of the connector's reach.
        floor(host, 0, 64, 0, 96, 32);
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    private static VDTrafficPoint point(class_2338 pos) {
        // No record at this position gives null without parsing.
        String data = VDStorageHandler.get(world, pos, VDMemoryIDs.TRAFFIC_POINT);
        return data == null ? null : new VDTrafficPoint(data);
    }

    private static List<class_243> links(class_2338 pos) {
        // Dereferences the point without a check, so it is only used where a point is expected to
        // exist.
        return point(pos).connections;
    }

    /**
     * Gives the connector time to do what it would: 200 ticks.
     */
    private static void settle() throws InterruptedException {
        // The condition never holds, so every one of the 200 rounds runs.
        await(() -> false);
    }

    /**
     * Ticks until the condition holds, for at most 200 ticks; the connector runs on its own thread
     * and its writes reach the server's next tick.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of a tick plus a 5 ms sleep, which is at least a second of sleeping
        // when the condition never holds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            host.tick();
            Thread.sleep(5);
        }
        // The condition is checked once more after the loop, so a write picked up on the last tick
        // still counts.
        return condition.getAsBoolean();
    }

    private static class_2338 place(class_2338 pos, float yaw) {
        // The point is placed on the block below pos, so pos is the point's own position.
        placeOn(host, ModBlocks.TRAFFIC_POINT.get(), pos.method_10074(), yaw);
        return pos;
    }

    @Test
    void trafficPointItemLinksTheFirstPointClickedToTheSecond() throws Exception {
        // 0 turns automatic linking off for this test only; it is set back to 1 at the end.
        PTM.DATA.get(world).TRAFFIC_POINTS_CONNECTING = 0;
        class_2338 a = place(new class_2338(2, 65, 2), 0);
        class_2338 b = place(new class_2338(2, 65, 9), 0);
        host.tick(2);
        assertTrue(links(a).isEmpty(), "no links by themselves while connecting is off");

        // useOnClient goes through the client, and the tick lets the server take the first point
        // as the start of building.
        useOnClient(host, ModItems.TRAFFIC_POINT.get(), a, class_2350.field_11036, 0);
        host.tick();
        assertTrue(TrafficPointConnections.isBuilding(host.player()));
        useOnClient(host, ModItems.TRAFFIC_POINT.get(), b, class_2350.field_11036, 0);
        // Only a gains a link, pointing to b; the link runs one way.
        assertTrue(await(() -> !links(a).isEmpty()));
        assertEquals(List.of(Converter.toVec(b)), links(a));
        assertTrue(links(b).isEmpty());
        assertFalse(TrafficPointConnections.isBuilding(host.player()), "a link made ends the building");

        // Clicking a point twice links nothing and keeps the start; sneaking clears it.
        useOnClient(host, ModItems.TRAFFIC_POINT.get(), b, class_2350.field_11036, 0);
        useOnClient(host, ModItems.TRAFFIC_POINT.get(), b, class_2350.field_11036, 0);
        host.tick(2);
        assertTrue(links(b).isEmpty());
        assertTrue(TrafficPointConnections.isBuilding(host.player()));
        // Sneaking is set on both the client and the server player so the use counts as sneaking
        // on either side, and it is reset afterwards.
        host.clientPlayer().method_5660(true);
        host.player().method_5660(true);
        useOnClient(host, ModItems.TRAFFIC_POINT.get(), b, class_2350.field_11036, 0);
        host.tick(2);
        host.clientPlayer().method_5660(false);
        host.player().method_5660(false);
        assertFalse(TrafficPointConnections.isBuilding(host.player()));
        PTM.DATA.get(world).TRAFFIC_POINTS_CONNECTING = 1;
    }

    @Test
    void placedPointsLinkAlongTheirWayAndRemovedOnesAreBridged() throws Exception {
        // The two points are 12 blocks apart on the same yaw, well inside the connector's 32-block
        // reach.
        class_2338 a = place(new class_2338(50, 65, 2), 0);
        class_2338 c = place(new class_2338(50, 65, 14), 0);
        assertTrue(await(() -> links(a).contains(Converter.toVec(c))), "a point ahead on the way is linked");

        // A point put between them splits the link in two.
        class_2338 b = place(new class_2338(50, 65, 8), 0);
        assertTrue(await(() -> links(a).contains(Converter.toVec(b)) && links(b).contains(Converter.toVec(c))));
        // a now lists only b, so the old direct link to c was replaced and not kept beside the new
        // one.
        assertEquals(List.of(Converter.toVec(b)), links(a));

        // Taken away, the gap is bridged again.
        assertTrue(breakBlock(host, b));
        // The record goes away with the block at once; the new link across the gap comes later
        // from the connector.
        assertNull(point(b));
        assertTrue(await(() -> links(a).contains(Converter.toVec(c))));
        assertEquals(List.of(Converter.toVec(c)), links(a));

        // A point of the opposite way, or a transport point, joins neither.
        class_2338 back = place(new class_2338(50, 65, 20), 180);
        // The transport point's block is placed at y 64 so that, like the traffic points, it
        // stands at y 65.
        placeOn(host, ModBlocks.TRANSPORT_POINT.get(), new class_2338(50, 64, 26), 0);
        // settle waits the full 200 rounds because this check is that no link appears.
        settle();
        assertEquals(List.of(), links(c));
        assertEquals(List.of(), links(back));
    }

    @Test
    void aPointOnAMarkingGoesWithTheMarking() throws Exception {
        class_2338 behind = place(new class_2338(90, 65, 1), 0);
        class_2338 onMarking = new class_2338(90, 65, 4);
        placeOn(host, ModBlocks.CENTER_LINE_MARKING.get(), onMarking.method_10074(), 0);
        // The traffic point item is used on the marking's position instead of placing a point
        // block there.
        use(host, ModItems.TRAFFIC_POINT.get(), onMarking, class_2350.field_11036, 0);
        assertEquals(ModBlocks.CENTER_LINE_MARKING.get(), world.method_8320(onMarking).method_26204(), "the marking carries the point");
        // The block is still the marking, yet a point record exists at its position.
        assertTrue(point(onMarking) != null);
        class_2338 ahead = place(new class_2338(90, 65, 10), 0);
        // The connector must link behind to the marked point and that point to ahead, 3 and then 6
        // blocks along the way.
        assertTrue(await(() -> links(behind).contains(Converter.toVec(onMarking)) && links(onMarking).contains(Converter.toVec(ahead))));

        // Broken by hand, the marking takes its point along, and the way goes round the gap.
        host.player().method_6122(class_1268.field_5808, class_1799.field_8037);
        assertTrue(breakBlock(host, onMarking));
        assertTrue(world.method_8320(onMarking).method_26215());
        // Breaking the marking removes the point's record as well, and the connector then links
        // across the gap.
        assertNull(point(onMarking));
        assertTrue(await(() -> links(behind).contains(Converter.toVec(ahead))));
        assertFalse(links(behind).contains(Converter.toVec(onMarking)));
    }
}
