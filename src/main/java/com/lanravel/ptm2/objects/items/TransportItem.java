package com.lanravel.ptm2.objects.items;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.dimension.physical.TransportModelData;
import com.lanravel.ptm2.dimension.physical.VehicleUtils;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.engine.vehicle.VehicleSpecification;
import com.lanravel.ptm2.objects.blocks.RoadMarking;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.packets.spawning.VehicleSpawnedClientboundPacket;

import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;

/**
 * Places a bus, trolleybus or tram from the entity types of its model, one per section. The
 * model's size and seat count are read once at construction for the tooltip.
 */
public class TransportItem extends class_1792 {

    private final String model;
    private final float width;
    private final float height;
    private final float length;
    private final int maxCapacity;

    /**
     * An unknown model throws here, when the item is built, rather than failing later in the
     * tooltip or on use.
     */
    public TransportItem(class_1792.class_1793 properties, String model) {
        super(properties);
        this.model = model;

        VehicleSpecification spec = TransportModelData.specification(model);
        if (spec == null) {
            throw new IllegalArgumentException("Invalid model: " + model);
        }
        this.width = spec.width;
        this.height = spec.height;
        this.length = spec.length;
        this.maxCapacity = spec.seats;
    }

    @Override
    public void method_7851(class_1799 itemStack, class_1792.class_9635 context, List<class_2561> list, class_1836 flag) {
        super.method_7851(itemStack, context, list, flag);
        // Details appear only while shift is held. Otherwise a single gold hint line is shown.
        if (ModKeys.KeyEventListener.shift()) {
            String yes = Translation.getC("gui.yes").getString();
            String no = Translation.getC("gui.no").getString();
            // The capacity class number picks the translation key, so class 2 reads
            // "item.ptm2.transport.capacity_class.c2".
            String vlc = Translation.getC("item.ptm2.transport.capacity_class.c" + TransportModelData.capacityClass(model)).getString();

            list.add(class_2561.method_43470(Translation.getC("item.ptm2.transport.generation").getString() + ": " + TransportModelData.generation(model)));
            list.add(class_2561.method_43470(Translation.getC("item.ptm2.transport.capacity_class").getString() + ": " + vlc));
            list.add(class_2561.method_43470(Translation.getC("item.ptm2.transport.engine_type").getString() + ": " + TransportModelData.engineType(model)));
            list.add(class_2561.method_43470(Translation.getC("item.ptm2.transport.intercity").getString() + ": " + (TransportModelData.intercity(model) ? yes : no)));
            list.add(class_2561.method_43470(Translation.getC("item.ptm2.transport.sharp_turns").getString() + ": " + (TransportModelData.sharpTurns(model) ? yes : no)));
            list.add(class_2561.method_43470(Translation.getC("item.ptm2.transport.width").getString() + ": " + width));
            list.add(class_2561.method_43470(Translation.getC("item.ptm2.transport.height").getString() + ": " + height));
            list.add(class_2561.method_43470(Translation.getC("item.ptm2.transport.length").getString() + ": " + length));
            list.add(class_2561.method_43470(Translation.getC("item.ptm2.transport.capacity").getString() + ": " + maxCapacity));
        } else {
            list.add(class_2561.method_43470(Colors.textGold + Translation.getC("item.ptm2.transport.tip").getString()));
        }
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_1657 player = context.method_8036();
        class_2248 block = PTMBlock.getBlock(level, context.method_8037());
        
        // Using the item on these machine blocks reports success without spawning or consuming
        // anything.
        if (block.equals(ModBlocks.ATM.get()) || block.equals(ModBlocks.TICKET_MACHINE.get()) || block.equals(ModBlocks.FUEL_MACHINE.get()) || block.equals(ModBlocks.FACTORY.get())) {
            return class_1269.field_5812;
        }
        // When player.method_5765() is true, nothing is spawned or consumed.
        if (player.method_5765()) return class_1269.field_5812;
        // The search box is the clicked block grown by 16 on every side, 33 blocks across, and
        // keeps only live vehicles.
        List<class_1297> nearbyEntities = level.method_8390(class_1297.class, new class_238(context.method_8037()).method_1014(16), entity -> entity instanceof Vehicle && !entity.method_31481() && entity.method_5805());
        for (class_1297 entity : nearbyEntities) {
            // A player standing inside an existing vehicle's rotated box cannot place a bus, and
            // the item is kept.
            if (entity instanceof Vehicle vehicle && VehicleUtils.isPlayerInVehiclesRotatedAABB(player, vehicle)) {
                return class_1269.field_5812;
            }
        }
        // A road marking hosts the vehicle in its own block. Any other block puts it one block
        // higher.
        class_2338 blockPos = block instanceof RoadMarking ? context.method_8037() : Positions.above(context.method_8037());
        // The spawn point is centred on the block, so block (10, 64, -3) gives (10.5, 64, -2.5).
        double x = blockPos.method_10263() + 0.5, y = blockPos.method_10264(), z = blockPos.method_10260() + 0.5;
        // Only the server spawns. The client skips straight to consuming the item.
        if (PTMWorld.isServer(level)) {
            float yaw = (float) PTMEntity.getYaw45(player);
            List<class_1299<?>> vehicleTypes = VehicleUtils.vehicleEntityFromModel(model);
            // The first type is the lead section and every further one trails it, in order. An
            // empty list spawns nothing. Every section passes the clearance check before any is
            // spawned. A failure returns PASS before consume, so the item stays.
            // each following section is checked 12 blocks behind the one before it
            double offsetZ = 12D;
            // With yaw 0, rYaw is 90 degrees, cos is 0 and sin is 1, so the second section's
            // checked point is (x, z - 12).
            double rYaw = Math.toRadians(yaw + 90F);
            for (int i = 0; i < vehicleTypes.size(); i++) {
                double handleX = x - Math.cos(rYaw) * offsetZ * i;
                double handleZ = z - Math.sin(rYaw) * offsetZ * i;
                if (!VehicleUtils.canSpawnAt(vehicleTypes.get(i).method_5883(level), level, handleX, y, handleZ, yaw, true)) {
                    return class_1269.field_5811;
                }
            }
            // Every section is spawned at x, y, z. The 12-block offsets are used only by the
            // clearance check above; the trailing sections take their places behind the lead on
            // their first tick.
            int id0 = -1;
            for (int i = 0; i < vehicleTypes.size(); i++) {
                int id = PTMEntity.spawnVehicle(vehicleTypes.get(i), level, x, y, z, yaw).method_5628();
                if (i == 0) id0 = id;
                // Each packet goes to every client and the same handler also runs on the server.
                // The second argument is always the lead's id, and the third is the section index.
                new VehicleSpawnedClientboundPacket(id, id0, i, yaw, null).sendToAllClients();
                VehicleSpawnedClientboundPacket.handle(level, id, id0, i, yaw);
            }
        }
        // Reached on both sides, including when no entity type matched the model.
        PTMEntity.consume(player);
        return class_1269.field_5812;
    }
}
