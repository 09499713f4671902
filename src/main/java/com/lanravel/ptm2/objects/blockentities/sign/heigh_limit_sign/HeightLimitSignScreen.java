/*
 * Edits a height limit sign's text. The constructor reads the sign's position from everything
 * after the first "=" in the title. init prefills a text box of up to five characters with the
 * block's "Display" data. Enter, keypad Enter and the done button all call save and then close the
 * screen. save sends the trimmed text in a HeightLimitSignServerboundPacket and also passes it to
 * that packet's static handle against the client level.
 */
package com.lanravel.ptm2.objects.blockentities.sign.heigh_limit_sign;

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

public class HeightLimitSignScreen extends SimpleScreen<HeightLimitSignMenu> {

    private static final int C = 53;
    private static final int R = 100;
    /**
     * Identity with the origin constant marks "no sign known", and init and save then skip the
     * block lookup.
     */
    private class_2338 bPos = class_2338.field_10980;

    TextBox TBDisplay;

    public HeightLimitSignScreen(HeightLimitSignMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, 256, 256, false);
        // A title with no "=" gives indexOf -1, so the whole title is converted.
        if (text.getString().length() > 1) {
            String pos = text.getString().substring(text.getString().indexOf("=") + 1);
            bPos = Converter.toPos(pos);
        }
    }

    @Override
    public boolean method_25404(int key, int scanCode, int modifiers) {
        // These are the GLFW codes for Enter and keypad Enter. Either one saves and closes, like
        // the done button.
        if (key == 257 || key == 335) {
            save();
            PTMScreen.close(entity);
            return true;
        } else {
            // Keys go to the focused text box before the base screen can handle them.
            if (TBDisplay.method_25370()) return TBDisplay.method_25404(key, scanCode, modifiers);
            return super.method_25404(key, scanCode, modifiers);
        }
    }

    @Override
    protected void method_2388(class_332 guiGraphics, int mouseX, int mouseY) {
        // Drawn at C, R in the screen's own coordinates, 11 pixels above the text box.
        guiGraphics.method_25303(field_22793, Translation.get("ptm2.sign.display"), C, R, Colors.WHITE);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        String display = "";
        if (bPos != class_2338.field_10980) {
            int x = bPos.method_10263(), y = bPos.method_10264(), z = bPos.method_10260();
            display = PTMBlock.getTextData("Display", level, x, y, z);
        }

        TBDisplay = new TextBox(field_2776 + C, field_2800 + R + 11, 150, 20, display);
        // Five characters is the longest value the box accepts.
        TBDisplay.setMaxLength(5);
        method_25429(TBDisplay);
        method_48265(TBDisplay);
        TBDisplay.method_25365(true);

        // The 100-wide button is offset 25 into the 150-wide box so it is centred. It sits 27
        // pixels lower, below the box's 20 height.
        method_37063(new SimpleButton(field_2776 + C + 25, field_2800 + R + 11 + 27, 100, 20, Translation.get("gui.done"), e -> {
            save();
            PTMScreen.close(entity);
        }));
        // Focus is set again after the button is added, so typing goes to the text box.
        TBDisplay.method_25365(true);
    }

    @Override
    public void save() {
        if (bPos != class_2338.field_10980) {
            ModNetwork.sendToServer(new HeightLimitSignServerboundPacket(bPos, TBDisplay.getValue().trim()));
            HeightLimitSignServerboundPacket.handle(level, bPos, TBDisplay.getValue().trim());
        }
    }

}
