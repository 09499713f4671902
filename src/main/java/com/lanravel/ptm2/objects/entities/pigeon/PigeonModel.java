/*
 * Builds and poses a small bird model for Pigeon. createBodyLayer defines a body part at the root,
 * with head, tail, two wings and two legs as its children, on a 64 by 64 texture. The constructor
 * fetches those parts by the same names, so the names in both places must match. method_2819 then
 * sets rotations on each call: the head from the look angles, fixed values for body, tail and
 * wings, and legs swinging with limb movement.
 */
package com.lanravel.ptm2.objects.entities.pigeon;

import com.lanravel.ptm2.PTM;

import net.minecraft.class_3532;
import net.minecraft.class_5597;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

public class PigeonModel extends class_5597<Pigeon> {
    /**
     * Pairs the pigeon resource with the layer name main to identify this model's layer.
     */
    public static final class_5601 LAYER_LOCATION = new class_5601(PTM.asResource("pigeon"), "main");
    private final class_630 root;
    private final class_630 body;
    private final class_630 head;
    private final class_630 leftWing;
    private final class_630 rightWing;
    private final class_630 leftLeg;
    private final class_630 rightLeg;
    private final class_630 tail;

    public PigeonModel(class_630 root) {
        this.root = root;
        this.body = root.method_32086("body");
        // Head, wings, legs and tail are children of body, so they are fetched from it rather than
        // from root and move along with the body.
        this.head = body.method_32086("head");
        this.leftWing = body.method_32086("left_wing");
        this.rightWing = body.method_32086("right_wing");
        this.leftLeg = body.method_32086("left_leg");
        this.rightLeg = body.method_32086("right_leg");
        this.tail = body.method_32086("tail");
    }

    public static class_5607 createBodyLayer() {
        class_5609 meshDefinition = new class_5609();
        class_5610 partDefinition = meshDefinition.method_32111();

        // The body box spans x -2 to 2, y -4 to 0 and z -3 to 3 around a pivot at y 21, so in
        // model space it sits between y 17 and 21.
        class_5610 body = partDefinition.method_32117("body", class_5606.method_32108()
                .method_32101(24, 34).method_32097(-2.0F, -4.0F, -3.0F, 4.0F, 4.0F, 6.0F),
                class_5603.method_32090(0.0F, 21.0F, 0.0F));

        // The head carries two boxes: a 2 by 3 by 3 block and a 1 by 1 by 1 box sticking out
        // toward negative z, pivoted at the top front of the body.
        body.method_32117("head", class_5606.method_32108()
                .method_32101(0, 44).method_32097(-1.0F, -3.0F, -1.5F, 2.0F, 3.0F, 3.0F)
                .method_32101(12, 34).method_32097(-0.5F, -1.0F, -2.5F, 1.0F, 1.0F, 1.0F),
                class_5603.method_32090(0.0F, -4.0F, -2.0F));

        body.method_32117("tail", class_5606.method_32108()
                .method_32101(40, 54).method_32097(-2.0F, -0.5F, 0.0F, 4.0F, 1.0F, 3.0F),
                class_5603.method_32090(0.0F, -2.5F, 3.0F));

        // left wing: base from x=+2 with width 1
        body.method_32117("left_wing", class_5606.method_32108()
            .method_32101(18, 38).method_32097(0.0F, -2.0F, -2.5F, 1.0F, 4.0F, 5.0F),
            class_5603.method_32090(2.0F, -2.0F, 0.0F));

        // right wing: base from x=-3 with width 1
        body.method_32117("right_wing", class_5606.method_32108()
            .method_32101(18, 38).method_32096().method_32097(-1.0F, -2.0F, -2.5F, 1.0F, 4.0F, 5.0F), class_5603.method_32090(-2.0F, -2.0F, 0.0F));
        // Legs hang 2 units down from the body's underside at x plus or minus 1, z -1; the right
        // leg differs from the left only by the extra method_32096 call and its pivot.
        body.method_32117("left_leg", class_5606.method_32108()
                .method_32101(0, 54).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 2.0F, 1.0F),
                class_5603.method_32090(1.0F, 0.0F, -1.0F));
        body.method_32117("right_leg", class_5606.method_32108()
                .method_32101(0, 54).method_32096().method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 2.0F, 1.0F), class_5603.method_32090(-1.0F, 0.0F, -1.0F));

        // The 64 by 64 size is the texture the offsets above refer to.
        return class_5607.method_32110(meshDefinition, 64, 64);
    }

    @Override
    public void method_2819(Pigeon entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Angles arrive in degrees and are multiplied by pi over 180 to get radians, so 90 degrees
        // becomes about 1.571.
        head.field_3654 = headPitch * 0.017453292F;
        head.field_3675 = netHeadYaw * 0.017453292F;

        // body stays horizontal
        body.field_3654 = 0.0F;
        // These fixed values are rewritten on every call, so nothing set earlier lingers on these
        // angles.
        tail.field_3654 = -0.2F;

        // Keep both wings in the default pose
        leftWing.field_3674 = 0.0F;
        rightWing.field_3674 = 0.0F;

        // Walking legs
        leftLeg.field_3654 = class_3532.method_15362(limbSwing * 1.4F) * 0.6F * limbSwingAmount;
        // Adding pi puts the right leg half a cycle behind the left, so the legs alternate; with
        // limbSwingAmount 0 both stay at 0.
        rightLeg.field_3654 = class_3532.method_15362(limbSwing * 1.4F + (float) Math.PI) * 0.6F * limbSwingAmount;
    }

    /**
     * Returns the part passed to the constructor, from which every other part was looked up.
     */
    @Override
    public class_630 method_32008() {
        return this.root;
    }
}
