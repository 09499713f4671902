/*
 * Renders PTMADCar with a GeoEntityRenderer whose only custom drawing is text attached to the
 * base_r1 bone: four lines on each of two opposite sides and three single words on a third face.
 * Every other bone gets no text.
 */
package com.lanravel.ptm2.objects.entities.vehicle.car.ptmadcar;

import com.lanravel.ptm2.engine.animation.cache.GeoBone;
import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.ScaledWorldLabel;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class PTMADCarRenderer extends GeoEntityRenderer<PTMADCar> {

    public PTMADCarRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new PTMADCarModel());
        this.field_4673 = 0.5F;
    }

    @Override
    protected float getDeathMaxRotation(PTMADCar animatable) {
        return 5f;
    }

    /**
     * Returns true only for base_r1, after drawing eleven labels. Each label is a fresh
     * ScaledWorldLabel, placed by the numbers passed after packedLight.
     */
    protected boolean renderBoneText(class_4587 ps, PTMADCar animatable, GeoBone bone, class_4597 bufferSource, int packedLight) {
        if ("base_r1".equals(bone.getName())) {
            String s1 = "Tired of old";
            String s2 = "and crap models?";
            String s3 = "Create yourself";
            String s4 = "and send to us!";

            // The first side uses x -2.33 and yaw 90, with lines stepping down 0.3 each from 2.5
            // to 1.6; the first two lines are blue and the last two green.
            ScaledWorldLabel scl = new ScaledWorldLabel(1.70, 0.25, s1, Colors.BLUE1, true);
            scl.render(ps, bufferSource, packedLight, -2.33, 2.5, 1.02, 90, 0);
            ScaledWorldLabel scl2 = new ScaledWorldLabel(1.70, 0.25, s2, Colors.BLUE1, true);
            scl2.render(ps, bufferSource, packedLight, -2.33, 2.2, 1.02, 90, 0);
            ScaledWorldLabel scl3 = new ScaledWorldLabel(1.70, 0.25, s3, Colors.GREEN1, true);
            scl3.render(ps, bufferSource, packedLight, -2.33, 1.9, 1.02, 90, 0);
            ScaledWorldLabel scl10 = new ScaledWorldLabel(1.70, 0.25, s4, Colors.GREEN1, true);
            scl10.render(ps, bufferSource, packedLight, -2.33, 1.6, 1.02, 90, 0);

            // The same four lines repeat at x 0.62 with yaw -90, so the text order and heights
            // match the first side.
            ScaledWorldLabel scl4 = new ScaledWorldLabel(1.70, 0.25, s1, Colors.BLUE1, true);
            scl4.render(ps, bufferSource, packedLight, 0.62, 2.5, 1.02, -90, 0);
            ScaledWorldLabel scl5 = new ScaledWorldLabel(1.70, 0.25, s2, Colors.BLUE1, true);
            scl5.render(ps, bufferSource, packedLight, 0.62, 2.2, 1.02, -90, 0);
            ScaledWorldLabel scl6 = new ScaledWorldLabel(1.70, 0.25, s3, Colors.GREEN1, true);
            scl6.render(ps, bufferSource, packedLight, 0.62, 1.9, 1.02, -90, 0);
            ScaledWorldLabel scl11 = new ScaledWorldLabel(1.70, 0.25, s4, Colors.GREEN1, true);
            scl11.render(ps, bufferSource, packedLight, 0.62, 1.6, 1.02, -90, 0);

            // The third face, at z 2.52 with yaw 0, uses a first size argument of 1.40 instead of
            // 1.70, placing its three words at heights 2.5, 2.2 and 1.9.
            ScaledWorldLabel scl7 = new ScaledWorldLabel(1.40, 0.25, "Create", Colors.BLUE_GREEN1, true);
            scl7.render(ps, bufferSource, packedLight, -0.7, 2.5, 2.52, 0, 0);
            ScaledWorldLabel scl8 = new ScaledWorldLabel(1.40, 0.25, "models", Colors.BLUE_GREEN1, true);
            scl8.render(ps, bufferSource, packedLight, -0.7, 2.2, 2.52, 0, 0);
            ScaledWorldLabel scl9 = new ScaledWorldLabel(1.40, 0.25, "yourself", Colors.BLUE_GREEN1, true);
            scl9.render(ps, bufferSource, packedLight, -0.7, 1.9, 2.52, 0, 0);
            return true;
        }
        return false;
    }

}
