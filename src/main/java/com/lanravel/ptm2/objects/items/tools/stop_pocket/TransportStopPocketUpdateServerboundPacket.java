/*
 * Carries a player's edited stop-pocket template list, an index and a template string to the
 * server, where the template is written into the list and the list is stored in that player's
 * data.
 */
package com.lanravel.ptm2.objects.items.tools.stop_pocket;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

public class TransportStopPocketUpdateServerboundPacket implements ServerSideHandler {
    
    private final List<String> templates;
    private final int id;
    private final String template;
    
    public TransportStopPocketUpdateServerboundPacket(List<String> templates, int id, String template) {
        this.templates = templates;
        this.id = id;
        this.template = template;
    }
    
    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, templates, id, template);
    }
    
    /**
     * An id equal to the list size appends, so a list of size 3 with id 3 gains a fourth entry. An
     * id from 0 to size-1 replaces that entry, and any other id returns without touching the list
     * or the player data. The list passed in is modified in place and then stored as the player's
     * template list, with id as the current template, and setDirty is called on the player data
     * store.
     */
    public static void handle(class_1657 player, List<String> templates, int id, String template) {
        if(id == templates.size()) {
            templates.add(template);
        } else if(id >= 0 && id < templates.size()) {
            templates.set(id, template);
        } else {
            return;
        }
        
        PTM.PLAYER_DATA.get(player).TRANSPORT_STOP_POCKET_TEMPLATES = templates;
        PTM.PLAYER_DATA.get(player).CURRENT_TRANSPORT_STOP_POCKET_TEMPLATE_ID = id;
        PTM.PLAYER_DATA.setDirty();
    }
}
