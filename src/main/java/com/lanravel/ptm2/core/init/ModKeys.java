package com.lanravel.ptm2.core.init;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.KeyNames;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.packets.sync.KeyboardServerboundPacket;
import com.lanravel.ptm2.platform.PlatformKeyMapping;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3675;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/**
 * The vehicle key bindings, under "key.categories.vehicle". Each is named "key.ptm2." and its field
 * in lower case, and its default key is the one the wiki's controls page lists; bindings the page
 * leaves out start unbound.
 */
public class ModKeys {
    private static final String CATEGORY = "key.categories.vehicle";

    public static final class_304 KEY_LEFT_INDICATOR = key("key_left_indicator", GLFW.GLFW_KEY_LEFT);
    public static final class_304 KEY_RIGHT_INDICATOR = key("key_right_indicator", GLFW.GLFW_KEY_RIGHT);
    public static final class_304 KEY_GEAR_UP = key("key_gear_up", GLFW.GLFW_KEY_PAGE_UP);
    public static final class_304 KEY_GEAR_DOWN = key("key_gear_down", GLFW.GLFW_KEY_PAGE_DOWN);
    public static final class_304 KEY_DOOR1 = key("key_door1", GLFW.GLFW_KEY_KP_DIVIDE);
    public static final class_304 KEY_DOOR2 = key("key_door2", GLFW.GLFW_KEY_KP_MULTIPLY);
    public static final class_304 KEY_DOOR3 = key("key_door3", GLFW.GLFW_KEY_KP_SUBTRACT);
    public static final class_304 KEY_DOOR4 = key("key_door4", GLFW.GLFW_KEY_KP_ADD);
    public static final class_304 KEY_HORN = key("key_horn", GLFW.GLFW_KEY_KP_7);
    public static final class_304 KEY_MECHANICAL_CONNECTION = key("key_mechanical_connection", GLFW.GLFW_KEY_KP_8);
    public static final class_304 KEY_SIRENS = key("key_sirens", GLFW.GLFW_KEY_KP_9);
    public static final class_304 KEY_HAZARD_LIGHTS = key("key_hazard_lights", GLFW.GLFW_KEY_KP_4);
    public static final class_304 KEY_FRONT_LIGHTS = key("key_front_lights", GLFW.GLFW_KEY_KP_5);
    public static final class_304 KEY_EMERGENCY_LIGHTS = key("key_emergency_lights", GLFW.GLFW_KEY_KP_6);
    public static final class_304 KEY_EMERGENCY_BRAKE = key("key_emergency_brake", GLFW.GLFW_KEY_KP_1);
    public static final class_304 KEY_JUNCTION_SWITCH = key("key_junction_switch", GLFW.GLFW_KEY_KP_2);
    public static final class_304 KEY_WIPERS = key("key_wipers", GLFW.GLFW_KEY_KP_3);
    public static final class_304 KEY_PARKING_BRAKE = key("key_parking_brake", GLFW.GLFW_KEY_KP_0);
    public static final class_304 KEY_BACK_WIPER = key("key_back_wiper", GLFW.GLFW_KEY_KP_DECIMAL);
    public static final class_304 KEY_STOP_BELL = key("key_stop_bell", GLFW.GLFW_KEY_KP_ENTER);
    public static final class_304 KEY_HIGH_BEAM = key("key_high_beam", GLFW.GLFW_KEY_UNKNOWN);
    public static final class_304 KEY_ALLOW_DOORS = key("key_allow_doors", GLFW.GLFW_KEY_UNKNOWN);
    public static final class_304 KEY_HEATING = key("key_heating", GLFW.GLFW_KEY_UNKNOWN);
    public static final class_304 KEY_COOLING = key("key_cooling", GLFW.GLFW_KEY_UNKNOWN);
    public static final class_304 KEY_CRUISE_CONTROL = key("key_cruise_control", GLFW.GLFW_KEY_UNKNOWN);

    /**
     * Each binding with the vehicle action it sends, in the order they are registered.
     */
    private static final Map<class_304, KeyNames> ACTIONS = new LinkedHashMap<>();

    static {
        ACTIONS.put(KEY_LEFT_INDICATOR, KeyNames.LEFT_INDICATOR);
        ACTIONS.put(KEY_RIGHT_INDICATOR, KeyNames.RIGHT_INDICATOR);
        ACTIONS.put(KEY_GEAR_UP, KeyNames.GEAR_UP);
        ACTIONS.put(KEY_GEAR_DOWN, KeyNames.GEAR_DOWN);
        ACTIONS.put(KEY_DOOR1, KeyNames.DOOR1);
        ACTIONS.put(KEY_DOOR2, KeyNames.DOOR2);
        ACTIONS.put(KEY_DOOR3, KeyNames.DOOR3);
        ACTIONS.put(KEY_DOOR4, KeyNames.DOOR4);
        ACTIONS.put(KEY_HORN, KeyNames.HORN);
        ACTIONS.put(KEY_MECHANICAL_CONNECTION, KeyNames.MECHANICAL_CONNECTION);
        ACTIONS.put(KEY_SIRENS, KeyNames.SIRENS);
        ACTIONS.put(KEY_HAZARD_LIGHTS, KeyNames.HAZARD_LIGHTS);
        ACTIONS.put(KEY_FRONT_LIGHTS, KeyNames.FRONT_LIGHTS);
        ACTIONS.put(KEY_EMERGENCY_LIGHTS, KeyNames.EMERGENCY_LIGHTS);
        ACTIONS.put(KEY_EMERGENCY_BRAKE, KeyNames.EMERGENCY_BRAKE);
        ACTIONS.put(KEY_JUNCTION_SWITCH, KeyNames.JUNCTION_SWITCH);
        ACTIONS.put(KEY_WIPERS, KeyNames.WIPERS);
        ACTIONS.put(KEY_PARKING_BRAKE, KeyNames.PARKING_BRAKE);
        ACTIONS.put(KEY_BACK_WIPER, KeyNames.BACK_WIPER);
        ACTIONS.put(KEY_STOP_BELL, KeyNames.STOP_BELL);
        ACTIONS.put(KEY_HIGH_BEAM, KeyNames.HIGH_BEAM);
        ACTIONS.put(KEY_ALLOW_DOORS, KeyNames.ALLOW_DOORS);
        ACTIONS.put(KEY_HEATING, KeyNames.HEATING);
        ACTIONS.put(KEY_COOLING, KeyNames.COOLING);
        ACTIONS.put(KEY_CRUISE_CONTROL, KeyNames.CRUISE_CONTROL);
    }

    private ModKeys() {
    }

    private static class_304 key(String name, int defaultKey) {
        return PlatformKeyMapping.create("key." + PTM.MOD_ID + "." + name, class_3675.class_307.field_1668, defaultKey, CATEGORY);
    }

    public static class RegisterEvents {
        private RegisterEvents() {
        }

        /**
         * Hands every binding to the game's key list, once, while the client starts.
         */
        public static void register() {
            ACTIONS.keySet().forEach(PlatformKeyMapping::register);
        }
    }

    /**
     * Turns the bindings into vehicle actions each client tick, and answers what the driving keys
     * and the modifier keys are doing.
     */
    public static class KeyEventListener {
        /**
         * How far a pedal moves per tick with advanced controls: from rest to full in a second.
         */
        private static final float PEDAL_STEP = 0.05F;

        private static final Map<class_304, Boolean> WAS_DOWN = new LinkedHashMap<>();
        private static float gasPedal;
        private static float brakePedal;

        private KeyEventListener() {
        }

        /**
         * A binding going down sends its action with 1 and coming up sends it with 0, to the server
         * and at once to this client, the way the game controller does. Nothing is sent unless the
         * player rides something.
         */
        public static void onClientTick() {
            class_310 client = class_310.method_1551();
            class_1657 player = client.field_1724;
            if (player == null) {
                WAS_DOWN.clear();
                return;
            }
            int vehicleID = player.method_5854() != null ? player.method_5854().method_5628() : -1;
            boolean ctrl = ctrl();

            for (Map.Entry<class_304, KeyNames> action : ACTIONS.entrySet()) {
                boolean down = action.getKey().method_1434();
                boolean wasDown = WAS_DOWN.getOrDefault(action.getKey(), false);
                WAS_DOWN.put(action.getKey(), down);
                if (down == wasDown || vehicleID == -1) {
                    continue;
                }
                int pressed = down ? 1 : 0;
                ModNetwork.sendToServer(new KeyboardServerboundPacket(action.getValue(), pressed, ctrl, vehicleID));
                KeyboardServerboundPacket.handle(player, action.getValue(), pressed, vehicleID);
            }

            if (vehicleID == -1) {
                gasPedal = 0;
                brakePedal = 0;
            }
        }

        /**
         * Forward 1, brake -1, nothing 0, from the forward and back keys. With advanced controls the
         * pedals keep their position: holding arrow up selects the gas pedal and arrow down the
         * brake pedal, and forward or back then press or release the selected pedal; the brake
         * wins while it is down. Without ignition there is no gas.
         */
        public static float drivingPower(class_1657 player, boolean ignition) {
            class_315 options = class_310.method_1551().field_1690;
            boolean forward = options.field_1894.method_1434();
            boolean back = options.field_1881.method_1434();

            if (!PTM.PLAYER_DATA.get(player).ADVANCED_CONTROLS) {
                gasPedal = 0;
                brakePedal = 0;
                if (forward && ignition) return 1.0F;
                if (back) return -1.0F;
                return 0.0F;
            }

            int change = (forward ? 1 : 0) - (back ? 1 : 0);
            if (isDown(GLFW.GLFW_KEY_UP)) {
                gasPedal = clamp(gasPedal + change * PEDAL_STEP);
            } else if (isDown(GLFW.GLFW_KEY_DOWN)) {
                brakePedal = clamp(brakePedal - change * PEDAL_STEP);
            }
            if (!ignition) {
                gasPedal = 0;
            }
            return brakePedal > 0 ? -brakePedal : gasPedal;
        }

        /**
         * Right 1, left -1, both or neither 0, from the strafe keys.
         */
        public static float strafePower(class_1657 player, boolean ignition) {
            class_315 options = class_310.method_1551().field_1690;
            float strafe = 0.0F;
            if (options.field_1849.method_1434()) strafe += 1.0F;
            if (options.field_1913.method_1434()) strafe -= 1.0F;
            return strafe;
        }

        public static boolean ctrl() {
            return class_437.method_25441();
        }

        public static boolean shift() {
            return class_437.method_25442();
        }

        public static boolean alt() {
            return class_437.method_25443();
        }

        private static boolean isDown(int key) {
            return class_3675.method_15987(class_310.method_1551().method_22683().method_4490(), key);
        }

        private static float clamp(float pedal) {
            return Math.max(0.0F, Math.min(1.0F, pedal));
        }
    }
}
