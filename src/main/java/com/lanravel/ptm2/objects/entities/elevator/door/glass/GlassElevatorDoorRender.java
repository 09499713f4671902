/*
 * Draws the glass elevator door from its MAIN block only. It measures the door's width by counting
 * door blocks beside it, then scales and shifts the model's bones from that width and the block
 * entity's height. It finds the nearest elevator behind the door to draw the floor text and to
 * choose which panel set and direction indicator are shown. Finally it hands off to the base
 * renderer to draw the model.
 */
package com.lanravel.ptm2.objects.entities.elevator.door.glass;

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

public class GlassElevatorDoorRender extends GeoBlockRenderer<GlassElevatorDoorBlockEntity> {
    /**
     * Field initializers run after the superclass constructor, so this holds the
     * GlassElevatorDoorModel passed to super.
     */
    private final GeoModel<GlassElevatorDoorBlockEntity> modelProvider = getGeoModel();

    public GlassElevatorDoorRender() {
        super(new GlassElevatorDoorModel());
    }

    @Override
    public void method_3569(GlassElevatorDoorBlockEntity be, float partialTick, class_4587 ps, class_4597 bufferSource, int packedLight, int overlay) {
        if (!be.method_11010().method_11654(ElevatorDoorBlock.MAIN)) {
            return;
        }

        class_1937 level = be.method_10997();

        if (level == null) {
            return;
        }

        class_2350 dir = PTMBlock.getDirection(be.method_11010());
        class_2338 blockPos = be.method_11016();
        int x = blockPos.method_10263(), y = blockPos.method_10264(), z = blockPos.method_10260();
        int width = 1;
        // Steps sideways up to three blocks along an axis chosen by the facing and counts door
        // blocks until the first gap, so width runs from 1 to 4. For example, a door facing
        // field_11043 with door blocks at x+1 and x+2 but not x+3 gives 3.
        for (int i = 1; i <= 3; i++) {
            if (dir == class_2350.field_11043) {
                blockPos = new class_2338(x + i, y, z);
            } else if (dir == class_2350.field_11035) {
                blockPos = new class_2338(x - i, y, z);
            } else if (dir == class_2350.field_11039) {
                blockPos = new class_2338(x, y, z - i);
            } else {
                blockPos = new class_2338(x, y, z + i);
            }
            boolean isDetected = PTMBlock.getBlock(be.method_10997(), blockPos) instanceof ElevatorDoorBlock;
            if (!isDetected) {
                break;
            }
            width++;
        }

        ps.method_22903();

        // Width 2 gives a scale of 1 and width 4 gives 2; height 3 gives a height scale of 1, and
        // the default 2.5 gives about 0.833.
        float widthScale = width / 2f;
        float heightScale = 1 + (((be.height - 3) / 3));

        AnimationUtils.scale(modelProvider, "Base", widthScale, heightScale, 1);
        // Recentres the scaled base: width 2 gives 0 and width 4 gives -0.5.
        AnimationUtils.translate(modelProvider, "Base", -0.25f * width + 0.5f, 0, 0);

        // Width 2 gives p = 0; the default height 2.5 gives h of about -0.458, lowering the
        // indicator panels.
        float p = -0.5f * width + 1f;
        float h = ((be.height - 3) / 3) * 2.75f;

        AnimationUtils.translate(modelProvider, "PanelUp", p, h, 0);
        AnimationUtils.translate(modelProvider, "PanelEmpty", p, h, 0);
        AnimationUtils.translate(modelProvider, "PanelDown", p, h, 0);

        int yaw = 0;
        // Text placement defaults for any facing other than the three handled below: yaw 0, pushed
        // 0.49 back and shifted right by 1 - width/2.
        double right = 1 - (0.5 * width);
        double forward = -0.49;

        if (dir == class_2350.field_11043) {
            yaw = 180;
            forward = 0.51;
            right = -0.5 * width;
        } else if (dir == class_2350.field_11034) {
            yaw = 90;
            right = -0.5 * width;
        } else if (dir == class_2350.field_11039) {
            yaw = -90;
            forward = 0.51;
        }

        String floor = "";
        int moveDir = 0;
        int doors = 2;
        // Starts the elevator search width/2 blocks along (integer division, so width 3 gives 1)
        // and one block back.
        class_2338 ePos = Positions.universal(be.method_11016(), width / 2, 0, -1, dir);
        for (int i = -128; i < 128; i += 2) {
            if (PTMEntity.exists(Elevator.class, 1, level, ePos.method_10263(), ePos.method_10264() + i, ePos.method_10260())) {
                Elevator elevator = (Elevator) PTMEntity.getNearest(Elevator.class, 1, level, ePos.method_10263(), ePos.method_10264() + i, ePos.method_10260());
                if (elevator != null) {
                    floor = elevator.getFloor();
                    moveDir = elevator.moveDirection;
                    doors = elevator.doorPanels;
                    break;
                }
            }
        }

        // Height 2.5 gives 0.21 and height 3 gives 0.2525, so the text sits just below the top of
        // the door.
        float upMod = (float) ((be.height - 2.5) * 0.085f) + 0.21f;

        // With no elevator found, floor stays an empty string.
        EntityTextRenderer.drawStringC(floor, 7, right - 0.03, be.height - upMod, forward, yaw, 0, ps, Colors.rgb(76, 86, 108), bufferSource, packedLight);

        // Shows only the door bone set whose suffix equals doorPanels; the default is 2, and
        // values outside 1 to 4 hide every set.
        for (int i = 1; i <= 4; i++) {
            boolean visible = i == doors;
            AnimationUtils.visibility(modelProvider, "DoorA" + i, visible);
            AnimationUtils.visibility(modelProvider, "DoorB" + i, visible);
            AnimationUtils.visibility(modelProvider, "DoorC" + i, visible);
            AnimationUtils.visibility(modelProvider, "DoorD" + i, visible);
        }

        // A moveDirection of 1, 0 or -1 selects one indicator panel; any other value hides all
        // three.
        AnimationUtils.visibility(modelProvider, "PanelUp", moveDir == 1);
        AnimationUtils.visibility(modelProvider, "PanelEmpty", moveDir == 0);
        AnimationUtils.visibility(modelProvider, "PanelDown", moveDir == -1);
        // The pose stack is popped before the base render, which then draws the model with the
        // bone changes made above.
        ps.method_22909();
        super.method_3569(be, partialTick, ps, bufferSource, packedLight, overlay);
    }

    @Override
    public int method_33893() {
        return 192;
    }
}
