/*
 * Handles one use of the stop pocket tool at a block position, in two clicks. With alt set, it
 * only asks for a screen. Otherwise the position is first stepped down to the ground under a
 * marking, slab or class_2488 block. Sneaking clears any started build. The first plain use stores
 * the position and the entity's yaw in number NBT, and the next use checks and paves from that
 * stored start to the new position.
 */
package com.lanravel.ptm2.objects.items.tools.stop_pocket;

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
import net.minecraft.class_2482;
import net.minecraft.class_2488;
import net.minecraft.class_2680;
import net.minecraft.class_2771;
import net.minecraft.class_3222;

public class TransportStopPocketBuilderServreboundPacket implements ServerSideHandler{
    private final class_2338 pos;
    private final boolean alt;
    private final boolean sneaking;

    public TransportStopPocketBuilderServreboundPacket(class_2338 pos,boolean alt,boolean sneaking){
        this.pos = pos;
        this.alt = alt;
        this.sneaking = sneaking;
    }

    public void handle(class_3222 serverPlayer){
        handle(serverPlayer,pos,alt,sneaking);
    }

    /**
     * The static form needs only an entity, so the same logic runs from the packet or from any
     * caller holding a class_1657.
     */
    public static void handle(class_1657 entity,class_2338 pos,boolean alt,boolean sneaking){
        class_1937 level = entity.method_37908();
        // The alt path returns before any position change or NBT write. It sends a side panel
        // screen request only when the level's method_8608 is true.
        if(alt){
            if(level.method_8608())
                ModNetwork.sendToServer(new ScreenServerboundPacket(833,LayoutType.SIDE_PANEL,""));
            return;
        }
        class_2248 block = level.method_8320(pos).method_26204();
        class_2680 state = level.method_8320(pos);
        // Step down from blocks lying on top of the ground to the ground itself
        if(block instanceof RoadMarking && state.method_11654(RoadMarking.SLAB))
            pos = pos.method_10087(2);
        else if(block instanceof RoadMarking)
            pos = pos.method_10074();
        else if(block instanceof class_2482 && state.method_11654(class_2482.field_11501) == class_2771.field_12681)
            pos = pos.method_10074();
        else if(block instanceof class_2488)
            pos = pos.method_10074();

        // Sneaking wins over a build in progress, so it always clears the stored start instead of
        // paving.
        if(sneaking){
            TransportStopPocketTool.reset(entity);
            PTMEntity.sendLocalMessange("ptm2.rail.clear",entity,true);
        }
        else if(TransportStopPocketTool.isBuilding(entity)){

            // The start is rebuilt from the stored NBT numbers, each cast to int.
            int x = (int)PTMEntity.getNumberNBT("transport_stop_pocket_x",entity);
            int y = (int)PTMEntity.getNumberNBT("transport_stop_pocket_y",entity);
            int z = (int)PTMEntity.getNumberNBT("transport_stop_pocket_z",entity);
            double yaw = PTMEntity.getNumberNBT("transport_stop_pocket_yaw",entity);
            // canPave sees both the stored yaw and the current yaw. pave itself gets only the
            // stored yaw.
            if(TransportStopPocketBuilder.canPave(entity, new class_2338(x,y,z),pos,yaw,PTMEntity.getYaw(entity))){
                TransportStopPocketBuilder.pave(level, entity, new class_2338(x,y,z),pos,yaw);
                // The start is reset only after a successful pave, so a failed check keeps it for
                // another try.
                TransportStopPocketTool.reset(entity);
            }
        }
        else{
            // The stored start is the position after the step-down above, not the block that was
            // clicked.
            PTMEntity.setNumberNBT("transport_stop_pocket_x",pos.method_10263(),entity);
            PTMEntity.setNumberNBT("transport_stop_pocket_y",pos.method_10264(),entity);
            PTMEntity.setNumberNBT("transport_stop_pocket_z",pos.method_10260(),entity);
            PTMEntity.setNumberNBT("transport_stop_pocket_yaw",PTMEntity.getYaw(entity),entity);
        }
    }
}
