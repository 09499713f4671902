/*
 * Applies the same per-frame bone posing as ModernElevatorRenderer to OldElevatorModel.
 * method_3936 derives scales from the OldElevator's width, depth and height, lays out floor tiles
 * and places rails, vents, panel, chest and doors. It toggles their visibility from moveDirection,
 * freight, doorPanels and doubleDoors, draws the floor number, and finally defers to
 * super.method_3936. The one model in modelProvider carries bone state from call to call, so each
 * call overwrites it.
 */
package com.lanravel.ptm2.objects.entities.elevator.old;

import com.lanravel.ptm2.client.AnimationUtils;
import com.lanravel.ptm2.engine.animation.model.GeoModel;
import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.EntityTextRenderer;

import net.minecraft.class_2350;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class OldElevatorRenderer extends GeoEntityRenderer<OldElevator> {
    private final GeoModel<OldElevator> modelProvider;

    public OldElevatorRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new OldElevatorModel());
        this.modelProvider = this.getGeoModel();
        this.field_4673 = 0.5F;
    }

    @Override
    public void method_3936(OldElevator animatable, float entityYaw, float partialTick, class_4587 stack, class_4597 bufferSource, int packedLight) {
        // Width and depth are halved, and height is measured against 2.5: width 2, depth 3 and
        // height 3 give 1, 1.5 and 1 + 0.5 / 2.5 = 1.2.
        float scaleW = ((float) animatable.width) / 2.0F;
        float scaleD = ((float) animatable.depth) / 2.0F;
        float scaleH = 1.0F + (((float) animatable.height - 2.5F) / 2.5F);
        // 0.5F equals 0.5D exactly, so width 1 is caught and narrowed to 0.48, which the rails and
        // vents then reuse.
        if (scaleW == 0.5D) {
            scaleW = 0.48F;
        }
        AnimationUtils.scale(this.modelProvider, "Base", scaleW, scaleH, scaleD);
        int sizeW = animatable.width;
        int sizeD = animatable.depth;
        int tileCount = sizeW * sizeD;
        int indexW = 1;
        int indexD = 1;
        // Each of the 16 tile bones is shown or hidden on every call. Visible ones are placed row
        // by row, with indexW wrapping to 1 and indexD advancing after sizeW tiles; anything past
        // 16 tiles is never shown.
        for (int i = 1; i <= 16; i++) {
            boolean visible = i <= tileCount;
            AnimationUtils.visibility(this.modelProvider, "Tile" + i, visible);
            if (visible) {
                stack.method_22903();
                // Width 3, depth 1: x runs -0.4725, 0.465, 1.4025 while z stays 0.890625 - 1.32 =
                // -0.429.
                float tileX = (((float) indexW) * 0.9375f) - (0.47f * ((float) sizeW));
                float tileZ = (((float) indexD) * 0.890625f) - ((0.44f * ((float) sizeD)) + 0.88f);
                AnimationUtils.translate(this.modelProvider, "Tile" + i, tileX, 0.0f, tileZ);
                stack.method_22909();
                indexW++;
                if (indexW > sizeW) {
                    indexW = 1;
                    indexD++;
                }
            }
        }
        // Back rails only appear when depth exceeds 2; every rail moves by a multiple of (size -
        // 2) and widens to scaleW + 2.
        AnimationUtils.visibility(this.modelProvider, "BackLeftRail", sizeD > 2);
        AnimationUtils.visibility(this.modelProvider, "BackRightRail", sizeD > 2);
        AnimationUtils.translate(this.modelProvider, "FrontLeftRail", -0.47f * ((float) (sizeW - 2)), 0.0f, 0.55f * ((float) (sizeD - 2)));
        AnimationUtils.scale(this.modelProvider, "FrontLeftRail", scaleW + 2.0f, scaleH, scaleD);
        AnimationUtils.translate(this.modelProvider, "FrontRightRail", 0.47f * ((float) (sizeW - 2)), 0.0f, 0.55f * ((float) (sizeD - 2)));
        AnimationUtils.scale(this.modelProvider, "FrontRightRail", scaleW + 2.0f, scaleH, scaleD);
        AnimationUtils.translate(this.modelProvider, "BackLeftRail", -0.47f * ((float) (sizeW - 2)), 0.0f, -0.55f * ((float) (sizeD - 2)));
        AnimationUtils.scale(this.modelProvider, "BackLeftRail", scaleW + 2.0f, scaleH, scaleD);
        AnimationUtils.translate(this.modelProvider, "BackRightRail", 0.47f * ((float) (sizeW - 2)), 0.0f, -0.55f * ((float) (sizeD - 2)));
        AnimationUtils.scale(this.modelProvider, "BackRightRail", scaleW + 2.0f, scaleH, scaleD);
        // ventY is height - 2, so height 3 puts the vents at 1; the panel group copies this value
        // but stops at 0.75.
        float ventY = ((float) animatable.height) - 2.0f;
        AnimationUtils.translate(this.modelProvider, "LeftVent", -0.43f * ((float) (sizeW - 2)), ventY, 0.0f);
        AnimationUtils.scale(this.modelProvider, "LeftVent", scaleW, scaleH, scaleD);
        AnimationUtils.translate(this.modelProvider, "RightVent", 0.43f * ((float) (sizeW - 2)), ventY, 0.0f);
        AnimationUtils.scale(this.modelProvider, "RightVent", scaleW, scaleH, scaleD);
        float panelY = Math.min(ventY, 0.75f);
        float panelX = -0.43f * ((float) (sizeW - 2));
        float panelZ = 0.33f * ((float) (sizeD - 2));
        AnimationUtils.translate(this.modelProvider, "SelectionPanel", panelX, panelY, panelZ);
        AnimationUtils.translate(this.modelProvider, "PanelUp", panelX, panelY, panelZ);
        AnimationUtils.translate(this.modelProvider, "PanelEmpty", panelX, panelY, panelZ);
        AnimationUtils.translate(this.modelProvider, "PanelDown", panelX, panelY, panelZ);
        int moveDir = animatable.moveDirection;
        // Indicators follow moveDirection 1, 0 and -1; other values leave all three hidden.
        AnimationUtils.visibility(this.modelProvider, "PanelUp", moveDir == 1);
        AnimationUtils.visibility(this.modelProvider, "PanelEmpty", moveDir == 0);
        AnimationUtils.visibility(this.modelProvider, "PanelDown", moveDir == -1);
        boolean freight = animatable.freight;
        AnimationUtils.visibility(this.modelProvider, "Chest", freight);
        if (freight) {
            float chestX = 0.0f;
            float chestY = 0.0f;
            // Chest rotation is set only for narrow footprints: laid flat and raised 0.43 when
            // both sides are under 2, turned about Y when just width is. Width 1 and depth 4 give
            // chestZ 0.4 - 0.8 = -0.4.
            if (sizeW < 2 && sizeD < 2) {
                AnimationUtils.rotate(this.modelProvider, "Chest", 0.0f, 0.0f, 90.0f);
                chestY = 0.0f + 0.43f;
            } else if (sizeW < 2) {
                AnimationUtils.rotate(this.modelProvider, "Chest", 0.0f, 90.0f, 0.0f);
                chestX = 0.0f + 0.4f;
            }
            float chestZ = chestX + (-0.4f * ((float) (sizeD - 2)));
            AnimationUtils.translate(this.modelProvider, "Chest", 0.0f, chestY, chestZ);
        }
        int panels = animatable.doorPanels;
        boolean doubleDoors = animatable.doubleDoors;
        AnimationUtils.visibility(this.modelProvider, "BackDoors", doubleDoors);
        AnimationUtils.visibility(this.modelProvider, "BackWall", !doubleDoors);
        // Front door sets 1 to 4 show only at the index equal to doorPanels. Back sets are touched
        // only with double doors, which also swap BackDoors for BackWall and hide HandRail.
        for (int doorIndex = 1; doorIndex <= 4; doorIndex++) {
            boolean doorVisible = doorIndex == panels;
            AnimationUtils.visibility(this.modelProvider, "FrontDoorA" + doorIndex, doorVisible);
            AnimationUtils.visibility(this.modelProvider, "FrontDoorB" + doorIndex, doorVisible);
            AnimationUtils.visibility(this.modelProvider, "FrontDoorC" + doorIndex, doorVisible);
            AnimationUtils.visibility(this.modelProvider, "FrontDoorD" + doorIndex, doorVisible);
            if (doubleDoors) {
                AnimationUtils.visibility(this.modelProvider, "BackDoorA" + doorIndex, doorVisible);
                AnimationUtils.visibility(this.modelProvider, "BackDoorB" + doorIndex, doorVisible);
                AnimationUtils.visibility(this.modelProvider, "BackDoorC" + doorIndex, doorVisible);
                AnimationUtils.visibility(this.modelProvider, "BackDoorD" + doorIndex, doorVisible);
            }
        }
        AnimationUtils.visibility(this.modelProvider, "HandRail", !doubleDoors);
        class_2350 dir = animatable.method_5735();
        // Yaw is cast to int, then offset by -90, or by +90 when method_5735 gives field_11034 or
        // field_11039.
        int rotY = ((int) entityYaw) - 90;
        if (dir == class_2350.field_11034 || dir == class_2350.field_11039) {
            rotY = ((int) entityYaw) + 90;
        }
        String floor = animatable.getFloor();
        int color = Colors.rgb(186, 0, 0);
        // The label is drawn in red 186,0,0, raised 1.56 above the capped panel height, with the
        // other offsets growing by 0.33 per depth step and 0.43 per width step.
        EntityTextRenderer.drawStringC(floor, false, 6, -0.15f - (0.33f * ((float) (sizeD - 1))), 1.56d + Math.min(ventY, 0.75f), -0.86d + ((-0.43f * ((float) (sizeW - 2)))), rotY, 0.0f, stack, bufferSource, color, packedLight);
        // Runs after every bone update, so this frame renders with them.
        super.method_3936(animatable, entityYaw, partialTick, stack, bufferSource, packedLight);
    }

    @Override
    protected float getDeathMaxRotation(OldElevator entityLivingBaseIn) {
        return 0.0f;
    }
}
