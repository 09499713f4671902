/*
 * Places a frame piece that is either an upright post or a lying half-height beam, chosen by how
 * steeply the player looks when placing it. It also stores an eight-way rotation from the player's
 * yaw. The shape depends on the vertical flag, on whether Rotation8 treats the state as diagonal,
 * and on the rotation value.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3726;

public class SupportFrame extends class_2248 {
    protected static final class_2746 VERTICAL = class_2746.method_11825("vertical");
    protected static final class_2758 ROTATION = PTMBlock.ROTATION;
    public SupportFrame() {
        super(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11533)
                .method_22488()
                .method_9629(1.0f, 10.0f));
        method_9590((class_2680)((class_2680)((class_2680)this.field_10647.method_11664())
                .method_11657(VERTICAL, true)).method_11657(ROTATION, 0));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        boolean vertical = true;
        class_1657 player = context.method_8036();
        int rotation = Rotation8.get(PTMEntity.getYaw(player));
        // The pitch is cut to an int before the comparison: 40.9 becomes 40, which is not above
        // 40, so the piece is horizontal; only a pitch below -40 or above 40 keeps it vertical.
        int rotationTilt = (int)player.method_36455();
        if(!(rotationTilt < -40 || rotationTilt > 40))vertical = false;

        return (class_2680)((class_2680)this.method_9564().method_11657(VERTICAL, vertical)).method_11657(ROTATION, rotation);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{ROTATION, VERTICAL});
    }

    /**
     * Always true; together with an opacity of 0 this keeps the frame from blocking light.
     */
    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos)
    {
        return true;
    }

    public int method_9505(class_2680 state, class_1922 levelIn, class_2338 pos)
    {
        return 0;
    }

    public class_265 method_9530(class_2680 s, class_1922 w, class_2338 p, class_3726 c) {
        boolean vertical = s.method_11654(VERTICAL);
        boolean diag = Rotation8.diagonal(s);
        int r = s.method_11654(ROTATION);

        // An upright post is the 3 to 13 square in pixels; diagonal rotations use the wider 2 to
        // 14 square instead.
        if (vertical && !diag) return class_2248.method_9541(3, 0, 3, 13, 16, 13);
        if(vertical) return class_2248.method_9541(2, 0, 2, 14, 16, 14);

        if(!diag) {
            // Rotations 0 and 4 run the beam along z, with x narrowed to 3 to 13; any other
            // non-diagonal rotation runs it along x, and diagonal beams fill the whole 16 by 16
            // footprint at height 8.
            if (r == 0 || r == 4) return class_2248.method_9541(3, 0, 0, 13, 8, 16);
            else  return class_2248.method_9541(0, 0, 3, 16, 8, 13);
        } else return class_2248.method_9541(0, 0, 0, 16, 8, 16);
    }
}
