/*
 * Creates one DeferredRegister of class_2248 for the namespace string "ptm2" and declares a public
 * static final RegistryObject for each block, each one returned by handing a registry name and a
 * supplier to BLOCKS.register. The initializers do not build any block themselves. Constructor
 * references and lambdas are only passed along, so block constructors, and any class_2246,
 * class_2498 or CustomSoundType fields they read, run when DeferredRegister invokes the supplier.
 * Java runs these initializers top to bottom on the first access to any static member, so BLOCKS
 * must stay above every register call.
 */
package com.lanravel.ptm2.core.init;

import com.lanravel.ptm2.core.properties.TrafficLightTypes;
import com.lanravel.ptm2.engine.sound.CustomSoundType;
import com.lanravel.ptm2.objects.beziers.girder.GirderBlock;
import com.lanravel.ptm2.objects.beziers.old_rail2.OldRail2Block;
import com.lanravel.ptm2.objects.beziers.old_rail2.OldRail2MarkerBlock;
import com.lanravel.ptm2.objects.beziers.old_rail3.OldRail3Block;
import com.lanravel.ptm2.objects.beziers.old_rail3.OldRail3MarkerBlock;
import com.lanravel.ptm2.objects.beziers.old_rail4.OldRail4Block;
import com.lanravel.ptm2.objects.beziers.old_rail4.OldRail4MarkerBlock;
import com.lanravel.ptm2.objects.beziers.old_tram_tracks.OldTramTracksBlock;
import com.lanravel.ptm2.objects.beziers.old_tram_tracks.OldTramTracksMarkerBlock;
import com.lanravel.ptm2.objects.beziers.overhead_ac_wire.OverheadACWireBlock;
import com.lanravel.ptm2.objects.beziers.overhead_ac_wire.OverheadACWireMarkerBlock;
import com.lanravel.ptm2.objects.beziers.overhead_dc_wire.OverheadDCWireBlock;
import com.lanravel.ptm2.objects.beziers.overhead_dc_wire.OverheadDCWireMarkerBlock;
import com.lanravel.ptm2.objects.beziers.rail2.Rail2Block;
import com.lanravel.ptm2.objects.beziers.rail2.Rail2MarkerBlock;
import com.lanravel.ptm2.objects.beziers.rail3.Rail3Block;
import com.lanravel.ptm2.objects.beziers.rail3.Rail3MarkerBlock;
import com.lanravel.ptm2.objects.beziers.rail4.Rail4Block;
import com.lanravel.ptm2.objects.beziers.rail4.Rail4MarkerBlock;
import com.lanravel.ptm2.objects.beziers.skyway_air_rail.SkywayAirRailBlock;
import com.lanravel.ptm2.objects.beziers.skyway_air_rail.SkywayAirRailMarkerBlock;
import com.lanravel.ptm2.objects.beziers.skyway_ground_rail.SkywayGroundRailBlock;
import com.lanravel.ptm2.objects.beziers.skyway_ground_rail.SkywayGroundRailMarkerBlock;
import com.lanravel.ptm2.objects.beziers.support_wire.SupportWireBlock;
import com.lanravel.ptm2.objects.beziers.support_wire.SupportWireMarkerBlock;
import com.lanravel.ptm2.objects.beziers.tram_tracks.TramTracksBlock;
import com.lanravel.ptm2.objects.beziers.tram_tracks.TramTracksMarkerBlock;
import com.lanravel.ptm2.objects.beziers.trolleybus_wire.TrolleybusWireBlock;
import com.lanravel.ptm2.objects.beziers.trolleybus_wire.TrolleybusWireMarkerBlock;
import com.lanravel.ptm2.objects.blockentities.atm.ATMBlock;
import com.lanravel.ptm2.objects.blockentities.departure_board.DepartureBoard;
import com.lanravel.ptm2.objects.blockentities.detector.Detector;
import com.lanravel.ptm2.objects.blockentities.entry_barrier.EntryBarrier;
import com.lanravel.ptm2.objects.blockentities.escalator.EscalatorBase;
import com.lanravel.ptm2.objects.blockentities.escalator.EscalatorDown;
import com.lanravel.ptm2.objects.blockentities.escalator.EscalatorHandrail;
import com.lanravel.ptm2.objects.blockentities.escalator.EscalatorIndicator;
import com.lanravel.ptm2.objects.blockentities.escalator.EscalatorSide;
import com.lanravel.ptm2.objects.blockentities.escalator.EscalatorUp;
import com.lanravel.ptm2.objects.blockentities.factory.FactoryBlock;
import com.lanravel.ptm2.objects.blockentities.fake_lamp.FakeHouseLampGlass;
import com.lanravel.ptm2.objects.blockentities.fake_lamp.FakeOfficeLampLongGlass;
import com.lanravel.ptm2.objects.blockentities.fake_lamp.FakeOfficeLampShortGlass;
import com.lanravel.ptm2.objects.blockentities.fuel_machine.FuelMachineBlock;
import com.lanravel.ptm2.objects.blockentities.gate.GateExit;
import com.lanravel.ptm2.objects.blockentities.gate.GateIn;
import com.lanravel.ptm2.objects.blockentities.lamp.HouseLamp;
import com.lanravel.ptm2.objects.blockentities.lamp.HouseLampWithMotion;
import com.lanravel.ptm2.objects.blockentities.lamp.LampOn;
import com.lanravel.ptm2.objects.blockentities.lamp.OfficeLampLong;
import com.lanravel.ptm2.objects.blockentities.lamp.OfficeLampShort;
import com.lanravel.ptm2.objects.blockentities.lamp.RegularLamp;
import com.lanravel.ptm2.objects.blockentities.lamp.StreetLamp;
import com.lanravel.ptm2.objects.blockentities.light_switch.LightSwitch;
import com.lanravel.ptm2.objects.blockentities.parking_space.ParkingSpace;
import com.lanravel.ptm2.objects.blockentities.platform_door.PlatformDoor;
import com.lanravel.ptm2.objects.blockentities.road_marking.center_line.RoadMarkingLine;
import com.lanravel.ptm2.objects.blockentities.road_marking.double_line.RoadMarkingDoubleLine;
import com.lanravel.ptm2.objects.blockentities.road_marking.half_double.RoadMarkingHalfDoubleLine;
import com.lanravel.ptm2.objects.blockentities.road_marking.half_line.RoadMarkingHalfLine;
import com.lanravel.ptm2.objects.blockentities.road_marking.platform_edge.RoadMarkingPlatformLine;
import com.lanravel.ptm2.objects.blockentities.road_marking.text.RoadMarkingText;
import com.lanravel.ptm2.objects.blockentities.sign.additional_info.AdditionalInfoSign;
import com.lanravel.ptm2.objects.blockentities.sign.additional_number.AdditionalNumberSign;
import com.lanravel.ptm2.objects.blockentities.sign.additional_number.SmallNumberSign;
import com.lanravel.ptm2.objects.blockentities.sign.additional_text.AdditionalTextSign;
import com.lanravel.ptm2.objects.blockentities.sign.advisory_speed_sign.AdvisorySpeedSign;
import com.lanravel.ptm2.objects.blockentities.sign.city_sign.CityInSign;
import com.lanravel.ptm2.objects.blockentities.sign.city_sign.CityOutSign;
import com.lanravel.ptm2.objects.blockentities.sign.colorful_platform_lines.ColorfulPlatformLinesSign;
import com.lanravel.ptm2.objects.blockentities.sign.colorful_platform_lines.WideColorfulPlatformLinesSign;
import com.lanravel.ptm2.objects.blockentities.sign.destination.DestinationSignBlock;
import com.lanravel.ptm2.objects.blockentities.sign.distances.DistancesSignBlock;
import com.lanravel.ptm2.objects.blockentities.sign.floor_number.FloorNumber;
import com.lanravel.ptm2.objects.blockentities.sign.heigh_limit_sign.HeightLimitSign;
import com.lanravel.ptm2.objects.blockentities.sign.heigh_limit_sign.HeightLimitTempSign;
import com.lanravel.ptm2.objects.blockentities.sign.house_number.HouseNumber;
import com.lanravel.ptm2.objects.blockentities.sign.line_sign.LineSign;
import com.lanravel.ptm2.objects.blockentities.sign.minimal_speed_sign.MinimumSpeedEndSign;
import com.lanravel.ptm2.objects.blockentities.sign.minimal_speed_sign.MinimumSpeedSign;
import com.lanravel.ptm2.objects.blockentities.sign.name_sign.NameSign;
import com.lanravel.ptm2.objects.blockentities.sign.platform_closed.PlatformClosedSign;
import com.lanravel.ptm2.objects.blockentities.sign.platform_destinations.PlatformDestinationsSign;
import com.lanravel.ptm2.objects.blockentities.sign.platform_lines.PlatformLinesSign;
import com.lanravel.ptm2.objects.blockentities.sign.platform_schedule.PlatformScheduleSign;
import com.lanravel.ptm2.objects.blockentities.sign.road_closed.RoadClosed;
import com.lanravel.ptm2.objects.blockentities.sign.speed_sign.SpeedEndSign;
import com.lanravel.ptm2.objects.blockentities.sign.speed_sign.SpeedSign;
import com.lanravel.ptm2.objects.blockentities.sign.speed_sign.SpeedTempSign;
import com.lanravel.ptm2.objects.blockentities.sign.steep_chnage_sign.SteepAscentSign;
import com.lanravel.ptm2.objects.blockentities.sign.steep_chnage_sign.SteepDescentSign;
import com.lanravel.ptm2.objects.blockentities.sign.stop_marker.StopMarkerSign;
import com.lanravel.ptm2.objects.blockentities.sign.stop_reason.StopReasonSign;
import com.lanravel.ptm2.objects.blockentities.sign.stop_sign.StopSign;
import com.lanravel.ptm2.objects.blockentities.sign.transport_stop.TransportStopSign;
import com.lanravel.ptm2.objects.blockentities.sign.underground_speed.UndergroundSpeed;
import com.lanravel.ptm2.objects.blockentities.sign.wide_stop_marker.WideStopMarkerSign;
import com.lanravel.ptm2.objects.blockentities.sign.width_limit_sign.WidthLimitSign;
import com.lanravel.ptm2.objects.blockentities.sign.width_limit_sign.WidthLimitTempSign;
import com.lanravel.ptm2.objects.blockentities.ticket_machine.TicketMachineBlock;
import com.lanravel.ptm2.objects.blockentities.traffic_light.TemporaryTrafficLight;
import com.lanravel.ptm2.objects.blockentities.traffic_light.TemporaryTrafficLightBase;
import com.lanravel.ptm2.objects.blockentities.traffic_light.TrafficLight;
import com.lanravel.ptm2.objects.blockentities.traffic_point.TrafficPoint;
import com.lanravel.ptm2.objects.blockentities.tram_junction_light.TramJunctionLight;
import com.lanravel.ptm2.objects.blockentities.tram_traffic_light.CompactTramTrafficLight;
import com.lanravel.ptm2.objects.blockentities.tram_traffic_light.TramTrafficLight;
import com.lanravel.ptm2.objects.blockentities.trolleybus_junction_light.TrolleybusJunctionLight;
import com.lanravel.ptm2.objects.blocks.ArrowSign;
import com.lanravel.ptm2.objects.blocks.ChargingConnector;
import com.lanravel.ptm2.objects.blocks.ClockBlue;
import com.lanravel.ptm2.objects.blocks.ClockGreen;
import com.lanravel.ptm2.objects.blocks.ClockRed;
import com.lanravel.ptm2.objects.blocks.ClockWhite;
import com.lanravel.ptm2.objects.blocks.Computer;
import com.lanravel.ptm2.objects.blocks.Cone;
import com.lanravel.ptm2.objects.blocks.CrossingButton;
import com.lanravel.ptm2.objects.blocks.ElevatorMotor;
import com.lanravel.ptm2.objects.blocks.ElevatorRails;
import com.lanravel.ptm2.objects.blocks.FireAlarm;
import com.lanravel.ptm2.objects.blocks.Guardrail;
import com.lanravel.ptm2.objects.blocks.ModernBin;
import com.lanravel.ptm2.objects.blocks.NoiseCancellingWall;
import com.lanravel.ptm2.objects.blocks.OldBin;
import com.lanravel.ptm2.objects.blocks.OldRailwayEnd;
import com.lanravel.ptm2.objects.blocks.OldTunnelLight;
import com.lanravel.ptm2.objects.blocks.PlatformBarrier;
import com.lanravel.ptm2.objects.blocks.PlatformBarrierGate;
import com.lanravel.ptm2.objects.blocks.PlatformEdgeScreen;
import com.lanravel.ptm2.objects.blocks.RailCrossing;
import com.lanravel.ptm2.objects.blocks.RailwayCrossingLight;
import com.lanravel.ptm2.objects.blocks.RailwayEnd;
import com.lanravel.ptm2.objects.blocks.RailwaySign;
import com.lanravel.ptm2.objects.blocks.RainStopper;
import com.lanravel.ptm2.objects.blocks.RoadBlock;
import com.lanravel.ptm2.objects.blocks.RoadMarking;
import com.lanravel.ptm2.objects.blocks.RoadMarkingBig;
import com.lanravel.ptm2.objects.blocks.RoadMarkingHorizontal;
import com.lanravel.ptm2.objects.blocks.RoadMarkingZigZag;
import com.lanravel.ptm2.objects.blocks.RoadSlab;
import com.lanravel.ptm2.objects.blocks.Semaphore2;
import com.lanravel.ptm2.objects.blocks.Semaphore3;
import com.lanravel.ptm2.objects.blocks.Semaphore4;
import com.lanravel.ptm2.objects.blocks.SewerCover;
import com.lanravel.ptm2.objects.blocks.SidewalkBlock;
import com.lanravel.ptm2.objects.blocks.SidewalkSlab;
import com.lanravel.ptm2.objects.blocks.SignDiamond;
import com.lanravel.ptm2.objects.blocks.SignRectangle;
import com.lanravel.ptm2.objects.blocks.SignRound;
import com.lanravel.ptm2.objects.blocks.SignSquare;
import com.lanravel.ptm2.objects.blocks.SignTriangle;
import com.lanravel.ptm2.objects.blocks.SignTriangleOp;
import com.lanravel.ptm2.objects.blocks.SignVertical;
import com.lanravel.ptm2.objects.blocks.SimpleBlock;
import com.lanravel.ptm2.objects.blocks.SimpleTrafficLight;
import com.lanravel.ptm2.objects.blocks.SmokeDetector;
import com.lanravel.ptm2.objects.blocks.SpeedHump;
import com.lanravel.ptm2.objects.blocks.Streetpost;
import com.lanravel.ptm2.objects.blocks.SupportFrame;
import com.lanravel.ptm2.objects.blocks.TemporaryRoadEdgeMarking;
import com.lanravel.ptm2.objects.blocks.TunnelLight;
import com.lanravel.ptm2.objects.blocks.WalkableFloor;
import com.lanravel.ptm2.objects.blocks.WalkableFloorSlab;
import com.lanravel.ptm2.objects.blocks.WiresJunction;
import com.lanravel.ptm2.objects.entities.elevator.button.DoubleElevatorButtonBlock;
import com.lanravel.ptm2.objects.entities.elevator.button.SingleElevatorButtonBlock;
import com.lanravel.ptm2.objects.entities.elevator.door.ElevatorDoorTop;
import com.lanravel.ptm2.objects.entities.elevator.door.glass.GlassElevatorDoor;
import com.lanravel.ptm2.objects.entities.elevator.door.modern.ModernElevatorDoor;
import com.lanravel.ptm2.objects.entities.elevator.door.old.OldElevatorDoor;
import com.lanravel.ptm2.objects.entities.sittable.BusStopBench;
import com.lanravel.ptm2.objects.entities.sittable.MetalBench;
import com.lanravel.ptm2.objects.entities.sittable.WoodenBench;
import com.lanravel.ptm2.platform.DeferredRegister;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformStairBlock;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2482;
import net.minecraft.class_2498;

/**
 * A static holder only: every member is a static field. RegistryObject fields are not compile-time
 * constants, so the first read of any of them, or of BLOCKS, starts class initialization. That
 * runs every BLOCKS.register call below in declaration order before the read returns. Within this
 * class, declaring a new field is the whole step needed to hand a block to the register.
 */
public class ModBlocks {
    /**
     * The private constructor stops anyone from creating an instance, which would hold no state.
     * It does not affect the static initialization that performs the registrations.
     */
    private ModBlocks() {}

    /**
     * BLOCKS comes first because static fields initialize in textual order. If it sat below any
     * register call, that call would find BLOCKS still null, and class initialization would fail
     * with a NullPointerException wrapped in an ExceptionInInitializerError. "ptm2" is the only
     * namespace given, so every name below goes through this one register.
     */
    public static final DeferredRegister<class_2248> BLOCKS = DeferredRegister.blocks("ptm2");
    /**
     * TrafficPoint::new is passed as a Supplier and not called, so no TrafficPoint exists when
     * this line runs. Each later invocation of the supplier yields a fresh instance. The field
     * holds the RegistryObject handle that register returns for "traffic_point".
     */
    public static final RegistryObject<class_2248> TRAFFIC_POINT = BLOCKS.register("traffic_point", TrafficPoint::new);
    /**
     * Uses the same argument-free constructor reference as traffic_point, so within this class the
     * two entries differ only in their registry strings. Any difference in their look or behaviour
     * cannot come from the code here. Each supplier call still builds its own separate object.
     */
    public static final RegistryObject<class_2248> TRANSPORT_POINT = BLOCKS.register("transport_point", TrafficPoint::new);
    /**
     * Parking space and the detector below take no constructor arguments, so a bare constructor
     * reference fits the Supplier shape. A lambda is needed only where arguments must be passed,
     * as in the traffic light entries further down.
     */
    public static final RegistryObject<class_2248> PARKING_SPACE = BLOCKS.register("parking_space", ParkingSpace::new);
    /**
     * The class here is Detector, from the blockentities.detector package. The field and registry
     * string carry a traffic_ prefix that the class name does not, so a search by class name will
     * not turn up "traffic_detector".
     */
    public static final RegistryObject<class_2248> TRAFFIC_DETECTOR = BLOCKS.register("traffic_detector", Detector::new);
    /**
     * Wooden, stone and rubber crossings all share RailCrossing::new with nothing passed to
     * separate them. A new surface that is built the same way needs only another distinct registry
     * string. A surface that must be built differently would need its own class or constructor
     * arguments.
     */
    public static final RegistryObject<class_2248> WOODEN_RAIL_CROSSING = BLOCKS.register("wooden_rail_crossing", RailCrossing::new);
    public static final RegistryObject<class_2248> STONE_RAIL_CROSSING = BLOCKS.register("stone_rail_crossing", RailCrossing::new);
    /**
     * Rubber is the third RailCrossing name. All three depend on the same argument-free
     * constructor, so a change to RailCrossing's constructor signature would mean editing all
     * three lines together.
     */
    public static final RegistryObject<class_2248> RUBBER_RAIL_CROSSING = BLOCKS.register("rubber_rail_crossing", RailCrossing::new);


    /**
     * TrafficLight takes an int, a TrafficLightTypes value and two booleans, which is why each
     * entry wraps the call in a lambda. In the entries that follow, the third argument is true
     * only for the pedestrian and cycle lights, and the fourth only for the transport lights. The
     * plain vehicle lights, this one included, pass false twice.
     */
    public static final RegistryObject<class_2248> TRAFFIC_LEFT4 = BLOCKS.register("traffic_left4",
            () -> new TrafficLight(4, TrafficLightTypes.SECTION_LEFT, false, false));
    /**
     * traffic_left4 and traffic_right4 are the only entries that pass 4 as the int. They are also
     * the only ones using SECTION_LEFT and SECTION_RIGHT; every other traffic light passes 3 or 2.
     */
    public static final RegistryObject<class_2248> TRAFFIC_RIGHT4 = BLOCKS.register("traffic_right4",
            () -> new TrafficLight(4, TrafficLightTypes.SECTION_RIGHT, false, false));
    /**
     * The 31 and 32 suffixes exist only in the names. traffic_left31 and traffic_left32 both pass
     * 3 as the int and differ in type: LEFT here, LEFT_DIAG for traffic_left32.
     */
    public static final RegistryObject<class_2248> TRAFFIC_LEFT31 = BLOCKS.register("traffic_left31",
            () -> new TrafficLight(3, TrafficLightTypes.LEFT, false, false));
    /**
     * traffic_right31 mirrors traffic_left31 with RIGHT in place of LEFT. Every left entry among
     * these lights has a right twin that swaps only the type: left4/right4, left31/right31,
     * left32/right32, regular_left/regular_right and both left/right transport pairs.
     */
    public static final RegistryObject<class_2248> TRAFFIC_RIGHT31 = BLOCKS.register("traffic_right31",
            () -> new TrafficLight(3, TrafficLightTypes.RIGHT, false, false));
    public static final RegistryObject<class_2248> TRAFFIC_LEFT32 = BLOCKS.register("traffic_left32",
            () -> new TrafficLight(3, TrafficLightTypes.LEFT_DIAG, false, false));
    public static final RegistryObject<class_2248> TRAFFIC_RIGHT32 = BLOCKS.register("traffic_right32",
            () -> new TrafficLight(3, TrafficLightTypes.RIGHT_DIAG, false, false));
    /**
     * The regular_left, regular_right and regular_straight trio differ only in type:
     * LEFT_STRAIGHT, RIGHT_STRAIGHT and STRAIGHT. All three pass 3 as the int and false for both
     * booleans.
     */
    public static final RegistryObject<class_2248> TRAFFIC_REGULAR_LEFT = BLOCKS.register("traffic_regular_left",
            () -> new TrafficLight(3, TrafficLightTypes.LEFT_STRAIGHT, false, false));
    public static final RegistryObject<class_2248> TRAFFIC_REGULAR_RIGHT = BLOCKS.register("traffic_regular_right",
            () -> new TrafficLight(3, TrafficLightTypes.RIGHT_STRAIGHT, false, false));
    public static final RegistryObject<class_2248> TRAFFIC_REGULAR_STRAIGHT = BLOCKS.register("traffic_regular_straight",
            () -> new TrafficLight(3, TrafficLightTypes.STRAIGHT, false, false));
    /**
     * traffic_regular3 is built with exactly the arguments of traffic_regular_straight: 3,
     * STRAIGHT, false, false. The two objects cannot be told apart by their constructor input;
     * only the registry string differs.
     */
    public static final RegistryObject<class_2248> TRAFFIC_REGULAR3 = BLOCKS.register("traffic_regular3",
            () -> new TrafficLight(3, TrafficLightTypes.STRAIGHT, false, false));
    /**
     * The transport entries set the fourth boolean to true and the third to false.
     * traffic_transport3 and traffic_transport32 pass identical arguments (3, STRAIGHT, false,
     * true), so, as with the regular pair above, only the name separates them.
     */
    public static final RegistryObject<class_2248> TRAFFIC_TRANSPORT3 = BLOCKS.register("traffic_transport3",
            () -> new TrafficLight(3, TrafficLightTypes.STRAIGHT, false, true));
    public static final RegistryObject<class_2248> TRAFFIC_TRANSPORT32 = BLOCKS.register("traffic_transport32",
            () -> new TrafficLight(3, TrafficLightTypes.STRAIGHT, false, true));
    /**
     * Among the transport variants, the type is set per entry rather than by the number suffix.
     * left_transport31 and right_transport31 pass LEFT_DIAG and RIGHT_DIAG, while left_transport32
     * and right_transport32 pass LEFT and RIGHT.
     */
    public static final RegistryObject<class_2248> TRAFFIC_LEFT_TRANSPORT31 = BLOCKS.register("traffic_left_transport31",
            () -> new TrafficLight(3, TrafficLightTypes.LEFT_DIAG, false, true));
    public static final RegistryObject<class_2248> TRAFFIC_RIGHT_TRANSPORT31 = BLOCKS.register("traffic_right_transport31",
            () -> new TrafficLight(3, TrafficLightTypes.RIGHT_DIAG, false, true));
    public static final RegistryObject<class_2248> TRAFFIC_LEFT_TRANSPORT32 = BLOCKS.register("traffic_left_transport32",
            () -> new TrafficLight(3, TrafficLightTypes.LEFT, false, true));
    /**
     * right_transport32 passes RIGHT, the same type as traffic_right31 (3, RIGHT, false, false).
     * The only construction difference between the two is the fourth boolean, true here.
     */
    public static final RegistryObject<class_2248> TRAFFIC_RIGHT_TRANSPORT32 = BLOCKS.register("traffic_right_transport32",
            () -> new TrafficLight(3, TrafficLightTypes.RIGHT, false, true));
    /**
     * The pedestrian light passes 2 as the int, type OTHER and true as the third boolean. It is
     * the only entry outside the timer group that uses OTHER.
     */
    public static final RegistryObject<class_2248> TRAFFIC_PEDESTRIAN2 = BLOCKS.register("traffic_pedestrian2",
            () -> new TrafficLight(2, TrafficLightTypes.OTHER, true, false));
    /**
     * The two cycle lights share type CYCLE and both booleans (true, false) and differ only in the
     * int. traffic_cycle3 passes 3 and traffic_cycle2 passes 2, matching the digit at the end of
     * each name.
     */
    public static final RegistryObject<class_2248> TRAFFIC_CYCLE3 = BLOCKS.register("traffic_cycle3",
            () -> new TrafficLight(3, TrafficLightTypes.CYCLE, true, false));
    /**
     * traffic_cycle2 matches traffic_pedestrian2 in the int and both booleans and differs only in
     * type: CYCLE instead of OTHER.
     */
    public static final RegistryObject<class_2248> TRAFFIC_CYCLE2 = BLOCKS.register("traffic_cycle2",
            () -> new TrafficLight(2, TrafficLightTypes.CYCLE, true, false));

    /**
     * All four timer variants pass 2 as the int, then true and false. The pedestrian ones use
     * OTHER and the cycle ones use CYCLE. These arguments repeat those of traffic_pedestrian2 and
     * traffic_cycle2, so the code here tells a timer light apart from its plain counterpart only
     * by registry string.
     */
    public static final RegistryObject<class_2248> TRAFFIC_TIMER_PEDESTRIAN3 = BLOCKS.register("traffic_timer_pedestrian3",
            () -> new TrafficLight(2, TrafficLightTypes.OTHER, true, false));
    public static final RegistryObject<class_2248> TRAFFIC_TIMER_PEDESTRIAN2 = BLOCKS.register("traffic_timer_pedestrian2",
            () -> new TrafficLight(2, TrafficLightTypes.OTHER, true, false));
    public static final RegistryObject<class_2248> TRAFFIC_TIMER_CYCLE3 = BLOCKS.register("traffic_timer_cycle3",
            () -> new TrafficLight(2, TrafficLightTypes.CYCLE, true, false));
    public static final RegistryObject<class_2248> TRAFFIC_TIMER_CYCLE2 = BLOCKS.register("traffic_timer_cycle2",
            () -> new TrafficLight(2, TrafficLightTypes.CYCLE, true, false));


    /**
     * The temporary light and its base are two independent registrations, each with its own
     * argument-free class and its own supplier. Neither constructor receives the other block.
     */
    public static final RegistryObject<class_2248> TRAFFIC_TEMPORARY = BLOCKS.register("traffic_temporary", TemporaryTrafficLight::new);

    public static final RegistryObject<class_2248> TRAFFIC_TEMPORARY_BASE = BLOCKS.register("traffic_temporary_base", TemporaryTrafficLightBase::new);

    /**
     * The full-size and compact tram traffic lights are two classes rather than one class with a
     * size argument, so each can keep a bare constructor reference.
     */
    public static final RegistryObject<class_2248> TRAM_TRAFFIC_LIGHT = BLOCKS.register("tram_traffic_light", TramTrafficLight::new);
    public static final RegistryObject<class_2248> COMPACT_TRAM_TRAFFIC_LIGHT = BLOCKS.register("compact_tram_traffic_light", CompactTramTrafficLight::new);
    /**
     * TramJunctionLight takes a boolean, which a constructor reference cannot supply, so a lambda
     * captures the constant: true for the left junction light, false for the right one on the next
     * line. Swapping the two literals would swap which registry name gets which variant.
     */
    public static final RegistryObject<class_2248> LEFT_TRAM_JUNCTION_SWITCH_LIGHT = BLOCKS.register("left_tram_junction_switch_light", () -> new TramJunctionLight(true));
    public static final RegistryObject<class_2248> RIGHT_TRAM_JUNCTION_SWITCH_LIGHT = BLOCKS.register("right_tram_junction_switch_light", () -> new TramJunctionLight(false));
    /**
     * The trolleybus junction light takes no left or right argument, so one registration with a
     * bare constructor reference covers it.
     */
    public static final RegistryObject<class_2248> TROLLEYBUS_JUNCTION_SWITCH_LIGHT = BLOCKS.register("trolleybus_junction_switch_light", TrolleybusJunctionLight::new);


    /**
     * The switch comes from the light_switch package and the lamps from the lamp package. Each has
     * an argument-free constructor, so every registration in this group is a bare constructor
     * reference.
     */
    public static final RegistryObject<class_2248> LIGHT_SWITCH = BLOCKS.register("light_switch", LightSwitch::new);
    public static final RegistryObject<class_2248> REGULAR_LAMP = BLOCKS.register("regular_lamp", RegularLamp::new);
    /**
     * lamp_on maps to LampOn, a class separate from RegularLamp. The lit variant is its own class,
     * not RegularLamp with an argument.
     */
    public static final RegistryObject<class_2248> LAMP_ON = BLOCKS.register("lamp_on", LampOn::new);
    public static final RegistryObject<class_2248> OFFICE_LAMP_LONG = BLOCKS.register("office_lamp_long", OfficeLampLong::new);
    public static final RegistryObject<class_2248> OFFICE_LAMP_SHORT = BLOCKS.register("office_lamp_short", OfficeLampShort::new);
    public static final RegistryObject<class_2248> HOUSE_LAMP = BLOCKS.register("house_lamp", HouseLamp::new);
    /**
     * The motion variant is its own class, HouseLampWithMotion, and not HouseLamp with a flag.
     * Changing one class therefore leaves the other entry untouched.
     */
    public static final RegistryObject<class_2248> MOTION_HOUSE_LAMP = BLOCKS.register("motion_house_lamp", HouseLampWithMotion::new);
    /**
     * StreetLamp ends the lamp group. No lamp receives LIGHT_SWITCH or any other block as a
     * constructor argument, so the construction here sets up no pairing between them.
     */
    public static final RegistryObject<class_2248> STREET_LAMP = BLOCKS.register("street_lamp", StreetLamp::new);

    /**
     * The three fake glass blocks match the long office lamp, the short office lamp and the house
     * lamp only by class name. Each is its own argument-free registration with no reference to the
     * lamp entries.
     */
    public static final RegistryObject<class_2248> FAKE_OFFICE_LAMP_LONG_GLASS = BLOCKS.register("fake_office_lamp_long_glass", FakeOfficeLampLongGlass::new);
    public static final RegistryObject<class_2248> FAKE_OFFICE_LAMP_SHORT_GLASS = BLOCKS.register("fake_office_lamp_short_glass", FakeOfficeLampShortGlass::new);
    public static final RegistryObject<class_2248> FAKE_HOUSE_LAMP_GLASS = BLOCKS.register("fake_house_lamp_glass", FakeHouseLampGlass::new);

    /**
     * Street furniture from RainStopper through RailwayCrossingLight uses bare constructor
     * references. The field SPEED_BUMP registers the string "speed_bump" with the class SpeedHump,
     * so a search by field, string or class has to use different words.
     */
    public static final RegistryObject<class_2248> RAINSTOPPER = BLOCKS.register("rainstopper", RainStopper::new);
    public static final RegistryObject<class_2248> CONE = BLOCKS.register("cone", Cone::new);
    public static final RegistryObject<class_2248> GUARDRAIL = BLOCKS.register("guardrail", Guardrail::new);
    /**
     * ChargingConnector sits between guardrail and speed bump. Its place in the list affects only
     * the order of register calls, not how it is built.
     */
    public static final RegistryObject<class_2248> CHARGING_CONNECTOR = BLOCKS.register("charging_connector", ChargingConnector::new);
    public static final RegistryObject<class_2248> SPEED_BUMP = BLOCKS.register("speed_bump", SpeedHump::new);
    /**
     * The standard and full crossing lights share RailwayCrossingLight::new with no arguments, so
     * their construction here is identical and only the registry string tells them apart.
     */
    public static final RegistryObject<class_2248> STANDARD_RAILWAY_CROSSING_LIGHTS = BLOCKS.register("standard_railway_crossing_lights", RailwayCrossingLight::new);
    public static final RegistryObject<class_2248> FULL_RAILWAY_CROSSING_LIGHTS = BLOCKS.register("full_railway_crossing_lights", RailwayCrossingLight::new);

    /**
     * Computer and ArrowSign come from the plain blocks package, while GateIn and GateExit come
     * from the gate package. The in and exit gates are two classes, not one class with a direction
     * argument.
     */
    public static final RegistryObject<class_2248> COMPUTER = BLOCKS.register("computer", Computer::new);
    public static final RegistryObject<class_2248> ARROW_SIGN = BLOCKS.register("arrow_sign", ArrowSign::new);
    public static final RegistryObject<class_2248> GATE_IN = BLOCKS.register("gate_in", GateIn::new);
    public static final RegistryObject<class_2248> GATE_EXIT = BLOCKS.register("gate_exit", GateExit::new);

    /**
     * The escalator is split into six registrations: base, up belt, down belt, side, handrail and
     * indicator, each with its own class. Up and down are separate classes, so any new direction
     * would need a new class and a new entry, not just a different argument.
     */
    public static final RegistryObject<class_2248> ESCALATOR_BASE = BLOCKS.register("escalator_base", EscalatorBase::new);
    public static final RegistryObject<class_2248> ESCALATOR_BELT_UP = BLOCKS.register("escalator_belt_up", EscalatorUp::new);
    public static final RegistryObject<class_2248> ESCALATOR_BELT_DOWN = BLOCKS.register("escalator_belt_down", EscalatorDown::new);
    public static final RegistryObject<class_2248> ESCALATOR_SIDE = BLOCKS.register("escalator_side", EscalatorSide::new);
    public static final RegistryObject<class_2248> ESCALATOR_HANDRAIL = BLOCKS.register("escalator_handrail", EscalatorHandrail::new);
    public static final RegistryObject<class_2248> ESCALATOR_INDICATOR = BLOCKS.register("escalator_indicator", EscalatorIndicator::new);

    /**
     * The elevator rails and motor are registered here, while the elevator buttons and doors come
     * later from the entities.elevator packages. Their positions in the list do not link them:
     * each register call gets only its own name and supplier.
     */
    public static final RegistryObject<class_2248> ELEVATOR_RAILS = BLOCKS.register("elevator_rails", ElevatorRails::new);
    public static final RegistryObject<class_2248> ELEVATOR_MOTOR = BLOCKS.register("elevator_motor", ElevatorMotor::new);

    /**
     * The house number sign sits beside the clocks in the list but comes from the
     * sign.house_number package.
     */
    public static final RegistryObject<class_2248> HOUSE_NUMBER_SIGN = BLOCKS.register("house_number_sign", HouseNumber::new);
    /**
     * Each clock colour has its own class: ClockWhite, ClockGreen, ClockBlue and ClockRed.
     * Streetposts and name signs instead share one class across colours. A new clock colour
     * therefore needs both a new class and a new entry.
     */
    public static final RegistryObject<class_2248> CLOCK_WHITE = BLOCKS.register("clock_white", ClockWhite::new);
    public static final RegistryObject<class_2248> CLOCK_GREEN = BLOCKS.register("clock_green", ClockGreen::new);
    public static final RegistryObject<class_2248> CLOCK_BLUE = BLOCKS.register("clock_blue", ClockBlue::new);
    public static final RegistryObject<class_2248> CLOCK_RED = BLOCKS.register("clock_red", ClockRed::new);

    /**
     * Four streetposts (plain, red, blue and black_yellow) share Streetpost::new. No colour is
     * passed, so their construction here is identical and the registry string is the only
     * difference.
     */
    public static final RegistryObject<class_2248> STREETPOST = BLOCKS.register("streetpost", Streetpost::new);
    public static final RegistryObject<class_2248> RED_STREETPOST = BLOCKS.register("red_streetpost", Streetpost::new);
    public static final RegistryObject<class_2248> BLUE_STREETPOST = BLOCKS.register("blue_streetpost", Streetpost::new);
    public static final RegistryObject<class_2248> BLACK_YELLOW_STREETPOST = BLOCKS.register("black_yellow_streetpost", Streetpost::new);
    /**
     * SupportFrame and WideStopMarkerSign sit beside the streetposts but are unrelated classes.
     * WideStopMarkerSign has a counterpart, StopMarkerSign, registered further down under
     * stop_marker_sign.
     */
    public static final RegistryObject<class_2248> SUPPORT_FRAME = BLOCKS.register("support_frame", SupportFrame::new);
    public static final RegistryObject<class_2248> WIDE_STOP_MARKER_SIGN = BLOCKS.register("wide_stop_marker_sign", WideStopMarkerSign::new);

    /**
     * The barrier and its gate are two classes registered side by side. Neither receives the other
     * as a constructor argument.
     */
    public static final RegistryObject<class_2248> PLATFORM_BARRIER = BLOCKS.register("platform_barrier", PlatformBarrier::new);
    public static final RegistryObject<class_2248> PLATFORM_BARRIER_GATE = BLOCKS.register("platform_barrier_gate", PlatformBarrierGate::new);

    /**
     * The field TRAM_TROLLEYBUS_JUNCTION and the string tram_trolleybus_junction map to the class
     * WiresJunction, so the class name does not match the registry name.
     */
    public static final RegistryObject<class_2248> TRAM_TROLLEYBUS_JUNCTION = BLOCKS.register("tram_trolleybus_junction", WiresJunction::new);

    /**
     * The semaphore class is chosen per entry. semaphore_auto uses Semaphore3, while
     * semaphore_standard2 uses Semaphore2. For standard2 and standard3 the digit in the name
     * matches the digit in the class.
     */
    public static final RegistryObject<class_2248> SEMAPHORE_AUTO = BLOCKS.register("semaphore_auto", Semaphore3::new);
    public static final RegistryObject<class_2248> SEMAPHORE_STANDARD2 = BLOCKS.register("semaphore_standard2", Semaphore2::new);
    /**
     * SimpleTrafficLight is a separate argument-free class, unrelated to the parameterised
     * TrafficLight entries above.
     */
    public static final RegistryObject<class_2248> SIMPLE_TRAFFIC_LIGHT = BLOCKS.register("simple_traffic_light", SimpleTrafficLight::new);

    /**
     * The caution, signal barrier and junction semaphores share Semaphore2::new with standard2, so
     * four registry names build identical objects here.
     */
    public static final RegistryObject<class_2248> SEMAPHORE_CAUTION = BLOCKS.register("semaphore_caution", Semaphore2::new);
    public static final RegistryObject<class_2248> SEMAPHORE_SIGNAL_BARRIER = BLOCKS.register("semaphore_signal_barrier", Semaphore2::new);
    public static final RegistryObject<class_2248> SEMAPHORE_JUNCTION = BLOCKS.register("semaphore_junction", Semaphore2::new);
    /**
     * regular and standard3 join semaphore_auto on Semaphore3, giving three names for that class.
     */
    public static final RegistryObject<class_2248> SEMAPHORE_REGULAR = BLOCKS.register("semaphore_regular", Semaphore3::new);
    public static final RegistryObject<class_2248> SEMAPHORE_STANDARD3 = BLOCKS.register("semaphore_standard3", Semaphore3::new);
    /**
     * full and repeater share Semaphore4::new and are the only two Semaphore4 entries.
     */
    public static final RegistryObject<class_2248> SEMAPHORE_FULL = BLOCKS.register("semaphore_full", Semaphore4::new);
    public static final RegistryObject<class_2248> SEMAPHORE_REPEATER = BLOCKS.register("semaphore_repeater", Semaphore4::new);


    /**
     * UndergroundSpeed and RoadClosed come from sign packages but register like any other block.
     * The railway ends that follow are two classes, RailwayEnd and OldRailwayEnd, rather than one
     * class with a style argument.
     */
    public static final RegistryObject<class_2248> UNDERGROUND_SPEED = BLOCKS.register("underground_speed", UndergroundSpeed::new);
    public static final RegistryObject<class_2248> ROAD_CLOSED = BLOCKS.register("road_closed", RoadClosed::new);
    public static final RegistryObject<class_2248> RAILWAY_END = BLOCKS.register("railway_end", RailwayEnd::new);
    public static final RegistryObject<class_2248> OLD_RAILWAY_END = BLOCKS.register("old_railway_end", OldRailwayEnd::new);

    /**
     * The smoke detector and fire alarm are separate argument-free classes; no constructor
     * argument connects them.
     */
    public static final RegistryObject<class_2248> SMOKE_DETECTOR = BLOCKS.register("smoke_detector", SmokeDetector::new);
    public static final RegistryObject<class_2248> FIRE_ALARM = BLOCKS.register("fire_alarm", FireAlarm::new);

    /**
     * The elevator buttons come from the entities.elevator.button package, with one class for the
     * single button and one for the double.
     */
    public static final RegistryObject<class_2248> SINGLE_ELEVATOR_BUTTON = BLOCKS.register("single_elevator_button", SingleElevatorButtonBlock::new);
    public static final RegistryObject<class_2248> DOUBLE_ELEVATOR_BUTTON = BLOCKS.register("double_elevator_button", DoubleElevatorButtonBlock::new);

    /**
     * The platform edge screen, floor number sign and stop marker sign are each registered as a
     * single class under a single name.
     */
    public static final RegistryObject<class_2248> PLATFORM_EDGE_SCREEN = BLOCKS.register("platform_edge_screen", PlatformEdgeScreen::new);
    public static final RegistryObject<class_2248> FLOOR_NUMBER_SIGN = BLOCKS.register("floor_number_sign", FloorNumber::new);
    /**
     * stop_marker_sign uses StopMarkerSign, the counterpart of wide_stop_marker_sign, which was
     * registered earlier with WideStopMarkerSign.
     */
    public static final RegistryObject<class_2248> STOP_MARKER_SIGN = BLOCKS.register("stop_marker_sign", StopMarkerSign::new);

    /**
     * The ticket machine, fuel machine, factory and ATM all use classes whose names end in Block
     * and that live under blockentities packages. Their registration is still just a name plus a
     * bare constructor reference.
     */
    public static final RegistryObject<class_2248> TICKET_MACHINE = BLOCKS.register("ticket_machine", TicketMachineBlock::new);
    public static final RegistryObject<class_2248> FUEL_MACHINE = BLOCKS.register("fuel_machine", FuelMachineBlock::new);

    public static final RegistryObject<class_2248> FACTORY = BLOCKS.register("factory", FactoryBlock::new);

    public static final RegistryObject<class_2248> ATM = BLOCKS.register("atm", ATMBlock::new);

    public static final RegistryObject<class_2248> ENTRY_BARRIER = BLOCKS.register("entry_barrier", EntryBarrier::new);

    /**
     * departure_board and big_departure_board both use DepartureBoard::new. No size is passed, so
     * any difference between the two cannot come from the construction here.
     */
    public static final RegistryObject<class_2248> DEPARTURE_BOARD = BLOCKS.register("departure_board", DepartureBoard::new);

    public static final RegistryObject<class_2248> BIG_DEPARTURE_BOARD = BLOCKS.register("big_departure_board", DepartureBoard::new);


    /**
     * PlatformDoor comes from blockentities.platform_door. The three elevator doors come from the
     * old, modern and glass subpackages of entities.elevator.door, each with its own class.
     */
    public static final RegistryObject<class_2248> PLATFORM_DOOR = BLOCKS.register("platform_door", PlatformDoor::new);
    public static final RegistryObject<class_2248> OLD_ELEVATOR_DOOR = BLOCKS.register("old_elevator_door", OldElevatorDoor::new);
    public static final RegistryObject<class_2248> MODERN_ELEVATOR_DOOR = BLOCKS.register("modern_elevator_door", ModernElevatorDoor::new);
    public static final RegistryObject<class_2248> GLASS_ELEVATOR_DOOR = BLOCKS.register("glass_elevator_door", GlassElevatorDoor::new);
    /**
     * ElevatorDoorTop has a single registration with no style argument, unlike the three separate
     * door classes above it.
     */
    public static final RegistryObject<class_2248> ELEVATOR_DOOR_TOP = BLOCKS.register("elevator_door_top", ElevatorDoorTop::new);


    public static final RegistryObject<class_2248> CROSSING_BUTTON = BLOCKS.register("crossing_button", CrossingButton::new);
    /**
     * Ballast is a plain class_2248 built directly, with no subclass. Its properties start from
     * PlatformBlock.properties(class_2246.field_10340), and method_9626 is then applied with
     * class_2498.field_22146. All of this sits inside the lambda, so those static fields are read
     * only when the supplier runs, not during this class's initialization.
     */
    public static final RegistryObject<class_2248> OLD_BALLAST = BLOCKS.register("old_ballast", () -> new class_2248(PlatformBlock.properties(class_2246.field_10340).method_9626(class_2498.field_22146)));
    /**
     * new_ballast repeats old_ballast's expression exactly, so the two are built the same way and
     * differ only in registry string.
     */
    public static final RegistryObject<class_2248> NEW_BALLAST = BLOCKS.register("new_ballast", () -> new class_2248(PlatformBlock.properties(class_2246.field_10340).method_9626(class_2498.field_22146)));
    /**
     * The ballast slabs wrap the same properties chain in class_2482 instead of class_2248. The
     * field is still typed RegistryObject<class_2248>, so code reading OLD_BALLAST_SLAB gets the
     * wider type and must cast to reach class_2482 members.
     */
    public static final RegistryObject<class_2248> OLD_BALLAST_SLAB = BLOCKS.register("old_ballast_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10340).method_9626(class_2498.field_22146)));
    public static final RegistryObject<class_2248> NEW_BALLAST_SLAB = BLOCKS.register("new_ballast_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10340).method_9626(class_2498.field_22146)));
    /**
     * WalkableFloor and WalkableFloorSlab receive the raw class_2246.field_10340 and
     * class_2498.field_22146 values, the same pair the ballast uses. The ballast gets a properties
     * chain built in its lambda; these constructors get the two values themselves.
     */
    public static final RegistryObject<class_2248> STATION_BRICK_FLOOR = BLOCKS.register("station_brick_floor", () -> new WalkableFloor(class_2246.field_10340, class_2498.field_22146));
    /**
     * Each WalkableFloorSlab receives exactly the two values its full floor receives, so every
     * floor and slab pair stays matched in both arguments.
     */
    public static final RegistryObject<class_2248> STATION_BRICK_FLOOR_SLAB = BLOCKS.register("station_brick_floor_slab", () -> new WalkableFloorSlab(class_2246.field_10340, class_2498.field_22146));
    /**
     * The tile and old tile floors pass the same two values as the brick floor, so all three
     * floors and all three slabs are built identically. Each full floor is followed directly by
     * its slab.
     */
    public static final RegistryObject<class_2248> STATION_TILE_FLOOR = BLOCKS.register("station_tile_floor", () -> new WalkableFloor(class_2246.field_10340, class_2498.field_22146));
    public static final RegistryObject<class_2248> STATION_TILE_FLOOR_SLAB = BLOCKS.register("station_tile_floor_slab", () -> new WalkableFloorSlab(class_2246.field_10340, class_2498.field_22146));
    public static final RegistryObject<class_2248> STATION_OLD_TILE_FLOOR = BLOCKS.register("station_old_tile_floor", () -> new WalkableFloor(class_2246.field_10340, class_2498.field_22146));
    public static final RegistryObject<class_2248> STATION_OLD_TILE_FLOOR_SLAB = BLOCKS.register("station_old_tile_floor_slab", () -> new WalkableFloorSlab(class_2246.field_10340, class_2498.field_22146));

    /**
     * The platform edge patterns keep field_10340 as the first argument but use
     * class_2498.field_11544 instead of field_22146. Gray, black and yellow each get a
     * WalkableFloor and a WalkableFloorSlab, six entries in all.
     */
    public static final RegistryObject<class_2248> PLATFORM_EDGE_PATTERN_GRAY = BLOCKS.register("platform_edge_pattern_gray", () -> new WalkableFloor(class_2246.field_10340, class_2498.field_11544));
    public static final RegistryObject<class_2248> PLATFORM_EDGE_PATTERN_SLAB_GRAY = BLOCKS.register("platform_edge_pattern_slab_gray", () -> new WalkableFloorSlab(class_2246.field_10340, class_2498.field_11544));
    public static final RegistryObject<class_2248> PLATFORM_EDGE_PATTERN_BLACK = BLOCKS.register("platform_edge_pattern_black", () -> new WalkableFloor(class_2246.field_10340, class_2498.field_11544));
    public static final RegistryObject<class_2248> PLATFORM_EDGE_PATTERN_SLAB_BLACK = BLOCKS.register("platform_edge_pattern_slab_black", () -> new WalkableFloorSlab(class_2246.field_10340, class_2498.field_11544));
    public static final RegistryObject<class_2248> PLATFORM_EDGE_PATTERN_YELLOW = BLOCKS.register("platform_edge_pattern_yellow", () -> new WalkableFloor(class_2246.field_10340, class_2498.field_11544));
    public static final RegistryObject<class_2248> PLATFORM_EDGE_PATTERN_SLAB_YELLOW = BLOCKS.register("platform_edge_pattern_slab_yellow", () -> new WalkableFloorSlab(class_2246.field_10340, class_2498.field_11544));

    /**
     * OldTunnelLight and TunnelLight are two classes. The two temporary road edge markers that
     * follow share one class, TemporaryRoadEdgeMarking.
     */
    public static final RegistryObject<class_2248> OLD_TUNNEL_LIGHT = BLOCKS.register("old_tunnel_light", OldTunnelLight::new);
    public static final RegistryObject<class_2248> TUNNEL_LIGHT = BLOCKS.register("tunnel_light", TunnelLight::new);
    /**
     * marker1 and marker2 are built identically, so any difference between them rests only on the
     * registry string.
     */
    public static final RegistryObject<class_2248> TEMPORARY_ROAD_EDGE_MARKER1 = BLOCKS.register("temporary_road_edge_marker1", TemporaryRoadEdgeMarking::new);
    public static final RegistryObject<class_2248> TEMPORARY_ROAD_EDGE_MARKER2 = BLOCKS.register("temporary_road_edge_marker2", TemporaryRoadEdgeMarking::new);

    /**
     * The green, glass and gray noise cancelling walls share NoiseCancellingWall::new: three
     * names, one class, no argument.
     */
    public static final RegistryObject<class_2248> GREEN_NOISE_CANCELLING_WALL = BLOCKS.register("green_noise_cancelling_wall", NoiseCancellingWall::new);
    public static final RegistryObject<class_2248> GLASS_NOISE_CANCELLING_WALL = BLOCKS.register("glass_noise_cancelling_wall", NoiseCancellingWall::new);
    public static final RegistryObject<class_2248> GRAY_NOISE_CANCELLING_WALL = BLOCKS.register("gray_noise_cancelling_wall", NoiseCancellingWall::new);
    /**
     * The benches come from entities.sittable, with each style as its own class: MetalBench,
     * WoodenBench and BusStopBench.
     */
    public static final RegistryObject<class_2248> METAL_BENCH = BLOCKS.register("metal_bench", MetalBench::new);
    public static final RegistryObject<class_2248> WOODEN_BENCH = BLOCKS.register("wooden_bench", WoodenBench::new);
    public static final RegistryObject<class_2248> BUS_STOP_BENCH = BLOCKS.register("bus_stop_bench", BusStopBench::new);

    /**
     * OldBin is its own class, while the light and dark modern bins share ModernBin::new.
     */
    public static final RegistryObject<class_2248> OLD_BIN = BLOCKS.register("old_bin", OldBin::new);
    public static final RegistryObject<class_2248> MODERN_LIGHT_BIN = BLOCKS.register("modern_light_bin", ModernBin::new);
    public static final RegistryObject<class_2248> MODERN_DARK_BIN = BLOCKS.register("modern_dark_bin", ModernBin::new);


    /**
     * Road surfaces pass a CustomSoundType constant into RoadBlock or RoadSlab, and the lambda is
     * needed because that constant is a constructor argument. For fresh asphalt, the block and
     * slab both receive ASPHALT_ROAD.
     */
    public static final RegistryObject<class_2248> FRESH_ASPHALT_ROAD = BLOCKS.register("fresh_asphalt_road", () -> new RoadBlock(CustomSoundType.ASPHALT_ROAD));
    /**
     * Each RoadSlab takes the same constant as the RoadBlock on the line above it, so a block and
     * its slab always share one CustomSoundType. In the fresh group, asphalt, brick, cobblestone,
     * dirt, gravel and sand give six such pairs.
     */
    public static final RegistryObject<class_2248> FRESH_ASPHALT_ROAD_SLAB = BLOCKS.register("fresh_asphalt_road_slab", () -> new RoadSlab(CustomSoundType.ASPHALT_ROAD));
    public static final RegistryObject<class_2248> FRESH_BRICK_ROAD = BLOCKS.register("fresh_brick_road", () -> new RoadBlock(CustomSoundType.BRICK_ROAD));
    public static final RegistryObject<class_2248> FRESH_BRICK_ROAD_SLAB = BLOCKS.register("fresh_brick_road_slab", () -> new RoadSlab(CustomSoundType.BRICK_ROAD));
    /**
     * Cobblestone roads use COBBLESTONE_ROAD. The stone sidewalks below reuse the same constant,
     * so those two surfaces share this argument.
     */
    public static final RegistryObject<class_2248> FRESH_COBBLESTONE_ROAD = BLOCKS.register("fresh_cobblestone_road", () -> new RoadBlock(CustomSoundType.COBBLESTONE_ROAD));
    public static final RegistryObject<class_2248> FRESH_COBBLESTONE_ROAD_SLAB = BLOCKS.register("fresh_cobblestone_road_slab", () -> new RoadSlab(CustomSoundType.COBBLESTONE_ROAD));
    public static final RegistryObject<class_2248> FRESH_DIRT_ROAD = BLOCKS.register("fresh_dirt_road", () -> new RoadBlock(CustomSoundType.DIRT_ROAD));
    public static final RegistryObject<class_2248> FRESH_DIRT_ROAD_SLAB = BLOCKS.register("fresh_dirt_road_slab", () -> new RoadSlab(CustomSoundType.DIRT_ROAD));
    public static final RegistryObject<class_2248> FRESH_GRAVEL_ROAD = BLOCKS.register("fresh_gravel_road", () -> new RoadBlock(CustomSoundType.GRAVEL_ROAD));
    public static final RegistryObject<class_2248> FRESH_GRAVEL_ROAD_SLAB = BLOCKS.register("fresh_gravel_road_slab", () -> new RoadSlab(CustomSoundType.GRAVEL_ROAD));
    public static final RegistryObject<class_2248> FRESH_SAND_ROAD = BLOCKS.register("fresh_sand_road", () -> new RoadBlock(CustomSoundType.SAND_ROAD));
    public static final RegistryObject<class_2248> FRESH_SAND_ROAD_SLAB = BLOCKS.register("fresh_sand_road_slab", () -> new RoadSlab(CustomSoundType.SAND_ROAD));

    /**
     * Sidewalks mirror the roads with SidewalkBlock and SidewalkSlab. Asphalt and brick sidewalks
     * reuse the road constants ASPHALT_ROAD and BRICK_ROAD, and stone sidewalks take
     * COBBLESTONE_ROAD, so no CustomSoundType is used only by sidewalks.
     */
    public static final RegistryObject<class_2248> FRESH_ASPHALT_SIDEWALK = BLOCKS.register("fresh_asphalt_sidewalk", () -> new SidewalkBlock(CustomSoundType.ASPHALT_ROAD));
    public static final RegistryObject<class_2248> FRESH_ASPHALT_SIDEWALK_SLAB = BLOCKS.register("fresh_asphalt_sidewalk_slab", () -> new SidewalkSlab(CustomSoundType.ASPHALT_ROAD));
    public static final RegistryObject<class_2248> FRESH_BRICK_SIDEWALK = BLOCKS.register("fresh_brick_sidewalk", () -> new SidewalkBlock(CustomSoundType.BRICK_ROAD));
    public static final RegistryObject<class_2248> FRESH_BRICK_SIDEWALK_SLAB = BLOCKS.register("fresh_brick_sidewalk_slab", () -> new SidewalkSlab(CustomSoundType.BRICK_ROAD));
    public static final RegistryObject<class_2248> FRESH_STONE_SIDEWALK = BLOCKS.register("fresh_stone_sidewalk", () -> new SidewalkBlock(CustomSoundType.COBBLESTONE_ROAD));
    public static final RegistryObject<class_2248> FRESH_STONE_SIDEWALK_SLAB = BLOCKS.register("fresh_stone_sidewalk_slab", () -> new SidewalkSlab(CustomSoundType.COBBLESTONE_ROAD));
    /**
     * Panel and quartz sidewalks pass class_2498 values (field_11544 and field_27203) instead of
     * CustomSoundType constants, so these constructors accept both kinds of argument. field_11544
     * is also the second argument of the platform edge patterns.
     */
    public static final RegistryObject<class_2248> FRESH_PANEL_SIDEWALK = BLOCKS.register("fresh_panel_sidewalk", () -> new SidewalkBlock(class_2498.field_11544));
    public static final RegistryObject<class_2248> FRESH_PANEL_SIDEWALK_SLAB = BLOCKS.register("fresh_panel_sidewalk_slab", () -> new SidewalkSlab(class_2498.field_11544));
    public static final RegistryObject<class_2248> FRESH_QUARTZ_SIDEWALK = BLOCKS.register("fresh_quartz_sidewalk", () -> new SidewalkBlock(class_2498.field_27203));
    public static final RegistryObject<class_2248> FRESH_QUARTZ_SIDEWALK_SLAB = BLOCKS.register("fresh_quartz_sidewalk_slab", () -> new SidewalkSlab(class_2498.field_27203));

    /**
     * The bicycle lane is built exactly like fresh_asphalt_road: RoadBlock and RoadSlab with
     * ASPHALT_ROAD. In this class it differs from asphalt road only in name.
     */
    public static final RegistryObject<class_2248> FRESH_BICYCLE_LANE = BLOCKS.register("fresh_bicycle_lane", () -> new RoadBlock(CustomSoundType.ASPHALT_ROAD));
    public static final RegistryObject<class_2248> FRESH_BICYCLE_LANE_SLAB = BLOCKS.register("fresh_bicycle_lane_slab", () -> new RoadSlab(CustomSoundType.ASPHALT_ROAD));



    /**
     * The used group repeats the fresh group line for line, with the same classes and the same
     * arguments. For example, fresh_asphalt_road and used_asphalt_road both build
     * RoadBlock(CustomSoundType.ASPHALT_ROAD), so the prefix never reaches a constructor. Keeping
     * the groups parallel means a new surface is added to fresh, used and damaged alike.
     */
    public static final RegistryObject<class_2248> USED_ASPHALT_ROAD = BLOCKS.register("used_asphalt_road", () -> new RoadBlock(CustomSoundType.ASPHALT_ROAD));
    public static final RegistryObject<class_2248> USED_ASPHALT_ROAD_SLAB = BLOCKS.register("used_asphalt_road_slab", () -> new RoadSlab(CustomSoundType.ASPHALT_ROAD));
    public static final RegistryObject<class_2248> USED_BRICK_ROAD = BLOCKS.register("used_brick_road", () -> new RoadBlock(CustomSoundType.BRICK_ROAD));
    public static final RegistryObject<class_2248> USED_BRICK_ROAD_SLAB = BLOCKS.register("used_brick_road_slab", () -> new RoadSlab(CustomSoundType.BRICK_ROAD));
    public static final RegistryObject<class_2248> USED_COBBLESTONE_ROAD = BLOCKS.register("used_cobblestone_road", () -> new RoadBlock(CustomSoundType.COBBLESTONE_ROAD));
    public static final RegistryObject<class_2248> USED_COBBLESTONE_ROAD_SLAB = BLOCKS.register("used_cobblestone_road_slab", () -> new RoadSlab(CustomSoundType.COBBLESTONE_ROAD));
    public static final RegistryObject<class_2248> USED_DIRT_ROAD = BLOCKS.register("used_dirt_road", () -> new RoadBlock(CustomSoundType.DIRT_ROAD));
    public static final RegistryObject<class_2248> USED_DIRT_ROAD_SLAB = BLOCKS.register("used_dirt_road_slab", () -> new RoadSlab(CustomSoundType.DIRT_ROAD));
    public static final RegistryObject<class_2248> USED_GRAVEL_ROAD = BLOCKS.register("used_gravel_road", () -> new RoadBlock(CustomSoundType.GRAVEL_ROAD));
    public static final RegistryObject<class_2248> USED_GRAVEL_ROAD_SLAB = BLOCKS.register("used_gravel_road_slab", () -> new RoadSlab(CustomSoundType.GRAVEL_ROAD));
    public static final RegistryObject<class_2248> USED_SAND_ROAD = BLOCKS.register("used_sand_road", () -> new RoadBlock(CustomSoundType.SAND_ROAD));
    public static final RegistryObject<class_2248> USED_SAND_ROAD_SLAB = BLOCKS.register("used_sand_road_slab", () -> new RoadSlab(CustomSoundType.SAND_ROAD));

    /**
     * Used sidewalks follow the same argument mapping as fresh ones. Asphalt, brick and stone take
     * CustomSoundType constants; panel and quartz take class_2498 fields.
     */
    public static final RegistryObject<class_2248> USED_ASPHALT_SIDEWALK = BLOCKS.register("used_asphalt_sidewalk", () -> new SidewalkBlock(CustomSoundType.ASPHALT_ROAD));
    public static final RegistryObject<class_2248> USED_ASPHALT_SIDEWALK_SLAB = BLOCKS.register("used_asphalt_sidewalk_slab", () -> new SidewalkSlab(CustomSoundType.ASPHALT_ROAD));
    public static final RegistryObject<class_2248> USED_BRICK_SIDEWALK = BLOCKS.register("used_brick_sidewalk", () -> new SidewalkBlock(CustomSoundType.BRICK_ROAD));
    public static final RegistryObject<class_2248> USED_BRICK_SIDEWALK_SLAB = BLOCKS.register("used_brick_sidewalk_slab", () -> new SidewalkSlab(CustomSoundType.BRICK_ROAD));
    public static final RegistryObject<class_2248> USED_STONE_SIDEWALK = BLOCKS.register("used_stone_sidewalk", () -> new SidewalkBlock(CustomSoundType.COBBLESTONE_ROAD));
    public static final RegistryObject<class_2248> USED_STONE_SIDEWALK_SLAB = BLOCKS.register("used_stone_sidewalk_slab", () -> new SidewalkSlab(CustomSoundType.COBBLESTONE_ROAD));
    public static final RegistryObject<class_2248> USED_PANEL_SIDEWALK = BLOCKS.register("used_panel_sidewalk", () -> new SidewalkBlock(class_2498.field_11544));
    public static final RegistryObject<class_2248> USED_PANEL_SIDEWALK_SLAB = BLOCKS.register("used_panel_sidewalk_slab", () -> new SidewalkSlab(class_2498.field_11544));
    public static final RegistryObject<class_2248> USED_QUARTZ_SIDEWALK = BLOCKS.register("used_quartz_sidewalk", () -> new SidewalkBlock(class_2498.field_27203));
    public static final RegistryObject<class_2248> USED_QUARTZ_SIDEWALK_SLAB = BLOCKS.register("used_quartz_sidewalk_slab", () -> new SidewalkSlab(class_2498.field_27203));

    /**
     * The used bicycle lane again matches used asphalt road in class and argument.
     */
    public static final RegistryObject<class_2248> USED_BICYCLE_LANE = BLOCKS.register("used_bicycle_lane", () -> new RoadBlock(CustomSoundType.ASPHALT_ROAD));
    public static final RegistryObject<class_2248> USED_BICYCLE_LANE_SLAB = BLOCKS.register("used_bicycle_lane_slab", () -> new RoadSlab(CustomSoundType.ASPHALT_ROAD));



    /**
     * The damaged group is the third copy of the same pattern. damaged_sand_road, like
     * fresh_sand_road and used_sand_road, builds RoadBlock(CustomSoundType.SAND_ROAD), so the
     * three conditions of a surface produce identical objects and differ only by registry string.
     */
    public static final RegistryObject<class_2248> DAMAGED_ASPHALT_ROAD = BLOCKS.register("damaged_asphalt_road", () -> new RoadBlock(CustomSoundType.ASPHALT_ROAD));
    public static final RegistryObject<class_2248> DAMAGED_ASPHALT_ROAD_SLAB = BLOCKS.register("damaged_asphalt_road_slab", () -> new RoadSlab(CustomSoundType.ASPHALT_ROAD));
    public static final RegistryObject<class_2248> DAMAGED_BRICK_ROAD = BLOCKS.register("damaged_brick_road", () -> new RoadBlock(CustomSoundType.BRICK_ROAD));
    public static final RegistryObject<class_2248> DAMAGED_BRICK_ROAD_SLAB = BLOCKS.register("damaged_brick_road_slab", () -> new RoadSlab(CustomSoundType.BRICK_ROAD));
    public static final RegistryObject<class_2248> DAMAGED_COBBLESTONE_ROAD = BLOCKS.register("damaged_cobblestone_road", () -> new RoadBlock(CustomSoundType.COBBLESTONE_ROAD));
    public static final RegistryObject<class_2248> DAMAGED_COBBLESTONE_ROAD_SLAB = BLOCKS.register("damaged_cobblestone_road_slab", () -> new RoadSlab(CustomSoundType.COBBLESTONE_ROAD));
    public static final RegistryObject<class_2248> DAMAGED_DIRT_ROAD = BLOCKS.register("damaged_dirt_road", () -> new RoadBlock(CustomSoundType.DIRT_ROAD));
    public static final RegistryObject<class_2248> DAMAGED_DIRT_ROAD_SLAB = BLOCKS.register("damaged_dirt_road_slab", () -> new RoadSlab(CustomSoundType.DIRT_ROAD));
    public static final RegistryObject<class_2248> DAMAGED_GRAVEL_ROAD = BLOCKS.register("damaged_gravel_road", () -> new RoadBlock(CustomSoundType.GRAVEL_ROAD));
    public static final RegistryObject<class_2248> DAMAGED_GRAVEL_ROAD_SLAB = BLOCKS.register("damaged_gravel_road_slab", () -> new RoadSlab(CustomSoundType.GRAVEL_ROAD));
    public static final RegistryObject<class_2248> DAMAGED_SAND_ROAD = BLOCKS.register("damaged_sand_road", () -> new RoadBlock(CustomSoundType.SAND_ROAD));
    public static final RegistryObject<class_2248> DAMAGED_SAND_ROAD_SLAB = BLOCKS.register("damaged_sand_road_slab", () -> new RoadSlab(CustomSoundType.SAND_ROAD));

    /**
     * Damaged sidewalks keep the same argument per material as the fresh and used sidewalks:
     * COBBLESTONE_ROAD for stone, field_11544 for panel and field_27203 for quartz.
     */
    public static final RegistryObject<class_2248> DAMAGED_ASPHALT_SIDEWALK = BLOCKS.register("damaged_asphalt_sidewalk", () -> new SidewalkBlock(CustomSoundType.ASPHALT_ROAD));
    public static final RegistryObject<class_2248> DAMAGED_ASPHALT_SIDEWALK_SLAB = BLOCKS.register("damaged_asphalt_sidewalk_slab", () -> new SidewalkSlab(CustomSoundType.ASPHALT_ROAD));
    public static final RegistryObject<class_2248> DAMAGED_BRICK_SIDEWALK = BLOCKS.register("damaged_brick_sidewalk", () -> new SidewalkBlock(CustomSoundType.BRICK_ROAD));
    public static final RegistryObject<class_2248> DAMAGED_BRICK_SIDEWALK_SLAB = BLOCKS.register("damaged_brick_sidewalk_slab", () -> new SidewalkSlab(CustomSoundType.BRICK_ROAD));
    public static final RegistryObject<class_2248> DAMAGED_STONE_SIDEWALK = BLOCKS.register("damaged_stone_sidewalk", () -> new SidewalkBlock(CustomSoundType.COBBLESTONE_ROAD));
    public static final RegistryObject<class_2248> DAMAGED_STONE_SIDEWALK_SLAB = BLOCKS.register("damaged_stone_sidewalk_slab", () -> new SidewalkSlab(CustomSoundType.COBBLESTONE_ROAD));
    public static final RegistryObject<class_2248> DAMAGED_PANEL_SIDEWALK = BLOCKS.register("damaged_panel_sidewalk", () -> new SidewalkBlock(class_2498.field_11544));
    public static final RegistryObject<class_2248> DAMAGED_PANEL_SIDEWALK_SLAB = BLOCKS.register("damaged_panel_sidewalk_slab", () -> new SidewalkSlab(class_2498.field_11544));
    public static final RegistryObject<class_2248> DAMAGED_QUARTZ_SIDEWALK = BLOCKS.register("damaged_quartz_sidewalk", () -> new SidewalkBlock(class_2498.field_27203));
    public static final RegistryObject<class_2248> DAMAGED_QUARTZ_SIDEWALK_SLAB = BLOCKS.register("damaged_quartz_sidewalk_slab", () -> new SidewalkSlab(class_2498.field_27203));

    /**
     * The damaged bicycle lane closes the pattern. Each condition has exactly two bicycle lane
     * entries, a block and a slab, both with ASPHALT_ROAD.
     */
    public static final RegistryObject<class_2248> DAMAGED_BICYCLE_LANE = BLOCKS.register("damaged_bicycle_lane", () -> new RoadBlock(CustomSoundType.ASPHALT_ROAD));
    public static final RegistryObject<class_2248> DAMAGED_BICYCLE_LANE_SLAB = BLOCKS.register("damaged_bicycle_lane_slab", () -> new RoadSlab(CustomSoundType.ASPHALT_ROAD));



    /**
     * The sewer and drain covers share SewerCover::new. No separate drain class exists, so the
     * drain cover is built exactly like the sewer cover.
     */
    public static final RegistryObject<class_2248> SEWER_COVER = BLOCKS.register("sewer_cover", SewerCover::new);
    public static final RegistryObject<class_2248> DRAIN_COVER = BLOCKS.register("drain_cover", SewerCover::new);

    /**
     * Line markings use four classes from road_marking subpackages: center line, half line, double
     * line and half double line. triangles_marking uses the plain RoadMarking from the blocks
     * package.
     */
    public static final RegistryObject<class_2248> CENTER_LINE_MARKING = BLOCKS.register("center_line_marking", RoadMarkingLine::new);
    public static final RegistryObject<class_2248> HALF_LINE_MARKING = BLOCKS.register("half_line_marking", RoadMarkingHalfLine::new);
    public static final RegistryObject<class_2248> DOUBLE_LINE_MARKING = BLOCKS.register("double_line_marking", RoadMarkingDoubleLine::new);
    public static final RegistryObject<class_2248> HALF_DOUBLE_LINE_MARKING = BLOCKS.register("half_double_line_marking", RoadMarkingHalfDoubleLine::new);
    public static final RegistryObject<class_2248> TRIANGLES_MARKING = BLOCKS.register("triangles_marking", RoadMarking::new);

    /**
     * RoadMarkingHorizontal is shared by the stop line, the pedestrian crossing line and, further
     * down, restricted_area_marking: three names for one class.
     */
    public static final RegistryObject<class_2248> STOP_LINE_MARKING = BLOCKS.register("stop_line_marking", RoadMarkingHorizontal::new);
    public static final RegistryObject<class_2248> PEDESTRIAN_CROSSING_LINE_MARKING = BLOCKS.register("pedestrian_crossing_line_marking", RoadMarkingHorizontal::new);

    public static final RegistryObject<class_2248> TEXT_MARKING = BLOCKS.register("text_marking", RoadMarkingText::new);

    /**
     * RoadMarkingBig backs ten names: the eight arrow markings from arrow_marking to
     * u_turn_arrow_marking, plus pedestrian_road_marking and bicycle_road_marking. No direction or
     * symbol is passed, so all ten are built the same way.
     */
    public static final RegistryObject<class_2248> ARROW_MARKING = BLOCKS.register("arrow_marking", RoadMarkingBig::new);
    public static final RegistryObject<class_2248> TURN_LEFT_ARROW_MARKING = BLOCKS.register("turn_left_arrow_marking", RoadMarkingBig::new);
    public static final RegistryObject<class_2248> TURN_RIGHT_ARROW_MARKING = BLOCKS.register("turn_right_arrow_marking", RoadMarkingBig::new);
    public static final RegistryObject<class_2248> LEFT_RIGHT_ARROW_MARKING = BLOCKS.register("left_right_arrow_marking", RoadMarkingBig::new);
    public static final RegistryObject<class_2248> TURN_LEFT_STRAIGHT_MARKING = BLOCKS.register("turn_left_straight_marking", RoadMarkingBig::new);
    public static final RegistryObject<class_2248> TURN_RIGHT_STRAIGHT_MARKING = BLOCKS.register("turn_right_straight_marking", RoadMarkingBig::new);
    public static final RegistryObject<class_2248> TRIPLE_ARROW_MARKING = BLOCKS.register("triple_arrow_marking", RoadMarkingBig::new);
    public static final RegistryObject<class_2248> U_TURN_ARROW_MARKING = BLOCKS.register("u_turn_arrow_marking", RoadMarkingBig::new);
    /**
     * zig_zag_marking sits among the RoadMarkingBig entries but uses its own class,
     * RoadMarkingZigZag.
     */
    public static final RegistryObject<class_2248> ZIG_ZAG_MARKING = BLOCKS.register("zig_zag_marking", RoadMarkingZigZag::new);
    public static final RegistryObject<class_2248> PEDESTRIAN_ROAD_MARKING = BLOCKS.register("pedestrian_road_marking", RoadMarkingBig::new);
    public static final RegistryObject<class_2248> BICYCLE_ROAD_MARKING = BLOCKS.register("bicycle_road_marking", RoadMarkingBig::new);

    public static final RegistryObject<class_2248> RESTRICTED_AREA_MARKING = BLOCKS.register("restricted_area_marking", RoadMarkingHorizontal::new);
    /**
     * The platform edge line uses RoadMarkingPlatformLine from road_marking.platform_edge,
     * separate from the line marking classes above.
     */
    public static final RegistryObject<class_2248> PLATFORM_EDGE_LINE_MARKING = BLOCKS.register("platform_edge_line_marking", RoadMarkingPlatformLine::new);

    /**
     * From here, generic signs get their shape from the class: SignSquare, SignRound,
     * SignTriangle, SignTriangleOp, SignDiamond, SignRectangle or SignVertical. None takes an
     * argument, so the symbol shown is not set here, and all signs of one shape are built
     * identically. sharp_left_sign and sharp_left_sign2 are both SignSquare.
     */
    public static final RegistryObject<class_2248> SHARP_LEFT_SIGN = BLOCKS.register("sharp_left_sign", SignSquare::new);
    public static final RegistryObject<class_2248> SHARP_LEFT_SIGN2 = BLOCKS.register("sharp_left_sign2", SignSquare::new);
    public static final RegistryObject<class_2248> SHARP_RIGHT_SIGN = BLOCKS.register("sharp_right_sign", SignSquare::new);
    public static final RegistryObject<class_2248> SHARP_RIGHT_SIGN2 = BLOCKS.register("sharp_right_sign2", SignSquare::new);
    /**
     * Seven name sign colours (blue, yellow, green, brown, red, black and white) share
     * NameSign::new, so the colour is carried only by the registry string.
     */
    public static final RegistryObject<class_2248> BLUE_NAME_SIGN = BLOCKS.register("blue_name_sign", NameSign::new);
    public static final RegistryObject<class_2248> YELLOW_NAME_SIGN = BLOCKS.register("yellow_name_sign", NameSign::new);
    public static final RegistryObject<class_2248> GREEN_NAME_SIGN = BLOCKS.register("green_name_sign", NameSign::new);
    public static final RegistryObject<class_2248> BROWN_NAME_SIGN = BLOCKS.register("brown_name_sign", NameSign::new);
    public static final RegistryObject<class_2248> RED_NAME_SIGN = BLOCKS.register("red_name_sign", NameSign::new);
    public static final RegistryObject<class_2248> BLACK_NAME_SIGN = BLOCKS.register("black_name_sign", NameSign::new);
    public static final RegistryObject<class_2248> WHITE_NAME_SIGN = BLOCKS.register("white_name_sign", NameSign::new);
    /**
     * give_way_sign is the only SignTriangleOp entry. The other triangle signs, starting with
     * roadworks_sign, use SignTriangle.
     */
    public static final RegistryObject<class_2248> GIVE_WAY_SIGN = BLOCKS.register("give_way_sign", SignTriangleOp::new);
    public static final RegistryObject<class_2248> ROADWORKS_SIGN = BLOCKS.register("roadworks_sign", SignTriangle::new);
    /**
     * The temporary and permanent forms of a generic sign use the same shape class.
     * roadworks_temporary_sign and roadworks_sign are both SignTriangle, and the round prohibition
     * signs below pair up the same way.
     */
    public static final RegistryObject<class_2248> ROADWORKS_TEMPORARY_SIGN = BLOCKS.register("roadworks_temporary_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> NO_ENTRY_SIGN = BLOCKS.register("no_entry_sign", SignRound::new);
    /**
     * The stop sign has its own StopSign class rather than a generic shape class.
     */
    public static final RegistryObject<class_2248> STOP_SIGN = BLOCKS.register("stop_sign", StopSign::new);
    public static final RegistryObject<class_2248> PARKING_SIGN = BLOCKS.register("parking_sign", SignSquare::new);
    public static final RegistryObject<class_2248> KEEP_RIGHT_SIGN = BLOCKS.register("keep_right_sign", SignRound::new);
    public static final RegistryObject<class_2248> KEEP_LEFT_SIGN = BLOCKS.register("keep_left_sign", SignRound::new);
    /**
     * main_road_sign here and main_road_end_sign further down are the only two SignDiamond
     * entries.
     */
    public static final RegistryObject<class_2248> MAIN_ROAD_SIGN = BLOCKS.register("main_road_sign", SignDiamond::new);
    /**
     * PlatformClosedSign comes from a sign subpackage and sits among the road signs without
     * sharing a class with any of them.
     */
    public static final RegistryObject<class_2248> PLATFORM_CLOSED_SIGN = BLOCKS.register("platform_closed_sign", PlatformClosedSign::new);
    public static final RegistryObject<class_2248> NO_VEHICLES_WATER_POLLUTANTS_TEMPORARY_SIGN = BLOCKS.register("no_vehicles_water_pollutants_temporary_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_VEHICLES_WATER_POLLUTANTS_SIGN = BLOCKS.register("no_vehicles_water_pollutants_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_VEHICLES_EXPLOSIVES_TEMPORARY_SIGN = BLOCKS.register("no_vehicles_explosives_temporary_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_VEHICLES_EXPLOSIVES_SIGN = BLOCKS.register("no_vehicles_explosives_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_VEHICLES_DANGEROUS_GOODS_TEMPORARY_SIGN = BLOCKS.register("no_vehicles_dangerous_goods_temporary_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_VEHICLES_DANGEROUS_GOODS_SIGN = BLOCKS.register("no_vehicles_dangerous_goods_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_VEHICLES_SIGN = BLOCKS.register("no_vehicles_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_U_TURN_TEMPORARY_SIGN = BLOCKS.register("no_u_turn_temporary_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_U_TURN_SIGN = BLOCKS.register("no_u_turn_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_STOPPING_SIGN = BLOCKS.register("no_stopping_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_VEHICLES_TRAILER_SIGN = BLOCKS.register("no_vehicles_trailer_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_RIGHT_TURN_TEMPORARY_SIGN = BLOCKS.register("no_right_turn_temporary_sign", SignRound::new);
    /**
     * The fields NO_PEDASTRIANS_TEMPORARY_SIGN and NO_PEDASTRIANS_SIGN register the strings
     * no_pedestrians_temporary_sign and no_pedestrians_sign. The name handed to the register is
     * the string, not the field name, so renaming the field leaves the registered name unchanged.
     */
    public static final RegistryObject<class_2248> NO_PEDASTRIANS_TEMPORARY_SIGN = BLOCKS.register("no_pedestrians_temporary_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_PEDASTRIANS_SIGN = BLOCKS.register("no_pedestrians_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_CYCLES_TEMPORARY_SIGN = BLOCKS.register("no_cycles_temporary_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_CYCLES_SIGN = BLOCKS.register("no_cycles_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_PARKING_SIGN = BLOCKS.register("no_parking_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_OVERTAKING_TEMPORARY_SIGN = BLOCKS.register("no_overtaking_temporary_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_OVERTAKING_END_SIGN = BLOCKS.register("no_overtaking_end_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_OVERTAKING_HEAVY_VEHICLES_TEMPORARY_SIGN = BLOCKS.register("no_overtaking_heavy_vehicles_temporary_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_OVERTAKING_HEAVY_VEHICLES_END_SIGN = BLOCKS.register("no_overtaking_heavy_vehicles_end_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_VEHICLES_TRAILER_TEMPORARY_SIGN = BLOCKS.register("no_vehicles_trailer_temporary_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_VEHICLES_TEMPORARY_SIGN = BLOCKS.register("no_vehicles_temporary_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_RIGHT_TURN_SIGN = BLOCKS.register("no_right_turn_sign", SignRound::new);
    /**
     * One way and one way end are both SignSquare. Likewise no_honking_sign and
     * no_honking_end_sign are both SignRound, so among these generic signs an end form keeps the
     * shape class of its sign.
     */
    public static final RegistryObject<class_2248> ONE_WAY_SIGN = BLOCKS.register("one_way_sign", SignSquare::new);
    public static final RegistryObject<class_2248> ONE_WAY_END_SIGN = BLOCKS.register("one_way_end_sign", SignSquare::new);
    /**
     * The road narrows signs come in three forms (plain, 2 and 3), each with a temporary twin,
     * giving six SignTriangle entries.
     */
    public static final RegistryObject<class_2248> ROAD_NARROWS_TEMPORARY_SIGN = BLOCKS.register("road_narrows_temporary_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> ROAD_NARROWS3_TEMPORARY_SIGN = BLOCKS.register("road_narrows3_temporary_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> ROAD_NARROWS3_SIGN = BLOCKS.register("road_narrows3_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> ROAD_NARROWS2_TEMPORARY_SIGN = BLOCKS.register("road_narrows2_temporary_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> ROAD_NARROWS2_SIGN = BLOCKS.register("road_narrows2_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> ROAD_NARROWS_SIGN = BLOCKS.register("road_narrows_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> PRIORITY_OVER_ONCOMING_TRAFFIC_SIGN = BLOCKS.register("priority_over_oncoming_traffic_sign", SignSquare::new);
    public static final RegistryObject<class_2248> PEDESTRIAN_ZONE_SIGN = BLOCKS.register("pedestrian_zone_sign", SignSquare::new);
    /**
     * The pedestrian crossing signs change shape by number: crossing4 and crossing3 are
     * SignSquare, while crossing2 and crossing1 are SignTriangle. The digit does not imply a
     * shape, so each entry's class has to be checked on its own.
     */
    public static final RegistryObject<class_2248> PEDESTRIAN_CROSSING4_SIGN = BLOCKS.register("pedestrian_crossing4_sign", SignSquare::new);
    public static final RegistryObject<class_2248> PEDESTRIAN_CROSSING3_SIGN = BLOCKS.register("pedestrian_crossing3_sign", SignSquare::new);
    public static final RegistryObject<class_2248> PEDESTRIAN_CROSSING2_SIGN = BLOCKS.register("pedestrian_crossing2_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> PEDESTRIAN_CROSSING1_SIGN = BLOCKS.register("pedestrian_crossing1_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> PEDESTRIANS_SIGN = BLOCKS.register("pedestrians_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> PASS_EITHER_SIDE_SIGN = BLOCKS.register("pass_either_side_sign", SignRound::new);
    public static final RegistryObject<class_2248> PARKING_GARAGE_SIGN = BLOCKS.register("parking_garage_sign", SignSquare::new);
    public static final RegistryObject<class_2248> OTHER_DANGER_SIGN = BLOCKS.register("other_danger_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> OPENING_BRIDGE_SIGN = BLOCKS.register("opening_bridge_sign", SignTriangle::new);
    /**
     * no_overtaking_heavy_vehicles_sign appears far from its temporary and end forms. Declaration
     * order sets only the sequence of register calls, not which class a name receives.
     */
    public static final RegistryObject<class_2248> NO_OVERTAKING_HEAVY_VEHICLES_SIGN = BLOCKS.register("no_overtaking_heavy_vehicles_sign", SignRound::new);
    public static final RegistryObject<class_2248> ROUNDABOUT_SIGN = BLOCKS.register("roundabout_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> NO_OVERTAKING_SIGN = BLOCKS.register("no_overtaking_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_MOTOR_VEHICLES_SIGN = BLOCKS.register("no_motor_vehicles_sign", SignRound::new);
    public static final RegistryObject<class_2248> LEVEL_CROSSING_WITH_BARRIERS_SIGN = BLOCKS.register("level_crossing_with_barriers_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> LEVEL_CROSSING_WITHOUT_BARRIERS_SIGN = BLOCKS.register("level_crossing_without_barriers_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> ICE_OR_SNOW_SIGN = BLOCKS.register("ice_or_snow_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> HOSPITAL_SIGN = BLOCKS.register("hospital_sign", SignSquare::new);
    public static final RegistryObject<class_2248> HOME_ZONE_SIGN = BLOCKS.register("home_zone_sign", SignSquare::new);
    public static final RegistryObject<class_2248> HOME_ZONE_END_SIGN = BLOCKS.register("home_zone_end_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LOOSE_SURFACE_MATERIAL_SIGN = BLOCKS.register("loose_surface_material_sign", SignTriangle::new);
    /**
     * Direction signs such as straight_sign and straight_right_sign are SignRound, and
     * straight_left_sign further down matches them.
     */
    public static final RegistryObject<class_2248> STRAIGHT_SIGN = BLOCKS.register("straight_sign", SignRound::new);
    public static final RegistryObject<class_2248> STRAIGHT_RIGHT_SIGN = BLOCKS.register("straight_right_sign", SignRound::new);
    public static final RegistryObject<class_2248> GIVE_WAY_TO_ONCOMING_TEMPORARY_SIGN = BLOCKS.register("give_way_to_oncoming_temporary_sign", SignRound::new);
    /**
     * The give_way_to_oncoming signs are SignRound, unlike give_way_sign's SignTriangleOp, so a
     * shared word in two names does not mean a shared class.
     */
    public static final RegistryObject<class_2248> GIVE_WAY_TO_ONCOMING_SIGN = BLOCKS.register("give_way_to_oncoming_sign", SignRound::new);
    public static final RegistryObject<class_2248> FUEL_STATION_SIGN = BLOCKS.register("fuel_station_sign", SignSquare::new);
    public static final RegistryObject<class_2248> FOOTPATH_SIGN = BLOCKS.register("footpath_sign", SignRound::new);
    public static final RegistryObject<class_2248> FOOTPATH_END_SIGN = BLOCKS.register("footpath_end_sign", SignRound::new);
    public static final RegistryObject<class_2248> CYCLE_PATH_END_SIGN = BLOCKS.register("cycle_path_end_sign", SignRound::new);
    /**
     * The pedestrian and cycle path signs (universal, left and right, each with an end form) make
     * six SignRound entries.
     */
    public static final RegistryObject<class_2248> UNIVERSAL_PEDESTRIAN_AND_CYCLE_PATH_SIGN = BLOCKS.register("universal_pedestrian_and_cycle_path_sign", SignRound::new);
    public static final RegistryObject<class_2248> UNIVERSAL_PEDESTRIAN_AND_CYCLE_PATH_END_SIGN = BLOCKS.register("universal_pedestrian_and_cycle_path_end_sign", SignRound::new);
    public static final RegistryObject<class_2248> LEFT_PEDESTRIAN_AND_CYCLE_PATH_SIGN = BLOCKS.register("left_pedestrian_and_cycle_path_sign", SignRound::new);
    public static final RegistryObject<class_2248> RIGHT_PEDESTRIAN_AND_CYCLE_PATH_SIGN = BLOCKS.register("right_pedestrian_and_cycle_path_sign", SignRound::new);
    public static final RegistryObject<class_2248> LEFT_PEDESTRIAN_AND_CYCLE_PATH_END_SIGN = BLOCKS.register("left_pedestrian_and_cycle_path_end_sign", SignRound::new);
    public static final RegistryObject<class_2248> RIGHT_PEDESTRIAN_AND_CYCLE_PATH_END_SIGN = BLOCKS.register("right_pedestrian_and_cycle_path_end_sign", SignRound::new);
    /**
     * fog_sign and low_flying_aircraft_sign are SignTriangle with no temporary twin.
     * loose_surface_material has both forms, declared far apart.
     */
    public static final RegistryObject<class_2248> FOG_SIGN = BLOCKS.register("fog_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> LOOSE_SURFACE_MATERIAL_TEMPORARY_SIGN = BLOCKS.register("loose_surface_material_temporary_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> LOW_FLYING_AIRCRAFT_SIGN = BLOCKS.register("low_flying_aircraft_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> NO_MOTORCYCLES_TEMPORARY_SIGN = BLOCKS.register("no_motorcycles_temporary_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_MOTORCYCLES_SIGN = BLOCKS.register("no_motorcycles_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_MOPEDS_TEMPORARY_SIGN = BLOCKS.register("no_mopeds_temporary_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_MOPEDS_SIGN = BLOCKS.register("no_mopeds_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_LEFT_TURN_TEMPORARY_SIGN = BLOCKS.register("no_left_turn_temporary_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_LEFT_TURN_SIGN = BLOCKS.register("no_left_turn_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_HONKING_TEMPORARY_SIGN = BLOCKS.register("no_honking_temporary_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_HONKING_END_SIGN = BLOCKS.register("no_honking_end_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_HONKING_SIGN = BLOCKS.register("no_honking_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_HEAVY_VEHICLES_TEMPORARY_SIGN = BLOCKS.register("no_heavy_vehicles_temporary_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_HEAVY_VEHICLES_SIGN = BLOCKS.register("no_heavy_vehicles_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_BUSES_TEMPORARY_SIGN = BLOCKS.register("no_buses_temporary_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_BUSES_SIGN = BLOCKS.register("no_buses_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_ANIMAL_VEHICLES_TEMPORARY_SIGN = BLOCKS.register("no_animal_vehicles_temporary_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_ANIMAL_VEHICLES_SIGN = BLOCKS.register("no_animal_vehicles_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_AGRICULTURAL_VEHICLES_TEMPORARY_SIGN = BLOCKS.register("no_agricultural_vehicles_temporary_sign", SignRound::new);
    public static final RegistryObject<class_2248> NO_AGRICULTURAL_VEHICLES_SIGN = BLOCKS.register("no_agricultural_vehicles_sign", SignRound::new);
    /**
     * The motorway and expressway signs and their end forms are SignSquare, while
     * main_road_end_sign keeps the SignDiamond of main_road_sign.
     */
    public static final RegistryObject<class_2248> MOTORWAY_END_SIGN = BLOCKS.register("motorway_end_sign", SignSquare::new);
    public static final RegistryObject<class_2248> MOTORWAY_SIGN = BLOCKS.register("motorway_sign", SignSquare::new);
    public static final RegistryObject<class_2248> MAIN_ROAD_END_SIGN = BLOCKS.register("main_road_end_sign", SignDiamond::new);
    public static final RegistryObject<class_2248> NO_MOTOR_VEHICLES_TEMPORARY_SIGN = BLOCKS.register("no_motor_vehicles_temporary_sign", SignRound::new);
    /**
     * roundabout2_sign is SignRound, whereas roundabout_sign earlier is SignTriangle. A trailing
     * digit can mark a different shape for the same topic, as with bump2_sign (SignSquare) against
     * bump_sign (SignTriangle).
     */
    public static final RegistryObject<class_2248> ROUNDABOUT2_SIGN = BLOCKS.register("roundabout2_sign", SignRound::new);
    public static final RegistryObject<class_2248> SERIES_OF_CURVES_SIGN = BLOCKS.register("series_of_curves_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> SERIES_OF_CURVES2_SIGN = BLOCKS.register("series_of_curves2_sign", SignTriangle::new);
    /**
     * left2_sign and right2_sign are SignRound, while left_sign and right_sign are the only
     * SignRectangle entries in the class.
     */
    public static final RegistryObject<class_2248> LEFT2_SIGN = BLOCKS.register("left2_sign", SignRound::new);
    public static final RegistryObject<class_2248> LEFT_SIGN = BLOCKS.register("left_sign", SignRectangle::new);
    public static final RegistryObject<class_2248> U_TURN_SIGN = BLOCKS.register("u_turn_sign", SignSquare::new);
    public static final RegistryObject<class_2248> U_TURN_SIGN2 = BLOCKS.register("u_turn_sign2", SignSquare::new);
    /**
     * tunnel2_sign is SignSquare and tunnel_sign is SignTriangle, another pair where the digit
     * separates the shapes.
     */
    public static final RegistryObject<class_2248> TUNNEL2_SIGN = BLOCKS.register("tunnel2_sign", SignSquare::new);
    public static final RegistryObject<class_2248> TUNNEL_SIGN = BLOCKS.register("tunnel_sign", SignTriangle::new);
    /**
     * The trolleybus stop, tram stop and (further down) bus stop signs share
     * TransportStopSign::new: three names, one class, no vehicle argument.
     */
    public static final RegistryObject<class_2248> TROLLEYBUS_STOP_SIGN = BLOCKS.register("trolleybus_stop_sign", TransportStopSign::new);
    public static final RegistryObject<class_2248> TRAM_STOP_SIGN = BLOCKS.register("tram_stop_sign", TransportStopSign::new);
    public static final RegistryObject<class_2248> TRAMS_SIGN = BLOCKS.register("trams_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> TRAFFIC_SIGNALS_SIGN = BLOCKS.register("traffic_signals_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> TRAFFIC_QUEUES_TEMPORARY_SIGN = BLOCKS.register("traffic_queues_temporary_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> TRAFFIC_QUEUES_SIGN = BLOCKS.register("traffic_queues_sign", SignTriangle::new);
    /**
     * taxi_stand_sign is SignSquare among a run of triangular warnings. The soft verges and
     * slippery surface signs each appear as a temporary and permanent SignTriangle pair.
     */
    public static final RegistryObject<class_2248> TAXI_STAND_SIGN = BLOCKS.register("taxi_stand_sign", SignSquare::new);
    public static final RegistryObject<class_2248> SOFT_VERGES_TEMPORARY_SIGN = BLOCKS.register("soft_verges_temporary_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> SOFT_VERGES_SIGN = BLOCKS.register("soft_verges_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> SLIPPERY_SURFACE_TEMPORARY_SIGN = BLOCKS.register("slippery_surface_temporary_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> SLIPPERY_SURFACE_SIGN = BLOCKS.register("slippery_surface_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> SERIES_OF_CURVES_TEMPORARY_SIGN = BLOCKS.register("series_of_curves_temporary_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> SERIES_OF_CURVES2_TEMPORARY_SIGN = BLOCKS.register("series_of_curves2_temporary_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> LEFT_RIGHT_SIGN = BLOCKS.register("left_right_sign", SignRound::new);
    /**
     * first_aid_sign is SignSquare, like hospital_sign, fuel_station_sign and parking_garage_sign.
     */
    public static final RegistryObject<class_2248> FIRST_AID_SIGN = BLOCKS.register("first_aid_sign", SignSquare::new);
    public static final RegistryObject<class_2248> RIGHT_SIGN = BLOCKS.register("right_sign", SignRectangle::new);
    public static final RegistryObject<class_2248> TWO_WAY_TRAFFIC_SIGN = BLOCKS.register("two_way_traffic_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> WILD_ANIMALS_SIGN = BLOCKS.register("wild_animals_sign", SignTriangle::new);
    /**
     * The four walkway signs (right up, right down, left up and left down) are all SignSquare, so
     * the direction lives only in the name.
     */
    public static final RegistryObject<class_2248> WALKWAY_RIGHT_UP_SIGN = BLOCKS.register("walkway_right_up_sign", SignSquare::new);
    public static final RegistryObject<class_2248> WALKWAY_RIGHT_DOWN_SIGN = BLOCKS.register("walkway_right_down_sign", SignSquare::new);
    public static final RegistryObject<class_2248> WALKWAY_LEFT_UP_SIGN = BLOCKS.register("walkway_left_up_sign", SignSquare::new);
    public static final RegistryObject<class_2248> WALKWAY_LEFT_DOWN_SIGN = BLOCKS.register("walkway_left_down_sign", SignSquare::new);
    public static final RegistryObject<class_2248> UNPROTECTED_WATER_TEMPORARY_SIGN = BLOCKS.register("unprotected_water_temporary_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> UNPROTECTED_WATER_SIGN = BLOCKS.register("unprotected_water_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> UNEVEN_SURFACE_TEMPORARY_SIGN = BLOCKS.register("uneven_surface_temporary_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> UNEVEN_SURFACE_SIGN = BLOCKS.register("uneven_surface_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> RIGHT2_SIGN = BLOCKS.register("right2_sign", SignRound::new);
    public static final RegistryObject<class_2248> FALLING_ROCKS_TEMPORARY_SIGN = BLOCKS.register("falling_rocks_temporary_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> FALLING_ROCKS_SIGN = BLOCKS.register("falling_rocks_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> EXPRESSWAY_END_SIGN = BLOCKS.register("expressway_end_sign", SignSquare::new);
    /**
     * The platform lines and platform destinations signs each have a blue variant that shares the
     * same class, so colour is not a constructor input for them. The schedule sign has a single
     * entry.
     */
    public static final RegistryObject<class_2248> PLATFORM_LINES_SIGN = BLOCKS.register("platform_lines_sign", PlatformLinesSign::new);
    public static final RegistryObject<class_2248> BLUE_PLATFORM_LINES_SIGN = BLOCKS.register("blue_platform_lines_sign", PlatformLinesSign::new);
    public static final RegistryObject<class_2248> PLATFORM_DESTINATIONS_SIGN = BLOCKS.register("platform_destinations_sign", PlatformDestinationsSign::new);
    public static final RegistryObject<class_2248> BLUE_PLATFORM_DESTINATIONS_SIGN = BLOCKS.register("blue_platform_destinations_sign", PlatformDestinationsSign::new);
    public static final RegistryObject<class_2248> PLATFORM_SCHEDULE_SIGN = BLOCKS.register("platform_schedule_sign", PlatformScheduleSign::new);
    public static final RegistryObject<class_2248> BUS_STOP_SIGN = BLOCKS.register("bus_stop_sign", TransportStopSign::new);
    public static final RegistryObject<class_2248> CHILDREN_SIGN = BLOCKS.register("children_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> EXPRESSWAY_SIGN = BLOCKS.register("expressway_sign", SignSquare::new);
    public static final RegistryObject<class_2248> EMERGENCY_SIGN = BLOCKS.register("emergency_sign", SignSquare::new);
    public static final RegistryObject<class_2248> DOMESTIC_ANIMALS_SIGN = BLOCKS.register("domestic_animals_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> DIP_SIGN = BLOCKS.register("dip_sign", SignTriangle::new);
    /**
     * dead_end_sign is SignSquare, while nearby warning signs such as dip_sign and
     * domestic_animals_sign are SignTriangle.
     */
    public static final RegistryObject<class_2248> DEAD_END_SIGN = BLOCKS.register("dead_end_sign", SignSquare::new);
    public static final RegistryObject<class_2248> CYCLISTS_SIGN = BLOCKS.register("cyclists_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> CYCLE_STREET_SIGN = BLOCKS.register("cycle_street_sign", SignSquare::new);
    public static final RegistryObject<class_2248> CYCLE_PATH_SIGN = BLOCKS.register("cycle_path_sign", SignRound::new);
    /**
     * Both cycle crossing signs are SignSquare, while cycle_path_sign is SignRound and
     * cyclists_sign is SignTriangle, so the cycle-related signs span three shape classes.
     */
    public static final RegistryObject<class_2248> CYCLE_CROSSING2_SIGN = BLOCKS.register("cycle_crossing2_sign", SignSquare::new);
    public static final RegistryObject<class_2248> CYCLE_CROSSING_SIGN = BLOCKS.register("cycle_crossing_sign", SignSquare::new);
    public static final RegistryObject<class_2248> CURVE_TEMPORARY_SIGN = BLOCKS.register("curve_temporary_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> CURVE2_TEMPORARY_SIGN = BLOCKS.register("curve2_temporary_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> CURVE2_SIGN = BLOCKS.register("curve2_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> CURVE_SIGN = BLOCKS.register("curve_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> CROSSWINDS_SIGN = BLOCKS.register("crosswinds_sign", SignTriangle::new);
    /**
     * The four crossroads signs (priority, 3, 2 and plain) are all SignTriangle; here the digits
     * do not change the shape.
     */
    public static final RegistryObject<class_2248> CROSSROADS_PRIORITY_SIGN = BLOCKS.register("crossroads_priority_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> CROSSROADS3_SIGN = BLOCKS.register("crossroads3_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> CROSSROADS2_SIGN = BLOCKS.register("crossroads2_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> CROSSROADS_SIGN = BLOCKS.register("crossroads_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> STRAIGHT_LEFT_SIGN = BLOCKS.register("straight_left_sign", SignRound::new);
    public static final RegistryObject<class_2248> BRIDLE_PATH_SIGN = BLOCKS.register("bridle_path_sign", SignRound::new);
    public static final RegistryObject<class_2248> BUMP_SIGN = BLOCKS.register("bump_sign", SignTriangle::new);
    public static final RegistryObject<class_2248> BUMP2_SIGN = BLOCKS.register("bump2_sign", SignSquare::new);
    public static final RegistryObject<class_2248> BUS_LANE_SIGN = BLOCKS.register("bus_lane_sign", SignSquare::new);
    public static final RegistryObject<class_2248> BUS_LANE_END_SIGN = BLOCKS.register("bus_lane_end_sign", SignSquare::new);
    public static final RegistryObject<class_2248> ALL_RESTRICTIONS_END_SIGN = BLOCKS.register("all_restrictions_end_sign", SignRound::new);
    public static final RegistryObject<class_2248> ELECTRICITY_SIGN = BLOCKS.register("electricity_sign", SignTriangle::new);
    /**
     * The lane starts and lane ends signs, left and right with a 2 form for each, make eight
     * SignSquare entries.
     */
    public static final RegistryObject<class_2248> LANE_STARTS_LEFT_SIGN = BLOCKS.register("lane_starts_left_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_STARTS_LEFT2_SIGN = BLOCKS.register("lane_starts_left2_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_STARTS_RIGHT_SIGN = BLOCKS.register("lane_starts_right_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_STARTS_RIGHT2_SIGN = BLOCKS.register("lane_starts_right2_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_ENDS_LEFT_SIGN = BLOCKS.register("lane_ends_left_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_ENDS_LEFT2_SIGN = BLOCKS.register("lane_ends_left2_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_ENDS_RIGHT_SIGN = BLOCKS.register("lane_ends_right_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_ENDS_RIGHT2_SIGN = BLOCKS.register("lane_ends_right2_sign", SignSquare::new);
    /**
     * The speed signs use dedicated classes from the speed_sign package. The temporary form uses
     * SpeedTempSign rather than SpeedSign, unlike the generic shapes, where temporary and
     * permanent forms share a class.
     */
    public static final RegistryObject<class_2248> SPEED_SIGN = BLOCKS.register("speed_sign", SpeedSign::new);
    public static final RegistryObject<class_2248> SPEED_TEMPORARY_SIGN = BLOCKS.register("speed_temporary_sign", SpeedTempSign::new);
    public static final RegistryObject<class_2248> SPEED_END_SIGN = BLOCKS.register("speed_end_sign", SpeedEndSign::new);
    /**
     * City entry and exit are two classes, CityInSign and CityOutSign, not one class with a
     * direction argument.
     */
    public static final RegistryObject<class_2248> CITY_IN_SIGN = BLOCKS.register("city_in_sign", CityInSign::new);
    public static final RegistryObject<class_2248> CITY_OUT_SIGN = BLOCKS.register("city_out_sign", CityOutSign::new);
    /**
     * AdvisorySpeedSign is followed by the width and height limit signs, which follow the speed
     * pattern: their temporary forms use WidthLimitTempSign and HeightLimitTempSign.
     */
    public static final RegistryObject<class_2248> ADVISORY_SPEED_SIGN = BLOCKS.register("advisory_speed_sign", AdvisorySpeedSign::new);
    public static final RegistryObject<class_2248> WIDTH_LIMIT_SIGN = BLOCKS.register("width_limit_sign", WidthLimitSign::new);
    public static final RegistryObject<class_2248> WIDTH_LIMIT_TEMPORARY_SIGN = BLOCKS.register("width_limit_temporary_sign", WidthLimitTempSign::new);
    public static final RegistryObject<class_2248> HEIGHT_LIMIT_SIGN = BLOCKS.register("height_limit_sign", HeightLimitSign::new);
    public static final RegistryObject<class_2248> HEIGHT_LIMIT_TEMPORARY_SIGN = BLOCKS.register("height_limit_temporary_sign", HeightLimitTempSign::new);
    /**
     * Minimum speed has a start class and a separate end class, MinimumSpeedSign and
     * MinimumSpeedEndSign, just as the speed limit has SpeedEndSign.
     */
    public static final RegistryObject<class_2248> MINIMUM_SPEED_SIGN = BLOCKS.register("minimum_speed_sign", MinimumSpeedSign::new);
    public static final RegistryObject<class_2248> MINIMUM_SPEED_END_SIGN = BLOCKS.register("minimum_speed_end_sign", MinimumSpeedEndSign::new);
    /**
     * Steep descent and steep ascent are two classes from one package, with descent registered
     * first.
     */
    public static final RegistryObject<class_2248> STEEP_DESCENT_SIGN = BLOCKS.register("steep_descent_sign", SteepDescentSign::new);
    public static final RegistryObject<class_2248> STEEP_ASCENT_SIGN = BLOCKS.register("steep_ascent_sign", SteepAscentSign::new);

    /**
     * SignVertical covers eleven names: six approaching railway names (three left, three right),
     * the left and right edge signs with their dangerous forms, and split_ahead_sign.
     */
    public static final RegistryObject<class_2248> APPROACHING_RAILWAY_LEFT3_SIGN = BLOCKS.register("approaching_railway_left3_sign", SignVertical::new);
    public static final RegistryObject<class_2248> APPROACHING_RAILWAY_LEFT2_SIGN = BLOCKS.register("approaching_railway_left2_sign", SignVertical::new);
    public static final RegistryObject<class_2248> APPROACHING_RAILWAY_LEFT1_SIGN = BLOCKS.register("approaching_railway_left1_sign", SignVertical::new);
    public static final RegistryObject<class_2248> APPROACHING_RAILWAY_RIGHT3_SIGN = BLOCKS.register("approaching_railway_right3_sign", SignVertical::new);
    public static final RegistryObject<class_2248> APPROACHING_RAILWAY_RIGHT2_SIGN = BLOCKS.register("approaching_railway_right2_sign", SignVertical::new);
    public static final RegistryObject<class_2248> APPROACHING_RAILWAY_RIGHT1_SIGN = BLOCKS.register("approaching_railway_right1_sign", SignVertical::new);
    public static final RegistryObject<class_2248> LEFT_EDGE_SIGN = BLOCKS.register("left_edge_sign", SignVertical::new);
    public static final RegistryObject<class_2248> DANGEROUS_LEFT_EDGE_SIGN = BLOCKS.register("dangerous_left_edge_sign", SignVertical::new);
    public static final RegistryObject<class_2248> RIGHT_EDGE_SIGN = BLOCKS.register("right_edge_sign", SignVertical::new);
    public static final RegistryObject<class_2248> DANGEROUS_RIGHT_EDGE_SIGN = BLOCKS.register("dangerous_right_edge_sign", SignVertical::new);
    public static final RegistryObject<class_2248> SPLIT_AHEAD_SIGN = BLOCKS.register("split_ahead_sign", SignVertical::new);
    /**
     * The one way and two way railway signs share RailwaySign::new, a different class from the
     * railway crossing signs below, which are SignSquare.
     */
    public static final RegistryObject<class_2248> ONE_WAY_RAILWAY_SIGN = BLOCKS.register("one_way_railway_sign", RailwaySign::new);
    public static final RegistryObject<class_2248> TWO_WAY_RAILWAY_SIGN = BLOCKS.register("two_way_railway_sign", RailwaySign::new);

    /**
     * StopReasonSign is registered on its own, from the sign.stop_reason package.
     */
    public static final RegistryObject<class_2248> STOP_REASON_SIGN = BLOCKS.register("stop_reason_sign", StopReasonSign::new);

    /**
     * The bus, truck and car signs and railway_crossing1 through railway_crossing5 make eight
     * SignSquare entries.
     */
    public static final RegistryObject<class_2248> BUS_SIGN = BLOCKS.register("bus_sign", SignSquare::new);
    public static final RegistryObject<class_2248> TRUCK_SIGN = BLOCKS.register("truck_sign", SignSquare::new);
    public static final RegistryObject<class_2248> CAR_SIGN = BLOCKS.register("car_sign", SignSquare::new);
    public static final RegistryObject<class_2248> RAILWAY_CROSSING1_SIGN = BLOCKS.register("railway_crossing1_sign", SignSquare::new);
    public static final RegistryObject<class_2248> RAILWAY_CROSSING2_SIGN = BLOCKS.register("railway_crossing2_sign", SignSquare::new);
    public static final RegistryObject<class_2248> RAILWAY_CROSSING3_SIGN = BLOCKS.register("railway_crossing3_sign", SignSquare::new);
    public static final RegistryObject<class_2248> RAILWAY_CROSSING4_SIGN = BLOCKS.register("railway_crossing4_sign", SignSquare::new);
    public static final RegistryObject<class_2248> RAILWAY_CROSSING5_SIGN = BLOCKS.register("railway_crossing5_sign", SignSquare::new);

    /**
     * The additional info signs come in seven colours (white, yellow, black, blue, green, brown
     * and red), all AdditionalInfoSign. The text, number and small number families below use the
     * same seven colours in different orders.
     */
    public static final RegistryObject<class_2248> WHITE_ADDITIONAL_INFO_SIGN = BLOCKS.register("white_additional_info_sign", AdditionalInfoSign::new);
    public static final RegistryObject<class_2248> YELLOW_ADDITIONAL_INFO_SIGN = BLOCKS.register("yellow_additional_info_sign", AdditionalInfoSign::new);
    public static final RegistryObject<class_2248> BLACK_ADDITIONAL_INFO_SIGN = BLOCKS.register("black_additional_info_sign", AdditionalInfoSign::new);
    public static final RegistryObject<class_2248> BLUE_ADDITIONAL_INFO_SIGN = BLOCKS.register("blue_additional_info_sign", AdditionalInfoSign::new);
    public static final RegistryObject<class_2248> GREEN_ADDITIONAL_INFO_SIGN = BLOCKS.register("green_additional_info_sign", AdditionalInfoSign::new);
    public static final RegistryObject<class_2248> BROWN_ADDITIONAL_INFO_SIGN = BLOCKS.register("brown_additional_info_sign", AdditionalInfoSign::new);
    public static final RegistryObject<class_2248> RED_ADDITIONAL_INFO_SIGN = BLOCKS.register("red_additional_info_sign", AdditionalInfoSign::new);

    /**
     * The additional text signs repeat the seven colours with AdditionalTextSign. Their different
     * listing order affects only the sequence of register calls.
     */
    public static final RegistryObject<class_2248> WHITE_ADDITIONAL_TEXT_SIGN = BLOCKS.register("white_additional_text_sign", AdditionalTextSign::new);
    public static final RegistryObject<class_2248> BLUE_ADDITIONAL_TEXT_SIGN = BLOCKS.register("blue_additional_text_sign", AdditionalTextSign::new);
    public static final RegistryObject<class_2248> GREEN_ADDITIONAL_TEXT_SIGN = BLOCKS.register("green_additional_text_sign", AdditionalTextSign::new);
    public static final RegistryObject<class_2248> YELLOW_ADDITIONAL_TEXT_SIGN = BLOCKS.register("yellow_additional_text_sign", AdditionalTextSign::new);
    public static final RegistryObject<class_2248> BROWN_ADDITIONAL_TEXT_SIGN = BLOCKS.register("brown_additional_text_sign", AdditionalTextSign::new);
    public static final RegistryObject<class_2248> BLACK_ADDITIONAL_TEXT_SIGN = BLOCKS.register("black_additional_text_sign", AdditionalTextSign::new);
    public static final RegistryObject<class_2248> RED_ADDITIONAL_TEXT_SIGN = BLOCKS.register("red_additional_text_sign", AdditionalTextSign::new);

    /**
     * AdditionalNumberSign and SmallNumberSign both come from sign.additional_number, but each
     * family uses only its own class: seven names for AdditionalNumberSign and seven for
     * SmallNumberSign.
     */
    public static final RegistryObject<class_2248> WHITE_ADDITIONAL_NUMBER_SIGN = BLOCKS.register("white_additional_number_sign", AdditionalNumberSign::new);
    public static final RegistryObject<class_2248> BLUE_ADDITIONAL_NUMBER_SIGN = BLOCKS.register("blue_additional_number_sign", AdditionalNumberSign::new);
    public static final RegistryObject<class_2248> GREEN_ADDITIONAL_NUMBER_SIGN = BLOCKS.register("green_additional_number_sign", AdditionalNumberSign::new);
    public static final RegistryObject<class_2248> BROWN_ADDITIONAL_NUMBER_SIGN = BLOCKS.register("brown_additional_number_sign", AdditionalNumberSign::new);
    public static final RegistryObject<class_2248> BLACK_ADDITIONAL_NUMBER_SIGN = BLOCKS.register("black_additional_number_sign", AdditionalNumberSign::new);
    public static final RegistryObject<class_2248> RED_ADDITIONAL_NUMBER_SIGN = BLOCKS.register("red_additional_number_sign", AdditionalNumberSign::new);
    public static final RegistryObject<class_2248> YELLOW_ADDITIONAL_NUMBER_SIGN = BLOCKS.register("yellow_additional_number_sign", AdditionalNumberSign::new);

    public static final RegistryObject<class_2248> BLUE_SMALL_NUMBER_SIGN = BLOCKS.register("blue_small_number_sign", SmallNumberSign::new);
    public static final RegistryObject<class_2248> WHITE_SMALL_NUMBER_SIGN = BLOCKS.register("white_small_number_sign", SmallNumberSign::new);
    public static final RegistryObject<class_2248> GREEN_SMALL_NUMBER_SIGN = BLOCKS.register("green_small_number_sign", SmallNumberSign::new);
    public static final RegistryObject<class_2248> BROWN_SMALL_NUMBER_SIGN = BLOCKS.register("brown_small_number_sign", SmallNumberSign::new);
    public static final RegistryObject<class_2248> RED_SMALL_NUMBER_SIGN = BLOCKS.register("red_small_number_sign", SmallNumberSign::new);
    public static final RegistryObject<class_2248> BLACK_SMALL_NUMBER_SIGN = BLOCKS.register("black_small_number_sign", SmallNumberSign::new);
    public static final RegistryObject<class_2248> YELLOW_SMALL_NUMBER_SIGN = BLOCKS.register("yellow_small_number_sign", SmallNumberSign::new);

    /**
     * The colorful platform lines sign has a standard form and a wide form with separate classes.
     * By contrast, the blue platform lines variant above shares its class.
     */
    public static final RegistryObject<class_2248> COLORFUL_PLATFORM_LINES_SIGN = BLOCKS.register("colorful_platform_lines_sign", ColorfulPlatformLinesSign::new);
    public static final RegistryObject<class_2248> WIDE_COLORFUL_PLATFORM_LINES_SIGN = BLOCKS.register("wide_colorful_platform_lines_sign", WideColorfulPlatformLinesSign::new);


    /**
     * LineSign backs thirteen colour names, from light pink to black. No colour argument is
     * passed, so all thirteen are built identically and the colour rests on the registry string.
     */
    public static final RegistryObject<class_2248> LIGHT_PINK_LINE_SIGN = BLOCKS.register("light_pink_line_sign", LineSign::new);
    public static final RegistryObject<class_2248> DARK_PINK_LINE_SIGN = BLOCKS.register("dark_pink_line_sign", LineSign::new);
    public static final RegistryObject<class_2248> PURPLE_LINE_SIGN = BLOCKS.register("purple_line_sign", LineSign::new);
    public static final RegistryObject<class_2248> RED_LINE_SIGN = BLOCKS.register("red_line_sign", LineSign::new);
    public static final RegistryObject<class_2248> ORANGE_LINE_SIGN = BLOCKS.register("orange_line_sign", LineSign::new);
    public static final RegistryObject<class_2248> YELLOW_LINE_SIGN = BLOCKS.register("yellow_line_sign", LineSign::new);
    public static final RegistryObject<class_2248> LIGHT_GREEN_LINE_SIGN = BLOCKS.register("light_green_line_sign", LineSign::new);
    public static final RegistryObject<class_2248> DARK_GREEN_LINE_SIGN = BLOCKS.register("dark_green_line_sign", LineSign::new);
    public static final RegistryObject<class_2248> LIGHT_BLUE_LINE_SIGN = BLOCKS.register("light_blue_line_sign", LineSign::new);
    public static final RegistryObject<class_2248> DARK_BLUE_LINE_SIGN = BLOCKS.register("dark_blue_line_sign", LineSign::new);
    public static final RegistryObject<class_2248> BROWN_LINE_SIGN = BLOCKS.register("brown_line_sign", LineSign::new);
    public static final RegistryObject<class_2248> GRAY_LINE_SIGN = BLOCKS.register("gray_line_sign", LineSign::new);
    public static final RegistryObject<class_2248> BLACK_LINE_SIGN = BLOCKS.register("black_line_sign", LineSign::new);

    /**
     * The lane signs come in pairs, a plain name and a _blue name, both SignSquare. Thirteen such
     * pairs run from lane_diag_left through lane_straight_u_turn.
     */
    public static final RegistryObject<class_2248> LANE_DIAG_LEFT_SIGN = BLOCKS.register("lane_diag_left_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_DIAG_LEFT_BLUE_SIGN = BLOCKS.register("lane_diag_left_blue_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_DIAG_RIGHT_SIGN = BLOCKS.register("lane_diag_right_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_DIAG_RIGHT_BLUE_SIGN = BLOCKS.register("lane_diag_right_blue_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_LEFT_SIGN = BLOCKS.register("lane_left_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_LEFT_BLUE_SIGN = BLOCKS.register("lane_left_blue_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_LEFT_RIGHT_SIGN = BLOCKS.register("lane_left_right_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_LEFT_RIGHT_BLUE_SIGN = BLOCKS.register("lane_left_right_blue_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_LITTLEBIT_LEFT_SIGN = BLOCKS.register("lane_littlebit_left_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_LITTLEBIT_LEFT_BLUE_SIGN = BLOCKS.register("lane_littlebit_left_blue_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_LITTLEBIT_RIGHT_SIGN = BLOCKS.register("lane_littlebit_right_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_LITTLEBIT_RIGHT_BLUE_SIGN = BLOCKS.register("lane_littlebit_right_blue_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_RIGHT_SIGN = BLOCKS.register("lane_right_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_RIGHT_BLUE_SIGN = BLOCKS.register("lane_right_blue_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_STRAIGHT_SIGN = BLOCKS.register("lane_straight_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_STRAIGHT_BLUE_SIGN = BLOCKS.register("lane_straight_blue_sign", SignSquare::new);

    public static final RegistryObject<class_2248> LANE_STRAIGHT_DIAG_LEFT_SIGN = BLOCKS.register("lane_straight_diag_left_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_STRAIGHT_DIAG_LEFT_BLUE_SIGN = BLOCKS.register("lane_straight_diag_left_blue_sign", SignSquare::new);

    public static final RegistryObject<class_2248> LANE_STRAIGHT_DIAG_RIGHT_SIGN = BLOCKS.register("lane_straight_diag_right_sign", SignSquare::new);

    public static final RegistryObject<class_2248> LANE_STRAIGHT_DIAG_RIGHT_BLUE_SIGN = BLOCKS.register("lane_straight_diag_right_blue_sign", SignSquare::new);

    public static final RegistryObject<class_2248> LANE_STRAIGHT_LEFT_SIGN = BLOCKS.register("lane_straight_left_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_STRAIGHT_LEFT_BLUE_SIGN = BLOCKS.register("lane_straight_left_blue_sign", SignSquare::new);

    public static final RegistryObject<class_2248> LANE_STRAIGHT_RIGHT_SIGN = BLOCKS.register("lane_straight_right_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_STRAIGHT_RIGHT_BLUE_SIGN = BLOCKS.register("lane_straight_right_blue_sign", SignSquare::new);

    public static final RegistryObject<class_2248> LANE_STRAIGHT_U_TURN_SIGN = BLOCKS.register("lane_straight_u_turn_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_STRAIGHT_U_TURN_BLUE_SIGN = BLOCKS.register("lane_straight_u_turn_blue_sign", SignSquare::new);

    /**
     * lane_both_continue_sign and lane_both_exit_sign close the lane group without blue twins,
     * bringing the lane signs to twenty-eight SignSquare entries.
     */
    public static final RegistryObject<class_2248> LANE_BOTH_CONTINUE_SIGN = BLOCKS.register("lane_both_continue_sign", SignSquare::new);
    public static final RegistryObject<class_2248> LANE_BOTH_EXIT_SIGN = BLOCKS.register("lane_both_exit_sign", SignSquare::new);


    /**
     * The destination and distances signs each have a plain and a blue entry sharing one class:
     * DestinationSignBlock and DistancesSignBlock.
     */
    public static final RegistryObject<class_2248> DESTINATION_SIGN = BLOCKS.register("destination_sign", DestinationSignBlock::new);
    public static final RegistryObject<class_2248> BLUE_DESTINATION_SIGN = BLOCKS.register("blue_destination_sign", DestinationSignBlock::new);

    public static final RegistryObject<class_2248> DISTANCES_SIGN = BLOCKS.register("distances_sign", DistancesSignBlock::new);
    public static final RegistryObject<class_2248> BLUE_DISTANCES_SIGN = BLOCKS.register("blue_distances_sign", DistancesSignBlock::new);



    /**
     * The concrete slabs are plain class_2482 objects whose properties come from
     * PlatformBlock.properties with a different class_2246 field per colour: field_10107 for
     * white, field_10210 for orange, and so on. Each of the sixteen colours has its own source
     * field, so editing one line affects only that colour.
     */
    public static final RegistryObject<class_2248> WHITE_CONCRETE_SLAB = BLOCKS.register("white_concrete_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10107)));
    public static final RegistryObject<class_2248> ORANGE_CONCRETE_SLAB = BLOCKS.register("orange_concrete_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10210)));
    public static final RegistryObject<class_2248> MAGENTA_CONCRETE_SLAB = BLOCKS.register("magenta_concrete_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10585)));
    public static final RegistryObject<class_2248> LIGHT_BLUE_CONCRETE_SLAB = BLOCKS.register("light_blue_concrete_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10242)));
    public static final RegistryObject<class_2248> YELLOW_CONCRETE_SLAB = BLOCKS.register("yellow_concrete_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10542)));
    public static final RegistryObject<class_2248> LIME_CONCRETE_SLAB = BLOCKS.register("lime_concrete_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10421)));
    public static final RegistryObject<class_2248> PINK_CONCRETE_SLAB = BLOCKS.register("pink_concrete_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10434)));
    public static final RegistryObject<class_2248> GRAY_CONCRETE_SLAB = BLOCKS.register("gray_concrete_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10038)));
    public static final RegistryObject<class_2248> LIGHT_GRAY_CONCRETE_SLAB = BLOCKS.register("light_gray_concrete_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10172)));
    public static final RegistryObject<class_2248> CYAN_CONCRETE_SLAB = BLOCKS.register("cyan_concrete_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10308)));
    public static final RegistryObject<class_2248> PURPLE_CONCRETE_SLAB = BLOCKS.register("purple_concrete_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10206)));
    public static final RegistryObject<class_2248> BLUE_CONCRETE_SLAB = BLOCKS.register("blue_concrete_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10011)));
    public static final RegistryObject<class_2248> BROWN_CONCRETE_SLAB = BLOCKS.register("brown_concrete_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10439)));
    public static final RegistryObject<class_2248> GREEN_CONCRETE_SLAB = BLOCKS.register("green_concrete_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10367)));
    public static final RegistryObject<class_2248> RED_CONCRETE_SLAB = BLOCKS.register("red_concrete_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10058)));
    public static final RegistryObject<class_2248> BLACK_CONCRETE_SLAB = BLOCKS.register("black_concrete_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10458)));

    /**
     * The wool slabs follow the concrete pattern across sixteen colours, each passing its own
     * class_2246 field to PlatformBlock.properties, for example field_10446 for white and
     * field_10146 for black.
     */
    public static final RegistryObject<class_2248> WHITE_WOOL_SLAB = BLOCKS.register("white_wool_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10446)));
    public static final RegistryObject<class_2248> ORANGE_WOOL_SLAB = BLOCKS.register("orange_wool_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10095)));
    public static final RegistryObject<class_2248> MAGENTA_WOOL_SLAB = BLOCKS.register("magenta_wool_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10215)));
    public static final RegistryObject<class_2248> LIGHT_BLUE_WOOL_SLAB = BLOCKS.register("light_blue_wool_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10294)));
    public static final RegistryObject<class_2248> YELLOW_WOOL_SLAB = BLOCKS.register("yellow_wool_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10490)));
    public static final RegistryObject<class_2248> LIME_WOOL_SLAB = BLOCKS.register("lime_wool_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10028)));
    public static final RegistryObject<class_2248> PINK_WOOL_SLAB = BLOCKS.register("pink_wool_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10459)));
    public static final RegistryObject<class_2248> GRAY_WOOL_SLAB = BLOCKS.register("gray_wool_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10423)));
    public static final RegistryObject<class_2248> LIGHT_GRAY_WOOL_SLAB = BLOCKS.register("light_gray_wool_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10222)));
    public static final RegistryObject<class_2248> CYAN_WOOL_SLAB = BLOCKS.register("cyan_wool_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10619)));
    public static final RegistryObject<class_2248> PURPLE_WOOL_SLAB = BLOCKS.register("purple_wool_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10259)));
    public static final RegistryObject<class_2248> BLUE_WOOL_SLAB = BLOCKS.register("blue_wool_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10514)));
    public static final RegistryObject<class_2248> BROWN_WOOL_SLAB = BLOCKS.register("brown_wool_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10113)));
    public static final RegistryObject<class_2248> GREEN_WOOL_SLAB = BLOCKS.register("green_wool_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10170)));
    public static final RegistryObject<class_2248> RED_WOOL_SLAB = BLOCKS.register("red_wool_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10314)));
    public static final RegistryObject<class_2248> BLACK_WOOL_SLAB = BLOCKS.register("black_wool_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10146)));


    /**
     * All sixteen tile blocks are SimpleBlock built from the same
     * PlatformBlock.properties(class_2246.field_10266). Colour never reaches the constructor, and
     * changing that shared source means editing sixteen lines.
     */
    public static final RegistryObject<class_2248> WHITE_TILES = BLOCKS.register("white_tiles", () -> new SimpleBlock(PlatformBlock.properties(class_2246.field_10266)));
    public static final RegistryObject<class_2248> ORANGE_TILES = BLOCKS.register("orange_tiles", () -> new SimpleBlock(PlatformBlock.properties(class_2246.field_10266)));
    public static final RegistryObject<class_2248> MAGENTA_TILES = BLOCKS.register("magenta_tiles", () -> new SimpleBlock(PlatformBlock.properties(class_2246.field_10266)));
    public static final RegistryObject<class_2248> LIGHT_BLUE_TILES = BLOCKS.register("light_blue_tiles", () -> new SimpleBlock(PlatformBlock.properties(class_2246.field_10266)));
    public static final RegistryObject<class_2248> YELLOW_TILES = BLOCKS.register("yellow_tiles", () -> new SimpleBlock(PlatformBlock.properties(class_2246.field_10266)));
    public static final RegistryObject<class_2248> LIME_TILES = BLOCKS.register("lime_tiles", () -> new SimpleBlock(PlatformBlock.properties(class_2246.field_10266)));
    public static final RegistryObject<class_2248> PINK_TILES = BLOCKS.register("pink_tiles", () -> new SimpleBlock(PlatformBlock.properties(class_2246.field_10266)));
    public static final RegistryObject<class_2248> GRAY_TILES = BLOCKS.register("gray_tiles", () -> new SimpleBlock(PlatformBlock.properties(class_2246.field_10266)));
    public static final RegistryObject<class_2248> LIGHT_GRAY_TILES = BLOCKS.register("light_gray_tiles", () -> new SimpleBlock(PlatformBlock.properties(class_2246.field_10266)));
    public static final RegistryObject<class_2248> CYAN_TILES = BLOCKS.register("cyan_tiles", () -> new SimpleBlock(PlatformBlock.properties(class_2246.field_10266)));
    public static final RegistryObject<class_2248> PURPLE_TILES = BLOCKS.register("purple_tiles", () -> new SimpleBlock(PlatformBlock.properties(class_2246.field_10266)));
    public static final RegistryObject<class_2248> BLUE_TILES = BLOCKS.register("blue_tiles", () -> new SimpleBlock(PlatformBlock.properties(class_2246.field_10266)));
    public static final RegistryObject<class_2248> BROWN_TILES = BLOCKS.register("brown_tiles", () -> new SimpleBlock(PlatformBlock.properties(class_2246.field_10266)));
    public static final RegistryObject<class_2248> GREEN_TILES = BLOCKS.register("green_tiles", () -> new SimpleBlock(PlatformBlock.properties(class_2246.field_10266)));
    public static final RegistryObject<class_2248> RED_TILES = BLOCKS.register("red_tiles", () -> new SimpleBlock(PlatformBlock.properties(class_2246.field_10266)));
    public static final RegistryObject<class_2248> BLACK_TILES = BLOCKS.register("black_tiles", () -> new SimpleBlock(PlatformBlock.properties(class_2246.field_10266)));


    /**
     * The tile slabs use class_2482 with properties from class_2246.field_10390 for every colour.
     * That is a different source field than the full tiles use, so slabs and full tiles do not
     * share properties.
     */
    public static final RegistryObject<class_2248> WHITE_TILES_SLAB = BLOCKS.register("white_tiles_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10390)));
    public static final RegistryObject<class_2248> ORANGE_TILES_SLAB = BLOCKS.register("orange_tiles_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10390)));
    public static final RegistryObject<class_2248> MAGENTA_TILES_SLAB = BLOCKS.register("magenta_tiles_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10390)));
    public static final RegistryObject<class_2248> LIGHT_BLUE_TILES_SLAB = BLOCKS.register("light_blue_tiles_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10390)));
    public static final RegistryObject<class_2248> YELLOW_TILES_SLAB = BLOCKS.register("yellow_tiles_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10390)));
    public static final RegistryObject<class_2248> LIME_TILES_SLAB = BLOCKS.register("lime_tiles_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10390)));
    public static final RegistryObject<class_2248> PINK_TILES_SLAB = BLOCKS.register("pink_tiles_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10390)));
    public static final RegistryObject<class_2248> GRAY_TILES_SLAB = BLOCKS.register("gray_tiles_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10390)));
    public static final RegistryObject<class_2248> LIGHT_GRAY_TILES_SLAB = BLOCKS.register("light_gray_tiles_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10390)));
    public static final RegistryObject<class_2248> CYAN_TILES_SLAB = BLOCKS.register("cyan_tiles_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10390)));
    public static final RegistryObject<class_2248> PURPLE_TILES_SLAB = BLOCKS.register("purple_tiles_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10390)));
    public static final RegistryObject<class_2248> BLUE_TILES_SLAB = BLOCKS.register("blue_tiles_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10390)));
    public static final RegistryObject<class_2248> BROWN_TILES_SLAB = BLOCKS.register("brown_tiles_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10390)));
    public static final RegistryObject<class_2248> GREEN_TILES_SLAB = BLOCKS.register("green_tiles_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10390)));
    public static final RegistryObject<class_2248> RED_TILES_SLAB = BLOCKS.register("red_tiles_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10390)));
    public static final RegistryObject<class_2248> BLACK_TILES_SLAB = BLOCKS.register("black_tiles_slab", () -> new class_2482(PlatformBlock.properties(class_2246.field_10390)));


    /**
     * The tile stairs pass two arguments to PlatformStairBlock: a state from
     * class_2246.field_10159.method_9564() and properties from the same field_10159. Both are
     * evaluated inside the lambda, so method_9564 runs only when the supplier is invoked. On every
     * one of the sixteen stair lines, both arguments name field_10159.
     */
    public static final RegistryObject<class_2248> WHITE_TILES_STAIRS = BLOCKS.register("white_tiles_stairs", () -> new PlatformStairBlock(class_2246.field_10159.method_9564(), PlatformBlock.properties(class_2246.field_10159)));
    public static final RegistryObject<class_2248> ORANGE_TILES_STAIRS = BLOCKS.register("orange_tiles_stairs", () -> new PlatformStairBlock(class_2246.field_10159.method_9564(), PlatformBlock.properties(class_2246.field_10159)));
    public static final RegistryObject<class_2248> MAGENTA_TILES_STAIRS = BLOCKS.register("magenta_tiles_stairs", () -> new PlatformStairBlock(class_2246.field_10159.method_9564(), PlatformBlock.properties(class_2246.field_10159)));
    public static final RegistryObject<class_2248> LIGHT_BLUE_TILES_STAIRS = BLOCKS.register("light_blue_tiles_stairs", () -> new PlatformStairBlock(class_2246.field_10159.method_9564(), PlatformBlock.properties(class_2246.field_10159)));
    public static final RegistryObject<class_2248> YELLOW_TILES_STAIRS = BLOCKS.register("yellow_tiles_stairs", () -> new PlatformStairBlock(class_2246.field_10159.method_9564(), PlatformBlock.properties(class_2246.field_10159)));
    public static final RegistryObject<class_2248> LIME_TILES_STAIRS = BLOCKS.register("lime_tiles_stairs", () -> new PlatformStairBlock(class_2246.field_10159.method_9564(), PlatformBlock.properties(class_2246.field_10159)));
    public static final RegistryObject<class_2248> PINK_TILES_STAIRS = BLOCKS.register("pink_tiles_stairs", () -> new PlatformStairBlock(class_2246.field_10159.method_9564(), PlatformBlock.properties(class_2246.field_10159)));
    public static final RegistryObject<class_2248> GRAY_TILES_STAIRS = BLOCKS.register("gray_tiles_stairs", () -> new PlatformStairBlock(class_2246.field_10159.method_9564(), PlatformBlock.properties(class_2246.field_10159)));
    public static final RegistryObject<class_2248> LIGHT_GRAY_TILES_STAIRS = BLOCKS.register("light_gray_tiles_stairs", () -> new PlatformStairBlock(class_2246.field_10159.method_9564(), PlatformBlock.properties(class_2246.field_10159)));
    public static final RegistryObject<class_2248> CYAN_TILES_STAIRS = BLOCKS.register("cyan_tiles_stairs", () -> new PlatformStairBlock(class_2246.field_10159.method_9564(), PlatformBlock.properties(class_2246.field_10159)));
    public static final RegistryObject<class_2248> PURPLE_TILES_STAIRS = BLOCKS.register("purple_tiles_stairs", () -> new PlatformStairBlock(class_2246.field_10159.method_9564(), PlatformBlock.properties(class_2246.field_10159)));
    public static final RegistryObject<class_2248> BLUE_TILES_STAIRS = BLOCKS.register("blue_tiles_stairs", () -> new PlatformStairBlock(class_2246.field_10159.method_9564(), PlatformBlock.properties(class_2246.field_10159)));
    public static final RegistryObject<class_2248> BROWN_TILES_STAIRS = BLOCKS.register("brown_tiles_stairs", () -> new PlatformStairBlock(class_2246.field_10159.method_9564(), PlatformBlock.properties(class_2246.field_10159)));
    public static final RegistryObject<class_2248> GREEN_TILES_STAIRS = BLOCKS.register("green_tiles_stairs", () -> new PlatformStairBlock(class_2246.field_10159.method_9564(), PlatformBlock.properties(class_2246.field_10159)));
    public static final RegistryObject<class_2248> RED_TILES_STAIRS = BLOCKS.register("red_tiles_stairs", () -> new PlatformStairBlock(class_2246.field_10159.method_9564(), PlatformBlock.properties(class_2246.field_10159)));
    public static final RegistryObject<class_2248> BLACK_TILES_STAIRS = BLOCKS.register("black_tiles_stairs", () -> new PlatformStairBlock(class_2246.field_10159.method_9564(), PlatformBlock.properties(class_2246.field_10159)));

    /**
     * The girder comes from objects.beziers.girder and, unlike the track and wire types after it,
     * has no marker partner.
     */
    public static final RegistryObject<class_2248> METAL_GIRDER = BLOCKS.register("metal_girder", GirderBlock::new);

    /**
     * From here, each track or wire type registers a pair, name and name_marker, using the block
     * class and its MarkerBlock class from the same package. rail2, rail3 and rail4 are the first
     * three pairs.
     */
    public static final RegistryObject<class_2248> RAIL2 = BLOCKS.register("rail2", Rail2Block::new);
    public static final RegistryObject<class_2248> RAIL2_MARKER = BLOCKS.register("rail2_marker", Rail2MarkerBlock::new);

    public static final RegistryObject<class_2248> RAIL3 = BLOCKS.register("rail3", Rail3Block::new);
    public static final RegistryObject<class_2248> RAIL3_MARKER = BLOCKS.register("rail3_marker", Rail3MarkerBlock::new);

    public static final RegistryObject<class_2248> RAIL4 = BLOCKS.register("rail4", Rail4Block::new);
    public static final RegistryObject<class_2248> RAIL4_MARKER = BLOCKS.register("rail4_marker", Rail4MarkerBlock::new);

    /**
     * The old rails repeat the pairing with the OldRail2, OldRail3 and OldRail4 classes. New and
     * old versions are separate classes, not a constructor argument.
     */
    public static final RegistryObject<class_2248> OLD_RAIL2 = BLOCKS.register("old_rail2", OldRail2Block::new);
    public static final RegistryObject<class_2248> OLD_RAIL2_MARKER = BLOCKS.register("old_rail2_marker", OldRail2MarkerBlock::new);

    public static final RegistryObject<class_2248> OLD_RAIL3 = BLOCKS.register("old_rail3", OldRail3Block::new);
    public static final RegistryObject<class_2248> OLD_RAIL3_MARKER = BLOCKS.register("old_rail3_marker", OldRail3MarkerBlock::new);

    public static final RegistryObject<class_2248> OLD_RAIL4 = BLOCKS.register("old_rail4", OldRail4Block::new);
    public static final RegistryObject<class_2248> OLD_RAIL4_MARKER = BLOCKS.register("old_rail4_marker", OldRail4MarkerBlock::new);

    /**
     * Tram tracks and old tram tracks form two more block and marker pairs, each from its own
     * package.
     */
    public static final RegistryObject<class_2248> TRAM_TRACKS = BLOCKS.register("tram_tracks", TramTracksBlock::new);
    public static final RegistryObject<class_2248> TRAM_TRACKS_MARKER = BLOCKS.register("tram_tracks_marker", TramTracksMarkerBlock::new);


    public static final RegistryObject<class_2248> OLD_TRAM_TRACKS = BLOCKS.register("old_tram_tracks", OldTramTracksBlock::new);
    public static final RegistryObject<class_2248> OLD_TRAM_TRACKS_MARKER = BLOCKS.register("old_tram_tracks_marker", OldTramTracksMarkerBlock::new);


    /**
     * The DC and AC overhead wires are separate pairs with their own classes, registered one after
     * the other.
     */
    public static final RegistryObject<class_2248> OVERHEAD_DC_WIRE = BLOCKS.register("overhead_dc_wire", OverheadDCWireBlock::new);
    public static final RegistryObject<class_2248> OVERHEAD_DC_WIRE_MARKER = BLOCKS.register("overhead_dc_wire_marker", OverheadDCWireMarkerBlock::new);

    public static final RegistryObject<class_2248> OVERHEAD_AC_WIRE = BLOCKS.register("overhead_ac_wire", OverheadACWireBlock::new);
    public static final RegistryObject<class_2248> OVERHEAD_AC_WIRE_MARKER = BLOCKS.register("overhead_ac_wire_marker", OverheadACWireMarkerBlock::new);

    /**
     * The trolleybus wire has its own block and marker pair, with no argument shared with the
     * overhead wires.
     */
    public static final RegistryObject<class_2248> TROLLEYBUS_WIRE = BLOCKS.register("trolleybus_wire", TrolleybusWireBlock::new);
    public static final RegistryObject<class_2248> TROLLEYBUS_WIRE_MARKER = BLOCKS.register("trolleybus_wire_marker", TrolleybusWireMarkerBlock::new);

    /**
     * The skyway air rail and skyway ground rail are two pairs from separate packages.
     */
    public static final RegistryObject<class_2248> SKYWAY_AIR_RAIL = BLOCKS.register("skyway_air_rail", SkywayAirRailBlock::new);
    public static final RegistryObject<class_2248> SKYWAY_AIR_RAIL_MARKER = BLOCKS.register("skyway_air_rail_marker", SkywayAirRailMarkerBlock::new);

    public static final RegistryObject<class_2248> SKYWAY_GROUND_RAIL = BLOCKS.register("skyway_ground_rail", SkywayGroundRailBlock::new);
    public static final RegistryObject<class_2248> SKYWAY_GROUND_RAIL_MARKER = BLOCKS.register("skyway_ground_rail_marker", SkywayGroundRailMarkerBlock::new);

    /**
     * support_wire and support_wire_marker close the list, making fourteen block and marker pairs
     * across the beziers entries. A new type of this kind would add both a block line and a marker
     * line.
     */
    public static final RegistryObject<class_2248> SUPPORT_WIRE = BLOCKS.register("support_wire", SupportWireBlock::new);
    public static final RegistryObject<class_2248> SUPPORT_WIRE_MARKER = BLOCKS.register("support_wire_marker", SupportWireMarkerBlock::new);

}
