package com.lanravel.ptm2.objects.entities.vehicle;

import com.lanravel.ptm2.core.properties.DoorStatus;
import com.lanravel.ptm2.core.properties.EngineTypes;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.physical.VehicleUtils;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.layering.NamedArrayList;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.vehicle.DoorLocation;
import com.lanravel.ptm2.engine.vehicle.ObjectLocation;
import com.lanravel.ptm2.engine.vehicle.SeatLocation;
import com.lanravel.ptm2.engine.vehicle.ValidatorLocation;
import com.lanravel.ptm2.engine.vehicle.WheelLocation;
import com.lanravel.ptm2.objects.entities.vehicle.car.Car;
import com.lanravel.ptm2.packets.sync.PlayerRidingOffsetServerboundPacket;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public abstract class Vehicle extends PathfinderMob implements GeoEntity {
    protected List<WheelLocation> wheels = new NamedArrayList<>("wheels");
    protected ObjectLocation frontConnection = null;
    protected ObjectLocation backConnection = null;
    public int totalSections = 1;
    public boolean ai = false;
    public boolean handBrake = true;
    public boolean cruiseControl = false;
    public boolean doorsOpen = false;
    public boolean gearShift = false;
    public boolean crashed = false;
    public boolean ignition = false;
    public boolean automatic;
    public int highestGear;
    public int gear = 0;
    public float length;
    public float acceleration;
    public float maxBrakeDeceleration;
    public float floorHeight;
    public float wheelRotation = 0.0F;
    public float movePower = 0.0F;
    public float strafe = 0.0F;
    public float speed = 0.0F;
    public float fuel;
    public float maxSpeed;
    public float maxFuel;
    public VehicleTypes vehicleType;
    public EngineTypes engineType;
    private Vec3 prevVehiclePos = null;
    private Vec3 prevPivotPos = null;
    private Vec3 tickPivotPos = null;
    private float prevVehicleYaw = 0.0F;
    private final Set<UUID> ridingPlayers = new HashSet<>();
    public final Map<UUID, Vec3> playerOffsets = new HashMap<>();
    private static final EntityDataAccessor<Float> PITCH_SYNC =
            SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135029_);
    public static final EntityDataAccessor<Float> ROT_YAW = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135029_);


    private void movePlayersOnVehicle() {
        // AI-driven cars do not carry players.
        if (this instanceof Car && ai) return;

        if (prevVehiclePos == null) updatePrevVehiclePos();

        Vec3 current = m_20182_();
        Vec3 currentPivot = currentPivotPos();
        Vec3 previousPivot = prevPivotPos == null ? currentPivot : prevPivotPos;

        float yawNow = m_146908_();
        double yawNowRad = Math.toRadians(yawNow);
        double cosNow = Math.cos(yawNowRad);
        double sinNow = Math.sin(yawNowRad);

        double pitchRad = Math.toRadians(pitch());

        float yawPrev = prevVehicleYaw;
        double yawPrevRad = Math.toRadians(yawPrev);
        double cosPrev = Math.cos(yawPrevRad);
        double sinPrev = Math.sin(yawPrevRad);

        Set<Player> players = new HashSet<>();
        // The search box is grown by 1 on each side. Riders are then kept only if they are inside
        // the rotated vehicle box.
        List<Player> players0 = new NamedArrayList<>("players0", m_9236_().m_6443_(Player.class, m_6921_().m_82400_(1.0), p -> true));

        for (Player player1 : players0) {
            if (player1 == null || player1.m_20159_() || player1.m_5833_()) continue;
            if (VehicleUtils.isPlayerInVehiclesRotatedAABB(player1, this) && !crashed) {
                players.add(player1);
            } else {
                // Riders who left the box, or who are on a crashed vehicle, lose their stored
                // offset and their riding state.
                player1.m_20242_(false);
                ridingPlayers.remove(player1.m_20148_());
                playerOffsets.remove(player1.m_20148_());
            }
        }

        for (Player player : players) {
            ridingPlayers.add(player.m_20148_());
            Vec3 offset = playerOffsets.get(player.m_20148_());
            boolean playerMoving = player.m_20184_().m_7096_() != 0 || player.m_20184_().m_7094_() != 0;

            // Recompute the player's local offset relative to the pivot in vehicle space
            if (!playerOffsets.containsKey(player.m_20148_()) || previousPivot.equals(currentPivot) || playerMoving) {
                double dx = player.m_20185_() - previousPivot.f_82479_;
                double dz = player.m_20189_() - previousPivot.f_82481_;
                // Rotates the world offset from the pivot by the previous yaw into the vehicle
                // frame. Lines 126 and 127 apply the inverse with the current yaw, so any yaw
                // change between ticks carries the rider around the pivot.
                double localX = dx * cosPrev + dz * sinPrev;
                double localZ = -dx * sinPrev + dz * cosPrev;
                offset = new Vec3(localX, 0, localZ);
                playerOffsets.put(player.m_20148_(), offset);
                // The client sends its offset to the server so both sides place the rider the same
                // way.
                if (PTMWorld.isClient(m_9236_())) new PlayerRidingOffsetServerboundPacket(m_20148_(), player.m_20148_(), offset).sendToServer();
            }

            double wx = currentPivot.f_82479_ + offset.f_82479_ * cosNow - offset.f_82481_ * sinNow;
            double wz = currentPivot.f_82481_ + offset.f_82479_ * sinNow + offset.f_82481_ * cosNow;
            // Raises the rider along the slope in proportion to the local Z offset. For example, a
            // pitch of 5° and localZ of 4 adds about 0.35 blocks.
            double wy = currentPivot.f_82480_ + floorHeight + offset.f_82481_ * Math.tan(pitchRad);

            Vec3 moveVec = new Vec3(wx - player.m_20185_(), wy - player.m_20186_(), wz - player.m_20189_());
            player.m_20242_(true);
            player.m_6478_(MoverType.SELF, moveVec);
            player.m_6853_(true);
            player.f_19789_ = 0.0F;
            ridingPlayers.add(player.m_20148_());
        }

        // These are stored only after every rider has moved, so that next tick's yaw and pivot
        // differences cover exactly one tick.
        prevVehiclePos = current;
        prevVehicleYaw = yawNow;
        prevPivotPos = currentPivot;
    }

    protected float speed(boolean hasDriver) {
        // A pitch beyond ±3° counts as a slope. Slopes change speed by half the coasting rate per
        // tick unless parked (-2) or the handbrake is on.
        boolean uphill = (pitch() > 3);
        boolean downhill = (pitch() < -3);

        // There are three regimes: a player driver works through gears, an AI driver uses throttle
        // alone, and with no driver the vehicle only coasts and rolls on slopes.
        if (hasDriver && !ai) {
            gearShift = false;
            if (gear >= 1 && Math.round(Math.abs(speed)) >= 0) {
                if (movePower > 0) {
                    speed += speedAcceleratePerTick();
                } else if (movePower == 0 && Math.round(speed) > 0 && !downhill) {
                    speed -= speedDecreasePerTick();
                } else if (movePower < 0 && speed > 0) {
                    speed -= speedBreakingPerTick(movePower);
                } else if (movePower < 0 && speed < 0) {
                    speed += speedBreakingPerTick(movePower);
                }
            } else if (gear == 0) {
                if (Math.abs(speed) <= 1.0F && movePower < 0) {
                    speed = 0;
                } else {
                    if (downhill) speed += pitchSpeedChange();
                    else if (uphill) speed -= pitchSpeedChange();
                }

                if (movePower < 0 && speed > 0) {
                    speed -= speedBreakingPerTick(movePower);
                } else if (movePower < 0 && speed < 0) {
                    speed += speedBreakingPerTick(movePower);
                }
            } else if (gear == -1 && Math.round(Math.abs(speed)) >= 0) {
                if (movePower > 0) {
                    speed -= speedAcceleratePerTick();
                } else if (movePower == 0 && !uphill && !downhill && Math.round(speed) != 0) {
                    speed += speedDecreasePerTick();
                } else if (movePower < 0 && speed < 0) {
                    speed += speedBreakingPerTick(movePower);
                } else if (movePower < 0 && speed > 0) {
                    speed -= speedBreakingPerTick(movePower);
                }

                if (Math.abs(speed) <= 1.0F && movePower < 0) speed = 0;
            }

            if (gear == -1) {
                // While reversing with throttle, speed is pushed back whenever it drops below -18,
                // which holds reverse near that value.
                if (speed < -18 && movePower > 0) speed += speedAcceleratePerTick();
            } else if (gear >= 1) {
                // A manual gear caps speed at its share of maxSpeed. For example, maxSpeed 100,
                // highestGear 5 and gear 2 give 40. Being held at a cap below maxSpeed raises
                // gearShift.
                float maxForCurrentGear = automatic ? maxSpeed : maxSpeed / (float) highestGear * (float) gear;

                if (Math.round(speed) == 0 && movePower < 0) {
                    speed = 0;
                } else if (speed > maxForCurrentGear) {
                    speed = maxForCurrentGear;
                    if (speed != maxSpeed) gearShift = true;
                }
            }

            if (gear != -2 && !handBrake) {
                if (uphill && movePower >= 0) {
                    speed -= pitchSpeedChange();
                } else if (downhill && movePower >= 0 && (gear != -1 || !(movePower > 0))) {
                    speed += pitchSpeedChange();
                }
            }
        } else if (hasDriver) {
            if (movePower > 0) speed += speedAcceleratePerTick();
            else if (movePower == 0) speed -= speedDecreasePerTick();
            else if (movePower < 0) speed -= speedBreakingPerTick(movePower);

            if (speed <= 1.0F && movePower <= 0) speed = 0;

            // AI-driven vehicles are capped at 20 inside intersections and roundabouts.
            if (VDUtils.inIntersection(this) || VDUtils.isRoundaboutAt(this)) {
                speed = Math.min(speed, 20);
            }
        } else {
            if (Math.round(speed) > 0 && !downhill) speed -= speedDecreasePerTick();
            else if (Math.round(speed) < 0 && !uphill) speed += speedDecreasePerTick();
            else if (!uphill && !downhill && Math.round(speed) == 0) speed = 0;

            if (gear != -2 && !handBrake) {
                if (uphill) speed -= pitchSpeedChange();
                else if (downhill) speed += pitchSpeedChange();
            }
        }

        if (handBrake || gear == -2) {
            speed *= -1;
            if (Math.abs(speed) <= 1.0F && movePower <= 0) speed = 0;
            else if (Math.round(speed) > 0) {
                speed -= speedBreakingPerTick(-1.0F);
            } else if (Math.round(speed) < 0) {
                speed += speedBreakingPerTick(-1.0F);
            } else {
                speed = 0;
            }
        }

        // Any throttle or brake input cancels cruise control.
        if (cruiseControl && movePower != 0) cruiseControl = false;

        if (fuel == 0) {
            if (speed >= 2) {
                speed -= speedBreakingPerTick(-0.5F);
            } else if (speed <= -2) {
                speed += speedBreakingPerTick(-0.5F);
            } else {
                speed = 0;
            }
        }
        return VehicleUtils.actualMove(m_9236_(), speed);
    }


    private float speedAcceleratePerTick() {
        // Converts m/s² into a km/h change per 50 ms tick. For example, 2 m/s² at full power gives
        // 2 × 0.05 × 3.6 = 0.36 km/h per tick.
        float carAccelerationMPerS2 = acceleration * movePower;
        float tickDurationSeconds = 0.05F;
        float speedIncreasePerTickMPerS = carAccelerationMPerS2 * tickDurationSeconds;
        return speedIncreasePerTickMPerS * 3.6F;
    }

    private float speedDecreasePerTick() {
        // Cruise control stops the coasting loss while moving.
        if (cruiseControl && speed != 0) return 0;
        // Longer vehicles coast down faster. For example, a length of 12 gives 1.0 m/s², which is
        // 0.18 km/h per tick.
        float decelerationMPerS2 = (float) (0.03125 * length + 0.625);
        float tickDurationSeconds = 0.05F;
        float speedDecreasePerTickMPerS = decelerationMPerS2 * tickDurationSeconds;
        return speedDecreasePerTickMPerS * 3.6F;
    }

    private float pitchSpeedChange() { return speedDecreasePerTick() * 0.5F; }

    private float speedBreakingPerTick(float movePower) {
        float tickDurationSeconds = 0.05F;
        // movePower is negative when braking, so negating it gives a positive loss. For example, 8
        // m/s² at -1 gives 1.44 km/h per tick. The handbrake passes -1 and an empty tank passes
        // -0.5.
        float decelerationMPerS2 = maxBrakeDeceleration * -movePower;
        float speedDecPerTickMPerS = decelerationMPerS2 * tickDurationSeconds;
        return speedDecPerTickMPerS * 3.6F;
    }

    private float fuel(float litersPer100Km) {
        float speed0 = Math.abs(speed);
        // An electric engine uses nothing while standing still without throttle. Any other engine
        // with ignition on always goes through the calculation.
        if (ignition && (engineType != EngineTypes.ELECTRIC || speed0 != 0 || !(movePower <= 0))) {
            if (automatic) {
                if (gear == -1) litersPer100Km *= 1.5F;
                else litersPer100Km *= 1.0F;
            } else {
                switch (gear) {
                    case -1, 1 -> litersPer100Km *= 1.5F;
                    case 2 -> litersPer100Km *= 1.2F;
                    case 3 -> litersPer100Km *= 1.0F;
                    case 4 -> litersPer100Km *= 0.8F;
                    case 5 -> litersPer100Km *= 0.7F;
                    default -> { if (gear >= 6) litersPer100Km *= 0.6F; }
                }
            }

            if (movePower > 0) litersPer100Km *= (movePower + 1.0F);
            else if (speed0 > 0.1F) litersPer100Km *= 1.0F;
            else {
                litersPer100Km *= engineType == EngineTypes.ELECTRIC ? 0.0F : 0.2F;
            }

            // Speed is in km/h. At 20 ticks per second, one tick covers speed/3600/20 =
            // speed/72000 km. For example, at 72 km/h with 7 L/100 km and a factor of 1, one tick
            // uses 0.07 × 0.001 = 0.00007 L.
            float speedInKmPerTick = speed0 / 72000.0F;
            float fuelConsumptionPerTick = (litersPer100Km / 100.0F) * speedInKmPerTick;
            // Returns the new fuel level and does not store it.
            return fuel - fuelConsumptionPerTick;
        }
        return fuel;
    }

    private double rotate() {
        float yaw = (float) PTMEntity.getYaw(this);
        // Yaw changes only while speed rounds to nonzero, so a stationary vehicle cannot turn in
        // place.
        if (Math.round(speed) != 0) {
            float angularVelocity = computeAngularVelocity();
            float newYaw = yaw + angularVelocity;
            // Only the server writes the new yaw and its synced copy. The client just returns the
            // computed value.
            if (PTMWorld.isServer(m_9236_())) {
                f_19859_ = m_146908_();
                m_20088_().m_135381_(ROT_YAW, newYaw);
                m_146922_(newYaw);
            }
            return newYaw;
        }
        return yaw;
    }

    private float computeAngularVelocity() {
        // Needs at least two wheels, and wheels 0 and 1 must be at different positions, because
        // the wheelbase is a divisor.
        WheelLocation w1 = wheels.get(0);
        WheelLocation w2 = wheels.get(1);
        double wheelbase = w1.distanceTo(w2);

        double thetaMax = Math.toRadians(30.0);
        double k = 7.0;
        double wheelMax = 1.0;

        double v = Math.abs(speed);
        double w = strafe;
        if (isMSV()) {
            float maxStrafe = 1.5f;
            // Multi-section vehicles get a tighter steering clamp at low speed: 1.5 normally, 1.2
            // below 30 and 0.7 below 10.
            if (speed < 30) maxStrafe = 1.2f;
            if (speed < 10) maxStrafe = 0.7F;
            w = Maths.clamp(strafe, -maxStrafe, maxStrafe);
        }

        // The steering angle shrinks as speed grows through k/(v+k). It is full at v=0 and half at
        // v=7. For example, with strafe 1, v=7, a car ratio of 14 and a wheelbase of 2.5:
        // thetaS=15°, thetaW≈0.0187 rad, and omega≈0.0524 rad, which gives about 3.0° added to yaw
        // per call.
        double thetaS = thetaMax * (k / (v + k)) * (w / wheelMax);
        double thetaW = thetaS / steeringRatio();
        double omega = v * Math.tan(thetaW) / wheelbase;
        return (float) Math.toDegrees(omega);
    }

    private float steeringRatio() {
        if (vehicleType == VehicleTypes.CAR) return 14.0F;
        if (vehicleType == VehicleTypes.BUS || vehicleType == VehicleTypes.TROLLEYBUS) {
            // More sections give a higher ratio and therefore slower turning: 20, 24, then 28.
            int s = totalSections;
            if (s == 1) return 20.0F;
            if (s == 2) return 24.0F;
            return 28.0F;
        }
        return 20.0F;
    }

    public float pitch() {
        if (wheels.size() >= 2) {
            WheelLocation front = wheels.get(0);
            WheelLocation rear = wheels.get(0);

            for (WheelLocation wheel : wheels) {
                // Front and rear are the wheels with the largest and smallest forward offset. Both
                // start at wheel 0, so a single distinct offset leaves front == rear and the pitch
                // is 0.
                if (wheel.getForwardOffset() > front.getForwardOffset()) front = wheel;
                if (wheel.getForwardOffset() < rear.getForwardOffset()) rear = wheel;
            }

            if (front != rear) {
                Vec3 frontPos = front.pos();
                Vec3 rearPos = rear.pos();
                double dx = frontPos.f_82479_ - rearPos.f_82479_;
                double dz = frontPos.f_82481_ - rearPos.f_82481_;
                double horizontal = Math.sqrt(dx * dx + dz * dz);
                // Wheels stacked vertically give no horizontal run, so the pitch is 0 there. A
                // positive pitch means the front is higher.
                if (horizontal > 0.0) {
                    double dy = front.getY() - rear.getY();
                    return (float) Math.toDegrees(Math.atan2(dy, horizontal));
                }
            }
        }
        return 0.0F;
    }

    public float getSyncedPitch() {
        return m_20088_().m_135370_(PITCH_SYNC);
    }

    public String currentGear() {
        if (gear == -2) {
            return "P";
        } else if (gear == -1) {
            return "R";
        } else if (gear == 0) {
            return "N";
        } else if (gear > 0 && automatic) {
            return "D";
        } else {
            return String.valueOf(gear);
        }
    }

    public int fuelPercentage() {
        if (ignition) {
            // Truncated toward zero. For example, 33.9 of 50 gives 67. With ignition off, this
            // always reads 0.
            float precent = (fuel / maxFuel) * 100.0F;
            return (int) precent;
        } else {
            return 0;
        }
    }

    public void updateSection(double x, double y, double z, double yaw) {
        // Cleared on every section. Only the main section sets it again, when any door of any
        // section is open.
        doorsOpen = false;
        // Wheels are placed first because the pitch and height below are read from them.
        for (WheelLocation axis : getWheels()) axis.updateLocation(m_9236_(), x, y, z, yaw);
        wheelRotation += speed * 0.5F;

        float secPitch = pitch();
        if (PTMWorld.isServer(m_9236_())) {
            float prevPitch = m_20088_().m_135370_(PITCH_SYNC);
            // The synced pitch is only resent when it changes by more than 0.01°.
            if (Math.abs(prevPitch - secPitch) > 0.01F) m_20088_().m_135381_(PITCH_SYNC, secPitch);
        }

        if (getWheels().size() >= 2) {
            double y0 = getWheels().get(0).getY();
            double y1 = getWheels().get(1).getY();
            // The section height is the mean height of the first two wheels.
            y = (y0 + y1) / 2.0;
        }

        m_6021_(m_20185_(), y, m_20189_());

        // Seats, doors and validators are placed with the adjusted height and the fresh pitch.
        for (SeatLocation seat : getSeats()) seat.updateLocation(x, y, z, yaw, secPitch);
        for (DoorLocation door : getDoors()) door.updateLocation(x, y, z, yaw, secPitch);
        for (ValidatorLocation validator : getValidators()) validator.updateLocation(x, y, z, yaw, secPitch);

        if (frontConnection != null) frontConnection.updateLocation(x, y, z, yaw);
        if (backConnection != null) backConnection.updateLocation(x, y, z, yaw);

        if (isMainSection()) {
            for (int s = 0; s < totalSections; s++) {
                Vehicle sect = getSection(s);
                for (DoorLocation door : sect.getDoors()) {
                    if (door.getStatus() == DoorStatus.OPEN) {
                        doorsOpen = true;
                        break;
                    }
                }
            }
        }
    }

    private void updatePrevVehiclePos() {
        prevVehiclePos = m_20182_();
        prevVehicleYaw = m_146908_();
        // The pivot is worked out once and reused, so every read in the same tick sees the same
        // point.
        if (tickPivotPos == null) tickPivotPos = calcPivotPos();
        prevPivotPos = tickPivotPos;
    }

    private Vec3 currentPivotPos() {
        return tickPivotPos == null ? calcPivotPos() : tickPivotPos;
    }

    private Vec3 calcPivotPos() {
        // Trailing sections of a multi-section vehicle pivot on their front connection rather than
        // on their own position.
        if (isMSV() && !isMainSection() && frontConnection != null) {
            return new Vec3(frontConnection.getX(), frontConnection.getY(), frontConnection.getZ());
        }
        return m_20182_();
    }

    // Rotates the previous pivot around the center by the yaw change and moves it with the center
    private Vec3 computeNextPivot(Vec3 prevCenter, Vec3 prevPivot, float prevYaw,
                                           Vec3 currentCenter, float currentYaw) {
        // With no previous state, the result falls back to the pivot computed from scratch.
        if (prevCenter == null || prevPivot == null) return calcPivotPos();

        double yawDiffRad = Math.toRadians(Mth.m_14177_(currentYaw - prevYaw));
        double cos = Math.cos(yawDiffRad);
        double sin = Math.sin(yawDiffRad);

        double dx = prevPivot.f_82479_ - prevCenter.f_82479_;
        double dz = prevPivot.f_82481_ - prevCenter.f_82481_;
        double dy = prevPivot.f_82480_ - prevCenter.f_82480_;

        double rotX = dx * cos - dz * sin;
        double rotZ = dx * sin + dz * cos;

        return new Vec3(currentCenter.f_82479_ + rotX,
                currentCenter.f_82480_ + dy,
                currentCenter.f_82481_ + rotZ);
    }

}
