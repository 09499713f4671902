/*
 * Edit screen for a stop reason sign's two lines. The constructor takes the sign's coordinates
 * from the title text. method_25426 builds two text boxes, prefilled from the block's stored
 * Display1 and Display2, plus a done button. method_25404 switches between the boxes or saves on
 * set keys. save sends the trimmed lines to the server and applies the same change to the local
 * level.
 */
package com.lanravel.ptm2.objects.blockentities.sign.stop_reason;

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

public class StopReasonSignScreen extends SimpleScreen<StopReasonSignMenu> {

    public StopReasonSignScreen(StopReasonSignMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text,256,256,false);

        String content = text.getString();
        // For a title such as "#pos=10,64,-3", the part after the first "=" is "10,64,-3". Without
        // an "=", indexOf returns -1 and the whole string goes to Converter.toPos. Titles of 0 or
        // 1 characters leave bPos at field_10980.
        if (content.length() > 1) {
            String pos = content.substring(content.indexOf("=")+1);
            bPos = Converter.toPos(pos);
        }
    }

    @Override
    public boolean method_25404(int key, int b, int c) {
        // The checks run in order. When TBDisplay1 does not report method_25370, key 257 or 335
        // saves and closes, even while TBDisplay2 reports it. Inside TBDisplay1, those keys or 264
        // pass method_25395 to TBDisplay2, and 265 in TBDisplay2 passes it back.
        if (!TBDisplay1.method_25370() && (key == 257 || key == 335)){
            save();
            PTMScreen.close(entity);
            return true;
        }
        else if (TBDisplay1.method_25370() && (key == 257 || key == 335 || key == 264)){
            method_25395(TBDisplay2);
            return true;
        }
        else if (TBDisplay2.method_25370() && key == 265) {
            method_25395(TBDisplay1);
            return true;
        }
        // Any other key goes to whichever box reports method_25370, and to the superclass only
        // when neither does.
        if (TBDisplay1.method_25370()) {return TBDisplay1.method_25404(key, b, c);}
        else if (TBDisplay2.method_25370()) {return TBDisplay2.method_25404(key, b, c);}
        return super.method_25404(key, b, c);
    }
    /**
     * The label is drawn at (C, R). The boxes sit at R+11 and R+36 and the button at R+60, each
     * offset from field_2776 and field_2800.
     */
    private static final int C = 53, R = 70;

    @Override
    protected void method_2388(class_332 poseStack, int mouseX, int mouseY) {
        class_2248 block  = PTMBlock.getBlock(level,bPos);
        poseStack.method_25303(this.field_22793, Translation.get(block), C, R, Colors.WHITE);
    }

    /**
     * method_25426 and save compare this by reference. The constructor body runs after this
     * initializer, so a parsed position replaces the default.
     */
    private class_2338 bPos = class_2338.field_10980;
    TextBox TBDisplay1;
    TextBox TBDisplay2;
    @Override
    public void method_25426() {
        super.method_25426();

        String display1 = "";
        String display2 = "";
        // While bPos is still field_10980, both boxes start empty.
        if (bPos != class_2338.field_10980){
                int x = bPos.method_10263();
                int y = bPos.method_10264();
                int z = bPos.method_10260();
        display1 = PTMBlock.getTextData("Display1", level, x, y, z);
        display2 = PTMBlock.getTextData("Display2", level, x, y, z);
        }
        TBDisplay1 = new TextBox(this.field_2776 + C, this.field_2800 + R+11, 150, 20, display1);
        TBDisplay1.setMaxLength(26);
        this.method_25429(TBDisplay1);
        this.method_48265(TBDisplay1);
        TBDisplay1.method_25365(true);
        TBDisplay2 = new TextBox(this.field_2776 + C, this.field_2800 + R+36, 150, 20, display2);
        TBDisplay2.setMaxLength(26);
        this.method_25429(TBDisplay2);
        this.method_37063(new SimpleButton(this.field_2776 + C, this.field_2800 + R+60, 150, 20, Translation.get("gui.done"),button->{save();PTMScreen.close(entity);}));
        TBDisplay1.method_25365(true);
    }

    @Override
    public void save() {
        if (bPos != class_2338.field_10980) {
            ModNetwork.sendToServer(new StopReasonSignServerboundPacket(bPos,TBDisplay1.getValue().trim(),TBDisplay2.getValue().trim()));
            // The same trimmed values are also applied to the local level, so " Signal fault " is
            // stored as "Signal fault" on both sides.
            StopReasonSignServerboundPacket.handle(level,bPos,TBDisplay1.getValue().trim(),TBDisplay2.getValue().trim());
        }
    }
}
