/*
 * Places a low block spanning the full width. It records whether it stands on a slab and which way
 * the placer faced, removes itself when the block below becomes air, and uses the slab flag to
 * lower its outline shape.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3726;

public class SpeedHump extends class_2248 {
    private static final class_2746 SLAB = class_2746.method_11825("slab");
    private static final class_2758 ROTATION = PTMBlock.ROTATION;

    public SpeedHump() {
        super(PlatformBlock.properties(class_2246.field_10340)
                .method_9626(class_2498.field_11544)
                .method_9629(1f, 10.0f));
        // The default state is not on a slab with rotation 0; placement overwrites both.
        method_9590((class_2680)((class_2680)((class_2680)this.field_10647.method_11664())
                .method_11657(SLAB, false)).method_11657(ROTATION, 0));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_1936 level = context.method_8045();
        int x = context.method_8037().method_10263();
        int y = context.method_8037().method_10264();
        int z = context.method_8037().method_10260();
        // Looks at the block directly under the placement position.
        boolean slab = PTMBlock.isSlab(level, x, y - 1, z, true);
        // The rotation comes from the placing player's yaw, mapped by Rotation8; it is stored but
        // not used by the shape.
        return (class_2680)((class_2680)this.method_9564().method_11657(SLAB, slab)).method_11657(ROTATION, Rotation8.get(PTMEntity.getYaw(context.method_8036())));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered here, or the with calls in the constructor and at
        // placement would fail on an unknown property.
        builder.method_11667(new class_2769[]{ROTATION, SLAB});
    }

    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
        // Only air below triggers removal; any other block below, solid or not, leaves the hump in
        // place.
        if (PTMBlock.isAirBlock(level, pos.method_10074())) {
            PTMBlock.destroy(level, pos, true);
        }
    }

    public class_265 method_9530(class_2680 s, class_1922 world, class_2338 pos, class_3726 context) {
        // On a slab, the same box is shifted down by 0.5; no rotation is applied because it runs 0
        // to 16 on both horizontal axes.
        if(s.method_11654(SLAB)) return PTMBlock.box(0, 0.1, 0, 16, 4, 16, new class_243(0, -0.5, 0));
        return PTMBlock.box(0, 0.1, 0, 16, 4, 16, new class_243(0, 0, 0));
    }
}
