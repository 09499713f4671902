package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Minecraft 1.21.1: client.gui.screen.ingame.HandledScreens (class_3929). Only what
 * the mod calls, and what the host opens menus with: the screen each menu type opens on the client.
 */
public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new ConcurrentHashMap<>();

    private class_3929() {
    }

    /**
     * A type takes one screen; registering it again is refused.
     */
    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        class_3930<?, ?> old = PROVIDERS.putIfAbsent(type, provider);
        if (old != null) {
            throw new IllegalStateException("Duplicate attempt to register a screen for the menu type " + type);
        }
    }

    /**
     * Stand-in: the client opens the screen of a menu it has made: the menu becomes its player's
     * current menu and the screen registered for the menu's type is shown, titled title. A type
     * with no screen leaves the client as it was and answers false.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean open(class_1703 menu, class_310 client, class_2561 title) {
        class_3930 provider = PROVIDERS.get(menu.method_17358());
        if (provider == null || client.field_1724 == null) {
            return false;
        }
        class_437 screen = provider.create(menu, client.field_1724.method_31548(), title);
        client.field_1724.field_7512 = menu;
        client.method_1507(screen);
        return true;
    }

    /**
     * Makes the screen of a menu.
     */
    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 inventory, class_2561 title);
    }
}
