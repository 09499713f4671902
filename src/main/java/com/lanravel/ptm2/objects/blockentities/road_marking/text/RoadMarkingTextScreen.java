/*
 * Lets the player edit the two text rows of the road marking whose position comes in the screen
 * title as "#pos=x,y,z". The constructor parses that position, and method_25426 builds two text
 * boxes filled from the block's Display1 and Display2 text data. save trims both rows, sends them
 * in a RoadMarkingTextServerboundPacket and runs the same handler on the local level. Enter and
 * the Done button both save and then close.
 */
package com.lanravel.ptm2.objects.blockentities.road_marking.text;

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

/**
 * Edits the two rows of a text marking. An empty second row paints the first one alone, centred.
 */
public class RoadMarkingTextScreen extends SimpleScreen<RoadMarkingTextMenu> {
    /**
     * Column and row offsets shared by the label, the text boxes and the Done button.
     */
    private final static int C = 53;
    private final static int R = 80;
    /**
     * RoadMarkingTextRender shrinks the letters for longer rows; beyond this they no longer fit.
     */
    private final static int MAX_LENGTH = 12;

    /**
     * Stays the origin sentinel when the title carried no position, and then method_25426 and save
     * skip the block entity.
     */
    private class_2338 bPos = class_2338.field_10980;
    TextBox TBRow1;
    TextBox TBRow2;

    public RoadMarkingTextScreen(RoadMarkingTextMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, 256, 256, false);

        if (text.getString().length() > 1) {
            String pos = text.getString().substring(text.getString().indexOf("=") + 1);
            bPos = Converter.toPos(pos);
        }
    }

    @Override
    public boolean method_25404(int key, int b, int c) {
        // Enter and keypad Enter save and close, whichever box has focus.
        if (key == 257 || key == 335) {
            save();
            PTMScreen.close(entity);
            return true;
        }

        // Keys go to whichever row has focus, and the screen handles them only when neither row
        // does.
        if (TBRow1.method_25370()) return TBRow1.method_25404(key, b, c);
        if (TBRow2.method_25370()) return TBRow2.method_25404(key, b, c);
        return super.method_25404(key, b, c);
    }

    @Override
    protected void method_2388(class_332 guiGraphics, int mouseX, int mouseY) {
        guiGraphics.method_25303(field_22793, Translation.get(ModBlocks.TEXT_MARKING.get()), C, R, Colors.WHITE);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        String row1 = "";
        String row2 = "";

        // Data from BlockEntity
        if (bPos != class_2338.field_10980) {
            int x = bPos.method_10263();
            int y = bPos.method_10264();
            int z = bPos.method_10260();

            row1 = PTMBlock.getTextData("Display1", level, x, y, z);
            row2 = PTMBlock.getTextData("Display2", level, x, y, z);
        }

        // The rows sit 24 apart and are each 20 high. With R = 80, the first box starts 91 below
        // the screen's top, the second 115 and the Done button 142.
        this.TBRow1 = new TextBox(field_2776 + C, field_2800 + R + 11, 150, 20, row1);
        TBRow1.setMaxLength(MAX_LENGTH);
        this.method_25429(this.TBRow1);
        this.TBRow2 = new TextBox(field_2776 + C, field_2800 + R + 35, 150, 20, row2);
        TBRow2.setMaxLength(MAX_LENGTH);
        this.method_25429(this.TBRow2);
        this.method_48265(this.TBRow1);
        TBRow1.method_25365(true);
        this.method_37063(new SimpleButton(field_2776 + C + 25, field_2800 + R + 62, 100, 20, Translation.get("gui.done"), button -> {
            save();
            PTMScreen.close(entity);
        }));
    }

    @Override
    public void save() {
        // Both rows are trimmed, so a second row of spaces counts as empty. The local handle call
        // updates this client's copy without waiting for the server.
        if (bPos != class_2338.field_10980) {
            String row1 = TBRow1.getValue().trim();
            String row2 = TBRow2.getValue().trim();
            ModNetwork.sendToServer(new RoadMarkingTextServerboundPacket(bPos, row1, row2));
            RoadMarkingTextServerboundPacket.handle(level, bPos, row1, row2);
        }
    }
}
