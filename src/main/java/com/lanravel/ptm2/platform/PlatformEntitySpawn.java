/*
 * Calls method_5943 on the mob with the level, difficulty and spawn type, passing null as the last
 * argument and discarding the result.
 */
package com.lanravel.ptm2.platform;

import net.minecraft.class_1266;
import net.minecraft.class_1308;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

public class PlatformEntitySpawn {
    public static void finalizeSpawn(class_1308 mob, class_5425 level, class_1266 difficulty, class_3730 type) {
        mob.method_5943(level, difficulty, type, null);
    }
}
