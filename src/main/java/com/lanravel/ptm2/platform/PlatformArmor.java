/*
 * Builds a class_1738 from a mod armor material by unwrapping it with getMaterial(); the type and
 * item properties pass through unchanged.
 */
package com.lanravel.ptm2.platform;

import com.lanravel.ptm2.core.init.ModArmorMaterials;

import net.minecraft.class_1738;
import net.minecraft.class_1792;

public class PlatformArmor {
    public static class_1738 create(ModArmorMaterials material, class_1738.class_8051 type, class_1792.class_1793 properties) {
        return new class_1738(material.getMaterial(), type, properties);
    }
}
