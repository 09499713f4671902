package com.lanravel.ptm2.objects.entities.vehicle.tram;

import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.physical.TransportModelData;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDBezier;
import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.BezierPoint;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.objects.entities.vehicle.Transport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1041;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;

/**
 * Base of the trams. A tram runs on its tracks and takes its power from the overhead DC wire
 * through the pantograph: a tram without a battery charges while the pantograph touches the wire
 * and cannot pull without it, as the trolleybuses do with their poles.
 */
public class Tram extends Transport implements GeoEntity {
    /**
     * The pantograph reaches a wire this far from the point above the roof, in blocks.
     */
    private static final double PANTOGRAPH_REACH = 2.0d;
    private long wireCheckTime;
    /**
     * The notch of the driver's power handle, taken from the drive power: positive notches pull,
     * negative ones brake and 0 is neutral. The model's specification gives the notches each way.
     */
    public int powerHandlePosition;
    private final int powerHandlePositions;
    /**
     * Scales what driving takes from the battery, for models that use more than others.
     */
    public float batteryConsumptionMultiplier = 1.0f;

    public Tram(class_1299<? extends class_1314> entityType, class_1937 level) {
        super(entityType, level);
        this.vehicleType = VehicleTypes.TRAM;
        this.method_5977(true);
        this.powerHandlePositions = TransportModelData.specification(this.model).powerHandlePositions;
    }

    @Override
    public void method_5670() {
        super.method_5670();
        // Both sides follow the handle, since the client's dashboard shows it.
        this.powerHandlePosition = Math.round(Maths.clamp(this.movePower, -1.0f, 1.0f) * this.powerHandlePositions);
        // Only the server's main section decides about the wire, once for the whole tram.
        if (PTMWorld.isClient(method_37908())) return;
        if (!isMainSection()) return;

        long now = TimeHelper.now();
        // The wire search walks the stored wires, so it runs at most every 250 ms.
        if (now - this.wireCheckTime >= 250L) {
            this.wireCheckTime = now;
            boolean wireNearby = wireNearby();
            this.powerConnected = this.pantographUp && wireNearby;
            // An automatic tram without a battery raises the pantograph as soon as there is a
            // wire above it.
            if (this.ai && !this.hasBattery && !this.pantographUp && wireNearby) setPantograph(true);
        }

        // Without wire power and without a charged battery the tram cannot pull; braking still
        // works.
        if (!this.powerConnected && (!this.hasBattery || this.fuel <= 0.0f)) {
            this.movePower = Math.min(this.movePower, 0f);
        }
    }

    /**
     * True when a stored DC wire passes within reach of the point where the pantograph meets the
     * wire, above the middle of the roof.
     */
    private boolean wireNearby() {
        class_243 head = new class_243(method_23317(), method_23318() + this.height + 1.0d, method_23321());
        double reach = PANTOGRAPH_REACH * PANTOGRAPH_REACH;
        class_2338 center = class_2338.method_49637(head.field_1352, head.field_1351, head.field_1350);
        for (Map.Entry<class_2338, String> entry : VDStorageHandler.getBlockEntriesNear(method_37908(), VDMemoryIDs.DC_WIRE, center, 32.0d).entrySet()) {
            VDBezier wire = new VDBezier(entry.getValue());
            class_2338 start = entry.getKey();
            double startY = start.method_10264() + (wire.slab ? 6.3d : 14.3d) / 16.0d;
            List<class_243> points = new ArrayList<>();
            points.add(new class_243(start.method_10263() + 0.5d, startY, start.method_10260() + 0.5d));
            // The last element is the far block, centred like the start; the others are the
            // curve's inner points.
            for (int i = 0; i < wire.elements.size(); i++) {
                BezierPoint element = wire.elements.get(i);
                if (i < wire.elements.size() - 1) {
                    points.add(new class_243(element.getX(), element.getY() + 0.88984375d, element.getZ()));
                } else {
                    points.add(new class_243(element.getX() + 0.5d, element.getY() + (wire.slab ? 6.3d : 14.3d) / 16.0d, element.getZ() + 0.5d));
                }
            }
            if (points.size() == 1 && points.get(0).method_1025(head) <= reach) return true;
            for (int i = 0; i < points.size() - 1; i++) {
                class_243 a = points.get(i);
                class_243 axis = points.get(i + 1).method_1020(a);
                double length = axis.method_1027();
                if (length <= 1.0E-6D) continue;
                // The nearest point of the segment to the pantograph head.
                double progress = Maths.clamp(head.method_1020(a).method_1026(axis) / length, 0.0d, 1.0d);
                if (a.method_1019(axis.method_1021(progress)).method_1025(head) <= reach) return true;
            }
        }
        return false;
    }

    /**
     * A tram with a battery uses it as any electric vehicle, scaled by batteryConsumptionMultiplier.
     * One without keeps a charge that the wire fills and driving without the wire empties, stepping
     * once a second.
     */
    @Override
    public float fuel(float litersPer100Km) {
        if (this.hasBattery) return super.fuel(litersPer100Km * this.batteryConsumptionMultiplier);
        if (!PTMWorld.isClient(method_37908()) && isMainSection() && field_6012 % 20 == 0) {
            float change = Maths.rndInt(30, 120);
            return this.powerConnected ? Maths.clamp(this.fuel + change, 0, this.maxFuel) : Maths.clamp(this.fuel - change, 0, this.maxFuel);
        }
        return Maths.clamp(this.fuel, 0, this.maxFuel);
    }

    @Override
    public void setPantograph(boolean up) {
        super.setPantograph(up);
        // Lowering cuts the power at once instead of at the next wire check.
        if (!up) this.powerConnected = false;
    }

    @Override
    public class_3414 crashSound() {
        return ModSounds.get(this, "crash");
    }

    @Override
    public void renderDashboard(class_310 minecraft, class_1041 window, class_332 guiGraphics, class_1657 player) {
        this.renderTransportDashboard(window, guiGraphics, player);
        this.renderTransportInfoScreen(window, guiGraphics, player);
    }
}
