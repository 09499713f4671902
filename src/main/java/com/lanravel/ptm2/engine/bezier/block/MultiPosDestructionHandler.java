package com.lanravel.ptm2.engine.bezier.block;

import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_638;

import org.jetbrains.annotations.Nullable;

/**
 * A block whose breaking spreads over more than its own position, so the cracks drawn while it
 * is being broken should cover those positions too.
 */
@Environment(EnvType.CLIENT)
public interface MultiPosDestructionHandler {
    /**
     * The extra positions to draw the break progress on, or null for none.
     */
    @Nullable
    Set<class_2338> getExtraPositions(class_638 level, class_2338 pos, class_2680 blockState, int progress);
}
