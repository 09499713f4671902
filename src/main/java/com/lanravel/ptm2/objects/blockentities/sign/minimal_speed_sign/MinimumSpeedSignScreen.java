/*
 * Edits the value shown on a minimum speed sign through an integer box, a Done button and twelve
 * preset buttons. The title text gives the block position, and init loads the stored Display value
 * into the box. Saving sends the number as text to the server and applies it locally before the
 * screen closes.
 */
package com.lanravel.ptm2.objects.blockentities.sign.minimal_speed_sign;

import com.lanravel.ptm2.core.init.ModBlocks;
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

@SuppressWarnings("unchecked")
public class MinimumSpeedSignScreen extends SimpleScreen<MinimumSpeedSignMenu> {
    private static final int C = 53;
    private static final int R = 50;

    /**
     * This stays at the shared default unless the title yields a position. The reference
     * comparison in init and save then skips loading and sending.
     */
    private class_2338 bPos = class_2338.field_10980;
    IntNumericBox NDisplay;

    public MinimumSpeedSignScreen(MinimumSpeedSignMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, 256, 256, false);
        if (text.getString().length() > 1) {
            String pos;
            pos = text.getString().substring(text.getString().indexOf("=") + 1);
            bPos = Converter.toPos(pos);
        }
    }

    @Override
    public boolean method_25404(int key, int b, int c) {
        // Key codes 257 and 335 save and close. Every other key goes to the superclass, not
        // straight to a focused box as in the line sign screen.
        if (key == 257 || key == 335) {
            save();
            PTMScreen.close(entity);
            return true;
        }
        return super.method_25404(key, b, c);
    }

    @Override
    protected void method_2388(class_332 ps, int mouseX, int mouseY) {
        ps.method_25303(field_22793, Translation.get(ModBlocks.SPEED_SIGN.get()), C, R, Colors.WHITE);
        // The presets caption is drawn at R + 66 = 116, just above the first preset row at 127.
        ps.method_25303(field_22793, Translation.get("createWorld.customize.presets"), C, R + 66, Colors.WHITE);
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

        // The stored text is converted to an int before it fills the box, so the box starts from
        // the sign's current value.
        NDisplay = new IntNumericBox(field_2776 + C, field_2800 + R + 11, 150, 20, Converter.toInt(display), 5, 3, 160);
        method_25429(NDisplay);
        method_48265(NDisplay);
        NDisplay.method_25365(true);
        NDisplay.moveCursorToEnd();

        method_37063(new SimpleButton(field_2776 + C + 25, field_2800 + R + 38, 100, 20, Translation.get("gui.done"), e -> {
            save();
            PTMScreen.close(entity);
        }));
        // The preset grid starts at x = 53 and y = R + 54 = 104. The rows sit at 104 + 23 = 127
        // and 104 + 46 = 150, and buttons step 25 across, giving x = 53, 78, 103, 128, 153 and
        // 178.
        int x = C;
        int y = R + 54;
        int w = 20;
        int h = 20;
        int xgap = 25;
        int ygap = 23;
        method_37063(new SimpleButton(field_2776 + x, field_2800 + y + ygap, w, h, "5", e -> preset(5)));
        x += xgap;
        method_37063(new SimpleButton(field_2776 + x, field_2800 + y + ygap, w, h, "10", e -> preset(10)));
        x += xgap;
        method_37063(new SimpleButton(field_2776 + x, field_2800 + y + ygap, w, h, "20", e -> preset(20)));
        x += xgap;
        method_37063(new SimpleButton(field_2776 + x, field_2800 + y + ygap, w, h, "30", e -> preset(30)));
        x += xgap;
        method_37063(new SimpleButton(field_2776 + x, field_2800 + y + ygap, w, h, "40", e -> preset(40)));
        x += xgap;
        method_37063(new SimpleButton(field_2776 + x, field_2800 + y + ygap, w, h, "50", e -> preset(50)));

        x = C;
        method_37063(new SimpleButton(field_2776 + x, field_2800 + y + ygap * 2, w, h, "60", e -> preset(60)));
        x += xgap;
        method_37063(new SimpleButton(field_2776 + x, field_2800 + y + ygap * 2, w, h, "70", e -> preset(70)));
        x += xgap;
        method_37063(new SimpleButton(field_2776 + x, field_2800 + y + ygap * 2, w, h, "80", e -> preset(80)));
        x += xgap;
        method_37063(new SimpleButton(field_2776 + x, field_2800 + y + ygap * 2, w, h, "90", e -> preset(90)));
        x += xgap;
        // The two three-digit presets are 25 wide instead of 20, so at a 25 step they meet edge to
        // edge, spanning 153 to 178 and 178 to 203.
        method_37063(new SimpleButton(field_2776 + x, field_2800 + y + ygap * 2, 25, h, "100", e -> preset(100)));
        x += xgap;
        method_37063(new SimpleButton(field_2776 + x, field_2800 + y + ygap * 2, 25, h, "120", e -> preset(120)));
        NDisplay.method_25365(true);
    }

    /**
     * A preset commits at once: it replaces the box value, saves and closes without needing Done.
     */
    private void preset(int value) {
        NDisplay.setValue(value);
        save();
        PTMScreen.close(entity);
    }

    @Override
    public void save() {
        if (bPos != class_2338.field_10980) {
            // The number is sent as a string, so the sign stores the same Display text form that
            // init reads back.
            ModNetwork.sendToServer(new MinimumSpeedSignServerboundPacket(bPos, Converter.toStr(NDisplay.getValueI())));
            MinimumSpeedSignServerboundPacket.handle(level, bPos, Converter.toStr(NDisplay.getValueI()));
        }
    }
}
