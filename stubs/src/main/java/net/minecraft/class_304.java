package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Minecraft 1.21.1: client.option.KeyBinding (class_304). Only what the mod calls.
 * A named binding to a key. The host feeds key events (class_309.method_1466 does it for keyboard
 * keys; method_1416 takes any key, mouse buttons too): each binding on that key is then down or up.
 */
public class class_304 {
    private static final Map<class_3675.class_306, List<class_304>> KEY_TO_BINDINGS = new HashMap<>();

    private final String translationKey;
    public class_3675.class_306 field_1655;
    private boolean pressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.field_1655 = type.method_1447(code);
        synchronized (KEY_TO_BINDINGS) {
            KEY_TO_BINDINGS.computeIfAbsent(this.field_1655, key -> new ArrayList<>()).add(this);
        }
    }

    /** The key went down or up: each binding on it follows. */
    public static void method_1416(class_3675.class_306 key, boolean pressed) {
        for (class_304 binding : bindingsOf(key)) {
            binding.method_23481(pressed);
        }
    }

    private static List<class_304> bindingsOf(class_3675.class_306 key) {
        synchronized (KEY_TO_BINDINGS) {
            List<class_304> bindings = KEY_TO_BINDINGS.get(key);
            return bindings == null ? List.of() : List.copyOf(bindings);
        }
    }

    public boolean method_1434() {
        return this.pressed;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean method_1417(int keyCode, int scanCode) {
        if (keyCode == -1) {
            return this.field_1655.method_1442() == class_3675.class_307.field_1671 && this.field_1655.method_1444() == scanCode;
        }
        return this.field_1655.method_1442() == class_3675.class_307.field_1668 && this.field_1655.method_1444() == keyCode;
    }

    public boolean method_1433(int button) {
        return this.field_1655.method_1442() == class_3675.class_307.field_1672 && this.field_1655.method_1444() == button;
    }

    public String method_1431() {
        return this.translationKey;
    }
}
