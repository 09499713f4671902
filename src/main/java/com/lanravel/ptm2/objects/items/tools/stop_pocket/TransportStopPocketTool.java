/*
 * Item that drives stop-pocket building from the player's side. A build in progress is kept as a
 * start position and yaw in the player's numeric NBT. The per-tick method reads them, works out
 * the block the player targets and, on the client, shows whether paving from the start to that
 * block is valid. Using the tool on a block, or in the air with alt held, makes the client send
 * the position and modifier flags in a TransportStopPocketBuilderServreboundPacket and also run
 * the same handler locally. isBuilding reads that NBT state and reset writes it back to its idle
 * values.
 */
package com.lanravel.ptm2.objects.items.tools.stop_pocket;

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
import net.minecraft.class_2482;
import net.minecraft.class_2771;

public class TransportStopPocketTool extends class_1792 {
    
    public TransportStopPocketTool(class_1792.class_1793 settings) {
        super(settings);
    }
    
    @Override
    public void method_7888(class_1799 itemStack, class_1937 level, class_1297 entity, int inventorySlot, boolean itemSelected) {
        super.method_7888(itemStack, level, entity, inventorySlot, itemSelected);
        
        if(!isBuilding(entity))
            return;
        
        if(!(entity instanceof class_1657 player))
            return;
        
        if(!(PTMEntity.itemInHand(player) instanceof TransportStopPocketTool))
            return;
        
        // The stored numbers are cast to int for the block position, while the yaw keeps its
        // fractional part.
        int sx = (int) PTMEntity.getNumberNBT("transport_stop_pocket_x", player);
        int sy = (int) PTMEntity.getNumberNBT("transport_stop_pocket_y", player);
        int sz = (int) PTMEntity.getNumberNBT("transport_stop_pocket_z", player);
        
        double sYaw = PTMEntity.getNumberNBT("transport_stop_pocket_yaw", player);
        
        class_2338 fPos = PTMEntity.targetingBlockPos(player);
        
        // Targeting a class_2189 block gives no target, so neither the validity check nor the
        // visualizers run.
        if(PTMBlock.getBlock(level, fPos) instanceof class_2189) {
            return;
        }
        
        // A road marking, or a slab whose type property is field_12681, is treated as sitting on
        // the block beneath it, so the target moves one block down.
        if(level.method_8320(fPos).method_26204() instanceof RoadMarking) {
            fPos = fPos.method_10074();
        } else if(level.method_8320(fPos).method_26204() instanceof class_2482 && level.method_8320(fPos).method_11654(class_2482.field_11501) == class_2771.field_12681) {
            fPos = fPos.method_10074();
        }
        
        // Validity is computed from the stored start yaw and the player's current yaw on both
        // sides, but only the client uses it, to draw visualizers.
        boolean valid = TransportStopPocketBuilder.canPave(player, new class_2338(sx, sy, sz), fPos, sYaw, PTMEntity.getYaw(entity));
        
        if(PTMWorld.isClient(level)) {
            TransportStopPocketBuilder.showVisualizers(player, new class_2338(sx, sy, sz), fPos, sYaw, valid);
        }
    }
    
    @Override
    public class_1269 method_7884(class_1838 useOnContext) {
        class_1937 level = useOnContext.method_8045();
        class_1657 entity = useOnContext.method_8036();
        
        class_2338 pos = useOnContext.method_8037();
        
        // With no player in the context nothing is sent, and field_5811 is returned instead of
        // field_5812.
        if(entity == null)
            return class_1269.field_5811;
        
        // Only the client reads the alt key and sneak state. It sends them to the server and runs
        // the same handler locally with the same arguments; on the server this method just returns
        // field_5812.
        if(PTMWorld.isClient(level)) {
            boolean alt = ModKeys.KeyEventListener.alt();
            boolean ctrl = PTMEntity.isSneaking(entity);

            new TransportStopPocketBuilderServreboundPacket(pos, alt, ctrl).sendToServer();
            TransportStopPocketBuilderServreboundPacket.handle(entity, pos, alt, ctrl);
        }
        
        return class_1269.field_5812;
    }
    
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 entity, class_1268 hand) {
        // Used in the air there is no clicked block, so the player's own block position is sent,
        // with alt forced to true and sneak to false.
        class_2338 pos = PTMEntity.blockPosition(entity);
        
        if(PTMWorld.isClient(level) && ModKeys.KeyEventListener.alt()) {
            new TransportStopPocketBuilderServreboundPacket(pos, true, false).sendToServer();
            TransportStopPocketBuilderServreboundPacket.handle(entity, pos, true, false);
            
            return class_1271.method_22427(entity.method_5998(hand));
        }
        
        // Without alt, or on the server, the stack is returned through method_22430 instead of
        // method_22427.
        return class_1271.method_22430(entity.method_5998(hand));
    }
    
    /**
     * A start position of exactly (0, 0, 0) marks that no build is in progress; any other stored
     * position counts as building.
     */
    public static boolean isBuilding(class_1297 entity) {
        int x = (int) PTMEntity.getNumberNBT("transport_stop_pocket_x", (class_1657) entity);
        int y = (int) PTMEntity.getNumberNBT("transport_stop_pocket_y", (class_1657) entity);
        int z = (int) PTMEntity.getNumberNBT("transport_stop_pocket_z", (class_1657) entity);
        
        return !(x == 0 && y ==  0 && z == 0);
    }
    
    /**
     * Writes the idle values: zero coordinates, which isBuilding reads as not building, and -720
     * for the yaw.
     */
    public static void reset(class_1657 entity) {
        PTMEntity.setNumberNBT("transport_stop_pocket_x", 0, entity);
        PTMEntity.setNumberNBT("transport_stop_pocket_y", 0, entity);
        PTMEntity.setNumberNBT("transport_stop_pocket_z", 0, entity);
        PTMEntity.setNumberNBT("transport_stop_pocket_yaw", -720, entity);
    }
}
