package com.lanravel.ptm2.engine.base;

import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.ScreenComponent;
import com.lanravel.ptm2.engine.component.SlotBox;
import com.lanravel.ptm2.engine.component.TrafficLightsBox;
import com.lanravel.ptm2.engine.computing.Area;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.platform.PlatformScreens;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_3908;

/**
 * Screen helpers: opening and closing menus, the custom slots of the open menu, and the drawing
 * and dropdown handling shared by the mod's screens.
 */
public class PTMScreen {
    private PTMScreen() {}

    // ───────────── Menus ─────────────

    /**
     * Opens the menu for the player from the server. The data text becomes the screen's title,
     * from which the screen reads what it needs, e.g. "#pos=10,64,-3". On the client nothing
     * happens; the server opens the screen there.
     */
    public static void open(class_1703 menu, class_1297 entity, double x, double y, double z, String data) {
        if (!(entity instanceof class_3222 player)) return;
        class_2561 title = class_2561.method_43470(data == null ? "" : data);
        PlatformScreens.open(player, new class_3908() {
            @Override
            public class_2561 method_5476() {
                return title;
            }

            @Override
            public class_1703 createMenu(int id, class_1661 inventory, class_1657 opener) {
                return menu;
            }
        }, class_2338.method_49637(x, y, z));
    }

    /**
     * Closes whatever screen the player has open, on the side this runs on.
     */
    public static void close(class_1657 player) {
        player.method_7346();
    }

    // ───────────── Slots of the open menu ─────────────

    /**
     * Slot index of the menu's own slot map when the menu keeps one (the mod's menus supply it),
     * else the menu's slot list. Null for anything else.
     */
    private static class_1735 slot(int index, class_1297 entity) {
        if (!(entity instanceof class_1657 player)) return null;
        class_1703 menu = player.field_7512;
        if (menu == null) return null;
        if (menu instanceof Supplier<?> supplier && supplier.get() instanceof Map<?, ?> slots) {
            return slots.get(index) instanceof class_1735 slot ? slot : null;
        }
        if (index < 0 || index >= menu.field_7761.size()) return null;
        return menu.method_7611(index);
    }

    private static class_1799 stack(int index, class_1297 entity) {
        class_1735 slot = slot(index, entity);
        return slot == null ? class_1799.field_8037 : slot.method_7677();
    }

    public static class_1792 getItemFromSlot(int index, class_1297 entity) {
        return stack(index, entity).method_7909();
    }

    public static int getItemsCountForSlot(int index, class_1297 entity) {
        return stack(index, entity).method_7947();
    }

    public static boolean isSlotEmpty(int index, class_1297 entity) {
        return stack(index, entity).method_7960();
    }

    /**
     * Puts count of the item into the slot and sends the change on; air empties the slot.
     */
    public static void setItemForSlot(int index, class_1792 item, int count, class_1297 entity) {
        class_1735 slot = slot(index, entity);
        if (slot == null) return;
        slot.method_7673(new class_1799(item, count));
        ((class_1657) entity).field_7512.method_7623();
    }

    // ───────────── Mouse ─────────────

    /**
     * The pointer position in scaled screen units, as widgets use them.
     */
    @Environment(EnvType.CLIENT)
    public static int mouseX() {
        class_310 client = class_310.method_1551();
        return (int) (client.field_1729.method_1603() * client.method_22683().method_4486() / client.method_22683().method_4480());
    }

    @Environment(EnvType.CLIENT)
    public static int mouseY() {
        class_310 client = class_310.method_1551();
        return (int) (client.field_1729.method_1604() * client.method_22683().method_4502() / client.method_22683().method_4507());
    }

    // ───────────── Widgets ─────────────

    /**
     * Whether the widget lies wholly inside the area.
     */
    @Environment(EnvType.CLIENT)
    public static boolean isOnScr(class_339 widget, int left, int top, int width, int height) {
        return widget.method_46426() >= left
                && widget.method_46427() >= top
                && widget.method_46426() + widget.method_25368() <= left + width
                && widget.method_46427() + widget.method_25364() <= top + height;
    }

    /**
     * A click takes the focus from every widget it does not hit.
     */
    @Environment(EnvType.CLIENT)
    public static void defocusOthers(List<? extends class_364> children, double mouseX, double mouseY, int button) {
        for (class_364 child : children) {
            if (child instanceof class_339 widget && !widget.method_25405(mouseX, mouseY)) {
                widget.method_25365(false);
            }
        }
    }

    @Environment(EnvType.CLIENT)
    public static boolean anyDropdownOpen(List<? extends class_364> children) {
        for (class_364 child : children) {
            if (isOpen(child)) return true;
        }
        return false;
    }

    /**
     * Closes every open dropdown the click misses, on its box or its list, and tells whether one was
     * closed, so the screen can keep the click from the widgets under the list.
     */
    @Environment(EnvType.CLIENT)
    public static boolean anyDropdownOpen(List<? extends class_364> children, double mouseX, double mouseY, int button) {
        boolean closed = false;
        for (class_364 child : children) {
            if (isOpen(child) && !child.method_25405(mouseX, mouseY) && !isMouseOverDropdown(child, mouseX, mouseY)) {
                closeDropdown(child);
                closed = true;
            }
        }
        return closed;
    }

    /**
     * Hides the text of every component covered by an open dropdown list, so it does not show
     * through the list, and shows it again once the list is gone.
     */
    @Environment(EnvType.CLIENT)
    public static void adjustComboboxesText(List<? extends class_364> children) {
        for (class_364 child : children) {
            if (!(child instanceof ScreenComponent component)) continue;
            boolean covered = false;
            for (class_364 other : children) {
                if (other == child || !isOpen(other)) continue;
                Area area = dropdownArea(other);
                if (area != null && overlaps(component, area)) {
                    covered = true;
                    break;
                }
            }
            component.textVisible = !covered;
        }
    }

    private static boolean overlaps(class_339 widget, Area area) {
        return widget.method_46426() < area.x2 && widget.method_46426() + widget.method_25368() > area.x1
                && widget.method_46427() < area.z2 && widget.method_46427() + widget.method_25364() > area.z1;
    }

    private static boolean isOpen(class_364 child) {
        if (child instanceof ComboBox comboBox) return comboBox.isOpen();
        if (child instanceof SlotBox slotBox) return slotBox.isOpen();
        if (child instanceof TrafficLightsBox lightsBox) return lightsBox.isOpen();
        return false;
    }

    private static boolean isMouseOverDropdown(class_364 child, double mouseX, double mouseY) {
        if (child instanceof ComboBox comboBox) return comboBox.isMouseOverDropdown(mouseX, mouseY);
        if (child instanceof SlotBox slotBox) return slotBox.isMouseOverDropdown(mouseX, mouseY);
        if (child instanceof TrafficLightsBox lightsBox) return lightsBox.isMouseOverDropdown(mouseX, mouseY);
        return false;
    }

    private static void closeDropdown(class_364 child) {
        if (child instanceof ComboBox comboBox) comboBox.closeDropdown();
        else if (child instanceof SlotBox slotBox) slotBox.closeDropdown();
        else if (child instanceof TrafficLightsBox lightsBox) lightsBox.closeDropdown();
    }

    private static Area dropdownArea(class_364 child) {
        if (child instanceof ComboBox comboBox) return comboBox.dropdownArea();
        if (child instanceof SlotBox slotBox) return slotBox.dropdownArea();
        if (child instanceof TrafficLightsBox lightsBox) return lightsBox.dropdownArea();
        return null;
    }

    // ───────────── Drawing ─────────────

    /**
     * A panel with a one pixel edge, from x1, y1 to x2, y2.
     */
    @Environment(EnvType.CLIENT)
    public static void drawSimpleBackground(class_332 graphics, int x1, int y1, int x2, int y2) {
        graphics.method_25294(x1, y1, x2, y2, Colors.computerEdge());
        graphics.method_25294(x1 + 1, y1 + 1, x2 - 1, y2 - 1, Colors.computerBackground());
    }

    /**
     * A panel of width by height in the middle of the screen.
     */
    @Environment(EnvType.CLIENT)
    public static void drawSimpleCenteredBackground(class_332 graphics, int screenWidth, int screenHeight, int width, int height) {
        int left = (screenWidth - width) / 2;
        int top = (screenHeight - height) / 2;
        drawSimpleBackground(graphics, left, top, left + width, top + height);
    }

    /**
     * An 18 pixel slot frame with its top left corner at x, y, one pixel up and left of where the
     * item is drawn.
     */
    @Environment(EnvType.CLIENT)
    public static void drawSlot(class_332 graphics, int x, int y) {
        graphics.method_25294(x, y, x + 18, y + 18, Colors.edge());
        graphics.method_25294(x + 1, y + 1, x + 17, y + 17, Colors.box());
    }

    /**
     * The tips of the visible components under the pointer, drawn where ErrorIcon puts its own: 6
     * right of the pointer and a line and padding above it.
     */
    @Environment(EnvType.CLIENT)
    public static void renderTooltips(List<? extends class_364> children, class_332 graphics, int mouseX, int mouseY) {
        for (class_364 child : children) {
            if (child instanceof ScreenComponent component && component.field_22764 && component.method_25405(mouseX, mouseY)) {
                String tip = component.getTip();
                if (tip != null && !tip.isEmpty()) {
                    renderTooltip(graphics, mouseX + 6, mouseY - (9 + 6), tip);
                }
            }
        }
    }

    /**
     * A tooltip box with its top left corner at x, y, above everything drawn so far. Near the right
     * or bottom edge of the screen it flips to the other side of the point.
     */
    @Environment(EnvType.CLIENT)
    public static void renderTooltip(class_332 graphics, int x, int y, String text) {
        class_327 font = class_310.method_1551().field_1772;
        int width = font.method_1727(text) + 6;
        int height = 9 + 6;
        int left = x;
        int top = y;
        if (left + width > graphics.method_51421()) left -= width;
        if (top + height > graphics.method_51443()) top -= height;

        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(0, 0, 400);
        int background = Colors.tooltipBackground();
        // Two overlapping rectangles leave the corner pixels out, which rounds the corners.
        graphics.method_25294(left, top + 1, left + width, top + height - 1, background);
        graphics.method_25294(left + 1, top, left + width - 1, top + height, background);
        graphics.method_25303(font, text, left + 3, top + 4, Colors.WHITE2);
        graphics.method_51448().method_22909();
    }
}
