/*
 * Provides the editing screen for a destination sign, whose block position arrives in the title
 * text after an '='. From that position init reads the stored row and column counts and the 24
 * display strings. All 24 text boxes are built up front in an 8x3 grid, and updateLayout shows,
 * hides and moves them and the buttons whenever a slider changes a count. Arrow buttons insert
 * symbols into the focused box, or the last focused one. Enter or Done trims every box and sends
 * the text with the counts to the server, and also applies it locally.
 */
package com.lanravel.ptm2.objects.blockentities.sign.destination;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.ScreenComponent;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.component.SliderBox;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.SimpleScreen;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3532;

import org.lwjgl.glfw.GLFW;

public class DestinationSignScreen extends SimpleScreen<DestinationSignMenu> {
    /**
     * Arrow-button labels use the mod's own font through this style.
     */
    private static final class_2583 ARROW_STYLE = class_2583.field_24360.method_27704(ScreenComponent.PTM_FONT);
    private static final int MAX_COLUMNS = 3;
    private static final int MAX_ROWS = 8;
    /**
     * Stays the default constant when no position was parsed, so init loads nothing and save sends
     * nothing; comparisons are by identity.
     */
    private class_2338 bPos = class_2338.field_10980;
    private final List<TextBox> textBoxes = new ArrayList<>();
    private final List<SimpleButton> arrowButtons = new ArrayList<>();
    private SliderBox columnSlider;
    private SliderBox rowSlider;
    private SimpleButton BDone;
    /**
     * Arrow buttons fall back to this box, since clicking a button can take focus from the text
     * box.
     */
    private TextBox lastActive;

    private int columnCount = 2;
    private int rowCount = 4;


    public DestinationSignScreen(DestinationSignMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, false);

        // Titles of one character or less carry no position; with no '=', indexOf gives -1 and the
        // whole string is parsed.
        if (text.getString().length() > 1) {
            String pos = text.getString().substring(text.getString().indexOf("=") + 1);
            bPos = Converter.toPos(pos);
        }
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            save();
            PTMScreen.close(entity);
            return true;
        }
        // The first visible focused box gets the key and its result is returned even when false,
        // so keys never reach the parent handler while a box has focus.
        for (TextBox box : textBoxes) {
            if (!box.isVisible() || !box.method_25370()) continue;
            return box.method_25404(keyCode, scanCode, modifiers);
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        // init can run more than once, so the list is emptied before the boxes are rebuilt.
        textBoxes.clear();

        String[] data = new String[24];
        Arrays.fill(data, "");

        if (bPos != class_2338.field_10980) {
            int x = bPos.method_10263();
            int y = bPos.method_10264();
            int z = bPos.method_10260();

            // A count of 0 keeps the current value (initially 2 columns, 4 rows); either way it is
            // clamped to the renderer's ranges.
            int cols = PTMBlock.getNumberData("Columns", level, x, y, z);
            columnCount = class_3532.method_15340(cols == 0 ? columnCount : cols, 1, MAX_COLUMNS);
            int rows = PTMBlock.getNumberData("Rows", level, x, y, z);
            rowCount = class_3532.method_15340(rows == 0 ? rowCount : rows, 3, MAX_ROWS);
			for (int i = 0; i < data.length; i++) {
				data[i] = PTMBlock.getTextData("Display" + (i + 1), level, x, y, z);
			}
        }

        int top = 10;
        int spacing = 4;
        int columnWidth = 120;
        int centerX = field_22789 / 2 - columnWidth / 2;
        // Centres the visible columns: width 400 with 2 columns gives (400 - 240 - 4)/2 = 78.
        int contentLeft = (field_22789 - columnWidth * columnCount - (columnCount - 1) * spacing) / 2;

        ScaledLabel headingLabel = new ScaledLabel(centerX, top, columnWidth, 11, Translation.get(ModBlocks.DESTINATION_SIGN.get()), Colors.WHITE, false, false, true);
        method_37063(headingLabel);

        columnSlider = new SliderBox(centerX - columnWidth / 2 - spacing / 2, headingLabel.method_46427() + 14,
                columnWidth, 20, 1, MAX_COLUMNS, columnCount, Translation.get("ptm2.editor.columns") + ": #", e -> {
            int newCount = columnSlider.getValue();
            if (newCount != columnCount) {
                columnCount = newCount;
                updateLayout();
            }
        });
        columnSlider.setValueSilently(columnCount);
        method_37063(columnSlider);

        rowSlider = new SliderBox(centerX + columnWidth / 2 + spacing / 2, headingLabel.method_46427() + 14,
                columnWidth, 20, 3, MAX_ROWS, rowCount, Translation.get("ptm2.editor.rows") + ": #", e -> {
            int newCount = rowSlider.getValue();
            if (newCount != rowCount) {
                rowCount = newCount;
                updateLayout();
            }
        });
        rowSlider.setValueSilently(rowCount);
        method_37063(rowSlider);

        // Every slot gets a box in the stored row*3+col order, so slider changes only hide boxes
        // and never lose their text.
        for (int row = 0; row < MAX_ROWS; row++) {
            for (int col = 0; col < MAX_COLUMNS; col++) {
                int index = row * MAX_COLUMNS + col;
                TextBox box = new DestinationTextBox(contentLeft + col * (columnWidth + spacing), columnSlider.method_46427() + 24 + row * 22,
                        columnWidth, 20, data[index]);
                box.setMaxLength(24);
                method_37063(box);
                textBoxes.add(box);
                // Ends as the last box's bottom edge, placing the buttons only until updateLayout
                // moves them.
                top = box.method_46427() + box.method_25364();
                if (col == 0 && row == 0) {
                    method_48265(box);
                    box.method_25365(true);
                    lastActive = box;
                }
            }
        }

        String[] arrows = new String[] {"↖", "↑", "↗", "←", "→", "↙", "↓", "↘"};
        int arrowSpacing = 4;
        int arrowButtonSize = 20;
        // Eight 20-pixel buttons with 4-pixel gaps make a centred 188-pixel row.
        int arrowRowWidth = arrows.length * arrowButtonSize + (arrows.length - 1) * arrowSpacing;
        int arrowRowStartX = (field_22789 - arrowRowWidth) / 2;
        arrowButtons.clear();
        for (int i = 0; i < arrows.length; i++) {
            String arrow = arrows[i];
            class_2561 arrowComponent = class_2561.method_43470(arrow).method_27696(ARROW_STYLE);
            int arrowX = arrowRowStartX + i * (arrowButtonSize + arrowSpacing);
            SimpleButton arrowBtn = new SimpleButton(arrowX, top + 10, arrowButtonSize, arrowButtonSize, arrowComponent, e -> handleArrowInput(arrow));
            method_37063(arrowBtn);
            arrowButtons.add(arrowBtn);
        }

        BDone = new SimpleButton(centerX, top + 34, columnWidth, 20, Translation.get("gui.done"), e -> {
            save();
            PTMScreen.close(entity);
        });
        method_37063(BDone);

        // Applies the loaded counts, since every box was first placed at its full-grid position.
        updateLayout();
    }

    @Override
    public void save() {
        if (bPos != class_2338.field_10980) {
            // All 24 boxes are sent, hidden ones included, so text outside the current grid is
            // kept.
            String[] data = new String[textBoxes.size()];
            for (int i = 0; i < textBoxes.size(); i++) {
                data[i] = textBoxes.get(i).getValue().trim();
            }
            ModNetwork.sendToServer(new DestinationSignServerboundPacket(bPos, rowCount, columnCount, data));
            // Running the handler on the client level updates the sign without waiting for the
            // server.
            DestinationSignServerboundPacket.handle(level, bPos, rowCount, columnCount, data);
        }
    }

    private void handleArrowInput(String value) {
        if (value == null || value.isEmpty()) return;
        TextBox target = getFocusedBox();
        if (target == null || !target.isVisible()) target = lastActive;
        if (target == null) return;

        lastActive = target;
        int cursorPos = target.getCursorPos();
        String current = target.getValue();
        // Inserts at the cursor: 'AB' with cursor 1 and '→' gives 'A→B' with cursor 2, clamped to
        // the stored length.
        String updated = current.substring(0, cursorPos) + value + current.substring(cursorPos);
        target.setValue(updated);
        int newCursorPos = cursorPos + value.length();
        if (newCursorPos > target.getValue().length()) newCursorPos = target.getValue().length();
        target.moveCursorTo(newCursorPos);
        target.method_25365(true);
    }

    private class DestinationTextBox extends TextBox {
        public DestinationTextBox(int left, int top, int width, int height, String value) {
            super(left, top, width, height, value);
        }

        @Override
        public void method_25365(boolean focus) {
            // Only an unfocused-to-focused change on a visible box updates lastActive, so boxes
            // hidden in updateLayout never become the target.
            boolean wasFocused = this.method_25370();
            super.method_25365(focus);
            if (focus && !wasFocused && this.isVisible()) DestinationSignScreen.this.lastActive = this;
        }

        @Override
        public boolean method_25402(double xPos, double yPos, int type) {
            boolean handled = super.method_25402(xPos, yPos, type);
            // A handled click that leaves the box focused also records it, covering boxes that
            // were already focused.
            if (handled && this.method_25370() && this.isVisible()) DestinationSignScreen.this.lastActive = this;
            return handled;
        }
    }

    private TextBox getFocusedBox() {
        for (TextBox box : textBoxes) {
            if (box.isVisible() && box.method_25370()) return box;
        }
        return null;
    }

    private void updateLayout() {
        int spacing = 4;
        int columnWidth = 120;
        int contentLeft = (field_22789 - columnWidth * columnCount - (columnCount - 1) * spacing) / 2;

        for (int row = 0; row < MAX_ROWS; row++) {
            for (int col = 0; col < MAX_COLUMNS; col++) {
                int index = row * MAX_COLUMNS + col;
                TextBox box = textBoxes.get(index);

                // Boxes outside the grid move to the screen's right edge, are hidden and lose
                // focus.
                if (row < rowCount && col < columnCount) {
                    int xPos = contentLeft + col * (columnWidth + spacing);
                    box.method_46421(xPos);
                    box.setVisible(true);
                } else {
                    box.method_46421(field_22789);
                    box.setVisible(false);
                    box.method_25365(false);
                }
            }
        }

        // For example, 4 rows put the arrows at 42 + 96 = 138 and Done at 162.
        int bottomRow = 42 + rowCount * 24;
        for (SimpleButton btn : arrowButtons) {
            btn.method_46419(bottomRow);
        }

        BDone.method_46419(bottomRow + 24);
    }


}
