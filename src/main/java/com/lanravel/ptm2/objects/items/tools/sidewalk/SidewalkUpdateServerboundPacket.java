/*
 * Saves one edited sidewalk template for a player, either replacing an entry or appending a new
 * one. It then stores the list in the player's data and marks that data dirty.
 */
package com.lanravel.ptm2.objects.items.tools.sidewalk;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

public class SidewalkUpdateServerboundPacket implements ServerSideHandler {
    private final List<String> templates;
    private final int index;
    private final String template;

    public SidewalkUpdateServerboundPacket(List<String> templates, int index, String template) {
        this.templates = templates;
        this.index = index;
        this.template = template;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        SidewalkUpdateServerboundPacket.handle(serverPlayer, this.templates, this.index, this.template);
    }

    public static void handle(class_1657 player, List<String> templates, int index, String template) {
        // An index equal to the size appends. With three templates, index 3 adds a fourth, index 1
        // replaces the second, and index 5 or -1 returns without saving anything.
        if (index == templates.size()) {
            templates.add(template);
        } else {
            if (index < 0 || index >= templates.size()) {
                return;
            }
            templates.set(index, template);
        }
        PTM.PLAYER_DATA.get(player).SIDEWALK_TEMPLATES = templates;
        PTM.PLAYER_DATA.setDirty();
    }
}
