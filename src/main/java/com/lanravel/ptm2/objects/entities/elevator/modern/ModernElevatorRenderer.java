/*
 * Poses the shared elevator geometry for a ModernElevator each frame, then lets the superclass
 * draw it. method_3936 reads the entity's width, depth, height, moveDirection, freight, doorPanels
 * and doubleDoors and turns them into scale, translate, rotate and visibility calls on named bones
 * of the model held in modelProvider. It then draws the floor label and only after that calls
 * super.method_3936. One model object serves every call, so bone states are rewritten on each call
 * rather than reset.
 */
package com.lanravel.ptm2.objects.entities.elevator.modern;

import com.lanravel.ptm2.client.AnimationUtils;
import com.lanravel.ptm2.engine.animation.model.GeoModel;
import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.EntityTextRenderer;

import net.minecraft.class_2350;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class ModernElevatorRenderer extends GeoEntityRenderer<ModernElevator>
{
    private final GeoModel<ModernElevator> modelProvider;

    public ModernElevatorRenderer(class_5617.class_5618 renderManager)
    {
        super(renderManager, new ModernElevatorModel());

        this.modelProvider = this.getGeoModel();

        this.field_4673 = 0.5F;
    }

    @Override
    public void method_3936(ModernElevator animatable, float entityYaw, float partialTick,
                            class_4587 stack, class_4597 bufferSource, int packedLight)
    {
        // Base scales by half the footprint and by height relative to 2.5: width 4, depth 2 and
        // height 5 give 2, 1 and 1 + 2.5 / 2.5 = 2.
        float scaleW = (float) animatable.width / 2.0F, scaleD = (float) animatable.depth / 2.0F;
        float scaleH = 1.0F + ((float) animatable.height - 2.5F) / 2.5F;

        // Width 1 gives exactly 0.5, which is narrowed to 0.48; the rails and vents below inherit
        // this adjusted scaleW.
        if (scaleW == 0.5D)
            scaleW = 0.48F;

        AnimationUtils.scale(this.modelProvider, "Base", scaleW, scaleH, scaleD);

        // Up to 16 tile bones exist, and indexW and indexD walk a grid row by row, wrapping indexW
        // to 1 after sizeW tiles. Hidden tiles are set invisible explicitly so ones shown for a
        // larger elevator disappear again, and footprints over 16 still show only 16.
        int sizeW = animatable.width, sizeD = animatable.depth, tileCount = sizeW * sizeD;
        int indexW = 1, indexD = 1;

        for (int i = 1; i <= 16; i++)
        {
            boolean visible = i <= tileCount;

            AnimationUtils.visibility(this.modelProvider, "Tile" + i, visible);

            if (visible)
            {
                stack.method_22903();

                // Width 2, depth 2: tile 1 sits at x = 0.9375 - 0.94 = -0.0025, z = 0.890625 -
                // 1.76 = -0.869; tile 2 at x = 0.935; tile 3 wraps to z = 0.021.
                float tileX = ((float) indexW * 0.9375F) - 0.47F * (float) sizeW;
                float tileZ = ((float) indexD * 0.890625F) - (0.44F * (float) sizeD + 0.88F);

                AnimationUtils.translate(this.modelProvider, "Tile" + i, tileX, 0, tileZ);

                stack.method_22909();

                if (++indexW > sizeW)
                {
                    indexW = 1;
                    indexD++;
                }
            }
        }

        // Back rails show only beyond depth 2; rail offsets scale with (size - 2), so a 2 by 2
        // elevator leaves all four at zero.
        AnimationUtils.visibility(this.modelProvider, "BackLeftRail", sizeD > 2);
        AnimationUtils.visibility(this.modelProvider, "BackRightRail", sizeD > 2);

        AnimationUtils.translate(this.modelProvider, "FrontLeftRail", -0.47F * (float) (sizeW - 2),
                0, 0.55F * (float) (sizeD - 2));
        AnimationUtils.scale(this.modelProvider, "FrontLeftRail", scaleW + 2, scaleH, scaleD);

        AnimationUtils.translate(this.modelProvider, "FrontRightRail", 0.47F * (float) (sizeW - 2),
                0, 0.55F * (float) (sizeD - 2));
        AnimationUtils.scale(this.modelProvider, "FrontRightRail", scaleW + 2, scaleH, scaleD);

        AnimationUtils.translate(this.modelProvider, "BackLeftRail", -0.47F * (float) (sizeW - 2),
                0, -0.55F * (float) (sizeD - 2));
        AnimationUtils.scale(this.modelProvider, "BackLeftRail", scaleW + 2, scaleH, scaleD);

        AnimationUtils.translate(this.modelProvider, "BackRightRail", 0.47F * (float) (sizeW - 2),
                0, -0.55F * (float) (sizeD - 2));
        AnimationUtils.scale(this.modelProvider, "BackRightRail", scaleW + 2, scaleH, scaleD);

        float ventY = (float) animatable.height - 2.0F;

        AnimationUtils.translate(this.modelProvider, "LeftVent", -0.43F * (float) (sizeW - 2), ventY, 0);
        AnimationUtils.scale(this.modelProvider, "LeftVent", scaleW, scaleH, scaleD);

        AnimationUtils.translate(this.modelProvider, "RightVent", 0.43F * (float) (sizeW - 2), ventY, 0);
        AnimationUtils.scale(this.modelProvider, "RightVent", scaleW, scaleH, scaleD);

        // The panel and its three indicators share one spot, capped at 0.75 high: height 2.5 gives
        // 0.5 and height 4 gives 0.75.
        float panelY = Math.min(ventY, 0.75F);
        float panelX = -0.43F * (float) (sizeW - 2);
        float panelZ = 0.33F * (float) (sizeD - 2);

        AnimationUtils.translate(this.modelProvider, "SelectionPanel", panelX, panelY, panelZ);
        AnimationUtils.translate(this.modelProvider, "PanelUp", panelX, panelY, panelZ);
        AnimationUtils.translate(this.modelProvider, "PanelEmpty", panelX, panelY, panelZ);
        AnimationUtils.translate(this.modelProvider, "PanelDown", panelX, panelY, panelZ);

        int moveDir = animatable.moveDirection;

        // Only moveDirection 1, 0 or -1 shows an indicator; any other value hides all three.
        AnimationUtils.visibility(this.modelProvider, "PanelUp", moveDir == 1);
        AnimationUtils.visibility(this.modelProvider, "PanelEmpty", moveDir == 0);
        AnimationUtils.visibility(this.modelProvider, "PanelDown", moveDir == -1);

        boolean freight = animatable.freight;

        AnimationUtils.visibility(this.modelProvider, "Chest", freight);

        if (freight)
        {
            // When both sides are under 2, the chest is laid on its side and lifted 0.43; when
            // only width is under 2, it is turned 90 degrees about Y. For chestZ, width 1 and
            // depth 3 give 0.4 - 0.4 = 0, while width 2 and depth 3 give -0.4.
            float chestX = 0, chestY = 0, chestZ;

            if (sizeW < 2 && sizeD < 2)
            {
                AnimationUtils.rotate(this.modelProvider, "Chest", 0, 0, 90);

                chestY += 0.43F;
            }
            else if (sizeW < 2)
            {
                AnimationUtils.rotate(this.modelProvider, "Chest", 0, 90, 0);

                chestX += 0.4F;
            }

            chestZ = chestX - 0.4F * (float) (sizeD - 2);

            AnimationUtils.translate(this.modelProvider, "Chest", 0, chestY, chestZ);
        }

        int panels = animatable.doorPanels;
        boolean doubleDoors = animatable.doubleDoors;

        AnimationUtils.visibility(this.modelProvider, "BackDoors", doubleDoors);
        AnimationUtils.visibility(this.modelProvider, "BackWall", !doubleDoors);

        // Only the set numbered doorPanels shows, so a value outside 1 to 4 hides every front set;
        // back sets are written only while doubleDoors is true.
        for (int i = 1; i <= 4; i++)
        {
            boolean visible = i == panels;

            AnimationUtils.visibility(this.modelProvider, "FrontDoorA" + i, visible);
            AnimationUtils.visibility(this.modelProvider, "FrontDoorB" + i, visible);
            AnimationUtils.visibility(this.modelProvider, "FrontDoorC" + i, visible);
            AnimationUtils.visibility(this.modelProvider, "FrontDoorD" + i, visible);

            if (doubleDoors)
            {
                AnimationUtils.visibility(this.modelProvider, "BackDoorA" + i, visible);
                AnimationUtils.visibility(this.modelProvider, "BackDoorB" + i, visible);
                AnimationUtils.visibility(this.modelProvider, "BackDoorC" + i, visible);
                AnimationUtils.visibility(this.modelProvider, "BackDoorD" + i, visible);
            }
        }

        AnimationUtils.visibility(this.modelProvider, "HandRail", !doubleDoors);

        class_2350 dir = animatable.method_5735();

        // The yaw is truncated, then offset by -90, or by +90 for field_11034 and field_11039: yaw
        // 90.7 gives 0 or 180.
        int rotY = (int) entityYaw - 90;

        if (dir == class_2350.field_11034 || dir == class_2350.field_11039)
            rotY = (int) entityYaw + 90;

        String floor = animatable.getFloor();

        int color = Colors.rgb(186, 0, 0);

        // The label is red. Its height reuses the panel cap plus 1.56, and a 2 by 2 elevator puts
        // the other offsets at -0.48 and -0.86.
        EntityTextRenderer.drawStringC(floor, false, 6, -0.15F - 0.33F * (float) (sizeD - 1), 1.56D + Math.min(ventY, 0.75F),
                -0.86D + (-0.43F * (float) (sizeW - 2)), rotY, 0, stack, bufferSource, color, packedLight);

        // Called last, so this frame's bone changes are in place before the superclass renders.
        super.method_3936(animatable, entityYaw, partialTick, stack, bufferSource, packedLight);
    }

    @Override
    protected float getDeathMaxRotation(ModernElevator entityLivingBaseIn)
    {
        return 0;
    }
}
