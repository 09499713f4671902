/*
 * Builds a picker for traffic-light presets: a square box shows the current light, and a press
 * opens a grid of slotsX × slotsY slots listing values in row-major order. Each render draws the
 * box and, while open, recomputes the grid position from the alignment and records the slot under
 * the cursor in hoveredIndex. The press handler and isMouseOverDropdown then rely on that position
 * and index, so hit testing uses the layout from the last render. Pressing a hovered slot stores
 * its light, closes the grid and calls selectionChanged. Escape or Enter closes the grid, and Left
 * or Right step the selection.
 */
package com.lanravel.ptm2.engine.component;

import com.lanravel.ptm2.client.map.component.MapTrafficLight;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLight;
import com.lanravel.ptm2.engine.Exceptions;
import com.lanravel.ptm2.engine.computing.Area;
import com.lanravel.ptm2.engine.graphics.Alignment;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.TimeHelper;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class TrafficLightsBox extends ScreenComponent {

    /**
     * This becomes true once the SIDE layout places a short single row beside the box.
     */
    protected boolean dropdownOpen = false;
    protected boolean singleRow = false;
    
    /**
     * -1 means no index is known. The constructor and setValue can set currentLight without
     * setting an index.
     */
    protected int selectedIndex = -1;
    /**
     * It is written only while the open grid renders and keeps the last slot the cursor was over.
     */
    protected int hoveredIndex = -1;

    /**
     * dropdownX and dropdownY are recomputed on each render of the open grid, while the width and
     * height are fixed in the constructor.
     */
    protected int dropdownX, dropdownW;
    protected int dropdownY, dropdownH;

    protected int slotsX, slotsY, size;

    protected VDTrafficLight currentLight;

    protected Alignment alignment;

    /**
     * This records the time of each press and of closing an open grid.
     */
    protected long lastClickTime = 0L;

    protected List<VDTrafficLight> values;



    public TrafficLightsBox(int left, int top, int size,
                     Alignment alignment,
                     int slotsX,
                     int slotsY,
                     List<VDTrafficLight> values,
                     VDTrafficLight selected,
                     SelectionChanged selectionChanged) {
        super(left, top, size, size);
        // The box is at least 16 pixels, though the parent is sized with the raw argument.
        this.size = Math.max(16, size);
        this.values = values;
        this.selectionChanged = selectionChanged;
        this.currentLight = selected;
        this.alignment = alignment;
        this.slotsX = Math.max(1, slotsX);
        this.slotsY = Math.max(1, slotsY);
        // The width and height use the arguments as given. For example, 5 columns and 3 rows at
        // size 20 give an area 100 wide and 60 tall.
        this.dropdownW = slotsX * size;
        this.dropdownH = slotsY * size;
    }

    @Override
    public void renderComponent(class_332 ps, int mouseX, int mouseY, float partialTicks) {
        // The closed box always draws without the hover highlight.
        renderSlot(ps, method_46426(), method_46427(), currentLight, false);
        if (dropdownOpen && !values.isEmpty()) {
            dropdownX = method_46426();
            dropdownY = method_46427() + size;

            // Example with the box at x 100, size 20 and width 80: RIGHT gives 100−80+20 = 40, so
            // the grid's right edge at 120 meets the box's right edge. CENTER gives 100−40+10 =
            // 70, centring the grid on 110. If the SIDE check fails, alignment is rewritten to
            // LEFT for good.
            if (alignment == Alignment.RIGHT)
                dropdownX = method_46426() - dropdownW + size;
            else if (alignment == Alignment.CENTER)
                dropdownX = method_46426() - dropdownW / 2 + size / 2;
            else if (alignment == Alignment.SIDE) {
                // A short single row opens beside the box; anything else falls back to left alignment
                if (slotsY == 1 && slotsX < 6) {
                    singleRow = true;
                    dropdownY = method_46427();
                    dropdownX = method_46426() + size;
                } else
                    alignment = Alignment.LEFT;
            }
            renderDropdown(ps, mouseX, mouseY);
        }
    }

    private void renderDropdown(class_332 ps, int mouseX, int mouseY) {
        if (values.isEmpty()) return;
        if (!dropdownOpen) return;

        for (int i = 0; i < slotsY; i++) {
            for (int j = 0; j < slotsX; j++) {
                // Slots run row by row. With 4 columns, row 1, column 2 is index 6.
                int index = i * slotsX + j;

                // The edges are inclusive, so a cursor on a shared border matches two slots, and
                // the later one in loop order wins.
                boolean hovered = mouseX >= (dropdownX + size * j)
                        && mouseX <= (dropdownX + size * j + size)
                        && mouseY >= (dropdownY + size * i)
                        && mouseY <= (dropdownY + size * i + size);
                if (hovered) hoveredIndex = index;
                VDTrafficLight block = null;
                // Slots past the end of the list are drawn empty.
                if (index < values.size())
                    block = values.get(index);
                renderSlot(ps,
                        dropdownX + size * j,
                        dropdownY + size * i,
                        block, hovered);
            }
        }
    }

    private void renderSlot(class_332 ps,
                            int posX, int posY,
                            VDTrafficLight light,
                            boolean hovered) {
        int hoveredColor = Colors.buttonHighlight();
        int backgroundColor = Colors.button();
        int edgeColor = Colors.edge();

        // Filling the full square with the edge colour and then an area inset by 1 pixel leaves a
        // 1-pixel border.
        ps.method_25294(posX, posY,
                posX + size, posY + size, edgeColor);
        ps.method_25294(posX + 1, posY + 1,
                posX + size - 1, posY + size - 1,
                hovered ? hoveredColor : backgroundColor);
        if (light != null && textVisible) {
            int a = 6;
            // A fresh map light is built from the preset's fields each frame, 6 pixels into the
            // slot, and made non-selectable so it only draws.
            MapTrafficLight trfl = new MapTrafficLight(
                    posX + a,  posY + a + 1,
                    light.rot8, light.state,
                    light.direction,
                    light.transport,
                    light.pedestrian,
                    light.arrow, 50);
            trfl.nonSelectable();
            trfl.method_25394(ps, posX, posY, 0.0F);
        }
    }

    @Override
    public void posChanged(int x, int y) {
        // This places the grid just below the new position using the current height. The next
        // render recomputes the position anyway.
        dropdownY = y + field_22759;
    }

    public void setValue(VDTrafficLight block) {
        currentLight = block;
    }

    public VDTrafficLight getValue() {
        return currentLight;
    }

    /**
     * This gives the grid bounds without rendering, using the same layout rules, including setting
     * singleRow and rewriting SIDE to LEFT. It returns the corners (x, y) and (x+width, y+height).
     */
    public Area dropdownArea() {
        int x = method_46426(); int y = method_46427() + size;

        if (alignment == Alignment.RIGHT)
            x = method_46426() - dropdownW + size;
        else if (alignment == Alignment.CENTER)
            x = method_46426() - dropdownW / 2 + size / 2;
        else if (alignment == Alignment.SIDE) {
            if (slotsY == 1 && slotsX < 6) {
                singleRow = true;
                y = method_46427();
                x = method_46426() + size;
            } else alignment = Alignment.LEFT;
        }
        return new Area(x, y, x + dropdownW, y + dropdownH);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int type) {
        // A first press on the box focuses it, plays the click sound and opens the grid. While the
        // grid is open, a press selects only if a valid slot was hovered; otherwise the grid stays
        // open.
        if (method_25405(mouseX, mouseY) ||
                isMouseOverDropdown(mouseX, mouseY)) {
            method_25365(true);
            class_310.method_1551().method_1483().method_4873(class_1109
                            .method_47978(class_3417.field_15015, 1.0F));
            if (dropdownOpen) {
                // The range check skips empty trailing slots. With 6 slots and 4 values, hovering
                // index 5 selects nothing.
                if (hoveredIndex != -1 &&
                    hoveredIndex >= 0 &&
                    hoveredIndex < values.size()) {
                    selectedIndex = hoveredIndex;
                    setValue(values.get(selectedIndex));
                    closeDropdown();
                    selectionChanged();
                    // A selection returns here without recording lastClickTime or calling the
                    // parent handler.
                    return false;
                }
            } else dropdownOpen = true;
        }

        // Presses outside the box and grid also reach here, record the time and defer to the
        // parent.
        lastClickTime = TimeHelper.now();
        return super.method_25402(mouseX, mouseY, type);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
    
    public void setSelectedIndex(int index) {
        try {
            // An out-of-range index clears the index to -1 but leaves the current light unchanged.
            if (index < 0 || index >= values.size()) {
                selectedIndex = -1; return;
            }

            selectedIndex = index;
            setValue(values.get(index));
        } catch (Exception e) {
            // Any failure, such as values not yet set, clears the index and throws
            // comboboxIndexBeforeInit.
            selectedIndex = -1;
            throw Exceptions.comboboxIndexBeforeInit;
        }
    }

    public int count() {
        return values.size();
    }
    
    public List<VDTrafficLight> getValues() {
        return values;
    }

    public void setValues(List<VDTrafficLight> values) {
        this.values = values;
    }

    public boolean isOpen() {
        return dropdownOpen;
    }

    @Override
    public boolean method_25404(int key, int b, int c) {
        // Arrow keys apply the new light at once but do not call selectionChanged, and they stop
        // at either end of the list. From -1, Right moves to 0 whenever the list is not empty,
        // while Left needs an index above 0.
        if (key == GLFW.GLFW_KEY_ESCAPE ||
            key == GLFW.GLFW_KEY_ENTER ||
            key == GLFW.GLFW_KEY_KP_ENTER) {
            closeDropdown();
        } else if (key == GLFW.GLFW_KEY_RIGHT &&
                getSelectedIndex() < count() - 1) {
            setSelectedIndex(getSelectedIndex() + 1);
        } else if (key == GLFW.GLFW_KEY_LEFT &&
                getSelectedIndex() > 0) {
            setSelectedIndex(getSelectedIndex() - 1);
        }
        // Every key is also passed to the parent handler.
        return super.method_25404(key, b, c);
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return super.method_25405(mouseX, mouseY) ||
                isMouseOverDropdown(mouseX, mouseY);
    }

    public boolean isMouseOverDropdown(double mouseX, double mouseY) {
        if (!dropdownOpen) return false;

        // These bounds come from the last render and are inclusive on all sides.
        return mouseX >= dropdownX &&
                mouseX <= dropdownX + dropdownW &&
                mouseY >= dropdownY &&
                mouseY <= dropdownY + dropdownH;
    }

    public void closeDropdown() {
        if (dropdownOpen) {
            // The close time is recorded only when the grid was actually open.
            lastClickTime = TimeHelper.now();
        }
        dropdownOpen = false;
        // The widget height is reset to the box size after closing.
        field_22759 = size;
    }
}
