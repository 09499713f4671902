/*
 * Sends a player's road template list, a slot index and one template to the server, which writes
 * the template into that slot and stores the list and index in the player's data.
 */
package com.lanravel.ptm2.objects.items.tools.road;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

public class RoadUpdateServerboundPacket implements ServerSideHandler {

    private final List<String> templates;
    private final int index;
    private final String template;

    public RoadUpdateServerboundPacket(List<String> templates, int index, String template) {
        this.templates = templates;
        this.index = index;
        this.template = template;
    }

    @Override
    public void handle(class_3222 player) {
        handle(player, templates, index, template);
    }

    public static void handle(class_1657 player, List<String> templates, int index, String template) {
        // An index equal to the list size appends; an in-range index overwrites; any other index
        // returns without touching player data. With size 3, index 3 appends and index 5 is
        // ignored.
        if (index == templates.size())
            templates.add(template);
        else if (index >= 0 && index < templates.size())
            templates.set(index, template);
        else return;
        PTM.PLAYER_DATA.get(player).ROAD_TEMPLATES = templates;
        PTM.PLAYER_DATA.get(player).CURRENT_ROAD_TEMPLATE_ID = index;
        // Flags the shared player data as changed after both fields are assigned.
        PTM.PLAYER_DATA.setDirty();
    }
}
