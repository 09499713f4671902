package com.lanravel.ptm2.objects.items.vehicle;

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

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;

/**
 * Places a bus from one or two entity types. The model's size and seat count are read once at
 * construction for the tooltip.
 */
public class BusItem extends Item {

    private final String model;
    private final float width;
    private final float height;
    private final float length;
    private final int maxCapacity;

    /**
     * An unknown model throws here, when the item is built, rather than failing later in the
     * tooltip or on use.
     */
    public BusItem(Properties properties, String model) {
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
    public void m_7373_(ItemStack itemStack, Level world, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemStack, world, list, flag);
        // Details appear only while shift is held. Otherwise a single gold hint line is shown.
        if (ModKeys.KeyEventListener.shift()) {
            String yes = Translation.getC("gui.yes").getString();
            String no = Translation.getC("gui.no").getString();
            // The capacity class number picks the translation key, so class 2 reads
            // "item.ptm2.transport.capacity_class.c2".
            String vlc = Translation.getC("item.ptm2.transport.capacity_class.c" + TransportModelData.capacityClass(model)).getString();

            list.add(Component.m_237113_(Translation.getC("item.ptm2.transport.generation").getString() + ": " + TransportModelData.generation(model)));
            list.add(Component.m_237113_(Translation.getC("item.ptm2.transport.capacity_class").getString() + ": " + vlc));
            list.add(Component.m_237113_(Translation.getC("item.ptm2.transport.engine_type").getString() + ": " + TransportModelData.engineType(model)));
            list.add(Component.m_237113_(Translation.getC("item.ptm2.transport.intercity").getString() + ": " + (TransportModelData.intercity(model) ? yes : no)));
            list.add(Component.m_237113_(Translation.getC("item.ptm2.transport.sharp_turns").getString() + ": " + (TransportModelData.sharpTurns(model) ? yes : no)));
            list.add(Component.m_237113_(Translation.getC("item.ptm2.transport.width").getString() + ": " + width));
            list.add(Component.m_237113_(Translation.getC("item.ptm2.transport.height").getString() + ": " + height));
            list.add(Component.m_237113_(Translation.getC("item.ptm2.transport.length").getString() + ": " + length));
            list.add(Component.m_237113_(Translation.getC("item.ptm2.transport.capacity").getString() + ": " + maxCapacity));
        } else {
            list.add(Component.m_237113_(Colors.textGold + Translation.getC("item.ptm2.transport.tip").getString()));
        }
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        Block block = PTMBlock.getBlock(level, context.m_8083_());
        
        // Using the item on these machine blocks reports success without spawning or consuming
        // anything.
        if (block.equals(ModBlocks.ATM.get()) || block.equals(ModBlocks.TICKET_MACHINE.get()) || block.equals(ModBlocks.FUEL_MACHINE.get()) || block.equals(ModBlocks.FACTORY.get())) {
            return InteractionResult.SUCCESS;
        }
        // When player.m_20159_() is true, nothing is spawned or consumed.
        if (player.m_20159_()) return InteractionResult.SUCCESS;
        // The search box is the clicked block grown by 16 on every side, 33 blocks across, and
        // keeps only live vehicles.
        List<Entity> nearbyEntities = level.m_6443_(Entity.class, new AABB(context.m_8083_()).m_82400_(16), entity -> entity instanceof Vehicle && !entity.m_213877_() && entity.m_6084_());
        for (Entity entity : nearbyEntities) {
            // A player standing inside an existing vehicle's rotated box cannot place a bus, and
            // the item is kept.
            if (entity instanceof Vehicle vehicle && VehicleUtils.isPlayerInVehiclesRotatedAABB(player, vehicle)) {
                return InteractionResult.SUCCESS;
            }
        }
        // A road marking hosts the vehicle in its own block. Any other block puts it one block
        // higher.
        BlockPos blockPos = block instanceof RoadMarking ? context.m_8083_() : Positions.above(context.m_8083_());
        // The spawn point is centred on the block, so block (10, 64, -3) gives (10.5, 64, -2.5).
        double x = blockPos.m_123341_() + 0.5, y = blockPos.m_123342_(), z = blockPos.m_123343_() + 0.5;
        // Only the server spawns. The client skips straight to consuming the item.
        if (PTMWorld.isServer(level)) {
            float yaw = (float) PTMEntity.getYaw45(player);
            List<EntityType<?>> vehicleTypes = VehicleUtils.vehicleEntityFromModel(model);
            // The first type is the lead section and the optional second is the trailing one. An
            // empty list spawns nothing.
            EntityType<?> type0 = vehicleTypes.isEmpty() ? null : vehicleTypes.get(0);
            EntityType<?> type1 = vehicleTypes.size() > 1 ? vehicleTypes.get(1) : null;
            int id0 = -1;
            int id1 = -1;
            // Both sections pass the clearance check before either is spawned. A failure returns
            // PASS before consume, so the item stays.
            if (type0 != null && type1 != null) {
                if (!VehicleUtils.canSpawnAt(type0.m_20615_(level), level, x, y, z, yaw, true)) {
                    return InteractionResult.PASS;
                }
                // the second section is checked 12 blocks behind the first one
                double offsetZ = 12D;
                // With yaw 0, rYaw is 90 degrees, cos is 0 and sin is 1, so the checked point is
                // (x, z - 12).
                double rYaw = Math.toRadians(yaw + 90F);
                double handleX = x - Math.cos(rYaw) * offsetZ;
                double handleZ = z - Math.sin(rYaw) * offsetZ;
                if (!VehicleUtils.canSpawnAt(type1.m_20615_(level), level, handleX, y, handleZ, yaw, true)) {
                    return InteractionResult.PASS;
                }
                id0 = PTMEntity.spawnVehicle(type0, level, x, y, z, yaw).m_19879_();
                // Both sections are spawned at x, y, z. The 12-block offset is used only by the
                // clearance check above.
                id1 = PTMEntity.spawnVehicle(type1, level, x, y, z, yaw).m_19879_();
            } else if (type0 != null) {
                if (!VehicleUtils.canSpawnAt(type0.m_20615_(level), level, x, y, z, yaw, true)) {
                    return InteractionResult.PASS;
                }
                id0 = PTMEntity.spawnVehicle(type0, level, x, y, z, yaw).m_19879_();
            }
            // Each packet goes to every client and the same handler also runs on the server. The
            // second argument is always the lead's id, and the third is the section index, 0 or 1.
            if (id0 != -1) {
                new VehicleSpawnedClientboundPacket(id0, id0, 0, yaw).sendToAllClients();
                VehicleSpawnedClientboundPacket.handle(level, id0, id0, 0, yaw);
            }
            if (id1 != -1) {
                new VehicleSpawnedClientboundPacket(id1, id0, 1, yaw).sendToAllClients();
                VehicleSpawnedClientboundPacket.handle(level, id1, id0, 1, yaw);
            }
        }
        // Reached on both sides, including when no entity type matched the model.
        PTMEntity.consume(player);
        return InteractionResult.SUCCESS;
    }
}
