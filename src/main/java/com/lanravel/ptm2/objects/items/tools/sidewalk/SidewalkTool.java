/*
 * An item for laying sidewalks between two clicked points. Using it on a block, or in the air with
 * alt held, sends a SidewalkBuilderServreboundPacket and also runs its handler locally, so the
 * start data in the player's number NBT changes on both sides. While a start is set and the tool
 * is in hand, method_7888 previews the stretch to the targeted block. isBuilding reads that shared
 * start and unlink resets it.
 */
package com.lanravel.ptm2.objects.items.tools.sidewalk;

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

public class SidewalkTool extends class_1792 {
    public SidewalkTool(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int itemSlot, boolean isSelected) {
        super.method_7888(stack, level, entity, itemSlot, isSelected);
        // Returns early unless a start is recorded and the entity is a player.
        if (!isBuilding(entity) || !(entity instanceof class_1657)) {
            return;
        }
        // The preview runs only while the player's item in hand is a SidewalkTool.
        if (!(PTMEntity.itemInHand((class_1657) entity) instanceof SidewalkTool)) {
            return;
        }
        int sx = (int) PTMEntity.getNumberNBT("sidewalk_x", (class_1657) entity);
        int sy = (int) PTMEntity.getNumberNBT("sidewalk_y", (class_1657) entity);
        int sz = (int) PTMEntity.getNumberNBT("sidewalk_z", (class_1657) entity);
        double sYaw = PTMEntity.getNumberNBT("sidewalk_yaw", (class_1657) entity);
        class_2338 fPos = PTMEntity.targetingBlockPos((class_1657) entity);
        // Targeting class_2189 gives no preview and skips the canPave call.
        if (PTMBlock.getBlock(level, fPos) instanceof class_2189) {
            return;
        }
        // Applies the same downward shift as the packet handler, except that any RoadMarking moves
        // only one step and class_2488 is not shifted.
        if ((level.method_8320(fPos)).method_26204() instanceof RoadMarking) {
            fPos = fPos.method_10074();
        } else if ((level.method_8320(fPos)).method_26204() instanceof class_2526) {
            fPos = fPos.method_10074();
        } else if ((level.method_8320(fPos)).method_26204() instanceof class_2356) {
            fPos = fPos.method_10074();
        } else if ((level.method_8320(fPos)).method_26204() instanceof class_2482 && level.method_8320(fPos).method_11654(class_2482.field_11501) == class_2771.field_12681) {
            fPos = fPos.method_10074();
        }
        // Validity is worked out on both sides, but the visualizers are drawn only on the client.
        boolean valid = SidewalkBuilder.canPave((class_1657) entity, new class_2338(sx, sy, sz), fPos, sYaw, PTMEntity.getYaw(entity));
        if (PTMWorld.isClient(level))
            SidewalkBuilder.showVisualizers((class_1657) entity, new class_2338(sx, sy, sz), fPos, valid);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_1657 entity = context.method_8036();
        class_2338 pos = context.method_8037();
        // With no player there is nothing to record, so class_1269.field_5811 is returned.
        if (entity == null) return class_1269.field_5811;
        // The packet carries the alt key and sneak state read on the client. The same handle then
        // runs locally at once, so the client NBT updates without waiting for the server.
        if (PTMWorld.isClient(level)) {
            boolean alt = ModKeys.KeyEventListener.alt();
            boolean sneaking = PTMEntity.isSneaking(entity);
            new SidewalkBuilderServreboundPacket(pos, alt, sneaking).sendToServer();
            SidewalkBuilderServreboundPacket.handle(entity, pos, alt, sneaking);
        }
        return class_1269.field_5812;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 entity, class_1268 hand) {
        // The player's position is passed only because the packet needs one; the alt path returns
        // before reading it.
        class_2338 pos = PTMEntity.blockPosition(entity);
        if (PTMWorld.isClient(level) && ModKeys.KeyEventListener.alt()) {
            new SidewalkBuilderServreboundPacket(pos, true, false).sendToServer();
            SidewalkBuilderServreboundPacket.handle(entity, pos, true, false);
            return class_1271.method_22427(entity.method_5998(hand));
        }
        // Without alt held, or on the server, nothing is sent and class_1271.method_22430 wraps
        // the held stack.
        return class_1271.method_22430(entity.method_5998(hand));
    }

    // A start point at 0,0,0 means no sidewalk is being built
    public static boolean isBuilding(class_1297 entity) {
        int x = (int) PTMEntity.getNumberNBT("sidewalk_x", (class_1657) entity);
        int y = (int) PTMEntity.getNumberNBT("sidewalk_y", (class_1657) entity);
        int z = (int) PTMEntity.getNumberNBT("sidewalk_z", (class_1657) entity);
        return x != 0 || y != 0 || z != 0;
    }

    /**
     * Zeroing the three coordinates makes isBuilding return false. The yaw is set to -720.
     */
    public static void unlink(class_1657 entity) {
        PTMEntity.setNumberNBT("sidewalk_x", 0.0, entity);
        PTMEntity.setNumberNBT("sidewalk_y", 0.0, entity);
        PTMEntity.setNumberNBT("sidewalk_z", 0.0, entity);
        PTMEntity.setNumberNBT("sidewalk_yaw", -720.0, entity);
    }
}
