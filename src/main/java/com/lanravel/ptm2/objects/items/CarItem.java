/*
 * Item that spawns a vehicle of a fixed model where the player clicks. If the spawn spot falls
 * inside a stored parking space, that space is claimed. The constructor resolves a
 * VehicleSpecification and fails fast on a null or unknown model. The tooltip shows that spec
 * while shift is held. useOn spawns on the server, allocates a registration, and sends one
 * CarSpawnedClientboundPacket to all clients while also applying it directly to the using player.
 */
package com.lanravel.ptm2.objects.items;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.physical.TransportModelData;
import com.lanravel.ptm2.dimension.physical.VehicleUtils;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDParkingSpace;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.engine.vehicle.VehicleSpecification;
import com.lanravel.ptm2.objects.blocks.RoadMarking;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.packets.spawning.CarSpawnedClientboundPacket;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;

public class CarItem extends class_1792 {
    private final String color;
    private final String model;
    private final boolean automatic;

    /**
     * Looked up once in the constructor. The tooltip reads its engineType and seats, and the
     * constructor guarantees it is non-null.
     */
    private final VehicleSpecification spec;

    public CarItem(class_1792.class_1793 properties, String model, String color, boolean automatic) {
        super(properties);
        // Checked before specification(model) is called, so a null model gets its own error
        // message instead of the "Invalid model" one.
        if (model == null) throw new IllegalArgumentException("Model cannot be null");
        this.model = model;
        this.color = color;
        this.automatic = automatic;

        spec = TransportModelData.specification(model);

        if (spec == null) throw new IllegalArgumentException("Invalid model: " + model);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        super.method_7851(stack, context, tooltip, flag);

        // Holding shift shows generation, engine type, gearbox and seat count. Otherwise a single
        // gold hint line is shown.
        if (ModKeys.KeyEventListener.shift()) {
            tooltip.add(class_2561.method_43470(Translation.getC("item.ptm2.transport.generation").getString() + ": " + TransportModelData.generation(model)));
            tooltip.add(class_2561.method_43470(Translation.getC("item.ptm2.transport.engine_type").getString() + ": " + TransportModelData.engineType(spec.engineType)));
            tooltip.add(class_2561.method_43470(Translation.getC("item.ptm2.transport.gearbox").getString() + ": " + TransportModelData.gearboxType(automatic)));
            tooltip.add(class_2561.method_43470(Translation.getC("item.ptm2.transport.capacity").getString() + ": " + spec.seats));
        } else {
            tooltip.add(class_2561.method_43470(Colors.textGold + Translation.getC("item.ptm2.transport.tip").getString()));
        }
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        // Model "0203" returns field_5814 at once, before any block check, spawn or consume.
        if (model.equals("0203")) return class_1269.field_5814;
        class_1937 level = context.method_8045();
        class_1657 player = context.method_8036();

        class_2248 b = PTMBlock.getBlock(level, context.method_8037());

        // Clicking an ATM, ticket machine, fuel machine or factory returns field_5812 without
        // spawning or consuming the item.
        if (b.equals(ModBlocks.ATM.get()) || b.equals(ModBlocks.TICKET_MACHINE.get()) || b.equals(ModBlocks.FUEL_MACHINE.get()) || b.equals(ModBlocks.FACTORY.get())) {
            return class_1269.field_5812;
        }

        class_2338 pos = context.method_8037();

        // A RoadMarking block is used as the spawn cell itself. Any other block spawns one block
        // above it, and x and z are centred with +0.5.
        if (!(b instanceof RoadMarking)) pos = Positions.above(pos);

        double x = pos.method_10263() + 0.5;
        double y = pos.method_10264();
        double z = pos.method_10260() + 0.5;

        if (PTMWorld.isServer(level)) {
            float yaw = (float) PTMEntity.getYaw45(player);
            // Only the first entity type listed for the model is used. An empty list leaves
            // vehicleType null and skips spawning.
            List<class_1299<?>> entityTypes = VehicleUtils.vehicleEntityFromModel(model);

            class_1299<?> vehicleType = entityTypes.isEmpty() ? null : entityTypes.get(0);

            int id = -1;
            Vehicle vehicle = null;

            if (vehicleType != null) {
                // check whether the vehicle can spawn here
                if (!VehicleUtils.canSpawnAt(vehicleType.method_5883(level), level, x, y, z, yaw, true))
                    return class_1269.field_5811;

                vehicle = PTMEntity.spawnVehicle(vehicleType, level, x, y, z, yaw, null);
                if (vehicle != null) {
                    id = vehicle.method_5628();
                }
            }

            // id stays -1 when there is no entity type or spawnVehicle returns null, and then no
            // parking, registration or packet happens.
            if (id != -1) {
                // Auto park
                boolean parked = false;
                // The parked flag breaks out of all three loops once a match is found, so at most
                // one parking space is claimed per spawn.
                for (Map.Entry<class_2338, String> entry : VDStorageHandler.getBlocks(level, VDMemoryIDs.PARKING_SPACE).entrySet()) {
                    if (parked) break;

                    VDParkingSpace space = new VDParkingSpace(entry.getValue());

                    for (int i = 0; i < space.getWidth(); i++) {
                        if (parked) break;
                        for (int j = 0; j < space.getLength(); j++) {
                            if (parked) break;
                            // Each cell (i, j) is mapped from the space's origin along its width
                            // and back along its length using rot8. The spawn position also
                            // matches the diagonal fill cell at that spot.
                            class_2338 pos0 = Positions.universal(entry.getKey(), i, 0, -j, space.rot8);
                            class_2338 diagHole = Positions.diagonalFill(pos0, space.rot8, false);

                            if (pos0.equals(pos) || diagHole.equals(pos)) {
                                space.vehicleUUID = vehicle.method_5845();
                                space.occupied = true;
                                VDStorageHandler.update(level, entry.getKey(), space.toString());
                                parked = true;
                            }
                        }
                    }
                }

                String registration = VehicleUtils.newRegistrationNumber(PTM.DATA.get(level).REGISTRATION_PLATE_FORMAT);
                // The new registration is appended with a leading ";", so an empty MyVehicles
                // value becomes ";" followed by the plate.
                String myVehicles = PTMEntity.getTextNBT("MyVehicles", player) + ";" + registration;
                String uuid = player.method_5667().toString();

                new CarSpawnedClientboundPacket(id, yaw, myVehicles, color, automatic, registration, uuid).sendToAllClients();
                // The same data is applied here directly for the using player, in addition to the
                // broadcast packet.
                CarSpawnedClientboundPacket.handle(player, id, yaw, myVehicles, color, automatic, registration, uuid);
            }
        }
        // Reached on both client and server, and also when no vehicle was spawned (id -1).
        PTMEntity.consume(player);
        return class_1269.field_5812;
    }
}
