/*
 * Abstract base entity for the mod's vehicles, one entity per section: trailing sections find the
 * main section through mainUUID, and the main section maps section indices to entity ids in
 * sectionsID. Each method_5670 step syncs fields with the entity data, plays looping sounds,
 * drives by player input or by AI, and lays out the wheels, seats, doors and hinges. It then pulls
 * trailing sections behind, places light blocks, updates a trackable record in virtual storage and
 * checks for falls and crashes. AI driving follows currentPath, which is flattened into a cached
 * polyline with running distances. Seats live in a synced '#uuid,seat' string with a parsed cache
 * beside it.
 */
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
import com.lanravel.ptm2.core.properties.TrafficMarkerDirections;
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
import com.lanravel.ptm2.engine.vehicle.FloorObject;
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
import com.lanravel.ptm2.platform.PlatformEntityData;
import com.lanravel.ptm2.platform.PlatformScreens;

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
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1041;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1314;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1665;
import net.minecraft.class_1686;
import net.minecraft.class_1703;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3532;
import net.minecraft.class_3908;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8111;
import net.minecraft.server.MinecraftServer;
import org.lwjgl.glfw.GLFW;

public abstract class Vehicle extends class_1314 implements GeoEntity {
    /**
     * ConcurrentHashMap rejects null keys and values, so every section entry needs a non-null
     * Integer on both sides.
     * Maps section index to entity id. It is filled on the main section.
     */
    protected ConcurrentHashMap<Integer, Integer> sectionsID = new ConcurrentHashMap<>();
    
    /**
     * The lanes the AI drives, in order. The position on it is held two ways. pathLaneIndex,
     * pathSegmentIndex and pathSegmentOffset name the lane, the segment between two of that lane's
     * getLanePoints, and the distance into that segment. pathProgress is the distance from the
     * path start. moveAlongPath keeps the two in step, and clients rebuild the distance from the
     * synced indices.
     */
    public List<VDTrafficLane> currentPath = new NamedArrayList<>("currentPath");
    /**
     * Reaches currentPath.size() when moveAlongPath runs out of path, so readers clamp it or test
     * it against the size before indexing.
     */
    public int pathLaneIndex = 0;
    /**
     * Index of the segment that starts at point pathSegmentIndex of the current lane's
     * getLanePoints; it goes back to 0 on entering a new lane.
     */
    private int pathSegmentIndex = 0;
    /**
     * Distance already covered on the current segment, from 0 up to just under its length; at the
     * end of a segment it wraps to 0 and the segment index moves on.
     */
    private double pathSegmentOffset = 0;

    /**
     * Distance from the path start, capped at pathLength. pathProgressValid says whether it
     * matches where the vehicle stands: moveAlongPath clears it while advancing and sets it when
     * done, and posAhead clears it when the vehicle has drifted from the point it names.
     */
    public double pathProgress = 0;
    protected boolean pathProgressValid = false;
    
    /**
     * Total length of pathPts; 0 until rebuildPathCache has run on a non-empty path.
     */
    private double pathLength = 0;
    /**
     * pathPts is the whole path flattened into one polyline shifted by Constants.CENTER, with a
     * point dropped when it repeats the one before. pathDist holds the running distance to each
     * point, so pathDist.get(0) is 0 and the last entry equals pathLength. Example: points
     * (0,0,0), (3,0,4) and (3,0,10) give distances 0, 5 and 11.
     */
    private final List<class_243> pathPts = new NamedArrayList<>("pathPts");
    private final List<Double> pathDist = new NamedArrayList<>("pathDist");
    
    /**
     * A copy of currentPath for the client debug lines, refreshed only when setCurrentPath raises
     * pathVisualizationDirty.
     */
    private final List<VDTrafficLane> pathVisualization = new NamedArrayList<>("pathVisualization");
    private boolean pathVisualizationDirty = true;

    /**
     * Traffic points by block position, read from virtual storage at most once per position. A
     * position with no stored point gets a default road point built from the lane's rot8, and that
     * default stays cached, so a point stored later at the same position is not seen by this
     * vehicle.
     */
    private final Map<class_2338, VDTrafficPoint> trafficCache = new HashMap<>();
    /**
     * Blocks where this vehicle has put field_31037 for its headlights; updateLights owns this set
     * and takes blocks out of it.
     */
    public final Set<class_2338> lightPositions = new HashSet<>();
    /**
     * Light blocks placed inside a transport vehicle, kept apart from the headlight blocks.
     */
    public final Set<class_2338> innerLightPositions = new HashSet<>();
    
    /**
     * Index of the pathPts segment last matched to the vehicle, from 0 to pathPts.size() - 2.
     * posAheadFallback starts its search here, and rebuildPathCache resets it to 0.
     */
    private int lastSegment = 0;
    /**
     * Raised by setCurrentPath; pathPts, pathDist and pathLength are rebuilt lazily by the first
     * method that reads them.
     */
    private boolean pathCacheDirty = true;
    
    /**
     * Part positions set up by subclasses, in section axes. Their order matters: seat 0 of the
     * main section is the driver's seat, doors 0 to 4 are the ones synced and saved, a car's last
     * door is its trunk, and wheels 0 and 1 are the ones the crash, fall and height checks read.
     */
    protected List<WheelLocation> wheels = new NamedArrayList<>("wheels");
    protected List<DoorLocation> doors = new NamedArrayList<>("doors");
    protected List<SeatLocation> seats = new NamedArrayList<>("seats");
    protected List<ValidatorLocation> validators = new NamedArrayList<>("validators");
    
    /**
     * Position and yaw samples added by updateArticulation, capped at 100 by dropping the oldest.
     */
    protected Deque<Pair<class_243, Double>> rotationHistory = new ArrayDeque<>();
    
    /**
     * Hinge points in section axes, null when the section has none. updateSection moves them with
     * the section, and a trailing section hangs its frontConnection on the backConnection of the
     * section before it.
     */
    protected ObjectLocation frontConnection = null;
    protected ObjectLocation backConnection = null;
    /**
     * Distance from the centre forward to the section's front edge, 0 when the model gives none.
     * A following section is set so that its front edge meets the back connection of the one
     * before it.
     */
    public double frontEdgeDistance = 0;
    
    /**
     * Colour variants the model offers; startAI picks one at random, and an empty list leaves
     * variant as it is.
     */
    public List<String> variants = new NamedArrayList<>("variants");
    
    /**
     * A value above 1 makes isMSV true. sectionID 0 is the main section, which holds shared flags
     * such as hasBeenDrivenByPlayer and the doorsOpen summary; other sections find it through
     * mainUUID.
     */
    public int totalSections = 1;
    public int sectionID = 0;
    public UUID mainUUID = null;
    
    /**
     * Passenger seats as '#uuid,seat' entries one after another, synced to clients through
     * PASSENGER_MAP and saved. Change it through addPassengerToMap and removePassengerFromMap so
     * that the parsed cache below stays in step.
     */
    public String passengerMap = "";
    
    /**
     * Parsed form of passengerMap. Insertion order is kept, so rebuilding the string lists
     * passengers in the order they sat down. lastPassengerMapProcessed is the string the cache was
     * last built from or written to, which lets updatePassengerCacheFromString skip parsing when
     * nothing changed.
     */
    private final Map<UUID, Integer> passengerSeatCache = new LinkedHashMap<>();
    private String lastPassengerMapProcessed = "";
    
    /**
     * Chooses driveAI over driveByPlayer in method_5670; startAI sets it.
     */
    public boolean ai = false;
    /**
     * Set for a vehicle placed by hand rather than by the traffic systems. Such a vehicle is kept
     * without a trackable record and while transport is switched off.
     */
    public boolean manuallySpawned = false;
    
    /**
     * parked stops all driving in method_5670 and zeroes speed and movePower. changingLanes is set
     * while the vehicle follows a merge path built by laneChangeCheck. allowingLaneChanger is set
     * by checkOtherVehicles when a neighbour is merging, and it makes movementAI brake hard.
     */
    public boolean parked = false;
    public boolean changingLanes = false;
    public boolean allowingLaneChanger = false;
    /**
     * Set by crashed() once the block under wheel 0 is air, with fallStartY as the height the fall
     * started from; cleared on landing.
     */
    public boolean falling = false;
    /**
     * Vertical speed of each wheel axle, by its index in wheels, while it drops; empty when no
     * wheel is falling.
     */
    public final Map<Integer, Double> fallWheelVerticalSpeeds = new HashMap<>();
    
    /**
     * Set on the main section when a player sits in seat 0. Read through hasBeenDrivenByPlayer(),
     * it keeps the vehicle from distance despawn while the vehicle is not AI.
     */
    public boolean hasBeenDrivenByPlayer = false;
    
    /**
     * Records which key item started the engine, so stopping it hands back the same kind.
     */
    public boolean newKeys = false;
    public boolean wipers = false;
    public boolean backWiper = false;
    public boolean frontLights = false;
    /**
     * High beams reach further ahead than the front lights, and shine only while those are on.
     */
    public boolean highBeam = false;
    /**
     * Starts applied, so a new vehicle stands braked; speed() brings the vehicle to rest while the
     * hand brake is on.
     */
    public boolean handBrake = true;
    /**
     * Cooling setting: 0 is off, and any higher setting runs the cooling.
     */
    public int cooling = 0;
    public boolean heating = false;
    /**
     * Drives the brake lights: true while movePower is negative. driveByPlayer refreshes it each
     * step, and movementAI refreshes it at most once a second.
     */
    public boolean braking = false;
    public long lastClickC = 0;
    public long lastClickS = 0;
    /**
     * Read it freely, but change it through setIndicators, which plays the sound and writes the
     * synced copy INDICATORS_SYNC.
     * -1 signals left and 1 signals right; any other value means not turning.
     */
    public int indicators = 0;
    /**
     * While set and moving, speedDecreasePerTick returns 0, so coasting holds speed; speed()
     * clears the flag as soon as movePower is non-zero.
     */
    public boolean cruiseControl = false;
    /**
     * Recomputed by updateSection: every section first sets it false, then the main section sets
     * it true if any door of any section is OPEN.
     */
    public boolean doorsOpen = false;
    /**
     * Doors opened by passengers' buttons: doorsAllowed is the driver's leave for them to open,
     * and stands for doorsOpen while doorButtonsEnabled is set. doorButtonsEnabled follows
     * hasDoorButtons (the model has buttons) and the choice of the operating company.
     * doorButtonHeightOffset is how high the buttons sit on the doors.
     */
    public boolean doorsAllowed = false;
    public boolean doorButtonsEnabled = false;
    public boolean hasDoorButtons = false;
    public double doorButtonHeightOffset = 0;
    /**
     * Set by speed() when the current manual gear caps speed below maxSpeed.
     */
    public boolean gearShift = false;
    public boolean crashed = false;
    public boolean ignition = false;
    public boolean locked = true;
    /**
     * With automatic, every forward gear may reach maxSpeed; otherwise gear g of highestGear caps
     * speed at maxSpeed * g / highestGear.
     */
    public boolean automatic;
    public int highestGear;
    /**
     * -2 is park, -1 reverse and 0 neutral; 1 up to highestGear are forward gears, as currentGear
     * shows them.
     */
    public int gear = 0;
    /**
     * Body size in blocks, taken from the specification; the boxes, light placement, stopping
     * checks and coasting drag all read these values.
     */
    public float width;
    public float length;
    public float height;
    public float fuelConsumption;
    /**
     * acceleration and maxBrakeDeceleration are rates in metres per second squared, which the
     * per-step helpers turn into km/h steps.
     */
    public float acceleration;
    public float maxBrakeDeceleration;
    public float floorHeight;
    /**
     * Parts of the section floor that stand at their own height instead of floorHeight, in the
     * section's axes; floorHeightByPosition and floorHeightByForward look them up.
     */
    public List<FloorObject> floors = new NamedArrayList<>("floors");
    /**
     * Height offset of the passengers sitting on this model's seats.
     */
    public double passengerSeatYOffset = 0;
    /**
     * Grows by half the speed on each updateSection, for the wheel animation.
     */
    public float wheelRotation = 0;
    public int doorsTimer = 0;
    /**
     * Pedal input. A positive value accelerates at acceleration times movePower, a negative one
     * brakes at maxBrakeDeceleration times -movePower, and 0 coasts. The AI uses 0.8, -0.8, -0.6,
     * -1.0, -1.2 and 0.25.
     */
    public float movePower = 0.0F;
    /**
     * Steering input, read by computeAngularVelocity. prevStrafe is the value from the previous
     * step, used to cancel indicators when a controller steers back.
     */
    public float prevStrafe = 0.0F;
    public float strafe = 0.0F;
    /**
     * speed is in km/h: the per-step helpers multiply metres per second by 3.6, and movementAI
     * multiplies by 0.2778 to convert back. Negative speed means reversing. targetSpeed is the
     * limit the AI drives to.
     */
    public float speed = 0.0F;
    public float targetSpeed = 0.0F;
    /**
     * Fuel left, or battery charge. The constructor starts it at 90 percent of maxFuel, and
     * startAI sets it to 50.
     */
    public float fuel;
    public float maxSpeed;
    public float maxFuel;
    /**
     * Set when a player drove the tank empty, so the vehicle is not refilled when it comes back
     * from the virtual dimension.
     */
    public boolean fuelDepletedByPlayer = false;
    public boolean wrongFuelIn = false;
    /**
     * Copied from the model's specification: a vehicle that requiresTracks runs on tram tracks,
     * one that requiresWires draws power from overhead wire.
     */
    public boolean requiresTracks = false;
    public boolean requiresWires = false;
    /**
     * The pantograph, or the trolley poles, is raised while pantographUp and touches a live wire
     * while powerConnected. A vehicle that hasBattery also runs from its battery, whose charge
     * fuel holds; electricLineVoltage is the voltage its dashboard shows.
     */
    public boolean pantographUp = false;
    public boolean powerConnected = false;
    public boolean hasBattery = false;
    public float electricLineVoltage = 0;
    /**
     * vehicleType picks the texture folder and the steering ratio; an ELECTRIC engineType uses no
     * fuel while standing without throttle.
     */
    public VehicleTypes vehicleType;
    public EngineTypes engineType;
    /**
     * Name of the model's specification, also cut into the texture path by getTexture.
     */
    public String model;
    /**
     * Compared with the player's MyVehicles text for ownership; startAI gives the vehicle a new
     * plate.
     */
    public String registrationPlate = "";
    /**
     * Fleet number given by the transport company and shown on the ID plates; 0 means none yet.
     */
    public int vehicleID = 0;
    public String variant = "";
    /**
     * Timestamps for throttled AI work: signs and wipers every 1200 ms, the braking flag every
     * 1000 ms, and restrictions every 2000 ms through lastDriveCheck3.
     */
    private long lastDriveCheck1 = 0, lastDriveCheck2 = 0;
    public long lastDriveCheck3 = 0;
    /**
     * Start times of the looping sounds; updateSounds starts a sound again once the length of the
     * previous one has passed since these times.
     */
    private long wipersTime = 0, engineBaseTime = 0, engineEffectsTime = 0;
    private long engineIdleTime = 0;
    public long coolingTime = 0;
    private long effectsTime = 0;
    private long rattleTime = 0;
    private long indicatorTime = 0;
    private long indicatorOffTime = 0;
    /**
     * Time of the last record write in updateTracking, which waits 500 ms between writes; 0 means
     * no write has happened yet.
     */
    public long trackTime = 0;
    /**
     * Time the ignition was last switched on by a player, used by runningTime.
     */
    private long startedTime = 0;
    public double fallStartY = 0.0;
    /**
     * Point at which a set indicator begins its 1000 ms countdown to switch off; null when none is
     * pending.
     */
    public class_243 indicatorsOffPoint = null;
    /**
     * Light picked by the last forbiddingTrafficLightAhead call, or null. clearToTurn reads it to
     * see whether a left-turn light controls the turn.
     */
    public VDTrafficLight trafficLight = null;
    /**
     * Nearest warning sign and priority sign ahead, as found by checkSigns, or null; a following
     * vehicle copies them from its leader.
     */
    public SignTypes warningSign;
    public SignTypes prioritySign;
    /**
     * Turn that a traffic marker ahead forces on the vehicle, or null.
     */
    public TrafficMarkerDirections forcedDirection = null;
    /**
     * Waiting at an intersection, kept on the main section: the vehicle waited for and why, since
     * when, the path progress to stop at (-1 when none), until when priority is held, whether this
     * vehicle won a ring of vehicles waiting on each other, and whether the intersection was last
     * seen under working traffic lights.
     */
    public UUID intersectionWaitingFor = null;
    public String intersectionWaitingReason = "";
    public long intersectionWaitStart = 0;
    public double intersectionStopProgress = -1.0;
    public long intersectionPriorityUntil = 0;
    public boolean intersectionCyclePriority = false;
    public boolean intersectionTrafficLightControlled = false;
    /**
     * Debug view: while set, the renderer draws the section's floors, wheels and back connection.
     */
    public boolean visualizeObjectLocations = false;
    /**
     * Lets a transport's ignition change only once per method_5670 step even if interactionBy runs
     * several times; it is reset at the start of each step.
     */
    private boolean engineStateChanged = false;
    
    /**
     * Previous centre, pivot and yaw used for carrying standing players. The server and client
     * copies are kept apart because the client advances its pivot in method_5773, while the server
     * advances it when moving.
     */
    private class_243 prevVehiclePos = null;
    private class_243 clientPrevVehiclePos = null;
    private class_243 prevPivotPos = null;
    private class_243 clientPrevPivotPos = null;
    /**
     * Pivot for the current step: the hinge point for a trailing section, else the centre.
     * computeNextPivot advances it by the move and the turn instead of reading the hinge again.
     */
    private class_243 tickPivotPos = null;
    
    private float prevVehicleYaw = 0f;
    private float clientPrevVehicleYaw = 0f;

    /**
     * ridingPlayers are players standing inside the body, not seated ones. playerOffsets holds
     * each one's offset from the pivot in the vehicle's previous axes. playerSeatYaw holds the
     * seat yaw last applied to each seated player.
     */
    public final Set<UUID> ridingPlayers = new HashSet<>();
    public final Map<UUID, class_243> playerOffsets = new HashMap<>();
    public final Map<UUID, Float> playerSeatYaw = new HashMap<>();
    
    /**
     * Sounds start as ModSounds.NULL rather than null, so these fields hold a class_3414 from
     * construction onward.
     */
    private class_3414 effect = ModSounds.NULL.get();
    /**
     * The engine sounds started last; their lengths decide when updateSounds may start the next
     * one, which it picks at that moment.
     */
    private class_3414 engineBase = ModSounds.NULL.get();
    private class_3414 engineEffect = ModSounds.NULL.get();
    
    /**
     * Keys into the synced entity data. Each gets a default in defineSynchedData. On the server,
     * sync() writes a field's key only when the value differs; on the client, it copies every key
     * back into its field.
     */
    private static final class_2940<Boolean> BRAKING_SYNC = class_2945.method_12791(Vehicle.class, class_2943.field_13323);
    private static final class_2940<Boolean> DOORS_OPEN = class_2945.method_12791(Vehicle.class, class_2943.field_13323);
    private static final class_2940<Boolean> CRASHED_SYNC = class_2945.method_12791(Vehicle.class, class_2943.field_13323);
    private static final class_2940<Boolean> HAND_BRAKE = class_2945.method_12791(Vehicle.class, class_2943.field_13323);
    private static final class_2940<Boolean> FRONT_LIGHTS = class_2945.method_12791(Vehicle.class, class_2943.field_13323);
    private static final class_2940<Boolean> IGNITION_SYNC = class_2945.method_12791(Vehicle.class, class_2943.field_13323);
    private static final class_2940<Integer> COOLING_SYNC = class_2945.method_12791(Vehicle.class, class_2943.field_13327);
    private static final class_2940<Boolean> HEATING_SYNC = class_2945.method_12791(Vehicle.class, class_2943.field_13323);
    private static final class_2940<Boolean> WIPER_SYNC = class_2945.method_12791(Vehicle.class, class_2943.field_13323);
    private static final class_2940<Boolean> BACK_WIPER_SYNC = class_2945.method_12791(Vehicle.class, class_2943.field_13323);
    private static final class_2940<Boolean> AI_SYNC = class_2945.method_12791(Vehicle.class, class_2943.field_13323);
    private static final class_2940<Boolean> ALLOW_LANE_CHANGER = class_2945.method_12791(Vehicle.class, class_2943.field_13323);
    
    private static final class_2940<Integer> DOORS_TIMER = class_2945.method_12791(Vehicle.class, class_2943.field_13327);
    private static final class_2940<Integer> INDICATORS_SYNC = class_2945.method_12791(Vehicle.class, class_2943.field_13327);
    private static final class_2940<Integer> GEAR_SYNC = class_2945.method_12791(Vehicle.class, class_2943.field_13327);
    /**
     * Status ids of doors 0 to 4; a door past the fifth is neither synced nor saved.
     */
    private static final class_2940<Integer> DOOR1 = class_2945.method_12791(Vehicle.class, class_2943.field_13327);
    private static final class_2940<Integer> DOOR2 = class_2945.method_12791(Vehicle.class, class_2943.field_13327);
    private static final class_2940<Integer> DOOR3 = class_2945.method_12791(Vehicle.class, class_2943.field_13327);
    private static final class_2940<Integer> DOOR4 = class_2945.method_12791(Vehicle.class, class_2943.field_13327);
    private static final class_2940<Integer> DOOR5 = class_2945.method_12791(Vehicle.class, class_2943.field_13327);
    /**
     * Section layout, so clients know their section index, the section count and the main section.
     */
    private static final class_2940<Integer> SECTION_ID = class_2945.method_12791(Vehicle.class, class_2943.field_13327);
    private static final class_2940<Integer> TOTAL_SECTIONS = class_2945.method_12791(Vehicle.class, class_2943.field_13327);
    
    private static final class_2940<Float> MOVE_POWER = class_2945.method_12791(Vehicle.class, class_2943.field_13320);
    private static final class_2940<Float> STRAFE_SYNC = class_2945.method_12791(Vehicle.class, class_2943.field_13320);
    private static final class_2940<Float> SPEED_SYNC = class_2945.method_12791(Vehicle.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_SPEED = class_2945.method_12791(Vehicle.class, class_2943.field_13320);
    private static final class_2940<Float> FUEL_SYNC = class_2945.method_12791(Vehicle.class, class_2943.field_13320);
    /**
     * Written by updateSection when the section pitch moves by more than 0.01 degrees, and read
     * through getSyncedPitch; sync() does not copy it into a field.
     */
    private static final class_2940<Float> PITCH_SYNC = class_2945.method_12791(Vehicle.class, class_2943.field_13320);
    /**
     * The only public accessor; it is seeded from method_36454() instead of from a field.
     * Synced fields; ROT_YAW is written on the server and read on the client to set the rotation.
     */
    public static final class_2940<Float> ROT_YAW = class_2945.method_12791(Vehicle.class, class_2943.field_13320);
    
    private static final class_2940<String> PASSENGER_MAP = class_2945.method_12791(Vehicle.class, class_2943.field_13326);
    private static final class_2940<String> NUMBER_PLATE = class_2945.method_12791(Vehicle.class, class_2943.field_13326);
    private static final class_2940<String> VARIANT_SYNC = class_2945.method_12791(Vehicle.class, class_2943.field_13326);
    
    /**
     * Holds an empty Optional while mainUUID is null.
     */
    private static final class_2940<Optional<UUID>> MAIN_UUID = class_2945.method_12791(Vehicle.class, class_2943.field_13313);
    
    /**
     * The path position goes to clients as indices, and sync() turns them back into pathProgress
     * there; moveAlongPath also writes these keys directly.
     */
    private static final class_2940<Integer> PATH_LANE = class_2945.method_12791(Vehicle.class, class_2943.field_13327);
    private static final class_2940<Integer> PATH_SEGMENT = class_2945.method_12791(Vehicle.class, class_2943.field_13327);
    private static final class_2940<Float> PATH_OFFSET = class_2945.method_12791(Vehicle.class, class_2943.field_13320);

    private static final class_2940<Boolean> HIGH_BEAM = class_2945.method_12791(Vehicle.class, class_2943.field_13323);
    private static final class_2940<Boolean> DOORS_ALLOWED = class_2945.method_12791(Vehicle.class, class_2943.field_13323);
    private static final class_2940<Boolean> PANTOGRAPH_UP = class_2945.method_12791(Vehicle.class, class_2943.field_13323);
    /**
     * Fleet number and line voltage for the plates and the dashboard; sync() handles them like the
     * other keys.
     */
    private static final class_2940<Integer> VEHICLE_ID = class_2945.method_12791(Vehicle.class, class_2943.field_13327);
    private static final class_2940<Float> LINE_VOLTAGE = class_2945.method_12791(Vehicle.class, class_2943.field_13320);

    /**
     * Actions from onRemovedFromWorld that are run later by drainRemovalQueue instead of during
     * removal. All access goes through a lock on the list.
     */
    private static final List<Runnable> REMOVAL_QUEUE = new ArrayList<>();
    private static boolean removalQueuedForNextTick = false;

    /**
     * Reads the model name from the entity type and copies that model's specification into the
     * fields. Field initializers of a subclass run only after this constructor returns.
     */
    protected Vehicle(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);

        this.method_5977(true);
        this.method_5971();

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
        requiresTracks = spec.requiresTracks;
        requiresWires = spec.requiresWires;
        
        // Spawns 90 percent full: a maxFuel of 50 gives 45.
        this.fuel = maxFuel * 0.9F;
        this.field_5960 = true;
    }

    /**
     * Empty; calling it forces the class to initialize, which runs the static key registrations
     * above.
     */
    public static void init() { }

    private final AnimatableInstanceCache<?> factory = new SingletonAnimatableInstanceCache<>(this);
    
    /**
     * One controller per animated part. They all share predicate; the wipers controller gets 10 as
     * its third argument, where the others get 1.
     */
    public final AnimationController<?> front_lights_controller = new AnimationController<>(this, "front_lights_controller", 1, this::predicate);
    public final AnimationController<?> break_lights_controller = new AnimationController<>(this, "break_lights_controller", 1, this::predicate);
    public final AnimationController<?> reverse_lights_controller = new AnimationController<>(this, "reverse_lights_controller", 1, this::predicate);
    public final AnimationController<?> left_indicator_controller = new AnimationController<>(this, "left_indicator_controller", 1, this::predicate);
    public final AnimationController<?> right_indicator_controller = new AnimationController<>(this, "right_indicator_controller", 1, this::predicate);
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
     * Stops every controller at once when PerformaceManager says this entity should not animate.
     */
    private PlayState predicate(AnimationState<?> animationState) {
        if (!PerformaceManager.playAnimationsForEntity(this)) return PlayState.STOP;
        return PlayState.CONTINUE;
    }

    /**
     * Builds the animation name from the text after the last underscore of the entity name:
     * 'x_1234' gives 'ptm1234'. With no underscore, the whole name follows 'ptm'.
     */
    public String animationID() {
        String name = method_5477().getString();

        return "ptm" + name.substring(name.lastIndexOf("_") + 1);
    }
    
    /**
     * Defaults are registered through the PlatformEntityData wrapper; subclasses add their own
     * keys by overriding defineSynchedData and calling super first.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        defineSynchedData(new PlatformEntityData(builder));
    }

    protected void defineSynchedData(PlatformEntityData data) {
        data.define(BRAKING_SYNC, braking);
        data.define(DOORS_OPEN, doorsOpen);
        data.define(CRASHED_SYNC, crashed);
        data.define(DOORS_TIMER, doorsTimer);
        data.define(MOVE_POWER, movePower);
        data.define(STRAFE_SYNC, strafe);
        data.define(SPEED_SYNC, speed);
        data.define(TARGET_SPEED, targetSpeed);
        data.define(FUEL_SYNC, fuel);
        data.define(PITCH_SYNC, 0.0F);
        data.define(HAND_BRAKE, handBrake);
        data.define(IGNITION_SYNC, ignition);
        data.define(FRONT_LIGHTS, frontLights);
        data.define(AI_SYNC, ai);
        data.define(ALLOW_LANE_CHANGER, allowingLaneChanger);
        data.define(INDICATORS_SYNC, indicators);
        data.define(GEAR_SYNC, gear);
        data.define(COOLING_SYNC, cooling);
        data.define(HEATING_SYNC, heating);
        data.define(WIPER_SYNC, wipers);
        data.define(BACK_WIPER_SYNC, backWiper);
        data.define(DOOR1, DoorStatus.CLOSED.getID());
        data.define(DOOR2, DoorStatus.CLOSED.getID());
        data.define(DOOR3, DoorStatus.CLOSED.getID());
        data.define(DOOR4, DoorStatus.CLOSED.getID());
        data.define(DOOR5, DoorStatus.CLOSED.getID());
        data.define(PASSENGER_MAP, "");
        data.define(NUMBER_PLATE, "");
        data.define(VARIANT_SYNC, "");
        // ROT_YAW starts from the yaw the entity has at this point.
        data.define(ROT_YAW, method_36454());
        data.define(SECTION_ID, sectionID);
        data.define(TOTAL_SECTIONS, totalSections);
        data.define(MAIN_UUID, Optional.empty());
        data.define(PATH_LANE, pathLaneIndex);
        data.define(PATH_SEGMENT, pathSegmentIndex);
        data.define(PATH_OFFSET, (float) pathSegmentOffset);
        data.define(HIGH_BEAM, highBeam);
        data.define(DOORS_ALLOWED, doorsAllowed);
        data.define(PANTOGRAPH_UP, pantographUp);
        data.define(VEHICLE_ID, vehicleID);
        data.define(LINE_VOLTAGE, electricLineVoltage);
    }

    // The server pushes changed fields into the synced entity data; clients read them back.
    private void sync() {
        // On the server each key is written only when its value differs from the field, so
        // unchanged keys are not marked for sending. Booleans and ints compare by value after
        // unboxing, floats compare with Float.compare, and strings compare with equals.
        if (PTMWorld.isServer(this.method_37908())) {
            class_2945 data = this.method_5841();

            if (data.method_12789(BRAKING_SYNC) != this.braking) data.method_12778(BRAKING_SYNC, this.braking);
            if (data.method_12789(DOORS_OPEN) != this.doorsOpen) data.method_12778(DOORS_OPEN, this.doorsOpen);
            if (data.method_12789(CRASHED_SYNC) != this.crashed) data.method_12778(CRASHED_SYNC, this.crashed);
            if (data.method_12789(DOORS_TIMER) != this.doorsTimer) data.method_12778(DOORS_TIMER, this.doorsTimer);
            if (Float.compare(data.method_12789(MOVE_POWER), this.movePower) != 0) data.method_12778(MOVE_POWER, this.movePower);
            if (Float.compare(data.method_12789(STRAFE_SYNC), this.strafe) != 0) data.method_12778(STRAFE_SYNC, this.strafe);
            if (Float.compare(data.method_12789(SPEED_SYNC), this.speed) != 0) data.method_12778(SPEED_SYNC, this.speed);
            if (Float.compare(data.method_12789(TARGET_SPEED), this.targetSpeed) != 0) data.method_12778(TARGET_SPEED, this.targetSpeed);
            if (Float.compare(data.method_12789(FUEL_SYNC), this.fuel) != 0) data.method_12778(FUEL_SYNC, this.fuel);
            if (data.method_12789(GEAR_SYNC) != this.gear) data.method_12778(GEAR_SYNC, this.gear);
            if (data.method_12789(AI_SYNC) != this.ai) data.method_12778(AI_SYNC, this.ai);
            if (data.method_12789(ALLOW_LANE_CHANGER) != this.allowingLaneChanger) data.method_12778(ALLOW_LANE_CHANGER, this.allowingLaneChanger);

            if (!data.method_12789(PASSENGER_MAP).equals(this.passengerMap)) {
                data.method_12778(PASSENGER_MAP, this.passengerMap);
            }

            if (data.method_12789(HAND_BRAKE) != this.handBrake) data.method_12778(HAND_BRAKE, this.handBrake);
            if (data.method_12789(IGNITION_SYNC) != this.ignition) data.method_12778(IGNITION_SYNC, this.ignition);
            if (data.method_12789(FRONT_LIGHTS) != this.frontLights) data.method_12778(FRONT_LIGHTS, this.frontLights);
            if (data.method_12789(HIGH_BEAM) != this.highBeam) data.method_12778(HIGH_BEAM, this.highBeam);
            if (data.method_12789(DOORS_ALLOWED) != this.doorsAllowed) data.method_12778(DOORS_ALLOWED, this.doorsAllowed);
            if (data.method_12789(PANTOGRAPH_UP) != this.pantographUp) data.method_12778(PANTOGRAPH_UP, this.pantographUp);
            if (data.method_12789(VEHICLE_ID) != this.vehicleID) data.method_12778(VEHICLE_ID, this.vehicleID);
            if (Float.compare(data.method_12789(LINE_VOLTAGE), this.electricLineVoltage) != 0) data.method_12778(LINE_VOLTAGE, this.electricLineVoltage);
            if (data.method_12789(INDICATORS_SYNC) != this.indicators) data.method_12778(INDICATORS_SYNC, this.indicators);
            if (!data.method_12789(VARIANT_SYNC).equals(this.variant)) data.method_12778(VARIANT_SYNC, this.variant);
            if (!data.method_12789(NUMBER_PLATE).equals(this.registrationPlate)) data.method_12778(NUMBER_PLATE, this.registrationPlate);
            if (data.method_12789(COOLING_SYNC) != this.cooling) data.method_12778(COOLING_SYNC, this.cooling);
            if (data.method_12789(HEATING_SYNC) != this.heating) data.method_12778(HEATING_SYNC, this.heating);
            if (data.method_12789(WIPER_SYNC) != this.wipers) data.method_12778(WIPER_SYNC, this.wipers);
            if (data.method_12789(BACK_WIPER_SYNC) != this.backWiper) data.method_12778(BACK_WIPER_SYNC, this.backWiper);

            // The yaw is synced here as well as in rotate, turningAI and moveAlongPath, so a yaw
            // set by any other means still reaches clients.
            float currentYaw = data.method_12789(ROT_YAW);
            float targetYaw = this.method_36454();

            if (Float.compare(currentYaw, targetYaw) != 0) {
                data.method_12778(ROT_YAW, targetYaw);
            }

            // Only the first five doors have keys; each key is written when that door's status id
            // changes.
            List<DoorLocation> doors = getDoors();

            if (!doors.isEmpty()) {
                int door0 = doors.get(0).getStatus().getID();
                if (data.method_12789(DOOR1) != door0) data.method_12778(DOOR1, door0);
            }
            if (doors.size() > 1) {
                int door1 = doors.get(1).getStatus().getID();
                if (data.method_12789(DOOR2) != door1) data.method_12778(DOOR2, door1);
            }
            if (doors.size() > 2) {
                int door2 = doors.get(2).getStatus().getID();
                if (data.method_12789(DOOR3) != door2) data.method_12778(DOOR3, door2);
            }
            if (doors.size() > 3) {
                int door3 = doors.get(3).getStatus().getID();
                if (data.method_12789(DOOR4) != door3) data.method_12778(DOOR4, door3);
            }
            if (doors.size() > 4) {
                int door4 = doors.get(4).getStatus().getID();
                if (data.method_12789(DOOR5) != door4) data.method_12778(DOOR5, door4);
            }

            if (data.method_12789(SECTION_ID) != this.sectionID) {
                data.method_12778(SECTION_ID, this.sectionID);
            }

            if (data.method_12789(TOTAL_SECTIONS) != this.totalSections) {
                data.method_12778(TOTAL_SECTIONS, this.totalSections);
            }

            // A null mainUUID is sent as an empty Optional.
            Optional<UUID> currentMain = data.method_12789(MAIN_UUID);
            Optional<UUID> newMain = this.mainUUID != null ? Optional.of(this.mainUUID) : Optional.empty();

            if (!currentMain.equals(newMain)) {
                data.method_12778(MAIN_UUID, newMain);
            }

            // Index fields of the path position; the client turns them back into a distance below.
            if (data.method_12789(PATH_LANE) != this.pathLaneIndex) {
                data.method_12778(PATH_LANE, this.pathLaneIndex);
            }
            if (data.method_12789(PATH_SEGMENT) != this.pathSegmentIndex) {
                data.method_12778(PATH_SEGMENT, this.pathSegmentIndex);
            }
            float currentOffset = data.method_12789(PATH_OFFSET);
            float targetOffset = (float) this.pathSegmentOffset;
            if (Float.compare(currentOffset, targetOffset) != 0) {
                data.method_12778(PATH_OFFSET, targetOffset);
            }

        } else {
            // The client overwrites every mirrored field on each step, so a client-side change to
            // one of them lasts only until the next step.
            this.braking = this.method_5841().method_12789(BRAKING_SYNC);
            this.doorsOpen = this.method_5841().method_12789(DOORS_OPEN);
            this.crashed = this.method_5841().method_12789(CRASHED_SYNC);
            this.doorsTimer = this.method_5841().method_12789(DOORS_TIMER);
            this.movePower = this.method_5841().method_12789(MOVE_POWER);
            this.strafe = this.method_5841().method_12789(STRAFE_SYNC);
            this.speed = this.method_5841().method_12789(SPEED_SYNC);
            this.targetSpeed = this.method_5841().method_12789(TARGET_SPEED);
            this.fuel = this.method_5841().method_12789(FUEL_SYNC);
            this.gear = this.method_5841().method_12789(GEAR_SYNC);
            this.ai = this.method_5841().method_12789(AI_SYNC);
            this.allowingLaneChanger = this.method_5841().method_12789(ALLOW_LANE_CHANGER);
            // After the string is read, the seat cache is reparsed; the parse is skipped when the
            // string is unchanged.
            this.passengerMap = this.method_5841().method_12789(PASSENGER_MAP);
            this.updatePassengerCacheFromString();
            this.handBrake = this.method_5841().method_12789(HAND_BRAKE);
            this.ignition = this.method_5841().method_12789(IGNITION_SYNC);
            this.frontLights = this.method_5841().method_12789(FRONT_LIGHTS);
            this.highBeam = this.method_5841().method_12789(HIGH_BEAM);
            this.doorsAllowed = this.method_5841().method_12789(DOORS_ALLOWED);
            this.pantographUp = this.method_5841().method_12789(PANTOGRAPH_UP);
            this.vehicleID = this.method_5841().method_12789(VEHICLE_ID);
            this.electricLineVoltage = this.method_5841().method_12789(LINE_VOLTAGE);
            this.indicators = this.method_5841().method_12789(INDICATORS_SYNC);
            this.variant = this.method_5841().method_12789(VARIANT_SYNC);
            this.registrationPlate = this.method_5841().method_12789(NUMBER_PLATE);
            this.cooling = this.method_5841().method_12789(COOLING_SYNC);
            this.heating = this.method_5841().method_12789(HEATING_SYNC);
            this.wipers = this.method_5841().method_12789(WIPER_SYNC);
            this.backWiper = this.method_5841().method_12789(BACK_WIPER_SYNC);

            float rot = this.method_5841().method_12789(ROT_YAW);
            this.method_36456(rot);
            this.field_5982 = rot;
            this.field_6241 = rot;
            this.field_6283 = rot;
            // Door statuses arrive as ids and are mapped back through DoorStatus.fromID, for at
            // most the first five doors.
            if (!this.getDoors().isEmpty()) this.getDoors().get(0).setStatus(DoorStatus.fromID(this.method_5841().method_12789(DOOR1)));
            if (this.getDoors().size() > 1) this.getDoors().get(1).setStatus(DoorStatus.fromID(this.method_5841().method_12789(DOOR2)));
            if (this.getDoors().size() > 2) this.getDoors().get(2).setStatus(DoorStatus.fromID(this.method_5841().method_12789(DOOR3)));
            if (this.getDoors().size() > 3) this.getDoors().get(3).setStatus(DoorStatus.fromID(this.method_5841().method_12789(DOOR4)));
            if (this.getDoors().size() > 4) this.getDoors().get(4).setStatus(DoorStatus.fromID(this.method_5841().method_12789(DOOR5)));
            this.sectionID = this.method_5841().method_12789(SECTION_ID);
            this.totalSections = this.method_5841().method_12789(TOTAL_SECTIONS);
            Optional<UUID> uuidOptional = this.method_5841().method_12789(MAIN_UUID);
            this.mainUUID = uuidOptional.orElse(null);

            this.pathLaneIndex = this.method_5841().method_12789(PATH_LANE);
            this.pathSegmentIndex = this.method_5841().method_12789(PATH_SEGMENT);
            this.pathSegmentOffset = this.method_5841().method_12789(PATH_OFFSET);

            // The client rebuilds its cached polyline only after a new path arrives, then derives
            // pathProgress from the indices. Example: lanes with segments of 4 and of 3 and 3, at
            // lane 1, segment 1, offset 0.5, give 4 + 3 + 0.5 = 7.5.
            if (this.pathCacheDirty) {
                this.rebuildPathCache();
            }
            this.pathProgress = this.calculateProgressFromPathIndices();
            this.pathProgressValid = true;
        }
    }

    /**
     * Saves the state under fixed keys that method_5749 reads back. 'breaking' holds braking,
     * 'lights' holds frontLights and 'color' holds variant. The path, wheel positions and
     * sectionsID are not saved.
     */
    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);

        tag.method_10556("drivenByPlayer", hasBeenDrivenByPlayer);

        tag.method_10556("automatic", automatic);

        tag.method_10556("newKeys", newKeys);

        tag.method_10556("wipers", wipers);
        tag.method_10556("backWiper", backWiper);
        tag.method_10556("lights", frontLights);
        tag.method_10556("highBeam", highBeam);
        tag.method_10556("handBrake", handBrake);
        tag.method_10556("breaking", braking);
        tag.method_10569("indicators", indicators);
        tag.method_10556("doorsOpen", doorsOpen);
        tag.method_10556("doorsAllowed", doorsAllowed);
        tag.method_10556("pantographUp", pantographUp);
        tag.method_10556("crashed", crashed);
        tag.method_10556("parked", parked);
        tag.method_10556("changingLanes", changingLanes);
        tag.method_10556("ignition", ignition);
        tag.method_10556("locked", locked);
        tag.method_10556("heating", heating);
        tag.method_10569("cooling", cooling);
        tag.method_10569("gear", gear);
        tag.method_10569("doorsTimer", doorsTimer);
        // startedTime is saved so runningTime keeps counting across a reload.
        tag.method_10544("startedTime", startedTime);

        tag.method_10548("speed", speed);
        tag.method_10548("targetSpeed", targetSpeed);
        tag.method_10548("strafe", strafe);
        tag.method_10548("fuel", fuel);
        tag.method_10556("fuelDepletedByPlayer", fuelDepletedByPlayer);
        tag.method_10548("lineVoltage", electricLineVoltage);
        tag.method_10582("color", variant);
        tag.method_10582("registration", registrationPlate);
        tag.method_10582("passengerMap", passengerMap);
        tag.method_10556("ai", ai);
        tag.method_10556("manuallySpawned", manuallySpawned);
        tag.method_10569("vehicleID", vehicleID);
        tag.method_10569("sectionID", sectionID);
        tag.method_10569("totalSections", totalSections);
        // Written only when set; method_5749 leaves mainUUID alone when the key is missing.
        if (mainUUID != null) tag.method_25927("mainUUID", mainUUID);
        // All five door keys are written, with -1 for a door the model lacks, so method_5749 can
        // test 'door1' alone.
        tag.method_10569("door1", !getDoors().isEmpty() ? getDoors().get(0).getStatus().getID() : -1);
        tag.method_10569("door2", getDoors().size() > 1 ? getDoors().get(1).getStatus().getID() : -1);
        tag.method_10569("door3", getDoors().size() > 2 ? getDoors().get(2).getStatus().getID() : -1);
        tag.method_10569("door4", getDoors().size() > 3 ? getDoors().get(3).getStatus().getID() : -1);
        tag.method_10569("door5", getDoors().size() > 4 ? getDoors().get(4).getStatus().getID() : -1);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // Tags without this key carry no saved vehicle state
        if (!tag.method_10545("drivenByPlayer")) return;
        this.hasBeenDrivenByPlayer = tag.method_10577("drivenByPlayer");
        this.automatic = tag.method_10577("automatic");
        this.newKeys = tag.method_10577("newKeys");

        this.wipers = tag.method_10577("wipers");
        this.backWiper = tag.method_10577("backWiper");
        this.frontLights = tag.method_10577("lights");
        this.highBeam = tag.method_10577("highBeam");
        this.handBrake = tag.method_10577("handBrake");
        this.braking = tag.method_10577("breaking");
        this.indicators = tag.method_10550("indicators");
        this.doorsOpen = tag.method_10577("doorsOpen");
        this.doorsAllowed = tag.method_10577("doorsAllowed");
        this.pantographUp = tag.method_10577("pantographUp");
        this.crashed = tag.method_10577("crashed");
        this.parked = tag.method_10577("parked");
        this.changingLanes = tag.method_10577("changingLanes");
        this.ignition = tag.method_10577("ignition");
        this.locked = tag.method_10577("locked");
        this.heating = tag.method_10577("heating");
        this.cooling = tag.method_10550("cooling");
        this.gear = tag.method_10550("gear");
        this.doorsTimer = tag.method_10550("doorsTimer");
        this.startedTime = tag.method_10537("startedTime");

        this.speed = tag.method_10583("speed");
        this.targetSpeed = tag.method_10583("targetSpeed");
        // strafe is the one value read only when its key exists; a missing key leaves the current
        // value.
        if (tag.method_10545("strafe")) {
            this.strafe = tag.method_10583("strafe");
        }
        this.fuel = tag.method_10583("fuel");
        this.fuelDepletedByPlayer = tag.method_10577("fuelDepletedByPlayer");
        this.electricLineVoltage = tag.method_10583("lineVoltage");
        this.variant = tag.method_10558("color");
        this.registrationPlate = tag.method_10558("registration");
        this.passengerMap = tag.method_10558("passengerMap");
        // Rebuilds the seat cache from the loaded string.
        this.updatePassengerCacheFromString();
        this.ai = tag.method_10577("ai");
        this.manuallySpawned = tag.method_10577("manuallySpawned");
        this.vehicleID = tag.method_10550("vehicleID");
        this.sectionID = tag.method_10550("sectionID");
        this.totalSections = tag.method_10550("totalSections");
        if (tag.method_25928("mainUUID")) this.mainUUID = tag.method_25926("mainUUID");
        // Statuses are restored only for doors the model has, so a -1 saved for a missing door is
        // never turned into a status.
        if (tag.method_10545("door1")) {
            if (!getDoors().isEmpty()) getDoors().get(0).setStatus(DoorStatus.fromID(tag.method_10550("door1")));
            if (getDoors().size() > 1) getDoors().get(1).setStatus(DoorStatus.fromID(tag.method_10550("door2")));
            if (getDoors().size() > 2) getDoors().get(2).setStatus(DoorStatus.fromID(tag.method_10550("door3")));
            if (getDoors().size() > 3) getDoors().get(3).setStatus(DoorStatus.fromID(tag.method_10550("door4")));
            if (getDoors().size() > 4) getDoors().get(4).setStatus(DoorStatus.fromID(tag.method_10550("door5")));
        }
    }

    /**
     * True only when the level check on the current block position passes and method_31481 returns
     * false.
     */
    public boolean method_31746() {
        return this.method_37908().method_8477(this.method_24515()) && !method_31481();
    }

    /**
     * Filters damage: nothing happens while the vehicle is not alive or while method_5809 holds.
     * Sources whose attacker is a player, a class_1665 or a class_1686 are refused, as are those
     * matching the listed type keys or the names 'trident' and 'witherSkull'. The class_1665,
     * trident, field_42357 and witherSkull cases also play a metal hit sound. Any other source
     * sets the vehicle on fire for 40 and goes on to the base handling.
     */
    @Override
    public boolean method_5643(class_1282 damagesource, float amount) {
        if (!method_5805()) return false;
        if (method_5809()) return false;
        if (damagesource.method_5526() instanceof class_1657) {
            return false;
        } else if (damagesource.method_5526() instanceof class_1665) {
            PTMEntity.playSound(ModSounds.METAL_HIT.get(), 1.0f, this);
            return false;
        } else if (damagesource.method_5526() instanceof class_1686) {
            return false;
        } else if (damagesource.method_49708(class_8111.field_42350)) {
            return false;
        } else if (damagesource.method_5525().equals("trident")) {
            PTMEntity.playSound(ModSounds.METAL_HIT.get(), 1.0f, this);
            return false;
        } else if (damagesource.method_49708(class_8111.field_42357)) {
            PTMEntity.playSound(ModSounds.METAL_HIT.get(), 1.0f, this);
            return false;
        } else if (damagesource.method_49708(class_8111.field_42342)) {
            return false;
        } else if (damagesource.method_5525().equals("witherSkull")) {
            PTMEntity.playSound(ModSounds.METAL_HIT.get(), 1.0f, this);
            return false;
        } else if (damagesource.method_49708(class_8111.field_42340)) {
            return false;
        }
        PTMEntity.setOnFire(40, this);
        return super.method_5643(damagesource, amount);
    }

    @Override
    public class_3414 method_6011(class_1282 damageSource) {
        return ModSounds.NULL.get();
    }

    @Override
    public class_3414 method_6002() {
        return ModSounds.NULL.get();
    }

    /**
     * These overrides switch off base behaviour by returning false or doing nothing.
     */
    @Override
    public boolean method_30949(class_1297 pEntity) {
        return false;
    }

    @Override
    public void method_5697(class_1297 pEntity) {

    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    protected void method_6087(class_1297 pEntity) {

    }

    @Override
    protected void method_6070() {
    }

    public static class_5132 attributes() {
        class_5132.class_5133 builder = class_1308.method_26828();
        builder = builder.method_26868(class_5134.field_23719, 0);
        builder = builder.method_26868(class_5134.field_23716, 10);
        builder = builder.method_26868(class_5134.field_23724, 3);
        builder = builder.method_26868(class_5134.field_23721, 0);
        return builder.method_26866();
    }

    /**
     * When a subclass returns true, keys start, stop, lock or unlock the car only if its plate
     * occurs in the player's 'MyVehicles' text.
     */
    public boolean hasToBeOwned() {
        return false;
    }

    /**
     * Reads the flag from the main section, so any section answers for the whole vehicle.
     */
    public boolean hasBeenDrivenByPlayer() {
        return getMainVehicle(this).hasBeenDrivenByPlayer;
    }

    /**
     * Whole seconds since startedTime while the ignition is on: started 65 400 ms ago gives 65.
     * With the ignition off it gives 0.
     */
    public int runningTime() {
        return ignition ? (int) ((TimeHelper.now() - startedTime) / 1000L) : 0;
    }

    /**
     * An unset variant reads as 'white'.
     */
    public String getVariant() {
        if (!this.variant.isEmpty()) return this.variant;
        return "white";
    }

    /**
     * Builds the texture path from characters 4 to 7 of the model name, so the name needs at least
     * eight characters. Example: model 'abcd1234' on a car gives textures/entity/car/ptm_1234.png.
     * Any type other than BUS uses the car folder.
     */
    public class_2960 getTexture() {
        String type = (this.vehicleType == VehicleTypes.BUS ? "bus" : "car");
        String suffix = this.model.substring(4, 8);
        return class_2960.method_60655("ptm2", "textures/entity/" + type + "/ptm_" + suffix + ".png");
    }

    /**
     * Empty; subclasses draw their own dashboard.
     */
    @Environment(EnvType.CLIENT)
    public void renderDashboard(class_310 client, class_1041 res, class_332 guiGraphics, class_1657 player) {
    }

    /**
     * Distance despawn rule. A vehicle a player has driven stays while it is not AI, and a
     * trailing section never despawns this way. Otherwise the vehicle goes beyond 128 blocks. The
     * argument is a squared distance, hence the root: 20000 gives about 141, so the result is
     * true.
     */
    @Override
    public boolean method_5974(double distanceToClosestPlayer) {
        if (getMainVehicle(this).hasBeenDrivenByPlayer() && !ai) {
            return false;
        } else if (!isMainSection()) {
            return false;
        }
        return Math.sqrt(distanceToClosestPlayer) > 128.0D;
    }

    /**
     * Runs as the entity leaves the level. Standing players are released first, and if
     * method_31481 already holds, nothing else is done. Otherwise non-player passengers are
     * despawned and the other sections removed, both deferred through queueRemoval while the
     * server is running.
     */
    @Override
    public void onRemovedFromWorld() {
        if (!this.ridingPlayers.isEmpty() && this.method_37908() instanceof class_3218 serverLevel) {
            // The set is copied before it is cleared so that the loop still has the players.
            List<UUID> players = new NamedArrayList<UUID>("players", ridingPlayers);
            this.ridingPlayers.clear();
            for (UUID uuid : players) {
                class_1657 p = serverLevel.method_18470(uuid);
                if (p != null) {
                    p.method_5875(false);
                }
            }
        }
        if (this.method_31481()) {
            return;
        }
        super.onRemovedFromWorld();

        // Reparses so the cache matches the last synced seat string before its UUIDs are taken.
        this.updatePassengerCacheFromString();

        if (this.method_37908() instanceof class_3218 serverLevel) {
            // The UUIDs are copied now because the deferred action runs after this entity is gone.
            List<UUID> passengerUUIDs = new NamedArrayList<UUID>("passengerUUIDs", this.passengerSeatCache.keySet());
            if (!passengerUUIDs.isEmpty()) {
                MinecraftServer server = serverLevel.method_8503();
                if (server != null && server.method_3806()) {
                    queueRemoval(serverLevel, () -> {
                        for (UUID uuid : passengerUUIDs) {
                            class_1297 passenger = serverLevel.method_14190(uuid);
                            // Players are left alone; only other riders are despawned.
                            if (passenger != null && !(passenger instanceof class_1657)) {
                                PTMEntity.syncedDespawn(null, passenger);
                            }
                        }
                    });
                }
            }
        }

        // All sections of this vehicle. This entity is skipped by id since it is already being
        // removed, and the rest are found again by id when the action runs.
        List<Vehicle> vehiclesToRemove = new NamedArrayList<Vehicle>("vehiclesToRemove", PTMEntity.getFullVehicle(this));
        if (this.method_37908() instanceof class_3218 serverLevel && !vehiclesToRemove.isEmpty()) {
            List<Integer> ids = new NamedArrayList<Integer>("ids");
            for (Vehicle vehicle : vehiclesToRemove) {
                if (vehicle.method_5628() == this.method_5628()) continue; // don't remove itself
                ids.add(vehicle.method_5628());
            }
            if (!ids.isEmpty()) {
                MinecraftServer server = serverLevel.method_8503();
                if (server != null && server.method_3806()) {
                    queueRemoval(serverLevel, () -> {
                        for (int id : ids) {
                            class_1297 entity = serverLevel.method_8469(id);
                            // A section already removed by other means is skipped.
                            if (entity instanceof Vehicle vehicle && !vehicle.method_31481()) {
                                vehicle.method_5650(class_1297.class_5529.field_26999);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Adds the action under the lock. The flag records that a drain is pending; after the first
     * add it stays set until drainRemovalQueue clears it.
     */
    private static void queueRemoval(class_3218 level, Runnable action) {
        synchronized (REMOVAL_QUEUE) {
            REMOVAL_QUEUE.add(action);
            if (removalQueuedForNextTick) return;
            removalQueuedForNextTick = true;
        }
    }

    /**
     * Takes all queued actions under the lock, clears the queue and the flag, then runs the
     * actions outside the lock. An action that queues more work therefore waits for the next drain
     * instead of changing the list being run.
     */
    public static void drainRemovalQueue() {
        List<Runnable> actions;
        synchronized (REMOVAL_QUEUE) {
            if (REMOVAL_QUEUE.isEmpty()) { removalQueuedForNextTick = false; return; }
            actions = new NamedArrayList<Runnable>("removalQueue", REMOVAL_QUEUE);
            REMOVAL_QUEUE.clear();
            removalQueuedForNextTick = false;
        }
        for (Runnable action : actions) action.run();
    }


    /**
     * Acts only for single-section vehicles and main sections. A Transport with no player within
     * 96 blocks copies its state into its trackable record, if one exists, and despawns so the
     * virtual dimension carries it on. A Car that no player has driven is passed to
     * VehicleUtils.despawn with 128.
     */
    public void removeOrGoVirtual() {
        if (!(this.isMSV() && !this.isMainSection())) {
            if (this instanceof Transport && !PlayerTracker.anyPlayerNear(this.method_19538(), 96)) {
                String data = VDStorageHandler.get(this.method_37908(), this.field_5981, VDMemoryIDs.TRACKABLE_VEHICLE);
                if (data != null && !data.isEmpty()) {
                    VDTrackableVehicle veh = new VDTrackableVehicle(data);
                    veh.virtual = true;
                    veh.position = this.method_19538();
                    veh.rotation = PTMEntity.getYaw(this);
                    // Speeds are stored as whole numbers, so 37.8 km/h becomes 37.
                    veh.speed = (int) this.speed;
                    veh.targetSpeed = (int) this.targetSpeed;
                    veh.indicators = this.getIndicators();
                    veh.lastUpdateReceived = TimeHelper.now();
                    if (this.mainUUID != null) veh.mainUUID = this.mainUUID;
                    veh.ignition = this.ignition;
                    veh.frontLights = this.frontLights;
                    veh.doorsOpen = this.doorsOpen;
                    veh.handBrake = this.handBrake;
                    veh.braking = this.braking;
                    veh.gear = this.gear;
                    VDStorageHandler.update(this.method_37908(), this.field_5981, veh.toString());
                }
                PTMEntity.syncedDespawn("Transport vehicle switched to virtual dimension", this);
            } else if (this instanceof Car && !hasBeenDrivenByPlayer()) {
                VehicleUtils.despawn(this, 128);
            }
        }
    }

    /**
     * A square of width by width around the centre, from the feet up to height.
     */
    protected class_238 method_33332() {
        double x = method_23317();
        double y = method_23318();
        double z = method_23321();
        double halfL = width / 2;
        return new class_238(x - halfL, y, z - halfL, x + halfL, y + height, z + halfL);
    }

    /**
     * An axis-aligned box, length wide in x and z, reaching from half the height below the
     * position to the full height above it; movePlayersOnVehicle grows it by 1 to find players.
     */
    public class_238 method_5830() {
        double x = method_23317();
        double y = method_23318();
        double z = method_23321();
        double halfL = length / 2;
        double halfH = height / 2;
        return new class_238(x - halfL, y - halfH, z - halfL, x + halfL, y + height, z + halfL);
    }

    /**
     * Corners of the body box turned by the yaw about the position, using x' = x cos - z sin and
     * z' = x sin + z cos. At yaw 90 the corner (1, 0, -2) becomes (2, 0, 1) before the position is
     * added.
     */
    public class_243[] getRotatedBB() {
        double halfWidth = width / 2;
        double halfLength = length / 2;
        double rotation = Math.toRadians(method_36454());
        class_243 vehiclePos = method_19538();
        class_243[] corners = new class_243[]{
                new class_243(-halfWidth, 0, -halfLength),
                new class_243(halfWidth, 0, -halfLength),
                new class_243(-halfWidth, height, -halfLength),
                new class_243(halfWidth, height, -halfLength),
                new class_243(-halfWidth, 0, halfLength),
                new class_243(halfWidth, 0, halfLength),
                new class_243(-halfWidth, height, halfLength),
                new class_243(halfWidth, height, halfLength)
        };
        for (int i = 0; i < corners.length; i++) {
            double x = corners[i].field_1352 * Math.cos(rotation) - corners[i].field_1350 * Math.sin(rotation);
            double z = corners[i].field_1352 * Math.sin(rotation) + corners[i].field_1350 * Math.cos(rotation);
            corners[i] = new class_243(x + vehiclePos.field_1352, corners[i].field_1351 + vehiclePos.field_1351, z + vehiclePos.field_1350);
        }
        return corners;
    }

    /**
     * Only players, class_1646 entities and Persons may ride, and only when there is a free seat
     * within 2 of them and fewer passengers than seats.
     */
    @Override
    protected boolean method_5860(class_1297 pEntity) {
        if ((pEntity instanceof class_1657) || (pEntity instanceof class_1646) || (pEntity instanceof Person)) {
            int seat = this.nearestFreeSeatIndex(pEntity);
            if (seat == -1) return false;
        } else return false;
        return this.method_5685().size() < this.getSeats().size();
    }

    @Override
    protected boolean method_5818(class_1297 entity) {
        return method_5860(entity);
    }

    /**
     * Seats an entity in seat seatIndex, which must be a valid index. It mounts the entity, marks
     * the seat, tells clients when on the server, records the entity in passengerMap, and moves it
     * to the seat as placed at the current pose.
     */
    public void startRiding(class_1297 entity, int seatIndex) {
        entity.method_5804(this);
        this.seats.get(seatIndex).setOccupied(true);
        if (PTMWorld.isServer(entity.method_37908())) {
            new VehicleSeatClientboundPacket(this.method_5628(), seatIndex, true).sendToAllClients();
        }
        this.addPassengerToMap(entity, seatIndex);
        SeatLocation seatOffset = this.seats.get(seatIndex);
        // The seat is placed from the current pose first, so the entity lands where the seat is
        // now rather than where it was last updated.
        seatOffset.updateLocation(this.method_23317(), this.method_23318(), this.method_23321(), this.method_36454(), this.pitch());
        entity.method_5814(seatOffset.getX(), seatOffset.getY(), seatOffset.getZ());
        // The seat yaw is stored so method_5865 can keep the player's look relative to the seat.
        if(entity instanceof class_1657) playerSeatYaw.put(entity.method_5667(), seatOffset.getYaw());
    }

    /**
     * Reparses first so that seats from a newer synced string are kept, then writes the string
     * back. A UUID already present keeps its place in the order and takes the new seat.
     */
    public void addPassengerToMap(class_1297 passenger, int seatIndex) {
        this.updatePassengerCacheFromString();
        this.passengerSeatCache.put(passenger.method_5667(), seatIndex);
        this.rebuildPassengerMapFromCache();
    }

    public void removePassengerFromMap(class_1297 passenger, int seatIndex) {
        this.updatePassengerCacheFromString();
        this.passengerSeatCache.remove(passenger.method_5667());
        this.rebuildPassengerMapFromCache();
        this.playerSeatYaw.remove(passenger.method_5667());
    }

    /**
     * Finds a passenger's seat from the cache, then from a fresh parse of passengerMap. Failing
     * both, it returns the seat nearest to the passenger within 2, or -1.
     */
    public int passengerSeatIndex(class_1297 passenger) {
        Integer seat = this.passengerSeatCache.get(passenger.method_5667());
        if (seat != null) return seat;
        this.updatePassengerCacheFromString();
        seat = this.passengerSeatCache.get(passenger.method_5667());
        if (seat != null) return seat;
        return this.nearestSeatIndex(passenger);
    }

    /**
     * Empties the seat map and marks the empty string as processed, then lets the base class do
     * the rest.
     */
    @Override
    public void method_5772() {
        this.passengerSeatCache.clear();
        this.passengerMap = "";
        this.lastPassengerMapProcessed = this.passengerMap;
        super.method_5772();
    }

    /**
     * Writes the cache back as '#uuid,seat' entries in insertion order. The 40 characters per
     * entry are a size hint covering a 36-character UUID, the separators and the seat. An empty
     * cache gives ''. Example: two passengers give '#<uuid1>,0#<uuid2>,3'.
     */
    private void rebuildPassengerMapFromCache() {
        if (this.passengerSeatCache.isEmpty()) {
            this.passengerMap = "";
            this.lastPassengerMapProcessed = this.passengerMap;
            return;
        }
        StringBuilder builder = new StringBuilder(this.passengerSeatCache.size() * 40);
        List<Map.Entry<UUID, Integer>> snapshot = new NamedArrayList<Map.Entry<UUID, Integer>>("snapshot", this.passengerSeatCache.entrySet());
        for (Map.Entry<UUID, Integer> entry : snapshot) {
            builder.append('#').append(entry.getKey()).append(',').append(entry.getValue());
        }
        this.passengerMap = builder.toString();
        this.lastPassengerMapProcessed = this.passengerMap;
    }

    /**
     * Parses passengerMap into the cache, only when it differs from the last string handled. Each
     * '#' starts an entry that runs to the next '#' or the end. An entry counts only if it has a
     * comma after at least one character, a UUID that Converter.toUUID accepts, and a seat that
     * Converter.toInt makes 0 or more. Example: '#u1,2#bad#u2,' keeps only u1 at seat 2.
     */
    private void updatePassengerCacheFromString() {
        String currentMap = this.passengerMap == null ? "" : this.passengerMap;
        if (currentMap.equals(this.lastPassengerMapProcessed)) {
            return;
        }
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
            // A '#' as the last character ends the loop, since index becomes the length.
            if (entryStart >= length) {
                index = entryStart;
                continue;
            }
            int nextHash = currentMap.indexOf('#', entryStart);
            int entryEnd = (nextHash == -1) ? length : nextHash;
            int commaIndex = currentMap.indexOf(',', entryStart);
            // A comma found past this entry's end belongs to a later entry, so this entry is
            // skipped.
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

    /**
     * Where a rider is put on getting off: the seat's drop point placed at the current pose, or
     * the vehicle position when no seat is found. The seat is freed, clients are told, and the
     * rider leaves the seat map. In a car, the nearest door within 2 swings open with its sound.
     */
    @Override
    public class_243 method_24829(class_1309 entity) {
        double x = PTMEntity.getX(this);
        double y = PTMEntity.getY(this);
        double z = PTMEntity.getZ(this);
        int seat = this.passengerSeatIndex(entity);
        if (seat != -1) {
            SeatLocation sl = this.seats.get(seat);
            sl.updateLocation(this.method_23317(), this.method_23318(), this.method_23321(), this.method_36454(), this.pitch());
            x = sl.getDropX();
            y = sl.getDropY();
            z = sl.getDropZ();
            sl.setOccupied(false);
            if (PTMWorld.isServer(entity.method_37908())) {
                new VehicleSeatClientboundPacket(this.method_5628(), seat, false).sendToAllClients();
            }
            this.removePassengerFromMap(entity, seat);

            if(this instanceof Car) {
                int i = this.nearestDoorIndex(entity);
                if (i != -1) {
                    this.doors.get(i).setStatus(DoorStatus.OPEN);
                    // The main section's door 0 sounds as door 1; every other door sounds as door
                    // 2.
                    PTMEntity.playSound((this.sectionID == 0 && i == 0) ? this.door1OpenSound() : this.door2OpenSound(), 1.0f, this);
                }
            }
        }
        return new class_243(x, y, z);
    }

    /**
     * Called for each rider to keep it on its seat at the current pose. Pedestrians sit 0.1 lower
     * and drivers 0.2 higher. A player keeps their look relative to the seat: the wrapped gap
     * between the player's yaw and the seat yaw last applied is added to the new seat yaw. A seat
     * turning from 90 to 100 under a player looking at 120 leaves them at 130.
     */
    @Override
    public void method_5865(class_1297 entity, class_1297.class_4738 moveFunction) {
        if (this.method_5626(entity)) {
            int seatIndex = this.passengerSeatIndex(entity);
            if (seatIndex != -1) {
                SeatLocation seat = this.seats.get(seatIndex);
                seat.updateLocation(this.method_23317(), this.method_23318(), this.method_23321(), this.method_36454(), this.pitch());
                double yOffset = seat.getY();
                if (entity instanceof Pedestrian) {
                    yOffset -= 0.1D;
                }
                if(entity instanceof Driver) {
                    yOffset += 0.2D;
                }
                entity.method_5814(seat.getX(), yOffset, seat.getZ());
                float newYaw = seat.getYaw();
                if(entity instanceof class_1657 player){
                    float prevSeatYaw = this.playerSeatYaw.getOrDefault(player.method_5667(), newYaw);
                    float yawOffset = class_3532.method_15393(player.method_36454() - prevSeatYaw);
                    float yawNow = newYaw + yawOffset;
                    player.method_36456(yawNow);
                    player.field_5982 = yawNow;
                    player.method_5847(yawNow);
                    player.method_5636(yawNow);
                    this.playerSeatYaw.put(player.method_5667(), newYaw);
                } else {
                    PTMEntity.setYaw(newYaw, entity);
                }
            }
        }
    }

    /**
     * Spawns riders for a new AI vehicle; trailing sections of a multi-section vehicle do nothing.
     * The count is random for cars and comes from the trackable record for transport, which also
     * gets a driver in seat 0 of the main section. Riders are spawned at their seats, then found
     * again within 1 block to be seated.
     */
    public void fillWithPassengers() {
        Vehicle main = getMainVehicle(this);
        Vehicle root = main == null ? this : main;

        if (root.isMSV() && !this.isMainSection()) return;

        // Cars count the driver seat; transports leave it out because the driver spawned below
        // takes it.
        boolean includeDriverSeat = !(this instanceof Transport);
        List<Pair<Vehicle, Integer>> seatOrder = balancedSeatOrder(false, includeDriverSeat);
        int max = Math.max(1, seatOrder.size());

        Random random = ThreadLocalRandom.current();
        // Cubing skews the count low: a draw of 0.5 gives 0.125, so 20 seats give 2 passengers.
        // The count is at least 1.
        double rand = Math.pow(random.nextDouble(), 3);

        int passengers = Math.max(1, (int) (rand * max));

        if (this instanceof Transport) {
            String vehData = VDStorageHandler.get(root.method_37908(), root.field_5981, VDMemoryIDs.TRACKABLE_VEHICLE);
            if (vehData != null && !vehData.isEmpty()) {
                VDTrackableVehicle veh = new VDTrackableVehicle(vehData);
                passengers = veh.passengers;
            } else {
                PTMLogger.error("Could not retrieve virtual data for transport vehicle " + root.field_5981);
                passengers = 1;
            }
        }

        // Places the seats at the main section's current pose before their positions are read.
        root.updateSection(root.method_23317(), root.method_23318(), root.method_23321(), root.method_36454());

        if (this instanceof Transport && root.isMainSection() && !root.seats.isEmpty()) {
            SeatLocation driverSeat = root.seats.get(0);
            double dx = driverSeat.getX();
            double dy = driverSeat.getY();
            double dz = driverSeat.getZ();

            PTMEntity.spawnEntity(ModEntities.DRIVER.get(), root.method_37908(), dx, dy, dz, driverSeat.getYaw(), "traffic");

            // The spawned entity is not returned, so it is looked up as the nearest of its class
            // within 1 block of the seat.
            if (PTMEntity.exists(Driver.class, 1, root.method_37908(), dx, dy, dz)) {
                class_1297 driver = PTMEntity.getNearest(Driver.class, 1, root.method_37908(), dx, dy, dz);
                if (driver instanceof Driver) {
                    root.startRiding(driver, 0);
                }
            }
        }

        if (this instanceof Transport) {
            // For transport, shuffling the whole list mixes the seat order across sections.
            Collections.shuffle(seatOrder, random);
        }

        // Limited to the seats available, so a record asking for more passengers than there are
        // seats fills them all.
        for (int i = 0; i < Math.min(passengers, seatOrder.size()); i++) {
            Pair<Vehicle, Integer> entry = seatOrder.get(i);
            Vehicle section = entry.getFirst();
            int index = entry.getSecond();
            SeatLocation seat = section.seats.get(index);
            double x = seat.getX();
            double y = seat.getY();
            double z = seat.getZ();
            PTMEntity.spawnEntity(ModEntities.PEDESTRIAN.get(), section.method_37908(), x, y, z, seat.getYaw(), "traffic", "transport");
            if (PTMEntity.exists(Pedestrian.class, 1, section.method_37908(), x, y, z)) {
                class_1297 passenger = PTMEntity.getNearest(Pedestrian.class, 1, section.method_37908(), x, y, z);
                if (passenger instanceof Pedestrian) {
                    section.startRiding(passenger, index);
                }
            }
        }
    }

    /**
     * Handles a click on the vehicle at offsets right, up and forward. The remover item deletes
     * the trackable record and kills the vehicle. A left click in a car the player sits in opens
     * the nearest door; any other left click sounds a metal hit. A right click works a car's keys,
     * locks, doors and seats, or a transport's driver controls, front door and seats.
     */
    public void interactionBy(class_1657 player, double right, double up, double forward, int mouseButton, boolean shift, boolean alt) {
        class_243 pos = player.method_19538();
        if (PTMEntity.itemInMainHand(ModItems.VEHICLE_REMOVER.get(), player)) {
            PTMEntity.playSound(ModSounds.METAL_HIT.get(), 1.0F, this);
            VDStorageHandler.remove(method_37908(), field_5981, VDMemoryIDs.TRACKABLE_VEHICLE);
            PTMEntity.kill(this);
        } else if (mouseButton == 0) {
            if (this instanceof Car && PTMEntity.isRiding(player)) {
                int doorIndex = this.nearestDoorIndex(player);
                if (doorIndex != -1) {
                    this.doors.get(doorIndex).setStatus(DoorStatus.OPEN);
                    PTMEntity.playSound(sectionID == 0 && doorIndex == 0 ? door1OpenSound() : door2OpenSound(), 1.0F, this);
                }
                return;
            }
            if (PTMWorld.isServer(method_37908())) {
                PTMWorld.playSoundA(ModSounds.METAL_HIT.get(), method_37908(), pos.method_10216(), pos.method_10214(), pos.method_10215());
            }
        } else if (mouseButton == 1) {
            player.method_23667(class_1268.field_5808, true);

            boolean onboard = PTMEntity.isRiding(player);

            if (this instanceof Car) {
                // keys means either key item is in hand. keyOpen means modern keys that are
                // opened, or old keys, which need no opening.
                boolean keys = PTMEntity.itemInMainHand(ModItems.CAR_KEYS.get(), player) || PTMEntity.itemInMainHand(ModItems.OLD_CAR_KEYS.get(), player);
                boolean keyOpen = (PTMEntity.itemInMainHand(ModItems.CAR_KEYS.get(), player) && ModernCarKeys.isOpen(player.method_5998(class_1268.field_5808))) || PTMEntity.itemInMainHand(ModItems.OLD_CAR_KEYS.get(), player);
                String playerVehicles = PTMEntity.getTextNBT("MyVehicles", player);
                // Ownership is a substring test of the plate against the player's 'MyVehicles'
                // text.
                boolean isOwnedVehicle = this.registrationPlate != null
                        && !this.registrationPlate.isEmpty()
                        && playerVehicles.contains(this.registrationPlate);
                boolean hasToBeOwned = this.hasToBeOwned();

                int d = this.nearestDoorIndex(player);

                // With no door within 2 of the player, a car ignores the click, even from inside.
                if (d == -1) return;

                boolean nearestDoorOpen = this.doors.get(d).getStatus() == DoorStatus.OPEN;

                if (onboard) {
                    // Seated: an open key starts the engine and is taken from the hand, a closed
                    // modern key is opened first, and an empty hand stops the engine and gives
                    // back the kind of key that started it.
                    if (keys && keyOpen && !this.ignition && (!hasToBeOwned || isOwnedVehicle)) {
                        this.ignition = true;
                        this.startedTime = TimeHelper.now();

                        PTMEntity.playSmartSound(this.startSound(true), this.startSound(false), 1.0F, 1.0F, this);
                        PTMEntity.playSound(ModSounds.CAR_KEY_INSERT.get(), 1.0F, this);
                        this.newKeys = PTMEntity.itemInMainHand(ModItems.CAR_KEYS.get(), player);
                        PTMEntity.setItemInMainHand(class_1802.field_8162, player);
                    } else if (keys && !keyOpen && (!hasToBeOwned || isOwnedVehicle)) {
                        ModernCarKeys.open(player.method_5998(class_1268.field_5808));
                        PTMEntity.playSoundForEntity(ModSounds.CAR_KEY_OPEN.get(), 1.0F, this);
                    } else if (!keys && this.ignition && (!hasToBeOwned || isOwnedVehicle)) {
                        this.ignition = false;

                        PTMEntity.playSmartSound(this.stopSound(true), this.stopSound(false), 1.0F, 1.0F, this);
                        PTMEntity.playSoundForEntity(ModSounds.CAR_KEY_REMOVE.get(), 1.0F, this);
                        PTMEntity.giveItem(this.newKeys ? ModItems.CAR_KEYS.get() : ModItems.OLD_CAR_KEYS.get(), player);
                    }
                } else {
                    // From outside, keys lock or unlock only while the nearest door is closed;
                    // locking plays the unlock and lock sounds together.
                    if (keys && this.locked && !nearestDoorOpen && (!hasToBeOwned || isOwnedVehicle)) {
                        PTMEntity.playSound(this.unlockSound(), 1.0F, this);
                        this.locked = false;
                    } else if (keys && !this.locked && !nearestDoorOpen && (!hasToBeOwned || isOwnedVehicle)) {
                        PTMEntity.playSound(this.unlockSound(), 1.0F, this);
                        PTMEntity.playSound(this.lockSound(), 1.0F, this);
                        this.locked = true;
                    } else if (this.doors.get(d).getStatus() == DoorStatus.CLOSED && !shift && !locked) {
                        // The last door is the trunk and sounds as one; door 0 sounds as door 1
                        // and the others as door 2.
                        class_3414 sound = d == this.getDoors().size() - 1 ? this.trunkOpenSound() : d == 0 ? this.door1OpenSound() : this.door2OpenSound();
                        PTMEntity.playSound(sound, 1.0F, this);
                        this.doors.get(d).setStatus(DoorStatus.OPEN);

                        // The last door is the trunk: opening it also opens the trunk inventory
                        if (d == this.getDoors().size() - 1 && player instanceof class_3222) {
                            // The server-side menu and the client buffer get the same three values
                            // in the same order: the player's block position, a 0, and this
                            // vehicle's entity id.
                            PlatformScreens.open((class_3222) player, new class_3908() {
                                @Override
                                public class_2561 method_5476() {
                                    return class_2561.method_43470("Trunk");
                                }

                                @Override
                                public class_1703 createMenu(int id, class_1661 inventory, class_1657 player) {
                                    class_2540 packetBuffer = new class_2540(Unpooled.buffer());
                                    packetBuffer.method_10807(player.method_24515());
                                    packetBuffer.method_52997(0);
                                    packetBuffer.method_10804(Vehicle.this.method_5628());
                                    return new CarTrunkMenu(id, inventory, packetBuffer);
                                }
                            }, buf -> {
                                buf.method_10807(player.method_24515());
                                buf.method_52997(0);
                                buf.method_10804(this.method_5628());
                            });
                        }
                    } else if (this.doors.get(d).getStatus() == DoorStatus.OPEN && shift && !locked) {
                        class_3414 sound = d == this.getDoors().size() - 1 ? this.trunkCloseSound() : d == 0 ? this.door1CloseSound() : this.door2CloseSound();
                        PTMEntity.playSound(sound, 1.0F, this);
                        this.doors.get(d).setStatus(DoorStatus.CLOSED);
                    } else if (this.doors.get(d).getStatus() == DoorStatus.OPEN && !shift && !locked && d != this.getDoors().size() - 1) {
                        int seat = nearestFreeSeatIndex(player);
                        if (seat != -1 && !this.seats.get(seat).isOccupied() && !PTMEntity.isOnFire(this) && !PTMEntity.isUnderWater(this)) {
                            startRiding(player, seat);
                            this.doors.get(d).setStatus(DoorStatus.CLOSED);

                            PTMEntity.playSound(door1CloseSound(), 1.0F, this);

                            // Seat 0 is the driver's seat, so taking it marks the whole vehicle as
                            // player-driven.
                            if (seat == 0) {
                                getMainVehicle(this).hasBeenDrivenByPlayer = true;
                            }
                        }
                    }
                }
            } else if (this instanceof Transport) {
                if (onboard) {
                    int seat = nearestSeatIndex(player);
                    // Only the driver seat of the main section gives control. With the engine
                    // running, holding alt opens the line change menu; otherwise the click toggles
                    // the ignition, at most once per step through engineStateChanged.
                    if (sectionID == 0 && seat == 0 && ignition && alt) {
                        PTMScreen.open(new TransportLineChangeMenu(808, player.method_31548()), player, method_23317(), method_23318(), method_23321(), "vehicleID=" + method_5628());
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

                    // The main section's door 0 is worked from outside. It opens only from outside
                    // the rotated body and below 0.1 km/h, and shift closes it. Any other door
                    // lets the player board directly without shift.
                    if (sectionID == 0 && d == 0) {
                        boolean outside = !VehicleUtils.isPlayerInVehiclesRotatedAABB(player, this);
                        boolean stopped = Math.abs(this.speed) < 0.1F;

                        if (this.doors.get(d).getStatus() == DoorStatus.CLOSED && !shift && outside && stopped) {
                            class_3414 sound = this.door1OpenSound();
                            PTMEntity.playSound(sound, 1.0F, this);
                            this.doors.get(d).setStatus(DoorStatus.OPEN);
                        } else if (this.doors.get(d).getStatus() == DoorStatus.OPEN && shift) {
                            class_3414 sound = this.door1CloseSound();
                            PTMEntity.playSound(sound, 1.0F, this);
                            this.doors.get(d).setStatus(DoorStatus.CLOSED);
                        }
                    } else {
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
     * Returns the index of the closest door within 2.0 by method_5649, or -1 when there is none or
     * the entity is null. On equal distances the lower index wins.
     */
    private int nearestDoorIndex(class_1297 entity) {
        if (entity == null) {
            return -1;
        }

        int nearestDoorIndex = -1;
        double minDistance = Double.MAX_VALUE;

        for (int doorIndex = 0; doorIndex < this.doors.size(); doorIndex++) {
            DoorLocation door = this.doors.get(doorIndex);
            double distance = entity.method_5649(door.getX(), door.getY(), door.getZ());

            if (distance < minDistance && distance < 2.0) {
                minDistance = distance;
                nearestDoorIndex = doorIndex;
            }
        }

        return nearestDoorIndex;
    }

    /**
     * Like nearestDoorIndex, but over the seats and passing over occupied ones.
     */
    private int nearestFreeSeatIndex(class_1297 entity) {
        if (entity == null) {
            return -1;
        }

        int nearestSeatIndex = -1;
        double minDistance = Double.MAX_VALUE;

        for (int seatIndex = 0; seatIndex < this.seats.size(); seatIndex++) {
            SeatLocation seat = this.seats.get(seatIndex);
            if (!seat.isOccupied()) {
                double distance = entity.method_5649(seat.getX(), seat.getY(), seat.getZ());

                if (distance < minDistance && distance < 2.0) {
                    minDistance = distance;
                    nearestSeatIndex = seatIndex;
                }
            }
        }

        return nearestSeatIndex;
    }

    /**
     * Like nearestFreeSeatIndex but counting occupied seats too; passengerSeatIndex uses it to
     * tell which seat someone is in.
     */
    private int nearestSeatIndex(class_1297 entity) {
        if (entity == null) {
            return -1;
        }

        int nearestSeatIndex = -1;
        double minDistance = Double.MAX_VALUE;

        for (int seatIndex = 0; seatIndex < this.seats.size(); seatIndex++) {
            SeatLocation seat = this.seats.get(seatIndex);
            double distance = entity.method_5649(seat.getX(), seat.getY(), seat.getZ());

            if (distance < minDistance && distance < 2.0) {
                minDistance = distance;
                nearestSeatIndex = seatIndex;
            }
        }

        return nearestSeatIndex;
    }

    /**
     * The same search over another section's seats; driver() uses it on the main section.
     */
    private int nearestSeatIndex(class_1297 entity, Vehicle section) {
        if (entity == null || section == null) {
            return -1;
        }

        int nearestSeatIndex = -1;
        double minDistance = Double.MAX_VALUE;

        for (int seatIndex = 0; seatIndex < section.getSeats().size(); seatIndex++) {
            SeatLocation seat = section.getSeats().get(seatIndex);
            double distance = entity.method_5649(seat.getX(), seat.getY(), seat.getZ());

            if (distance < minDistance && distance < 2.0) {
                minDistance = distance;
                nearestSeatIndex = seatIndex;
            }
        }

        return nearestSeatIndex;
    }

    /**
     * Lists the seats of all sections in a spread order. Seats are grouped per section and
     * shuffled within each group unless the vehicle is a car, then taken one from each section in
     * turn. Sections with seats a, b, c and d give a, d, b, c. The driver seat is left out when
     * includeDriverSeat is false, and occupied seats are left out when onlyFreeSeats is true.
     */
    public List<Pair<Vehicle, Integer>> balancedSeatOrder(boolean onlyFreeSeats, boolean includeDriverSeat) {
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
     * Counts riders over all sections, starting from the main section.
     */
    public int totalPassengerCount() {
        Vehicle main = getMainVehicle(this);
        Vehicle root = main == null ? this : main;

        int count = 0;
        for (int sectionIndex = 0; sectionIndex < root.totalSections; sectionIndex++) {
            Vehicle section = root.getSection(sectionIndex);
            count += section.method_5685().size();
        }

        return count;
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void method_5759(double x, double y, double z, float yaw, float pitch, int steps) {
        // Non-positive step counts apply the position and rotation at once. Otherwise the target
        // and step count are stored instead of moving now.
        if (steps <= 0) {
            this.method_5814(x, y, z);
            this.method_36456(yaw);
            this.method_36457(pitch);
        } else {
            this.field_6210 = steps;
            this.field_6224 = x;
            this.field_6245 = y;
            this.field_6263 = z;
            this.field_6284 = yaw;
            this.field_6221 = pitch;
        }
    }

    /**
     * Moves only on a class_3218 level, keeping yaw and pitch and setting the velocity to
     * class_243.field_1353. Elsewhere it does nothing, so clients follow the synced position.
     */
    @Override
    public void method_5859(double x, double y, double z) {
        if (this.method_37908() instanceof class_3218) {
            this.method_5808(x, y, z, this.method_36454(), this.method_36455());
            this.method_18799(class_243.field_1353);
        }
    }

    /**
     * Moves forward by the given distance along newYaw and lays out the section there. yaw + 90
     * turns the heading into the direction (-sin yaw, cos yaw), so yaw 0 moves towards +z and yaw
     * 90 towards -x. A crashed vehicle, or one slower than one coasting step, is laid out again
     * without moving.
     */
    public void moveVehicle(float forward, double newYaw) {
        double yaw = Math.toRadians(newYaw + 90);
        double x = this.method_23317();
        double y = this.method_23318();
        double z = this.method_23321();
        boolean tooSlow = Math.abs(this.speed) < this.speedDecreasePerTick();

        if (!this.crashed && !tooSlow) {
            x += Math.cos(yaw) * forward;
            z += Math.sin(yaw) * forward;
        }

        // The previous pose is stored before moving so that the pivot and carried players can
        // follow the change.
        this.updatePrevVehiclePos();
        this.method_5859(x, y, z);
        this.updateSection(x, y, z, newYaw);

        // The pivot is advanced by the same move and turn, so a hinge pivot stays where the
        // section puts it.
        this.tickPivotPos = computeNextPivot(
                this.prevVehiclePos,
                this.prevPivotPos,
                this.prevVehicleYaw,
                this.method_19538(),
                (float) newYaw
        );
    }

    /**
     * Carries players standing inside the body. Each player's offset from the pivot is taken in
     * the previous axes and placed again in the current axes, and the player is moved by the
     * difference. AI cars carry no one. Players who fail the rotated body test, or all players
     * while crashed, are released and forgotten.
     */
    private void movePlayersOnVehicle() {
        if (this instanceof Car && ai) return;

        if (prevVehiclePos == null) updatePrevVehiclePos();

        class_243 current = method_19538();
        class_243 currentPivot = currentPivotPos();
        // With no previous pivot the current one is used, which makes the offset fresh.
        class_243 previousPivot = prevPivotPos == null ? currentPivot : prevPivotPos;

        float yawNow = method_36454();
        double yawNowRad = Math.toRadians(yawNow);
        double cosNow = Math.cos(yawNowRad);
        double sinNow = Math.sin(yawNowRad);

        double pitchRad = Math.toRadians(pitch());

        float yawPrev = prevVehicleYaw;
        double yawPrevRad = Math.toRadians(yawPrev);
        double cosPrev = Math.cos(yawPrevRad);
        double sinPrev = Math.sin(yawPrevRad);

        Set<class_1657> players = new HashSet<>();
        List<class_1657> players0 = new NamedArrayList<>("players0", method_37908().method_8390(class_1657.class, method_5830().method_1014(1.0), p -> true));

        for (class_1657 player1 : players0) {
            if (player1 == null || player1.method_5765() || player1.method_7325()) continue;
            if (VehicleUtils.isPlayerInVehiclesRotatedAABB(player1, this) && !crashed) {
                players.add(player1);
            } else {
                player1.method_5875(false);
                ridingPlayers.remove(player1.method_5667());
                playerOffsets.remove(player1.method_5667());
            }
        }

        for (class_1657 player : players) {
            ridingPlayers.add(player.method_5667());
            class_243 offset = playerOffsets.get(player.method_5667());
            boolean playerMoving = player.method_18798().method_10216() != 0 || player.method_18798().method_10215() != 0;

            // Recompute the player's local offset relative to the pivot in vehicle space
            if (!playerOffsets.containsKey(player.method_5667()) || previousPivot.equals(currentPivot) || playerMoving) {
                double dx = player.method_23317() - previousPivot.field_1352;
                double dz = player.method_23321() - previousPivot.field_1350;
                // Rotating by minus the previous yaw gives vehicle-local coordinates. At yaw 90, a
                // player 1 block along +x of the pivot gets localX 0 and localZ -1; placing that
                // at yaw 90 below gives x + 1 and z + 0, back where the player stood.
                double localX = dx * cosPrev + dz * sinPrev;
                double localZ = -dx * sinPrev + dz * cosPrev;
                offset = new class_243(localX, 0, localZ);
                playerOffsets.put(player.method_5667(), offset);
                // The client sends the offset it took, so the server carries the player from the
                // same place.
                if (PTMWorld.isClient(method_37908())) new PlayerRidingOffsetServerboundPacket(method_5667(), player.method_5667(), offset).sendToServer();
            }

            double wx = currentPivot.field_1352 + offset.field_1352 * cosNow - offset.field_1350 * sinNow;
            double wz = currentPivot.field_1350 + offset.field_1352 * sinNow + offset.field_1350 * cosNow;
            // Height follows the pivot, the floor height and the slope: with a pitch of 5 degrees,
            // a player 4 blocks ahead of the pivot stands about 0.35 higher.
            double wy = currentPivot.field_1351 + floorHeight + offset.field_1350 * Math.tan(pitchRad);

            class_243 moveVec = new class_243(wx - player.method_23317(), wy - player.method_23318(), wz - player.method_23321());
            player.method_5875(true);
            player.method_5784(class_1313.field_6308, moveVec);
            player.method_24830(true);
            player.field_6017 = 0.0F;
            ridingPlayers.add(player.method_5667());
        }

        // The current pose becomes the previous one for the next call.
        prevVehiclePos = current;
        prevVehicleYaw = yawNow;
        prevPivotPos = currentPivot;
    }

    /**
     * Updates speed for one step and returns the distance to move. A player driving in a gear
     * follows the pedal and the gear limits. An AI driver follows movePower alone and is held to
     * 20 km/h in intersections and roundabouts. With no driver the vehicle coasts. Slopes over 3
     * degrees add or remove half the coasting rate. The hand brake, park, cruise control and an
     * empty tank are applied last.
     */
    protected float speed(boolean hasDriver) {
        boolean uphill = (pitch() > 3);
        boolean downhill = (pitch() < -3);

        if (hasDriver && !ai) {
            gearShift = false;
            // Forward gears: throttle adds speed, no throttle coasts down unless going downhill,
            // and the brake pulls speed towards 0 from either side.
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
                // Neutral: a slow vehicle stops on the brake, otherwise slopes move it; the brake
                // then works from either side.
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
                // Reverse mirrors the forward case with the signs turned, and stops within 1 km/h
                // on the brake.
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
                // Reverse speed is held near -18 km/h by giving back the throttle step beyond that
                // point.
                if (speed < -18 && movePower > 0) speed += speedAcceleratePerTick();
            } else if (gear >= 1) {
                // Gear cap example: maxSpeed 120 with five gears gives 48 in gear 2, while an
                // automatic may reach 120 in any forward gear.
                float maxForCurrentGear = automatic ? maxSpeed : maxSpeed / (float) highestGear * (float) gear;

                if (Math.round(speed) == 0 && movePower < 0) {
                    speed = 0;
                } else if (speed > maxForCurrentGear) {
                    speed = maxForCurrentGear;
                    if (speed != maxSpeed) gearShift = true;
                }
            }

            // Slopes act unless the vehicle is parked or held by the hand brake. Going uphill
            // slows it and going downhill speeds it up, except when reversing with the throttle
            // down a hill.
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

            // The AI stops dead below 1 km/h without throttle.
            if (speed <= 1.0F && movePower <= 0) speed = 0;

            if (VDUtils.inZone(this, VDMemoryIDs.INTERSECTION) || VDUtils.isRoundaboutAt(this)) {
                // Intersections and roundabouts cap the AI at 20 km/h.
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

        // Hand brake or park: the size of speed drops by the full braking rate each step, and
        // speed is set to 0 once within 1 km/h with no throttle.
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

        if (cruiseControl && movePower != 0) cruiseControl = false;

        // An empty tank slows the vehicle at half the braking rate and stops it within 2 km/h.
        if (fuel == 0) {
            if (speed >= 2) {
                speed -= speedBreakingPerTick(-0.5F);
            } else if (speed <= -2) {
                speed += speedBreakingPerTick(-0.5F);
            } else {
                speed = 0;
            }
        }
        // Callers pass the returned value as this step's distance; speed itself stays in km/h.
        return VehicleUtils.actualMove(method_37908(), speed);
    }


    /**
     * Speed gain per step in km/h: acceleration times movePower, times 0.05 s per step, times 3.6.
     * With 2.5 and 0.8 that is 2 m/s², 0.1 m/s per step, or 0.36 km/h.
     */
    private float speedAcceleratePerTick() {
        float carAccelerationMPerS2 = acceleration * movePower;
        float tickDurationSeconds = 0.05F;
        float speedIncreasePerTickMPerS = carAccelerationMPerS2 * tickDurationSeconds;
        return speedIncreasePerTickMPerS * 3.6F;
    }

    /**
     * Coasting loss per step in km/h, from a drag that grows with length. A 4-block body gives
     * 0.75 m/s², 0.0375 m/s per step, or 0.135 km/h. Cruise control while moving makes it 0.
     */
    private float speedDecreasePerTick() {
        if (cruiseControl && speed != 0) return 0;
        float decelerationMPerS2 = (float) (0.03125 * length + 0.625);
        float tickDurationSeconds = 0.05F;
        float speedDecreasePerTickMPerS = decelerationMPerS2 * tickDurationSeconds;
        return speedDecreasePerTickMPerS * 3.6F;
    }

    /**
     * Slopes change speed at half the coasting rate.
     */
    private float pitchSpeedChange() { return speedDecreasePerTick() * 0.5F; }

    /**
     * Braking loss per step in km/h for a negative movePower: maxBrakeDeceleration 8 at -0.8 gives
     * 6.4 m/s², 0.32 m/s per step, or 1.152 km/h.
     */
    private float speedBreakingPerTick(float movePower) {
        float tickDurationSeconds = 0.05F;
        float decelerationMPerS2 = maxBrakeDeceleration * -movePower;
        float speedDecPerTickMPerS = decelerationMPerS2 * tickDurationSeconds;
        return speedDecPerTickMPerS * 3.6F;
    }

    /**
     * Returns the fuel left after one step. Nothing is used with the ignition off, or by an
     * electric vehicle standing still without throttle. The rate per 100 km is scaled by gear (1.5
     * for manual first and reverse down to 0.6 from sixth; 1.5 in reverse for an automatic), by
     * movePower + 1 under throttle, and by 0.2, or 0 for electric, when almost stopped. A km/h
     * covers speed / 72000 km per step, which is 3600 s times 20 steps. Example: 8 L/100 km in
     * third at 72 km/h, coasting, uses 0.08 * 0.001 = 0.00008 L.
     */
    protected float fuel(float litersPer100Km) {
        float speed0 = Math.abs(speed);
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

            float speedInKmPerTick = speed0 / 72000.0F;
            float fuelConsumptionPerTick = (litersPer100Km / 100.0F) * speedInKmPerTick;
            return fuel - fuelConsumptionPerTick;
        }
        return fuel;
    }

    /**
     * Turns by computeAngularVelocity while the rounded speed is not 0. The server also writes the
     * new yaw and ROT_YAW; a client only returns the value, so its heading comes from the synced
     * yaw.
     */
    private double rotate() {
        float yaw = (float) PTMEntity.getYaw(this);
        if (Math.round(speed) != 0) {
            float angularVelocity = computeAngularVelocity();
            float newYaw = yaw + angularVelocity;
            if (PTMWorld.isServer(method_37908())) {
                field_5982 = method_36454();
                method_5841().method_12778(ROT_YAW, newYaw);
                method_36456(newYaw);
            }
            return newYaw;
        }
        return yaw;
    }

    /**
     * Turn rate in degrees per step from a bicycle model. The steering angle is up to 30 degrees
     * times k / (v + k) times strafe, so it narrows with speed: full at 0, half at 7 km/h. The
     * wheel angle is that over steeringRatio, and the rate is v * tan(angle) / wheelbase. Example:
     * a car at 7 km/h with full strafe and wheels 2.5 apart turns 15 / 14 degrees at the wheels,
     * about 3 degrees per step. Wheels 0 and 1 must exist.
     */
    private float computeAngularVelocity() {
        WheelLocation w1 = wheels.get(0);
        WheelLocation w2 = wheels.get(1);
        double wheelbase = w1.pos().method_1022(w2.pos());

        double thetaMax = Math.toRadians(30.0);
        double k = 7.0;
        double wheelMax = 1.0;

        double v = Math.abs(speed);
        double w = strafe;
        // Multi-section vehicles steer less at low speed: strafe is held to 0.7 below 10 km/h, to
        // 1.2 below 30 and to 1.5 above.
        if (isMSV()) {
            float maxStrafe = 1.5f;
            if (speed < 30) maxStrafe = 1.2f;
            if (speed < 10) maxStrafe = 0.7F;
            w = Maths.clamp(strafe, -maxStrafe, maxStrafe);
        }

        double thetaS = thetaMax * (k / (v + k)) * (w / wheelMax);
        double thetaW = thetaS / steeringRatio();
        double omega = v * Math.tan(thetaW) / wheelbase;
        return (float) Math.toDegrees(omega);
    }

    /**
     * Cars use 14. Buses and trolleybuses use 20, or 24 with two sections and 28 with more.
     * Anything else uses 20.
     */
    private float steeringRatio() {
        if (vehicleType == VehicleTypes.CAR) return 14.0F;
        if (vehicleType == VehicleTypes.BUS || vehicleType == VehicleTypes.TROLLEYBUS) {
            int s = totalSections;
            if (s == 1) return 20.0F;
            if (s == 2) return 24.0F;
            return 28.0F;
        }
        return 20.0F;
    }

    /**
     * Pitch in degrees from the wheel furthest back to the wheel furthest forward: a front wheel
     * 0.5 higher over 5 blocks gives atan(0.1), about 5.7 degrees. Positive means nose up. Fewer
     * than two wheels, wheels all at one forward offset, or no horizontal gap give 0.
     */
    public float pitch() {
        if (wheels.size() >= 2) {
            WheelLocation front = wheels.get(0);
            WheelLocation rear = wheels.get(0);

            for (WheelLocation wheel : wheels) {
                if (wheel.getForwardOffset() > front.getForwardOffset()) front = wheel;
                if (wheel.getForwardOffset() < rear.getForwardOffset()) rear = wheel;
            }

            if (front != rear) {
                class_243 frontPos = front.pos();
                class_243 rearPos = rear.pos();
                double dx = frontPos.field_1352 - rearPos.field_1352;
                double dz = frontPos.field_1350 - rearPos.field_1350;
                double horizontal = Math.sqrt(dx * dx + dz * dz);
                if (horizontal > 0.0) {
                    double dy = front.getY() - rear.getY();
                    return (float) Math.toDegrees(Math.atan2(dy, horizontal));
                }
            }
        }
        return 0.0F;
    }

    public float getSyncedPitch() {
        return method_5841().method_12789(PITCH_SYNC);
    }

    /**
     * Gear letter for the dashboard: P, R, N, D for an automatic in any forward gear, or else the
     * gear number.
     */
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

    /**
     * Whole percent of maxFuel while the ignition is on: 22.5 of 50 gives 45. With the ignition
     * off it shows 0.
     */
    public int fuelPercentage() {
        if (ignition) {
            float precent = (fuel / maxFuel) * 100.0F;
            return (int) precent;
        } else {
            return 0;
        }
    }

    /**
     * Lays the section out at x, y, z and yaw. Wheels are placed first, since the pitch and the
     * new height come from them. The entity height is then set to the mean of wheels 0 and 1, and
     * seats, doors, validators and connections follow at that height and pitch. Last, the main
     * section works out doorsOpen over all sections.
     */
    public void updateSection(double x, double y, double z, double yaw) {
        doorsOpen = false;
        for (WheelLocation axis : getWheels()) axis.updateLocation(method_37908(), x, y, z, yaw);
        wheelRotation += speed * 0.5F;

        float secPitch = pitch();
        if (PTMWorld.isServer(method_37908())) {
            float prevPitch = method_5841().method_12789(PITCH_SYNC);
            if (Math.abs(prevPitch - secPitch) > 0.01F) method_5841().method_12778(PITCH_SYNC, secPitch);
        }

        if (getWheels().size() >= 2) {
            double y0 = getWheels().get(0).getY();
            double y1 = getWheels().get(1).getY();
            y = (y0 + y1) / 2.0;
        }

        // Only the height changes here; x and z stay as the entity has them.
        method_5859(method_23317(), y, method_23321());

        for (SeatLocation seat : getSeats()) seat.updateLocation(x, y, z, yaw, secPitch);
        for (DoorLocation door : getDoors()) door.updateLocation(x, y, z, yaw, secPitch);
        for (ValidatorLocation validator : getValidators()) validator.updateLocation(x, y, z, yaw, secPitch);

        if (frontConnection != null) frontConnection.updateLocation(x, y, z, yaw);
        if (backConnection != null) backConnection.updateLocation(x, y, z, yaw);

        // A trailing section keeps doorsOpen false; only the main section holds the summary.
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

    /**
     * Takes the current pose as the previous one. The pivot carried over is the one advanced in
     * the last step, or a fresh one at first.
     */
    private void updatePrevVehiclePos() {
        prevVehiclePos = method_19538();
        prevVehicleYaw = method_36454();
        if (tickPivotPos == null) tickPivotPos = calcPivotPos();
        prevPivotPos = tickPivotPos;
    }

    private class_243 currentPivotPos() {
        return tickPivotPos == null ? calcPivotPos() : tickPivotPos;
    }

    /**
     * A trailing section with a front connection pivots on its hinge; anything else pivots on its
     * centre.
     */
    private class_243 calcPivotPos() {
        if (isMSV() && !isMainSection() && frontConnection != null) {
            return new class_243(frontConnection.getX(), frontConnection.getY(), frontConnection.getZ());
        }
        return method_19538();
    }

    // Rotates the previous pivot around the center by the yaw change and moves it with the center
    private class_243 computeNextPivot(class_243 prevCenter, class_243 prevPivot, float prevYaw,
                                           class_243 currentCenter, float currentYaw) {
        // Without a previous pose there is nothing to carry, so a fresh pivot is taken. Example: a
        // pivot 2 blocks along +z of the centre, turned by 90 degrees, lands 2 blocks along -x of
        // the new centre, keeping the same height difference.
        if (prevCenter == null || prevPivot == null) return calcPivotPos();

        double yawDiffRad = Math.toRadians(class_3532.method_15393(currentYaw - prevYaw));
        double cos = Math.cos(yawDiffRad);
        double sin = Math.sin(yawDiffRad);

        double dx = prevPivot.field_1352 - prevCenter.field_1352;
        double dz = prevPivot.field_1350 - prevCenter.field_1350;
        double dy = prevPivot.field_1351 - prevCenter.field_1351;

        double rotX = dx * cos - dz * sin;
        double rotZ = dx * sin + dz * cos;

        return new class_243(currentCenter.field_1352 + rotX,
                currentCenter.field_1351 + dy,
                currentCenter.field_1350 + rotZ);
    }

    /**
     * Keeps the vehicle's trackable record in virtual storage current, at most every 500 ms and
     * only once mainUUID is known. An existing record gets the position, heading, speeds,
     * indicators and state. Without one, a record is created with line and route ids for a
     * transport's main section and -1 otherwise, plus a next platform id for transports.
     */
    public void updateTracking() {
        // A dying vehicle, such as one the remover took with its record, is not tracked again.
        if (!method_5805()) return;
        if (trackTime != 0 && TimeHelper.now() - trackTime < 500) return;
        if (mainUUID == null) return;

        trackTime = TimeHelper.now();
        String id = field_5981;
        String data = VDStorageHandler.get(method_37908(), id, VDMemoryIDs.TRACKABLE_VEHICLE);
        if (data != null && !data.isEmpty()) {
            VDTrackableVehicle veh = new VDTrackableVehicle(data);
            veh.position = method_19538();
            veh.rotation = PTMEntity.getYaw(this);
            // Speeds are stored truncated to whole numbers.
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

            if (veh.speed != 0 && doorsOpen) {
                veh.passengers = totalPassengerCount();
            }

            VDStorageHandler.update(method_37908(), id, veh.toString());
        } else {
            int lineID = -1;
            int routeID = -1;

            if (this instanceof Transport transport && transport.isMainSection()) {
                lineID = transport.getLineID();
                routeID = transport.getRouteID();
            }

            VDTrackableVehicle veh = new VDTrackableVehicle(
                    vehicleType, method_19538(), PTMEntity.getYaw(this), mainUUID, sectionID, model, registrationPlate, trackTime,
                    width, height, length, lineID, routeID);
            veh.ignition = ignition;
            veh.frontLights = frontLights;
            veh.doorsOpen = doorsOpen;
            veh.handBrake = handBrake;
            veh.braking = braking;
            veh.gear = gear;
            if (this instanceof Transport) veh.nextPlatformID = VDUtils.getPlatformID(method_37908(), method_24515());
            VDStorageHandler.add(method_37908(), id, veh.toString());
        }
    }

    /**
     * Places and clears light blocks on the server. While the vehicle is alive and it is dark, the
     * wanted spots are length / 2 + 4 ahead of the block above the vehicle, or one block higher
     * when that spot is taken. A transport also wants the block above it when TRANSPORT_LIGHTS is
     * on. A 4-block car lights the spot 6 blocks ahead. Outside those conditions nothing is
     * wanted, so every cached light is removed.
     */
    public void updateLights() {
        if (PTMWorld.isClient(method_37908())) return;

        class_1937 level = method_37908();
        Set<class_2338> desiredPositions = new HashSet<>();

        if (this.method_5805() && PTMWorld.isDark(level)) {
            class_2338 innerPos = this.method_24515().method_10084();
            class_2338 frontPos = Positions.front(innerPos, this.method_36454(), length / 2 + 4.0F);

            if (frontLights) {
                class_2680 frontState = level.method_8320(frontPos);
                // A spot is only used if method_26215 holds or it already holds field_31037. If the
                // front spot is blocked, the block above it is tried.
                if (frontState.method_26215() || frontState.method_27852(class_2246.field_31037)) {
                    desiredPositions.add(frontPos);
                } else {
                    class_2338 aboveFront = frontPos.method_10084();
                    class_2680 aboveState = level.method_8320(aboveFront);
                    if (aboveState.method_26215() || aboveState.method_27852(class_2246.field_31037))
                        desiredPositions.add(aboveFront);
                }
            }

            if (this instanceof Transport && PTM.DATA.get(level).TRANSPORT_LIGHTS) {
                class_2680 innerState = level.method_8320(innerPos);
                if (innerState.method_26215() || innerState.method_27852(class_2246.field_31037))
                    desiredPositions.add(innerPos);
            }
        }

        // A cached position is forgotten if it is no longer wanted, or if something other than
        // field_31037 now sits there. Only a block that is still field_31037 is replaced, so blocks
        // placed by others survive.
        Iterator<class_2338> iterator = lightPositions.iterator();
        while (iterator.hasNext()) {
            class_2338 cachedPos = iterator.next();
            class_2680 state = level.method_8320(cachedPos);
            if (!state.method_27852(class_2246.field_31037) || !desiredPositions.contains(cachedPos)) {
                if (state.method_27852(class_2246.field_31037))
                    level.method_8652(cachedPos, class_2246.field_10124.method_9564(), 3);
                iterator.remove();
            }
        }

        // An existing field_31037 block at a wanted spot is adopted into the cache, and will be
        // removed with the vehicle's own lights later.
        for (class_2338 desiredPos : desiredPositions) {
            if (!lightPositions.contains(desiredPos)) {
                if (!level.method_8320(desiredPos).method_27852(class_2246.field_31037))
                    PTMBlock.setBlock(class_2246.field_31037, level, desiredPos);
                lightPositions.add(desiredPos);
            }
        }
    }

    /**
     * Decides whether the vehicle crashed this step, starting and ending falls along the way; it
     * checks only when wheels 0 and 1 are updated. Crashes are a solid block at roof height over
     * wheel 0 when not falling (and over wheel 1 too in reverse), two stacked solid blocks at
     * wheel 0 in forward gears or at wheel 1 in reverse, field_10164 at either wheel, a fall of
     * more than 1.5, or overlap with another vehicle.
     */
    protected boolean crashed() {
        if (this.getWheels().size() < 2) return false;

        WheelLocation w1 = this.getWheels().get(0);
        WheelLocation w2 = this.getWheels().get(1);
        if (!w1.isUpdated() || !w2.isUpdated()) return false;

        // Integer division gives no crash checks until field_6012 reaches 100 (100 / 20 = 5).
        if (this.field_6012 / 20 < 5) return false;

        double x0 = w1.getX(), x1 = w2.getX();
        double y0 = w1.getY(), y1 = w2.getY();
        double z0 = w1.getZ(), z1 = w2.getZ();

        // Roof height above each wheel, floored to a block: a wheel at 64.2 under a 2.5-high body
        // tests block 66.
        int cy0 = (int) Math.floor(y0 + (double) this.height);
        int cy1 = (int) Math.floor(y1 + (double) this.height);

        if ((!this.falling && this.isCrashSolid(x0, (double) cy0, z0))) return true;
        if ((!this.falling && this.gear == -1 && this.isCrashSolid(x1, (double) cy1, z1))) return true;
        if (this.gear >= 0 && this.isCrashSolid(x0, y0, z0) && this.isCrashSolid(x0, y0 + (double) 1.0F, z0))
            return true;
        if (this.gear == -1 && this.isCrashSolid(x1, y1, z1) && this.isCrashSolid(x1, y1 + (double) 1.0F, z1))
            return true;

        class_2248 b0 = PTMBlock.getBlock(this.method_37908(), x0, y0, z0);
        class_2248 b1 = PTMBlock.getBlock(this.method_37908(), x1, y1, z1);
        if (b0.equals(class_2246.field_10164) || b1.equals(class_2246.field_10164)) return true;

        // A fall starts when the block under wheel 0 is air, and fallStartY records wheel 0's
        // height.
        if (!this.falling && PTMBlock.isAirBlock(this.method_37908(), x0, y0 - (double) 1.0F, z0)) {
            this.fallStartY = y0;
            this.falling = true;
        }

        // The fall ends when wheel 1 has solid ground below it. A drop of more than 1.5 counts as
        // a crash: falling from 70 to 68 gives 2.
        if (this.falling && this.isCrashSolid(x1, y1 - (double) 1.0F, z1)) {
            double fallDistance = this.fallStartY - y0;
            if (fallDistance > (double) 1.5F) {
                return true;
            }

            this.falling = false;
        }

        return this.insideAnotherVehicle();
    }

    /**
     * A block counts as solid unless its state passes method_45474 or its shape from method_26220
     * passes method_1110.
     */
    private boolean isCrashSolid(double x, double y, double z) {
        class_2338 pos = new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        class_2680 state = this.method_37908().method_8320(pos);
        if (state.method_45474()) {
            return false;
        } else {
            return !state.method_26220(this.method_37908(), pos).method_1110();
        }
    }

    /**
     * Crashes once, and only on the server. An AI car with ACCIDENTS off is despawned instead.
     * Otherwise the crash sound plays and the crash is handled here and sent to all clients.
     */
    protected void crash() {
        if (this.crashed || PTMWorld.isClient(this.method_37908())) return;

        if (!(this instanceof Car) || PTM.DATA.get(this.method_37908()).ACCIDENTS || !this.ai) {
            PTMEntity.playSound(this.crashSound(), 1.0F, this);
            (new VehicleCrashClientboundPacket(this.method_5628(), 0)).sendToAllClients();
            VehicleCrashClientboundPacket.handle(this, 0);
        } else {
            PTMEntity.syncedDespawn("Vehicle crashed, but accidents disabled", this);
        }

    }

    /**
     * Crash with a reason, as when another vehicle runs into this one; the reason goes to the log.
     */
    public void crash(String reason) {
        // Logged only when crash() goes on to crash the vehicle.
        if (!this.crashed && PTMWorld.isServer(this.method_37908())) PTMLogger.warn(this, "Crashed: " + reason);
        crash();
    }

    /**
     * True when PTMEntity.getDifferentVehicles finds any other vehicle within 1.5.
     */
    private boolean insideAnotherVehicle() {
        int count = PTMEntity.getDifferentVehicles((double) 1.5F, this).size();
        return count > 0;
    }

    /**
     * A standing vehicle with air under both wheel 0 and wheel 1 is moved by 0, so the section is
     * laid out again where it stands.
     */
    private void checkFalling() {
        if (Math.round(this.speed) != 0) return;
        if (getWheels().size() < 2) return;

        WheelLocation w1 = this.getWheels().get(0);
        WheelLocation w2 = this.getWheels().get(1);
        if (!PTMBlock.isAirBlock(this.method_37908(), w1.getX(), w1.getY() - (double) 1.0F, w1.getZ()) || !PTMBlock.isAirBlock(this.method_37908(), w2.getX(), w2.getY() - (double) 1.0F, w2.getZ()))
            return;

        this.moveVehicle(0.0F, (double) this.method_36454());
    }

    /**
     * Finds section index through the main section's sectionsID map of entity ids, and the entity
     * found must share this section's mainUUID. Index 0 and single-section vehicles give the main
     * section straight away. Any failure is logged and gives the main section, or this one when no
     * main is found.
     */
    public Vehicle getSection(int index) {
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

            class_1297 entity = main.method_37908().method_8469(entityID);
            if (entity instanceof Vehicle veh) {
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

    public ObjectLocation getBackConnection() {
        return backConnection;
    }

    /**
     * Floor height at a point of the section, left across and forward along it: that of the first
     * floor area holding the point, else floorHeight. Seats take it as the height of their drop
     * point, so the first argument is the negated right drop offset.
     */
    public float floorHeightByPosition(double left, double forward) {
        for (FloorObject floor : floors) {
            if (forward >= floor.forwardStart && forward <= floor.forwardEnd && left >= floor.leftMin && left <= floor.leftMax) {
                return floor.floorHeight;
            }
        }
        return floorHeight;
    }

    /**
     * Floor height at a point along the section, whatever the side: that of the first floor area
     * reaching over it, else floorHeight.
     */
    public float floorHeightByForward(double forward) {
        for (FloorObject floor : floors) {
            if (forward >= floor.forwardStart && forward <= floor.forwardEnd) {
                return floor.floorHeight;
            }
        }
        return floorHeight;
    }

    /**
     * Returns the first wheel of the first section, in section order from the main one, that has
     * wheels; null when no section has any.
     */
    public WheelLocation getFrontWheels() {
        Vehicle main = getMainVehicle(this);

        if (main == null) return null;

        for (int s = 0; s < main.totalSections; s++) {
            Vehicle section = main.getSection(s);
            List<WheelLocation> wheels = section.getWheels();

            if (!wheels.isEmpty()) return wheels.get(0);
        }

        return null;
    }

    /**
     * Returns the last wheel of the last section, counted from this section's totalSections; null
     * when that section has no wheels.
     */
    public WheelLocation getLastWheels() {
        if (this.totalSections < 1) return null;

        Vehicle section = getSection(this.totalSections - 1);
        List<WheelLocation> wheels = section.getWheels();

        if (wheels.isEmpty()) return null;

        return wheels.get(wheels.size() - 1);
    }

    public float getYaw() {
        return method_36454();
    }

    /**
     * Doors summed over all sections.
     */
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

    /**
     * Wheel axles summed over all sections; followMode needs at least 2 on a leader.
     */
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

    public Deque<Pair<class_243, Double>> getRotationHistory() {
        return this.rotationHistory;
    }

    /**
     * Debug view drawn with particle commands: a marker above the vehicle while an indicator is
     * set, and one puff for each connection, wheel, door, seat and seat drop point, with each kind
     * in its own colour.
     */
    public void visualizeObjects() {
        if (this.getIndicators() == -1) {
            PTMEntity.executeCommand("particle minecraft:dust 1 1 0 2 " + this.method_23317() + " " + (this.method_23318() + (double) 2.5F) + " " + this.method_23321() + " 0.1 0.1 0.1 0 4", this);
        } else if (this.getIndicators() == 1) {
            PTMEntity.executeCommand("particle minecraft:dust 0.2 1 0.2 2 " + this.method_23317() + " " + (this.method_23318() + (double) 2.5F) + " " + this.method_23321() + " 0.1 0.1 0.1 0 4", this);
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
     * Links this entity into a vehicle. If the main section is found by entity id, this entity
     * takes the main's UUID and registers in its sectionsID. Without one, a section 0 becomes its
     * own main.
     */
    public void setID(int mainID, int sectionID) {
        this.sectionID = sectionID;
        class_1297 mainEntity = method_37908() != null ? method_37908().method_8469(mainID) : null;

        if (mainEntity instanceof Vehicle veh) {
            this.mainUUID = veh.method_5667();
            veh.sectionsID.put(sectionID, this.method_5628());
        } else if (sectionID == 0) {
            this.mainUUID = this.method_5667();
            this.sectionsID.put(sectionID, this.method_5628());
        }
    }

    /**
     * Re-registers this section's current entity id in the main section on each step. sectionsID
     * is not saved, so after a reload the map fills again this way. A car with no mainUUID becomes
     * its own main.
     */
    public void updateIdInMain() {
        Vehicle main = getMainVehicle(this);
        if (main != null) main.sectionsID.put(sectionID, method_5628());
        if (mainUUID == null && this instanceof Car) mainUUID = method_5667();
    }

    public boolean isMainSection() {
        return this.sectionID == 0;
    }

    public boolean isMSV() {
        return this.totalSections > 1;
    }

    /**
     * Returns the main section of a vehicle entity: itself when it is the main section, else the
     * vehicle within 200 blocks whose UUID equals mainUUID. When that search fails, the entity
     * itself is returned, so the result is null only for an entity that is not a Vehicle.
     */
    public Vehicle getMainVehicle(class_1297 entity) {
        if (!(entity instanceof Vehicle veh)) return null;
        if (veh.isMainSection()) return veh;

        Vehicle main = null;
        if (veh.mainUUID != null) {
            double r = 200;
            class_238 box = veh.method_5829().method_1014(r);
            List<Vehicle> candidates = new NamedArrayList<>("candidates", veh.method_37908().method_8390(Vehicle.class, box, e -> true));
            for (Vehicle candidate : candidates) {
                if (veh.mainUUID.equals(candidate.method_5667())) {
                    main = candidate;
                    break;
                }
            }
        }

        return main != null ? main : veh;
    }

    /**
     * Keeps multi-section vehicles together. Each section records its pose into its rotation
     * history, trailing ones only while the main section moves. A trailing section then turns to
     * face the hinge on the previous section's back connection and puts its own front point on
     * that hinge.
     */
    public void updateArticulation() {
        Vehicle main = getMainVehicle(this);
        if (main == null || !main.isMSV()) return;

        Vehicle current = main.getSection(this.sectionID);

        if (this.isMainSection() || (!this.isMainSection() && Math.round(Math.abs(main.speed)) != 0)) {
            current.getRotationHistory().addLast(Pair.of(this.method_19538(), PTMEntity.getYaw(this)));

            if (current.getRotationHistory().size() > 100)
                current.getRotationHistory().removeFirst();
        }

        if (this.isMainSection()) return;

        Vehicle prev = main.getSection(this.sectionID - 1);
        ObjectLocation prevBack = prev.backConnection;
        ObjectLocation currFront = current.frontConnection;
        // A section that gives only its front edge hangs on the hinge by that edge, as spawning
        // and the renderer place it.
        if (currFront == null && current.frontEdgeDistance != 0) currFront = new ObjectLocation(0, 0, current.frontEdgeDistance, 0);

        if (prevBack == null || currFront == null) return;

        // Turn this section to face the hinge on the previous section's back connection
        class_243 hingePos = new class_243(prevBack.getX(), prevBack.getY(), prevBack.getZ());
        class_243 prevCenter = this.method_19538();
        // Heading from this centre to the hinge, in the same yaw convention as the rest of the
        // class: a hinge 5 blocks along +z gives atan2(5, 0) = 90, minus 90, so yaw 0.
        float newYaw = (float) ((Math.toDegrees(Math.atan2(hingePos.field_1350 - prevCenter.field_1350, hingePos.field_1352 - prevCenter.field_1352)) - 90.0 + 360.0) % 360);

        // A heading exactly opposite the previous section's is turned around.
        if (Math.abs(prev.getYaw() - newYaw) == 180.0F)
            newYaw += 180.0F;

        class_243 centerOffset = new class_243(currFront.getRightOffset(), -currFront.getHeightOffset(), currFront.getForwardOffset());
        double yawRad = Math.toRadians(newYaw);
        double cos = Math.cos(yawRad);
        double sin = Math.sin(yawRad);

        double ox = centerOffset.field_1352 * cos - centerOffset.field_1350 * sin;
        double oz = centerOffset.field_1352 * sin + centerOffset.field_1350 * cos;
        double y = centerOffset.field_1351;

        // The height comes from the mean of wheels 0 and 1 when both exist, else from the
        // connection's height offset.
        if (current.getWheels().size() >= 2) {
            double y0 = current.getWheels().get(0).getY();
            double y1 = current.getWheels().get(1).getY();
            y = (y0 + y1) / 2.0;
        }

        // The centre sits behind the hinge by the rotated front offset: at yaw 0, a front point 5
        // ahead puts the centre 5 blocks along -z from the hinge.
        class_243 newPos = hingePos.method_1031(-ox, 0, -oz);

        PTMEntity.setLocation(newPos.field_1352, y, newPos.field_1350, this);
        PTMEntity.setYaw(newYaw, this);
        this.updateSection(newPos.field_1352, y, newPos.field_1350, newYaw);
    }

    /**
     * On the client, the pivot is advanced from the last client pose and standing players are
     * carried here; the server does this in method_5670.
     */
    @Override
    public void method_5773() {
        super.method_5773();

        if (PTMWorld.isClient(method_37908())) {
            class_243 curr = method_19538();
            float yaw = method_36454();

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

    /**
     * One step, in this order: register with the main section, sync, apply the synced yaw on
     * clients, reset the ignition guard, run the fast-load check, play sounds, then drive and lay
     * out unless parked. After that come articulation, lights, tracking, the virtual switch, the
     * fall check and the debug path, and finally either the crash or, on the server, carrying
     * standing players.
     */
    @Override
    public void method_5670() {
        super.method_5670();
        updateIdInMain();
        sync();
        // client: apply the yaw synced from the server
        if (PTMWorld.isClient(method_37908())) {
            field_5982 = method_36454();
            float targetYaw = method_5841().method_12789(ROT_YAW);
            method_36456(targetYaw);
            field_5982 = targetYaw;
            field_6241 = targetYaw;
            field_6283 = targetYaw;
        }
        engineStateChanged = false;
        PTMEntity.fastLoadCheck(this, !getMainVehicle(this).hasBeenDrivenByPlayer(), 10);
        updateSounds();
        if (!parked) {
            if (!ai) {
                driveByPlayer();
            } else {
                driveAI();
            }
            // Laid out after driving so the parts match the new pose before articulation reads the
            // connections.
            updateSection(method_23317(), method_23318(), method_23321(), method_36454());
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
            if (PTMWorld.isServer(method_37908())) {
                movePlayersOnVehicle();
            }
        }
    }

    /**
     * Returns whichever of the main section's passengers is nearest seat 0, within 2; null when no
     * one is.
     */
    public class_1297 driver() {
        Vehicle main = getMainVehicle(this);
        List<class_1297> passengers = new NamedArrayList<>("passengers", main.method_5685());
        for (class_1297 e : passengers) {
            // 0 means driver's seat
            if (nearestSeatIndex(e, main) == 0) {
                return e;
            }
        }
        return null;
    }

    /**
     * Player driving: fuel is used, and on the client the local driving player's keys set
     * movePower and strafe, which are sent to the server. Then the yaw turns, the server syncs it,
     * speed updates, and the vehicle moves while its rounded speed is not 0.
     */
    private void driveByPlayer() {
        class_1297 driver = driver();
        fuel = fuel(fuelConsumption);
        if (method_5782() && driver instanceof class_1657 player) {
            if (ignition && PTMWorld.isClient(method_37908())) {
                if (class_310.method_1551().field_1724.equals(player)) {
                    movePower = ModKeys.KeyEventListener.drivingPower(player, ignition);
                    strafe = ModKeys.KeyEventListener.strafePower(player, ignition);
                    // Steering while moving cuts the throttle to 35 percent.
                    if (strafe != 0.0 && speed != 0.0) movePower *= 0.35f;
                    new VehicleControlsServerboundPacket(method_5628(), movePower, strafe, method_36454()).sendToServer();
                }
                int controllerID = -1;  // Default invalid value
                // GLFW joystick slots 0 to 15 are scanned for the first controller present.
                for(int jid = 0; jid <= 15; ++jid) {
                    if (GLFW.glfwJoystickPresent(jid)) {
                        controllerID = jid;
                        break;
                    }
                }
                if (controllerID != -1) {
                    // With a controller, steering back the other way cancels the indicator: left
                    // (-1) once strafe rises above 0, and right (1) once it falls below 0.
                    if (getIndicators() == -1 && prevStrafe < strafe && strafe > 0f) setIndicators(0);
                    else if (getIndicators() == 1 && prevStrafe > strafe && strafe < 0f) setIndicators(0);
                }
                prevStrafe = strafe;
            }
        }
        double yaw = rotate();
        if (PTMWorld.isServer(method_37908())) {
            method_5841().method_12778(ROT_YAW, (float) yaw);
        }
        float actualSpeed = speed(driver != null);
        if (Math.round(speed) != 0) {
            moveVehicle(actualSpeed, yaw);
        }
        braking = movePower < 0;
        // Pressing the throttle in gear against the hand brake or park plays a warning sound.
        if (handBrake || gear == -2) {
            if (movePower > 0.0f && gear != 0) {
                PTMEntity.playSound(ModSounds.DRIVING_WITH_BRAKES.get(), 1f, this);
            }
        }

    }

    /**
     * Readies a vehicle for AI driving: engine on, lights on, hand brake off, automatic in first
     * at 10 km/h with 50 fuel, a random variant, a new plate in the world's format, and
     * passengers.
     */
    public void startAI() {
        ai = true;
        ignition = true;
        frontLights = true;
        handBrake = false;
        automatic = true;
        fuel = 50;
        gear = 1;
        speed = 10;
        if (!variants.isEmpty()) {
            variant = variants.get(ThreadLocalRandom.current().nextInt(variants.size()));
        }
        registrationPlate = VehicleUtils.newRegistrationNumber(PTM.DATA.get(method_37908()).REGISTRATION_PLATE_FORMAT);
        fillWithPassengers();
    }

    /**
     * One AI step: refresh the path and set the yaw from it. The vehicle then moves unless it is
     * following a leader, since followMode moves it by itself. Indicators, restrictions, lane
     * changes and vehicles merging alongside are handled after that.
     */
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

    /**
     * Chooses movePower and moves along the path. A transport brakes gently when the path end is
     * within stopping distance plus a buffer. At 36 km/h (10 m/s) with maxBrakeDeceleration 5, the
     * rate is 3 m/s² and the stop takes 100 / 6, about 16.7 blocks. An exhausted or missing path
     * stops the vehicle at once.
     */
    public void movementAI(double newYaw) {
        long currentTime = TimeHelper.now();

        if (currentTime - lastDriveCheck1 >= 1200) {
            // Signs and wipers are checked at most every 1200 ms.
            wiperCheck();
            checkSigns();
            lastDriveCheck1 = currentTime;
        }
        boolean transport = this instanceof Transport;
        double remainingPath = pathLength - pathProgress;
        double speedMS = Math.abs(speed) * 0.2778;
        double brakingDeceleration = maxBrakeDeceleration * (transport ? 0.6 : 0.8);
        // A non-positive braking rate falls back to maxBrakeDeceleration, and 0 then means no
        // stopping distance.
        if (brakingDeceleration <= 0.0) brakingDeceleration = maxBrakeDeceleration;
        double stoppingDistance = (brakingDeceleration > 0.0) ? (speedMS * speedMS) / (2.0 * brakingDeceleration) : 0.0;
        // The buffer is this step's move times 12 for transports or times 8 otherwise, and at
        // least 1 block.
        double bufferDistance = Math.max(VehicleUtils.actualMove(method_37908(), speed) * (transport ? 12.0 : 8.0), 1.0);
        boolean approachingPathEnd = transport && !currentPath.isEmpty() && (remainingPath < (stoppingDistance + bufferDistance));
        // Order of choice: drive on if free and below targetSpeed, brake hard for a merging
        // neighbour, brake gently near the path end, and otherwise brake.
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
        // The end counts as reached within 0.5 of pathLength.
        boolean atTheEndOfCurrentPath = pathProgress >= pathLength - 0.5;
        if (noPath || atTheEndOfCurrentPath) {
            // Stop when there is no path or its end is reached
            movePower = -1.0f;
            speed = 0;
        }
        float actualSpeed = speed(true);
        moveAlongPath(actualSpeed, newYaw);
        // braking follows movePower at most once per 1000 ms.
        if (currentTime - lastDriveCheck2 >= 1000) {
            braking = movePower < 0.0f;
            lastDriveCheck2 = currentTime;
        }
    }

    /**
     * Gives the AI's yaw as the heading of the line from the path point under the last wheels to
     * the one under the front wheels. Each point is found by adding the wheel's forward offset to
     * pathProgress, clamped to the path. The heading uses atan2(-dx, dz), so +z is 0 and -x is 90.
     * When the two points coincide, the current lane segment gives the heading, and failing that
     * the current yaw is kept. The server applies the result.
     */
    public double turningAI() {
        if (currentPath.isEmpty()) return method_36454();
        WheelLocation front = getFrontWheels();
        WheelLocation back = getLastWheels();
        double frontOffset = (front != null) ? front.getForwardOffset() : 0.0;
        double backOffset = (back != null) ? back.getForwardOffset() : 0.0;
        double frontDistance = class_3532.method_15350(pathProgress + frontOffset, 0.0, pathLength);
        double backDistance = class_3532.method_15350(pathProgress + backOffset, 0.0, pathLength);
        class_243 frontPos = positionAtDistance(frontDistance);
        class_243 backPos = positionAtDistance(backDistance);
        class_243 dir = frontPos.method_1020(backPos);
        double horiz = Math.sqrt(dir.field_1352 * dir.field_1352 + dir.field_1350 * dir.field_1350);
        float finalRot;
        if (horiz > 1e-06) {
            finalRot = (float) ((Math.toDegrees(Math.atan2(-dir.field_1352, dir.field_1350)) + 360.0) % 360.0);
        } else {
            // fallback: lane point based if wheel points coincide
            VDTrafficLane lane = currentPath.get(Math.min(pathLaneIndex, currentPath.size() - 1));
            List<class_243> pts = getLanePoints(lane);
            if (pts.size() < 2) return method_36454();
            // Both the lane index and the segment index are clamped, since either may stand past
            // the end.
            int idx = Math.min(pathSegmentIndex, pts.size() - 2);
            class_243 from = pts.get(idx);
            class_243 to = pts.get(idx + 1);
            class_243 laneDir = to.method_1020(from);
            if (laneDir.method_1027() < 1e-08) return method_36454();
            laneDir = laneDir.method_1029();
            finalRot = (float) ((Math.toDegrees(Math.atan2(-laneDir.field_1352, laneDir.field_1350)) + 360.0) % 360.0);
        }
        if (PTMWorld.isServer(method_37908()))
            PTMEntity.setYaw(finalRot, this);
        return finalRot;
    }

    /**
     * Advances along the path by distance and places the section. The distance is used up segment
     * by segment, skipping lanes with fewer than two points and segments shorter than 1e-06. The
     * heading then comes from the wheel points, and on the server the section is moved to the
     * point at pathProgress and the indices and yaw are synced.
     */
    private void moveAlongPath(double distance, double yawFallback) {
        pathProgressValid = false;
        if (currentPath.isEmpty()) return;
        if (pathCacheDirty) rebuildPathCache();
        if (pathPts.isEmpty()) return;
        double remaining = distance;
        double centerProgress = pathProgress; // advance the actual center-based progress
        // 1) consume 'distance' and advance center-based pathProgress
        while (remaining > 0.0 && pathLaneIndex < currentPath.size()) {
            // Example: 3 to go, with 1.5 already done on a 2-long segment, takes 0.5 there, then 2
            // on the next segment, then 0.5 on the one after.
            VDTrafficLane lane = currentPath.get(pathLaneIndex);
            List<class_243> pts = getLanePoints(lane);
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
            class_243 from = pts.get(pathSegmentIndex);
            class_243 to = pts.get(pathSegmentIndex + 1);
            double segLen = from.method_1022(to);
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
            if (pathSegmentOffset >= segLen - 1e-06) {
                pathSegmentIndex++;
                pathSegmentOffset = 0.0;
            }
        }
        // Distance left over means the path ran out, so the indices stand past the last lane.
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
        double frontDistance = class_3532.method_15350(pathProgress + frontOffset, 0.0, pathLength);
        double backDistance = class_3532.method_15350(pathProgress + backOffset, 0.0, pathLength);
        class_243 frontPos = positionAtDistance(frontDistance);
        class_243 backPos = positionAtDistance(backDistance);
        class_243 centerPos = positionAtDistance(pathProgress);
        class_243 dir = frontPos.method_1020(backPos); // forward direction from back -> front
        double horiz = Math.sqrt(dir.field_1352 * dir.field_1352 + dir.field_1350 * dir.field_1350);
        double newYaw = yawFallback;
        if (horiz > 1e-06) {
            newYaw = (float) ((Math.toDegrees(Math.atan2(-dir.field_1352, dir.field_1350)) + 360.0) % 360.0);
        }
        pathProgressValid = true;
        if (PTMWorld.isServer(method_37908())) {
            // Authoritative setting movements on server side
            updatePrevVehiclePos();

            method_5859(centerPos.field_1352, centerPos.field_1351, centerPos.field_1350);
            PTMEntity.setYaw(newYaw, this);
            updateSection(centerPos.field_1352, centerPos.field_1351, centerPos.field_1350, newYaw);
            // The pivot follows the same move and turn so that carried players move with it.
            tickPivotPos = computeNextPivot(prevVehiclePos, prevPivotPos, prevVehicleYaw, method_19538(), (float) newYaw);
            method_5841().method_12778(PATH_LANE, pathLaneIndex);
            method_5841().method_12778(PATH_SEGMENT, pathSegmentIndex);
            method_5841().method_12778(PATH_OFFSET, (float) pathSegmentOffset);
            method_5841().method_12778(ROT_YAW, (float) newYaw);
        }
    }

    // Path logic
    protected List<class_243> getLanePoints(VDTrafficLane lane) {
        // Points of one lane. A curve whose end points both resolve gives 33 points along a cubic
        // bezier; anything else gives its start, its element points and its end. trafficPoint
        // never returns null, so every curve takes the bezier branch. capacity is only a size
        // hint.
        int segs = 32;
        int capacity = 2;
        VDTrafficPoint wp = trafficPoint(lane.getStart(), lane.rot8);
        VDTrafficPoint ot =  trafficPoint(lane.getEnd(), lane.rot8);
        if (lane.elements != null) capacity += lane.elements.size();
        if (lane.isCurve() && wp != null && ot != null) capacity = segs + 1;
        List<class_243> pts = new NamedArrayList<>("pts", capacity);
        class_243 start = lane.getStart();
        class_243 end = lane.getEnd();

        // Curved lanes are sampled along a bezier curve
        if (lane.isCurve() && wp != null && ot != null) {
            class_243 dir1 = Positions.directionVec(wp.rot8);
            // Control points sit half the chord from each end, after the start along its heading
            // and before the end against its heading, so the curve leaves and arrives along the
            // two points' rot8 directions.
            class_243 dir2 = Positions.directionVec(ot.rot8).method_1021(-1);
            double half = start.method_1022(end) / 2;
            class_243 c1 = start.method_1019(dir1.method_1021(half));
            class_243 c2 = end.method_1019(dir2.method_1021(half));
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
                pts.add(new class_243(bp.getX(), bp.getY(), bp.getZ()));
            }
        }
        pts.add(end);
        return pts;
    }

    /**
     * Default that only logs. driveAI calls it on every step, so AI subclasses override it.
     */
    public void updatePathToDestination() {
        PTMLogger.error("Path updating not implemented for " + getClass().getSimpleName());
    }

    /**
     * Moves back to the path start; the cache and currentPath are left as they are.
     */
    public void resetPathProgress() {
        pathLaneIndex = 0;
        pathSegmentIndex = 0;
        pathSegmentOffset = 0.0;
        pathProgress = 0.0;
        pathProgressValid = false;
    }

    /**
     * Distance from the path start to the indexed place: the full lengths of lanes before
     * pathLaneIndex, then the segments of that lane up to pathSegmentIndex plus the offset on it,
     * capped by pathLength. Example: lanes with segments of 5 and of 2 and 4, at lane 1, segment
     * 1, offset 1, give 5 + 2 + 1 = 8. Lanes with fewer than two points and segments under 1e-06
     * add nothing.
     */
    private double calculateProgressFromPathIndices() {
        if (currentPath.isEmpty()) return 0.0;
        List<VDTrafficLane> snapshot = new NamedArrayList<>("snapshot", currentPath);
        double progress = 0.0;
        for (int i = 0; i < snapshot.size(); i++) {
            VDTrafficLane lane = snapshot.get(i);
            List<class_243> pts = getLanePoints(lane);
            if (pts.size() < 2) continue;
            int maxSegment = pts.size() - 2;
            int endSegment = (i < pathLaneIndex) ? maxSegment : Math.min(pathSegmentIndex, maxSegment);
            for (int s = 0; s <= endSegment; s++) {
                class_243 from = pts.get(s);
                class_243 to = pts.get(s + 1);
                double segLen = from.method_1022(to);
                if (segLen < 1e-06) continue;
                if (i == pathLaneIndex && s == endSegment) return Math.min(progress + Math.min(pathSegmentOffset, segLen), pathLength);
                progress += segLen;
            }
            if (i >= pathLaneIndex) return Math.min(progress, pathLength);
        }
        return Math.min(progress, pathLength);
    }

    /**
     * A null or empty path gives a fresh empty list. The caches are marked stale, and progress and
     * length stay 0 until the cache is rebuilt.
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
     * Takes the lanes as the current path and goes on from the given distance along it, as a
     * vehicle back from the virtual dimension carries on where its record left off. The distance
     * is held to the path length; the lane, segment and offset are found by walking the lanes the
     * way moveAlongPath does, so they name the same place.
     */
    public void initializePathFromLanes(List<VDTrafficLane> lanes, double progress) {
        setCurrentPath(lanes);
        resetPathProgress();
        rebuildPathCache();
        double target = class_3532.method_15350(progress, 0.0, pathLength);
        double walked = 0.0;
        for (int laneIndex = 0; laneIndex < currentPath.size(); laneIndex++) {
            List<class_243> pts = getLanePoints(currentPath.get(laneIndex));
            // Example: segments of 5, 5 and 5 with a target of 7 stop in segment 1 at offset 2.
            for (int segment = 0; segment < pts.size() - 1; segment++) {
                double segLen = pts.get(segment).method_1022(pts.get(segment + 1));
                if (segLen < 1e-06) continue;
                if (walked + segLen > target) {
                    pathLaneIndex = laneIndex;
                    pathSegmentIndex = segment;
                    pathSegmentOffset = target - walked;
                    pathProgress = target;
                    pathProgressValid = true;
                    return;
                }
                walked += segLen;
            }
        }
        // At or past the end, the indices stand past the last lane, as moveAlongPath leaves them
        // when the path runs out.
        pathLaneIndex = currentPath.size();
        pathSegmentIndex = 0;
        pathSegmentOffset = 0.0;
        pathProgress = target;
        pathProgressValid = true;
    }

    /**
     * Lays a train on its rail path: this section takes the path at the given distance, and every
     * other section of the list, in order, is set behind it on the same path, facing along it.
     * Sections are spaced as at spawn, from the back connection of the one before to the front
     * edge of the next, or 12 blocks where either is missing. A section that would fall before the
     * path start is held at the start.
     */
    public void initializeRailPathFromLanes(List<VDTrafficLane> lanes, double progress, List<Vehicle> sections) {
        initializePathFromLanes(lanes, progress);
        if (currentPath.isEmpty()) return;

        double distance = pathProgress;
        Vehicle previous = this;
        for (Vehicle section : sections) {
            if (section == null || section == this) continue;

            ObjectLocation previousBack = previous.getBackConnection();
            // Gap from the previous section's back connection to this section's front edge: a back
            // connection 6 behind the centre and a front edge 5 ahead put the next centre 11
            // further back. Without both values the gap is 12.
            distance -= previousBack != null && section.frontEdgeDistance != 0 ? -previousBack.getForwardOffset() + section.frontEdgeDistance : 12;
            double at = Math.max(0.0, distance);
            class_243 pos = positionAtDistance(at);
            // The heading is taken from path points half a block either side.
            class_243 dir = positionAtDistance(at + 0.5).method_1020(positionAtDistance(at - 0.5));
            float yaw = section.method_36454();
            if (Math.sqrt(dir.field_1352 * dir.field_1352 + dir.field_1350 * dir.field_1350) > 1e-06) {
                yaw = (float) ((Math.toDegrees(Math.atan2(-dir.field_1352, dir.field_1350)) + 360.0) % 360.0);
            }

            PTMEntity.setLocation(pos.field_1352, pos.field_1351, pos.field_1350, section);
            PTMEntity.setYaw(yaw, section);
            section.updateSection(pos.field_1352, pos.field_1351, pos.field_1350, yaw);
            previous = section;
        }
    }

    /**
     * Client debug drawing, only with a player within 5 blocks: straight lanes as lines (red while
     * merging), curves in 32 pieces, and a marker 9 blocks ahead.
     */
    private void visualizePath() {
        boolean dbg = PTMEntity.exists(class_1657.class, 5.0, method_37908(), method_23317(), method_23318(), method_23321());
        if (dbg && PTMWorld.isClient(method_37908())) {
            if (currentPath != null && !currentPath.isEmpty()) {
                if (pathVisualizationDirty) {
                    pathVisualization.clear();
                    pathVisualization.addAll(currentPath);
                    pathVisualizationDirty = false;
                }
                List<VDTrafficLane> snapshot = new NamedArrayList<>("snapshot", pathVisualization);
                for (VDTrafficLane lane : snapshot) {
                    class_243 start = lane.getStart().method_1019(Constants.CENTER);
                    class_243 end = lane.getEnd().method_1019(Constants.CENTER);
                    if (!lane.isCurve()) {
                        int clr = Colors.BLUE1;
                        if (lane.merging) {
                            clr = Colors.RED1;
                        }
                        PTM.OUTLINER.showLine(Pair.of("traffcpathvisual-" + start + end, 0), start, end)
                                .lineWidth(0.16666667F)
                                .disableLineNormals()
                                .colored(clr);
                        continue;
                    }
                    // A curved lane drops any straight line drawn under its key.
                    PTM.OUTLINER.remove(Pair.of("traffcpathvisual-" + start + end, 0));
                    String pointData1 = VDStorageHandler.get(method_37908(), Converter.toPos(lane.getStart()), VDMemoryIDs.TRAFFIC_POINT);
                    String pointData2 = VDStorageHandler.get(method_37908(), Converter.toPos(lane.getEnd()), VDMemoryIDs.TRAFFIC_POINT);
                    VDTrafficPoint wp = (pointData1 != null && !pointData1.isEmpty()) ? new VDTrafficPoint(pointData1) : null;
                    VDTrafficPoint other = (pointData2 != null && !pointData2.isEmpty()) ? new VDTrafficPoint(pointData2) : null;
                    if (wp != null && other != null) {
                        class_243 dir1 = Positions.directionVec(wp.rot8);
                        class_243 dir2 = Positions.directionVec(other != null ? other.rot8 : wp.rot8).method_1021(-1);
                        double dist0 = start.method_1022(end) / 2;
                        class_243 c1 = start.method_1019(dir1.method_1021(dist0));
                        class_243 c2 = end.method_1019(dir2.method_1021(dist0));
                        class_243 prev = start;
                        final int segs = 32;
                        for (int i = 1; i <= segs; i++) {
                            float t = (float) i / segs;
                            class_243 p = VecHelper.bezier(start, end, c1, c2, t);
                            PTM.OUTLINER.showLine(Pair.of("traffcpathvisual-" + start + end, i), prev, p)
                                    .lineWidth(0.16666667F)
                                    .disableLineNormals()
                                    .colored(Colors.BLUE1);
                            prev = p;
                        }
                    }
                }
                // Visualize the point to look ahead
                class_243 posAhead = posAhead(9.0);
                PTM.OUTLINER.showLine(Pair.of("ahead-" + posAhead, 0), posAhead.method_1023(0, 0.4, 0), posAhead.method_1031(0, 0.4, 0))
                        .lineWidth(0.16666667F)
                        .disableLineNormals()
                        .colored(Colors.YELLOW_GREEN1);
            }
        }
    }

    private VDTrafficPoint trafficPoint(class_243 pos, int rot8) {
        class_2338 bp = Converter.toPos(pos);
        VDTrafficPoint tp = trafficCache.get(bp);
        if(tp == null) {
            String data = VDStorageHandler.get(method_37908(), bp, VDMemoryIDs.TRAFFIC_POINT);
            tp = (data != null && !data.isEmpty()) ? new VDTrafficPoint(data) : null;
            if(tp == null) {
                tp = new VDTrafficPoint(rot8, TrafficPointPlacementInfo.ROAD.getID(), false);
            }
            trafficCache.put(bp, tp);
        }
        return tp;
    }

    /**
     * Flattens currentPath into pathPts and pathDist. Curves give 33 samples and straight lanes
     * give their start and end. A point within 1e-9 by method_1025 of the point before is skipped,
     * except a straight lane's end, which is always added.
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

            class_243 s = lane.getStart().method_1019(Constants.CENTER);
            class_243 e = lane.getEnd().method_1019(Constants.CENTER);

            VDTrafficPoint wp = trafficPoint(lane.getStart(), lane.rot8);
            VDTrafficPoint ot = trafficPoint(lane.getEnd(), lane.rot8);

            if(lane.isCurve() && wp != null && ot != null) {

                class_243 dir1 = Positions.directionVec(wp.rot8);
                class_243 dir2 = Positions.directionVec(ot.rot8).method_1021(-1);

                double d0 = s.method_1022(e) / 2;
                class_243 c1 = s.method_1019(dir1.method_1021(d0));
                class_243 c2 = e.method_1019(dir2.method_1021(d0));

                for(int i = 0; i <= segs; i++) {

                    float t = (float) i / segs;

                    class_243 p = VecHelper.bezier(s, e, c1, c2, t);

                    if(pathPts.isEmpty() || pathPts.get(pathPts.size() - 1).method_1025(p) > 1e-9)
                        pathPts.add(p);
                }
            } else {
                if(pathPts.isEmpty() || pathPts.get(pathPts.size() - 1).method_1025(s) > 1e-9)
                    pathPts.add(s);

                pathPts.add(e);
            }
        }

        if(!pathPts.isEmpty()) {

            pathDist.add(0.0);

            for(int i = 1; i < pathPts.size(); i++) {
                dist += pathPts.get(i - 1).method_1022(pathPts.get(i));
                pathDist.add(dist);
            }
            pathLength = dist;
        }

        pathCacheDirty = false;
        lastSegment = 0;
    }

    /**
     * Returns the point at a distance along the polyline, clamped to the path. A linear scan finds
     * the first point whose running distance reaches that distance, then the point is
     * interpolated. With distances 0, 5 and 11, distance 8 lies 3 into the 6-long second segment,
     * so t = 0.5. An empty path gives the entity position.
     */
    protected class_243 positionAtDistance(double distance) {
        if(currentPath.isEmpty())
            return method_19538();

        if(pathCacheDirty)
            rebuildPathCache();

        if(pathPts.isEmpty())
            return method_19538();

        double clamped = class_3532.method_15350(distance, 0, pathLength);
        if(pathPts.size() == 1)
            return pathPts.get(0);

        int idx = 1;
        while(idx < pathDist.size() && pathDist.get(idx) < clamped)
            idx++;

        if(idx >= pathDist.size())
            return pathPts.get(pathPts.size() - 1);

        class_243 a = pathPts.get(idx - 1);
        class_243 b = pathPts.get(idx);
        double segStart = pathDist.get(idx - 1);
        double segLen = pathDist.get(idx) - segStart;
        double t = segLen == 0 ? 0 : (clamped - segStart) / segLen;
        return a.method_1019(b.method_1020(a).method_1021(t));
    }

    /**
     * Returns a point ahead of the vehicle along its path; with no path, it is a point ahead of
     * the front wheels. With valid progress and the vehicle within 4.0 by method_1025 of its
     * progress point, the result is progress plus ahead on the path. Otherwise progress is marked
     * invalid and the nearest-segment search takes over.
     */
    public class_243 posAhead(double ahead) {
        if(currentPath.isEmpty())
            return position(0, ahead);

        if(pathCacheDirty)
            rebuildPathCache();

        // A path with a single point gives that point.
        if(pathPts.size() < 2)
            return pathPts.get(0);

        if(pathProgressValid) {
            double clampedBase = class_3532.method_15350(pathProgress, 0, pathLength);
            class_243 expected = positionAtDistance(clampedBase);

            if(this.method_19538().method_1025(expected) <= 4.0) {
                updateLastSegmentForDistance(clampedBase);
                double target = class_3532.method_15350(clampedBase + ahead, 0, pathLength);
                return positionAtDistance(target);
            }
            pathProgressValid = false;
        }

        return posAheadFallback(ahead);
    }

    /**
     * Sets lastSegment to the segment that holds the given distance, so a later fallback search
     * starts there.
     */
    private void updateLastSegmentForDistance(double distance) {
        if(pathPts.size() < 2)
            return;

        if(pathDist.isEmpty())
            return;

        int idx = 1;
        while(idx < pathDist.size() && pathDist.get(idx) < distance)
            idx++;

        int segment = Math.max(idx - 1, 0);
        lastSegment = Math.min(segment, pathPts.size() - 2);
    }

    /**
     * Finds where the vehicle stands on the path and goes ahead from there. Segments near
     * lastSegment are searched first, within a window that is the largest of twice ahead, 32
     * blocks, and three times the distance to the segment start. If the best point is still the
     * starting segment and more than 1.0 away by method_1025, the whole path is searched. The
     * target distance is then found by binary search and interpolated.
     */
    private class_243 posAheadFallback(double ahead) {
        class_243 pos = this.method_19538();

        int clampedLast = class_3532.method_15340(lastSegment, 0, pathPts.size() - 2);
        double baseDist = pathDist.get(clampedLast);

        // An ahead of 9 gives 18, which is raised to 32.
        double searchWindow = Math.max(Math.abs(ahead) * 2.0, 32.0);
        searchWindow = Math.max(searchWindow, pos.method_1022(pathPts.get(clampedLast)) * 3.0);

        int lower = clampedLast;
        double minBound = Math.max(0, baseDist - searchWindow);
        while(lower > 0 && pathDist.get(lower) > minBound)
            lower--;

        int upper = clampedLast;
        double maxBound = Math.min(pathDist.get(pathDist.size() - 1), baseDist + searchWindow);
        while(upper < pathPts.size() - 2 && pathDist.get(upper + 1) < maxBound)
            upper++;

        class_243 bestP = pathPts.get(clampedLast);
        double bestD = Double.MAX_VALUE;
        int bestI = clampedLast;

        for(int i = lower; i <= upper; i++) {
            class_243 a = pathPts.get(i);
            class_243 b = pathPts.get(i + 1);
            class_243 ab = b.method_1020(a);
            double ab2 = ab.method_1027();
            // Projects the position onto the segment, clamped to its ends; u 0.25 means a quarter
            // of the way along.
            double u = ab2 < 1e-9 ? 0 : class_3532.method_15350(pos.method_1020(a).method_1026(ab) / ab2, 0, 1);
            class_243 q = a.method_1019(ab.method_1021(u));
            double ds = q.method_1025(pos);

            if(ds < bestD) {
                bestD = ds;
                bestI = i;
                bestP = q;
            }
        }

        if((lower > 0 || upper < pathPts.size() - 2) && bestI == clampedLast && bestD > 1.0) {
            bestD = Double.MAX_VALUE;
            for(int i = 0; i < pathPts.size() - 1; i++) {
                class_243 a = pathPts.get(i);
                class_243 b = pathPts.get(i + 1);
                class_243 ab = b.method_1020(a);
                double ab2 = ab.method_1027();
                double u = ab2 < 1e-9 ? 0 : class_3532.method_15350(pos.method_1020(a).method_1026(ab) / ab2, 0, 1);
                class_243 q = a.method_1019(ab.method_1021(u));
                double ds = q.method_1025(pos);

                if(ds < bestD) {
                    bestD = ds;
                    bestI = i;
                    bestP = q;
                }
            }
        }

        lastSegment = bestI;

        double base = pathDist.get(bestI) + pathPts.get(bestI).method_1022(bestP);
        double target = base + ahead;

        // Binary search for the first point at or past the target: distances 0, 5, 11 and 20 with
        // a target of 12 give index 3, so the point lies 1 into the 9-long last segment.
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

        class_243 a = pathPts.get(idx - 1);
        class_243 b = pathPts.get(idx);
        double segStart = pathDist.get(idx - 1);
        double segLen = pathDist.get(idx) - segStart;
        double t = segLen == 0 ? 0 : (target - segStart) / segLen;
        return a.method_1019(b.method_1020(a).method_1021(t));
    }

    /**
     * The lane being driven and the next one; null past the end of the path.
     */
    private Pair<VDTrafficLane, VDTrafficLane> nextLanes() {
        VDTrafficLane current = pathLaneIndex < currentPath.size() ? currentPath.get(pathLaneIndex) : null;
        VDTrafficLane next = pathLaneIndex + 1 < currentPath.size() ? currentPath.get(pathLaneIndex + 1) : null;
        return Pair.of(current, next);
    }

    /**
     * Switches the indicators on for the AI, on the server, when the next lane starts between 1
     * and 9 blocks away and no indicator is set. Turning left is suppressed on and into
     * roundabouts, and turning right only when entering one. The off point is the next lane's end
     * if that lane is shorter than 12, else the point 8 ahead.
     */
    private void indicatorsAI() {
        if(PTMWorld.isClient(method_37908())) return;

        Pair<VDTrafficLane, VDTrafficLane> lanes = nextLanes();
        VDTrafficLane current = lanes.getFirst();
        VDTrafficLane next = lanes.getSecond();

        if(current == null || next == null) return;
        if(current.merging) return;
        if(getIndicators() != 0) return;

        boolean roundabout = VDUtils.isRoundaboutAt(this);
        boolean entering = VDUtils.enteringRoundabout(this) || warningSign == SignTypes.ROUNDABOUT;
        // Yaw rounded to the nearest 45 degrees: 100 gives 90.
        float yRotation = (float) (Math.round((this.method_36454() % 360) / 45.0) * 45.0);
        class_243 c1 = next.getStart();
        class_243 c2 = next.getEnd();

        double distToC1 = method_19538().method_1022(c1);

        boolean startIndicating = distToC1 < 9.0 && distToC1 > 1.0;

        if(!startIndicating) return;

        double nextLength = next.length();

        class_243 offPos = nextLength < 12 ? c2 : posAhead(8.0);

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
     * Only a change plays the on or off sound. The server writes the synced copy at once instead
     * of waiting for sync().
     */
    public void setIndicators(int newIndicators) {
        if(indicators == newIndicators) return;
        if(newIndicators == 0)
            PTMEntity.playSoundForEntity(indicatorOffSound(), 1.0f, this);
        else
            PTMEntity.playSoundForEntity(indicatorOnSound(), 1.0f, this);
        indicators = newIndicators;

        if(PTMWorld.isServer(method_37908()))
            this.method_5841().method_12778(INDICATORS_SYNC, newIndicators);
    }

    public int getIndicators() {
        return indicators;
    }

    /**
     * Switching the front lights off also puts out the high beams. Like setIndicators, the server
     * writes the synced data at once.
     */
    public void setFrontLights(boolean on) {
        frontLights = on;
        if (!on) highBeam = false;

        if (PTMWorld.isServer(method_37908())) {
            this.method_5841().method_12778(FRONT_LIGHTS, frontLights);
            this.method_5841().method_12778(HIGH_BEAM, highBeam);
        }
    }

    /**
     * Raises or lowers the pantograph, or the trolley poles; the server writes the synced data at
     * once.
     */
    public void setPantograph(boolean up) {
        pantographUp = up;

        if (PTMWorld.isServer(method_37908()))
            this.method_5841().method_12778(PANTOGRAPH_UP, up);
    }

    /**
     * Blinking for the dashboard: lit for the first half of the loop sound after each time
     * updateSounds restarts it. A value of -2 lights both sides.
     */
    public boolean leftIndicatorLightON() {
        return ((indicators == -1) || (indicators == -2)) && TimeHelper.now() - indicatorTime <  ModSounds.getLength(indicatorLoopSound()) / 2;
    }

    public boolean rightIndicatorLightON() {
        return ((indicators == 1) || (indicators == -2)) && TimeHelper.now() - indicatorTime < ModSounds.getLength(indicatorLoopSound()) / 2;
    }

    /**
     * The indicator state the body lights show, in the same values as getIndicators. The model
     * animations blink by themselves, so they need the state and not the blink phase that the
     * dashboard lamps follow.
     */
    public int getVisualIndicators() {
        return indicators;
    }

    public boolean leftIndicatorAnimationON() {
        return getVisualIndicators() == -1 || getVisualIndicators() == -2;
    }

    public boolean rightIndicatorAnimationON() {
        return getVisualIndicators() == 1 || getVisualIndicators() == -2;
    }

    /**
     * Server only. Reaching the off point, within 1 block, starts a 1000 ms countdown, after which
     * the indicator goes off. Values -2 and 0 are left alone.
     */
    public void indicatorsAutoOff() {
        if(PTMWorld.isClient(method_37908())) return;
        if(getIndicators() == -2 || getIndicators() == 0) return;

        if(indicatorsOffPoint != null) {
            double distance = method_19538().method_1022(indicatorsOffPoint);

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
     * AI lane changes. A finished merge, within 1 block of the merge lane's end, clears the
     * indicator and changingLanes. Otherwise the vehicle moves left when a stopped vehicle is
     * within 20 ahead or a player is 15 ahead, and moves right when emptyRightLane finds room. On
     * the server, a change builds a two-lane path (a merge lane from here to a point on the
     * parallel lane, then the rest of that lane), stores the new destination in the record and
     * sends the path to clients.
     */
    public void laneChangeCheck() {
        if(currentPath == null || currentPath.isEmpty()) return;
        Pair<VDTrafficLane, VDTrafficLane> lanes = nextLanes();
        VDTrafficLane current = lanes.getFirst();

        if(current != null && current.merging) {
            double distanceToEnd = method_19538().method_1022(current.getEnd());

            if(distanceToEnd < 1.0) {
                setIndicators(0);
                changingLanes = false;
            }
        }

        if(changingLanes) return;

        boolean mergeLeft = false;

        Vehicle vehicleAhead = vehicleInFront(20);
        // Parked vehicles, those with the hand brake on, and those showing -2 count as blocking.
        if(vehicleAhead != null && (vehicleAhead.parked || vehicleAhead.handBrake || vehicleAhead.getIndicators() == -2))
            mergeLeft = true;

        class_243 ahead0 = posAhead(15.0);
        if(!mergeLeft && PTMEntity.exists(class_1657.class, 2.0, method_37908(), ahead0.field_1352, ahead0.field_1351, ahead0.field_1350))
            mergeLeft = true;

        if(mergeLeft) {
            VDTrafficLane currentLane = currentPath.get(pathLaneIndex < currentPath.size() ? pathLaneIndex : currentPath.size() - 1);
            List<VDTrafficLane> lanesByEnd = VDUtils.getLanesByEnd(method_37908(), Converter.toPos(currentLane.getEnd()));
            if(lanesByEnd.isEmpty()) return;

            VDTrafficLane fullCurrentLane = null;

            // The stored lane with the same end stands in for the current lane when its parallel
            // is looked up.
            for(VDTrafficLane lane0 : lanesByEnd) {
                if(lane0.getEnd().equals(currentLane.getEnd())) {
                    fullCurrentLane = lane0;
                    break;
                }
            }

            VDTrafficLane parallelLeftLane = VDUtils.getParallelLane(method_37908(), fullCurrentLane, true);
            if(parallelLeftLane != null) {

                String data = VDStorageHandler.get(method_37908(), this.field_5981, VDMemoryIDs.TRACKABLE_VEHICLE);
                if(data == null || data.isEmpty()) return;
                VDTrackableVehicle veh = new VDTrackableVehicle(data);
                // changingLanes and the indicator are set on both sides before the server builds
                // the path.
                this.changingLanes = true;
                setIndicators(-1);

                if(PTMWorld.isServer(method_37908())) {
                    List<VDTrafficLane> path = new NamedArrayList<>("path");
                    VDTrafficLane mergeLane = new VDTrafficLane(currentLane.toString());

                    veh.origin = method_19538().method_1020(new class_243(0.5, 0 , 0.5));
                    mergeLane.start = veh.origin;
                    mergeLane.merging = true;

                    boolean endFound = false;
                    double ahead = 9.0d;

                    class_243 dir = currentLane.direction();
                    class_243 from = veh.origin.method_1019(dir.method_1021(ahead));
                    // The merge end is sought 9 blocks ahead and 4 to 7 blocks to the side, one
                    // block at a time, and the first point on the parallel lane wins. If none is
                    // found, the change is cancelled.
                    for(double o = 4.0d; o <= 7.0d; o += 1.0d) {
                        class_243 p = from.method_1019(currentLane.right().method_1021(o));
                        if(parallelLeftLane.posOnLine(p, true)) {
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

                    // The second lane carries on from the merge end to the end of the parallel
                    // lane.
                    VDTrafficLane endLane = new VDTrafficLane(mergeLane.toString());
                    endLane.merging = false;
                    endLane.start = mergeLane.end;
                    endLane.end = parallelLeftLane.getEnd();

                    path.add(mergeLane);
                    path.add(endLane);
                    veh.destination = parallelLeftLane.getEnd();

                    VDStorageHandler.update(method_37908(), this.field_5981, veh.toString());
                    setCurrentPath(path);
                    // Progress restarts at the new path's start.
                    resetPathProgress();

                    new VehiclePathClientboundPacket(
                            this.method_5628(),
                            path
                    ).sendToTrackingClients(this);
                }
            }
        }

        if(emptyRightLane()) {
            VDTrafficLane currentLane = currentPath.get(pathLaneIndex < currentPath.size() ? pathLaneIndex : currentPath.size() - 1);
            List<VDTrafficLane> lanesByEnd = VDUtils.getLanesByEnd(method_37908(), Converter.toPos(currentLane.getEnd()));
            if(lanesByEnd.isEmpty()) return;

            VDTrafficLane fullCurrentLane = null;
            for(VDTrafficLane lane0 : lanesByEnd) {
                if(lane0.getEnd().equals(currentLane.getEnd())) {
                    fullCurrentLane = lane0;
                    break;
                }
            }

            VDTrafficLane parallelRightLane = VDUtils.getParallelLane(method_37908(), fullCurrentLane, false);
            if(parallelRightLane != null) {

                String data = VDStorageHandler.get(method_37908(), this.field_5981, VDMemoryIDs.TRACKABLE_VEHICLE);
                if(data == null || data.isEmpty()) return;
                VDTrackableVehicle veh = new VDTrackableVehicle(data);
                this.changingLanes = true;
                setIndicators(1);

                if(PTMWorld.isServer(method_37908())) {
                    List<VDTrafficLane> path = new NamedArrayList<>("path");
                    VDTrafficLane mergeLane = new VDTrafficLane(currentLane.toString());

                    veh.origin = method_19538().method_1020(new class_243(0.5, 0 , 0.5));
                    mergeLane.start = veh.origin;
                    mergeLane.merging = true;

                    boolean endFound = false;
                    double ahead = 9.0d;

                    class_243 dir = currentLane.direction();
                    class_243 from = veh.origin.method_1019(dir.method_1021(ahead));
                    for(double o = 4.0d; o <= 7.0d; o += 1.0d) {
                        class_243 p = from.method_1019(currentLane.left().method_1021(o));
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

                    VDStorageHandler.update(method_37908(), this.field_5981, veh.toString());
                    setCurrentPath(path);
                    resetPathProgress();

                    new VehiclePathClientboundPacket(
                            this.method_5628(),
                            path
                    ).sendToTrackingClients(this);
                }
            }
        }
    }

    /**
     * True when no vehicle or player is within 3 of any of four points 4 blocks to the side, at
     * -3, 3, 6 and 9 along the heading snapped to rot8.
     */
    public boolean emptyRightLane() {
        int rot8 = Rotation8.get(PTMEntity.getYaw(this));
        for (int offset : List.of(-3, 3, 6, 9)) {
            class_243 newPos = Positions.universal(method_19538(), 4.0, 0.0, offset, rot8);
            if (PTMEntity.exists(Vehicle.class, 3.0, method_37908(),
                    newPos.field_1352, newPos.field_1351, newPos.field_1350)) return false;
            if (PTMEntity.exists(class_1657.class, 3.0, method_37908(),
                    newPos.field_1352, newPos.field_1351, newPos.field_1350)) return false;
        }
        return true;
    }

    /**
     * Sets allowingLaneChanger when a vehicle that is changing lanes stands within 2 of a point 4
     * blocks to either side and 0 to 9 blocks ahead, heading within two rot8 steps of this one. A
     * vehicle that is changing lanes itself never gives way.
     */
    public void checkOtherVehicles() {
        class_243 base = this.method_19538();
        float degRot = this.method_36454();
        float yawRad = (float) Math.toRadians(degRot);
        // Forward is (-sin yaw, 0, cos yaw), so yaw 0 faces +z; left is forward turned a quarter,
        // which is (-1, 0, 0) at yaw 0.
        class_243 forward = new class_243(-class_3532.method_15374(yawRad), 0, class_3532.method_15362(yawRad)).method_1029();
        class_243 left = new class_243(-forward.field_1350, 0, forward.field_1352);
        boolean foundLaneChanger = false;
        for (int forwardDistance : List.of(0, 3, 6, 9))
            for (int sideOffset : List.of(-4, 4)) {
                class_243 pos = base.method_1019(forward.method_1021(forwardDistance)).method_1019(left.method_1021(sideOffset));
                double x = pos.field_1352, y = pos.field_1351, z = pos.field_1350;
                if (PTMEntity.exists(Vehicle.class, 2.0, method_37908(), x, y, z)) {
                    Vehicle v = (Vehicle) PTMEntity.getNearest(Vehicle.class, 2.0, method_37908(), x, y, z);
                    if (v != null && v.changingLanes && v.method_5628() != this.method_5628()) {
                        float rotv = v.method_36454();
                        int diff = Rotation8.difference(Rotation8.get(degRot), Rotation8.get(rotv));
                        if (diff <= 2) {
                            foundLaneChanger = true;
                            // This leaves only the side loop; the outer loop still runs, which
                            // does not change the result.
                            break;
                        }
                    }
                }
            }
        allowingLaneChanger = !changingLanes && foundLaneChanger;
    }

    /**
     * Every 2000 ms, despawns vehicles in restricted areas, cars when traffic is off, transports
     * when transport is off (with their record removed), and cars when the average tick time is
     * over 60.
     */
    public void checkRestrictions() {
        if (TimeHelper.now() - lastDriveCheck3 > 2000) {
            lastDriveCheck3 = TimeHelper.now();
            if (VDUtils.inRestrictedArea(this)) {
                PTMEntity.syncedDespawn("Vehicle in restricted area", this);
            } else if ((this instanceof Car) && !PTM.DATA.get(method_37908()).SPAWN_TRAFFIC) {
                PTMEntity.syncedDespawn("Traffic is switched off", this);
            } else if ((this instanceof Transport) && !PTM.DATA.get(method_37908()).SPAWN_TRANSPORT) {
                VDStorageHandler.remove(method_37908(), field_5981, VDMemoryIDs.TRACKABLE_VEHICLE);
                PTMEntity.syncedDespawn("Transport is switched off", this);
            }
            // Anti-lag measure
            else if ((this instanceof Car) && PerformaceManager.avgTickTime(method_37908()) > 60) {
                PTMEntity.syncedDespawn("Server is too overloaded", this);
            }
        }
    }

    /**
     * Sets targetSpeed and the nearest signs ahead. The limit is 30 or less in intersections, else
     * the current lane's limit, else the first stored speed sign found within 64 blocks facing the
     * same rot8, else the world's city speed. Priority signs (stop, give way, main road) and
     * warning signs within 24 blocks facing the same way are then narrowed to the nearest one in
     * front.
     */
    public void checkSigns() {
        class_2382 vehiclePos = new class_2382((int) this.method_23317(), (int) this.method_23318(), (int) this.method_23321());
        double maxSpeedSignDistance = 64;
        int speedLimit = PTM.DATA.get(method_37908()).CITY_DRIVING_SPEED;
        int rot8 = Rotation8.get(PTMEntity.getYaw(this));
        Pair<VDTrafficLane, VDTrafficLane> lanes = nextLanes();
        VDTrafficLane current = lanes.getFirst();
        if (VDUtils.inZone(this, VDMemoryIDs.INTERSECTION)) speedLimit = Math.min(30, PTM.DATA.get(method_37908()).CITY_DRIVING_SPEED);
        else if (current != null && current.speedLimit > 0) speedLimit = current.speedLimit;
        else {
            List<Map.Entry<class_2338, String>> speedSigns = new NamedArrayList<>("speedSigns",
                    VDStorageHandler.getBlocks(method_37908(), VDMemoryIDs.SPEED_SIGN).entrySet());
            for (Map.Entry<class_2338, String> entry : speedSigns) {
                class_2338 signPos = entry.getKey();
                VDSpeedSign sign = new VDSpeedSign(entry.getValue());
                // Squared distances are compared with the squared limit, 64 * 64 = 4096.
                double distanceToSign = signPos.method_10262(vehiclePos);
                if (distanceToSign <= maxSpeedSignDistance * maxSpeedSignDistance && sign.rot8 == rot8) {
                    speedLimit = sign.speed;
                    break;
                }
            }
        }
        targetSpeed = speedLimit;

        double maxSignDistance = 24;
        List<Pair<class_2338, VDTrafficSign>> possibleWarningSigns = new NamedArrayList<>("possibleWarningSigns");
        List<Pair<class_2338, VDTrafficSign>> possiblePrioritySigns = new NamedArrayList<>("possiblePrioritySigns");
        List<Map.Entry<class_2338, String>> trafficSigns = new NamedArrayList<>("trafficSigns",
                VDStorageHandler.getBlocks(method_37908(), VDMemoryIDs.TRAFFIC_SIGN).entrySet());
        for (Map.Entry<class_2338, String> entry : trafficSigns) {
            class_2338 signPos = entry.getKey();
            VDTrafficSign sign = new VDTrafficSign(entry.getValue());
            double distanceToSign = signPos.method_10262(vehiclePos);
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
        class_2338 vp = Converter.toPos(method_19538());
        warningSign = possibleWarningSigns.stream()
                .sorted(Comparator.comparingDouble(p -> p.getFirst().method_10262(vp)))
                .filter(p -> Positions.isFrontOf(vp, p.getFirst(), rot))
                .map(p -> p.getSecond().type).findFirst().orElse(null);
        prioritySign = possiblePrioritySigns.stream()
                .sorted(Comparator.comparingDouble(p -> p.getFirst().method_10262(vp)))
                .filter(p -> Positions.isFrontOf(vp, p.getFirst(), rot))
                .map(p -> p.getSecond().type).findFirst().orElse(null);
    }

    /**
     * Decides whether the AI may drive on, looking max(speed, 4) + length / 1.5 ahead: 30 km/h and
     * a 6-block body give 34. Blockers are a vehicle ahead heading within two rot8 steps, a
     * foreign block ahead with another block two up, a red light, a closed railway crossing,
     * traffic to give way to, an obstacle record, or a living entity off the sidewalk.
     */
    public boolean canMove() {
        if (crashed) return false;

        double forward = Math.max(speed, 4) + Math.max(0, (double) length / 1.5);
        class_1297 inFront = vehicleInFront(forward);
        if (inFront instanceof Vehicle) {
            int r1 = Rotation8.get(PTMEntity.getYaw(this));
            int r2 = Rotation8.get(PTMEntity.getYaw(inFront));
            if (Rotation8.difference(r1, r2) <= 2)
                return false;
        }

        {
            // On a slope, the block check looks only 2 ahead.
            boolean hills = pitch() != 0;
            class_243 posAhead = posAhead(hills ? 2 : forward);
            class_2338 pos = class_2338.method_49638(posAhead);
            class_2680 state = method_37908().method_8320(pos);
            class_2248 block = state.method_26204();
            // Road, sidewalk, marking and traffic point blocks never block.
            if (!state.method_26215() && !method_37908().method_22347(pos.method_10086(2)) && !(block instanceof SidewalkSlab
                    || block instanceof RoadBlock || block instanceof RoadSlab || block instanceof SidewalkBlock
                    || block instanceof RoadMarking || block instanceof TrafficPoint)) return false;
        }

        if (forbiddingTrafficLightAhead()) return false;

        if (closedRailwayCrossingAhead()) return false;

        if (!clearToTurn()) return false;

        // Each whole step ahead is checked at heights -1 to 1, and the horn sounds for someone
        // within the first step.
        for (int step = 1; step <= forward; step++) {
            class_243 aheadBase = posAhead(step);
            for (int lateral = -1; lateral <= 1; lateral++) {
                class_243 pos = aheadBase.method_1019(new class_243(0, lateral, 0));

                String data = VDStorageHandler.get(method_37908(), Converter.toPos(pos), VDMemoryIDs.OBSTACLE);
                if (data != null && !data.isEmpty()) return false;

                if (PTMEntity.exists(class_1309.class, 2.0, method_37908(),
                        pos.field_1352, pos.field_1351, pos.field_1350)) {
                    class_1297 entity = PTMEntity.getNearest(class_1309.class, 2.0, method_37908(),
                            pos.field_1352, pos.field_1351, pos.field_1350);
                    if (!PTMEntity.isRiding(entity) && !(entity instanceof Vehicle)) {
                        if (step < 2) horn();
                        class_2248 blockAtEntity = PTMBlock.getBlock(entity.method_37908(), entity.method_24515());
                        class_2248 blockBelowEntity = PTMBlock.getBlock(entity.method_37908(), entity.method_24515().method_10074());
                        if (!(blockBelowEntity instanceof SidewalkBlock || blockBelowEntity instanceof SidewalkSlab
                                || blockAtEntity instanceof SidewalkBlock || blockAtEntity instanceof SidewalkSlab))
                            return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Decides whether a red light ahead should stop the vehicle, and sets trafficLight. Only road
     * lights in front, facing the same rot8 and within checkDistance + 10, count, taking the
     * nearest for left, right and straight. A set indicator takes that turn's light; otherwise a
     * turn light nearer than the straight one wins. A four-light head stops straight traffic on
     * red or yellow, and other heads stop on red or yellow.
     */
    public boolean forbiddingTrafficLightAhead() {
        int rot8 = Rotation8.get(PTMEntity.getYaw(this));
        // Look-ahead in blocks from the speed, at least 3: 25.7 gives 25.
        int checkDistance = (int) Math.max(3, speed);
        boolean left = indicators == -1;
        boolean right = indicators == 1;
        boolean turn = left || right;
        VDTrafficLight straightLight = null, leftLight = null, rightLight = null;
        class_243 straightPos = null, leftPos = null, rightPos = null;
        double minStraightDistance = Double.MAX_VALUE;
        double minLeftDistance = Double.MAX_VALUE;
        double minRightDistance = Double.MAX_VALUE;
        List<Map.Entry<class_2338, String>> trafficLights = new NamedArrayList<>("trafficLights",
                VDStorageHandler.getBlocks(method_37908(), VDMemoryIDs.TRAFFIC_LIGHT).entrySet());
        // Nearest light ahead for each direction
        for (Map.Entry<class_2338, String> entry : trafficLights) {
            class_2338 pos = entry.getKey();
            if (!Positions.isFrontOf(method_24515(), pos, rot8)) continue;
            VDTrafficLight light = new VDTrafficLight(entry.getValue());
            if (light.transport || light.pedestrian || light.rot8 != rot8) continue;
            double distance = Math.sqrt(pos.method_10262(method_24515()));
            if (distance >= checkDistance + 10) continue;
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
        class_243 trflPos = null;
        if (left && leftLight != null) {
            trfl = leftLight;
            trflPos = leftPos;
        } else if (right && rightLight != null) {
            trfl = rightLight;
            trflPos = rightPos;
        } else if (straightLight != null) {
            class_243 vehPos = method_19538();
            if (leftLight != null && leftPos.method_1022(vehPos) < straightPos.method_1022(vehPos)) {
                trfl = leftLight;
                trflPos = leftPos;
            } else if (rightLight != null && rightPos.method_1022(vehPos) < straightPos.method_1022(vehPos)) {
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

        // On red, the vehicle stops if a stop line or crossing marking lies ahead between 2 and
        // checkDistance + 2. It drives on if such a marking lies behind within checkDistance,
        // since the line is passed. Otherwise it stops when the light is within checkDistance + 2.
        if (isRed) {
            // Stop line or crossing ahead
            class_243 mPos = null;
            for (int i = 0; i < checkDistance + 2; i++) {
                for (int j = 3; j >= -3; j--) {
                    class_2338 ahead = Positions.universal(method_24515(), 0, j, i, rot8);
                    String data = VDStorageHandler.get(method_37908(), ahead, VDMemoryIDs.ROAD_MARKING);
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
                double distance2 = mPos.method_1022(method_19538());
                if (distance2 < checkDistance + 2 && distance2 > 2.0) return true;
            }

            // Stop line or crossing already passed
            class_243 mPos2 = null;
            for (int i = 0; i < checkDistance + 2; i++) {
                for (int j = 3; j >= -3; j--) {
                    class_2338 behind = Positions.universal(method_24515(), 0, j, -i, rot8);
                    String data = VDStorageHandler.get(method_37908(), behind, VDMemoryIDs.ROAD_MARKING);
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
                double distance2 = mPos2.method_1022(method_19538());
                if (distance2 < checkDistance) return false;
            }

            double distance = trflPos.method_1022(Converter.toVec(method_24515()));
            return distance < checkDistance + 2;
        }
        return false;
    }

    /**
     * Like the traffic light check, but for railway crossing lights: the nearest one in front
     * facing the same rot8 within checkDistance + 10. On red, the vehicle stops for the nearest
     * stop or crossing marking within checkDistance + 2, or else when the light itself is that
     * close.
     */
    public boolean closedRailwayCrossingAhead() {
        int rot8 = Rotation8.get(PTMEntity.getYaw(this));
        int checkDistance = (int) Math.max(3, speed);

        Map<class_2338, VDRailwayCrossingLight> trafficLights = new HashMap<>();

        List<Map.Entry<class_2338, String>> trafficLightEntries = new NamedArrayList<>("trafficLightEntries",
                VDStorageHandler.getBlocks(method_37908(), VDMemoryIDs.RAILWAY_CROSSING_LIGHT).entrySet());

        for (Map.Entry<class_2338, String> entry : trafficLightEntries) {
            class_2338 pos = entry.getKey();
            if (!Positions.isFrontOf(method_24515(), pos, rot8)) continue;

            VDRailwayCrossingLight trfl = new VDRailwayCrossingLight(entry.getValue());
            double distance = Math.sqrt(pos.method_10262(method_24515()));

            if (trfl.rot8 == rot8 && distance < checkDistance + 10)
                trafficLights.put(pos, trfl);
        }

        class_243 trflPos = null;
        VDRailwayCrossingLight trfl = null;

        double minDistance = Double.MAX_VALUE;

        for (Map.Entry<class_2338, VDRailwayCrossingLight> entry : trafficLights.entrySet()) {
            double distanceSquared = entry.getKey().method_10262(method_24515());
            if (distanceSquared < minDistance) {
                minDistance = distanceSquared;
                trfl = entry.getValue();

                class_2338 p = entry.getKey();
                // The light's position takes the vehicle's own height, so only the horizontal gap
                // counts.
                trflPos = new class_243(p.method_10263(), this.method_23318(), p.method_10260());
            }
        }

        if (trfl != null && trfl.state == TrafficLightColors.RED) {
            Map<class_2338, VDRoadMarking> markings = new HashMap<>();

            List<Map.Entry<class_2338, String>> roadMarkings = new NamedArrayList<>("roadMarkings",
                    VDStorageHandler.getBlocks(method_37908(), VDMemoryIDs.ROAD_MARKING).entrySet());

            for (Map.Entry<class_2338, String> entry : roadMarkings) {
                class_2338 pos = entry.getKey();
                if (!Positions.isFrontOf(method_24515(), pos, rot8)) continue;

                VDRoadMarking rm = new VDRoadMarking(entry.getValue());
                if (rm.type != RoadMarkingTypes.STOP && rm.type != RoadMarkingTypes.CROSSING) continue;

                double distance = Math.sqrt(pos.method_10262(method_24515()));
                if (rm.rotation == rot8 && distance < checkDistance + 10)
                    markings.put(pos, rm);
            }

            class_243 mPos = null;
            double minDistance2 = Double.MAX_VALUE;

            for (Map.Entry<class_2338, VDRoadMarking> entry : markings.entrySet()) {
                double distanceSquared = entry.getKey().method_10262(method_24515());
                if (distanceSquared < minDistance2) {
                    minDistance2 = distanceSquared;

                    class_2338 p = entry.getKey();
                    mPos = new class_243(p.method_10263(), p.method_10264(), p.method_10260());
                }
            }

            if (mPos != null) {
                double distance = mPos.method_1022(Converter.toVec(method_24515()));
                if (distance < checkDistance + 2) {
                    return true;
                }
            }

            double distance = trflPos.method_1022(Converter.toVec(method_24515()));
            return distance < checkDistance + 2;
        }

        return false;
    }


    /**
     * The AI's usual brake and throttle inputs.
     */
    public void brake() {
        movePower = -0.8F;
    }

    public void accelerate() {
        movePower = 0.8F;
    }

    /**
     * The wipers follow the weather.
     */
    public void wiperCheck() {
        wipers = PTMWorld.isRainingOrThundering(method_37908());
    }

    /**
     * Decides whether the AI may enter or turn. If the next lane ends in a roundabout that it is
     * not entering, it may go. Otherwise it waits for other vehicles faster than 3 km/h on
     * crossing lanes within 16 blocks in three cases: when entering a roundabout (unless they
     * indicate right), when facing a give way or stop sign without working intersection lights,
     * or, for a left turn without a working left-turn light, on oncoming lanes. On a merge it also
     * waits for vehicles faster than 10 km/h beside and behind it.
     */
    public boolean clearToTurn() {
        Pair<VDTrafficLane, VDTrafficLane> nextLanes = nextLanes();
        List<VDTrafficLane> intersecting = VDUtils.intersectingLanes(method_37908(), nextLanes);


        boolean trafficLight0 = trafficLight != null && trafficLight.state != TrafficLightColors.BLINKING_YELLOW && trafficLight.state != TrafficLightColors.OFF;
        boolean leftTrafficLight = trafficLight0 && (trafficLight.direction == TrafficLightTypes.LEFT || trafficLight.direction == TrafficLightTypes.LEFT_STRAIGHT);

        boolean intersection = VDUtils.inZone(this, VDMemoryIDs.INTERSECTION);
        boolean roundabout = nextLanes.getSecond() != null && VDUtils.isRoundaboutAt(method_37908(), Converter.toPos(nextLanes.getSecond().getEnd()));
        boolean entering = VDUtils.enteringRoundabout(this);

        boolean leftTurn = indicators == -1;

        boolean giveWay = prioritySign == SignTypes.GIVE_WAY || prioritySign == SignTypes.STOP;

        int r1 = Rotation8.get(PTMEntity.getYaw(this));

        int range = 3;

        boolean dbg = PTMEntity.exists(class_1657.class, 4, method_37908(), method_23317(), method_23318(), method_23321());
        if (PTMWorld.isClient(method_37908()) && dbg) {
            for (VDTrafficLane lane : intersecting) {
                class_243 start = lane.getStart().method_1019(Constants.CENTER);
                class_243 end = lane.getEnd().method_1019(Constants.CENTER);
                PTM.OUTLINER.showLine(Pair.of("intersectinglanes-" + start + end, 0), start, end).lineWidth(1f / 6).disableLineNormals().colored(Colors.RED1);
            }
        }

        if (roundabout && !entering) return true;

        boolean intersectionON = false;
        VDIntersection intersectionData = VDUtils.getIntersection(method_37908(), method_24515());

        if (intersectionData != null) {
            // Mode 1 means the intersection's signals are working; any other mode treats the
            // intersection as unsignalled.
            int mode = TrafficSignaler.opratingMode(method_37908(), intersectionData);
            intersectionON = mode == 1;
        }

        boolean intersectionOFF = !intersectionON;

        boolean roundaboutCheck = roundabout && entering;
        boolean gw = giveWay && intersection && intersectionOFF || giveWay && !intersection;
        boolean ltl = leftTrafficLight && intersection && intersectionON;
        boolean lt = leftTurn && !ltl;

        if (roundaboutCheck || gw || lt) {
            for (VDTrafficLane lane : intersecting) {
                if (method_19538().method_1022(lane.center()) > 16) continue;

                boolean opp = Rotation8.opposite(lane.rot8) == r1;

                // Left turns look only at oncoming lanes, whose rot8 is opposite this vehicle's.
                if (!roundaboutCheck && !gw && (!lt || !opp)) continue;

                class_243 start = lane.getStart().method_1019(Constants.CENTER);
                class_243 end = lane.getEnd().method_1019(Constants.CENTER);

                class_243 dir = end.method_1020(start).method_1029();
                // Straight lanes are sampled every 3 blocks from 6 blocks before their start, so a
                // 10-long lane is checked at -6, -3, 0, 3, 6 and 9.
                int strt = lane.isCurve() ? 0 : -range * 2;

                for (int i = strt; i <= lane.length(); i += range) {
                    class_243 checkPos = start.method_1019(dir.method_1021(i));
                    List<VDTrackableVehicle> vehicles = VDUtils.trackableVehiclesInRange(method_37908(), checkPos, range);
                    if (!vehicles.isEmpty()) {
                        for (VDTrackableVehicle vehicle : vehicles) {
                            if (vehicle.mainUUID.equals(mainUUID)) continue;

                            if (vehicle.speed > 3) {
                                if (gw) return false;
                                if (roundaboutCheck) {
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

            if (!(left || right)) return true;

            // The side to check follows the indicator: left is +4 in position's left argument and
            // right is -4, at 0 to 12 blocks behind the front wheels.
            int side = left ? 1 : -1;

            for (int i = 0; i <= range * 4; i += range) {
                class_243 checkPos = position(side * 4, -i);

                List<VDTrackableVehicle> vehicles = VDUtils.trackableVehiclesInRange(method_37908(), checkPos, range);
                if (!vehicles.isEmpty()) {
                    for (VDTrackableVehicle vehicle : vehicles) {
                        if (vehicle.mainUUID.equals(mainUUID)) continue;

                        if (vehicle.speed > 10) return false;
                    }
                }
            }
        }

        return true;
    }


    /**
     * Follows a vehicle ahead outside intersections and returns true when it does, which makes
     * driveAI skip movementAI. The leader must be within 16 ahead, have two axles and head within
     * 30 degrees. The wanted gap from this vehicle's front axle to the leader's last axle is 3 +
     * |speed| / 4, which is 13 at 40 km/h. A gap over 3 more than that, or a leader accelerating
     * over 0.3, speeds up; a gap under 0.5 less, or a blocked way, brakes; anything between holds
     * movePower 0.25.
     */
    public boolean followMode() {
        if (VDUtils.inZone(this, VDMemoryIDs.INTERSECTION)) return false;

        Vehicle vehicleInFront = vehicleInFront(16);
        if (vehicleInFront == null) return false;

        if (vehicleInFront.totalWheelAxes() < 2) return false;
        if (Math.abs(vehicleInFront.method_36454() - method_36454()) > 30) return false;

        WheelLocation frontAxis = getFrontWheels();
        if (frontAxis == null) return false;

        class_243 frontWheels = frontAxis.pos();

        WheelLocation backWheels = vehicleInFront.getLastWheels();
        if (backWheels == null) return false;

        class_243 inFrontBackWheels = backWheels.pos();

        double currentDistance = frontWheels.method_1022(inFrontBackWheels);

        double desiredDistance = 3f + Math.abs(speed) / 4;

        float adjustmentMovePower = 0.25f;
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
        moveAlongPath(actualSpeed, this.method_36454());

        // Following copies the leader's limit, signs, wipers and brake lights.
        targetSpeed = vehicleInFront.targetSpeed;

        warningSign = vehicleInFront.warningSign;
        prioritySign = vehicleInFront.prioritySign;
        wipers = vehicleInFront.wipers;
        braking = vehicleInFront.braking;

        return true;
    }

    /**
     * Returns the first other vehicle found near points every 2 blocks ahead, from 2 up to
     * forward, at heights -2 to 1 within 2. Sections sharing this mainUUID are passed over, but a
     * vehicle with no mainUUID counts.
     */
    private Vehicle vehicleInFront(double forward) {
        Vehicle vehicle = null;
        for (int i = 2; i <= forward && vehicle == null; i += 2) {
            class_243 aheadBase = posAhead(i);
            for (int j = -2; j < 2; j++) {
                double x = aheadBase.field_1352;
                double y = aheadBase.field_1351 + j;
                double z = aheadBase.field_1350;

                if (PTMEntity.exists(Vehicle.class, 2, method_37908(), x, y, z)) {
                    Vehicle candidate = (Vehicle) PTMEntity.getNearest(Vehicle.class, 2, method_37908(), x, y, z);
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

    /**
     * Point offset from the front axle in the heading's axes; at yaw 0, left moves x and forward
     * moves z. With no wheels, it is the entity position.
     */
    private class_243 position(double left, double forward) {
        double yaw = Math.toRadians(this.method_36454());

        double sinYaw = Math.sin(yaw);
        double cosYaw = Math.cos(yaw);

        WheelLocation axis0 = getFrontWheels();
        if (axis0 == null) {
            return this.method_19538();
        }

        double x = axis0.getX() + (left * cosYaw - forward * sinYaw);
        double z = axis0.getZ() + (left * sinYaw + forward * cosYaw);

        return new class_243(x, axis0.getY(), z);
    }

    public void horn() {
        PTMEntity.playSound(hornSound(), 1, this);
    }

    /**
     * The sound getters look up a name for this vehicle through ModSounds.get; subclasses override
     * them to change sounds.
     */
    public class_3414 hornSound() {
        return ModSounds.get(this, "horn");
    }
    public class_3414 bell() {
        return ModSounds.get(this, "bell");
    }
    public class_3414 stopBell() {
        return ModSounds.get(this, "stop_bell");
    }
    public class_3414 indicatorOnSound() {
        return ModSounds.get(this, "indicator_on");
    }
    public class_3414 indicatorOffSound() {
        return ModSounds.get(this, "indicator_off");
    }
    public class_3414 indicatorLoopSound() {
        return ModSounds.get(this, "indicator_loop");
    }
    public class_3414 wiperSound() {
        return ModSounds.get(this, "wiper");
    }
    /**
     * No crash or gear shift sound unless a subclass gives one.
     */
    public class_3414 crashSound() {
        return ModSounds.NULL.get();
    }
    public class_3414 gearShiftSound() {
        return ModSounds.NULL.get();
    }
    /**
     * With fuel at 1 or less the engine fails to start, and the no-start sound plays.
     */
    public class_3414 startSound(boolean inside) {
        if (fuel > 1) return ModSounds.get(this, "start_" + (inside ? "inside" : "outside"));
        else return noStartSound(inside);
    }
    public class_3414 noStartSound(boolean inside) {
        return ModSounds.get(this, "no_start_" + (inside ? "inside" : "outside"));
    }
    public class_3414 stopSound(boolean inside) {
        return ModSounds.get(this, "stop_" + (inside ? "inside" : "outside"));
    }
    public class_3414 trunkOpenSound() {
        return ModSounds.get(this, "trunk_open");
    }

    public class_3414 trunkCloseSound() {
        return ModSounds.get(this, "trunk_close");
    }


    public class_3414 door1OpenSound() {
        return ModSounds.get(this, "door1_open");
    }
    public class_3414 door1CloseSound() {
        return ModSounds.get(this, "door1_close");
    }
    public class_3414 door2OpenSound() {
        return ModSounds.get(this, "door2_open");
    }
    public class_3414 door2CloseSound() {
        return ModSounds.get(this, "door2_close");
    }
    public class_3414 door3OpenSound() {
        return ModSounds.get(this, "door3_open");
    }
    public class_3414 door3CloseSound() {
        return ModSounds.get(this, "door3_close");
    }

    /**
     * Transports name their doors front and back: the front door sounds as door 1 and the back
     * doors as door 2, as when a player works them.
     */
    public class_3414 frontDoorOpenSound() {
        return door1OpenSound();
    }
    public class_3414 frontDoorCloseSound() {
        return door1CloseSound();
    }
    public class_3414 backDoorOpenSound() {
        return door2OpenSound();
    }
    public class_3414 backDoorCloseSound() {
        return door2CloseSound();
    }
    /**
     * Full volume, as the doors a player opens and closes are played.
     */
    public float doorSoundVolume() {
        return 1.0F;
    }

    public class_3414 lockSound() {
        return ModSounds.get(this, "lock");
    }
    public class_3414 unlockSound() {
        return ModSounds.get(this, "unlock");
    }
    public class_3414 coolingSound(boolean inside) {
        return ModSounds.get(this, "cooling_" + (inside ? "inside" : "outside"));
    }
    public class_3414 idleSound(boolean inside) {
        return ModSounds.get(this, "idle_" + (inside ? "inside" : "outside"));
    }
    /**
     * Base engine layer by speed band, each band maxSpeed / 6 wide, silent up to 10 km/h: with
     * maxSpeed 120, 15 plays engine1, 45 plays engine3 and 130 plays engine6.
     */
    public class_3414 engineBaseSound(boolean inside) {
        float spd = Math.abs(speed);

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

    /**
     * Engine layer on the same bands, starting from 0.5 km/h: maxSpeed 60 gives bands of 10, so 25
     * plays engine3a.
     */
    public class_3414 engineSound(boolean inside) {
        float spd = Math.abs(speed);

        float step = maxSpeed / 6;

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

    /**
     * Number of base engine sounds and of engine sounds a model has: six each (engine1 to engine6
     * and engine1a to engine6a), one per band of engineBaseSound and engineSound.
     */
    public int engineBaseSoundsCount() {
        return 6;
    }
    public int engineSoundsCount() {
        return 6;
    }
    /**
     * Volumes the engine layers are played at in updateSounds: 1 for the base and engine sounds,
     * 1.5 for idling.
     */
    public float engineBaseSoundVolume() {
        return 1.0F;
    }
    public float engineSoundVolumeInside() {
        return 1.0F;
    }
    public float engineSoundVolumeOutside() {
        return 1.0F;
    }
    public float idleSoundVolume(boolean inside) {
        return 1.5F;
    }

    /**
     * The faster rattle plays above 30 km/h.
     */
    public class_3414 rattleSound() {
        if (Math.abs(speed) > 30) return ModSounds.get(this, "rattle_fast");
        else return ModSounds.get(this, "rattle");
    }

    /**
     * Whine while accelerating between 1 and 30 km/h with the engine on, brake noise while braking
     * between 2 and 20 km/h, and otherwise nothing.
     */
    public class_3414 effectsSound() {
        int spd = (int) Math.abs(speed);
        if (ignition && movePower > 0 && spd > 0 && spd <= 30) return ModSounds.get(this, "whine");
        else if (movePower < 0 && spd > 1 && spd <= 20) return ModSounds.get(this, "brake");
        else return ModSounds.NULL.get();
    }

    /**
     * Plays the looping sounds, each started again once the previous one's length has passed since
     * it began. Wipers, indicators, cooling and rattle replay the same sound. The effect and
     * engine layers time the gap by the sound started last and pick the next one from the current
     * speed. Idling plays only without throttle below 3 km/h.
     */
    private void updateSounds() {
        if ((wipers || backWiper) && TimeHelper.now() - wipersTime >= ModSounds.getLength(wiperSound())) {
            PTMEntity.playSmartSound(wiperSound(), wiperSound(), 2, 0.5f, this);
            wipersTime = TimeHelper.now();
        }

        // The indicator loop also resets indicatorTime, which the dashboard blinking is measured
        // from.
        if (indicators != 0 && TimeHelper.now() - indicatorTime >= ModSounds.getLength(indicatorLoopSound())) {
            PTMEntity.playSoundForEntity(indicatorLoopSound(), 1, this);
            indicatorTime = TimeHelper.now();
        }

        if (cooling > 0 && TimeHelper.now() - coolingTime >= ModSounds.getLength(coolingSound(true))) {
            PTMEntity.playSmartSound(coolingSound(true), coolingSound(false), 1, 1, this);
            coolingTime = TimeHelper.now();
        }

        // Rattle needs more than 10 km/h and either steering harder than 0.7 or a slope.
        if (Math.abs(speed) > 10 && (Math.abs(strafe) > 0.7f || pitch() != 0) && TimeHelper.now() - rattleTime >= ModSounds.getLength(rattleSound())) {
            PTMEntity.playSmartSound(rattleSound(), rattleSound(), 1, 0.2f, this);
            rattleTime = TimeHelper.now();
        }

        if (TimeHelper.now() - effectsTime >= ModSounds.getLength(effect)) {
            PTMEntity.playSoundForEntity(effectsSound(), 1, this);
            effectsTime = TimeHelper.now();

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

        if (ignition && TimeHelper.now() - engineIdleTime >= ModSounds.getLength(idleSound(true))) {
            if (movePower <= 0 && Math.abs(speed) < 3) {
                PTMEntity.playSmartSound(idleSound(true), idleSound(false), 1.5f, 1, this);
                engineIdleTime = TimeHelper.now();
            }
        }

    }
}
