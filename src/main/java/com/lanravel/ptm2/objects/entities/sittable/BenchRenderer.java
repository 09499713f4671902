/*
 * Registers no visible drawing for the bench seat: the texture lookup returns null, and
 * method_3933 returns true whatever the frustum or camera position is.
 */
package com.lanravel.ptm2.objects.entities.sittable;

import net.minecraft.class_2960;
import net.minecraft.class_4604;
import net.minecraft.class_5617;
import net.minecraft.class_897;

public class BenchRenderer extends class_897<BenchEntity> {
    public BenchRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_2960 method_3931(BenchEntity pEntity) {
        return null;
    }

    @Override
    public boolean method_3933(BenchEntity entity, class_4604 frustum, double camX, double camY, double camZ) {
        return true;
    }
}
