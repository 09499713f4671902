/*
 * Edit screen for the sign's two text lines. The constructor takes the block position from the
 * title text. Setup fills two 26-character boxes from the block's "Display1" and "Display2" data,
 * and Enter or the done button calls save and closes. save trims both lines, sends them to the
 * server in an AdditionalTextSignServerboundPacket and runs the same handler on the screen's own
 * level. While bPos keeps its default value, nothing is loaded or saved.
 */
package com.lanravel.ptm2.objects.blockentities.sign.additional_text;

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
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import org.lwjgl.glfw.GLFW;

public class AdditionalTextSignScreen extends SimpleScreen<AdditionalTextSignMenu> {
    private static final int C = 53;
    private static final int R = 70;
    private class_2338 bPos = class_2338.field_10980;
    TextBox TBDisplay1, TBDisplay2;

    public AdditionalTextSignScreen(AdditionalTextSignMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, 256, 256, false);
        // A title of one character or less leaves bPos at its default. Otherwise everything after
        // the first "=" is parsed; with no "=", indexOf returns -1, so the whole title is parsed.
        if (text.getString().length() > 1) {
            String pos = text.getString().substring(text.getString().indexOf("=") + 1);
            bPos = Converter.toPos(pos);
        }
    }

    @Override
    public boolean method_25404(int key, int scanCode, int modifiers) {
        // Branch order matters. Enter with the first box unfocused saves and closes, so the next
        // branch only sees Enter or Down from the first box, which moves focus to the second; Up
        // from the second box moves focus back.
        if (!TBDisplay1.method_25370() && (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER)) {
            save();
            PTMScreen.close(entity);
            return true;
        } else if (TBDisplay1.method_25370() && (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER || key == GLFW.GLFW_KEY_DOWN)) {
            method_25395(TBDisplay2);
            return true;
        } else if (TBDisplay2.method_25370() && key == GLFW.GLFW_KEY_UP) {
            method_25395(TBDisplay1);
            return true;
        } else if (TBDisplay1.method_25370()) {
            return TBDisplay1.method_25404(key, scanCode, modifiers);
        } else if (TBDisplay2.method_25370()) {
            return TBDisplay2.method_25404(key, scanCode, modifiers);
        }
        return super.method_25404(key, scanCode, modifiers);
    }

    @Override
    protected void method_2388(class_332 graphics, int mx, int my) {
        class_2248 block = PTMBlock.getBlock(level, bPos);
        graphics.method_25303(field_22793, Translation.get(block), C, R, Colors.WHITE);
    }

    @Override
    public void method_25426() {
        super.method_25426();
        String display1 = "";
        String display2 = "";
        // bPos is compared by reference with the default value; while it still holds that value,
        // both boxes start empty.
        if (bPos != class_2338.field_10980) {
            int x = bPos.method_10263(), y = bPos.method_10264(), z = bPos.method_10260();
            display1 =
                    PTMBlock.getTextData("Display1", level, x, y, z);
            display2 = PTMBlock.getTextData("Display2", level, x, y, z);
        }

        TBDisplay1 = new TextBox(field_2776 + C, field_2800 + R + 11, 150, 20, display1);
        TBDisplay1.setMaxLength(26);
        this.method_25429(TBDisplay1);
        this.method_48265(TBDisplay1);
        TBDisplay1.method_25365(true);

        TBDisplay2 = new TextBox(field_2776 + C, field_2800 + R + 31, 150, 20, display2);
        TBDisplay2.setMaxLength(26);
        this.method_25429(TBDisplay2);

        this.method_37063(new SimpleButton(field_2776 + C, field_2800 + R + 54, 150, 20, Translation.get("gui.done"), e -> {
            save();
            PTMScreen.close(entity);
        }));
        TBDisplay1.method_25365(true);
    }

    @Override
    public void save() {
        if (bPos != class_2338.field_10980) {
            // Both values are trimmed, so surrounding spaces are dropped before the text is sent
            // and applied.
            ModNetwork.sendToServer(new AdditionalTextSignServerboundPacket(bPos, TBDisplay1.getValue().trim(), TBDisplay2.getValue().trim()));
            AdditionalTextSignServerboundPacket.handle(level, bPos, TBDisplay1.getValue().trim(), TBDisplay2.getValue().trim());
        }
    }
}
