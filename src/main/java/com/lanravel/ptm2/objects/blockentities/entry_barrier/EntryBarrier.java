/*
 * Block for an entry barrier whose state holds an eight-way rotation, a REDSTONE mode flag and a
 * DOWN flag; its block entity keeps a list of linked SimpleTrafficLight positions. Placement
 * starts a self-rescheduling tick that runs every 30 ticks and sets DOWN from redstone power in
 * redstone mode, or from isRed otherwise. Each state change is mirrored into VDStorageHandler as a
 * VDEntryBarrier string. A change of DOWN pushes state 2 (down) or 1 (up) to each linked light and
 * prunes links whose block is no longer a light. A linking wire adds links, and a technical wrench
 * toggles the mode.
 */
package com.lanravel.ptm2.objects.blockentities.entry_barrier;

import com.mojang.serialization.MapCodec;
import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDEntryBarrier;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.blocks.SimpleTrafficLight;
import com.lanravel.ptm2.objects.items.LinkingWire;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import java.util.ArrayList;
import java.util.List;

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
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_9062;

public class EntryBarrier extends class_2237 {
    /**
     * The same rotation property PTMBlock defines, read back through Rotation8.
     */
    private static final class_2758 ROTATION = PTMBlock.ROTATION;
    /**
     * REDSTONE selects the tick rule: true follows redstone power, false follows isRed. DOWN is
     * the barrier position pushed to linked lights.
     */
    public static final class_2746 REDSTONE = class_2746.method_11825("redstone");
    public static final class_2746 DOWN = class_2746.method_11825("down");

    /**
     * Copies the properties of a vanilla block, then sets a sound type and disables occlusion,
     * since the shape is not a full cube.
     */
    public EntryBarrier() {
        this(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11533)
                .method_22488()
        );
    }

    private EntryBarrier(class_4970.class_2251 properties) {
        super(properties);
        this.method_9590(this.field_10647.method_11664()
                .method_11657(ROTATION, 0)
                .method_11657(REDSTONE, false)
                .method_11657(DOWN, false)
        );
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        // The codec rebuilds the block from its properties through the private constructor.
        return method_54094(EntryBarrier::new);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Rotation comes from the placing player's yaw, and a new barrier always starts up and in
        // non-redstone mode.
        double yaw = PTMEntity.getYaw(context.method_8036());
        return this.method_9564().method_11657(REDSTONE, false).method_11657(DOWN, false).method_11657(ROTATION, Rotation8.get(yaw));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ROTATION, REDSTONE, DOWN);
    }

    @Override
    protected class_9062 method_55765(class_1799 itemStack, class_2680 state, class_1937 level, class_2338 pos, class_1657 playerEntity, class_1268 hand, class_3965 blockRayTraceResult) {
        return PlatformInteraction.item(use(state, level, pos, playerEntity, hand, blockRayTraceResult));
    }

    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 entity, class_1268 hand, class_3965 hit) {
        // With an unlinked wire, the wire records this barrier's position through
        // LinkingWire.link. If the wire is already linked and its first position holds a
        // SimpleTrafficLight, that light is added once, skipping duplicates, and is given the
        // current DOWN value at once. Either way the interaction is consumed.
        if (PTMEntity.itemInMainHand(ModItems.LINKING_WIRE.get(), entity)) {
            class_1799 itemStack = entity.method_5998(hand);
            if (LinkingWire.isLinked(itemStack)) {
                class_2338 firstPos = LinkingWire.firstPos(itemStack, entity);
                if (PTMBlock.getBlock(level, firstPos) instanceof SimpleTrafficLight) {
                    if (level.method_8321(pos) instanceof EntryBarrierBlockEntity be) {
                        if (!be.linkedSimpleTrafficLights.contains(firstPos)) {
                            be.linkedSimpleTrafficLights.add(firstPos);
                            be.method_5431();
                        }
                        updateLinkedSimpleTrafficLights(level, pos, state.method_11654(DOWN));
                    }
                }
            } else {
                LinkingWire.link(pos.method_10263(), pos.method_10264(), pos.method_10260(), itemStack, entity);
            }
            return class_1269.field_5812;
        } else if (PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), entity)) {
            int x = pos.method_10263();
            int y = pos.method_10264();
            int z = pos.method_10260();
            
            boolean redstone = state.method_11654(REDSTONE);
            PTMBlock.replaceState(state.method_11657(REDSTONE, !redstone), level, x, y, z);

            if (PTMWorld.isServer(level)) PTMWorld.playSoundB(ModSounds.HEAVY_SWITCH.get(), level, x, y, z);

            state = PTMBlock.getBlockState(level, pos);
            VDStorageHandler.update(level, pos, new VDEntryBarrier(
                    Rotation8.get(state),
                    redstone ? 1 : 0,
                    state.method_11654(DOWN)).toString()
            );

            return class_1269.field_5812;
        }
        // Any other held item passes the interaction on.
        return class_1269.field_5811;
    }

    @Override
    public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
        return ModBlockEntities.ENTRY_BARRIER_ENTITY.get().method_11032(blockPos, blockState);
    }

    @Override
    public class_2464 method_9604(class_2680 blockState) {
        // Uses the animated block-entity render type, so EntryBarrierRender draws the block rather
        // than a static model.
        return class_2464.field_11456;
    }

    @Override
    public class_265 method_9530(class_2680 blockState, class_1922 blockGetter, class_2338 blockPos, class_3726 collisionContext) {
        // The box is in 1/16-block units: 10 px square, centred from 3 to 13, and 48 px (three
        // blocks) tall. It is shifted by the state's offset at this position.
        class_243 vec3 = blockState.method_26226(blockGetter, blockPos);
        return method_9541(3, 0, 3, 13, 48, 13).method_1096(vec3.field_1352, vec3.field_1351, vec3.field_1350);
    }
    
    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moved) {
        // Registers the barrier in VD storage on placement and schedules the first tick 30 ticks
        // ahead. Because the tick reschedules itself, the check then repeats every 30 ticks.
        VDStorageHandler.update(level, pos, new VDEntryBarrier(
                Rotation8.get(state),
                state.method_11654(REDSTONE) ? 1 : 0,
                state.method_11654(DOWN)).toString()
        );
        level.method_39279(pos, this, 30);
    }

    @Override
    public void method_9588(
            class_2680 state,
            class_3218 level,
            class_2338 pos,
            class_5819 random) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        
        // In non-redstone mode DOWN copies isRed; in redstone mode it copies whether the block is
        // powered. The state is replaced only when DOWN differs, so an unchanged tick writes
        // nothing.
        boolean redstone = state.method_11654(REDSTONE);
        
        if (!redstone) {
            boolean isRed = isRed(level, x, y, z);
            if (isRed) {
                if (!state.method_11654(DOWN)) PTMBlock.replaceState(state.method_11657(DOWN, true), level, x, y, z);
            } else if (state.method_11654(DOWN)) PTMBlock.replaceState(state.method_11657(DOWN, false), level, x, y, z);
        } else {
            boolean isPowered = PTMBlock.isPowered(level, pos);
            boolean isDown = state.method_11654(DOWN);
            if (isPowered && !isDown) {
                PTMBlock.replaceState(state.method_11657(DOWN, true), level, x, y, z);
            } else if (!isPowered && isDown) {
                PTMBlock.replaceState(state.method_11657(DOWN, false), level, x, y, z);
            }
        }
        
        // Rescheduling here keeps the 30-tick loop going for as long as the block stays.
        level.method_39279(pos, this, 30);
    }

    private boolean isRed(class_1936 level, double x, double y, double z) {
        int d1 = 0;
        int d2 = 16;
        int d3 = 32;
        int d4 = -16;
        int d5 = -32;
        int d6 = -48;

        class_2680 state = PTMBlock.getBlockState(level, x, y, z);
        
        ArrayList<Integer> sides = new ArrayList<>();
        sides.add(d1);
        sides.add(d2);
        sides.add(d3);
        sides.add(d4);
        sides.add(d5);
        sides.add(d6);

        int rot = Rotation8.get(state);

        List<Integer> copy = new ArrayList<>(sides);
        
        for (Integer i : copy) {
            if (rot == 4) {
                z = z - 2;
                x += i;
            } else if (rot == 0) {
                z = z + 2;
                x -= i;
            } else if (rot == 2) {
                x = x - 2;
                z += i;
            } else if (rot == 6) {
                x = x + 2;
                z -= i;
            } else if (rot == 7) {
                x = x + 2;
                z = z + 2;
                x += i;
                z += i;
            } else if (rot == 3) {
                x = x - 2;
                z = z - 2;
                x -= i;
                z -= i;
            } else if (rot == 5) {
                x = x + 2;
                z = z - 2;
                x += i;
                z -= i;
            } else if (rot == 1) {
                x = x - 2;
                z = z + 2;
                x -= i;
                z += i;
            }
        }
        
        return false;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 blockState, boolean b) {
        // Runs only when the block itself is replaced, not on property changes, so toggling
        // REDSTONE or DOWN keeps the VD entry and the block entity.
        if (state.method_26204() != blockState.method_26204()) {
            class_2586 te = level.method_8321(pos);
            if (te instanceof EntryBarrierBlockEntity) {
                // Drops the VD storage entry, removes the block entity and notifies neighbours of
                // the output signal change.
                VDStorageHandler.remove(level, pos, VDMemoryIDs.ENTRY_BARRIER);
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }

    @Override
    public void onBlockStateChange(class_4538 level, class_2338 pos, class_2680 oldState, class_2680 newState) {
        // Assumes the level is a full Level; the cast throws otherwise.
        class_1937 world = (class_1937) level;
        // Every state change rewrites the VD entry, including rotation and mode.
        VDStorageHandler.update(world, pos, new VDEntryBarrier(
                Rotation8.get(newState),
                newState.method_11654(REDSTONE) ? 1 : 0,
                newState.method_11654(DOWN)).toString()
        );
        // Lights are updated only when DOWN flips on the same block, not when another block
        // replaces this one.
        if (newState.method_26204() == oldState.method_26204()) {
            if (oldState.method_11654(DOWN) != newState.method_11654(DOWN)) {
                updateLinkedSimpleTrafficLights(world, pos, newState.method_11654(DOWN));
            }
        }
    }

    private void updateLinkedSimpleTrafficLights(class_1937 level, class_2338 pos, boolean down) {
        if (level.method_8321(pos) instanceof EntryBarrierBlockEntity be) {
            // Iterates a copy because positions that no longer hold a SimpleTrafficLight are
            // removed from the live list inside the loop. Removing from the list being iterated
            // would throw ConcurrentModificationException.
            List<class_2338> copy = new ArrayList<>(be.linkedSimpleTrafficLights);
            for (class_2338 linkedPos : copy) {
                if (PTMBlock.getBlock(level, linkedPos) instanceof SimpleTrafficLight) {
                    // Down sets the light to state 2 and up sets it to state 1.
                    PTMBlock.setIProperty(
                            "state",
                            down ? 2 : 1,
                            level,
                            linkedPos.method_10263(), linkedPos.method_10264(), linkedPos.method_10260());
                } else {
                    be.linkedSimpleTrafficLights.remove(linkedPos);
                    be.method_5431();
                }
            }
        }
    }
}
