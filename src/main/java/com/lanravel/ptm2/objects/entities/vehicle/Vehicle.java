package com.lanravel.ptm2.objects.entities.vehicle;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.data.Constants;
import com.lanravel.ptm2.core.init.ModEntities;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.DoorStatus;
import com.lanravel.ptm2.core.properties.EngineTypes;
import com.lanravel.ptm2.core.properties.RoadMarkingTypes;
import com.lanravel.ptm2.core.properties.SignTypes;
import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.core.properties.TrafficLightTypes;
import com.lanravel.ptm2.core.properties.TrafficPointPlacementInfo;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.digital.menus.TransportLineChangeMenu;
import com.lanravel.ptm2.dimension.physical.PerformaceManager;
import com.lanravel.ptm2.dimension.physical.TransportModelData;
import com.lanravel.ptm2.dimension.physical.VehicleUtils;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.PlayerTracker;
import com.lanravel.ptm2.dimension.virtual.systems.TrafficSignaler;
import com.lanravel.ptm2.dimension.virtual.types.VDIntersection;
import com.lanravel.ptm2.dimension.virtual.types.VDRailwayCrossingLight;
import com.lanravel.ptm2.dimension.virtual.types.VDRoadMarking;
import com.lanravel.ptm2.dimension.virtual.types.VDSpeedSign;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLight;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficPoint;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficSign;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.engine.animation.core.PlayState;
import com.lanravel.ptm2.engine.animation.core.animatable.AnimatableInstanceCache;
import com.lanravel.ptm2.engine.animation.core.animatable.SingletonAnimatableInstanceCache;
import com.lanravel.ptm2.engine.animation.core.animation.AnimatableManager;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationController;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationState;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.bezier.utility.VecHelper;
import com.lanravel.ptm2.engine.computing.BezierPoint;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.layering.NamedArrayList;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.vehicle.DoorLocation;
import com.lanravel.ptm2.engine.vehicle.ObjectLocation;
import com.lanravel.ptm2.engine.vehicle.SeatLocation;
import com.lanravel.ptm2.engine.vehicle.ValidatorLocation;
import com.lanravel.ptm2.engine.vehicle.VehicleSpecification;
import com.lanravel.ptm2.engine.vehicle.WheelLocation;
import com.lanravel.ptm2.objects.blockentities.traffic_point.TrafficPoint;
import com.lanravel.ptm2.objects.blocks.RoadBlock;
import com.lanravel.ptm2.objects.blocks.RoadMarking;
import com.lanravel.ptm2.objects.blocks.RoadSlab;
import com.lanravel.ptm2.objects.blocks.SidewalkBlock;
import com.lanravel.ptm2.objects.blocks.SidewalkSlab;
import com.lanravel.ptm2.objects.entities.pedestrian.Driver;
import com.lanravel.ptm2.objects.entities.pedestrian.Pedestrian;
import com.lanravel.ptm2.objects.entities.pedestrian.Person;
import com.lanravel.ptm2.objects.entities.vehicle.car.Car;
import com.lanravel.ptm2.objects.entities.vehicle.car.CarTrunkMenu;
import com.lanravel.ptm2.objects.items.ModernCarKeys;
import com.lanravel.ptm2.packets.sync.PlayerRidingOffsetServerboundPacket;
import com.lanravel.ptm2.packets.sync.VehicleControlsServerboundPacket;
import com.lanravel.ptm2.packets.sync.VehicleCrashClientboundPacket;
import com.lanravel.ptm2.packets.sync.VehiclePathClientboundPacket;
import com.lanravel.ptm2.packets.sync.VehicleSeatClientboundPacket;

import com.mojang.blaze3d.platform.Window;
import io.netty.buffer.Unpooled;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import org.lwjgl.glfw.GLFW;

/**
 * Base for vehicles made of one or more sections. Seat occupancy is tracked in the seat list, in
 * the passengerMap string and in passengerSeatCache; the methods below keep all three in step.
 */
public abstract class Vehicle extends PathfinderMob implements GeoEntity {
    /**
     * ConcurrentHashMap rejects null keys and values, so every section entry needs a non-null
     * Integer on both sides.
     * Maps section index to entity id. It is filled on the main section.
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
    
    /**
     * Pairs of position and yaw, newest last, capped at 100 by updateArticulation.
     */
    protected Deque<Pair<Vec3, Double>> rotationHistory = new ArrayDeque<>();
    
    protected ObjectLocation frontConnection = null;
    protected ObjectLocation backConnection = null;
    
    public List<String> variants = new NamedArrayList<>("variants");
    
    /**
     * By default a vehicle is a single section, numbered 0, with no main UUID.
     */
    public int totalSections = 1;
    public int sectionID = 0;
    /**
     * Null means no main UUID is set. It is synced as an empty Optional and is left out of the
     * save tag.
     */
    public UUID mainUUID = null;
    
    /**
     * Format is "#<uuid>,<seat>" per passenger, e.g. "#<uuid-a>,0#<uuid-b>,2". It is public, so it
     * can change under the cache; readers re-parse whenever it differs from
     * lastPassengerMapProcessed.
     */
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
     * -1 signals left and 1 signals right; any other value means not turning.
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
    
    /**
     * Accessor ids are handed out in declaration order. Client and server must run the same
     * declarations in the same order, or values land in the wrong slots.
     */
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
     * Synced fields; ROT_YAW is written on the server and read on the client to set the rotation.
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

    // The server pushes changed fields into the synced entity data; clients read them back.
    private void sync() {
        if (PTMWorld.isServer(this.m_9236_())) {
            SynchedEntityData data = this.m_20088_();

            if (data.m_135370_(BRAKING_SYNC) != this.braking) data.m_135381_(BRAKING_SYNC, this.braking);
            if (data.m_135370_(DOORS_OPEN) != this.doorsOpen) data.m_135381_(DOORS_OPEN, this.doorsOpen);
            if (data.m_135370_(CRASHED_SYNC) != this.crashed) data.m_135381_(CRASHED_SYNC, this.crashed);
            if (data.m_135370_(DOORS_TIMER) != this.doorsTimer) data.m_135381_(DOORS_TIMER, this.doorsTimer);
            // Float.compare is used instead of != so a NaN field counts as equal to itself and is
            // not rewritten on every call, while 0.0 and -0.0 count as different.
            if (Float.compare(data.m_135370_(MOVE_POWER), this.movePower) != 0) data.m_135381_(MOVE_POWER, this.movePower);
            if (Float.compare(data.m_135370_(STRAFE_SYNC), this.strafe) != 0) data.m_135381_(STRAFE_SYNC, this.strafe);
            if (Float.compare(data.m_135370_(SPEED_SYNC), this.speed) != 0) data.m_135381_(SPEED_SYNC, this.speed);
            if (Float.compare(data.m_135370_(TARGET_SPEED), this.targetSpeed) != 0) data.m_135381_(TARGET_SPEED, this.targetSpeed);
            if (Float.compare(data.m_135370_(FUEL_SYNC), this.fuel) != 0) data.m_135381_(FUEL_SYNC, this.fuel);
            if (data.m_135370_(GEAR_SYNC) != this.gear) data.m_135381_(GEAR_SYNC, this.gear);
            if (data.m_135370_(AI_SYNC) != this.ai) data.m_135381_(AI_SYNC, this.ai);
            if (data.m_135370_(ALLOW_LANE_CHANGER) != this.allowingLaneChanger) data.m_135381_(ALLOW_LANE_CHANGER, this.allowingLaneChanger);

            // String fields are compared with equals, because reference comparison would report a
            // change for every newly built string.
            if (!data.m_135370_(PASSENGER_MAP).equals(this.passengerMap)) {
                data.m_135381_(PASSENGER_MAP, this.passengerMap);
            }

            if (data.m_135370_(HAND_BRAKE) != this.handBrake) data.m_135381_(HAND_BRAKE, this.handBrake);
            if (data.m_135370_(IGNITION_SYNC) != this.ignition) data.m_135381_(IGNITION_SYNC, this.ignition);
            if (data.m_135370_(FRONT_LIGHTS) != this.frontLights) data.m_135381_(FRONT_LIGHTS, this.frontLights);
            if (data.m_135370_(INDICATORS_SYNC) != this.indicators) data.m_135381_(INDICATORS_SYNC, this.indicators);
            if (!data.m_135370_(VARIANT_SYNC).equals(this.variant)) data.m_135381_(VARIANT_SYNC, this.variant);
            if (!data.m_135370_(NUMBER_PLATE).equals(this.registrationPlate)) data.m_135381_(NUMBER_PLATE, this.registrationPlate);
            if (data.m_135370_(COOLING_SYNC) != this.cooling) data.m_135381_(COOLING_SYNC, this.cooling);
            if (data.m_135370_(HEATING_SYNC) != this.heating) data.m_135381_(HEATING_SYNC, this.heating);
            if (data.m_135370_(WIPER_SYNC) != this.wipers) data.m_135381_(WIPER_SYNC, this.wipers);
            if (data.m_135370_(BACK_WIPER_SYNC) != this.backWiper) data.m_135381_(BACK_WIPER_SYNC, this.backWiper);

            float currentYaw = data.m_135370_(ROT_YAW);
            float targetYaw = this.m_146908_();

            if (Float.compare(currentYaw, targetYaw) != 0) {
                data.m_135381_(ROT_YAW, targetYaw);
            }

            // Only the first five doors have synced slots. Doors past index 4 are never sent, and
            // a shorter list leaves the unused slots untouched.
            List<DoorLocation> doors = getDoors();

            if (!doors.isEmpty()) {
                int door0 = doors.get(0).getStatus().getID();
                if (data.m_135370_(DOOR1) != door0) data.m_135381_(DOOR1, door0);
            }
            if (doors.size() > 1) {
                int door1 = doors.get(1).getStatus().getID();
                if (data.m_135370_(DOOR2) != door1) data.m_135381_(DOOR2, door1);
            }
            if (doors.size() > 2) {
                int door2 = doors.get(2).getStatus().getID();
                if (data.m_135370_(DOOR3) != door2) data.m_135381_(DOOR3, door2);
            }
            if (doors.size() > 3) {
                int door3 = doors.get(3).getStatus().getID();
                if (data.m_135370_(DOOR4) != door3) data.m_135381_(DOOR4, door3);
            }
            if (doors.size() > 4) {
                int door4 = doors.get(4).getStatus().getID();
                if (data.m_135370_(DOOR5) != door4) data.m_135381_(DOOR5, door4);
            }

            if (data.m_135370_(SECTION_ID) != this.sectionID) {
                data.m_135381_(SECTION_ID, this.sectionID);
            }

            if (data.m_135370_(TOTAL_SECTIONS) != this.totalSections) {
                data.m_135381_(TOTAL_SECTIONS, this.totalSections);
            }

            Optional<UUID> currentMain = data.m_135370_(MAIN_UUID);
            // The synced slot holds an Optional, so a null mainUUID is sent as empty and clients
            // turn empty back into null.
            Optional<UUID> newMain = this.mainUUID != null ? Optional.of(this.mainUUID) : Optional.empty();

            if (!currentMain.equals(newMain)) {
                data.m_135381_(MAIN_UUID, newMain);
            }

            if (data.m_135370_(PATH_LANE) != this.pathLaneIndex) {
                data.m_135381_(PATH_LANE, this.pathLaneIndex);
            }
            if (data.m_135370_(PATH_SEGMENT) != this.pathSegmentIndex) {
                data.m_135381_(PATH_SEGMENT, this.pathSegmentIndex);
            }
            // The double offset is narrowed to float for syncing, so clients get a rounded value.
            // For example, 0.1 arrives as 0.10000000149011612 once widened back to double.
            float currentOffset = data.m_135370_(PATH_OFFSET);
            float targetOffset = (float) this.pathSegmentOffset;
            if (Float.compare(currentOffset, targetOffset) != 0) {
                data.m_135381_(PATH_OFFSET, targetOffset);
            }

        } else {
            this.braking = this.m_20088_().m_135370_(BRAKING_SYNC);
            this.doorsOpen = this.m_20088_().m_135370_(DOORS_OPEN);
            this.crashed = this.m_20088_().m_135370_(CRASHED_SYNC);
            this.doorsTimer = this.m_20088_().m_135370_(DOORS_TIMER);
            this.movePower = this.m_20088_().m_135370_(MOVE_POWER);
            this.strafe = this.m_20088_().m_135370_(STRAFE_SYNC);
            this.speed = this.m_20088_().m_135370_(SPEED_SYNC);
            this.targetSpeed = this.m_20088_().m_135370_(TARGET_SPEED);
            this.fuel = this.m_20088_().m_135370_(FUEL_SYNC);
            this.gear = this.m_20088_().m_135370_(GEAR_SYNC);
            this.ai = this.m_20088_().m_135370_(AI_SYNC);
            this.allowingLaneChanger = this.m_20088_().m_135370_(ALLOW_LANE_CHANGER);
            this.passengerMap = this.m_20088_().m_135370_(PASSENGER_MAP);
            // The passenger cache is rebuilt on every client sync, not only when the string
            // changes.
            this.updatePassengerCacheFromString();
            this.handBrake = this.m_20088_().m_135370_(HAND_BRAKE);
            this.ignition = this.m_20088_().m_135370_(IGNITION_SYNC);
            this.frontLights = this.m_20088_().m_135370_(FRONT_LIGHTS);
            this.indicators = this.m_20088_().m_135370_(INDICATORS_SYNC);
            this.variant = this.m_20088_().m_135370_(VARIANT_SYNC);
            this.registrationPlate = this.m_20088_().m_135370_(NUMBER_PLATE);
            this.cooling = this.m_20088_().m_135370_(COOLING_SYNC);
            this.heating = this.m_20088_().m_135370_(HEATING_SYNC);
            this.wipers = this.m_20088_().m_135370_(WIPER_SYNC);
            this.backWiper = this.m_20088_().m_135370_(BACK_WIPER_SYNC);

            // The one synced yaw value is written to the entity yaw and to three further rotation
            // fields. This keeps them all in agreement on the client.
            float rot = this.m_20088_().m_135370_(ROT_YAW);
            this.m_146922_(rot);
            this.f_19859_ = rot;
            this.f_20885_ = rot;
            this.f_20883_ = rot;
            if (!this.getDoors().isEmpty()) this.getDoors().get(0).setStatus(DoorStatus.fromID(this.m_20088_().m_135370_(DOOR1)));
            if (this.getDoors().size() > 1) this.getDoors().get(1).setStatus(DoorStatus.fromID(this.m_20088_().m_135370_(DOOR2)));
            if (this.getDoors().size() > 2) this.getDoors().get(2).setStatus(DoorStatus.fromID(this.m_20088_().m_135370_(DOOR3)));
            if (this.getDoors().size() > 3) this.getDoors().get(3).setStatus(DoorStatus.fromID(this.m_20088_().m_135370_(DOOR4)));
            if (this.getDoors().size() > 4) this.getDoors().get(4).setStatus(DoorStatus.fromID(this.m_20088_().m_135370_(DOOR5)));
            this.sectionID = this.m_20088_().m_135370_(SECTION_ID);
            this.totalSections = this.m_20088_().m_135370_(TOTAL_SECTIONS);
            Optional<UUID> uuidOptional = this.m_20088_().m_135370_(MAIN_UUID);
            this.mainUUID = uuidOptional.orElse(null);

            this.pathLaneIndex = this.m_20088_().m_135370_(PATH_LANE);
            this.pathSegmentIndex = this.m_20088_().m_135370_(PATH_SEGMENT);
            this.pathSegmentOffset = this.m_20088_().m_135370_(PATH_OFFSET);

            // The path cache has to be current before progress is derived from the synced lane,
            // segment and offset. Otherwise the progress would be computed against stale path
            // data.
            if (this.pathCacheDirty) {
                this.rebuildPathCache();
            }
            this.pathProgress = this.calculateProgressFromPathIndices();
            // On the client, progress always counts as valid once it has been recomputed from
            // synced indices.
            this.pathProgressValid = true;
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);

        tag.m_128379_("drivenByPlayer", hasBeenDrivenByPlayer);

        tag.m_128379_("automatic", automatic);

        tag.m_128379_("newKeys", newKeys);

        tag.m_128379_("wipers", wipers);
        tag.m_128379_("backWiper", backWiper);
        tag.m_128379_("lights", frontLights);
        tag.m_128379_("handBrake", handBrake);
        // The key is spelled "breaking" and must stay that way, or saved braking state will not
        // load. The same holds for "lights" and "color", which store frontLights and variant.
        tag.m_128379_("breaking", braking);
        tag.m_128405_("indicators", indicators);
        tag.m_128379_("doorsOpen", doorsOpen);
        tag.m_128379_("crashed", crashed);
        tag.m_128379_("parked", parked);
        tag.m_128379_("changingLanes", changingLanes);
        tag.m_128379_("ignition", ignition);
        tag.m_128379_("locked", locked);
        tag.m_128379_("heating", heating);
        tag.m_128379_("cooling", cooling);
        tag.m_128405_("gear", gear);
        tag.m_128405_("doorsTimer", doorsTimer);
        tag.m_128356_("startedTime", startedTime);

        tag.m_128350_("speed", speed);
        tag.m_128350_("targetSpeed", targetSpeed);
        tag.m_128350_("strafe", strafe);
        tag.m_128350_("fuel", fuel);
        tag.m_128359_("color", variant);
        tag.m_128359_("registration", registrationPlate);
        tag.m_128359_("passengerMap", passengerMap);
        tag.m_128379_("ai", ai);
        tag.m_128405_("sectionID", sectionID);
        tag.m_128405_("totalSections", totalSections);
        // mainUUID is written only when set. Loading treats the missing key as "keep current".
        if (mainUUID != null) tag.m_128362_("mainUUID", mainUUID);
        // A door slot with no door behind it is saved as -1, so all five keys are always present.
        tag.m_128405_("door1", !getDoors().isEmpty() ? getDoors().get(0).getStatus().getID() : -1);
        tag.m_128405_("door2", getDoors().size() > 1 ? getDoors().get(1).getStatus().getID() : -1);
        tag.m_128405_("door3", getDoors().size() > 2 ? getDoors().get(2).getStatus().getID() : -1);
        tag.m_128405_("door4", getDoors().size() > 3 ? getDoors().get(3).getStatus().getID() : -1);
        tag.m_128405_("door5", getDoors().size() > 4 ? getDoors().get(4).getStatus().getID() : -1);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Tags without this key carry no saved vehicle state
        if (!tag.m_128441_("drivenByPlayer")) return;
        this.hasBeenDrivenByPlayer = tag.m_128471_("drivenByPlayer");
        this.automatic = tag.m_128471_("automatic");
        this.newKeys = tag.m_128471_("newKeys");

        this.wipers = tag.m_128471_("wipers");
        this.backWiper = tag.m_128471_("backWiper");
        this.frontLights = tag.m_128471_("lights");
        this.handBrake = tag.m_128471_("handBrake");
        this.braking = tag.m_128471_("breaking");
        this.indicators = tag.m_128451_("indicators");
        this.doorsOpen = tag.m_128471_("doorsOpen");
        this.crashed = tag.m_128471_("crashed");
        this.parked = tag.m_128471_("parked");
        this.changingLanes = tag.m_128471_("changingLanes");
        this.ignition = tag.m_128471_("ignition");
        this.locked = tag.m_128471_("locked");
        this.heating = tag.m_128471_("heating");
        this.cooling = tag.m_128471_("cooling");
        this.gear = tag.m_128451_("gear");
        this.doorsTimer = tag.m_128451_("doorsTimer");
        this.startedTime = tag.m_128454_("startedTime");

        this.speed = tag.m_128457_("speed");
        this.targetSpeed = tag.m_128457_("targetSpeed");
        // Tags without a strafe key keep the current strafe instead of taking the reader's default
        // for a missing key.
        if (tag.m_128441_("strafe")) {
            this.strafe = tag.m_128457_("strafe");
        }
        this.fuel = tag.m_128457_("fuel");
        this.variant = tag.m_128461_("color");
        this.registrationPlate = tag.m_128461_("registration");
        this.passengerMap = tag.m_128461_("passengerMap");
        // The passenger cache depends on passengerMap, so it must be rebuilt right after the
        // string is loaded.
        this.updatePassengerCacheFromString();
        this.ai = tag.m_128471_("ai");
        this.sectionID = tag.m_128451_("sectionID");
        this.totalSections = tag.m_128451_("totalSections");
        // The saved UUID is applied only when present. If it is absent, the current mainUUID stays
        // as it is and is not reset to null.
        if (tag.m_128403_("mainUUID")) this.mainUUID = tag.m_128342_("mainUUID");
        // Door keys are read only when door1 exists, and each later key only when the door list is
        // long enough. Extra saved slots are ignored.
        if (tag.m_128441_("door1")) {
            if (!getDoors().isEmpty()) getDoors().get(0).setStatus(DoorStatus.fromID(tag.m_128451_("door1")));
            if (getDoors().size() > 1) getDoors().get(1).setStatus(DoorStatus.fromID(tag.m_128451_("door2")));
            if (getDoors().size() > 2) getDoors().get(2).setStatus(DoorStatus.fromID(tag.m_128451_("door3")));
            if (getDoors().size() > 3) getDoors().get(3).setStatus(DoorStatus.fromID(tag.m_128451_("door4")));
            if (getDoors().size() > 4) getDoors().get(4).setStatus(DoorStatus.fromID(tag.m_128451_("door5")));
        }
    }

    /**
     * True only when the level check on the current block position passes and m_213877_ returns
     * false.
     */
    public boolean m_142391_() {
        return this.m_9236_().m_46749_(this.m_20183_()) && !m_213877_();
    }

    @Override
    public boolean m_6469_(DamageSource damagesource, float amount) {
        // Every source matched below returns false before super is reached; only other sources set
        // the vehicle on fire for 40 and then go to super.
        if (!m_6084_()) return false;
        if (m_6060_()) return false;
        if (damagesource.m_7640_() instanceof Player) {
            return false;
        } else if (damagesource.m_7640_() instanceof AbstractArrow) {
            PTMEntity.playSound(ModSounds.METAL_HIT.get(), 1.0f, this);
            return false;
        } else if (damagesource.m_7640_() instanceof ThrownPotion) {
            return false;
        } else if (damagesource.m_276093_(DamageTypes.f_268585_)) {
            return false;
        } else if (damagesource.m_19385_().equals("trident")) {
            PTMEntity.playSound(ModSounds.METAL_HIT.get(), 1.0f, this);
            return false;
        } else if (damagesource.m_276093_(DamageTypes.f_268493_)) {
            PTMEntity.playSound(ModSounds.METAL_HIT.get(), 1.0f, this);
            return false;
        } else if (damagesource.m_276093_(DamageTypes.f_268722_)) {
            return false;
        } else if (damagesource.m_19385_().equals("witherSkull")) {
            PTMEntity.playSound(ModSounds.METAL_HIT.get(), 1.0f, this);
            return false;
        } else if (damagesource.m_276093_(DamageTypes.f_268612_)) {
            return false;
        }
        PTMEntity.setOnFire(40, this);
        return super.m_6469_(damagesource, amount);
    }

    @Override
    public SoundEvent m_7975_(DamageSource damageSource) {
        return ModSounds.NULL.get();
    }

    @Override
    public SoundEvent m_5592_() {
        return ModSounds.NULL.get();
    }

    @Override
    public boolean m_7337_(Entity pEntity) {
        return false;
    }

    @Override
    public void m_7334_(Entity pEntity) {

    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    protected void m_7324_(Entity pEntity) {

    }

    @Override
    protected void m_6138_() {
    }

    public static AttributeSupplier attributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0);
        builder = builder.m_22268_(Attributes.f_22276_, 10);
        builder = builder.m_22268_(Attributes.f_22284_, 3);
        builder = builder.m_22268_(Attributes.f_22281_, 0);
        return builder.m_22265_();
    }

    public boolean hasToBeOwned() {
        return false;
    }

    public boolean hasBeenDrivenByPlayer() {
        // Read from the main vehicle, so every section of one vehicle gives the same answer.
        return getMainVehicle(this).hasBeenDrivenByPlayer;
    }

    public int runningTime() {
        // Divides by 1000, so startedTime and now() are in milliseconds: a 4500 ms difference
        // gives 4. With the ignition off this is always 0.
        return ignition ? (int) ((TimeHelper.now() - startedTime) / 1000L) : 0;
    }

    public String getVariant() {
        if (!this.variant.isEmpty()) return this.variant;
        return "white";
    }

    public ResourceLocation getTexture() {
        String type = (this.vehicleType == VehicleTypes.BUS ? "bus" : "car");
        // Needs a model of at least 8 characters or substring throws; a model "xxxx1234yy" gives
        // "ptm_1234.png". Every type other than BUS uses the "car" folder.
        String suffix = this.model.substring(4, 8);
        return ResourceLocation.fromNamespaceAndPath("ptm2", "textures/entity/" + type + "/ptm_" + suffix + ".png");
    }

    @OnlyIn(Dist.CLIENT)
    public void renderDashboard(Minecraft client, Window res, GuiGraphics guiGraphics, Player player) {
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // A player-driven vehicle without ai, and any non-main section, always gives false here.
        if (getMainVehicle(this).hasBeenDrivenByPlayer() && !ai) {
            return false;
        } else if (!isMainSection()) {
            return false;
        }
        // The square root means the argument is a squared distance: 16384 gives exactly 128, which
        // is not enough; it must be larger.
        return Math.sqrt(distanceToClosestPlayer) > 128.0D;
    }

    @Override
    public void onRemovedFromWorld() {
        // Riding players are handled before the early return below, so they are reset even when
        // the rest is skipped. The set is copied and cleared before the loop runs.
        if (!this.ridingPlayers.isEmpty() && this.m_9236_() instanceof ServerLevel serverLevel) {
            List<UUID> players = new NamedArrayList<UUID>("players", ridingPlayers);
            this.ridingPlayers.clear();
            for (UUID uuid : players) {
                Player p = serverLevel.m_46003_(uuid);
                if (p != null) {
                    p.m_20242_(false);
                }
            }
        }
        if (this.m_213877_()) {
            return;
        }
        super.onRemovedFromWorld();

        // Refresh from passengerMap first, since the cache keys are what get despawned.
        this.updatePassengerCacheFromString();

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            List<UUID> passengerUUIDs = new NamedArrayList<UUID>("passengerUUIDs", this.passengerSeatCache.keySet());
            if (!passengerUUIDs.isEmpty()) {
                MinecraftServer server = serverLevel.m_7654_();
                if (server != null && server.m_130010_()) {
                    // Despawns are deferred through the queue rather than done inside this
                    // callback. Players are left out.
                    queueRemoval(serverLevel, () -> {
                        for (UUID uuid : passengerUUIDs) {
                            Entity passenger = serverLevel.m_8791_(uuid);
                            if (passenger != null && !(passenger instanceof Player)) {
                                PTMEntity.syncedDespawn(null, passenger);
                            }
                        }
                    });
                }
            }
        }

        List<Vehicle> vehiclesToRemove = new NamedArrayList<Vehicle>("vehiclesToRemove", PTMEntity.getFullVehicle(this));
        if (this.m_9236_() instanceof ServerLevel serverLevel && !vehiclesToRemove.isEmpty()) {
            List<Integer> ids = new NamedArrayList<Integer>("ids");
            for (Vehicle vehicle : vehiclesToRemove) {
                // The other sections are discarded later through the queue; this entity is already
                // being removed.
                if (vehicle.m_19879_() == this.m_19879_()) continue; // don't remove itself
                ids.add(vehicle.m_19879_());
            }
            if (!ids.isEmpty()) {
                MinecraftServer server = serverLevel.m_7654_();
                if (server != null && server.m_130010_()) {
                    queueRemoval(serverLevel, () -> {
                        for (int id : ids) {
                            Entity entity = serverLevel.m_6815_(id);
                            if (entity instanceof Vehicle vehicle && !vehicle.m_213877_()) {
                                vehicle.m_142687_(RemovalReason.DISCARDED);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * The level is not used; the action runs on the next drainRemovalQueue call.
     */
    private static void queueRemoval(ServerLevel level, Runnable action) {
        synchronized (REMOVAL_QUEUE) {
            REMOVAL_QUEUE.add(action);
            if (removalQueuedForNextTick) return;
            removalQueuedForNextTick = true;
        }
    }

    public static void drainRemovalQueue() {
        List<Runnable> actions;
        synchronized (REMOVAL_QUEUE) {
            // The list is copied and cleared under the lock, and the actions run outside it. An
            // action that queues more work adds to the emptied list, and that work runs on the
            // following drain.
            if (REMOVAL_QUEUE.isEmpty()) { removalQueuedForNextTick = false; return; }
            actions = new NamedArrayList<Runnable>("removalQueue", REMOVAL_QUEUE);
            REMOVAL_QUEUE.clear();
            removalQueuedForNextTick = false;
        }
        for (Runnable action : actions) action.run();
    }


    public void removeOrGoVirtual() {
        // Non-main sections of a multi-section vehicle do nothing here; the main section handles
        // the whole vehicle.
        if (!(this.isMSV() && !this.isMainSection())) {
            if (this instanceof Transport && !PlayerTracker.anyPlayerNear(this.m_20182_(), 96)) {
                String data = VDStorageHandler.get(this.m_9236_(), this.f_19821_, VDMemoryIDs.TRACKABLE_VEHICLE);
                // With no stored record the state is not saved, but the vehicle still despawns
                // below.
                if (data != null && !data.isEmpty()) {
                    VDTrackableVehicle veh = new VDTrackableVehicle(data);
                    veh.virtual = true;
                    veh.position = this.m_20182_();
                    veh.rotation = PTMEntity.getYaw(this);
                    // Speeds are cut to int, so 12.7 is stored as 12.
                    veh.speed = (int) this.speed;
                    veh.targetSpeed = (int) this.targetSpeed;
                    veh.indicators = this.getIndicators();
                    veh.lastUpdateReceived = TimeHelper.now();
                    // A null mainUUID keeps whatever the stored record already has.
                    if (this.mainUUID != null) veh.mainUUID = this.mainUUID;
                    veh.ignition = this.ignition;
                    veh.frontLights = this.frontLights;
                    veh.doorsOpen = this.doorsOpen;
                    veh.handBrake = this.handBrake;
                    veh.braking = this.braking;
                    veh.gear = this.gear;
                    VDStorageHandler.update(this.m_9236_(), this.f_19821_, veh.toString());
                }
                PTMEntity.syncedDespawn("Transport vehicle switched to virtual dimension", this);
            } else if (this instanceof Car && !hasBeenDrivenByPlayer()) {
                VehicleUtils.despawn(this, 128);
            }
        }
    }

    protected AABB m_142242_() {
        double x = m_20185_();
        double y = m_20186_();
        double z = m_20189_();
        double halfL = width / 2;
        return new AABB(x - halfL, y, z - halfL, x + halfL, y + height, z + halfL);
    }

    public AABB m_6921_() {
        double x = m_20185_();
        double y = m_20186_();
        double z = m_20189_();
        double halfL = length / 2;
        double halfH = height / 2;
        return new AABB(x - halfL, y - halfH, z - halfL, x + halfL, y + height, z + halfL);
    }

    /**
     * Corners are built relative to the position, y from 0 to height, with the first four at
     * -halfLength and the last four at +halfLength, then turned about Y by the yaw.
     */
    public Vec3[] getRotatedBB() {
        double halfWidth = width / 2;
        double halfLength = length / 2;
        double rotation = Math.toRadians(m_146908_());
        Vec3 vehiclePos = m_20182_();
        Vec3[] corners = new Vec3[]{
                new Vec3(-halfWidth, 0, -halfLength),
                new Vec3(halfWidth, 0, -halfLength),
                new Vec3(-halfWidth, height, -halfLength),
                new Vec3(halfWidth, height, -halfLength),
                new Vec3(-halfWidth, 0, halfLength),
                new Vec3(halfWidth, 0, halfLength),
                new Vec3(-halfWidth, height, halfLength),
                new Vec3(halfWidth, height, halfLength)
        };
        for (int i = 0; i < corners.length; i++) {
            // Standard 2D rotation. At yaw 90, (w/2, 0, -l/2) becomes (l/2, 0, w/2).
            double x = corners[i].f_82479_ * Math.cos(rotation) - corners[i].f_82481_ * Math.sin(rotation);
            double z = corners[i].f_82479_ * Math.sin(rotation) + corners[i].f_82481_ * Math.cos(rotation);
            corners[i] = new Vec3(x + vehiclePos.f_82479_, corners[i].f_82480_ + vehiclePos.f_82480_, z + vehiclePos.f_82481_);
        }
        return corners;
    }

    @Override
    protected boolean m_7341_(Entity pEntity) {
        // Only players, villagers and Person entities can board, and only if a free seat exists
        // and there are fewer passengers than seats.
        if ((pEntity instanceof Player) || (pEntity instanceof Villager) || (pEntity instanceof Person)) {
            int seat = this.nearestFreeSeatIndex(pEntity);
            if (seat == -1) return false;
        } else return false;
        return this.m_20197_().size() < this.getSeats().size();
    }

    @Override
    protected boolean m_7310_(Entity entity) {
        return m_7341_(entity);
    }

    @Override
    public double m_6048_() {
        return 0;
    }

    public void startRiding(Entity entity, int seatIndex) {
        // Order: mount, mark the seat, notify clients, record the seat in the map, then place the
        // entity at the seat.
        entity.m_20329_(this);
        this.seats.get(seatIndex).setOccupied(true);
        if (PTMWorld.isServer(entity.m_9236_())) {
            new VehicleSeatClientboundPacket(this.m_19879_(), seatIndex, true).sendToAllClients();
        }
        this.addPassengerToMap(entity, seatIndex);
        SeatLocation seatOffset = this.seats.get(seatIndex);
        seatOffset.updateLocation(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.pitch());
        entity.m_6034_(seatOffset.getX(), seatOffset.getY(), seatOffset.getZ());
        // The seat yaw is stored so m_19956_ can keep the player's look relative to the seat.
        if(entity instanceof Player) playerSeatYaw.put(entity.m_20148_(), seatOffset.getYaw());
    }

    public void addPassengerToMap(Entity passenger, int seatIndex) {
        // Parse any outside change first, or the rebuild would overwrite it with the old cache.
        this.updatePassengerCacheFromString();
        this.passengerSeatCache.put(passenger.m_20148_(), seatIndex);
        this.rebuildPassengerMapFromCache();
    }

    public void removePassengerFromMap(Entity passenger, int seatIndex) {
        this.updatePassengerCacheFromString();
        this.passengerSeatCache.remove(passenger.m_20148_());
        this.rebuildPassengerMapFromCache();
        this.playerSeatYaw.remove(passenger.m_20148_());
    }

    public int passengerSeatIndex(Entity passenger) {
        // Cache first; on a miss, re-parse in case passengerMap was replaced, then fall back to
        // the nearest seat.
        Integer seat = this.passengerSeatCache.get(passenger.m_20148_());
        if (seat != null) return seat;
        this.updatePassengerCacheFromString();
        seat = this.passengerSeatCache.get(passenger.m_20148_());
        if (seat != null) return seat;
        return this.nearestSeatIndex(passenger);
    }

    @Override
    public void m_20153_() {
        this.passengerSeatCache.clear();
        this.passengerMap = "";
        // Keep the marker equal to the cleared string so the next update does not re-parse.
        this.lastPassengerMapProcessed = this.passengerMap;
        super.m_20153_();
    }

    private void rebuildPassengerMapFromCache() {
        if (this.passengerSeatCache.isEmpty()) {
            this.passengerMap = "";
            this.lastPassengerMapProcessed = this.passengerMap;
            return;
        }
        // About 40 characters per entry: 36 for the UUID, plus '#', ',' and the seat digits.
        StringBuilder builder = new StringBuilder(this.passengerSeatCache.size() * 40);
        List<Map.Entry<UUID, Integer>> snapshot = new NamedArrayList<Map.Entry<UUID, Integer>>("snapshot", this.passengerSeatCache.entrySet());
        for (Map.Entry<UUID, Integer> entry : snapshot) {
            builder.append('#').append(entry.getKey()).append(',').append(entry.getValue());
        }
        this.passengerMap = builder.toString();
        this.lastPassengerMapProcessed = this.passengerMap;
    }

    private void updatePassengerCacheFromString() {
        String currentMap = this.passengerMap == null ? "" : this.passengerMap;
        if (currentMap.equals(this.lastPassengerMapProcessed)) {
            return;
        }
        // Full re-parse. Entries with no comma, an empty part, a UUID that converts to null or a
        // negative seat are skipped. A repeated UUID keeps the seat from its last entry.
        this.passengerSeatCache.clear();
        if (currentMap.isEmpty()) {
            this.lastPassengerMapProcessed = currentMap;
            return;
        }
        int length = currentMap.length();
        int index = 0;
        while (index < length) {
            int hashIndex = currentMap.indexOf('#', index);
            if (hashIndex == -1) {
                break;
            }
            int entryStart = hashIndex + 1;
            // A trailing '#' with nothing after it ends the loop.
            if (entryStart >= length) {
                index = entryStart;
                continue;
            }
            int nextHash = currentMap.indexOf('#', entryStart);
            int entryEnd = (nextHash == -1) ? length : nextHash;
            int commaIndex = currentMap.indexOf(',', entryStart);
            if (commaIndex > entryStart && commaIndex < entryEnd) {
                String uuidPart = currentMap.substring(entryStart, commaIndex);
                String seatPart = currentMap.substring(commaIndex + 1, entryEnd);
                if (!uuidPart.isEmpty() && !seatPart.isEmpty()) {
                    UUID uuid = Converter.toUUID(uuidPart);
                    if (uuid != null) {
                        int seat = Converter.toInt(seatPart);
                        if (seat >= 0) {
                            this.passengerSeatCache.put(uuid, seat);
                        }
                    }
                }
            }
            index = entryEnd;
        }
        this.lastPassengerMapProcessed = currentMap;
    }

    @Override
    public Vec3 m_7688_(LivingEntity entity) {
        double x = PTMEntity.getX(this);
        double y = PTMEntity.getY(this);
        double z = PTMEntity.getZ(this);
        int seat = this.passengerSeatIndex(entity);
        // With no seat found, the passenger is dropped at the vehicle position and nothing else
        // changes.
        if (seat != -1) {
            SeatLocation sl = this.seats.get(seat);
            sl.updateLocation(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.pitch());
            x = sl.getDropX();
            y = sl.getDropY();
            z = sl.getDropZ();
            sl.setOccupied(false);
            if (PTMWorld.isServer(entity.m_9236_())) {
                new VehicleSeatClientboundPacket(this.m_19879_(), seat, false).sendToAllClients();
            }
            this.removePassengerFromMap(entity, seat);

            if(this instanceof Car) {
                int i = this.nearestDoorIndex(entity);
                if (i != -1) {
                    this.doors.get(i).setStatus(DoorStatus.OPEN);
                    // Only door 0 of section 0 plays door1OpenSound; every other door plays
                    // door2OpenSound.
                    PTMEntity.playSound((this.sectionID == 0 && i == 0) ? this.door1OpenSound() : this.door2OpenSound(), 1.0f, this);
                }
            }
        }
        return new Vec3(x, y, z);
    }

    @Override
    public void m_19956_(Entity entity, MoveFunction moveFunction) {
        if (this.m_20363_(entity)) {
            int seatIndex = this.passengerSeatIndex(entity);
            if (seatIndex != -1) {
                SeatLocation seat = this.seats.get(seatIndex);
                seat.updateLocation(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.pitch());
                double yOffset = seat.getY();
                if (entity instanceof Pedestrian) {
                    // These offsets are applied one after the other, so an entity matching both
                    // checks gets both.
                    yOffset -= 0.1D;
                }
                if(entity instanceof Driver) {
                    yOffset += 0.2D;
                }
                entity.m_6034_(seat.getX(), yOffset, seat.getZ());
                float newYaw = seat.getYaw();
                if(entity instanceof Player player){
                    // The player's look offset from the last seat yaw is kept as the seat turns.
                    // If the seat yaw was 90 and the player looked at 100, the offset is 10; with
                    // the seat now at 120, the player faces 130.
                    float prevSeatYaw = this.playerSeatYaw.getOrDefault(player.m_20148_(), newYaw);
                    float yawOffset = Mth.m_14177_(player.m_146908_() - prevSeatYaw);
                    float yawNow = newYaw + yawOffset;
                    player.m_146922_(yawNow);
                    player.f_19859_ = yawNow;
                    player.m_5616_(yawNow);
                    player.m_5618_(yawNow);
                    this.playerSeatYaw.put(player.m_20148_(), newYaw);
                } else {
                    PTMEntity.setYaw(newYaw, entity);
                }
            }
        }
    }

    public void fillWithPassengers() {
        Vehicle main = getMainVehicle(this);
        Vehicle root = main == null ? this : main;

        // Multi-section vehicles are filled only from the main section, which seats passengers
        // across every section; calls from other sections return so the vehicle isn't filled
        // twice.
        if (root.isMSV() && !this.isMainSection()) return;

        // Transports leave the driver seat out of the passenger order because a Driver entity is
        // spawned there separately below.
        boolean includeDriverSeat = !(this instanceof Transport);
        List<Pair<Vehicle, Integer>> seatOrder = balancedSeatOrder(false, includeDriverSeat);
        int max = Math.max(1, seatOrder.size());

        Random random = ThreadLocalRandom.current();
        // Cubing a uniform value skews the count toward few passengers. For example, 0.5 becomes
        // 0.125, which gives 5 passengers out of 40 seats.
        double rand = Math.pow(random.nextDouble(), 3);

        // At least one passenger is always requested, even when the cubed value rounds down to 0.
        int passengers = Math.max(1, (int) (rand * max));

        // For transports the random count is discarded and the stored trackable-vehicle data
        // decides. If that data is absent, the count falls back to 1.
        if (this instanceof Transport) {
            String vehData = VDStorageHandler.get(root.m_9236_(), root.f_19821_, VDMemoryIDs.TRACKABLE_VEHICLE);
            if (vehData != null && !vehData.isEmpty()) {
                VDTrackableVehicle veh = new VDTrackableVehicle(vehData);
                passengers = veh.passengers;
            } else {
                PTMLogger.error("Could not retrieve virtual data for transport vehicle " + root.f_19821_);
                passengers = 1;
            }
        }

        // Seat positions come from the section layout, so the root is placed first; otherwise
        // entities would spawn at stale seat coordinates.
        root.updateSection(root.m_20185_(), root.m_20186_(), root.m_20189_(), root.m_146908_());

        if (this instanceof Transport && root.isMainSection() && !root.seats.isEmpty()) {
            SeatLocation driverSeat = root.seats.get(0);
            double dx = driverSeat.getX();
            double dy = driverSeat.getY();
            double dz = driverSeat.getZ();

            PTMEntity.spawnEntity(ModEntities.DRIVER.get(), root.m_9236_(), dx, dy, dz, driverSeat.getYaw(), "traffic");

            // Spawning does not hand back the entity, so the nearest Driver within 1 block of the
            // seat is looked up and made to ride seat 0.
            if (PTMEntity.exists(Driver.class, 1, root.m_9236_(), dx, dy, dz)) {
                Entity driver = PTMEntity.getNearest(Driver.class, 1, root.m_9236_(), dx, dy, dz);
                if (driver instanceof Driver) {
                    root.startRiding(driver, 0);
                }
            }
        }

        if (this instanceof Transport) {
            // The balanced order is shuffled for transports so the stored passenger count does not
            // always fill the same seats.
            Collections.shuffle(seatOrder, random);
        }

        // The count can exceed the available seats, so the loop is capped at the seat list size.
        for (int i = 0; i < Math.min(passengers, seatOrder.size()); i++) {
            Pair<Vehicle, Integer> entry = seatOrder.get(i);
            Vehicle section = entry.getFirst();
            int index = entry.getSecond();
            SeatLocation seat = section.seats.get(index);
            double x = seat.getX();
            double y = seat.getY();
            double z = seat.getZ();
            PTMEntity.spawnEntity(ModEntities.PEDESTRIAN.get(), section.m_9236_(), x, y, z, seat.getYaw(), "traffic", "transport");
            if (PTMEntity.exists(Pedestrian.class, 1, section.m_9236_(), x, y, z)) {
                Entity passenger = PTMEntity.getNearest(Pedestrian.class, 1, section.m_9236_(), x, y, z);
                if (passenger instanceof Pedestrian) {
                    section.startRiding(passenger, index);
                }
            }
        }
    }

    /**
     * Right-click handling differs for cars (keys, locks, ownership, trunk) and transports (driver
     * controls, front door rules). Other vehicle types only react to the remover item and left
     * clicks.
     */
    public void interactionBy(Player player, double right, double up, double forward, int mouseButton, boolean shift, boolean alt) {
        Vec3 pos = player.m_20182_();
        if (PTMEntity.itemInMainHand(ModItems.VEHICLE_REMOVER.get(), player)) {
            PTMEntity.playSound(ModSounds.METAL_HIT.get(), 1.0F, this);
            VDStorageHandler.remove(m_9236_(), f_19821_, VDMemoryIDs.TRACKABLE_VEHICLE);
            PTMEntity.kill(this);
        } else if (mouseButton == 0) {
            // A riding player's left click on a car opens the nearest door from inside. Door 0 of
            // section 0 uses the first door sound and every other door uses the second.
            if (this instanceof Car && PTMEntity.isRiding(player)) {
                int doorIndex = this.nearestDoorIndex(player);
                if (doorIndex != -1) {
                    this.doors.get(doorIndex).setStatus(DoorStatus.OPEN);
                    PTMEntity.playSound(sectionID == 0 && doorIndex == 0 ? door1OpenSound() : door2OpenSound(), 1.0F, this);
                }
                return;
            }
            if (PTMWorld.isServer(m_9236_())) {
                PTMWorld.playSoundA(ModSounds.METAL_HIT.get(), m_9236_(), pos.m_7096_(), pos.m_7098_(), pos.m_7094_());
            }
        } else if (mouseButton == 1) {
            player.m_21011_(InteractionHand.MAIN_HAND, true);

            boolean onboard = PTMEntity.isRiding(player);

            if (this instanceof Car) {
                boolean keys = PTMEntity.itemInMainHand(ModItems.CAR_KEYS.get(), player) || PTMEntity.itemInMainHand(ModItems.OLD_CAR_KEYS.get(), player);
                // Modern keys count only after they have been opened. Old keys always count as
                // open.
                boolean keyOpen = (PTMEntity.itemInMainHand(ModItems.CAR_KEYS.get(), player) && ModernCarKeys.isOpen(player.m_21120_(InteractionHand.MAIN_HAND))) || PTMEntity.itemInMainHand(ModItems.OLD_CAR_KEYS.get(), player);
                String playerVehicles = PTMEntity.getTextNBT("MyVehicles", player);
                // Ownership means the plate text appears in the player's "MyVehicles" NBT text. An
                // empty plate never counts as owned.
                boolean isOwnedVehicle = this.registrationPlate != null
                        && !this.registrationPlate.isEmpty()
                        && playerVehicles.contains(this.registrationPlate);
                boolean hasToBeOwned = this.hasToBeOwned();

                int d = this.nearestDoorIndex(player);

                // Nothing happens unless the player is within reach of a door.
                if (d == -1) return;

                boolean nearestDoorOpen = this.doors.get(d).getStatus() == DoorStatus.OPEN;

                if (onboard) {
                    // Starting the engine takes the keys out of the hand. newKeys records which
                    // kind was used so the same kind is handed back when the engine stops.
                    if (keys && keyOpen && !this.ignition && (!hasToBeOwned || isOwnedVehicle)) {
                        this.ignition = true;
                        this.startedTime = TimeHelper.now();

                        PTMEntity.playSmartSound(this.startSound(true), this.startSound(false), 1.0F, 1.0F, this);
                        PTMEntity.playSound(ModSounds.CAR_KEY_INSERT.get(), 1.0F, this);
                        this.newKeys = PTMEntity.itemInMainHand(ModItems.CAR_KEYS.get(), player);
                        PTMEntity.setItemInMainHand(Items.f_41852_, player);
                    } else if (keys && !keyOpen && (!hasToBeOwned || isOwnedVehicle)) {
                        ModernCarKeys.open(player.m_21120_(InteractionHand.MAIN_HAND));
                        PTMEntity.playSoundForEntity(ModSounds.CAR_KEY_OPEN.get(), 1.0F, this);
                    } else if (!keys && this.ignition && (!hasToBeOwned || isOwnedVehicle)) {
                        this.ignition = false;

                        PTMEntity.playSmartSound(this.stopSound(true), this.stopSound(false), 1.0F, 1.0F, this);
                        PTMEntity.playSoundForEntity(ModSounds.CAR_KEY_REMOVE.get(), 1.0F, this);
                        PTMEntity.giveItem(this.newKeys ? ModItems.CAR_KEYS.get() : ModItems.OLD_CAR_KEYS.get(), player);
                    }
                } else {
                    // Locking and unlocking need keys and a closed nearest door. The lock branch
                    // plays the unlock sound followed by the lock sound.
                    if (keys && this.locked && !nearestDoorOpen && (!hasToBeOwned || isOwnedVehicle)) {
                        PTMEntity.playSound(this.unlockSound(), 1.0F, this);
                        this.locked = false;
                    } else if (keys && !this.locked && !nearestDoorOpen && (!hasToBeOwned || isOwnedVehicle)) {
                        PTMEntity.playSound(this.unlockSound(), 1.0F, this);
                        PTMEntity.playSound(this.lockSound(), 1.0F, this);
                        this.locked = true;
                    } else if (this.doors.get(d).getStatus() == DoorStatus.CLOSED && !shift && !locked) {
                        // The last door in the list is treated as the trunk and gets the trunk
                        // sounds.
                        SoundEvent sound = d == this.getDoors().size() - 1 ? this.trunkOpenSound() : d == 0 ? this.door1OpenSound() : this.door2OpenSound();
                        PTMEntity.playSound(sound, 1.0F, this);
                        this.doors.get(d).setStatus(DoorStatus.OPEN);

                        // The last door is the trunk: opening it also opens the trunk inventory
                        if (d == this.getDoors().size() - 1 && player instanceof ServerPlayer) {
                            NetworkHooks.openScreen((ServerPlayer) player, new MenuProvider() {
                                @Override
                                public Component m_5446_() {
                                    return Component.m_237113_("Trunk");
                                }

                                @Override
                                public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
                                    // This buffer and the one written below must carry the same
                                    // fields in the same order: player block position, a zero
                                    // byte, then this vehicle's id.
                                    FriendlyByteBuf packetBuffer = new FriendlyByteBuf(Unpooled.buffer());
                                    packetBuffer.m_130064_(player.m_20183_());
                                    packetBuffer.writeByte(0);
                                    packetBuffer.m_130130_(Vehicle.this.m_19879_());
                                    return new CarTrunkMenu(id, inventory, packetBuffer);
                                }
                            }, buf -> {
                                buf.m_130064_(player.m_20183_());
                                buf.writeByte(0);
                                buf.m_130130_(this.m_19879_());
                            });
                        }
                    } else if (this.doors.get(d).getStatus() == DoorStatus.OPEN && shift && !locked) {
                        SoundEvent sound = d == this.getDoors().size() - 1 ? this.trunkCloseSound() : d == 0 ? this.door1CloseSound() : this.door2CloseSound();
                        PTMEntity.playSound(sound, 1.0F, this);
                        this.doors.get(d).setStatus(DoorStatus.CLOSED);
                    } else if (this.doors.get(d).getStatus() == DoorStatus.OPEN && !shift && !locked && d != this.getDoors().size() - 1) {
                        int seat = nearestFreeSeatIndex(player);
                        if (seat != -1 && !this.seats.get(seat).isOccupied() && !PTMEntity.isOnFire(this) && !PTMEntity.isUnderWater(this)) {
                            startRiding(player, seat);
                            this.doors.get(d).setStatus(DoorStatus.CLOSED);

                            PTMEntity.playSound(door1CloseSound(), 1.0F, this);

                            // Seat 0 is the driver seat, and taking it marks the main vehicle as
                            // driven by a player.
                            if (seat == 0) {
                                getMainVehicle(this).hasBeenDrivenByPlayer = true;
                            }
                        }
                    }
                }
            } else if (this instanceof Transport) {
                if (onboard) {
                    int seat = nearestSeatIndex(player);
                    // Only seat 0 of section 0 controls a transport. With the engine on, holding
                    // alt opens the line change menu instead of stopping the engine.
                    if (sectionID == 0 && seat == 0 && ignition && alt) {
                        PTMScreen.open(new TransportLineChangeMenu(808, player.m_150109_()), player, m_20185_(), m_20186_(), m_20189_(), "vehicleID=" + m_19879_());
                    } else if (sectionID == 0 && seat == 0 && !ignition && !engineStateChanged) {
                        ignition = true;
                        startedTime = TimeHelper.now();

                        PTMEntity.playSmartSound(startSound(true), startSound(false), 1.0F, 1.0F, this);
                        PTMEntity.playSound(ModSounds.CAR_KEY_INSERT.get(), 1.0F, this);
                        engineStateChanged = true;
                    } else if (sectionID == 0 && seat == 0 && ignition && !engineStateChanged) {
                        ignition = false;

                        PTMEntity.playSmartSound(stopSound(true), stopSound(false), 1.0F, 1.0F, this);
                        PTMEntity.playSoundForEntity(ModSounds.CAR_KEY_REMOVE.get(), 1.0F, this);
                        engineStateChanged = true;
                    }
                } else {
                    int d = this.nearestDoorIndex(player);

                    // The front door of the first section opens only from outside the rotated
                    // bounding box and only when speed is below 0.1. It can be closed at any time
                    // with shift.
                    if (sectionID == 0 && d == 0) {
                        boolean outside = !VehicleUtils.isPlayerInVehiclesRotatedAABB(player, this);
                        boolean stopped = Math.abs(this.speed) < 0.1F;

                        if (this.doors.get(d).getStatus() == DoorStatus.CLOSED && !shift && outside && stopped) {
                            SoundEvent sound = this.door1OpenSound();
                            PTMEntity.playSound(sound, 1.0F, this);
                            this.doors.get(d).setStatus(DoorStatus.OPEN);
                        } else if (this.doors.get(d).getStatus() == DoorStatus.OPEN && shift) {
                            SoundEvent sound = this.door1CloseSound();
                            PTMEntity.playSound(sound, 1.0F, this);
                            this.doors.get(d).setStatus(DoorStatus.CLOSED);
                        }
                    } else {
                        // Other transport doors need no opening: a plain right click boards the
                        // nearest free seat directly.
                        if (!shift) {
                            int seat = nearestFreeSeatIndex(player);
                            if (seat != -1 && !this.seats.get(seat).isOccupied() && !PTMEntity.isOnFire(this) && !PTMEntity.isUnderWater(this)) {
                                startRiding(player, seat);
                                if (seat == 0) {
                                    getMainVehicle(this).hasBeenDrivenByPlayer = true;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the index of the closest door within 2.0 by m_20275_, or -1 when there is none or
     * the entity is null. On equal distances the lower index wins.
     */
    private int nearestDoorIndex(Entity entity) {
        if (entity == null) {
            return -1;
        }

        int nearestDoorIndex = -1;
        double minDistance = Double.MAX_VALUE;

        for (int doorIndex = 0; doorIndex < this.doors.size(); doorIndex++) {
            DoorLocation door = this.doors.get(doorIndex);
            double distance = entity.m_20275_(door.getX(), door.getY(), door.getZ());

            if (distance < minDistance && distance < 2.0) {
                minDistance = distance;
                nearestDoorIndex = doorIndex;
            }
        }

        return nearestDoorIndex;
    }

    /**
     * Same as nearestDoorIndex, but skips occupied seats. Used for boarding.
     */
    private int nearestFreeSeatIndex(Entity entity) {
        if (entity == null) {
            return -1;
        }

        int nearestSeatIndex = -1;
        double minDistance = Double.MAX_VALUE;

        for (int seatIndex = 0; seatIndex < this.seats.size(); seatIndex++) {
            SeatLocation seat = this.seats.get(seatIndex);
            if (!seat.isOccupied()) {
                double distance = entity.m_20275_(seat.getX(), seat.getY(), seat.getZ());

                if (distance < minDistance && distance < 2.0) {
                    minDistance = distance;
                    nearestSeatIndex = seatIndex;
                }
            }
        }

        return nearestSeatIndex;
    }

    /**
     * Ignores occupancy, so for a riding player it finds the seat they are in.
     */
    private int nearestSeatIndex(Entity entity) {
        if (entity == null) {
            return -1;
        }

        int nearestSeatIndex = -1;
        double minDistance = Double.MAX_VALUE;

        for (int seatIndex = 0; seatIndex < this.seats.size(); seatIndex++) {
            SeatLocation seat = this.seats.get(seatIndex);
            double distance = entity.m_20275_(seat.getX(), seat.getY(), seat.getZ());

            if (distance < minDistance && distance < 2.0) {
                minDistance = distance;
                nearestSeatIndex = seatIndex;
            }
        }

        return nearestSeatIndex;
    }

    private int nearestSeatIndex(Entity entity, Vehicle section) {
        if (entity == null || section == null) {
            return -1;
        }

        int nearestSeatIndex = -1;
        double minDistance = Double.MAX_VALUE;

        for (int seatIndex = 0; seatIndex < section.getSeats().size(); seatIndex++) {
            SeatLocation seat = section.getSeats().get(seatIndex);
            double distance = entity.m_20275_(seat.getX(), seat.getY(), seat.getZ());

            if (distance < minDistance && distance < 2.0) {
                minDistance = distance;
                nearestSeatIndex = seatIndex;
            }
        }

        return nearestSeatIndex;
    }

    /**
     * Builds a round-robin seat order across all sections of the root vehicle. For example,
     * sections with seats A0,A1,A2 and B0 give A0, B0, A1, A2.
     */
    protected List<Pair<Vehicle, Integer>> balancedSeatOrder(boolean onlyFreeSeats, boolean includeDriverSeat) {
        Vehicle main = getMainVehicle(this);
        Vehicle root = main == null ? this : main;

        List<List<Pair<Vehicle, Integer>>> perSection = new NamedArrayList<>("sectionSeatBuckets");
        for (int sectionIndex = 0; sectionIndex < root.totalSections; sectionIndex++) {
            Vehicle section = root.getSection(sectionIndex);
            List<Pair<Vehicle, Integer>> sectionSeats = new NamedArrayList<>("section" + sectionIndex + "Seats");

            for (int seatIndex = 0; seatIndex < section.getSeats().size(); seatIndex++) {
                if (!includeDriverSeat && section.isMainSection() && seatIndex == 0) {
                    continue;
                }
                SeatLocation seat = section.getSeats().get(seatIndex);
                if ((!onlyFreeSeats || !seat.isOccupied())) {
                    sectionSeats.add(Pair.of(section, seatIndex));
                }
            }

            // Car seats keep their declared order. Other vehicles have each section's seats
            // shuffled before interleaving.
            if (!(root instanceof Car)) {
                Collections.shuffle(sectionSeats, ThreadLocalRandom.current());
            }

            perSection.add(sectionSeats);
        }

        // Take one seat from each section in turn so the seats are spread across sections
        List<Pair<Vehicle, Integer>> ordered = new NamedArrayList<>("balancedSeats");
        boolean seatsRemaining = true;

        while (seatsRemaining) {
            seatsRemaining = false;
            for (List<Pair<Vehicle, Integer>> sectionSeats : perSection) {
                if (!sectionSeats.isEmpty()) {
                    ordered.add(sectionSeats.remove(0));
                    seatsRemaining = true;
                }
            }
        }

        return ordered;
    }

    /**
     * Counts riders in every section of the root vehicle, not just this one.
     */
    public int totalPassengerCount() {
        Vehicle main = getMainVehicle(this);
        Vehicle root = main == null ? this : main;

        int count = 0;
        for (int sectionIndex = 0; sectionIndex < root.totalSections; sectionIndex++) {
            Vehicle section = root.getSection(sectionIndex);
            count += section.m_20197_().size();
        }

        return count;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void m_6453_(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
        // Teleports and non-positive step counts apply the position and rotation at once.
        // Otherwise the target and step count are stored instead of moving now.
        if (teleport || steps <= 0) {
            this.m_6034_(x, y, z);
            this.m_146922_(yaw);
            this.m_146926_(pitch);
        } else {
            this.f_20903_ = steps;
            this.f_20904_ = x;
            this.f_20905_ = y;
            this.f_20906_ = z;
            this.f_20907_ = yaw;
            this.f_20908_ = pitch;
        }
    }

    @Override
    public void m_6021_(double x, double y, double z) {
        // Position updates are applied only on a server level. On other sides this call does
        // nothing.
        if (this.m_9236_() instanceof ServerLevel) {
            this.m_7678_(x, y, z, this.m_146908_(), this.m_146909_());
            this.m_20256_(Vec3.f_82478_);
        }
    }

    public void moveVehicle(float forward, double newYaw) {
        // Adding 90 degrees turns the yaw into the heading used by cos and sin. For example, yaw 0
        // becomes 90 degrees, giving cos 0 and sin 1, so the move goes along +z by forward.
        double yaw = Math.toRadians(newYaw + 90);
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();
        // A speed smaller than one tick's decrease is treated as stopped, so the position is not
        // advanced.
        boolean tooSlow = Math.abs(this.speed) < this.speedDecreasePerTick();

        if (!this.crashed && !tooSlow) {
            x += Math.cos(yaw) * forward;
            z += Math.sin(yaw) * forward;
        }

        // The previous position must be saved before the new one is set, because computeNextPivot
        // below compares the old and new positions.
        this.updatePrevVehiclePos();
        this.m_6021_(x, y, z);
        // Sections are updated after the move so they follow the new position and yaw.
        this.updateSection(x, y, z, newYaw);

        this.tickPivotPos = computeNextPivot(
                this.prevVehiclePos,
                this.prevPivotPos,
                this.prevVehicleYaw,
                this.m_20182_(),
                (float) newYaw
        );
    }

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
