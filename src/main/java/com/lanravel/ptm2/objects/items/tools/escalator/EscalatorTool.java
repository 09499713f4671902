/*
 * Escalator tool item: clicks pick the two ends of a run, and the inventory tick previews the
 * pending run. The start point is kept in the player's escalator number NBT; isBuilding reads it
 * and reset clears it. Block clicks are handled on the client, which sends
 * EscalatorBuilderServreboundPacket and also runs its handler locally. Holding alt instead
 * requests the side panel screen through ScreenServerboundPacket.
 */
package com.lanravel.ptm2.objects.items.tools.escalator;

import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.LayoutType;
import com.lanravel.ptm2.objects.blocks.RoadMarking;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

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
import net.minecraft.class_2482;
import net.minecraft.class_2771;

public class EscalatorTool extends class_1792 {

    public EscalatorTool(class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * Runs each tick while the item sits in an inventory, but only previews when a start is stored
     * and the player holds this tool. Air targets are skipped, and road markings and bottom slabs
     * lower the target one block. canPave runs on both sides; the guide lines are drawn only on
     * the client.
     */
    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slot, boolean moving) {
        super.method_7888(stack, level, entity, slot, moving);

        if(!isBuilding(entity)) return;
        if(!(entity instanceof class_1657 player)) return;
        if(!(PTMEntity.itemInHand(player) instanceof EscalatorTool)) return;

        int sx = (int) PTMEntity.getNumberNBT("escalator_x", player);
        int sy = (int) PTMEntity.getNumberNBT("escalator_y", player);
        int sz = (int) PTMEntity.getNumberNBT("escalator_z", player);
        double sYaw = PTMEntity.getNumberNBT("escalator_yaw", player);
        class_2338 fPos = PTMEntity.targetingBlockPos(player);
        
        if(PTMBlock.getBlock(level, fPos) instanceof class_2189) {
            return;
        }

        if (level.method_8320(fPos).method_26204() instanceof RoadMarking) {
            fPos = fPos.method_10074();
        }
        else if (level.method_8320(fPos).method_26204() instanceof class_2482 && level.method_8320(fPos).method_11654(class_2482.field_11501) == class_2771.field_12681) {
            fPos = fPos.method_10074();
        }

        boolean valid = EscalatorBuilder.canPave(player, new class_2338(sx, sy, sz), fPos, sYaw, PTMEntity.getYaw(entity));
        if(PTMWorld.isClient(level)) {
            EscalatorBuilder.showVisualizers(player, new class_2338(sx, sy, sz), fPos, valid);
        }
    }

    /**
     * A missing player returns field_5811. On the client, alt requests the side panel. Otherwise
     * the click is sent to the server and also handled locally, so the client's stored start
     * follows the server's. field_5812 is returned in both non-null cases.
     */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_1657 entity = context.method_8036();
        class_2338 pos = context.method_8037();
        if(entity == null) return class_1269.field_5811;
        if (PTMWorld.isClient(level)) {
            if(ModKeys.KeyEventListener.alt()) {
                ModNetwork.sendToServer(new ScreenServerboundPacket(634, LayoutType.SIDE_PANEL, ""));
            }
            else {
                boolean sneaking = PTMEntity.isSneaking(entity);
                new EscalatorBuilderServreboundPacket(pos, sneaking).sendToServer();
                EscalatorBuilderServreboundPacket.handle(entity, pos, sneaking);
            }
        }
        return class_1269.field_5812;
    }

    /**
     * Use in the air only reacts to alt on the client, returning method_22427 there; every other
     * case returns method_22430.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 entity, class_1268 hand) {
        if (PTMWorld.isClient(level)) {
            if(ModKeys.KeyEventListener.alt()) {
                ModNetwork.sendToServer(new ScreenServerboundPacket(634, LayoutType.SIDE_PANEL, ""));
                return class_1271.method_22427(entity.method_5998(hand));
            }
        }
        return class_1271.method_22430(entity.method_5998(hand));
    }

    /**
     * Zero in all three coordinates means no start is stored, which is the state reset writes. The
     * entity is cast to class_1657 for the NBT reads.
     */
    public static boolean isBuilding(class_1297 entity) {
        int x = (int) PTMEntity.getNumberNBT("escalator_x", (class_1657) entity);
        int y = (int) PTMEntity.getNumberNBT("escalator_y", (class_1657) entity);
        int z = (int) PTMEntity.getNumberNBT("escalator_z", (class_1657) entity);
        return x != 0 || y != 0 || z != 0;
    }

    /**
     * The yaw is set to -720 alongside the zeroed coordinates.
     */
    public static void reset(class_1657 entity) {
        PTMEntity.setNumberNBT("escalator_x", 0.0, entity);
        PTMEntity.setNumberNBT("escalator_y", 0.0, entity);
        PTMEntity.setNumberNBT("escalator_z", 0.0, entity);
        PTMEntity.setNumberNBT("escalator_yaw", -720.0, entity);
    }
}
