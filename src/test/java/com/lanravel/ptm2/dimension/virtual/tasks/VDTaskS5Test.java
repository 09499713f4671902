/*
 * Starts one host in a temporary run folder and stores a company, a bus line with an empty number
 * and a car line. It then runs one VDTaskS5 pass and checks the operational data that pass
 * rebuilt. The task is submitted to its own single-thread executor, and its result shows up only
 * after the next host tick, so the test waits on the future before ticking. The class's tests
 * share the host, which is started once and stopped after all of them.
 */
package com.lanravel.ptm2.dimension.virtual.tasks;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDOperationalData;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.engine.data.OperationalSeverity;
import com.lanravel.ptm2.engine.util.Translation;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import net.minecraft.class_1937;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;
import standin.host.HostLauncher;

/**
 * The virtual dimension's five-second task rebuilds the companies' operational errors and warnings
 * on the server thread.
 */
class VDTaskS5Test {
    @TempDir
    static Path runDir;
    static Host host;

    @BeforeAll
    static void start() throws Exception {
        host = HostLauncher.start("--tick-ms", "0", "--run-dir", runDir.toString());
        // One tick is run after start, before any test reads host.world().
        host.tick(1);
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    @Test
    void taskListsALineWithoutRoutesOrNumberAndDropsALineOfNoTransportType() throws Exception {
        class_1937 level = host.world();
        // The company ID is reserved just before its record is added, so the stored company takes
        // this ID; each line below is stored in the same order, ID first.
        int company = VDStorageHandler.nextID(level, VDMemoryIDs.TRANSPORT_COMPANY);
        VDStorageHandler.add(level, "VD-15[n=Metro,b=0.0]");
        VDTransportLine bus = new VDTransportLine(level, company, VehicleTypes.BUS.getID());
        // An empty number should give the line_no_number warning, and since no route is stored for
        // the line, it should also give the line_no_routes error.
        bus.number = "";
        int busID = VDStorageHandler.nextID(level, VDMemoryIDs.TRANSPORT_LINE);
        VDStorageHandler.add(level, bus.toString());
        int carID = VDStorageHandler.nextID(level, VDMemoryIDs.TRANSPORT_LINE);
        // The CAR line is the case the test expects the task to remove, which the null lookup at
        // the end checks.
        VDStorageHandler.add(level, new VDTransportLine(level, company, VehicleTypes.CAR.getID()).toString());

        // The task runs on its executor and hands the rebuild to the server's next tick.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        // get() blocks until the task has run once on the executor thread, so the tick below finds
        // the rebuild the task handed over.
        executor.submit(new VDTaskS5(level, executor)).get();
        // The executor is shut down right after the single run, so no thread is left behind after
        // the test.
        executor.shutdownNow();
        host.tick(1);

        // Each expected message starts with the line's full display name and ": ", so the expected
        // texts are built the same way.
        String name = bus.getFullDisplayName(level, busID) + ": ";
        List<VDOperationalData> entries = VDStorageHandler.getAll(level, VDMemoryIDs.OPERATIONAL_DATA).values().stream()
                .map(VDOperationalData::new).toList();
        assertTrue(entries.contains(new VDOperationalData(company, OperationalSeverity.ERROR, name + Translation.get("ptm2.error.line_no_routes"))), entries.toString());
        assertTrue(entries.contains(new VDOperationalData(company, OperationalSeverity.WARNING, name + Translation.get("ptm2.warning.line_no_number"))), entries.toString());
        // Only one company is stored in this host, so no entry may name another.
        assertTrue(entries.stream().allMatch(entry -> entry.companyId == company));
        assertNull(VDStorageHandler.get(level, carID, VDMemoryIDs.TRANSPORT_LINE));
    }
}
