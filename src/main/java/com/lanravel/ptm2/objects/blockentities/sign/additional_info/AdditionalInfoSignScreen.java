/*
 * Runs the client-side editor for a sign with one to four text rows. The constructor takes the
 * block position from the screen title, and method_25426 builds a row-count slider, four stacked
 * text boxes and a done button, filling the boxes from the block's stored text data. The `rows`
 * field drives several pieces at once: which boxes updateLayout shows, where the button sits, how
 * Enter, Up and Down move focus, and the row count that save sends. save sends the trimmed texts
 * to the server in a packet and also applies the same values to the client level at once.
 */
package com.lanravel.ptm2.objects.blockentities.sign.additional_info;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.component.SliderBox;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.SimpleScreen;
import com.lanravel.ptm2.engine.util.Translation;

import net.minecraft.class_1661;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import org.lwjgl.glfw.GLFW;

public class AdditionalInfoSignScreen extends SimpleScreen<AdditionalInfoSignMenu> {
    private static final int LEFT = 53;
    private static final int TOP = 70;

    /**
     * Stays at class_2338.field_10980 unless the title yields a position; method_25426 and save
     * compare against that value by reference and skip block access while it is unchanged.
     */
    private class_2338 bPos = class_2338.field_10980;
    private SliderBox rowSlider;
    private SimpleButton BDone;
    /**
     * Current number of visible rows, from 1 to 4; it starts at 4 and only the slider callback
     * changes it.
     */
    private int rows = 4;

    TextBox TBDisplay1;
    TextBox TBDisplay2;
    TextBox TBDisplay3;
    TextBox TBDisplay4;
    public AdditionalInfoSignScreen(AdditionalInfoSignMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, 256, 256, false);
        // The title is read as "...=<pos>", and only the text after the first "=" is parsed. If
        // there is no "=", indexOf returns -1 and the whole string is parsed. A title of length 0
        // or 1 leaves bPos at its default.
        if(text.getString().length() > 1 ) {
            String pos = text.getString().substring(text.getString().indexOf("=") + 1);
            bPos = Converter.toPos(pos);
        }
    }

    @Override
    public boolean method_25404(int key, int scancode, int modifiers) {
        TextBox focusedBox = getFocusedBox();
        if (focusedBox == null) {
            return super.method_25404(key, scancode, modifiers);
        }

        // True only when the focused box is the last visible row, for example rows = 2 with
        // TBDisplay2 focused.
        boolean lastBox = (rows == 1 && focusedBox.equals(TBDisplay1))
                        || (rows == 2 && focusedBox.equals(TBDisplay2))
                        || (rows == 3 && focusedBox.equals(TBDisplay3))
                        || (rows == 4 && focusedBox.equals(TBDisplay4));

        // Enter on the last visible row saves and closes the screen; on an earlier row it falls
        // through and moves focus down instead.
        if (lastBox && (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER)) {
            save();
            PTMScreen.close(entity);
            return true;
        }

        // Enter and Down are consumed even when there is no next visible box, so these keys never
        // reach the text box itself.
        if (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER || key == GLFW.GLFW_KEY_DOWN) {
            focusNextBox();
            return true;
        }

        if (key == GLFW.GLFW_KEY_UP) {
            focusPreviousBox();
            return true;
        }

        // Every other key goes to the focused box for normal text editing.
        return focusedBox.method_25404(key, scancode, modifiers);
    }

    @Override
    protected void method_2388(class_332 ps, int mouseX, int mouseY) {
        class_2248 block = PTMBlock.getBlock(level, bPos);
        ps.method_25303(field_22793, Translation.get(block), LEFT, TOP, Colors.WHITE);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        String display1 = "", display2 = "", display3 = "", display4 = "";
        // Stored text is loaded only when a position was parsed; otherwise all four boxes start
        // empty.
        if(bPos != class_2338.field_10980) {
            int x = bPos.method_10263();
            int y = bPos.method_10264();
            int z = bPos.method_10260();

            display1 = PTMBlock.getTextData("Display1", level, x, y, z);
            display2 = PTMBlock.getTextData("Display2", level, x, y, z);
            display3 = PTMBlock.getTextData("Display3", level, x, y, z);
            display4 = PTMBlock.getTextData("Display4", level, x, y, z);
        }

        // The slider ranges from 1 to 4, and its callback reruns updateLayout only when the value
        // actually changes.
        rowSlider = new SliderBox(field_2776 + 53, field_2800 + 70 + 11, 150, 20, 1, 4, rows, Translation.get("ptm2.editor.rows") + ": #", e -> {
            int newRows = rowSlider.getValue();
            if (newRows != rows) {
                rows = newRows;
                updateLayout();
            }
        });
        rowSlider.setValueSilently(rows);
        method_37063(rowSlider);

        TBDisplay1 = new TextBox(field_2776 + 53, field_2800 + 70 + 36, 150, 20, display1);
        // The limit of 26 matches MAX_LENGTH in the serverbound packet, so text typed here is not
        // cut down further when saved.
        TBDisplay1.setMaxLength(26);
        method_37063(TBDisplay1);
        method_48265(TBDisplay1);
        TBDisplay1.method_25365(true);

        // Each later box is placed at the previous box's method_46427() plus method_25364(), which
        // stacks the four boxes into one column under TBDisplay1.
        TBDisplay2 = new TextBox(field_2776 + 53, TBDisplay1.method_46427() + TBDisplay1.method_25364(), 150, 20, display2);
        TBDisplay2.setMaxLength(26);
        method_37063(TBDisplay2);

        TBDisplay3 = new TextBox(field_2776 + 53, TBDisplay2.method_46427() + TBDisplay2.method_25364(), 150, 20, display3);
        TBDisplay3.setMaxLength(26);
        method_37063(TBDisplay3);

        TBDisplay4 = new TextBox(field_2776 + 53, TBDisplay3.method_46427() + TBDisplay3.method_25364(), 150, 20, display4);
        TBDisplay4.setMaxLength(26);
        method_37063(TBDisplay4);

        // This y is only the starting position; updateLayout moves the button to match the row
        // count.
        BDone = new SimpleButton(field_2776 + 53, TBDisplay4.method_46427() + TBDisplay4.method_25364() + 4, 150, 20, Translation.get("gui.done"), e -> {
            save();
            PTMScreen.close(entity);
        });
        method_37063(BDone);

        // Must run after BDone is created, because it repositions the button; it also hides the
        // rows beyond the current count.
        updateLayout();

        TBDisplay1.method_25365(true);
    }

    @Override
    public void save() {
        if(bPos != class_2338.field_10980){
            // All four texts are sent even when some rows are hidden, so lowering the row count
            // keeps the hidden text. The static handle call applies the same clamped values to the
            // client level as well.
            ModNetwork.sendToServer(new AdditionalInfoSignServerboundPacket(bPos, rows, TBDisplay1.getValue().trim(), TBDisplay2.getValue().trim(), TBDisplay3.getValue().trim(), TBDisplay4.getValue().trim()));
            AdditionalInfoSignServerboundPacket.handle(level, bPos, rows, TBDisplay1.getValue().trim(), TBDisplay2.getValue().trim(), TBDisplay3.getValue().trim(), TBDisplay4.getValue().trim());
        }
    }

    /**
     * Returns the first box that is both visible and reports method_25370, so hidden boxes are
     * ignored. It returns null when none qualifies, or when keys arrive before method_25426 has
     * created the boxes.
     */
    private TextBox getFocusedBox() {
        if (TBDisplay1 != null && TBDisplay1.isVisible() && TBDisplay1.method_25370()) {
            return TBDisplay1;
        }
        if (TBDisplay2 != null && TBDisplay2.isVisible() && TBDisplay2.method_25370()) {
            return TBDisplay2;
        }
        if (TBDisplay3 != null && TBDisplay3.isVisible() && TBDisplay3.method_25370()) {
            return TBDisplay3;
        }
        if (TBDisplay4 != null && TBDisplay4.isVisible() && TBDisplay4.method_25370()) {
            return TBDisplay4;
        }
        return null;
    }

    /**
     * Moves focus down one box only when that row lies within `rows`. From the last visible row,
     * including TBDisplay4, nothing happens and focus does not wrap around.
     */
    private void focusNextBox() {
        if (TBDisplay1.method_25370()) {
            if (rows >= 2) {
                method_25395(TBDisplay2);
            }
        } else if (TBDisplay2.method_25370()) {
            if (rows >= 3) {
                method_25395(TBDisplay3);
            }
        } else if (TBDisplay3.method_25370()) {
            if (rows >= 4) {
                method_25395(TBDisplay4);
            }
        }
    }

    /**
     * No row check is needed here, because the box above any visible box is always visible.
     */
    private void focusPreviousBox() {
        if (TBDisplay2.method_25370()) {
            method_25395(TBDisplay1);
        } else if (TBDisplay3.method_25370()) {
            method_25395(TBDisplay2);
        } else if (TBDisplay4.method_25370()) {
            method_25395(TBDisplay3);
        }
    }

    private void updateLayout() {
        TBDisplay1.setVisible(true);

        TBDisplay2.setVisible(rows >= 2);
        TBDisplay3.setVisible(rows >= 3);
        TBDisplay4.setVisible(rows >= 4);

        // Clears method_25365 on boxes that were just hidden, so a box hidden by lowering the
        // slider does not stay marked.
        if (!TBDisplay2.isVisible()) TBDisplay2.method_25365(false);
        if (!TBDisplay3.isVisible()) TBDisplay3.method_25365(false);
        if (!TBDisplay4.isVisible()) TBDisplay4.method_25365(false);

        // The button moves 20 per visible row: rows = 1 puts it at field_2800 + 130 and rows = 4
        // at field_2800 + 190.
        BDone.method_46419(field_2800 + 70 + 40 + rows * 20);
    }
}
