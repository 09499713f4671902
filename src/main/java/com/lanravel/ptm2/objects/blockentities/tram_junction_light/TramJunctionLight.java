/*
 * A tram junction indicator block. On placement it takes its facing from the placer's yaw and its
 * mounting from nearby street posts or solid blocks, and it moves diagonal wall-mounted placements
 * onto a neighbouring block. A linking wire pairs it with a linkable bezier block through
 * JunctionUtils. A wrench cycles its STATE only once the block entity holds a link. A new block or
 * a changed STATE is passed to JunctionUtils.updateJunctionLight, and replacing the block with a
 * different one drops its JUNCTION_LIGHT record from VDStorageHandler.
 */
package com.lanravel.ptm2.objects.blockentities.tram_junction_light;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.JunctionLightStates;
import com.lanravel.ptm2.core.properties.TrafficLightStates;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.physical.JunctionUtils;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.items.LinkingWire;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_124;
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
import net.minecraft.class_2343;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_9062;

import org.jetbrains.annotations.Nullable;

public class TramJunctionLight extends class_2248 implements class_2343 {
    // (center, left, right, wall, post, left post, right post)
    public static final class_2754<TrafficLightStates> ATTACHMENT = class_2754.method_11850("attachment", TrafficLightStates.class);
    /**
     * The wrench in use() cycles this property: OFF, then STRAIGHT, then LEFT or RIGHT depending
     * on the left field, then back to OFF.
     */
    public static final class_2754<JunctionLightStates> STATE = class_2754.method_11850("state", JunctionLightStates.class);
    public static final class_2758 ROTATION = PTMBlock.ROTATION;
    
    /**
     * Fixed per block instance by the constructor; it only decides which turn state the wrench
     * picks after STRAIGHT.
     */
    public boolean left;
    /**
     * cx and cz are fields on the block object, not values per position, so every placement
     * overwrites them; -20000 is only their value before the first placement.
     */
    public int cx = -20000;
    public int cz = -20000;

    public TramJunctionLight(boolean left) {
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_22488().method_9629(1.0F, 10.0F));
        // New states start OFF; placement later overrides only ROTATION and ATTACHMENT, so a
        // freshly placed light is always OFF.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(ROTATION, 0)
                .method_11657(ATTACHMENT, TrafficLightStates.CENTER)
                .method_11657(STATE, JunctionLightStates.OFF));
        this.left = left;
    }
    
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ATTACHMENT, STATE, ROTATION);
    }
    
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Rotation8 turns the placer's yaw into one of eight steps, and the neighbour probes below
        // run in a fixed priority where the first hit wins; with no hit the attachment stays
        // CENTER.
        class_1937 level = context.method_8045();
        int x = context.method_8037().method_10263();
        int y = context.method_8037().method_10264();
        int z = context.method_8037().method_10260();
        int rot = Rotation8.get(PTMEntity.getYaw(context.method_8036()));
        TrafficLightStates attachment = TrafficLightStates.CENTER;
        
        // Provisional only: method_9567 resets both fields from the final position and may shift
        // them for diagonal lights.
        cx = x;
        cz = z;
        
        // Straight facings check street posts to the left, right and behind first, then solid
        // blocks in the same order; for rot 0, left is x+1 and behind is z+1, so a lone solid
        // block at z+1 gives WALL.
        if (rot == 0) {
            if (PTMBlock.isStreetpost(level, x + 1, y, z))
                attachment = TrafficLightStates.LEFT_POST;
            else if (PTMBlock.isStreetpost(level, x - 1, y, z))
                attachment = TrafficLightStates.RIGHT_POST;
            else if (PTMBlock.isStreetpost(level, x, y, z + 1))
                attachment = TrafficLightStates.POST;
            else if (PTMBlock.isSolid(level, x + 1, y, z))
                attachment = TrafficLightStates.LEFT;
            else if (PTMBlock.isSolid(level, x - 1, y, z))
                attachment = TrafficLightStates.RIGHT;
            else if (PTMBlock.isSolid(level, x, y, z + 1))
                attachment = TrafficLightStates.WALL;
        }
        else if (rot == 2) {
            // For rot 2, left is z+1, right is z-1 and behind is x-1.
            if (PTMBlock.isStreetpost(level, x, y, z + 1))
                attachment = TrafficLightStates.LEFT_POST;
            else if (PTMBlock.isStreetpost(level, x, y, z - 1))
                attachment = TrafficLightStates.RIGHT_POST;
            else if (PTMBlock.isStreetpost(level, x - 1, y, z))
                attachment = TrafficLightStates.POST;
            else if (PTMBlock.isSolid(level, x, y, z + 1))
                attachment = TrafficLightStates.LEFT;
            else if (PTMBlock.isSolid(level, x, y, z - 1))
                attachment = TrafficLightStates.RIGHT;
            else if (PTMBlock.isSolid(level, x - 1, y, z))
                attachment = TrafficLightStates.WALL;
        }
        else if (rot == 4) {
            // For rot 4, left is x-1, right is x+1 and behind is z-1.
            if (PTMBlock.isStreetpost(level, x - 1, y, z))
                attachment = TrafficLightStates.LEFT_POST;
            else if (PTMBlock.isStreetpost(level, x + 1, y, z))
                attachment = TrafficLightStates.RIGHT_POST;
            else if (PTMBlock.isStreetpost(level, x, y, z - 1))
                attachment = TrafficLightStates.POST;
            else if (PTMBlock.isSolid(level, x - 1, y, z))
                attachment = TrafficLightStates.LEFT;
            else if (PTMBlock.isSolid(level, x + 1, y, z))
                attachment = TrafficLightStates.RIGHT;
            else if (PTMBlock.isSolid(level, x, y, z - 1))
                attachment = TrafficLightStates.WALL;
        }
        else if (rot == 6) {
            // For rot 6, left is z-1, right is z+1 and behind is x+1.
            if (PTMBlock.isStreetpost(level, x, y, z - 1))
                attachment = TrafficLightStates.LEFT_POST;
            else if (PTMBlock.isStreetpost(level, x, y, z + 1))
                attachment = TrafficLightStates.RIGHT_POST;
            else if (PTMBlock.isStreetpost(level, x + 1, y, z))
                attachment = TrafficLightStates.POST;
            else if (PTMBlock.isSolid(level, x, y, z - 1))
                attachment = TrafficLightStates.LEFT;
            else if (PTMBlock.isSolid(level, x, y, z + 1))
                attachment = TrafficLightStates.RIGHT;
            else if (PTMBlock.isSolid(level, x + 1, y, z))
                attachment = TrafficLightStates.WALL;
        }
        else if (rot == 1) {
            // Diagonal facings yield only POST or WALL, testing the corner cell first, then the
            // two side cells, with a post beating a solid block at each cell; for example, rot 1
            // with only a solid block at (x, z+1) gives WALL.
            if (PTMBlock.isStreetpost(level, x - 1, y, z + 1))
                attachment = TrafficLightStates.POST;
            else if (PTMBlock.isSolid(level, x - 1, y, z + 1))
                attachment = TrafficLightStates.WALL;
            else if (PTMBlock.isStreetpost(level, x, y, z + 1))
                attachment = TrafficLightStates.POST;
            else if (PTMBlock.isSolid(level, x, y, z + 1))
                attachment = TrafficLightStates.WALL;
            else if (PTMBlock.isStreetpost(level, x - 1, y, z))
                attachment = TrafficLightStates.POST;
            else if (PTMBlock.isSolid(level, x - 1, y, z))
                attachment = TrafficLightStates.WALL;
        }
        else if (rot == 3) {
            // For rot 3, the corner is (x-1, z-1), then z-1, then x-1.
            if (PTMBlock.isStreetpost(level, x - 1, y, z - 1))
                attachment = TrafficLightStates.POST;
            else if (PTMBlock.isSolid(level, x - 1, y, z - 1))
                attachment = TrafficLightStates.WALL;
            else if (PTMBlock.isStreetpost(level, x, y, z - 1))
                attachment = TrafficLightStates.POST;
            else if (PTMBlock.isSolid(level, x, y, z - 1))
                attachment = TrafficLightStates.WALL;
            else if (PTMBlock.isStreetpost(level, x - 1, y, z))
                attachment = TrafficLightStates.POST;
            else if (PTMBlock.isSolid(level, x - 1, y, z))
                attachment = TrafficLightStates.WALL;
        }
        else if (rot == 5) {
            // For rot 5, the corner is (x+1, z-1), then z-1, then x+1.
            if (PTMBlock.isStreetpost(level, x + 1, y, z - 1))
                attachment = TrafficLightStates.POST;
            else if (PTMBlock.isSolid(level, x + 1, y, z - 1))
                attachment = TrafficLightStates.WALL;
            else if (PTMBlock.isStreetpost(level, x, y, z - 1))
                attachment = TrafficLightStates.POST;
            else if (PTMBlock.isSolid(level, x, y, z - 1))
                attachment = TrafficLightStates.WALL;
            else if (PTMBlock.isStreetpost(level, x + 1, y, z))
                attachment = TrafficLightStates.POST;
            else if (PTMBlock.isSolid(level, x + 1, y, z))
                attachment = TrafficLightStates.WALL;
        }
        else if (rot == 7) {
            // For rot 7, the corner is (x+1, z+1), then z+1, then x+1.
            if (PTMBlock.isStreetpost(level, x + 1, y, z + 1))
                attachment = TrafficLightStates.POST;
            else if (PTMBlock.isSolid(level, x + 1, y, z + 1))
                attachment = TrafficLightStates.WALL;
            else if (PTMBlock.isStreetpost(level, x, y, z + 1))
                attachment = TrafficLightStates.POST;
            else if (PTMBlock.isSolid(level, x, y, z + 1))
                attachment = TrafficLightStates.WALL;
            else if (PTMBlock.isStreetpost(level, x + 1, y, z))
                attachment = TrafficLightStates.POST;
            else if (PTMBlock.isSolid(level, x + 1, y, z))
                attachment = TrafficLightStates.WALL;
        }
        
        // STATE is not set here, so it keeps the default OFF.
        return this.method_9564().method_11657(ROTATION, rot).method_11657(ATTACHMENT, attachment);
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 entity, class_1799 stack) {
        super.method_9567(level, pos, state, entity, stack);
        
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        cx = x;
        cz = z;
        int rot = Rotation8.get(state);
        
        // Diagonal lights attached to a wall are moved to the neighbouring block
        if (rot == 1) {
            // Example: rot 1 placed at (10, y, 20) with a solid block at (10, y, 21) sets cx to
            // 11, so the light ends up at (11, y, 20). The side tested first here is the one the
            // placement probes reached second.
            if (PTMBlock.isSolid(level, x, y, z + 1))
                cx = x + 1;
            else if (PTMBlock.isSolid(level, x - 1, y, z))
                cz = z - 1;
        }
        else if (rot == 3) {
            if (PTMBlock.isSolid(level, x - 1, y, z))
                cz = z + 1;
            else if (PTMBlock.isSolid(level, x, y, z - 1))
                cx = x + 1;
        }
        else if (rot == 5) {
            if (PTMBlock.isSolid(level, x, y, z - 1))
                cx = x - 1;
            else if (PTMBlock.isSolid(level, x + 1, y, z))
                cz = z + 1;
        }
        else if (rot == 7) {
            if (PTMBlock.isSolid(level, x + 1, y, z))
                cz = z - 1;
            else if (PTMBlock.isSolid(level, x, y, z + 1))
                cx = x - 1;
        }
        
        // The attachment chosen at placement is carried over unchanged to the new position.
        TrafficLightStates attachment = state.method_11654(ATTACHMENT);
        
        // The original cell is cleared only when the light actually moved; otherwise the write
        // below just rewrites the same state in place.
        if (cx != x || cz != z)
            PTMBlock.setToAir(level, x, y, z);
        PTMBlock.setBlock(state.method_11657(ATTACHMENT, attachment).method_11657(ROTATION, rot), level, cx, y, cz);
    }

    /**
     * Answers true for every state and position.
     */
    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }
    
    @Override
    public void method_9612(class_2680 blockstate, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        // Breaks the light, passing true to destroy, only when the cells above and below are not
        // solid and all four horizontal neighbours are; every other layout leaves it standing.
        if (!PTMBlock.isSolid(level, x, y + 1, z) && !PTMBlock.isSolid(level, x, y - 1, z)
                && PTMBlock.isSolid(level, x, y, z + 1) && PTMBlock.isSolid(level, x, y, z - 1)
                && PTMBlock.isSolid(level, x + 1, y, z) && PTMBlock.isSolid(level, x - 1, y, z))
            PTMBlock.destroy(level, x, y, z, true);
    }
    
    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // The box extents are in sixteenths of a block and are turned by ROTATION and shifted by
        // the state's offset inside PTMBlock.box.
        class_243 offset = state.method_26226(level, pos);
        int rot = (int)state.method_11654(ROTATION);
        int bottom, top;
        
        // CENTER lights sit higher (5 to 16) than mounted ones (0 to 11).
        if (state.method_11654(ATTACHMENT) == TrafficLightStates.CENTER) {
            bottom = 5;
            top = 16;
        }
        else {
            bottom = 0;
            top = 11;
        }
        if (state.method_11654(ATTACHMENT) == TrafficLightStates.LEFT)
            return PTMBlock.box(10, bottom, 4, 16, top, 11, offset, rot);
        if (state.method_11654(ATTACHMENT) == TrafficLightStates.RIGHT)
            return PTMBlock.box(0, bottom, 4, 6, top, 11, offset, rot);
        if (state.method_11654(ATTACHMENT) == TrafficLightStates.WALL)
            return PTMBlock.box(5, bottom, 9, 11, top, 16, -2.9, 9.6, 6.4, 18.9, offset, rot);
        if (state.method_11654(ATTACHMENT) == TrafficLightStates.POST)
            return PTMBlock.box(5, bottom, 15, 11, top, 22, -8.6, 15.3, 0.7, 24.6, offset, rot);
        if (state.method_11654(ATTACHMENT) == TrafficLightStates.LEFT_POST)
            return PTMBlock.box(16, bottom, 4, 22, top, 11, offset, rot);
        if (state.method_11654(ATTACHMENT) == TrafficLightStates.RIGHT_POST)
            return PTMBlock.box(-6, bottom, 4, 0, top, 11, offset, rot);
            
        // Reached by CENTER, the only attachment without its own branch above.
        return PTMBlock.box(5, bottom, 4, 11, top, 11, 3.7, 3, 13, 12.3, offset, rot);
    }
    
    protected class_9062 method_55765(class_1799 itemStack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Routes item interaction through use() and adapts its result with
        // PlatformInteraction.item.
        return PlatformInteraction.item(use(state, level, pos, player, hand, hit));
    }
    
    /**
     * The linking wire takes two clicks: the first records this position on the stack, the second
     * links if one end is a junction switch light and the other a linkable bezier block. A wrench
     * cycles STATE, and any other main-hand item passes.
     */
    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 entity, class_1268 hand, class_3965 hit) {
        if (PTMEntity.itemInMainHand(ModItems.LINKING_WIRE.get(), entity)) {
            class_1799 stack = entity.method_5998(hand);
            
            if (!LinkingWire.isLinked(stack)) {
                LinkingWire.link(pos.method_10263(), pos.method_10264(), pos.method_10260(), stack, entity);
                return class_1269.field_5812;
            }
            else {
                class_2338 firstPos = LinkingWire.linkedPos(stack);
                class_2680 firstState = level.method_8320(firstPos);
                
                // Either click order works, because setLinkedBezierBlock always gets the light's
                // position first and the bezier block's second.
                if (JunctionUtils.isJunctionSwitchLight(state) && JunctionUtils.isLinkableBezierBlock(firstState)) {
                    LinkingWire.firstPos(stack, entity);
                    JunctionUtils.setLinkedBezierBlock(level, pos, firstPos);
                }
                else if (JunctionUtils.isLinkableBezierBlock(state) && JunctionUtils.isJunctionSwitchLight(firstState)) {
                    LinkingWire.firstPos(stack, entity);
                    JunctionUtils.setLinkedBezierBlock(level, firstPos, pos);
                }
                else
                    PTMEntity.sendLocalMessange("ptm2.linking_wire.wrong_junction", class_124.field_1061, entity, true);
                
                return class_1269.field_5812;
            }
        }
        else if (PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), entity)) {
            int x = pos.method_10263();
            int y = pos.method_10264();
            int z = pos.method_10260();
            
            JunctionLightStates junctionState = state.method_11654(STATE);
            
            // The wrench needs a block entity whose link differs from the initial value the block
            // entity starts with, so an unlinked light cannot be switched.
            if (level.method_8321(pos) instanceof TramJunctionLightBlockEntity be && !be.link.equals(class_2338.field_10980)) {
                // Example: with left true, OFF goes to STRAIGHT, then LEFT, then OFF again; any
                // state other than OFF or STRAIGHT resets to OFF.
                if (junctionState == JunctionLightStates.OFF)
                    junctionState = JunctionLightStates.STRAIGHT;
                else if (junctionState == JunctionLightStates.STRAIGHT)
                    junctionState = left ? JunctionLightStates.LEFT : JunctionLightStates.RIGHT;
                else
                    junctionState = JunctionLightStates.OFF;
                
                // This keeps the same block and changes only STATE, which is the case
                // onBlockStateChange forwards to JunctionUtils.
                PTMBlock.setBlock(state.method_11657(STATE, junctionState), level, x, y, z);
                
                // The switch sound plays only on the client side.
                if (!PTMWorld.isServer(level))
                    PTMWorld.playSoundB(ModSounds.TRAFFIC_SWITCH.get(), level, x, y, z);
                
                return class_1269.field_5812;
            }
            else
                PTMEntity.sendLocalMessange("ptm2.linking_wire.no_turn", class_124.field_1054, entity, true);
            
            return class_1269.field_5812;
        }
        else
            return class_1269.field_5811;
    }
    
    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        super.method_9615(state, level, pos, oldState, moving);
        // Reacts only when the block type changed, such as a fresh placement, and pushes the
        // current STATE; STATE changes on an existing light are handled in onBlockStateChange.
        if (!oldState.method_26204().equals(state.method_26204()))
            JunctionUtils.updateJunctionLight(level, state, pos, state.method_11654(STATE));
    }

    @Override
    public void onBlockStateChange(class_4538 level, class_2338 pPos, class_2680 pOldState, class_2680 pNewState) {
        super.onBlockStateChange(level, pPos, pOldState, pNewState);

        // A change of block type is left to method_9615, so each change reaches
        // updateJunctionLight through only one of the two hooks.
        if (!pOldState.method_26204().equals(pNewState.method_26204()))
            return;

        // Only a real STATE change triggers an update; changes to ROTATION or ATTACHMENT alone do
        // not.
        if (!pOldState.method_11654(STATE).equals(pNewState.method_11654(STATE))) {
            JunctionUtils.updateJunctionLight((class_1937) level, pNewState, pPos, pNewState.method_11654(STATE));
        }
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 copiedState, boolean moving) {
        super.method_9536(state, level, pos, copiedState, moving);
        
        // Clean-up runs only when a different block replaces this one, so the stored junction data
        // survives STATE-only changes such as wrench cycling.
        if (state.method_26204() != copiedState.method_26204()) {
            level.method_8544(pos);
            level.method_8455(pos, this);
            VDStorageHandler.remove(level, pos, VDMemoryIDs.JUNCTION_LIGHT);
        }
    }

    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Each placed light gets its own entity holding the link that the wrench check in use()
        // reads.
        return new TramJunctionLightBlockEntity(pos, state);
    }
}
