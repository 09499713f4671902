/*
 * Acts as the upper block of an elevator door: a directional block that sits above an
 * ElevatorDoorBlock and passes most of its behaviour down to it. Interaction searches up to three
 * blocks below for the door block. A technical wrench in the main hand toggles that door's OPEN
 * property. An open door with an Elevator entity nearby either opens the freight menu for a
 * transport-wrench holder or lets the player ride. A neighbour update removes this block once the
 * block directly below is class_2246.field_10124. Removal destroys stacked tops above it and the
 * door and tops below it, up to three blocks each way.
 */
package com.lanravel.ptm2.objects.entities.elevator.door;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.objects.blocks.BBDirectionalOp;
import com.lanravel.ptm2.objects.entities.elevator.Elevator;
import com.lanravel.ptm2.objects.entities.elevator.screen.ElevatorFreightMenu;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;
import com.lanravel.ptm2.platform.PlatformScreens;

import io.netty.buffer.Unpooled;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_8567;
import net.minecraft.class_9062;

public class ElevatorDoorTop extends BBDirectionalOp {
    public ElevatorDoorTop() {
        super(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11533));
    }

    /**
     * Looks one and then two blocks below for an ElevatorDoorBlock and returns a stack of the
     * first one found. For example, a top at y=65 with its door at y=63 returns the door on the
     * second pass. If neither block is a door, it returns a stack of class_2246.field_10124.
     */
    public class_1799 method_9574(class_4538 world, class_2338 pos, class_2680 state) {
        int x = pos.method_10263(),
                y = pos.method_10264(),
                z = pos.method_10260();

        // Only two blocks are searched here, while use and removal search three.
        for (int i = 1; i <= 2; i++) {
            class_2248 block = PTMBlock.getBlock((class_1936) world, x, y - i, z);
            if (block instanceof ElevatorDoorBlock) {
                return new class_1799(block);
            }
        }

        return new class_1799(class_2246.field_10124);
    }

    @Override
    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 wrapper) {
        // This block drops only a single stack of class_2246.field_10124; the door block below is
        // destroyed with its drop flag set during removal.
        return Collections.singletonList(new class_1799(class_2246.field_10124));
    }

    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 newBlock, class_2338 pos2, boolean moving) {
        int x = pos.method_10263(),
                y = pos.method_10264(),
                z = pos.method_10260();

        // Only the block directly beneath is checked, so a top resting on another top stays in
        // place while that lower top exists.
        class_2248 block = PTMBlock.getBlock(level, x, y - 1, z);
        if (block == class_2246.field_10124) {
            PTMBlock.setToAir(level, x, y, z);
        }
    }

    protected class_9062 method_55765(class_1799 pStack, class_2680 pState, class_1937 pLevel, class_2338 pPos, class_1657 pPlayer, class_1268 pHand, class_3965 pHitResult) {
        return PlatformInteraction.item(use(pState, pLevel, pPos, pPlayer, pHand, pHitResult));
    }

    /**
     * Finds the door block below, then picks among three actions: toggling OPEN with the technical
     * wrench, opening the freight menu, or mounting the player on the elevator.
     */
    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 entity, class_1268 hand, class_3965 hit) {
        int x = pos.method_10263(),
                y = pos.method_10264(),
                z = pos.method_10260(),
                i = 1;

        // The initial read is overwritten on every pass of the loop. If no door is found within
        // three blocks, doorState ends as the state three below and i stays 1.
        class_2680 doorState = PTMBlock.getBlockState(level, x, y - i, z);
        for (int j = 1; j <= 3; j++) {
            doorState = PTMBlock.getBlockState(level, x, y - j, z);
            if (doorState.method_26204() instanceof ElevatorDoorBlock) {
                i = j;
                break;
            }
        }

        class_2248 block = doorState.method_26204();
        // The state found is accepted if it is an ElevatorDoorBlock or this top block itself; any
        // other block returns field_5811 without further checks.
        boolean properState = block instanceof ElevatorDoorBlock || block == ModBlocks.ELEVATOR_DOOR_TOP.get();

        if (!properState) {
            return class_1269.field_5811;
        }

        // The wrench writes the flipped OPEN value back to the door at y - i and returns
        // field_5812.
        if (PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), entity)) {
            if (doorState.method_11654(ElevatorDoorBlock.OPEN)) {
                PTMBlock.setBlock(doorState.method_11657(ElevatorDoorBlock.OPEN, false), level, x, y - i, z);
            } else {
                PTMBlock.setBlock(doorState.method_11657(ElevatorDoorBlock.OPEN, true), level, x, y - i, z);
            }
            return class_1269.field_5812;
        } else if (doorState.method_11654(ElevatorDoorBlock.OPEN)
                && PTMEntity.exists(Elevator.class, 4, level, x, y, z)) {
            class_1297 elevator = PTMEntity.getNearest(Elevator.class, 4, level, x, y, z);
            if (PTMEntity.itemInMainHand(ModItems.TRANSPORT_WRENCH.get(), entity) && ((Elevator) elevator).freight) {
                // Only a server-side player gets the screen, but field_5812 is returned on both
                // sides.
                if (entity instanceof class_3222 serverPlayer) {
                    PlatformScreens.open(serverPlayer, new class_3908() {
                        public class_2561 method_5476() {
                            return class_2561.method_43470("FreightElevator");
                        }

                        public class_1703 createMenu(int menuId, class_1661 playerInventory, class_1657 player) {
                            // This buffer and the lambda below write the same three values in the
                            // same order: the player's block position, a zero byte, then the
                            // elevator's entity id. ElevatorFreightMenu is built from this layout
                            // on both sides, so the two writers must change together.
                            class_2540 packetBuffer = new class_2540(Unpooled.buffer());
                            packetBuffer.method_10807(player.method_24515());
                            packetBuffer.method_52997(0);
                            packetBuffer.method_10804(elevator.method_5628());
                            return new ElevatorFreightMenu(menuId, playerInventory, packetBuffer);
                        }
                    }, buf -> {
                        buf.method_10807(entity.method_24515());
                        buf.method_52997(0);
                        buf.method_10804(elevator.method_5628());
                    });
                }
                return class_1269.field_5812;
            }
            // Mounting happens only when elevator.method_5626 is false for the player, method_5860
            // accepts the player, and the elevator's doorsOpen flag is set.
            if (!elevator.method_5626(entity) && ((Elevator) elevator).method_5860(entity)) {
                if (((Elevator) elevator).doorsOpen) {
                    entity.method_5804(elevator);
                    return class_1269.field_5812;
                }
            }
        }

        return class_1269.field_5811;
    }

    /**
     * The outline covers the back half of the block (z from 8 to 16 in sixteenths), rotated to
     * FACING and shifted by the state's offset.
     */
    public class_265 method_9530(class_2680 s, class_1922 w, class_2338 p, class_3726 c) {
        class_243 offset = s.method_26226(w, p);
        return PTMBlock.box(0, 0, 8, 16, 16, 16, offset, s.method_11654(FACING));
    }

    /**
     * The collision box has zero height, so it gives entities practically nothing to collide with.
     */
    public class_265 method_9549(class_2680 s, class_1922 w, class_2338 p, class_3726 c) {
        class_243 offset = s.method_26226(w, p);
        return PTMBlock.box(0, 0, 0, 0.1, 0, 0.1, offset);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean isMoving) {
        int x = pos.method_10263(),
                y = pos.method_10264(),
                z = pos.method_10260();

        // Walks upward and destroys each consecutive top without drops, stopping at the first
        // block that is not a top.
        for (int i = 1; i <= 3; i++) {
            class_2248 blockAbove = PTMBlock.getBlock(world, x, y + i, z);
            if (blockAbove != ModBlocks.ELEVATOR_DOOR_TOP.get()) {
                break;
            }
            PTMBlock.destroy(world, pos.method_10263(), pos.method_10264() + i, pos.method_10260(), false);
        }
        // Walks downward: door blocks are destroyed with drops and tops without, stopping at any
        // other block. For example, with a top at y-1 and the door at y-2, both are removed and
        // the third pass stops unless y-3 is also a door block.
        for (int i = 1; i <= 3; i++) {
            class_2248 blockBelow = PTMBlock.getBlock(world, x, y - i, z);
            if (blockBelow instanceof ElevatorDoorBlock) {
                PTMBlock.destroy(world, pos.method_10263(), pos.method_10264() - i, pos.method_10260(), true);
            } else if (blockBelow == ModBlocks.ELEVATOR_DOOR_TOP.get()) {
                PTMBlock.destroy(world, pos.method_10263(), pos.method_10264() - i, pos.method_10260(), false);
            } else {
                break;
            }
        }
    }
}
