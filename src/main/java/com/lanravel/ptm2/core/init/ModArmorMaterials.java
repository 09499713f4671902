package com.lanravel.ptm2.core.init;

import com.lanravel.ptm2.PTM;

import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1856;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * The protective clothing of the mod's workers. Each material is registered under its name in
 * lower case the first time an item asks for it, and draws its armour texture from
 * textures/models/armor under that name.
 */
public enum ModArmorMaterials {
    // Boots, leggings, chestplate and helmet, as protection points
    BULLETPROOF(new int[] {2, 5, 7, 2}, 9, "item.armor.equip_iron", 1.0F),
    FIREPROOF(new int[] {1, 3, 4, 1}, 10, "item.armor.equip_leather", 0.0F),
    // The vests cover the chest only
    MEDICAL(new int[] {0, 0, 1, 0}, 15, "item.armor.equip_leather", 0.0F),
    TRAFFIC1(new int[] {0, 0, 1, 0}, 15, "item.armor.equip_leather", 0.0F),
    TRAFFIC2(new int[] {0, 0, 1, 0}, 15, "item.armor.equip_leather", 0.0F);

    private final int[] protection;
    private final int enchantability;
    private final String equipSound;
    private final float toughness;
    private class_6880<class_1741> material;

    ModArmorMaterials(int[] protection, int enchantability, String equipSound, float toughness) {
        this.protection = protection;
        this.enchantability = enchantability;
        this.equipSound = equipSound;
        this.toughness = toughness;
    }

    /**
     * The registered material, registered on the first call.
     */
    public synchronized class_6880<class_1741> getMaterial() {
        if (material == null) {
            Map<class_1738.class_8051, Integer> defense = new EnumMap<>(class_1738.class_8051.class);
            defense.put(class_1738.class_8051.field_41937, protection[0]);
            defense.put(class_1738.class_8051.field_41936, protection[1]);
            defense.put(class_1738.class_8051.field_41935, protection[2]);
            defense.put(class_1738.class_8051.field_41934, protection[3]);
            class_2960 id = PTM.asResource(name().toLowerCase(Locale.ROOT));
            material = class_2378.method_47985(class_7923.field_48976, id, new class_1741(
                    defense,
                    enchantability,
                    class_6880.method_40223(class_3414.method_47908(class_2960.method_60656(equipSound))),
                    class_1856::method_35226,
                    List.of(new class_1741.class_9196(id)),
                    toughness,
                    0.0F));
        }
        return material;
    }
}
