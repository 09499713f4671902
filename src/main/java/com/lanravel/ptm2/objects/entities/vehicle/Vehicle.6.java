package com.lanravel.ptm2.objects.entities.vehicle;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.layering.NamedArrayList;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.vehicle.DoorLocation;
import com.lanravel.ptm2.engine.vehicle.ObjectLocation;
import com.lanravel.ptm2.engine.vehicle.SeatLocation;
import com.lanravel.ptm2.engine.vehicle.ValidatorLocation;
import com.lanravel.ptm2.engine.vehicle.WheelLocation;
import com.lanravel.ptm2.objects.entities.vehicle.car.Car;
import com.lanravel.ptm2.packets.sync.VehicleCrashClientboundPacket;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Vehicle extends PathfinderMob implements GeoEntity {
    /**
     * Maps section index to entity id. It is filled on the main section.
     */
    protected ConcurrentHashMap<Integer, Integer> sectionsID = new ConcurrentHashMap<>();
    private final Set<BlockPos> lightPositions = new HashSet<>();

    protected List<WheelLocation> wheels = new NamedArrayList<>("wheels");
    protected List<DoorLocation> doors = new NamedArrayList<>("doors");
    protected List<SeatLocation> seats = new NamedArrayList<>("seats");
    protected List<ValidatorLocation> validators = new NamedArrayList<>("validators");

    /**
     * Pairs of position and yaw, newest last, capped at 100 by updateArticulation.
     */
    protected Deque<Pair<Vec3, Double>> rotationHistory = new ArrayDeque<>();
    protected ObjectLocation frontConnection = null;
    protected ObjectLocation backConnection = null;

    public int totalSections = 1;
    public int sectionID = 0;
    public UUID mainUUID = null;

    public boolean ai = false;
    public boolean falling = false;
    public boolean frontLights = false;

    public boolean handBrake = true;

    public boolean braking = false;

    public boolean doorsOpen = false;
    public boolean crashed = false;
    public boolean ignition = false;
    public int gear = 0;
    public float width;
    public float length;
    public float height;
    public float speed = 0;
    public float targetSpeed = 0;
    public VehicleTypes vehicleType;
    public String model;
    public String registrationPlate = "";
    private long trackTime = 0;
    public double fallStartY = 0;

    private Vec3 clientPrevVehiclePos = null;
    private Vec3 clientPrevPivotPos = null;
    private Vec3 tickPivotPos = null;
    private float clientPrevVehicleYaw = 0;


    public void updateTracking() {
        if (m_213877_()) return;
        // trackTime 0 means never tracked. After that, calls within 500 of the last update return
        // early.
        if (trackTime != 0 && TimeHelper.now() - trackTime < 500) return;
        if (mainUUID == null) return;

        trackTime = TimeHelper.now();
        String id = f_19821_;
        String data = VDStorageHandler.get(m_9236_(), id, VDMemoryIDs.TRACKABLE_VEHICLE);
        // The existing record is updated in place. The int casts truncate toward zero, so 12.9
        // becomes 12 and -3.7 becomes -3.
        if (data != null && !data.isEmpty()) {
            VDTrackableVehicle veh = new VDTrackableVehicle(data);
            veh.position = m_20182_();
            veh.rotation = PTMEntity.getYaw(this);
            veh.speed = (int) speed;
            veh.gear = gear;
            veh.targetSpeed = (int) targetSpeed;
            veh.indicators = getIndicators();
            veh.lastUpdateReceived = trackTime;
            veh.virtual = false;
            veh.ignition = ignition;
            veh.frontLights = frontLights;
            veh.handBrake = handBrake;
            veh.braking = braking;

            // The passenger count is only rewritten while moving with doors open. Otherwise the
            // stored value is kept.
            if (veh.speed != 0 && doorsOpen) {
                veh.passengers = totalPassengerCount();
            }

            VDStorageHandler.update(m_9236_(), id, veh.toString());
        } else {
            // -1 marks "no line/route" for anything but a Transport main section.
            int lineID = -1;
            int routeID = -1;

            if (this instanceof Transport transport && transport.isMainSection()) {
                lineID = transport.getLineID();
                routeID = transport.getRouteID();
            }

            VDTrackableVehicle veh = new VDTrackableVehicle(
                    vehicleType, m_20182_(), PTMEntity.getYaw(this), mainUUID, sectionID, model, registrationPlate, trackTime,
                    width, height, length, lineID, routeID);
            veh.ignition = ignition;
            veh.frontLights = frontLights;
            veh.doorsOpen = doorsOpen;
            veh.handBrake = handBrake;
            veh.braking = braking;
            veh.gear = gear;
            // The platform is only looked up when the record is first created.
            if (this instanceof Transport) veh.nextPlatformID = VDUtils.getPlatformID(m_9236_(), m_20183_());
            VDStorageHandler.add(m_9236_(), id, veh.toString());
        }
    }

    public void updateLights() {
        if (PTMWorld.isClient(m_9236_())) return;

        Level level = m_9236_();
        Set<BlockPos> desiredPositions = new HashSet<>();

        // When this fails, desiredPositions stays empty and every cached light is removed below.
        if (this.m_6084_() && PTMWorld.isDark(level)) {
            BlockPos innerPos = this.m_20183_().m_7494_();
            // The light sits length / 2 + 4 blocks ahead of the block above the vehicle, so a
            // length of 10 puts it 9 blocks ahead.
            BlockPos frontPos = Positions.front(innerPos, this.m_146908_(), length / 2 + 4.0F);

            if (frontLights) {
                BlockState frontState = level.m_8055_(frontPos);
                // A spot is only used if m_60795_ holds or it already holds f_152480_. If the
                // front spot is blocked, the block above it is tried.
                if (frontState.m_60795_() || frontState.m_60713_(Blocks.f_152480_)) {
                    desiredPositions.add(frontPos);
                } else {
                    BlockPos aboveFront = frontPos.m_7494_();
                    BlockState aboveState = level.m_8055_(aboveFront);
                    if (aboveState.m_60795_() || aboveState.m_60713_(Blocks.f_152480_))
                        desiredPositions.add(aboveFront);
                }
            }

            if (this instanceof Transport && PTM.DATA.get(level).TRANSPORT_LIGHTS) {
                BlockState innerState = level.m_8055_(innerPos);
                if (innerState.m_60795_() || innerState.m_60713_(Blocks.f_152480_))
                    desiredPositions.add(innerPos);
            }
        }

        // A cached position is forgotten if it is no longer wanted, or if something other than
        // f_152480_ now sits there. Only a block that is still f_152480_ is replaced, so blocks
        // placed by others survive.
        Iterator<BlockPos> iterator = lightPositions.iterator();
        while (iterator.hasNext()) {
            BlockPos cachedPos = iterator.next();
            BlockState state = level.m_8055_(cachedPos);
            if (!state.m_60713_(Blocks.f_152480_) || !desiredPositions.contains(cachedPos)) {
                if (state.m_60713_(Blocks.f_152480_))
                    level.m_7731_(cachedPos, Blocks.f_50016_.m_49966_(), 3);
                iterator.remove();
            }
        }

        // An existing f_152480_ block at a wanted spot is adopted into the cache, and will be
        // removed with the vehicle's own lights later.
        for (BlockPos desiredPos : desiredPositions) {
            if (!lightPositions.contains(desiredPos)) {
                if (!level.m_8055_(desiredPos).m_60713_(Blocks.f_152480_))
                    PTMBlock.setBlock(Blocks.f_152480_, level, desiredPos);
                lightPositions.add(desiredPos);
            }
        }
    }

    protected boolean crashed() {
        if (this.getWheels().size() < 2) return false;

        WheelLocation w1 = this.getWheels().get(0);
        WheelLocation w2 = this.getWheels().get(1);
        if (!w1.isUpdated() || !w2.isUpdated()) return false;

        // Integer division gives no crash checks until f_19797_ reaches 100 (100 / 20 = 5).
        if (this.f_19797_ / 20 < 5) return false;

        double x0 = w1.getX(), x1 = w2.getX();
        double y0 = w1.getY(), y1 = w2.getY();
        double z0 = w1.getZ(), z1 = w2.getZ();

        // This is a roof-height probe. The front wheel is always probed and the back wheel only
        // when gear is -1, and both are skipped while falling.
        int cy0 = (int) Math.floor(y0 + (double) this.height);
        int cy1 = (int) Math.floor(y1 + (double) this.height);

        if ((!this.falling && this.isCrashSolid(x0, (double) cy0, z0))) return true;
        if ((!this.falling && this.gear == -1 && this.isCrashSolid(x1, (double) cy1, z1))) return true;
        // Both the wheel block and the one above must be solid, so a single-block step is not a
        // crash. Forward gears test wheel 0, and reverse tests wheel 1.
        if (this.gear >= 0 && this.isCrashSolid(x0, y0, z0) && this.isCrashSolid(x0, y0 + (double) 1.0F, z0))
            return true;
        if (this.gear == -1 && this.isCrashSolid(x1, y1, z1) && this.isCrashSolid(x1, y1 + (double) 1.0F, z1))
            return true;

        Block b0 = PTMBlock.getBlock(this.m_9236_(), x0, y0, z0);
        Block b1 = PTMBlock.getBlock(this.m_9236_(), x1, y1, z1);
        if (b0.equals(Blocks.f_49991_) || b1.equals(Blocks.f_49991_)) return true;

        // A fall starts when there is air under wheel 0, and the starting height is remembered.
        if (!this.falling && PTMBlock.isAirBlock(this.m_9236_(), x0, y0 - (double) 1.0F, z0)) {
            this.fallStartY = y0;
            this.falling = true;
        }

        // Landing is detected under wheel 1. A drop of more than 1.5 is a crash: starting at 70
        // and landing at 68 gives 2.
        if (this.falling && this.isCrashSolid(x1, y1 - (double) 1.0F, z1)) {
            double fallDistance = this.fallStartY - y0;
            if (fallDistance > (double) 1.5F) {
                return true;
            }

            this.falling = false;
        }

        return this.insideAnotherVehicle();
    }

    private boolean isCrashSolid(double x, double y, double z) {
        // floor, not a cast, so -0.5 maps to block -1 rather than 0.
        BlockPos pos = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        BlockState state = this.m_9236_().m_8055_(pos);
        if (state.m_247087_()) {
            return false;
        } else {
            return !state.m_60812_(this.m_9236_(), pos).m_83281_();
        }
    }

    protected void crash() {
        // A vehicle crashes at most once, and only on the server.
        if (this.crashed || PTMWorld.isClient(this.m_9236_())) return;

        // AI-driven Cars are despawned instead when accidents are off. Everything else always
        // crashes.
        if (!(this instanceof Car) || PTM.DATA.get(this.m_9236_()).ACCIDENTS || !this.ai) {
            PTMEntity.playSound(this.crashSound(), 1.0F, this);
            (new VehicleCrashClientboundPacket(this.m_19879_())).sendToAllClients();
            // The crash is also handled locally, because the packet only goes to clients.
            VehicleCrashClientboundPacket.handle(this);
        } else {
            PTMEntity.syncedDespawn("Vehicle crashed, but accidents disabled", this);
        }

    }

    private boolean insideAnotherVehicle() {
        int count = PTMEntity.getDifferentVehicles((double) 1.5F, this).size();
        return count > 0;
    }

    private void checkFalling() {
        // Math.round maps 0.4 to 0, 0.5 to 1 and -0.5 to 0. This only acts on a stopped vehicle
        // with air under both of its first two wheels.
        if (Math.round(this.speed) != 0) return;
        if (getWheels().size() < 2) return;

        WheelLocation w1 = this.getWheels().get(0);
        WheelLocation w2 = this.getWheels().get(1);
        if (!PTMBlock.isAirBlock(this.m_9236_(), w1.getX(), w1.getY() - (double) 1.0F, w1.getZ()) || !PTMBlock.isAirBlock(this.m_9236_(), w2.getX(), w2.getY() - (double) 1.0F, w2.getZ()))
            return;

        this.moveVehicle(0.0F, (double) this.m_146908_());
    }

    public Vehicle getSection(int index) {
        // The fallbacks below return the main or this instead of null, so callers never get null
        // here.
        if (this.sectionID == index) return this;

        Vehicle main = getMainVehicle(this);

        if (main == null) {
            PTMLogger.error("Main vehicle not found");
            return this;
        }

        if (index == 0 || main.totalSections == 1) {
            return main;
        }

        if (main.sectionsID.isEmpty()) {
            PTMLogger.error("Sections ID list is empty for " + this.getClass().getSimpleName());
            return main;
        }

        if (index >= 0 && index < main.totalSections) {
            Integer entityID = main.sectionsID.get(index);
            if (entityID == null) {
                PTMLogger.error("Section ID is null for index " + index + " in " + this.getClass().getSimpleName());
                return main;
            }

            Entity entity = main.m_9236_().m_6815_(entityID);
            if (entity instanceof Vehicle veh) {
                // The UUID check keeps an unrelated vehicle that holds this entity id from being
                // returned.
                if (veh.mainUUID != null && veh.mainUUID.equals(this.mainUUID)) return veh;
            }
        }

        PTMLogger.error("Could not find section " + index + " for " + this.getClass().getSimpleName());
        return main;
    }

    public List<WheelLocation> getWheels() {
        return wheels;
    }

    public List<DoorLocation> getDoors() {
        return doors;
    }

    public List<SeatLocation> getSeats() {
        return seats;
    }

    public List<ValidatorLocation> getValidators() {
        return validators;
    }

    public WheelLocation getFrontWheels() {
        Vehicle main = getMainVehicle(this);

        if (main == null) return null;

        // Returns the first wheel of the first section that has any wheels.
        for (int s = 0; s < main.totalSections; s++) {
            Vehicle section = main.getSection(s);
            List<WheelLocation> wheels = section.getWheels();

            if (!wheels.isEmpty()) return wheels.get(0);
        }

        return null;
    }

    public WheelLocation getLastWheels() {
        if (this.totalSections < 1) return null;

        Vehicle section = getSection(this.totalSections - 1);
        List<WheelLocation> wheels = section.getWheels();

        if (wheels.isEmpty()) return null;

        return wheels.get(wheels.size() - 1);
    }

    public float getYaw() {
        return m_146908_();
    }

    public int totalDoors() {
        Vehicle main = getMainVehicle(this);
        int totalDoors = 0;

        if (main != null) {
            for (int s = 0; s < main.totalSections; s++) {
                Vehicle section = getSection(s);
                totalDoors += section.getDoors().size();
            }
        }

        return totalDoors;
    }

    public int totalWheelAxes() {
        Vehicle main = getMainVehicle(this);
        int totalAxes = 0;

        if (main != null) {
            for (int s = 0; s < main.totalSections; s++) {
                Vehicle section = getSection(s);
                totalAxes += section.getWheels().size();
            }
        }

        return totalAxes;
    }

    public Deque<Pair<Vec3, Double>> getRotationHistory() {
        return this.rotationHistory;
    }

    public void visualizeObjects() {
        // Debug particles (r g b size). Yellow and green show the indicators, orange the back
        // connection, pink the front connection, black the wheels, white the doors, yellow the
        // seats and magenta the seat drop points.
        if (this.getIndicators() == -1) {
            PTMEntity.executeCommand("particle minecraft:dust 1 1 0 2 " + this.m_20185_() + " " + (this.m_20186_() + (double) 2.5F) + " " + this.m_20189_() + " 0.1 0.1 0.1 0 4", this);
        } else if (this.getIndicators() == 1) {
            PTMEntity.executeCommand("particle minecraft:dust 0.2 1 0.2 2 " + this.m_20185_() + " " + (this.m_20186_() + (double) 2.5F) + " " + this.m_20189_() + " 0.1 0.1 0.1 0 4", this);
        }

        final ObjectLocation connection = this.backConnection;
        final ObjectLocation connection2 = this.frontConnection;

        if (connection != null) {
            PTMEntity.executeCommand("particle minecraft:dust 1 0.5 0 2 " + connection.getX() + " " + (connection.getY() + 0.5) + " " + connection.getZ() + " 0.1 0.1 0.1 0 4", this);
        }

        if (connection2 != null) {
            PTMEntity.executeCommand("particle minecraft:dust 1 0 0.5 2 " + connection2.getX() + " " + (connection2.getY() + 0.5) + " " + connection2.getZ() + " 0.1 0.1 0.1 0 4", this);
        }

        for (WheelLocation wheel : this.getWheels()) {
            PTMEntity.executeCommand("particle minecraft:dust 0 0 0 2 " + wheel.getX() + " " + (wheel.getY() + 0.5) + " " + wheel.getZ() + " 0.1 0.1 0.1 0 4", this);
        }

        for (DoorLocation door : this.getDoors()) {
            PTMEntity.executeCommand("particle minecraft:dust 1 1 1 2 " + door.getX() + " " + (door.getY() + 0.5) + " " + door.getZ() + " 0.1 0.1 0.1 0 4", this);
        }

        for (SeatLocation seat : this.getSeats()) {
            PTMEntity.executeCommand("particle minecraft:dust 1 1 0 2 " + seat.getX() + " " + (seat.getY() + 0.5) + " " + seat.getZ() + " 0.1 0.1 0.1 0 4", this);
            PTMEntity.executeCommand("particle minecraft:dust 1 0 1 2 " + seat.getDropX() + " " + seat.getDropY() + " " + seat.getDropZ() + " 0.1 0.1 0.1 0 4", this);
        }
    }

    /**
     * If the main entity is found, the section registers with it. If not, section 0 becomes its
     * own main. Any other section keeps its old mainUUID.
     */
    public void setID(int mainID, int sectionID) {
        this.sectionID = sectionID;
        Entity mainEntity = m_9236_() != null ? m_9236_().m_6815_(mainID) : null;

        if (mainEntity instanceof Vehicle veh) {
            this.mainUUID = veh.m_20148_();
            veh.sectionsID.put(sectionID, this.m_19879_());
        } else if (sectionID == 0) {
            this.mainUUID = this.m_20148_();
            this.sectionsID.put(sectionID, this.m_19879_());
        }
    }

    public void updateIdInMain() {
        Vehicle main = getMainVehicle(this);
        if (main != null) main.sectionsID.put(sectionID, m_19879_());
        // Cars that were never given a main use their own UUID.
        if (mainUUID == null && this instanceof Car) mainUUID = m_20148_();
    }

    public boolean isMainSection() {
        return this.sectionID == 0;
    }

    public boolean isMSV() {
        return this.totalSections > 1;
    }

    /**
     * This returns null only for a non-Vehicle. If the main is not within 200 of the bounding box,
     * veh itself is returned.
     */
    public Vehicle getMainVehicle(Entity entity) {
        if (!(entity instanceof Vehicle veh)) return null;
        if (veh.isMainSection()) return veh;

        Vehicle main = null;
        if (veh.mainUUID != null) {
            double r = 200;
            AABB box = veh.m_20191_().m_82400_(r);
            List<Vehicle> candidates = new NamedArrayList<>("candidates", veh.m_9236_().m_6443_(Vehicle.class, box, e -> true));
            for (Vehicle candidate : candidates) {
                if (veh.mainUUID.equals(candidate.m_20148_())) {
                    main = candidate;
                    break;
                }
            }
        }

        return main != null ? main : veh;
    }

    public void updateArticulation() {
        Vehicle main = getMainVehicle(this);
        if (main == null || !main.isMSV()) return;

        Vehicle current = main.getSection(this.sectionID);

        // The main section always records. Other sections record only while the main's rounded
        // speed is non-zero. The entry goes into the section resolved through the main, and the
        // history keeps at most the 100 newest entries.
        if (this.isMainSection() || (!this.isMainSection() && Math.round(Math.abs(main.speed)) != 0)) {
            current.getRotationHistory().addLast(Pair.of(this.m_20182_(), PTMEntity.getYaw(this)));

            if (current.getRotationHistory().size() > 100)
                current.getRotationHistory().removeFirst();
        }

        // Only following sections are placed on a hinge, since the main section has no section -
        // 1.
        if (this.isMainSection()) return;

        Vehicle prev = main.getSection(this.sectionID - 1);
        ObjectLocation prevBack = prev.backConnection;
        ObjectLocation currFront = current.frontConnection;

        if (prevBack == null || currFront == null) return;

        // Turn this section to face the hinge on the previous section's back connection
        Vec3 hingePos = new Vec3(prevBack.getX(), prevBack.getY(), prevBack.getZ());
        Vec3 prevCenter = this.m_20182_();
        // The angle from this section's centre to the hinge is turned into a yaw in [0, 360).
        // atan2 gives -180..180, the -90 shifts it, and +360 then % 360 wraps it. For example, a
        // hinge due +z (dx 0, dz 1) gives 90 - 90 = 0, and a hinge due +x gives 0 - 90 + 360 =
        // 270.
        float newYaw = (float) ((Math.toDegrees(Math.atan2(hingePos.f_82481_ - prevCenter.f_82481_, hingePos.f_82479_ - prevCenter.f_82479_)) - 90.0 + 360.0) % 360);

        // A yaw exactly opposite the previous section is flipped by 180. The sum is not wrapped
        // again, so 270 becomes 450.
        if (Math.abs(prev.getYaw() - newYaw) == 180.0F)
            newYaw += 180.0F;

        Vec3 centerOffset = new Vec3(currFront.getRightOffset(), -currFront.getHeightOffset(), currFront.getForwardOffset());
        double yawRad = Math.toRadians(newYaw);
        double cos = Math.cos(yawRad);
        double sin = Math.sin(yawRad);

        // This rotates the front-connection offset by the new yaw. With yaw 90 and offset (0, _,
        // 2), ox = -2 and oz = 0, so the centre lands at hinge + (2, 0, 0).
        double ox = centerOffset.f_82479_ * cos - centerOffset.f_82481_ * sin;
        double oz = centerOffset.f_82479_ * sin + centerOffset.f_82481_ * cos;
        double y = centerOffset.f_82480_;

        // With two or more wheels, the height is the average of the first two wheels' Y instead of
        // the offset's Y.
        if (current.getWheels().size() >= 2) {
            double y0 = current.getWheels().get(0).getY();
            double y1 = current.getWheels().get(1).getY();
            y = (y0 + y1) / 2.0;
        }

        Vec3 newPos = hingePos.m_82520_(-ox, 0, -oz);

        PTMEntity.setLocation(newPos.f_82479_, y, newPos.f_82481_, this);
        PTMEntity.setYaw(newYaw, this);
        this.updateSection(newPos.f_82479_, y, newPos.f_82481_, newYaw);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (PTMWorld.isClient(m_9236_())) {
            Vec3 curr = m_20182_();
            float yaw = m_146908_();

            // This must run before the prev fields are overwritten, so the pivot is computed from
            // last tick's values. On the first client tick those values are still null.
            tickPivotPos = computeNextPivot(
                    clientPrevVehiclePos, clientPrevPivotPos, clientPrevVehicleYaw,
                    curr, yaw
            );

            clientPrevVehiclePos = curr;
            clientPrevVehicleYaw = yaw;
            clientPrevPivotPos = tickPivotPos;
            movePlayersOnVehicle();
        }
    }
}
