/*
 * Sets up the mod when the loader calls onInitialize. A private initialize step configures the GUI
 * hook, the shutdown hook, logging, executors, config and the registries. Platform events, server
 * hooks, creative tabs and entity attributes then follow in a fixed order. Static fields hold
 * state shared across the mod: the DataEngine wrappers, the mod state that gates debugging, a
 * resource-id cache, and the RAILWAYS and OUTLINER instances. clientSetup is a separate client
 * entry that notifies event callbacks, binds each ModMenus entry to a screen factory and attaches
 * "building" predicates to items, using ids from the cached asResource helper.
 */
package com.lanravel.ptm2;

import com.lanravel.ptm2.core.beziers.BezierBase;
import com.lanravel.ptm2.core.data.ModCommonConfig;
import com.lanravel.ptm2.core.data.PlayerSavedData;
import com.lanravel.ptm2.core.data.WorldSavedData;
import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModEntities;
import com.lanravel.ptm2.core.init.ModExecutors;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModMenus;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.init.ModTabs;
import com.lanravel.ptm2.core.properties.ModVersionState;
import com.lanravel.ptm2.dimension.digital.editor.MapEditorScreen;
import com.lanravel.ptm2.dimension.digital.editor.MapRouteScreen;
import com.lanravel.ptm2.dimension.digital.editor.SmartphoneMapScreen;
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
import com.lanravel.ptm2.dimension.digital.screens.BankTransferScreen;
import com.lanravel.ptm2.dimension.digital.screens.BankingScreen;
import com.lanravel.ptm2.dimension.digital.screens.BuildingScreen;
import com.lanravel.ptm2.dimension.digital.screens.CompaniesScreen;
import com.lanravel.ptm2.dimension.digital.screens.CompanyEditScreen;
import com.lanravel.ptm2.dimension.digital.screens.ComputerDesktopScreen;
import com.lanravel.ptm2.dimension.digital.screens.ControllerScreen;
import com.lanravel.ptm2.dimension.digital.screens.CreditsScreen;
import com.lanravel.ptm2.dimension.digital.screens.HotkeysScreen;
import com.lanravel.ptm2.dimension.digital.screens.JourneyPlannerScreen;
import com.lanravel.ptm2.dimension.digital.screens.LineEditScreen;
import com.lanravel.ptm2.dimension.digital.screens.LineViewScreen;
import com.lanravel.ptm2.dimension.digital.screens.LinesListScreen;
import com.lanravel.ptm2.dimension.digital.screens.LinesListViewScreen;
import com.lanravel.ptm2.dimension.digital.screens.LinesScreen;
import com.lanravel.ptm2.dimension.digital.screens.MinimapScreen;
import com.lanravel.ptm2.dimension.digital.screens.MyRidesScreen;
import com.lanravel.ptm2.dimension.digital.screens.OperationalDataScreen;
import com.lanravel.ptm2.dimension.digital.screens.PlatformDepartureScreen;
import com.lanravel.ptm2.dimension.digital.screens.PricesScreen;
import com.lanravel.ptm2.dimension.digital.screens.RoadScreen;
import com.lanravel.ptm2.dimension.digital.screens.RouteScreen;
import com.lanravel.ptm2.dimension.digital.screens.RouteSelectionScreen;
import com.lanravel.ptm2.dimension.digital.screens.ScheduleEditScreen;
import com.lanravel.ptm2.dimension.digital.screens.SchedulePreviewScreen;
import com.lanravel.ptm2.dimension.digital.screens.ScheduleSimplifiedScreen;
import com.lanravel.ptm2.dimension.digital.screens.SchedulesListScreen;
import com.lanravel.ptm2.dimension.digital.screens.SettingsScreen;
import com.lanravel.ptm2.dimension.digital.screens.SidewalkScreen;
import com.lanravel.ptm2.dimension.digital.screens.SmartphoneDesktopScreen;
import com.lanravel.ptm2.dimension.digital.screens.StationViewScreen;
import com.lanravel.ptm2.dimension.digital.screens.StationsListScreen;
import com.lanravel.ptm2.dimension.digital.screens.StreetlampScreen;
import com.lanravel.ptm2.dimension.digital.screens.TrackPavementScreen;
import com.lanravel.ptm2.dimension.digital.screens.TrafficLightsEditorScreen;
import com.lanravel.ptm2.dimension.digital.screens.TrafficScreen;
import com.lanravel.ptm2.dimension.digital.screens.TransportLineChangeScreen;
import com.lanravel.ptm2.dimension.digital.screens.TunnelingMachineScreen;
import com.lanravel.ptm2.dimension.digital.screens.VehiclesScreen;
import com.lanravel.ptm2.dimension.digital.screens.WaitingPavilionScreen;
import com.lanravel.ptm2.dimension.digital.screens.WorkScreen;
import com.lanravel.ptm2.dimension.digital.wiki.WikiCitySoundsScreen;
import com.lanravel.ptm2.dimension.digital.wiki.WikiControlsScreen;
import com.lanravel.ptm2.dimension.digital.wiki.WikiElevatorsScreen;
import com.lanravel.ptm2.dimension.digital.wiki.WikiMapEditorScreen;
import com.lanravel.ptm2.dimension.digital.wiki.WikiMinimapScreen;
import com.lanravel.ptm2.dimension.digital.wiki.WikiMiscScreen;
import com.lanravel.ptm2.dimension.digital.wiki.WikiPedestriansScreen;
import com.lanravel.ptm2.dimension.digital.wiki.WikiRailwaySignalsScreen;
import com.lanravel.ptm2.dimension.digital.wiki.WikiRoadsSidewalksScreen;
import com.lanravel.ptm2.dimension.digital.wiki.WikiScreen;
import com.lanravel.ptm2.dimension.digital.wiki.WikiTimeScreen;
import com.lanravel.ptm2.dimension.digital.wiki.WikiTrafficLightsScreen;
import com.lanravel.ptm2.dimension.digital.wiki.WikiTrafficScreen;
import com.lanravel.ptm2.dimension.digital.wiki.WikiTrafficSignsScreen;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorage;
import com.lanravel.ptm2.dimension.virtual.util.VirtualDimension;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.bezier.BezierNetworkManager;
import com.lanravel.ptm2.engine.bezier.BezierTags;
import com.lanravel.ptm2.engine.bezier.outliner.Outliner;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.data.saved.DataEngine;
import com.lanravel.ptm2.engine.data.saved.wrapper.LevelDataWrapper;
import com.lanravel.ptm2.engine.data.saved.wrapper.PlayerDataWrapper;
import com.lanravel.ptm2.engine.event.EventEngine;
import com.lanravel.ptm2.engine.event.IEventCallbacks;
import com.lanravel.ptm2.engine.util.CustomLoggerConfig;
import com.lanravel.ptm2.objects.blockentities.atm.ATMMenu;
import com.lanravel.ptm2.objects.blockentities.atm.ATMScreen;
import com.lanravel.ptm2.objects.blockentities.departure_board.DepartureBoardMenu;
import com.lanravel.ptm2.objects.blockentities.departure_board.DepartureBoardScreen;
import com.lanravel.ptm2.objects.blockentities.detector.DetectorMenu;
import com.lanravel.ptm2.objects.blockentities.detector.DetectorScreen;
import com.lanravel.ptm2.objects.blockentities.factory.FactoryMenu;
import com.lanravel.ptm2.objects.blockentities.factory.FactoryScreen;
import com.lanravel.ptm2.objects.blockentities.fuel_machine.FuelMenu;
import com.lanravel.ptm2.objects.blockentities.fuel_machine.FuelScreen;
import com.lanravel.ptm2.objects.blockentities.gate.GateConfigureMenu;
import com.lanravel.ptm2.objects.blockentities.gate.GateConfigureScreen;
import com.lanravel.ptm2.objects.blockentities.road_marking.text.RoadMarkingTextMenu;
import com.lanravel.ptm2.objects.blockentities.road_marking.text.RoadMarkingTextScreen;
import com.lanravel.ptm2.objects.blockentities.sign.additional_info.AdditionalInfoSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.additional_info.AdditionalInfoSignScreen;
import com.lanravel.ptm2.objects.blockentities.sign.additional_number.AdditionalNumberSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.additional_number.AdditionalNumberSignScreen;
import com.lanravel.ptm2.objects.blockentities.sign.additional_text.AdditionalTextSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.additional_text.AdditionalTextSignScreen;
import com.lanravel.ptm2.objects.blockentities.sign.advisory_speed_sign.AdvisorySpeedSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.advisory_speed_sign.AdvisorySpeedSignScreen;
import com.lanravel.ptm2.objects.blockentities.sign.city_sign.CitySignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.city_sign.CitySignScreen;
import com.lanravel.ptm2.objects.blockentities.sign.destination.DestinationSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.destination.DestinationSignScreen;
import com.lanravel.ptm2.objects.blockentities.sign.distances.DistancesSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.distances.DistancesSignScreen;
import com.lanravel.ptm2.objects.blockentities.sign.floor_number.FloorNumberMenu;
import com.lanravel.ptm2.objects.blockentities.sign.floor_number.FloorNumberScreen;
import com.lanravel.ptm2.objects.blockentities.sign.heigh_limit_sign.HeightLimitSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.heigh_limit_sign.HeightLimitSignScreen;
import com.lanravel.ptm2.objects.blockentities.sign.house_number.HouseNumberMenu;
import com.lanravel.ptm2.objects.blockentities.sign.house_number.HouseNumberScreen;
import com.lanravel.ptm2.objects.blockentities.sign.line_sign.LineSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.line_sign.LineSignScreen;
import com.lanravel.ptm2.objects.blockentities.sign.minimal_speed_sign.MinimumSpeedSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.minimal_speed_sign.MinimumSpeedSignScreen;
import com.lanravel.ptm2.objects.blockentities.sign.name_sign.NameSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.name_sign.NameSignScreen;
import com.lanravel.ptm2.objects.blockentities.sign.platform_schedule.PlatformScheduleSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.platform_schedule.PlatformScheduleSignScreen;
import com.lanravel.ptm2.objects.blockentities.sign.platform_schedule.PlatformScheduleSignSelectMenu;
import com.lanravel.ptm2.objects.blockentities.sign.platform_schedule.PlatformScheduleSignSelectScreen;
import com.lanravel.ptm2.objects.blockentities.sign.speed_sign.SpeedSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.speed_sign.SpeedSignScreen;
import com.lanravel.ptm2.objects.blockentities.sign.steep_chnage_sign.SteepChangeSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.steep_chnage_sign.SteepChangeSignScreen;
import com.lanravel.ptm2.objects.blockentities.sign.stop_marker.StopMarkerSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.stop_marker.StopMarkerSignScreen;
import com.lanravel.ptm2.objects.blockentities.sign.stop_reason.StopReasonSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.stop_reason.StopReasonSignScreen;
import com.lanravel.ptm2.objects.blockentities.sign.underground_speed.UndergroundSpeedMenu;
import com.lanravel.ptm2.objects.blockentities.sign.underground_speed.UndergroundSpeedScreen;
import com.lanravel.ptm2.objects.blockentities.sign.wide_stop_marker.WideStopMarkerSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.wide_stop_marker.WideStopMarkerSignScreen;
import com.lanravel.ptm2.objects.blockentities.sign.width_limit_sign.WidthLimitSignMenu;
import com.lanravel.ptm2.objects.blockentities.sign.width_limit_sign.WidthLimitSignScreen;
import com.lanravel.ptm2.objects.blockentities.ticket_machine.TicketMachineMenu;
import com.lanravel.ptm2.objects.blockentities.ticket_machine.TicketMachineScreen;
import com.lanravel.ptm2.objects.blockentities.traffic_point.TrafficPointMenu;
import com.lanravel.ptm2.objects.blockentities.traffic_point.TrafficPointScreen;
import com.lanravel.ptm2.objects.blockentities.tram_traffic_light.TramTrafficLightMenu;
import com.lanravel.ptm2.objects.blockentities.tram_traffic_light.TramTrafficLightScreen;
import com.lanravel.ptm2.objects.blockentities.trolleybus_junction_light.TrolleybusJunctionLightMenu;
import com.lanravel.ptm2.objects.blockentities.trolleybus_junction_light.TrolleybusJunctionLightScreen;
import com.lanravel.ptm2.objects.entities.elevator.Elevator;
import com.lanravel.ptm2.objects.entities.elevator.screen.ElevatorConfigureMenu;
import com.lanravel.ptm2.objects.entities.elevator.screen.ElevatorConfigureScreen;
import com.lanravel.ptm2.objects.entities.elevator.screen.ElevatorFreightMenu;
import com.lanravel.ptm2.objects.entities.elevator.screen.ElevatorFreightScreen;
import com.lanravel.ptm2.objects.entities.elevator.screen.ElevatorSelectionPanelMenu;
import com.lanravel.ptm2.objects.entities.elevator.screen.ElevatorSelectionPanelScreen;
import com.lanravel.ptm2.objects.entities.pedestrian.Person;
import com.lanravel.ptm2.objects.entities.pigeon.Pigeon;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.objects.entities.vehicle.car.CarTrunkMenu;
import com.lanravel.ptm2.objects.entities.vehicle.car.CarTrunkScreen;
import com.lanravel.ptm2.objects.entities.vehicle.taxi.TaxiMenu;
import com.lanravel.ptm2.objects.entities.vehicle.taxi.TaxiScreen;
import com.lanravel.ptm2.objects.items.LinkingWire;
import com.lanravel.ptm2.objects.items.ModernCarKeys;
import com.lanravel.ptm2.objects.items.TapeMeasure;
import com.lanravel.ptm2.objects.items.tools.escalator.EscalatorTool;
import com.lanravel.ptm2.objects.items.tools.stop_pocket.TransportStopPocketMenu;
import com.lanravel.ptm2.objects.items.tools.stop_pocket.TransportStopPocketScreen;
import com.lanravel.ptm2.objects.items.tools.stop_pocket.TransportStopPocketTool;
import com.lanravel.ptm2.platform.PlatformCreativeTabs;
import com.lanravel.ptm2.platform.PlatformEntityAttributes;
import com.lanravel.ptm2.platform.PlatformEnvironment;
import com.lanravel.ptm2.platform.PlatformEvents;
import com.lanravel.ptm2.platform.PlatformGui;
import com.lanravel.ptm2.platform.PlatformMenuScreens;
import com.lanravel.ptm2.platform.PlatformServer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_5272;

/**
 * Implements ModInitializer, so the loader makes an instance and calls onInitialize on it. The
 * static fields below are set when the class loads, before that call, and are reachable from
 * anywhere without an instance.
 */
public class PTM implements ModInitializer {
    /**
     * A static final boolean set from a literal is a compile-time constant, so any reader of ALPHA
     * gets the value inlined at compile time and must be recompiled if it changes.
     */
    public static final boolean ALPHA = true;
    /**
     * The namespace the one-argument asResource hands to class_2960.method_60655. Changing it
     * changes every id built that way, including the "building" predicate id used throughout
     * clientSetup.
     */
    public static final String MOD_ID = "ptm2";

    /**
     * Keyed by the bare path for the one-argument asResource and by namespace + ":" + path for the
     * two-argument one. Nothing in this class removes entries, so the map grows by one per
     * distinct key. ConcurrentHashMap lets several threads call asResource at once without extra
     * locking.
     */
    private static final Map<String, class_2960> RESOURCE_CACHE = new ConcurrentHashMap<>();

    /**
     * Level data of type WorldSavedData, built through the DataEngine chain under the name
     * "ptm2-data" with both synced() and saved() applied. The wrapper is created once at class
     * load and shared by every user of PTM.DATA.
     */
    public static final LevelDataWrapper<WorldSavedData> DATA = DataEngine.level(WorldSavedData.class)
            .named("ptm2-data")
            .synced()
            .saved();

    /**
     * Per-player counterpart of DATA: it starts from DataEngine.player rather than level, is
     * stored under "ptm2-player-data", and again has synced() and saved() in its chain.
     */
    public static final PlayerDataWrapper<PlayerSavedData> PLAYER_DATA = DataEngine.player(PlayerSavedData.class)
            .named("ptm2-player-data")
            .synced()
            .saved();
    
    /**
     * Level data for VDStorage under "ptm2-vd". Unlike DATA and PLAYER_DATA, its chain has saved()
     * but no synced() step.
     */
    public static final LevelDataWrapper<VDStorage> VD_STORAGE = DataEngine.level(VDStorage.class)
            .named("ptm2-vd")
            .saved();

    /**
     * Public and mutable, so other code can switch it at runtime. debugging reads it on each call,
     * so a change takes effect on the next call. With the starting value LIVE, debugging returns
     * false without searching for players.
     */
    public static ModVersionState modState = ModVersionState.LIVE;

    public static final int MOD_VERSION = Converter.toVersionInt("0.6.6.1");

    /**
     * One BezierNetworkManager shared through this static field. It is created at class load, so
     * it exists before onInitialize and before BezierTags.init runs inside initialize.
     */
    public static final BezierNetworkManager RAILWAYS = new BezierNetworkManager();
    /**
     * One Outliner shared through this static field, also created at class load rather than during
     * onInitialize.
     */
    public static final Outliner OUTLINER = new Outliner();

    // Tracks whether animations have been initialized
    public static volatile boolean isInitialized;

    /**
     * Entry point called by the loader. initialize(null) runs first, so the register calls for
     * ModMenus, ModEntities and the other registries have happened before PlatformEvents,
     * PlatformServer and PlatformCreativeTabs start, and before entitySetup reads entity types
     * through ModEntities.
     */
    @Override
    public void onInitialize() {
        // The null argument becomes the bus passed to PlatformGui.initialize and to every
        // register(bus) call inside initialize, so on this path each of those calls receives null.
        initialize(null);
        // Event hooks are set up only after the registries, the EventEngine and the BezierTags
        // have been initialized inside initialize.
        PlatformEvents.initialize();
        // Server-side setup follows the event hooks and precedes the creative tabs in this
        // sequence.
        PlatformServer.initialize();
        // Runs after ModTabs.CREATIVE_TABS.register was called in initialize, so the tab entries
        // have already been handed to the registry when this step starts.
        PlatformCreativeTabs.initialize();
        // entitySetup is an instance method fed a fresh PlatformEntityAttributes. It runs last,
        // after ModEntities.ENTITIES.register(bus) was called inside initialize, so each
        // ModEntities get() it makes follows that registration.
        entitySetup(new PlatformEntityAttributes());
    }
    
    /**
     * Common setup in a set order: GUI platform hook, shutdown hook, logger, executors, the
     * initializeAnimations flag, config loading, registry registration, then EventEngine and
     * BezierTags. The bus parameter is only forwarded here and never inspected.
     */
    private void initialize(Object bus) {
        // Platform setup (Fabric)
        PlatformGui.initialize(bus);
        
        // Register shutdown hook to ensure threads are terminated when JVM exits
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            // The shutdown hook runs when the JVM exits and stops MAP_EXECUTOR first, with the
            // plain shutdown call, before the save executor gets its timed window.
            ModExecutors.shutdown(ModExecutors.MAP_EXECUTOR);
            // The save executor is allowed the longest wait, 30 seconds, and is handled before the
            // general executors, which get 10 seconds.
            ModExecutors.shutdownSaveExecutor(30, TimeUnit.SECONDS);
            // Shutdown all executors with timeout, force shutdown if needed
            if (!ModExecutors.shutdownExecutors(10, TimeUnit.SECONDS)) {
                // Reached only when shutdownExecutors returns false after its 10 second wait. When
                // it returns true, no forced step happens and the hook moves straight on to the
                // sound executor.
                ModExecutors.forceShutdownExecutors();
            }
            // SOUND_EXECUTOR is stopped after the general executors, again with the plain shutdown
            // call rather than a timed one.
            ModExecutors.shutdown(ModExecutors.SOUND_EXECUTOR);
            // Final step of the hook, run only after every executor call above has returned. It
            // can therefore be delayed by up to the 30 and 10 second waits.
            VirtualDimension.stop();
        }));

        // Configure the custom logger only in development mode
        if (!PlatformEnvironment.isProduction()) {
            // Outside production the custom logger configuration is applied. In production the
            // else branch prints only PTMLogger.signature instead, so exactly one of the two runs
            // per start.
            CustomLoggerConfig.configureLogger();
        } else {
            // In production mode, show only signature
            PTMLogger.signature();
        }

        // Initialize managed executors
        ModExecutors.initialize();

        // Called during setup. Because the method is synchronized and checks the flag first, any
        // later call finds isInitialized already true and returns at once.
        initializeAnimations();
        // Config is loaded through ModCommonConfig.SPEC.loaderSpec after the executors start and
        // before any registry is registered.
        ModCommonConfig.SPEC.loaderSpec();
        
        // Each registry gets the same bus, in this order: sounds, tabs, blocks, block entities,
        // menus, entities, items. clientSetup and entitySetup later call get() on entries from
        // ModMenus, ModEntities, ModItems and ModBlocks that were handed to register here.
        ModSounds.SOUNDS.register(bus);
        ModTabs.CREATIVE_TABS.register(bus);
        ModBlocks.BLOCKS.register(bus);
        ModBlockEntities.BLOCK_ENTITIES.register(bus);
        ModMenus.MENUS.register(bus);
        ModEntities.ENTITIES.register(bus);
        ModItems.ITEMS.register(bus);

        // Initialize event engine
        EventEngine.init();
        
        // Initialize bezier tags
        BezierTags.init();
    }

    /**
     * Synchronized check-then-set on isInitialized. The first call sets it to true, and every
     * later call leaves at the early return. Two racing callers serialize on the class lock, and
     * the volatile field lets readers outside the lock see the written value.
     */
    public static synchronized void initializeAnimations() {
        if (isInitialized)
            return;
        
        // Written only inside this synchronized method, and nothing in this class sets it back to
        // false. Once true, the flag stays true for the life of the class.
        isInitialized = true;
    }

    /**
     * Creates a resource location using the PTM mod ID.
     * Caches results to avoid repeated allocations.
     *
     * @param path the path component of the resource location
     * @return a resource location with namespace "ptm2" and the given path
     */
    public static class_2960 asResource(String path) {
        // computeIfAbsent builds an id only when path is not yet a key. For example, the first
        // asResource("building") calls class_2960.method_60655("ptm2", "building") and stores the
        // result; the many later "building" calls in clientSetup get that stored object back. The
        // key is the path alone, without the namespace.
        return RESOURCE_CACHE.computeIfAbsent(path, p -> class_2960.method_60655(MOD_ID, p));
    }
    
    /**
     * Creates a resource location with a custom namespace and path.
     * Caches results to avoid repeated allocations.
     *
     * @param namespace the namespace component
     * @param path the path component of the resource location
     * @return a resource location with the given namespace and path
     */
    public static class_2960 asResource(String namespace, String path) {
        // The key joins the parts with a colon, so asResource("minecraft", "stone") is stored
        // under "minecraft:stone". The id itself is still built from the two separate arguments,
        // not from the joined key. Both overloads share RESOURCE_CACHE.
        return RESOURCE_CACHE.computeIfAbsent(namespace + ":" + path, key -> class_2960.method_60655(namespace, path));
    }

    /**
     * Returns true only when modState is PRELIVE and some class_1657 whose method_5477 text equals
     * "dev", ignoring case, is found by the query around the given entity. In every other case it
     * returns false.
     */
    public static boolean debugging(class_1297 entity) {
        // Checked first, so any state other than PRELIVE, including the default LIVE, returns
        // false without running the method_18467 query.
        final boolean isPreLive = PTM.modState == ModVersionState.PRELIVE;

        if (!isPreLive) {
            return false;
        }

        // Collects class_1657 instances via method_18467 on the entity's method_37908, using the
        // entity's method_5829 passed through method_1014 with 5.0D as the query region. An empty
        // list skips the loop and falls through to false.
        List<class_1657> players = entity.method_37908().method_18467(class_1657.class,
                entity.method_5829().method_1014(5.0D));

        for (class_1657 player : players) {
            // The literal comes first, so a null from getString makes equalsIgnoreCase return
            // false instead of throwing. Matching ignores case, so "Dev" or "DEV" also give true,
            // and the first match ends the search.
            if ("dev".equalsIgnoreCase(player.method_5477().getString())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Client-side setup, given the platform's screen registry. Event callbacks run first, then the
     * menu-to-screen bindings, then the item predicates. EventEngine.init was called inside
     * initialize, and here EventEngine.get supplies the callbacks.
     */
    public static void clientSetup(PlatformMenuScreens screens) {
        // Every callback from EventEngine.get receives onClientSetup before any screen is
        // registered below. A callback therefore runs while none of these bindings exist yet.
        EventEngine.get().forEach(IEventCallbacks::onClientSetup);

        // Register menu screens
        screens.register(ModMenus.TICKET_MACHINE_MENU.get(), (menu, inventory, title) -> new TicketMachineScreen((TicketMachineMenu)menu, inventory, title));
        // Every factory receives the generic menu and casts it to the concrete menu class. If a
        // ModMenus entry produced a menu of another class, the cast would throw ClassCastException
        // when the factory runs, not at registration. Keep the entry, the cast type and the screen
        // class in step when adding a line.
        screens.register(ModMenus.FUEL_MENU.get(), (menu, inventory, title) -> new FuelScreen((FuelMenu)menu, inventory, title));
        screens.register(ModMenus.FACTORY_MENU.get(), (menu, inventory, title) -> new FactoryScreen((FactoryMenu)menu, inventory, title));
        screens.register(ModMenus.ATM_MENU.get(), (menu, inventory, title) -> new ATMScreen((ATMMenu)menu, inventory, title));
        screens.register(ModMenus.TAXI_MENU.get(), (menu, inventory, title) -> new TaxiScreen((TaxiMenu)menu, inventory, title));
        screens.register(ModMenus.DETECTOR_MENU.get(), (menu, inventory, title) -> new DetectorScreen((DetectorMenu)menu, inventory, title));
        screens.register(ModMenus.DEPARTURE_BOARD_MENU.get(), (menu, inventory, title) -> new DepartureBoardScreen((DepartureBoardMenu)menu, inventory, title));
        // JUNCTION_MENU is bound to the trolleybus junction light menu and screen, so the registry
        // entry name and the class names differ. Search by class, not by entry name, when tracing
        // this one.
        screens.register(ModMenus.JUNCTION_MENU.get(), (menu, inventory, title) -> new TrolleybusJunctionLightScreen((TrolleybusJunctionLightMenu)menu, inventory, title));
        screens.register(ModMenus.TRAM_TRAFFIC_MENU.get(), (menu, inventory, title) -> new TramTrafficLightScreen((TramTrafficLightMenu)menu, inventory, title));
        screens.register(ModMenus.FLOOR_NUMBER_MENU.get(), (menu, inventory, title) -> new FloorNumberScreen((FloorNumberMenu)menu, inventory, title));
        screens.register(ModMenus.STOP_MARKER_SIGN_MENU.get(), (menu, inventory, title) -> new StopMarkerSignScreen((StopMarkerSignMenu)menu, inventory, title));
        screens.register(ModMenus.DESTINATION_SIGN_MENU.get(), (menu, inventory, title) -> new DestinationSignScreen((DestinationSignMenu)menu, inventory, title));
        screens.register(ModMenus.DISTANCES_SIGN_MENU.get(), (menu, inventory, title) -> new DistancesSignScreen((DistancesSignMenu)menu, inventory, title));
        screens.register(ModMenus.HOUSE_NUMBER_MENU.get(), (menu, inventory, title) -> new HouseNumberScreen((HouseNumberMenu)menu, inventory, title));
        screens.register(ModMenus.LINE_SIGN_MENU.get(), (menu, inventory, title) -> new LineSignScreen((LineSignMenu)menu, inventory, title));
        // PLATFORM_SCHEDULE_SIGN_MENU and the SELECT entry on the next line are separate menu
        // types with separate menu and screen classes, although both come from the
        // platform_schedule package.
        screens.register(ModMenus.PLATFORM_SCHEDULE_SIGN_MENU.get(), (menu, inventory, title) -> new PlatformScheduleSignScreen((PlatformScheduleSignMenu)menu, inventory, title));
        screens.register(ModMenus.PLATFORM_SCHEDULE_SIGN_SELECT_MENU.get(), (menu, inventory, title) -> new PlatformScheduleSignSelectScreen((PlatformScheduleSignSelectMenu)menu, inventory, title));
        screens.register(ModMenus.SPEED_SIGN_MENU.get(), (menu, inventory, title) -> new SpeedSignScreen((SpeedSignMenu)menu, inventory, title));
        screens.register(ModMenus.UNDERGROUND_SPEED_MENU.get(), (menu, inventory, title) -> new UndergroundSpeedScreen((UndergroundSpeedMenu)menu, inventory, title));
        screens.register(ModMenus.CITY_SIGN_MENU.get(), (menu, inventory, title) -> new CitySignScreen((CitySignMenu)menu, inventory, title));
        screens.register(ModMenus.NAME_SIGN_MENU.get(), (menu, inventory, title) -> new NameSignScreen((NameSignMenu)menu, inventory, title));
        screens.register(ModMenus.HEIGHT_LIMIT_SIGN_MENU.get(), (menu, inventory, title) -> new HeightLimitSignScreen((HeightLimitSignMenu)menu, inventory, title));
        screens.register(ModMenus.WIDTH_LIMIT_SIGN_MENU.get(), (menu, inventory, title) -> new WidthLimitSignScreen((WidthLimitSignMenu)menu, inventory, title));
        screens.register(ModMenus.ADVISORY_SPEED_SIGN_MENU.get(), (menu, inventory, title) -> new AdvisorySpeedSignScreen((AdvisorySpeedSignMenu)menu, inventory, title));
        screens.register(ModMenus.MINIMUM_SPEED_SIGN_MENU.get(), (menu, inventory, title) -> new MinimumSpeedSignScreen((MinimumSpeedSignMenu)menu, inventory, title));
        screens.register(ModMenus.STEEP_CHANGE_SIGN_MENU.get(), (menu, inventory, title) -> new SteepChangeSignScreen((SteepChangeSignMenu)menu, inventory, title));
        screens.register(ModMenus.STOP_REASON_SIGN_MENU.get(), (menu, inventory, title) -> new StopReasonSignScreen((StopReasonSignMenu)menu, inventory, title));
        // ELEVATOR_FLOOR_MENU opens the ElevatorSelectionPanel pair, another case where the entry
        // name and the class names differ. The three elevator bindings all come from the elevator
        // screen package.
        screens.register(ModMenus.ELEVATOR_FLOOR_MENU.get(), (menu, inventory, title) -> new ElevatorSelectionPanelScreen((ElevatorSelectionPanelMenu)menu, inventory, title));
        screens.register(ModMenus.ELEVATOR_CONFIGURE_MENU.get(), (menu, inventory, title) -> new ElevatorConfigureScreen((ElevatorConfigureMenu)menu, inventory, title));
        screens.register(ModMenus.ELEVATOR_FREIGHT_MENU.get(), (menu, inventory, title) -> new ElevatorFreightScreen((ElevatorFreightMenu)menu, inventory, title));
        screens.register(ModMenus.GATE_CONFIGURE_MENU.get(), (menu, inventory, title) -> new GateConfigureScreen((GateConfigureMenu)menu, inventory, title));
        screens.register(ModMenus.TRAFFIC_POINT_MENU.get(), (menu, inventory, title) -> new TrafficPointScreen((TrafficPointMenu)menu, inventory, title));
        // CAR_TRUNK_MENU and TAXI_MENU above take their menu and screen classes from the vehicle
        // entity packages rather than from a block entity package.
        screens.register(ModMenus.CAR_TRUNK_MENU.get(), (menu, inventory, title) -> new CarTrunkScreen((CarTrunkMenu)menu, inventory, title));
        screens.register(ModMenus.ROUTE_SELECTION_MENU.get(), (menu, inventory, title) -> new RouteSelectionScreen((RouteSelectionMenu)menu, inventory, title));
        screens.register(ModMenus.ADDITIONAL_INFO_SIGN_MENU.get(), (menu, inventory, title) -> new AdditionalInfoSignScreen((AdditionalInfoSignMenu) menu, inventory, title));
        screens.register(ModMenus.ADDITIONAL_TEXT_SIGN_MENU.get(), (menu, inventory, title) -> new AdditionalTextSignScreen((AdditionalTextSignMenu) menu, inventory, title));
        screens.register(ModMenus.ADDITIONAL_NUMBER_SIGN_MENU.get(), (menu, inventory, title) -> new AdditionalNumberSignScreen((AdditionalNumberSignMenu) menu, inventory, title));
        // The computer and smartphone desktops are separate menu types, each with its own menu and
        // screen class from the digital packages.
        screens.register(ModMenus.COMPUTER_DESKTOP_MENU.get(), (menu, inventory, title) -> new ComputerDesktopScreen((ComputerDesktopMenu) menu, inventory, title));
        screens.register(ModMenus.SMARTPHONE_DESKTOP_MENU.get(), (menu, inventory, title) -> new SmartphoneDesktopScreen((SmartphoneDesktopMenu) menu, inventory, title));
        screens.register(ModMenus.SETTINGS_MENU.get(), (menu, inventory, title) -> new SettingsScreen((SettingsMenu) menu, inventory, title));
        screens.register(ModMenus.PRICES_MENU.get(), (menu, inventory, title) -> new PricesScreen((PricesMenu) menu, inventory, title));
        // TRANSPORT_LINES_MENU casts to TransportLinesMenu but builds LinesScreen, whose name does
        // not repeat the menu's.
        screens.register(ModMenus.TRANSPORT_LINES_MENU.get(), (menu, inventory, title) -> new LinesScreen((TransportLinesMenu) menu, inventory, title));
        screens.register(ModMenus.TRANSPORT_LINE_CHANGE_MENU.get(), (menu, inventory, title) -> new TransportLineChangeScreen((TransportLineChangeMenu) menu, inventory, title));
        screens.register(ModMenus.LINES_LIST_MENU.get(), (menu, inventory, title) -> new LinesListScreen((LinesListMenu) menu, inventory, title));
        screens.register(ModMenus.LINES_LIST_VIEW_MENU.get(), (menu, inventory, title) -> new LinesListViewScreen((LinesListViewMenu) menu, inventory, title));
        screens.register(ModMenus.LINE_VIEW_MENU.get(), (menu, inventory, title) -> new LineViewScreen((LineViewMenu) menu, inventory, title));
        screens.register(ModMenus.STATIONS_LIST_MENU.get(), (menu, inventory, title) -> new StationsListScreen((StationsListMenu) menu, inventory, title));
        screens.register(ModMenus.STATION_VIEW_MENU.get(), (menu, inventory, title) -> new StationViewScreen((StationViewMenu) menu, inventory, title));
        screens.register(ModMenus.BANKING_MENU.get(), (menu, inventory, title) -> new BankingScreen((BankingMenu) menu, inventory, title));
        screens.register(ModMenus.BANK_TRANSFER_MENU.get(), (menu, inventory, title) -> new BankTransferScreen((BankTransferMenu) menu, inventory, title));
        screens.register(ModMenus.MY_RIDES_MENU.get(), (menu, inventory, title) -> new MyRidesScreen((MyRidesMenu) menu, inventory, title));
        screens.register(ModMenus.WORK_MENU.get(), (menu, inventory, title) -> new WorkScreen((WorkMenu) menu, inventory, title));
        // WikiMenu opens the index screen. Each topic on the following lines has its own menu
        // type, and its screen comes from the wiki package while its menu comes from the menus
        // package.
        screens.register(ModMenus.WIKI_MENU.get(), (menu, inventory, title) -> new WikiScreen((WikiMenu) menu, inventory, title));
        screens.register(ModMenus.WIKI_TIME_MENU.get(), (menu, inventory, title) -> new WikiTimeScreen((WikiTimeMenu) menu, inventory, title));
        screens.register(ModMenus.WIKI_MISC_MENU.get(), (menu, inventory, title) -> new WikiMiscScreen((WikiMiscMenu) menu, inventory, title));
        screens.register(ModMenus.WIKI_RAILWAY_SIGNALS_MENU.get(), (menu, inventory, title) -> new WikiRailwaySignalsScreen((WikiRailwaySignalsMenu) menu, inventory, title));
        screens.register(ModMenus.WIKI_ELEVATORS_MENU.get(), (menu, inventory, title) -> new WikiElevatorsScreen((WikiElevatorsMenu) menu, inventory, title));
        screens.register(ModMenus.WIKI_TRAFFIC_MENU.get(), (menu, inventory, title) -> new WikiTrafficScreen((WikiTrafficMenu) menu, inventory, title));
        screens.register(ModMenus.WIKI_TRAFFIC_LIGHTS_MENU.get(), (menu, inventory, title) -> new WikiTrafficLightsScreen((WikiTrafficLightsMenu) menu, inventory, title));
        screens.register(ModMenus.WIKI_TRAFFIC_SIGNS_MENU.get(), (menu, inventory, title) -> new WikiTrafficSignsScreen((WikiTrafficSignsMenu) menu, inventory, title));
        screens.register(ModMenus.WIKI_PEDESTRIANS_MENU.get(), (menu, inventory, title) -> new WikiPedestriansScreen((WikiPedestriansMenu) menu, inventory, title));
        screens.register(ModMenus.WIKI_ROADS_SIDEWALKS_MENU.get(), (menu, inventory, title) -> new WikiRoadsSidewalksScreen((WikiRoadsSidewalksMenu) menu, inventory, title));
        screens.register(ModMenus.WIKI_MINIMAP_MENU.get(), (menu, inventory, title) -> new WikiMinimapScreen((WikiMinimapMenu) menu, inventory, title));
        screens.register(ModMenus.WIKI_MAP_EDITOR_MENU.get(), (menu, inventory, title) -> new WikiMapEditorScreen((WikiMapEditorMenu) menu, inventory, title));
        screens.register(ModMenus.WIKI_CITY_SOUNDS_MENU.get(), (menu, inventory, title) -> new WikiCitySoundsScreen((WikiCitySoundsMenu) menu, inventory, title));
        screens.register(ModMenus.WIKI_CONTROLS_MENU.get(), (menu, inventory, title) -> new WikiControlsScreen((WikiControlsMenu) menu, inventory, title));
        screens.register(ModMenus.OPERATIONAL_DATA_MENU.get(), (menu, inventory, title) -> new OperationalDataScreen((OperationalDataMenu) menu, inventory, title));
        screens.register(ModMenus.VEHICLES_MENU.get(), (menu, inventory, title) -> new VehiclesScreen((VehiclesMenu) menu, inventory, title));
        screens.register(ModMenus.LINE_EDIT_MENU.get(), (menu, inventory, title) -> new LineEditScreen((LineEditMenu) menu, inventory, title));
        screens.register(ModMenus.TRAFFIC_MENU.get(), (menu, inventory, title) -> new TrafficScreen((TrafficMenu) menu, inventory, title));
        screens.register(ModMenus.BUILDING_MENU.get(), (menu, inventory, title) -> new BuildingScreen((BuildingMenu) menu, inventory, title));
        screens.register(ModMenus.TRACK_PAVEMENT_MENU.get(), (menu, inventory, title) -> new TrackPavementScreen((TrackPavementMenu) menu, inventory, title));
        screens.register(ModMenus.COMPANIES_MENU.get(), (menu, inventory, title) -> new CompaniesScreen((CompaniesMenu) menu, inventory, title));
        screens.register(ModMenus.COMPANY_EDIT_MENU.get(), (menu, inventory, title) -> new CompanyEditScreen((CompanyEditMenu) menu, inventory, title));
        // SCHEDULE_MENU casts to ScheduleMenu but builds ScheduleSimplifiedScreen, so the screen
        // name does not follow the menu name here.
        screens.register(ModMenus.SCHEDULE_MENU.get(), (menu, inventory, title) -> new ScheduleSimplifiedScreen((ScheduleMenu) menu, inventory, title));
        screens.register(ModMenus.SCHEDULE_PREVIEW_MENU.get(), (menu, inventory, title) -> new SchedulePreviewScreen((SchedulePreviewMenu) menu, inventory, title));
        screens.register(ModMenus.SCHEDULES_LIST_MENU.get(), (menu, inventory, title) -> new SchedulesListScreen((SchedulesListMenu) menu, inventory, title));
        screens.register(ModMenus.SCHEDULE_EDIT_MENU.get(), (menu, inventory, title) -> new ScheduleEditScreen((ScheduleEditMenu) menu, inventory, title));
        screens.register(ModMenus.MINIMAP_MENU.get(), (menu, inventory, title) -> new MinimapScreen((MinimapMenu) menu, inventory, title));
        screens.register(ModMenus.CONTROLLER_MENU.get(), (menu, inventory, title) -> new ControllerScreen((ControllerMenu) menu, inventory, title));
        screens.register(ModMenus.TRAFFIC_LIGHTS_MENU.get(), (menu, inventory, title) -> new TrafficLightsEditorScreen((TrafficLightsEditorMenu) menu, inventory, title));
        screens.register(ModMenus.ROAD_MENU.get(), (menu, inventory, title) -> new RoadScreen((RoadMenu) menu, inventory, title));
        // The stop pocket menu and screen come from the items.tools package, the same package as
        // TransportStopPocketTool, whose predicate is attached below.
        screens.register(ModMenus.TRANSPORT_STOP_POCKET_MENU.get(), (menu, inventory, title) -> new TransportStopPocketScreen((TransportStopPocketMenu) menu, inventory, title));
        screens.register(ModMenus.SIDEWALK_MENU.get(), (menu, inventory, title) -> new SidewalkScreen((SidewalkMenu) menu, inventory, title));
        screens.register(ModMenus.STREETLAMP_MENU.get(), (menu, inventory, title) -> new StreetlampScreen((StreetlampMenu) menu, inventory, title));
        screens.register(ModMenus.TUNNELING_MACHINE_MENU.get(), (menu, inventory, title) -> new TunnelingMachineScreen((TunnelingMachineMenu) menu, inventory, title));
        screens.register(ModMenus.CREDITS_MENU.get(), (menu, inventory, title) -> new CreditsScreen((CreditsMenu) menu, inventory, title));
        screens.register(ModMenus.HOTKEYS_MENU.get(), (menu, inventory, title) -> new HotkeysScreen((HotkeysMenu) menu, inventory, title));
        screens.register(ModMenus.ROAD_MARKING_TEXT_MENU.get(), (menu, inventory, title) -> new RoadMarkingTextScreen((RoadMarkingTextMenu) menu, inventory, title));
        screens.register(ModMenus.WIDE_STOP_MARKER_SIGN_MENU.get(), (menu, inventory, title) -> new WideStopMarkerSignScreen((WideStopMarkerSignMenu) menu, inventory, title));
        screens.register(ModMenus.WAITING_PAVILION_MENU.get(), (menu, inventory, title) -> new WaitingPavilionScreen((WaitingPavilionMenu) menu, inventory, title));
        // MapEditorScreen and SmartphoneMapScreen come from the editor package, while their menus
        // come from the menus package like the other digital bindings.
        screens.register(ModMenus.MAP_EDITOR_MENU.get(), (menu, inventory, title) -> new MapEditorScreen((MapEditorMenu) menu, inventory, title));
        screens.register(ModMenus.SMARTPHONE_MAP_MENU.get(), (menu, inventory, title) -> new SmartphoneMapScreen((SmartphoneMapMenu) menu, inventory, title));
        screens.register(ModMenus.PLATFORM_DEPARTURE_MENU.get(), (menu, inventory, title) -> new PlatformDepartureScreen((PlatformDepartureMenu) menu, inventory, title));
        screens.register(ModMenus.JOURNEY_PLANNER_MENU.get(), (menu, inventory, title) -> new JourneyPlannerScreen((JourneyPlannerMenu) menu, inventory, title));
        screens.register(ModMenus.ROUTE_MENU.get(), (menu, inventory, title) -> new RouteScreen((RouteMenu) menu, inventory, title));
        // MAP_ROUTE_MENU builds MapRouteScreen from the editor package, while ROUTE_MENU on the
        // line above builds RouteScreen from the screens package; the two route entries are
        // distinct.
        screens.register(ModMenus.MAP_ROUTE_MENU.get(), (menu, inventory, title) -> new MapRouteScreen((MapRouteMenu) menu, inventory, title));

        // Register item properties
        class_5272.method_27879(ModItems.LINKING_WIRE.get(), PTM.asResource("building"), (stack, level, living, id) -> LinkingWire.isLinked(stack) ? 1.0F : 0.0F);
        // The escalator predicate reads the holder passed as living, not the stack, so its value
        // depends on which entity is holding the item.
        class_5272.method_27879(ModItems.ESCALATOR_TOOL.get(), PTM.asResource("building"), (stack, level, living, id) -> EscalatorTool.isBuilding(living) ? 1.0F : 0.0F);
        // Like the escalator tool, this predicate asks TransportStopPocketTool about the holder,
        // not the stack, and returns 1.0F while isBuilding reports true.
        class_5272.method_27879(ModItems.TRANSPORT_STOP_POCKET_TOOL.get(), PTM.asResource("building"), (stack, level, living, id) -> TransportStopPocketTool.isBuilding(living) ? 1.0F : 0.0F);
        // The car keys reuse the "building" id, although the value reported is
        // ModernCarKeys.isOpen(stack): 1.0F when open, 0.0F otherwise.
        class_5272.method_27879(ModItems.CAR_KEYS.get(), PTM.asResource("building"), (stack, level, living, id) -> ModernCarKeys.isOpen(stack) ? 1.0F : 0.0F);
        // 1.0F only when both conditions hold: isInPlayerInventory(stack) is true and
        // isMeasuring(stack) is false. For example, a tape in the inventory while measuring gives
        // 0.0F, and a tape outside the inventory gives 0.0F in every case.
        class_5272.method_27879(ModItems.TAPE_MEASURE.get(), PTM.asResource("building"), (stack, level, living, id) -> TapeMeasure.isInPlayerInventory(stack) && !TapeMeasure.isMeasuring(stack) ? 1.0F : 0.0F);

        // Bezier item properties
        class_5272.method_27879(ModBlocks.RAIL2.get().method_8389(), PTM.asResource("building"), (stack, level, living, id) -> BezierBase.isConnecting(stack) ? 1.0F : 0.0F);
        // Each bezier block registers a predicate on its method_8389() result with the same
        // BezierBase.isConnecting(stack) test and the same "building" id, giving 1.0F while
        // connecting. A new bezier block needs one more line in this same form.
        class_5272.method_27879(ModBlocks.RAIL3.get().method_8389(), PTM.asResource("building"), (stack, level, living, id) -> BezierBase.isConnecting(stack) ? 1.0F : 0.0F);
        class_5272.method_27879(ModBlocks.RAIL4.get().method_8389(), PTM.asResource("building"), (stack, level, living, id) -> BezierBase.isConnecting(stack) ? 1.0F : 0.0F);
        class_5272.method_27879(ModBlocks.OLD_RAIL2.get().method_8389(), PTM.asResource("building"), (stack, level, living, id) -> BezierBase.isConnecting(stack) ? 1.0F : 0.0F);
        class_5272.method_27879(ModBlocks.OLD_RAIL3.get().method_8389(), PTM.asResource("building"), (stack, level, living, id) -> BezierBase.isConnecting(stack) ? 1.0F : 0.0F);
        class_5272.method_27879(ModBlocks.OLD_RAIL4.get().method_8389(), PTM.asResource("building"), (stack, level, living, id) -> BezierBase.isConnecting(stack) ? 1.0F : 0.0F);
        class_5272.method_27879(ModBlocks.TRAM_TRACKS.get().method_8389(), PTM.asResource("building"), (stack, level, living, id) -> BezierBase.isConnecting(stack) ? 1.0F : 0.0F);
        class_5272.method_27879(ModBlocks.OLD_TRAM_TRACKS.get().method_8389(), PTM.asResource("building"), (stack, level, living, id) -> BezierBase.isConnecting(stack) ? 1.0F : 0.0F);
        // The skyway air and ground rails use the identical connecting predicate, so their items
        // report state exactly the way the rail and tram track items above do.
        class_5272.method_27879(ModBlocks.SKYWAY_AIR_RAIL.get().method_8389(), PTM.asResource("building"), (stack, level, living, id) -> BezierBase.isConnecting(stack) ? 1.0F : 0.0F);
        class_5272.method_27879(ModBlocks.SKYWAY_GROUND_RAIL.get().method_8389(), PTM.asResource("building"), (stack, level, living, id) -> BezierBase.isConnecting(stack) ? 1.0F : 0.0F);
        // The AC and DC overhead wires and the trolleybus wire below also share the identical
        // isConnecting predicate and "building" id.
        class_5272.method_27879(ModBlocks.OVERHEAD_AC_WIRE.get().method_8389(), PTM.asResource("building"), (stack, level, living, id) -> BezierBase.isConnecting(stack) ? 1.0F : 0.0F);
        class_5272.method_27879(ModBlocks.OVERHEAD_DC_WIRE.get().method_8389(), PTM.asResource("building"), (stack, level, living, id) -> BezierBase.isConnecting(stack) ? 1.0F : 0.0F);
        class_5272.method_27879(ModBlocks.TROLLEYBUS_WIRE.get().method_8389(), PTM.asResource("building"), (stack, level, living, id) -> BezierBase.isConnecting(stack) ? 1.0F : 0.0F);
    }

    /**
     * Puts an attribute set for each entity type into the given PlatformEntityAttributes. Four
     * attributes() sources are used: Elevator, Vehicle, Pigeon and Person, and each line calls its
     * source anew rather than sharing one result.
     */
    public void entitySetup(PlatformEntityAttributes event) {
        // The three elevator entries, OLD, MODERN and GLASS, all take Elevator.attributes().
        event.put(ModEntities.OLD_ELEVATOR.get(), Elevator.attributes());
        event.put(ModEntities.MODERN_ELEVATOR.get(), Elevator.attributes());
        event.put(ModEntities.GLASS_ELEVATOR.get(), Elevator.attributes());
        // SCOOTER takes Vehicle.attributes(), the same source as every numbered PTM_ entry that
        // follows.
        event.put(ModEntities.SCOOTER.get(), Vehicle.attributes());
        // PIGEON is the only entry that uses Pigeon.attributes().
        event.put(ModEntities.PIGEON.get(), Pigeon.attributes());
        event.put(ModEntities.PTM_0201.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_0203.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_AD_CAR.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1130.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1140.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1150.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1151.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1155.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1156.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1160.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1161.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1210.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1235.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1236.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1240.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1241.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1250.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1251.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1255.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1260.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1261.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1280.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1281.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1320.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1322.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1350.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1351.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1352.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1354.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1355.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1356.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1360_1.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1360_3.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1361.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_1362.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_2162_1.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_2162_3.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_2352.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_3052.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_3172_1.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_3172_2.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_3172_3.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_3352.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_3372_1.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_3372_2.get(), Vehicle.attributes());
        event.put(ModEntities.PTM_3372_3.get(), Vehicle.attributes());
        // PEDESTRIAN, DRIVER and BUILDER_GPT, the last three entries, all take
        // Person.attributes().
        event.put(ModEntities.PEDESTRIAN.get(), Person.attributes());
        event.put(ModEntities.DRIVER.get(), Person.attributes());
        event.put(ModEntities.BUILDER_GPT.get(), Person.attributes());
    }
}
