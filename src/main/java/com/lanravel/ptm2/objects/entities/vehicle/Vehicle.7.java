package com.lanravel.ptm2.objects.entities.vehicle;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.data.Constants;
import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.physical.VehicleUtils;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficPoint;
import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.bezier.utility.VecHelper;
import com.lanravel.ptm2.engine.computing.BezierPoint;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.layering.NamedArrayList;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.vehicle.WheelLocation;
import com.lanravel.ptm2.packets.sync.VehicleControlsServerboundPacket;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.Minecraft;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.lwjgl.glfw.GLFW;

public abstract class Vehicle extends PathfinderMob implements GeoEntity {
    public List<VDTrafficLane> currentPath = new NamedArrayList<>("currentPath");
    protected int pathLaneIndex = 0;
    private int pathSegmentIndex = 0;
    private double pathSegmentOffset = 0.0;
    public double pathProgress = 0.0;
    protected boolean pathProgressValid = false;
    private double pathLength = 0.0;
    private final List<Vec3> pathPts = new NamedArrayList<>("pathPts");
    private final List<VDTrafficLane> pathVisualization = new NamedArrayList<>("pathVisualization");
    private boolean pathVisualizationDirty = true;
    private boolean pathCacheDirty = true;
    public List<String> variants = new NamedArrayList<>("variants");
    public boolean ai = false;
    public boolean parked = false;
    public boolean allowingLaneChanger = false;
    public boolean frontLights = false;
    public boolean handBrake = true;
    public boolean braking = false;
    public boolean crashed = false;
    public boolean ignition = false;
    public boolean automatic;
    public int gear = 0;
    public float fuelConsumption;
    public float maxBrakeDeceleration;
    public float movePower = 0.0f;
    public float prevStrafe = 0.0f;
    public float strafe = 0.0f;
    public float speed = 0.0f;
    public float targetSpeed = 0.0f;
    public float fuel;
    public String registrationPlate = "";
    public String variant = "";
    private long lastDriveCheck1 = 0L;
    private long lastDriveCheck2 = 0L;
    private boolean engineStateChanged = false;
    private Vec3 prevVehiclePos = null;
    private Vec3 prevPivotPos = null;
    private Vec3 tickPivotPos = null;
    private float prevVehicleYaw = 0;
    /**
     * Synced fields; ROT_YAW is written on the server and read on the client to set the rotation.
     */
    public static final EntityDataAccessor<Float> ROT_YAW = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> PATH_LANE = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> PATH_SEGMENT = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> PATH_OFFSET = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135029_);

    @Override
    public void m_6075_() {
        super.m_6075_();
        updateIdInMain();
        sync();
        // client: apply the yaw synced from the server
        if (PTMWorld.isClient(m_9236_())) {
            f_19859_ = m_146908_();
            float targetYaw = m_20088_().m_135370_(ROT_YAW);
            m_146922_(targetYaw);
            f_19859_ = targetYaw;
            f_20885_ = targetYaw;
            f_20883_ = targetYaw;
        }
        // Cleared on every call, so a change is seen only during the call that sets it.
        engineStateChanged = false;
        PTMEntity.fastLoadCheck(this, !getMainVehicle(this).hasBeenDrivenByPlayer(), 10);
        updateSounds();
        if (!parked) {
            if (!ai) {
                driveByPlayer();
            } else {
                driveAI();
            }
            updateSection(m_20185_(), m_20186_(), m_20189_(), m_146908_());
        } else {
            speed = 0.0f;
            movePower = 0.0f;
        }
        updateArticulation();
        updateLights();
        updateTracking();
        removeOrGoVirtual();
        checkFalling();
        visualizePath();
        if (crashed()) {
            crash();
        } else {
            if (PTMWorld.isServer(m_9236_())) {
                movePlayersOnVehicle();
            }
        }
    }

    /**
     * The driver is the passenger of the main vehicle whose nearest seat is index 0; returns null
     * when no one sits there.
     */
    public Entity driver() {
        Vehicle main = getMainVehicle(this);
        List<Entity> passengers = new NamedArrayList<>("passengers", main.m_20197_());
        for (Entity e : passengers) {
            // 0 means driver's seat
            if (nearestSeatIndex(e, main) == 0) {
                return e;
            }
        }
        return null;
    }

    private void driveByPlayer() {
        Entity driver = driver();
        fuel = fuel(fuelConsumption);
        if (m_20160_() && driver instanceof Player player) {
            if (ignition && PTMWorld.isClient(m_9236_())) {
                if (Minecraft.m_91087_().f_91074_.equals(player)) {
                    movePower = ModKeys.KeyEventListener.drivingPower(player, ignition);
                    strafe = ModKeys.KeyEventListener.strafePower(player, ignition);
                    // Steering while moving cuts drive power to 35%.
                    if (strafe != 0.0 && speed != 0.0) movePower *= 0.35f;
                    new VehicleControlsServerboundPacket(m_19879_(), movePower, strafe, m_146908_()).sendToServer();
                }
                int controllerID = -1;  // Default invalid value
                // Uses the first joystick present among GLFW slots 0 to 15.
                for(int jid = 0; jid <= 15; ++jid) {
                    if (GLFW.glfwJoystickPresent(jid)) {
                        controllerID = jid;
                        break;
                    }
                }
                if (controllerID != -1) {
                    // An indicator at -1 is reset to 0 once strafe rises to a positive value, and
                    // 1 once it falls to a negative one.
                    if (getIndicators() == -1 && prevStrafe < strafe && strafe > 0f) setIndicators(0);
                    else if (getIndicators() == 1 && prevStrafe > strafe && strafe < 0f) setIndicators(0);
                }
                prevStrafe = strafe;
            }
        }
        double yaw = rotate();
        if (PTMWorld.isServer(m_9236_())) {
            m_20088_().m_135381_(ROT_YAW, (float) yaw);
        }
        // Passes whether someone is in the driver's seat; the value is used only when moving.
        float actualSpeed = speed(driver != null);
        // Speeds under 0.5 in size round to 0, so the vehicle is not moved.
        if (Math.round(speed) != 0) {
            moveVehicle(actualSpeed, yaw);
        }
        braking = movePower < 0;
        if (handBrake || gear == -2) {
            if (movePower > 0.0f && gear != 0) {
                PTMEntity.playSound(ModSounds.DRIVING_WITH_BRAKES.get(), 1f, this);
            }
        }

    }

    public void startAI() {
        ai = true;
        ignition = true;
        frontLights = true;
        handBrake = false;
        automatic = true;
        fuel = 50;
        gear = 1;
        speed = 10;
        // With no variants listed, variant keeps its current value.
        if (!variants.isEmpty()) {
            variant = variants.get(ThreadLocalRandom.current().nextInt(variants.size()));
        }
        registrationPlate = VehicleUtils.newRegistrationNumber(m_9236_());
        fillWithPassengers();
    }

    public void driveAI() {
        updatePathToDestination();
        double newYaw = turningAI();
        if (!followMode()) {
            movementAI(newYaw);
        }
        indicatorsAI();
        indicatorsAutoOff();
        checkRestrictions();
        laneChangeCheck();
        checkOtherVehicles();
    }

    public void movementAI(double newYaw) {
        long currentTime = TimeHelper.now();

        if (currentTime - lastDriveCheck1 >= 1200) {
            wiperCheck();
            checkSigns();
            lastDriveCheck1 = currentTime;
        }
        boolean transport = this instanceof Transport;
        double remainingPath = pathLength - pathProgress;
        // Converts speed to metres per second by multiplying by about 1/3.6, so 36 becomes about
        // 10.0; the stopping distance below is v²/(2a), so with a deceleration of 5 that gives
        // 100/10 = 10 blocks.
        double speedMS = Math.abs(speed) * 0.2778;
        // Plans with only part of the maximum braking: 60% for Transport, 80% otherwise. When
        // maxBrakeDeceleration is zero or negative the product is too, so the next line gives back
        // the same value and the stopping distance falls to 0.
        double brakingDeceleration = maxBrakeDeceleration * (transport ? 0.6 : 0.8);
        if (brakingDeceleration <= 0.0) brakingDeceleration = maxBrakeDeceleration;
        double stoppingDistance = (brakingDeceleration > 0.0) ? (speedMS * speedMS) / (2.0 * brakingDeceleration) : 0.0;
        // The buffer grows with the distance covered at the current speed, but is never less than
        // 1 block.
        double bufferDistance = Math.max(VehicleUtils.actualMove(m_9236_(), speed) * (transport ? 12.0 : 8.0), 1.0);
        // Only Transport slows down ahead of the path end; other vehicles go on until the hard
        // stop below.
        boolean approachingPathEnd = transport && !currentPath.isEmpty() && (remainingPath < (stoppingDistance + bufferDistance));
        // The order of these branches matters: making room for a lane changer (-1.2) comes before
        // the gentler -0.6 braking near the path end.
        if (canMove() && speed < targetSpeed && !allowingLaneChanger && !approachingPathEnd) {
            accelerate();
        } else if (allowingLaneChanger) {
            movePower = -1.2f;
        } else if (approachingPathEnd && transport) {
            movePower = -0.6f;
        } else {
            brake();
        }
        boolean noPath = currentPath.isEmpty();
        boolean atTheEndOfCurrentPath = pathProgress >= pathLength - 0.5;
        // This overrides whatever movePower was set above. Within 0.5 blocks of pathLength, or
        // with no path, the vehicle is stopped outright.
        if (noPath || atTheEndOfCurrentPath) {
            // Stop when there is no path or its end is reached
            movePower = -1.0f;
            speed = 0;
        }
        float actualSpeed = speed(true);
        moveAlongPath(actualSpeed, newYaw);
        // braking is refreshed at most once every 1000 ms, while wipers and signs are checked
        // every 1200 ms.
        if (currentTime - lastDriveCheck2 >= 1000) {
            braking = movePower < 0.0f;
            lastDriveCheck2 = currentTime;
        }
    }

    public double turningAI() {
        if (currentPath.isEmpty()) return m_146908_();
        WheelLocation front = getFrontWheels();
        WheelLocation back = getLastWheels();
        double frontOffset = (front != null) ? front.getForwardOffset() : 0.0;
        double backOffset = (back != null) ? back.getForwardOffset() : 0.0;
        double frontDistance = Mth.m_14008_(pathProgress + frontOffset, 0.0, pathLength);
        double backDistance = Mth.m_14008_(pathProgress + backOffset, 0.0, pathLength);
        Vec3 frontPos = positionAtDistance(frontDistance);
        Vec3 backPos = positionAtDistance(backDistance);
        Vec3 dir = frontPos.m_82546_(backPos);
        double horiz = Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_);
        float finalRot;
        // Front and back samples can land on the same point, for example when both offsets are 0
        // or both are held at a path end. The yaw then comes from the current lane segment
        // instead.
        if (horiz > 1e-06) {
            // Yaw in degrees from atan2(-x, z), moved into [0, 360): a direction of (0,0,1) gives
            // 0, (-1,0,0) gives 90, and -90 becomes 270.
            finalRot = (float) ((Math.toDegrees(Math.atan2(-dir.f_82479_, dir.f_82481_)) + 360.0) % 360.0);
        } else {
            // fallback: lane point based if wheel points coincide
            VDTrafficLane lane = currentPath.get(Math.min(pathLaneIndex, currentPath.size() - 1));
            List<Vec3> pts = getLanePoints(lane);
            if (pts.size() < 2) return m_146908_();
            // pts.size() - 2 is the index where the last segment starts, so idx + 1 always stays
            // in range.
            int idx = Math.min(pathSegmentIndex, pts.size() - 2);
            Vec3 from = pts.get(idx);
            Vec3 to = pts.get(idx + 1);
            Vec3 laneDir = to.m_82546_(from);
            if (laneDir.m_82556_() < 1e-08) return m_146908_();
            laneDir = laneDir.m_82541_();
            finalRot = (float) ((Math.toDegrees(Math.atan2(-laneDir.f_82479_, laneDir.f_82481_)) + 360.0) % 360.0);
        }
        if (PTMWorld.isServer(m_9236_()))
            PTMEntity.setYaw(finalRot, this);
        return finalRot;
    }

    private void moveAlongPath(double distance, double yawFallback) {
        // Stays false if either early return below is taken, so callers only see true after a full
        // advance.
        pathProgressValid = false;
        if (currentPath.isEmpty()) return;
        if (pathCacheDirty) rebuildPathCache();
        if (pathPts.isEmpty()) return;
        double remaining = distance;
        double centerProgress = pathProgress; // advance the actual center-based progress
        // 1) consume 'distance' and advance center-based pathProgress
        while (remaining > 0.0 && pathLaneIndex < currentPath.size()) {
            VDTrafficLane lane = currentPath.get(pathLaneIndex);
            List<Vec3> pts = getLanePoints(lane);
            if (pts.size() < 2) {
                pathLaneIndex++;
                pathSegmentIndex = 0;
                pathSegmentOffset = 0.0;
                continue;
            }
            if (pathSegmentIndex >= pts.size() - 1) {
                pathLaneIndex++;
                pathSegmentIndex = 0;
                continue;
            }
            Vec3 from = pts.get(pathSegmentIndex);
            Vec3 to = pts.get(pathSegmentIndex + 1);
            double segLen = from.m_82554_(to);
            if (segLen < 1e-06) {
                pathSegmentIndex++;
                pathSegmentOffset = 0.0;
                continue;
            }
            double remainingOnSeg = segLen - pathSegmentOffset;
            double step = Math.min(remaining, remainingOnSeg);
            pathSegmentOffset += step;
            remaining -= step;
            centerProgress += step;
            // The tolerance stops a tiny floating-point leftover from keeping the vehicle on a
            // segment it has in effect finished.
            if (pathSegmentOffset >= segLen - 1e-06) {
                pathSegmentIndex++;
                pathSegmentOffset = 0.0;
            }
        }
        // Distance left over means the path ran out; the indices are placed past the last lane so
        // later calls add nothing.
        if (remaining > 0.0) {
            pathLaneIndex = currentPath.size();
            pathSegmentIndex = 0;
            pathSegmentOffset = 0.0;
        }
        // commit center-based progress
        pathProgress = Math.min(centerProgress, pathLength);
        // wheel-aware sampling for orientation
        WheelLocation front = getFrontWheels();
        WheelLocation back = getLastWheels();
        double frontOffset = (front != null) ? front.getForwardOffset() : 0.0; // + => forward
        double backOffset = (back != null) ? back.getForwardOffset() : 0.0; // - => backward
        double frontDistance = Mth.m_14008_(pathProgress + frontOffset, 0.0, pathLength);
        double backDistance = Mth.m_14008_(pathProgress + backOffset, 0.0, pathLength);
        Vec3 frontPos = positionAtDistance(frontDistance);
        Vec3 backPos = positionAtDistance(backDistance);
        Vec3 centerPos = positionAtDistance(pathProgress);
        Vec3 dir = frontPos.m_82546_(backPos); // forward direction from back -> front
        double horiz = Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_);
        double newYaw = yawFallback;
        if (horiz > 1e-06) {
            newYaw = (float) ((Math.toDegrees(Math.atan2(-dir.f_82479_, dir.f_82481_)) + 360.0) % 360.0);
        }
        pathProgressValid = true;
        if (PTMWorld.isServer(m_9236_())) {
            // Authoritative setting movements on server side
            updatePrevVehiclePos();

            m_6021_(centerPos.f_82479_, centerPos.f_82480_, centerPos.f_82481_);
            PTMEntity.setYaw(newYaw, this);
            updateSection(centerPos.f_82479_, centerPos.f_82480_, centerPos.f_82481_, newYaw);
            tickPivotPos = computeNextPivot(prevVehiclePos, prevPivotPos, prevVehicleYaw, m_20182_(), (float) newYaw);
            // The lane, segment and offset are synced so clients hold the same place on the path
            // as the server.
            m_20088_().m_135381_(PATH_LANE, pathLaneIndex);
            m_20088_().m_135381_(PATH_SEGMENT, pathSegmentIndex);
            m_20088_().m_135381_(PATH_OFFSET, (float) pathSegmentOffset);
            m_20088_().m_135381_(ROT_YAW, (float) newYaw);
        }
    }

    // Path logic
    protected List<Vec3> getLanePoints(VDTrafficLane lane) {
        // A curve gives 32 segments, so 33 points: the start plus one point for each t = 1/32 …
        // 32/32.
        int segs = 32;
        int capacity = 2;
        VDTrafficPoint wp = trafficPoint(lane.getStart(), lane.rot8);
        VDTrafficPoint ot =  trafficPoint(lane.getEnd(), lane.rot8);
        if (lane.elements != null) capacity += lane.elements.size();
        // A lane is sampled as a curve only when both end traffic points exist; otherwise it falls
        // back to start, elements, end.
        if (lane.isCurve() && wp != null && ot != null) capacity = segs + 1;
        List<Vec3> pts = new NamedArrayList<>("pts", capacity);
        Vec3 start = lane.getStart();
        Vec3 end = lane.getEnd();

        // Curved lanes are sampled along a bezier curve
        if (lane.isCurve() && wp != null && ot != null) {
            Vec3 dir1 = Positions.directionVec(wp.rot8);
            // Negated so the end handle points back along the lane's arrival direction.
            Vec3 dir2 = Positions.directionVec(ot.rot8).m_82490_(-1);
            // Each control handle reaches half the straight start–end distance; a 10-block chord
            // puts c1 and c2 5 blocks from their ends.
            double half = start.m_82554_(end) / 2;
            Vec3 c1 = start.m_82549_(dir1.m_82490_(half));
            Vec3 c2 = end.m_82549_(dir2.m_82490_(half));
            pts.add(start);
            // curvature
            for (int i = 1; i <= segs; i++) {
                float t = (float) i /  segs;
                pts.add(VecHelper.bezier(start, end, c1, c2, t));
            }
            return pts;
        }
        pts.add(start);
        if (lane.elements != null) {
            for (BezierPoint bp : lane.elements) {
                pts.add(new Vec3(bp.getX(), bp.getY(), bp.getZ()));
            }
        }
        pts.add(end);
        return pts;
    }

    public void updatePathToDestination() {
        PTMLogger.error("Path updating not implemented for " + getClass().getSimpleName());
    }

    public void resetPathProgress() {
        pathLaneIndex = 0;
        pathSegmentIndex = 0;
        pathSegmentOffset = 0.0;
        pathProgress = 0.0;
        pathProgressValid = false;
    }

    /**
     * Rebuilds the distance from the indices: the full length of every lane before pathLaneIndex,
     * plus the current lane's segments up to pathSegmentIndex, plus pathSegmentOffset. The result
     * never exceeds pathLength.
     */
    private double calculateProgressFromPathIndices() {
        if (currentPath.isEmpty()) return 0.0;
        // Iterates over a copy so that replacing currentPath does not change the list being
        // walked.
        List<VDTrafficLane> snapshot = new NamedArrayList<>("snapshot", currentPath);
        double progress = 0.0;
        for (int i = 0; i < snapshot.size(); i++) {
            VDTrafficLane lane = snapshot.get(i);
            List<Vec3> pts = getLanePoints(lane);
            if (pts.size() < 2) continue;
            int maxSegment = pts.size() - 2;
            int endSegment = (i < pathLaneIndex) ? maxSegment : Math.min(pathSegmentIndex, maxSegment);
            for (int s = 0; s <= endSegment; s++) {
                Vec3 from = pts.get(s);
                Vec3 to = pts.get(s + 1);
                double segLen = from.m_82554_(to);
                if (segLen < 1e-06) continue;
                // The offset is held to the segment length, so an offset left from a longer
                // segment cannot overshoot.
                if (i == pathLaneIndex && s == endSegment) return Math.min(progress + Math.min(pathSegmentOffset, segLen), pathLength);
                progress += segLen;
            }
            if (i >= pathLaneIndex) return Math.min(progress, pathLength);
        }
        return Math.min(progress, pathLength);
    }

    /**
     * The given list is copied, and null or empty gives a new empty path. pathLength stays 0 until
     * the cache is rebuilt from the dirty flag.
     */
    public void setCurrentPath(List<VDTrafficLane> path) {
        if (path == null || path.isEmpty()) {
            currentPath = new NamedArrayList<>("currentPath");
        } else {
            currentPath = new NamedArrayList<>("currentPath", path);
        }
        pathCacheDirty = true;
        pathVisualizationDirty = true;
        pathProgress = 0;
        pathLength = 0.0;
        pathProgressValid = false;
    }

    /**
     * Draws only on the client and only while a player is within 5 blocks.
     */
    private void visualizePath() {
        boolean dbg = PTMEntity.exists(Player.class, 5.0, m_9236_(), m_20185_(), m_20186_(), m_20189_());
        if (dbg && PTMWorld.isClient(m_9236_())) {
            if (currentPath != null && !currentPath.isEmpty()) {
                if (pathVisualizationDirty) {
                    pathVisualization.clear();
                    pathVisualization.addAll(currentPath);
                    pathVisualizationDirty = false;
                }
                List<VDTrafficLane> snapshot = new NamedArrayList<>("snapshot", pathVisualization);
                for (VDTrafficLane lane : snapshot) {
                    Vec3 start = lane.getStart().m_82549_(Constants.CENTER);
                    Vec3 end = lane.getEnd().m_82549_(Constants.CENTER);
                    if (!lane.isCurve()) {
                        int clr = Colors.BLUE1;
                        if (lane.merging) {
                            clr = Colors.RED1;
                        }
                        // A straight lane uses one line with index 0 under its start–end key.
                        PTM.OUTLINER.showLine(Pair.of("traffcpathvisual-" + start + end, 0), start, end)
                                .lineWidth(0.16666667F)
                                .disableLineNormals()
                                .colored(clr);
                        continue;
                    }
                    // A curved lane drops any line 0 left under the same key, then draws 32 pieces
                    // with indices 1 to 32.
                    PTM.OUTLINER.remove(Pair.of("traffcpathvisual-" + start + end, 0));
                    String pointData1 = VDStorageHandler.get(m_9236_(), Converter.toPos(lane.getStart()), VDMemoryIDs.TRAFFIC_POINT);
                    String pointData2 = VDStorageHandler.get(m_9236_(), Converter.toPos(lane.getEnd()), VDMemoryIDs.TRAFFIC_POINT);
                    VDTrafficPoint wp = (pointData1 != null && !pointData1.isEmpty()) ? new VDTrafficPoint(pointData1) : null;
                    VDTrafficPoint other = (pointData2 != null && !pointData2.isEmpty()) ? new VDTrafficPoint(pointData2) : null;
                    if (wp != null && other != null) {
                        Vec3 dir1 = Positions.directionVec(wp.rot8);
                        Vec3 dir2 = Positions.directionVec(other != null ? other.rot8 : wp.rot8).m_82490_(-1);
                        double dist0 = start.m_82554_(end) / 2;
                        Vec3 c1 = start.m_82549_(dir1.m_82490_(dist0));
                        Vec3 c2 = end.m_82549_(dir2.m_82490_(dist0));
                        Vec3 prev = start;
                        final int segs = 32;
                        for (int i = 1; i <= segs; i++) {
                            float t = (float) i / segs;
                            Vec3 p = VecHelper.bezier(start, end, c1, c2, t);
                            PTM.OUTLINER.showLine(Pair.of("traffcpathvisual-" + start + end, i), prev, p)
                                    .lineWidth(0.16666667F)
                                    .disableLineNormals()
                                    .colored(Colors.BLUE1);
                            prev = p;
                        }
                    }
                }
                // Visualize the point to look ahead
                Vec3 posAhead = posAhead(9.0);
                PTM.OUTLINER.showLine(Pair.of("ahead-" + posAhead, 0), posAhead.m_82492_(0, 0.4, 0), posAhead.m_82520_(0, 0.4, 0))
                        .lineWidth(0.16666667F)
                        .disableLineNormals()
                        .colored(Colors.YELLOW_GREEN1);
            }
        }
    }

}
