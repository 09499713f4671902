/*
 * Places an upright marker that records whether it stands on a slab and the placer's eight-way
 * rotation, and breaks when the block below becomes air. Its shape comes from PTMBlock.box using
 * fixed numbers, an offset for the slab and the stored rotation. It is non-opaque and reports
 * itself as transparent with an opacity of 0.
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

public class TemporaryRoadEdgeMarking extends class_2248 {
    /**
     * Set at placement when the block directly below is a slab; it lowers the shape by 0.5.
     */
    public static final class_2746 SLAB = class_2746.method_11825("slab");
    private static final class_2758 ROTATION = PTMBlock.ROTATION;

    public TemporaryRoadEdgeMarking() {
        super(PlatformBlock.properties(class_2246.field_10340)
                .method_9626(class_2498.field_11544)
                .method_9629(1f, 10.0f).method_22488());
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
        boolean slab = PTMBlock.isSlab(level, x, y - 1, z, true);

        // The player's yaw is mapped to a Rotation8 step; unlike SpeedHump, this marker's shape is
        // turned by the stored value.
        int rotation = Rotation8.get(PTMEntity.getYaw(context.method_8036()));

        return (class_2680)((class_2680)this.method_9564().method_11657(SLAB, slab)).method_11657(ROTATION, rotation);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{SLAB, ROTATION});
    }

    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
        // Only air below removes the marker; any non-air block, even a non-solid one, keeps it
        // standing.
        if (PTMBlock.isAirBlock(level, pos.method_10074())) {
            PTMBlock.destroy(level, pos, true);
        }
    }

    public class_265 method_9530(class_2680 s, class_1922 world, class_2338 pos, class_3726 context) {
        // The slab and non-slab shapes differ only in the 0.5 downward offset; both receive the
        // same stored rotation.
        if(s.method_11654(SLAB)) return PTMBlock.box(4, 0, 7.5f, 12, 26, 8.5f, 4.75f, 4.75f, 11.25f, 11.25f,
                new class_243(0, -0.5f, 0), s.method_11654(ROTATION));
        return PTMBlock.box(4, 0, 7.5f, 12, 26, 8.5f, 4.75f, 4.75f, 11.25f, 11.25f,
                new class_243(0, 0, 0), s.method_11654(ROTATION));
    }

    /**
     * Always true; together with the opacity of 0 below, this keeps the marker from blocking
     * light.
     */
    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos)
    {
        return true;
    }

    public int method_9505(class_2680 state, class_1922 level, class_2338 pos)
    {
        return 0;
    }
}
