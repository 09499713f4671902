/*
 * A wall switch block that drives lamps. It can only be placed against a solid block. use has two
 * modes: with the linking wire in the main hand it records a lamp-to-switch link; otherwise it
 * flips ON, plays a sound and, on the server, pushes the new state to each lamp in the block
 * entity's linkedBlocks. Each link is held on both sides, as the lamp's linkX/Y/Z and as an entry
 * in linkedBlocks. method_9536 clears the lamp side when the switch is replaced by another block.
 */
package com.lanravel.ptm2.objects.blockentities.light_switch;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.dimension.physical.PlacementChecks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.objects.blockentities.lamp.LampBlock;
import com.lanravel.ptm2.objects.blockentities.lamp.LampBlockEntity;
import com.lanravel.ptm2.objects.blocks.BBDirectionalOp;
import com.lanravel.ptm2.objects.items.LinkingWire;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import java.util.ArrayList;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_124;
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
import net.minecraft.class_2746;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_9062;

/**
 * A wall switch for the lamps linked to it. A click turns every linked lamp on or off together;
 * with the linking wire it is linked to a lamp, from either end.
 */
public class LightSwitch extends BBDirectionalOp implements class_2343 {
    /**
     * The switch's own state. On each toggle every reachable linked lamp gets this same value.
     */
    public static final class_2746 ON = class_2746.method_11825("on");

    public LightSwitch() {
        super(PlatformBlock.properties(class_2246.field_10340).method_9626(class_2498.field_11544).method_9629(1.0F, 10.0F).method_22488().method_9634());
        this.method_9590(this.field_10647.method_11664().method_11657(FACING, net.minecraft.class_2350.field_11043).method_11657(ON, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, ON);
    }

    /**
     * The switch goes on the wall the player looks at; without a solid block there the placement
     * gives air.
     */
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2680 state = super.method_9605(context);
        // The wall is one step from the placement position, in the player's horizontal facing.
        class_2338 wall = context.method_8037().method_10093(context.method_8042());
        if (!PTMBlock.isSolid(PTMBlock.getBlockState(context.method_8045(), wall))) return class_2246.field_10124.method_9564();
        // A new switch always starts off, whatever state the superclass chose.
        return state.method_11657(ON, false);
    }

    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
        // Every neighbour change is handed to PlacementChecks.behind, and the superclass's
        // neighbour handling is not called.
        PlacementChecks.behind(level, pos);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // The model offset is passed on, so the outline moves with the model; the plate spans x
        // 5..11, y 3..13 and z 0..1 in pixels before FACING turns it.
        class_243 offset = state.method_26226(level, pos);
        // A small plate against the wall, turned with FACING.
        return PTMBlock.box(5, 3, 0, 11, 13, 1, offset, state.method_11654(FACING));
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (PTMEntity.itemInMainHand(ModItems.LINKING_WIRE.get(), player)) {
            class_1799 stack = player.method_5998(hand);
            // A first click with an unlinked wire stores this switch in the wire.
            if (!LinkingWire.isLinked(stack)) {
                LinkingWire.link(pos.method_10263(), pos.method_10264(), pos.method_10260(), stack, player);
                return class_1269.field_5812;
            }
            // On the second click the wire holds the first position; a link is made only when that
            // position holds a lamp.
            class_2338 firstPos = LinkingWire.linkedPos(stack);
            if (!(PTMBlock.getBlock(level, firstPos) instanceof LampBlock)) {
                PTMEntity.sendLocalMessange("ptm2.linking_wire.wrong_junction", class_124.field_1061, player, true);
                return class_1269.field_5812;
            }
            // The wire started at a lamp: the lamp points at this switch and the switch lists it.
            LinkingWire.firstPos(stack, player);
            // The lamp's link coordinates are overwritten, so a lamp points at a single switch.
            if (level.method_8321(firstPos) instanceof LampBlockEntity lamp) {
                lamp.linkX = pos.method_10263();
                lamp.linkY = pos.method_10264();
                lamp.linkZ = pos.method_10260();
                lamp.method_5431();
            }
            if (level.method_8321(pos) instanceof LightSwitchBlockEntity lightSwitch) {
                lightSwitch.linkedBlocks.add(firstPos);
                lightSwitch.method_5431();
            }
            return class_1269.field_5812;
        }

        // ON is flipped from the current state: an off switch gives on = true, and that value goes
        // to the switch and to every lamp.
        boolean on = !state.method_11654(ON);
        PTMBlock.replaceState(state.method_11657(ON, on), level, pos.method_10263(), pos.method_10264(), pos.method_10260());
        PTMWorld.playSoundB(on ? ModSounds.LIGHT_SWITCH_ON.get() : ModSounds.LIGHT_SWITCH_OFF.get(), level, pos);
        // The block state and the sound change on both sides, but lamps are updated only on the
        // server.
        if (!PTMWorld.isServer(level)) return class_1269.field_5812;

        if (level.method_8321(pos) instanceof LightSwitchBlockEntity lightSwitch) {
            // Positions that no longer hold a lamp are dropped from the list.
            for (class_2338 lampPos : new ArrayList<>(lightSwitch.linkedBlocks)) {
                class_2680 lampState = level.method_8320(lampPos);
                if (!(lampState.method_26204() instanceof LampBlock)) {
                    lightSwitch.linkedBlocks.remove(lampPos);
                    lightSwitch.method_5431();
                    continue;
                }
                if (level.method_8321(lampPos) instanceof LampBlockEntity lamp) {
                    // The lamp's entity data is written even when its block already shows the
                    // right state, so lastUpdateTime marks each switch click.
                    lamp.on = on;
                    lamp.lastUpdateTime = TimeHelper.now();
                    lamp.method_5431();
                }
                // setBlock runs only when the lamp's ON differs, which avoids a needless block
                // update.
                if (lampState.method_11654(LampBlock.ON) != on) {
                    PTMBlock.setBlock(lampState.method_11657(LampBlock.ON, on), level, lampPos);
                }
            }
        }
        return class_1269.field_5812;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new LightSwitchBlockEntity(pos, state);
    }

    /**
     * A removed switch unlinks its lamps, so they follow the day again.
     */
    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        // A toggle via replaceState keeps the same block, so it returns here and keeps the links;
        // only replacing the switch with another block unlinks.
        if (state.method_26204() == newState.method_26204()) return;
        if (level.method_8321(pos) instanceof LightSwitchBlockEntity lightSwitch) {
            for (class_2338 lampPos : lightSwitch.linkedBlocks) {
                // A lamp is reset only while it still points at this position, so a lamp since
                // relinked to another switch keeps its link.
                if (level.method_8321(lampPos) instanceof LampBlockEntity lamp
                        && lamp.linkX == pos.method_10263() && lamp.linkY == pos.method_10264() && lamp.linkZ == pos.method_10260()) {
                    lamp.linkX = 0;
                    lamp.linkY = 0;
                    lamp.linkZ = 0;
                    lamp.method_5431();
                }
            }
            // The block entity is removed only after the loop, since the loop reads linkedBlocks
            // from it.
            level.method_8544(pos);
            level.method_8455(pos, this);
        }
    }
}
