/*
 * Inventory-style screen for a freight elevator's storage, sized 176 by 220. The only custom
 * drawing is two title labels: the storage title at (7, 6) and the player inventory title at (7,
 * 127), both in the shared text colour.
 */
package com.lanravel.ptm2.objects.entities.elevator.screen;

import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.SimpleScreen;
import com.lanravel.ptm2.engine.util.Translation;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;

public class ElevatorFreightScreen extends SimpleScreen<ElevatorFreightMenu> {

    public ElevatorFreightScreen(ElevatorFreightMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, 176, 220, true);
    }

    @Override
    protected void method_2388(class_332 ps, int mouseX, int mouseY) {
        ps.method_25303(this.field_22793, Translation.get("ptm2.elevator.chest"), 7, 6, Colors.text());
        ps.method_25303(this.field_22793, Translation.get("container.inventory"), 7, 127, Colors.text());
    }
}
