/*
 * Edits the number shown by an underground speed block from a screen whose title carries the block
 * position. The constructor parses that position, and init reads the block's current Display text
 * into a numeric box, then adds a Done button and twelve preset buttons. Every exit path (key 257
 * or 335, Done, or any preset) calls save before PTMScreen.close. save sends the value to the
 * server and also applies it to the local level through the packet's static handle.
 */
package com.lanravel.ptm2.objects.blockentities.sign.underground_speed;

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

public class UndergroundSpeedScreen extends SimpleScreen<UndergroundSpeedMenu> {
    /**
     * C and R are the left and top offsets of the layout. Widgets add them to field_2776 and
     * field_2800, while the labels in method_2388 use them as given.
     */
    private static final int C = 53, R = 50;
    /**
     * Stays this exact field_10980 instance unless the title carries a position. init and save
     * compare by reference and skip all block reads and writes while it does.
     */
    private class_2338 bPos = class_2338.field_10980;
    IntNumericBox NDisplay;

    public UndergroundSpeedScreen(UndergroundSpeedMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, 256, 256, false);
        // Titles of one character or less are ignored. The text after the first '=' is parsed;
        // with no '=' indexOf gives -1, so the whole title is passed to Converter.toPos.
        if (text.getString().length()>1){
            String pos = text.getString().substring(text.getString().indexOf("=")+1);
            bPos = Converter.toPos(pos);
        }
    }

    @Override
    public boolean method_25404(int key, int scanCode, int modifiers) {
        // Key codes 257 and 335 commit and close, consuming the event; every other key falls
        // through to the superclass.
        if (key == 257 || key == 335) {
            save();
            PTMScreen.close(entity);
            return true;
        }
        return super.method_25404(key, scanCode, modifiers);
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        // The block name sits at (C, R) above the input box, and the presets heading at R + 66,
        // which is 11 pixels above the first preset row at R + 77.
        graphics.method_25303(field_22793, Translation.get(ModBlocks.UNDERGROUND_SPEED.get()), C, R, Colors.WHITE);
        graphics.method_25303(field_22793, Translation.get("createWorld.customize.presets"), C, R + 66, Colors.WHITE);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        // Starts empty so the box still gets a value when no position was parsed; otherwise the
        // block's current Display text is read at that position.
        String display = "";
        if(bPos != class_2338.field_10980){
            int x = bPos.method_10263();
                int y = bPos.method_10264();
                int z = bPos.method_10260();
            display = PTMBlock.getTextData("Display", level, x, y, z);
        }

        // The box sits 11 pixels under the name label, and Converter.toInt turns the stored text
        // into its starting number.
        NDisplay = new IntNumericBox(field_2776 + C, field_2800 + R + 11, 150, 20, Converter.toInt(display), 5, 3, 160);
        // Registered as a child and as the initial focus, then focused with its cursor moved to
        // the end, so typing extends the loaded number.
        method_25429(NDisplay);
        method_48265(NDisplay);
        NDisplay.method_25365(true);
        NDisplay.moveCursorToEnd();

        // Done sits at C + 25, 27 pixels below the box, and commits the same way as the keys.
        method_37063(new SimpleButton(field_2776 + (C+25), field_2800 + R + 38, 100, 20, Translation.get("gui.done"), e -> {
            save();
            PTMScreen.close(entity);
        }));

        // Preset buttons step 25 pixels right from C. The first row lands at 53, 78, 103, 128, 153
        // and 178 (plus field_2776) at R + 77, and the second row reuses those x values at R +
        // 100.
        int buttonX = C;
        int spacing = 25;

        // Первый ряд
        method_37063(new SimpleButton(field_2776 + buttonX, field_2800 + R + 77, 20, 20, "5", e -> preset(5)));
        buttonX += spacing;
        method_37063(new SimpleButton(field_2776 + buttonX, field_2800 + R + 77, 20, 20, "10", e -> preset(10)));
        buttonX += spacing;
        method_37063(new SimpleButton(field_2776 + buttonX, field_2800 + R + 77, 20, 20, "20", e -> preset(20)));
        buttonX += spacing;
        method_37063(new SimpleButton(field_2776 + buttonX, field_2800 + R + 77, 20, 20, "30", e -> preset(30)));
        buttonX += spacing;
        method_37063(new SimpleButton(field_2776 + buttonX, field_2800 + R + 77, 20, 20, "40", e -> preset(40)));
        buttonX += spacing;
        method_37063(new SimpleButton(field_2776 + buttonX, field_2800 + R + 77, 20, 20, "50", e -> preset(50)));

        // Второй ряд, последние кнопки шире
        buttonX = C;
        method_37063(new SimpleButton(field_2776 + buttonX, field_2800 + R + 100, 20, 20, "60", e -> preset(60)));
        buttonX += spacing;
        method_37063(new SimpleButton(field_2776 + buttonX, field_2800 + R + 100, 20, 20, "70", e -> preset(70)));
        buttonX += spacing;
        method_37063(new SimpleButton(field_2776 + buttonX, field_2800 + R + 100, 20, 20, "80", e -> preset(80)));
        buttonX += spacing;
        method_37063(new SimpleButton(field_2776 + buttonX, field_2800 + R + 100, 20, 20, "90", e -> preset(90)));
        buttonX += spacing;
        // The last two buttons are 25 wide but the spacing stays 25, so the 100 button spans 153
        // to 178 and touches the 120 button that starts at 178.
        method_37063(new SimpleButton(field_2776 + buttonX, field_2800 + R + 100, 25, 20, "100", e -> preset(100)));
        buttonX += spacing;
        method_37063(new SimpleButton(field_2776 + buttonX, field_2800 + R + 100, 25, 20, "120", e -> preset(120)));

        // Focus is given back to the box after all buttons are added.
        NDisplay.method_25365(true);
    }

    /**
     * A preset commits at once: it overwrites the box value, saves and closes, leaving no chance
     * to edit the number further.
     */
    private void preset(int value){
        NDisplay.setValue(value);
        save();
        PTMScreen.close(entity);
    }

    @Override
    public void save() {
        // Only acts when a position was parsed. Both the packet sent to the server and the local
        // handle call take the box's integer turned back into text, so the client's own block
        // entity shows the new number without waiting for the server.
        if(bPos != class_2338.field_10980){
            ModNetwork.sendToServer(new UndergroundSpeedServerboundPacket(bPos, Converter.toStr(NDisplay.getValueI())));
            UndergroundSpeedServerboundPacket.handle(level, bPos, Converter.toStr(NDisplay.getValueI()));
        }
    }
}
