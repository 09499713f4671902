/*
 * Client editor for a name sign. The title passed in by NameSign carries the block position, and
 * init reads the current text, arrows, row count and flags from the block's persistent data and
 * block entity. save sends them back through NameSignServerboundPacket, both to the server and to
 * the local copy. A slider switches between one and two rows, and updateLayout hides the second
 * row and moves the checkboxes and Done button to match. Enter or Done saves and closes the
 * screen.
 */
package com.lanravel.ptm2.objects.blockentities.sign.name_sign;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.component.SliderBox;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.SimpleScreen;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;

import org.lwjgl.glfw.GLFW;

public class NameSignScreen extends SimpleScreen<NameSignMenu> {
    /**
     * Left margin of each widget column. A row runs from 17: arrow (32 wide), 4 gap, text at 53
     * (150 wide), 4 gap, right arrow at 207, ending at 239, which is why ROW_WIDTH is 222.
     */
    private static final int C = 17;
    /**
     * Height of the block name label; the slider starts 11 below it and the first row 35 below it.
     */
    private static final int R = 70;
    private static final int ARROW_WIDTH = 32;
    private static final int TEXT_WIDTH = 150;
    private static final int SP = 4;
    private static final int ROW_WIDTH = 222;

    /**
     * Holds the shared origin constant unless the title carried a position; init and save compare
     * against that exact object to decide whether a block is being edited.
     */
    private class_2338 bPos = class_2338.field_10980;
    TextBox TBDisplay, TBDisplay2;
    ComboBox CBLeftArrow1, CBLeftArrow2, CBRightArrow1, CBRightArrow2;
    SliderBox rowSlider;
    CheckBox TRiver, TCrossedOut;
    SimpleButton BDone;
    /**
     * Current row count, 1 or 2: it comes from the block in init and from the slider afterwards.
     */
    private int rows = 1;

    public NameSignScreen(NameSignMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, 256, 256, false);
        // Titles shorter than two characters carry no position. Otherwise everything after the
        // first '=' is handed to Converter.toPos, e.g. "#pos=12,64,-3" gives "12,64,-3".
        if (text.getString().length() > 1) {
            String pos = text.getString().substring(text.getString().indexOf("=") + 1);
            this.bPos = Converter.toPos(pos);
        }
    }

    @Override
    public boolean method_25404(int key, int scanCode, int modifiers) {
        // Enter saves and closes before any focused text box sees it, so Enter is never typed into
        // the text.
        if (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) {
            save();
            PTMScreen.close(this.entity);
            return true;
        }
        // Other keys go first to whichever text box is focused, which consumes them before the
        // parent's handling.
        if (TBDisplay.method_25370()) return TBDisplay.method_25404(key, scanCode, modifiers);
        if (TBDisplay2.method_25370()) return TBDisplay2.method_25404(key, scanCode, modifiers);
        return super.method_25404(key, scanCode, modifiers);
    }

    @Override
    protected void method_2388(class_332 ps, int mouseX, int mouseY) {
        class_2248 block = PTMBlock.getBlock(level, bPos);
        // Draws the block's translated name centred at half of field_2792, at height R.
        ps.method_25300(this.field_22793, Translation.get(block), this.field_2792 / 2, R, Colors.WHITE);
    }

    @Override
    public void method_25426() {
        super.method_25426();
        boolean end = false, river = false;
        String display = "", display2 = "";
        int leftArrow1 = 0, leftArrow2 = 0, rightArrow1 = 0, rightArrow2 = 0;
        // Without a position, the editor opens blank: one row, no arrows, both flags off.
        if (bPos != class_2338.field_10980) {
            int x = bPos.method_10263();
            int y = bPos.method_10264();
            int z = bPos.method_10260();

            display = PTMBlock.getTextData("Display1", level, x, y, z);
            // Falls back to the "Display" key, which the packet handler fills with the same
            // first-row text.
            if (display.isEmpty()) display = PTMBlock.getTextData("Display", level, x, y, z);
            display2 = PTMBlock.getTextData("Display2", level, x, y, z);
            // Stored numbers are clamped: rows to 1..2 and arrows to 0..5, the six indices of the
            // arrow lists below.
            rows = class_3532.method_15340(PTMBlock.getNumberData("Rows", level, x, y, z), 1, 2);
            leftArrow1 = class_3532.method_15340(PTMBlock.getNumberData("LeftArrow1", level, x, y, z), 0, 5);
            leftArrow2 = class_3532.method_15340(PTMBlock.getNumberData("LeftArrow2", level, x, y, z), 0, 5);
            rightArrow1 = class_3532.method_15340(PTMBlock.getNumberData("RightArrow1", level, x, y, z), 0, 5);
            rightArrow2 = class_3532.method_15340(PTMBlock.getNumberData("RightArrow2", level, x, y, z), 0, 5);
            end = PTMBlock.getLogicData("End", level, x, y, z);
            river = PTMBlock.getLogicData("River", level, x, y, z);

            // The block entity's fields then take precedence for rows, arrows and river. Its text
            // only fills rows that the persistent data left empty, and End is read only from
            // persistent data.
            if (level.method_8321(bPos) instanceof NameSignBlockEntity be) {
                display = display.isEmpty() ? be.display1 : display;
                display2 = display2.isEmpty() ? be.display2 : display2;
                rows = class_3532.method_15340(be.rows, 1, 2);
                leftArrow1 = class_3532.method_15340(be.leftArrow1, 0, 5);
                leftArrow2 = class_3532.method_15340(be.leftArrow2, 0, 5);
                rightArrow1 = class_3532.method_15340(be.rightArrow1, 0, 5);
                rightArrow2 = class_3532.method_15340(be.rightArrow2, 0, 5);
                river = be.river;
            }
        }

        // Index 0 is an empty entry meaning no arrow; the two lists differ only at indices 2 to 4,
        // which point left or right.
        List<String> leftArrows = Arrays.asList("", "↑", "↖", "←", "↙", "↓");
        List<String> rightArrows = Arrays.asList("", "↑", "↗", "→", "↘", "↓");

        int rowY = this.field_2800 + R + 35;
        // The slider spans 1..2; moving it rewrites rows and re-runs updateLayout, so the second
        // row appears or disappears at once.
        rowSlider = new SliderBox(this.field_2776 + C, this.field_2800 + R + 11, ROW_WIDTH, 20, 1, 2, rows, Translation.get("ptm2.editor.rows") + ": #", t -> {
            rows = rowSlider.getValue();
            updateLayout();
        });
        rowSlider.setValueSilently(rows);
        method_37063(rowSlider);

        // Each arrow combo saves as soon as its selection changes. The text boxes and checkboxes
        // are saved only on Enter or Done.
        CBLeftArrow1 = new ComboBox(this.field_2776 + C, rowY, ARROW_WIDTH, 20, leftArrows, 6, t -> save());
        CBLeftArrow1.setSelectedIndex(leftArrow1);
        method_37063(CBLeftArrow1);

        TBDisplay = new TextBox(this.field_2776 + C + ARROW_WIDTH + SP, rowY, TEXT_WIDTH, 20, display);
        // Both text rows are capped at 26 characters.
        TBDisplay.setMaxLength(26);
        method_25429(TBDisplay);
        method_48265(TBDisplay);
        TBDisplay.method_25365(true);

        CBRightArrow1 = new ComboBox(this.field_2776 + C + ARROW_WIDTH + SP + TEXT_WIDTH + SP, rowY, ARROW_WIDTH, 20, rightArrows, 6, t -> save());
        CBRightArrow1.setSelectedIndex(rightArrow1);
        method_37063(CBRightArrow1);

        CBLeftArrow2 = new ComboBox(this.field_2776 + C, rowY + 22, ARROW_WIDTH, 20, leftArrows, 6, t -> save());
        CBLeftArrow2.setSelectedIndex(leftArrow2);
        method_37063(CBLeftArrow2);

        TBDisplay2 = new TextBox(this.field_2776 + C + ARROW_WIDTH + SP, rowY + 22, TEXT_WIDTH, 20, display2);
        TBDisplay2.setMaxLength(26);
        method_25429(TBDisplay2);

        CBRightArrow2 = new ComboBox(this.field_2776 + C + ARROW_WIDTH + SP + TEXT_WIDTH + SP, rowY + 22, ARROW_WIDTH, 20, rightArrows, 6, t -> save());
        CBRightArrow2.setSelectedIndex(rightArrow2);
        method_37063(CBRightArrow2);

        // These checkbox and button heights assume two rows; updateLayout at the end of init moves
        // them to fit the actual row count.
        TRiver = new CheckBox(this.field_2776 + C, rowY + 50, ROW_WIDTH, Translation.get("ptm2.sign.river"), river);
        TRiver.setColor(Colors.WHITE);
        method_25429(TRiver);

        TCrossedOut = new CheckBox(this.field_2776 + C, rowY + 74, ROW_WIDTH, Translation.get("ptm2.sign.end"), end);
        TCrossedOut.setColor(Colors.WHITE);
        method_25429(TCrossedOut);

        BDone = new SimpleButton(this.field_2776 + C, rowY + 98, ROW_WIDTH, 20, Translation.get("gui.done"), (t) -> {
            save();
            PTMScreen.close(this.entity);
        });
        method_37063(this.BDone);
        updateLayout();

        // Focus is set again after updateLayout, leaving the first text row focused.
        TBDisplay.method_25365(true);
    }

    @Override
    public void save() {
        // Only a sign opened with a position is saved.
        if (bPos != class_2338.field_10980) {
            int leftArrow1 = class_3532.method_15340(CBLeftArrow1.getSelectedIndex(), 0, 5);
            int leftArrow2 = class_3532.method_15340(CBLeftArrow2.getSelectedIndex(), 0, 5);
            int rightArrow1 = class_3532.method_15340(CBRightArrow1.getSelectedIndex(), 0, 5);
            int rightArrow2 = class_3532.method_15340(CBRightArrow2.getSelectedIndex(), 0, 5);
            // Text is trimmed. The same values go to the server and, on the next line, into the
            // screen level's block entity through the static handler, so the client copy changes
            // without waiting for the server.
            ModNetwork.sendToServer(new NameSignServerboundPacket(bPos, TBDisplay.getValue().trim(), TBDisplay2.getValue().trim(), rows, leftArrow1, leftArrow2, rightArrow1, rightArrow2, TCrossedOut.getValue(), TRiver.getValue()));
            NameSignServerboundPacket.handle(level, bPos, TBDisplay.getValue().trim(), TBDisplay2.getValue().trim(), rows, leftArrow1, leftArrow2, rightArrow1, rightArrow2, TCrossedOut.getValue(), TRiver.getValue());
        }
    }

    private void updateLayout() {
        boolean secondRow = rows == 2;
        // With one row, the second-row widgets are hidden and unfocused, so typing cannot reach
        // the invisible text box.
        CBLeftArrow2.setVisible(secondRow);
        TBDisplay2.setVisible(secondRow);
        CBRightArrow2.setVisible(secondRow);
        if (!secondRow) {
            CBLeftArrow2.method_25365(false);
            TBDisplay2.method_25365(false);
            CBRightArrow2.method_25365(false);
        }
        // The checkboxes and button follow the last visible row: y = top + R + 35 + rows*22 + 6.
        // That is top+133 for one row and top+155 for two, with 24-pixel steps between them.
        int y = this.field_2800 + R + 35 + rows * 22 + 6;
        TRiver.method_46419(y);
        TCrossedOut.method_46419(y + 24);
        BDone.method_46419(y + 48);
    }
}
