/*
 * Registers all of the mod's menu types with one register, MENUS, and keeps a typed RegistryObject
 * handle for each so other code can open or match them. Each entry passes a string id and a
 * supplier to MENUS.register, and the supplier builds the type around the menu class's
 * constructor. All entries except ELEVATOR_FREIGHT_MENU and CAR_TRUNK_MENU build a plain
 * class_3917 with the same class_7701.field_40183 argument, so their factories get no extra
 * opening data. Those two use Fabric's ExtendedScreenHandlerType instead: the opener sends a byte
 * array, and the factory wraps it back into a class_2540 buffer for the menu constructor. Every id
 * in the list is distinct.
 */
package com.lanravel.ptm2.core.init;

import com.lanravel.ptm2.dimension.digital.menus.BankTransferMenu;
import com.lanravel.ptm2.dimension.digital.menus.BankingMenu;
import com.lanravel.ptm2.dimension.digital.menus.BuildingMenu;
import com.lanravel.ptm2.dimension.digital.menus.CompaniesMenu;
import com.lanravel.ptm2.dimension.digital.menus.CompanyEditMenu;
import com.lanravel.ptm2.dimension.digital.menus.ComputerDesktopMenu;
import com.lanravel.ptm2.dimension.digital.menus.ControllerMenu;
import com.lanravel.ptm2.dimension.digital.menus.CreditsMenu;
import com.lanravel.ptm2.dimension.digital.menus.HotkeysMenu;
import com.lanravel.ptm2.dimension.digital.menus.JourneyPlannerMenu;
import com.lanravel.ptm2.dimension.digital.menus.LineEditMenu;
import com.lanravel.ptm2.dimension.digital.menus.LineViewMenu;
import com.lanravel.ptm2.dimension.digital.menus.LinesListMenu;
import com.lanravel.ptm2.dimension.digital.menus.LinesListViewMenu;
import com.lanravel.ptm2.dimension.digital.menus.MapEditorMenu;
import com.lanravel.ptm2.dimension.digital.menus.MapRouteMenu;
import com.lanravel.ptm2.dimension.digital.menus.MinimapMenu;
import com.lanravel.ptm2.dimension.digital.menus.MyRidesMenu;
import com.lanravel.ptm2.dimension.digital.menus.OperationalDataMenu;
import com.lanravel.ptm2.dimension.digital.menus.PlatformDepartureMenu;
import com.lanravel.ptm2.dimension.digital.menus.PricesMenu;
import com.lanravel.ptm2.dimension.digital.menus.RoadMenu;
import com.lanravel.ptm2.dimension.digital.menus.RouteMenu;
import com.lanravel.ptm2.dimension.digital.menus.RouteSelectionMenu;
import com.lanravel.ptm2.dimension.digital.menus.ScheduleEditMenu;
import com.lanravel.ptm2.dimension.digital.menus.ScheduleMenu;
import com.lanravel.ptm2.dimension.digital.menus.SchedulePreviewMenu;
import com.lanravel.ptm2.dimension.digital.menus.SchedulesListMenu;
import com.lanravel.ptm2.dimension.digital.menus.SettingsMenu;
import com.lanravel.ptm2.dimension.digital.menus.SidewalkMenu;
import com.lanravel.ptm2.dimension.digital.menus.SmartphoneDesktopMenu;
import com.lanravel.ptm2.dimension.digital.menus.SmartphoneMapMenu;
import com.lanravel.ptm2.dimension.digital.menus.StationViewMenu;
import com.lanravel.ptm2.dimension.digital.menus.StationsListMenu;
import com.lanravel.ptm2.dimension.digital.menus.StreetlampMenu;
import com.lanravel.ptm2.dimension.digital.menus.TrackPavementMenu;
import com.lanravel.ptm2.dimension.digital.menus.TrafficLightsEditorMenu;
import com.lanravel.ptm2.dimension.digital.menus.TrafficMenu;
import com.lanravel.ptm2.dimension.digital.menus.TransportLineChangeMenu;
import com.lanravel.ptm2.dimension.digital.menus.TransportLinesMenu;
import com.lanravel.ptm2.dimension.digital.menus.TunnelingMachineMenu;
import com.lanravel.ptm2.dimension.digital.menus.VehiclesMenu;
import com.lanravel.ptm2.dimension.digital.menus.WaitingPavilionMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiCitySoundsMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiControlsMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiElevatorsMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiMapEditorMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiMinimapMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiMiscMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiPedestriansMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiRailwaySignalsMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiRoadsSidewalksMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiTimeMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiTrafficLightsMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiTrafficMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiTrafficSignsMenu;
import com.lanravel.ptm2.dimension.digital.menus.WorkMenu;
import com.lanravel.ptm2.objects.blockentities.atm.ATMMenu;
import com.lanravel.ptm2.objects.blockentities.departure_board.DepartureBoardMenu;
import com.lanravel.ptm2.objects.blockentities.detector.DetectorMenu;
import com.lanravel.ptm2.objects.blockentities.factory.FactoryMenu;
import com.lanravel.ptm2.objects.blockentities.fuel_machine.FuelMenu;
import com.lanravel.ptm2.objects.blockentities.gate.GateConfigureMenu;
import com.lanravel.ptm2.objects.blockentities.road_marking.text.RoadMarkingTextMenu;
import com.lanravel.ptm2.objects.blockentities.sign.additional_info.AdditionalInfoSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.additional_number.AdditionalNumberSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.additional_text.AdditionalTextSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.advisory_speed_sign.AdvisorySpeedSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.city_sign.CitySignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.destination.DestinationSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.distances.DistancesSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.floor_number.FloorNumberMenu;
import com.lanravel.ptm2.objects.blockentities.sign.heigh_limit_sign.HeightLimitSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.house_number.HouseNumberMenu;
import com.lanravel.ptm2.objects.blockentities.sign.line_sign.LineSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.minimal_speed_sign.MinimumSpeedSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.name_sign.NameSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.platform_schedule.PlatformScheduleSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.platform_schedule.PlatformScheduleSignSelectMenu;
import com.lanravel.ptm2.objects.blockentities.sign.speed_sign.SpeedSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.steep_chnage_sign.SteepChangeSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.stop_marker.StopMarkerSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.stop_reason.StopReasonSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.underground_speed.UndergroundSpeedMenu;
import com.lanravel.ptm2.objects.blockentities.sign.wide_stop_marker.WideStopMarkerSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.width_limit_sign.WidthLimitSignMenu;
import com.lanravel.ptm2.objects.blockentities.ticket_machine.TicketMachineMenu;
import com.lanravel.ptm2.objects.blockentities.traffic_point.TrafficPointMenu;
import com.lanravel.ptm2.objects.blockentities.tram_traffic_light.TramTrafficLightMenu;
import com.lanravel.ptm2.objects.blockentities.trolleybus_junction_light.TrolleybusJunctionLightMenu;
import com.lanravel.ptm2.objects.entities.elevator.screen.ElevatorConfigureMenu;
import com.lanravel.ptm2.objects.entities.elevator.screen.ElevatorFreightMenu;
import com.lanravel.ptm2.objects.entities.elevator.screen.ElevatorSelectionPanelMenu;
import com.lanravel.ptm2.objects.entities.vehicle.car.CarTrunkMenu;
import com.lanravel.ptm2.objects.entities.vehicle.taxi.TaxiMenu;
import com.lanravel.ptm2.objects.items.tools.stop_pocket.TransportStopPocketMenu;
import com.lanravel.ptm2.platform.DeferredRegister;
import com.lanravel.ptm2.platform.RegistryObject;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2540;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_9135;

/**
 * Holds only static members, so all register calls run inside the class's static initialization,
 * in declaration order. Nothing is registered until some code first touches ModMenus, for example
 * by reading MENUS or any one of the handles.
 */
public class ModMenus {

    /**
     * Must stay declared above the entries. Static fields initialize in textual order, and every
     * entry below calls MENUS.register while being initialized. Moved below them, those
     * simple-name uses become illegal forward references, and a qualified ModMenus.MENUS would
     * still be null when the first register call runs.
     */
    public static final DeferredRegister<class_3917<?>> MENUS = DeferredRegister.menus("ptm2");

    /**
     * Private so no instance can be created from outside; the class is used only through its
     * static fields.
     */
    private ModMenus() {}

    /**
     * Pattern shared by the plain entries. FloorNumberMenu::new becomes the factory that
     * class_3917 calls to build the client-side menu when it is opened, so the constructor must
     * match the factory signature class_3917 expects. Because the type is created inside a lambda,
     * it is only built when the register invokes the supplier.
     */
    public static final RegistryObject<class_3917<FloorNumberMenu>> FLOOR_NUMBER_MENU = MENUS.register("floor_number_menu", () ->
            new class_3917<>(FloorNumberMenu::new, class_7701.field_40183));

    /**
     * This run of entries, through ADDITIONAL_NUMBER_SIGN_MENU, registers the menus from the sign
     * block-entity packages. Each one follows the plain pattern and differs only in its id and
     * menu class.
     */
    public static final RegistryObject<class_3917<StopMarkerSignMenu>> STOP_MARKER_SIGN_MENU = MENUS.register("stop_marker_sign_menu", () ->
            new class_3917<>(StopMarkerSignMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<DestinationSignMenu>> DESTINATION_SIGN_MENU = MENUS.register("destination_sign_menu", () ->
            new class_3917<>(DestinationSignMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<DistancesSignMenu>> DISTANCES_SIGN_MENU = MENUS.register("distances_sign_menu", () ->
            new class_3917<>(DistancesSignMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<HouseNumberMenu>> HOUSE_NUMBER_MENU = MENUS.register("house_number_menu", () ->
            new class_3917<>(HouseNumberMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<LineSignMenu>> LINE_SIGN_MENU = MENUS.register("line_sign_menu", () ->
            new class_3917<>(LineSignMenu::new, class_7701.field_40183));

    /**
     * The schedule sign gets two separate types, this one and PLATFORM_SCHEDULE_SIGN_SELECT_MENU
     * below. A screen bound to one type is not used for a menu of the other, so each needs its own
     * screen pairing.
     */
    public static final RegistryObject<class_3917<PlatformScheduleSignMenu>> PLATFORM_SCHEDULE_SIGN_MENU = MENUS.register("platform_schedule_sign_menu", () ->
            new class_3917<>(PlatformScheduleSignMenu::new, class_7701.field_40183));

    /**
     * Its id extends the previous one with "_select". A lookup by id must use the full string,
     * because the shorter id resolves to the other type.
     */
    public static final RegistryObject<class_3917<PlatformScheduleSignSelectMenu>> PLATFORM_SCHEDULE_SIGN_SELECT_MENU = MENUS.register("platform_schedule_sign_select_menu", () ->
            new class_3917<>(PlatformScheduleSignSelectMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<SpeedSignMenu>> SPEED_SIGN_MENU = MENUS.register("speed_sign_menu", () ->
            new class_3917<>(SpeedSignMenu::new, class_7701.field_40183));

    /**
     * The id "underground_speed_menu" has no "_sign" part, unlike its neighbours; any lookup by id
     * must use it exactly as written here.
     */
    public static final RegistryObject<class_3917<UndergroundSpeedMenu>> UNDERGROUND_SPEED_MENU = MENUS.register("underground_speed_menu", () ->
            new class_3917<>(UndergroundSpeedMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<CitySignMenu>> CITY_SIGN_MENU = MENUS.register("city_sign_menu", () ->
            new class_3917<>(CitySignMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<NameSignMenu>> NAME_SIGN_MENU = MENUS.register("name_sign_menu", () ->
            new class_3917<>(NameSignMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<StopReasonSignMenu>> STOP_REASON_SIGN_MENU = MENUS.register("stop_reason_sign_menu", () ->
            new class_3917<>(StopReasonSignMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<HeightLimitSignMenu>> HEIGHT_LIMIT_SIGN_MENU = MENUS.register("height_limit_sign_menu", () ->
            new class_3917<>(HeightLimitSignMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<WidthLimitSignMenu>> WIDTH_LIMIT_SIGN_MENU = MENUS.register("width_limit_sign_menu", () ->
            new class_3917<>(WidthLimitSignMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<AdvisorySpeedSignMenu>> ADVISORY_SPEED_SIGN_MENU = MENUS.register("advisory_speed_sign_menu", () ->
            new class_3917<>(AdvisorySpeedSignMenu::new, class_7701.field_40183));

    /**
     * Registered as "minimum_advisory_speed_sign_menu", which does not follow the field name. Java
     * callers go through MINIMUM_SPEED_SIGN_MENU, but anything that resolves the type by id must
     * use this string, and changing it changes the registered key.
     */
    public static final RegistryObject<class_3917<MinimumSpeedSignMenu>> MINIMUM_SPEED_SIGN_MENU = MENUS.register("minimum_advisory_speed_sign_menu", () ->
            new class_3917<>(MinimumSpeedSignMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<SteepChangeSignMenu>> STEEP_CHANGE_SIGN_MENU = MENUS.register("steep_change_sign_menu", () ->
            new class_3917<>(SteepChangeSignMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<WideStopMarkerSignMenu>> WIDE_STOP_MARKER_SIGN_MENU = MENUS.register("wide_stop_marker_sign_menu", () ->
            new class_3917<>(WideStopMarkerSignMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<AdditionalInfoSignMenu>> ADDITIONAL_INFO_SIGN_MENU = MENUS.register("additional_info_sign_menu", () ->
            new class_3917<>(AdditionalInfoSignMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<AdditionalTextSignMenu>> ADDITIONAL_TEXT_SIGN_MENU = MENUS.register("additional_text_sign_menu", () ->
            new class_3917<>(AdditionalTextSignMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<AdditionalNumberSignMenu>> ADDITIONAL_NUMBER_SIGN_MENU = MENUS.register("additional_number_sign_menu", () ->
            new class_3917<>(AdditionalNumberSignMenu::new, class_7701.field_40183));

    /**
     * From here to ROAD_MARKING_TEXT_MENU the entries cover block-entity menus outside the sign
     * packages, such as machines, lights, gates and markings. All of them still use the plain type
     * with no opening payload.
     */
    public static final RegistryObject<class_3917<TicketMachineMenu>> TICKET_MACHINE_MENU = MENUS.register("ticket_machine_menu", () ->
            new class_3917<>(TicketMachineMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<FuelMenu>> FUEL_MENU = MENUS.register("fuel_menu", () ->
            new class_3917<>(FuelMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<FactoryMenu>> FACTORY_MENU = MENUS.register("factory_menu", () ->
            new class_3917<>(FactoryMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<ATMMenu>> ATM_MENU = MENUS.register("atm_menu", () ->
            new class_3917<>(ATMMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<DetectorMenu>> DETECTOR_MENU = MENUS.register("detector_menu", () ->
            new class_3917<>(DetectorMenu::new, class_7701.field_40183));

    /**
     * Separate from PLATFORM_DEPARTURE_MENU further down, which is built from a digital-dimension
     * menu class; the two have distinct ids and types.
     */
    public static final RegistryObject<class_3917<DepartureBoardMenu>> DEPARTURE_BOARD_MENU = MENUS.register("departure_board_menu", () ->
            new class_3917<>(DepartureBoardMenu::new, class_7701.field_40183));

    /**
     * Field and id say only "junction", but the menu built is TrolleybusJunctionLightMenu. Code
     * opening that light's menu must use JUNCTION_MENU, because no other handle here produces that
     * class.
     */
    public static final RegistryObject<class_3917<TrolleybusJunctionLightMenu>> JUNCTION_MENU = MENUS.register("junction_menu", () ->
            new class_3917<>(TrolleybusJunctionLightMenu::new, class_7701.field_40183));

    /**
     * TramTrafficLightMenu is registered as "tram_traffic_menu", without "light" in the id, so
     * this string is what any id-based lookup needs.
     */
    public static final RegistryObject<class_3917<TramTrafficLightMenu>> TRAM_TRAFFIC_MENU = MENUS.register("tram_traffic_menu", () ->
            new class_3917<>(TramTrafficLightMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<GateConfigureMenu>> GATE_CONFIGURE_MENU = MENUS.register("gate_configure_menu", () ->
            new class_3917<>(GateConfigureMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<TrafficPointMenu>> TRAFFIC_POINT_MENU = MENUS.register("traffic_point_menu", () ->
            new class_3917<>(TrafficPointMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<RoadMarkingTextMenu>> ROAD_MARKING_TEXT_MENU = MENUS.register("road_marking_text_menu", () ->
            new class_3917<>(RoadMarkingTextMenu::new, class_7701.field_40183));

    /**
     * The three elevator entries come from the elevator screen package. Of these, only the freight
     * one carries opening data through its type.
     */
    public static final RegistryObject<class_3917<ElevatorConfigureMenu>> ELEVATOR_CONFIGURE_MENU = MENUS.register("elevator_configure_menu", () ->
            new class_3917<>(ElevatorConfigureMenu::new, class_7701.field_40183));

    /**
     * The field and id say "floor", but the menu class is ElevatorSelectionPanelMenu. Unlike the
     * freight entry after it, this type delivers no payload to the constructor.
     */
    public static final RegistryObject<class_3917<ElevatorSelectionPanelMenu>> ELEVATOR_FLOOR_MENU = MENUS.register("elevator_floor_menu", () ->
            new class_3917<>(ElevatorSelectionPanelMenu::new, class_7701.field_40183));

    // Opening data arrives as a raw byte array and is wrapped back into a packet buffer
    public static final RegistryObject<class_3917<ElevatorFreightMenu>> ELEVATOR_FREIGHT_MENU = MENUS.register("elevator_freight_menu", () ->
            new ExtendedScreenHandlerType<>((syncId, inventory, data) -> new ElevatorFreightMenu(syncId, inventory,
                    new class_2540(Unpooled.wrappedBuffer((byte[]) data))), class_9135.field_48987));

    /**
     * Built the same way as ELEVATOR_FREIGHT_MENU. The class_9135.field_48987 codec carries the
     * opening data, the factory casts it to byte[], and Unpooled.wrappedBuffer wraps that array
     * without copying. CarTrunkMenu then reads the bytes in the order the opener wrote them, and
     * an empty array yields Unpooled's empty buffer, where any read would fail. The cast throws
     * ClassCastException if the data is not a byte array. The handle's declared type is
     * class_3917, so callers need a cast to reach ExtendedScreenHandlerType methods.
     */
    public static final RegistryObject<class_3917<CarTrunkMenu>> CAR_TRUNK_MENU = MENUS.register("car_trunk_menu", () ->
            new ExtendedScreenHandlerType<>((syncId, inventory, data) -> new CarTrunkMenu(syncId, inventory,
                    new class_2540(Unpooled.wrappedBuffer((byte[]) data))), class_9135.field_48987));

    /**
     * TaxiMenu also comes from a vehicle package but uses the plain type, so, unlike the car
     * trunk, it gets no byte payload at creation.
     */
    public static final RegistryObject<class_3917<TaxiMenu>> TAXI_MENU = MENUS.register("taxi_menu", () ->
            new class_3917<>(TaxiMenu::new, class_7701.field_40183));

    /**
     * From here on the entries come from the digital-dimension menus package, except
     * TRANSPORT_STOP_POCKET_MENU, and all use the plain type.
     */
    public static final RegistryObject<class_3917<RouteSelectionMenu>> ROUTE_SELECTION_MENU = MENUS.register("route_selection_menu", () ->
            new class_3917<>(RouteSelectionMenu::new, class_7701.field_40183));

    /**
     * Computer and smartphone desktops are separate types, so each needs its own screen pairing,
     * and opening one never builds the other's menu class.
     */
    public static final RegistryObject<class_3917<ComputerDesktopMenu>> COMPUTER_DESKTOP_MENU = MENUS.register("computer_desktop_menu", () ->
            new class_3917<>(ComputerDesktopMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<SmartphoneDesktopMenu>> SMARTPHONE_DESKTOP_MENU = MENUS.register("smartphone_desktop_menu", () ->
            new class_3917<>(SmartphoneDesktopMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<SettingsMenu>> SETTINGS_MENU = MENUS.register("settings_menu", () ->
            new class_3917<>(SettingsMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<PricesMenu>> PRICES_MENU = MENUS.register("prices_menu", () ->
            new class_3917<>(PricesMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<TransportLinesMenu>> TRANSPORT_LINES_MENU = MENUS.register("transport_lines_menu", () ->
            new class_3917<>(TransportLinesMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<TransportLineChangeMenu>> TRANSPORT_LINE_CHANGE_MENU = MENUS.register("transport_line_change_menu", () ->
            new class_3917<>(TransportLineChangeMenu::new, class_7701.field_40183));

    /**
     * The ids "lines_list_menu" and "lines_list_view_menu" differ only by the "_view" part, so
     * take care not to swap them when resolving by id.
     */
    public static final RegistryObject<class_3917<LinesListMenu>> LINES_LIST_MENU = MENUS.register("lines_list_menu", () ->
            new class_3917<>(LinesListMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<LinesListViewMenu>> LINES_LIST_VIEW_MENU = MENUS.register("lines_list_view_menu", () ->
            new class_3917<>(LinesListViewMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<LineViewMenu>> LINE_VIEW_MENU = MENUS.register("line_view_menu", () ->
            new class_3917<>(LineViewMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<StationsListMenu>> STATIONS_LIST_MENU = MENUS.register("stations_list_menu", () ->
            new class_3917<>(StationsListMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<StationViewMenu>> STATION_VIEW_MENU = MENUS.register("station_view_menu", () ->
            new class_3917<>(StationViewMenu::new, class_7701.field_40183));

    /**
     * BANKING_MENU and BANK_TRANSFER_MENU are distinct from ATM_MENU above, which is built from
     * the block-entity ATM menu class rather than a digital-dimension one.
     */
    public static final RegistryObject<class_3917<BankingMenu>> BANKING_MENU = MENUS.register("banking_menu", () ->
            new class_3917<>(BankingMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<BankTransferMenu>> BANK_TRANSFER_MENU = MENUS.register("bank_transfer_menu", () ->
            new class_3917<>(BankTransferMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<MyRidesMenu>> MY_RIDES_MENU = MENUS.register("my_rides_menu", () ->
            new class_3917<>(MyRidesMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<WorkMenu>> WORK_MENU = MENUS.register("work_menu", () ->
            new class_3917<>(WorkMenu::new, class_7701.field_40183));

    /**
     * WIKI_MENU and the WIKI_* entries after it, through WIKI_CONTROLS_MENU, give each wiki page
     * class its own type and an id with the "wiki_" prefix.
     */
    public static final RegistryObject<class_3917<WikiMenu>> WIKI_MENU = MENUS.register("wiki_menu", () ->
            new class_3917<>(WikiMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<WikiTimeMenu>> WIKI_TIME_MENU = MENUS.register("wiki_time_menu", () ->
            new class_3917<>(WikiTimeMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<WikiMiscMenu>> WIKI_MISC_MENU = MENUS.register("wiki_misc_menu", () ->
            new class_3917<>(WikiMiscMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<WikiRailwaySignalsMenu>> WIKI_RAILWAY_SIGNALS_MENU = MENUS.register("wiki_railway_signals_menu", () ->
            new class_3917<>(WikiRailwaySignalsMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<WikiElevatorsMenu>> WIKI_ELEVATORS_MENU = MENUS.register("wiki_elevators_menu", () ->
            new class_3917<>(WikiElevatorsMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<WikiTrafficMenu>> WIKI_TRAFFIC_MENU = MENUS.register("wiki_traffic_menu", () ->
            new class_3917<>(WikiTrafficMenu::new, class_7701.field_40183));

    /**
     * Its id "wiki_traffic_lights_menu" contains "traffic_lights_menu", the id of
     * TRAFFIC_LIGHTS_MENU further down, so a partial match on that string would hit both.
     */
    public static final RegistryObject<class_3917<WikiTrafficLightsMenu>> WIKI_TRAFFIC_LIGHTS_MENU = MENUS.register("wiki_traffic_lights_menu", () ->
            new class_3917<>(WikiTrafficLightsMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<WikiTrafficSignsMenu>> WIKI_TRAFFIC_SIGNS_MENU = MENUS.register("wiki_traffic_signs_menu", () ->
            new class_3917<>(WikiTrafficSignsMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<WikiPedestriansMenu>> WIKI_PEDESTRIANS_MENU = MENUS.register("wiki_pedestrians_menu", () ->
            new class_3917<>(WikiPedestriansMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<WikiRoadsSidewalksMenu>> WIKI_ROADS_SIDEWALKS_MENU = MENUS.register("wiki_roads_sidewalks_menu", () ->
            new class_3917<>(WikiRoadsSidewalksMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<WikiMinimapMenu>> WIKI_MINIMAP_MENU = MENUS.register("wiki_minimap_menu", () ->
            new class_3917<>(WikiMinimapMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<WikiMapEditorMenu>> WIKI_MAP_EDITOR_MENU = MENUS.register("wiki_map_editor_menu", () ->
            new class_3917<>(WikiMapEditorMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<WikiCitySoundsMenu>> WIKI_CITY_SOUNDS_MENU = MENUS.register("wiki_city_sounds_menu", () ->
            new class_3917<>(WikiCitySoundsMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<WikiControlsMenu>> WIKI_CONTROLS_MENU = MENUS.register("wiki_controls_menu", () ->
            new class_3917<>(WikiControlsMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<OperationalDataMenu>> OPERATIONAL_DATA_MENU = MENUS.register("operational_data_menu", () ->
            new class_3917<>(OperationalDataMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<VehiclesMenu>> VEHICLES_MENU = MENUS.register("vehicles_menu", () ->
            new class_3917<>(VehiclesMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<LineEditMenu>> LINE_EDIT_MENU = MENUS.register("line_edit_menu", () ->
            new class_3917<>(LineEditMenu::new, class_7701.field_40183));

    /**
     * The plain "traffic_menu" id sits beside "tram_traffic_menu", "wiki_traffic_menu" and
     * "traffic_lights_menu", so exact strings matter when looking any of them up.
     */
    public static final RegistryObject<class_3917<TrafficMenu>> TRAFFIC_MENU = MENUS.register("traffic_menu", () ->
            new class_3917<>(TrafficMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<BuildingMenu>> BUILDING_MENU = MENUS.register("building_menu", () ->
            new class_3917<>(BuildingMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<TrackPavementMenu>> TRACK_PAVEMENT_MENU = MENUS.register("track_pavement_menu", () ->
            new class_3917<>(TrackPavementMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<CompaniesMenu>> COMPANIES_MENU = MENUS.register("companies_menu", () ->
            new class_3917<>(CompaniesMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<CompanyEditMenu>> COMPANY_EDIT_MENU = MENUS.register("company_edit_menu", () ->
            new class_3917<>(CompanyEditMenu::new, class_7701.field_40183));

    /**
     * Registered as plural "schedules_menu" while the field is singular. The id is close to
     * SCHEDULES_LIST_MENU's "schedules_list_menu", so both the exact string and the handle must be
     * kept apart.
     */
    public static final RegistryObject<class_3917<ScheduleMenu>> SCHEDULE_MENU = MENUS.register("schedules_menu", () ->
            new class_3917<>(ScheduleMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<SchedulePreviewMenu>> SCHEDULE_PREVIEW_MENU = MENUS.register("schedule_preview_menu", () ->
            new class_3917<>(SchedulePreviewMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<SchedulesListMenu>> SCHEDULES_LIST_MENU = MENUS.register("schedules_list_menu", () ->
            new class_3917<>(SchedulesListMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<ScheduleEditMenu>> SCHEDULE_EDIT_MENU = MENUS.register("schedule_edit_menu", () ->
            new class_3917<>(ScheduleEditMenu::new, class_7701.field_40183));

    /**
     * Distinct from WIKI_MINIMAP_MENU above; the two have separate menu classes and ids.
     */
    public static final RegistryObject<class_3917<MinimapMenu>> MINIMAP_MENU = MENUS.register("minimap_menu", () ->
            new class_3917<>(MinimapMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<ControllerMenu>> CONTROLLER_MENU = MENUS.register("controller_menu", () ->
            new class_3917<>(ControllerMenu::new, class_7701.field_40183));

    /**
     * The field and id omit "editor", but the menu built is TrafficLightsEditorMenu; code opening
     * that editor has to go through TRAFFIC_LIGHTS_MENU.
     */
    public static final RegistryObject<class_3917<TrafficLightsEditorMenu>> TRAFFIC_LIGHTS_MENU = MENUS.register("traffic_lights_menu", () ->
            new class_3917<>(TrafficLightsEditorMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<RoadMenu>> ROAD_MENU = MENUS.register("road_menu", () ->
            new class_3917<>(RoadMenu::new, class_7701.field_40183));

    /**
     * The only entry in this later part that comes from an item tool package rather than the
     * digital-dimension menus; it still uses the plain type.
     */
    public static final RegistryObject<class_3917<TransportStopPocketMenu>> TRANSPORT_STOP_POCKET_MENU = MENUS.register("transport_stop_pocket_menu", () ->
            new class_3917<>(TransportStopPocketMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<SidewalkMenu>> SIDEWALK_MENU = MENUS.register("sidewalk_menu", () ->
            new class_3917<>(SidewalkMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<StreetlampMenu>> STREETLAMP_MENU = MENUS.register("streetlamp_menu", () ->
            new class_3917<>(StreetlampMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<TunnelingMachineMenu>> TUNNELING_MACHINE_MENU = MENUS.register("tunneling_machine_menu", () ->
            new class_3917<>(TunnelingMachineMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<CreditsMenu>> CREDITS_MENU = MENUS.register("credits_menu", () ->
            new class_3917<>(CreditsMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<HotkeysMenu>> HOTKEYS_MENU = MENUS.register("hotkeys_menu", () ->
            new class_3917<>(HotkeysMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<WaitingPavilionMenu>> WAITING_PAVILION_MENU = MENUS.register("waiting_pavilion_menu", () ->
            new class_3917<>(WaitingPavilionMenu::new, class_7701.field_40183));

    /**
     * Distinct from WIKI_MAP_EDITOR_MENU and from SMARTPHONE_MAP_MENU below, each with its own id
     * and menu class.
     */
    public static final RegistryObject<class_3917<MapEditorMenu>> MAP_EDITOR_MENU = MENUS.register("map_editor_menu", () ->
            new class_3917<>(MapEditorMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<SmartphoneMapMenu>> SMARTPHONE_MAP_MENU = MENUS.register("smartphone_map_menu", () ->
            new class_3917<>(SmartphoneMapMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<PlatformDepartureMenu>> PLATFORM_DEPARTURE_MENU = MENUS.register("platform_departure_menu", () ->
            new class_3917<>(PlatformDepartureMenu::new, class_7701.field_40183));

    /**
     * MAP_ROUTE_MENU, ROUTE_MENU and ROUTE_SELECTION_MENU are three separate types, with ids that
     * differ in their prefixes.
     */
    public static final RegistryObject<class_3917<MapRouteMenu>> MAP_ROUTE_MENU = MENUS.register("map_route_menu", () ->
            new class_3917<>(MapRouteMenu::new, class_7701.field_40183));

    public static final RegistryObject<class_3917<JourneyPlannerMenu>> JOURNEY_PLANNER_MENU = MENUS.register("journey_planner_menu", () ->
            new class_3917<>(JourneyPlannerMenu::new, class_7701.field_40183));

    /**
     * Last entry. A new menu is added by declaring another field of this shape below MENUS with an
     * id not yet used here. Use the extended form only if the menu constructor needs opening data.
     */
    public static final RegistryObject<class_3917<RouteMenu>> ROUTE_MENU = MENUS.register("route_menu", () ->
            new class_3917<>(RouteMenu::new, class_7701.field_40183));

}
