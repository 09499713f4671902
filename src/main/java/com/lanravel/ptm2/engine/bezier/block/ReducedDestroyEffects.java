package com.lanravel.ptm2.engine.bezier.block;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_638;

/**
 * Break particles for thin blocks. Vanilla fills the whole cube with a grid of particles, which
 * for a rail or a wire makes a cloud far bigger than the piece; this puts a few particles inside
 * the block's own outline instead.
 */
@Environment(EnvType.CLIENT)
public class ReducedDestroyEffects {
    /**
     * Particles per box of the outline.
     */
    private static final int PARTICLES_PER_BOX = 2;

    /**
     * Adds the reduced particles and returns true, meaning the vanilla ones are not wanted. A
     * block with an empty outline gets none.
     */
    public boolean addDestroyEffects(class_2680 state, class_638 level, class_2338 pos) {
        class_265 outline = state.method_26218(level, pos);
        for (class_238 box : outline.method_1090()) {
            for (int i = 0; i < PARTICLES_PER_BOX; i++) {
                double x = pos.method_10263() + box.field_1323 + level.field_9229.method_43058() * (box.field_1320 - box.field_1323);
                double y = pos.method_10264() + box.field_1322 + level.field_9229.method_43058() * (box.field_1325 - box.field_1322);
                double z = pos.method_10260() + box.field_1321 + level.field_9229.method_43058() * (box.field_1324 - box.field_1321);
                level.method_8406(new class_2388(class_2398.field_11217, state), x, y, z, 0, 0, 0);
            }
        }
        return true;
    }
}
