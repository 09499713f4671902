package com.lanravel.ptm2.objects.blockentities.traffic_light;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3726;

/**
 * The stand of a temporary traffic light, the pole and its feet that the light goes on top of. It
 * turns in eight steps like the light.
 */
public class TemporaryTrafficLightBase extends class_2248 {
    public static final class_2758 ROTATION = PTMBlock.ROTATION;

    public TemporaryTrafficLightBase() {
        super(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11533)
                .method_22488()
                .method_9629(1.0F, 10.0F));
        this.method_9590(this.field_10647.method_11664().method_11657(ROTATION, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ROTATION);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return this.method_9564().method_11657(ROTATION, Rotation8.get(PTMEntity.getYaw(context.method_8036())));
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        // The same column as the light above, so the two line up.
        return PTMBlock.box(5D, 0D, 4D, 11D, 16D, 11D, 3.7D, 3D, 13D, 12.3D, offset, state.method_11654(ROTATION));
    }
}
