package com.lanravel.ptm2.objects.entities.vehicle;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.data.Constants;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.RoadMarkingTypes;
import com.lanravel.ptm2.core.properties.SignTypes;
import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.core.properties.TrafficLightTypes;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.TrafficSignaler;
import com.lanravel.ptm2.dimension.virtual.types.VDIntersection;
import com.lanravel.ptm2.dimension.virtual.types.VDRailwayCrossingLight;
import com.lanravel.ptm2.dimension.virtual.types.VDRoadMarking;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLight;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.layering.NamedArrayList;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.vehicle.WheelLocation;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public abstract class Vehicle extends PathfinderMob implements GeoEntity {
    public UUID mainUUID = null;
    public boolean wipers = false;
    public boolean backWiper = false;
    public boolean cooling = false;

    public boolean braking = false;

    /**
     * -1 signals left, 1 right, 0 off.
     */
    private int indicators = 0;

    public boolean ignition = false;
    public float movePower = 0;
    public float strafe = 0;
    public float speed = 0;
    public float targetSpeed = 0;
    public float fuel;
    public float maxSpeed;

    private long wipersTime = 0;
    private long engineBaseTime = 0;
    private long engineEffectsTime = 0;
    private long engineIdleTime = 0;
    public long coolingTime = 0;
    private long effectsTime = 0;
    private long rattleTime = 0;
    private long indicatorTime = 0;

    public VDTrafficLight trafficLight = null;

    public SignTypes warningSign;
    public SignTypes prioritySign;

    private SoundEvent effect = ModSounds.NULL.get();
    private SoundEvent engineBase = ModSounds.NULL.get();
    private SoundEvent engineEffect = ModSounds.NULL.get();

    public boolean closedRailwayCrossingAhead() {
        int rot8 = Rotation8.get(PTMEntity.getYaw(this));
        // Look-ahead grows with speed, minimum 3. At speed 12, lights closer than 22 blocks are
        // considered and a stop is reported within 14.
        int checkDistance = (int) Math.max(3, speed);

        Map<BlockPos, VDRailwayCrossingLight> trafficLights = new HashMap<>();

        List<Map.Entry<BlockPos, String>> trafficLightEntries = new NamedArrayList<>("trafficLightEntries",
                VDStorageHandler.getBlocks(m_9236_(), VDMemoryIDs.RAILWAY_CROSSING_LIGHT).entrySet());

        for (Map.Entry<BlockPos, String> entry : trafficLightEntries) {
            BlockPos pos = entry.getKey();
            if (!Positions.isFrontOf(m_20183_(), pos, rot8)) continue;

            VDRailwayCrossingLight trfl = new VDRailwayCrossingLight(entry.getValue());
            double distance = Math.sqrt(pos.m_123331_(m_20183_()));

            // Only lights facing our own 8-way direction count, so lights for crossing traffic are
            // ignored.
            if (trfl.rot8 == rot8 && distance < checkDistance + 10)
                trafficLights.put(pos, trfl);
        }

        Vec3 trflPos = null;
        VDRailwayCrossingLight trfl = null;

        double minDistance = Double.MAX_VALUE;

        for (Map.Entry<BlockPos, VDRailwayCrossingLight> entry : trafficLights.entrySet()) {
            double distanceSquared = entry.getKey().m_123331_(m_20183_());
            if (distanceSquared < minDistance) {
                minDistance = distanceSquared;
                trfl = entry.getValue();

                BlockPos p = entry.getKey();
                // The light's position uses our own height, so its later distance is effectively
                // horizontal.
                trflPos = new Vec3(p.m_123341_(), this.m_20186_(), p.m_123343_());
            }
        }

        if (trfl != null && trfl.state == TrafficLightColors.RED) {
            Map<BlockPos, VDRoadMarking> markings = new HashMap<>();

            List<Map.Entry<BlockPos, String>> roadMarkings = new NamedArrayList<>("roadMarkings",
                    VDStorageHandler.getBlocks(m_9236_(), VDMemoryIDs.ROAD_MARKING).entrySet());

            for (Map.Entry<BlockPos, String> entry : roadMarkings) {
                BlockPos pos = entry.getKey();
                if (!Positions.isFrontOf(m_20183_(), pos, rot8)) continue;

                VDRoadMarking rm = new VDRoadMarking(entry.getValue());
                // Only stop and crossing markings can serve as the stop point.
                if (rm.type != RoadMarkingTypes.STOP && rm.type != RoadMarkingTypes.CROSSING) continue;

                double distance = Math.sqrt(pos.m_123331_(m_20183_()));
                if (rm.rotation == rot8 && distance < checkDistance + 10)
                    markings.put(pos, rm);
            }

            Vec3 mPos = null;
            double minDistance2 = Double.MAX_VALUE;

            for (Map.Entry<BlockPos, VDRoadMarking> entry : markings.entrySet()) {
                double distanceSquared = entry.getKey().m_123331_(m_20183_());
                if (distanceSquared < minDistance2) {
                    minDistance2 = distanceSquared;

                    BlockPos p = entry.getKey();
                    mPos = new Vec3(p.m_123341_(), p.m_123342_(), p.m_123343_());
                }
            }

            if (mPos != null) {
                double distance = mPos.m_82554_(Converter.toVec(m_20183_()));
                // Stopping at a close marking takes priority. A farther marking does not suppress
                // the light check below.
                if (distance < checkDistance + 2) {
                    return true;
                }
            }

            // trflPos is set together with trfl, so it is non-null whenever this branch runs.
            double distance = trflPos.m_82554_(Converter.toVec(m_20183_()));
            return distance < checkDistance + 2;
        }

        return false;
    }


    public void brake() {
        movePower = -0.8F;
    }

    public void accelerate() {
        movePower = 0.8F;
    }

    public void wiperCheck() {
        wipers = PTMWorld.isRainingOrThundering(m_9236_());
    }

    public boolean clearToTurn() {
        Pair<VDTrafficLane, VDTrafficLane> nextLanes = nextLanes();
        List<VDTrafficLane> intersecting = VDUtils.intersectingLanes(m_9236_(), nextLanes);


        boolean trafficLight0 = trafficLight != null && trafficLight.state != TrafficLightColors.BLINKING_YELLOW && trafficLight.state != TrafficLightColors.OFF;
        boolean leftTrafficLight = trafficLight0 && (trafficLight.direction == TrafficLightTypes.LEFT || trafficLight.direction == TrafficLightTypes.LEFT_STRAIGHT);

        boolean intersection = VDUtils.inIntersection(this);
        boolean roundabout = nextLanes.getSecond() != null && VDUtils.isRoundaboutAt(m_9236_(), Converter.toPos(nextLanes.getSecond().getEnd()));
        boolean entering = VDUtils.enteringRoundabout(this);

        boolean leftTurn = indicators == -1;

        boolean giveWay = prioritySign == SignTypes.GIVE_WAY || prioritySign == SignTypes.STOP;

        int r1 = Rotation8.get(PTMEntity.getYaw(this));

        int range = 3;

        boolean dbg = PTMEntity.exists(Player.class, 4, m_9236_(), m_20185_(), m_20186_(), m_20189_());
        // Lane outlines are drawn only on the client with a player within 4 blocks.
        if (PTMWorld.isClient(m_9236_()) && dbg) {
            for (VDTrafficLane lane : intersecting) {
                Vec3 start = lane.getStart().m_82549_(Constants.CENTER);
                Vec3 end = lane.getEnd().m_82549_(Constants.CENTER);
                PTM.OUTLINER.showLine(Pair.of("intersectinglanes-" + start + end, 0), start, end).lineWidth(1f / 6).disableLineNormals().colored(Colors.RED1);
            }
        }

        // Already on the roundabout (next lane ends there, not entering), so no yielding is
        // needed.
        if (roundabout && !entering) return true;

        boolean intersectionON = false;
        VDIntersection intersectionData = VDUtils.getIntersection(m_9236_(), m_20183_());

        if (intersectionData != null) {
            int mode = TrafficSignaler.opratingMode(m_9236_(), intersectionData);
            intersectionON = mode == 1;
        }

        boolean intersectionOFF = !intersectionON;

        boolean roundaboutCheck = roundabout && entering;
        // Give way applies outside intersections, or inside one whose signaler is not in mode 1. A
        // running signal overrides the sign.
        boolean gw = giveWay && intersection && intersectionOFF || giveWay && !intersection;
        boolean ltl = leftTrafficLight && intersection && intersectionON;
        // A left or left-straight light that is neither off nor blinking yellow, in a running
        // intersection, already protects the turn, so the oncoming check is skipped.
        boolean lt = leftTurn && !ltl;

        if (roundaboutCheck || gw || lt) {
            for (VDTrafficLane lane : intersecting) {
                // Lanes whose centre is more than 16 blocks away are ignored.
                if (m_20182_().m_82554_(lane.center()) > 16) continue;

                boolean opp = Rotation8.opposite(lane.rot8) == r1;

                // With only a left turn pending, a lane matters only if its direction is opposite
                // to ours (oncoming traffic). Give-way and roundabout entry check every
                // intersecting lane.
                if (!roundaboutCheck && !gw && (!lt || !opp)) continue;

                Vec3 start = lane.getStart().m_82549_(Constants.CENTER);
                Vec3 end = lane.getEnd().m_82549_(Constants.CENTER);

                Vec3 dir = end.m_82546_(start).m_82541_();
                int strt = lane.isCurve() ? 0 : -range * 2;

                // Sampling steps every 3 blocks along the lane, each probe covering a 3-block
                // radius. Straight lanes start 6 blocks before their start point so traffic about
                // to enter is seen; curves start at their start point.
                for (int i = strt; i <= lane.length(); i += range) {
                    Vec3 checkPos = start.m_82549_(dir.m_82490_(i));
                    List<VDTrackableVehicle> vehicles = VDUtils.trackableVehiclesInRange(m_9236_(), checkPos, range);
                    if (!vehicles.isEmpty()) {
                        for (VDTrackableVehicle vehicle : vehicles) {
                            if (vehicle.mainUUID.equals(mainUUID)) continue;

                            // Vehicles at 3 or below are treated as stopped and never block.
                            if (vehicle.speed > 3) {
                                if (gw) return false;
                                if (roundaboutCheck) {
                                    // On roundabout entry, a vehicle signalling right (1) does not
                                    // block. Any other indicator state does.
                                    if (vehicle.indicators != 1) return false;
                                }
                                if (lt) return false;
                            }
                        }
                    }
                }
            }
        }

        VDTrafficLane firstLane = nextLanes.getFirst();
        VDTrafficLane secondLane = nextLanes.getSecond();
        boolean merging = (firstLane != null && firstLane.merging) || (secondLane != null && secondLane.merging);

        if (merging && (firstLane != null && secondLane != null)) {
            boolean left = getIndicators() == -1;
            boolean right = getIndicators() == 1;

            // A merge without an indicator is treated as clear.
            if (!(left || right)) return true;

            // Positive "left" in position() is the vehicle's left, so the probe goes to the
            // signalled side: 4 blocks across, at 0, 3, 6, 9 and 12 blocks behind the front axle.
            int side = left ? 1 : -1;

            for (int i = 0; i <= range * 4; i += range) {
                Vec3 checkPos = position(side * 4, -i);

                List<VDTrackableVehicle> vehicles = VDUtils.trackableVehiclesInRange(m_9236_(), checkPos, range);
                if (!vehicles.isEmpty()) {
                    for (VDTrackableVehicle vehicle : vehicles) {
                        if (vehicle.mainUUID.equals(mainUUID)) continue;

                        // In a merge, only vehicles faster than 10 block the lane change.
                        if (vehicle.speed > 10) return false;
                    }
                }
            }
        }

        return true;
    }


    public boolean followMode() {
        if (VDUtils.inIntersection(this)) return false;

        Vehicle vehicleInFront = vehicleInFront(16);
        if (vehicleInFront == null) return false;

        if (vehicleInFront.totalWheelAxes() < 2) return false;
        // Leaders more than 30 degrees off our yaw are not followed.
        if (Math.abs(vehicleInFront.m_146908_() - m_146908_()) > 30) return false;

        WheelLocation frontAxis = getFrontWheels();
        if (frontAxis == null) return false;

        Vec3 frontWheels = frontAxis.pos();

        WheelLocation backWheels = vehicleInFront.getLastWheels();
        if (backWheels == null) return false;

        Vec3 inFrontBackWheels = backWheels.pos();

        double currentDistance = frontWheels.m_82554_(inFrontBackWheels);

        // Gap from our front wheels to the leader's last wheels grows with speed. At speed 20 the
        // target is 8 blocks: accelerate above 11, brake below 7.5, otherwise hold power 0.25.
        double desiredDistance = 3f + Math.abs(speed) / 4;

        float adjustmentMovePower = 0.25f;
        // The leader counts as accelerating only above 0.3 move power, i.e. clearly more than the
        // holding power.
        boolean firstAccelerating = vehicleInFront.movePower > adjustmentMovePower + 0.05;

        boolean canMove = canMove();

        double buffer = 3;
        double idleBuffer = 0.5;

        if (((currentDistance > desiredDistance + buffer) || firstAccelerating) && canMove && speed < targetSpeed) {
            accelerate();
        }
        else {
            if (currentDistance < desiredDistance - idleBuffer || !canMove)
                brake();
            else movePower = adjustmentMovePower;
        }

        float actualSpeed = speed(true);
        moveAlongPath(actualSpeed, this.m_146908_());

        // The leader's target speed, signs, wipers and braking are copied after this tick's move,
        // so they take effect from the next tick.
        targetSpeed = vehicleInFront.targetSpeed;

        warningSign = vehicleInFront.warningSign;
        prioritySign = vehicleInFront.prioritySign;
        wipers = vehicleInFront.wipers;
        braking = vehicleInFront.braking;

        // True means following handled movement this tick. False leaves driving to the caller.
        return true;
    }

    private Vehicle vehicleInFront(double forward) {
        Vehicle vehicle = null;
        // Probes every 2 blocks ahead up to the given distance, at heights -2 to +1, radius 2. The
        // loop stops at the first match.
        for (int i = 2; i <= forward && vehicle == null; i += 2) {
            Vec3 aheadBase = posAhead(i);
            for (int j = -2; j < 2; j++) {
                double x = aheadBase.f_82479_;
                double y = aheadBase.f_82480_ + j;
                double z = aheadBase.f_82481_;

                if (PTMEntity.exists(Vehicle.class, 2, m_9236_(), x, y, z)) {
                    Vehicle candidate = (Vehicle) PTMEntity.getNearest(Vehicle.class, 2, m_9236_(), x, y, z);
                    // Skip ourselves and any body sharing our mainUUID, so parts of the same
                    // vehicle are never followed. A candidate without a mainUUID is accepted.
                    if (candidate == this) continue;

                    if (candidate.mainUUID == null || !candidate.mainUUID.equals(mainUUID)) {
                        vehicle = candidate;
                        break;
                    }
                }
            }
        }

        return vehicle;
    }

    private Vec3 position(double left, double forward) {
        double yaw = Math.toRadians(this.m_146908_());

        double sinYaw = Math.sin(yaw);
        double cosYaw = Math.cos(yaw);

        WheelLocation axis0 = getFrontWheels();
        // Without a front axle, the offset is ignored and the entity position is returned.
        if (axis0 == null) {
            return this.m_20182_();
        }

        // Offsets rotate with yaw: forward maps to (-sin, cos), left to (cos, sin). At yaw 0,
        // forward is +z and left is +x. Height is taken from the axle.
        double x = axis0.getX() + (left * cosYaw - forward * sinYaw);
        double z = axis0.getZ() + (left * sinYaw + forward * cosYaw);

        return new Vec3(x, axis0.getY(), z);
    }

    public void horn() {
        PTMEntity.playSound(hornSound(), 1, this);
    }

    public SoundEvent hornSound() {
        return ModSounds.get(this, "horn");
    }
    public SoundEvent bell() {
        return ModSounds.get(this, "bell");
    }
    public SoundEvent stopBell() {
        return ModSounds.get(this, "stop_bell");
    }
    public SoundEvent indicatorOnSound() {
        return ModSounds.get(this, "indicator_on");
    }
    public SoundEvent indicatorOffSound() {
        return ModSounds.get(this, "indicator_off");
    }
    public SoundEvent indicatorLoopSound() {
        return ModSounds.get(this, "indicator_loop");
    }
    public SoundEvent wiperSound() {
        return ModSounds.get(this, "wiper");
    }
    public SoundEvent crashSound() {
        return ModSounds.NULL.get();
    }
    public SoundEvent gearShiftSound() {
        return ModSounds.NULL.get();
    }
    public SoundEvent startSound(boolean inside) {
        // Fuel of 1 or less plays the failed start instead.
        if (fuel > 1) return ModSounds.get(this, "start_" + (inside ? "inside" : "outside"));
        else return noStartSound(inside);
    }
    public SoundEvent noStartSound(boolean inside) {
        return ModSounds.get(this, "no_start_" + (inside ? "inside" : "outside"));
    }
    public SoundEvent stopSound(boolean inside) {
        return ModSounds.get(this, "stop_" + (inside ? "inside" : "outside"));
    }
    public SoundEvent trunkOpenSound() {
        return ModSounds.get(this, "trunk_open");
    }

    public SoundEvent trunkCloseSound() {
        return ModSounds.get(this, "trunk_close");
    }


    public SoundEvent door1OpenSound() {
        return ModSounds.get(this, "door1_open");
    }
    public SoundEvent door1CloseSound() {
        return ModSounds.get(this, "door1_close");
    }
    public SoundEvent door2OpenSound() {
        return ModSounds.get(this, "door2_open");
    }
    public SoundEvent door2CloseSound() {
        return ModSounds.get(this, "door2_close");
    }
    public SoundEvent door3OpenSound() {
        return ModSounds.get(this, "door3_open");
    }
    public SoundEvent door3CloseSound() {
        return ModSounds.get(this, "door3_close");
    }

    public SoundEvent lockSound() {
        return ModSounds.get(this, "lock");
    }
    public SoundEvent unlockSound() {
        return ModSounds.get(this, "unlock");
    }
    public SoundEvent coolingSound(boolean inside) {
        return ModSounds.get(this, "cooling_" + (inside ? "inside" : "outside"));
    }
    public SoundEvent idleSound(boolean inside) {
        return ModSounds.get(this, "idle_" + (inside ? "inside" : "outside"));
    }
    public SoundEvent engineBaseSound(boolean inside) {
        float spd = Math.abs(speed);

        // Speed is split into six bands of maxSpeed/6. The base sound starts only above 10, so
        // with maxSpeed 60 the engine1 band (10, 10] is empty and the first base sound is engine2.
        float step = maxSpeed / 6;

        if (spd > 10 && spd <= step)
            return ModSounds.get(this, "engine1");
        else if (spd > step && spd <= 2 * step)
            return ModSounds.get(this, "engine2");
        else if (spd > 2 * step && spd <= 3 * step)
            return ModSounds.get(this, "engine3");
        else if (spd > 3 * step && spd <= 4 * step)
            return ModSounds.get(this, "engine4");
        else if (spd > 4 * step && spd <= 5 * step)
            return ModSounds.get(this, "engine5");
        else if (spd > 5 * step)
            return ModSounds.get(this, "engine6");
        else return ModSounds.NULL.get();
    }

    public SoundEvent engineSound(boolean inside) {
        float spd = Math.abs(speed);

        float step = maxSpeed / 6;

        // Unlike the base layer, this layer starts at 0.5.
        if (spd > 0.5 && spd <= step)
            return ModSounds.get(this, "engine1a");
        else if (spd > step && spd <= 2 * step)
            return ModSounds.get(this, "engine2a");
        else if (spd > 2 * step && spd <= 3 * step)
            return ModSounds.get(this, "engine3a");
        else if (spd > 3 * step && spd <= 4 * step)
            return ModSounds.get(this, "engine4a");
        else if (spd > 4 * step && spd <= 5 * step)
            return ModSounds.get(this, "engine5a");
        else if (spd > 5 * step)
            return ModSounds.get(this, "engine6a");
        else return ModSounds.NULL.get();
    }

    public SoundEvent rattleSound() {
        if (Math.abs(speed) > 30) return ModSounds.get(this, "rattle_fast");
        else return ModSounds.get(this, "rattle");
    }

    public SoundEvent effectsSound() {
        // Speed is truncated before the checks. Whine needs ignition, forward power and speed
        // 1-30. The brake sound needs negative power and speed 2-20.
        int spd = (int) Math.abs(speed);
        if (ignition && movePower > 0 && spd > 0 && spd <= 30) return ModSounds.get(this, "whine");
        else if (movePower < 0 && spd > 1 && spd <= 20) return ModSounds.get(this, "brake");
        else return ModSounds.NULL.get();
    }

    private void updateSounds() {
        if ((wipers || backWiper) && TimeHelper.now() - wipersTime >= ModSounds.getLength(wiperSound())) {
            PTMEntity.playSmartSound(wiperSound(), wiperSound(), 2, 0.5f, this);
            wipersTime = TimeHelper.now();
        }

        // Indicator ticks run whenever an indicator is set, independent of ignition.
        if (indicators != 0 && TimeHelper.now() - indicatorTime >= ModSounds.getLength(indicatorLoopSound())) {
            PTMEntity.playSoundForEntity(indicatorLoopSound(), 1, this);
            indicatorTime = TimeHelper.now();
        }

        if (cooling && TimeHelper.now() - coolingTime >= ModSounds.getLength(coolingSound(true))) {
            PTMEntity.playSmartSound(coolingSound(true), coolingSound(false), 1, 1, this);
            coolingTime = TimeHelper.now();
        }

        // Rattle needs speed above 10 plus strong steering (strafe above 0.7) or any pitch.
        if (Math.abs(speed) > 10 && (Math.abs(strafe) > 0.7f || pitch() != 0) && TimeHelper.now() - rattleTime >= ModSounds.getLength(rattleSound())) {
            PTMEntity.playSmartSound(rattleSound(), rattleSound(), 1, 0.2f, this);
            rattleTime = TimeHelper.now();
        }

        // Each loop retriggers once the sound chosen at its last play has run its length, so loops
        // never overlap. Starting from the NULL sound, the first call plays at once.
        if (TimeHelper.now() - effectsTime >= ModSounds.getLength(effect)) {
            PTMEntity.playSoundForEntity(effectsSound(), 1, this);
            effectsTime = TimeHelper.now();

            // Stored after playing so the next wait uses the length of the sound just started.
            effect = effectsSound();
        }

        if (ignition && TimeHelper.now() - engineBaseTime >= ModSounds.getLength(engineBase)) {
            PTMEntity.playSmartSound(engineBaseSound(true), engineBaseSound(false), 1, 1, this);
            engineBaseTime = TimeHelper.now();

            engineBase = engineBaseSound(true);
        }

        if (ignition && TimeHelper.now() - engineEffectsTime >= ModSounds.getLength(engineEffect)) {
            PTMEntity.playSmartSound(engineSound(true), engineSound(false), 1, 1, this);
            engineEffectsTime = TimeHelper.now();

            engineEffect = engineSound(true);
        }

        // The idle timer resets only when idle actually plays, so idle resumes immediately once
        // power drops and speed falls below 3.
        if (ignition && TimeHelper.now() - engineIdleTime >= ModSounds.getLength(idleSound(true))) {
            if (movePower <= 0 && Math.abs(speed) < 3) {
                PTMEntity.playSmartSound(idleSound(true), idleSound(false), 1.5f, 1, this);
                engineIdleTime = TimeHelper.now();
            }
        }

    }
}
