/*
 * Handles one use of the streetlamp tool, with the same position and key flags, both when
 * StreetlampTool calls it locally and when the packet is received. With alt held it only requests
 * the side-panel screen, and only where world.method_8608() is true. When sneaking it does
 * nothing. Otherwise it shifts the position below thin surface blocks, loads the player's current
 * template, shortens it by one for a class_2482 in the field_12681 half, and passes everything to
 * StreetlampBuilder.build with the player's yaw.
 */
package com.lanravel.ptm2.objects.items.tools.streetlamp;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.engine.screen.LayoutType;
import com.lanravel.ptm2.objects.blocks.RoadMarking;
import com.lanravel.ptm2.objects.blocks.SidewalkSlab;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2356;
import net.minecraft.class_2482;
import net.minecraft.class_2488;
import net.minecraft.class_2526;
import net.minecraft.class_2680;
import net.minecraft.class_2771;
import net.minecraft.class_3222;

public class StreetlampBuilderServreboundPacket implements ServerSideHandler
{
    private final class_2338 pos;
    private final boolean alt;
    private final boolean sneaking;

    public StreetlampBuilderServreboundPacket(class_2338 pos, boolean alt, boolean sneaking)
    {
        this.pos = pos;
        this.alt = alt;
        this.sneaking = sneaking;
    }

    @Override
    public void handle(class_3222 player)
    {
        // Delegates to the static form so the local call in StreetlampTool and the packet share
        // one code path.
        handle(player, pos, alt, sneaking);
    }

    public static void handle(class_1657 player, class_2338 pos, boolean alt, boolean sneaking)
    {
        class_1937 world = player.method_37908();

        if (alt)
        {
            if (world.method_8608())
            {
                ModNetwork.sendToServer(new ScreenServerboundPacket(619, LayoutType.SIDE_PANEL, ""));
            }

            // Returns on either side, so a use with alt held never builds.
            return;
        }

        if (sneaking)
        {
            return;
        }

        class_2248 block = world.method_8320(pos).method_26204();
        class_2680 blockState = world.method_8320(pos);

        // Build from the supporting block beneath markings and other thin blocks
        if (block instanceof RoadMarking && blockState.method_11654(RoadMarking.SLAB))
        {
            // A marking on a slab moves two steps with method_10087(2); every other case below
            // moves one step with method_10074.
            pos = pos.method_10087(2);
        }
        else if (block instanceof RoadMarking)
        {
            pos = pos.method_10074();
        }
        else if (block instanceof class_2526)
        {
            pos = pos.method_10074();
        }
        else if (block instanceof class_2356)
        {
            pos = pos.method_10074();
        }
        else if (block instanceof class_2482 && !(block instanceof SidewalkSlab) && blockState.method_11654(class_2482.field_11501) == class_2771.field_12681)
        {
            // Reached for any class_2482 in the field_12681 half except SidewalkSlab, which keeps
            // its position but is still shortened below.
            pos = pos.method_10074();
        }
        else if (block instanceof class_2488)
        {
            pos = pos.method_10074();
        }

        // The ID is read from player data on every use, so whatever the update and remove packets
        // last stored decides the template.
        int currentTempleteID = PTM.PLAYER_DATA.get(player).CURRENT_STREETLAMP_TEMPLATE_ID;
        StreetlampTemplate template = StreetlampBuilder.getTemplate(player, currentTempleteID);

        // Tests the block found before the shift and includes SidewalkSlab. It builds a copy
        // rather than changing what getTemplate returned, so a height of 9 is built as 8.
        if (block instanceof class_2482 && blockState.method_11654(class_2482.field_11501) == class_2771.field_12681)
        {
            template = new StreetlampTemplate(template.name, template.material1, template.material2, template.lamp,template.height - 1, template.width, template.curve, template.quadrant, template.lampDistance);
        }

        StreetlampBuilder.build(world, pos, PTMEntity.getYaw(player), template);
    }
}
