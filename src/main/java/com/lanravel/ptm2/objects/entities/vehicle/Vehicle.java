package com.lanravel.ptm2.objects.entities.vehicle;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.DoorStatus;
import com.lanravel.ptm2.core.properties.EngineTypes;
import com.lanravel.ptm2.core.properties.SignTypes;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.physical.PerformaceManager;
import com.lanravel.ptm2.dimension.physical.TransportModelData;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLight;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficPoint;
import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.engine.animation.core.PlayState;
import com.lanravel.ptm2.engine.animation.core.animatable.AnimatableInstanceCache;
import com.lanravel.ptm2.engine.animation.core.animatable.SingletonAnimatableInstanceCache;
import com.lanravel.ptm2.engine.animation.core.animation.AnimatableManager;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationController;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationState;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.layering.NamedArrayList;
import com.lanravel.ptm2.engine.vehicle.DoorLocation;
import com.lanravel.ptm2.engine.vehicle.ObjectLocation;
import com.lanravel.ptm2.engine.vehicle.SeatLocation;
import com.lanravel.ptm2.engine.vehicle.ValidatorLocation;
import com.lanravel.ptm2.engine.vehicle.VehicleSpecification;
import com.lanravel.ptm2.engine.vehicle.WheelLocation;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Vehicle extends PathfinderMob implements GeoEntity {
    /**
     * ConcurrentHashMap rejects null keys and values, so every section entry needs a non-null
     * Integer on both sides.
     */
    protected ConcurrentHashMap<Integer, Integer> sectionsID = new ConcurrentHashMap<>();
    
    /**
     * A position on the path is the triple of lane index, segment index and offset; all three are
     * also synced through PATH_LANE, PATH_SEGMENT and PATH_OFFSET.
     */
    public List<VDTrafficLane> currentPath = new NamedArrayList<>("currentPath");
    protected int pathLaneIndex = 0;
    private int pathSegmentIndex = 0;
    private double pathSegmentOffset = 0;

    /**
     * Read pathProgress only while pathProgressValid is true.
     */
    public double pathProgress = 0;
    protected boolean pathProgressValid = false;
    
    private double pathLength = 0;
    private final List<Vec3> pathPts = new NamedArrayList<>("pathPts");
    private final List<Double> pathDist = new NamedArrayList<>("pathDist");
    
    private final List<VDTrafficLane> pathVisualization = new NamedArrayList<>("pathVisualization");
    /**
     * Starts true, so anything gated on this flag treats the visualization as stale from the
     * start.
     */
    private boolean pathVisualizationDirty = true;

    private final Map<BlockPos, VDTrafficPoint> trafficCache = new HashMap<>();
    private final Set<BlockPos> lightPositions = new HashSet<>();
    
    private int lastSegment = 0;
    /**
     * Starts true for the same reason, so the path cache counts as stale before first use.
     */
    private boolean pathCacheDirty = true;
    
    protected List<WheelLocation> wheels = new NamedArrayList<>("wheels");
    protected List<DoorLocation> doors = new NamedArrayList<>("doors");
    protected List<SeatLocation> seats = new NamedArrayList<>("seats");
    protected List<ValidatorLocation> validators = new NamedArrayList<>("validators");
    
    protected Deque<Pair<Vec3, Double>> rotationHistory = new ArrayDeque<>();
    
    protected ObjectLocation frontConnection = null;
    protected ObjectLocation backConnection = null;
    
    public List<String> variants = new NamedArrayList<>("variants");
    
    /**
     * By default a vehicle is a single section, numbered 0, with no main UUID.
     */
    public int totalSections = 1;
    public int sectionID = 0;
    public UUID mainUUID = null;
    
    public String passengerMap = "";
    
    /**
     * LinkedHashMap keeps passengers in insertion order.
     */
    private final Map<UUID, Integer> passengerSeatCache = new LinkedHashMap<>();
    private String lastPassengerMapProcessed = "";
    
    public boolean ai = false;
    
    public boolean parked = false;
    public boolean changingLanes = false;
    public boolean allowingLaneChanger = false;
    public boolean falling = false;
    
    private boolean hasBeenDrivenByPlayer = false;
    
    public boolean newKeys = false;
    public boolean wipers = false;
    public boolean backWiper = false;
    public boolean frontLights = false;
    /**
     * A new vehicle starts with the hand brake on and the doors locked.
     */
    public boolean handBrake = true;
    public boolean cooling = false;
    public boolean heating = false;
    public boolean braking = false;
    public long lastClickC = 0;
    public long lastClickS = 0;
    /**
     * Private, unlike the other driving flags; its synced copy is INDICATORS_SYNC.
     */
    private int indicators = 0;
    public boolean cruiseControl = false;
    public boolean doorsOpen = false;
    public boolean gearShift = false;
    public boolean crashed = false;
    public boolean ignition = false;
    public boolean locked = true;
    public boolean automatic;
    public int highestGear;
    public int gear = 0;
    public float width;
    public float length;
    public float height;
    public float fuelConsumption;
    public float acceleration;
    public float maxBrakeDeceleration;
    public float floorHeight;
    public float wheelRotation = 0;
    public int doorsTimer = 0;
    public float movePower = 0.0F;
    public float prevStrafe = 0.0F;
    public float strafe = 0.0F;
    public float speed = 0.0F;
    public float targetSpeed = 0.0F;
    public float fuel;
    public float maxSpeed;
    public float maxFuel;
    public boolean wrongFuelIn = false;
    public VehicleTypes vehicleType;
    public EngineTypes engineType;
    public String model;
    public String registrationPlate = "";
    public String variant = "";
    private long lastDriveCheck1 = 0, lastDriveCheck2 = 0, lastDriveCheck3 = 0;
    private long wipersTime = 0, engineBaseTime = 0, engineEffectsTime = 0;
    private long engineIdleTime = 0;
    public long coolingTime = 0;
    private long effectsTime = 0;
    private long rattleTime = 0;
    private long indicatorTime = 0;
    private long indicatorOffTime = 0;
    private long trackTime = 0;
    private long startedTime = 0;
    public double fallStartY = 0.0;
    public Vec3 indicatorsOffPoint = null;
    public VDTrafficLight trafficLight = null;
    public SignTypes warningSign;
    public SignTypes prioritySign;
    private boolean engineStateChanged = false;
    
    private Vec3 prevVehiclePos = null;
    private Vec3 clientPrevVehiclePos = null;
    private Vec3 prevPivotPos = null;
    private Vec3 clientPrevPivotPos = null;
    private Vec3 tickPivotPos = null;
    
    private float prevVehicleYaw = 0f;
    private float clientPrevVehicleYaw = 0f;

    private final Set<UUID> ridingPlayers = new HashSet<>();
    public final Map<UUID, Vec3> playerOffsets = new HashMap<>();
    public final Map<UUID, Float> playerSeatYaw = new HashMap<>();
    
    /**
     * Sounds start as ModSounds.NULL rather than null, so these fields hold a SoundEvent from
     * construction onward.
     */
    private SoundEvent effect = ModSounds.NULL.get();
    private SoundEvent engineBase = ModSounds.NULL.get();
    private SoundEvent engineEffect = ModSounds.NULL.get();
    
    private static final EntityDataAccessor<Boolean> BRAKING_SYNC = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DOORS_OPEN = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> CRASHED_SYNC = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HAND_BRAKE = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> FRONT_LIGHTS = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IGNITION_SYNC = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> COOLING_SYNC = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HEATING_SYNC = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> WIPER_SYNC = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> BACK_WIPER_SYNC = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> AI_SYNC = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> ALLOW_LANE_CHANGER = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    
    private static final EntityDataAccessor<Integer> DOORS_TIMER = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> INDICATORS_SYNC = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> GEAR_SYNC = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DOOR1 = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DOOR2 = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DOOR3 = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DOOR4 = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DOOR5 = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> SECTION_ID = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> TOTAL_SECTIONS = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    
    private static final EntityDataAccessor<Float> MOVE_POWER = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> STRAFE_SYNC = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> SPEED_SYNC = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> TARGET_SPEED = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> FUEL_SYNC = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> PITCH_SYNC = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135029_);
    /**
     * The only public accessor; it is seeded from m_146908_() instead of from a field.
     */
    public static final EntityDataAccessor<Float> ROT_YAW = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135029_);
    
    private static final EntityDataAccessor<String> PASSENGER_MAP = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<String> NUMBER_PLATE = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<String> VARIANT_SYNC = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135030_);
    
    private static final EntityDataAccessor<Optional<UUID>> MAIN_UUID = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135041_);
    
    private static final EntityDataAccessor<Integer> PATH_LANE = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> PATH_SEGMENT = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> PATH_OFFSET = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135029_);

    /**
     * Static, so the queue and its flag are shared by every vehicle rather than held per entity;
     * the list is a plain ArrayList with no synchronisation of its own.
     */
    private static final List<Runnable> REMOVAL_QUEUE = new ArrayList<>();
    private static boolean removalQueuedForNextTick = false;

    protected Vehicle(EntityType<? extends PathfinderMob> type, Level world) {
        super(type, world);

        this.m_21557_(true);
        this.m_21530_();

        // The model name comes from the entity type, and the spec is looked up by that name; the
        // values below are copied into this entity's own fields, so later edits to them leave the
        // spec untouched.
        String model0 = TransportModelData.model(type);

        VehicleSpecification spec = TransportModelData.specification(model0);
        
        model = model0;
        width = spec.width;
        height = spec.height;
        length = spec.length;
        engineType = spec.engineType;
        maxFuel = spec.maxFuel;
        highestGear = spec.highestGear;
        maxSpeed = spec.maxSpeed;
        fuelConsumption = spec.fuelConsumption;
        acceleration = spec.acceleration;
        maxBrakeDeceleration = spec.maxBrakeDeceleration;
        automatic = spec.automatic;
        
        // New vehicles start at 90% of the tank, so a maxFuel of 60 gives 54.
        this.fuel = maxFuel * 0.9F;
        this.f_19794_ = true;
    }

    /**
     * The body is empty; calling it still loads and initialises the class, which runs the static
     * accessor definitions and the removal queue setup.
     */
    public static void init() { }

    /**
     * Although declared after the constructor, these instance initialisers run right after super()
     * returns, so the cache and all six controllers exist before line 230 runs.
     */
    private final AnimatableInstanceCache<?> factory = new SingletonAnimatableInstanceCache<>(this);
    
    public final AnimationController<?> front_lights_controller = new AnimationController<>(this, "front_lights_controller", 1, this::predicate);
    public final AnimationController<?> break_lights_controller = new AnimationController<>(this, "break_lights_controller", 1, this::predicate);
    public final AnimationController<?> reverse_lights_controller = new AnimationController<>(this, "reverse_lights_controller", 1, this::predicate);
    public final AnimationController<?> left_indicator_controller = new AnimationController<>(this, "left_indicator_controller", 1, this::predicate);
    public final AnimationController<?> right_indicator_controller = new AnimationController<>(this, "right_indicator_controller", 1, this::predicate);
    /**
     * The wipers controller passes 10 where the light and indicator controllers pass 1.
     */
    public final AnimationController<?> wipers_controller = new AnimationController<>(this, "wipers_controller", 10, this::predicate);

    @Override
    public AnimatableInstanceCache<?> getAnimatableInstanceCache() {
        return factory;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(front_lights_controller);
        controllers.add(reverse_lights_controller);
        controllers.add(break_lights_controller);
        controllers.add(left_indicator_controller);
        controllers.add(right_indicator_controller);
        controllers.add(wipers_controller);
    }

    /**
     * Shared by all six controllers: they stop whenever PerformaceManager refuses animations for
     * this entity, and the animation state itself is ignored.
     */
    private PlayState predicate(AnimationState<?> animationState) {
        if (!PerformaceManager.playAnimationsForEntity(this)) return PlayState.STOP;
        return PlayState.CONTINUE;
    }

    /**
     * Keeps only the text after the last underscore of the name, so "bus_x10" gives "ptmx10"; with
     * no underscore, lastIndexOf returns -1 and the whole name is kept.
     */
    public String animationID() {
        String name = m_7755_().getString();

        return "ptm" + name.substring(name.lastIndexOf("_") + 1);
    }
    
    /**
     * Calls the superclass first, then gives each synced accessor declared above a starting value,
     * taken from its matching field or from a fixed value where no field mirrors it.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.m_20088_().m_135372_(BRAKING_SYNC, braking);
        this.m_20088_().m_135372_(DOORS_OPEN, doorsOpen);
        this.m_20088_().m_135372_(CRASHED_SYNC, crashed);
        this.m_20088_().m_135372_(DOORS_TIMER, doorsTimer);
        this.m_20088_().m_135372_(MOVE_POWER, movePower);
        this.m_20088_().m_135372_(STRAFE_SYNC, strafe);
        this.m_20088_().m_135372_(SPEED_SYNC, speed);
        this.m_20088_().m_135372_(TARGET_SPEED, targetSpeed);
        this.m_20088_().m_135372_(FUEL_SYNC, fuel);
        // Pitch has no backing field and always starts at 0.
        this.m_20088_().m_135372_(PITCH_SYNC, 0.0F);
        this.m_20088_().m_135372_(HAND_BRAKE, handBrake);
        this.m_20088_().m_135372_(IGNITION_SYNC, ignition);
        this.m_20088_().m_135372_(FRONT_LIGHTS, frontLights);
        this.m_20088_().m_135372_(AI_SYNC, ai);
        this.m_20088_().m_135372_(ALLOW_LANE_CHANGER, allowingLaneChanger);
        this.m_20088_().m_135372_(INDICATORS_SYNC, indicators);
        this.m_20088_().m_135372_(GEAR_SYNC, gear);
        this.m_20088_().m_135372_(COOLING_SYNC, cooling);
        this.m_20088_().m_135372_(HEATING_SYNC, heating);
        this.m_20088_().m_135372_(WIPER_SYNC, wipers);
        this.m_20088_().m_135372_(BACK_WIPER_SYNC, backWiper);
        // All five door slots start CLOSED, whatever the size of the doors list.
        this.m_20088_().m_135372_(DOOR1, DoorStatus.CLOSED.getID());
        this.m_20088_().m_135372_(DOOR2, DoorStatus.CLOSED.getID());
        this.m_20088_().m_135372_(DOOR3, DoorStatus.CLOSED.getID());
        this.m_20088_().m_135372_(DOOR4, DoorStatus.CLOSED.getID());
        this.m_20088_().m_135372_(DOOR5, DoorStatus.CLOSED.getID());
        this.m_20088_().m_135372_(PASSENGER_MAP, "");
        this.m_20088_().m_135372_(NUMBER_PLATE, "");
        this.m_20088_().m_135372_(VARIANT_SYNC, "");
        this.m_20088_().m_135372_(ROT_YAW, m_146908_());
        this.m_20088_().m_135372_(SECTION_ID, sectionID);
        this.m_20088_().m_135372_(TOTAL_SECTIONS, totalSections);
        // Optional.empty matches the null default of mainUUID.
        this.m_20088_().m_135372_(MAIN_UUID, Optional.empty());
        this.m_20088_().m_135372_(PATH_LANE, pathLaneIndex);
        this.m_20088_().m_135372_(PATH_SEGMENT, pathSegmentIndex);
        // pathSegmentOffset is a double but syncs as a float, so the synced offset keeps only
        // about seven significant digits.
        this.m_20088_().m_135372_(PATH_OFFSET, (float) pathSegmentOffset);
    }

}
