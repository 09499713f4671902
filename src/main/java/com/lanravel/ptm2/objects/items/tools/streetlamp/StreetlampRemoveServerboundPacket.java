/*
 * Deletes one saved template by position from the list the packet carries, stores that list as the
 * player's templates, and keeps the current selection on a valid entry.
 */
package com.lanravel.ptm2.objects.items.tools.streetlamp;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

public class StreetlampRemoveServerboundPacket implements ServerSideHandler
{
    private final List<String> templates;
    private final int index;

    public StreetlampRemoveServerboundPacket(List<String> templates, int index)
    {
        this.templates = templates;
        this.index = index;
    }

    @Override
    public void handle(class_3222 player) {
        handle(player, templates, index);
    }

    public static void handle(class_1657 player, List<String> templates, int index)
    {
        try
        {
            templates.remove(index);
            PTM.PLAYER_DATA.get(player).STREETLAMP_TEMPLATES = templates;
            // With three templates, removing index 2 leaves size 2 and selects min(2, 1) = 1;
            // removing the only template gives -1.
            PTM.PLAYER_DATA.get(player).CURRENT_STREETLAMP_TEMPLATE_ID = templates.isEmpty() ? -1 : Math.min(index, templates.size() - 1);
            PTM.PLAYER_DATA.setDirty();
        }
        catch (Exception e)
        {
            // An out-of-range index throws from remove before any player data is written, so the
            // error is only logged.
            PTMLogger.error(e);
        }
    }
}
