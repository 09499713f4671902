/*
 * Builds a missing-mappings event of the kind the registry raises for unknown saved ids and passes
 * it to EntryRemapper.remapAll. It then reads each mapping's outcome. A one-tick run of the mod
 * comes first so the block and item holders the targets are compared with are filled.
 */
package com.lanravel.ptm2.core.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraftforge.registries.MissingMappingsEvent;
import net.minecraftforge.registries.MissingMappingsEvent.Action;
import net.minecraftforge.registries.MissingMappingsEvent.Mapping;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.HostLauncher;

/**
 * Ids saved by the older mod or renamed within this one, which the registries no longer hold.
 */
class EntryRemapperTest {

    @Test
    void remapsOldAndRenamedIdsAndLeavesOtherNamespacesAlone(@TempDir Path runDir) throws Exception {
        // The registries are filled by the mod's start.
        HostLauncher.run("--ticks", "1", "--tick-ms", "0", "--run-dir", runDir.toString());
        // The mappings are read back by index below, so each list's order here decides which
        // assertion checks which id.
        MissingMappingsEvent event = new MissingMappingsEvent(Map.of(
                id("minecraft:block"), List.of(id("transportmod:ballast_new"), id("ptm2:ballast_old"),
                        id("othermod:ballast_new"), id("transportmod:no_such_block")),
                id("minecraft:item"), List.of(id("transportmod:car_sedan_gray"))));

        EntryRemapper.remapAll(event);

        List<Mapping<class_2248>> blocks = event.getAllMappings(class_7923.field_41175.method_30517());
        // An id of the older mod's namespace is pointed at this mod's block, and a renamed id
        // within this mod is pointed at its current block.
        assertSame(ModBlocks.NEW_BALLAST.get(), blocks.get(0).getTarget());
        assertSame(ModBlocks.OLD_BALLAST.get(), blocks.get(1).getTarget());
        assertEquals(Action.DEFAULT, blocks.get(2).getAction(), "another mod's id is left to the default handling");
        // An unknown id in the older mod's namespace is ignored rather than left to the default
        // handling.
        assertEquals(Action.IGNORE, blocks.get(3).getAction());
        List<Mapping<class_1792>> items = event.getAllMappings(class_7923.field_41178.method_30517());
        assertSame(ModItems.PTM_0201_BLACK_M.get(), items.get(0).getTarget(), "the gray sedan has no colour of its own");
    }

    private static class_2960 id(String text) {
        return class_2960.method_60654(text);
    }
}
