/*
 * Draws the glass elevator by reshaping one model to the entity's size and state on each frame,
 * then handing off to the base geo renderer. The render method reads width, depth, height,
 * moveDirection, freight, doorPanels and doubleDoors from the entity. Through AnimationUtils it
 * scales, moves, rotates, shows or hides named bones of the cached model. It then draws the floor
 * label as text and calls the superclass render last.
 */
package com.lanravel.ptm2.objects.entities.elevator.glass;

import com.lanravel.ptm2.client.AnimationUtils;
import com.lanravel.ptm2.engine.animation.model.GeoModel;
import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.EntityTextRenderer;

import net.minecraft.class_2350;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class GlassElevatorRenderer extends GeoEntityRenderer<GlassElevator> {

    /**
     * Model taken from getGeoModel() after construction; every bone edit in the render method goes
     * through it.
     */
    private final GeoModel<GlassElevator> modelProvider;

    public GlassElevatorRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new GlassElevatorModel());
        this.field_4673 = 0.5F;
        this.modelProvider = getGeoModel();
    }

    @Override
    protected float getDeathMaxRotation(GlassElevator animatable) {
        // Reports a maximum death rotation of zero degrees.
        return 0.0F;
    }

    public void method_3936(GlassElevator animatable, float entityYaw, float partialTick, class_4587 stack, class_4597 bufferSource, int packedLight) {
        // Scales are relative to a base that is 2 wide, 2 deep and 2.5 high: width 2 gives 1.0,
        // width 4 gives 2.0, height 2.5 gives heightScale 1.0 and height 5 gives 2.0.
        float widthScale = animatable.width / 2F;
        float depthScale = animatable.depth / 2F;
        float heightScale = 1F + ((animatable.height - 2.5F) / 2.5F);

        // A 1-wide elevator would get exactly 0.5, which is nudged down to 0.48; depth gets no
        // such adjustment.
        if (widthScale == 0.5) widthScale = 0.48F;
        
        //Base
        AnimationUtils.scale(modelProvider, "Base", widthScale, heightScale, depthScale);

        //Inner Tiles
        int width = animatable.width;
        // width and depth are ints here, so tiles counts whole floor cells; for example, 3 by 2
        // gives 6.
        int depth = animatable.depth;
        int tiles = width * depth;
        int cw = 1, cd = 1;

        // Bones Tile1 to Tile16 are handled: the first width*depth are shown and the rest hidden,
        // so floors over 16 cells get no extra tiles. cw and cd walk the cells row by row; at
        // width 2, Tile1 is (1,1), Tile2 is (2,1), Tile3 is (1,2) and Tile4 is (2,2).
        for (int i = 1; i <= 16; i++) {
            boolean isVisible = i <= tiles;
            AnimationUtils.visibility(modelProvider, "Tile" + i, isVisible);

            if (isVisible) {
                stack.method_22903();
                // Example for a 2 by 2 floor: cw 1 gives x = 0.9375 - 0.94 = -0.0025 and cw 2
                // gives 0.935; cd 1 gives z = 0.890625 - 1.76 = -0.869375.
                float xTranslation = cw * 0.9375F - (0.47F * width);
                float zTranslation = cd * 0.890625F - ((0.44F * depth) + 0.88F);
                
                AnimationUtils.translate(modelProvider, "Tile" + i, xTranslation, 0, zTranslation);

                stack.method_22909();

                // Advanced only for visible tiles, so cw and cd always point at the next shown
                // tile.
                if (++cw > width) {
                    cw = 1;
                    cd++;
                }
            }
        }

        //Rails
        AnimationUtils.visibility(modelProvider, "BackLeftRail", (depth > 2));
        AnimationUtils.visibility(modelProvider, "BackRightRail", (depth > 2));
        AnimationUtils.translate(
                modelProvider,
                "FrontLeftRail",
                -0.47F * (width - 2), 0,
                0.55F * (depth - 2)
        );
        // Rails stretch sideways by widthScale + 2, for example 3.0 at width 2; height and depth
        // scale like the base.
        AnimationUtils.scale(
                modelProvider,
                "FrontLeftRail",
                widthScale + 2F, heightScale, depthScale
        );
        AnimationUtils.translate(
                modelProvider,
                "FrontRightRail",
                0.47F * (width - 2), 0,
                0.55F * (depth - 2)
        );
        AnimationUtils.scale(
                modelProvider,
                "FrontRightRail",
                widthScale + 2F, heightScale, depthScale
        );
        AnimationUtils.translate(
                modelProvider,
                "BackLeftRail",
                -0.47F * (width - 2), 0,
                -0.55F * (depth - 2)
        );
        AnimationUtils.scale(
                modelProvider,
                "BackLeftRail",
                widthScale + 2F, heightScale, depthScale
        );
        AnimationUtils.translate(
                modelProvider,
                "BackRightRail",
                0.47F * (width - 2), 0,
                -0.55F * (depth - 2)
        );
        AnimationUtils.scale(
                modelProvider,
                "BackRightRail",
                widthScale + 2F, heightScale, depthScale
        );

        //Vents
        float height = animatable.height;
        // Vents rise by the height above 2, for example 0.5 at height 2.5, and shift sideways with
        // the width.
        float up = height - 2F;

        AnimationUtils.translate(modelProvider, "LeftVent", -0.43F * (width - 2), up, 0);
        AnimationUtils.scale(modelProvider, "LeftVent", widthScale, heightScale, depthScale);

        AnimationUtils.translate(modelProvider, "RightVent", 0.43F * (width - 2), up, 0);
        AnimationUtils.scale(modelProvider, "RightVent", widthScale, heightScale, depthScale);

        //Elevator Panel
        float back = 0.33F * (depth - 2);
        // The panel rises with the height but by no more than 0.75: height 2.5 gives 0.5 and
        // height 4 gives 0.75. All four panel bones get one shared offset, so they overlay each
        // other.
        float h = Math.min(up, 0.75F);

        AnimationUtils.translate(modelProvider, "SelectionPanel", -0.43F * (width - 2), h, back);
        AnimationUtils.translate(modelProvider, "PanelUp", -0.43F * (width - 2), h, back);
        AnimationUtils.translate(modelProvider, "PanelEmpty", -0.43F * (width - 2), h, back);
        AnimationUtils.translate(modelProvider, "PanelDown", -0.43F * (width - 2), h, back);

        int direction = animatable.moveDirection;

        // Exactly one arrow state shows for moveDirection 1, 0 or -1; any other value hides all
        // three.
        AnimationUtils.visibility(modelProvider, "PanelUp", direction == 1);
        AnimationUtils.visibility(modelProvider, "PanelEmpty", direction == 0);
        AnimationUtils.visibility(modelProvider, "PanelDown", direction == -1);

        //Chest
        boolean hasChest = animatable.freight;
        AnimationUtils.visibility(modelProvider, "Chest", hasChest);

        if (hasChest) {
            float chestAdjust = 0;
            float chestUp = 0;

            // On a 1 by 1 floor the chest gets 90 degrees on the last rotation axis and is lifted
            // 0.43. At width 1 with depth 2 or more, it turns 90 degrees on the middle axis and
            // its back offset gains 0.4; for example, width 1 and depth 3 give chestBack = -0.4 +
            // 0.4 = 0.
            if (width < 2 && depth < 2) {
                AnimationUtils.rotate(modelProvider, "Chest", 0, 0, 90F);
                chestUp = 0.43F;
            } else if (width < 2) {
                AnimationUtils.rotate(modelProvider, "Chest", 0, 90F, 0);
                chestAdjust += 0.4F;
            }

            float chestBack = -0.4F * (depth - 2) + chestAdjust;
            AnimationUtils.translate(modelProvider, "Chest", 0, chestUp, chestBack);
        }

        //Doors
        int panels = animatable.doorPanels;
        boolean doubleDoors = animatable.doubleDoors;

        // doubleDoors swaps the back wall for rear doors, and the hand rail further down follows
        // the same flag.
        AnimationUtils.visibility(modelProvider, "BackDoors", doubleDoors);
        AnimationUtils.visibility(modelProvider, "BackWall", !doubleDoors);

        // Only the panel set whose index equals doorPanels is shown, so a value outside 1 to 4
        // hides every front door panel. Back door panels are set only when doubleDoors is on;
        // otherwise the whole BackDoors bone is already hidden.
        for (int i = 1; i <= 4; i++) {
            boolean visible = i == panels;
            AnimationUtils.visibility(modelProvider, "FrontDoorA" + i, visible);
            AnimationUtils.visibility(modelProvider, "FrontDoorB" + i, visible);
            AnimationUtils.visibility(modelProvider, "FrontDoorC" + i, visible);
            AnimationUtils.visibility(modelProvider, "FrontDoorD" + i, visible);

            if (doubleDoors) {
                AnimationUtils.visibility(modelProvider, "BackDoorA" + i, visible);
                AnimationUtils.visibility(modelProvider, "BackDoorB" + i, visible);
                AnimationUtils.visibility(modelProvider, "BackDoorC" + i, visible);
                AnimationUtils.visibility(modelProvider, "BackDoorD" + i, visible);
            }
        }

        //Hand Rail
        AnimationUtils.visibility(modelProvider, "HandRail", !doubleDoors);

        //Floor Number
        class_2350 dir = animatable.method_5735();
        // Text yaw is the entity yaw minus 90, or plus 90 for facings field_11034 and field_11039.
        // The cast truncates before the add, so 45.7 gives -45 or 135.
        int yaw = (int) entityYaw - 90;
        if (dir == class_2350.field_11034 || dir == class_2350.field_11039) {
            yaw = (int) entityYaw + 90;
        }
        String floor = animatable.getFloor();
        // The placement reuses the panel terms: the label height adds the same 0.75-capped rise to
        // 1.56, and the two horizontal offsets grow with depth and width as the panel's do.
        EntityTextRenderer.drawStringC(
                floor,
                false,
                6,
                -0.15f - (0.33F * (depth - 1)),
                1.56d + Math.min(height - 2F, 0.75F),
                -0.86d + -0.43F * (width - 2),
                yaw,
                0, stack, bufferSource, Colors.rgb(130, 146, 184), packedLight
        );

        // Called last, so the model draw sees every bone change made above in this call.
        super.method_3936(animatable, entityYaw, partialTick, stack, bufferSource, packedLight);
    }
}
