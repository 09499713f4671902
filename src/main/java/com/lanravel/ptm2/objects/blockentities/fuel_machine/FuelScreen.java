/*
 * Draws the fuel machine panel and turns its buttons into FuelButtonServerboundPacket presses. The
 * machine's position comes from the screen title, parsed by Converter.toPos. Each label pass reads
 * the four prices from PTM.DATA, and the litres, total and selected type from the client's
 * FuelMachineBlockEntity at that position. Each button sends the packet to the server and also
 * runs the same static handle locally with the menu's player, so the client copy changes without
 * waiting for the server. The numeric box value goes along as the fill limit.
 */
package com.lanravel.ptm2.objects.blockentities.fuel_machine;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.SimpleScreen;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.Locale;

import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_332;

public class FuelScreen extends SimpleScreen<FuelMenu> {
    private final int x;
    private final int y;
    private final int z;

    public FuelScreen(FuelMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, 176, 107, true);

        // The title text must hold a position string that Converter.toPos can read.
        class_2338 pos = Converter.toPos(text.getString());
        x = pos.method_10263();
        y = pos.method_10264();
        z = pos.method_10260();
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        graphics.method_51433(field_22793, Translation.get("ptm2.fuel_machine"), 7, 7, Colors.text(), false);
        graphics.method_51433(field_22793, String.format(Locale.US, "%.2f", PTM.DATA.get(level).PRC_FUEL_B95), 52, 22, Colors.text(), false);
        graphics.method_51433(field_22793, String.format(Locale.US, "%.2f", PTM.DATA.get(level).PRC_FUEL_D), 52, 44, Colors.text(), false);
        graphics.method_51433(field_22793, String.format(Locale.US, "%.2f", PTM.DATA.get(level).PRC_FUEL_LPG), 52, 66, Colors.text(), false);
        graphics.method_51433(field_22793, String.format(Locale.US, "%.2f", PTM.DATA.get(level).PRC_FUEL_CNG), 52, 88, Colors.text(), false);

        int liters = 0;
        // -10 puts the marker far above the panel, at y = -220, when no fuel machine is found.
        int fuelType = -10;
        double price = 0.0;
        class_2586 be = level.method_8321(new class_2338(x, y, z));
        if (be instanceof FuelMachineBlockEntity fm) {
            // The cast truncates, so 12.9 litres shows as 12.
            liters = (int) fm.filledQuantity;
            // Shifted by one so that type 0 lands at y 22, the B95 price row, and type 3 at 88,
            // the CNG row.
            fuelType = fm.fuelType + 1;
            price = fm.total;
        }

        graphics.method_51433(field_22793, Translation.get("ptm2.fuel_machine.liters") + ": " + liters, 95, 44, Colors.text(), false);
        graphics.method_51433(field_22793, Translation.get("ptm2.ticket.price") + ": " + String.format(Locale.US, "%.2f", price), 95, 66, Colors.text(), false);
        graphics.method_51433(field_22793, ">", 3, 22 * fuelType, Colors.text(), false);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        // Its integer value is read at each click and sent as the requested fill limit.
        IntNumericBox box = new IntNumericBox(field_2776 + 120, field_2800 + 17, 48, 18, 100, 100, 10, 100);
        method_37063(box);

        // Buttons 0 to 3 select a fuel; each sends the packet and also applies it to the local
        // world.
        method_37063(new SimpleButton(field_2776 + 7, field_2800 + 16, 40, 20, Translation.get("ptm2.fuel.b95"), e -> {
            ModNetwork.sendToServer(new FuelButtonServerboundPacket(0, box.getValueI(), x, y, z));
            FuelButtonServerboundPacket.handle(entity, 0, box.getValueI(), x, y, z);
        }));

        method_37063(new SimpleButton(field_2776 + 7, field_2800 + 38, 40, 20, Translation.get("ptm2.fuel.d"), e -> {
            ModNetwork.sendToServer(new FuelButtonServerboundPacket(1, box.getValueI(), x, y, z));
            FuelButtonServerboundPacket.handle(entity, 1, box.getValueI(), x, y, z);
        }));

        method_37063(new SimpleButton(field_2776 + 7, field_2800 + 60, 40, 20, Translation.get("ptm2.fuel.lpg"), e -> {
            ModNetwork.sendToServer(new FuelButtonServerboundPacket(2, box.getValueI(), x, y, z));
            FuelButtonServerboundPacket.handle(entity, 2, box.getValueI(), x, y, z);
        }));

        method_37063(new SimpleButton(field_2776 + 7, field_2800 + 82, 40, 20, Translation.get("ptm2.fuel.cng"), e -> {
            ModNetwork.sendToServer(new FuelButtonServerboundPacket(3, box.getValueI(), x, y, z));
            FuelButtonServerboundPacket.handle(entity, 3, box.getValueI(), x, y, z);
        }));

        // OK sends button 4, which starts filling if a vehicle is found.
        method_37063(new SimpleButton(field_2776 + field_2792 - 36, field_2800 + 82, 30, 20, Translation.get("ptm2.fuel_machine.ok"), e -> {
            ModNetwork.sendToServer(new FuelButtonServerboundPacket(4, box.getValueI(), x, y, z));
            FuelButtonServerboundPacket.handle(entity, 4, box.getValueI(), x, y, z);
        }));

        // X sends button 5, which stops and bills while filling and otherwise clears the last
        // sale.
        method_37063(new SimpleButton(field_2776 + field_2792 - 56, field_2800 + 82, 20, 20, "X", e -> {
            ModNetwork.sendToServer(new FuelButtonServerboundPacket(5, box.getValueI(), x, y, z));
            FuelButtonServerboundPacket.handle(entity, 5, box.getValueI(), x, y, z);
        }));
    }
}
