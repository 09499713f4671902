package com.lanravel.ptm2.objects.blockentities.tram_traffic_light;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

/**
 * Two requests about a tram traffic light: a wrench click (with ALT it opens the settings, without
 * it steps the signal) and the directions saved from TramTrafficLightScreen.
 */
public class TramTrafficLightServerboundPacket implements ServerSideHandler {
    private final class_2338 pos;
    private final boolean left;
    private final boolean straight;
    private final boolean right;
    private final boolean lightClick;
    private final boolean alt;

    public TramTrafficLightServerboundPacket(class_2338 pos, boolean left, boolean straight, boolean right) {
        this.pos = pos;
        this.left = left;
        this.straight = straight;
        this.right = right;
        this.lightClick = false;
        this.alt = false;
    }

    public TramTrafficLightServerboundPacket(class_2338 pos, boolean alt) {
        this.pos = pos;
        this.left = false;
        this.straight = false;
        this.right = false;
        this.lightClick = true;
        this.alt = alt;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        // Both requests need the technical wrench in the main hand, checked again here.
        if (!PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), serverPlayer)) return;
        class_1937 level = serverPlayer.method_37908();
        if (!level.method_22340(pos)) return;
        class_2680 state = PTMBlock.getBlockState(level, pos.method_10263(), pos.method_10264(), pos.method_10260());
        if (!(state.method_26204() instanceof TramTrafficLight) && !(state.method_26204() instanceof CompactTramTrafficLight)) return;

        if (!lightClick) {
            handle(level, pos, left, straight, right);
        } else if (alt) {
            int x = pos.method_10263();
            int y = pos.method_10264();
            int z = pos.method_10260();
            PTMScreen.open(new TramTrafficLightMenu(665, serverPlayer.method_31548()), serverPlayer, x, y, z, "#pos=" + x + "," + y + "," + z);
        } else {
            TramTrafficLight.switchLight(level, state, pos);
        }
    }

    /**
     * Writes the directions into the light's block entity and sends them to the clients. Static, so
     * the screen applies the same change on its side.
     */
    public static void handle(class_1936 world, class_2338 pos, boolean left, boolean straight, boolean right) {
        if (world.method_8321(pos) instanceof TramTrafficLightBlockEntity be) {
            be.getPersistentData().method_10556("Left", left);
            be.getPersistentData().method_10556("Straight", straight);
            be.getPersistentData().method_10556("Right", right);
            be.left = left;
            be.straight = straight;
            be.right = right;
            be.method_5431();
            if (world instanceof class_1937 level) {
                class_2680 state = PTMBlock.getBlockState(world, pos.method_10263(), pos.method_10264(), pos.method_10260());
                level.method_8413(pos, state, state, 2);
            }
        }
    }
}
