/*
 * Defines the factory block, which opens a FactoryMenu for one player at a time, and only for a
 * player holding a BANK_CARD in the main hand. The claim lives in two places: the "Occupied" logic
 * flag stored through PTMBlock at the block's coordinates, and the ordered_by field of the
 * FactoryBlockEntity made by method_10123. method_9615 calls level.method_39279 with this block
 * and a delay of 1. method_9588 runs FactoryEvents.serverTick and then repeats that call, so
 * ticking carries on while the entity is found. Replacing it with a different block hands the
 * entity's contents to class_1264.method_5451 before the entity is removed.
 */
package com.lanravel.ptm2.objects.blockentities.factory;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMChat;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.blocks.BBDirectionalOp;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;
import com.lanravel.ptm2.platform.PlatformScreens;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_5819;
import net.minecraft.class_747;
import net.minecraft.class_8567;
import net.minecraft.class_9062;

public class FactoryBlock extends BBDirectionalOp implements class_2343 {
    public FactoryBlock() {
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_9631((state) -> 15));
    }

    public int method_9505(class_2680 state, class_1922 levelIn, class_2338 pos) {
        return 15;
    }

    public boolean canConnectRedstone(class_2680 state, class_1922 level,
                                      class_2338 pos, class_2350 side) {
        return true;
    }

    @Override
    public List<class_1799> method_9560(class_2680 state,
                                        class_8567.class_8568 builder) {
        // Drops exactly one of this block whatever the state and builder; the slot contents are
        // not in this list and are handed out separately in method_9536.
        return Collections.singletonList(new class_1799(this, 1));
    }

    protected class_9062 method_55765(class_1799 stack,
                                      class_2680 state, class_1937 level,
                                      class_2338 pos, class_1657 player,
                                      class_1268 hand, class_3965 hitResult) {
        // Routes the item-in-hand interaction through use and converts its class_1269 result, so
        // both paths share the same card and occupancy checks.
        return PlatformInteraction.item(this.use(state, level, pos, player, hand, hitResult));
    }

    public class_1269 use(class_2680 blockstate, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand,
            class_3965 hit) {
        // Checked before the field_9236 test, so a player without the card gets the red message
        // and field_5811 whatever the side.
        if (!PTMEntity.itemInMainHand(ModItems.BANK_CARD.get(), player)) {
            PTMChat.msgNearest(Translation.get("ptm2.machine.open"), "red", level, player.method_23317(), player.method_23318(),
                    player.method_23321());
            return class_1269.field_5811;
        }
        if (!level.field_9236) {
            if (level.method_8321(pos) instanceof FactoryBlockEntity tf) {
                int x = pos.method_10263();
                int y = pos.method_10264();
                int z = pos.method_10260();

                // The menu opens when the flag is unset or the player is the one already in
                // ordered_by; e.g. after player A claims it, A can reopen it, while player B gets
                // the occupied message as long as the flag stays set.
                boolean occupied = PTMBlock.getLogicData("Occupied", level, x, y, z);

                if (!occupied || tf.ordered_by.equals(player.method_5845())) {
                    tf.ordered_by = player.method_5845();
                    PTMBlock.setLogicData("Occupied", true, level, x, y, z);
                    class_3908 container = new class_747(FactoryMenu.getServerContainer(pos),
                            FactoryBlockEntity.TITLE);
                    // The cast to class_3222 is only reached when level.field_9236 is false.
                    PlatformScreens.open((class_3222) player, container, pos);
                } else {
                    PTMChat.msgNearest(Translation.get("ptm2.machine.occupied"), "red", level, player.method_23317(),
                            player.method_23318(), player.method_23321());
                    return class_1269.field_5811;
                }

            }
        }
        // Also returned when level.field_9236 is true or no FactoryBlockEntity is at pos, and
        // nothing is opened in those cases.
        return class_1269.field_5812;
    }

    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new FactoryBlockEntity(pos, state);
    }

    @Override
    public boolean method_9592(class_2680 state, class_1937 level,
                               class_2338 pos, int eventID, int eventParam) {
        super.method_9592(state, level, pos, eventID, eventParam);
        class_2586 blockEntity = level.method_8321(pos);
        // False when there is no block entity at pos; otherwise the entity's own method_11004
        // decides.
        return blockEntity != null && blockEntity.method_11004(eventID, eventParam);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level,
                            class_2338 pos, class_2680 newState, boolean isMoving) {
        // A state change within this same block keeps the entity and its slots; only replacement
        // by another block drops and removes them.
        if (state.method_26204() != newState.method_26204()) {
            class_2586 blockEntity = level.method_8321(pos);

            if (blockEntity instanceof FactoryBlockEntity) {
                FactoryBlockEntity containerBlockEntity = (FactoryBlockEntity) blockEntity;

                // Contents are handed over before method_8544 removes the entity, since after that
                // they can no longer be read from pos.
                class_1264.method_5451(level, pos, containerBlockEntity);
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }

    @Override
    public void method_9615(class_2680 blockstate, class_1937 level, class_2338 pos, class_2680 oldState,
            boolean moving) {
        level.method_39279(pos, this, 1);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level,
                            class_2338 pos, class_5819 random) {
        int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();

        // A null lookup returns early and skips the repeat call at the end, which ends the cycle.
        FactoryBlockEntity blockEntity = (FactoryBlockEntity)level.method_8321(pos);
        if (blockEntity == null) return;

        FactoryEvents.serverTick(level, pos, state, blockEntity);

        // Repeats the delay-1 call so serverTick runs again on the next cycle.
        level.method_39279(new class_2338(x, y, z), this, 1);
    }
}
