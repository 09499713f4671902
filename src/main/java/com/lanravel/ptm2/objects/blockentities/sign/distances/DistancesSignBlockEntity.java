/*
 * Holds a distances sign's row count, its automatic-distances flag and sixteen text slots. One
 * private writer copies them to three places: the saved tag, the update tag sent to clients and
 * the block entity's persistent data. Every incoming tag goes through load, whether it comes from
 * disk, from an update tag or from a data packet. load clamps and defaults the values, then
 * rewrites the persistent data so it matches the fields. The constructor writes the defaults into
 * persistent data first, so that data is filled before any load has run.
 */
package com.lanravel.ptm2.objects.blockentities.sign.distances;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

/**
 * A distances sign: up to eight rows, each a place and its distance (display1 and display2 the
 * first row, and so on), and whether the distances are measured automatically.
 */
public class DistancesSignBlockEntity extends PlatformBlockEntity {
    /**
     * load keeps this between 3 and 8: a missing key gives 3, a stored 0 becomes 3, 5 stays 5 and
     * 12 becomes 8.
     */
    public int rows = 3;
    /**
     * load sets this true when the key is absent and otherwise takes the stored value, so only an
     * explicit false turns it off.
     */
    public boolean automaticDistances = true;
    /**
     * Each slot is read and written under the key "Display" followed by the same number as its
     * field.
     */
    public String display1 = "";
    public String display2 = "";
    public String display3 = "";
    public String display4 = "";
    public String display5 = "";
    public String display6 = "";
    public String display7 = "";
    public String display8 = "";
    public String display9 = "";
    public String display10 = "";
    public String display11 = "";
    public String display12 = "";
    public String display13 = "";
    public String display14 = "";
    public String display15 = "";
    public String display16 = "";

    public DistancesSignBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.DISTANCES_SIGN_ENTITY.get(), position, state);
        // A new sign opens its screen with these values.
        writeTag(getPersistentData());
    }

    @Override
    public void load(class_2487 tag) {
        super.load(tag);
        // The ternary supplies 3 only when "Rows" is absent; the min and max then clamp whatever
        // was stored into 3 to 8.
        rows = Math.max(3, Math.min(8, tag.method_10545("Rows") ? tag.method_10550("Rows") : 3));
        // Because of the short-circuit, a tag without the key never reaches the boolean read and
        // yields true.
        automaticDistances = !tag.method_10545("AutomaticDistances") || tag.method_10577("AutomaticDistances");
        display1 = tag.method_10558("Display1");
        display2 = tag.method_10558("Display2");
        display3 = tag.method_10558("Display3");
        display4 = tag.method_10558("Display4");
        display5 = tag.method_10558("Display5");
        display6 = tag.method_10558("Display6");
        display7 = tag.method_10558("Display7");
        display8 = tag.method_10558("Display8");
        display9 = tag.method_10558("Display9");
        display10 = tag.method_10558("Display10");
        display11 = tag.method_10558("Display11");
        display12 = tag.method_10558("Display12");
        display13 = tag.method_10558("Display13");
        display14 = tag.method_10558("Display14");
        display15 = tag.method_10558("Display15");
        display16 = tag.method_10558("Display16");
        // The screen reads these back from the persistent data.
        writeTag(getPersistentData());
    }

    @Override
    public void saveAdditional(class_2487 tag) {
        super.saveAdditional(tag);
        // writeTag writes exactly the keys load reads, so saving and then loading returns the same
        // fields, with rows already clamped.
        writeTag(tag);
    }

    private void writeTag(class_2487 tag) {
        tag.method_10569("Rows", rows);
        tag.method_10556("AutomaticDistances", automaticDistances);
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
    }

    @Override
    public void handleUpdateTag(class_2487 tag) {
        // Update tags take the full load path, so clients also get the clamping and the refreshed
        // persistent data.
        this.load(tag);
    }

    @Override
    public class_2487 getUpdateTag() {
        // A fresh tag holds only this sign's keys and none of what super.saveAdditional would add.
        class_2487 tag = new class_2487();
        writeTag(tag);
        return tag;
    }

    @Override
    public class_2596<class_2602> method_38235() {
        // The packet is built from this block entity, so it carries the tag that getUpdateTag
        // produces.
        return class_2622.method_38585(this);
    }

    @Override
    public void onDataPacket(class_2535 connection, class_2622 packet) {
        // The packet's tag is applied through load, the same as a saved or update tag.
        this.load(packet.method_11290());
    }
}
