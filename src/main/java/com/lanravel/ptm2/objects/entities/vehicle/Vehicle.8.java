package com.lanravel.ptm2.objects.entities.vehicle;
import com.lanravel.ptm2.core.data.Constants;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.SignTypes;
import com.lanravel.ptm2.core.properties.TrafficPointPlacementInfo;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficPoint;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.bezier.utility.VecHelper;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.layering.NamedArrayList;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.packets.sync.VehiclePathClientboundPacket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public abstract class Vehicle extends PathfinderMob implements GeoEntity {
    public List<VDTrafficLane> currentPath = new NamedArrayList<>("currentPath");
    protected int pathLaneIndex = 0;  // which path segment we’re currently on
    public double pathProgress = 0.0;
    protected boolean pathProgressValid = false;
    private double pathLength = 0.0;
    private final List<Vec3> pathPts = new NamedArrayList<>("pathPts");
    private final List<Double> pathDist = new NamedArrayList<>("pathDist");
    private final Map<BlockPos, VDTrafficPoint> trafficCache = new HashMap<>();
    private int lastSegment = 0;
    private boolean pathCacheDirty = true;
    public boolean parked = false;
    public boolean handBrake = true;

    /**
     * Never returns null. A position with no stored point caches a ROAD point with the lane's
     * rot8, so storage is read once per block.
     */
    private VDTrafficPoint trafficPoint(Vec3 pos, int rot8) {
        BlockPos bp = Converter.toPos(pos);
        VDTrafficPoint tp = trafficCache.get(bp);
        if(tp == null) {
            String data = VDStorageHandler.get(m_9236_(), bp, VDMemoryIDs.TRAFFIC_POINT);
            tp = (data != null && !data.isEmpty()) ? new VDTrafficPoint(data) : null;
            if(tp == null) {
                tp = new VDTrafficPoint(rot8, TrafficPointPlacementInfo.ROAD.getID());
            }
            trafficCache.put(bp, tp);
        }
        return tp;
    }

    /**
     * Flattens the lanes into pathPts, with pathDist[i] holding the arc length from the first
     * point to point i. So pathDist[0] is 0 and the last entry equals pathLength. For example,
     * points (0,0,0), (3,0,0), (3,0,4) give 0, 3, 7.
     */
    private void rebuildPathCache() {
        pathPts.clear();
        pathDist.clear();
        pathLength = 0;
        if(currentPath.isEmpty())
            return;

        double dist = 0.0;
        int segs = 32;

        List<VDTrafficLane> snapshot = new NamedArrayList<>("snapshot", currentPath);

        for(VDTrafficLane lane : snapshot) {

            Vec3 s = lane.getStart().m_82549_(Constants.CENTER);
            Vec3 e = lane.getEnd().m_82549_(Constants.CENTER);

            VDTrafficPoint wp = trafficPoint(lane.getStart(), lane.rot8);
            VDTrafficPoint ot = trafficPoint(lane.getEnd(), lane.rot8);

            // Curves become a Bezier with 33 samples (both ends included). The handles leave the
            // start along its heading and reach the end along its heading, each set out half the
            // chord: a 10-block chord gives 5-block handles.
            if(lane.isCurve() && wp != null && ot != null) {

                Vec3 dir1 = Positions.directionVec(wp.rot8);
                // Negated so the second handle lies behind the end point and the curve arrives
                // travelling along ot's heading.
                Vec3 dir2 = Positions.directionVec(ot.rot8).m_82490_(-1);

                double d0 = s.m_82554_(e) / 2;
                Vec3 c1 = s.m_82549_(dir1.m_82490_(d0));
                Vec3 c2 = e.m_82549_(dir2.m_82490_(d0));

                for(int i = 0; i <= segs; i++) {

                    float t = (float) i / segs;

                    Vec3 p = VecHelper.bezier(s, e, c1, c2, t);

                    // Drops a point that repeats the previous one, so joined lanes do not add a
                    // zero-length segment at the seam.
                    if(pathPts.isEmpty() || pathPts.get(pathPts.size() - 1).m_82557_(p) > 1e-9)
                        pathPts.add(p);
                }
            } else {
                if(pathPts.isEmpty() || pathPts.get(pathPts.size() - 1).m_82557_(s) > 1e-9)
                    pathPts.add(s);

                // The end is always added, so zero-length segments can still occur; every
                // interpolation guards segLen == 0.
                pathPts.add(e);
            }
        }

        if(!pathPts.isEmpty()) {

            pathDist.add(0.0);

            for(int i = 1; i < pathPts.size(); i++) {
                dist += pathPts.get(i - 1).m_82554_(pathPts.get(i));
                pathDist.add(dist);
            }
            pathLength = dist;
        }

        // lastSegment is reset because segment indices from the old points no longer apply.
        pathCacheDirty = false;
        lastSegment = 0;
    }

    /**
     * Linear scan for the first point whose arc length reaches the clamped distance, then
     * interpolation. With distances 0, 3, 7 and a distance of 5: idx 2, segStart 3, segLen 4, t
     * 0.5, which is the midpoint of the second segment.
     */
    private Vec3 positionAtDistance(double distance) {
        if(currentPath.isEmpty())
            return m_20182_();

        if(pathCacheDirty)
            rebuildPathCache();

        if(pathPts.isEmpty())
            return m_20182_();

        // Clamping makes requests beyond either end return an end point instead of extrapolating.
        double clamped = Mth.m_14008_(distance, 0, pathLength);
        if(pathPts.size() == 1)
            return pathPts.get(0);

        int idx = 1;
        while(idx < pathDist.size() && pathDist.get(idx) < clamped)
            idx++;

        if(idx >= pathDist.size())
            return pathPts.get(pathPts.size() - 1);

        Vec3 a = pathPts.get(idx - 1);
        Vec3 b = pathPts.get(idx);
        double segStart = pathDist.get(idx - 1);
        double segLen = pathDist.get(idx) - segStart;
        double t = segLen == 0 ? 0 : (clamped - segStart) / segLen;
        return a.m_82549_(b.m_82546_(a).m_82490_(t));
    }

    protected Vec3 posAhead(double ahead) {
        if(currentPath.isEmpty())
            return position(0, ahead);

        if(pathCacheDirty)
            rebuildPathCache();

        if(pathPts.size() < 2)
            return pathPts.get(0);

        // pathProgress is trusted only while the vehicle is still within 2 blocks of where it
        // places it. Otherwise the flag is cleared and the geometric search takes over.
        if(pathProgressValid) {
            double clampedBase = Mth.m_14008_(pathProgress, 0, pathLength);
            Vec3 expected = positionAtDistance(clampedBase);

            if(this.m_20182_().m_82557_(expected) <= 4.0) {
                // Keeps lastSegment near the trusted position so a later fallback search starts in
                // the right place.
                updateLastSegmentForDistance(clampedBase);
                double target = Mth.m_14008_(clampedBase + ahead, 0, pathLength);
                return positionAtDistance(target);
            }
            pathProgressValid = false;
        }

        return posAheadFallback(ahead);
    }

    private void updateLastSegmentForDistance(double distance) {
        if(pathPts.size() < 2)
            return;

        if(pathDist.isEmpty())
            return;

        int idx = 1;
        while(idx < pathDist.size() && pathDist.get(idx) < distance)
            idx++;

        int segment = Math.max(idx - 1, 0);
        // Capped at size - 2 so that segment i + 1 always exists.
        lastSegment = Math.min(segment, pathPts.size() - 2);
    }

    /**
     * Finds where the vehicle actually sits on the polyline, then walks `ahead` blocks along it.
     * This needs at least two points, which posAhead ensures before calling. The search window in
     * arc length is max(2·|ahead|, 32, 3 × distance to the lastSegment start point). For example,
     * with ahead 8 and 5 blocks off, that is max(16, 32, 15) = 32 blocks on each side.
     */
    private Vec3 posAheadFallback(double ahead) {
        Vec3 pos = this.m_20182_();

        int clampedLast = Mth.m_14045_(lastSegment, 0, pathPts.size() - 2);
        double baseDist = pathDist.get(clampedLast);

        double searchWindow = Math.max(Math.abs(ahead) * 2.0, 32.0);
        searchWindow = Math.max(searchWindow, pos.m_82554_(pathPts.get(clampedLast)) * 3.0);

        int lower = clampedLast;
        double minBound = Math.max(0, baseDist - searchWindow);
        while(lower > 0 && pathDist.get(lower) > minBound)
            lower--;

        int upper = clampedLast;
        double maxBound = Math.min(pathDist.get(pathDist.size() - 1), baseDist + searchWindow);
        while(upper < pathPts.size() - 2 && pathDist.get(upper + 1) < maxBound)
            upper++;

        Vec3 bestP = pathPts.get(clampedLast);
        double bestD = Double.MAX_VALUE;
        int bestI = clampedLast;

        for(int i = lower; i <= upper; i++) {
            Vec3 a = pathPts.get(i);
            Vec3 b = pathPts.get(i + 1);
            Vec3 ab = b.m_82546_(a);
            double ab2 = ab.m_82556_();
            // The projection is clamped to the segment; a degenerate segment projects onto its
            // start.
            double u = ab2 < 1e-9 ? 0 : Mth.m_14008_(pos.m_82546_(a).m_82526_(ab) / ab2, 0, 1);
            Vec3 q = a.m_82549_(ab.m_82490_(u));
            double ds = q.m_82557_(pos);

            if(ds < bestD) {
                bestD = ds;
                bestI = i;
                bestP = q;
            }
        }

        // Scans every segment only when the window did not already cover the whole path, the best
        // match stayed on the starting segment, and the match is still more than 1 away. That
        // pattern means the vehicle has moved beyond the window.
        if((lower > 0 || upper < pathPts.size() - 2) && bestI == clampedLast && bestD > 1.0) {
            bestD = Double.MAX_VALUE;
            for(int i = 0; i < pathPts.size() - 1; i++) {
                Vec3 a = pathPts.get(i);
                Vec3 b = pathPts.get(i + 1);
                Vec3 ab = b.m_82546_(a);
                double ab2 = ab.m_82556_();
                double u = ab2 < 1e-9 ? 0 : Mth.m_14008_(pos.m_82546_(a).m_82526_(ab) / ab2, 0, 1);
                Vec3 q = a.m_82549_(ab.m_82490_(u));
                double ds = q.m_82557_(pos);

                if(ds < bestD) {
                    bestD = ds;
                    bestI = i;
                    bestP = q;
                }
            }
        }

        lastSegment = bestI;

        // Arc length at the projected point is the start of its segment plus the offset along it.
        double base = pathDist.get(bestI) + pathPts.get(bestI).m_82554_(bestP);
        double target = base + ahead;

        // Binary search for the first point at or past the target, starting after bestI. The
        // unsigned shift keeps lo + hi from overflowing into a negative index.
        int lo = bestI + 1, hi = pathDist.size() - 1;
        while(lo <= hi) {
            int mid = (lo + hi) >>> 1;
            if(pathDist.get(mid) < target)
                lo = mid + 1;
            else
                hi = mid - 1;
        }
        int idx = lo;

        if(idx >= pathDist.size())
            return pathPts.get(pathPts.size() - 1);

        Vec3 a = pathPts.get(idx - 1);
        Vec3 b = pathPts.get(idx);
        double segStart = pathDist.get(idx - 1);
        double segLen = pathDist.get(idx) - segStart;
        double t = segLen == 0 ? 0 : (target - segStart) / segLen;
        return a.m_82549_(b.m_82546_(a).m_82490_(t));
    }

    private Pair<VDTrafficLane, VDTrafficLane> nextLanes() {
        VDTrafficLane current = pathLaneIndex < currentPath.size() ? currentPath.get(pathLaneIndex) : null;
        VDTrafficLane next = pathLaneIndex + 1 < currentPath.size() ? currentPath.get(pathLaneIndex + 1) : null;
        return Pair.of(current, next);
    }

    private void indicatorsAI() {
        if(PTMWorld.isClient(m_9236_())) return;

        Pair<VDTrafficLane, VDTrafficLane> lanes = nextLanes();
        VDTrafficLane current = lanes.getFirst();
        VDTrafficLane next = lanes.getSecond();

        if(current == null || next == null) return;
        // A merging lane leaves the indicators to laneChangeCheck. Any indicator already on,
        // including hazards (-2), is left alone.
        if(current.merging) return;
        if(getIndicators() != 0) return;

        boolean roundabout = VDUtils.isRoundaboutAt(this);
        boolean entering = VDUtils.enteringRoundabout(this) || warningSign == SignTypes.ROUNDABOUT;
        // Yaw rounded to the nearest 45°: 100° gives 90°. The % keeps the sign, so -100° gives
        // -90°.
        float yRotation = (float) (Math.round((this.m_146908_() % 360) / 45.0) * 45.0);
        Vec3 c1 = next.getStart();
        Vec3 c2 = next.getEnd();

        double distToC1 = m_20182_().m_82554_(c1);

        // Starts only 1 to 9 blocks before the next lane's start, so it does not trigger once the
        // vehicle is already at the junction.
        boolean startIndicating = distToC1 < 9.0 && distToC1 > 1.0;

        if(!startIndicating) return;

        double nextLength = next.length();

        // The indicator cancels at the end of a short next lane (under 12), otherwise at a point 8
        // blocks ahead on the path.
        Vec3 offPos = nextLength < 12 ? c2 : posAhead(8.0);

        // Left is suppressed both inside and when entering a roundabout; right only when entering.
        boolean left = Positions.isLeftOf(c1, c2, yRotation) && !roundabout && !entering;
        boolean right =  Positions.isRightOf(c1, c2, yRotation) && !entering;

        if(left) {
            setIndicators(-1);
            indicatorTime = TimeHelper.now();
            indicatorsOffPoint = offPos;
            indicatorOffTime = 0;
        } else if(right) {
            setIndicators(1);
            indicatorTime = TimeHelper.now();
            indicatorsOffPoint = offPos;
            indicatorOffTime = 0;
        }
    }

    private int indicators = 0;
    private static final EntityDataAccessor<Integer> INDICATORS_SYNC = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private long indicatorTime = 0;
    private long indicatorOffTime = 0;
    public Vec3 indicatorsOffPoint = null;
    public SignTypes warningSign;

    /**
     * Values used: -1 left, 1 right, -2 both, 0 off. The sound plays only on a change. The server
     * also writes the synced data.
     */
    public void setIndicators(int newIndicators) {
        if(indicators == newIndicators) return;
        if(newIndicators == 0)
            PTMEntity.playSoundForEntity(indicatorOffSound(), 1.0f, this);
        else
            PTMEntity.playSoundForEntity(indicatorOnSound(), 1.0f, this);
        indicators = newIndicators;

        if(PTMWorld.isServer(m_9236_()))
            this.m_20088_().m_135381_(INDICATORS_SYNC, newIndicators);
    }

    public int getIndicators() {
        return indicators;
    }

    /**
     * Lit while less than half the loop sound's length has passed since indicatorTime.
     */
    public boolean leftIndicatorLightON() {
        return ((indicators == -1) || (indicators == -2)) && TimeHelper.now() - indicatorTime <  ModSounds.getLength(indicatorLoopSound()) / 2;
    }

    public boolean rightIndicatorLightON() {
        return ((indicators == 1) || (indicators == -2)) && TimeHelper.now() - indicatorTime < ModSounds.getLength(indicatorLoopSound()) / 2;
    }

    /**
     * Hazards (-2) are never cleared here. Passing within 1 block of the off point starts a timer,
     * and the indicator goes off more than 1000 TimeHelper units later.
     */
    public void indicatorsAutoOff() {
        if(PTMWorld.isClient(m_9236_())) return;
        if(getIndicators() == -2 || getIndicators() == 0) return;

        if(indicatorsOffPoint != null) {
            double distance = m_20182_().m_82554_(indicatorsOffPoint);

            if (distance < 1) {
                indicatorsOffPoint = null;
                indicatorOffTime = TimeHelper.now();
            }
        }

        if(indicatorOffTime != 0 && TimeHelper.now() - indicatorOffTime > 1000) {
            setIndicators(0);
            indicatorOffTime = 0;
        }
    }

    public boolean changingLanes = false;

    /**
     * Finishing a merge lane (within 1 of its end) clears the lane change. A vehicle within 20
     * ahead that is parked, handbraked or showing hazards, or a player within 2 of the point 15
     * ahead, triggers a move to the left parallel lane. The replacement path is a merge lane
     * ending 9 ahead, at the first of the lateral offsets 4 to 7 that lies on the parallel lane,
     * then that lane to its end.
     */
    public void laneChangeCheck() {
        if(currentPath == null || currentPath.isEmpty()) return;
        Pair<VDTrafficLane, VDTrafficLane> lanes = nextLanes();
        VDTrafficLane current = lanes.getFirst();

        if(current != null && current.merging) {
            double distanceToEnd = m_20182_().m_82554_(current.getEnd());

            if(distanceToEnd < 1.0) {
                setIndicators(0);
                changingLanes = false;
            }
        }

        if(changingLanes) return;

        boolean mergeLeft = false;

        Vehicle vehicleAhead = vehicleInFront(20);
        if(vehicleAhead != null && (vehicleAhead.parked || vehicleAhead.handBrake || vehicleAhead.getIndicators() == -2))
            mergeLeft = true;

        Vec3 ahead0 = posAhead(15.0);
        if(!mergeLeft && PTMEntity.exists(Player.class, 2.0, m_9236_(), ahead0.f_82479_, ahead0.f_82480_, ahead0.f_82481_))
            mergeLeft = true;

        if(mergeLeft) {
            // Falls back to the last lane when pathLaneIndex has run past the path.
            VDTrafficLane currentLane = currentPath.get(pathLaneIndex < currentPath.size() ? pathLaneIndex : currentPath.size() - 1);
            List<VDTrafficLane> lanesByEnd = VDUtils.getLanesByEnd(m_9236_(), Converter.toPos(currentLane.getEnd()));
            if(lanesByEnd.isEmpty()) return;

            VDTrafficLane fullCurrentLane = null;

            for(VDTrafficLane lane0 : lanesByEnd) {
                // Matched on the exact end point, since a path lane's start can differ from the
                // stored lane's, as endLane's does.
                if(lane0.getEnd().equals(currentLane.getEnd())) {
                    fullCurrentLane = lane0;
                    break;
                }
            }

            VDTrafficLane parallelLeftLane = VDUtils.getParallelLane(m_9236_(), fullCurrentLane, true);
            if(parallelLeftLane != null) {

                // A vehicle without a trackable record returns before any indicator or flag
                // changes.
                String data = VDStorageHandler.get(m_9236_(), this.f_19821_, VDMemoryIDs.TRACKABLE_VEHICLE);
                if(data == null || data.isEmpty()) return;
                VDTrackableVehicle veh = new VDTrackableVehicle(data);
                // The flag and indicator are set on both sides, but the path is only rebuilt on
                // the server and then sent to tracking clients.
                this.changingLanes = true;
                setIndicators(-1);

                if(PTMWorld.isServer(m_9236_())) {
                    List<VDTrafficLane> path = new NamedArrayList<>("path");
                    VDTrafficLane mergeLane = new VDTrafficLane(currentLane.toString());

                    // Stored half a block back on x and z from the entity position.
                    veh.origin = m_20182_().m_82546_(new Vec3(0.5, 0 , 0.5));
                    mergeLane.start = veh.origin;
                    mergeLane.merging = true;

                    boolean endFound = false;
                    double ahead = 9.0d;

                    Vec3 dir = currentLane.direction();
                    Vec3 from = veh.origin.m_82549_(dir.m_82490_(ahead));
                    for(double o = 4.0d; o <= 7.0d; o += 1.0d) {
                        Vec3 p = from.m_82549_(currentLane.right().m_82490_(o));
                        if(parallelLeftLane.posOnLine(p, true)) {
                            mergeLane.end = p;
                            endFound = true;
                            break;
                        }
                    }

                    // No offset landed on the parallel lane, so the change is abandoned and the
                    // indicator cleared.
                    if(!endFound) {
                        this.changingLanes = false;
                        setIndicators(0);
                        return;
                    }

                    VDTrafficLane endLane = new VDTrafficLane(mergeLane.toString());
                    endLane.merging = false;
                    endLane.start = mergeLane.end;
                    endLane.end = parallelLeftLane.getEnd();

                    path.add(mergeLane);
                    path.add(endLane);
                    veh.destination = parallelLeftLane.getEnd();

                    VDStorageHandler.update(m_9236_(), this.f_19821_, veh.toString());
                    setCurrentPath(path);
                    resetPathProgress();

                    new VehiclePathClientboundPacket(
                            this.m_19879_(),
                            path.stream().map(VDTrafficLane::toString).toList()
                    ).sendToTrackingClients(this);
                }
            }
        }

        if(emptyRightLane()) {
            VDTrafficLane currentLane = currentPath.get(pathLaneIndex < currentPath.size() ? pathLaneIndex : currentPath.size() - 1);
            List<VDTrafficLane> lanesByEnd = VDUtils.getLanesByEnd(m_9236_(), Converter.toPos(currentLane.getEnd()));
            if(lanesByEnd.isEmpty()) return;

            VDTrafficLane fullCurrentLane = null;
            for(VDTrafficLane lane0 : lanesByEnd) {
                if(lane0.getEnd().equals(currentLane.getEnd())) {
                    fullCurrentLane = lane0;
                    break;
                }
            }

            VDTrafficLane parallelRightLane = VDUtils.getParallelLane(m_9236_(), fullCurrentLane, false);
            if(parallelRightLane != null) {

                String data = VDStorageHandler.get(m_9236_(), this.f_19821_, VDMemoryIDs.TRACKABLE_VEHICLE);
                if(data == null || data.isEmpty()) return;
                VDTrackableVehicle veh = new VDTrackableVehicle(data);
                this.changingLanes = true;
                setIndicators(1);

                if(PTMWorld.isServer(m_9236_())) {
                    List<VDTrafficLane> path = new NamedArrayList<>("path");
                    VDTrafficLane mergeLane = new VDTrafficLane(currentLane.toString());

                    veh.origin = m_20182_().m_82546_(new Vec3(0.5, 0 , 0.5));
                    mergeLane.start = veh.origin;
                    mergeLane.merging = true;

                    boolean endFound = false;
                    double ahead = 9.0d;

                    Vec3 dir = currentLane.direction();
                    Vec3 from = veh.origin.m_82549_(dir.m_82490_(ahead));
                    for(double o = 4.0d; o <= 7.0d; o += 1.0d) {
                        Vec3 p = from.m_82549_(currentLane.left().m_82490_(o));
                        if(parallelRightLane.posOnLine(p, true)) {
                            mergeLane.end = p;
                            endFound = true;
                            break;
                        }
                    }

                    if(!endFound) {
                        this.changingLanes = false;
                        setIndicators(0);
                        return;
                    }

                    VDTrafficLane endLane = new VDTrafficLane(mergeLane.toString());
                    endLane.merging = false;
                    endLane.start = mergeLane.end;
                    endLane.end = parallelRightLane.getEnd();

                    path.add(mergeLane);
                    path.add(endLane);
                    veh.destination = parallelRightLane.getEnd();

                    VDStorageHandler.update(m_9236_(), this.f_19821_, veh.toString());
                    setCurrentPath(path);
                    resetPathProgress();

                    new VehiclePathClientboundPacket(
                            this.m_19879_(),
                            path.stream().map(VDTrafficLane::toString).toList()
                    ).sendToTrackingClients(this);
                }
            }
        }
    }
}
