/*
 * Exit gate block. It opens when a player in front of it uses a pass or ticket, and it closes
 * again by polling for entities on the block in front. Block states store facing, open, accepted
 * payment types and a company index 0 to 15. Using it with the technical wrench opens the
 * configuration menu, and the position is encoded in the screen title. Placement schedules the
 * first tick, and after that each tick that leaves the gate unchanged schedules the next one.
 */
package com.lanravel.ptm2.objects.blockentities.gate;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.objects.blocks.BBDirectional;
import com.lanravel.ptm2.objects.entities.pedestrian.Pedestrian;
import com.lanravel.ptm2.objects.items.TransportCard;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_5819;
import net.minecraft.class_9062;

public class GateExit extends BBDirectional {
    /**
     * The same property the configuration packet copies across when it swaps gate blocks.
     */
    private static final class_2746 OPEN = class_2741.field_12537;
    public static final class_2746 SMARTPHONE = class_2746.method_11825("smartphone");
    public static final class_2746 BANK_CARD = class_2746.method_11825("bank_card");
    /**
     * Range 0 to 15 matches the check the configuration packet uses to reject other indexes.
     */
    public static final class_2758 COMPANY = class_2758.method_11867("company", 0, 15);

    public GateExit() {
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_22488().method_9629(1f, 10f));
        method_9590(field_10647.method_11664().method_11657(OPEN, false).method_11657(FACING, class_2350.field_11043).method_11657(GateExit.SMARTPHONE, true).method_11657(GateExit.BANK_CARD, true).method_11657(COMPANY, 0));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // A new gate starts closed, accepting both payment types and company 0, facing the
        // placement direction.
        return this.method_9564().method_11657(OPEN, false).method_11657(FACING, context.method_8042()).method_11657(GateExit.SMARTPHONE, true).method_11657(GateExit.BANK_CARD, true).method_11657(GateExit.COMPANY, 0);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(OPEN, FACING, GateExit.SMARTPHONE, GateExit.BANK_CARD, GateExit.COMPANY);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // The random model offset is added to every shape, so the outline follows the rendered
        // model.
        class_243 offset = state.method_26226(level, pos);
        if (state.method_11654(OPEN)) {
            // When open, only one thin side panel remains, rotated by PTMBlock.box for the current
            // facing.
            return PTMBlock.box(0, 0, 0, 4, 15, 16, offset, state.method_11654(FACING));
        }
        return switch (state.method_11654(FACING)) {
            // Closed: a 4-unit side body 15 units high plus a 1-unit barrier 24 units high across
            // the walkway. Each facing mirrors these boxes.
            case field_11043 -> class_259.method_1084(method_9541(12, 0, 0, 16, 15, 16), method_9541(0, 0, 3, 12, 24, 4)).method_1096(offset.field_1352, offset.field_1351, offset.field_1350);
            case field_11039 -> class_259.method_1084(method_9541(0, 0, 0, 16, 15, 4), method_9541(3, 0, 4, 4, 24, 16)).method_1096(offset.field_1352, offset.field_1351, offset.field_1350);
            case field_11034 -> class_259.method_1084(method_9541(0, 0, 12, 16, 15, 16), method_9541(12, 0, 0, 13, 24, 12)).method_1096(offset.field_1352, offset.field_1351, offset.field_1350);
            default -> class_259.method_1084(method_9541(0, 0, 0, 4, 15, 16), method_9541(4, 0, 12, 16, 24, 13)).method_1096(offset.field_1352, offset.field_1351, offset.field_1350);
        };
    }

    /**
     * The collision shape reaches 48 units, three blocks high, so entities cannot step or jump
     * over the closed gate. When open, only the side panel blocks movement.
     */
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        if (state.method_11654(OPEN)) {
            return PTMBlock.box(0, 0, 0, 4, 48, 16, offset, state.method_11654(FACING));
        }
        return switch (state.method_11654(FACING)) {
            case field_11043 -> class_259.method_1084(method_9541(12, 0, 0, 16, 48, 16), method_9541(0, 0, 0, 16, 48, 4)).method_1096(offset.field_1352, offset.field_1351, offset.field_1350);
            case field_11039 -> class_259.method_1084(method_9541(0, 0, 0, 16, 48, 4), method_9541(0, 0, 0, 4, 48, 16)).method_1096(offset.field_1352, offset.field_1351, offset.field_1350);
            case field_11034 -> class_259.method_1084(method_9541(0, 0, 12, 16, 48, 16), method_9541(12, 0, 0, 16, 48, 16)).method_1096(offset.field_1352, offset.field_1351, offset.field_1350);
            default -> class_259.method_1084(method_9541(0, 0, 0, 4, 48, 16), method_9541(0, 0, 12, 16, 48, 16)).method_1096(offset.field_1352, offset.field_1351, offset.field_1350);
        };
    }

    @Override
    public boolean method_9579(class_2680 pState, class_1922 pReader, class_2338 pPos) {
        return true;
    }

    @Override
    public void method_9615(class_2680 blockstate, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        // Starts the polling loop 20 ticks after placement.
        level.method_39279(pos, this, 20);
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 entity, class_1268 hand, class_3965 hit) {
        int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();

        // The wrench takes precedence over every payment item. The menu id 712 and the
        // "#pos=x,y,z" title are what GateConfigureScreen parses.
        if (PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), entity)) {
            PTMScreen.open(new GateConfigureMenu(712, entity.method_31548()), entity, x, y, z,
                    "#pos=" + x + "," + y + "," + z);
            return class_1269.field_5812;
        } else if (!state.method_11654(OPEN) && playerCorrectWay(level, x, y, z)) {
            if ((!PTMEntity.itemInMainHand(ModItems.TICKET_VALID.get(), entity) && !PTMEntity.itemInMainHand(ModItems.TICKET_USED.get(), entity))) {
                // Smartphone and bank card only count when the matching state flag allows them,
                // while a transport card is always checked. Once this block finishes, the code
                // below opens the gate.
                if (state.method_11654(GateExit.SMARTPHONE) && PTMEntity.itemInMainHand(ModItems.SMARTPHONE.get(), entity)) {
                    TransportCard.useCard(entity, 0);
                } else if (state.method_11654(GateExit.BANK_CARD) && PTMEntity.itemInMainHand(ModItems.BANK_CARD.get(), entity)) {
                    TransportCard.useCard(entity, 0);
                } else if (PTMEntity.itemInMainHand(ModItems.TRANSPORT_CARD.get(), entity)) {
                    TransportCard.useCard(entity, 0);
                }
            } else {
                // Surpassing the gate entry
                int mainStackSize = entity.method_6047().method_7947();
                // The ticket is taken from the main hand: a stack of 3 becomes 2, and a stack of 1
                // is replaced by the empty stack.
                class_1799 setstack0 = entity.method_6047();
                if (mainStackSize > 1)
                    setstack0.method_7939(mainStackSize - 1);
                else
                    setstack0 = class_1799.field_8037;
                entity.method_6122(class_1268.field_5808, setstack0);

                // Marks a server player's inventory as changed after the main-hand stack has been
                // replaced.
                if (entity instanceof class_3222 serverPlayer)
                    serverPlayer.method_31548().method_5431();

                // The used ticket is handed back as a single TICKET_NOT_VALID item.
                class_1799 setstack1 = new class_1799(ModItems.TICKET_NOT_VALID.get());
                setstack1.method_7939(1);
                entity.method_31548().method_7398(setstack1);
                PTMEntity.playSound(ModSounds.PAPER_TICKET_USED.get(), 1, entity);
            }

            // The opening sound is played here only on the client. The tick path plays its own
            // sound on the server.
            if (!PTMWorld.isServer(level)) {
                PTMWorld.playSoundB(ModSounds.GATE_OPEN.get(), level, x, y, z);
            }
            PTMBlock.replaceState(state.method_11657(OPEN, true), level, x, y, z);
        } else {
            // Used while open, with no player in front, or both: the interaction gives the other
            // result and changes nothing.
            return class_1269.field_5814;
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();
        // Each tick either switches the open state and plays a sound, or schedules another check
        // 10 ticks later. The state-changing branches do not schedule a further tick here.
        if (state.method_11654(OPEN)) {
            // While someone is still detected in front, the gate stays open.
            if (gateOpen(state, level, x, y, z)) {
                level.method_39279(pos, this, 10);
            } else {
                PTMWorld.playSoundB(ModSounds.GATE_CLOSE.get(), level, x, y, z);
                PTMBlock.replaceState(state.method_11657(OPEN, false), level, x, y, z);
            }
        } else {
            // A closed gate opens by itself only for the non-player entities that gateOpen
            // accepts.
            if (gateOpen(state, level, x, y, z)) {
                PTMWorld.playSoundB(ModSounds.GATE_OPEN.get(), level, x, y, z);
                PTMBlock.replaceState(state.method_11657(OPEN, true), level, x, y, z);
            } else {
                level.method_39279(pos, this, 10);
            }
        }
    }

    // FUNCTION TO DETECT IF THE GATES MUST BE OPENED OR CLOSED
    private boolean gateOpen(class_2680 state, class_1936 level, double sx, double sy, double sz) {
        // Samples a point one block in front of the gate, centred on that block. For example,
        // facing north at (10, 64, 20) it checks (10.5, 64, 19.5). Any direction other than north,
        // south or west is handled as east.
        class_2350 dir = PTMBlock.getDirection(level, sx, sy, sz);
        boolean open = false;
        double r = 0.3;
        double x = sx + 0.5;
        double y = sy;
        double z = sz + 0.5;

        if (dir == class_2350.field_11043) {
            z -= 1;
        } else if (dir == class_2350.field_11035) {
            z += 1;
        } else if (dir == class_2350.field_11039) {
            x -= 1;
        } else {
            x += 1;
        }

        // A player within 0.3 only keeps an already open gate open and never opens it, because
        // players must pay through use(). Pedestrian and class_1646 entities within 0.5 open it
        // either way.
        if (PTMEntity.exists(class_1657.class, r, level, x, y, z)) {
            if (state.method_11654(OPEN))
                open = true;
        } else if (PTMEntity.exists(Pedestrian.class, 0.5, level, x, y, z)) {
            open = true;
        } else if (PTMEntity.exists(class_1646.class, 0.5, level, x, y, z)) {
            open = true;
        }

        return open;
    }

    // Checks whether a player stands on the block in front of the gate
    private boolean playerCorrectWay(class_1936 level, double sx, double sy, double sz) {
        // Uses the same sample point and 0.3 radius as the player check in gateOpen, so a player
        // who can pay also keeps the gate open afterwards.
        class_2350 dir = PTMBlock.getDirection(level, sx, sy, sz);
        double r = 0.3;
        double x = sx + 0.5;
        double y = sy;
        double z = sz + 0.5;

        if (dir == class_2350.field_11043) {
            z -= 1;
        } else if (dir == class_2350.field_11035) {
            z += 1;
        } else if (dir == class_2350.field_11039) {
            x -= 1;
        } else {
            x += 1;
        }

        return PTMEntity.exists(class_1657.class, r, level, x, y, z);
    }
}
