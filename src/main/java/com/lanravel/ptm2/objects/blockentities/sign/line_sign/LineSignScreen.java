/*
 * Edits the text of one line sign through a single text box and a Done button. The screen finds
 * its block from the title text and loads the current Display value into the box during init. On
 * Done, or on key code 257 or 335, it sends the trimmed text to the server, applies the same text
 * to the local block entity, and closes.
 */
package com.lanravel.ptm2.objects.blockentities.sign.line_sign;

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

@SuppressWarnings("unchecked")
public class LineSignScreen extends SimpleScreen<LineSignMenu> {
    private static final int C = 53;
    private static final int R = 100;

    /**
     * This stays the shared default constant unless the title yields a position. Init and save
     * compare by reference, so only a parsed position enables loading and sending.
     */
    private class_2338 bPos = class_2338.field_10980;
    TextBox TBDisplay;

    public LineSignScreen(LineSignMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, 256, 256, false);
        // The position is taken from after the first equals sign. With no equals sign, indexOf
        // gives -1, so the whole title is parsed.
        if (text.getString().length() > 1) {
            String pos;
            pos = text.getString().substring(text.getString().indexOf("=") + 1);
            bPos = Converter.toPos(pos);
        }
    }

    @Override
    public boolean method_25404(int key, int b, int c) {
        if (key == 257 || key == 335) {
            save();
            PTMScreen.close(entity);
            return true;
        }
        // While the box has focus it receives every other key, and its result is returned without
        // reaching the superclass.
        if (TBDisplay.method_25370())
            return TBDisplay.method_25404(key, b, c);
        return super.method_25404(key, b, c);
    }

    @Override
    protected void method_2388(class_332 ps, int mouseX, int mouseY) {
        ps.method_25303(field_22793, Translation.get("ptm2.sign.display"), C, R, Colors.WHITE);
    }

    @Override
    public void method_25426() {
        super.method_25426();
        String display = "";
        if (bPos != class_2338.field_10980) {
            int x = bPos.method_10263();
            int y = bPos.method_10264();
            int z = bPos.method_10260();
            display = PTMBlock.getTextData("Display", level, x, y, z);
        }

        TBDisplay = new TextBox(field_2776 + C, field_2800 + R + 11, 150, 20, display);
        // Five characters matches the packet handler's limit, which drops longer text on the
        // server side.
        TBDisplay.setMaxLength(5);
        method_25429(TBDisplay);
        method_48265(TBDisplay);
        TBDisplay.method_25365(true);
        method_37063(new SimpleButton(field_2776 + C + 25, field_2800 + R + 38, 100, 20, Translation.get("gui.done"), e -> {
            save();
            PTMScreen.close(entity);
        }));
    }

    @Override
    public void save() {
        if (bPos != class_2338.field_10980) {
            ModNetwork.sendToServer(new LineSignServerboundPacket(bPos, TBDisplay.getValue().trim()));
            LineSignServerboundPacket.handle(level, bPos, TBDisplay.getValue().trim());
        }
    }
}
