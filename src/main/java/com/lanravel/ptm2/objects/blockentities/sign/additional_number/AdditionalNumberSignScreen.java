/*
 * Runs the client-side editor for a number sign: one text box, an arrows checkbox, and a done
 * button. The constructor parses the block position from the title. method_25426 checks whether
 * the block is a SmallNumberSign; for that variant it leaves out the checkbox and moves the button
 * up into the checkbox's place. save sends the values to the server and applies them to the client
 * level directly.
 */
package com.lanravel.ptm2.objects.blockentities.sign.additional_number;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.CheckBox;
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

public class AdditionalNumberSignScreen extends SimpleScreen<AdditionalNumberSignMenu> {
    private static final int LEFT = 53;
    private static final int TOP = 100;

    private class_2338 bPos = class_2338.field_10980;

    CheckBox TArrows;
    TextBox TBDisplay;

    public AdditionalNumberSignScreen(AdditionalNumberSignMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, 256, 256, false);
        // Parses the position from the text after the first "=". Titles of length 0 or 1 keep the
        // default position, which blocks loading and saving.
        if(text.getString().length() > 1 ) {
            String pos = text.getString().substring(text.getString().indexOf("=") + 1);
            bPos = Converter.toPos(pos);
        }
    }

    @Override
    public boolean method_25404(int key, int scancode, int modifiers) {
        // Enter saves and closes from anywhere on the screen; other keys go to the text box first
        // when it reports method_25370.
        if(key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) {
            save();
            PTMScreen.close(entity);
            return true;
        } else {
            if(TBDisplay.method_25370()) return TBDisplay.method_25404(key, scancode, modifiers);
        }
        return super.method_25404(key, scancode, modifiers);
    }

    @Override
    protected void method_2388(class_332 ps, int mouseX, int mouseY) {
        class_2248 block = PTMBlock.getBlock(level, bPos);

        ps.method_25303(field_22793, Translation.get(block), LEFT, TOP, Colors.WHITE);

    }

    @Override
    public void method_25426() {
        super.method_25426();

        boolean arrows = false;
        String display = "";

        class_2248 block = PTMBlock.getBlock(level, bPos);
        // The block at bPos is looked up even before the position check, and its class alone
        // decides the small variant.
        boolean smallNumberSign = block instanceof SmallNumberSign;

        if(bPos != class_2338.field_10980) {
            int x = bPos.method_10263();
            int y = bPos.method_10264();
            int z = bPos.method_10260();

            // The arrow flag is read only for regular signs; a small sign keeps arrows false.
            if (!smallNumberSign) {
                arrows = PTMBlock.getLogicData("Arrows", level, x, y, z);
            }
            display = PTMBlock.getTextData("Display", level, x, y, z);
        }

        if(!smallNumberSign) {
            // The checkbox callback is empty, because its value is read only when saving.
            TArrows = new CheckBox(field_2776 + 53, field_2800 + 100 + 36, 150, Translation.get("ptm2.additional_number_sign.arrows"), arrows, e -> { });
            TArrows.setColor(Colors.WHITE);
            method_25429(TArrows);
        }

        TBDisplay = new TextBox(field_2776 + 53, field_2800 + 100 + 11, 150, 20, display);
        // The limit of 10 matches the packet's MAX_LENGTH.
        TBDisplay.setMaxLength(10);
        method_25429(TBDisplay);
        method_48265(TBDisplay);
        TBDisplay.method_25365(true);

        // The button goes at y offset 36 on small signs, the slot the checkbox uses, and at 60
        // otherwise.
        method_37063(new SimpleButton(field_2776 + 78, field_2800 + 100 + (smallNumberSign ? 36 : 60), 100, 20, Translation.get("gui.done"), e -> {
            save();
            PTMScreen.close(entity);
        }));
    }

    @Override
    public void save() {
        if(bPos != class_2338.field_10980) {
            // When there is no checkbox (small sign), false is sent.
            boolean arrows = TArrows != null && TArrows.getValue();
            ModNetwork.sendToServer(new AdditionalNumberSignServerboundPacket(bPos, arrows, TBDisplay.getValue().trim()));
            AdditionalNumberSignServerboundPacket.handle(level, bPos, arrows, TBDisplay.getValue().trim());
        }
    }
}
