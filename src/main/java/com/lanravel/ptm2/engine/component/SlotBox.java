/*
 * Draws a single slot holding the current block and, once clicked, a grid dropdown of candidate
 * blocks from which one can be picked. Rendering computes where the dropdown sits from the
 * alignment and stores that position in dropdownX/dropdownY. Hit tests and clicks then read the
 * stored position. A click while the dropdown is open takes the cell that renderDropdown last
 * marked as hovered, stores it as the value, closes the grid and fires selectionChanged. Arrow
 * keys step selectedIndex through values.
 */
package com.lanravel.ptm2.engine.component;

import com.lanravel.ptm2.engine.Exceptions;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Area;
import com.lanravel.ptm2.engine.graphics.Alignment;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.TimeHelper;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;

@Environment(EnvType.CLIENT)
public class SlotBox extends ScreenComponent {
    protected boolean dropdownOpen = false;
    protected boolean singleRow = false;
    /**
     * -1 means nothing chosen; clicks, setSelectedIndex and arrow keys change it.
     */
    protected int selectedIndex = -1;
    /**
     * Written by renderDropdown whenever the pointer is over a cell, and read by the next click;
     * stays -1 until some cell has been hovered.
     */
    protected int hoveredIndex = -1;

    /**
     * Position is refreshed on every render while open, so isMouseOverDropdown tests against the
     * last drawn spot; width and height are fixed in the constructor.
     */
    protected int dropdownX, dropdownW, dropdownY, dropdownH;

    protected int slotsX, slotsY, size;
    protected class_2248 currentBlock;
    protected List<class_2248> values;


    protected Alignment alignment;

    /**
     * Stamped on every click and when an open dropdown closes.
     */
    protected long lastClickTime = 0L;

    public SlotBox(int left, int top, int size, Alignment alignment, int slotsX, int slotsY, List<class_2248> values, class_2248 selected, SelectionChanged selectionChanged) {
        super(left, top, size, size);
        // Floored at 16 so the 16px item icon always fits inside a slot.
        this.size = Math.max(16, size);
        this.values = values;
        this.selectionChanged = selectionChanged;

        this.currentBlock = selected;
        this.alignment = alignment;
        this.slotsX = Math.max(1, slotsX);
        this.slotsY = Math.max(1, slotsY);

        // Grid size is columns and rows times the slot size, e.g. 4 by 2 slots of 20px give an 80
        // by 40 dropdown.
        this.dropdownW = slotsX*size;
        this.dropdownH = slotsY*size;
    }

    public void renderComponent(class_332 gui, int mouseX, int mouseY, float partialTicks) {
        renderSlot(gui, method_46426(), method_46427(), currentBlock, false);
        // The grid is only placed and drawn while open and non-empty; otherwise only the current
        // slot is painted.
        if (this.dropdownOpen && !values.isEmpty()) {

            dropdownX = method_46426();
            dropdownY = method_46427() + size;

            // RIGHT lines up the grid's right edge with the slot's right edge: x=100,
            // dropdownW=80, size=20 gives dropdownX=40, spanning 40 to 120.
            if (alignment == Alignment.RIGHT) dropdownX = method_46426() - dropdownW + size;
            else if (alignment == Alignment.CENTER) dropdownX = method_46426() - dropdownW / 2 + size / 2;
            else if (alignment == Alignment.SIDE) {
                // SIDE only works for one row of fewer than 6 columns, placing the grid beside the
                // slot at the same height; otherwise alignment is switched to LEFT for good, which
                // keeps the default below-left position.
                if (slotsY == 1 && slotsX < 6) {
                    singleRow = true;
                    dropdownY = method_46427();
                    dropdownX = method_46426() + size;
                } else alignment = Alignment.LEFT;
            }
            renderDropdown(gui, mouseX, mouseY);
        }
    }

    private void renderDropdown(class_332 gui, int mouseX, int mouseY) {
        if (values.isEmpty() || !this.dropdownOpen) {
            return;
        }
        boolean hovered;

        for (int i = 0; i < slotsY; i++) {
            for (int j = 0; j < slotsX; j++) {
                // Cells are numbered row by row, so row 1, column 2 of a 4-wide grid is index 6.
                int index = i*slotsX + j;

                // Bounds are inclusive on both sides, so a shared border pixel hits two cells and
                // the later cell in loop order wins hoveredIndex.
                hovered = mouseX >= dropdownX + size*j && mouseX <= dropdownX + size*j + size &&
                        mouseY >= dropdownY + size*i && mouseY <= dropdownY + size*i + size;
                if (hovered) this.hoveredIndex = index;

                class_2248 block = null;
                // Cells beyond the list are drawn as empty slots with no icon.
                if (index < values.size()) block = values.get(index);

                renderSlot(gui, dropdownX + size*j, dropdownY + size*i, block, hovered);
            }
        }
    }

    private void renderSlot(class_332 gui, int posX, int posY, class_2248 block, boolean hovered) {
        int hoveredColor = Colors.buttonHighlight();
        int backgroundColor = Colors.button();
        int edgeColor = Colors.edge();

        // A full edge-coloured square, then a background inset by 1px, leaves a 1px border.
        gui.method_25294(posX, posY, posX + size, posY + size, edgeColor);
        gui.method_25294(posX + 1, posY + 1, posX + size - 1, posY + size - 1, hovered ? hoveredColor : backgroundColor);

        if (block != null && textVisible) {
            // centers the 16px item icon inside the slot
            int adjust = (size - 16)/2;
            // With size 20 the icon sits 2px in from the slot's top-left corner.
            gui.method_51427(new class_1799(block), posX + adjust, posY + adjust);
        }
    }

    public void posChanged(int x, int y) {
        // Moves only the dropdown's top; the next render recomputes both coordinates anyway.
        dropdownY = y+field_22759;
    }

    public void setValue(class_2248 block) {
        this.currentBlock = block;
    }

    public class_2248 getValue() {
        return currentBlock;
    }

    /**
     * Repeats the placement rules from renderComponent so the area is known without rendering,
     * including the switch from SIDE to LEFT.
     */
    public Area dropdownArea() {
        int x = method_46426();
        int y = method_46427() + size;

        if (alignment == Alignment.RIGHT) x = method_46426() - dropdownW + size;
        else if (alignment == Alignment.CENTER) x = method_46426() - dropdownW / 2 + size / 2;
        else if (alignment == Alignment.SIDE) {
            if (slotsY == 1 && slotsX < 6) {
                singleRow = true;
                y = method_46427();
                x = method_46426() + size;
            } else alignment = Alignment.LEFT;
        }
        return new Area(x, y, x + dropdownW, y + dropdownH);
    }

    public boolean method_25402(double mouseX, double mouseY, int type) {
        // The overridden method_25405 already includes the open dropdown, so a click on a grid
        // cell counts as a click on this component.
        if (method_25405(mouseX, mouseY) || this.isMouseOverDropdown(mouseX, mouseY)) {
            method_25365(true);
            class_310.method_1551().method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
            if (this.dropdownOpen) {
                // With the grid open, a click that has a hovered cell selects it; with no hovered
                // cell, the grid stays open.
                if (hoveredIndex != -1) {
                    try {
                        selectedIndex = hoveredIndex;
                        setValue(values.get(selectedIndex));
                        closeDropdown();
                        selectionChanged();
                        // Returns false right after selecting, skipping the click-time stamp and
                        // the super call.
                        return false;
                    } catch (Exception e) {
                        // A failed lookup is only logged, and control falls through to the stamp
                        // and the super call.
                        PTMLogger.error(e);
                    }
                }
            } else this.dropdownOpen = true;
        }
        lastClickTime = TimeHelper.now();
        return super.method_25402(mouseX, mouseY, type);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        try {
            // Out-of-range indexes clear the selection but leave the current block as it is.
            if (index < 0 || index >= values.size()) {
                selectedIndex = -1;
                return;
            }
            selectedIndex = index;
            setValue(values.get(index));
        } catch (Exception e) {
            selectedIndex = -1;
            // Any exception while reading values resets the selection and is rethrown as
            // comboboxIndexBeforeInit.
            throw Exceptions.comboboxIndexBeforeInit;
        }
    }

    public int count() {
        return values.size();
    }

    public List<class_2248> getValues() {
        return values;
    }

    public void setValues(List<class_2248> values) {
        this.values = values;
    }

    public boolean isOpen() {
        return dropdownOpen;
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // These three keys close the grid; 262 and 263 step the selection, with bounds checks so
        // 262 stops at the last entry and 263 stops at 0. From -1, key 262 selects index 0.
        if (keyCode == 256 || keyCode == 257 || keyCode == 335) {
            closeDropdown();
        } else if (keyCode == 262 && (getSelectedIndex() < (count() - 1))) {
            setSelectedIndex(getSelectedIndex() + 1);
        } else if (keyCode == 263 && getSelectedIndex() > 0) {
            setSelectedIndex(getSelectedIndex() - 1);
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    public boolean method_25405(double mouseX, double mouseY) {
        return super.method_25405(mouseX, mouseY) || this.isMouseOverDropdown(mouseX, mouseY);
    }

    public boolean isMouseOverDropdown(double mouseX, double mouseY) {
        if (!dropdownOpen) {
            return false;
        }
        // Uses the position stored by the last render, so it only matches once the open grid has
        // been drawn.
        return mouseX >= dropdownX && mouseX <= dropdownX + dropdownW &&
                mouseY >= dropdownY && mouseY <= dropdownY + dropdownH;
    }

    public void closeDropdown() {
        if (this.dropdownOpen) {
            // Only a real open-to-closed change updates lastClickTime.
            this.lastClickTime = TimeHelper.now();
        }
        this.dropdownOpen = false;
        // Resets field_22759 to one slot height whether or not the grid was open.
        this.field_22759 = size;
    }
}
