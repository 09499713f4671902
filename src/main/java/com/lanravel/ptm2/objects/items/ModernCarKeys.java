/*
 * Car keys whose open state is a boolean "CarKeysOpen" in the stack's tag. Each use flips it and
 * plays the key sound, and open and close set it directly.
 */
package com.lanravel.ptm2.objects.items;

import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.platform.PlatformItemData;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class ModernCarKeys extends class_1792 {

    public ModernCarKeys(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // A tag without the key reads as false, so the first use on a fresh stack stores true.
        boolean state = !isOpen(stack);
        PlatformItemData.getOrCreateTag(stack).method_10556("CarKeysOpen", state);
        PTMEntity.playSound(ModSounds.CAR_KEY_OPEN.get(), 1.0f, player);
        return class_1271.method_22427(stack);
    }

    /**
     * Uses getOrCreateTag, so even this read attaches a tag to a stack that had none.
     */
    public static boolean isOpen(class_1799 stack) {
        return PlatformItemData.getOrCreateTag(stack).method_10577("CarKeysOpen");
    }

    public static void open(class_1799 stack) {
        PlatformItemData.getOrCreateTag(stack).method_10556("CarKeysOpen", true);
    }

    public static void close(class_1799 stack) {
        PlatformItemData.getOrCreateTag(stack).method_10556("CarKeysOpen", false);
    }
}
