/*
 * Carries a player's whole template list, the index being edited and that template's new string.
 * On the server it writes the string into the list and stores the list and index as the player's
 * data.
 */
package com.lanravel.ptm2.objects.items.tools.waiting_pavilion;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

public class WaitingPavilionUpdateServerboundPacket implements ServerSideHandler {
    private final List<String> templates;
    private final int templateId;
    private final String template;

    public WaitingPavilionUpdateServerboundPacket(List<String> templates, int templateId, String template) {
        this.templates = templates;
        this.templateId = templateId;
        this.template = template;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, templates, templateId, template);
    }

    public static void handle(class_1657 player, List<String> templates, int templateId, String template) {
        // If templateId equals the size, the template is appended, so with 3 entries id 3 adds a
        // fourth. An id from 0 to size-1 overwrites that entry. Any other id, such as -1 or 5,
        // returns without touching player data. The list must allow add and set.
        if(templateId == templates.size()) templates.add(template);
        else if(templateId >= 0 && templateId < templates.size()) templates.set(templateId, template);
        else return;
        PTM.PLAYER_DATA.get(player).WAITING_PAILION_TEMPLATES = templates;
        PTM.PLAYER_DATA.get(player).CURRENT_WAITING_PAVILION_TEMPLATE_ID = templateId;
        // This marks the player data dirty only after both fields are assigned, so the save
        // includes the new list and index together.
        PTM.PLAYER_DATA.setDirty();
    }
}
