/*
 * An item that lets a player mark the two ends of a platform. Each use on a block runs only on the
 * client, which sends PlatformBuilderServreboundPacket and runs the same handler locally. While a
 * start point is stored and this tool is in hand, the inventory tick checks the aimed block
 * against that start each tick and, on the client, draws preview lines. State lives in the
 * player's number NBT under keys suffixed with the type: unlink writes zeros and a yaw of -720,
 * and isLinked treats an all-zero position as unlinked.
 */
package com.lanravel.ptm2.objects.items.tools.platform;

import com.lanravel.ptm2.core.beziers.BezierBaseBlock;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.objects.blocks.RoadMarking;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2189;
import net.minecraft.class_2338;
import net.minecraft.class_2482;
import net.minecraft.class_2771;

public class PlatformTool extends class_1792{

    /**
     * Also picks the preview side in showVisualizers: types 1 and 3 draw edge lines to the left,
     * all others to the right.
     */
    protected int type;

    public PlatformTool(int type, class_1792.class_1793 properties){
        super(properties);
        this.type = type;
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slot, boolean moving){
        super.method_7888(stack, level, entity, slot, moving);

        if (isLinked(type, entity) && entity instanceof class_1657 player){
            // Stops unless the held item is a PlatformTool of the same type, so an unselected tool
            // sitting in the inventory draws nothing.
            if (!(PTMEntity.itemInHand(player) instanceof PlatformTool item) || item.type != type) return;
            int sx = (int) PTMEntity.getNumberNBT("platformX" + type, player);
            int sy = (int) PTMEntity.getNumberNBT("platformY" + type, player);
            int sz = (int) PTMEntity.getNumberNBT("platformZ" + type, player);
            double sYaw = PTMEntity.getNumberNBT("platformYaw" + type, player);
            class_2338 fPos = PTMEntity.targetingBlockPos(player);
            if (PTMBlock.getBlock(level, fPos) instanceof class_2189) return;
            // Shifts the aimed position down by one for the same kinds of blocks as the packet
            // handler, except that a slab RoadMarking moves only one step here and class_2488 is
            // not shifted.
            if (level.method_8320(fPos).method_26204() instanceof RoadMarking) {
                fPos = fPos.method_10074();
            } else if (level.method_8320(fPos).method_26204() instanceof class_2482 && level.method_8320(fPos).method_11654(class_2482.field_11501) == class_2771.field_12681) {
                fPos = fPos.method_10074();
            } else if (level.method_8320(fPos).method_26204() instanceof BezierBaseBlock){
                fPos = fPos.method_10074();
            }
            // Runs every tick on both sides, so canPave sends its chat message each tick while the
            // tool is aimed.
            boolean valid = PlatformBuilder.canPave(player, new class_2338(sx, sy, sz), fPos, sYaw, PTMEntity.getYaw(entity));
            if (PTMWorld.isClient(level)) {
                PlatformBuilder.showVisualizers(new class_2338(sx, sy, sz), fPos, sYaw, valid, this.type);
            }
        }
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_1657 entity = context.method_8036();
        class_2338 pos = context.method_8037();
        if (entity == null) return class_1269.field_5811;
        // The server only returns success here; its work happens when the packet arrives.
        if (PTMWorld.isClient(level)) {
            boolean sneaking = PTMEntity.isSneaking(entity);
            new PlatformBuilderServreboundPacket(this.type, pos, sneaking).sendToServer();
            PlatformBuilderServreboundPacket.handle(entity, this.type, pos, sneaking);
        }
        return class_1269.field_5812;
    }

    public static boolean isLinked(int type, class_1297 entity){
        int x = (int) PTMEntity.getNumberNBT("platformX" + type, (class_1657) entity);
        int y = (int) PTMEntity.getNumberNBT("platformY" + type, (class_1657) entity);
        int z = (int) PTMEntity.getNumberNBT("platformZ" + type, (class_1657) entity);
        // Yaw is not checked; only the three position values decide.
        return x != 0 || y != 0 || z != 0;
    }

    public static void reset(class_1657 player){
        for (int i = 1; i <= 4; i++){
            unlink(player, i);
        }
    }

    public static void unlink(class_1657 player, int type){
        PTMEntity.setNumberNBT("platformX" + type, 0, player);
        PTMEntity.setNumberNBT("platformY" + type, 0, player);
        PTMEntity.setNumberNBT("platformZ" + type, 0, player);
        // isLinked never reads the yaw, so -720 only matters to code that reads platformYaw
        // directly.
        PTMEntity.setNumberNBT("platformYaw" + type, -720, player);
    }
}
