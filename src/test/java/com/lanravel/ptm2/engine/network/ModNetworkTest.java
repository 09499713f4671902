/*
 * One shared host carries packets between its client and its server; each test sends packets and
 * ticks once before checking the receiving side. Serverbound packets change the server player's
 * NBT or the virtual storage, and clientbound syncs write NBT values onto the client player. A
 * handler that throws must not stop the packets queued after it.
 */
package com.lanravel.ptm2.engine.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.storage.requests.BlockRemoveServerboundPacket;
import com.lanravel.ptm2.dimension.virtual.types.VDSpeedSign;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.objects.blockentities.ticket_machine.TicketMachineSlotServerboundPacket;
import com.lanravel.ptm2.packets.sync.NBTTextServerboundPacket;

import java.nio.file.Path;

import net.minecraft.class_2338;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;
import standin.host.HostLauncher;

/**
 * The mod's channel between the host's client and server: packets keep their fields on the way
 * and run their handle on the other side.
 */
class ModNetworkTest {
    @TempDir
    static Path runDir;
    static Host host;

    @BeforeAll
    static void start() throws Exception {
        host = HostLauncher.start("--tick-ms", "0", "--run-dir", runDir.toString());
        host.tick(1);
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    @Test
    void serverboundPacketsReachTheServerWithTheirFields() throws Exception {
        class_2338 pos = new class_2338(-12, 70, 33);
        // A stored speed sign gives the remove packet something to delete.
        VDStorageHandler.update(host.world(), pos, new VDSpeedSign(30, false, 0).toString());

        // The text has spaces and non-ASCII characters, so the round trip exercises the string
        // encoding.
        ModNetwork.sendToServer(new NBTTextServerboundPacket("Destination", "Hauptbahnhof – Süd"));
        ModNetwork.sendToServer(new BlockRemoveServerboundPacket(VDMemoryIDs.SPEED_SIGN, pos));
        assertEquals("", PTMEntity.getTextNBT("Destination", host.player()), "nothing arrives before the server's tick");
        host.tick(1);

        assertEquals("Hauptbahnhof – Süd", PTMEntity.getTextNBT("Destination", host.player()));
        // The text is set on the server player only; the client player's value stays empty.
        assertEquals("", PTMEntity.getTextNBT("Destination", host.clientPlayer()));
        assertNull(VDStorageHandler.get(host.world(), pos, VDMemoryIDs.SPEED_SIGN));
    }

    @Test
    void clientboundPacketsReachTheClientPlayer() throws Exception {
        ModNetwork.syncWithClient("Price", 12.5, host.player());
        ModNetwork.syncWithClient("Card", "#10", host.player());
        // Before the tick, the client reads 0 for the number that has not been set yet.
        assertEquals(0, PTMEntity.getNumberNBT("Price", host.clientPlayer()));
        host.tick(1);

        assertEquals(12.5, PTMEntity.getNumberNBT("Price", host.clientPlayer()));
        assertEquals("#10", PTMEntity.getTextNBT("Card", host.clientPlayer()));
    }

    @Test
    void aFailingHandlerLeavesTheOtherPacketsAndTheTick() throws Exception {
        // The test expects this packet, built with null, to make its handler fail, while the next
        // packet in the queue must still run.
        ModNetwork.sendToServer(new TicketMachineSlotServerboundPacket(null));
        ModNetwork.sendToServer(new NBTTextServerboundPacket("After", "handled"));
        host.tick(1);

        assertEquals("handled", PTMEntity.getTextNBT("After", host.player()));
    }
}
