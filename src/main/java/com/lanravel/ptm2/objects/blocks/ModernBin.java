/*
 * Sets its single SLAB property from the block below when placed, and lowers its outline by half a
 * block when SLAB is set. It lets light through.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3726;

/**
 * A round street bin, the same from every side, so it has no facing. On a bottom slab it stands
 * half a block lower.
 */
public class ModernBin extends class_2248 {
    /**
     * The same property as Cone's, which the block state generator reads for both.
     */
    public static final class_2746 SLAB = Cone.SLAB;

    public ModernBin() {
        super(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11533)
                .method_9629(1.0F, 10.0F)
                .method_22488());
        // The default state is off a slab.
        this.method_9590(this.field_10647.method_11664().method_11657(SLAB, false));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_1936 level = context.method_8045();
        class_2338 pos = context.method_8037();
        // Checks the block one below the placement, so the bin sits at slab height on a bottom
        // slab.
        boolean slab = PTMBlock.isSlab(level, pos.method_10263(), pos.method_10264() - 1, pos.method_10260(), true);
        return this.method_9564().method_11657(SLAB, slab);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(SLAB);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // On a slab the shape moves down 0.5, so it rests on the slab's top.
        class_243 offset = new class_243(0.0, state.method_11654(SLAB) ? -0.5 : 0.0, 0.0);
        // This is a 10 by 10 column centred in the block, from 3 to 13 on x and z, and a full 16
        // high.
        return PTMBlock.box(3.0, 0.0, 3.0, 13.0, 16.0, 13.0, offset);
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        // Returning true lets skylight pass down through the bin.
        return true;
    }

    @Override
    public int method_9505(class_2680 state, class_1922 level, class_2338 pos) {
        // An opacity of 0 means the bin blocks no light.
        return 0;
    }
}
