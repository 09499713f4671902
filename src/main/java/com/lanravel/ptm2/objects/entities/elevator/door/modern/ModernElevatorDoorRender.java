/*
 * Draws the modern door from its MAIN block, sized to the row of door blocks beside it. It counts
 * that row and adjusts model bones through AnimationUtils. It then finds the nearest elevator for
 * floor text, travel direction and panel count, draws the text, sets bone visibility and leaves
 * the model draw to GeoBlockRenderer. Every bone value is set again on each call.
 */
package com.lanravel.ptm2.objects.entities.elevator.door.modern;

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
import net.minecraft.class_2769;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class ModernElevatorDoorRender extends GeoBlockRenderer<ModernElevatorDoorBlockEntity> {

    /**
     * Field initialisers run after the super constructor, so getGeoModel already returns the
     * ModernElevatorDoorModel passed to super.
     */
    private final GeoModel<ModernElevatorDoorBlockEntity> modelProvider = getGeoModel();

    public ModernElevatorDoorRender() {
        super(new ModernElevatorDoorModel());
    }

    @Override
    public void method_3569(ModernElevatorDoorBlockEntity blockEntity, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight, int overlay) {
        if(!(Boolean) blockEntity.method_11010().method_11654((class_2769) ElevatorDoorBlock.MAIN)) return;
        class_1937 level = blockEntity.method_10997();
        if(level == null) return;

        class_2350 dir = PTMBlock.getDirection(blockEntity.method_11010());
        int x = blockEntity.method_11016().method_10263();
        int y = blockEntity.method_11016().method_10264();
        int z = blockEntity.method_11016().method_10260();
        int width =1;

        // Count adjacent door blocks to get the door width
        for(int i = 1; i <= 3; i++){
            // Checks at most three neighbours, so width is 1 to 4. The step is +x for field_11043,
            // -x for field_11035, -z for field_11039 and +z otherwise. A gap ends the count.
            class_2338 blockPos;
            if(dir == class_2350.field_11043)
                blockPos = new class_2338(x+i, y, z);
            else if(dir == class_2350.field_11035)
                blockPos = new class_2338(x-i, y, z);
            else if(dir == class_2350.field_11039)
                blockPos = new class_2338(x, y, z-i);
            else
                blockPos = new class_2338(x, y, z+i);
            if(PTMBlock.getBlock(blockEntity.method_10997(), blockPos) instanceof ElevatorDoorBlock){
                width++;
            } else {
                break;
            }
        }

        // This push is matched by the pop before super, so pose changes from drawing the floor
        // text stay out of the model render.
        poseStack.method_22903();

        // Example: width 2 and height 2.5 give widthScale 1 and heightScale 1 + (2.5 - 3) / 3 ≈
        // 0.833. Height 3 leaves the base unscaled.
        float widthScale = width / 2f;
        float heightScale = 1f + (blockEntity.height-3f)/3f;
        AnimationUtils.scale(modelProvider, "Base", widthScale, heightScale, 1f);
        AnimationUtils.translate(modelProvider, "Base", -0.25f*width+0.5f, 0, 0);

        // Offsets for the three Panel bones: width 4 and height 2.5 give p = -1 and h ≈ -0.458.
        float p = -0.5f*width+1f;
        float h = (((blockEntity.height - 3f) / 3f) * 2.75f);

        AnimationUtils.translate(modelProvider, "PanelUp", p, h, 0);
        AnimationUtils.translate(modelProvider, "PanelEmpty", p, h, 0);
        AnimationUtils.translate(modelProvider, "PanelDown", p, h, 0);

        // Facings not listed keep yaw 0, right 1 - 0.5·width and forward -0.49. field_11043 turns
        // 180 and field_11039 turns -90, both with forward 0.51. field_11034 turns 90; it and
        // field_11043 use right -0.5·width.
        int yaw = 0;
        double right = (1d-0.5d*width);
        double forward = -0.49d;
        if(dir == class_2350.field_11043) {
            yaw = 180;
            forward = 0.51d;
            right = -0.5d*width;
        }else if(dir == class_2350.field_11034) {
            yaw = 90;
            right = -0.5d*width;
        }else if(dir == class_2350.field_11039) {
            yaw = -90;
            forward = 0.51d;
        }

        String floor = "";
        int moveDirection = 0;
        int doorPanels = 2;

        // Searches from width/2 blocks along the row (integer division, so width 3 gives 1), one
        // block back, using the block entity's 128-probe scan.
        class_2338 ePos = Positions.universal(blockEntity.method_11016(), width/2, 0, -1, dir);
        for(int i = -128; i < 128; i += 2) {
            if(PTMEntity.exists(Elevator.class, 1, level, ePos.method_10263(), ePos.method_10264() + i, ePos.method_10260())) {
                Elevator elevator = (Elevator) PTMEntity.getNearest(Elevator.class, 1, level, ePos.method_10263(), ePos.method_10264() + i, ePos.method_10260());
                if (elevator == null) continue;
                floor = elevator.getFloor();
                moveDirection = elevator.moveDirection;
                doorPanels = elevator.doorPanels;
                break;
            }
        }

        // upMod is 0.21 at height 2.5 and grows by 0.085 per unit, so the text sits at 2.29 for
        // the default height.
        float upMod = (float) ((blockEntity.height-2.5d) * 0.085f) + 0.21f;
        EntityTextRenderer.drawStringC(floor, 7, right-0.03d, blockEntity.height-upMod, forward, yaw, 0f, poseStack, Colors.rgb(111, 0, 0), bufferSource, packedLight);

        for(int i = 1; i <= 4; i++) {
            // Only the Door bones whose suffix equals doorPanels stay visible; a value outside 1
            // to 4 hides them all.
            boolean visible = i == doorPanels;
            AnimationUtils.visibility(modelProvider, "DoorA" + i, visible);
            AnimationUtils.visibility(modelProvider, "DoorB" + i, visible);
            AnimationUtils.visibility(modelProvider, "DoorC" + i, visible);
            AnimationUtils.visibility(modelProvider, "DoorD" + i, visible);
        }

        // Exactly one panel shows for moveDirection 1, 0 or -1; any other value hides all three.
        AnimationUtils.visibility(modelProvider, "PanelUp", moveDirection == 1);
        AnimationUtils.visibility(modelProvider, "PanelEmpty", moveDirection == 0);
        AnimationUtils.visibility(modelProvider, "PanelDown", moveDirection == -1);

        poseStack.method_22909();

        super.method_3569(blockEntity, partialTick, poseStack, bufferSource, packedLight, overlay);
    }

    public int method_33893() {
        return 192;
    }

}
