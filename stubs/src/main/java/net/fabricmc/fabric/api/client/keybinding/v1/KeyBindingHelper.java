package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

/**
 * Stand-in for Fabric API (fabric-key-binding-api-v1): client.keybinding.v1.KeyBindingHelper. Adds
 * the mod's key bindings to the ones the client knows, in registration order.
 */
public final class KeyBindingHelper {
    private static final List<class_304> KEY_BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    /**
     * Returns the binding given. The same binding can be registered once.
     */
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        synchronized (KEY_BINDINGS) {
            for (class_304 existing : KEY_BINDINGS) {
                if (existing == keyBinding) {
                    throw new IllegalArgumentException("Attempted to register a key binding twice");
                }
            }

            KEY_BINDINGS.add(keyBinding);
        }

        return keyBinding;
    }

    /**
     * Stand-in: the registered bindings, in order, as a copy.
     */
    public static List<class_304> getKeyBindings() {
        synchronized (KEY_BINDINGS) {
            return new ArrayList<>(KEY_BINDINGS);
        }
    }
}
