/*
 * Runs a rideable, battery-powered scooter entity that bills its rider by distance. Each tick,
 * method_5670 first calls sync: on the server, sync writes yaw, strafe, speed, battery and crashed
 * into the synched keys, and on the client it copies them back, so the client's fields follow the
 * server's. The tick then adds to distanceTraveled and cost and steers Pedestrian riders with
 * canAIMove. It also spots the start and end of a ride, resetting the trip at the start and
 * billing it through payForTheRide at the end, and it drains or recharges the battery once per
 * second. method_6091 turns passenger input into speed and yaw through speed(), method_5992 only
 * lets a player mount if they can pay, and renderDashboard draws a client panel from the same
 * fields.
 */
package com.lanravel.ptm2.objects.entities.vehicle.scooter;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.dimension.physical.DashboardUIHandler;
import com.lanravel.ptm2.dimension.physical.VehicleUtils;
import com.lanravel.ptm2.dimension.virtual.util.PaymentUtils;
import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.engine.animation.core.animatable.AnimatableInstanceCache;
import com.lanravel.ptm2.engine.animation.core.animatable.SingletonAnimatableInstanceCache;
import com.lanravel.ptm2.engine.animation.core.animation.AnimatableManager;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMChat;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Alignment;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.engine.util.Units;
import com.lanravel.ptm2.objects.blocks.SidewalkBlock;
import com.lanravel.ptm2.objects.blocks.SidewalkSlab;
import com.lanravel.ptm2.objects.entities.pedestrian.Pedestrian;
import com.lanravel.ptm2.platform.PlatformEntityData;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1041;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1686;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_7923;
import net.minecraft.class_8111;

public class Scooter extends class_1314 implements GeoEntity {

    public Scooter(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
        this.method_5971();
        this.method_5977(false);
    }

    /**
     * Each key is registered once for the class. The Integer keys hold yaw, truncated to whole
     * degrees, and strafe; the Float keys hold speed and battery. All five must be defined in
     * defineSynchedData before sync reads or writes them.
     */
    private static final class_2940<Integer> STRAFE_SYNC = class_2945.method_12791(Scooter.class, class_2943.field_13327);
    private static final class_2940<Integer> ROTATION = class_2945.method_12791(Scooter.class, class_2943.field_13327);
    private static final class_2940<Float> SPEED_SYNC = class_2945.method_12791(Scooter.class, class_2943.field_13320);
    private static final class_2940<Float> BATTERY_SYNC = class_2945.method_12791(Scooter.class, class_2943.field_13320);
    private static final class_2940<Boolean> CRASHED_SYNC = class_2945.method_12791(Scooter.class, class_2943.field_13323);
    /**
     * The fare, recomputed and rounded to two decimals on every tick from distanceTraveled. It is
     * reset to 0 when a ride starts and billed when the ride ends.
     */
    public double cost = 0.0D;
    public double distanceTraveled = 0.0D;
    /**
     * Rider state from the previous tick. method_5670 compares it with the current state to detect
     * when a ride starts and when it ends.
     */
    public boolean isRidden = false;
    public boolean crashed = false;
    /**
     * speed() stores this as a whole number clamped to Units.speed(25, level). The battery step
     * and Pedestrian steering also write it directly.
     */
    public double speed = 0.0D;
    /**
     * Starts at 80, the same default that defineSynchedData pushes. The one-second step moves it
     * between 0 and 100 and clamps it back on the next step after it crosses either bound.
     */
    public float battery = 80;

    /**
     * Cast from the passenger's field_6212, so fractional values truncate toward 0.
     */
    public int strafe = 0;
    /**
     * Time of the last battery step, as returned by TimeHelper.now. Because it starts at 0, the
     * first check passes.
     */
    public long tickTime = 0;

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // super runs first, then the builder is wrapped so defineSynchedData can declare this
        // class's keys.
        defineSynchedData(new PlatformEntityData(builder));
    }
    protected void defineSynchedData(PlatformEntityData data) {
        data.define(ROTATION, (int) PTMEntity.getYaw(this));
        data.define(STRAFE_SYNC, 0);
        data.define(SPEED_SYNC, (float) 0.0);
        data.define(BATTERY_SYNC, (float) 80);
        data.define(CRASHED_SYNC, false);
    }
    /**
     * Called at the start of every tick on both sides. Yaw travels as an int, so a client sees a
     * server yaw of 37.8 as 37.
     */
    private void sync() {
        if (PTMWorld.isServer(method_37908())) {
            method_5841().method_12778(ROTATION, (int) PTMEntity.getYaw(this));
            method_5841().method_12778(STRAFE_SYNC, this.strafe);
            method_5841().method_12778(SPEED_SYNC, (float) this.speed);
            method_5841().method_12778(BATTERY_SYNC, this.battery);
            method_5841().method_12778(CRASHED_SYNC, this.crashed);

        } else {
            PTMEntity.setYaw((Integer) method_5841().method_12789(ROTATION), this);
            this.strafe = (Integer) method_5841().method_12789(STRAFE_SYNC);
            this.speed = (Float) method_5841().method_12789(SPEED_SYNC);
            this.battery = (Float) method_5841().method_12789(BATTERY_SYNC);
            this.crashed = (Boolean) method_5841().method_12789(CRASHED_SYNC);
        }
    }

    /**
     * With a living first passenger, speed() updates speed from field_6250 and the result goes to
     * method_6125. While speed0 is nonzero, a positive field_6212 turns the yaw by -3 per call and
     * a negative one by +3. The parent is then given a unit z vector when moving and a zero vector
     * otherwise. Without a passenger, speed is cleared and the parent runs twice, first with zero
     * and then with dir.
     */
    public void method_6091(class_243 dir) {
        class_1297 entity = this.method_5685().isEmpty() ? null : this.method_5685().get(0);

        // Speed before this call's update. Turning and the move vector are chosen from it, so a
        // scooter starting from rest only turns and moves from the next call.
        double speed0 = this.speed;
        float move;
        int rotAdd;

        if (this.method_5782()) {
            if (entity instanceof class_1309 passenger) {
                rotAdd = 0;
                float forward = passenger.field_6250;
                // Below 1 battery, only zero or negative input passes, so the rider can brake but
                // not accelerate.
                if (this.battery < 1) forward = Math.min(forward, 0);

                float strafeTest = passenger.field_6212;
                this.method_6125(speed(speed0, forward));
                this.strafe = (int) strafeTest;
                if (speed0 != 0D) {
                    if (strafeTest > 0.0F) {
                        rotAdd = -3;
                    } else if (strafeTest < 0.0F) {
                        rotAdd = 3;
                    }
                    // The same turned value is written to each rotation field below so that they
                    // agree.
                    float finalRot = this.method_36454() + rotAdd;

                    this.method_36456(finalRot);
                    this.field_5982 = finalRot;
                    this.method_5710(finalRot, this.method_36455());
                    this.field_6283 = finalRot;
                    this.field_6241 = finalRot;
                    if (strafeTest != 0) {
                        double yaw = PTMEntity.getYaw(this);
                        PTMEntity.setYaw(yaw + rotAdd, this);
                        // The passenger gets the same yaw as the scooter, so rider and scooter
                        // stay aligned while turning.
                        PTMEntity.setYaw(yaw + rotAdd, passenger);
                    }
                }

                if (speed0!=0D) {
                    move = 1;
                } else {
                    move = 0;
                }
                super.method_6091(new class_243(0, 0, move));
            }
            this.field_6217 = this.field_6233;
            double d2 = this.method_23317() - this.field_6014;
            double d3 = this.method_23321() - this.field_5969;
            // field_6233 eases 40% toward four times the horizontal step since the last position,
            // capped at 1. For example, a 0.1 block step gives 0.4, so from 0 it becomes 0.16.
            float f2 = (float) Math.sqrt(d2 * d2 + d3 * d3) * 4.0F;
            if (f2 > 1.0F) {
                f2 = 1.0F;
            }

            this.field_6233 += (f2 - this.field_6233) * 0.4F;

        } else {
            this.speed = 0.0D;
            super.method_6091(new class_243(0.0D, 0.0D, 0.0D));
            super.method_6091(dir);
        }
    }

    /**
     * Tick counter bumped in method_5670. speed() and the move sound act only when it is a
     * multiple of 4.
     */
    public int t1 = 0;
    /**
     * Changes speed by 1.5 on steps where t1 is a multiple of 4, clamps it to 0..Units.speed(25,
     * level), stores it truncated to int, and returns VehicleUtils.actualMove of the untruncated
     * value. Because of the truncation, accelerating from 0 goes 1.5→1, 2.5→2, 3.5→3, so each step
     * adds only 1. Braking from 3 gives 1.5, which drops to 0 at once.
     */
    private float speed(double speed, float forward) {
        if (this.t1 % 4 == 0) {
            // A negative incoming speed, which the battery step can leave behind, skips the change
            // and is raised to 0 by the clamp.
            if (speed >= 0) {
                if (forward > 0.0F) {
                    speed += 1.5D;

                } else if (forward < 0.0F) {
                    speed -= 1.5D;
                    if (speed <= 1.5D) speed = 0D;
                }
            }
        }
        var maxSpeed = Units.speed(25, method_37908());
        if (speed < 0D) {
            speed = 0D;
        }
        else if (speed > maxSpeed) {
            speed = maxSpeed;
        }
        this.speed = (int)speed;

        return VehicleUtils.actualMove(method_37908(), speed);
    }

    public double getPassengersRidingOffset() {
        if (PTMEntity.isBeingRidden(this) && method_5685().get(0) instanceof Pedestrian) {
            // Pedestrian riders sit lower (-0.85) than any other rider (-0.45).
            return -0.85D;
        }
        return -0.45D;
    }
    @Override
    public boolean shouldRiderSit() {
        return false;
    }
    /**
     * The first passenger or null. The tick and method_5643 use it as the rider.
     */
    public class_1297 method_31483() {
        return this.method_5685().isEmpty() ? null : this.method_5685().get(0);
    }

    public void method_5670() {
        // sync runs first so the fields are current before anything below reads them.
        sync();
        t1++;

        // While burning, the tick skips movement, billing and battery handling, and renews the
        // fire at 5 on every tick.
        if (PTMEntity.isOnFire(this)) {
            this.method_5977(true);
            PTMEntity.setOnFire(5, this);
            this.method_5772();
            super.method_5670();
            return;
        }
        if (!PTMEntity.isInWater(this)) {
            if (PTMEntity.hasXZMotion(this) && PTMEntity.isBeingRidden(this)) {
                if (this.t1 % 4 == 0) {
                    double speed0 = this.speed;
                    // Pitch scales with speed: 11 gives 1.0 and 22 gives 2.0.
                    float sndPitch = (float) (speed0 / 11);
                    PTMEntity.playSound(ModSounds.SCOOTER_MOVE.get(), 1, sndPitch, this);
                }
                VehicleUtils.runover(this);
            }
        }
        // This position is where the nearest-player search looks when a ride ends on this tick.
        double x = PTMEntity.getX(this);
        double y = PTMEntity.getY(this);
        double z = PTMEntity.getZ(this);
        var preRidden = this.isRidden;
        var speed0 = this.speed;
        var traveled = this.distanceTraveled;
        var inMotion = PTMEntity.hasXZMotion(this);
        if (inMotion) {
            // Distance grows on each tick with horizontal motion by the same actualMove value that
            // speed() returns, times 2.3.
            traveled += VehicleUtils.actualMove(method_37908(), speed0) * 2.3D;
        }
        // Fare is PRC_SCOOTER20_B per 20 units traveled, rounded to two decimals. For example, 50
        // traveled at a rate of 1.0 gives 2.5.
        var cost0 = (traveled / 20d) * PTM.DATA.get(method_37908()).PRC_SCOOTER20_B;
        this.cost = (double) Math.round(cost0 * 100) / 100;
        this.distanceTraveled = traveled;
        if (PTMEntity.isBeingRidden(this)){
            var r = this.method_31483();
            // A Pedestrian rider faces the scooter. If canAIMove allows it, the scooter keeps
            // going, and a stopped one is set to speed 25. Otherwise it stops and turns 45 degrees
            // left or right at random.
            if (r instanceof Pedestrian){
                PTMEntity.setYaw45(PTMEntity.getYaw(this), r);

                if (canAIMove()){

                    if (this.speed == 0D) {
                        this.speed = 25.0D;
                    }
                    if (!inMotion) {
                        // A clear path with no horizontal motion turns the scooter a further 45
                        // degrees.
                        PTMEntity.setYaw45(PTMEntity.getYaw(this) + 45D, this);
                    }
                } else {
                    this.speed = 0.0D;
                    int turn = Maths.rndInt(0, 1);
                    if (turn == 0){
                        PTMEntity.setYaw45(PTMEntity.getYaw(this) - 45D, this);
                    }
                    else {
                        PTMEntity.setYaw45(PTMEntity.getYaw(this) + 45D, this);
                    }
                }
            }
            this.isRidden = true;
        }
        else {
            this.isRidden = false;
        }
        if (preRidden && !this.isRidden) { // ride ended, the nearest player pays for the ride
            // If no player is within 3 blocks of the captured position, nothing is charged.
            if (PTMEntity.exists(class_1657.class, 3.0D, this.method_37908(), x, y, z)) {
                class_1297 player = PTMEntity.getNearest(class_1657.class, 3.0D, this.method_37908(), x, y, z);
                payForTheRide((class_1657) player, this);
            }
        }
        else if (!preRidden && isRidden) {
            // A new ride restarts the trip meter and the fare from zero.
            this.cost = 0d;
            this.distanceTraveled = 0d;
            var r = this.method_31483();
            if (r instanceof Pedestrian){
                // Snaps a Pedestrian ride's starting yaw to a multiple of 45 using 45-degree
                // sectors. The ranges above 338 cover yaw past 360, so 400 falls in 383..430 and
                // becomes 45. A yaw outside every listed range is left as is.
                if (PTMEntity.isYawBetween(-22, 22, this)) {
                    PTMEntity.setYaw45(0D, this);
                } else if (PTMEntity.isYawBetween(23, 67, this)) {
                    PTMEntity.setYaw45(45D, this);
                } else if (PTMEntity.isYawBetween(68, 112, this)) {
                    PTMEntity.setYaw45(90D, this);
                } else if (PTMEntity.isYawBetween(113, 157, this)) {
                    PTMEntity.setYaw45(135D, this);
                } else if (PTMEntity.isYawBetween(158, 202, this)) {
                    PTMEntity.setYaw45(180D, this);
                } else if (PTMEntity.isYawBetween(203, 247, this)) {
                    PTMEntity.setYaw45(225D, this);
                } else if (PTMEntity.isYawBetween(248, 292, this)) {
                    PTMEntity.setYaw45(270D, this);
                } else if (PTMEntity.isYawBetween(293, 337, this)) {
                    PTMEntity.setYaw45(315D, this);
                } else if (PTMEntity.isYawBetween(338, 382, this)) {
                    PTMEntity.setYaw45(0D, this);
                } else if (PTMEntity.isYawBetween(383, 430, this)) {
                    PTMEntity.setYaw45(45D, this);
                }
            }
        }
        long now = TimeHelper.now();
        // Runs once per 1000 of TimeHelper.now. While ridden, the battery drops 0.5 only if speed0
        // was above 1; at zero charge it is pinned to 0 and speed falls by 2 per step. When not
        // ridden, it gains 0.3 per step, so a full recharge from 0 takes 334 steps. A value can
        // dip below 0 for one step, for example 0.3 - 0.5 = -0.2, before being pinned.
        if (now - this.tickTime >= 1000){
            this.tickTime = now;
            if (this.isRidden){
                if (this.battery > 0){
                    if (speed0 > 1){
                        this.battery -= 0.5F;
                    }
                }
                else {
                    this.battery = 0;
                    if (speed0 > 0) this.speed -= 2;
                    else this.speed = 0D;
                }
            }
            else {
                if (this.battery < 100){
                    this.battery += 0.3F;
                }
                else {
                    this.battery = 100F;
                }
            }
        }
        super.method_5670();
    }

    /**
     * Charges the player the scooter's rounded cost through PaymentUtils, with a translated
     * description.
     */
    private static void payForTheRide(class_1657 player, class_1297 scooter){
        PaymentUtils.pay(player, ((Scooter) scooter).cost, Translation.get("ptm2.banking.description.scooter_ride"));
    }
    /**
     * Allows movement if a SidewalkBlock or SidewalkSlab is found at distance 2 for offsets -1 to
     * 1. A solid block at 1D cancels that, a sidewalk at offset 1 restores it, and a solid block
     * at 2D cancels it again. The later checks override the earlier ones.
     */
    private boolean canAIMove(){
        boolean canMove = false;
        for (int i = -1; i <= 1; i++) {
            class_2248 block = PTMBlock.getBlockInFront(this, 2, i);
            if (block instanceof SidewalkBlock) {
                canMove = true;
            }
            else if (block instanceof SidewalkSlab) {
                canMove = true;
            }
            if (canMove) {
                break;
            }
        }

        if (PTMBlock.isSolidInFront(this, 2, 1D)) {
            canMove = false;
        }
        if (PTMBlock.getBlockInFront(this, 2, 1) instanceof SidewalkBlock) {
            canMove = true;
        }
        else if (PTMBlock.getBlockInFront(this, 2, 1) instanceof SidewalkSlab) {
            canMove = true;
        }
        if (PTMBlock.isSolidInFront(this, 2, 2D)) {
            canMove = false;
        }
        return canMove;
    }
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // The same result is returned on every path, chosen from method_8608 of the level.
        class_1269 retval = class_1269.method_29236(this.method_37908().method_8608());
        super.method_5992(player, hand);
        if (PTMEntity.isOnFire(this)) return retval;

        if (PTMEntity.itemInMainHand(ModItems.VEHICLE_REMOVER.get(), player)) {
            this.method_5768();
            return retval;
        }
        if (PTMEntity.isBeingRidden(this)) return retval;

        var balance = PaymentUtils.getBalance(player);
        // The balance must exceed the current cost plus 5. For example, a cost of 2.50 needs more
        // than 7.50.
        if (balance <= this.cost + 5d) {
            PTMChat.msgNearest(Translation.get("ptm2.taxi.nomoney"), "red", method_37908(), player.method_23317(), player.method_23318(), player.method_23321());
            return retval;
        }
        if (this.battery == 0){
            // An empty battery is given a random charge from Maths.rndDouble(70, 96) before the
            // player mounts.
            this.battery = (float) Maths.rndDouble(70, 96);
        }
        player.method_5804(this);

        return retval;
    }

    /**
     * A single cache bound to this entity. No controllers are registered, and ScooterModel returns
     * null for animations.
     */
    private final AnimatableInstanceCache<?> factory = new SingletonAnimatableInstanceCache(this);
    @Override
    public AnimatableInstanceCache<?> getAnimatableInstanceCache() {
        return this.factory;
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    /**
     * These overrides either return false or do nothing in place of the parent's behavior.
     */
    public boolean method_30949(class_1297 entity) {
        return false;
    }
    public void method_5697(class_1297 entity) {

    }
    public boolean method_5810() {
        return false;
    }
    protected void method_6087(class_1297 entityIn) {
    }
    protected void method_6070() {

    }
    protected boolean method_5860(class_1297 rider) {
        return !PTMEntity.isUnderWater(rider);
    }
    public class_3414 method_6011(class_1282 ds) {
        return class_7923.field_41172.method_10223(PTM.asResource("", ""));
    }
    public class_3414 method_6002() {
        return class_7923.field_41172.method_10223(PTM.asResource("", ""));
    }

    /**
     * Most sources return false. A player removes an unridden scooter when holding VEHICLE_REMOVER
     * and otherwise makes a metal hit sound. class_1686 and class_1665 sources, the three
     * class_8111 types and witherSkull are also refused. Any other source sets the scooter on fire
     * for 40 and goes to the parent.
     */
    public boolean method_5643(class_1282 source, float amount) {
        if (source.method_5526() instanceof class_1657){
            if (this.method_31483() == null && PTMEntity.itemInMainHand(ModItems.VEHICLE_REMOVER.get(), source.method_5526())) {
                this.method_5768();
            } else {
                PTMEntity.playSound(ModSounds.METAL_HIT.get(), 1, this);
            }
            return false;
        }
        else if ((Object) source.method_5526() instanceof class_1686) {
            return false;
        }
        else if ((Object) source.method_5526() instanceof class_1665) {
            PTMEntity.playSound(ModSounds.METAL_HIT.get(), 1, this);
            return false;
        }
        else if (source.method_49708(class_8111.field_42350)) {
            return false;
        }
        else if (source.method_49708(class_8111.field_42342)) {
            return false;
        }
        else if (source.method_5525().equals("witherSkull")) {
            PTMEntity.playSound(ModSounds.METAL_HIT.get(), 1, this);
            return false;
        }
        else if (source.method_49708(class_8111.field_42340)) {
            return false;
        }
        // The fire set here makes method_5670 take its burning branch on later ticks.
        PTMEntity.setOnFire(40, this);
        return super.method_5643(source, amount);
    }

    public void method_5712(class_2338 pos, class_2680 blockIn) {
    }

    @Override
    public void method_5652(class_2487 tag){
        super.method_5652(tag);
        // Saves these fields under the same keys that method_5749 reads back.
        tag.method_10549("cost", this.cost);
        tag.method_10549("distanceTraveled", this.distanceTraveled);
        tag.method_10556("isRidden", this.isRidden);
        tag.method_10549("speed", this.speed);
        tag.method_10548("battery", this.battery);
        tag.method_10556("crashed", this.crashed);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // Each read is guarded by method_10545, so a missing key keeps the field's current value.
        if (tag.method_10545("cost")) this.cost = tag.method_10574("cost");
        if (tag.method_10545("distanceTraveled")) this.distanceTraveled = tag.method_10574("distanceTraveled");
        if (tag.method_10545("isRidden")) this.isRidden = tag.method_10577("isRidden");
        if (tag.method_10545("speed")) this.speed = tag.method_10574("speed");
        if (tag.method_10545("battery")) this.battery = tag.method_10583("battery");
        if (tag.method_10545("crashed")) this.crashed = tag.method_10577("crashed");
    }

    /**
     * Draws a 150x60 panel at the bottom, flush right by default. The driver's DASHBOARD_LOCATION
     * can move it to the left edge or the center. For example, a window 400 wide gives sx 250 on
     * the right, 0 on the left and 125 in the center.
     */
    @Environment(value=EnvType.CLIENT)
    public void renderDashboard(class_1041 window, class_332 poseStack, class_1657 driver){
        // background
        int width = 150;
        int height = 60;
        int sx = window.method_4486() - width;
        int sy = window.method_4502() - height;

        if (PTM.PLAYER_DATA.get(driver).DASHBOARD_LOCATION == Alignment.LEFT.getID()){
            sx = 0;
        }
        else if (PTM.PLAYER_DATA.get(driver).DASHBOARD_LOCATION == Alignment.CENTER.getID()){
            sx = (window.method_4486() / 2) - width / 2;
        }

        int fx = sx + width;
        int fy = sy + height;
        DashboardUIHandler.drawBackground(poseStack, sx, sy, fx, fy);
        // speed
        int spx = sx + (width / 2) - 20;
        int spy = sy + (height / 2) - 25;
        int spfx = sx + (width / 2) + 15;
        int spfy = sy + (height / 2);
        new ScaledLabel(spx, spy, spfx - spx, spfy - spy, String.valueOf((int)Math.abs(this.speed)), Colors.WHITE, true, true, true).method_25394(poseStack, 0, 0, 0.0F);
        // stats
        int cx = sx + 5;
        int cy = sy + 30;
        new ScaledLabel(cx, cy, width / 2, 6, Translation.get("ptm2.dashboard.cost").toUpperCase(), Colors.GRAY3, true, false, false).method_25394(poseStack, 0, 0, 0.0F);
        new ScaledLabel(cx, cy + 9, width / 2, 14, String.format(Locale.US,"%.2f", this.cost), Colors.GRAY3, true, true, false).method_25394(poseStack, 0, 0, 0.0F);

        String traveled = Translation.get("ptm2.dashboard.traveled").toUpperCase();
        // Estimates text width at 4.3 per character to right-align the traveled label. For
        // example, 8 characters give 34.
        int tlen = (int) ((double) traveled.length() * 4.3D);

        new ScaledLabel(cx + (width - 10) - tlen, cy, width / 2, 6, traveled, Colors.GRAY3, true, false, false).method_25394(poseStack, 0, 0, 0.0F);
        new ScaledLabel(cx + (width - 10) - tlen, cy + 9, width / 2, 14, "" + (int)this.distanceTraveled, Colors.GRAY3, true, true, false).method_25394(poseStack, 0, 0, 0.0F);

        // battery
        int bx = sx + 6;
        int by = sy + 6;
        // Below 5, the icon blinks between red and off on alternate seconds. It is orange below
        // 15, yellow below 35 and green otherwise.
        if (this.battery < 5){
            if (TimeHelper.second(method_37908()) % 2 == 0){
                DashboardUIHandler.batteryRed(poseStack, bx, by);
            }
            else {
                DashboardUIHandler.batteryOFF(poseStack, bx, by);
            }
        }
        else if (this.battery < 15){
            DashboardUIHandler.batteryOrange(poseStack, bx, by);
        }
        else if (this.battery < 35){
            DashboardUIHandler.batteryYellow(poseStack, bx, by);
        }
        else {
            DashboardUIHandler.batteryGreen(poseStack, bx, by);
        }
    }
}
