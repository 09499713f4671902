/*
 * Edit screen for a house-number sign: a four-character text box filled with the sign's current
 * text, plus a done button. The sign's position comes from the screen title, whose text after the
 * first "=" is parsed into a block position. While bPos keeps its default, the box starts empty
 * and saving does nothing. Enter, keypad Enter and the done button each save and then close the
 * screen.
 */
package com.lanravel.ptm2.objects.blockentities.sign.house_number;

import com.lanravel.ptm2.core.init.ModBlocks;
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

public class HouseNumberScreen extends SimpleScreen<HouseNumberMenu> {
    /**
     * C is the left and R the top offset shared by the title, text box and button.
     */
    private final static int C = 53;
    private final static int R = 100;

    private class_2338 bPos = class_2338.field_10980;
    TextBox TBDisplay;

    public HouseNumberScreen(HouseNumberMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, 256, 256, false);

        // Titles of length 0 or 1 leave bPos at its default. For example "#pos=10,64,-3" passes
        // "10,64,-3" to Converter.toPos, and a title with no "=" is passed whole.
        if (text.getString().length() > 1) {
            String pos = text.getString().substring(text.getString().indexOf("=") + 1);
            bPos = Converter.toPos(pos);
        }

    }


    @Override
    public boolean method_25404(int key, int b, int c) {
        // 257 and 335 are the GLFW codes for Enter and keypad Enter.
        if (key == 257 || key == 335) {
            save();
            PTMScreen.close(entity);
            return true;
        }

        // While the box has focus it takes every other key in place of the screen's default
        // handling.
        if (TBDisplay.method_25370()) return TBDisplay.method_25404(key, b, c);
        return super.method_25404(key, b, c);
    }


    @Override
    protected void method_2388(class_332 guiGraphics, int mouseX, int mouseY) {
        guiGraphics.method_25303(field_22793, Translation.get(ModBlocks.HOUSE_NUMBER_SIGN.get()), C, R, Colors.WHITE);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        var display = "";

        // Data from BlockEntity
        if (bPos != class_2338.field_10980) {
            int x = bPos.method_10263();
            int y = bPos.method_10264();
            int z = bPos.method_10260();

            // Fills the box with the Display text already stored at the sign's position.
            display = PTMBlock.getTextData("Display", level, x, y, z);
        }

        // Display
        this.TBDisplay = new TextBox(field_2776 + C, field_2800 + R + 11, 150, 20, display);
        // Same four-character limit the server packet enforces.
        TBDisplay.setMaxLength(4);
        this.method_25429(this.TBDisplay);
        // Registered as a child and given initial focus so typing goes straight into it.
        this.method_48265(this.TBDisplay);
        TBDisplay.method_25365(true);
        this.method_37063(new SimpleButton(field_2776 + C + 25, field_2800 + R + 38, 100, 20, Translation.get("gui.done"), button -> {
            save();
            PTMScreen.close(entity);
        }));
        TBDisplay.method_25365(true);
    }


    @Override
    public void save() {
        if (bPos != class_2338.field_10980) {
            // Trimmed text, e.g. " 12 " becomes "12", is sent to the server and also applied to
            // the client's own level. That way the sign shows it before the server's update
            // arrives.
            ModNetwork.sendToServer(new HouseNumberServerboundPacket(bPos, TBDisplay.getValue().trim()));
            HouseNumberServerboundPacket.handle(level, bPos, TBDisplay.getValue().trim());
        }
    }

}
