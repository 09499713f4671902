/*
 * Declares the block entity types for the mod's blocks and queues each one through a single
 * DeferredRegister created with the "ptm2" id. Each public field follows the same path.
 * BLOCK_ENTITIES.register receives a string id and a supplier. The supplier calls
 * class_2591.class_2592.method_20528 with a constructor reference and one or more ModBlocks
 * entries, then finishes with method_11034(null). The returned RegistryObject is kept as a
 * constant for other code to reference. The only shared state is BLOCK_ENTITIES, which has to be
 * initialized before every field that calls it. Because each ModBlocks lookup sits inside a
 * supplier, it runs when the register invokes that supplier, not while this class's fields are
 * being set.
 */
package com.lanravel.ptm2.core.init;

import com.lanravel.ptm2.objects.beziers.old_rail2.OldRail2BlockEntity;
import com.lanravel.ptm2.objects.beziers.old_rail2.OldRail2MarkerBlockEntity;
import com.lanravel.ptm2.objects.beziers.old_rail3.OldRail3BlockEntity;
import com.lanravel.ptm2.objects.beziers.old_rail3.OldRail3MarkerBlockEntity;
import com.lanravel.ptm2.objects.beziers.old_rail4.OldRail4BlockEntity;
import com.lanravel.ptm2.objects.beziers.old_rail4.OldRail4MarkerBlockEntity;
import com.lanravel.ptm2.objects.beziers.old_tram_tracks.OldTramTracksBlockEntity;
import com.lanravel.ptm2.objects.beziers.old_tram_tracks.OldTramTracksMarkerBlockEntity;
import com.lanravel.ptm2.objects.beziers.overhead_ac_wire.OverheadACWireBlockEntity;
import com.lanravel.ptm2.objects.beziers.overhead_ac_wire.OverheadACWireMarkerBlockEntity;
import com.lanravel.ptm2.objects.beziers.overhead_dc_wire.OverheadDCWireBlockEntity;
import com.lanravel.ptm2.objects.beziers.overhead_dc_wire.OverheadDCWireMarkerBlockEntity;
import com.lanravel.ptm2.objects.beziers.rail2.Rail2BlockEntity;
import com.lanravel.ptm2.objects.beziers.rail2.Rail2MarkerBlockEntity;
import com.lanravel.ptm2.objects.beziers.rail3.Rail3BlockEntity;
import com.lanravel.ptm2.objects.beziers.rail3.Rail3MarkerBlockEntity;
import com.lanravel.ptm2.objects.beziers.rail4.Rail4BlockEntity;
import com.lanravel.ptm2.objects.beziers.rail4.Rail4MarkerBlockEntity;
import com.lanravel.ptm2.objects.beziers.skyway_air_rail.SkywayAirRailBlockEntity;
import com.lanravel.ptm2.objects.beziers.skyway_air_rail.SkywayAirRailMarkerBlockEntity;
import com.lanravel.ptm2.objects.beziers.skyway_ground_rail.SkywayGroundRailBlockEntity;
import com.lanravel.ptm2.objects.beziers.skyway_ground_rail.SkywayGroundRailMarkerBlockEntity;
import com.lanravel.ptm2.objects.beziers.support_wire.SupportWireBlockEntity;
import com.lanravel.ptm2.objects.beziers.support_wire.SupportWireMarkerBlockEntity;
import com.lanravel.ptm2.objects.beziers.tram_tracks.TramTracksBlockEntity;
import com.lanravel.ptm2.objects.beziers.tram_tracks.TramTracksMarkerBlockEntity;
import com.lanravel.ptm2.objects.beziers.trolleybus_wire.TrolleybusWireBlockEntity;
import com.lanravel.ptm2.objects.beziers.trolleybus_wire.TrolleybusWireMarkerBlockEntity;
import com.lanravel.ptm2.objects.blockentities.atm.ATMBlockEntity;
import com.lanravel.ptm2.objects.blockentities.departure_board.DepartureBoardBlockEntity;
import com.lanravel.ptm2.objects.blockentities.detector.DetectorBlockEntity;
import com.lanravel.ptm2.objects.blockentities.entry_barrier.EntryBarrierBlockEntity;
import com.lanravel.ptm2.objects.blockentities.escalator.EscalatorDownBlockEntity;
import com.lanravel.ptm2.objects.blockentities.escalator.EscalatorUpBlockEntity;
import com.lanravel.ptm2.objects.blockentities.factory.FactoryBlockEntity;
import com.lanravel.ptm2.objects.blockentities.fake_lamp.FakeHouseLampGlassBlockEntity;
import com.lanravel.ptm2.objects.blockentities.fake_lamp.FakeOfficeLampLongGlassBlockEntity;
import com.lanravel.ptm2.objects.blockentities.fake_lamp.FakeOfficeLampShortGlassBlockEntity;
import com.lanravel.ptm2.objects.blockentities.fuel_machine.FuelMachineBlockEntity;
import com.lanravel.ptm2.objects.blockentities.lamp.HouseLampBlockEntity;
import com.lanravel.ptm2.objects.blockentities.lamp.OfficeLampLongBlockEntity;
import com.lanravel.ptm2.objects.blockentities.lamp.OfficeLampShortBlockEntity;
import com.lanravel.ptm2.objects.blockentities.lamp.RegularLampBlockEntity;
import com.lanravel.ptm2.objects.blockentities.lamp.StreetLampBlockEntity;
import com.lanravel.ptm2.objects.blockentities.light_switch.LightSwitchBlockEntity;
import com.lanravel.ptm2.objects.blockentities.parking_space.ParkingSpaceBlockEntity;
import com.lanravel.ptm2.objects.blockentities.platform_door.PlatformDoorBlockEntity;
import com.lanravel.ptm2.objects.blockentities.road_marking.center_line.RoadMarkingLineBlockEntity;
import com.lanravel.ptm2.objects.blockentities.road_marking.double_line.RoadMarkingDoubleLineBlockEntity;
import com.lanravel.ptm2.objects.blockentities.road_marking.half_double.RoadMarkingHalfDoubleLineBlockEntity;
import com.lanravel.ptm2.objects.blockentities.road_marking.half_line.RoadMarkingHalfLineBlockEntity;
import com.lanravel.ptm2.objects.blockentities.road_marking.platform_edge.RoadMarkingPlatformLineBlockEntity;
import com.lanravel.ptm2.objects.blockentities.road_marking.text.RoadMarkingTextBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.additional_info.AdditionalInfoSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.additional_number.AdditionalNumberSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.additional_text.AdditionalTextSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.advisory_speed_sign.AdvisorySpeedSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.city_sign.CityInSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.city_sign.CityOutSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.colorful_platform_lines.ColorfulPlatformLinesSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.colorful_platform_lines.WideColorfulPlatformLinesSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.destination.DestinationSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.distances.DistancesSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.floor_number.FloorNumberBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.heigh_limit_sign.HeightLimitSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.heigh_limit_sign.HeightLimitTempSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.house_number.HouseNumberBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.line_sign.BlackLineSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.line_sign.BrownLineSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.line_sign.DarkBlueLineSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.line_sign.DarkGreenLineSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.line_sign.DarkPinkLineSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.line_sign.GrayLineSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.line_sign.LightBlueLineSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.line_sign.LightGreenLineSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.line_sign.LightPinkLineSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.line_sign.OrangeLineSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.line_sign.PurpleLineSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.line_sign.RedLineSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.line_sign.YellowLineSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.minimal_speed_sign.MinimumSpeedEndSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.minimal_speed_sign.MinimumSpeedSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.name_sign.NameSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.platform_closed.PlatformClosedSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.platform_destinations.PlatformDestinationsSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.platform_lines.PlatformLinesSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.platform_schedule.PlatformScheduleSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.road_closed.RoadClosedSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.speed_sign.SpeedEndSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.speed_sign.SpeedSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.speed_sign.SpeedTempSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.steep_chnage_sign.SteepAscentSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.steep_chnage_sign.SteepDescentSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.stop_marker.StopMarkerSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.stop_reason.StopReasonSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.stop_sign.StopSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.transport_stop.TransportStopSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.underground_speed.UndergroundSpeedBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.wide_stop_marker.WideStopMarkerSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.width_limit_sign.WidthLimitSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.width_limit_sign.WidthLimitTempSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.ticket_machine.TicketMachineBlockEntity;
import com.lanravel.ptm2.objects.blockentities.traffic_light.Cycle2TrafficLightBlockEntity;
import com.lanravel.ptm2.objects.blockentities.traffic_light.Cycle3TrafficLightBlockEntity;
import com.lanravel.ptm2.objects.blockentities.traffic_light.Pedestrian2TrafficLightBlockEntity;
import com.lanravel.ptm2.objects.blockentities.traffic_light.Pedestrian3TrafficLightBlockEntity;
import com.lanravel.ptm2.objects.blockentities.traffic_point.TrafficPointBlockEntity;
import com.lanravel.ptm2.objects.blockentities.traffic_point.TransportPointBlockEntity;
import com.lanravel.ptm2.objects.blockentities.tram_junction_light.TramJunctionLightBlockEntity;
import com.lanravel.ptm2.objects.blockentities.tram_traffic_light.TramTrafficLightBlockEntity;
import com.lanravel.ptm2.objects.blockentities.trolleybus_junction_light.TrolleybusJunctionLightBlockEntity;
import com.lanravel.ptm2.objects.entities.elevator.door.glass.GlassElevatorDoorBlockEntity;
import com.lanravel.ptm2.objects.entities.elevator.door.modern.ModernElevatorDoorBlockEntity;
import com.lanravel.ptm2.objects.entities.elevator.door.old.OldElevatorDoorBlockEntity;
import com.lanravel.ptm2.platform.DeferredRegister;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_2248;
import net.minecraft.class_2591;

public final class ModBlockEntities {

    /**
     * Private so the class is never instantiated. All of its state lives in static fields, which
     * Java sets in the order they appear the first time the class is initialized.
     */
    private ModBlockEntities() {}

    /**
     * Every field below calls register on this instance, and static initializers run top to
     * bottom, so this declaration has to stay first. If it moved below any of them, the
     * simple-name reference in their initializers would become an illegal forward reference and
     * the class would not compile. "ptm2" is the only id passed to this register, so each id below
     * is paired with it, for example "ptm2" with "ticket_machine_entity".
     */
    public static final DeferredRegister<class_2591<?>> BLOCK_ENTITIES = DeferredRegister.blockEntities("ptm2");

    /**
     * The string given to register names this type inside BLOCK_ENTITIES. Renaming it changes the
     * key the type is stored under, while the Java field name can change freely. As in the fields
     * below, the id is the field name in lower case. The lambda is a supplier, so
     * ModBlocks.TICKET_MACHINE.get() is evaluated only when the register calls it, and the type
     * built then lists that one block beside the TicketMachineBlockEntity constructor.
     */
    public static final RegistryObject<class_2591<TicketMachineBlockEntity>> TICKET_MACHINE_ENTITY =
            BLOCK_ENTITIES.register("ticket_machine_entity", () ->
                    class_2591.class_2592.method_20528(TicketMachineBlockEntity::new, ModBlocks.TICKET_MACHINE.get())
                            .method_11034(null));

    /**
     * Pairs TrafficPointBlockEntity with ModBlocks.TRAFFIC_POINT alone. Its neighbour,
     * TRANSPORT_POINT_ENTITY, uses a different class from the same traffic_point package, so the
     * two blocks get separate types rather than sharing one.
     */
    public static final RegistryObject<class_2591<TrafficPointBlockEntity>> TRAFFIC_POINT_ENTITY =
            BLOCK_ENTITIES.register("traffic_point_entity", () ->
                    class_2591.class_2592.method_20528(TrafficPointBlockEntity::new, ModBlocks.TRAFFIC_POINT.get())
                            .method_11034(null));

    /**
     * TransportPointBlockEntity is imported from the traffic_point package, not from a
     * transport_point one. The id and block follow the transport_point naming, so a search by
     * package and a search by id lead to different names.
     */
    public static final RegistryObject<class_2591<TransportPointBlockEntity>> TRANSPORT_POINT_ENTITY =
            BLOCK_ENTITIES.register("transport_point_entity", () ->
                    class_2591.class_2592.method_20528(TransportPointBlockEntity::new, ModBlocks.TRANSPORT_POINT.get())
                            .method_11034(null));

    /**
     * Single-block registration in which the id parking_space_entity, the block
     * ModBlocks.PARKING_SPACE and the ParkingSpaceBlockEntity constructor all line up. Most fields
     * in this class follow this pattern.
     */
    public static final RegistryObject<class_2591<ParkingSpaceBlockEntity>> PARKING_SPACE_ENTITY =
            BLOCK_ENTITIES.register("parking_space_entity", () ->
                    class_2591.class_2592.method_20528(ParkingSpaceBlockEntity::new, ModBlocks.PARKING_SPACE.get())
                            .method_11034(null));

    /**
     * Same single-block form, for the fuel machine. As in every field here, method_11034 receives
     * null, so no entry passes a value to that call.
     */
    public static final RegistryObject<class_2591<FuelMachineBlockEntity>> FUEL_MACHINE_ENTITY =
            BLOCK_ENTITIES.register("fuel_machine_entity", () ->
                    class_2591.class_2592.method_20528(FuelMachineBlockEntity::new, ModBlocks.FUEL_MACHINE.get())
                            .method_11034(null));

    /**
     * FactoryBlockEntity::new is handed to method_20528 as the way to create instances of this
     * type. The class's constructor has to fit the parameter list that method_20528 expects, or
     * this declaration stops compiling.
     */
    public static final RegistryObject<class_2591<FactoryBlockEntity>> FACTORY_ENTITY =
            BLOCK_ENTITIES.register("factory_entity", () ->
                    class_2591.class_2592.method_20528(FactoryBlockEntity::new, ModBlocks.FACTORY.get())
                            .method_11034(null));

    /**
     * The id is written in lower case as atm_entity, while the class and the block constant keep
     * the ATM capitals. A lookup by id therefore uses the lower-case form.
     */
    public static final RegistryObject<class_2591<ATMBlockEntity>> ATM_ENTITY =
            BLOCK_ENTITIES.register("atm_entity", () ->
                    class_2591.class_2592.method_20528(ATMBlockEntity::new, ModBlocks.ATM.get())
                            .method_11034(null));

    /**
     * EntryBarrierBlockEntity is bound to ModBlocks.ENTRY_BARRIER alone. Letting another barrier
     * block share this type means appending it to the method_20528 arguments, as the multi-block
     * entries further down do.
     */
    public static final RegistryObject<class_2591<EntryBarrierBlockEntity>> ENTRY_BARRIER_ENTITY =
            BLOCK_ENTITIES.register("entry_barrier_entity", () ->
                    class_2591.class_2592.method_20528(EntryBarrierBlockEntity::new, ModBlocks.ENTRY_BARRIER.get())
                            .method_11034(null));

    /**
     * Platform door entry with one block. The constructor reference and the RegistryObject type
     * argument name the same class, PlatformDoorBlockEntity, which is the pairing each field here
     * keeps.
     */
    public static final RegistryObject<class_2591<PlatformDoorBlockEntity>> PLATFORM_DOOR_ENTITY =
            BLOCK_ENTITIES.register("platform_door_entity", () ->
                    class_2591.class_2592.method_20528(PlatformDoorBlockEntity::new, ModBlocks.PLATFORM_DOOR.get())
                            .method_11034(null));

    /**
     * The three elevator door classes are imported from objects.entities.elevator.door rather than
     * objects.blockentities. Their sources live there even though they are registered here beside
     * the other block entity types.
     */
    public static final RegistryObject<class_2591<OldElevatorDoorBlockEntity>> OLD_ELEVATOR_DOOR_ENTITY =
            BLOCK_ENTITIES.register("old_elevator_door_entity", () ->
                    class_2591.class_2592.method_20528(OldElevatorDoorBlockEntity::new, ModBlocks.OLD_ELEVATOR_DOOR.get())
                            .method_11034(null));

    /**
     * The modern elevator door gets its own type, separate from the old and glass doors. Each of
     * the three is tied only to its own ModBlocks entry, so no two door blocks share a type.
     */
    public static final RegistryObject<class_2591<ModernElevatorDoorBlockEntity>> MODERN_ELEVATOR_DOOR_ENTITY =
            BLOCK_ENTITIES.register("modern_elevator_door_entity", () ->
                    class_2591.class_2592.method_20528(ModernElevatorDoorBlockEntity::new, ModBlocks.MODERN_ELEVATOR_DOOR.get())
                            .method_11034(null));

    /**
     * Glass elevator door, the last of the three door types; its id, block and class all follow
     * the glass_elevator_door naming.
     */
    public static final RegistryObject<class_2591<GlassElevatorDoorBlockEntity>> GLASS_ELEVATOR_DOOR_ENTITY =
            BLOCK_ENTITIES.register("glass_elevator_door_entity", () ->
                    class_2591.class_2592.method_20528(GlassElevatorDoorBlockEntity::new, ModBlocks.GLASS_ELEVATOR_DOOR.get())
                            .method_11034(null));

    /**
     * The field and id say detector, but the block listed is ModBlocks.TRAFFIC_DETECTOR and the
     * class comes from the detector package. Code working with the block finds it under
     * TRAFFIC_DETECTOR, while the type is reached through DETECTOR_ENTITY.
     */
    public static final RegistryObject<class_2591<DetectorBlockEntity>> DETECTOR_ENTITY =
            BLOCK_ENTITIES.register("detector_entity", () ->
                    class_2591.class_2592.method_20528(DetectorBlockEntity::new, ModBlocks.TRAFFIC_DETECTOR.get())
                            .method_11034(null));

    /**
     * One type serves two blocks here. Calls in this class pass method_20528 anywhere from one to
     * fourteen blocks, and this one passes both DEPARTURE_BOARD and BIG_DEPARTURE_BOARD, so
     * DepartureBoardBlockEntity is used for either size. A new board block has to be added to this
     * list to share the type.
     */
    public static final RegistryObject<class_2591<DepartureBoardBlockEntity>> DEPARTURE_BOARD_ENTITY =
            BLOCK_ENTITIES.register("departure_board_entity", () ->
                    class_2591.class_2592.method_20528(DepartureBoardBlockEntity::new,
                                    ModBlocks.DEPARTURE_BOARD.get(), ModBlocks.BIG_DEPARTURE_BOARD.get())
                            .method_11034(null));

    /**
     * The field and id say junction_switch_light, while the class is
     * TrolleybusJunctionLightBlockEntity from the trolleybus_junction_light package. Only
     * ModBlocks.TROLLEYBUS_JUNCTION_SWITCH_LIGHT is listed for it.
     */
    public static final RegistryObject<class_2591<TrolleybusJunctionLightBlockEntity>> TROLLEYBUS_JUNCTION_SWITCH_LIGHT_ENTITY =
            BLOCK_ENTITIES.register("trolleybus_junction_switch_light_entity", () ->
                    class_2591.class_2592.method_20528(TrolleybusJunctionLightBlockEntity::new, ModBlocks.TROLLEYBUS_JUNCTION_SWITCH_LIGHT.get())
                            .method_11034(null));

    /**
     * The left and right tram junction switch lights share one TramJunctionLightBlockEntity type
     * because both blocks are passed to method_20528. The trolleybus entry above lists a single
     * block instead.
     */
    public static final RegistryObject<class_2591<TramJunctionLightBlockEntity>> TRAM_JUNCTION_SWITCH_LIGHT_ENTITY =
            BLOCK_ENTITIES.register("tram_junction_switch_light_entity", () ->
                    class_2591.class_2592.method_20528(TramJunctionLightBlockEntity::new,
                                    ModBlocks.LEFT_TRAM_JUNCTION_SWITCH_LIGHT.get(), ModBlocks.RIGHT_TRAM_JUNCTION_SWITCH_LIGHT.get())
                            .method_11034(null));

    /**
     * The full-size and compact tram traffic lights both build TramTrafficLightBlockEntity
     * instances. Any state that class keeps therefore applies to either block.
     */
    public static final RegistryObject<class_2591<TramTrafficLightBlockEntity>> TRAM_TRAFFIC_LIGHT_ENTITY =
            BLOCK_ENTITIES.register("tram_traffic_light_entity", () ->
                    class_2591.class_2592.method_20528(TramTrafficLightBlockEntity::new,
                                    ModBlocks.TRAM_TRAFFIC_LIGHT.get(), ModBlocks.COMPACT_TRAM_TRAFFIC_LIGHT.get())
                            .method_11034(null));

    /**
     * Escalator belts get one type per direction. The up belt uses EscalatorUpBlockEntity, and the
     * down belt below uses a separate class from the same escalator package.
     */
    public static final RegistryObject<class_2591<EscalatorUpBlockEntity>> ESCALATOR_UP_ENTITY =
            BLOCK_ENTITIES.register("escalator_up_entity", () ->
                    class_2591.class_2592.method_20528(EscalatorUpBlockEntity::new, ModBlocks.ESCALATOR_BELT_UP.get())
                            .method_11034(null));

    /**
     * Down escalator type, bound only to ModBlocks.ESCALATOR_BELT_DOWN. Swapping its block with
     * the up entry's block would attach the class for the other direction.
     */
    public static final RegistryObject<class_2591<EscalatorDownBlockEntity>> ESCALATOR_DOWN_ENTITY =
            BLOCK_ENTITIES.register("escalator_down_entity", () ->
                    class_2591.class_2592.method_20528(EscalatorDownBlockEntity::new, ModBlocks.ESCALATOR_BELT_DOWN.get())
                            .method_11034(null));

    /**
     * From here most types come from packages under objects.blockentities.sign. This one ties
     * FloorNumberBlockEntity to ModBlocks.FLOOR_NUMBER_SIGN, whose _SIGN suffix the field and id
     * drop.
     */
    public static final RegistryObject<class_2591<FloorNumberBlockEntity>> FLOOR_NUMBER_ENTITY =
            BLOCK_ENTITIES.register("floor_number_entity", () ->
                    class_2591.class_2592.method_20528(FloorNumberBlockEntity::new, ModBlocks.FLOOR_NUMBER_SIGN.get())
                            .method_11034(null));

    /**
     * Stop marker sign type with one block. Its wide variant is a separate class registered
     * further down as WIDE_STOP_MARKER_SIGN_ENTITY, not a second block in this list.
     */
    public static final RegistryObject<class_2591<StopMarkerSignBlockEntity>> STOP_MARKER_SIGN_ENTITY =
            BLOCK_ENTITIES.register("stop_marker_sign_entity", () ->
                    class_2591.class_2592.method_20528(StopMarkerSignBlockEntity::new, ModBlocks.STOP_MARKER_SIGN.get())
                            .method_11034(null));

    /**
     * House number sign. As with the floor number entry, the block constant ends in _SIGN while
     * the id is house_number_entity.
     */
    public static final RegistryObject<class_2591<HouseNumberBlockEntity>> HOUSE_NUMBER_ENTITY =
            BLOCK_ENTITIES.register("house_number_entity", () ->
                    class_2591.class_2592.method_20528(HouseNumberBlockEntity::new, ModBlocks.HOUSE_NUMBER_SIGN.get())
                            .method_11034(null));

    /**
     * Plain speed sign type. The end-of-limit and temporary variants have their own classes and
     * ids, speed_end_sign_entity and speed_temp_sign_entity, rather than extra blocks in this
     * list.
     */
    public static final RegistryObject<class_2591<SpeedSignBlockEntity>> SPEED_SIGN_ENTITY =
            BLOCK_ENTITIES.register("speed_sign_entity", () ->
                    class_2591.class_2592.method_20528(SpeedSignBlockEntity::new, ModBlocks.SPEED_SIGN.get())
                            .method_11034(null));

    /**
     * Speed end sign with one block. SpeedEndSignBlockEntity shares the speed_sign package with
     * SpeedSignBlockEntity and SpeedTempSignBlockEntity.
     */
    public static final RegistryObject<class_2591<SpeedEndSignBlockEntity>> SPEED_END_SIGN_ENTITY =
            BLOCK_ENTITIES.register("speed_end_sign_entity", () ->
                    class_2591.class_2592.method_20528(SpeedEndSignBlockEntity::new, ModBlocks.SPEED_END_SIGN.get())
                            .method_11034(null));

    /**
     * SteepAscentSignBlockEntity is imported from a package spelled steep_chnage_sign, and the
     * import has to keep that spelling for the class to resolve. The id and block spell the sign
     * as steep_ascent.
     */
    public static final RegistryObject<class_2591<SteepAscentSignBlockEntity>> STEEP_ASCENT_SIGN_ENTITY =
            BLOCK_ENTITIES.register("steep_ascent_sign_entity", () ->
                    class_2591.class_2592.method_20528(SteepAscentSignBlockEntity::new, ModBlocks.STEEP_ASCENT_SIGN.get())
                            .method_11034(null));

    /**
     * Descent counterpart of the entry above. It comes from the same steep_chnage_sign package and
     * is bound to its own block.
     */
    public static final RegistryObject<class_2591<SteepDescentSignBlockEntity>> STEEP_DESCENT_SIGN_ENTITY =
            BLOCK_ENTITIES.register("steep_descent_sign_entity", () ->
                    class_2591.class_2592.method_20528(SteepDescentSignBlockEntity::new, ModBlocks.STEEP_DESCENT_SIGN.get())
                            .method_11034(null));

    /**
     * Minimum speed sign. Its class sits in a package named minimal_speed_sign, so the package and
     * the id use different words for the same sign.
     */
    public static final RegistryObject<class_2591<MinimumSpeedSignBlockEntity>> MINIMUM_SPEED_SIGN_ENTITY =
            BLOCK_ENTITIES.register("minimum_speed_sign_entity", () ->
                    class_2591.class_2592.method_20528(MinimumSpeedSignBlockEntity::new, ModBlocks.MINIMUM_SPEED_SIGN.get())
                            .method_11034(null));

    /**
     * End-of-minimum-speed sign with one block, also from the minimal_speed_sign package.
     */
    public static final RegistryObject<class_2591<MinimumSpeedEndSignBlockEntity>> MINIMUM_SPEED_END_SIGN_ENTITY =
            BLOCK_ENTITIES.register("minimum_speed_end_sign_entity", () ->
                    class_2591.class_2592.method_20528(MinimumSpeedEndSignBlockEntity::new, ModBlocks.MINIMUM_SPEED_END_SIGN.get())
                            .method_11034(null));

    /**
     * The id underground_speed_entity and the block UNDERGROUND_SPEED carry no _sign suffix,
     * though the class comes from the sign.underground_speed package.
     */
    public static final RegistryObject<class_2591<UndergroundSpeedBlockEntity>> UNDERGROUND_SPEED_ENTITY =
            BLOCK_ENTITIES.register("underground_speed_entity", () ->
                    class_2591.class_2592.method_20528(UndergroundSpeedBlockEntity::new, ModBlocks.UNDERGROUND_SPEED.get())
                            .method_11034(null));

    /**
     * Seven coloured name sign blocks share NameSignBlockEntity: blue, yellow, green, brown, red,
     * black and white. A new colour has to be added to this argument list, or the type is not
     * built with that block.
     */
    public static final RegistryObject<class_2591<NameSignBlockEntity>> NAME_SIGN_ENTITY =
            BLOCK_ENTITIES.register("name_sign_entity", () ->
                    class_2591.class_2592.method_20528(NameSignBlockEntity::new,
                                    ModBlocks.BLUE_NAME_SIGN.get(), ModBlocks.YELLOW_NAME_SIGN.get(),
                                    ModBlocks.GREEN_NAME_SIGN.get(), ModBlocks.BROWN_NAME_SIGN.get(),
                                    ModBlocks.RED_NAME_SIGN.get(), ModBlocks.BLACK_NAME_SIGN.get(),
                                    ModBlocks.WHITE_NAME_SIGN.get())
                            .method_11034(null));

    /**
     * Stop reason sign type with the single block ModBlocks.STOP_REASON_SIGN.
     */
    public static final RegistryObject<class_2591<StopReasonSignBlockEntity>> STOP_REASON_SIGN_ENTITY =
            BLOCK_ENTITIES.register("stop_reason_sign_entity", () ->
                    class_2591.class_2592.method_20528(StopReasonSignBlockEntity::new, ModBlocks.STOP_REASON_SIGN.get())
                            .method_11034(null));

    /**
     * City entry sign. The exit sign below uses a different class from the same city_sign package,
     * so entry and exit do not share a type.
     */
    public static final RegistryObject<class_2591<CityInSignBlockEntity>> CITY_IN_SIGN_ENTITY =
            BLOCK_ENTITIES.register("city_in_sign_entity", () ->
                    class_2591.class_2592.method_20528(CityInSignBlockEntity::new, ModBlocks.CITY_IN_SIGN.get())
                            .method_11034(null));

    /**
     * City exit sign, bound only to ModBlocks.CITY_OUT_SIGN.
     */
    public static final RegistryObject<class_2591<CityOutSignBlockEntity>> CITY_OUT_SIGN_ENTITY =
            BLOCK_ENTITIES.register("city_out_sign_entity", () ->
                    class_2591.class_2592.method_20528(CityOutSignBlockEntity::new, ModBlocks.CITY_OUT_SIGN.get())
                            .method_11034(null));

    /**
     * The id abbreviates to speed_temp_sign_entity, while the block constant is spelled
     * SPEED_TEMPORARY_SIGN. The same temp/TEMPORARY split recurs in the height and width limit
     * entries below.
     */
    public static final RegistryObject<class_2591<SpeedTempSignBlockEntity>> SPEED_TEMP_SIGN_ENTITY =
            BLOCK_ENTITIES.register("speed_temp_sign_entity", () ->
                    class_2591.class_2592.method_20528(SpeedTempSignBlockEntity::new, ModBlocks.SPEED_TEMPORARY_SIGN.get())
                            .method_11034(null));

    /**
     * Permanent height limit sign. Its class is imported from a package spelled heigh_limit_sign,
     * while the id spells height in full.
     */
    public static final RegistryObject<class_2591<HeightLimitSignBlockEntity>> HEIGHT_LIMIT_SIGN_ENTITY =
            BLOCK_ENTITIES.register("height_limit_sign_entity", () ->
                    class_2591.class_2592.method_20528(HeightLimitSignBlockEntity::new, ModBlocks.HEIGHT_LIMIT_SIGN.get())
                            .method_11034(null));

    /**
     * Temporary height limit sign. The id is height_limit_temp_sign_entity, the block is
     * HEIGHT_LIMIT_TEMPORARY_SIGN, and the class comes from the same heigh_limit_sign package.
     */
    public static final RegistryObject<class_2591<HeightLimitTempSignBlockEntity>> HEIGHT_LIMIT_TEMP_SIGN_ENTITY =
            BLOCK_ENTITIES.register("height_limit_temp_sign_entity", () ->
                    class_2591.class_2592.method_20528(HeightLimitTempSignBlockEntity::new, ModBlocks.HEIGHT_LIMIT_TEMPORARY_SIGN.get())
                            .method_11034(null));

    /**
     * Permanent width limit sign, with one block and its class from the width_limit_sign package.
     */
    public static final RegistryObject<class_2591<WidthLimitSignBlockEntity>> WIDTH_LIMIT_SIGN_ENTITY =
            BLOCK_ENTITIES.register("width_limit_sign_entity", () ->
                    class_2591.class_2592.method_20528(WidthLimitSignBlockEntity::new, ModBlocks.WIDTH_LIMIT_SIGN.get())
                            .method_11034(null));

    /**
     * Temporary width limit sign, following the same temp/TEMPORARY naming as the height limit
     * pair.
     */
    public static final RegistryObject<class_2591<WidthLimitTempSignBlockEntity>> WIDTH_LIMIT_TEMP_SIGN_ENTITY =
            BLOCK_ENTITIES.register("width_limit_temp_sign_entity", () ->
                    class_2591.class_2592.method_20528(WidthLimitTempSignBlockEntity::new, ModBlocks.WIDTH_LIMIT_TEMPORARY_SIGN.get())
                            .method_11034(null));

    /**
     * Advisory speed sign with one block. Its class comes from its own advisory_speed_sign
     * package, not the speed_sign package used by the other speed types.
     */
    public static final RegistryObject<class_2591<AdvisorySpeedSignBlockEntity>> ADVISORY_SPEED_SIGN_ENTITY =
            BLOCK_ENTITIES.register("advisory_speed_sign_entity", () ->
                    class_2591.class_2592.method_20528(AdvisorySpeedSignBlockEntity::new, ModBlocks.ADVISORY_SPEED_SIGN.get())
                            .method_11034(null));

    /**
     * Stop sign type, bound to ModBlocks.STOP_SIGN alone.
     */
    public static final RegistryObject<class_2591<StopSignBlockEntity>> STOP_SIGN_ENTITY =
            BLOCK_ENTITIES.register("stop_sign_entity", () ->
                    class_2591.class_2592.method_20528(StopSignBlockEntity::new, ModBlocks.STOP_SIGN.get())
                            .method_11034(null));

    /**
     * The destination sign type is shared by the default and blue blocks. The same
     * default-plus-blue pairing recurs for the distances, platform lines and platform destinations
     * signs.
     */
    public static final RegistryObject<class_2591<DestinationSignBlockEntity>> DESTINATION_SIGN_ENTITY =
            BLOCK_ENTITIES.register("destination_sign_entity", () ->
                    class_2591.class_2592.method_20528(DestinationSignBlockEntity::new,
                                    ModBlocks.DESTINATION_SIGN.get(), ModBlocks.BLUE_DESTINATION_SIGN.get())
                            .method_11034(null));

    /**
     * Distances sign in its default and blue forms. Both blocks get their instances from
     * DistancesSignBlockEntity::new.
     */
    public static final RegistryObject<class_2591<DistancesSignBlockEntity>> DISTANCES_SIGN_ENTITY =
            BLOCK_ENTITIES.register("distances_sign_entity", () ->
                    class_2591.class_2592.method_20528(DistancesSignBlockEntity::new,
                                    ModBlocks.DISTANCES_SIGN.get(), ModBlocks.BLUE_DISTANCES_SIGN.get())
                            .method_11034(null));

    /**
     * Bus, trolleybus and tram stop signs all use TransportStopSignBlockEntity. Any difference
     * between the three stop kinds has to come from the block an instance sits on, since there is
     * no separate type per kind.
     */
    public static final RegistryObject<class_2591<TransportStopSignBlockEntity>> TRANSPORT_STOP_SIGN_ENTITY =
            BLOCK_ENTITIES.register("transport_stop_sign_entity", () ->
                    class_2591.class_2592.method_20528(TransportStopSignBlockEntity::new,
                                    ModBlocks.BUS_STOP_SIGN.get(),
                                    ModBlocks.TROLLEYBUS_STOP_SIGN.get(),
                                    ModBlocks.TRAM_STOP_SIGN.get())
                            .method_11034(null));

    /**
     * Platform lines sign in default and blue forms. The colourful variants further down are
     * separate classes and are not in this list.
     */
    public static final RegistryObject<class_2591<PlatformLinesSignBlockEntity>> PLATFORM_LINES_SIGN_ENTITY =
            BLOCK_ENTITIES.register("platform_lines_sign_entity", () ->
                    class_2591.class_2592.method_20528(PlatformLinesSignBlockEntity::new,
                                    ModBlocks.PLATFORM_LINES_SIGN.get(), ModBlocks.BLUE_PLATFORM_LINES_SIGN.get())
                            .method_11034(null));

    /**
     * Platform destinations sign; the default and blue blocks share one type.
     */
    public static final RegistryObject<class_2591<PlatformDestinationsSignBlockEntity>> PLATFORM_DESTINATIONS_SIGN_ENTITY =
            BLOCK_ENTITIES.register("platform_destinations_sign_entity", () ->
                    class_2591.class_2592.method_20528(PlatformDestinationsSignBlockEntity::new,
                                    ModBlocks.PLATFORM_DESTINATIONS_SIGN.get(), ModBlocks.BLUE_PLATFORM_DESTINATIONS_SIGN.get())
                            .method_11034(null));

    /**
     * Platform schedule sign with a single block. Unlike the platform lines and destinations
     * signs, it has no blue block in its list.
     */
    public static final RegistryObject<class_2591<PlatformScheduleSignBlockEntity>> PLATFORM_SCHEDULE_SIGN_ENTITY =
            BLOCK_ENTITIES.register("platform_schedule_sign_entity", () ->
                    class_2591.class_2592.method_20528(PlatformScheduleSignBlockEntity::new, ModBlocks.PLATFORM_SCHEDULE_SIGN.get())
                            .method_11034(null));

    /**
     * Platform closed sign, one block, class from the platform_closed package.
     */
    public static final RegistryObject<class_2591<PlatformClosedSignBlockEntity>> PLATFORM_CLOSED_SIGN_ENTITY =
            BLOCK_ENTITIES.register("platform_closed_sign_entity", () ->
                    class_2591.class_2592.method_20528(PlatformClosedSignBlockEntity::new, ModBlocks.PLATFORM_CLOSED_SIGN.get())
                            .method_11034(null));

    /**
     * The block constant is ModBlocks.ROAD_CLOSED, without the _SIGN suffix that the field, id and
     * class carry.
     */
    public static final RegistryObject<class_2591<RoadClosedSignBlockEntity>> ROAD_CLOSED_SIGN_ENTITY =
            BLOCK_ENTITIES.register("road_closed_sign_entity", () ->
                    class_2591.class_2592.method_20528(RoadClosedSignBlockEntity::new, ModBlocks.ROAD_CLOSED.get())
                            .method_11034(null));

    /**
     * Seven additional info sign colours share AdditionalInfoSignBlockEntity. They are listed as
     * white, yellow, black, blue, green, brown and red.
     */
    public static final RegistryObject<class_2591<AdditionalInfoSignBlockEntity>> ADDITIONAL_INFO_SIGN_ENTITY =
            BLOCK_ENTITIES.register("additional_info_sign_entity", () ->
                    class_2591.class_2592.method_20528(AdditionalInfoSignBlockEntity::new,
                                    ModBlocks.WHITE_ADDITIONAL_INFO_SIGN.get(),
                                    ModBlocks.YELLOW_ADDITIONAL_INFO_SIGN.get(),
                                    ModBlocks.BLACK_ADDITIONAL_INFO_SIGN.get(),
                                    ModBlocks.BLUE_ADDITIONAL_INFO_SIGN.get(),
                                    ModBlocks.GREEN_ADDITIONAL_INFO_SIGN.get(),
                                    ModBlocks.BROWN_ADDITIONAL_INFO_SIGN.get(),
                                    ModBlocks.RED_ADDITIONAL_INFO_SIGN.get())
                            .method_11034(null));

    /**
     * Additional text signs in the same seven colours and the same order as the info signs above,
     * sharing AdditionalTextSignBlockEntity.
     */
    public static final RegistryObject<class_2591<AdditionalTextSignBlockEntity>> ADDITIONAL_TEXT_SIGN_ENTITY =
            BLOCK_ENTITIES.register("additional_text_sign_entity", () ->
                    class_2591.class_2592.method_20528(AdditionalTextSignBlockEntity::new,
                                    ModBlocks.WHITE_ADDITIONAL_TEXT_SIGN.get(),
                                    ModBlocks.YELLOW_ADDITIONAL_TEXT_SIGN.get(),
                                    ModBlocks.BLACK_ADDITIONAL_TEXT_SIGN.get(),
                                    ModBlocks.BLUE_ADDITIONAL_TEXT_SIGN.get(),
                                    ModBlocks.GREEN_ADDITIONAL_TEXT_SIGN.get(),
                                    ModBlocks.BROWN_ADDITIONAL_TEXT_SIGN.get(),
                                    ModBlocks.RED_ADDITIONAL_TEXT_SIGN.get())
                            .method_11034(null));

    /**
     * The longest list here, with fourteen blocks: seven additional number signs and seven small
     * number signs, one of each per colour. Both sizes therefore share
     * AdditionalNumberSignBlockEntity. The colours come in a different order than in the info and
     * text lists, so compare these lists by name, not by position.
     */
    public static final RegistryObject<class_2591<AdditionalNumberSignBlockEntity>> ADDITIONAL_NUMBER_SIGN_ENTITY =
            BLOCK_ENTITIES.register("additional_number_sign_entity", () ->
                    class_2591.class_2592.method_20528(AdditionalNumberSignBlockEntity::new,
                                    ModBlocks.WHITE_ADDITIONAL_NUMBER_SIGN.get(),
                                    ModBlocks.BLUE_ADDITIONAL_NUMBER_SIGN.get(),
                                    ModBlocks.GREEN_ADDITIONAL_NUMBER_SIGN.get(),
                                    ModBlocks.BROWN_ADDITIONAL_NUMBER_SIGN.get(),
                                    ModBlocks.BLACK_ADDITIONAL_NUMBER_SIGN.get(),
                                    ModBlocks.RED_ADDITIONAL_NUMBER_SIGN.get(),
                                    ModBlocks.YELLOW_ADDITIONAL_NUMBER_SIGN.get(),
                                    ModBlocks.BLUE_SMALL_NUMBER_SIGN.get(),
                                    ModBlocks.WHITE_SMALL_NUMBER_SIGN.get(),
                                    ModBlocks.GREEN_SMALL_NUMBER_SIGN.get(),
                                    ModBlocks.BROWN_SMALL_NUMBER_SIGN.get(),
                                    ModBlocks.RED_SMALL_NUMBER_SIGN.get(),
                                    ModBlocks.BLACK_SMALL_NUMBER_SIGN.get(),
                                    ModBlocks.YELLOW_SMALL_NUMBER_SIGN.get())
                            .method_11034(null));

    /**
     * Colourful platform lines sign with one block. The wide form below is a distinct class from
     * the same colorful_platform_lines package.
     */
    public static final RegistryObject<class_2591<ColorfulPlatformLinesSignBlockEntity>> COLORFUL_PLATFORM_LINES_SIGN_ENTITY =
            BLOCK_ENTITIES.register("colorful_platform_lines_sign_entity", () ->
                    class_2591.class_2592.method_20528(ColorfulPlatformLinesSignBlockEntity::new, ModBlocks.COLORFUL_PLATFORM_LINES_SIGN.get())
                            .method_11034(null));

    /**
     * Wide colourful platform lines sign, bound to its own block and not to
     * COLORFUL_PLATFORM_LINES_SIGN.
     */
    public static final RegistryObject<class_2591<WideColorfulPlatformLinesSignBlockEntity>> WIDE_COLORFUL_PLATFORM_LINES_SIGN_ENTITY =
            BLOCK_ENTITIES.register("wide_colorful_platform_lines_sign_entity", () ->
                    class_2591.class_2592.method_20528(WideColorfulPlatformLinesSignBlockEntity::new, ModBlocks.WIDE_COLORFUL_PLATFORM_LINES_SIGN.get())
                            .method_11034(null));

    /**
     * Line signs get one class and one id per colour, thirteen in all from light pink to black,
     * each bound to a single block. Adding a colour means a new class, import and field rather
     * than a longer block list.
     */
    public static final RegistryObject<class_2591<LightPinkLineSignBlockEntity>> LIGHT_PINK_LINE_SIGN_ENTITY =
            BLOCK_ENTITIES.register("light_pink_line_sign_entity", () ->
                    class_2591.class_2592.method_20528(LightPinkLineSignBlockEntity::new, ModBlocks.LIGHT_PINK_LINE_SIGN.get())
                            .method_11034(null));

    /**
     * Dark pink line sign, separate from the light pink type above even though both come from the
     * line_sign package.
     */
    public static final RegistryObject<class_2591<DarkPinkLineSignBlockEntity>> DARK_PINK_LINE_SIGN_ENTITY =
            BLOCK_ENTITIES.register("dark_pink_line_sign_entity", () ->
                    class_2591.class_2592.method_20528(DarkPinkLineSignBlockEntity::new, ModBlocks.DARK_PINK_LINE_SIGN.get())
                            .method_11034(null));

    public static final RegistryObject<class_2591<PurpleLineSignBlockEntity>> PURPLE_LINE_SIGN_ENTITY =
            BLOCK_ENTITIES.register("purple_line_sign_entity", () ->
                    class_2591.class_2592.method_20528(PurpleLineSignBlockEntity::new, ModBlocks.PURPLE_LINE_SIGN.get())
                            .method_11034(null));

    /**
     * Red line sign with one block, following the same single-colour pattern.
     */
    public static final RegistryObject<class_2591<RedLineSignBlockEntity>> RED_LINE_SIGN_ENTITY =
            BLOCK_ENTITIES.register("red_line_sign_entity", () ->
                    class_2591.class_2592.method_20528(RedLineSignBlockEntity::new, ModBlocks.RED_LINE_SIGN.get())
                            .method_11034(null));

    public static final RegistryObject<class_2591<OrangeLineSignBlockEntity>> ORANGE_LINE_SIGN_ENTITY =
            BLOCK_ENTITIES.register("orange_line_sign_entity", () ->
                    class_2591.class_2592.method_20528(OrangeLineSignBlockEntity::new, ModBlocks.ORANGE_LINE_SIGN.get())
                            .method_11034(null));

    public static final RegistryObject<class_2591<YellowLineSignBlockEntity>> YELLOW_LINE_SIGN_ENTITY =
            BLOCK_ENTITIES.register("yellow_line_sign_entity", () ->
                    class_2591.class_2592.method_20528(YellowLineSignBlockEntity::new, ModBlocks.YELLOW_LINE_SIGN.get())
                            .method_11034(null));

    /**
     * Light and dark green are separate types here, as the pinks and blues are.
     */
    public static final RegistryObject<class_2591<LightGreenLineSignBlockEntity>> LIGHT_GREEN_LINE_SIGN_ENTITY =
            BLOCK_ENTITIES.register("light_green_line_sign_entity", () ->
                    class_2591.class_2592.method_20528(LightGreenLineSignBlockEntity::new, ModBlocks.LIGHT_GREEN_LINE_SIGN.get())
                            .method_11034(null));

    public static final RegistryObject<class_2591<DarkGreenLineSignBlockEntity>> DARK_GREEN_LINE_SIGN_ENTITY =
            BLOCK_ENTITIES.register("dark_green_line_sign_entity", () ->
                    class_2591.class_2592.method_20528(DarkGreenLineSignBlockEntity::new, ModBlocks.DARK_GREEN_LINE_SIGN.get())
                            .method_11034(null));

    /**
     * Light blue line sign; dark blue follows as its own type.
     */
    public static final RegistryObject<class_2591<LightBlueLineSignBlockEntity>> LIGHT_BLUE_LINE_SIGN_ENTITY =
            BLOCK_ENTITIES.register("light_blue_line_sign_entity", () ->
                    class_2591.class_2592.method_20528(LightBlueLineSignBlockEntity::new, ModBlocks.LIGHT_BLUE_LINE_SIGN.get())
                            .method_11034(null));

    public static final RegistryObject<class_2591<DarkBlueLineSignBlockEntity>> DARK_BLUE_LINE_SIGN_ENTITY =
            BLOCK_ENTITIES.register("dark_blue_line_sign_entity", () ->
                    class_2591.class_2592.method_20528(DarkBlueLineSignBlockEntity::new, ModBlocks.DARK_BLUE_LINE_SIGN.get())
                            .method_11034(null));

    public static final RegistryObject<class_2591<BrownLineSignBlockEntity>> BROWN_LINE_SIGN_ENTITY =
            BLOCK_ENTITIES.register("brown_line_sign_entity", () ->
                    class_2591.class_2592.method_20528(BrownLineSignBlockEntity::new, ModBlocks.BROWN_LINE_SIGN.get())
                            .method_11034(null));

    public static final RegistryObject<class_2591<GrayLineSignBlockEntity>> GRAY_LINE_SIGN_ENTITY =
            BLOCK_ENTITIES.register("gray_line_sign_entity", () ->
                    class_2591.class_2592.method_20528(GrayLineSignBlockEntity::new, ModBlocks.GRAY_LINE_SIGN.get())
                            .method_11034(null));

    /**
     * Black line sign, the last of the thirteen line sign colours.
     */
    public static final RegistryObject<class_2591<BlackLineSignBlockEntity>> BLACK_LINE_SIGN_ENTITY =
            BLOCK_ENTITIES.register("black_line_sign_entity", () ->
                    class_2591.class_2592.method_20528(BlackLineSignBlockEntity::new, ModBlocks.BLACK_LINE_SIGN.get())
                            .method_11034(null));

    /**
     * The traffic timer fields use the traffic_timer_ prefix in the field, id and block, while the
     * classes are named Pedestrian3TrafficLightBlockEntity and so on, in the traffic_light
     * package. The digit matches between the id and the class, for example pedestrian3 here.
     */
    public static final RegistryObject<class_2591<Pedestrian3TrafficLightBlockEntity>> TRAFFIC_TIMER_PEDESTRIAN3_ENTITY =
            BLOCK_ENTITIES.register("traffic_timer_pedestrian3_entity", () ->
                    class_2591.class_2592.method_20528(Pedestrian3TrafficLightBlockEntity::new, ModBlocks.TRAFFIC_TIMER_PEDESTRIAN3.get())
                            .method_11034(null));

    /**
     * Two-digit counterpart of the entry above. traffic_timer_pedestrian2_entity builds
     * Pedestrian2TrafficLightBlockEntity for ModBlocks.TRAFFIC_TIMER_PEDESTRIAN2 alone.
     */
    public static final RegistryObject<class_2591<Pedestrian2TrafficLightBlockEntity>> TRAFFIC_TIMER_PEDESTRIAN2_ENTITY =
            BLOCK_ENTITIES.register("traffic_timer_pedestrian2_entity", () ->
                    class_2591.class_2592.method_20528(Pedestrian2TrafficLightBlockEntity::new, ModBlocks.TRAFFIC_TIMER_PEDESTRIAN2.get())
                            .method_11034(null));

    /**
     * The cycle timers follow the same naming. Here the digit 3 links traffic_timer_cycle3_entity
     * to Cycle3TrafficLightBlockEntity.
     */
    public static final RegistryObject<class_2591<Cycle3TrafficLightBlockEntity>> TRAFFIC_TIMER_CYCLE3_ENTITY =
            BLOCK_ENTITIES.register("traffic_timer_cycle3_entity", () ->
                    class_2591.class_2592.method_20528(Cycle3TrafficLightBlockEntity::new, ModBlocks.TRAFFIC_TIMER_CYCLE3.get())
                            .method_11034(null));

    /**
     * Cycle2TrafficLightBlockEntity paired with ModBlocks.TRAFFIC_TIMER_CYCLE2, the last of the
     * four traffic timer types.
     */
    public static final RegistryObject<class_2591<Cycle2TrafficLightBlockEntity>> TRAFFIC_TIMER_CYCLE2_ENTITY =
            BLOCK_ENTITIES.register("traffic_timer_cycle2_entity", () ->
                    class_2591.class_2592.method_20528(Cycle2TrafficLightBlockEntity::new, ModBlocks.TRAFFIC_TIMER_CYCLE2.get())
                            .method_11034(null));

    /**
     * The center line block is ModBlocks.CENTER_LINE_MARKING, while the id and class say
     * road_marking_line and RoadMarkingLineBlockEntity. The class is imported from a
     * road_marking.center_line package.
     */
    public static final RegistryObject<class_2591<RoadMarkingLineBlockEntity>> ROAD_MARKING_LINE_ENTITY =
            BLOCK_ENTITIES.register("road_marking_line_entity", () ->
                    class_2591.class_2592.method_20528(RoadMarkingLineBlockEntity::new, ModBlocks.CENTER_LINE_MARKING.get())
                            .method_11034(null));

    /**
     * Half line marking. The id, block HALF_LINE_MARKING and class from the half_line package line
     * up.
     */
    public static final RegistryObject<class_2591<RoadMarkingHalfLineBlockEntity>> ROAD_MARKING_HALF_LINE_ENTITY =
            BLOCK_ENTITIES.register("road_marking_half_line_entity", () ->
                    class_2591.class_2592.method_20528(RoadMarkingHalfLineBlockEntity::new, ModBlocks.HALF_LINE_MARKING.get())
                            .method_11034(null));

    /**
     * Double line marking with one block, class from the double_line package.
     */
    public static final RegistryObject<class_2591<RoadMarkingDoubleLineBlockEntity>> ROAD_MARKING_DOUBLE_LINE_ENTITY =
            BLOCK_ENTITIES.register("road_marking_double_line_entity", () ->
                    class_2591.class_2592.method_20528(RoadMarkingDoubleLineBlockEntity::new, ModBlocks.DOUBLE_LINE_MARKING.get())
                            .method_11034(null));

    /**
     * Half double line marking. Its class is imported from a package named half_double, shorter
     * than the id's half_double_line.
     */
    public static final RegistryObject<class_2591<RoadMarkingHalfDoubleLineBlockEntity>> ROAD_MARKING_HALF_DOUBLE_LINE_ENTITY =
            BLOCK_ENTITIES.register("road_marking_half_double_line_entity", () ->
                    class_2591.class_2592.method_20528(RoadMarkingHalfDoubleLineBlockEntity::new, ModBlocks.HALF_DOUBLE_LINE_MARKING.get())
                            .method_11034(null));

    /**
     * Three names for one marking: the id says platform_edge_line, the class is
     * RoadMarkingPlatformLineBlockEntity, and the block is PLATFORM_EDGE_LINE_MARKING.
     */
    public static final RegistryObject<class_2591<RoadMarkingPlatformLineBlockEntity>> ROAD_MARKING_PLATFORM_EDGE_LINE_ENTITY =
            BLOCK_ENTITIES.register("road_marking_platform_edge_line_entity", () ->
                    class_2591.class_2592.method_20528(RoadMarkingPlatformLineBlockEntity::new, ModBlocks.PLATFORM_EDGE_LINE_MARKING.get())
                            .method_11034(null));

    /**
     * Text marking. The block constant is TEXT_MARKING, while the id carries the road_marking_
     * prefix.
     */
    public static final RegistryObject<class_2591<RoadMarkingTextBlockEntity>> ROAD_MARKING_TEXT_ENTITY =
            BLOCK_ENTITIES.register("road_marking_text_entity", () ->
                    class_2591.class_2592.method_20528(RoadMarkingTextBlockEntity::new, ModBlocks.TEXT_MARKING.get())
                            .method_11034(null));

    /**
     * Wide stop marker sign. It has its own class from the wide_stop_marker package and is not
     * listed with STOP_MARKER_SIGN_ENTITY.
     */
    public static final RegistryObject<class_2591<WideStopMarkerSignBlockEntity>> WIDE_STOP_MARKER_SIGN_ENTITY =
            BLOCK_ENTITIES.register("wide_stop_marker_sign_entity", () ->
                    class_2591.class_2592.method_20528(WideStopMarkerSignBlockEntity::new, ModBlocks.WIDE_STOP_MARKER_SIGN.get())
                            .method_11034(null));

    /**
     * Regular lamp with one block. The lamp types that follow start pairing a real lamp block with
     * a fake glass block.
     */
    public static final RegistryObject<class_2591<RegularLampBlockEntity>> REGULAR_LAMP_ENTITY =
            BLOCK_ENTITIES.register("regular_lamp_entity", () ->
                    class_2591.class_2592.method_20528(RegularLampBlockEntity::new, ModBlocks.REGULAR_LAMP.get())
                            .method_11034(null));

    /**
     * OfficeLampLongBlockEntity covers both ModBlocks.OFFICE_LAMP_LONG and
     * ModBlocks.FAKE_OFFICE_LAMP_LONG_GLASS. That same glass block is also the only block of
     * FAKE_OFFICE_LAMP_LONG_GLASS_ENTITY further down, so it appears in two types' lists and both
     * need checking when the block changes.
     */
    public static final RegistryObject<class_2591<OfficeLampLongBlockEntity>> OFFICE_LAMP_LONG_ENTITY =
            BLOCK_ENTITIES.register("office_lamp_long_entity", () ->
                    class_2591.class_2592.method_20528(OfficeLampLongBlockEntity::new,
                                    ModBlocks.OFFICE_LAMP_LONG.get(), ModBlocks.FAKE_OFFICE_LAMP_LONG_GLASS.get())
                            .method_11034(null));

    /**
     * Short office lamp, paired with ModBlocks.FAKE_OFFICE_LAMP_SHORT_GLASS in the same way. That
     * glass block is also listed by FAKE_OFFICE_LAMP_SHORT_GLASS_ENTITY.
     */
    public static final RegistryObject<class_2591<OfficeLampShortBlockEntity>> OFFICE_LAMP_SHORT_ENTITY =
            BLOCK_ENTITIES.register("office_lamp_short_entity", () ->
                    class_2591.class_2592.method_20528(OfficeLampShortBlockEntity::new,
                                    ModBlocks.OFFICE_LAMP_SHORT.get(), ModBlocks.FAKE_OFFICE_LAMP_SHORT_GLASS.get())
                            .method_11034(null));

    /**
     * House lamp together with ModBlocks.FAKE_HOUSE_LAMP_GLASS, which is also the block of
     * FAKE_HOUSE_LAMP_GLASS_ENTITY.
     */
    public static final RegistryObject<class_2591<HouseLampBlockEntity>> HOUSE_LAMP_ENTITY =
            BLOCK_ENTITIES.register("house_lamp_entity", () ->
                    class_2591.class_2592.method_20528(HouseLampBlockEntity::new,
                                    ModBlocks.HOUSE_LAMP.get(), ModBlocks.FAKE_HOUSE_LAMP_GLASS.get())
                            .method_11034(null));

    /**
     * Street lamp with a single block and no fake glass block in its list.
     */
    public static final RegistryObject<class_2591<StreetLampBlockEntity>> STREET_LAMP_ENTITY =
            BLOCK_ENTITIES.register("street_lamp_entity", () ->
                    class_2591.class_2592.method_20528(StreetLampBlockEntity::new, ModBlocks.STREET_LAMP.get())
                            .method_11034(null));

    /**
     * Light switch type, from the light_switch package, bound to ModBlocks.LIGHT_SWITCH alone.
     */
    public static final RegistryObject<class_2591<LightSwitchBlockEntity>> LIGHT_SWITCH_ENTITY =
            BLOCK_ENTITIES.register("light_switch_entity", () ->
                    class_2591.class_2592.method_20528(LightSwitchBlockEntity::new, ModBlocks.LIGHT_SWITCH.get())
                            .method_11034(null));

    /**
     * Fake house lamp glass type from the fake_lamp package. It is bound to the same block that
     * HOUSE_LAMP_ENTITY also lists.
     */
    public static final RegistryObject<class_2591<FakeHouseLampGlassBlockEntity>> FAKE_HOUSE_LAMP_GLASS_ENTITY =
            BLOCK_ENTITIES.register("fake_house_lamp_glass_entity", () ->
                    class_2591.class_2592.method_20528(FakeHouseLampGlassBlockEntity::new, ModBlocks.FAKE_HOUSE_LAMP_GLASS.get())
                            .method_11034(null));

    /**
     * Fake short office lamp glass. Its one block also appears in OFFICE_LAMP_SHORT_ENTITY.
     */
    public static final RegistryObject<class_2591<FakeOfficeLampShortGlassBlockEntity>> FAKE_OFFICE_LAMP_SHORT_GLASS_ENTITY =
            BLOCK_ENTITIES.register("fake_office_lamp_short_glass_entity", () ->
                    class_2591.class_2592.method_20528(FakeOfficeLampShortGlassBlockEntity::new, ModBlocks.FAKE_OFFICE_LAMP_SHORT_GLASS.get())
                            .method_11034(null));

    /**
     * Fake long office lamp glass. Its one block also appears in OFFICE_LAMP_LONG_ENTITY.
     */
    public static final RegistryObject<class_2591<FakeOfficeLampLongGlassBlockEntity>> FAKE_OFFICE_LAMP_LONG_GLASS_ENTITY =
            BLOCK_ENTITIES.register("fake_office_lamp_long_glass_entity", () ->
                    class_2591.class_2592.method_20528(FakeOfficeLampLongGlassBlockEntity::new, ModBlocks.FAKE_OFFICE_LAMP_LONG_GLASS.get())
                            .method_11034(null));

    /**
     * From here the entries come in pairs, a track or wire type followed by its marker type, both
     * from one objects.beziers package. These ids drop the _entity suffix and equal the field
     * names in lower case, for example RAIL2 becomes "rail2".
     */
    public static final RegistryObject<class_2591<Rail2BlockEntity>> RAIL2 =
            BLOCK_ENTITIES.register("rail2", () ->
                    class_2591.class_2592.method_20528(Rail2BlockEntity::new, ModBlocks.RAIL2.get())
                            .method_11034(null));

    /**
     * Marker half of the rail2 pair. It uses a different class and block from RAIL2, so the marker
     * and the track never share a type.
     */
    public static final RegistryObject<class_2591<Rail2MarkerBlockEntity>> RAIL2_MARKER =
            BLOCK_ENTITIES.register("rail2_marker", () ->
                    class_2591.class_2592.method_20528(Rail2MarkerBlockEntity::new, ModBlocks.RAIL2_MARKER.get())
                            .method_11034(null));

    /**
     * rail3 pair, same layout as rail2, with classes from the beziers.rail3 package.
     */
    public static final RegistryObject<class_2591<Rail3BlockEntity>> RAIL3 =
            BLOCK_ENTITIES.register("rail3", () ->
                    class_2591.class_2592.method_20528(Rail3BlockEntity::new, ModBlocks.RAIL3.get())
                            .method_11034(null));

    public static final RegistryObject<class_2591<Rail3MarkerBlockEntity>> RAIL3_MARKER =
            BLOCK_ENTITIES.register("rail3_marker", () ->
                    class_2591.class_2592.method_20528(Rail3MarkerBlockEntity::new, ModBlocks.RAIL3_MARKER.get())
                            .method_11034(null));

    /**
     * rail4 pair, again one track type and one marker type.
     */
    public static final RegistryObject<class_2591<Rail4BlockEntity>> RAIL4 =
            BLOCK_ENTITIES.register("rail4", () ->
                    class_2591.class_2592.method_20528(Rail4BlockEntity::new, ModBlocks.RAIL4.get())
                            .method_11034(null));

    public static final RegistryObject<class_2591<Rail4MarkerBlockEntity>> RAIL4_MARKER =
            BLOCK_ENTITIES.register("rail4_marker", () ->
                    class_2591.class_2592.method_20528(Rail4MarkerBlockEntity::new, ModBlocks.RAIL4_MARKER.get())
                            .method_11034(null));

    /**
     * The old rail variants repeat the rail2/3/4 layout with an OLD_ prefix. Each old type and
     * marker is its own class from an old_rail package, separate from the newer rail classes.
     */
    public static final RegistryObject<class_2591<OldRail2BlockEntity>> OLD_RAIL2 =
            BLOCK_ENTITIES.register("old_rail2", () ->
                    class_2591.class_2592.method_20528(OldRail2BlockEntity::new, ModBlocks.OLD_RAIL2.get())
                            .method_11034(null));

    public static final RegistryObject<class_2591<OldRail2MarkerBlockEntity>> OLD_RAIL2_MARKER =
            BLOCK_ENTITIES.register("old_rail2_marker", () ->
                    class_2591.class_2592.method_20528(OldRail2MarkerBlockEntity::new, ModBlocks.OLD_RAIL2_MARKER.get())
                            .method_11034(null));

    public static final RegistryObject<class_2591<OldRail3BlockEntity>> OLD_RAIL3 =
            BLOCK_ENTITIES.register("old_rail3", () ->
                    class_2591.class_2592.method_20528(OldRail3BlockEntity::new, ModBlocks.OLD_RAIL3.get())
                            .method_11034(null));

    public static final RegistryObject<class_2591<OldRail3MarkerBlockEntity>> OLD_RAIL3_MARKER =
            BLOCK_ENTITIES.register("old_rail3_marker", () ->
                    class_2591.class_2592.method_20528(OldRail3MarkerBlockEntity::new, ModBlocks.OLD_RAIL3_MARKER.get())
                            .method_11034(null));

    public static final RegistryObject<class_2591<OldRail4BlockEntity>> OLD_RAIL4 =
            BLOCK_ENTITIES.register("old_rail4", () ->
                    class_2591.class_2592.method_20528(OldRail4BlockEntity::new, ModBlocks.OLD_RAIL4.get())
                            .method_11034(null));

    public static final RegistryObject<class_2591<OldRail4MarkerBlockEntity>> OLD_RAIL4_MARKER =
            BLOCK_ENTITIES.register("old_rail4_marker", () ->
                    class_2591.class_2592.method_20528(OldRail4MarkerBlockEntity::new, ModBlocks.OLD_RAIL4_MARKER.get())
                            .method_11034(null));

    /**
     * Tram track pair. The ids tram_tracks and tram_tracks_marker keep the plural form used by the
     * block constants.
     */
    public static final RegistryObject<class_2591<TramTracksBlockEntity>> TRAM_TRACKS =
            BLOCK_ENTITIES.register("tram_tracks", () ->
                    class_2591.class_2592.method_20528(TramTracksBlockEntity::new, ModBlocks.TRAM_TRACKS.get())
                            .method_11034(null));

    public static final RegistryObject<class_2591<TramTracksMarkerBlockEntity>> TRAM_TRACKS_MARKER =
            BLOCK_ENTITIES.register("tram_tracks_marker", () ->
                    class_2591.class_2592.method_20528(TramTracksMarkerBlockEntity::new, ModBlocks.TRAM_TRACKS_MARKER.get())
                            .method_11034(null));

    /**
     * Old tram track pair, from the old_tram_tracks package.
     */
    public static final RegistryObject<class_2591<OldTramTracksBlockEntity>> OLD_TRAM_TRACKS =
            BLOCK_ENTITIES.register("old_tram_tracks", () ->
                    class_2591.class_2592.method_20528(OldTramTracksBlockEntity::new, ModBlocks.OLD_TRAM_TRACKS.get())
                            .method_11034(null));

    public static final RegistryObject<class_2591<OldTramTracksMarkerBlockEntity>> OLD_TRAM_TRACKS_MARKER =
            BLOCK_ENTITIES.register("old_tram_tracks_marker", () ->
                    class_2591.class_2592.method_20528(OldTramTracksMarkerBlockEntity::new, ModBlocks.OLD_TRAM_TRACKS_MARKER.get())
                            .method_11034(null));

    /**
     * Overhead DC wire pair. The id keeps the dc in lower case, while the class spells it
     * OverheadDCWireBlockEntity.
     */
    public static final RegistryObject<class_2591<OverheadDCWireBlockEntity>> OVERHEAD_DC_WIRE =
            BLOCK_ENTITIES.register("overhead_dc_wire", () ->
                    class_2591.class_2592.method_20528(OverheadDCWireBlockEntity::new, ModBlocks.OVERHEAD_DC_WIRE.get())
                            .method_11034(null));

    public static final RegistryObject<class_2591<OverheadDCWireMarkerBlockEntity>> OVERHEAD_DC_WIRE_MARKER =
            BLOCK_ENTITIES.register("overhead_dc_wire_marker", () ->
                    class_2591.class_2592.method_20528(OverheadDCWireMarkerBlockEntity::new, ModBlocks.OVERHEAD_DC_WIRE_MARKER.get())
                            .method_11034(null));

    /**
     * Overhead AC wire pair, laid out like the DC pair with its own classes and blocks.
     */
    public static final RegistryObject<class_2591<OverheadACWireBlockEntity>> OVERHEAD_AC_WIRE =
            BLOCK_ENTITIES.register("overhead_ac_wire", () ->
                    class_2591.class_2592.method_20528(OverheadACWireBlockEntity::new, ModBlocks.OVERHEAD_AC_WIRE.get())
                            .method_11034(null));

    public static final RegistryObject<class_2591<OverheadACWireMarkerBlockEntity>> OVERHEAD_AC_WIRE_MARKER =
            BLOCK_ENTITIES.register("overhead_ac_wire_marker", () ->
                    class_2591.class_2592.method_20528(OverheadACWireMarkerBlockEntity::new, ModBlocks.OVERHEAD_AC_WIRE_MARKER.get())
                            .method_11034(null));

    /**
     * Trolleybus wire pair, from the beziers.trolleybus_wire package and separate from the
     * trolleybus junction light type near the top.
     */
    public static final RegistryObject<class_2591<TrolleybusWireBlockEntity>> TROLLEYBUS_WIRE =
            BLOCK_ENTITIES.register("trolleybus_wire", () ->
                    class_2591.class_2592.method_20528(TrolleybusWireBlockEntity::new, ModBlocks.TROLLEYBUS_WIRE.get())
                            .method_11034(null));

    public static final RegistryObject<class_2591<TrolleybusWireMarkerBlockEntity>> TROLLEYBUS_WIRE_MARKER =
            BLOCK_ENTITIES.register("trolleybus_wire_marker", () ->
                    class_2591.class_2592.method_20528(TrolleybusWireMarkerBlockEntity::new, ModBlocks.TROLLEYBUS_WIRE_MARKER.get())
                            .method_11034(null));

    /**
     * Skyway ground rail pair; the air rail pair below uses different classes.
     */
    public static final RegistryObject<class_2591<SkywayGroundRailBlockEntity>> SKYWAY_GROUND_RAIL =
            BLOCK_ENTITIES.register("skyway_ground_rail", () ->
                    class_2591.class_2592.method_20528(SkywayGroundRailBlockEntity::new, ModBlocks.SKYWAY_GROUND_RAIL.get())
                            .method_11034(null));

    public static final RegistryObject<class_2591<SkywayGroundRailMarkerBlockEntity>> SKYWAY_GROUND_RAIL_MARKER =
            BLOCK_ENTITIES.register("skyway_ground_rail_marker", () ->
                    class_2591.class_2592.method_20528(SkywayGroundRailMarkerBlockEntity::new, ModBlocks.SKYWAY_GROUND_RAIL_MARKER.get())
                            .method_11034(null));

    /**
     * Skyway air rail pair, from the skyway_air_rail package.
     */
    public static final RegistryObject<class_2591<SkywayAirRailBlockEntity>> SKYWAY_AIR_RAIL =
            BLOCK_ENTITIES.register("skyway_air_rail", () ->
                    class_2591.class_2592.method_20528(SkywayAirRailBlockEntity::new, ModBlocks.SKYWAY_AIR_RAIL.get())
                            .method_11034(null));

    public static final RegistryObject<class_2591<SkywayAirRailMarkerBlockEntity>> SKYWAY_AIR_RAIL_MARKER =
            BLOCK_ENTITIES.register("skyway_air_rail_marker", () ->
                    class_2591.class_2592.method_20528(SkywayAirRailMarkerBlockEntity::new, ModBlocks.SKYWAY_AIR_RAIL_MARKER.get())
                            .method_11034(null));

    /**
     * Support wire pair, the last registrations. New entries appended after its marker still come
     * after BLOCK_ENTITIES, which is the only order the initializers need.
     */
    public static final RegistryObject<class_2591<SupportWireBlockEntity>> SUPPORT_WIRE =
            BLOCK_ENTITIES.register("support_wire", () ->
                    class_2591.class_2592.method_20528(SupportWireBlockEntity::new, ModBlocks.SUPPORT_WIRE.get())
                            .method_11034(null));

    public static final RegistryObject<class_2591<SupportWireMarkerBlockEntity>> SUPPORT_WIRE_MARKER =
            BLOCK_ENTITIES.register("support_wire_marker", () ->
                    class_2591.class_2592.method_20528(SupportWireMarkerBlockEntity::new, ModBlocks.SUPPORT_WIRE_MARKER.get())
                            .method_11034(null));

}
