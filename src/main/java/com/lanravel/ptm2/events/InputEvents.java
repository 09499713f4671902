package com.lanravel.ptm2.events;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.engine.bezier.essentials.CurvedBezierInteraction;
import com.lanravel.ptm2.objects.items.TapeMeasure;
import com.lanravel.ptm2.packets.sync.MouseClickServerboundPacket;
import com.lanravel.ptm2.packets.sync.TapeMeasureClearServerboundPacket;

import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

/**
 * Обработчик событий ввода.
 */
public class InputEvents {

    //->> Системное

    private InputEvents() { }

    //===ссс Методы событий ссс===\\

    /**
     * Обработчик событий мыши.
     * Отправляет нажатие мыши на сервер и обрабатывает его локально.
     */
    public static void onMouseInput(int button, int action) {
        // Получение Minecraft
        final class_310 mc = class_310.method_1551();
        // Игрок отсутствует
        if (mc.field_1724 == null)
            return;
        // Открыт интерфейс
        if (mc.field_1755 != null)
            return;
        // Обрабатывается только нажатие
        if (action != 1)
            return;
        // Идентификатор кнопки: 1 - использование, 0 - атака
        int clickKey = button;
        // The use binding is tested before attack, so a button bound to both reports 1. A button
        // bound to neither keeps its raw GLFW number, where left is 0 and right is 1.
        if (mc.field_1690.field_1904.method_1433(button))
            clickKey = 1;
        else if (mc.field_1690.field_1886.method_1433(button))
            clickKey = 0;
        // Позиция
        final class_243 POS = mc.field_1724.method_19538();
        // Направление взгляда
        final class_243 VIEW = mc.field_1724.method_5720();
        // Клавиши
        final boolean SHIFT = ModKeys.KeyEventListener.shift(); // Нажат Shift
        // Modifier state comes from the key listener at click time, not from the mouse event.
        final boolean ALT = ModKeys.KeyEventListener.alt(); // Нажат Alt
        // Сообщение о нажатии на мышь
        new MouseClickServerboundPacket(clickKey, POS, VIEW, SHIFT, ALT).sendToServer(); // Отправить пакет
        // The click is applied locally with the same values sent to the server, without waiting
        // for a reply.
        MouseClickServerboundPacket.handle(mc.field_1724, clickKey, POS, VIEW, SHIFT, ALT);
    }

    /**
     * Перехват использования предмета для взаимодействия с кривыми Безье.
     * @return Надо ли прервать событие нажатия.
     */
    public static boolean onClickInput(class_304 key, boolean useItem, boolean attack) {
        // Получение Minecraft
        final class_310 mc = class_310.method_1551();
        // Открыт интерфейс
        if (mc.field_1755 != null)
            return false;
        // Клавиша выбора предмета
        if (key == mc.field_1690.field_1871)
            return false;
        // Перехват ПКМ
        if (!useItem)
            return false;
        // This is reached only for use presses with no screen open and no item-pick key. The
        // returned value decides whether the click is cancelled.
        return CurvedBezierInteraction.onClickInput(useItem, attack);
    }

    /**
     * Обработчик событий ввода с клавиатуры.
     */
    public static void onKeyInput(int key, int action) {
        // Получение Minecraft
        final class_310 mc = class_310.method_1551();
        // Игрок отсутствует или открыт интерфейс
        if (mc.field_1724 == null || mc.field_1755 != null)
            return;
        // Нажатие на Escape
        if (action == 1 && key == GLFW.GLFW_KEY_ESCAPE) {
            // Предмет в основной руке
            final class_1799 STACK = mc.field_1724.method_6047();
            // Текущий предмет в руке - рулетка
            if (STACK.method_7909().equals(ModItems.TAPE_MEASURE.get()) && TapeMeasure.isMeasuring(STACK)) {
                // Сброс
                TapeMeasure.clear(STACK);
                // Сообщение
                mc.field_1724.method_7353(class_2561.method_43473(), true);
                // Сообщить серверу
                new TapeMeasureClearServerboundPacket().sendToServer();
            }
        }
    }

}
