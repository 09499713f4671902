/*
 * A crossing push-button block that mounts on the side of a solid block in one of eight rotations,
 * with WALL cleared when the support is a Streetpost or fence. Placement picks the rotation from
 * the placer's yaw and refuses cells with no support. After placement, diagonal (odd) rotations
 * shift the block one cell so that its diagonal support sits where placementCheck expects it. From
 * the moment it is added, a scheduled tick keeps rescheduling itself, reads a pedestrian light
 * above, sets ON and clears PRESSED while that light is in state 2, and plays the on or idle
 * sound. Using the button sets PRESSED, and a technical wrench clears both flags.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2354;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_5819;
import net.minecraft.class_9062;

public class CrossingButton extends class_2248 {
    public static final class_2746 WALL = class_2746.method_11825("wall"); // false - mounted on a post or fence; true - on a wall
    public static final class_2746 ON = class_2746.method_11825("on"); // set while the nearby pedestrian light is in state 2
    /**
     * Set by use when not already pressed, and cleared by the tick when the light reaches state 2
     * or by the wrench.
     */
    public static final class_2746 PRESSED = class_2746.method_11825("pressed");
    protected static final class_2758 ROTATION = PTMBlock.ROTATION;
    /**
     * The target column written by the last placement; it stays at -20000 until a placement runs,
     * and it is a field of the block object rather than of any one placed button.
     */
    public int cx = -20000, cz = -20000;

    public CrossingButton() {
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_9629(1.0F, 10.0F));
        this.method_9590(this.field_10647.method_11664().method_11657(WALL, true).method_11657(ROTATION,0).method_11657(ON, false).method_11657(PRESSED, false));
    }

    @Override
    public class_2680 method_9605(class_1750 pContext) {
        class_1937 level = pContext.method_8045();
        int x = pContext.method_8037().method_10263();
        int y = pContext.method_8037().method_10264();
        int z = pContext.method_8037().method_10260();
        // Even rotations face along an axis and each checks the one neighbour behind it; every
        // other value falls to the diagonal branch below, and returning the air state places
        // nothing.
        int rot = Rotation8.get(PTMEntity.getYaw(pContext.method_8036()));
        boolean wall = true;

        if (rot == 0) {
            if (!PTMBlock.isSolid(level, x,y,z + 1)) { return class_2246.field_10124.method_9564(); }
            if (PTMBlock.getBlock(level, x,y,z + 1) instanceof Streetpost || (Object) PTMBlock.getBlock(level, x,y,z + 1) instanceof class_2354) { wall = false; }
        }
        else if (rot == 2) {
            if (!PTMBlock.isSolid(level, x - 1,y,z)) { return class_2246.field_10124.method_9564(); }
            if (PTMBlock.getBlock(level, x - 1,y,z) instanceof Streetpost || (Object) PTMBlock.getBlock(level, x - 1,y,z) instanceof class_2354) { wall = false; }
        }
        else if (rot == 4) {
            if (!PTMBlock.isSolid(level, x,y,z - 1)) { return class_2246.field_10124.method_9564(); }
            if (PTMBlock.getBlock(level, x,y,z - 1) instanceof Streetpost || (Object) PTMBlock.getBlock(level, x,y,z - 1) instanceof class_2354) { wall = false; }
        }
        else if (rot == 6) {
            if (!PTMBlock.isSolid(level, x + 1,y,z)) { return class_2246.field_10124.method_9564(); }
            if (PTMBlock.getBlock(level, x + 1,y,z) instanceof Streetpost || (Object) PTMBlock.getBlock(level, x + 1,y,z) instanceof class_2354) { wall = false; }
        }
        else {
            // A diagonal button only needs any one of the four side neighbours to be solid, and it
            // is marked as post-mounted if any of the four diagonal cells holds a Streetpost or
            // fence, tested in turn.
            if (!PTMBlock.isSolid(level, x + 1 ,y,z) && !PTMBlock.isSolid(level, x,y,z + 1) && !PTMBlock.isSolid(level, x - 1,y,z) && !PTMBlock.isSolid(level, x,y,z - 1)) {
                return class_2246.field_10124.method_9564();
            }
            if (PTMBlock.getBlock(level, x + 1 ,y,z + 1) instanceof Streetpost || (Object) PTMBlock.getBlock(level, x + 1 ,y,z + 1) instanceof class_2354) { wall = false; }
            else if (PTMBlock.getBlock(level, x - 1 ,y,z + 1) instanceof Streetpost || (Object) PTMBlock.getBlock(level, x - 1 ,y,z + 1) instanceof class_2354) { wall = false; }
            else if (PTMBlock.getBlock(level, x + 1 ,y,z - 1) instanceof Streetpost || (Object) PTMBlock.getBlock(level, x + 1 ,y,z - 1) instanceof class_2354) { wall = false; }
            else if (PTMBlock.getBlock(level, x - 1 ,y,z - 1) instanceof Streetpost || (Object) PTMBlock.getBlock(level, x - 1 ,y,z - 1) instanceof class_2354) { wall = false; }
        }
        return this.method_9564().method_11657(WALL, wall).method_11657(ROTATION, rot).method_11657(ON, false).method_11657(PRESSED, false);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> pBuilder) {
        pBuilder.method_11667(ROTATION, WALL, ON, PRESSED);
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pPos, class_2680 pState, class_1309 pPlacer, class_1799 pStack) {
        // For odd rotations the block is moved so that its support sits on the diagonal that
        // placementCheck tests. For example, with rot 1 and a solid block at z+1, cx becomes x+1,
        // so the tested cell (cx-1, cz+1) is exactly that solid block.
        super.method_9567(level, pPos, pState, pPlacer, pStack);
        int x = pPos.method_10263();
        int y = pPos.method_10264();
        int z = pPos.method_10260();
        this.cx = x;
        this.cz = z;
        boolean wall = true;

        int rot = Rotation8.get(pState);
        // WALL is recomputed here from the diagonal cell relative to the new column, because the
        // value chosen at placement looked at the original position.
        if (rot == 1) {
            if (PTMBlock.isSolid(level, x,y,z + 1)) { cx = x + 1; }
            else if (PTMBlock.isSolid(level, x - 1,y,z)) { cz = z - 1; }
            if (PTMBlock.getBlock(level, cx - 1,y,cz + 1) instanceof Streetpost || (Object) PTMBlock.getBlock(level, cx - 1,y,cz + 1) instanceof class_2354) { wall = false; }
        }
        else if (rot == 3) {
            if (PTMBlock.isSolid(level, x - 1,y,z)) { cz = z + 1; }
            else if (PTMBlock.isSolid(level, x,y,z - 1)) { cx = x + 1; }
            if (PTMBlock.getBlock(level, cx - 1,y,cz - 1) instanceof Streetpost || (Object) PTMBlock.getBlock(level, cx - 1,y,cz - 1) instanceof class_2354) { wall = false; }
        }
        else if (rot == 5) {
            if (PTMBlock.isSolid(level, x,y,z - 1)) { cx = x - 1; }
            else if (PTMBlock.isSolid(level, x + 1,y,z)) { cz = z + 1; }
            if (PTMBlock.getBlock(level, cx + 1,y,cz - 1) instanceof Streetpost || (Object) PTMBlock.getBlock(level, cx + 1,y,cz - 1) instanceof class_2354) { wall = false; }
        }
        else if (rot == 7) {
            if (PTMBlock.isSolid(level, x + 1,y,z)) { cz = z - 1; }
            else if (PTMBlock.isSolid(level, x,y,z + 1)) { cx = x - 1; }
            if (PTMBlock.getBlock(level, cx + 1,y,cz + 1) instanceof Streetpost || (Object) PTMBlock.getBlock(level, cx + 1,y,cz + 1) instanceof class_2354) { wall = false; }
        }
        else { wall = pState.method_11654(WALL); }
        // The old cell is cleared only when the button actually moves; otherwise the state is just
        // rewritten in place with its WALL value.
        if (cx != x || cz != z) {
            PTMBlock.setToAir(level, x, y, z);
        }
        PTMBlock.setBlock(pState.method_11657(WALL, wall), level, cx, y, cz);
    }

    @Override
    public void method_9612(class_2680 blockstate, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        placementCheck(blockstate, level, x, y, z);
    }

    /**
     * Maps each rotation to the single support cell it hangs from and destroys the button once
     * that cell is no longer solid. Rotation 0 and any unlisted value use z+1; for example, rot 2
     * needs x-1 to be solid.
     */
    private static void placementCheck(class_2680 state, class_1937 level, int x, int y, int z) {
        int rot = Rotation8.get(state);
        boolean destroy = false;
        if (rot == 1) {
            if (!PTMBlock.isSolid(level, x - 1,y,z + 1)) { destroy = true; }
        }
        else if (rot == 2) {
            if (!PTMBlock.isSolid(level, x - 1,y,z)) { destroy = true; }
        }
        else if (rot == 3) {
            if (!PTMBlock.isSolid(level, x - 1,y,z - 1)) { destroy = true; }
        }
        else if (rot == 4) {
            if (!PTMBlock.isSolid(level, x,y,z - 1)) { destroy = true; }
        }
        else if (rot == 5) {
            if (!PTMBlock.isSolid(level, x + 1,y,z - 1)) { destroy = true; }
        }
        else if (rot == 6) {
            if (!PTMBlock.isSolid(level, x + 1,y,z)) { destroy = true; }
        }
        else if (rot == 7) {
            if (!PTMBlock.isSolid(level, x + 1,y,z + 1)) { destroy = true; }
        }
        else {
            if (!PTMBlock.isSolid(level, x,y,z + 1)) { destroy = true; }
        }
        if (destroy) { PTMBlock.destroy(level, x, y, z, true); }
    }

    @Override
    public void method_9615(class_2680 pState, class_1937 pLevel, class_2338 pPos, class_2680 pOldState, boolean pIsMoving) {
        super.method_9615(pState, pLevel, pPos, pOldState, pIsMoving);
        // Starts the tick loop 18 ticks after the block is added; every tick then reschedules
        // itself, so the loop never stops while the block exists.
        pLevel.method_39279(pPos, this, 18);
    }


    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pPos, class_5819 pRandom) {
        super.method_9588(state, level, pPos, pRandom);
        int x = pPos.method_10263();
        int y = pPos.method_10264();
        int z = pPos.method_10260();
        boolean on = state.method_11654(ON);
        int min = 200000;
        // The button with the smallest x + z among those found wins. For example, buttons at x 10,
        // z 5 and x 12, z 2 give sums 15 and 14, so only the second plays. Equal sums all play,
        // and if nothing is found min stays 200000.
        List<class_2338> buttons = PTMBlock.findAllInLevel(ModBlocks.CROSSING_BUTTON.get(), 4, level,x,y,z);
        for (class_2338 button : buttons) {
            int dmin = button.method_10263() + button.method_10260();
            min = Math.min(min, dmin);
        }
        // only the button with the smallest x + z nearby plays the idle sound
        boolean makeSound = x + z == min;
        List<class_2248> lights = new ArrayList<>(List.of( (class_2248) ModBlocks.TRAFFIC_PEDESTRIAN2.get(),
                (class_2248) ModBlocks.TRAFFIC_TIMER_PEDESTRIAN2.get(), (class_2248) ModBlocks.TRAFFIC_TIMER_PEDESTRIAN3.get() ));
        for (class_2248 b : lights) {
            // The search starts one block above the button, and findInLevel returns the origin
            // position when nothing is found, so that case is skipped.
            class_2338 pos2 = PTMBlock.findInLevel(b, 2,level, x,y + 1,z);
            if (pos2.equals(class_2338.field_10980)) { continue; }
            class_2680 state2 = PTMBlock.getBlockState(level, pos2);
            int light = PTMBlock.getIProperty("state", state2);
            if (light == 2) {
                PTMBlock.setBlock(state.method_11657(PRESSED, false).method_11657(ON, true), level, x, y, z);
                on = true;
            }
            else if (state.method_11654(ON)) { PTMBlock.setBlock(state.method_11657(ON, false), level, x, y, z); }
            // Only the first light type that is found is consulted; later types in the list are
            // ignored.
            break;
        }

        // A lit button repeats the on sound every 19 ticks, while an unlit one checks again every
        // 36 ticks.
        if (on) {
            PTMWorld.playSoundB(ModSounds.CROSSING_BUTTON_ON.get(), level, x, y, z);
            level.method_39279(pPos, this, 19);
        }
        else {
            if (makeSound) { PTMWorld.playSoundB(ModSounds.CROSSING_BUTTON_OFF.get(), level, x, y, z); }
            level.method_39279(pPos, this, 36);
        }
    }

    
    /**
     * The post-mounted box sits 6 units further out than the wall box, so that it reaches past a
     * post or fence. Both boxes are turned by the eight-step rotation and shifted by the state's
     * offset.
     */
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        boolean wall = state.method_11654(WALL);
        int rot = Rotation8.get(state);
        if (wall) {
            return PTMBlock.box(6.5, 4, 14, 9.5, 10, 16, -1.3, 13.7, 2.3, 17.3, offset, rot);
        }
        else {
            return PTMBlock.box(6.5, 4, 20, 9.5, 10, 22, -7.2, 19.6, -3.6, 23.2, offset, rot);
        }
    }

    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // The press logic lives in use, and its result is converted here through
        // PlatformInteraction.
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 entity, class_1268 hand, class_3965 hit) {
        int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();
        boolean pressed = state.method_11654(PRESSED), lit = state.method_11654(ON);
        // Holding the wrench resets a lit or pressed button with the switch sound, and returns
        // PASS when there is nothing to reset.
        if (PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), entity)) {
            if (!lit && !pressed) { return class_1269.field_5811; }
            PTMBlock.setBlock(state.method_11657(ON, false).method_11657(PRESSED, false), level, x, y, z);
            PTMWorld.playSoundB(ModSounds.LIGHT_SWITCH.get(), level, x, y, z);
            return class_1269.field_5812;
        }

        // A button that is already pressed returns PASS and plays nothing until the tick clears
        // PRESSED once the light reaches state 2.
        if (!pressed) {
            PTMBlock.setBlock(state.method_11657(PRESSED, true), level, x, y, z);
            PTMWorld.playSoundB(ModSounds.CROSSING_BUTTON_PRESS.get(), level, x, y, z);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    public int method_9505(class_2680 state, class_1922 levelIn, class_2338 pos) {
        return 0;
    }

    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }
}
