/*
 * Multi-select dropdown built on ComboBox: a set of checked indices replaces the single selection.
 * While the dropdown is open, each visible row is drawn with a small check square, and clicking
 * the row under the mouse toggles its index, updates selectedIndex and notifies the listener.
 * getValue turns the checked indices into text, using emptyValue, a count-based multipleValuesText
 * or a grouped label. getGroupedLabel hands weekday or month lists matching the translated
 * reference lists to ScheduleUtils, and otherwise joins labels in index order. The single-index
 * getter and setter are disabled and only log a stack trace.
 */
package com.lanravel.ptm2.engine.component;

import com.lanravel.ptm2.dimension.virtual.util.ScheduleUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;

@Environment(EnvType.CLIENT)
public class CheckComboBox extends ComboBox {
    /**
     * Indices into values; CopyOnWriteArraySet iterates in insertion order, so iterator().next()
     * yields the earliest-added index still checked.
     */
    private final Set<Integer> selected;
    public String emptyValue = "";
    /**
     * With the default MAX_VALUE, the count text is never used.
     */
    public int maximumValuesInText = Integer.MAX_VALUE;
    public String multipleValuesText = "";

    public CheckComboBox(int x, int y, int width, int height, List<String> values, ScreenComponent.SelectionChanged selectionChanged) {
        super(x, y, width, height, values, selectionChanged);
        this.selected = new CopyOnWriteArraySet<>();
    }

    public CheckComboBox(int x, int y, int width, int height, List<String> values, int maxItemsDisplayed, ScreenComponent.SelectionChanged selectionChanged) {
        super(x, y, width, height, values, maxItemsDisplayed, selectionChanged);
        this.selected = new CopyOnWriteArraySet<>();
    }

    @Override
    public void renderComponent(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.renderComponent(guiGraphics, mouseX, mouseY, partialTicks);
        // Runs after the superclass render, so the checked rows are painted over whatever it drew
        // for the open dropdown.
        if (this.dropdownOpen && !this.values.isEmpty()) {
            this.renderDropdownChecked(guiGraphics, mouseX, mouseY);
        }
    }

    private void renderDropdownChecked(class_332 guiGraphics, int mouseX, int mouseY) {
        if (this.values.isEmpty() || this.maxItemsDisplayed == 0) {
            return;
        }
        int y = this.dropdownY;
        int h = this.dropdownItemHeight;
        int bg = Colors.listItemBackground();
        int sel = Colors.listItemSelected();
        // Computed from the mouse before drawing; the row matching hoveredIndex is highlighted,
        // and method_25402 toggles hoveredIndex on click.
        this.setHoveredIndex(mouseX, mouseY);
        for (int i = 0; i < this.maxItemsDisplayed; ++i) {
            // Rows are drawn from topItemIndex onward, so i is the on-screen row and idx the index
            // into values.
            int idx = i + this.topItemIndex;
            boolean marked = this.selected.contains(idx);
            // Checked rows use the same colour as the hovered row.
            int color = marked || i == this.hoveredIndex - this.topItemIndex ? sel : bg;
            guiGraphics.method_25294(this.method_46426() + 1, y + h * i - 1, this.method_46426() + this.field_22758 - 1, y + h * (i + 1) - 1, color);
            int box = 9;
            int bx = this.method_46426() + 3;
            // Centres the 9-pixel square in the row: with h = 12, (12 − 9) / 2 = 1 pixel from the
            // row top.
            int by = y + h * i + (h - box) / 2;
            guiGraphics.method_25294(bx, by, bx + box, by + box, Colors.edge());
            int fill = marked ? Colors.rgb(200) : Colors.box();
            // A 2-pixel border of the edge colour is left around the inner fill, whose colour
            // shows the checked state.
            guiGraphics.method_25294(bx + 2, by + 2, bx + box - 2, by + box - 2, fill);
            String s = this.values.get(idx);
            ScaledLabel label = new ScaledLabel(this.method_46426() + 14, y + h * i, this.field_22758 - 15, h - 2, s, Colors.boxText(), true, false, false);
            label.method_25394(guiGraphics, mouseX, mouseY, 0.0f);
        }
        // A divider is drawn under the last visible row only when the values do not all fit.
        if (this.values.size() > this.maxItemsDisplayed) {
            guiGraphics.method_25294(this.method_46426() + 1, y + h * this.maxItemsDisplayed - 2, this.method_46426() + this.field_22758 - 1, y + h * this.maxItemsDisplayed + 2, Colors.edge());
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (this.method_25405(mouseX, mouseY) && this.isVisible()) {
            this.method_25365(true);
            class_310.method_1551()
                    .method_1483()
                    .method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
            // When a row is hovered in the open dropdown, its index is toggled and the method
            // returns before the superclass handler or the code below run.
            if (this.dropdownOpen) {
                if (this.hoveredIndex != -1 && this.maxItemsDisplayed != 0) {
                    int idx = this.hoveredIndex;
                    if (this.selected.contains(idx)) {
                        this.selected.remove(idx);
                    } else {
                        this.selected.add(idx);
                    }
                    // Keeps the inherited selectedIndex in step: -1 when nothing is checked,
                    // otherwise the earliest-added checked index.
                    this.selectedIndex = this.selected.isEmpty() ? -1 : this.selected.iterator().next();
                    this.selectionChanged();
                    return false;
                }
            } else {
                this.dropdownOpen = true;
            }
        }
        // Reached on clicks that did not toggle a row; if the point is over the component
        // afterwards, the dropdown is forced open again whatever the superclass did.
        this.lastClickTime = TimeHelper.now();
        boolean result = super.method_25402(mouseX, mouseY, button);
        if (this.method_25405(mouseX, mouseY)) {
            this.method_25365(true);
            this.dropdownOpen = true;
        }
        return result;
    }

    public List<Integer> getSelectedIndices() {
        // Returns a fresh list in insertion order, not sorted, so callers cannot change the
        // internal set.
        return new ArrayList<>(this.selected);
    }

    public void setSelectedIndices(List<Integer> indices) {
        this.selected.clear();
        for (int i : indices) {
            // Indices outside values are dropped silently, and the set removes duplicates.
            if (i < 0 || i >= this.values.size()) continue;
            this.selected.add(i);
        }
        this.selectedIndex = this.selected.isEmpty() ? -1 : this.selected.iterator().next();
    }

    @Override
    public int getSelectedIndex() {
        // Single-index access is disabled: reading logs a stack trace and returns -1, and
        // setSelectedIndex only logs.
        PTMLogger.stackTrace("Use getSelectedIndices() for CheckComboBox");
        return -1;
    }

    @Override
    public void setSelectedIndex(int index) {
        PTMLogger.stackTrace("Use setSelectedIndices() for CheckComboBox");
    }

    @Override
    public String getValue() {
        // Filters again at read time, since values may have shrunk after indices were checked.
        Set<Integer> indexes = new HashSet<>();
        for (Integer index : this.selected) {
            if (index == null) continue;
            if (index < 0) continue;
            if (index >= this.values.size()) continue;
            indexes.add(index);
        }
        if (indexes.isEmpty()) {
            return this.emptyValue;
        }
        if (indexes.size() > this.maximumValuesInText && !this.multipleValuesText.isEmpty()) {
            // Example: with maximumValuesInText 3 and multipleValuesText "# selected", five
            // checked indices give "5 selected".
            return this.multipleValuesText.replace("#", "" + indexes.size());
        }
        return CheckComboBox.getGroupedLabel(indexes, this.values);
    }

    /**
     * Returns an empty string for null or empty input, or when no index falls within values.
     */
    public static String getGroupedLabel(Collection<Integer> indices, List<String> values) {
        if (indices == null || indices.isEmpty()) {
            return "";
        }
        if (values == null || values.isEmpty()) {
            return "";
        }
        Set<Integer> indexes = new HashSet<>();
        for (Integer index : indices) {
            if (index == null) continue;
            if (index < 0) continue;
            if (index >= values.size()) continue;
            indexes.add(index);
        }
        if (indexes.isEmpty()) {
            return "";
        }
        // Special wording applies only when values equal the translated weekday or month list
        // element by element.
        if (CheckComboBox.isWeekdayValues(values)) {
            return ScheduleUtils.getDaysString(indexes, values);
        }
        if (CheckComboBox.isMonthValues(values)) {
            return ScheduleUtils.getMonthsString(indexes, values);
        }
        // Fallback: labels in ascending index order, so indices {2, 0} over [A, B, C] give "A, C".
        List<Integer> ordered = new ArrayList<>(indexes);
        Collections.sort(ordered);
        List<String> list = new ArrayList<>();
        for (int i : ordered) {
            list.add(values.get(i));
        }
        return String.join(", ", list);
    }

    private static boolean isWeekdayValues(List<String> values) {
        List<String> weekdays = Translation.getList("ptm2.schedule.interval_options");
        return matchValues(values, weekdays);
    }

    private static boolean isMonthValues(List<String> values) {
        List<String> months = Translation.getList("ptm2.schedule.active_months");
        return matchValues(values, months);
    }

    /**
     * Requires equal size and equal elements at every position; Objects.equals also lets null
     * entries match.
     */
    private static boolean matchValues(List<String> values, List<String> reference) {
        if (values.size() != reference.size()) {
            return false;
        }
        for (int i = 0; i < reference.size(); ++i) {
            if (Objects.equals(values.get(i), reference.get(i))) continue;
            return false;
        }
        return true;
    }
}
