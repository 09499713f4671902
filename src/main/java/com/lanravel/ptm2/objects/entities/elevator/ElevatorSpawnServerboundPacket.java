/*
 * Handles a request to place an elevator on a rail block: it measures the shaft around that rail,
 * shifts the spawn point and turns the car to match the player's direction, then spawns the
 * elevator entity for the given ElevatorTypes. The packet form and any direct caller share the
 * static handle, which keeps no state between calls. After spawning, the nearest Elevator within 2
 * blocks of the final point gets the measured width and depth.
 */
package com.lanravel.ptm2.objects.entities.elevator;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModEntities;
import com.lanravel.ptm2.core.properties.ElevatorTypes;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.objects.blocks.ElevatorRails;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2189;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_3222;

public class ElevatorSpawnServerboundPacket implements ServerSideHandler {
    ElevatorTypes type;
    double x;
    double y;
    double z;

    public ElevatorSpawnServerboundPacket(double x, double y, double z, ElevatorTypes type) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, x, y, z, type);
    }

    /**
     * Accepts any class_1657, so it can be called directly as well as through the packet; x, y and
     * z must be the rail block's coordinates and are then reused as the spawn point once shifted.
     */
    public static void handle(class_1657 entity, double x, double y, double z, ElevatorTypes type) {
        class_1937 level = entity.method_37908();

        // Nothing happens unless the block there is ELEVATOR_RAILS, so every scan below can assume
        // a rail at the start.
        if (!PTMBlock.is(level, x, y, z, ModBlocks.ELEVATOR_RAILS.get())) return;
        
        // Clearance between car and rails: 0.1 for OLD, and 0.05 for every other type.
        double gap = type == ElevatorTypes.OLD ? 0.1 : 0.05;

        // railDir comes from the rail block and decides which axis is width and which is depth;
        // elevatorDir comes from the player and decides yaw and which side negAdjust counts.
        class_2350 railDir = PTMBlock.getDirection(level, x, y, z);
        class_2350 elevatorDir = PTMEntity.getDirection(entity);

        float yaw = 0;
        double width = 1;
        double depth = 1;
        double negAdjust = 0;

        // Width scan of up to three blocks: a rail or class_2189 block adds one, and the scan
        // stops after a rail or at a solid block. Example: class_2189, class_2189, rail gives
        // width 4; class_2189 then a solid block gives 2; a block that is neither adds nothing and
        // the scan goes on.
        if (railDir == class_2350.field_11043) {
            for (int i = 1; i <= 3; i++) {
                class_2248 b = PTMBlock.getBlock(level, x, y, z + i);
                if (b instanceof ElevatorRails || b instanceof class_2189)
                    width += 1;
                
                if (b instanceof ElevatorRails || PTMBlock.isSolid(level, x, y, z + i))
                    break;
            }
        }
        else if (railDir == class_2350.field_11035) {
            for (int i = 1; i <= 3; i++) {
                class_2248 b = PTMBlock.getBlock(level, x, y, z - i);
                if (b instanceof ElevatorRails || b instanceof class_2189)
                    width += 1;
                
                if (b instanceof ElevatorRails || PTMBlock.isSolid(level, x, y, z - i))
                    break;
            }
        }
        else if (railDir == class_2350.field_11039) {
            for (int i = 1; i <= 3; i++) {
                class_2248 b = PTMBlock.getBlock(level, x + i, y, z);
                if (b instanceof ElevatorRails || b instanceof class_2189)
                    width += 1;
                
                if (b instanceof ElevatorRails || PTMBlock.isSolid(level, x + i, y, z))
                    break;
            }
        }
        else {
            for (int i = 1; i <= 3; i++) {
                class_2248 b = PTMBlock.getBlock(level, x - i, y, z);
                if (b instanceof ElevatorRails || b instanceof class_2189)
                    width += 1;
                
                if (b instanceof ElevatorRails || PTMBlock.isSolid(level, x - i, y, z))
                    break;
            }
        }

        // Depth counts unbroken rails on both sides across the width axis, up to three each way,
        // so it ranges from 1 to 7; rails on the side matching elevatorDir also go into negAdjust.
        if (railDir == class_2350.field_11043 || railDir == class_2350.field_11035) {
            for (int i = 1; i <= 3; i++) {
                if (PTMBlock.getBlock(level, x + i, y, z) instanceof ElevatorRails) {
                    depth += 1;
                    if (elevatorDir == class_2350.field_11039)
                        negAdjust += 1;
                }
                else break;
            }
            for (int i = 1; i <= 3; i++) {
                if (PTMBlock.getBlock(level, x - i, y, z) instanceof ElevatorRails) {
                    depth += 1;
                    if (elevatorDir == class_2350.field_11034)
                        negAdjust += 1;
                }
                else break;
            }
        }
        else {
            for (int i = 1; i <= 3; i++) {
                if (PTMBlock.getBlock(level, x, y, z + i) instanceof ElevatorRails) {
                    depth += 1;
                    if (elevatorDir == class_2350.field_11043)
                        negAdjust += 1;
                }
                else break;
            }
            for (int i = 1; i <= 3; i++) {
                if (PTMBlock.getBlock(level, x, y, z - i) instanceof ElevatorRails) {
                    depth += 1;
                    if (elevatorDir == class_2350.field_11035)
                        negAdjust += 1;
                }
                else break;
            }
        }
        // Centres the car on the depth span. Example: one rail each side gives depth 3; with one
        // counted into negAdjust, 1 - (1.5 - 1) = 0.5, otherwise -0.5; a lone rail (depth 1) gives
        // 0.5.
        negAdjust -= depth / 2 - 1;
        
        // Place the elevator against the rails, centred on the shaft, depending on facing
        if (elevatorDir == class_2350.field_11043) {
            yaw = 180;
            // Example with width 3: this branch moves x by -0.5 and the next by +1.5. A railDir on
            // the same axis as elevatorDir matches no branch and leaves x and z unchanged.
            if (railDir == class_2350.field_11034) { x -= width / 2 - 1; z -= gap; z += negAdjust; }
            else if (railDir == class_2350.field_11039) { x += width / 2; z -= gap; z += negAdjust; }
        }
        else if (elevatorDir == class_2350.field_11034) {
            yaw = 270;
            // Here and in the last branch the point first moves one whole block, and negAdjust is
            // applied with the opposite sign to the field_11039 and field_11043 branches.
            if (railDir == class_2350.field_11035) { x += 1; x -= negAdjust; x += gap; z -= width / 2 - 1; }
            else if (railDir == class_2350.field_11043) { x += 1; x -= negAdjust; x += gap; z += width / 2; }
        }
        else if (elevatorDir == class_2350.field_11039) {
            yaw = 90;
            if (railDir == class_2350.field_11035) { x -= gap; x += negAdjust; z -= width / 2 - 1; }
            else if (railDir == class_2350.field_11043) { x -= gap; x += negAdjust; z += width / 2; }
        }
        else {
            // Reached for any elevatorDir other than the three above, so yaw stays 0.
            if (railDir == class_2350.field_11034) { x -= width / 2 - 1; z += 1; z += gap; z -= negAdjust; }
            else if (railDir == class_2350.field_11039) { x += width / 2; z += 1; z += gap; z -= negAdjust; }
        }

        // A type other than OLD, MODERN or GLASS spawns nothing.
        if (type == ElevatorTypes.OLD)
            PTMEntity.spawnEntity(ModEntities.OLD_ELEVATOR.get(), level, x, y, z, yaw, "elevator");
        else if (type == ElevatorTypes.MODERN)
            PTMEntity.spawnEntity(ModEntities.MODERN_ELEVATOR.get(), level, x, y, z, yaw, "elevator");
        else if (type == ElevatorTypes.GLASS)
            PTMEntity.spawnEntity(ModEntities.GLASS_ELEVATOR.get(), level, x, y, z, yaw, "elevator");
        
        // Stores the size on the nearest Elevator within 2 of the shifted point; width and depth
        // only grow by 1 from 1, so the int casts lose nothing.
        if (PTMEntity.exists(Elevator.class, 2, level, x, y, z)) {
            Elevator elevator = (Elevator) PTMEntity.getNearest(Elevator.class, 2, level, x, y, z);
            elevator.width = (int) width;
            elevator.depth = (int) depth;
        }
    }
}
