/*
 * Stores a destination sign's grid size and 24 text cells and keeps them in step between NBT,
 * persistent data and clients. Rows are clamped to 3..8 and columns to 1..3 whenever they are
 * loaded, saved or sent. The text cells go through load, saveAdditional and getUpdateTag one field
 * per key, "Display1" to "Display24". Clients get updates through the data packet or the update
 * tag, and both go through load, so load must accept every key that getUpdateTag writes.
 */
package com.lanravel.ptm2.objects.blockentities.sign.destination;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3532;

public class DestinationSignBlockEntity extends PlatformBlockEntity {
    /**
     * Defaults of 2 columns by 4 rows are used until load reads stored values; the fields are
     * public, so other code can set them outside the clamp range until the next save, sync or
     * load.
     */
    public int columns = 2, rows = 4;
    /**
     * Twenty-four cells match the largest grid, 8 rows by 3 columns.
     */
    public String display1 = "", display2 = "", display3 = "", display4 = "", display5 = "", display6 = "", display7 = "", display8 = "", display9 = "", display10 = "", display11 = "", display12 = "";
    public String display13 = "", display14 = "", display15 = "", display16 = "", display17 = "", display18 = "", display19 = "", display20 = "", display21 = "", display22 = "", display23 = "", display24 = "";

    public DestinationSignBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.DESTINATION_SIGN_ENTITY.get(), pos, state);
    }

    @Override
    public void load(class_2487 nbt) {
        super.load(nbt);
        // Example: a stored Rows of 12 loads as 8, 0 loads as 3, and a missing key falls back to
        // 4.
        rows = class_3532.method_15340(nbt.method_10545("Rows") ? nbt.method_10550("Rows") : 4, 3, 8);
        // Columns work the same way: the default is 2 and values are clamped to 1..3.
        columns = class_3532.method_15340(nbt.method_10545("Columns") ? nbt.method_10550("Columns") : 2, 1, 3);
        // A missing display key reads as an empty string, so older or partial tags do not break
        // loading.
        display1 = nbt.method_10558("Display1");
        display2 = nbt.method_10558("Display2");
        display3 = nbt.method_10558("Display3");
        display4 = nbt.method_10558("Display4");
        display5 = nbt.method_10558("Display5");
        display6 = nbt.method_10558("Display6");
        display7 = nbt.method_10558("Display7");
        display8 = nbt.method_10558("Display8");
        display9 = nbt.method_10558("Display9");
        display10 = nbt.method_10558("Display10");
        display11 = nbt.method_10558("Display11");
        display12 = nbt.method_10558("Display12");
        display13 = nbt.method_10558("Display13");
        display14 = nbt.method_10558("Display14");
        display15 = nbt.method_10558("Display15");
        display16 = nbt.method_10558("Display16");
        display17 = nbt.method_10558("Display17");
        display18 = nbt.method_10558("Display18");
        display19 = nbt.method_10558("Display19");
        display20 = nbt.method_10558("Display20");
        display21 = nbt.method_10558("Display21");
        display22 = nbt.method_10558("Display22");
        display23 = nbt.method_10558("Display23");
        display24 = nbt.method_10558("Display24");

        // Persistent data mirrors the values after clamping, not the raw tag values.
        this.getPersistentData().method_10569("Rows", rows);
        this.getPersistentData().method_10569("Columns", columns);
        this.getPersistentData().method_10582("Display1", display1);
        this.getPersistentData().method_10582("Display2", display2);
        this.getPersistentData().method_10582("Display3", display3);
        this.getPersistentData().method_10582("Display4", display4);
        this.getPersistentData().method_10582("Display5", display5);
        this.getPersistentData().method_10582("Display6", display6);
        this.getPersistentData().method_10582("Display7", display7);
        this.getPersistentData().method_10582("Display8", display8);
        this.getPersistentData().method_10582("Display9", display9);
        this.getPersistentData().method_10582("Display10", display10);
        this.getPersistentData().method_10582("Display11", display11);
        this.getPersistentData().method_10582("Display12", display12);
        this.getPersistentData().method_10582("Display13", display13);
        this.getPersistentData().method_10582("Display14", display14);
        this.getPersistentData().method_10582("Display15", display15);
        this.getPersistentData().method_10582("Display16", display16);
        this.getPersistentData().method_10582("Display17", display17);
        this.getPersistentData().method_10582("Display18", display18);
        this.getPersistentData().method_10582("Display19", display19);
        this.getPersistentData().method_10582("Display20", display20);
        this.getPersistentData().method_10582("Display21", display21);
        this.getPersistentData().method_10582("Display22", display22);
        this.getPersistentData().method_10582("Display23", display23);
        this.getPersistentData().method_10582("Display24", display24);
    }

    @Override
    public void saveAdditional(class_2487 nbt) {
        super.saveAdditional(nbt);
        // The clamp applies only to the saved values; the fields keep whatever was assigned.
        nbt.method_10569("Rows", class_3532.method_15340(rows, 3, 8));
        nbt.method_10569("Columns", class_3532.method_15340(columns, 1, 3));
        nbt.method_10582("Display1", display1);
        nbt.method_10582("Display2", display2);
        nbt.method_10582("Display3", display3);
        nbt.method_10582("Display4", display4);
        nbt.method_10582("Display5", display5);
        nbt.method_10582("Display6", display6);
        nbt.method_10582("Display7", display7);
        nbt.method_10582("Display8", display8);
        nbt.method_10582("Display9", display9);
        nbt.method_10582("Display10", display10);
        nbt.method_10582("Display11", display11);
        nbt.method_10582("Display12", display12);
        nbt.method_10582("Display13", display13);
        nbt.method_10582("Display14", display14);
        nbt.method_10582("Display15", display15);
        nbt.method_10582("Display16", display16);
        nbt.method_10582("Display17", display17);
        nbt.method_10582("Display18", display18);
        nbt.method_10582("Display19", display19);
        nbt.method_10582("Display20", display20);
        nbt.method_10582("Display21", display21);
        nbt.method_10582("Display22", display22);
        nbt.method_10582("Display23", display23);
        nbt.method_10582("Display24", display24);
    }

    @Override
    public void handleUpdateTag(class_2487 tag) {
        // The initial chunk sync goes through the same parsing as disk loads.
        this.load(tag);
    }

    @Override
    public class_2487 getUpdateTag() {
        class_2487 tag = new class_2487();
        // Unlike saveAdditional, this writes the clamped values back into the fields, so building
        // a sync tag can change the entity's state.
        rows = class_3532.method_15340(rows, 3, 8);
        columns = class_3532.method_15340(columns, 1, 3);
        // The tag holds only rows, columns and cells, with nothing from the superclass.
        tag.method_10569("Rows", rows);
        tag.method_10569("Columns", columns);

        tag.method_10582("Display1", display1);
        tag.method_10582("Display2", display2);
        tag.method_10582("Display3", display3);
        tag.method_10582("Display4", display4);
        tag.method_10582("Display5", display5);
        tag.method_10582("Display6", display6);
        tag.method_10582("Display7", display7);
        tag.method_10582("Display8", display8);
        tag.method_10582("Display9", display9);
        tag.method_10582("Display10", display10);
        tag.method_10582("Display11", display11);
        tag.method_10582("Display12", display12);
        tag.method_10582("Display13", display13);
        tag.method_10582("Display14", display14);
        tag.method_10582("Display15", display15);
        tag.method_10582("Display16", display16);
        tag.method_10582("Display17", display17);
        tag.method_10582("Display18", display18);
        tag.method_10582("Display19", display19);
        tag.method_10582("Display20", display20);
        tag.method_10582("Display21", display21);
        tag.method_10582("Display22", display22);
        tag.method_10582("Display23", display23);
        tag.method_10582("Display24", display24);
        return tag;
    }

    @Override
    public class_2596<class_2602> method_38235() {
        // The packet carries this entity's update tag.
        return class_2622.method_38585(this);
    }

    @Override
    public void onDataPacket(class_2535 net, class_2622 pkt) {
        // Client-side update: replaces every field from the packet's tag.
        this.load(pkt.method_11290());
    }
}
