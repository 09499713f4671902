package com.lanravel.ptm2.objects.entities.vehicle;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.RoadMarkingTypes;
import com.lanravel.ptm2.core.properties.SignTypes;
import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.core.properties.TrafficLightTypes;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.physical.PerformaceManager;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDRoadMarking;
import com.lanravel.ptm2.dimension.virtual.types.VDSpeedSign;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLight;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficSign;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.layering.NamedArrayList;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.objects.blockentities.traffic_point.TrafficPoint;
import com.lanravel.ptm2.objects.blocks.RoadBlock;
import com.lanravel.ptm2.objects.blocks.RoadMarking;
import com.lanravel.ptm2.objects.blocks.RoadSlab;
import com.lanravel.ptm2.objects.blocks.SidewalkBlock;
import com.lanravel.ptm2.objects.blocks.SidewalkSlab;
import com.lanravel.ptm2.objects.entities.vehicle.car.Car;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class Vehicle extends PathfinderMob implements GeoEntity {
    public boolean changingLanes = false;
    public boolean allowingLaneChanger = false;
    /**
     * -1 signals left and 1 signals right; any other value means not turning.
     */
    private int indicators = 0;
    public boolean crashed = false;
    private long lastDriveCheck3 = 0;
    public VDTrafficLight trafficLight = null;
    public SignTypes warningSign, prioritySign;

    /**
     * False as soon as any vehicle or player is within 3 blocks of one of the four sampled points.
     */
    public boolean emptyRightLane() {
        int rot8 = Rotation8.get(PTMEntity.getYaw(this));
        for (int offset : List.of(-3, 3, 6, 9)) {
            Vec3 newPos = Positions.universal(m_20182_(), 4.0, 0.0, offset, rot8);
            if (PTMEntity.exists(Vehicle.class, 3.0, m_9236_(),
                    newPos.f_82479_, newPos.f_82480_, newPos.f_82481_)) return false;
            if (PTMEntity.exists(Player.class, 3.0, m_9236_(),
                    newPos.f_82479_, newPos.f_82480_, newPos.f_82481_)) return false;
        }
        return true;
    }

    public void checkOtherVehicles() {
        Vec3 base = this.m_20182_();
        float degRot = this.m_146908_();
        float yawRad = (float) Math.toRadians(degRot);
        // A horizontal unit vector built from the yaw in radians; left is that vector turned a
        // quarter turn in the horizontal plane.
        Vec3 forward = new Vec3(-Mth.m_14031_(yawRad), 0, Mth.m_14089_(yawRad)).m_82541_();
        Vec3 left = new Vec3(-forward.f_82481_, 0, forward.f_82479_);
        boolean foundLaneChanger = false;
        for (int forwardDistance : List.of(0, 3, 6, 9))
            for (int sideOffset : List.of(-4, 4)) {
                Vec3 pos = base.m_82549_(forward.m_82490_(forwardDistance)).m_82549_(left.m_82490_(sideOffset));
                double x = pos.f_82479_, y = pos.f_82480_, z = pos.f_82481_;
                if (PTMEntity.exists(Vehicle.class, 2.0, m_9236_(), x, y, z)) {
                    Vehicle v = (Vehicle) PTMEntity.getNearest(Vehicle.class, 2.0, m_9236_(), x, y, z);
                    // Comparing ids keeps the vehicle from matching itself.
                    if (v != null && v.changingLanes && v.m_19879_() != this.m_19879_()) {
                        float rotv = v.m_146908_();
                        int diff = Rotation8.difference(Rotation8.get(degRot), Rotation8.get(rotv));
                        if (diff <= 2) {
                            foundLaneChanger = true;
                            break;
                        }
                    }
                }
            }
        // A vehicle that is itself changing lanes never gives way to another lane changer.
        allowingLaneChanger = !changingLanes && foundLaneChanger;
    }

    public void checkRestrictions() {
        // Runs at most once per 2000 units of TimeHelper.now(); since lastDriveCheck3 starts at 0,
        // the first call checks at once. The else-if chain gives at most one despawn reason per
        // check, and the restricted area is tested first.
        if (TimeHelper.now() - lastDriveCheck3 > 2000) {
            lastDriveCheck3 = TimeHelper.now();
            if (VDUtils.inRestrictedArea(this)) {
                PTMEntity.syncedDespawn("Vehicle in restricted area", this);
            } else if ((this instanceof Car) && !PTM.DATA.get(m_9236_()).SPAWN_TRAFFIC) {
                PTMEntity.syncedDespawn("Traffic is switched off", this);
            } else if ((this instanceof Transport) && !PTM.DATA.get(m_9236_()).SPAWN_TRANSPORT) {
                // Transport also drops its TRACKABLE_VEHICLE storage entry under its own id before
                // it despawns; cars have no such entry removed here.
                VDStorageHandler.remove(m_9236_(), f_19821_, VDMemoryIDs.TRACKABLE_VEHICLE);
                PTMEntity.syncedDespawn("Transport is switched off", this);
            }
            // Anti-lag measure
            else if ((this instanceof Car) && PerformaceManager.avgTickTime(m_9236_()) > 60) {
                PTMEntity.syncedDespawn("Server is too overloaded", this);
            }
        }
    }

    public float speed = 0;
    public float targetSpeed = 0;

    public void checkSigns() {
        Vec3i vehiclePos = new Vec3i((int) this.m_20185_(), (int) this.m_20186_(), (int) this.m_20189_());
        double maxSpeedSignDistance = 64;
        int speedLimit = PTM.DATA.get(m_9236_()).CITY_DRIVING_SPEED;
        int rot8 = Rotation8.get(PTMEntity.getYaw(this));
        Pair<VDTrafficLane, VDTrafficLane> lanes = nextLanes();
        VDTrafficLane current = lanes.getFirst();
        // Intersections are capped at 30 or the city speed, whichever is lower.
        if (VDUtils.inIntersection(this)) speedLimit = Math.min(30, PTM.DATA.get(m_9236_()).CITY_DRIVING_SPEED);
        else if (current != null && current.speedLimit > 0) speedLimit = current.speedLimit;
        else {
            List<Map.Entry<BlockPos, String>> speedSigns = new NamedArrayList<>("speedSigns",
                    VDStorageHandler.getBlocks(m_9236_(), VDMemoryIDs.SPEED_SIGN).entrySet());
            for (Map.Entry<BlockPos, String> entry : speedSigns) {
                BlockPos signPos = entry.getKey();
                VDSpeedSign sign = new VDSpeedSign(entry.getValue());
                double distanceToSign = signPos.m_123331_(vehiclePos);
                // Distances are squared, so the radius is 64 blocks; the first sign in storage
                // order that matches the heading wins, and if none matches the city speed stays.
                if (distanceToSign <= maxSpeedSignDistance * maxSpeedSignDistance && sign.rot8 == rot8) {
                    speedLimit = sign.speed;
                    break;
                }
            }
        }
        targetSpeed = speedLimit;

        double maxSignDistance = 24;
        List<Pair<BlockPos, VDTrafficSign>> possibleWarningSigns = new NamedArrayList<>("possibleWarningSigns");
        List<Pair<BlockPos, VDTrafficSign>> possiblePrioritySigns = new NamedArrayList<>("possiblePrioritySigns");
        List<Map.Entry<BlockPos, String>> trafficSigns = new NamedArrayList<>("trafficSigns",
                VDStorageHandler.getBlocks(m_9236_(), VDMemoryIDs.TRAFFIC_SIGN).entrySet());
        for (Map.Entry<BlockPos, String> entry : trafficSigns) {
            BlockPos signPos = entry.getKey();
            VDTrafficSign sign = new VDTrafficSign(entry.getValue());
            double distanceToSign = signPos.m_123331_(vehiclePos);
            // Squared distance against a 24-block radius, with the sign's rot8 equal to the
            // vehicle's heading.
            if (distanceToSign <= maxSignDistance * maxSignDistance && sign.rot8 == Rotation8.get(PTMEntity.getYaw(this))) {
                SignTypes type = sign.type;
                if (type == SignTypes.STOP || type == SignTypes.GIVE_WAY || type == SignTypes.MAIN_ROAD)
                    possiblePrioritySigns.add(Pair.of(signPos, sign));
                else if (type == SignTypes.PEDESTRIAN_CROSSING || type == SignTypes.RAILWAY_CROSSING ||
                        type == SignTypes.ROUNDABOUT || type == SignTypes.ROADWORKS)
                    possibleWarningSigns.add(Pair.of(signPos, sign));
            }
        }
        int rot = Rotation8.get(PTMEntity.getYaw(this));
        BlockPos vp = Converter.toPos(m_20182_());
        // Nearest matching sign in front of the vehicle, or null when none is found; likewise for
        // prioritySign.
        warningSign = possibleWarningSigns.stream()
                .sorted(Comparator.comparingDouble(p -> p.getFirst().m_123331_(vp)))
                .filter(p -> Positions.isFrontOf(vp, p.getFirst(), rot))
                .map(p -> p.getSecond().type).findFirst().orElse(null);
        prioritySign = possiblePrioritySigns.stream()
                .sorted(Comparator.comparingDouble(p -> p.getFirst().m_123331_(vp)))
                .filter(p -> Positions.isFrontOf(vp, p.getFirst(), rot))
                .map(p -> p.getSecond().type).findFirst().orElse(null);
    }

    public float length;

    public boolean canMove() {
        if (crashed) return false;

        // Look-ahead in blocks is at least 4 plus two thirds of the length, e.g. speed 6 and
        // length 3 give 6 + 2 = 8; speed 0 and length 4.5 give 4 + 3 = 7.
        double forward = Math.max(speed, 4) + Math.max(0, (double) length / 1.5);
        Entity inFront = vehicleInFront(forward);
        if (inFront instanceof Vehicle) {
            int r1 = Rotation8.get(PTMEntity.getYaw(this));
            int r2 = Rotation8.get(PTMEntity.getYaw(inFront));
            if (Rotation8.difference(r1, r2) <= 2)
                return false;
        }

        {
            // On a slope the block probe is only 2 ahead instead of the full look-ahead.
            boolean hills = pitch() != 0;
            Vec3 posAhead = posAhead(hills ? 2 : forward);
            BlockPos pos = BlockPos.m_274446_(posAhead);
            BlockState state = m_9236_().m_8055_(pos);
            Block block = state.m_60734_();
            // Road, sidewalk, marking and traffic-point blocks never stop the vehicle here,
            // whatever the other two checks return.
            if (!state.m_60795_() && !m_9236_().m_46859_(pos.m_6630_(2)) && !(block instanceof SidewalkSlab
                    || block instanceof RoadBlock || block instanceof RoadSlab || block instanceof SidewalkBlock
                    || block instanceof RoadMarking || block instanceof TrafficPoint)) return false;
        }

        if (forbiddingTrafficLightAhead()) return false;

        if (closedRailwayCrossingAhead()) return false;

        if (!clearToTurn()) return false;

        // Steps are whole blocks from 1 up to forward, so a forward of 7.5 checks steps 1 to 7.
        for (int step = 1; step <= forward; step++) {
            Vec3 aheadBase = posAhead(step);
            for (int lateral = -1; lateral <= 1; lateral++) {
                // The offset is on the Y axis, so each step also probes one block above and below,
                // which catches obstacles on slopes.
                Vec3 pos = aheadBase.m_82549_(new Vec3(0, lateral, 0));

                String data = VDStorageHandler.get(m_9236_(), Converter.toPos(pos), VDMemoryIDs.OBSTACLE);
                if (data != null && !data.isEmpty()) return false;

                if (PTMEntity.exists(LivingEntity.class, 2.0, m_9236_(),
                        pos.f_82479_, pos.f_82480_, pos.f_82481_)) {
                    Entity entity = PTMEntity.getNearest(LivingEntity.class, 2.0, m_9236_(),
                            pos.f_82479_, pos.f_82480_, pos.f_82481_);
                    // Ridden entities and vehicles are skipped here; vehicles ahead are handled by
                    // vehicleInFront and the yaw test above.
                    if (!PTMEntity.isRiding(entity) && !(entity instanceof Vehicle)) {
                        if (step < 2) horn();
                        Block blockAtEntity = PTMBlock.getBlock(entity.m_9236_(), entity.m_20183_());
                        Block blockBelowEntity = PTMBlock.getBlock(entity.m_9236_(), entity.m_20183_().m_7495_());
                        // Anyone standing on or over a sidewalk block or slab does not stop the
                        // vehicle; they only get a horn when at step 1.
                        if (!(blockBelowEntity instanceof SidewalkBlock || blockBelowEntity instanceof SidewalkSlab
                                || blockAtEntity instanceof SidewalkBlock || blockAtEntity instanceof SidewalkSlab))
                            return false;
                    }
                }
            }
        }

        return true;
    }

    public boolean forbiddingTrafficLightAhead() {
        int rot8 = Rotation8.get(PTMEntity.getYaw(this));
        // Truncated to int and never below 3, e.g. speed 7.8 gives 7; lights count only when
        // closer than checkDistance + 10.
        int checkDistance = (int) Math.max(3, speed);
        boolean left = indicators == -1;
        boolean right = indicators == 1;
        boolean turn = left || right;
        VDTrafficLight straightLight = null, leftLight = null, rightLight = null;
        Vec3 straightPos = null, leftPos = null, rightPos = null;
        double minStraightDistance = Double.MAX_VALUE;
        double minLeftDistance = Double.MAX_VALUE;
        double minRightDistance = Double.MAX_VALUE;
        List<Map.Entry<BlockPos, String>> trafficLights = new NamedArrayList<>("trafficLights",
                VDStorageHandler.getBlocks(m_9236_(), VDMemoryIDs.TRAFFIC_LIGHT).entrySet());
        // Nearest light ahead for each direction
        for (Map.Entry<BlockPos, String> entry : trafficLights) {
            BlockPos pos = entry.getKey();
            if (!Positions.isFrontOf(m_20183_(), pos, rot8)) continue;
            VDTrafficLight light = new VDTrafficLight(entry.getValue());
            // Transport and pedestrian lights, and lights whose rot8 differs from the vehicle's,
            // are ignored.
            if (light.transport || light.pedestrian || light.rot8 != rot8) continue;
            double distance = Math.sqrt(pos.m_123331_(m_20183_()));
            if (distance >= checkDistance + 10) continue;
            // LEFT_STRAIGHT and LEFT_DIAG are grouped with LEFT; the RIGHT variants likewise;
            // every other type counts as straight.
            if (light.direction == TrafficLightTypes.LEFT || light.direction == TrafficLightTypes.LEFT_STRAIGHT
                    || light.direction == TrafficLightTypes.LEFT_DIAG) {
                if (distance < minLeftDistance) {
                    minLeftDistance = distance;
                    leftLight = light;
                    leftPos = Converter.toVec(pos);
                }
            } else if (light.direction == TrafficLightTypes.RIGHT || light.direction == TrafficLightTypes.RIGHT_STRAIGHT
                    || light.direction == TrafficLightTypes.RIGHT_DIAG) {
                if (distance < minRightDistance) {
                    minRightDistance = distance;
                    rightLight = light;
                    rightPos = Converter.toVec(pos);
                }
            } else if (distance < minStraightDistance) {
                minStraightDistance = distance;
                straightLight = light;
                straightPos = Converter.toVec(pos);
            }
        }

        VDTrafficLight trfl = null;
        Vec3 trflPos = null;
        if (left && leftLight != null) {
            trfl = leftLight;
            trflPos = leftPos;
        } else if (right && rightLight != null) {
            trfl = rightLight;
            trflPos = rightPos;
        } else if (straightLight != null) {
            Vec3 vehPos = m_20182_();
            if (leftLight != null && leftPos.m_82554_(vehPos) < straightPos.m_82554_(vehPos)) {
                trfl = leftLight;
                trflPos = leftPos;
            } else if (rightLight != null && rightPos.m_82554_(vehPos) < straightPos.m_82554_(vehPos)) {
                trfl = rightLight;
                trflPos = rightPos;
            } else {
                trfl = straightLight;
                trflPos = straightPos;
            }
        }
        trafficLight = trfl;

        boolean isRed = false;
        if (trfl != null) {
            // A light with four lamps is a section light: a vehicle going straight stops on RED or
            // YELLOW, and a turning vehicle is never held by it.
            boolean hasSectionLight = trfl.lightCount == 4;
            if (hasSectionLight) {
                if (!turn && (trfl.state == TrafficLightColors.RED || trfl.state == TrafficLightColors.YELLOW))
                    isRed = true;
                else if (turn && (trfl.state == TrafficLightColors.RED_ARROW
                        || trfl.state == TrafficLightColors.YELLOW_ARROW
                        || trfl.state == TrafficLightColors.BLINKING_YELLOW_ARROW
                        || trfl.state == TrafficLightColors.GREEN_ARROW
                        || trfl.state == TrafficLightColors.BLINKING_GREEN_ARROW))
                    isRed = false;
            } else if (trfl.state == TrafficLightColors.RED || trfl.state == TrafficLightColors.YELLOW) {
                isRed = true;
            }
        }

        // trflPos is non-null here, because isRed is only set when trfl was chosen, and trflPos is
        // always assigned with it.
        if (isRed) {
            // Stop line or crossing ahead
            Vec3 mPos = null;
            // Scans rows 0 to checkDistance + 1 ahead and columns 3 to -3 for a STOP or CROSSING
            // marking facing either way along the road.
            for (int i = 0; i < checkDistance + 2; i++) {
                for (int j = 3; j >= -3; j--) {
                    BlockPos ahead = Positions.universal(m_20183_(), 0, j, i, rot8);
                    String data = VDStorageHandler.get(m_9236_(), ahead, VDMemoryIDs.ROAD_MARKING);
                    if (data != null && !data.isEmpty()) {
                        VDRoadMarking rm = new VDRoadMarking(data);
                        if ((rm.type == RoadMarkingTypes.STOP || rm.type == RoadMarkingTypes.CROSSING)
                                && (rm.rotation == rot8 || rm.rotation == Rotation8.opposite(rot8))) {
                            mPos = Converter.toVec(ahead);
                            break;
                        }
                    }
                }
            }
            if (mPos != null) {
                double distance2 = mPos.m_82554_(m_20182_());
                // Stops only when the marking is more than 2 and less than checkDistance + 2 away.
                if (distance2 < checkDistance + 2 && distance2 > 2.0) return true;
            }

            // Stop line or crossing already passed
            Vec3 mPos2 = null;
            for (int i = 0; i < checkDistance + 2; i++) {
                for (int j = 3; j >= -3; j--) {
                    BlockPos behind = Positions.universal(m_20183_(), 0, j, -i, rot8);
                    String data = VDStorageHandler.get(m_9236_(), behind, VDMemoryIDs.ROAD_MARKING);
                    if (data != null && !data.isEmpty()) {
                        VDRoadMarking rm = new VDRoadMarking(data);
                        if ((rm.type == RoadMarkingTypes.STOP || rm.type == RoadMarkingTypes.CROSSING)
                                && (rm.rotation == rot8 || rm.rotation == Rotation8.opposite(rot8))) {
                            mPos2 = Converter.toVec(behind);
                            break;
                        }
                    }
                }
            }
            if (mPos2 != null) {
                double distance2 = mPos2.m_82554_(m_20182_());
                // A marking behind closer than checkDistance means the line is already crossed, so
                // the vehicle keeps going.
                if (distance2 < checkDistance) return false;
            }

            // With no marking deciding, the vehicle stops if the light itself is closer than
            // checkDistance + 2.
            double distance = trflPos.m_82554_(Converter.toVec(m_20183_()));
            return distance < checkDistance + 2;
        }
        return false;
    }
}
