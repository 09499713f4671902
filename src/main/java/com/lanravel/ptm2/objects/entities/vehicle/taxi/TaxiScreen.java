package com.lanravel.ptm2.objects.entities.vehicle.taxi;

import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.SimpleScreen;
import com.lanravel.ptm2.engine.util.Translation;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

/**
 * Where the taxi should go: the destination's X and Z, sent to the taxi beside the player with
 * TaxiButtonMessage. They start at the player's own position.
 */
public class TaxiScreen extends SimpleScreen<TaxiMenu> {
    IntNumericBox NDestX;
    IntNumericBox NDestZ;

    public TaxiScreen(TaxiMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, 176, 92, true);
    }

    @Override
    public void method_25426() {
        super.method_25426();
        int x = (int) PTMEntity.getX(entity);
        int z = (int) PTMEntity.getZ(entity);

        ScaledLabel lbl1 = new ScaledLabel(field_2776 + 7, field_2800 + 5, 142, 11,
                Translation.get("ptm2.taxi.destination"), Colors.sidepanelHeading(), true, false, false);
        method_37063(lbl1);

        ScaledLabel lblX = new ScaledLabel(field_2776 + 7, field_2800 + 22, 78, 11, "X", Colors.text(), true, false, false);
        method_37063(lblX);
        NDestX = new IntNumericBox(field_2776 + 7, field_2800 + 34, 78, 20, x);
        method_37063(NDestX);

        ScaledLabel lblZ = new ScaledLabel(field_2776 + 91, field_2800 + 22, 78, 11, "Z", Colors.text(), true, false, false);
        method_37063(lblZ);
        NDestZ = new IntNumericBox(field_2776 + 91, field_2800 + 34, 78, 20, z);
        method_37063(NDestZ);

        method_37063(new SimpleButton(field_2776 + 38, field_2800 + 62, 100, 20, Translation.get("ptm2.taxi.now"), e -> order()));
        method_37063(new SimpleButton(field_2776 + field_2792 - 24, field_2800 + 4, 20, 20, "X", e -> PTMScreen.close(entity)));
    }

    /**
     * Orders the ride; the server sets the taxi's destination and closes the screen. Closing the
     * screen any other way orders nothing.
     */
    private void order() {
        ModNetwork.sendToServer(new TaxiButtonMessage(NDestX.getValueI(), NDestZ.getValueI()));
    }
}
