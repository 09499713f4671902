/*
 * Keeps the ticket machine's item list (sized from TicketMachineMenu.stacks, so two entries) and
 * reads and writes it through the compound given to load and saveAdditional. Client sync reuses
 * that path: getUpdateTag returns saveWithFullMetadata, and onDataPacket passes the packet's
 * compound to load. method_5465 opens a TicketMachineMenu with this entity's field_11867 written
 * into a new buffer, which the menu reads back as a position to find this entity. Every side
 * exposes all indexes, insertion defers to method_5437, and extraction is always allowed.
 */
package com.lanravel.ptm2.objects.blockentities.ticket_machine;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformRandomizableContainerBlockEntity;

import io.netty.buffer.Unpooled;

import java.util.Iterator;
import java.util.stream.IntStream;

import javax.annotation.Nullable;

import net.minecraft.class_1278;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

public class TicketMachineBlockEntity extends PlatformRandomizableContainerBlockEntity implements class_1278 {
    public static final class_2561 TITLE = class_2561.method_43470("Ticket Machine");
    /**
     * Sized when the entity is built from the mutable static TicketMachineMenu.stacks, so it
     * matches the menu's fallback handler; every entry starts as class_1799.field_8037.
     */
    private class_2371<class_1799> stacks = class_2371.method_10213(TicketMachineMenu.stacks, class_1799.field_8037);

    public TicketMachineBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.TICKET_MACHINE_ENTITY.get(), position, state);
    }

    @Override
    public void load(class_2487 compound) {
        super.load(compound);
        // When method_54871 returns false, a fresh list of the same size replaces the old one
        // before loadItems runs, so stale entries are not kept across a load.
        if (!this.method_54871(compound))
            this.stacks = class_2371.method_10213(this.stacks.size(), class_1799.field_8037);
        loadItems(compound, this.stacks);
    }

    @Override
    public void saveAdditional(class_2487 compound) {
        // Items are written only when method_54872 returns false; the superclass data is written
        // afterwards in both cases.
        if (!this.method_54872(compound))
            saveItems(compound, this.stacks);
        super.saveAdditional(compound);
    }

    public class_2622 getUpdatePacket() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 getUpdateTag() {
        return this.saveWithFullMetadata();
    }

    @Override
    public void onDataPacket(class_2535 connection, class_2622 packet) {
        // Reuses load, so the client's contents follow the same reset-then-read steps as a disk
        // load.
        this.load(packet.method_11290());
    }

    @Override
    public int method_5439() {
        return this.stacks.size();
    }

    @Override
    public boolean method_5442() {
        // Returns true once the iterator runs out, so a zero-size list also counts as empty; it
        // returns false at the first entry whose method_7960 is false.
        Iterator<class_1799> stacks = this.stacks.iterator();
        class_1799 itemstack;
        do {
            if (!stacks.hasNext()) return true;
            itemstack = stacks.next();
        }
        while (itemstack.method_7960());
        return false;
    }

    @Override
    public class_2561 method_17823() {
        // Returns the literal "ticket_machine", while method_5476 and TITLE use "Ticket Machine".
        return class_2561.method_43470("ticket_machine");
    }

    @Override
    public class_1703 method_5465(int id, class_1661 player) {
        // The buffer carries field_11867 so the menu's three-argument constructor can read it as a
        // position and look this entity up in the player's level.
        return new TicketMachineMenu(id, player, new class_2540(Unpooled.buffer()).method_10807(this.field_11867));
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43470("Ticket Machine");
    }

    @Override
    protected class_2371<class_1799> method_11282() {
        return this.stacks;
    }

    @Override
    protected void method_11281(class_2371<class_1799> stacks) {
        this.stacks = stacks;
    }

    @Override
    public int[] method_5494(class_2350 side) {
        // The same array is returned for every side; for the two-entry list it is {0, 1}.
        return IntStream.range(0, this.stacks.size()).toArray();
    }

    @Override
    public boolean method_5492(int index, class_1799 stack, @Nullable class_2350 direction) {
        // Insertion from any direction, including null, depends only on method_5437 for that
        // index.
        return this.method_5437(index, stack);
    }

    @Override
    public boolean method_5493(int index, class_1799 stack, class_2350 direction) {
        return true;
    }

    @Override
    public void method_11012() {
        super.method_11012();
    }

    @Override
    public class_2596 method_38235() {
        return (class_2596) getUpdatePacket();
    }

}
