/*
 * Writes a transport line, a route and a schedule from the client world through VDStorageHandler
 * and checks what is stored after a tick; it also calls the server-side request handlers directly
 * with bad or missing IDs. The first test follows the line ID counter: nextID is read before add,
 * the counter ends up one past the new line, and it stays there after the line is removed. The
 * second test moves the counter by adding at chosen IDs, then sends requests that must leave the
 * number of stored lines unchanged. Both tests share one company, stored at setup under the ID
 * read just before it is added.
 */
package com.lanravel.ptm2.dimension.virtual.storage.requests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDSchedule;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.bezier.utility.Pair;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1937;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;
import standin.host.HostLauncher;

/**
 * Transport lines, their routes (the stops) and schedules, written from the client through the
 * storage requests as the line screens write them, and read back from storage as they read it.
 */
class TransportLineStorageTest {
    private static final int BUS = VehicleTypes.BUS.getID();

    @TempDir
    static Path runDir;
    static Host host;
    static int companyID;

    @BeforeAll
    static void start() throws Exception {
        host = HostLauncher.start("--tick-ms", "0", "--run-dir", runDir.toString());
        host.tick(1);
        // Read before add, so this is the ID the company is stored under.
        companyID = VDStorageHandler.nextID(host.world(), VDMemoryIDs.TRANSPORT_COMPANY);
        // The 4210752 in this record is the colour a new bus line of this company is expected to
        // take, as asserted below.
        VDStorageHandler.add(host.world(), "VD-15[n=Metro,b=0.0,c1=4210752]");
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    @Test
    void lineRouteAndScheduleMadeOnTheClientAreStoredAndChanged() throws Exception {
        class_1937 client = host.clientWorld();

        // The line list's add button.
        VDTransportLine line = new VDTransportLine(client, companyID, BUS);
        // The number comes from the client's view of this company's bus lines; for the first line
        // it is "1".
        line.number = VDUtils.nextLineNumber(client, companyID, BUS);
        // The ID is read on the client before add, and the server must store the line under that
        // same ID.
        int lineID = VDStorageHandler.nextID(client, VDMemoryIDs.TRANSPORT_LINE);
        VDStorageHandler.add(client, line.toString());
        // One tick carries the client's request to the server before storage is read.
        host.tick(1);

        VDTransportLine stored = new VDTransportLine(VDStorageHandler.get(host.world(), lineID, VDMemoryIDs.TRANSPORT_LINE));
        assertEquals(companyID, stored.companyID);
        assertEquals(4210752, stored.color, "a new line takes its company's bus colour");
        assertEquals("1", stored.number);
        assertEquals(lineID + 1, VDStorageHandler.nextID(host.world(), VDMemoryIDs.TRANSPORT_LINE));

        // The line editor's fields, then a route with two stops and a schedule.
        VDStorageHandler.updateVal(client, VDMemoryIDs.TRANSPORT_LINE, lineID, 18, "Harbour Express");
        VDStorageHandler.updateVal(client, VDMemoryIDs.TRANSPORT_LINE, lineID, 2, true);
        // nextRouteLetter gives "A" for this line's first route.
        VDRoute route = new VDRoute(lineID, 7, VDUtils.nextRouteLetter(client, lineID));
        route.stops = new String[]{"3", "5"};
        int routeID = VDStorageHandler.nextID(client, VDMemoryIDs.ROUTE);
        VDStorageHandler.add(client, routeID, route.toString());
        int scheduleID = VDStorageHandler.nextID(client, VDMemoryIDs.SCHEDULE);
        VDStorageHandler.add(client, scheduleID, new VDSchedule(lineID, BUS).toString());
        // Field 4 becomes interval1 = 12, field 15 "6#" becomes activeDays3 [6], and field 18
        // "2;360&id#420&id#|" parses into one entry keyed 2 holding the pairs (360, id) and (420,
        // id).
        VDStorageHandler.updateVal(client, VDMemoryIDs.SCHEDULE, scheduleID, 4, 12);
        VDStorageHandler.updateVal(client, VDMemoryIDs.SCHEDULE, scheduleID, 15, "6#");
        VDStorageHandler.updateVal(client, VDMemoryIDs.SCHEDULE, scheduleID, 18, "2;360&" + routeID + "#420&" + routeID + "#|");
        host.tick(1);

        // Read back from the client world after the tick.
        stored = new VDTransportLine(VDStorageHandler.get(client, lineID, VDMemoryIDs.TRANSPORT_LINE));
        assertEquals("Harbour Express", stored.getDisplayName(client, lineID));
        assertTrue(stored.suspended);
        VDRoute storedRoute = new VDRoute(VDStorageHandler.get(client, routeID, VDMemoryIDs.ROUTE));
        assertEquals("A", storedRoute.letter);
        assertEquals(List.of(3, 5), VDUtils.parseStops(storedRoute.stops));
        VDSchedule schedule = new VDSchedule(VDStorageHandler.get(client, scheduleID, VDMemoryIDs.SCHEDULE));
        assertEquals(lineID, schedule.lineID);
        assertEquals(12, schedule.interval1);
        assertEquals(List.of(6), schedule.activeDays3);
        assertEquals(List.of(Pair.of(2, List.of(Pair.of(360, routeID), Pair.of(420, routeID)))), schedule.timeline);

        // Deleting the line keeps its ID used.
        VDStorageHandler.remove(client, lineID, VDMemoryIDs.TRANSPORT_LINE);
        host.tick(1);
        assertNull(VDStorageHandler.get(host.world(), lineID, VDMemoryIDs.TRANSPORT_LINE));
        assertEquals(lineID + 1, VDStorageHandler.nextID(host.world(), VDMemoryIDs.TRANSPORT_LINE));
    }

    @Test
    void requestsKeepTheCounterAheadAndChangeNothingThatIsMissing() {
        class_1937 level = host.world();
        int next = VDStorageHandler.nextID(level, VDMemoryIDs.TRANSPORT_LINE);
        String line = new VDTransportLine(level, companyID, BUS).toString();

        // Adding at next + 5 moves the counter to next + 6, one past the highest ID used.
        DataAddServerboundPacket.handle(level, next + 5, line);
        assertEquals(next + 6, VDStorageHandler.nextID(level, VDMemoryIDs.TRANSPORT_LINE));
        // next is now below the counter, so the counter stays at next + 6.
        DataAddServerboundPacket.handle(level, next, line);
        assertEquals(next + 6, VDStorageHandler.nextID(level, VDMemoryIDs.TRANSPORT_LINE), "an ID below the counter leaves it");

        // Each of the four requests below names an unknown type, ID -1 or an ID that was never
        // added, and the line count must not change.
        int lines = VDStorageHandler.count(level, VDMemoryIDs.TRANSPORT_LINE);
        DataAddServerboundPacket.handle(level, -1, "VD-999[nm=unknown]");
        DataUpdateServerboundPacket.handle(level, -1, line);
        new ValueUpdateServerboundPacket(VDMemoryIDs.TRANSPORT_LINE, next + 100, 18, "ghost").handle(level);
        DataRemoveServerboundPacket.handle(level, VDMemoryIDs.TRANSPORT_LINE, next + 100);
        assertEquals(lines, VDStorageHandler.count(level, VDMemoryIDs.TRANSPORT_LINE));
        // next + 100 is still absent after the value update, so updating a missing line does not
        // create it.
        assertFalse(VDStorageHandler.contains(level, next + 100, VDMemoryIDs.TRANSPORT_LINE));
    }
}
