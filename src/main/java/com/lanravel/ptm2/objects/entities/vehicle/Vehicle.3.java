package com.lanravel.ptm2.objects.entities.vehicle;

import com.mojang.blaze3d.platform.Window;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.DoorStatus;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.physical.VehicleUtils;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.PlayerTracker;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.layering.NamedArrayList;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.vehicle.DoorLocation;
import com.lanravel.ptm2.engine.vehicle.SeatLocation;
import com.lanravel.ptm2.objects.entities.pedestrian.Driver;
import com.lanravel.ptm2.objects.entities.pedestrian.Pedestrian;
import com.lanravel.ptm2.objects.entities.pedestrian.Person;
import com.lanravel.ptm2.objects.entities.vehicle.car.Car;
import com.lanravel.ptm2.packets.sync.VehicleSeatClientboundPacket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Base for vehicles made of one or more sections. Seat occupancy is tracked in the seat list, in
 * the passengerMap string and in passengerSeatCache; the methods below keep all three in step.
 */
public abstract class Vehicle extends PathfinderMob implements GeoEntity {

    protected List<DoorLocation> doors = new NamedArrayList<>("doors");
    protected List<SeatLocation> seats = new NamedArrayList<>("seats");

    public int sectionID = 0;
    public UUID mainUUID = null;
    /**
     * Format is "#<uuid>,<seat>" per passenger, e.g. "#<uuid-a>,0#<uuid-b>,2". It is public, so it
     * can change under the cache; readers re-parse whenever it differs from
     * lastPassengerMapProcessed.
     */
    public String passengerMap = "";
    private final Map<UUID, Integer> passengerSeatCache = new LinkedHashMap<>();
    private String lastPassengerMapProcessed = ""; // last passengerMap parsed into the cache

    public boolean ai = false;

    private boolean hasBeenDrivenByPlayer = false;

    public boolean frontLights = false;
    public boolean handBrake = true;
    public boolean braking = false;
    public boolean doorsOpen = false;
    public boolean ignition = false;
    public int gear = 0;
    public float width, length, height;

    public float speed = 0;
    public float targetSpeed = 0;

    public VehicleTypes vehicleType;
    public String model;
    public String variant = "";

    private long startedTime = 0L;
    private final Set<UUID> ridingPlayers = new HashSet<>();
    public final Map<UUID, Float> playerSeatYaw = new HashMap<>();

    @Override
    public boolean m_6469_(DamageSource damagesource, float amount) {
        // Every source matched below returns false before super is reached; only other sources set
        // the vehicle on fire for 40 and then go to super.
        if (!m_6084_()) return false;
        if (m_6060_()) return false;
        if (damagesource.m_7640_() instanceof Player) {
            return false;
        } else if (damagesource.m_7640_() instanceof AbstractArrow) {
            PTMEntity.playSound(ModSounds.METAL_HIT.get(), 1.0f, this);
            return false;
        } else if (damagesource.m_7640_() instanceof ThrownPotion) {
            return false;
        } else if (damagesource.m_276093_(DamageTypes.f_268585_)) {
            return false;
        } else if (damagesource.m_19385_().equals("trident")) {
            PTMEntity.playSound(ModSounds.METAL_HIT.get(), 1.0f, this);
            return false;
        } else if (damagesource.m_276093_(DamageTypes.f_268493_)) {
            PTMEntity.playSound(ModSounds.METAL_HIT.get(), 1.0f, this);
            return false;
        } else if (damagesource.m_276093_(DamageTypes.f_268722_)) {
            return false;
        } else if (damagesource.m_19385_().equals("witherSkull")) {
            PTMEntity.playSound(ModSounds.METAL_HIT.get(), 1.0f, this);
            return false;
        } else if (damagesource.m_276093_(DamageTypes.f_268612_)) {
            return false;
        }
        PTMEntity.setOnFire(40, this);
        return super.m_6469_(damagesource, amount);
    }

    @Override
    public SoundEvent m_7975_(DamageSource damageSource) {
        return ModSounds.NULL.get();
    }

    @Override
    public SoundEvent m_5592_() {
        return ModSounds.NULL.get();
    }

    @Override
    public boolean m_7337_(Entity pEntity) {
        return false;
    }

    @Override
    public void m_7334_(Entity pEntity) {

    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    protected void m_7324_(Entity pEntity) {

    }

    @Override
    protected void m_6138_() {
    }

    public static AttributeSupplier attributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0);
        builder = builder.m_22268_(Attributes.f_22276_, 10);
        builder = builder.m_22268_(Attributes.f_22284_, 3);
        builder = builder.m_22268_(Attributes.f_22281_, 0);
        return builder.m_22265_();
    }

    public boolean hasToBeOwned() {
        return false;
    }

    public boolean hasBeenDrivenByPlayer() {
        // Read from the main vehicle, so every section of one vehicle gives the same answer.
        return getMainVehicle(this).hasBeenDrivenByPlayer;
    }

    public int runningTime() {
        // Divides by 1000, so startedTime and now() are in milliseconds: a 4500 ms difference
        // gives 4. With the ignition off this is always 0.
        return ignition ? (int) ((TimeHelper.now() - startedTime) / 1000L) : 0;
    }

    public String getVariant() {
        if (!this.variant.isEmpty()) return this.variant;
        return "white";
    }

    public ResourceLocation getTexture() {
        String type = (this.vehicleType == VehicleTypes.BUS ? "bus" : "car");
        // Needs a model of at least 8 characters or substring throws; a model "xxxx1234yy" gives
        // "ptm_1234.png". Every type other than BUS uses the "car" folder.
        String suffix = this.model.substring(4, 8);
        return ResourceLocation.fromNamespaceAndPath("ptm2", "textures/entity/" + type + "/ptm_" + suffix + ".png");
    }

    @OnlyIn(Dist.CLIENT)
    public void renderDashboard(Minecraft client, Window res, GuiGraphics guiGraphics, Player player) {
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // A player-driven vehicle without ai, and any non-main section, always gives false here.
        if (getMainVehicle(this).hasBeenDrivenByPlayer() && !ai) {
            return false;
        } else if (!isMainSection()) {
            return false;
        }
        // The square root means the argument is a squared distance: 16384 gives exactly 128, which
        // is not enough; it must be larger.
        return Math.sqrt(distanceToClosestPlayer) > 128.0D;
    }

    @Override
    public void onRemovedFromWorld() {
        // Riding players are handled before the early return below, so they are reset even when
        // the rest is skipped. The set is copied and cleared before the loop runs.
        if (!this.ridingPlayers.isEmpty() && this.m_9236_() instanceof ServerLevel serverLevel) {
            List<UUID> players = new NamedArrayList<UUID>("players", ridingPlayers);
            this.ridingPlayers.clear();
            for (UUID uuid : players) {
                Player p = serverLevel.m_46003_(uuid);
                if (p != null) {
                    p.m_20242_(false);
                }
            }
        }
        if (this.m_213877_()) {
            return;
        }
        super.onRemovedFromWorld();

        // Refresh from passengerMap first, since the cache keys are what get despawned.
        this.updatePassengerCacheFromString();

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            List<UUID> passengerUUIDs = new NamedArrayList<UUID>("passengerUUIDs", this.passengerSeatCache.keySet());
            if (!passengerUUIDs.isEmpty()) {
                MinecraftServer server = serverLevel.m_7654_();
                if (server != null && server.m_130010_()) {
                    // Despawns are deferred through the queue rather than done inside this
                    // callback. Players are left out.
                    queueRemoval(serverLevel, () -> {
                        for (UUID uuid : passengerUUIDs) {
                            Entity passenger = serverLevel.m_8791_(uuid);
                            if (passenger != null && !(passenger instanceof Player)) {
                                PTMEntity.syncedDespawn(null, passenger);
                            }
                        }
                    });
                }
            }
        }

        List<Vehicle> vehiclesToRemove = new NamedArrayList<Vehicle>("vehiclesToRemove", PTMEntity.getFullVehicle(this));
        if (this.m_9236_() instanceof ServerLevel serverLevel && !vehiclesToRemove.isEmpty()) {
            List<Integer> ids = new NamedArrayList<Integer>("ids");
            for (Vehicle vehicle : vehiclesToRemove) {
                // The other sections are discarded later through the queue; this entity is already
                // being removed.
                if (vehicle.m_19879_() == this.m_19879_()) continue; // don't remove itself
                ids.add(vehicle.m_19879_());
            }
            if (!ids.isEmpty()) {
                MinecraftServer server = serverLevel.m_7654_();
                if (server != null && server.m_130010_()) {
                    queueRemoval(serverLevel, () -> {
                        for (int id : ids) {
                            Entity entity = serverLevel.m_6815_(id);
                            if (entity instanceof Vehicle vehicle && !vehicle.m_213877_()) {
                                vehicle.m_142687_(RemovalReason.DISCARDED);
                            }
                        }
                    });
                }
            }
        }
    }

    private static final List<Runnable> REMOVAL_QUEUE = new ArrayList<>();
    private static boolean removalQueuedForNextTick = false;

    /**
     * The level is not used; the action runs on the next drainRemovalQueue call.
     */
    private static void queueRemoval(ServerLevel level, Runnable action) {
        synchronized (REMOVAL_QUEUE) {
            REMOVAL_QUEUE.add(action);
            if (removalQueuedForNextTick) return;
            removalQueuedForNextTick = true;
        }
    }

    public static void drainRemovalQueue() {
        List<Runnable> actions;
        synchronized (REMOVAL_QUEUE) {
            // The list is copied and cleared under the lock, and the actions run outside it. An
            // action that queues more work adds to the emptied list, and that work runs on the
            // following drain.
            if (REMOVAL_QUEUE.isEmpty()) { removalQueuedForNextTick = false; return; }
            actions = new NamedArrayList<Runnable>("removalQueue", REMOVAL_QUEUE);
            REMOVAL_QUEUE.clear();
            removalQueuedForNextTick = false;
        }
        for (Runnable action : actions) action.run();
    }


    public void removeOrGoVirtual() {
        // Non-main sections of a multi-section vehicle do nothing here; the main section handles
        // the whole vehicle.
        if (!(this.isMSV() && !this.isMainSection())) {
            if (this instanceof Transport && !PlayerTracker.anyPlayerNear(this.m_20182_(), 96)) {
                String data = VDStorageHandler.get(this.m_9236_(), this.f_19821_, VDMemoryIDs.TRACKABLE_VEHICLE);
                // With no stored record the state is not saved, but the vehicle still despawns
                // below.
                if (data != null && !data.isEmpty()) {
                    VDTrackableVehicle veh = new VDTrackableVehicle(data);
                    veh.virtual = true;
                    veh.position = this.m_20182_();
                    veh.rotation = PTMEntity.getYaw(this);
                    // Speeds are cut to int, so 12.7 is stored as 12.
                    veh.speed = (int) this.speed;
                    veh.targetSpeed = (int) this.targetSpeed;
                    veh.indicators = this.getIndicators();
                    veh.lastUpdateReceived = TimeHelper.now();
                    // A null mainUUID keeps whatever the stored record already has.
                    if (this.mainUUID != null) veh.mainUUID = this.mainUUID;
                    veh.ignition = this.ignition;
                    veh.frontLights = this.frontLights;
                    veh.doorsOpen = this.doorsOpen;
                    veh.handBrake = this.handBrake;
                    veh.braking = this.braking;
                    veh.gear = this.gear;
                    VDStorageHandler.update(this.m_9236_(), this.f_19821_, veh.toString());
                }
                PTMEntity.syncedDespawn("Transport vehicle switched to virtual dimension", this);
            } else if (this instanceof Car && !hasBeenDrivenByPlayer()) {
                VehicleUtils.despawn(this, 128);
            }
        }
    }

    protected AABB m_142242_() {
        double x = m_20185_();
        double y = m_20186_();
        double z = m_20189_();
        double halfL = width / 2;
        return new AABB(x - halfL, y, z - halfL, x + halfL, y + height, z + halfL);
    }

    public AABB m_6921_() {
        double x = m_20185_();
        double y = m_20186_();
        double z = m_20189_();
        double halfL = length / 2;
        double halfH = height / 2;
        return new AABB(x - halfL, y - halfH, z - halfL, x + halfL, y + height, z + halfL);
    }

    /**
     * Corners are built relative to the position, y from 0 to height, with the first four at
     * -halfLength and the last four at +halfLength, then turned about Y by the yaw.
     */
    public Vec3[] getRotatedBB() {
        double halfWidth = width / 2;
        double halfLength = length / 2;
        double rotation = Math.toRadians(m_146908_());
        Vec3 vehiclePos = m_20182_();
        Vec3[] corners = new Vec3[]{
                new Vec3(-halfWidth, 0, -halfLength),
                new Vec3(halfWidth, 0, -halfLength),
                new Vec3(-halfWidth, height, -halfLength),
                new Vec3(halfWidth, height, -halfLength),
                new Vec3(-halfWidth, 0, halfLength),
                new Vec3(halfWidth, 0, halfLength),
                new Vec3(-halfWidth, height, halfLength),
                new Vec3(halfWidth, height, halfLength)
        };
        for (int i = 0; i < corners.length; i++) {
            // Standard 2D rotation. At yaw 90, (w/2, 0, -l/2) becomes (l/2, 0, w/2).
            double x = corners[i].f_82479_ * Math.cos(rotation) - corners[i].f_82481_ * Math.sin(rotation);
            double z = corners[i].f_82479_ * Math.sin(rotation) + corners[i].f_82481_ * Math.cos(rotation);
            corners[i] = new Vec3(x + vehiclePos.f_82479_, corners[i].f_82480_ + vehiclePos.f_82480_, z + vehiclePos.f_82481_);
        }
        return corners;
    }

    @Override
    protected boolean m_7341_(Entity pEntity) {
        // Only players, villagers and Person entities can board, and only if a free seat exists
        // and there are fewer passengers than seats.
        if ((pEntity instanceof Player) || (pEntity instanceof Villager) || (pEntity instanceof Person)) {
            int seat = this.nearestFreeSeatIndex(pEntity);
            if (seat == -1) return false;
        } else return false;
        return this.m_20197_().size() < this.getSeats().size();
    }

    @Override
    protected boolean m_7310_(Entity entity) {
        return m_7341_(entity);
    }

    @Override
    public double m_6048_() {
        return 0;
    }

    public void startRiding(Entity entity, int seatIndex) {
        // Order: mount, mark the seat, notify clients, record the seat in the map, then place the
        // entity at the seat.
        entity.m_20329_(this);
        this.seats.get(seatIndex).setOccupied(true);
        if (PTMWorld.isServer(entity.m_9236_())) {
            new VehicleSeatClientboundPacket(this.m_19879_(), seatIndex, true).sendToAllClients();
        }
        this.addPassengerToMap(entity, seatIndex);
        SeatLocation seatOffset = this.seats.get(seatIndex);
        seatOffset.updateLocation(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.pitch());
        entity.m_6034_(seatOffset.getX(), seatOffset.getY(), seatOffset.getZ());
        // The seat yaw is stored so m_19956_ can keep the player's look relative to the seat.
        if(entity instanceof Player) playerSeatYaw.put(entity.m_20148_(), seatOffset.getYaw());
    }

    public void addPassengerToMap(Entity passenger, int seatIndex) {
        // Parse any outside change first, or the rebuild would overwrite it with the old cache.
        this.updatePassengerCacheFromString();
        this.passengerSeatCache.put(passenger.m_20148_(), seatIndex);
        this.rebuildPassengerMapFromCache();
    }

    public void removePassengerFromMap(Entity passenger, int seatIndex) {
        this.updatePassengerCacheFromString();
        this.passengerSeatCache.remove(passenger.m_20148_());
        this.rebuildPassengerMapFromCache();
        this.playerSeatYaw.remove(passenger.m_20148_());
    }

    public int passengerSeatIndex(Entity passenger) {
        // Cache first; on a miss, re-parse in case passengerMap was replaced, then fall back to
        // the nearest seat.
        Integer seat = this.passengerSeatCache.get(passenger.m_20148_());
        if (seat != null) return seat;
        this.updatePassengerCacheFromString();
        seat = this.passengerSeatCache.get(passenger.m_20148_());
        if (seat != null) return seat;
        return this.nearestSeatIndex(passenger);
    }

    @Override
    public void m_20153_() {
        this.passengerSeatCache.clear();
        this.passengerMap = "";
        // Keep the marker equal to the cleared string so the next update does not re-parse.
        this.lastPassengerMapProcessed = this.passengerMap;
        super.m_20153_();
    }

    private void rebuildPassengerMapFromCache() {
        if (this.passengerSeatCache.isEmpty()) {
            this.passengerMap = "";
            this.lastPassengerMapProcessed = this.passengerMap;
            return;
        }
        // About 40 characters per entry: 36 for the UUID, plus '#', ',' and the seat digits.
        StringBuilder builder = new StringBuilder(this.passengerSeatCache.size() * 40);
        List<Map.Entry<UUID, Integer>> snapshot = new NamedArrayList<Map.Entry<UUID, Integer>>("snapshot", this.passengerSeatCache.entrySet());
        for (Map.Entry<UUID, Integer> entry : snapshot) {
            builder.append('#').append(entry.getKey()).append(',').append(entry.getValue());
        }
        this.passengerMap = builder.toString();
        this.lastPassengerMapProcessed = this.passengerMap;
    }

    private void updatePassengerCacheFromString() {
        String currentMap = this.passengerMap == null ? "" : this.passengerMap;
        if (currentMap.equals(this.lastPassengerMapProcessed)) {
            return;
        }
        // Full re-parse. Entries with no comma, an empty part, a UUID that converts to null or a
        // negative seat are skipped. A repeated UUID keeps the seat from its last entry.
        this.passengerSeatCache.clear();
        if (currentMap.isEmpty()) {
            this.lastPassengerMapProcessed = currentMap;
            return;
        }
        int length = currentMap.length();
        int index = 0;
        while (index < length) {
            int hashIndex = currentMap.indexOf('#', index);
            if (hashIndex == -1) {
                break;
            }
            int entryStart = hashIndex + 1;
            // A trailing '#' with nothing after it ends the loop.
            if (entryStart >= length) {
                index = entryStart;
                continue;
            }
            int nextHash = currentMap.indexOf('#', entryStart);
            int entryEnd = (nextHash == -1) ? length : nextHash;
            int commaIndex = currentMap.indexOf(',', entryStart);
            if (commaIndex > entryStart && commaIndex < entryEnd) {
                String uuidPart = currentMap.substring(entryStart, commaIndex);
                String seatPart = currentMap.substring(commaIndex + 1, entryEnd);
                if (!uuidPart.isEmpty() && !seatPart.isEmpty()) {
                    UUID uuid = Converter.toUUID(uuidPart);
                    if (uuid != null) {
                        int seat = Converter.toInt(seatPart);
                        if (seat >= 0) {
                            this.passengerSeatCache.put(uuid, seat);
                        }
                    }
                }
            }
            index = entryEnd;
        }
        this.lastPassengerMapProcessed = currentMap;
    }

    @Override
    public Vec3 m_7688_(LivingEntity entity) {
        double x = PTMEntity.getX(this);
        double y = PTMEntity.getY(this);
        double z = PTMEntity.getZ(this);
        int seat = this.passengerSeatIndex(entity);
        // With no seat found, the passenger is dropped at the vehicle position and nothing else
        // changes.
        if (seat != -1) {
            SeatLocation sl = this.seats.get(seat);
            sl.updateLocation(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.pitch());
            x = sl.getDropX();
            y = sl.getDropY();
            z = sl.getDropZ();
            sl.setOccupied(false);
            if (PTMWorld.isServer(entity.m_9236_())) {
                new VehicleSeatClientboundPacket(this.m_19879_(), seat, false).sendToAllClients();
            }
            this.removePassengerFromMap(entity, seat);

            if(this instanceof Car) {
                int i = this.nearestDoorIndex(entity);
                if (i != -1) {
                    this.doors.get(i).setStatus(DoorStatus.OPEN);
                    // Only door 0 of section 0 plays door1OpenSound; every other door plays
                    // door2OpenSound.
                    PTMEntity.playSound((this.sectionID == 0 && i == 0) ? this.door1OpenSound() : this.door2OpenSound(), 1.0f, this);
                }
            }
        }
        return new Vec3(x, y, z);
    }

    @Override
    public void m_19956_(Entity entity, MoveFunction moveFunction) {
        if (this.m_20363_(entity)) {
            int seatIndex = this.passengerSeatIndex(entity);
            if (seatIndex != -1) {
                SeatLocation seat = this.seats.get(seatIndex);
                seat.updateLocation(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.pitch());
                double yOffset = seat.getY();
                if (entity instanceof Pedestrian) {
                    // These offsets are applied one after the other, so an entity matching both
                    // checks gets both.
                    yOffset -= 0.1D;
                }
                if(entity instanceof Driver) {
                    yOffset += 0.2D;
                }
                entity.m_6034_(seat.getX(), yOffset, seat.getZ());
                float newYaw = seat.getYaw();
                if(entity instanceof Player player){
                    // The player's look offset from the last seat yaw is kept as the seat turns.
                    // If the seat yaw was 90 and the player looked at 100, the offset is 10; with
                    // the seat now at 120, the player faces 130.
                    float prevSeatYaw = this.playerSeatYaw.getOrDefault(player.m_20148_(), newYaw);
                    float yawOffset = Mth.m_14177_(player.m_146908_() - prevSeatYaw);
                    float yawNow = newYaw + yawOffset;
                    player.m_146922_(yawNow);
                    player.f_19859_ = yawNow;
                    player.m_5616_(yawNow);
                    player.m_5618_(yawNow);
                    this.playerSeatYaw.put(player.m_20148_(), newYaw);
                } else {
                    PTMEntity.setYaw(newYaw, entity);
                }
            }
        }
    }
}
