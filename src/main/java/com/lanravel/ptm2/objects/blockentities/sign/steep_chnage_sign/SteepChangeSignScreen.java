/*
 * Edits the gradient of a steep ascent or descent sign. The sign's position is parsed from the
 * title, and method_25426 loads the stored "Display" value into a numeric box beside a done button
 * and six preset buttons. save sends the number to the server and also applies it through handle
 * on the client's level. Enter, the done button and each preset button all save and close, so a
 * preset click commits at once.
 */
package com.lanravel.ptm2.objects.blockentities.sign.steep_chnage_sign;

import static org.lwjgl.glfw.GLFW.GLFW_KEY_ENTER;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_KP_ENTER;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.SimpleButton;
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
 * Sets the gradient, in percent, on a steep ascent or descent sign, typed or picked from the usual
 * values.
 */
public class SteepChangeSignScreen extends SimpleScreen<SteepChangeSignMenu> {
    private static final int C = 53, R = 50; // Left and top offsets of the layout
    private class_2338 bPos = class_2338.field_10980;
    IntNumericBox NDisplay;

    public SteepChangeSignScreen(SteepChangeSignMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, 256, 256, false);
        if (text.getString().length() > 1) {
            // With no "=" in the title, indexOf gives -1 and the whole title is parsed. Titles of
            // one character or none leave bPos at field_10980, so nothing is read or saved.
            String pos = text.getString().substring(text.getString().indexOf("=") + 1);
            bPos = Converter.toPos(pos);
        }
    }

    @Override
    public boolean method_25404(int key, int b, int c) {
        // Returning here keeps Enter away from the superclass handler.
        if (key == GLFW_KEY_ENTER || key == GLFW_KEY_KP_ENTER) {
            save();
            PTMScreen.close(entity);
            return true;
        }
        return super.method_25404(key, b, c);
    }

    @Override
    protected void method_2388(class_332 ps, int mouseX, int mouseY) {
        String title = bPos != class_2338.field_10980 ? Translation.get(PTMBlock.getBlock(level, bPos)) : "";
        ps.method_25303(this.field_22793, title, C, R, Colors.WHITE);
        ps.method_25303(this.field_22793, Translation.get("createWorld.customize.presets"), C, R + 66, Colors.WHITE);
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
        // Gradients of 1 to 40 percent; a new sign shows 10.
        NDisplay = new IntNumericBox(field_2776 + C, field_2800 + R + 11, 150, 20, display.isEmpty() ? 10 : Converter.toInt(display), 10, 1, 40);
        // Two characters cover every value up to 40.
        NDisplay.setMaxLength(2);
        method_25429(NDisplay);
        method_48265(NDisplay);
        NDisplay.method_25365(true);
        NDisplay.moveCursorToEnd();
        method_37063(new SimpleButton(field_2776 + C + 25, field_2800 + R + 38, 100, 20, Translation.get("gui.done"), e -> {
            save();
            PTMScreen.close(entity);
        }));
        // Buttons are 20 wide and step 25, leaving a gap of 5. That puts them at x offsets 53, 78,
        // 103, 128, 153 and 178, on a row at R + 77 just below the presets label at R + 66.
        int c1 = C;
        final int sp = 25;
        for (int value : new int[]{5, 7, 8, 10, 12, 15}) {
            method_37063(new SimpleButton(field_2776 + c1, field_2800 + R + 24 * 3 + 5, 20, 20, String.valueOf(value), e -> preset(value)));
            c1 += sp;
        }
    }

    private void preset(int value) {
        // Set first because save reads the value back from NDisplay.
        NDisplay.setValue(value);
        save();
        PTMScreen.close(entity);
    }

    @Override
    public void save() {
        if (bPos != class_2338.field_10980) {
            // Converter.toStr turns the box's integer into the text that both the packet and
            // handle take.
            ModNetwork.sendToServer(new SteepChangeSignServerboundPacket(bPos, Converter.toStr(NDisplay.getValueI())));
            SteepChangeSignServerboundPacket.handle(level, bPos, Converter.toStr(NDisplay.getValueI()));
        }
    }
}
