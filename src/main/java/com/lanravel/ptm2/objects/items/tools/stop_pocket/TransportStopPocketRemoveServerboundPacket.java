/*
 * Removes one stop pocket template by index from the player's stored list, then moves the current
 * template selection to a valid entry and marks the player data dirty.
 */
package com.lanravel.ptm2.objects.items.tools.stop_pocket;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

public class TransportStopPocketRemoveServerboundPacket implements ServerSideHandler{
    private final List<String> templates;
    private final int index;

    public TransportStopPocketRemoveServerboundPacket(List<String> templates,int index){
        this.templates = templates;
        this.index = index;
    }

    public void handle(class_3222 serverPlayer){
        handle(serverPlayer,templates,index);
    }

    public static void handle(class_1657 player,List<String> templates,int index){
        try{
            List<String> stored = PTM.PLAYER_DATA.get(player).TRANSPORT_STOP_POCKET_TEMPLATES;
            // A missing list or an out-of-range index leaves everything unchanged.
            if(stored == null || index < 0 || index >= stored.size())
                return;
            // The removal is done on a copy, and the copy then replaces the stored list.
            // remove(int) drops by position, not by value.
            List<String> current = new ArrayList<>(stored);
            current.remove(index);
            PTM.PLAYER_DATA.get(player).TRANSPORT_STOP_POCKET_TEMPLATES = current;
            // The selection stays at the same index unless that index is past the new end. For
            // example, removing index 2 from three entries selects 1. Removing the only entry
            // gives -1.
            PTM.PLAYER_DATA.get(player).CURRENT_TRANSPORT_STOP_POCKET_TEMPLATE_ID = current.isEmpty() ? -1 : Math.min(index, current.size() - 1);
            PTM.PLAYER_DATA.setDirty();
        } catch (Exception e) {
            PTMLogger.error(e);
        }
    }
}
