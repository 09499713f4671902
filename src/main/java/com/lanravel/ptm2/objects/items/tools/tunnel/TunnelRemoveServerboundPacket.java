/*
 * Removes one tunnel template string from a player's list on the server and keeps that player's
 * other stored template IDs pointing at the same entries. The instance form carries the list and
 * index and forwards them to the static handle, which can also be called directly for any player.
 * After the removal, the current ID is clamped to the shortened list and every per-track ID is
 * remapped by adjustedTemplateID. The player data is then marked dirty.
 */
package com.lanravel.ptm2.objects.items.tools.tunnel;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

public class TunnelRemoveServerboundPacket implements ServerSideHandler
{
    private final List<String> templates;
    private final int index;

    public TunnelRemoveServerboundPacket(List<String> templates, int index)
    {
        this.templates = templates;
        this.index = index;
    }

    @Override
    public void handle(class_3222 serverPlayer) 
    {
        handle(serverPlayer, templates, index);
    }

    public static void handle(class_1657 player, List<String> templates, int index)
    {
        try
        {
            // The list passed in is changed in place and then stored as the player's list. An
            // index outside the list throws here, before any assignment, so the catch logs it and
            // the player data stays unchanged.
            templates.remove(index);
            PTM.PLAYER_DATA.get(player).TUNNEL_TEMPLATES = templates;
            // Example: removing index 3 from five entries leaves four, so current becomes min(3,
            // 3) = 3, the entry that followed. Removing the last index, 4, also gives min(4, 3) =
            // 3. An emptied list gives -1.
            PTM.PLAYER_DATA.get(player).CURRENT_TUNNEL_TEMPLATE_ID = templates.isEmpty() ? -1 : Math.min(index, templates.size() - 1);

            // Each stored selection goes through the same remapping, so it still names the
            // template it named before, or -1 if its own template was removed.
            PTM.PLAYER_DATA.get(player).RAIL2_TUNNEL_TEMPLATE_ID = adjustedTemplateID(PTM.PLAYER_DATA.get(player).RAIL2_TUNNEL_TEMPLATE_ID, index);
            PTM.PLAYER_DATA.get(player).RAIL3_TUNNEL_TEMPLATE_ID = adjustedTemplateID(PTM.PLAYER_DATA.get(player).RAIL3_TUNNEL_TEMPLATE_ID, index);
            PTM.PLAYER_DATA.get(player).RAIL4_TUNNEL_TEMPLATE_ID = adjustedTemplateID(PTM.PLAYER_DATA.get(player).RAIL4_TUNNEL_TEMPLATE_ID, index);

            PTM.PLAYER_DATA.get(player).OLD_RAIL2_TUNNEL_TEMPLATE_ID = adjustedTemplateID(PTM.PLAYER_DATA.get(player).OLD_RAIL2_TUNNEL_TEMPLATE_ID, index);
            PTM.PLAYER_DATA.get(player).OLD_RAIL3_TUNNEL_TEMPLATE_ID = adjustedTemplateID(PTM.PLAYER_DATA.get(player).OLD_RAIL3_TUNNEL_TEMPLATE_ID, index);
            PTM.PLAYER_DATA.get(player).OLD_RAIL4_TUNNEL_TEMPLATE_ID = adjustedTemplateID(PTM.PLAYER_DATA.get(player).OLD_RAIL4_TUNNEL_TEMPLATE_ID, index);

            PTM.PLAYER_DATA.get(player).TRAM_TRACKS_TUNNEL_TEMPLATE_ID = adjustedTemplateID(PTM.PLAYER_DATA.get(player).TRAM_TRACKS_TUNNEL_TEMPLATE_ID, index);
            PTM.PLAYER_DATA.get(player).OLD_TRAM_TRACKS_TUNNEL_TEMPLATE_ID = adjustedTemplateID(PTM.PLAYER_DATA.get(player).OLD_TRAM_TRACKS_TUNNEL_TEMPLATE_ID, index);

            PTM.PLAYER_DATA.setDirty();
        }
        catch (Exception e)
        {
            PTMLogger.error(e);
        }
    }

    /**
     * Example with deleted = 2: ID 2 becomes -1, ID 4 becomes 3 and ID 1 stays 1. An ID already at
     * -1 stays -1, since it is below any list index.
     */
    private static int adjustedTemplateID(int templateID, int deleted)
    {
        if (templateID == deleted)
            return -1;
        else if (templateID > deleted)
            return templateID - 1;
        return templateID;
    }
}
