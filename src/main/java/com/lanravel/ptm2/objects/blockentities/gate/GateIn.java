/*
 * A directional gate block that opens for a paying player and closes itself once its passage is
 * empty. Its block state holds OPEN, FACING, two flags that allow smartphone or bank card payment,
 * and a company index from 0 to 15. use handles clicks: a wrench opens a settings menu, and
 * otherwise a ticket, phone payment or card opens a closed gate while a player stands at its
 * centre. Scheduled ticks poll gateOpen to keep the gate open, close it, or open it for a
 * Pedestrian or class_1646 entity.
 */
package com.lanravel.ptm2.objects.blockentities.gate;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportCompany;
import com.lanravel.ptm2.dimension.virtual.util.PaymentUtils;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.blocks.BBDirectional;
import com.lanravel.ptm2.objects.entities.pedestrian.Pedestrian;
import com.lanravel.ptm2.objects.items.TransportCard;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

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

public class GateIn extends BBDirectional {

    /**
     * OPEN reuses an existing shared property, while the other three are declared here and must
     * all be registered in method_9515 before they can be read.
     */
    private static final class_2746 OPEN = class_2741.field_12537;
    /**
     * When false, use ignores a held smartphone; BANK_CARD does the same for bank cards, and
     * transport cards have no such flag.
     */
    public static final class_2746 SMARTPHONE = class_2746.method_11825("smartphone");
    public static final class_2746 BANK_CARD = class_2746.method_11825("bank_card");
    /**
     * Index into the alphabetically sorted list of company names built by getCompanyName; it picks
     * which company receives smartphone payments.
     */
    public static final class_2758 COMPANY = class_2758.method_11867("company", 0, 15);

    public GateIn() {
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_22488().method_9629(1.0F, 10.0F));
        // Default state: closed, facing field_11043, both payment methods allowed and company 0.
        method_9590(field_10647.method_11664().method_11657(OPEN, false).method_11657(FACING, class_2350.field_11043).method_11657(SMARTPHONE, true).method_11657(BANK_CARD, true).method_11657(COMPANY, 0));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Matches the default state except that FACING comes from the placement context.
        return this.method_9564().method_11657(OPEN, false).method_11657(FACING, context.method_8042()).method_11657(SMARTPHONE, true).method_11657(BANK_CARD, true).method_11657(COMPANY, 0);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(OPEN, FACING, SMARTPHONE, BANK_CARD, COMPANY);
    }

    /**
     * A closed gate returns a side wall plus a second box 24 high that bars the passage, chosen
     * per FACING; for field_11043 the wall spans x 12 to 16 and the bar spans x 0 to 12 at z 3 to
     * 4. An open gate keeps only a 4-wide, 15-high wall rotated by PTMBlock.box. Every shape is
     * shifted by the state's offset.
     */
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        if (state.method_11654(OPEN)) {
            return PTMBlock.box(0.0, 0.0, 0.0, 4.0, 15.0, 16.0, offset, state.method_11654(FACING));
        }
        return switch (state.method_11654(FACING)) {
            case field_11043 -> class_259.method_1084(method_9541(12, 0, 0, 16, 15, 16),
                    method_9541(0, 0, 3, 12, 24, 4)).method_1096(offset.field_1352, offset.field_1351, offset.field_1350);
            case field_11039 -> class_259.method_1084(method_9541(0, 0, 0, 16, 15, 4),
                    method_9541(3, 0, 4, 4, 24, 16)).method_1096(offset.field_1352, offset.field_1351, offset.field_1350);
            case field_11034 -> class_259.method_1084(method_9541(0, 0, 12, 16, 15, 16),
                    method_9541(12, 0, 0, 13, 24, 12)).method_1096(offset.field_1352, offset.field_1351, offset.field_1350);
            default -> class_259.method_1084(method_9541(0, 0, 0, 4, 15, 16),
                    method_9541(4, 0, 12, 16, 24, 13)).method_1096(offset.field_1352, offset.field_1351, offset.field_1350);
        };
    }

    /**
     * Same layout as method_9530 but 48 high, and the closed barrier is a 4-thick plate across the
     * whole width, so the two boxes form an L.
     */
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        if (state.method_11654(OPEN)) {
            return PTMBlock.box(0.0, 0.0, 0.0, 4.0, 48.0, 16.0, offset, state.method_11654(FACING));
        }
        return switch (state.method_11654(FACING)) {
            case field_11043 -> class_259.method_1084(method_9541(12, 0, 0, 16, 48, 16),
                    method_9541(0, 0, 0, 16, 48, 4)).method_1096(offset.field_1352, offset.field_1351, offset.field_1350);
            case field_11039 -> class_259.method_1084(method_9541(0, 0, 0, 16, 48, 4),
                    method_9541(0, 0, 0, 4, 48, 16)).method_1096(offset.field_1352, offset.field_1351, offset.field_1350);
            case field_11034 -> class_259.method_1084(method_9541(0, 0, 12, 16, 48, 16),
                    method_9541(12, 0, 0, 16, 48, 16)).method_1096(offset.field_1352, offset.field_1351, offset.field_1350);
            default -> class_259.method_1084(method_9541(0, 0, 0, 4, 48, 16),
                    method_9541(0, 0, 12, 16, 48, 16)).method_1096(offset.field_1352, offset.field_1351, offset.field_1350);
        };
    }

    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }

    @Override
    public void method_9615(class_2680 blockstate, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        // Starts the polling loop in method_9588 20 ticks after the block is added.
        level.method_39279(pos, this, 20);
    }

    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        return PlatformInteraction.item(this.use(state, level, pos, player, hand, hitResult));
    }

    /**
     * Returns field_5812 when the click is handled, including failed payments, and field_5814 when
     * the gate is already open or no player stands at its centre.
     */
    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 entity, class_1268 hand, class_3965 hit) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        boolean open = false;
        // Checked first, so the wrench opens the menu whatever the gate's state or who stands in
        // it; the string passes the block position to the menu.
        if (PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), entity)) {
            PTMScreen.open(new GateConfigureMenu(712, entity.method_31548()), entity, x, y, z, "#pos=" + x + "," + y + "," + z);
            return class_1269.field_5812;
        }
        // The presence test looks for any player within 0.3 of the block centre, not necessarily
        // the one clicking.
        if (!state.method_11654(OPEN) && PTMEntity.exists(class_1657.class, 0.3, level, x + 0.5, y, z + 0.5)) {
            if (PTMEntity.itemInMainHand(ModItems.TICKET_VALID.get(), entity)) {
                int mainStackSize = entity.method_6047().method_7947();
                class_1799 heldStack = entity.method_6047();
                // Spends one valid ticket: a stack of 3 becomes 2, and a single ticket is replaced
                // by the empty stack field_8037.
                if (mainStackSize > 1) {
                    heldStack.method_7939(mainStackSize - 1);
                } else {
                    heldStack = class_1799.field_8037;
                }
                entity.method_6122(class_1268.field_5808, heldStack);
                if (entity instanceof class_3222 serverPlayer) {
                    serverPlayer.method_31548().method_5431();
                }
                // One used ticket is added to the inventory for each valid ticket spent.
                class_1799 usedTicket = new class_1799(ModItems.TICKET_USED.get());
                usedTicket.method_7939(1);
                entity.method_31548().method_7398(usedTicket);
                PTMEntity.playSound(ModSounds.TICKET_PRINT.get(), 1.0f, entity);
                open = true;
            } else if (PTMEntity.itemInMainHand(ModItems.TICKET_NOT_VALID.get(), entity)) {
                PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_FAIL.get(), level, x, y, z);
            } else if (PTMEntity.itemInMainHand(ModItems.TICKET_USED.get(), entity)) {
                PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_FAIL.get(), level, x, y, z);
            } else {
                // Payment order is smartphone, then bank card, then transport card; bank and
                // transport cards both charge through TransportCard.useCard with 1.
                if (state.method_11654(SMARTPHONE) && PTMEntity.itemInMainHand(ModItems.SMARTPHONE.get(), entity)) {
                    open = openWithSmartphone(level, pos, entity, state.method_11654(COMPANY));
                } else if (state.method_11654(BANK_CARD) && PTMEntity.itemInMainHand(ModItems.BANK_CARD.get(), entity)) {
                    open = TransportCard.useCard(entity, 1);
                } else if (PTMEntity.itemInMainHand(ModItems.TRANSPORT_CARD.get(), entity)) {
                    open = TransportCard.useCard(entity, 1);
                }
            }
            if (open) {
                // The open sound plays here only on the client, while the state change runs on
                // both sides.
                if (!PTMWorld.isServer(level)) {
                    PTMWorld.playSoundB(ModSounds.GATE_OPEN.get(), level, x, y, z);
                }
                PTMBlock.replaceState(state.method_11657(OPEN, true), level, x, y, z);
            }
            return class_1269.field_5812;
        }
        return class_1269.field_5814;
    }

    /**
     * Returns false on the client, so the payment and its sounds run on the server alone. Fails
     * with a sound when no company matches the index or the balance is below the ticket price,
     * unless the player has indefinite money; with price 2.5 and balance 2.0 it fails.
     */
    private boolean openWithSmartphone(class_1937 level, class_2338 pos, class_1657 player, int companyIndex) {
        if (!PTMWorld.isServer(level)) return false;

        String companyName = getCompanyName(level, companyIndex);
        if (companyName.isEmpty()) {
            PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_FAIL.get(), level, pos.method_10263(), pos.method_10264(), pos.method_10260());
            return false;
        }

        double price = PTM.DATA.get(level).PRC_TICKET;
        if (!PaymentUtils.hasIndefiniteMoney(player) && PaymentUtils.getBalance(player) < price) {
            PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_FAIL.get(), level, pos.method_10263(), pos.method_10264(), pos.method_10260());
            return false;
        }

        // Moves the ticket price from the player to the company named by the gate's COMPANY index.
        PaymentUtils.transactionP2C(player, companyName, price, Translation.get("ptm2.banking.description.gate_entry"));
        PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_SUCCESS.get(), level, pos.method_10263(), pos.method_10264(), pos.method_10260());
        return true;
    }

    /**
     * Collects every stored transport company's name and sorts them so an index does not depend on
     * storage order; duplicate names each keep a slot. Example: Metro, Alpha, Bus sorts to Alpha,
     * Bus, Metro, so index 1 gives Bus and index 5 gives an empty string.
     */
    private String getCompanyName(class_1937 level, int companyIndex) {
        List<String> companies = new ArrayList<>();
        for (String data : VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_COMPANY).values()) {
            VDTransportCompany company = new VDTransportCompany(data);
            companies.add(company.name);
        }
        companies.sort(Comparator.naturalOrder());
        if (companyIndex >= 0 && companyIndex < companies.size()) {
            return companies.get(companyIndex);
        }
        return "";
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        if (state.method_11654(OPEN)) {
            if (gateOpen(state, level, x, y, z)) {
                level.method_39279(pos, this, 10);
            } else {
                PTMWorld.playSoundB(ModSounds.GATE_CLOSE.get(), level, x, y, z);
                PTMBlock.replaceState(state.method_11657(OPEN, false), level, x, y, z);
            }
        } else {
            if (gateOpen(state, level, x, y, z)) {
                PTMWorld.playSoundB(ModSounds.GATE_OPEN.get(), level, x, y, z);
                PTMBlock.replaceState(state.method_11657(OPEN, true), level, x, y, z);
            } else {
                level.method_39279(pos, this, 20);
            }
        }
    }

    /**
     * Checks are centred on the block at x + 0.5, z + 0.5, with radius 0.3 for players and 0.5 for
     * Pedestrian and class_1646 entities. A player keeps an open gate open but never opens a
     * closed one, and while a player is present the other entities are not checked, so the player
     * must pay. Without a player, a Pedestrian or class_1646 entity opens the gate or keeps it
     * open.
     */
    private boolean gateOpen(class_2680 state, class_1936 level, double x, double y, double z) {
        boolean open = false;
        boolean already = false;
        double r = 0.3;
        x = x + 0.5;
        z = z + 0.5;
        if (PTMEntity.exists(class_1657.class, r, level, x, y, z)) {
            if (state.method_11654(OPEN)) {
                open = true;
                already = true;
            }
        } else if (PTMEntity.exists(Pedestrian.class, 0.5, level, x, y, z)) {
            open = true;
        } else if (PTMEntity.exists(class_1646.class, 0.5, level, x, y, z)) {
            open = true;
        }
        if (open) {
            // already is set only in the player case, so the success sound plays on every poll in
            // which a Pedestrian or class_1646 entity holds the gate open.
            if (!already) {
                PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_SUCCESS.get(), level, x, y, z);
            }
        }
        return open;
    }
}
