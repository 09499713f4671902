/*
 * Removes one saved pavilion template for a player and re-points the current selection. The static
 * handle deletes entry index from the given list, stores that list as the player's template list
 * and marks PTM.PLAYER_DATA dirty.
 */
package com.lanravel.ptm2.objects.items.tools.waiting_pavilion;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

public class WaitingPavilionRemoveServerboundPacket implements ServerSideHandler {

    private final List<String> templates;
    private final int index;

    public WaitingPavilionRemoveServerboundPacket(List<String> templates, int index) {
        this.templates = templates;
        this.index = index;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, templates, index);
    }

    public static void handle(class_1657 player, List<String> templates, int index) {
        try {
            templates.remove(index);
            PTM.PLAYER_DATA.get(player).WAITING_PAILION_TEMPLATES = templates;
            // The new selection is clamped to the last entry: removing index 2 of three leaves 1,
            // removing index 0 leaves 0, and an emptied list gives -1, which getTemplate treats as
            // DEFAULT. IllegalArgumentException and NullPointerException are logged instead of
            // thrown.
            PTM.PLAYER_DATA.get(player).CURRENT_WAITING_PAVILION_TEMPLATE_ID = templates.isEmpty() ? -1 : Math.min(index, templates.size()-1);
            PTM.PLAYER_DATA.setDirty();
        } catch (IllegalArgumentException | NullPointerException e) {
            PTMLogger.error(e);
        }
    }


}
