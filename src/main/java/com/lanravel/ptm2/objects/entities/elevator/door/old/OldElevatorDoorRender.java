/*
 * Draws the old elevator door from its MAIN block only, reshaping the shared geo model before the
 * base renderer draws it. It measures the door's width from the neighbouring door blocks and its
 * height from the block entity. It then finds the serving elevator in the shaft and draws its
 * floor label, the matching number of door panels and a direction indicator.
 */
package com.lanravel.ptm2.objects.entities.elevator.door.old;

import com.lanravel.ptm2.client.AnimationUtils;
import com.lanravel.ptm2.engine.animation.model.GeoModel;
import com.lanravel.ptm2.engine.animation.renderer.GeoBlockRenderer;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.EntityTextRenderer;
import com.lanravel.ptm2.objects.entities.elevator.Elevator;
import com.lanravel.ptm2.objects.entities.elevator.door.ElevatorDoorBlock;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class OldElevatorDoorRender extends GeoBlockRenderer<OldElevatorDoorBlockEntity> {
    /**
     * Caches the model the base renderer was built with, so bone edits affect the model it
     * actually draws.
     */
    private final GeoModel<OldElevatorDoorBlockEntity> modelProvider;
    public OldElevatorDoorRender() {
        super(new OldElevatorDoorModel());
        this.modelProvider = this.getGeoModel();
    }

    @Override
    public void method_3569(OldElevatorDoorBlockEntity blockEntity, float partialTick, class_4587 poseStack,
                       class_4597 buffer, int packedLight, int packedOverlay){

        // Blocks other than MAIN draw nothing, so a wide door is rendered once.
        if (!blockEntity.method_11010().method_11654(ElevatorDoorBlock.MAIN)) return;

        class_1937 level = blockEntity.method_10997(); if (level == null) return;
        class_2350 dir = PTMBlock.getDirection(blockEntity.method_11010());
        int x = blockEntity.method_11016().method_10263();
        int y = blockEntity.method_11016().method_10264();
        int z = blockEntity.method_11016().method_10260();

        // Count adjacent door blocks to determine the door width
        int Width = 1;
        for (int i = 1; i <= 3; i++) {
            class_2338 blockPos;
            if (dir == class_2350.field_11043) {
                blockPos = new class_2338(x + i, y, z);
            } else if (dir == class_2350.field_11035) {
                blockPos = new class_2338(x - i, y, z);
            } else if (dir == class_2350.field_11039) {
                blockPos = new class_2338(x, y, z - i);
            } else {
                blockPos = new class_2338(x, y, z + i);
            }

            if (!(PTMBlock.getBlock(blockEntity.method_10997(), blockPos) instanceof ElevatorDoorBlock)) break;
            Width++;
        }

        poseStack.method_22903();

        // Both scales are relative to a 2-wide, 3-high model. For example, width 2 and height 3
        // give scale 1 and 1, while width 4 and height 2.5 give 2 and about 0.833.
        float modWidth = Width / 2f;
        float modHeight = 1f + (blockEntity.height - 3f) / 3f;
        AnimationUtils.scale(modelProvider, "Base", modWidth, modHeight, 1f);
        // Re-centres the scaled base: width 2 gives offset 0, and width 4 gives -0.5.
        AnimationUtils.translate(modelProvider, "Base", -0.25f * Width + 0.5f, 0f, 0f);
        float p3d1 = (-0.5f * Width + 1f);
        // Raises the indicator panels with the door: height 3 adds 0, and height 2.5 gives about
        // -0.458.
        float p3d2 = (blockEntity.height - 3f) / 3f * 2.75f;
        AnimationUtils.translate(modelProvider, "PanelUp", p3d1, p3d2, 0f);
        AnimationUtils.translate(modelProvider, "PanelEmpty", p3d1, p3d2, 0f);
        AnimationUtils.translate(modelProvider, "PanelDown", p3d1, p3d2, 0f);

        // Each facing gets its own yaw and text offsets; the default branch keeps yaw 0, forward
        // -0.49 and right 1 - 0.5×width.
        int yaw = 0;
        double right = 1d - 0.5d * Width;
        double forward = -0.49d;
        if (dir == class_2350.field_11043) {
            yaw = 180;
            forward = 0.51d;
            right = -0.5d * Width;
        }
        else if (dir == class_2350.field_11034) {
            yaw = 90;
            right = -0.5d * Width;
        }
        else if (dir == class_2350.field_11039) {
            yaw = -90;
            forward = 0.51d;
        }

        String floor = "";
        int moveDirection = 0;
        // These defaults apply when no elevator is found: an empty label, the neutral indicator
        // and two-panel doors.
        int doorPanels = 2;

        // Offsets the search sideways by half the width using integer division, so widths 2 and 3
        // both shift by 1, keeping it roughly in line with the door's middle.
        class_2338 ePos = Positions.universal(blockEntity.method_11016(), Width / 2, 0, -1, dir);
        for (int i = -128; i < 128; i += 2) {
            if (PTMEntity.exists(Elevator.class, 1d, level, ePos.method_10263(), ePos.method_10264() + i, ePos.method_10260())) {
                Elevator elevator = (Elevator) PTMEntity.getNearest(Elevator.class, 1d, level, ePos.method_10263(), ePos.method_10264() + i, ePos.method_10260());
                if (elevator != null) {
                    floor = elevator.getFloor();
                    moveDirection = elevator.moveDirection;
                    doorPanels = elevator.doorPanels;
                    break;
                }
            }
        }

        // Lowers the label as the door grows: height 2.5 gives 0.21 below the top, and height 3.5
        // gives 0.295.
        float upMod = (float) ((blockEntity.height - 2.5d) * 0.085f) + 0.21f;
        EntityTextRenderer.drawStringC(floor, 7, right - 0.03d, blockEntity.height - upMod, forward,
                yaw, 0f, poseStack, Colors.rgb(111, 0, 0), buffer, packedLight);

        // Shows only the bone set numbered doorPanels; a value outside 1 to 4 hides all of them.
        for (int i = 1; i <= 4; i++) {
            boolean visible = i == doorPanels;
            AnimationUtils.visibility(modelProvider, "DoorA" + i, visible);
            AnimationUtils.visibility(modelProvider, "DoorB" + i, visible);
            AnimationUtils.visibility(modelProvider, "DoorC" + i, visible);
            AnimationUtils.visibility(modelProvider, "DoorD" + i, visible);
        }

        // 1 shows up, 0 shows empty and -1 shows down; any other value hides all three.
        AnimationUtils.visibility(modelProvider, "PanelUp", moveDirection == 1);
        AnimationUtils.visibility(modelProvider, "PanelEmpty", moveDirection == 0);
        AnimationUtils.visibility(modelProvider, "PanelDown", moveDirection == -1);

        poseStack.method_22909();
        super.method_3569(blockEntity, partialTick, poseStack, buffer, packedLight, packedOverlay);
    }

    @Override
    public int method_33893() {
        // Raises the distance at which this block entity renders to 192 blocks.
        return 192;
    }
}
