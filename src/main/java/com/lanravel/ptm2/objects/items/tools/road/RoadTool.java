/*
 * Implements the road tool item. method_7884 reads the alt key and sneak state on the client,
 * sends RoadBuilderServreboundPacket and runs its handler locally. method_7888 previews the
 * pending road from the stored start to the targeted block. The start lives in the player's
 * road_x, road_y and road_z number NBT, where (0,0,0) marks no start; isBuilding reads that marker
 * and unlink resets to it.
 */
package com.lanravel.ptm2.objects.items.tools.road;

import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.engine.base.PTMBlock;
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
import net.minecraft.class_2189;
import net.minecraft.class_2338;
import net.minecraft.class_2356;
import net.minecraft.class_2482;
import net.minecraft.class_2526;
import net.minecraft.class_2771;

public class RoadTool extends class_1792 {

    public RoadTool(class_1792.class_1793 properties) {
        super(properties);
    }
    /**
     * Acts only when a start is stored, the entity is a class_1657 and a RoadTool is in hand. It
     * returns early when the targeted block is a class_2189; otherwise it applies method_10074()
     * to fPos for the listed block types before checking the span.
     */
    @Override
    public void method_7888(class_1799 itemStack, class_1937 level, class_1297 entity, int slot, boolean isSelected) {
        super.method_7888(itemStack, level, entity, slot, isSelected);
        if (isBuilding(entity) && entity instanceof class_1657 player) {
            if (!(PTMEntity.itemInHand(player) instanceof RoadTool)) return;
            int sx = (int) PTMEntity.getNumberNBT("road_x", player);
            int sy = (int) PTMEntity.getNumberNBT("road_y", player);
            int sz = (int) PTMEntity.getNumberNBT("road_z", player);
            double sYaw = PTMEntity.getNumberNBT("road_yaw", player);
            class_2338 fPos = PTMEntity.targetingBlockPos(player);
            if (PTMBlock.getBlock(level, fPos) instanceof class_2189) return;
            if (level.method_8320(fPos).method_26204() instanceof RoadMarking)
                fPos = fPos.method_10074();
            else if (level.method_8320(fPos).method_26204() instanceof class_2526)
                fPos = fPos.method_10074();
            else if (level.method_8320(fPos).method_26204() instanceof class_2356)
                fPos = fPos.method_10074();
            else if (level.method_8320(fPos).method_26204() instanceof class_2482 && level.method_8320(fPos).method_11654(class_2482.field_11501) == class_2771.field_12681)
                fPos = fPos.method_10074();
            // valid is computed on both sides, but visualizers are drawn only where
            // PTMWorld.isClient is true.
            boolean valid = RoadBuilder.canPave(player, new class_2338(sx, sy, sz), fPos, sYaw, PTMEntity.getYaw(entity));
            if (PTMWorld.isClient(level))
                RoadBuilder.showVisualizers(player, new class_2338(sx, sy, sz), fPos, valid);
        }
    }
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_1657 player = context.method_8036();
        class_2338 pos = context.method_8037();
        // Without a player, field_5811 is returned. Every other call returns field_5812, including
        // calls where the level is not client-side and nothing runs.
        if (player == null) return class_1269.field_5811;
        if (PTMWorld.isClient(level)) {
            boolean alt = ModKeys.KeyEventListener.alt();
            boolean sneaking = PTMEntity.isSneaking(player);
            new RoadBuilderServreboundPacket(pos, alt, sneaking).sendToServer();
            // The local call updates this side's NBT at once, so method_7888 previews from the new
            // start on its next run.
            RoadBuilderServreboundPacket.handle(player, pos, alt, sneaking);
        }
        return class_1269.field_5812;
    }
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_2338 pos = PTMEntity.blockPosition(player);
        // Sends alt=true with the player's own position, so the handler only sends the screen
        // request and never uses pos. Without alt, or off the client, the method returns
        // method_22430.
        if (PTMWorld.isClient(level) && ModKeys.KeyEventListener.alt()) {
            new RoadBuilderServreboundPacket(pos, true, false).sendToServer();
            RoadBuilderServreboundPacket.handle(player, pos, true, false);
            return class_1271.method_22427(player.method_5998(hand));
        }
        return class_1271.method_22430(player.method_5998(hand));
    }
    public static boolean isBuilding(class_1297 entity) {
        int x = (int) PTMEntity.getNumberNBT("road_x", (class_1657) entity);
        int y = (int) PTMEntity.getNumberNBT("road_y", (class_1657) entity);
        int z = (int) PTMEntity.getNumberNBT("road_z", (class_1657) entity);
        // Yaw is not read, so a start stored at exactly (0,0,0) reads the same as no start.
        return x != 0 || y != 0 || z != 0;
    }
    public static void unlink(class_1657 player) {
        PTMEntity.setNumberNBT("road_x", 0, player);
        PTMEntity.setNumberNBT("road_y", 0, player);
        PTMEntity.setNumberNBT("road_z", 0, player);
        PTMEntity.setNumberNBT("road_yaw", -720, player);
    }
}
