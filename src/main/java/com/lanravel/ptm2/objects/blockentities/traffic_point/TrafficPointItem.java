/*
 * Places traffic and transport points on road markings and drives the connection-building
 * interaction. While connection building is active and this item is held, the client redraws each
 * tick a visualizer from the start position stored in player NBT to the targeted block, coloured
 * by canConnect. On use, a road marking that already has point data, a TrafficPoint block or any
 * sneaking click sends TrafficPointServreboundPacket and runs its handler locally. A road marking
 * without data gets, on the server, a new point record, which is then linked by the builder or the
 * async connector. Any other target falls back to normal block placement.
 */
package com.lanravel.ptm2.objects.blockentities.traffic_point;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.core.properties.TrafficPointPlacementInfo;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.TrafficPointsConnector;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficPoint;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.blocks.RoadMarking;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2482;
import net.minecraft.class_2771;

public class TrafficPointItem extends class_1747 {
    public TrafficPointItem(class_2248 block, class_1792.class_1793 properties) {
        super(block, properties);
    }

    @Override
    public void method_7888(class_1799 itemstack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(itemstack, world, entity, slot, selected);
        // The visualizer runs only during connection building, for a player whose hand item is a
        // TrafficPointItem.
        if (TrafficPointConnections.isBuilding(entity) && entity instanceof class_1657 player && PTMEntity.itemInHand(player) instanceof TrafficPointItem) {
            if (PTMWorld.isClient(world)) {
                // The first-point flag and the start coordinates are read from player NBT written
                // elsewhere; the coordinates are truncated to int.
                boolean firstValid = PTMEntity.getLogicNBT("trfpoint1", player);

                int sx = (int) PTMEntity.getNumberNBT("trfpointX", player);
                int sy = (int) PTMEntity.getNumberNBT("trfpointY", player);
                int sz = (int) PTMEntity.getNumberNBT("trfpointZ", player);

                class_2338 fPos = PTMEntity.targetingBlockPos(player);
                // When the targeted block is a slab whose type equals the checked value, the
                // target moves one block down.
                if (world.method_8320(fPos).method_26204() instanceof class_2482 && world.method_8320(fPos).method_11654(class_2482.field_11501) == class_2771.field_12681)
                    fPos = fPos.method_10074();

                boolean valid = TrafficPointConnections.canConnect(player, firstValid, new class_2338(sx, sy, sz), fPos);
                TrafficPointConnectionsClient.showVisualizers(new class_2338(sx, sy, sz), fPos, valid);
            }
        }
    }


    @Override
    public class_1269 method_7884(class_1838 ctx) {
        class_1937 level = ctx.method_8045();
        class_1657 entity = ctx.method_8036();
        class_2338 pos = ctx.method_8037();
        boolean sneaking = PTMEntity.isSneaking(entity);

        class_2248 block = PTMBlock.getBlock(level, pos);

        if (block instanceof RoadMarking) {
            // Non-empty stored data means a point already exists here, so the click is handled as
            // an edit, not a placement.
            String pointData = VDStorageHandler.get(level, pos, VDMemoryIDs.TRAFFIC_POINT);
            if (pointData != null && !pointData.isEmpty()) {
                if (PTMWorld.isClient(level)) {
                    boolean alt = ModKeys.KeyEventListener.alt();
                    // The packet goes to the server, and the same handler also runs on the client
                    // with identical arguments.
                    new TrafficPointServreboundPacket(pos, alt, sneaking).sendToServer();
                    TrafficPointServreboundPacket.handle(entity, pos, alt, sneaking);
                }
                // Success is returned on both sides, so vanilla block placement never runs on a
                // marking that already holds a point.
                return class_1269.field_5812;
            }
            if (!sneaking && entity != null) {
                if (!PTMWorld.isClient(level)) {
                    // The rotation comes from the player's yaw through Rotation8, the placement
                    // type is ROAD, and the transport flag is set when this item places the
                    // transport point block.
                    VDTrafficPoint td = new VDTrafficPoint(Rotation8.get(PTMEntity.getYaw(entity)),
                            TrafficPointPlacementInfo.ROAD.getID(),
                            method_7711().equals(ModBlocks.TRANSPORT_POINT.get()));

                    // The record is stored before linking, so both the handler and the connector
                    // can find it at pos.
                    VDStorageHandler.update(level, pos, td.toString());

                    if (TrafficPointConnections.isBuilding(entity))
                        TrafficPointServreboundPacket.handle(entity, pos, false, false);
                    else TrafficPointsConnector.runAsync(level, pos, td.toString(), false);

                    // The item is consumed only on the server, after the point has been stored.
                    PTMEntity.consume(entity);
                }
                // The client returns success without any action; the server side does the storing.
                return class_1269.field_5812;
            }
        }

        // Sneaking on any block, or clicking an existing TrafficPoint, is forwarded to the packet
        // handler in the same way as an edit.
        if (block instanceof TrafficPoint || sneaking) {
            if (PTMWorld.isClient(level)) {
                boolean alt = ModKeys.KeyEventListener.alt();
                new TrafficPointServreboundPacket(pos, alt, sneaking).sendToServer();
                TrafficPointServreboundPacket.handle(entity, pos, alt, sneaking);
            }

            return class_1269.field_5812;
        }

        // Anything else uses normal block-item placement.
        return super.method_7884(ctx);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 entity, class_1268 hand) {
        // A right-click in the air returns the held stack without any other action.
        return class_1271.method_22430(entity.method_5998(hand));
    }
}
