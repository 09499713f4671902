/*
 * Handles a click on a traffic point, either through the static handle or from a packet carrying
 * the position and the alt and sneaking flags. Alt asks for the settings panel, and sneaking
 * clears any pending connection. Otherwise a click either stores the clicked block as the first
 * point in entity NBT or, while a connection is being built, connects that stored point to the
 * clicked one.
 */
package com.lanravel.ptm2.objects.blockentities.traffic_point;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.TrafficLanesUpdater;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.engine.screen.LayoutType;
import com.lanravel.ptm2.objects.blocks.RoadMarking;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

public class TrafficPointServreboundPacket implements ServerSideHandler {

    private final class_2338 pos;
    private final boolean alt;
    private final boolean sneaking;

    public TrafficPointServreboundPacket(class_2338 pos, boolean alt, boolean sneaking) {
        this.pos = pos;
        this.alt = alt;
        this.sneaking = sneaking;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, pos, alt, sneaking);
    }

    public static void handle(class_1657 entity, class_2338 pos, boolean alt, boolean sneaking) {
        class_1937 level = entity.method_37908();
        // While TrafficLanesUpdater reports a left-traffic conversion for this level, every branch
        // is skipped whenever method_8608() is false.
        if (!level.method_8608() &&TrafficLanesUpdater.isLeftTrafficConversionRunning(level))
            return;

        if (alt) {
            // 按住ALT：打开设置面板
            int x = pos.method_10263();
            int y = pos.method_10264();
            int z = pos.method_10260();
            String data = "#pos=" + x + "," + y + "," + z;
            // The request for screen 806 with "#pos=x,y,z" data is sent only when method_8608() is
            // true; otherwise this branch does nothing.
            if (level.method_8608())
                ModNetwork.sendToServer(new ScreenServerboundPacket(806, LayoutType.SIDE_PANEL, data));
        } else if (sneaking) {
            // 按下Shift键
            TrafficPointConnections.reset(entity);
            PTMEntity.sendLocalMessange("ptm2.rail.clear", entity, true);
        } else if (TrafficPointConnections.isBuilding(entity)) {
            boolean firstValid = PTMEntity.getLogicNBT("trfpoint1", entity);
            int x = (int) PTMEntity.getNumberNBT("trfpointX", entity);
            int y = (int) PTMEntity.getNumberNBT("trfpointY", entity);
            int z = (int) PTMEntity.getNumberNBT("trfpointZ", entity);
            if (TrafficPointConnections.canConnect(entity, firstValid, new class_2338(x, y, z), pos)) {
                TrafficPointConnections.connect(level, new class_2338(x, y, z), pos);
                TrafficPointConnections.reset(entity);
            }

        } else {
            // 默认点击
            int x = pos.method_10263();
            int y = pos.method_10264();
            int z = pos.method_10260();
            class_2248 block = PTMBlock.getBlock(level, x, y, z);
            String pointData = VDStorageHandler.get(level, pos,  VDMemoryIDs.TRAFFIC_POINT);
            // The first point counts as valid for a TrafficPoint block, or for a RoadMarking that
            // already has non-empty traffic point data stored.
            PTMEntity.setLogicNBT("trfpoint1", block instanceof TrafficPoint || (block instanceof RoadMarking && pointData != null && !pointData.isEmpty()), entity);
            PTMEntity.setNumberNBT("trfpointX", x, entity);
            PTMEntity.setNumberNBT("trfpointY", y, entity);
            PTMEntity.setNumberNBT("trfpointZ", z, entity);
            // The yaw at the first click is saved next to the coordinates.
            PTMEntity.setNumberNBT("trfpointYaw", PTMEntity.getYaw(entity), entity);
        }
    }
}
