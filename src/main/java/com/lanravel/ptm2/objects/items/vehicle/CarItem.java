/*
 * Places one car of the model given at construction; that model's specification is looked up once
 * and kept for the tooltip. When the item is used on a block, the server checks clearance at the
 * block centre and spawns the model's first entity type. It then sends every client a
 * CarSpawnedClientboundPacket carrying a new registration number, the colour, the gearbox and the
 * owner's UUID, and runs the same handler on the server. Clicking one of the four machine blocks
 * places nothing.
 */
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
import com.lanravel.ptm2.packets.spawning.CarSpawnedClientboundPacket;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class CarItem extends Item {
    private final String color;
    private final String model;
    private final boolean automatic;
    /**
     * This is never null after construction; the tooltip reads its engine type and seat count.
     */
    private final VehicleSpecification spec;

    public CarItem(Properties properties, String model, String color, boolean automatic) {
        super(properties);
        if (model == null) {
            throw new IllegalArgumentException("Model cannot be null");
        }
        this.model = model;
        this.color = color;
        this.automatic = automatic;

        // An unknown model fails here, so later code never sees a null spec.
        this.spec = TransportModelData.specification(model);
        if (spec == null) {
            throw new IllegalArgumentException("Invalid model: " + model);
        }
    }

    @Override
    public void m_7373_(ItemStack itemStack, @Nullable Level world, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemStack, world, list, flag);
        // With shift held, the tooltip shows the detailed lines; otherwise it shows only the gold
        // hint.
        if (ModKeys.KeyEventListener.shift()) {
            list.add(Component.m_237113_(Translation.getC("item.ptm2.transport.generation").getString() + ": " + TransportModelData.generation(model)));
            list.add(Component.m_237113_(Translation.getC("item.ptm2.transport.engine_type").getString() + ": " + TransportModelData.engineType(spec.engineType)));
            list.add(Component.m_237113_(Translation.getC("item.ptm2.transport.gearbox").getString() + ": " + TransportModelData.gearboxType(automatic)));
            list.add(Component.m_237113_(Translation.getC("item.ptm2.transport.capacity").getString() + ": " + spec.seats));
        } else {
            list.add(Component.m_237113_(Colors.textGold + Translation.getC("item.ptm2.transport.tip").getString()));
        }
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        Block block = PTMBlock.getBlock(level, context.m_8083_());
        // A machine block returns SUCCESS before anything is spawned or consumed.
        if (block.equals(ModBlocks.ATM.get()) || block.equals(ModBlocks.TICKET_MACHINE.get()) || block.equals(ModBlocks.FUEL_MACHINE.get()) || block.equals(ModBlocks.FACTORY.get())) {
            return InteractionResult.SUCCESS;
        }
        BlockPos blockPos = block instanceof RoadMarking ? context.m_8083_() : Positions.above(context.m_8083_());
        // The car is centred on the block, so position (10, 64, -3) gives (10.5, 64, -2.5).
        double x = blockPos.m_123341_() + 0.5, y = blockPos.m_123342_(), z = blockPos.m_123343_() + 0.5;
        if (PTMWorld.isServer(level)) {
            float yaw = (float) PTMEntity.getYaw45(player);
            List<EntityType<?>> types = VehicleUtils.vehicleEntityFromModel(model);
            // Only the first type is used. With an empty list, id stays -1, so no packet is sent,
            // yet the item is still consumed below.
            EntityType<?> vehicleType = types.isEmpty() ? null : types.get(0);
            int id = -1;
            if (vehicleType != null) {
                // A failed clearance check returns PASS before consume, so the item stays in hand.
                if (!VehicleUtils.canSpawnAt(vehicleType.m_20615_(level), level, x, y, z, yaw, true)) {
                    return InteractionResult.PASS;
                }
                id = PTMEntity.spawnVehicle(vehicleType, level, x, y, z, yaw).m_19879_();
            }
            if (id != -1) {
                String randomReg = VehicleUtils.newRegistrationNumber(level);
                // The new number is appended to the player's MyVehicles text with a ';' separator,
                // so "A" becomes "A;C" for a new number "C".
                String myVehicles = PTMEntity.getTextNBT("MyVehicles", player) + ";" + randomReg;
                String uuid = player.m_20148_().toString();
                // Every client gets the same values, and the handler then applies them on the
                // server too.
                new CarSpawnedClientboundPacket(id, yaw, myVehicles, color, automatic, randomReg, uuid).sendToAllClients();
                CarSpawnedClientboundPacket.handle(player, id, yaw, myVehicles, color, automatic, randomReg, uuid);
            }
        }
        PTMEntity.consume(player);
        return InteractionResult.SUCCESS;
    }
}
