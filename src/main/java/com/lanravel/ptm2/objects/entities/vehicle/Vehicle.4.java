package com.lanravel.ptm2.objects.entities.vehicle;
import com.lanravel.ptm2.core.init.ModEntities;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.DoorStatus;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.menus.TransportLineChangeMenu;
import com.lanravel.ptm2.dimension.physical.VehicleUtils;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.layering.NamedArrayList;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.vehicle.DoorLocation;
import com.lanravel.ptm2.engine.vehicle.SeatLocation;
import com.lanravel.ptm2.objects.entities.pedestrian.Driver;
import com.lanravel.ptm2.objects.entities.pedestrian.Pedestrian;
import com.lanravel.ptm2.objects.entities.vehicle.car.Car;
import com.lanravel.ptm2.objects.entities.vehicle.car.CarTrunkMenu;
import com.lanravel.ptm2.objects.items.ModernCarKeys;

import io.netty.buffer.Unpooled;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;

public abstract class Vehicle extends PathfinderMob implements GeoEntity {
    protected List<DoorLocation> doors = new NamedArrayList<>("doors");
    protected List<SeatLocation> seats = new NamedArrayList<>("seats");
    public int totalSections = 1;
    public int sectionID = 0;
    private boolean hasBeenDrivenByPlayer = false;
    public boolean newKeys = false;
    public boolean crashed = false;
    public boolean ignition = false;
    public boolean locked = true;
    public float speed = 0.0F;
    public String registrationPlate = "";
    private long startedTime = 0;
    private boolean engineStateChanged = false;
    private Vec3 prevVehiclePos = null;
    private Vec3 prevPivotPos = null;
    private Vec3 tickPivotPos = null;
    private float prevVehicleYaw = 0;

    public void fillWithPassengers() {
        Vehicle main = getMainVehicle(this);
        Vehicle root = main == null ? this : main;

        // Multi-section vehicles are filled only from the main section, which seats passengers
        // across every section; calls from other sections return so the vehicle isn't filled
        // twice.
        if (root.isMSV() && !this.isMainSection()) return;

        // Transports leave the driver seat out of the passenger order because a Driver entity is
        // spawned there separately below.
        boolean includeDriverSeat = !(this instanceof Transport);
        List<Pair<Vehicle, Integer>> seatOrder = balancedSeatOrder(false, includeDriverSeat);
        int max = Math.max(1, seatOrder.size());

        Random random = ThreadLocalRandom.current();
        // Cubing a uniform value skews the count toward few passengers. For example, 0.5 becomes
        // 0.125, which gives 5 passengers out of 40 seats.
        double rand = Math.pow(random.nextDouble(), 3);

        // At least one passenger is always requested, even when the cubed value rounds down to 0.
        int passengers = Math.max(1, (int) (rand * max));

        // For transports the random count is discarded and the stored trackable-vehicle data
        // decides. If that data is absent, the count falls back to 1.
        if (this instanceof Transport) {
            String vehData = VDStorageHandler.get(root.m_9236_(), root.f_19821_, VDMemoryIDs.TRACKABLE_VEHICLE);
            if (vehData != null && !vehData.isEmpty()) {
                VDTrackableVehicle veh = new VDTrackableVehicle(vehData);
                passengers = veh.passengers;
            } else {
                PTMLogger.error("Could not retrieve virtual data for transport vehicle " + root.f_19821_);
                passengers = 1;
            }
        }

        // Seat positions come from the section layout, so the root is placed first; otherwise
        // entities would spawn at stale seat coordinates.
        root.updateSection(root.m_20185_(), root.m_20186_(), root.m_20189_(), root.m_146908_());

        if (this instanceof Transport && root.isMainSection() && !root.seats.isEmpty()) {
            SeatLocation driverSeat = root.seats.get(0);
            double dx = driverSeat.getX();
            double dy = driverSeat.getY();
            double dz = driverSeat.getZ();

            PTMEntity.spawnEntity(ModEntities.DRIVER.get(), root.m_9236_(), dx, dy, dz, driverSeat.getYaw(), "traffic");

            // Spawning does not hand back the entity, so the nearest Driver within 1 block of the
            // seat is looked up and made to ride seat 0.
            if (PTMEntity.exists(Driver.class, 1, root.m_9236_(), dx, dy, dz)) {
                Entity driver = PTMEntity.getNearest(Driver.class, 1, root.m_9236_(), dx, dy, dz);
                if (driver instanceof Driver) {
                    root.startRiding(driver, 0);
                }
            }
        }

        if (this instanceof Transport) {
            // The balanced order is shuffled for transports so the stored passenger count does not
            // always fill the same seats.
            Collections.shuffle(seatOrder, random);
        }

        // The count can exceed the available seats, so the loop is capped at the seat list size.
        for (int i = 0; i < Math.min(passengers, seatOrder.size()); i++) {
            Pair<Vehicle, Integer> entry = seatOrder.get(i);
            Vehicle section = entry.getFirst();
            int index = entry.getSecond();
            SeatLocation seat = section.seats.get(index);
            double x = seat.getX();
            double y = seat.getY();
            double z = seat.getZ();
            PTMEntity.spawnEntity(ModEntities.PEDESTRIAN.get(), section.m_9236_(), x, y, z, seat.getYaw(), "traffic", "transport");
            if (PTMEntity.exists(Pedestrian.class, 1, section.m_9236_(), x, y, z)) {
                Entity passenger = PTMEntity.getNearest(Pedestrian.class, 1, section.m_9236_(), x, y, z);
                if (passenger instanceof Pedestrian) {
                    section.startRiding(passenger, index);
                }
            }
        }
    }

    /**
     * Right-click handling differs for cars (keys, locks, ownership, trunk) and transports (driver
     * controls, front door rules). Other vehicle types only react to the remover item and left
     * clicks.
     */
    public void interactionBy(Player player, double right, double up, double forward, int mouseButton, boolean shift, boolean alt) {
        Vec3 pos = player.m_20182_();
        if (PTMEntity.itemInMainHand(ModItems.VEHICLE_REMOVER.get(), player)) {
            PTMEntity.playSound(ModSounds.METAL_HIT.get(), 1.0F, this);
            VDStorageHandler.remove(m_9236_(), f_19821_, VDMemoryIDs.TRACKABLE_VEHICLE);
            PTMEntity.kill(this);
        } else if (mouseButton == 0) {
            // A riding player's left click on a car opens the nearest door from inside. Door 0 of
            // section 0 uses the first door sound and every other door uses the second.
            if (this instanceof Car && PTMEntity.isRiding(player)) {
                int doorIndex = this.nearestDoorIndex(player);
                if (doorIndex != -1) {
                    this.doors.get(doorIndex).setStatus(DoorStatus.OPEN);
                    PTMEntity.playSound(sectionID == 0 && doorIndex == 0 ? door1OpenSound() : door2OpenSound(), 1.0F, this);
                }
                return;
            }
            if (PTMWorld.isServer(m_9236_())) {
                PTMWorld.playSoundA(ModSounds.METAL_HIT.get(), m_9236_(), pos.m_7096_(), pos.m_7098_(), pos.m_7094_());
            }
        } else if (mouseButton == 1) {
            player.m_21011_(InteractionHand.MAIN_HAND, true);

            boolean onboard = PTMEntity.isRiding(player);

            if (this instanceof Car) {
                boolean keys = PTMEntity.itemInMainHand(ModItems.CAR_KEYS.get(), player) || PTMEntity.itemInMainHand(ModItems.OLD_CAR_KEYS.get(), player);
                // Modern keys count only after they have been opened. Old keys always count as
                // open.
                boolean keyOpen = (PTMEntity.itemInMainHand(ModItems.CAR_KEYS.get(), player) && ModernCarKeys.isOpen(player.m_21120_(InteractionHand.MAIN_HAND))) || PTMEntity.itemInMainHand(ModItems.OLD_CAR_KEYS.get(), player);
                String playerVehicles = PTMEntity.getTextNBT("MyVehicles", player);
                // Ownership means the plate text appears in the player's "MyVehicles" NBT text. An
                // empty plate never counts as owned.
                boolean isOwnedVehicle = this.registrationPlate != null
                        && !this.registrationPlate.isEmpty()
                        && playerVehicles.contains(this.registrationPlate);
                boolean hasToBeOwned = this.hasToBeOwned();
                
                int d = this.nearestDoorIndex(player);

                // Nothing happens unless the player is within reach of a door.
                if (d == -1) return;

                boolean nearestDoorOpen = this.doors.get(d).getStatus() == DoorStatus.OPEN;

                if (onboard) {
                    // Starting the engine takes the keys out of the hand. newKeys records which
                    // kind was used so the same kind is handed back when the engine stops.
                    if (keys && keyOpen && !this.ignition && (!hasToBeOwned || isOwnedVehicle)) {
                        this.ignition = true;
                        this.startedTime = TimeHelper.now();

                        PTMEntity.playSmartSound(this.startSound(true), this.startSound(false), 1.0F, 1.0F, this);
                        PTMEntity.playSound(ModSounds.CAR_KEY_INSERT.get(), 1.0F, this);
                        this.newKeys = PTMEntity.itemInMainHand(ModItems.CAR_KEYS.get(), player);
                        PTMEntity.setItemInMainHand(Items.f_41852_, player);
                    } else if (keys && !keyOpen && (!hasToBeOwned || isOwnedVehicle)) {
                        ModernCarKeys.open(player.m_21120_(InteractionHand.MAIN_HAND));
                        PTMEntity.playSoundForEntity(ModSounds.CAR_KEY_OPEN.get(), 1.0F, this);
                    } else if (!keys && this.ignition && (!hasToBeOwned || isOwnedVehicle)) {
                        this.ignition = false;

                        PTMEntity.playSmartSound(this.stopSound(true), this.stopSound(false), 1.0F, 1.0F, this);
                        PTMEntity.playSoundForEntity(ModSounds.CAR_KEY_REMOVE.get(), 1.0F, this);
                        PTMEntity.giveItem(this.newKeys ? ModItems.CAR_KEYS.get() : ModItems.OLD_CAR_KEYS.get(), player);
                    }
                } else {
                    // Locking and unlocking need keys and a closed nearest door. The lock branch
                    // plays the unlock sound followed by the lock sound.
                    if (keys && this.locked && !nearestDoorOpen && (!hasToBeOwned || isOwnedVehicle)) {
                        PTMEntity.playSound(this.unlockSound(), 1.0F, this);
                        this.locked = false;
                    } else if (keys && !this.locked && !nearestDoorOpen && (!hasToBeOwned || isOwnedVehicle)) {
                        PTMEntity.playSound(this.unlockSound(), 1.0F, this);
                        PTMEntity.playSound(this.lockSound(), 1.0F, this);
                        this.locked = true;
                    } else if (this.doors.get(d).getStatus() == DoorStatus.CLOSED && !shift && !locked) {
                        // The last door in the list is treated as the trunk and gets the trunk
                        // sounds.
                        SoundEvent sound = d == this.getDoors().size() - 1 ? this.trunkOpenSound() : d == 0 ? this.door1OpenSound() : this.door2OpenSound();
                        PTMEntity.playSound(sound, 1.0F, this);
                        this.doors.get(d).setStatus(DoorStatus.OPEN);

                        // The last door is the trunk: opening it also opens the trunk inventory
                        if (d == this.getDoors().size() - 1 && player instanceof ServerPlayer) {
                            NetworkHooks.openScreen((ServerPlayer) player, new MenuProvider() {
                                @Override
                                public Component m_5446_() {
                                    return Component.m_237113_("Trunk");
                                }

                                @Override
                                public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
                                    // This buffer and the one written below must carry the same
                                    // fields in the same order: player block position, a zero
                                    // byte, then this vehicle's id.
                                    FriendlyByteBuf packetBuffer = new FriendlyByteBuf(Unpooled.buffer());
                                    packetBuffer.m_130064_(player.m_20183_());
                                    packetBuffer.writeByte(0);
                                    packetBuffer.m_130130_(Vehicle.this.m_19879_());
                                    return new CarTrunkMenu(id, inventory, packetBuffer);
                                }
                            }, buf -> {
                                buf.m_130064_(player.m_20183_());
                                buf.writeByte(0);
                                buf.m_130130_(this.m_19879_());
                            });
                        }
                    } else if (this.doors.get(d).getStatus() == DoorStatus.OPEN && shift && !locked) {
                        SoundEvent sound = d == this.getDoors().size() - 1 ? this.trunkCloseSound() : d == 0 ? this.door1CloseSound() : this.door2CloseSound();
                        PTMEntity.playSound(sound, 1.0F, this);
                        this.doors.get(d).setStatus(DoorStatus.CLOSED);
                    } else if (this.doors.get(d).getStatus() == DoorStatus.OPEN && !shift && !locked && d != this.getDoors().size() - 1) {
                        int seat = nearestFreeSeatIndex(player);
                        if (seat != -1 && !this.seats.get(seat).isOccupied() && !PTMEntity.isOnFire(this) && !PTMEntity.isUnderWater(this)) {
                            startRiding(player, seat);
                            this.doors.get(d).setStatus(DoorStatus.CLOSED);

                            PTMEntity.playSound(door1CloseSound(), 1.0F, this);

                            // Seat 0 is the driver seat, and taking it marks the main vehicle as
                            // driven by a player.
                            if (seat == 0) {
                                getMainVehicle(this).hasBeenDrivenByPlayer = true;
                            }
                        }
                    }
                }
            } else if (this instanceof Transport) {
                if (onboard) {
                    int seat = nearestSeatIndex(player);
                    // Only seat 0 of section 0 controls a transport. With the engine on, holding
                    // alt opens the line change menu instead of stopping the engine.
                    if (sectionID == 0 && seat == 0 && ignition && alt) {
                        PTMScreen.open(new TransportLineChangeMenu(808, player.m_150109_()), player, m_20185_(), m_20186_(), m_20189_(), "vehicleID=" + m_19879_());
                    } else if (sectionID == 0 && seat == 0 && !ignition && !engineStateChanged) {
                        ignition = true;
                        startedTime = TimeHelper.now();

                        PTMEntity.playSmartSound(startSound(true), startSound(false), 1.0F, 1.0F, this);
                        PTMEntity.playSound(ModSounds.CAR_KEY_INSERT.get(), 1.0F, this);
                        engineStateChanged = true;
                    } else if (sectionID == 0 && seat == 0 && ignition && !engineStateChanged) {
                        ignition = false;

                        PTMEntity.playSmartSound(stopSound(true), stopSound(false), 1.0F, 1.0F, this);
                        PTMEntity.playSoundForEntity(ModSounds.CAR_KEY_REMOVE.get(), 1.0F, this);
                        engineStateChanged = true;
                    }
                } else {
                    int d = this.nearestDoorIndex(player);

                    // The front door of the first section opens only from outside the rotated
                    // bounding box and only when speed is below 0.1. It can be closed at any time
                    // with shift.
                    if (sectionID == 0 && d == 0) {
                        boolean outside = !VehicleUtils.isPlayerInVehiclesRotatedAABB(player, this);
                        boolean stopped = Math.abs(this.speed) < 0.1F;

                        if (this.doors.get(d).getStatus() == DoorStatus.CLOSED && !shift && outside && stopped) {
                            SoundEvent sound = this.door1OpenSound();
                            PTMEntity.playSound(sound, 1.0F, this);
                            this.doors.get(d).setStatus(DoorStatus.OPEN);
                        } else if (this.doors.get(d).getStatus() == DoorStatus.OPEN && shift) {
                            SoundEvent sound = this.door1CloseSound();
                            PTMEntity.playSound(sound, 1.0F, this);
                            this.doors.get(d).setStatus(DoorStatus.CLOSED);
                        }
                    } else {
                        // Other transport doors need no opening: a plain right click boards the
                        // nearest free seat directly.
                        if (!shift) {
                            int seat = nearestFreeSeatIndex(player);
                            if (seat != -1 && !this.seats.get(seat).isOccupied() && !PTMEntity.isOnFire(this) && !PTMEntity.isUnderWater(this)) {
                                startRiding(player, seat);
                                if (seat == 0) {
                                    getMainVehicle(this).hasBeenDrivenByPlayer = true;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the index of the closest door within 2.0 by m_20275_, or -1 when there is none or
     * the entity is null. On equal distances the lower index wins.
     */
    private int nearestDoorIndex(Entity entity) {
        if (entity == null) {
            return -1;
        }

        int nearestDoorIndex = -1;
        double minDistance = Double.MAX_VALUE;

        for (int doorIndex = 0; doorIndex < this.doors.size(); doorIndex++) {
            DoorLocation door = this.doors.get(doorIndex);
            double distance = entity.m_20275_(door.getX(), door.getY(), door.getZ());

            if (distance < minDistance && distance < 2.0) {
                minDistance = distance;
                nearestDoorIndex = doorIndex;
            }
        }

        return nearestDoorIndex;
    }

    /**
     * Same as nearestDoorIndex, but skips occupied seats. Used for boarding.
     */
    private int nearestFreeSeatIndex(Entity entity) {
        if (entity == null) {
            return -1;
        }

        int nearestSeatIndex = -1;
        double minDistance = Double.MAX_VALUE;

        for (int seatIndex = 0; seatIndex < this.seats.size(); seatIndex++) {
            SeatLocation seat = this.seats.get(seatIndex);
            if (!seat.isOccupied()) {
                double distance = entity.m_20275_(seat.getX(), seat.getY(), seat.getZ());

                if (distance < minDistance && distance < 2.0) {
                    minDistance = distance;
                    nearestSeatIndex = seatIndex;
                }
            }
        }

        return nearestSeatIndex;
    }

    /**
     * Ignores occupancy, so for a riding player it finds the seat they are in.
     */
    private int nearestSeatIndex(Entity entity) {
        if (entity == null) {
            return -1;
        }

        int nearestSeatIndex = -1;
        double minDistance = Double.MAX_VALUE;

        for (int seatIndex = 0; seatIndex < this.seats.size(); seatIndex++) {
            SeatLocation seat = this.seats.get(seatIndex);
            double distance = entity.m_20275_(seat.getX(), seat.getY(), seat.getZ());

            if (distance < minDistance && distance < 2.0) {
                minDistance = distance;
                nearestSeatIndex = seatIndex;
            }
        }

        return nearestSeatIndex;
    }

    private int nearestSeatIndex(Entity entity, Vehicle section) {
        if (entity == null || section == null) {
            return -1;
        }

        int nearestSeatIndex = -1;
        double minDistance = Double.MAX_VALUE;

        for (int seatIndex = 0; seatIndex < section.getSeats().size(); seatIndex++) {
            SeatLocation seat = section.getSeats().get(seatIndex);
            double distance = entity.m_20275_(seat.getX(), seat.getY(), seat.getZ());

            if (distance < minDistance && distance < 2.0) {
                minDistance = distance;
                nearestSeatIndex = seatIndex;
            }
        }

        return nearestSeatIndex;
    }

    /**
     * Builds a round-robin seat order across all sections of the root vehicle. For example,
     * sections with seats A0,A1,A2 and B0 give A0, B0, A1, A2.
     */
    protected List<Pair<Vehicle, Integer>> balancedSeatOrder(boolean onlyFreeSeats, boolean includeDriverSeat) {
        Vehicle main = getMainVehicle(this);
        Vehicle root = main == null ? this : main;

        List<List<Pair<Vehicle, Integer>>> perSection = new NamedArrayList<>("sectionSeatBuckets");
        for (int sectionIndex = 0; sectionIndex < root.totalSections; sectionIndex++) {
            Vehicle section = root.getSection(sectionIndex);
            List<Pair<Vehicle, Integer>> sectionSeats = new NamedArrayList<>("section" + sectionIndex + "Seats");

            for (int seatIndex = 0; seatIndex < section.getSeats().size(); seatIndex++) {
                if (!includeDriverSeat && section.isMainSection() && seatIndex == 0) {
                    continue;
                }
                SeatLocation seat = section.getSeats().get(seatIndex);
                if ((!onlyFreeSeats || !seat.isOccupied())) {
                    sectionSeats.add(Pair.of(section, seatIndex));
                }
            }

            // Car seats keep their declared order. Other vehicles have each section's seats
            // shuffled before interleaving.
            if (!(root instanceof Car)) {
                Collections.shuffle(sectionSeats, ThreadLocalRandom.current());
            }

            perSection.add(sectionSeats);
        }

        // Take one seat from each section in turn so the seats are spread across sections
        List<Pair<Vehicle, Integer>> ordered = new NamedArrayList<>("balancedSeats");
        boolean seatsRemaining = true;

        while (seatsRemaining) {
            seatsRemaining = false;
            for (List<Pair<Vehicle, Integer>> sectionSeats : perSection) {
                if (!sectionSeats.isEmpty()) {
                    ordered.add(sectionSeats.remove(0));
                    seatsRemaining = true;
                }
            }
        }

        return ordered;
    }

    /**
     * Counts riders in every section of the root vehicle, not just this one.
     */
    public int totalPassengerCount() {
        Vehicle main = getMainVehicle(this);
        Vehicle root = main == null ? this : main;

        int count = 0;
        for (int sectionIndex = 0; sectionIndex < root.totalSections; sectionIndex++) {
            Vehicle section = root.getSection(sectionIndex);
            count += section.m_20197_().size();
        }

        return count;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void m_6453_(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
        // Teleports and non-positive step counts apply the position and rotation at once.
        // Otherwise the target and step count are stored instead of moving now.
        if (teleport || steps <= 0) {
            this.m_6034_(x, y, z);
            this.m_146922_(yaw);
            this.m_146926_(pitch);
        } else {
            this.f_20903_ = steps;
            this.f_20904_ = x;
            this.f_20905_ = y;
            this.f_20906_ = z;
            this.f_20907_ = yaw;
            this.f_20908_ = pitch;
        }
    }

    @Override
    public void m_6021_(double x, double y, double z) {
        // Position updates are applied only on a server level. On other sides this call does
        // nothing.
        if (this.m_9236_() instanceof ServerLevel) {
            this.m_7678_(x, y, z, this.m_146908_(), this.m_146909_());
            this.m_20256_(Vec3.f_82478_);
        }
    }

    public void moveVehicle(float forward, double newYaw) {
        // Adding 90 degrees turns the yaw into the heading used by cos and sin. For example, yaw 0
        // becomes 90 degrees, giving cos 0 and sin 1, so the move goes along +z by forward.
        double yaw = Math.toRadians(newYaw + 90);
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();
        // A speed smaller than one tick's decrease is treated as stopped, so the position is not
        // advanced.
        boolean tooSlow = Math.abs(this.speed) < this.speedDecreasePerTick();

        if (!this.crashed && !tooSlow) {
            x += Math.cos(yaw) * forward;
            z += Math.sin(yaw) * forward;
        }

        // The previous position must be saved before the new one is set, because computeNextPivot
        // below compares the old and new positions.
        this.updatePrevVehiclePos();
        this.m_6021_(x, y, z);
        // Sections are updated after the move so they follow the new position and yaw.
        this.updateSection(x, y, z, newYaw);

        this.tickPivotPos = computeNextPivot(
                this.prevVehiclePos,
                this.prevPivotPos,
                this.prevVehicleYaw,
                this.m_20182_(),
                (float) newYaw
        );
    }
}
