/*
 * Edits the three rows of a stop marker sign. The constructor parses the sign's position from the
 * title, and method_25426 reads "Display1" to "Display3" from the block, fills one text box per
 * row and adds a done button. save trims each row, sends the rows to the server and applies them
 * through handle on the client's level. Enter or the done button saves and closes.
 */
package com.lanravel.ptm2.objects.blockentities.sign.stop_marker;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.SimpleScreen;
import com.lanravel.ptm2.engine.util.Translation;

import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;

/**
 * Edits the three rows of a stop marker sign. A new sign starts with the usual text, "car stop" in
 * the player's language.
 */
public class StopMarkerSignScreen extends SimpleScreen<StopMarkerSignMenu> {
    private final static int C = 53;
    private final static int R = 76;
    private final static int MAX_LENGTH = 16;

    /**
     * Stays at class_2338.field_10980 when the title held no position. In that case no title is
     * drawn, no data is read and save does nothing.
     */
    private class_2338 bPos = class_2338.field_10980;
    private final TextBox[] rows = new TextBox[3];

    public StopMarkerSignScreen(StopMarkerSignMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, 256, 256, false);

        // The title is "#pos=x,y,z"; everything after the first "=" is the position.
        if (text.getString().length() > 1) {
            String pos = text.getString().substring(text.getString().indexOf("=") + 1);
            bPos = Converter.toPos(pos);
        }
    }

    @Override
    public boolean method_25404(int key, int b, int c) {
        // Enter saves and closes.
        if (key == 257 || key == 335) {
            save();
            PTMScreen.close(entity);
            return true;
        }
        // Other keys go to the first focused row before the superclass gets them. rows is filled
        // in method_25426, so that has to have run first.
        for (TextBox row : rows) {
            if (row.method_25370()) return row.method_25404(key, b, c);
        }
        return super.method_25404(key, b, c);
    }

    @Override
    protected void method_2388(class_332 guiGraphics, int mouseX, int mouseY) {
        String title = bPos != class_2338.field_10980 ? Translation.get(PTMBlock.getBlock(level, bPos)) : "";
        guiGraphics.method_25303(field_22793, title, C, R, Colors.WHITE);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        // Rows start empty, so a screen without a position still gets three empty boxes.
        String[] values = new String[rows.length];
        for (int i = 0; i < rows.length; i++) values[i] = "";
        // Data from BlockEntity
        if (bPos != class_2338.field_10980) {
            int x = bPos.method_10263();
            int y = bPos.method_10264();
            int z = bPos.method_10260();
            values[0] = PTMBlock.getTextData("Display1", level, x, y, z);
            values[1] = PTMBlock.getTextData("Display2", level, x, y, z);
            values[2] = PTMBlock.getTextData("Display3", level, x, y, z);
        }
        // Only a sign with all three rows empty gets the default text, and only in the first row.
        // A sign with text in any row keeps it unchanged.
        if (values[0].isEmpty() && values[1].isEmpty() && values[2].isEmpty()) values[0] = Translation.get("ptm2.stop_marker_sign.default");

        for (int i = 0; i < rows.length; i++) {
            // Rows sit 24 apart starting at R + 11, so they land at 87, 111 and 135 below the top.
            // The done button goes at R + 14 + 3 × 24 = 162, just under the last row.
            rows[i] = new TextBox(field_2776 + C, field_2800 + R + 11 + i * 24, 150, 20, values[i]);
            rows[i].setMaxLength(MAX_LENGTH);
            this.method_25429(rows[i]);
        }
        // The first row takes the focus, so typing starts there.
        this.method_48265(rows[0]);
        rows[0].method_25365(true);
        this.method_37063(new SimpleButton(field_2776 + C + 25, field_2800 + R + 14 + rows.length * 24, 100, 20, Translation.get("gui.done"), button -> {
            save();
            PTMScreen.close(entity);
        }));
    }

    @Override
    public void save() {
        if (bPos != class_2338.field_10980) {
            // Trimming drops spaces at either end, so a row of only spaces is stored as empty.
            ModNetwork.sendToServer(new StopMarkerSignServerboundPacket(bPos, rows[0].getValue().trim(), rows[1].getValue().trim(), rows[2].getValue().trim()));
            StopMarkerSignServerboundPacket.handle(level, bPos, rows[0].getValue().trim(), rows[1].getValue().trim(), rows[2].getValue().trim());
        }
    }
}
