/*
 * Carries either a direction-settings update or a light click from client to server; which one
 * depends on the constructor used. Both paths require the technical wrench in the main hand and a
 * TrolleybusJunctionLight block at pos. A click opens the settings menu when alt is set. Otherwise
 * it switches the light's state, or forces it OFF with a message when no link is stored. A
 * settings update writes the three flags through the static handle, which the screen also calls on
 * the client.
 */
package com.lanravel.ptm2.objects.blockentities.trolleybus_junction_light;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.JunctionLightStates;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_124;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public class TrolleybusJunctionLightServerboundPacket implements ServerSideHandler {
    private final class_2338 pos;
    private final boolean left;
    private final boolean straight;
    private final boolean right;
    /**
     * The settings constructor sets lightClick and alt to false; the click constructor sets
     * lightClick to true and leaves all three direction flags false.
     */
    private final boolean lightClick;
    private final boolean alt;

    public TrolleybusJunctionLightServerboundPacket(class_2338 pos, boolean left, boolean straight, boolean right) {
        this.pos = pos;
        this.left = left;
        this.straight = straight;
        this.right = right;
        this.lightClick = false;
        this.alt = false;
    }

    public TrolleybusJunctionLightServerboundPacket(class_2338 pos, boolean alt) {
        this.pos = pos;
        this.left = false;
        this.straight = false;
        this.right = false;
        this.lightClick = true;
        this.alt = alt;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        if (lightClick) {
            if(!PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), serverPlayer))
                return;

            class_1937 level = serverPlayer.method_37908();
            class_2680 state = PTMBlock.getBlockState(level, pos.method_10263(), pos.method_10264(), pos.method_10260());

            if (!(state.method_26204() instanceof TrolleybusJunctionLight))
                return;
            if (alt) {
                // Menu id 650 and the "#pos=x,y,z" text give the screen the position it parses
                // after "=".
                PTMScreen.open(
                        new TrolleybusJunctionLightMenu(650, serverPlayer.method_31548()),
                        serverPlayer,
                        pos.method_10263(), pos.method_10264(), pos.method_10260(), // <-- Только 3 координаты
                        "#pos=" + pos.method_10263() + "," + pos.method_10264() + "," + pos.method_10260() // <-- Как текст
                );
            } else {
                if (!(level.method_8321(pos) instanceof TrolleybusJunctionLightBlockEntity be))
                    return;
                class_2338 p = be.link;
                    // A link equal to field_10980 means no partner was set, so the light is set
                    // OFF instead of being switched.
                    if (p.equals(class_2338.field_10980)) {
                        PTMBlock.setBlock(state.method_11657(TrolleybusJunctionLight.STATE, JunctionLightStates.OFF), level, pos.method_10263(), pos.method_10264(), pos.method_10260());
                        PTMEntity.sendLocalMessange("ptm2.linking_wire.no_turn", class_124.field_1054, serverPlayer, true);
                    } else {
                        TrolleybusJunctionLight.chnageLightState(level, state, pos);
                    }
            }
        } else {
            if(!PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), serverPlayer))
                return;

            class_1937 level = serverPlayer.method_37908();
            if (!level.method_22340(pos))
                return;
            class_2680 state = PTMBlock.getBlockState(level, pos.method_10263(), pos.method_10264(), pos.method_10260());
            if (!(state.method_26204() instanceof TrolleybusJunctionLight))
                return;

            handle(level, pos, left, straight, right);
        }
    }

    /**
     * Takes a class_1936 so the client screen can pass its own level; without a
     * TrolleybusJunctionLightBlockEntity at pos it does nothing. The flags go into both persistent
     * data and the fields, the same pair that load fills.
     */
    public static void handle(class_1936 world, class_2338 pos, boolean left, boolean straight, boolean right) {
        if (world.method_8321(pos) instanceof TrolleybusJunctionLightBlockEntity be) {
            be.getPersistentData().method_10556("Left", left);
            be.getPersistentData().method_10556("Straight", straight);
            be.getPersistentData().method_10556("Right", right);
            be.method_5431();
            be.left = left;
            be.straight = straight;
            be.right = right;

            if (world instanceof class_1937 level) {
                class_2680 state = PTMBlock.getBlockState(world, pos.method_10263(), pos.method_10264(), pos.method_10260());
                // Runs only when world is a class_1937; the same state is passed as both old and
                // new, so the block itself is left unchanged.
                level.method_8413(pos, state, state, 2);
            }
        }
    }
}
