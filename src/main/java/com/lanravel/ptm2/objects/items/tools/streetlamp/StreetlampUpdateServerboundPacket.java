/*
 * Writes one edited or new template string into the list the packet carries, stores that list as
 * the player's templates, and selects the written entry.
 */
package com.lanravel.ptm2.objects.items.tools.streetlamp;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

public class StreetlampUpdateServerboundPacket implements ServerSideHandler
{
    private final List<String> templates;
    private final int index;
    private final String data;

    public StreetlampUpdateServerboundPacket(List<String> templates, int index, String data)
    {
        this.templates = templates;
        this.index = index;
        this.data = data;
    }

    @Override
    public void handle(class_3222 player)
    {
        handle(player, templates, index, data);
    }

    public static void handle(class_1657 player, List<String> templates, int index, String data)
    {
        // An index one past the end appends a new template
        if (index == templates.size())
        {
            templates.add(data);

        }
        else if (index >= 0 && index < templates.size())
        {
            templates.set(index, data);
        }
        else
        {
            // Any other index, whether negative or beyond size, leaves player data unchanged. With
            // three templates, index 3 appends and index 5 is ignored.
            return;
        }

        PTM.PLAYER_DATA.get(player).STREETLAMP_TEMPLATES = templates;
        // After an append the index is the new last position, so the new template becomes current.
        PTM.PLAYER_DATA.get(player).CURRENT_STREETLAMP_TEMPLATE_ID = index;
        PTM.PLAYER_DATA.setDirty();
    }
}
