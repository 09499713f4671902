package com.lanravel.ptm2.platform;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_465;

/**
 * Pairs each menu type with the screen the client opens for it.
 */
public class PlatformMenuScreens {
    /**
     * Builds the screen for a menu the server opened.
     */
    @FunctionalInterface
    public interface ScreenFactory {
        class_465<?> create(class_1703 menu, class_1661 inventory, class_2561 title);
    }

    /**
     * Each type takes one screen; registering a type again is refused by the screen registry.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void register(class_3917<?> type, ScreenFactory factory) {
        class_3929.class_3930 provider = (menu, inventory, title) -> factory.create((class_1703) menu, inventory, title);
        class_3929.method_17542(type, provider);
    }
}
