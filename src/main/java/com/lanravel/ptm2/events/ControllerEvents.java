/*
 * Polls the first connected joystick on each client tick and turns the player's saved joystick
 * bindings into vehicle key actions. Every binding string comes from PlayerSavedData and names a
 * button or an axis. It is parsed once into a cached BindingLookup, then checked against the GLFW
 * button and axis buffers. Each active binding sends a KeyboardServerboundPacket to the server and
 * runs the same handler locally. The static lastPressed timestamp is shared by all bindings and
 * throttles the whole set.
 */
package com.lanravel.ptm2.events;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.data.PlayerSavedData;
import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.core.properties.KeyNames;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.packets.sync.KeyboardServerboundPacket;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

/**
 * Мониторит заданные кнопки/оси джойстика и отправляет
 * клавиатурный пакет на сервер при совпадении.
 */
public class ControllerEvents {

    //->> Системное

    private ControllerEvents() { }

    //===ссс Переменные ссс===\\

    private static long lastPressed = 0; // Время последней обработки джойстика
    /**
     * Maps each raw binding string, such as "B3", to its parsed BindingLookup. Each distinct
     * string is parsed only once, and ConcurrentHashMap.computeIfAbsent builds the entry
     * atomically. Entries are never removed, so the map keeps one entry per distinct valid binding
     * string ever seen.
     */
    private static final Map<String, BindingLookup> BINDING_CACHE = new ConcurrentHashMap<>();

    //===ссс Методы событий ссс===\\

    /**
     * Проверка заданий джойстика.
     */
    @Environment(EnvType.CLIENT)
    public static void onPlayerTick(class_1657 player) {
        try {
            // Игрок отсутствует
            if (class_310.method_1551().field_1724 == null)
                return;
            // Мир сервера
            if (PTMWorld.isServer(player.method_37908()))
                return;
            // Игрок отличается
            if (!class_310.method_1551().field_1724.equals(player))
                return;
            // Кулдаун
            final long COOLDOWN = 400;
            // Текущее время
            final long CURRENT_TIME = TimeHelper.now();
            // Because of the extra 1, at least COOLDOWN + 1 time units must pass since the last
            // accepted press. For example, with lastPressed = 1000, a time of 1400 gives 1400 - 1
            // - 1000 = 399, which is under 400, so the tick is skipped. A time of 1401 gives 400,
            // so polling goes on.
            if (CURRENT_TIME - 1 - lastPressed < COOLDOWN)
                return;
            // Обрабатывается первый подключённый джойстик
            for (int jid = 0; jid <= GLFW.GLFW_JOYSTICK_LAST; jid++) {
                // Joysticks are scanned from id 0 up to GLFW_JOYSTICK_LAST, but the return at the
                // end of this block stops the method after the first present one. Any other
                // connected controllers are never read.
                if (GLFW.glfwJoystickPresent(jid)) {
                    // Параметры
                    final int ACTION = 1;
                    // The Ctrl state only goes into the server packet; the local handle call below
                    // takes no Ctrl argument.
                    final boolean CTRL = ModKeys.KeyEventListener.ctrl();
                    // Получить нажатие
                    final ByteBuffer buttons = GLFW.glfwGetJoystickButtons(jid);
                    // GLFW may return null for either buffer. BindingLookup.isActive treats a null
                    // buffer as "not active" instead of failing.
                    final FloatBuffer axes = GLFW.glfwGetJoystickAxes(jid);
                    // Получить данные игрока
                    final PlayerSavedData data = PTM.PLAYER_DATA.get(player);
                    // vehicleID stays -1 when method_5854 returns null; otherwise it holds the
                    // method_5628 value of that object and is sent with every action.
                    int vehicleID = -1;
                    if (player.method_5854() != null)
                        vehicleID = player.method_5854().method_5628();
                    // LEFT INDICATOR
                    if (isBindingActive(data.BUTTON_LEFT_INDICATOR, buttons, axes)) {
                        // Each block sets lastPressed before sending, but every block compares
                        // against the same CURRENT_TIME. So all bindings active in this tick fire
                        // together, and only the next ticks are held back by the cooldown.
                        lastPressed = CURRENT_TIME;
                        ModNetwork.sendToServer(new KeyboardServerboundPacket(KeyNames.LEFT_INDICATOR, ACTION, CTRL, vehicleID));
                        // The local call mirrors the packet just sent, so the client applies the
                        // action at once with the same key, action and vehicle id.
                        KeyboardServerboundPacket.handle(player, KeyNames.LEFT_INDICATOR, ACTION, vehicleID);
                    }
                    // RIGHT INDICATOR
                    if (isBindingActive(data.BUTTON_RIGHT_INDICATOR, buttons, axes)) {
                        lastPressed = CURRENT_TIME;
                        ModNetwork.sendToServer(new KeyboardServerboundPacket(KeyNames.RIGHT_INDICATOR, ACTION, CTRL, vehicleID));
                        KeyboardServerboundPacket.handle(player, KeyNames.RIGHT_INDICATOR, ACTION, vehicleID);
                    }
                    // DOOR1
                    if (isBindingActive(data.BUTTON_DOOR1, buttons, axes)) {
                        lastPressed = CURRENT_TIME;
                        ModNetwork.sendToServer(new KeyboardServerboundPacket(KeyNames.DOOR1, ACTION, CTRL, vehicleID));
                        KeyboardServerboundPacket.handle(player, KeyNames.DOOR1, ACTION, vehicleID);
                    }
                    // DOOR2
                    if (isBindingActive(data.BUTTON_DOOR2, buttons, axes)) {
                        lastPressed = CURRENT_TIME;
                        ModNetwork.sendToServer(new KeyboardServerboundPacket(KeyNames.DOOR2, ACTION, CTRL, vehicleID));
                        KeyboardServerboundPacket.handle(player, KeyNames.DOOR2, ACTION, vehicleID);
                    }
                    // DOOR3
                    if (isBindingActive(data.BUTTON_DOOR3, buttons, axes)) {
                        lastPressed = CURRENT_TIME;
                        ModNetwork.sendToServer(new KeyboardServerboundPacket(KeyNames.DOOR3, ACTION, CTRL, vehicleID));
                        KeyboardServerboundPacket.handle(player, KeyNames.DOOR3, ACTION, vehicleID);
                    }
                    // DOOR4
                    if (isBindingActive(data.BUTTON_DOOR4, buttons, axes)) {
                        lastPressed = CURRENT_TIME;
                        ModNetwork.sendToServer(new KeyboardServerboundPacket(KeyNames.DOOR4, ACTION, CTRL, vehicleID));
                        KeyboardServerboundPacket.handle(player, KeyNames.DOOR4, ACTION, vehicleID);
                    }
                    // HAZARD LIGHTS
                    if (isBindingActive(data.BUTTON_HAZARD_LIGHTS, buttons, axes)) {
                        lastPressed = CURRENT_TIME;
                        ModNetwork.sendToServer(new KeyboardServerboundPacket(KeyNames.HAZARD_LIGHTS, ACTION, CTRL, vehicleID));
                        KeyboardServerboundPacket.handle(player, KeyNames.HAZARD_LIGHTS, ACTION, vehicleID);
                    }
                    // FRONT LIGHTS
                    if (isBindingActive(data.BUTTON_FRONT_LIGHTS, buttons, axes)) {
                        lastPressed = CURRENT_TIME;
                        ModNetwork.sendToServer(new KeyboardServerboundPacket(KeyNames.FRONT_LIGHTS, ACTION, CTRL, vehicleID));
                        KeyboardServerboundPacket.handle(player, KeyNames.FRONT_LIGHTS, ACTION, vehicleID);
                    }
                    // HIGH BEAM
                    if (isBindingActive(data.BUTTON_HIGH_BEAM, buttons, axes)) {
                        lastPressed = CURRENT_TIME;
                        ModNetwork.sendToServer(new KeyboardServerboundPacket(KeyNames.HIGH_BEAM, ACTION, CTRL, vehicleID));
                        KeyboardServerboundPacket.handle(player, KeyNames.HIGH_BEAM, ACTION, vehicleID);
                    }
                    // HORN
                    if (isBindingActive(data.BUTTON_HORN, buttons, axes)) {
                        // This is the only block that leaves lastPressed unchanged. A horn press
                        // alone does not restart the cooldown, so while the horn is held and no
                        // other binding fires, it is sent on every tick that passes the cooldown
                        // check.
                        ModNetwork.sendToServer(new KeyboardServerboundPacket(KeyNames.HORN, ACTION, CTRL, vehicleID));
                        KeyboardServerboundPacket.handle(player, KeyNames.HORN, ACTION, vehicleID);
                    }
                    // CRUISE CONTROL
                    if (isBindingActive(data.BUTTON_CRUISE_CONTROL, buttons, axes)) {
                        lastPressed = CURRENT_TIME;
                        ModNetwork.sendToServer(new KeyboardServerboundPacket(KeyNames.CRUISE_CONTROL, ACTION, CTRL, vehicleID));
                        KeyboardServerboundPacket.handle(player, KeyNames.CRUISE_CONTROL, ACTION, vehicleID);
                    }
                    // PARKING BRAKE
                    if (isBindingActive(data.BUTTON_PARKING_BRAKE, buttons, axes)) {
                        lastPressed = CURRENT_TIME;
                        ModNetwork.sendToServer(new KeyboardServerboundPacket(KeyNames.PARKING_BRAKE, ACTION, CTRL, vehicleID));
                        KeyboardServerboundPacket.handle(player, KeyNames.PARKING_BRAKE, ACTION, vehicleID);
                    }
                    // GEAR UP
                    if (isBindingActive(data.BUTTON_GEAR_UP, buttons, axes)) {
                        lastPressed = CURRENT_TIME;
                        ModNetwork.sendToServer(new KeyboardServerboundPacket(KeyNames.GEAR_UP, ACTION, CTRL, vehicleID));
                        KeyboardServerboundPacket.handle(player, KeyNames.GEAR_UP, ACTION, vehicleID);
                    }
                    // WIPERS
                    if (isBindingActive(data.BUTTON_WIPERS, buttons, axes)) {
                        lastPressed = CURRENT_TIME;
                        ModNetwork.sendToServer(new KeyboardServerboundPacket(KeyNames.WIPERS, ACTION, CTRL, vehicleID));
                        KeyboardServerboundPacket.handle(player, KeyNames.WIPERS, ACTION, vehicleID);
                    }
                    // GEAR DOWN
                    if (isBindingActive(data.BUTTON_GEAR_DOWN, buttons, axes)) {
                        lastPressed = CURRENT_TIME;
                        ModNetwork.sendToServer(new KeyboardServerboundPacket(KeyNames.GEAR_DOWN, ACTION, CTRL, vehicleID));
                        KeyboardServerboundPacket.handle(player, KeyNames.GEAR_DOWN, ACTION, vehicleID);
                    }
                    // BACK WIPER
                    if (isBindingActive(data.BUTTON_BACK_WIPER, buttons, axes)) {
                        lastPressed = CURRENT_TIME;
                        ModNetwork.sendToServer(new KeyboardServerboundPacket(KeyNames.BACK_WIPER, ACTION, CTRL, vehicleID));
                        KeyboardServerboundPacket.handle(player, KeyNames.BACK_WIPER, ACTION, vehicleID);
                    }
                    // EMERGENCY LIGHTS
                    if (isBindingActive(data.BUTTON_EMERGENCY_LIGHTS, buttons, axes)) {
                        lastPressed = CURRENT_TIME;
                        ModNetwork.sendToServer(new KeyboardServerboundPacket(KeyNames.EMERGENCY_LIGHTS, ACTION, CTRL, vehicleID));
                        KeyboardServerboundPacket.handle(player, KeyNames.EMERGENCY_LIGHTS, ACTION, vehicleID);
                    }
                    // SIRENS
                    if (isBindingActive(data.BUTTON_SIRENS, buttons, axes)) {
                        lastPressed = CURRENT_TIME;
                        ModNetwork.sendToServer(new KeyboardServerboundPacket(KeyNames.SIRENS, ACTION, CTRL, vehicleID));
                        KeyboardServerboundPacket.handle(player, KeyNames.SIRENS, ACTION, vehicleID);
                    }
                    // STOP BELL
                    if (isBindingActive(data.BUTTON_STOP_BELL, buttons, axes)) {
                        lastPressed = CURRENT_TIME;
                        ModNetwork.sendToServer(new KeyboardServerboundPacket(KeyNames.STOP_BELL, ACTION, CTRL, vehicleID));
                        KeyboardServerboundPacket.handle(player, KeyNames.STOP_BELL, ACTION, vehicleID);
                    }
                    // MECHANICAL CONNECTION
                    if (isBindingActive(data.BUTTON_MECHANICAL_CONNECTION, buttons, axes)) {
                        lastPressed = CURRENT_TIME;
                        ModNetwork.sendToServer(new KeyboardServerboundPacket(KeyNames.MECHANICAL_CONNECTION, ACTION, CTRL, vehicleID));
                        KeyboardServerboundPacket.handle(player, KeyNames.MECHANICAL_CONNECTION, ACTION, vehicleID);
                    }
                    // JUNCTION SWITCH
                    if (isBindingActive(data.BUTTON_JUNCTION_SWITCH, buttons, axes)) {
                        lastPressed = CURRENT_TIME;
                        ModNetwork.sendToServer(new KeyboardServerboundPacket(KeyNames.JUNCTION_SWITCH, ACTION, CTRL, vehicleID));
                        KeyboardServerboundPacket.handle(player, KeyNames.JUNCTION_SWITCH, ACTION, vehicleID);
                    }
                    // EMERGENCY BRAKE
                    if (isBindingActive(data.BUTTON_EMERGENCY_BRAKE, buttons, axes)) {
                        lastPressed = CURRENT_TIME;
                        ModNetwork.sendToServer(new KeyboardServerboundPacket(KeyNames.EMERGENCY_BRAKE, ACTION, CTRL, vehicleID));
                        KeyboardServerboundPacket.handle(player, KeyNames.EMERGENCY_BRAKE, ACTION, vehicleID);
                    }
                    // HEATING
                    if (isBindingActive(data.BUTTON_HEATING, buttons, axes)) {
                        lastPressed = CURRENT_TIME;
                        ModNetwork.sendToServer(new KeyboardServerboundPacket(KeyNames.HEATING, ACTION, CTRL, vehicleID));
                        KeyboardServerboundPacket.handle(player, KeyNames.HEATING, ACTION, vehicleID);
                    }
                    // This return stops the method after the first joystick found, whether or not
                    // any binding matched.
                    return;
                }
            }
        } catch (Exception ex) {
            // Any exception thrown during polling or handling is logged here and swallowed. This
            // includes a missing PlayerSavedData, which makes the data field access throw. One bad
            // tick therefore does not break later ticks.
            PTMLogger.error(ex);
        }
    }

    //===ссс Вспомогательное ссс===\\

    /**
     * Проверяет, нажата ли кнопка или активирована ось.
     * Символ перед названием контроллера `B` определяет кнопку контроллера, 'A' - осевой
     */
    private static boolean isBindingActive(String binding, ByteBuffer buttons, FloatBuffer axes) {
        // Malformed or empty binding strings give null here and count as inactive. An unset
        // binding is simply ignored.
        BindingLookup lookup = bindingInfo(binding);
        if (lookup == null)
            return false;
        return lookup.isActive(buttons, axes);
    }

    private static BindingLookup bindingInfo(String binding) {
        // The shortest usable binding has two characters: a type letter and at least one index
        // digit, as in "B0".
        if (binding == null || binding.length() < 2)
            return null;
        char type = binding.charAt(0);
        if (type != 'A' && type != 'B')
            return null;
        // The cache key is the full string. The first character chooses a button ('B') or an axis
        // ('A'), and the rest is converted to the index. For example, "B3" gives button index 3
        // and "A12" gives axis index 12. Only strings that passed the checks above reach the
        // cache.
        return BINDING_CACHE.computeIfAbsent(binding, key -> new BindingLookup(
                key.charAt(0) == 'B',
                Converter.toInt(key.substring(1))
        ));
    }

    /**
     * Holds one parsed binding: whether it reads the button buffer or the axis buffer, and which
     * slot in that buffer. It is immutable, so one instance can be shared from the cache across
     * ticks.
     */
    private static final class BindingLookup {
        private final boolean button;
        private final int index;

        private BindingLookup(boolean button, int index) {
            this.button = button;
            this.index = index;
        }

        private boolean isActive(ByteBuffer buttons, FloatBuffer axes) {
            // A negative index, which the conversion can produce, never matches and is never
            // passed on to the buffer's get call.
            if (index < 0)
                return false;
            // A button counts as pressed only when its byte equals 1. Indices at or beyond the
            // buffer limit, for example a binding made on a controller with more buttons, read as
            // not pressed.
            if (button)
                return buttons != null && index < buttons.limit() && buttons.get(index) == 1;
            // An axis counts as active whenever its reading is anything other than exactly 1.0f.
            // Out-of-range indices and a null axes buffer read as inactive.
            return axes != null && index < axes.limit() && axes.get(index) != 1.0f;
        }
    }

}
