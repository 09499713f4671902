/*
 * Escalator base block that mirrors itself into the virtual-dimension storage keyed by position.
 * Arriving stores the string form of a VDEscalatorBlock built with 0, leaving deletes the
 * ESCALATOR_BLOCK entry, and the pick and drop hooks each yield one ESCALATOR_BASE item.
 */
package com.lanravel.ptm2.objects.blockentities.escalator;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDEscalatorBlock;
import com.lanravel.ptm2.objects.blocks.BBDirectional;
import com.lanravel.ptm2.platform.PlatformBlock;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_4538;
import net.minecraft.class_8567;

public class EscalatorBase extends BBDirectional {
    public EscalatorBase() {
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533)
                .method_9629(1.0f, 10));
    }

    /**
     * The pick result ignores level, position and state, so every base gives the same single item.
     */
    public class_1799 method_9574(class_4538 level, class_2338 pos, class_2680 state) {
        return new class_1799(ModBlocks.ESCALATOR_BASE.get(), 1);
    }

    @Override
    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        // Drops ignore the loot builder entirely, so whatever breaks the block, the result is
        // always one base item.
        return Collections.singletonList(new class_1799(ModBlocks.ESCALATOR_BASE.get(), 1));
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        // Returning when the old block was already an EscalatorBase stops a same-block state
        // change from rewriting the stored entry. Replacing an EscalatorUp or EscalatorDown still
        // writes 0, since neither extends this class.
        if (oldState.method_26204() instanceof EscalatorBase) return;
        VDStorageHandler.update(level, pos, new VDEscalatorBlock(0).toString());
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        // The same check on removal: the entry is deleted only when a different kind of block
        // takes this position.
        if (newState.method_26204() instanceof EscalatorBase) return;
        VDStorageHandler.remove(level, pos, VDMemoryIDs.ESCALATOR_BLOCK);
    }
}
