package com.lanravel.ptm2.engine.component;

import com.lanravel.ptm2.engine.graphics.Colors;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;
import net.minecraft.class_364;

/**
 * List of LayoutRow rows stacked from the top, each as high as the row itself, scrolled by the
 * wheel in whole rows. The rows take the width of the list, less a scrollbar when they do not all
 * fit. A click goes to the row under the pointer first, so buttons inside a row work; the row is
 * then selected, unless selection is turned off, and selectionChanged fires.
 */
@Environment(EnvType.CLIENT)
public class LayoutListBox extends ScreenComponent {
    /**
     * The height given to each visible row when the list is built, before rows are known.
     */
    public static final int ROW_HEIGHT = 16;
    private static final int SCROLLBAR_WIDTH = 4;

    protected List<LayoutRow> rows = new ArrayList<>();
    protected int selectedIndex = -1;
    protected int topIndex = 0;
    protected boolean selectionEnabled = true;

    /**
     * @param visibleRows the number of rows of ROW_HEIGHT the list is high
     */
    public LayoutListBox(int x, int y, int width, int visibleRows, List<? extends LayoutRow> rows, ScreenComponent.SelectionChanged selectionChanged) {
        super(x, y, width, Math.max(1, visibleRows) * ROW_HEIGHT + 2, component -> {}, selectionChanged);
        setRows(rows);
    }

    @Override
    public void renderComponent(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        int x = method_46426();
        int y = method_46427();
        graphics.method_25294(x, y, x + field_22758, y + field_22759, Colors.edge());
        graphics.method_25294(x + 1, y + 1, x + field_22758 - 1, y + field_22759 - 1, Colors.listItemBackground());

        List<LayoutRow> list = List.copyOf(rows);
        layoutRows(list);
        for (int i = topIndex; i < list.size(); i++) {
            LayoutRow row = list.get(i);
            if (!row.field_22764) continue;
            // Rows below the bottom edge are left out whole.
            if (row.method_46427() + row.method_25364() > y + field_22759 - 1) break;
            row.setSelected(selectionEnabled && i == selectedIndex);
            row.textVisible = textVisible;
            row.method_25394(graphics, mouseX, mouseY, partialTicks);
        }

        if (hasScrollbar(list)) {
            int trackX = x + field_22758 - 1 - SCROLLBAR_WIDTH;
            int track = field_22759 - 2;
            int thumb = Math.max(4, track * visibleCount(list) / list.size());
            int thumbY = y + 1 + (track - thumb) * topIndex / Math.max(1, list.size() - visibleCount(list));
            graphics.method_25294(trackX, y + 1, trackX + SCROLLBAR_WIDTH, y + field_22759 - 1, Colors.edge());
            graphics.method_25294(trackX, thumbY, trackX + SCROLLBAR_WIDTH, thumbY + thumb, Colors.edgeHighlight());
        }
    }

    /**
     * Places the rows from topIndex down and hides the ones scrolled above the top.
     */
    private void layoutRows(List<LayoutRow> list) {
        boolean scrollbar = hasScrollbar(list);
        int rowY = method_46427() + 1;
        for (int i = 0; i < list.size(); i++) {
            LayoutRow row = list.get(i);
            row.contentRightInset = scrollbar ? SCROLLBAR_WIDTH : 0;
            if (row.method_25368() != field_22758 - 2) row.method_25358(field_22758 - 2);
            if (i < topIndex) {
                row.setPos(method_46426() + 1, method_46427() - row.method_25364());
                continue;
            }
            row.setPos(method_46426() + 1, rowY);
            rowY += row.method_25364();
        }
    }

    private boolean hasScrollbar(List<LayoutRow> list) {
        int total = 0;
        for (LayoutRow row : list) total += row.method_25364();
        return total > field_22759 - 2;
    }

    /**
     * How many rows from topIndex fit in the list.
     */
    private int visibleCount(List<LayoutRow> list) {
        int space = field_22759 - 2;
        int count = 0;
        for (int i = topIndex; i < list.size(); i++) {
            space -= list.get(i).method_25364();
            if (space < 0) break;
            count++;
        }
        return Math.max(1, count);
    }

    /**
     * The row under the point among the shown ones, or -1.
     */
    private int indexAt(List<LayoutRow> list, double mouseX, double mouseY) {
        int bottom = method_46427() + field_22759 - 1;
        for (int i = topIndex; i < list.size(); i++) {
            LayoutRow row = list.get(i);
            if (row.method_46427() + row.method_25364() > bottom) break;
            if (mouseY >= row.method_46427() && mouseY < row.method_46427() + row.method_25364()
                    && mouseX >= row.method_46426() && mouseX < row.method_46426() + row.method_25368())
                return i;
        }
        return -1;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!isVisible() || !method_25405(mouseX, mouseY)) return false;
        method_25365(true);
        List<LayoutRow> list = List.copyOf(rows);
        layoutRows(list);
        int idx = indexAt(list, mouseX, mouseY);
        if (idx == -1) return true;
        list.get(idx).method_25402(mouseX, mouseY, button);
        if (selectionEnabled) selectedIndex = idx;
        selectionChanged();
        return true;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (!method_25405(mouseX, mouseY)) return false;
        List<LayoutRow> list = List.copyOf(rows);
        if (!hasScrollbar(list)) return false;
        if (verticalAmount > 0 && topIndex > 0) topIndex--;
        else if (verticalAmount < 0 && topIndex + visibleCount(list) < list.size()) topIndex++;
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        for (LayoutRow row : List.copyOf(rows)) {
            if (row.field_22764 && row.method_25404(keyCode, scanCode, modifiers)) return true;
        }
        return false;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        for (LayoutRow row : List.copyOf(rows)) {
            if (row.field_22764 && row.method_25400(chr, modifiers)) return true;
        }
        return false;
    }

    // ============ rows ============

    /**
     * Replaces the rows. The selection stays on its index while that is still in the list, and
     * the scroll position is kept where it still fits.
     */
    public void setRows(List<? extends LayoutRow> rows) {
        List<LayoutRow> list = rows == null ? new ArrayList<>() : new ArrayList<>(rows);
        this.rows = list;
        if (selectedIndex >= list.size()) selectedIndex = -1;
        topIndex = Math.max(0, Math.min(topIndex, list.size() - visibleCount(list)));
    }

    public void clear() {
        setRows(new ArrayList<>());
        topIndex = 0;
    }

    /**
     * The selected row, or null.
     */
    public LayoutRow getSelectedRow() {
        List<LayoutRow> list = rows;
        if (selectedIndex < 0 || selectedIndex >= list.size()) return null;
        return list.get(selectedIndex);
    }

    /**
     * Selects the row without firing a change and scrolls it into view.
     */
    public void setSelectedIndex(int index) {
        List<LayoutRow> list = rows;
        selectedIndex = index < 0 || index >= list.size() ? -1 : index;
        if (selectedIndex >= 0) {
            if (selectedIndex < topIndex) topIndex = selectedIndex;
            while (selectedIndex >= topIndex + visibleCount(list) && topIndex < selectedIndex) topIndex++;
        }
    }

    public void clearSelection() {
        selectedIndex = -1;
    }

    /**
     * With selection off, a click still reaches the row and fires selectionChanged, but no row is
     * marked.
     */
    public void setSelectionEnabled(boolean enabled) {
        this.selectionEnabled = enabled;
        if (!enabled) selectedIndex = -1;
    }

    /**
     * The rows and, below each, its own children.
     */
    public List<class_364> getAllChildren() {
        List<class_364> list = new ArrayList<>();
        for (LayoutRow row : List.copyOf(rows)) {
            list.add(row);
            list.addAll(row.getAllChildren());
        }
        return list;
    }
}
