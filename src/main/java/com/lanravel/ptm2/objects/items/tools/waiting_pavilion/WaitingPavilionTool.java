/*
 * Defines the item that places waiting pavilions. On the client, a use on a block or an Alt-use in
 * the air reads the key and sneak state, sends it to the server in a
 * WaitingPavilionBuilderServreboundPacket, and also runs that packet's handler locally with the
 * same arguments. While a player holds the tool, every method_7888 call works out the target block
 * and, on the client, shows the builder's visualizers there.
 */
package com.lanravel.ptm2.objects.items.tools.waiting_pavilion;

import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.objects.blocks.RoadMarking;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2356;
import net.minecraft.class_2482;
import net.minecraft.class_2526;
import net.minecraft.class_2771;

public class WaitingPavilionTool extends class_1792 {
    public WaitingPavilionTool(class_1792.class_1793 pProperties) {
        super(pProperties);
    }

    @Override
    public class_1269 method_7884(class_1838 pContext) {
        class_1937 level = pContext.method_8045();
        class_1657 entity = pContext.method_8036();
        class_2338 pos = pContext.method_8037();
        // Without a player there is no one to build for, so it returns field_5811 and does
        // nothing.
        if (entity == null) return class_1269.field_5811;
        // Only the client reads the Alt and sneak state and sends it on. The server side of this
        // call does nothing itself and depends on the packet.
        if(PTMWorld.isClient(level)) {
            boolean alt = ModKeys.KeyEventListener.alt();
            boolean sneaking = PTMEntity.isSneaking(entity);
            new WaitingPavilionBuilderServreboundPacket(pos, alt, sneaking).sendToServer();
            WaitingPavilionBuilderServreboundPacket.handle(entity, pos, alt, sneaking);
        }
        return class_1269.field_5812;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 entity, class_1268 hand) {
        class_2338 pos = PTMEntity.blockPosition(entity);

        if(PTMWorld.isClient(level)) {
            if(ModKeys.KeyEventListener.alt()) {
                // The air-use uses the player's own block position and always sends alt true and
                // sneaking false, whatever the player's sneak state.
                new WaitingPavilionBuilderServreboundPacket(pos, true, false).sendToServer();
                WaitingPavilionBuilderServreboundPacket.handle(entity, pos, true, false);
                return class_1271.method_22427(entity.method_5998(hand));
            }
        }
        // This is reached on the server and on the client without Alt, so only the Alt path on the
        // client returns method_22427.
        return class_1271.method_22430(entity.method_5998(hand));
    }

    @Override
    public void method_7888(class_1799 pStack, class_1937 level, class_1297 entity, int pSlotId, boolean pIsSelected) {
        super.method_7888(pStack, level, entity, pSlotId, pIsSelected);
        // This runs only when the ticked entity is a player and the tool is the item in their
        // hand.
        if(entity instanceof class_1657 player && PTMEntity.itemInHand(player) instanceof WaitingPavilionTool) {
            // Скорректировать точку, по которой будет устанавливаться тумба (остановочный пункт):
            class_2338 sPos = PTMEntity.targetingBlockPos(player);
            // The target moves by method_10074 for RoadMarking, class_2526 and class_2356 blocks.
            // A class_2482 block moves it only when its field_11501 property equals field_12681.
            if(level.method_8320(sPos).method_26204() instanceof RoadMarking) sPos = sPos.method_10074();
            else if(level.method_8320(sPos).method_26204() instanceof class_2526) sPos = sPos.method_10074();
            else if(level.method_8320(sPos).method_26204() instanceof class_2356) sPos = sPos.method_10074();
            else if(level.method_8320(sPos).method_26204() instanceof class_2482 && level.method_8320(sPos).method_11654(class_2482.field_11501) == class_2771.field_12681) sPos = sPos.method_10074();
            // The server computes sPos here too but does not use it.
            if (PTMWorld.isClient(level)) {
                WaitingPavilionBuilder.showVisualizers(player, sPos);
            }
        }
    }
}
