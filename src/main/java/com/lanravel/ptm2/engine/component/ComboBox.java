package com.lanravel.ptm2.engine.component;

import com.lanravel.ptm2.engine.computing.Area;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.TimeHelper;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;

/**
 * Box showing the selected entry of a list of texts. A click opens a dropdown below the box with
 * at most maxItemsDisplayed rows, scrolled by the wheel; a click on a row selects it, closes the
 * dropdown and fires selectionChanged. The component keeps the height of the box, and the
 * dropdown counts as part of it for the mouse while it is open.
 */
@Environment(EnvType.CLIENT)
public class ComboBox extends ScreenComponent {
    /**
     * Rows shown at once when the caller gives no number.
     */
    public static final int DEFAULT_ITEMS_DISPLAYED = 5;

    protected List<String> values = new ArrayList<>();
    protected int selectedIndex = -1;
    /**
     * Absolute index of the row under the pointer, or -1.
     */
    public int hoveredIndex = -1;
    /**
     * Index of the first row shown in the dropdown.
     */
    protected int topItemIndex = 0;
    /**
     * Rows asked for by the caller; maxItemsDisplayed is this, limited to the number of values.
     */
    protected final int maxItems;
    protected int maxItemsDisplayed;
    protected boolean dropdownOpen = false;
    protected int dropdownY;
    protected int dropdownItemHeight;
    protected int boxHeight;
    protected long lastClickTime = 0L;

    public ComboBox(int x, int y, int width, int height, List<String> values, ScreenComponent.SelectionChanged selectionChanged) {
        this(x, y, width, height, values, DEFAULT_ITEMS_DISPLAYED, selectionChanged);
    }

    public ComboBox(int x, int y, int width, int height, List<String> values, int maxItemsDisplayed, ScreenComponent.SelectionChanged selectionChanged) {
        super(x, y, width, height, component -> {}, selectionChanged);
        this.maxItems = Math.max(1, maxItemsDisplayed);
        this.boxHeight = height;
        // A 20 high box gives 14 high rows, so a row holds one line of text with a small margin.
        this.dropdownItemHeight = Math.max(10, height - 6);
        this.dropdownY = y + height;
        setValues(values);
    }

    // ============ drawing ============

    @Override
    public void renderComponent(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        int x = method_46426();
        int y = method_46427();
        this.dropdownY = y + boxHeight;

        boolean focus = method_25405(mouseX, mouseY) && mouseY < y + boxHeight || dropdownOpen;
        graphics.method_25294(x, y, x + field_22758, y + boxHeight, focus ? Colors.edgeHighlight() : Colors.edge());
        graphics.method_25294(x + 1, y + 1, x + field_22758 - 1, y + boxHeight - 1, Colors.box());

        if (textVisible) {
            // The arrow takes the 10 pixels at the right; the text gets the rest.
            ScaledLabel text = new ScaledLabel(x + 2, y, field_22758 - 14, boxHeight, getValue(), Colors.boxText(), true, false, false);
            text.method_25394(graphics, mouseX, mouseY, partialTicks);
            ScaledLabel arrow = new ScaledLabel(x + field_22758 - 13, y, 12, boxHeight, dropdownOpen ? "▲" : "▼", Colors.boxText(), true, false, true);
            arrow.method_25394(graphics, mouseX, mouseY, partialTicks);
        }

        if (dropdownOpen && !values.isEmpty()) {
            // Drawn above the widgets that follow the box on the screen.
            graphics.method_51448().method_22903();
            graphics.method_51448().method_46416(0, 0, 200);
            renderDropdown(graphics, mouseX, mouseY);
            graphics.method_51448().method_22909();
        }
    }

    private void renderDropdown(class_332 graphics, int mouseX, int mouseY) {
        if (maxItemsDisplayed == 0) return;
        int x = method_46426();
        int h = dropdownItemHeight;
        setHoveredIndex(mouseX, mouseY);
        graphics.method_25294(x, dropdownY - 1, x + field_22758, dropdownY + h * maxItemsDisplayed, Colors.edge());
        for (int i = 0; i < maxItemsDisplayed; i++) {
            int idx = i + topItemIndex;
            if (idx >= values.size()) break;
            int color = idx == hoveredIndex ? Colors.listItemHovered() : idx == selectedIndex ? Colors.listItemSelected() : Colors.listItemBackground();
            graphics.method_25294(x + 1, dropdownY + h * i - 1, x + field_22758 - 1, dropdownY + h * (i + 1) - 1, color);
            ScaledLabel label = new ScaledLabel(x + 2, dropdownY + h * i, field_22758 - 4, h - 2, values.get(idx), Colors.boxText(), true, false, false);
            label.method_25394(graphics, mouseX, mouseY, 0.0F);
        }
        // A bar under the last row tells there are more entries than fit; its thumb shows where
        // the shown rows lie in the list.
        if (values.size() > maxItemsDisplayed) {
            int barY = dropdownY + h * maxItemsDisplayed - 2;
            graphics.method_25294(x + 1, barY, x + field_22758 - 1, barY + 4, Colors.edge());
            int inner = field_22758 - 2;
            int thumbW = Math.max(4, inner * maxItemsDisplayed / values.size());
            int thumbX = x + 1 + (inner - thumbW) * topItemIndex / Math.max(1, values.size() - maxItemsDisplayed);
            graphics.method_25294(thumbX, barY + 1, thumbX + thumbW, barY + 3, Colors.edgeHighlight());
        }
    }

    /**
     * Sets hoveredIndex to the dropdown row under the pointer, or -1 when the pointer is not over
     * a row.
     */
    protected void setHoveredIndex(double mouseX, double mouseY) {
        hoveredIndex = -1;
        if (!isMouseOverDropdown(mouseX, mouseY)) return;
        int row = (int) ((mouseY - dropdownY + 1) / dropdownItemHeight);
        if (row < 0 || row >= maxItemsDisplayed) return;
        int idx = topItemIndex + row;
        if (idx < values.size()) hoveredIndex = idx;
    }

    // ============ input ============

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!isVisible() || !method_25405(mouseX, mouseY)) return false;
        method_25365(true);
        class_310.method_1551().method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
        lastClickTime = TimeHelper.now();
        if (dropdownOpen) {
            setHoveredIndex(mouseX, mouseY);
            if (hoveredIndex != -1) {
                selectedIndex = hoveredIndex;
                closeDropdown();
                selectionChanged();
                return true;
            }
            // A second click on the box closes the dropdown without a choice.
            closeDropdown();
        } else {
            dropdownOpen = true;
            scrollToSelected();
        }
        return true;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // The wheel scrolls an open dropdown only; a closed box lets the screen scroll.
        if (!dropdownOpen || !method_25405(mouseX, mouseY)) return false;
        if (verticalAmount > 0 && topItemIndex > 0) topItemIndex--;
        else if (verticalAmount < 0 && topItemIndex + maxItemsDisplayed < values.size()) topItemIndex++;
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!method_25370()) return false;
        // Escape, Enter and keypad Enter close; up and down step through the entries.
        if (keyCode == 256 || keyCode == 257 || keyCode == 335) {
            boolean wasOpen = dropdownOpen;
            closeDropdown();
            return wasOpen;
        } else if (keyCode == 264 && selectedIndex < values.size() - 1) {
            selectedIndex++;
            scrollToSelected();
            selectionChanged();
            return true;
        } else if (keyCode == 265 && selectedIndex > 0) {
            selectedIndex--;
            scrollToSelected();
            selectionChanged();
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return super.method_25405(mouseX, mouseY) || isMouseOverDropdown(mouseX, mouseY);
    }

    /**
     * Uses the position of the last move or render, like the drawing does.
     */
    public boolean isMouseOverDropdown(double mouseX, double mouseY) {
        if (!dropdownOpen || !isVisible()) return false;
        return mouseX >= method_46426() && mouseX < method_46426() + field_22758
                && mouseY >= dropdownY && mouseY < dropdownY + dropdownItemHeight * maxItemsDisplayed;
    }

    public Area dropdownArea() {
        return new Area(method_46426(), dropdownY, method_46426() + field_22758, dropdownY + dropdownItemHeight * maxItemsDisplayed);
    }

    public boolean isOpen() {
        return dropdownOpen;
    }

    public void closeDropdown() {
        if (dropdownOpen) {
            // Stamped when an open dropdown closes, so a refresh right after does not overwrite
            // the choice.
            lastClickTime = TimeHelper.now();
        }
        dropdownOpen = false;
        hoveredIndex = -1;
    }

    /**
     * Milliseconds since the last click on the box or the last close of its dropdown.
     */
    public long sinceLastClick() {
        return TimeHelper.now() - lastClickTime;
    }

    private void scrollToSelected() {
        if (selectedIndex < 0) return;
        if (selectedIndex < topItemIndex) topItemIndex = selectedIndex;
        else if (selectedIndex >= topItemIndex + maxItemsDisplayed) topItemIndex = selectedIndex - maxItemsDisplayed + 1;
        clampTop();
    }

    private void clampTop() {
        topItemIndex = Math.max(0, Math.min(topItemIndex, values.size() - maxItemsDisplayed));
    }

    // ============ position and size ============

    @Override
    public void posChanged(int x, int y) {
        dropdownY = y + boxHeight;
    }

    @Override
    public void sizeChanged(int width, int height) {
        boxHeight = height;
        dropdownY = method_46427() + boxHeight;
    }

    /**
     * Height of the box alone, without the dropdown.
     */
    public int getBoxHeight() {
        return boxHeight;
    }

    // ============ values ============

    /**
     * The selected text, or an empty string when nothing is selected.
     */
    public String getValue() {
        if (selectedIndex < 0 || selectedIndex >= values.size()) return "";
        return values.get(selectedIndex);
    }

    /**
     * Selects the first entry equal to the text; an unknown text clears the selection. No change
     * is fired.
     */
    public void setValue(String value) {
        selectedIndex = value == null ? -1 : values.indexOf(value);
        scrollToSelected();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Selects the entry without firing a change; an index outside the list clears the selection.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index < 0 || index >= values.size() ? -1 : index;
        scrollToSelected();
    }

    public int count() {
        return values.size();
    }

    /**
     * Replaces the entries. The selection stays on its index while that is still in the list.
     */
    public void setValues(List<String> values) {
        this.values = values == null ? new ArrayList<>() : new ArrayList<>(values);
        this.maxItemsDisplayed = Math.min(maxItems, this.values.size());
        if (selectedIndex >= this.values.size()) selectedIndex = -1;
        if (hoveredIndex >= this.values.size()) hoveredIndex = -1;
        clampTop();
    }
}
