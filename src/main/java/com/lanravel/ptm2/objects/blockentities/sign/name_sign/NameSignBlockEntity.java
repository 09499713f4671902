package com.lanravel.ptm2.objects.blockentities.sign.name_sign;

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
 * The text of a name sign: one or two rows, an arrow at each end of each row (0 for none, 1 to 5
 * for the directions NameSignScreen offers), and whether the name is crossed out (the end of a
 * place) or is a river's.
 */
public class NameSignBlockEntity extends PlatformBlockEntity {
    /**
     * The first row under its older key, kept in step with display1.
     */
    public String display = "";
    public String display1 = "";
    public String display2 = "";
    public int rows = 1;
    public int leftArrow1 = 0;
    public int leftArrow2 = 0;
    public int rightArrow1 = 0;
    public int rightArrow2 = 0;
    public boolean end = false;
    public boolean river = false;

    public NameSignBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.NAME_SIGN_ENTITY.get(), position, state);
    }

    @Override
    public void load(class_2487 tag) {
        super.load(tag);
        display1 = tag.method_10545("Display1") ? tag.method_10558("Display1") : tag.method_10558("Display");
        display = display1;
        display2 = tag.method_10558("Display2");
        rows = Math.max(1, Math.min(2, tag.method_10545("Rows") ? tag.method_10550("Rows") : 1));
        leftArrow1 = tag.method_10550("LeftArrow1");
        leftArrow2 = tag.method_10550("LeftArrow2");
        rightArrow1 = tag.method_10550("RightArrow1");
        rightArrow2 = tag.method_10550("RightArrow2");
        end = tag.method_10577("End");
        river = tag.method_10577("River");
        // The screen reads these back from the persistent data.
        writeTag(getPersistentData());
    }

    @Override
    public void saveAdditional(class_2487 tag) {
        super.saveAdditional(tag);
        writeTag(tag);
    }

    private void writeTag(class_2487 tag) {
        tag.method_10582("Display", display1);
        tag.method_10582("Display1", display1);
        tag.method_10582("Display2", display2);
        tag.method_10569("Rows", rows);
        tag.method_10569("LeftArrow1", leftArrow1);
        tag.method_10569("LeftArrow2", leftArrow2);
        tag.method_10569("RightArrow1", rightArrow1);
        tag.method_10569("RightArrow2", rightArrow2);
        tag.method_10556("End", end);
        tag.method_10556("River", river);
    }

    @Override
    public void handleUpdateTag(class_2487 tag) {
        this.load(tag);
    }

    @Override
    public class_2487 getUpdateTag() {
        class_2487 tag = new class_2487();
        writeTag(tag);
        return tag;
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public void onDataPacket(class_2535 connection, class_2622 packet) {
        this.load(packet.method_11290());
    }
}
