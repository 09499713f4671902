/*
 * Spawns an elevator of the item's ElevatorTypes when the item is used on elevator rails.
 * method_7884 returns super's result untouched unless the clicked block is ELEVATOR_RAILS and
 * exists finds no Elevator within 2 of it. On the client it sends a spawn packet to the server and
 * also runs the same spawn handler locally. Once both checks pass, PTMEntity.consume runs on
 * either side.
 */
package com.lanravel.ptm2.objects.entities.elevator;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.ElevatorTypes;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.network.ModNetwork;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;

public class ElevatorItem extends class_1792 {

    ElevatorTypes type;

    public ElevatorItem(ElevatorTypes type, class_1792.class_1793 properties) {
        super(properties);
        this.type = type;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1269 retval = super.method_7884(context);
        class_1937 level = context.method_8045();
        class_1657 entity = context.method_8036();
        int x = context.method_8037().method_10263();
        int y = context.method_8037().method_10264();
        int z = context.method_8037().method_10260();
        class_2248 b = PTMBlock.getBlock(level, x, y, z);
        // Rejects a use unless the clicked block is the rails; the same early return applies below
        // when an elevator is already near.
        if (!b.equals(ModBlocks.ELEVATOR_RAILS.get())) {
            return retval;
        }
        if (PTMEntity.exists(Elevator.class, 2, level, x, y, z)) {
            return retval;
        }
        if (PTMWorld.isClient(level)) {
            ModNetwork.sendToServer(new ElevatorSpawnServerboundPacket(x, y, z, type));
            // Runs the spawn handler on the client as well, with the using player and the clicked
            // coordinates.
            ElevatorSpawnServerboundPacket.handle(entity, x, y, z, type);
        }
        // Once both checks pass, this runs whether or not the level is a client, and the method
        // still returns super's result.
        PTMEntity.consume(entity);
        return retval;
    }
}
