package com.lanravel.ptm2.engine.bezier.essentials;

import com.lanravel.ptm2.core.beziers.BezierBlockOutline;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.packets.sync.CurvedBezierServerboundPacket;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Clicks on the curve under the crosshair (see BezierBlockOutline). Attacking it breaks it at
 * both ends; using its own track item on a bare girder curve lays the track on it. The server does
 * the work. One click reaches this from more than one input hook, so a click handled here makes
 * the hooks ignore the others of the next few ticks.
 */
@Environment(EnvType.CLIENT)
public class CurvedBezierInteraction {
    /**
     * Ticks after a handled click during which further clicks are swallowed.
     */
    private static final int COOLDOWN_TICKS = 4;

    private static int cooldown;

    private CurvedBezierInteraction() {
    }

    public static void clientTick() {
        if (cooldown > 0)
            cooldown--;
    }

    /**
     * Handles a use or attack click on the picked curve. Returns true when the click was taken
     * here, so it goes no further.
     */
    public static boolean onClickInput(boolean useItem, boolean attack) {
        BezierBlockOutline.Picked picked = BezierBlockOutline.getPicked();
        class_746 player = class_310.method_1551().field_1724;
        if (picked == null || player == null)
            return false;
        if (cooldown > 0)
            return true;
        if (attack) {
            ModNetwork.sendToServer(new CurvedBezierServerboundPacket(picked.owner(), picked.target(), true));
            cooldown = COOLDOWN_TICKS;
            return true;
        }
        if (useItem && picked.connection().isGirderOnly()) {
            class_1799 held = player.method_6047();
            if (held.method_7909() instanceof class_1747 blockItem
                    && blockItem.method_7711() == picked.connection().getMaterial().getBlock()) {
                ModNetwork.sendToServer(new CurvedBezierServerboundPacket(picked.owner(), picked.target(), false));
                cooldown = COOLDOWN_TICKS;
                return true;
            }
        }
        return false;
    }
}
