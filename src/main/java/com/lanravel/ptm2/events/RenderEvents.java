/*
 * Draws the mod's HUD layer and passes per-frame state to the mirror renderer. renderGameOverlay
 * draws, inside one pushed pose raised on the z axis, the dashboard of whatever the local player
 * rides, then the bezier placement overlay and an optional new-version notice. onRenderLevel
 * registers a bus driven by the camera entity with MirrorRenderer and stores the partial tick for
 * it.
 */
package com.lanravel.ptm2.events;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.client.view.MirrorRenderer;
import com.lanravel.ptm2.core.beziers.BezierPlacementOverlay;
import com.lanravel.ptm2.core.properties.ModVersionState;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.objects.entities.vehicle.scooter.Scooter;

import net.minecraft.class_1041;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

public class RenderEvents {

    private RenderEvents() {
    }

    public static void renderGameOverlay(class_332 guiGraphics) {
        class_310 mc = class_310.method_1551();
        class_1041 window = mc.method_22683();
        class_746 player = mc.field_1724;
        guiGraphics.method_51448().method_22903();
        // The z offset of 1000 applies to everything drawn until the pose is popped at the end of
        // the method.
        guiGraphics.method_51448().method_46416(0.0F, 0.0F, 1000.0F);

        if (player.method_5854() instanceof Vehicle vehicle) {
            // A Vehicle dashboard is drawn only for its driver, so passengers see none; a Scooter
            // shows its dashboard to whoever rides it.
            if (player.equals(vehicle.driver())) {
                vehicle.renderDashboard(mc, window, guiGraphics, player);
            }
        } else if (player.method_5854() instanceof Scooter scooter) {
            scooter.renderDashboard(window, guiGraphics, player);
        }

        BezierPlacementOverlay.render(guiGraphics);

        if (PTM.modState == ModVersionState.OUTDATED) {
            if (PTM.PLAYER_DATA.get(player).NEW_VERSION_MESSAGE) {
                guiGraphics.method_51433(mc.field_1772, Translation.get("ptm2.new_version"),
                        10, 10, Colors.YELLOW1, false);
            }
        }
        guiGraphics.method_51448().method_22909();
    }

    public static void onRenderLevel(float pt) {
        // Returns early during the mirror pass itself, so that pass neither re-registers buses nor
        // overwrites partialTick.
        if (MirrorRenderer.renderingMirror)
            return;
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) {
            return;
        }

        int setting = PTM.DATA.get(mc.field_1687).VEHICLE_MIRRORS;
        if (setting != 0) {
            // The camera entity is the one whose view the mirrors are rendered for
            class_1297 player = mc.field_1719;
            // A bus is added only when the world's VEHICLE_MIRRORS setting is nonzero and the
            // camera entity drives it; the contains check keeps each bus in the list once.
            if (player != null && player.method_5854() instanceof Vehicle bus
                    && player.equals(bus.driver()) && !MirrorRenderer.buses.contains(bus)) {
                MirrorRenderer.buses.add(bus);
            }
        }

        // partialTick is stored even when mirrors are off or no bus is driven.
        MirrorRenderer.partialTick = pt;
    }
}
