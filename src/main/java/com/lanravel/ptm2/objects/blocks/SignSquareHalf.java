/*
 * Gives a sign variant its outline shape: PTMBlock.box builds it from fixed numbers, the state's
 * model offset and its Rotation8 value, using one number set when WALL is set and another for a
 * free-standing sign.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;

public class SignSquareHalf extends Sign {
    public SignSquareHalf() {
        super(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11533)
                .method_9629(1f, 10.0f).method_22488());
    }

    public class_265 method_9530(class_2680 s, class_1922 w, class_2338 p, class_3726 c) {
        // The box is moved by the model offset that the block state reports for this position.
        class_243 offset = s.method_26226(w, p);
        boolean wa = s.method_11654(WALL);
        int rot = Rotation8.get(s);
        // Both sets share the first, second, fourth and fifth numbers; the third and sixth move
        // from 15.5 and 16 to 21.5 and 22 when free-standing, and the last four numbers change as
        // well.
        if (wa) return PTMBlock.box(0.5, 8.5, 15.5, 15.5, 15.5, 16, -5.6, 10.5, 5.5, 21.6, offset, rot);
        else return PTMBlock.box(0.5, 8.5, 21.5, 15.5, 15.5, 22, -11.5, 16.4, -0.5, 27.5, offset, rot);
    }
}
