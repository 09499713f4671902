package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Minecraft 1.21.1: client.util.InputUtil (class_3675). Only what the mod calls.
 * Keys are codes of a type (keyboard key, scancode, mouse button). Which keys are down is what
 * the host fed through the keyboard (class_309.method_1466); no device is read.
 */
public class class_3675 {
    private static final Set<Integer> pressedKeys = new HashSet<>();

    /** Whether the host's last key event for this keyboard key left it down. */
    public static boolean method_15987(long handle, int code) {
        synchronized (pressedKeys) {
            return pressedKeys.contains(code);
        }
    }

    static void setKeyDown(int code, boolean down) {
        synchronized (pressedKeys) {
            if (down) {
                pressedKeys.add(code);
            } else {
                pressedKeys.remove(code);
            }
        }
    }

    /** The key of a keyboard key code, or of its scancode when the key code is unknown (-1). */
    public static class_3675.class_306 method_15985(int keyCode, int scanCode) {
        return keyCode == -1 ? class_307.field_1671.method_1447(scanCode) : class_307.field_1668.method_1447(keyCode);
    }

    public static class class_306 {
        private final String translationKey;
        private final class_3675.class_307 type;
        private final int code;

        public class_306(String translationKey, class_3675.class_307 type, int code) {
            this.translationKey = translationKey;
            this.type = type;
            this.code = code;
        }

        public class_3675.class_307 method_1442() {
            return this.type;
        }

        public int method_1444() {
            return this.code;
        }

        public class_2561 method_27445() {
            return class_2561.method_43471(this.translationKey);
        }

        @Override
        public String toString() {
            return this.translationKey;
        }
    }

    /** Keyboard key codes (GLFW's), keyboard scancodes and mouse buttons. */
    public enum class_307 {
        field_1668("key.keyboard"),
        field_1671("scancode"),
        field_1672("key.mouse");

        private final String prefix;
        private final Map<Integer, class_3675.class_306> keys = new HashMap<>();

        class_307(String prefix) {
            this.prefix = prefix;
        }

        /** The one key of this type with the code. */
        public class_3675.class_306 method_1447(int code) {
            synchronized (this.keys) {
                return this.keys.computeIfAbsent(code, c -> new class_3675.class_306(this.translationKey(c), this, c));
            }
        }

        private String translationKey(int code) {
            switch (this) {
                case field_1672:
                    return switch (code) {
                        case 0 -> "key.mouse.left";
                        case 1 -> "key.mouse.right";
                        case 2 -> "key.mouse.middle";
                        default -> "key.mouse." + (code + 1);
                    };
                case field_1671:
                    return "scancode." + code;
                default:
                    return this.prefix + "." + keyName(code);
            }
        }

        private static String keyName(int code) {
            if ((code >= 'A' && code <= 'Z') || (code >= '0' && code <= '9')) {
                return String.valueOf((char) Character.toLowerCase(code));
            }
            if (code >= 290 && code <= 314) {
                return "f" + (code - 289);
            }
            return switch (code) {
                case 32 -> "space";
                case 256 -> "escape";
                case 257 -> "enter";
                case 258 -> "tab";
                case 259 -> "backspace";
                case 261 -> "delete";
                case 262 -> "right";
                case 263 -> "left";
                case 264 -> "down";
                case 265 -> "up";
                case 340 -> "left.shift";
                case 341 -> "left.control";
                case 342 -> "left.alt";
                case 344 -> "right.shift";
                case 345 -> "right.control";
                case 346 -> "right.alt";
                default -> "unknown";
            };
        }
    }
}
