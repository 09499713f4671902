/*
 * Drives a pedestrian NPC through a small state machine held in currentState. Each method_5670
 * call tracks horizontal motion for the walk animation and lets setState choose a state on a
 * staggered schedule, both only where method_8608() is false. It then counts down timers and runs
 * the branch for the current state: grid-aligned walking with obstacle turning and boarding,
 * ending scooter rides or bench sits, platform waiting with vehicle door buttons, or elevator
 * handling, followed by throttled despawn checks. canWalk and getWalkHeight probe blocks ahead and
 * below using short tick-based caches. sync() copies fields into synced data keys on the server
 * and reads them back elsewhere, and the animation predicate picks bag, umbrella and body
 * animations from those values.
 */
package com.lanravel.ptm2.objects.entities.pedestrian;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.DoorStatus;
import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.physical.Escalators;
import com.lanravel.ptm2.dimension.physical.PedestrianManager;
import com.lanravel.ptm2.dimension.physical.PerformaceManager;
import com.lanravel.ptm2.dimension.physical.VehicleUtils;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLight;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.engine.animation.core.PlayState;
import com.lanravel.ptm2.engine.animation.core.animation.AnimatableManager;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationController;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationState;
import com.lanravel.ptm2.engine.animation.core.animation.RawAnimation;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMCoords;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.vehicle.DoorLocation;
import com.lanravel.ptm2.objects.blockentities.escalator.EscalatorDown;
import com.lanravel.ptm2.objects.blockentities.escalator.EscalatorSide;
import com.lanravel.ptm2.objects.blockentities.escalator.EscalatorUp;
import com.lanravel.ptm2.objects.blocks.PlatformEdgeScreen;
import com.lanravel.ptm2.objects.blocks.RailCrossing;
import com.lanravel.ptm2.objects.blocks.RoadBlock;
import com.lanravel.ptm2.objects.blocks.RoadMarking;
import com.lanravel.ptm2.objects.blocks.RoadSlab;
import com.lanravel.ptm2.objects.blocks.SidewalkBlock;
import com.lanravel.ptm2.objects.blocks.SidewalkSlab;
import com.lanravel.ptm2.objects.blocks.WalkableFloor;
import com.lanravel.ptm2.objects.blocks.WalkableFloorSlab;
import com.lanravel.ptm2.objects.entities.elevator.Elevator;
import com.lanravel.ptm2.objects.entities.elevator.goal.EnterElevatorGoal;
import com.lanravel.ptm2.objects.entities.elevator.goal.FindElevatorGoal;
import com.lanravel.ptm2.objects.entities.sittable.BenchEntity;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.objects.entities.vehicle.scooter.Scooter;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformEntityData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.class_1266;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1313;
import net.minecraft.class_1314;
import net.minecraft.class_1315;
import net.minecraft.class_1338;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2488;
import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3730;
import net.minecraft.class_4255;
import net.minecraft.class_5425;
import net.minecraft.class_5532;

/**
 * Pedestrian NPC whose behaviour is chosen by currentState: scripted block-grid walking and
 * crossing, rides on scooters and benches, elevator and escalator handling, platform waiting, and
 * goal-driven movement used only in WANDER. Per-instance caches and staggered intervals keep the
 * block scans in canWalk and getWalkHeight and the ride searches from running on every tick.
 */
public class Pedestrian extends Person implements GeoEntity {
    // Animation controllers for different body parts or animations
    // These control: bag visibility, umbrella, and main movement/idle states
    private final AnimationController<?> bagController = new AnimationController<>(this,
            "bag_controller", 1, this::predicate),
            umbrellaController = new AnimationController<>(this,
                    "umbrella_controller", 1, this::predicate),
            mainController = new AnimationController<>(this,
                    "main_controller", 1, this::predicate);

    // Synced data fields shared between server and client.
    // These keys are used by the mod's entity data system to send updates reliably.
    private static final class_2940<Integer>
            STYLE = class_2945.method_12791(Pedestrian.class, class_2943.field_13327),
            ROTATION = class_2945.method_12791(Pedestrian.class, class_2943.field_13327),
            CROSSING_TIMER = class_2945.method_12791(Pedestrian.class, class_2943.field_13327),
            DROPOFF_TIMER = class_2945.method_12791(Pedestrian.class, class_2943.field_13327);

    /**
     * Mirrors droppedOff; together with DROPOFF_TIMER it lets the client see whether method_5848
     * recently set the flag.
     */
    private static final class_2940<Boolean> DROPPED_OFF =
            class_2945.method_12791(Pedestrian.class, class_2943.field_13323);

    /**
     * Ride distance limit and bench sitting length, written by the server in sync() and read back
     * on the client.
     */
    private static final class_2940<Integer> RIDE_DISTANCE =
            class_2945.method_12791(Pedestrian.class, class_2943.field_13327),
            SITTING_LENGTH = class_2945.method_12791(Pedestrian.class, class_2943.field_13327);

    /**
     * Start of the current bench sit, stored as a long like the TimeHelper.now() value it is taken
     * from.
     */
    private static final class_2940<Long> SITTING_START =
            class_2945.method_12791(Pedestrian.class, class_2943.field_39965);

    /**
     * Holds currentState.ordinal(); the client turns it back with State.values()[...], so the
     * declaration order of State is the encoding shared by both sides.
     */
    private static final class_2940<Integer> STATE
            = class_2945.method_12791(Pedestrian.class, class_2943.field_13327);

    /**
     * Carries walkingAnimation, which is computed only where method_8608() is false, so the client
     * predicate can pick the walk loop from real position change.
     */
    private static final class_2940<Boolean> WALKING
            = class_2945.method_12791(Pedestrian.class, class_2943.field_13323);

    // Runtime bookkeeping (not strictly synced) to track simple pathing helpers.
    private class_2338 lastPos = class_2338.field_10980;

    /**
     * 0 means no style has been chosen yet; method_5943 and getCurrentStyle draw one with
     * Maths.rndInt(1, 50). The number selects bag, umbrella and speed behaviour through hard-coded
     * lists of style values.
     */
    private int currentStyle = 0;           // Appearance or behavior style
    /**
     * Drawn with Maths.rndInt(200, 760) when boarding a scooter; method_5670 makes the pedestrian
     * leave once the scooter's truncated distanceTraveled exceeds it.
     */
    public int rideDistance = 0;            // Distance to ride a scooter
    /**
     * Counted down once per method_5670 call. crossingState sets 20 on starting to wait, 40 on
     * starting to cross, 80 on finishing and 120 on giving up; canCross stores 999 as a marker
     * meaning no traffic light was found.
     */
    public int crossingTimer = 0;           // Cooldown between crossing state changes
    /**
     * Sitting limit drawn from 4000 to 30000 and compared with TimeHelper.now() - sittingStart, so
     * both are in TimeHelper.now() units.
     */
    public int sittingLength = 0;           // Duration to sit on benches
    public long sittingStart = 0;           // Time when sitting started
    /**
     * The despawn checks in method_5670 run only when TimeHelper.now() has advanced more than 1000
     * past this value.
     */
    public long lastDespawnCheck = 0;       // Timer for expensive despawn checks
    /**
     * Cleared near the start of every method_5670 call and set again only by the ELEVATOR branch;
     * while true, method_5784 does not apply normal movement and isMoving() reports false.
     */
    public boolean elevatorFull = false;    // Whether the elevator is full
    /**
     * While true, setState does not choose SCOOTER, SIT, WAIT_FOR_ELEVATOR or WAIT_FOR_TRANSPORT,
     * and the walking branch does not board scooters or benches; method_5848 sets it together with
     * a 1200 countdown.
     */
    public boolean droppedOff = false;
    /**
     * Decremented on each method_5670 call; droppedOff is cleared on the call where it reaches 1,
     * so a value of 1200 clears droppedOff 1199 calls later.
     */
    public int droppedOffTimer = 0;

    /**
     * Decided by setState where method_8608() is false and copied to clients through STATE; the
     * behaviour branches in method_5670 and the animation predicate switch on it.
     */
    public State currentState = State.WALK;

    // Navigation helpers
    private final List<Integer> attemptedYawAngles = new ArrayList<>();
    /**
     * Yaw, truncated to int, recorded when a blocked walk is first met at a new block position;
     * every turn candidate is an offset from it. Raw sums such as 0 - 135 = -135 are stored in
     * attemptedYawAngles without normalising.
     */
    private int baseYaw = 0;
    /**
     * Number of 45° turns made in waitForTransport without finding a road-like surface ahead;
     * capped at 8, one full circle, and reset to 0 when one is found.
     */
    private int waitingRotationTries = 0;

    /**
     * True when x or z moved more than 0.001 since the previous method_5670 call; kept as a field
     * so sync() can publish it.
     */
    private boolean walkingAnimation = false;
    /**
     * False until the first method_5670 call records a position, so that call does not compare
     * against the initial 0, 0 and report a spurious move.
     */
    private boolean movementCheckStarted = false;
    /**
     * Horizontal position seen on the previous call, used only for the walkingAnimation test.
     */
    private double lastMovementX = 0;
    private double lastMovementZ = 0;

    /**
     * setState normally runs once per 5 ticks; shouldRefreshState offsets the tick by the entity
     * id so pedestrians do not all refresh on the same tick.
     */
    private static final int STATE_CHECK_INTERVAL = 5;
    /**
     * Minimum tick gap between PedestrianManager scooter or bench searches, e.g. a search at tick
     * 40 is next repeated at tick 80.
     */
    private static final int RIDE_SCAN_INTERVAL = 40;
    /**
     * Cached canWalk and getWalkHeight results are used only while field_6012 minus the cache tick
     * is at most 4; a larger gap clears the map before the lookup.
     */
    private static final int WALK_CACHE_TICKS = 4;

    /**
     * Keyed by block position long, Rotation8 index and distance, so any yaw falling into the same
     * Rotation8 bucket shares one result. canWalk clears the map before each store, so it never
     * holds more than one entry.
     */
    private final Map<String, Boolean> cachedCanWalk = new HashMap<>();
    /**
     * Starting at -4 makes a first call at tick 0 give 0 - (-4) = 4, which is not over the limit,
     * so it looks in the still-empty map and misses; a first call at any later tick clears the
     * empty map instead.
     */
    private int cachedCanWalkTick = -WALK_CACHE_TICKS;

    /**
     * Keyed by block position and may hold several entries within one window. A null value is
     * cached too, so containsKey, not the value, decides whether a position has been scanned.
     */
    private final Map<class_2338, Double> cachedWalkHeight = new HashMap<>();
    private int cachedWalkHeightTick = -WALK_CACHE_TICKS;

    /**
     * Last scooter found by PedestrianManager.scooter; dropped as soon as it is removed, ridden,
     * in water or burning, and replaced on the next 40-tick search.
     */
    private Scooter cachedScooter = null;
    /**
     * Starts at 0, so the first scooter search happens once field_6012 reaches 40.
     */
    private int cachedScooterTick = 0;

    /**
     * Last empty bench from PedestrianManager.emptyBench, dropped once it is removed or occupied.
     */
    private class_1297 cachedBench = null;
    /**
     * Same 40-tick schedule as cachedScooterTick, with the first search at tick 40.
     */
    private int cachedBenchTick = 0;

    // Enum of possible AI states for the pedestrian. Add new states here.
    public enum State {
        /**
         * Default state: straight-line movement along the yaw with obstacle turning in
         * method_5670; also what crossingState returns when no crossing rule applies.
         */
        WALK,
        /**
         * Set when PedestrianManager.onSquare is true; the only state in which the goals
         * registered at priorities 5 to 9 can run.
         */
        WANDER,
        /**
         * Set when PedestrianManager.elevatorButton finds a button, droppedOff is false and fewer
         * than 3 pedestrians are within 4.0.
         */
        WAIT_FOR_ELEVATOR,
        /**
         * Set on an open platform while SPAWN_TRANSPORT is on; method_5670 calls waitForTransport
         * for it on every call.
         */
        WAIT_FOR_TRANSPORT,
        /**
         * Entered from WALK when a crossing marking lies exactly 3 cells ahead or behind; left for
         * CROSS once canCross allows it and the timer is 0.
         */
        WAIT_TO_CROSS,
        /**
         * Riding anything not caught by the earlier setState checks, including scooters and
         * benches while droppedOff is true.
         */
        PASSENGER,
        /**
         * Moves like WALK but skips the obstacle turn, so it keeps going straight until
         * crossingState returns it to WALK.
         */
        CROSS,
        /**
         * Riding a Scooter; method_5670 ends the ride after rideDistance.
         */
        SCOOTER,
        /**
         * Riding an Elevator; method_5670 keeps the pedestrian's yaw at the elevator's yaw plus
         * 180.
         */
        ELEVATOR,
        /**
         * Highest-priority state in setState; movement is left to Escalators.runEscalatorCheck.
         */
        ESCALATOR,
        /**
         * Riding a BenchEntity; ends once sittingLength has passed since sittingStart.
         */
        SIT
    }

    /**
     * Vehicle whose door this pedestrian last operated; while it still exists as a Vehicle with
     * doorsAllowed, waitForTransport skips the door scan, so no further button is pressed for it.
     */
    private UUID doorButtonVehicleUUID = null;

    /**
     * Constructor for pedestrian entity.
     *
     * @param type Entity type
     * @param level Level in which the entity spawns
     */
    public Pedestrian(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
        method_5977(false);
    }

    /**
     * Register AI goals for the pedestrian.
     */
    @Override
    protected void method_5959() {
        super.method_5959();
        // Goals at priorities 1 to 4 are added without any state condition here; each goal from
        // priority 5 on is an anonymous subclass whose two overridden predicates also require
        // WANDER, so they stay idle while the scripted states in method_5670 move the pedestrian.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1338<>(this, class_1588.class, 16.0F, 1.0, 1.2));
        // Both elevator goals use speed 0.8 and are not gated on currentState in this class.
        this.field_6201.method_6277(3, new FindElevatorGoal(this, 0.8));
        this.field_6201.method_6277(4, new EnterElevatorGoal(this, 0.8));
        this.field_6201.method_6277(5, new class_1379(this, 0.8) {
            @Override
            public boolean method_6266() {
                return currentState == State.WANDER && super.method_6266();
            }

            @Override
            public boolean method_6264() {
                return currentState == State.WANDER && super.method_6264();
            }

            @Nullable
            @Override
            protected class_243 method_6302() {
                // Candidate target from class_5532.method_31510 with arguments 10 and 7; a null
                // result means no target on this attempt.
                class_243 request = class_5532.method_31510(this.field_6566, 10, 7);
                if (request == null) return null;
                // The target is kept only in WANDER and when onSquare accepts its x and z, which
                // keeps wandering inside square areas.
                if (currentState == State.WANDER && PedestrianManager.onSquare(method_37908(), request.field_1352, request.field_1350)) {
                    return request;
                } else return null;
            }
        });
        this.field_6201.method_6277(6, new class_1376(this) {
            @Override
            public boolean method_6266() {
                return currentState == State.WANDER && super.method_6266();
            }

            @Override
            public boolean method_6264() {
                return currentState == State.WANDER && super.method_6264();
            }
        });
        this.field_6201.method_6277(7, new class_1361(this, class_1657.class, 6.0F) {
            @Override
            public boolean method_6266() {
                return currentState == State.WANDER && super.method_6266();
            }

            @Override
            public boolean method_6264() {
                return currentState == State.WANDER && super.method_6264();
            }
        });
        // Two class_4255 goals are registered, differing only in the boolean argument, both gated
        // on WANDER.
        this.field_6201.method_6277(8, new class_4255(this, true) {
            @Override
            public boolean method_6266() {
                return currentState == State.WANDER && super.method_6266();
            }

            @Override
            public boolean method_6264() {
                return currentState == State.WANDER && super.method_6264();
            }
        });
        this.field_6201.method_6277(9, new class_4255(this, false) {
            @Override
            public boolean method_6266() {
                return currentState == State.WANDER && super.method_6266();
            }

            @Override
            public boolean method_6264() {
                return currentState == State.WANDER && super.method_6264();
            }
        });
    }

    /**
     * Register animation controllers for the entity.
     *
     * @param controllers Controller registrar
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // All three controllers call the same predicate, and each call sets animations on all
        // three.
        controllers.add(bagController);
        controllers.add(umbrellaController);
        controllers.add(mainController);
    }

    /**
     * Determines which animations to play depending on state and attachments.
     *
     * @param animationState Current animation state
     * @return PlayState indicating to continue or stop
     */
    private PlayState predicate(AnimationState<?> animationState) {
        // When PerformaceManager declines this entity, every controller stops and no animation is
        // set.
        if (!PerformaceManager.playAnimationsForEntity(this)) return PlayState.STOP;
        boolean bag = hasBag();
        boolean umbrella = hasUmbrella();

        // Update bag and umbrella animations
        bagController.setAnimation(RawAnimation.begin().thenPlayAndHold("animation.pedestrian." + (bag ? "bag" : "no_bag")));
        // Bag and umbrella layers each hold a single pose, e.g. animation.pedestrian.no_bag and
        // animation.pedestrian.umbrella.
        umbrellaController.setAnimation(RawAnimation.begin().thenPlayAndHold("animation.pedestrian." + (umbrella ? "umbrella" : "no_umbrella")));

        // High-level locomotion and idle animation selection
        if ((currentState == State.WALK || currentState == State.CROSS) && walkingAnimation || isMoving()) {
            // Chosen in WALK or CROSS with walkingAnimation set, or in any state when isMoving();
            // && binds tighter than ||. Suffixes stack, so a bag and an umbrella give
            // animation.pedestrian.walk_bag_umb.
            mainController.setAnimation(RawAnimation.begin().thenLoop("animation.pedestrian.walk" + (bag ? "_bag" : "") + (umbrella ? "_umb" : "")));
        } else {
            // Non-walking states: the wait loop takes the same suffixes as walking, riding and
            // sitting share the ride loop, and every other state falls to standing.
            if (currentState == State.WAIT_FOR_TRANSPORT) {
                mainController.setAnimation(RawAnimation.begin().thenLoop("animation.pedestrian.wait" + (bag ? "_bag" : "") + (umbrella ? "_umb" : "")));
            } else if (currentState == State.PASSENGER || currentState == State.SIT) {
                mainController.setAnimation(RawAnimation.begin().thenLoop("animation.pedestrian.ride"));
            } else if (currentState == State.SCOOTER) {
                mainController.setAnimation(RawAnimation.begin().thenLoop("animation.pedestrian.scooter"));
            } else {
                mainController.setAnimation(RawAnimation.begin().thenLoop("animation.pedestrian.standing"));
            }
        }

        return PlayState.CONTINUE;
    }

    /**
     * Finalize spawn and assign random style and orientation toward nearby player.
     */
    @Override
    public class_1315 method_5943(class_5425 levelAccessor,
                                  class_1266 difficulty,
                                  class_3730 spawnType,
                                  @Nullable class_1315 spawnGroupData) {

        // Align the entity to the nearest player within 5 blocks (visual polish)
        int rot = 0;
        class_1937 level = this.method_37908();

        // Only when a player lies within 5.0 of the spawn position does the pedestrian take that
        // player's yaw, snapped by Rotation8.get; otherwise the yaw becomes 0.
        if (PTMEntity.exists(class_1657.class, 5.0,
                level, this.method_23317(), this.method_23318(), this.method_23321())) {
            rot = Rotation8.get(PTMEntity.getYaw(PTMEntity.getNearest(class_1657.class, 5.0,
                    level, this.method_23317(), this.method_23318(), this.method_23321())));
        }

        // Rotation8 indices are turned into degrees by multiplying by 45, e.g. index 2 becomes 90.
        PTMEntity.setYaw45(rot * 45.0F, this);
        this.method_5780("pedestrian");

        // A style already set, e.g. from the saved tag, is kept; only 0 triggers a fresh draw.
        if (currentStyle == 0) currentStyle = Maths.rndInt(1, 50);

        return spawnGroupData;
    }

    @Override
    public boolean method_5974(double distanceToNearestPlayer) {
        // The argument is square-rooted before the comparison, so it is treated as a squared
        // distance: 90,000 gives exactly 300 and returns false, anything larger returns true.
        return Math.sqrt(distanceToNearestPlayer) > 300; // 300 blocks
    }

    @Override
    public class_1799 method_31480() {
        return new class_1799(ModItems.PEDESTRIAN_SPAWN_EGG.get());
    }

    @Override
    public class_3414 method_5994() {
        return ModSounds.NULL.get();
    }

    @Override
    public void method_5848() {
        super.method_5848();
        // After super.method_5848(), droppedOff blocks new rides and waiting states until
        // droppedOffTimer counts down from 1200.
        this.droppedOff = true;
        this.droppedOffTimer = 1200;
    }

    @Override
    public void method_5784(class_1313 moverType, class_243 move) {
        if (method_5765()) return;

        // Only move if the elevator isn't full; otherwise step back from a nearby elevator
        if (!elevatorFull) {
            // Normal movement applies only while elevatorFull is false; method_5670 recomputes
            // that flag on each call.
            super.method_5784(moverType, move);
        } else {
            // With a full elevator and an Elevator within 2.0, the pedestrian is placed at the
            // point PTMCoords gives for an offset of -0.1 at its current Y instead of taking the
            // requested move.
            if (PTMEntity.exists(Elevator.class, 2.0, method_37908(), this.method_23317(), this.method_23318(), this.method_23321())) {
                double m = 0.1;
                double dx = PTMCoords.getXs(-m, this);
                double dz = PTMCoords.getZs(-m, this);
                PTMEntity.setLocation(dx, PTMEntity.getY(this), dz, this);
            }
        }
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Mod keys are defined through a PlatformEntityData wrapper after the superclass has
        // defined its own.
        super.method_5693(builder);
        this.defineSynchedData(new PlatformEntityData(builder));
    }

    /**
     * Initialize synchronized data fields with default values.
     */
    protected void defineSynchedData(PlatformEntityData data) {
        // Each key written or read in sync() gets its default here.
        data.define(STYLE, 0);
        data.define(CROSSING_TIMER, 0);
        data.define(RIDE_DISTANCE, 0);
        data.define(DROPOFF_TIMER, 0);
        data.define(SITTING_LENGTH, 0);
        data.define(SITTING_START, 0L);
        data.define(DROPPED_OFF, false);
        // ROTATION starts from the current yaw cast to int, so fractional degrees are dropped.
        data.define(ROTATION, (int) PTMEntity.getYaw(this));
        data.define(STATE, State.WALK.ordinal());
        data.define(WALKING,  false);
    }

    /**
     * Sync server-side values to entity data on client or vice versa.
     */
    private void sync() {
        // The copy direction depends on the side: the server publishes its fields, and the other
        // side overwrites its own from the synced values, so local client changes to these fields
        // last only until the next sync().
        if (PTMWorld.isServer(this.method_37908())) {
            this.method_5841().method_12778(STYLE, currentStyle);
            this.method_5841().method_12778(CROSSING_TIMER, crossingTimer);
            this.method_5841().method_12778(RIDE_DISTANCE, rideDistance);
            this.method_5841().method_12778(DROPOFF_TIMER, droppedOffTimer);
            this.method_5841().method_12778(DROPPED_OFF, droppedOff);
            this.method_5841().method_12778(SITTING_LENGTH, sittingLength);
            this.method_5841().method_12778(SITTING_START, sittingStart);
            this.method_5841().method_12778(ROTATION, (int) PTMEntity.getYaw(this));
            this.method_5841().method_12778(STATE, currentState.ordinal());
            this.method_5841().method_12778(WALKING, walkingAnimation);
        } else {
            currentStyle = this.method_5841().method_12789(STYLE);
            crossingTimer = this.method_5841().method_12789(CROSSING_TIMER);
            rideDistance = this.method_5841().method_12789(RIDE_DISTANCE);
            droppedOffTimer = this.method_5841().method_12789(DROPOFF_TIMER);
            droppedOff = this.method_5841().method_12789(DROPPED_OFF);
            sittingLength = this.method_5841().method_12789(SITTING_LENGTH);
            sittingStart = this.method_5841().method_12789(SITTING_START);
            // The client yaw comes from the integer ROTATION passed through setYaw45.
            PTMEntity.setYaw45(this.method_5841().method_12789(ROTATION), this);
            // Decodes the ordinal written on the server; it must index a valid State constant.
            currentState = State.values()[this.method_5841().method_12789(STATE)];
            walkingAnimation = this.method_5841().method_12789(WALKING);
        }
    }

    /**
     * Lazily assigns a style when none is set yet, so hasBag, hasUmbrella and speedMultiplyer do
     * not work from an unset style.
     */
    public int getCurrentStyle() {
        if (currentStyle == 0) {
            setCurrentStyle(Maths.rndInt(1, 50));
        }
        return currentStyle;
    }

    public void setCurrentStyle(int currentStyle) {
        this.currentStyle = currentStyle;
    }

    /**
     * Tick method executed each game tick; syncs data after the base tick.
     */
    @Override
    public void method_5773() {
        // sync() comes after super.method_5773(), so on the client the synced values replace any
        // local change made during that call.
        super.method_5773();
        sync();
    }

    @Override
    public void method_5670() {
        // Position snapshot taken before this call moves the pedestrian; the walking step adds to
        // these values, while the height snap rereads the position afterwards.
        double x = PTMEntity.getX(this);
        double y = PTMEntity.getY(this);
        double z = PTMEntity.getZ(this);
        int bx = PTMEntity.getbX(this);
        int bz = PTMEntity.getbZ(this);

        if (!this.method_37908().method_8608()) {
            // Movement over 0.001 on x or z counts as walking, e.g. a shift of 0.0005 does not;
            // this runs only where method_8608() is false and reaches clients through WALKING.
            if (movementCheckStarted) {
                walkingAnimation = Math.abs(x - lastMovementX) > 0.001 || Math.abs(z - lastMovementZ) > 0.001;
            }
            else {
                movementCheckStarted = true;
            }

            // Updated on every call, so the test always compares consecutive calls.
            lastMovementX = x;
            lastMovementZ = z;
        }

        PTMEntity.fastLoadCheck(this, true, 10);
        // The state refresh runs before the timers below are decremented, so crossingState sees
        // crossingTimer as the previous call left it.
        if (!this.method_37908().method_8608() && shouldRefreshState()) setState();
        // Reset so elevatorFull stays true only while the ELEVATOR branch below keeps finding a
        // full elevator.
        elevatorFull = false;
        if (this.droppedOffTimer > 0) this.droppedOffTimer--;
        // The decrement comes first, so droppedOff is cleared when the timer reaches 1, one call
        // before it reaches 0.
        if (this.droppedOffTimer == 1) this.droppedOff = false;
        if (this.crossingTimer > 0) this.crossingTimer--;

        // Branches are exclusive: escalator, scooter and sitting handling replace the walking
        // logic entirely for that call.
        if (currentState == State.ESCALATOR) {
            Escalators.runEscalatorCheck(method_37908(), this);
        } else if (currentState == State.SCOOTER) {
            class_1297 vehicle = this.method_5854();

            if (vehicle instanceof Scooter scooter) {
                int distance = this.rideDistance;
                // distanceTraveled is truncated, e.g. with rideDistance 300 a travelled 300.9
                // keeps riding until it reaches 301.
                int currentDistance = (int) scooter.distanceTraveled;

                if (currentDistance > distance) {
                    // After method_5772, the scooter's speed and distanceTraveled are zeroed so
                    // the next rider starts from 0.
                    vehicle.method_5772();
                    scooter.speed = 0;
                    scooter.distanceTraveled = 0;
                }
            }
        } else if (currentState == State.SIT) {
            class_1297 vehicle = this.method_5854();
            // A sit ends only when elapsed time exceeds sittingLength and the ridden entity is a
            // BenchEntity, e.g. a sit started at 10,000 with length 4000 ends once now() passes
            // 14,000.
            long hasBeenSitting = TimeHelper.now() - this.sittingStart;
            if (hasBeenSitting > this.sittingLength && vehicle instanceof BenchEntity) {
                vehicle.method_5772();
            }
        } else {
            if (currentState == State.WALK || currentState == State.CROSS) {

                // Only WALK reacts to a blocked path; CROSS goes straight to the movement step
                // even when canWalk is false, though canWalk is still evaluated.
                if (!canWalk(PTMEntity.getYaw(this), 0) && currentState != State.CROSS) {
                    class_2338 currentPos = this.method_24515();

                    // Tried angles are reset whenever the block position changes, and baseYaw is
                    // taken fresh from the current yaw.
                    if (!currentPos.equals(lastPos)) {
                        attemptedYawAngles.clear();
                        baseYaw = (int) PTMEntity.getYaw(this);
                        lastPos = currentPos;
                    }

                    // Seven offsets are tried in the order -135, -90, -45, 45, 90, 135, 180;
                    // straight ahead is not among them.
                    List<Integer> angles = new ArrayList<>(List.of(-135, -90, -45, 45, 90, 135));
                    angles.add(180);

                    boolean turned = false;
                    int selectedYaw = baseYaw;

                    // Each candidate is recorded as tried before it is tested, and the first
                    // untried one for which canWalk passes wins. Example: baseYaw 90 tries -45
                    // first, then 0, 45, 135, 180, 225 and 270.
                    for (int angle : new ArrayList<>(angles)) {
                        int newYaw = baseYaw + angle;
                        boolean alreadyTried = attemptedYawAngles.contains(newYaw);

                        attemptedYawAngles.add(newYaw);

                        if (!alreadyTried && canWalk(newYaw, 0)) {
                            turned = true;
                            selectedYaw = newYaw;
                        }

                        if (turned) break;
                    }

                    if (turned) PTMEntity.setYaw45(selectedYaw, this);

                    // With no walkable candidate the pedestrian is despawned and the method
                    // returns, skipping the despawn checks and super.method_5670() for this call.
                    if (!turned) {
                        PTMEntity.syncedDespawn("No valid path found", this);
                        return;
                    } else {
                        // A successful turn clears the tried list.
                        attemptedYawAngles.clear();
                    }

                } else {
                    // Step length per call is VehicleUtils.actualMove(level, 12) scaled by
                    // speedMultiplyer(); diagonal steps split it over both axes by dividing by √2,
                    // e.g. 0.2 gives about 0.141 per axis, so the travelled length stays 0.2.
                    double speed = VehicleUtils.actualMove(method_37908(), 12)
                            * speedMultiplyer();
                    double diagonalSpeed = speed / Math.sqrt(2);

                    // Yaw windows map to axis moves: around 180 moves -z, around 0 or 360 +z,
                    // around 90 -x, around 270 +x, and the four windows between them move
                    // diagonally. A yaw such as 67 falls into no window and leaves the position
                    // unchanged for this call.
                    if (PTMEntity.isYawBetween(160, 200, this)) {
                        PTMEntity.setLocation(x, y, z - speed, this);
                    } else if (PTMEntity.isYawBetween(-20, 20, this)) {
                        PTMEntity.setLocation(x, y, z + speed, this);
                    } else if (PTMEntity.isYawBetween(70, 110, this)) {
                        PTMEntity.setLocation(x - speed, y, z, this);
                    } else if (PTMEntity.isYawBetween(250, 290, this)) {
                        PTMEntity.setLocation(x + speed, y, z, this);
                    }else if (PTMEntity.isYawBetween(25, 65, this)) {
                        PTMEntity.setLocation(x - diagonalSpeed, y, z + diagonalSpeed, this);
                    } else if (PTMEntity.isYawBetween(295, 335, this)) {
                        PTMEntity.setLocation(x + diagonalSpeed, y, z + diagonalSpeed, this);
                    } else if (PTMEntity.isYawBetween(205, 245, this)) {
                        PTMEntity.setLocation(x + diagonalSpeed, y, z - diagonalSpeed, this);
                    } else if (PTMEntity.isYawBetween(115, 155, this)) {
                        PTMEntity.setLocation(x - diagonalSpeed, y, z - diagonalSpeed, this);
                    } else if (PTMEntity.isYawBetween(335, 385, this)) {
                        PTMEntity.setLocation(x, y, z + speed, this);
                    }

                    double currentX = PTMEntity.getX(this);
                    double currentY = PTMEntity.getY(this);
                    double currentZ = PTMEntity.getZ(this);

                    // After stepping, Y snaps to the walking surface under the new position if it
                    // differs by more than 0.01; a null height, meaning no surface was found
                    // within two layers, leaves Y as it is.
                    Double walkHeight = getWalkHeight(currentX, currentY, currentZ);
                    if (walkHeight != null && Math.abs(walkHeight - currentY) > 0.01) {
                        PTMEntity.setLocation(currentX, walkHeight, currentZ, this);
                    }

                    // Boarding is considered only while not riding and not droppedOff. A scooter
                    // takes priority over a bench, and the bench must have no passengers at this
                    // moment; ride length is drawn from 200 to 760 and sit length from 4000 to
                    // 30000.
                    if (!PTMEntity.isRiding(this) && !droppedOff) {
                        Scooter scooter = cachedScooter();
                        class_1297 bench = cachedBench();

                        if (scooter != null) {
                            this.rideDistance = Maths.rndInt(200, 760);
                            this.method_5804(scooter);
                        } else if (bench != null && bench.method_5685().isEmpty()) {
                            int duration = Maths.rndInt(4000, 30000);
                            this.method_5873(bench, true);
                            // sittingStart is set right after mounting, so the sit time counts
                            // from this call.
                            this.sittingLength = duration;
                            this.sittingStart = TimeHelper.now();
                        }
                    }
                }
            } else if (currentState == State.WAIT_FOR_TRANSPORT) {
                waitForTransport();
            } else if (currentState == State.ELEVATOR) {
                class_1297 vehicle = this.method_5854();
                if (vehicle instanceof Elevator elevator) {
                    // While riding an Elevator, the yaw is reset to the elevator's yaw plus 180 on
                    // every call.
                    PTMEntity.setYaw45(PTMEntity.getYaw(elevator) + 180.0, this);
                }
                else {
                    Elevator elevator = PedestrianManager.elevator(this);

                    // Full means passengers have reached getMaxPassengers, e.g. 4 of 4;
                    // method_5784 then withholds normal movement and steps the pedestrian back.
                    if (elevator != null) {
                        boolean canRide = elevator.method_5685().size() < elevator.getMaxPassengers();
                        this.elevatorFull = !canRide;
                    }
                }
            }
        }

        // Throttled: the block checks below run only when more than 1000 TimeHelper.now() units
        // have passed since the last run.
        if (TimeHelper.now() - lastDespawnCheck > 1000) {
            this.lastDespawnCheck = TimeHelper.now();

            // b0 is the block at the pedestrian's own Y and b the block one below, both at the
            // integer x and z.
            class_2248 b0 = PTMBlock.getBlock(method_37908(), bx, y, bz);
            class_2248 b = PTMBlock.getBlock(method_37908(), bx, y - 1, bz);

            // Checks stop at the first match: escalator side at feet or below, then a VDUtils
            // restricted area, then pedestrians switched off for the level, a check that spares
            // pedestrians who are riding.
            if (b0 instanceof EscalatorSide) {
                PTMEntity.syncedDespawn("Stuck on the escalator", this);
            } else if (b.equals(ModBlocks.ESCALATOR_SIDE.get())) {
                PTMEntity.syncedDespawn("Stuck on the escalator", this);
            } else if (VDUtils.inRestrictedArea(this)) {
                PTMEntity.syncedDespawn("In restricted area", this);
            } else if (!PTM.DATA.get(method_37908()).SPAWN_PEDESTRIANS && !PTMEntity.isRiding(this)) {
                PTMEntity.syncedDespawn("Pedestrians are switched off", this);
            }
        }

        if (!this.method_37908().method_8608() && field_6012 % 20 == 0) {
            // Every 20 ticks, where method_8608() is false, method_5814 is called with the current
            // coordinates.
            this.method_5814(this.method_23317(), this.method_23318(), this.method_23321());
        }

        // The superclass step runs last, after all custom movement and state handling for this
        // call.
        super.method_5670();
    }

    /**
     * Check if entity can safely walk forward in a given direction and distance.
     *
     * @param yaw Rotation angle in degrees
     * @param distance Distance ahead to check
     * @return true if safe to walk forward
     */
    private boolean canWalk(double yaw, int distance) {
        class_1937 level = method_37908();
        class_2338 basePos = method_24515();
        // Rotation8.get snaps the yaw to an index, so the probe follows one of the fixed
        // directions used by Positions.front, not the exact yaw.
        int rotation = Rotation8.get(yaw);
        String cacheKey = basePos.method_10063() + ":" + rotation + ":" + distance;

        // A cached result is returned only within the 4-tick window; after it the map is cleared
        // and the probe recomputed.
        if (field_6012 - cachedCanWalkTick > WALK_CACHE_TICKS) {
            cachedCanWalk.clear();
        } else if (cachedCanWalk.containsKey(cacheKey)) {
            return cachedCanWalk.get(cacheKey);
        }

        // Probe cells are 1, 2 and 3 cells beyond distance; this class always passes distance 0.
        class_2338 front1 = Positions.front(basePos, rotation, distance + 1);
        class_2338 front2 = Positions.front(basePos, rotation, distance + 2);
        class_2338 front3 = Positions.front(basePos, rotation, distance + 3);
        List<class_2338> frontPositions = List.of(front1, front2, front3);

        // x and z of the second cell, with the entity's own Y, feed blockedPathAt and the elevator
        // fallback.
        double x = front2.method_10263();
        double y = PTMEntity.getY(this);
        double z = front2.method_10260();

        boolean result = false;
        boolean found = false;

        // --- First check rail crossings and walkable tiles ---
        outer:
        for (int i = -2; i <= 1; i++) {
            // Layers y-2 to y+1 are scanned bottom up and the scan stops at the first layer that
            // decides, e.g. a sidewalk two below front2 decides before any block at foot level is
            // looked at.
            class_2248 b2 = PTMBlock.getBlock(level, front2.method_10263(), y + i, front2.method_10260());
            class_2248 b1 = PTMBlock.getBlock(level, front1.method_10263(), y + i, front1.method_10260());
            class_2248 b3 = PTMBlock.getBlock(level, front3.method_10263(), y + i, front3.method_10260());

            // A rail crossing in any of the three cells makes the path walkable unless a walkable
            // cell in that layer has an unsuitable block above it.
            if (b2 instanceof RailCrossing || b1 instanceof RailCrossing || b3 instanceof RailCrossing) {
                result = true;
                found = true;
                for (class_2338 frontPos : frontPositions) {
                    class_2248 b = PTMBlock.getBlock(level, frontPos.method_10263(), y + i, frontPos.method_10260());
                    // Cells whose block is not one of the walkable types are skipped rather than
                    // failing the check.
                    if (!(b instanceof RailCrossing || b instanceof SidewalkBlock || b instanceof SidewalkSlab
                            || b instanceof WalkableFloor || b instanceof WalkableFloorSlab || b instanceof class_2488)) {
                        continue;
                    }

                    class_2248 bUp = PTMBlock.getBlock(level, frontPos.method_10263(), y + i + 1, frontPos.method_10260());

                    // A block whose name contains sidewalk_edge above a walkable cell is set to
                    // air in the world and treated as air, so this probe changes terrain.
                    if (bUp.toString().contains("sidewalk_edge")) {
                        bUp = class_2246.field_10124;
                        PTMBlock.setBlock(class_2246.field_10124, level, frontPos.method_10263(), y + i + 1, frontPos.method_10260());
                    }

                    // Allowed above a walkable cell: air, both tram track blocks, crossings,
                    // sidewalk and floor blocks and slabs, and class_2488; anything else makes the
                    // path unwalkable.
                    if (!bUp.equals(class_2246.field_10124)
                            && !bUp.equals(ModBlocks.TRAM_TRACKS.get())
                            && !bUp.equals(ModBlocks.OLD_TRAM_TRACKS.get())
                            && !(bUp instanceof RailCrossing)
                            && !(bUp instanceof SidewalkBlock)
                            && !(bUp instanceof SidewalkSlab)
                            && !(bUp instanceof WalkableFloor)
                            && !(bUp instanceof WalkableFloorSlab)
                            && !(bUp instanceof class_2488)) {
                        result = false;
                        break;
                    }
                }
                break outer;
            }

            // Only front2 triggers this branch; the blocks above all three cells are then checked
            // the same way as in the crossing branch.
            if (b2 instanceof SidewalkBlock || b2 instanceof SidewalkSlab || b2 instanceof WalkableFloor
                    || b2 instanceof WalkableFloorSlab || b2 instanceof class_2488) {
                result = true;
                for (class_2338 frontPos : frontPositions) {
                    class_2248 b = PTMBlock.getBlock(level, frontPos.method_10263(), y + i, frontPos.method_10260());
                    if (!(b instanceof RailCrossing || b instanceof SidewalkBlock || b instanceof SidewalkSlab
                            || b instanceof WalkableFloor || b instanceof WalkableFloorSlab || b instanceof class_2488)) {
                        continue;
                    }

                    class_2248 bUp = PTMBlock.getBlock(level, frontPos.method_10263(), y + i + 1, frontPos.method_10260());

                    if (bUp.toString().contains("sidewalk_edge")) {
                        bUp = class_2246.field_10124;
                        PTMBlock.setBlock(class_2246.field_10124, level, frontPos.method_10263(), y + i + 1, frontPos.method_10260());
                    }

                    if (!bUp.equals(class_2246.field_10124)
                            && !bUp.equals(ModBlocks.TRAM_TRACKS.get())
                            && !bUp.equals(ModBlocks.OLD_TRAM_TRACKS.get())
                            && !(bUp instanceof RailCrossing)
                            && !(bUp instanceof SidewalkBlock)
                            && !(bUp instanceof SidewalkSlab)
                            && !(bUp instanceof WalkableFloor)
                            && !(bUp instanceof WalkableFloorSlab)
                            && !(bUp instanceof class_2488)) {
                        result = false;
                        break;
                    }
                }
                found = true;
                break outer;
            }
        }

        // --- Second check barrier/glass ---
        if (!found) {
            // Barrier checks look only at the entity's own Y: glass at front1, barriers at the
            // current cell, front1 or front2, gates at front1 or front2, and closures or
            // no-pedestrian signs around front2.
            class_2248 frontBlock1 = PTMBlock.getBlock(level, front1.method_10263(), y, front1.method_10260());
            class_2248 frontBlock2 = PTMBlock.getBlock(level, front2.method_10263(), y, front2.method_10260());
            class_2248 frontBlock0 = PTMBlock.getBlock(level, basePos.method_10263(), y, basePos.method_10260());

            if (PlatformBlock.isGlass(frontBlock1)
                    || frontBlock1 == ModBlocks.PLATFORM_BARRIER.get()
                    || frontBlock2 == ModBlocks.PLATFORM_BARRIER.get()
                    || frontBlock0 == ModBlocks.PLATFORM_BARRIER.get()
                    || frontBlock1 == ModBlocks.PLATFORM_BARRIER_GATE.get()
                    || frontBlock2 == ModBlocks.PLATFORM_BARRIER_GATE.get()
                    || blockedPathAt(level, x, y, z)) {
                result = false;
                found = true;
            }
        }

        // --- Third check stairs ---
        if (!found) {
            // Any class_2510 block within 0 to 2 cells ahead and up to two layers above or below
            // makes the path walkable.
            for (int i = 0; i <= 2; i++) {
                for (int j = -2; j <= 2; j++) {
                    class_2338 pos = Positions.front(basePos, rotation, i + distance);
                    class_2248 block = PTMBlock.getBlock(level, pos.method_10263(), y + j, pos.method_10260());
                    if (block instanceof class_2510) {
                        result = true;
                        found = true;
                        break;
                    }
                }
                if (found) break;
            }
        }

        // --- Fourth check escalator base ---
        if (!found) {
            // An escalator base one layer below, from one cell behind to two ahead, decides:
            // walkable only if the base faces the direction class_2350.method_10150 derives from
            // the yaw.
            for (int i = -1; i <= 2; i++) {
                class_2338 pos = Positions.front(basePos, rotation, i + distance);
                class_2248 block = PTMBlock.getBlock(level, pos.method_10263(), y - 1, pos.method_10260());
                if (block == ModBlocks.ESCALATOR_BASE.get()) {
                    class_2350 dir = PTMBlock.getDirection(level, pos);
                    result = (class_2350.method_10150((float) yaw) == dir);
                    found = true;
                    break;
                }
            }
        }

        // --- Fallback elevator ---
        if (!found) {
            // With nothing else deciding, the path counts as walkable only if
            // PTMEntity.getNearestLeveled finds an Elevator within 3.0 of the second cell.
            result = PTMEntity.getNearestLeveled(Elevator.class, 3.0, method_37908(), x, y, z) != null;
        }

        // The map is cleared before storing, so consecutive calls with different yaws, as in the
        // turning loop, each recompute.
        cachedCanWalkTick = field_6012;
        cachedCanWalk.clear();
        cachedCanWalk.put(cacheKey, result);

        return result;
    }

    /**
     * Update internal state based on current location and conditions.
     */
    private void setState() {
        int bx = PTMEntity.getbX(this);
        double y = PTMEntity.getY(this);
        int bz = PTMEntity.getbZ(this);
        class_1937 level = method_37908();

        // Here we decide which high-level state to apply. Order matters:
        if (onEscalator(bx, y, bz)) {
            currentState = State.ESCALATOR;
        } else if (PTMEntity.isRiding(this) && this.method_5854() instanceof Elevator) {
            currentState = State.ELEVATOR;
        } else if (PedestrianManager.elevatorButton(this) != class_2338.field_10980 && !droppedOff) {
            if (PTMEntity.count(Pedestrian.class, 4.0,
                    level, bx, y, bz) < 3) {
                currentState = State.WAIT_FOR_ELEVATOR;
            }
        } else if (PTMEntity.isRiding(this) && this.method_5854() instanceof Scooter && !droppedOff) {
            currentState = State.SCOOTER;
        } else if (PTMEntity.isRiding(this) && this.method_5854() instanceof BenchEntity && !droppedOff) {
            currentState = State.SIT;
        } else if (PTMEntity.isRiding(this)) {
            currentState = State.PASSENGER;
        } else if (PedestrianManager.onSquare(this)) {
            currentState = State.WANDER;
        } else if (PTM.DATA.get(level).SPAWN_TRANSPORT
                && PedestrianManager.onOpenPlatform(this) && !droppedOff) {
            currentState = State.WAIT_FOR_TRANSPORT;
        } else {
            // Everything else is decided by crossingState, which also yields plain WALK.
            currentState = crossingState(bx, y, bz);
        }
    }

    /**
     * Returns whether the pedestrian should display a bag item.
     * Prevent bag when riding a vehicle (except elevator).
     */
    private boolean hasBag() {
        // Riding anything other than an Elevator hides the bag.
        if (PTMEntity.isRiding(this) &&
                !(this.method_5854() instanceof Elevator)) return false;

        int style = getCurrentStyle();

        boolean isEveningOrMorning = TimeHelper.isEvening(this.method_37908())
                || TimeHelper.isMorning(this.method_37908());
        boolean isWorkday = TimeHelper.isWorkday(this.method_37908());

        // On workday mornings and evenings the 21 listed styles carry a bag; at other times only
        // 12 and 47 do. Style 12 therefore has a bag only outside workday mornings and evenings,
        // while 47 has one in both cases.
        if (isEveningOrMorning && isWorkday) {
            return style == 1 || style == 2 || style == 4 || style == 5 || style == 6 || style == 10 || style == 13 || style == 18 || style == 20
                    || style == 23 || style == 25 || style == 27 || style == 29 || style == 39 || style == 40 || style == 41 || style == 42
                    || style == 44 || style == 45 || style == 47 || style == 50;
        } else {
            return style == 12 || style == 47;
        }
    }

    /**
     * Returns whether the pedestrian should display an umbrella.
     * Requires being out of a vehicle, sky visible, and raining/thundering.
     */
    public boolean hasUmbrella() {
        // Unlike hasBag, any ride, elevators included, hides the umbrella; the sky check is made
        // two blocks above the feet.
        if (PTMEntity.isRiding(this)) return false;
        if (!PTMWorld.canSeeSky(method_37908(),
                PTMEntity.getX(this), PTMEntity.getY(this) + 2, PTMEntity.getZ(this)))
            return false;
        if (!PTMWorld.isRainingOrThundering(method_37908())) return false;

        int style = getCurrentStyle();
        // Nine styles never carry one: 1, 3, 7, 8, 11, 15, 16, 24 and 30; every other style does
        // when the conditions above hold.
        return style != 1 && style != 3 && style != 7 && style != 8 && style != 11 && style != 15
                && style != 16 && style != 24 && style != 30;
    }

    /**
     * Compute speed multiplier based on weather and style.
     */
    private float speedMultiplyer() {
        boolean raining = PTMWorld.isRainingOrThundering(method_37908());
        int style = getCurrentStyle();

        // Slow styles walk at 0.75 and reach 1.0 in rain, fast styles 1.25 and 1.35, all others
        // 1.0 and 1.2, so rain speeds up each group by a different step.
        if (style == 21 || style == 23 || style == 24 || style == 28 || style == 29
                || style == 35 || style == 44 || style == 47) {
            return 0.75f + (raining ? 0.25f : 0);
        } else if (style == 5 || style == 8 || style == 9 || style == 16 || style == 39) {
            return 1.25f + (raining ? 0.1f : 0);
        } else {
            return 1 + (raining ? 0.2f : 0);
        }
    }

    /**
     * Check if pedestrian is on or around an escalator base.
     */
    private boolean onEscalator(double x, double y, double z) {
        // True with an escalator base directly below, or with an up or down belt anywhere in the
        // cube that blockExistsInCube scans around the block below.
        return PTMBlock.getBlock(method_37908(), x, y - 1, z) == ModBlocks.ESCALATOR_BASE.get()
                || blockExistsInCube(method_37908(), x, y - 1, z,
                ModBlocks.ESCALATOR_BELT_UP.get(), ModBlocks.ESCALATOR_BELT_DOWN.get());
    }

    /**
     * Determines crossing-related state: waiting to cross, crossing, or walking.
     */
    private State crossingState(double xPos, double y, double zPos) {
        State st = State.WALK;
        class_1937 level = method_37908();

        // Searches for a crossing marking with findInCube radius 3 around the position;
        // class_2338.field_10980 comes back when none is found.
        class_2338 start = PTMBlock.findInCube(ModBlocks.PEDESTRIAN_CROSSING_LINE_MARKING.get(),
                3, level, xPos, y, zPos);
        boolean markingsFound = !start.equals(class_2338.field_10980);

        // Starting to wait needs WALK and a zero crossingTimer, and the marking must sit exactly 3
        // cells ahead or 3 behind.
        if (markingsFound && currentState == State.WALK && crossingTimer == 0) {
            int currentRot = Rotation8.get(PTMEntity.getYaw(this));
            List<Integer> rotations = List.of(currentRot, Rotation8.opposite(currentRot));
            for (int i : rotations) {
                class_2338 pos = Positions.front(method_24515(), i, 3);
                class_2248 b = PTMBlock.getBlock(level, pos);
                if (b.equals(ModBlocks.PEDESTRIAN_CROSSING_LINE_MARKING.get())) {
                    // The pedestrian turns to face the marking, and the timer of 20 keeps it in
                    // WAIT_TO_CROSS at least that many calls.
                    st = State.WAIT_TO_CROSS;
                    crossingTimer = 20;
                    PTMEntity.setYaw45(i * 45, this);
                    return st;
                }
            }
        } else if (currentState == State.WAIT_TO_CROSS) {
            st = State.WAIT_TO_CROSS;
            // canCross runs first and may set crossingTimer to 999; the timer is then not 0, so
            // CROSS is not chosen, and the check below turns 999 into WALK with a 120 cooldown.
            if (canCross(xPos, y, zPos) && crossingTimer == 0) {
                st = State.CROSS;
                crossingTimer = 40;
            }
            if (crossingTimer == 999) {
                st = State.WALK;
                crossingTimer = 120;
            }
        } else if (currentState == State.CROSS) {
            st = State.CROSS;

            // Leaving CROSS needs a zero timer, no marking at Y or Y-0.5, and a walkable block at
            // Y, Y-0.5 or Y-1; the 80 cooldown then stops a new wait from starting straight away.
            class_2248 b = PTMBlock.getBlock(method_37908(), xPos, y, zPos);
            class_2248 bHalf = PTMBlock.getBlock(method_37908(), xPos, y - 0.5, zPos);
            boolean onCrossing = b == ModBlocks.PEDESTRIAN_CROSSING_LINE_MARKING.get()
                    || bHalf == ModBlocks.PEDESTRIAN_CROSSING_LINE_MARKING.get();

            if (crossingTimer == 0 && !onCrossing && (walkableExists(xPos, y, zPos)
                    || walkableExists(xPos, y - 0.5, zPos) || walkableExists(xPos, y - 1, zPos))) {
                st = State.WALK;
                crossingTimer = 80;
            }
        }

        return st;
    }

    /**
     * Check if walkable blocks exist at given position.
     */
    private boolean walkableExists(double x, double y, double z) {
        class_2248 b = PTMBlock.getBlock(method_37908(), x, y, z);
        // Includes escalator steps and crossings but not class_2488, unlike the checks in canWalk.
        return b instanceof SidewalkBlock || b instanceof SidewalkSlab || b instanceof WalkableFloor
                || b instanceof WalkableFloorSlab || b instanceof RailCrossing || b instanceof EscalatorUp
                || b instanceof EscalatorDown;
    }

    private Double getWalkHeight(double x, double y, double z) {
        // Each coordinate is floored, so the cache key is the block the pedestrian occupies.
        int bx = (int) Math.floor(x);
        int by = (int) Math.floor(y);
        int bz = (int) Math.floor(z);
        class_2338 walkHeightPos = new class_2338(bx, by, bz);

        if (field_6012 - cachedWalkHeightTick > WALK_CACHE_TICKS) {
            cachedWalkHeight.clear();
        } else if (cachedWalkHeight.containsKey(walkHeightPos)) {
            return cachedWalkHeight.get(walkHeightPos);
        }

        Double walkHeight = null;
        // Scans from two layers above to two below and takes the first surface, so the highest
        // wins. E.g. Y 64.3 with a sidewalk slab at 64 that PTMBlock.isSlab reports as a slab
        // gives 64.5; a full sidewalk at 63 with nothing above gives 64.0.
        for (int i = 2; i >= -2; i--) {
            int scanY = by + i;
            class_2680 state = PTMBlock.getBlockState(method_37908(), bx, scanY, bz);
            class_2248 block = state.method_26204();

            if (block instanceof class_2510 || block instanceof SidewalkBlock || block instanceof WalkableFloor) {
                walkHeight = scanY + 1.0;
                break;
            }
            if (block instanceof SidewalkSlab || block instanceof WalkableFloorSlab) {
                walkHeight = scanY + (PTMBlock.isSlab(state, true) ? 0.5 : 1.0);
                break;
            }
            // Rail crossings give a surface only 0.2 above their base.
            if (block instanceof RailCrossing) {
                walkHeight = scanY + 0.2;
                break;
            }
        }

        // The result is cached for the block position, null included.
        cachedWalkHeightTick = field_6012;
        cachedWalkHeight.put(walkHeightPos, walkHeight);
        return walkHeight;
    }

    /**
     * Determine if pedestrian is allowed to cross based on traffic lights and markings.
     */
    private boolean canCross(double x, double y, double z) {
        // Standing on a marking allows crossing at once, and so does being outside an intersection
        // zone.
        if (PTMBlock.getBlock(method_37908(), x, y, z) ==
                ModBlocks.PEDESTRIAN_CROSSING_LINE_MARKING.get()) {
            return true;
        }
        if (!VDUtils.inZone(this, VDMemoryIDs.INTERSECTION)) {
            return true;
        }

        // The light is looked up in the facing direction; GREEN or OFF allows crossing, while any
        // other colour makes the pedestrian wait without touching the timer.
        int rot8 = Rotation8.get(PTMEntity.getYaw(this));
        VDTrafficLight nearestLight = PedestrianManager.nearestTrafficLight(method_37908(),
                method_24515(), rot8);

        if (nearestLight != null) {
            return nearestLight.state == TrafficLightColors.GREEN || nearestLight.state == TrafficLightColors.OFF;
        }

        // No light found: 999 tells crossingState to stop waiting and return to WALK.
        crossingTimer = 999;
        return false;
    }

    /**
     * Handle waiting for nearby transport (e.g., tram or tracks).
     */
    private void waitForTransport() {
        // --- Safety: validate standing block ---
        class_2248 b0 = PTMBlock.getBlock(method_37908(), method_24515());
        // The pedestrian must stand on, or directly above, one of the listed walkable, class_2510,
        // class_2488, escalator, edge screen or platform_edge-named blocks; if both its own block
        // and the one below fail, it despawns.
        class_2248 b1 = PTMBlock.getBlock(method_37908(), method_24515().method_10074());

        boolean validStandingBlock =
                b0 instanceof SidewalkBlock || b0 instanceof SidewalkSlab ||
                        b0 instanceof WalkableFloor || b0 instanceof WalkableFloorSlab ||
                        b0 instanceof RailCrossing || b0 instanceof class_2510 ||
                        b0 instanceof class_2488 || b0 instanceof EscalatorUp ||
                        b0 instanceof EscalatorDown ||
                        b0.equals(ModBlocks.ESCALATOR_BASE.get()) ||
                        b0 instanceof PlatformEdgeScreen ||
                        b0.toString().contains("platform_edge");

        boolean validBlockBelow =
                b1 instanceof SidewalkBlock || b1 instanceof SidewalkSlab ||
                        b1 instanceof WalkableFloor || b1 instanceof WalkableFloorSlab ||
                        b1 instanceof RailCrossing || b1 instanceof class_2510 ||
                        b1 instanceof class_2488 || b1 instanceof EscalatorUp ||
                        b1 instanceof EscalatorDown ||
                        b1.equals(ModBlocks.ESCALATOR_BASE.get()) ||
                        b1 instanceof PlatformEdgeScreen ||
                        b1.toString().contains("platform_edge");

        // Despawn if neither standing on, nor above a valid block
        if (!validStandingBlock && !validBlockBelow) {
            PTMEntity.syncedDespawn("Invalid transport wait block", this);
            return;
        }

        // --- Door button activation ---
        // Nearest vehicle button search
        // Stagger button scanning across pedestrians so they don't all scan on the same tick.
        // Use this entity's id as an offset within the modulo window to spread the load.
        if (!this.method_37908().method_8608() && this.field_6012 % 5 == Math.floorMod(this.method_5628(), 5)) {
            // If previously assigned vehicle is gone or no longer allows doors, clear it
            if (doorButtonVehicleUUID != null && this.method_37908() instanceof class_3218 sl) {
                // When the level is a class_3218, the remembered vehicle is looked up by UUID; it
                // is forgotten if absent, not a Vehicle, or no longer allowing doors, which lets a
                // new scan run in the same call.
                class_1297 clickedVehicle = sl.method_14190(doorButtonVehicleUUID);
                if (!(clickedVehicle instanceof Vehicle) || !((Vehicle) clickedVehicle).doorsAllowed) {
                    doorButtonVehicleUUID = null;
                }
            }

            DoorLocation nearestButton = null;
            Vehicle nearestButtonVehicle = null;
            // The nearest door is chosen by the method_1028 value from the eye position, across
            // all vehicles within 12.0.
            double nearestDistance = Double.MAX_VALUE;
            class_243 eyePosition = this.method_33571();

            // Only scan if not yet targeted
            if (doorButtonVehicleUUID == null) {
                for (class_1297 entity : PTMEntity.getAll(Vehicle.class, 12.0,
                        this.method_37908(), this.method_23317(), this.method_23318(), this.method_23321())) {

                    if (!(entity instanceof Vehicle v)) continue;
                    // Vehicles with door buttons disabled or doors not allowed are ignored.
                    if (!v.doorButtonsEnabled || !v.doorsAllowed) continue;

                    for (DoorLocation door : v.getDoors()) {
                        // Doors qualify when their button may be pressed, they are open, or they
                        // are moving while animationOpen is set.
                        if (door.getStatus() == DoorStatus.BUTTON_ALLOWED || door.getStatus() == DoorStatus.OPEN || (door.getStatus() == DoorStatus.MOVING && door.animationOpen)) {
                            double distance = eyePosition.method_1028(door.getX(), door.getY(), door.getZ());
                            if (distance < nearestDistance) {
                                nearestDistance = distance;
                                nearestButton = door;
                                nearestButtonVehicle = v;
                            }
                        }
                    }
                }
            }

            // Interact with nearest button
            if (nearestButton != null && nearestButtonVehicle != null) {
                // Pressing requests opening, an open door gets 200 close ticks, and a door still
                // opening keeps the larger of its close ticks and openingTransitionTicks + 200,
                // e.g. 50 and 30 give max(50, 230) = 230.
                if (nearestButton.getStatus() == DoorStatus.BUTTON_ALLOWED) {
                    nearestButton.setStatus(DoorStatus.REQUESTED);
                } else if (nearestButton.getStatus() == DoorStatus.OPEN) {
                    nearestButton.buttonCloseTicks = 200;
                } else {
                    nearestButton.buttonCloseTicks = Math.max(
                            nearestButton.buttonCloseTicks,
                            nearestButton.openingTransitionTicks + 200
                    );
                }

                // Remember the vehicle so it isn't scanned again while its doors are allowed
                doorButtonVehicleUUID = nearestButtonVehicle.method_5667();
            }
        }

        // --- Check if facing a road-like surface ---
        boolean correct = false;
        // Nine cells are checked, 1 to 3 ahead with side offsets -1 to 1; any road marking, road
        // block or slab, edge screen or platform_edge-named block counts as facing the right way.
        for (int i = 1; i < 4; i++) {
            for (int j = -1; j <= 1; j++) {
                if (PTMBlock.getBlockInFront(this, i, j) instanceof RoadMarking) {
                    correct = true;
                } else if (PTMBlock.getBlockInFront(this, i, j) instanceof RoadBlock) {
                    correct = true;
                } else if (PTMBlock.getBlockInFront(this, i, j) instanceof RoadSlab) {
                    correct = true;
                } else if (PTMBlock.getBlockInFront(this, i, j) instanceof PlatformEdgeScreen) {
                    correct = true;
                } else if (PTMBlock.getBlockInFront(this, i, j).toString().contains("platform_edge")) {
                    correct = true;
                }
            }
        }

        // Adjust orientation if not facing the correct surface
        if (correct) {
            waitingRotationTries = 0;
        } else {
            // Turns 45° per call up to 8 times, one full circle; after that the pedestrian stops
            // turning until a matching surface resets the count.
            if (waitingRotationTries < 8) {
                PTMEntity.setYaw45(PTMEntity.getYaw(this) + 45.0, this);
                waitingRotationTries++;
            }
        }
    }

    /**
     * Check if the pedestrian has momentum significant enough to be considered moving.
     * Excludes motion when full in elevator.
     */
    private boolean isMoving() {
        // Any nonzero x or z velocity counts, however small; a full elevator suppresses it, so the
        // walk loop is not chosen from velocity then.
        return (method_18798().field_1352 != 0 || method_18798().field_1350 != 0) && !elevatorFull;
    }

    private boolean shouldRefreshState() {
        // The first 5 ticks refresh on every tick, so a new pedestrian gets a state at once.
        if (field_6012 < 5) return true;
        // Riding refreshes every tick, so mounting and dismounting switch states without delay.
        if (PTMEntity.isRiding(this)) return true;
        // A waiting or crossing pedestrian whose timer has run out refreshes every tick, so the
        // next crossing step does not wait for its staggered slot.
        if ((currentState == State.WAIT_TO_CROSS || currentState == State.CROSS) && crossingTimer == 0) {
            return true;
        }
        // Otherwise once per 5 ticks at an id-based phase, e.g. id 7 gives floorMod 2 and
        // refreshes at ticks 7, 12 and 17; floorMod keeps the phase non-negative for negative ids.
        return field_6012 % STATE_CHECK_INTERVAL == Math.floorMod(method_5628(), STATE_CHECK_INTERVAL);
    }

    private Scooter cachedScooter() {
        // Invalidation is checked on every call, but a new search happens only every 40 ticks, so
        // a dropped scooter leaves null until then.
        if (cachedScooter != null && (cachedScooter.method_31481() || PTMEntity.isBeingRidden(cachedScooter)
                || PTMEntity.isInWater(cachedScooter) || PTMEntity.isOnFire(cachedScooter))) {
            cachedScooter = null;
        }

        // The search result, null included, replaces the cache.
        if (field_6012 - cachedScooterTick >= RIDE_SCAN_INTERVAL) {
            cachedScooterTick = field_6012;
            cachedScooter = PedestrianManager.scooter(this);
        }

        return cachedScooter;
    }

    private class_1297 cachedBench() {
        // A bench that gained a passenger or was removed is dropped at once; a replacement comes
        // only from the next 40-tick search.
        if (cachedBench != null && (cachedBench.method_31481() || !cachedBench.method_5685().isEmpty())) {
            cachedBench = null;
        }

        if (field_6012 - cachedBenchTick >= RIDE_SCAN_INTERVAL) {
            cachedBenchTick = field_6012;
            cachedBench = PedestrianManager.emptyBench(this);
        }

        return cachedBench;
    }

    /**
     * Check area around position for road closures, cones or no-pedestrian signs.
     */
    private boolean blockedPathAt(class_1937 level, double x, double y, double z) {
        // Scans x and z offsets -2 to 1 and y offsets -2 to 3, 96 cells, from truncated
        // coordinates.
        class_2338.class_2339 mutablePos = new class_2338.class_2339();
        for (int i = -2; i < 2; i++) {
            for (int j = -2; j < 4; j++) {
                for (int k = -2; k < 2; k++) {
                    mutablePos.method_10103((int) (x + i), (int) (y + j), (int) (z + k));
                    class_2248 block = level.method_8320(mutablePos).method_26204();

                    // Closures and cones count only in the layers y-2 to y+1 and no-pedestrian
                    // signs only in y to y+3; the first match returns true.
                    if (j < 2 && (block.equals(ModBlocks.ROAD_CLOSED.get()) || block.equals(ModBlocks.CONE.get()))) {
                        // If road is impassable, entity cannot walk.
                        return true;
                    } else if (j >= 0 &&
                            (block.equals(ModBlocks.NO_PEDASTRIANS_SIGN.get())
                                    || block.equals(ModBlocks.NO_PEDASTRIANS_TEMPORARY_SIGN.get()))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Check if either of two given blocks exists in a 4x4x4 cube around position.
     */
    private boolean blockExistsInCube(class_1937 level, double x, double y, double z, class_2248 block1, class_2248 block2) {
        // Offsets -2 to 1 on each axis give 64 cells; the first match of either block returns
        // true.
        class_2338.class_2339 mutablePos = new class_2338.class_2339();
        for (int i = -2; i < 2; i++) {
            for (int j = -2; j < 2; j++) {
                for (int k = -2; k < 2; k++) {
                    mutablePos.method_10103((int) (x + i), (int) (y + j), (int) (z + k));
                    class_2248 block = level.method_8320(mutablePos).method_26204();
                    if (block.equals(block1) || block.equals(block2)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checks whether the entity's chunk is loaded and the entity has not been removed.
     */
    public boolean method_31746() {
        return method_37908().method_8477(method_24515()) && !method_31481();
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // Only the style and three counters are saved; droppedOff, sitting data and currentState
        // are not, so they start from their defaults after loading.
        tag.method_10569("style", currentStyle);
        tag.method_10569("crossingTimer", crossingTimer);
        tag.method_10569("rideDistance", rideDistance);
        tag.method_10569("droppedOffTimer", droppedOffTimer);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // All four values are read only when a style key is present; a tag without it leaves the
        // current values, and a style still at 0 is then drawn lazily.
        if (tag.method_10545("style")) {
            currentStyle = tag.method_10550("style");
            crossingTimer = tag.method_10550("crossingTimer");
            rideDistance = tag.method_10550("rideDistance");
            droppedOffTimer = tag.method_10550("droppedOffTimer");
        }
    }
}
