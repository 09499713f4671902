package com.lanravel.ptm2.dimension.digital;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.LayoutType;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_332;

/**
 * What the computer and smartphone screens share: the layout carried in a screen's title, the
 * size and place of the computer, the smartphone and the side panel, their backgrounds, the clock,
 * and the writing of a setting the player changed into the saved data.
 * <p>
 * A screen is opened with a title of its data followed by the layout, as setLayout gives it:
 * "12|layout:COMPUTER". getData gives the part before the first layout mark, so a title whose data
 * already carries a layout gives the same data.
 */
public class OpSystemUtil {
    private static final String LAYOUT_MARK = "|layout:";

    /**
     * The text each watched text box held when canSave last looked at it.
     */
    private static final Map<TextBox, String> SAVED_TEXTS = new WeakHashMap<>();

    private OpSystemUtil() {}

    // ============ layout and data in the title ============

    /**
     * The mark appended to a screen's data to open it in the layout.
     */
    public static String setLayout(LayoutType layout) {
        return LAYOUT_MARK + (layout == null ? LayoutType.COMPUTER : layout).name();
    }

    /**
     * The layout the title carries; the last mark counts. A title without one opens on the
     * computer.
     */
    public static LayoutType getLayout(class_2561 title) {
        String text = title == null ? "" : title.getString();
        int at = text.lastIndexOf(LAYOUT_MARK);
        if (at < 0) return LayoutType.COMPUTER;
        String name = text.substring(at + LAYOUT_MARK.length()).trim();
        for (LayoutType type : LayoutType.values()) {
            if (type.name().equals(name)) return type;
        }
        return LayoutType.COMPUTER;
    }

    /**
     * The data the title carries, without the layout.
     */
    public static String getData(class_2561 title) {
        String text = title == null ? "" : title.getString();
        int at = text.indexOf(LAYOUT_MARK);
        return at < 0 ? text : text.substring(0, at);
    }

    // ============ geometry ============

    /**
     * The computer's screen leaves 20 pixels on each side and is at most 600 wide.
     */
    public static int computerWidth(int screenWidth) {
        return Math.max(200, Math.min(screenWidth - 40, 600));
    }

    /**
     * The computer's screen leaves 20 pixels above and below and is at most 380 high.
     */
    public static int computerHeight(int screenHeight) {
        return Math.max(150, Math.min(screenHeight - 40, 380));
    }

    public static int computerLeft(int screenWidth) {
        return (screenWidth - computerWidth(screenWidth)) / 2;
    }

    public static int computerTop(int screenHeight) {
        return (screenHeight - computerHeight(screenHeight)) / 2;
    }

    /**
     * The width of one of the columns the computer is split into, the gap after it included. The
     * widgets of a column are 10 narrower, and 20 pixels are kept at each edge: with a 600 wide
     * computer and two columns, a column is 285 and its widgets 275.
     */
    public static int computerColumn(int screenWidth, int columns) {
        return (computerWidth(screenWidth) - 30) / Math.max(1, columns);
    }

    /**
     * The smartphone is upright, 10 pixels from the top and bottom and at most 320 high.
     */
    public static int smartphoneHeight(int screenHeight) {
        return Math.max(160, Math.min(screenHeight - 20, 320));
    }

    /**
     * 9 wide for 16 high, and at least 120.
     */
    public static int smartphoneWidth(int screenHeight) {
        return Math.max(120, smartphoneHeight(screenHeight) * 9 / 16);
    }

    public static int smartphoneLeft(int screenWidth, int screenHeight) {
        return (screenWidth - smartphoneWidth(screenHeight)) / 2;
    }

    public static int smartphoneTop(int screenHeight) {
        return (screenHeight - smartphoneHeight(screenHeight)) / 2;
    }

    // ============ backgrounds ============

    /**
     * The computer's frame and screen, with the clock in its bottom right corner.
     */
    @Environment(EnvType.CLIENT)
    public static void drawComputerBackground(class_332 graphics, int screenWidth, int screenHeight, class_1937 level) {
        int left = computerLeft(screenWidth);
        int top = computerTop(screenHeight);
        int width = computerWidth(screenWidth);
        int height = computerHeight(screenHeight);
        graphics.method_25294(left - 3, top - 3, left + width + 3, top + height + 3, Colors.computerEdge());
        graphics.method_25294(left, top, left + width, top + height, Colors.computerBackground());
        ScaledLabel clock = new ScaledLabel(left + width - 34, top + height - 12, 32, 10, currentClock(level), Colors.text(), true, false, true);
        clock.method_25394(graphics, 0, 0, 0);
    }

    /**
     * The smartphone's body and screen; with the status bar, the clock sits in the 8 pixels at
     * the top of the screen.
     */
    @Environment(EnvType.CLIENT)
    public static void drawSmartphoneBackground(class_332 graphics, int screenWidth, int screenHeight, class_1937 level, boolean statusBar) {
        int left = smartphoneLeft(screenWidth, screenHeight);
        int top = smartphoneTop(screenHeight);
        int width = smartphoneWidth(screenHeight);
        int height = smartphoneHeight(screenHeight);
        // Two overlapping rectangles leave the corner pixels out, which rounds the body.
        graphics.method_25294(left - 4, top - 3, left + width + 4, top + height + 3, Colors.BLACK);
        graphics.method_25294(left - 3, top - 4, left + width + 3, top + height + 4, Colors.BLACK);
        graphics.method_25294(left, top, left + width, top + height, Colors.computerBackground());
        if (statusBar) {
            graphics.method_25294(left, top, left + width, top + 8, Colors.computerEdge());
            ScaledLabel clock = new ScaledLabel(left + width / 2 - 15, top, 30, 8, currentClock(level), Colors.WHITE, true, false, true);
            clock.method_25394(graphics, 0, 0, 0);
        }
    }

    /**
     * The side panel slid in from the right by the given width, with an edge on its left.
     */
    @Environment(EnvType.CLIENT)
    public static void drawSidePanelBackground(class_332 graphics, int screenWidth, int screenHeight, int panelWidth) {
        if (panelWidth <= 0) return;
        int left = screenWidth - panelWidth;
        graphics.method_25294(left, 0, screenWidth, screenHeight, Colors.computerBackground());
        graphics.method_25294(left, 0, left + 1, screenHeight, Colors.computerEdge());
    }

    // ============ texts ============

    /**
     * The world's time of day as "14:05", or "02:05" without the 24 hour format.
     */
    public static String currentClock(class_1937 level) {
        boolean format24 = level == null || PTM.DATA.get(level).TIME_FORMAT24;
        return TimeHelper.dateTime(level).format(DateTimeFormatter.ofPattern(format24 ? "HH:mm" : "hh:mm"));
    }

    /**
     * The translated name with the lowest number after it that none of the names has yet: "New
     * company", then "New company 2", "New company 3", …
     */
    public static String newName(String key, List<String> names) {
        String base = Translation.get(key);
        if (!names.contains(base)) return base;
        int number = 2;
        while (names.contains(base + " " + number)) number++;
        return base + " " + number;
    }

    /**
     * Whether the box's text changed since the last call for the same box, so that a screen
     * calling this every frame saves each change once. The first call only takes note of the text.
     */
    public static boolean canSave(TextBox box) {
        if (box == null) return false;
        String text = box.getValue();
        synchronized (SAVED_TEXTS) {
            if (!SAVED_TEXTS.containsKey(box)) {
                SAVED_TEXTS.put(box, text);
                return false;
            }
            if (text.equals(SAVED_TEXTS.get(box))) return false;
            SAVED_TEXTS.put(box, text);
            return true;
        }
    }

    // ============ saving ============

    public static void writeValue(class_3222 player, String key, int value) {
        write(player, key, value);
    }

    public static void writeValue(class_3222 player, String key, double value) {
        write(player, key, value);
    }

    public static void writeValue(class_3222 player, String key, long value) {
        write(player, key, value);
    }

    public static void writeValue(class_3222 player, String key, boolean value) {
        write(player, key, value);
    }

    public static void writeValue(class_3222 player, String key, String value) {
        write(player, key, value);
    }

    public static void writeValue(class_3222 player, String key, List<?> value) {
        write(player, key, new ArrayList<>(value));
    }

    /**
     * The key names the field: the world's data is looked in first, then the player's. The saved
     * data is marked dirty, which also sends it to the clients.
     */
    private static void write(class_3222 player, String key, Object value) {
        if (player == null || key == null || key.isEmpty()) return;
        class_1937 level = player.method_37908();
        try {
            Object worldData = PTM.DATA.get(level);
            if (set(worldData, key, value)) {
                PTM.DATA.setDirty(level);
                return;
            }
            Object playerData = PTM.PLAYER_DATA.get(player);
            if (set(playerData, key, value)) {
                PTM.PLAYER_DATA.setDirty();
                return;
            }
            PTMLogger.error("No saved setting named " + key);
        } catch (Exception e) {
            PTMLogger.error("Error writing setting " + key + ": " + e.getMessage());
        }
    }

    /**
     * Sets the public field of that name, converting the value to the field's type. False when
     * the object has no such field.
     */
    private static boolean set(Object data, String key, Object value) throws IllegalAccessException {
        if (data == null) return false;
        Field field;
        try {
            field = data.getClass().getField(key);
        } catch (NoSuchFieldException e) {
            return false;
        }
        if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) return false;
        Class<?> type = field.getType();
        if (value instanceof Number number) {
            if (type == int.class || type == Integer.class) field.set(data, number.intValue());
            else if (type == long.class || type == Long.class) field.set(data, number.longValue());
            else if (type == double.class || type == Double.class) field.set(data, number.doubleValue());
            else if (type == float.class || type == Float.class) field.set(data, number.floatValue());
            else if (type == boolean.class || type == Boolean.class) field.set(data, number.intValue() == 1);
            else if (type == String.class) field.set(data, String.valueOf(number));
            else field.set(data, value);
        } else if (value instanceof Boolean bool && type == String.class) {
            field.set(data, String.valueOf(bool));
        } else {
            field.set(data, value);
        }
        return true;
    }
}
