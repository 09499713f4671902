/*
 * Runs the mod in a host with 50 ms ticks for 170 ticks. It checks that blocks, block entities,
 * items, menus, entities, sounds and creative tabs registered, and that the game's block registry
 * returns the mod's rail block by its id. It then stops the host and checks that stopping cleared
 * the sound tracker, shut down the executor and wrote three data files into the world's data
 * folder.
 */
package com.lanravel.ptm2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModEntities;
import com.lanravel.ptm2.core.init.ModExecutors;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModMenus;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.init.ModTabs;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;
import standin.host.HostLauncher;

/**
 * Starts the mod in the stand-in host as the README's start command does.
 */
class PTMStartTest {

    @Test
    void startsRegistersTicksAndSavesOnStop(@TempDir Path runDir) throws Exception {
        // The virtual dimension starts seven seconds after the server, so the run lasts longer.
        Host host = HostLauncher.start("--tick-ms", "50", "--run-dir", runDir.toString());
        // 170 ticks of 50 ms each is 8.5 seconds.
        host.tick(170);

        assertTrue(ModBlocks.RAIL2.isPresent());
        // allMatch fails on a single missing entry; an empty entry list passes.
        assertTrue(ModBlockEntities.BLOCK_ENTITIES.getEntries().stream().allMatch(e -> e.isPresent()));
        assertTrue(ModItems.TICKET_VALID.isPresent());
        assertTrue(ModMenus.ATM_MENU.isPresent());
        assertTrue(ModEntities.PIGEON.isPresent());
        // The spawn egg takes its entity type when the items register, so the entities go first.
        assertEquals(ModEntities.PIGEON.get(), ((class_1826) ModItems.PIGEON_SPAWN_EGG.get()).method_8015(new class_1799(ModItems.PIGEON_SPAWN_EGG.get())));
        assertTrue(ModSounds.SOUNDS.getEntries().stream().allMatch(e -> e.isPresent()));
        assertTrue(ModTabs.CREATIVE_TABS.getEntries().stream().allMatch(e -> e.isPresent()));
        // Comparing by identity shows that the registry id maps to the same block object the mod
        // holds.
        assertEquals(ModBlocks.RAIL2.get(), class_7923.field_41175.method_10223(ModBlocks.RAIL2.getId()));
        // The host counts exactly the ticks it was asked to run.
        assertEquals(170, host.ticks());
        assertNotNull(PTM.DATA.get(host.world()).soundTrackerInstance, "the virtual dimension started");

        host.stop();

        // After stop the world data can still be read, but its soundTrackerInstance is null.
        assertNull(PTM.DATA.get(host.world()).soundTrackerInstance);
        assertTrue(ModExecutors.VD_CORE1.isShutdown(), "the virtual dimension stopped");
        // The files sit under saves/world/data inside the temporary run directory, so each run
        // starts without them.
        Path data = runDir.resolve("saves/world/data");
        assertTrue(Files.exists(data.resolve("ptm2-data.json")));
        assertTrue(Files.exists(data.resolve("ptm2-player-data.json")));
        assertTrue(Files.exists(data.resolve("ptm2-vd.json")));
    }
}
