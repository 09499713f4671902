/*
 * Item that drives the streetlamp builder. On the client, using it on a block sends a builder
 * packet to the server and runs the same handler locally. Using it in the air with alt held does
 * the same with alt set. While it is held on the client, it parses the current saved template and
 * asks StreetlampBuilder to show visualizers at the targeted block using the template's first
 * material.
 */
package com.lanravel.ptm2.objects.items.tools.streetlamp;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2189;
import net.minecraft.class_2338;

public class StreetlampTool extends class_1792
{
	public StreetlampTool(class_1792.class_1793 properties)
	{
        super(properties);
    }

    @Override
    public class_1269 method_7884(class_1838 context)
    {
        class_1937 world = context.method_8045();
        class_1657 player = context.method_8036();
        class_2338 pos = context.method_8037();

        if (player == null)
        {
            // With no player there are no flags or template to read, so it returns field_5811 and
            // sends nothing.
            return class_1269.field_5811;
        }

        // On the server this branch is skipped; the server acts only when the packet arrives,
        // using the alt and sneak flags the client read.
        if (PTMWorld.isClient(world))
        {
            boolean alt = ModKeys.KeyEventListener.alt();
            boolean sneaking = PTMEntity.isSneaking(player);

            new StreetlampBuilderServreboundPacket(pos, alt, sneaking).sendToServer();
            StreetlampBuilderServreboundPacket.handle(player, pos, alt, sneaking);
        }

        return class_1269.field_5812;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand)
    {
        // The player's own position fills the packet, and handle returns in its alt branch before
        // that position is used.
        class_2338 pos = PTMEntity.blockPosition(player);

        if (PTMWorld.isClient(world) && ModKeys.KeyEventListener.alt())
        {
            new StreetlampBuilderServreboundPacket(pos, true, false).sendToServer();
            StreetlampBuilderServreboundPacket.handle(player, pos, true, false);
            return class_1271.method_22427(player.method_5998(hand));
        }

        // Without alt, or on the server, the result is built with method_22430 instead of
        // method_22427.
        return class_1271.method_22430(player.method_5998(hand));
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int itemSlot, boolean isSelected)
    {
        super.method_7888(stack, world, entity, itemSlot, isSelected);

        if (entity instanceof class_1657 player)
        {
            // Checks what PTMEntity.itemInHand returns rather than the stack passed in.
            if (!(PTMEntity.itemInHand(player) instanceof StreetlampTool))
            {
                return;
            }
            if (!PTMWorld.isClient(world))
            {
                return;
            }

            class_2338 fPos = PTMEntity.targetingBlockPos(player);

            if (fPos.equals(class_2338.field_10980) || PTMBlock.getBlock(world, fPos) instanceof class_2189)
            {
                return;
            }

            if (PTM.PLAYER_DATA.get(player).STREETLAMP_TEMPLATES.isEmpty())
            {
                return;
            }

            // The ID is -1 only when the list is empty, as the remove packet sets it, and the
            // check above excludes that case.
            String templateData = PTM.PLAYER_DATA.get(player).STREETLAMP_TEMPLATES.get(PTM.PLAYER_DATA.get(player).CURRENT_STREETLAMP_TEMPLATE_ID);
            StreetlampTemplate template = new StreetlampTemplate(templateData);

            StreetlampBuilder.showVisualizers(player, fPos, template.material1);
        }
    }
}
