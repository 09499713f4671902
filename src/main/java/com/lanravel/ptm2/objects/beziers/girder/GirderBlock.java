package com.lanravel.ptm2.objects.beziers.girder;

import com.lanravel.ptm2.engine.bezier.essentials.IBezierBlock;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_5819;

/**
 * A metal girder that track can be carried on. Its beam runs along x and/or z wherever track
 * running that way lies on it or on the girders beside it along that axis; a bare girder is just
 * its post. Track blocks tick the girders beside the one under them when they change, since
 * those are not their neighbours.
 */
public class GirderBlock extends class_2248 {
    public static final class_2746 X = class_2746.method_11825("x");
    public static final class_2746 Z = class_2746.method_11825("z");

    private static final class_265 POST = class_2248.method_9541(5, 0, 5, 11, 16, 11);
    private static final class_265 BEAM_X = class_2248.method_9541(0, 10, 4, 16, 16, 12);
    private static final class_265 BEAM_Z = class_2248.method_9541(4, 10, 0, 12, 16, 16);

    public GirderBlock() {
        super(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11533)
                .method_9632(5.0F)
                .method_22488());
        method_9590(method_9564().method_11657(X, false).method_11657(Z, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder.method_11667(X, Z));
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        return withBeams(method_9564(), ctx.method_8045(), ctx.method_8037());
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos, class_2338 neighborPos) {
        return withBeams(state, level, pos);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        class_2680 updated = withBeams(state, level, pos);
        if (updated != state)
            level.method_8652(pos, updated, 3);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_265 shape = POST;
        if (state.method_11654(X))
            shape = class_259.method_1084(shape, BEAM_X);
        if (state.method_11654(Z))
            shape = class_259.method_1084(shape, BEAM_Z);
        return shape;
    }

    private class_2680 withBeams(class_2680 state, class_1922 level, class_2338 pos) {
        return state.method_11657(X, carries(level, pos, true)).method_11657(Z, carries(level, pos, false));
    }

    /**
     * Whether track running along x (or z) lies on this girder or on one of its two neighbours
     * along that axis.
     */
    private static boolean carries(class_1922 level, class_2338 pos, boolean alongX) {
        for (int side = -1; side <= 1; side++) {
            class_2338 above = pos.method_10069(alongX ? side : 0, 1, alongX ? 0 : side);
            class_2680 track = level.method_8320(above);
            if (!(track.method_26204() instanceof IBezierBlock bezier))
                continue;
            for (class_243 axis : bezier.getTrackAxes(level, above, track))
                if (axis.field_1351 == 0 && (alongX ? axis.field_1350 == 0 : axis.field_1352 == 0))
                    return true;
        }
        return false;
    }
}
