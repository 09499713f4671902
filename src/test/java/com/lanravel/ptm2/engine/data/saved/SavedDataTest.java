/*
 * Each test uses its own temporary run folder. The first test starts a host and changes level
 * data, player data, virtual-dimension storage and a payment. It stops that host, starts a second
 * one on the same folder and checks that each value came back. A third start, after the data file
 * is overwritten with broken JSON, must still read the ticket price. The second test serialises
 * the level data to JSON, edits it, and sends it with a copy of the player's prefs to the client,
 * which sees both after one tick.
 */
package com.lanravel.ptm2.engine.data.saved;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDSpeedSign;
import com.lanravel.ptm2.dimension.virtual.util.PaymentUtils;
import com.lanravel.ptm2.engine.data.saved.sync.FullMapDataClientboundPacket;
import com.lanravel.ptm2.engine.data.saved.sync.PlayerPrefsClientboundPacket;
import com.lanravel.ptm2.engine.network.ModNetwork;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;
import standin.host.HostLauncher;

/**
 * The saved data (PTM.DATA, PTM.PLAYER_DATA, PTM.VD_STORAGE) written when a host stops and read by
 * the next host started on the same run folder, and the synced data arriving on a client.
 */
class SavedDataTest {
    private static final class_2338 SIGN = new class_2338(-3, 64, 7);

    @Test
    void dataSavedOnStopIsLoadedByTheNextStart(@TempDir Path runDir) throws Exception {
        Host first = HostLauncher.start("--tick-ms", "0", "--run-dir", runDir.toString());
        first.tick(1);
        class_3218 world = first.world();
        PTM.DATA.get(world).PRC_TICKET = 42.5;
        // After reload the list must equal exactly [6], so in a fresh folder it has to start
        // empty.
        PTM.DATA.get(world).OFFICE_LAMP_SHORT_DAYS3.add(6);
        PTM.PLAYER_DATA.get(first.player()).TRANSPORT_VOLUME = 0.25;
        int company = VDStorageHandler.nextID(world, VDMemoryIDs.TRANSPORT_COMPANY);
        // The b value of this company record is read back below as the company's balance, looked
        // up by the name "Metro".
        VDStorageHandler.add(world, "VD-15[n=Metro,b=12.5]");
        String sign = new VDSpeedSign(50, false, 2).toString();
        // The sign is stored by its block position rather than by an ID.
        VDStorageHandler.update(world, SIGN, sign);
        PaymentUtils.add(first.player(), 75, "salary");
        // Stopping the host is what writes the saved data that the second host reads from the same
        // runDir.
        first.stop();

        Host second = HostLauncher.start("--tick-ms", "0", "--run-dir", runDir.toString());
        try {
            second.tick(1);
            world = second.world();
            assertEquals(42.5, PTM.DATA.get(world).PRC_TICKET);
            assertEquals(List.of(6), PTM.DATA.get(world).OFFICE_LAMP_SHORT_DAYS3);
            assertEquals(0.25, PTM.PLAYER_DATA.get(second.player()).TRANSPORT_VOLUME);
            // The ID counter is saved as well: after reload the next ID is one past the company's.
            assertEquals(company + 1, VDStorageHandler.nextID(world, VDMemoryIDs.TRANSPORT_COMPANY));
            assertEquals(12.5, PaymentUtils.getBalance(world, "Metro"));
            assertEquals(sign, VDStorageHandler.get(world, SIGN, VDMemoryIDs.SPEED_SIGN));
            assertEquals(75, PaymentUtils.getBalance(second.player()));
            // The same player joining again must not create a second worker record.
            assertEquals(1, VDStorageHandler.count(world, VDMemoryIDs.WORKER), "the returning player keeps one account");
        } finally {
            second.stop();
        }

        // A damaged file is passed over for the backup beside it.
        Files.writeString(runDir.resolve("saves/world/data/ptm2-data.json"), "{\"minecraft:overworld\": {");
        Host third = HostLauncher.start("--tick-ms", "0", "--run-dir", runDir.toString());
        try {
            assertEquals(42.5, PTM.DATA.get(third.world()).PRC_TICKET);
        } finally {
            third.stop();
        }
    }

    @Test
    void syncedDataReachesTheClient(@TempDir Path runDir) throws Exception {
        Host host = HostLauncher.start("--tick-ms", "0", "--run-dir", runDir.toString());
        try {
            host.tick(1);
            // What a server sends a client of another process: the level data whole, the player's
            // own data by its UUID.
            JsonObject levels = JsonParser.parseString(PTM.DATA.toJson()).getAsJsonObject();
            // Only the overworld entry is changed, so the client's copy differs from the server's
            // in PRC_CARD alone.
            levels.getAsJsonObject("minecraft:overworld").addProperty("PRC_CARD", 77.0);
            ModNetwork.sendToClient(host.player(), new FullMapDataClientboundPacket(PTM.DATA, levels.toString()));
            // The Gson round trip builds a separate prefs object, so changing its volume below
            // leaves the server player's data as it is.
            var prefs = DataEngine.GSON.fromJson(DataEngine.GSON.toJson(PTM.PLAYER_DATA.get(host.player())), PTM.PLAYER_DATA.clazz);
            prefs.TRANSPORT_VOLUME = 0.5;
            ModNetwork.sendToClient(host.player(), new PlayerPrefsClientboundPacket(PTM.PLAYER_DATA, host.player().method_5667(), prefs));
            // The packets are handled on the next tick, so an assertion made before it would still
            // see the old values.
            host.tick(1);

            assertEquals(77.0, PTM.DATA.get(host.clientWorld()).PRC_CARD);
            assertEquals(0.5, PTM.PLAYER_DATA.get(host.clientPlayer()).TRANSPORT_VOLUME);
        } finally {
            host.stop();
        }
    }
}
