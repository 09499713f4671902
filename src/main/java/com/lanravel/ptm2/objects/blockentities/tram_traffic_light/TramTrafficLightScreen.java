/*
 * A client screen that reads the light's position from its title and loads the three
 * allowed-direction flags from the block's stored data. It shows these flags as check boxes. The
 * close button sends them to the server, applies them to the client's copy, and closes the screen.
 * While bPos is class_2338.field_10980, every box starts checked and save sends nothing.
 */
package com.lanravel.ptm2.objects.blockentities.tram_traffic_light;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.SimpleScreen;
import com.lanravel.ptm2.engine.util.Translation;

import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2561;

/**
 * Chooses the directions a tram traffic light may show. The technical wrench steps only through the
 * chosen ones.
 */
public class TramTrafficLightScreen extends SimpleScreen<TramTrafficLightMenu> {

    /**
     * The unset marker is compared with != in init and save, so only this exact instance counts as
     * unset.
     */
    private class_2338 bPos = class_2338.field_10980;
    CheckBox TLeft;
    CheckBox TStraight;
    CheckBox TRight;

    public TramTrafficLightScreen(TramTrafficLightMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, 176, 92, true);
        // The title is "#pos=x,y,z"; everything after the first "=" is the position.
        if (text.getString().length() > 1) {
            String pos = text.getString().substring(text.getString().indexOf("=") + 1);
            bPos = Converter.toPos(pos);
        }
    }

    @Override
    public void method_25426() {
        super.method_25426();
        boolean left = true;
        boolean straight = true;
        boolean right = true;

        if (bPos != class_2338.field_10980) {
            int x = bPos.method_10263();
            int y = bPos.method_10264();
            int z = bPos.method_10260();
            // These keys match the ones TramTrafficLightBlockEntity writes into its persistent
            // data.
            left = PTMBlock.getLogicData("Left", level, x, y, z);
            straight = PTMBlock.getLogicData("Straight", level, x, y, z);
            right = PTMBlock.getLogicData("Right", level, x, y, z);
        }

        // The heading names the block at bPos, or the full-size tram light when no position is
        // known.
        ScaledLabel lbl1 = new ScaledLabel(
                field_2776 + 7, field_2800 + 5, 142, 11,
                bPos != class_2338.field_10980 ? Translation.get(PTMBlock.getBlock(level, bPos)) : Translation.get(ModBlocks.TRAM_TRAFFIC_LIGHT.get()),
                Colors.sidepanelHeading(), true, false, false);
        method_37063(lbl1);

        // Left and right share the top row with straight below them, the way the tracks part.
        TLeft = new CheckBox(
                field_2776 + 10, field_2800 + 24, 56, Translation.get("ptm2.junction.left"), left);
        TLeft.setColor(Colors.GRAY1);
        method_37063(TLeft);

        TStraight = new CheckBox(
                field_2776 + 45, field_2800 + 56, 72, Translation.get("ptm2.junction.straight"), straight);
        TStraight.setColor(Colors.GRAY1);
        method_37063(TStraight);

        TRight = new CheckBox(
                field_2776 + 80, field_2800 + 24, 64, Translation.get("ptm2.junction.right"), right);
        TRight.setColor(Colors.GRAY1);
        method_37063(TRight);

        // Close button 24 pixels in from the right edge; it saves before it closes, so the boxes'
        // values are read while the screen is still open.
        method_37063(new SimpleButton(
                field_2776 + field_2792 - 24, field_2800 + 4, 20, 20, "X", e -> {
            save();
            PTMScreen.close(this.entity);
        }));
    }

    @Override
    public void save() {
        if (bPos != class_2338.field_10980) {
            // This constructor carries the three flags, while useWrench uses the one that carries
            // the ALT key.
            ModNetwork.sendToServer(new TramTrafficLightServerboundPacket(bPos, TLeft.getValue(), TStraight.getValue(), TRight.getValue()));
            // Applied to the client's copy at once, so it does not wait for the server.
            TramTrafficLightServerboundPacket.handle(level, bPos, TLeft.getValue(), TStraight.getValue(), TRight.getValue());
        }
    }
}
