/*
 * Block for the coloured line signs. It sets their material, outline shape and light, opens an
 * edit menu as soon as one is placed, and creates a block entity whose class matches the placed
 * colour. The outline is a thin panel built by PTMBlock.box from the state's random offset and
 * eight-way rotation, with different numbers for wall and free-standing signs. When the block is
 * replaced by a different block, the line-sign entity at that spot is removed and neighbours are
 * told.
 */
package com.lanravel.ptm2.objects.blockentities.sign.line_sign;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.blocks.Sign;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_3908;

public class LineSign extends Sign implements class_2343 {

    public LineSign() {
        // Copies a vanilla block's properties, then sets the sound and no occlusion. It also sets
        // a light level of 15 for every state, and strength 1 with blast resistance 10.
        super(PlatformBlock.properties(class_2246.field_10033)
                .method_9626(class_2498.field_11537)
                .method_22488()
                .method_9631(state -> 15)
                .method_9629(1f, 10f));
    }


    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // The state's random model offset at this position, passed to PTMBlock.box along with the
        // rotation.
        var offset = state.method_26226(level, pos);
        boolean wall = state.method_11654(WALL);

        int rot = Rotation8.get(state);

        // Wall and free-standing signs get separate boxes: the same first five values, then
        // different remaining ones, with the same offset and rotation.
        if (wall) return PTMBlock.box(.5, .5, 15, 15.5, 15.5, 16, -5.4, 10.4, 5.6, 21.4, offset, rot);
        return PTMBlock.box(.5, .5, 21, 15.5, 15.5, 22, -11.6, 16.5, -0.6, 27.5, offset, rot);

    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 entity, class_1799 itemstack) {
        super.method_9567(level, pos, state, entity, itemstack);
        int y = pos.method_10264();

        // The placer must be a player, since it is cast to one. The menu title carries "#pos="
        // followed by comma-separated coordinates, with y taken from pos, for the screen to read
        // back.
        PTMScreen.open(new LineSignMenu(654, ((class_1657) entity).method_31548()), entity, cx, y, cz, "#pos=" + cx + "," + y + "," + cz);
    }


    @Override
    public class_3908 method_17454(class_2680 state, class_1937 levelIn, class_2338 pos) {
        class_2586 tileEntity = levelIn.method_8321(pos);
        // The block entity is offered as the menu provider only when it implements that interface;
        // otherwise null is returned.
        return tileEntity instanceof class_3908 menuProvider ? menuProvider : null;
    }


    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Each of twelve colour blocks maps to its own entity subclass, compared one by one in
        // this order.
        if (state.method_26204().equals(ModBlocks.LIGHT_PINK_LINE_SIGN.get())) {
            return new LightPinkLineSignBlockEntity(pos, state);
        } else if (state.method_26204().equals(ModBlocks.DARK_PINK_LINE_SIGN.get())) {
            return new DarkPinkLineSignBlockEntity(pos, state);
        } else if (state.method_26204().equals(ModBlocks.PURPLE_LINE_SIGN.get())) {
            return new PurpleLineSignBlockEntity(pos, state);
        } else if (state.method_26204().equals(ModBlocks.RED_LINE_SIGN.get())) {
            return new RedLineSignBlockEntity(pos, state);
        } else if (state.method_26204().equals(ModBlocks.ORANGE_LINE_SIGN.get())) {
            return new OrangeLineSignBlockEntity(pos, state);
        } else if (state.method_26204().equals(ModBlocks.YELLOW_LINE_SIGN.get())) {
            return new YellowLineSignBlockEntity(pos, state);
        } else if (state.method_26204().equals(ModBlocks.LIGHT_GREEN_LINE_SIGN.get())) {
            return new LightGreenLineSignBlockEntity(pos, state);
        } else if (state.method_26204().equals(ModBlocks.DARK_GREEN_LINE_SIGN.get())) {
            return new DarkGreenLineSignBlockEntity(pos, state);
        } else if (state.method_26204().equals(ModBlocks.LIGHT_BLUE_LINE_SIGN.get())) {
            return new LightBlueLineSignBlockEntity(pos, state);
        } else if (state.method_26204().equals(ModBlocks.DARK_BLUE_LINE_SIGN.get())) {
            return new DarkBlueLineSignBlockEntity(pos, state);
        } else if (state.method_26204().equals(ModBlocks.BROWN_LINE_SIGN.get())) {
            return new BrownLineSignBlockEntity(pos, state);
        } else if (state.method_26204().equals(ModBlocks.GRAY_LINE_SIGN.get())) {
            return new GrayLineSignBlockEntity(pos, state);
        } else {
            // Any block matching none of the twelve checks, black included, gets the black entity.
            return new BlackLineSignBlockEntity(pos, state);
        }
    }


    // Removes the block entity when the block is replaced by another block
    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // Acts only when the block type changes, so a new property value on the same block keeps
        // its entity and text.
        if (state.method_26204() != newState.method_26204()) {
            class_2586 blockEntity = level.method_8321(pos);
            if (blockEntity instanceof LineSignBlockEntity) {
                // Removes the entity first, then notifies neighbouring blocks of the change at
                // pos.
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }

}
