/*
 * Client screen for a car trunk menu, sized 176 by 130, that copies the vehicle and the two
 * inventory anchor points from its CarTrunkMenu when it is built. Each label is drawn just above
 * its anchor point. On Escape it sends a trunk-close packet to the server, runs the same close
 * handler locally, and then calls method_7346 on class_310.method_1551().field_1724.
 */
package com.lanravel.ptm2.objects.entities.vehicle.car;

import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.SimpleScreen;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.VehicleTrunkCloseServerboundPacket;

import java.awt.Point;

import net.minecraft.class_1297;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class CarTrunkScreen extends SimpleScreen<CarTrunkMenu> {
    private final class_1297 vehicle;
    private final Point freightInventory;
    private final Point playerInventory;

    /**
     * The vehicle and both anchor points are read once here, so later changes to the menu's fields
     * are not seen by this screen.
     */
    public CarTrunkScreen(CarTrunkMenu container, class_1661 playerInventory, class_2561 text) {
        super(container, playerInventory, text, 176, 130, true);
        this.vehicle = container.vehicle;
        this.freightInventory = container.freightInventory;
        this.playerInventory = container.playerInventory;
    }

    @Override
    public boolean method_25404(int key, int b, int c) {
        // 256 is the Escape key
        if( key == 256 ) {
            this.close();
            class_310.method_1551().field_1724.method_7346();
            // Returning true keeps super.method_25404 from also handling the Escape key.
            return true;
        }
        return super.method_25404(key, b, c);
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        if (this.freightInventory != null) {
            // Each label sits one pixel left of and eleven pixels above its anchor, so an anchor
            // at (8, 18) puts the text at (7, 7); a null anchor skips only its own label.
            graphics.method_51433(this.field_22793, Translation.get("ptm2.vehicle.trunk"), this.freightInventory.x - 1, this.freightInventory.y - 11, Colors.text(), false);
        }
        if (this.playerInventory != null) {
            graphics.method_51433(this.field_22793, Translation.get("container.inventory"), this.playerInventory.x - 1, this.playerInventory.y - 11, Colors.text(), false);
        }
    }

    /**
     * Does nothing when there is no vehicle. Otherwise it sends the vehicle's method_5628 value to
     * the server and also passes that value, with this.entity, to the same static handle method
     * locally, so the close logic runs on both sides.
     */
    private void close() {
        if (this.vehicle != null) {
            new VehicleTrunkCloseServerboundPacket(this.vehicle.method_5628()).sendToServer();
            VehicleTrunkCloseServerboundPacket.handle(this.entity, this.vehicle.method_5628());
        }
    }

}
