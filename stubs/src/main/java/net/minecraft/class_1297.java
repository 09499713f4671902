/*
 * Imitates the entity base class for code that runs outside the game. Position, box, riders, tags
 * and saving are kept in plain fields, while sounds, physics and most of the game's checks are
 * left out.
 */
package net.minecraft;

import com.lanravel.ptm2.platform.EntityExtensions;

import com.google.common.collect.ImmutableList;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Minecraft 1.21.1: entity.Entity (class_1297). Only what the mod calls.
 * An entity keeps its level, position, rotation, motion, box, riders and vehicle, and its tracked
 * values. Movement is plain: method_5784 adds the motion to the position, with no collisions.
 * A level ticks an entity without a vehicle through method_5773 and each of its riders through
 * method_5842, and drops it once method_31481 reports it removed.
 */
public abstract class class_1297 implements class_9221, class_5568, class_1275, class_2165, EntityExtensions {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();

    public double field_5969;
    public class_5819 field_5974;
    public String field_5981;
    public float field_5982;
    public float field_6004;
    public int field_6012;
    public double field_6014;
    public double field_6036;
    public boolean field_5960;
    public float field_6017;

    private final class_1299<?> type;
    private class_1937 world;
    private int id = CURRENT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private class_243 pos = new class_243(0.0, 0.0, 0.0);
    private class_2338 blockPos;
    private class_243 velocity = new class_243(0.0, 0.0, 0.0);
    private float yaw;
    private float pitch;
    private class_238 boundingBox;
    private boolean onGround;
    private boolean noGravity;
    private boolean sneaking;
    private int fireTicks;
    private class_4050 pose = class_4050.field_18076;
    private ImmutableList<class_1297> passengerList = ImmutableList.of();
    private class_1297 vehicle;
    private class_5529 removalReason;
    private final Set<String> commandTags = new HashSet<>();
    protected final class_2945 field_6011;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_5981 = this.uuid.toString();
        this.field_5974 = class_5819.method_43047();
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        this.method_5693(builder);
        this.field_6011 = builder.method_56911();
        this.method_5814(0.0, 0.0, 0.0);
    }

    // Identity

    public int method_5628() {
        return this.id;
    }

    public UUID method_5667() {
        return this.uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
        this.field_5981 = uuid.toString();
    }

    public String method_5845() {
        return this.field_5981;
    }

    public class_1299<?> method_5864() {
        return this.type;
    }

    public class_1937 method_37908() {
        return this.world;
    }

    public class_5819 method_59922() {
        return this.field_5974;
    }

    public class_8109 method_48923() {
        return class_8109.STAND_IN;
    }

    public class_2561 method_5477() {
        return class_2561.method_43471(this.type.method_5882());
    }

    /**
     * Returns the bare name, unlike Minecraft, which decorates it with the team's style and adds a
     * hover event and insertion text.
     */
    public class_2561 method_5476() {
        return this.method_5477();
    }

    @Override
    public void method_43496(class_2561 message) {
    }

    /**
     * Entities are the same when their ids are.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof class_1297 other && other.id == this.id;
    }

    @Override
    public int hashCode() {
        return this.id;
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "[" + this.id + ", " + this.method_23317() + ", "
                + this.method_23318() + ", " + this.method_23321() + "]";
    }

    // Tracked values

    protected abstract void method_5693(class_2945.class_9222 builder);

    public class_2945 method_5841() {
        return this.field_6011;
    }

    /**
     * Empty in this stub; in Minecraft a change to the pose value recalculates the entity's
     * dimensions.
     */
    @Override
    public void method_5674(class_2940<?> data) {
    }

    // Position and box

    public double method_23317() {
        return this.pos.field_1352;
    }

    public double method_23318() {
        return this.pos.field_1351;
    }

    public double method_23321() {
        return this.pos.field_1350;
    }

    public class_243 method_19538() {
        return this.pos;
    }

    public int method_31477() {
        return this.method_24515().method_10263();
    }

    public int method_31478() {
        return this.method_24515().method_10264();
    }

    public int method_31479() {
        return this.method_24515().method_10260();
    }

    public class_1923 method_31476() {
        return new class_1923(this.method_24515());
    }

    public class_2338 method_24515() {
        return this.blockPos;
    }

    public void method_5814(double x, double y, double z) {
        this.pos = new class_243(x, y, z);
        this.blockPos = class_2338.method_49637(x, y, z);
        this.method_5857(this.method_33332());
    }

    protected class_238 method_33332() {
        double half = this.method_17681() / 2.0;
        double x = this.method_23317();
        double y = this.method_23318();
        double z = this.method_23321();
        return new class_238(x - half, y, z - half, x + half, y + this.method_17682(), z + half);
    }

    public class_238 method_5829() {
        return this.boundingBox;
    }

    public void method_5857(class_238 boundingBox) {
        this.boundingBox = boundingBox;
    }

    public class_238 method_5830() {
        return this.method_5829();
    }

    public float method_17681() {
        return this.type == null ? 0.0F : this.type.method_17685();
    }

    public float method_17682() {
        return this.type == null ? 0.0F : this.type.method_17686();
    }

    public float method_5751() {
        return this.method_17682() * 0.85F;
    }

    public class_243 method_33571() {
        return new class_243(this.method_23317(), this.method_23318() + this.method_5751(), this.method_23321());
    }

    public class_243 method_30950(float tickDelta) {
        double x = this.field_6014 + (this.method_23317() - this.field_6014) * tickDelta;
        double y = this.field_6036 + (this.method_23318() - this.field_6036) * tickDelta;
        double z = this.field_5969 + (this.method_23321() - this.field_5969) * tickDelta;
        return new class_243(x, y, z);
    }

    /**
     * The eyes' position, between the last tick's and this tick's by tickDelta.
     */
    public class_243 method_5836(float tickDelta) {
        class_243 pos = this.method_30950(tickDelta);
        return new class_243(pos.field_1352, pos.field_1351 + this.method_5751(), pos.field_1350);
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.method_5814(x, y, z);
        this.field_6014 = x;
        this.field_6036 = y;
        this.field_5969 = z;
        this.method_36456(yaw);
        this.method_36457(pitch);
        this.field_5982 = this.yaw;
        this.field_6004 = this.pitch;
    }

    public void method_5859(double x, double y, double z) {
        this.method_5808(x, y, z, this.yaw, this.pitch);
        for (class_1297 passenger : this.passengerList) {
            this.method_24201(passenger);
        }
    }

    /**
     * Where another side reports this entity to be. The stand-in applies it at once.
     */
    public void method_5759(double x, double y, double z, float yaw, float pitch, int interpolationSteps) {
        this.method_5814(x, y, z);
        this.method_5710(yaw, pitch);
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.method_23317() - x;
        double dy = this.method_23318() - y;
        double dz = this.method_23321() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5707(class_243 pos) {
        return this.method_5649(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public double method_5858(class_1297 other) {
        return this.method_5707(other.method_19538());
    }

    public float method_5739(class_1297 other) {
        return (float) Math.sqrt(this.method_5858(other));
    }

    public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
        return this.method_5640(this.method_5649(cameraX, cameraY, cameraZ));
    }

    public boolean method_5640(double distance) {
        class_238 box = this.method_5829();
        double size = box == null ? 1.0
                : ((box.field_1320 - box.field_1323) + (box.field_1325 - box.field_1322) + (box.field_1324 - box.field_1321)) / 3.0;
        if (Double.isNaN(size) || size < 1.0) {
            size = 1.0;
        }
        size *= 64.0;
        return distance < size * size;
    }

    // Rotation

    public float method_36454() {
        return this.yaw;
    }

    public void method_36456(float yaw) {
        if (Float.isFinite(yaw)) {
            this.yaw = yaw;
        }
    }

    public float method_36455() {
        return this.pitch;
    }

    public void method_36457(float pitch) {
        if (Float.isFinite(pitch)) {
            this.pitch = Math.max(-90.0F, Math.min(90.0F, pitch % 360.0F));
        }
    }

    protected void method_5710(float yaw, float pitch) {
        this.method_36456(yaw % 360.0F);
        this.method_36457(pitch % 360.0F);
    }

    public float method_5695(float tickDelta) {
        return tickDelta == 1.0F ? this.pitch : this.field_6004 + (this.pitch - this.field_6004) * tickDelta;
    }

    public void method_5636(float bodyYaw) {
    }

    public void method_5847(float headYaw) {
    }

    /** Where the entity looks; the stand-in draws no frames between ticks, so tickDelta is not used. */
    public class_243 method_5828(float tickDelta) {
        return this.method_5720();
    }

    public class_243 method_5720() {
        return class_243.method_1030(this.pitch, this.yaw);
    }

    public class_2350 method_5735() {
        return class_2350.method_10150(this.yaw);
    }

    // Motion

    public class_243 method_18798() {
        return this.velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        this.method_18799(new class_243(x, y, z));
    }

    public void method_5784(class_1313 movementType, class_243 movement) {
        if (movement.field_1352 == 0.0 && movement.field_1351 == 0.0 && movement.field_1350 == 0.0) {
            return;
        }
        this.method_5814(this.method_23317() + movement.field_1352, this.method_23318() + movement.field_1351,
                this.method_23321() + movement.field_1350);
    }

    public void method_24830(boolean onGround) {
        this.onGround = onGround;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean method_5810() {
        return false;
    }

    public boolean method_30948() {
        return false;
    }

    public boolean method_30949(class_1297 other) {
        return other.method_30948() && !this.isConnectedThroughVehicle(other);
    }

    private boolean isConnectedThroughVehicle(class_1297 other) {
        return this.method_5668() == other.method_5668();
    }

    public void method_5697(class_1297 other) {
        if (this.isConnectedThroughVehicle(other) || other.field_5960 || this.field_5960) {
            return;
        }
        double dx = other.method_23317() - this.method_23317();
        double dz = other.method_23321() - this.method_23321();
        double distance = Math.max(Math.abs(dx), Math.abs(dz));
        if (distance >= 0.01) {
            distance = Math.sqrt(distance);
            dx /= distance;
            dz /= distance;
            double scale = Math.min(1.0, 1.0 / distance) * 0.05;
            dx *= scale;
            dz *= scale;
            if (!this.method_5782() && this.method_5810()) {
                this.method_18800(this.velocity.field_1352 - dx, this.velocity.field_1351, this.velocity.field_1350 - dz);
            }
            if (!other.method_5782() && other.method_5810()) {
                other.method_18800(other.velocity.field_1352 + dx, other.velocity.field_1351, other.velocity.field_1350 + dz);
            }
        }
    }

    // State

    public boolean method_5715() {
        return this.sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /**
     * Follows the sneaking flag here, whereas Minecraft checks for the crouching pose.
     */
    public boolean method_21751() {
        return this.method_5715();
    }

    public boolean method_7325() {
        return false;
    }

    /**
     * Always false in this stub, unlike Minecraft, which reads the invisible flag from the tracked
     * values.
     */
    public boolean method_5767() {
        return false;
    }

    public boolean method_5756(class_1657 player) {
        return this.method_5767();
    }

    public class_4050 method_18376() {
        return this.pose;
    }

    public void method_18380(class_4050 pose) {
        this.pose = pose;
    }

    /**
     * Counts only fire ticks; Minecraft also reports false for fire-immune entities.
     */
    public boolean method_5809() {
        return this.fireTicks > 0;
    }

    public void method_5639(float seconds) {
        this.fireTicks = Math.max(this.fireTicks, (int) (seconds * 20.0F));
    }

    public void method_5646() {
        this.fireTicks = 0;
    }

    public boolean method_5780(String tag) {
        return this.commandTags.size() < 1024 && this.commandTags.add(tag);
    }

    public Set<String> method_5752() {
        return this.commandTags;
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /**
     * Empty here, where Minecraft plays the block's step sound.
     */
    public void method_5712(class_2338 pos, class_2680 state) {
    }

    public class_3419 method_5634() {
        return class_3419.field_15254;
    }

    /**
     * Looks only at the fluid in the block at the feet; Minecraft keeps a flag that it sets each
     * tick from the fluid over the whole box.
     */
    public boolean method_5799() {
        return this.world != null && this.blockPos != null && isWater(this.world.method_8316(this.blockPos));
    }

    public boolean method_5869() {
        return this.world != null && isWater(this.world.method_8316(class_2338.method_49637(
                this.method_23317(), this.method_23318() + this.method_5751(), this.method_23321())));
    }

    private static boolean isWater(class_3610 fluid) {
        return fluid != null && (fluid.method_39360(class_3612.field_15910) || fluid.method_39360(class_3612.field_15909));
    }

    /**
     * 0 for entities; a player of the server has its own.
     */
    protected int method_5691() {
        return 0;
    }

    public boolean method_5687(int permissionLevel) {
        return this.method_5691() >= permissionLevel;
    }

    /**
     * The first solid block along the entity's look within the distance, seen from its eyes; a
     * missed hit at the end of the look when there is none.
     */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 eye = this.method_33571();
        class_243 look = this.method_5720();
        class_243 end = new class_243(eye.field_1352 + look.field_1352 * maxDistance, eye.field_1351 + look.field_1351 * maxDistance,
                eye.field_1350 + look.field_1350 * maxDistance);
        if (this.world != null) {
            class_2338 last = null;
            // Samples twenty points per block of distance and takes any non-air block as a hit,
            // where Minecraft traces the blocks' outline shapes exactly. The hit point here can
            // therefore lie up to a twentieth of a block inside the block.
            int steps = (int) Math.ceil(maxDistance * 20.0);
            for (int i = 0; i <= steps; i++) {
                double t = maxDistance * i / steps;
                class_243 at = new class_243(eye.field_1352 + look.field_1352 * t, eye.field_1351 + look.field_1351 * t, eye.field_1350 + look.field_1350 * t);
                class_2338 pos = class_2338.method_49637(at.field_1352, at.field_1351, at.field_1350);
                if (pos.equals(last)) {
                    continue;
                }
                class_2680 state = this.world.method_8320(pos);
                boolean fluid = includeFluids && !this.world.method_8316(pos).method_15769();
                if (state != null && !state.method_26215() || fluid) {
                    return new class_3965(at, sideEntered(last, pos, look), pos, false);
                }
                last = pos;
            }
        }
        return new class_3965(true, end, facing(-look.field_1352, -look.field_1351, -look.field_1350), class_2338.method_49637(end.field_1352, end.field_1351, end.field_1350), false);
    }

    private static class_2350 facing(double x, double y, double z) {
        double ax = Math.abs(x);
        double ay = Math.abs(y);
        double az = Math.abs(z);
        if (ay >= ax && ay >= az) {
            return y > 0 ? class_2350.field_11036 : class_2350.field_11033;
        }
        if (ax >= az) {
            return x > 0 ? class_2350.field_11034 : class_2350.field_11039;
        }
        return z > 0 ? class_2350.field_11035 : class_2350.field_11043;
    }

    private static class_2350 sideEntered(class_2338 from, class_2338 to, class_243 look) {
        if (from != null) {
            int dx = to.method_10263() - from.method_10263();
            int dy = to.method_10264() - from.method_10264();
            int dz = to.method_10260() - from.method_10260();
            if (dx != 0) {
                return dx > 0 ? class_2350.field_11039 : class_2350.field_11034;
            }
            if (dy != 0) {
                return dy > 0 ? class_2350.field_11033 : class_2350.field_11036;
            }
            if (dz != 0) {
                return dz > 0 ? class_2350.field_11043 : class_2350.field_11035;
            }
        }
        return facing(-look.field_1352, -look.field_1351, -look.field_1350);
    }

    /**
     * Plays nothing in this stub; Minecraft plays the sound through the level unless the entity is
     * silent.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) {
    }

    public class_1799 method_31480() {
        return null;
    }

    public class_1542 method_5775(class_1799 stack) {
        return this.method_5699(stack, 0.0F);
    }

    public class_1542 method_5699(class_1799 stack, float yOffset) {
        if (stack.method_7960() || this.world == null || this.world.field_9236) {
            return null;
        }
        // Minecraft also gives the dropped item the default pickup delay before spawning it; this
        // stub does not set one.
        class_1542 item = new class_1542(this.world, this.method_23317(), this.method_23318() + yOffset, this.method_23321(), stack);
        this.world.method_8649(item);
        return item;
    }

    // Ticking

    public void method_5773() {
        this.method_5670();
    }

    /**
     * Keeps only the previous position and rotation, a tick counter and the fire count here;
     * Minecraft's base tick also handles water, lava, fire damage and portals.
     */
    public void method_5670() {
        this.field_6014 = this.method_23317();
        this.field_6036 = this.method_23318();
        this.field_5969 = this.method_23321();
        this.field_5982 = this.yaw;
        this.field_6004 = this.pitch;
        this.field_6012++;
        if (this.fireTicks > 0) {
            this.fireTicks--;
        }
    }

    public void method_5842() {
        this.method_18800(0.0, 0.0, 0.0);
        this.method_5773();
        if (this.vehicle != null) {
            this.vehicle.method_24201(this);
        }
    }

    // Removal

    public void method_5650(class_5529 reason) {
        if (this.removalReason == null) {
            this.removalReason = reason;
        }
        this.method_5772();
        this.method_5848();
        this.method_36209();
    }

    public void method_36209() {
    }

    public void method_31472() {
        this.method_5650(class_5529.field_26999);
    }

    public void method_5768() {
        this.method_5650(class_5529.field_26998);
    }

    public boolean method_31481() {
        return this.removalReason != null;
    }

    public boolean method_5805() {
        return !this.method_31481();
    }

    // Riders and vehicle

    public List<class_1297> method_5685() {
        return this.passengerList;
    }

    public boolean method_5626(class_1297 passenger) {
        return this.passengerList.contains(passenger);
    }

    public boolean method_5782() {
        return !this.passengerList.isEmpty();
    }

    public class_1309 method_5642() {
        return null;
    }

    public class_1297 method_31483() {
        return this.passengerList.isEmpty() ? null : this.passengerList.get(0);
    }

    public class_1297 method_5854() {
        return this.vehicle;
    }

    public boolean method_5765() {
        return this.vehicle != null;
    }

    public class_1297 method_5668() {
        class_1297 root = this;
        while (root.vehicle != null) {
            root = root.vehicle;
        }
        return root;
    }

    public boolean method_5804(class_1297 entity) {
        return this.method_5873(entity, false);
    }

    public boolean method_5873(class_1297 entity, boolean force) {
        if (entity == this || entity == this.vehicle) {
            return false;
        }
        for (class_1297 v = entity; v != null; v = v.vehicle) {
            if (v == this) {
                return false;
            }
        }
        if (!force && (!this.method_5860(entity) || !entity.method_5818(this))) {
            return false;
        }
        if (this.method_5765()) {
            this.method_5848();
        }
        this.method_18380(class_4050.field_18076);
        this.vehicle = entity;
        entity.method_5627(this);
        return true;
    }

    /**
     * Minecraft also refuses while a riding cooldown runs; this stub has no cooldown.
     */
    protected boolean method_5860(class_1297 entity) {
        return !this.method_5715();
    }

    protected boolean method_5818(class_1297 passenger) {
        return this.passengerList.isEmpty();
    }

    protected void method_5627(class_1297 passenger) {
        if (passenger.method_5854() != this) {
            throw new IllegalStateException("Use x.startRiding(y), not y.addPassenger(x)");
        }
        // Always appends here; on the server Minecraft puts a player first when the first rider is
        // not a player.
        this.passengerList = ImmutableList.<class_1297>builder().addAll(this.passengerList).add(passenger).build();
    }

    protected void method_5793(class_1297 passenger) {
        if (passenger.method_5854() == this) {
            throw new IllegalStateException("Use x.stopRiding(y), not y.removePassenger(x)");
        }
        ImmutableList.Builder<class_1297> rest = ImmutableList.builder();
        for (class_1297 p : this.passengerList) {
            if (p != passenger) {
                rest.add(p);
            }
        }
        this.passengerList = rest.build();
    }

    public void method_5848() {
        if (this.vehicle != null) {
            class_1297 old = this.vehicle;
            this.vehicle = null;
            old.method_5793(this);
        }
    }

    public void method_5772() {
        for (class_1297 passenger : this.passengerList) {
            passenger.method_5848();
        }
    }

    public void method_24201(class_1297 passenger) {
        this.method_5865(passenger, class_1297::method_5814);
    }

    /**
     * Places the rider at the top centre of this entity's box, unlike Minecraft, which uses the
     * passenger riding position and the rider's vehicle attachment point.
     */
    protected void method_5865(class_1297 passenger, class_4738 positionUpdater) {
        if (this.method_5626(passenger)) {
            positionUpdater.accept(passenger, this.method_23317(), this.method_23318() + this.method_17682(), this.method_23321());
        }
    }

    public class_243 method_24829(class_1309 passenger) {
        return new class_243(this.method_23317(), this.method_5829() == null ? this.method_23318() : this.method_5829().field_1325,
                this.method_23321());
    }

    // Saving

    /**
     * Writes the entity as the stand-in keeps it: position, motion, rotation and state under flat
     * keys, then the entity's own data through method_5652.
     */
    public class_2487 method_5647(class_2487 nbt) {
        nbt.method_10549("PosX", this.method_23317());
        nbt.method_10549("PosY", this.method_23318());
        nbt.method_10549("PosZ", this.method_23321());
        nbt.method_10549("MotionX", this.velocity.field_1352);
        nbt.method_10549("MotionY", this.velocity.field_1351);
        nbt.method_10549("MotionZ", this.velocity.field_1350);
        nbt.method_10548("Yaw", this.yaw);
        nbt.method_10548("Pitch", this.pitch);
        nbt.method_10548("FallDistance", this.field_6017);
        nbt.method_10569("Fire", this.fireTicks);
        nbt.method_10556("OnGround", this.onGround);
        nbt.method_10556("NoGravity", this.noGravity);
        nbt.method_10582("UUID", this.uuid.toString());
        // Tags are joined by newlines into one string; Minecraft writes position, motion, rotation
        // and tags as lists and the UUID as an int array, so the two formats differ.
        nbt.method_10582("Tags", String.join("\n", this.commandTags));
        this.method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        this.method_5814(nbt.method_10574("PosX"), nbt.method_10574("PosY"), nbt.method_10574("PosZ"));
        this.method_18800(nbt.method_10574("MotionX"), nbt.method_10574("MotionY"), nbt.method_10574("MotionZ"));
        this.method_36456(nbt.method_10583("Yaw"));
        this.method_36457(nbt.method_10583("Pitch"));
        this.field_6014 = this.method_23317();
        this.field_6036 = this.method_23318();
        this.field_5969 = this.method_23321();
        this.field_5982 = this.yaw;
        this.field_6004 = this.pitch;
        this.field_6017 = nbt.method_10583("FallDistance");
        this.fireTicks = nbt.method_10550("Fire");
        this.onGround = nbt.method_10577("OnGround");
        this.noGravity = nbt.method_10577("NoGravity");
        if (nbt.method_10545("UUID")) {
            this.method_5826(UUID.fromString(nbt.method_10558("UUID")));
        }
        this.commandTags.clear();
        String tags = nbt.method_10558("Tags");
        if (tags != null && !tags.isEmpty()) {
            this.commandTags.addAll(List.of(tags.split("\n")));
        }
        this.method_5749(nbt);
    }

    protected abstract void method_5652(class_2487 nbt);

    protected abstract void method_5749(class_2487 nbt);

    @FunctionalInterface
    public interface class_4738 {
        void accept(class_1297 entity, double x, double y, double z);
    }

    public enum class_5529 {
        field_26998, field_26999;
    }
}
