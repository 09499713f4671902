/*
 * Defines the platform door block: a panel two blocks tall and six units thick, with FACING, OPEN,
 * SINGLE and LEFT in its state, backed by a PlatformDoorBlockEntity that animates it. Placement
 * sets FACING and a first LEFT value from a neighbouring door, and neighbour updates then mark
 * adjacent doors as a pair with opposite LEFT values and SINGLE false. A technical wrench in the
 * main hand toggles OPEN, plays a sound and switches the edge screens above the door between
 * states 10 and 11, while a transport wrench flips LEFT. Placing the door moves screens two to
 * four blocks up from state 7 to 10, removal returns 10 or 11 to 7, and from placement on a tick
 * is scheduled again every 15 ticks.
 */
package com.lanravel.ptm2.objects.blockentities.platform_door;

import com.mojang.serialization.MapCodec;
import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.objects.blocks.PlatformEdgeScreen;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_9062;

public class PlatformDoor extends class_2237 {
    private static final class_2753 FACING = class_2383.field_11177;
    /**
     * OPEN, SINGLE and LEFT are public because PlatformDoorBlockEntity and PlatformDoorModel read
     * them to choose animations and textures.
     */
    public static final class_2746 OPEN = class_2746.method_11825("open");
    public static final class_2746 SINGLE = class_2746.method_11825("single");
    public static final class_2746 LEFT = class_2746.method_11825("left");

    /**
     * The codec uses this no-argument form, so every instance gets the same properties:
     * PlatformBlock.properties seeded with class_2246.field_10033, a sound group and method_22488.
     */
    public PlatformDoor() {
        this(PlatformBlock.properties(class_2246.field_10033).method_9626(class_2498.field_11537).method_22488());
    }

    private PlatformDoor(class_4970.class_2251 properties) {
        super(properties);
        // The default state is facing field_11043, closed, single and left. Placement then
        // overrides FACING and LEFT, and neighbour updates clear SINGLE.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(OPEN, false)
                .method_11657(SINGLE, true)
                .method_11657(LEFT, true));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        // The codec rebuilds the block through the public no-argument constructor rather than from
        // serialized properties.
        return class_2237.method_54094(PlatformDoor::new);
    }

    /**
     * FACING comes from the context's direction. LEFT turns false when a platform door already
     * stands on the side checked for that direction: x-1 for field_11043, x+1 for field_11035, z+1
     * for field_11039, and z-1 for every other direction. For example, facing field_11043 at x=10
     * with a door at x=9 gives LEFT=false.
     */
    @Override
    public class_2680 method_9605(class_1750 context) {
        int x = context.method_8037().method_10263();
        int y = context.method_8037().method_10264();
        int z = context.method_8037().method_10260();
        class_1936 level = context.method_8045();
        class_2350 dir = context.method_8042();

        boolean left = true;
        if (dir == class_2350.field_11043) {
            if (PTMBlock.getBlock(level, x - 1, y, z) == ModBlocks.PLATFORM_DOOR.get()) {
                left = false;
            }
        } else if (dir == class_2350.field_11035) {
            if (PTMBlock.getBlock(level, x + 1, y, z) == ModBlocks.PLATFORM_DOOR.get()) {
                left = false;
            }
        } else if (dir == class_2350.field_11039) {
            if (PTMBlock.getBlock(level, x, y, z + 1) == ModBlocks.PLATFORM_DOOR.get()) {
                left = false;
            }
        } else {
            if (PTMBlock.getBlock(level, x, y, z - 1) == ModBlocks.PLATFORM_DOOR.get()) {
                left = false;
            }
        }
        return this.method_9564().method_11657(FACING, context.method_8042()).method_11657(LEFT, left);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // All four properties must be registered here, because reading or setting a property
        // missing from the state definition throws at runtime.
        builder.method_11667(FACING, SINGLE, LEFT, OPEN);
    }

    // Pairs this door with an adjacent door along its facing axis, marking one as the left and one as the right half.
    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 block, class_2338 chanedPos, boolean moving) {
        // The side checked first wins when doors stand on both sides. For field_11043, a door at
        // x+1 becomes the right half (LEFT false) and this one the left; otherwise a door at x-1
        // becomes the left half and this one the right. The neighbour's own FACING is never
        // compared, and nothing is written when neither side holds a door.
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // The final else branch covers every direction other than the three named ones, matching
        // the placement checks.
        class_2350 dir = PTMBlock.getDirection(state);
        if (dir == class_2350.field_11043) {
            if (PTMBlock.getBlock(level, x + 1, y, z) == ModBlocks.PLATFORM_DOOR.get()) {
                class_2680 state2 = PTMBlock.getBlockState(level, x + 1, y, z);
                PTMBlock.setBlock(state2.method_11657(SINGLE, false).method_11657(LEFT, false), level, x + 1, y, z);
                PTMBlock.setBlock(state.method_11657(SINGLE, false).method_11657(LEFT, true), level, x, y, z);
            } else if (PTMBlock.getBlock(level, x - 1, y, z) == ModBlocks.PLATFORM_DOOR.get()) {
                class_2680 state2 = PTMBlock.getBlockState(level, x - 1, y, z);
                PTMBlock.setBlock(state2.method_11657(SINGLE, false).method_11657(LEFT, true), level, x - 1, y, z);
                PTMBlock.setBlock(state.method_11657(SINGLE, false).method_11657(LEFT, false), level, x, y, z);
            }
        } else if (dir == class_2350.field_11035) {
            if (PTMBlock.getBlock(level, x - 1, y, z) == ModBlocks.PLATFORM_DOOR.get()) {
                class_2680 state2 = PTMBlock.getBlockState(level, x - 1, y, z);
                PTMBlock.setBlock(state2.method_11657(SINGLE, false).method_11657(LEFT, false), level, x - 1, y, z);
                PTMBlock.setBlock(state.method_11657(SINGLE, false).method_11657(LEFT, true), level, x, y, z);
            } else if (PTMBlock.getBlock(level, x + 1, y, z) == ModBlocks.PLATFORM_DOOR.get()) {
                class_2680 state2 = PTMBlock.getBlockState(level, x + 1, y, z);
                PTMBlock.setBlock(state2.method_11657(SINGLE, false).method_11657(LEFT, true), level, x + 1, y, z);
                PTMBlock.setBlock(state.method_11657(SINGLE, false).method_11657(LEFT, false), level, x, y, z);
            }
        } else if (dir == class_2350.field_11039) {
            if (PTMBlock.getBlock(level, x, y, z - 1) == ModBlocks.PLATFORM_DOOR.get()) {
                class_2680 state2 = PTMBlock.getBlockState(level, x, y, z - 1);
                PTMBlock.setBlock(state2.method_11657(SINGLE, false).method_11657(LEFT, false), level, x, y, z - 1);
                PTMBlock.setBlock(state.method_11657(SINGLE, false).method_11657(LEFT, true), level, x, y, z);
            } else if (PTMBlock.getBlock(level, x, y, z + 1) == ModBlocks.PLATFORM_DOOR.get()) {
                class_2680 state2 = PTMBlock.getBlockState(level, x, y, z + 1);
                PTMBlock.setBlock(state2.method_11657(SINGLE, false).method_11657(LEFT, true), level, x, y, z + 1);
                PTMBlock.setBlock(state.method_11657(SINGLE, false).method_11657(LEFT, false), level, x, y, z);
            }
        } else {
            if (PTMBlock.getBlock(level, x, y, z + 1) == ModBlocks.PLATFORM_DOOR.get()) {
                class_2680 state2 = PTMBlock.getBlockState(level, x, y, z + 1);
                PTMBlock.setBlock(state2.method_11657(SINGLE, false).method_11657(LEFT, false), level, x, y, z + 1);
                PTMBlock.setBlock(state.method_11657(SINGLE, false).method_11657(LEFT, true), level, x, y, z);
            } else if (PTMBlock.getBlock(level, x, y, z - 1) == ModBlocks.PLATFORM_DOOR.get()) {
                class_2680 state2 = PTMBlock.getBlockState(level, x, y, z - 1);
                PTMBlock.setBlock(state2.method_11657(SINGLE, false).method_11657(LEFT, true), level, x, y, z - 1);
                PTMBlock.setBlock(state.method_11657(SINGLE, false).method_11657(LEFT, false), level, x, y, z);
            }
        }
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // Delegates to use and converts its result through PlatformInteraction.item, so use holds
        // all the interaction logic.
        return PlatformInteraction.item(this.use(state, level, pos, player, hand, hitResult));
    }

    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 entity, class_1268 hand, class_3965 hit) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // Only the main hand is checked, and the technical wrench is tested before the transport
        // wrench.
        if (PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), entity)) {
            if (state.method_11654(OPEN)) {
                PTMBlock.setBlock(state.method_11657(OPEN, false), level, x, y, z);
                PTMWorld.playSoundB(ModSounds.PLATFORM_DOOR_C.get(), level, x, y, z);
                // When closing, getState(11) is passed before getState(10) to replaceStateInCube
                // around the point two blocks above the door with size 2. Opening passes them in
                // the reverse order, so the screens switch along with the door.
                PTMBlock.replaceStateInCube(PlatformEdgeScreen.getState(11), PlatformEdgeScreen.getState(10), PlatformEdgeScreen.STATE, 2, level, x, y + 2, z);
            } else {
                PTMBlock.setBlock(state.method_11657(OPEN, true), level, x, y, z);
                PTMWorld.playSoundB(ModSounds.PLATFORM_DOOR_O.get(), level, x, y, z);
                PTMBlock.replaceStateInCube(PlatformEdgeScreen.getState(10), PlatformEdgeScreen.getState(11), PlatformEdgeScreen.STATE, 2, level, x, y + 2, z);
            }
            return class_1269.field_5812;
        } else if (PTMEntity.itemInMainHand(ModItems.TRANSPORT_WRENCH.get(), entity)) {
            boolean left = state.method_11654(LEFT);
            // Only LEFT is flipped and SINGLE and OPEN keep their values. A later neighbour update
            // can set LEFT again if a door stands beside this one.
            PTMBlock.setBlock(state.method_11657(LEFT, !left), level, x, y, z);
            return class_1269.field_5812;
        }
        // Any other held item returns field_5811 and changes nothing.
        return class_1269.field_5811;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // The entity is built through the registered PlatformDoorBlockEntity type, and its
        // animations read this block's state.
        return ModBlockEntities.PLATFORM_DOOR_ENTITY.get().method_11032(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11456;
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rot) {
        // Rotation only remaps FACING; LEFT is left as it is.
        return state.method_11657(FACING, rot.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirrorIn) {
        // The mirror is turned into a rotation for the current FACING, and that rotation is
        // applied to the whole state.
        return state.method_26186(mirrorIn.method_10345(state.method_11654(FACING)));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        // Coordinates are in sixteenths. x 0–16, y 0–32 and z 5–11 give a panel two blocks tall
        // and six units thick, turned by FACING and shifted by the state's offset.
        return PTMBlock.box(0, 0, 5, 16, 32, 11, offset, state.method_11654(FACING));
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        // When the door is open, the collision box shrinks to 0.1 by 0 by 0.1 with zero height, so
        // entities pass through while the outline shape stays full.
        if (state.method_11654(OPEN)) {
            return PTMBlock.box(0, 0, 0, 0.1, 0.0, 0.1, offset);
        } else {
            return PTMBlock.box(0, 0, 5, 16, 32, 11, offset, state.method_11654(FACING));
        }
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // Screens two, three and four blocks above whose int property named state is 7 move to 10,
        // one of the two values the wrench switches between.
        for (int i = 2; i <= 4; i++) {
            if (PTMBlock.getIProperty("state", level, x, y + i, z) == 7) {
                PTMBlock.setBlock(PTMBlock.getBlockState(level, x, y + i, z).method_11657(PlatformEdgeScreen.STATE, 10), level, x, y + i, z);
            }
        }
        // A tick is scheduled 15 ticks ahead; the tick handler schedules the next one, so the
        // cycle runs for as long as the door stands.
        level.method_39279(pos, this, 15);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // This handler does no other work than scheduling the next tick 15 ticks later.
        level.method_39279(pos, this, 15);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        for (int i = 2; i <= 4; i++) {
            // Screens two to four blocks above in state 10 or 11 go back to 7. This step comes
            // before the block-type check, so it also runs when the new state is still a platform
            // door.
            if (PTMBlock.getIProperty("state", level, x, y + i, z) == 10 || PTMBlock.getIProperty("state", level, x, y + i, z) == 11) {
                PTMBlock.setBlock(PTMBlock.getBlockState(level, x, y + i, z).method_11657(PlatformEdgeScreen.STATE, 7), level, x, y + i, z);
            }
        }
        // The PlatformDoorBlockEntity is removed and neighbours are notified through method_8455
        // only when the block itself changes. A state change within the same block keeps the
        // entity.
        if (state.method_26204() != newState.method_26204()) {
            class_2586 blockEntity = level.method_8321(pos);
            if (blockEntity instanceof PlatformDoorBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }
}
