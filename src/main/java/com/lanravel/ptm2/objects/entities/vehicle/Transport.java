/*
 * Drives a line-based transport vehicle entity: it holds company, line, route and custom-display
 * settings, saves them to the entity tag, and mirrors them from server to client through synched
 * data in sync(). On each update, method_5670 reads the vehicle's trackable record from
 * VDStorageHandler, keyed by field_5981, and runs line lookup, departure indicator, door safety,
 * manual route tracking, dwell timing and passenger exchange in a fixed order, then the base
 * update, then the automatic driver handoff. updatePathToDestination builds lane paths to the
 * record's destination and sends them to tracking clients. The remaining methods draw the driver's
 * dashboard and route-info panel and derive upcoming stops with times from route and platform
 * records.
 */
package com.lanravel.ptm2.objects.entities.vehicle;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModEntities;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.DoorStatus;
import com.lanravel.ptm2.core.properties.EngineTypes;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.physical.DashboardUIHandler;
import com.lanravel.ptm2.dimension.physical.TransportManager;
import com.lanravel.ptm2.dimension.physical.TransportModelData;
import com.lanravel.ptm2.dimension.physical.VehicleUtils;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDBezier;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDStation;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportCompany;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.dimension.virtual.util.RoadPath;
import com.lanravel.ptm2.dimension.virtual.util.ScheduleUtils;
import com.lanravel.ptm2.dimension.virtual.util.TransportMode;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Alignment;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.engine.vehicle.DoorLocation;
import com.lanravel.ptm2.engine.vehicle.SeatLocation;
import com.lanravel.ptm2.objects.entities.pedestrian.Driver;
import com.lanravel.ptm2.objects.entities.pedestrian.Pedestrian;
import com.lanravel.ptm2.objects.entities.vehicle.tram.Tram;
import com.lanravel.ptm2.objects.entities.vehicle.trolleybus.Trolleybus;
import com.lanravel.ptm2.packets.sync.PassengerBoardingClientboundPacket;
import com.lanravel.ptm2.packets.sync.VehiclePathClientboundPacket;
import com.lanravel.ptm2.packets.sync.VehicleSeatClientboundPacket;
import com.lanravel.ptm2.platform.PlatformEntityData;
import com.lanravel.ptm2.platform.PlatformEnvironment;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_1041;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_332;
import net.minecraft.class_3414;

public class Transport extends Vehicle implements GeoEntity
{
    /**
     * Keys for the seven fields mirrored to clients, each created by class_2945.method_12791 for
     * Transport; defineSynchedData gives each the same default as its field, and sync() writes the
     * fields into them on the server and reads them back on the client.
     */
    private static final class_2940<Integer> COMPANY_ID_SYNC = class_2945.method_12791(Transport.class, class_2943.field_13327);
    private static final class_2940<Integer> LINE_ID_SYNC = class_2945.method_12791(Transport.class, class_2943.field_13327);
    private static final class_2940<Integer> ROUTE_ID_SYNC = class_2945.method_12791(Transport.class, class_2943.field_13327);
    private static final class_2940<String> CUSTOM_DISPLAY_TEXT_SYNC = class_2945.method_12791(Transport.class, class_2943.field_13326);
    private static final class_2940<Integer> CUSTOM_DISPLAY_TYPE_SYNC = class_2945.method_12791(Transport.class, class_2943.field_13327);
    private static final class_2940<Boolean> OUTSIDE_DISPLAYS_SYNC = class_2945.method_12791(Transport.class, class_2943.field_13323);
    private static final class_2940<Boolean> INSIDE_DISPLAYS_SYNC = class_2945.method_12791(Transport.class, class_2943.field_13323);

    /**
     * Dwell timing on the same millisecond scale as TimeHelper.now(), to which route times in
     * seconds are added after multiplying by 1000: passengers start leaving 3000 after the doors
     * open, boarding starts at 7000, and each person in a batch follows the previous one after
     * 500.
     */
    private static final long PASSENGER_OUT_DELAY = 3000L;
    private static final long PASSENGER_IN_DELAY = 7000L;
    private static final long PASSENGER_MOVEMENT_INTERVAL = 500L;

    /**
     * -1 means no company or line. On the server, while customDisplayText is empty,
     * queryVirtualData replaces companyID on every update with the company of lineID, which is -1
     * when there is no line.
     */
    private int companyID = -1;
    private int lineID = -1;
    /**
     * On the server this is copied from the trackable record on every update whenever a record
     * exists, so a direct write lasts only until the next queryVirtualData unless the record
     * changes too.
     */
    public int routeID = -1;
    /**
     * customDisplayType decides where customDisplayText appears: 0 is the normal line display, 1
     * blanks line number, back sign and side sign, 2 blanks only the side sign, 3 blanks the line
     * number and back sign but keeps the side sign; any nonzero type makes getDestination return
     * the custom text.
     */
    public String customDisplayText = "";
    public int customDisplayType = 0;
    public boolean outsideDisplays = true;
    public boolean insideDisplays = true;
    /**
     * Destination the current path was built toward; updatePathToDestination rebuilds when the
     * record's destination lies more than 1 away from it.
     */
    public class_243 lastPathDestination = class_243.field_1353;

    /**
     * Exchange stage for one door opening: 0 waits for the exit phase, 1 has run the exit and
     * waits for boarding, 2 is finished. updateStopTime and passengerMovements reset it to 0
     * whenever the doors change or the target platform changes.
     */
    private int passengerChangeStage = 0;
    /**
     * When the doors were last seen opening, or 0 while they are closed; passengerMovements
     * measures both dwell delays from this moment.
     */
    private long stopTime = 0;
    /**
     * Door state seen on the previous update, so updateStopTime acts only on the opening and
     * closing edges and not on every update the doors stay open.
     */
    private boolean stopDoorsOpen = false;
    /**
     * Platform the current exchange belongs to; a different nextPlatformID in the record restarts
     * the stages from 0.
     */
    private int passengerChangePlatformID = -1;
    /**
     * Pending batch created by handlePassengerChange: how many pedestrians still have to move,
     * whether they leave or board, and the earliest time the next one may move.
     */
    private int passengerMovementRemaining = 0;
    private boolean passengerMovementOut = false;
    private long passengerMovementNextTime = 0;
    /**
     * Grows by one for each boarding attempt that gets past the spawn check, so spawned
     * pedestrians appear at successive free seats instead of always at the first one.
     */
    private int passengerBoardSeatOffset = 0;
    /**
     * Pedestrian picked to leave. It is kept across updates while it waits at a button door, and
     * it is dropped when it has left, was removed, or no longer rides a Vehicle.
     */
    private Pedestrian exitingPedestrian = null;
    private boolean exitingPedestrianButtonClicked = false;
    /**
     * Set when the doors close after a dwell, so updateDepartureIndicator can time how long the
     * departure indicator stays on.
     */
    private long departureLeftIndicatorTime = 0L;
    private boolean departureLeftIndicatorActive = false;
    /**
     * Last nextStopsWithTimes result, with the time, route and platform it was computed for. It is
     * reused for 5 seconds while route and platform still match, and setting the time to 0 forces
     * the next call to recompute.
     */
    private List<Pair<String, String>> cachedNextStopsWithTimes = new ArrayList<>();
    private long cachedNextStopsWithTimesTime = 0L;
    private int cachedNextStopsRouteID = -1;
    private int cachedNextStopsPlatformID = -1;

    /**
     * Time of the last path build or failed attempt; while no path is held,
     * updatePathToDestination waits 3 seconds after it before trying again.
     */
    public long lastPathUpdate = 0L;

    /**
     * Last time the door-open warning sound played; repeats are spaced at least 850 apart.
     */
    private long doorWarningTime = 0L;
    /**
     * When the driver seat was first seen empty under the handoff conditions, or 0 while no
     * countdown runs; the handoff fires once more than 30 seconds have passed since then.
     */
    private long emptyDriverSeatTime = 0L;
    /**
     * Progress tracking toward the record's next platform for player-driven vehicles: the route
     * and platform being tracked, the closest and the last distance to the platform centre, and
     * whether the doors were opened inside the platform.
     */
    private int manualRouteID = -1;
    private int manualPlatformID = -1;
    private double manualPlatformClosestDistance = Double.MAX_VALUE;
    private double manualPlatformLastDistance = Double.MAX_VALUE;
    private boolean manualPlatformServed = false;

    public Transport(class_1299<? extends class_1314> type, class_1937 world)
    {
        super(type, world);
        method_5971();
        method_5977(true);
    }

    public boolean method_5727(double x, double y, double z) { return true; }

    public boolean method_5640(double distance) { return true; }

    public class_1792 keys() { return ModItems.OLD_CAR_KEYS.get(); }

    /**
     * Places a 200 by 80 panel at the bottom of the window using the driver's DASHBOARD_LOCATION:
     * right edge by default, x 0 for LEFT, centred for CENTER. Example: with method_4486() at 854,
     * the right position starts at x 654 and the centred one at 427 - 100 = 327. Only the main
     * section draws it.
     */
    protected void renderTransportDashboard(class_1041 window, class_332 graphics, class_1657 driver)
    {
        if (!isMainSection()) return;

        int width = 200;
        int height = 80;
        int sx = window.method_4486() - width;
        int sy = window.method_4502() - height;
        if (PTM.PLAYER_DATA.get(driver).DASHBOARD_LOCATION == Alignment.LEFT.getID())
            {
                sx = 0;
            }
        else if (PTM.PLAYER_DATA.get(driver).DASHBOARD_LOCATION == Alignment.CENTER.getID())
            {
            sx = (window.method_4486() / 2) - (width / 2);
        }
        int fx = sx + width;
        int fy = sy + height;
        DashboardUIHandler.drawBackground(graphics, sx, sy, fx, fy);
        renderStandardDashboard(graphics, sx, sy, fx, fy, width, height);
    }

    /**
     * Draws the lamp rows, gear, fuel or battery readout, speed and the central widget area inside
     * the rectangle from (sx, sy) to (fx, fy). While started is true (ignition on and
     * runningTime() below 2), most lamps are forced on, the fuel lamp is off and the numeric
     * readouts show '-'.
     */
    public void renderStandardDashboard(class_332 graphics, int sx, int sy, int fx, int fy, int width, int height)
    {
        int cx = sx + (width / 2);
        int bottomRow = fy - 19;
        boolean started = ignition && runningTime() < 2;
        boolean electric = engineType == EngineTypes.ELECTRIC;
        boolean hybrid = engineType == EngineTypes.HYBRID;
        boolean isBusOrTrolleybus = vehicleType == VehicleTypes.BUS || vehicleType == VehicleTypes.TROLLEYBUS;

        // TOP ROW
        sx = sx + 6;
        // From here sx and sy mark the inner top-left corner, 6 and 8 in from the panel edge;
        // later rows are measured from these shifted values, while fx and bottomRow stay relative
        // to the outer panel.
        sy = sy + 8;

        // Turn indicators
        if (leftIndicatorLightON()) DashboardUIHandler.leftIndicatorON(graphics, sx, sy + 1);
        else DashboardUIHandler.leftIndicatorOFF(graphics, sx, sy + 1);
        // The right indicator sits width - 23 from the shifted sx, which places it 17 in from the
        // right panel edge for the 200 wide panel.
        if (rightIndicatorLightON()) DashboardUIHandler.rightIndicatorON(graphics, sx + width - 23, sy + 1);
        else DashboardUIHandler.rightIndicatorOFF(graphics, sx + width - 23, sy + 1);

        // Brakes
        int w4 = width / 4;
        // Only one brake lamp is drawn and the first match wins: a manual gearbox with hand brake
        // shows the hand brake, an automatic in gear -2 shows parking, an automatic with hand
        // brake or the start phase shows the stop brake, and anything else shows it off.
        if (handBrake && !automatic) DashboardUIHandler.handBrake(graphics, cx - w4 - 4, sy);
        else if (automatic && gear == -2) DashboardUIHandler.parkingBrake(graphics, cx - w4 - 4, sy);
        else if ((automatic && handBrake) || started) DashboardUIHandler.stopBrake(graphics, cx - w4 - 4, sy);
        else DashboardUIHandler.brakeOFF(graphics, cx - w4 - 4, sy);


        // Front lights
        if (frontLights) DashboardUIHandler.frontLightsDay(graphics, cx + w4 - 10, sy + 1);
        else DashboardUIHandler.frontLightsOFF(graphics, cx + w4 - 10, sy + 1);

        // BOTTOM ROW

        int xCol = cx - 53;
        // Vehicles that are neither buses nor trolleybuses skip the engine temperature and wheel
        // pressure lamps (14 + 12 = 26 pixels), so their row starts 13 further right and stays
        // centred.
        if (!isBusOrTrolleybus) xCol = xCol + 13;

        // Ignition
        if (ignition) DashboardUIHandler.ignitionON(graphics, xCol, bottomRow + 1);
        else DashboardUIHandler.ignitionOFF(graphics, xCol, bottomRow + 1);
        // Each lamp advances xCol by its own width, so removing or resizing a lamp shifts every
        // lamp after it along the row.
        xCol = xCol + 14;
        // Engine status
        if (isBusOrTrolleybus)
        {
            // Engine temperature lights only on a crash or during the start phase.
            if (crashed || started) DashboardUIHandler.engineTemperatureON(graphics, xCol, bottomRow + 1);
            else DashboardUIHandler.engineTemperatureOFF(graphics, xCol, bottomRow + 1);
            xCol = xCol + 14;
        }

        // Warnings
        if ((doorsOpen && speed != 0) || started || crashed) DashboardUIHandler.warningRed(graphics, xCol, bottomRow + 1);
        else DashboardUIHandler.warningOFF(graphics, xCol, bottomRow + 1);
        // The warning lamp above lights for doors open while speed is nonzero, for a crash, or
        // during the start phase.
        xCol = xCol + 14;

        // Wheel pressure
        if (isBusOrTrolleybus)
        {
            if (crashed || started) DashboardUIHandler.wheelPressureON(graphics, xCol, bottomRow + 1);
            else DashboardUIHandler.wheelPressureOFF(graphics, xCol, bottomRow + 1);
            xCol = xCol + 12;
        }

        // Cruise control
        if (cruiseControl || started) DashboardUIHandler.cruiseControlON(graphics, xCol, bottomRow - 1);
        else DashboardUIHandler.cruiseControlOFF(graphics, xCol, bottomRow - 1);
        // Cruise control, wiper, heating and cooling lamps each follow their own switch or the
        // start phase; the cruise lamp is drawn 2 higher than the others, at bottomRow - 1.
        xCol = xCol + 14;

        // Wiper
        if (wipers || started) DashboardUIHandler.frontWiperON(graphics, xCol, bottomRow + 1);
        else DashboardUIHandler.frontWiperOFF(graphics, xCol, bottomRow + 1);
        xCol = xCol + 16;

        // Heating
        if (heating || started) DashboardUIHandler.heatingON(graphics, xCol, bottomRow + 1);
        else DashboardUIHandler.heatingOFF(graphics, xCol, bottomRow + 1);
        xCol = xCol + 12;

        // Cooling
        if (cooling > 0 || started) DashboardUIHandler.coolingON(graphics, xCol, bottomRow + 1);
        else DashboardUIHandler.coolingOFF(graphics, xCol, bottomRow + 1);

        // GEAR SHIFT SECTION

        // Gear shift
        if (!automatic)
        {
            // Manual gearboxes show a shift hint lamp above the spot where the gear number is
            // printed.
            if (gearShift) DashboardUIHandler.gearShiftON(graphics, sx, bottomRow - 12);
            else DashboardUIHandler.gearShiftOFF(graphics, sx, bottomRow - 12);
        }

        // Gear indicator
        if (automatic)
        {
            // Automatic gears map -2 to P, -1 to R, 0 to N and any positive gear to D; a gear
            // below -2 draws no letter.
            if (gear == -2) DashboardUIHandler.gearP(graphics, sx, bottomRow + 1);
            else if (gear == -1) DashboardUIHandler.gearR(graphics, sx, bottomRow + 1);
            else if (gear == 0) DashboardUIHandler.gearN(graphics, sx, bottomRow + 1);
            else if (gear > 0) DashboardUIHandler.gearD(graphics, sx, bottomRow + 1);
        }
        else
        {
            // Manual gearboxes print currentGear() as text at the gear position instead of a lamp.
            new ScaledLabel(sx, bottomRow - 1, 14, 14, currentGear(), Colors.WHITE, true, true, true).method_25394(graphics, 0, 0, 0.0F);
        }

        //IC DISPLAY
        int halfDisplayWith = (width - 52) / 2;
        // The central widget area is width - 52 wide, centred on cx, and runs from 26 to 58 below
        // the panel top; for the 200 wide panel that is 148 by 32.
        int cy = sy + 18;
        int cfy = sy + height - 30;
        renderDashboardWidgets(graphics, cx - halfDisplayWith, cy, cx + halfDisplayWith, cfy);

        //BATTERY
        int fuel = fuelPercentage();
        // batteryAvailable is false only for a Trolleybus without a battery; every other vehicle
        // counts as having one.
        boolean batteryVehicle = hasBattery;
        boolean batteryAvailable = !(this instanceof Trolleybus) || batteryVehicle;
        // Combustion vehicles show a plain battery status lamp. Electric and hybrid ones show
        // charge bands from fuelPercentage(): above 80 green, above 50 yellow, above 20 orange,
        // above 5 red, and at 5 or below a red lamp that is on in the second half of each 1000
        // while ignition is on.
        if (!electric && !hybrid)
        {
            if (started) DashboardUIHandler.batteryRed(graphics, fx - 19, bottomRow + 2);
            else if (ignition) DashboardUIHandler.batteryGreen(graphics, fx - 19, bottomRow);
            else DashboardUIHandler.batteryOFF(graphics, fx - 19, bottomRow);
        }
        else if (!batteryAvailable) DashboardUIHandler.batteryOFF(graphics, fx - 19, bottomRow + 1);
        else if (fuel > 80) DashboardUIHandler.batteryGreen(graphics, fx - 19, bottomRow + 1);
        else if (fuel  > 50 && fuel <= 80) DashboardUIHandler.batteryYellow(graphics, fx - 19, bottomRow + 1);
        else if (fuel > 20 && fuel <= 50) DashboardUIHandler.batteryOrange(graphics, fx - 19, bottomRow + 1);
        else if (fuel <= 20 && fuel > 5) DashboardUIHandler.batteryRed(graphics, fx - 19, bottomRow + 1);
        else if (fuel <= 5) {
            boolean blinking = TimeHelper.now() % 1000 > 500;
            if (blinking && ignition) DashboardUIHandler.batteryRed(graphics, fx - 19, bottomRow + 1);
            else DashboardUIHandler.batteryOFF(graphics, fx - 19, bottomRow + 1);
        }

        // The number shown is fuelPercentage(), except for a Tram without a battery, which shows
        // the raw fuel field cast to int; it reads '-' while ignition is off or during the start
        // phase.
        String fuelStr = ignition && !started ? String.valueOf(this instanceof Tram && !batteryVehicle ? (int) this.fuel : fuel) : "-";
        // Non-electric vehicles get the fuel number and a fuel lamp banded above 30 green, above
        // 10 yellow, above 3 orange, else red; the lamp is off while ignition is off or during the
        // start phase.
        if (!electric)
        {
            new ScaledLabel(fx - 20, bottomRow - 21, 16, 7, fuelStr, Colors.WHITE, true, true, true).method_25394(graphics, 0, 0, 0.0F);
            if (ignition && !started)
            {
                if (fuel > 30) DashboardUIHandler.fuelGreen(graphics, fx - 16, bottomRow - 12);
                else if (fuel > 10 && fuel <= 30) DashboardUIHandler.fuelYellow(graphics, fx - 16, bottomRow - 12);
                else if (fuel > 3 && fuel <= 10) DashboardUIHandler.fuelOrange(graphics, fx - 16, bottomRow - 12);
                else if (fuel <= 3) DashboardUIHandler.fuelRed(graphics, fx - 16, bottomRow - 12);
            }
            else DashboardUIHandler.fuelOFF(graphics, fx - 16, bottomRow - 12);
        }
        else {
            // Electric vehicles with a battery show the charge with a '%' suffix and
            // electricLineVoltage cut to an int and padded to three digits, so 600.4 prints '600'
            // and 42 prints '042'. Without a battery only the plain number is shown, and it is
            // blank rather than '-' when unavailable.
            if (batteryVehicle)
            {
                String batteryStr = batteryAvailable && ignition && !started ? fuelStr + "%" : "-";
                String voltageStr = batteryAvailable && ignition && !started ? String.format("%03d", (int) electricLineVoltage) : "-";
                new ScaledLabel(fx - 20, bottomRow - 18, 16, 7, batteryStr, Colors.WHITE, true, true, true).method_25394(graphics, 0, 0, 0.0F);
                new ScaledLabel(fx - 20, bottomRow - 9, 16, 7, voltageStr, Colors.WHITE, true, true, true).method_25394(graphics, 0, 0, 0.0F);
            } else {
                new ScaledLabel(fx - 20, bottomRow - 9, 16, 7, batteryAvailable && ignition && !started ? fuelStr : "", Colors.WHITE, true, true, true).method_25394(graphics, 0, 0, 0.0F);
            }
        }

        //Speed
        int spy = sy - 8;
        // The speed label spans cx ± 20 in the top row and shows the absolute speed truncated to
        // an integer, so reversing also shows a positive number.
        int spfy = sy + 16;
        int spx = cx - 20;
        int spfx = cx + 20;
        new ScaledLabel(spx, spy + 4, spfx - spx, spfy - spy - 5, String.valueOf((int) Math.abs(speed)), Colors.WHITE, true, true, true).method_25394(graphics, 0, 0, 0.0F);
    }

    /**
     * Fills the widget rectangle with Colors.RED1 and logs an error naming the model on every
     * call.
     */
    public void renderDashboardWidgets(class_332 graphics, int sx, int sy, int fx, int fy)
    {
        graphics.method_25294(sx, sy, fx, fy, Colors.RED1);
        PTMLogger.error("Dashboard widgets not implemented for vehicle: " + model);
    }

    /**
     * Draws the route information panel: line number, destination and world clock in the first
     * row, then the upcoming stops with planned times, with a coloured early or late figure on the
     * first stop row. If its location setting equals the dashboard's, it is lifted by 80 so the
     * two panels stack instead of overlapping.
     */
    protected void renderTransportInfoScreen(class_1041 window, class_332 graphics, class_1657 driver)
    {
        if (!isMainSection()) return;

        // The panel is half the window less 100 wide; with method_4486() at 854 that is 427 - 100
        // = 327.
        int width = window.method_4486() / 2 - 100;
        int height = 80;
        int sx = window.method_4486() - width;
        int sy = window.method_4502() - height;
        int dashboardLocation = PTM.PLAYER_DATA.get(driver).DASHBOARD_LOCATION;
        int routeInfoLocation = PTM.PLAYER_DATA.get(driver).ROUTE_INFO_LOCATION;

        if (routeInfoLocation == Alignment.LEFT.getID())
            {
                sx = 0;
            }
        else if (routeInfoLocation == Alignment.CENTER.getID())
            {
                sx = (window.method_4486() / 2) - (width / 2);
            }

        if (dashboardLocation == routeInfoLocation)
            {
                sy = window.method_4502() - 80 - height;
            }

        int fx = sx + width;
        int fy = sy + height;

        DashboardUIHandler.drawBackground(graphics, sx, sy, fx, fy);

        int rowY = sy + 5;
        int textSX = sx + 3;
        int wdt = width - 6;
        int rowH = 8;
        // The first row gives two thirds of wdt to line and destination and one third to the
        // clock; integer division rounds wdt / 3 * 2 down, so wdt 321 gives 214 and 107.
        ScaledLabel lbl1 = new ScaledLabel(textSX, rowY, wdt / 3 * 2 + 4, rowH, getLineNumber() + " " + getDestination(), Colors.WHITE2, true, false, false, Colors.rgb(30));
        lbl1.method_25394(graphics, 0, 0, 0.0F);

        // The clock text follows the world's TIME_FORMAT24 setting and includes seconds.
        String timeFormat = PTM.DATA.get(method_37908()).TIME_FORMAT24 ? "HH:mm:ss" : "hh:mm:ss a";
        String currentTime = TimeHelper.dateTime(method_37908()).format(DateTimeFormatter.ofPattern(timeFormat));
        ScaledLabel lbl2 = new ScaledLabel(textSX + (wdt / 3 * 2), rowY, wdt / 3 + 2, rowH, currentTime, Colors.WHITE2, true, false, true, Colors.rgb(30));
        lbl2.method_25394(graphics, 0, 0, 0.0F);

        rowY = rowY + rowH + 2;

        // Stop rows come from nextStopsForRouteInfo as (time, name) pairs; a row with an empty
        // time or name is skipped without advancing rowY, so later rows move up.
        List<Pair<String, String>> nextStops = nextStopsForRouteInfo();

        VDTrackableVehicle veh = getTrackableForRouteInfo();
        // When true, the early or late figure is suppressed because the vehicle stands at its
        // route's final platform.
        boolean hideFirstStopDiff = shouldHideRouteInfoTimeDiff(veh);

        DateTimeFormatter f = DateTimeFormatter.ofPattern("HH:mm");
        LocalTime now = TimeHelper.dateTime(method_37908()).toLocalTime();

        // At most five rows are drawn, matching the five rows nextStopsForRouteInfo can return.
        for(int i = 0; i < 5; i++)
        {
            String stopTime = i < nextStops.size() ? nextStops.get(i).getFirst() : "";
            String stopName = i < nextStops.size() ? nextStops.get(i).getSecond() : "";

            if(stopTime.isEmpty() || stopName.isEmpty())
            {
                continue;
            }

            ScaledLabel lbl3 = new ScaledLabel(textSX, rowY, (int) (wdt * 0.75), rowH, stopTime + " " + stopName, Colors.WHITE2, true, false, false);
            lbl3.method_25394(graphics, 0, 0, 0.0F);
            if(i == 0 && !hideFirstStopDiff)
            {
                try
                {
                    // Compares the first stop's planned time with the world time: diff is planned
                    // minus now in seconds, so a negative value means running late. Example:
                    // planned 12:30 at 12:31:20 gives -80, shown red as '+01:20'; -30 is yellow
                    // '+00:30'; 45 seconds early is green '-00:45'.
                    LocalTime t = LocalTime.parse(stopTime, f);
                    long diff = Duration.between(now, t).getSeconds();
                    int color = Colors.GREEN2;
                    if(diff < -60)
                    {
                        color = Colors.RED2;
                    }
                    else if(diff < -15)
                    {
                        color = Colors.YELLOW2;
                    }

                    String sign = diff < 0 ? "+" : "-";
                    diff = Math.abs(diff);
                    String diffText = String.format("%s%02d:%02d", sign, (diff / 60), (diff % 60));
                    ScaledLabel lbl4 = new ScaledLabel((textSX + (int) (wdt * 0.75)) + 1, rowY, (int) (wdt * 0.25), rowH, diffText, color, true, false, true);
                    lbl4.method_25394(graphics, 0, 0, 0.0F);
                }
                catch(Exception ex)
                {
                    // A time string that does not parse is logged, and that row keeps its text
                    // without the figure.
                    PTMLogger.error(ex);
                }
            }

            // rowY advances only for drawn rows, each rowH + 2 = 10 below the previous one.
            rowY = rowY + rowH + 2;
        }

        // Without a trackable record the bottom strip is not drawn.
        if(veh == null) return;

        String bottomRow = " ";
        ScaledLabel lbl5 = new ScaledLabel(textSX, sy + height - 13, wdt, rowH, bottomRow, Colors.WHITE2, true, false, false, Colors.rgb(30));
        lbl5.method_25394(graphics, 0, 0, 0.0F);
    }

    /**
     * Registers the seven mirrored keys with the same defaults as the fields, so a client that has
     * received nothing yet sees no company, line or route, empty custom text, type 0 and both
     * display sets on.
     */
    @Override
    protected void defineSynchedData(PlatformEntityData data)
    {
        super.defineSynchedData(data);

        data.define(COMPANY_ID_SYNC, -1);
        data.define(LINE_ID_SYNC, -1);
        data.define(ROUTE_ID_SYNC, -1);
        data.define(CUSTOM_DISPLAY_TEXT_SYNC, "");
        data.define(CUSTOM_DISPLAY_TYPE_SYNC, 0);
        data.define(OUTSIDE_DISPLAYS_SYNC, true);
        data.define(INSIDE_DISPLAYS_SYNC, true);
    }

    /**
     * One-way mirror. On the server it writes a key only when its value differs from the field, so
     * unchanged fields are not written again; on the client it overwrites all seven fields from
     * the keys, so client-side writes to these fields do not survive the next call. Integer and
     * boolean keys are compared after unboxing, so they compare by value.
     */
    private void sync()
    {
        if (PTMWorld.isServer(method_37908()))
            {
                class_2945 data = method_5841();

                if (data.method_12789(COMPANY_ID_SYNC) != companyID)
                {
                    data.method_12778(COMPANY_ID_SYNC, companyID);
                }
                if (data.method_12789(LINE_ID_SYNC) != lineID)
                {
                    data.method_12778(LINE_ID_SYNC, lineID);
                }
                if (data.method_12789(ROUTE_ID_SYNC) != routeID)
                {
                    data.method_12778(ROUTE_ID_SYNC, routeID);
                }
                if (!data.method_12789(CUSTOM_DISPLAY_TEXT_SYNC).equals(customDisplayText))
                {
                    data.method_12778(CUSTOM_DISPLAY_TEXT_SYNC, customDisplayText);
                }
                if (data.method_12789(CUSTOM_DISPLAY_TYPE_SYNC) != customDisplayType)
                {
                    data.method_12778(CUSTOM_DISPLAY_TYPE_SYNC, customDisplayType);
                }
                if (data.method_12789(OUTSIDE_DISPLAYS_SYNC) != outsideDisplays)
                {
                    data.method_12778(OUTSIDE_DISPLAYS_SYNC, outsideDisplays);
                }
                if (data.method_12789(INSIDE_DISPLAYS_SYNC) != insideDisplays)
                {
                    data.method_12778(INSIDE_DISPLAYS_SYNC, insideDisplays);
                }
            }
        else
        {
            companyID = method_5841().method_12789(COMPANY_ID_SYNC);
            lineID = method_5841().method_12789(LINE_ID_SYNC);
            routeID = method_5841().method_12789(ROUTE_ID_SYNC);
            customDisplayText = method_5841().method_12789(CUSTOM_DISPLAY_TEXT_SYNC);
            customDisplayType = method_5841().method_12789(CUSTOM_DISPLAY_TYPE_SYNC);
            outsideDisplays = method_5841().method_12789(OUTSIDE_DISPLAYS_SYNC);
            insideDisplays = method_5841().method_12789(INSIDE_DISPLAYS_SYNC);
        }
    }

    /**
     * Writes the seven settings into the tag after the base data; method_5749 reads them back
     * under the same key names, so a key renamed here must be renamed there too.
     */
    @Override
    public void method_5652(class_2487 tag)
    {
        super.method_5652(tag);
        tag.method_10569("companyID", companyID);
        tag.method_10569("lineID", lineID);
        tag.method_10569("routeID", routeID);
        tag.method_10582("customDisplayText", customDisplayText);
        tag.method_10569("customDisplayType", customDisplayType);
        tag.method_10556("outsideDisplays", outsideDisplays);
        tag.method_10556("insideDisplays", insideDisplays);
    }

    /**
     * Reads the settings back, keeping the current field value for any key the tag lacks. A tag
     * with customDisplayText but no customDisplayType gets type 3, so getDestination and
     * getSideDestination return the text while getLineNumber and getBackDisplayText return empty.
     */
    @Override
    public void method_5749(class_2487 tag)
    {
        super.method_5749(tag);
        if (tag.method_10545("companyID")) companyID = tag.method_10550("companyID");
        if (tag.method_10545("lineID")) lineID = tag.method_10550("lineID");
        if (tag.method_10545("routeID")) routeID = tag.method_10550("routeID");
        if (tag.method_10545("customDisplayText")) customDisplayText = tag.method_10558("customDisplayText");
        if (tag.method_10545("customDisplayType")) {
            customDisplayType = tag.method_10550("customDisplayType");
        } else if (!customDisplayText.isEmpty()) {
            customDisplayType = 3;
        }
        if (tag.method_10545("outsideDisplays")) outsideDisplays = tag.method_10577("outsideDisplays");
        if (tag.method_10545("insideDisplays")) insideDisplays = tag.method_10577("insideDisplays");
    }

    /**
     * Per-update entry point. sync() runs first so client fields hold the latest server values
     * before anything reads them. Doors are applied inside queryVirtualData before updateStopTime,
     * so a door edge is seen in the same update, and updateAutomaticDriverHandoff runs after the
     * base update.
     */
    @Override
    public void method_5670()
    {
        sync();

        int interval = 20;
        // On the server, an AI-driven main section that was not placed manually and never driven
        // by a player despawns when neither its own field_5981 key nor mainUUID has a trackable
        // record; the check is skipped until field_6012 exceeds 20.
        if (!PTMWorld.isClient(method_37908()) && isMainSection() && ai && !manuallySpawned && !hasBeenDrivenByPlayer() && field_6012 > interval)
        {
            String trackableData = VDStorageHandler.get(method_37908(), field_5981, VDMemoryIDs.TRACKABLE_VEHICLE);
            // Falls back to the record stored under mainUUID when the entity's own key has none.
            if ((trackableData == null || trackableData.isEmpty()) && mainUUID != null) {
                trackableData = VDStorageHandler.get(method_37908(), mainUUID.toString(), VDMemoryIDs.TRACKABLE_VEHICLE);
            }
            if(trackableData == null || trackableData.isEmpty())
            {
                PTMEntity.syncedDespawn(null, this);
                return;
            }
        }

        queryVirtualData();
        updateDepartureIndicator();
        ensureClosedDoorsWhileMoving();
        updateManualRoute();
        updateStopTime();
        passengerMovements();

        super.method_5670();

        updateAutomaticDriverHandoff();
    }

    /**
     * Follows route progress for a player-driven main section on the server; every other case
     * clears the tracking fields. It drops dwell times from the record, may switch to another
     * route of the same line when doors open at a platform the route does not serve, and calls
     * TransportManager.advanceNextPlatform once the platform was served and left, or passed
     * without stopping.
     */
    private void updateManualRoute()
    {
        if(PTMWorld.isClient(method_37908()) || !isMainSection() || ai)
        {
            manualRouteID = -1;
            manualPlatformID = -1;
            manualPlatformClosestDistance = Double.MAX_VALUE;
            manualPlatformLastDistance = Double.MAX_VALUE;
            manualPlatformServed = false;
            return;
        }

        // Unlike the reset branches, a missing record or route leaves the tracking fields as they
        // are.
        String data = VDStorageHandler.get(method_37908(), field_5981, VDMemoryIDs.TRACKABLE_VEHICLE);
        if(data == null || data.isEmpty())
        {
            return;
        }

        VDTrackableVehicle vehicle = new VDTrackableVehicle(data);
        // A record without line, route or next platform has nothing to follow, so tracking resets.
        if(vehicle.lineID == -1 || vehicle.routeID == -1 || vehicle.nextPlatformID == -1)
        {
            manualRouteID = -1;
            manualPlatformID = -1;
            manualPlatformClosestDistance = Double.MAX_VALUE;
            manualPlatformLastDistance = Double.MAX_VALUE;
            manualPlatformServed = false;
            return;
        }

        VDRoute route = vehicle.getTransportRoute(method_37908());

        if(route == null)
        {
            return;
        }

        // Player-driven vehicles keep no dwell times: a nonzero timeToLeave or stopTime is zeroed
        // and the record saved.
        if(vehicle.timeToLeave != 0 || vehicle.stopTime != 0)
        {
            vehicle.timeToLeave = 0;
            vehicle.stopTime = 0;
            VDStorageHandler.update(method_37908(), field_5981, vehicle.toString());
        }

        // Opening the doors at a platform re-anchors the record: the platform under method_24515()
        // becomes the next platform, and if the current route does not contain it, the line's
        // routes are searched for one that does.
        int currentPlatformID = VDUtils.getPlatformID(method_37908(), method_24515());
        if(doorsOpen && currentPlatformID != -1)
        {
            boolean routeChanged = false;
            if(!VDUtils.containsPlatform(route, currentPlatformID))
            {
                int matchingRouteID = -1;
                int matches = 0;
                // Searches every stored route for ones on the same line, not marked serviceRoute,
                // that contain this platform. Exactly one match is required; zero or several clear
                // line, company and route on both the entity and the record and stop here.
                for(Map.Entry<Integer, String> entry : VDStorageHandler.getAll(method_37908(), VDMemoryIDs.ROUTE).entrySet())
                {
                    VDRoute matchingRoute = new VDRoute(entry.getValue());
                    if(matchingRoute.lineID == vehicle.lineID && !matchingRoute.serviceRoute && VDUtils.containsPlatform(matchingRoute, currentPlatformID))
                    {
                        matchingRouteID = entry.getKey();
                        matches++;
                    }
                }

                if(matches != 1)
                {
                    lineID = -1;
                    companyID = -1;
                    routeID = -1;
                    vehicle.lineID = -1;
                    vehicle.routeID = -1;
                    vehicle.nextPlatformID = -1;
                    vehicle.nextRoutePointID = -1;
                    vehicle.timeToLeave = 0;
                    vehicle.stopTime = 0;
                    vehicle.routeSet = 0;
                    vehicle.routeSetID = -1;
                    cachedNextStopsWithTimesTime = 0;
                    manualRouteID = -1;
                    manualPlatformID = -1;
                    manualPlatformClosestDistance = Double.MAX_VALUE;
                    manualPlatformLastDistance = Double.MAX_VALUE;
                    manualPlatformServed = false;
                    VDStorageHandler.update(method_37908(), field_5981, vehicle.toString());
                    return;
                }

                // The single matching route becomes the route on both the record and the entity.
                vehicle.routeID = matchingRouteID;
                routeID = matchingRouteID;
                route = vehicle.getTransportRoute(method_37908());
                if(route == null)
                {
                    return;
                }
                routeChanged = true;
            }

            // Opening at a route platform other than the recorded next platform also re-anchors to
            // the current platform.
            if(vehicle.nextPlatformID != currentPlatformID)
            {
                vehicle.nextPlatformID = currentPlatformID;
                routeChanged = true;
            }

            // Re-anchoring restarts the timetable: routeSet becomes the next whole minute and
            // routeSetID this platform, which nextStopsForRouteInfo uses as the base for planned
            // times, and the stops cache is invalidated.
            if(routeChanged)
            {
                vehicle.nextRoutePointID = -1;
                vehicle.timeToLeave = 0;
                vehicle.stopTime = 0;
                vehicle.routeSet = TimeHelper.nextWholeMinute();
                vehicle.routeSetID = currentPlatformID;
                cachedNextStopsWithTimesTime = 0;
                VDStorageHandler.update(method_37908(), field_5981, vehicle.toString());
            }
        }

        VDPlatform platform = VDUtils.getPlatform(method_37908(), vehicle.nextPlatformID);
        if(platform == null)
        {
            return;
        }

        double distance = Maths.simpleDistance(method_19538(), platform.getCenter());
        // A new route or platform target restarts distance tracking from the current distance.
        if(manualRouteID != vehicle.routeID || manualPlatformID != vehicle.nextPlatformID)
        {
            manualRouteID = vehicle.routeID;
            manualPlatformID = vehicle.nextPlatformID;
            manualPlatformClosestDistance = distance;
            manualPlatformLastDistance = distance;
            manualPlatformServed = false;
        }

        // Opening the doors while inside the platform area counts as serving it.
        if(doorsOpen && platform.isInside(method_19538().field_1352, method_19538().field_1350))
        {
            manualPlatformServed = true;
        }

        manualPlatformClosestDistance = Math.min(manualPlatformClosestDistance, distance);
        // Two ways to move on: the platform was served and the vehicle now moves (speed above 0.1)
        // with doors closed outside the platform; or it was never served, came within 50 of the
        // centre, and is now beyond 50 and getting farther. Example: closest 12, last 49, now 51
        // while moving counts as passed.
        boolean leftServedPlatform = manualPlatformServed && !doorsOpen && Math.abs(speed) > 0.1 && !platform.isInside(method_19538().field_1352, method_19538().field_1350);
        boolean passedPlatform = !manualPlatformServed && Math.abs(speed) > 0.1 && manualPlatformClosestDistance <= 50 && distance > 50 && distance > manualPlatformLastDistance;
        // The last distance is stored before the early return, so the next update compares against
        // this one.
        manualPlatformLastDistance = distance;
        if(!leftServedPlatform && !passedPlatform)
        {
            return;
        }

        // After advancing, the entity's routeID is copied from the record and tracking moves to
        // the new next platform, starting from its current distance.
        TransportManager.advanceNextPlatform(method_37908(), vehicle, route);
        routeID = vehicle.routeID;
        vehicle.timeToLeave = 0;
        vehicle.stopTime = 0;
        cachedNextStopsWithTimesTime = 0;
        manualRouteID = vehicle.routeID;
        manualPlatformID = vehicle.nextPlatformID;
        VDPlatform nextPlatform = VDUtils.getPlatform(method_37908(), vehicle.nextPlatformID);
        manualPlatformClosestDistance = nextPlatform == null ? Double.MAX_VALUE : Maths.simpleDistance(method_19538(), nextPlatform.getCenter());
        manualPlatformLastDistance = manualPlatformClosestDistance;
        manualPlatformServed = false;
        VDStorageHandler.update(method_37908(), field_5981, vehicle.toString());
    }

    /**
     * Switches a main section between AI and player driving on the server. An AI Driver gives way
     * when speed is below 1 and method_18459 finds a player within 1 of the driver seat: the
     * Driver is unseated and despawned. In the other direction, a vehicle once driven by a player
     * whose driver seat stays empty for more than 30 seconds, with ignition on and a line and
     * route set, gets a spawned Driver and a fresh path to its next stop.
     */
    private void updateAutomaticDriverHandoff()
    {
        if(PTMWorld.isClient(method_37908()))
        {
            return;
        }

        if(!isMainSection())
        {
            return;
        }

        if(seats.isEmpty())
        {
            return;
        }

        // Seat 0 is the driver seat; its location is refreshed from the current pose before the
        // player search or the spawn uses it.
        SeatLocation driverSeat = seats.get(0);
        driverSeat.updateLocation(method_23317(), method_23318(), method_23321(), method_36454(), pitch());

        class_1297 driver = driver();
        if(ai && driver instanceof Driver && Math.abs(speed) < 1)
        {
            class_1657 nearestPlayer = method_37908().method_18459(driverSeat.getX(), driverSeat.getY(), driverSeat.getZ(), 1, false);
            if(nearestPlayer != null)
            {
                driver.method_5848();
                driverSeat.setOccupied(false);
                new VehicleSeatClientboundPacket(method_5628(), 0, false).sendToAllClients();
                removePassengerFromMap(driver, 0);
                PTMEntity.syncedDespawn(null, driver);
                emptyDriverSeatTime = 0;
                return;
            }
        }

        // Any occupant of the driver seat resets the countdown, whatever its type.
        if(driver instanceof class_1657 || driver instanceof Driver)
        {
            emptyDriverSeatTime = 0;
            return;
        }

        if(driver != null)
        {
            emptyDriverSeatTime = 0;
            return;
        }

        // The handoff also needs the world's SPAWN_TRANSPORT setting.
        if(!PTM.DATA.get(this.method_37908()).SPAWN_TRANSPORT)
        {
            emptyDriverSeatTime = 0;
            return;
        }

        // The countdown needs a past player driver, a line, a route and ignition on; otherwise it
        // is reset so it starts from zero later.
        if(!hasBeenDrivenByPlayer || lineID == -1 || routeID == -1 || !ignition)
        {
            emptyDriverSeatTime = 0;
            return;
        }

        long now = TimeHelper.now();
        // The first qualifying update only records the time; the handoff happens on a later update
        // once more than 30 seconds have passed.
        if(emptyDriverSeatTime == 0)
        {
            emptyDriverSeatTime = now;
            return;
        }

        if(now - emptyDriverSeatTime <= TimeHelper.seconds(30))
        {
            return;
        }

        String data = VDStorageHandler.get(method_37908(), field_5981, VDMemoryIDs.TRACKABLE_VEHICLE);
        if(data == null || data.isEmpty())
        {
            emptyDriverSeatTime = 0;
            return;
        }

        VDTrackableVehicle vehicle = new VDTrackableVehicle(data);
        VDRoute currentRoute = vehicle.getTransportRoute(method_37908());
        List<Integer> currentRouteStops = currentRoute == null ? Collections.emptyList() : Converter.toIntList(currentRoute.stops);
        VDPlatform currentPlatform = VDUtils.getPlatform(method_37908(), vehicle.nextPlatformID);
        // If the vehicle already stands inside its recorded next platform and that platform is on
        // the route, the record is advanced first, so the Driver heads for the following stop
        // rather than the one it is at.
        if(currentPlatform != null && currentPlatform.isInside(method_19538().field_1352, method_19538().field_1350) && currentRouteStops.contains(vehicle.nextPlatformID))
        {
            TransportManager.advanceNextPlatform(method_37908(), vehicle, currentRoute);
        }

        // The target is the first upcoming stop from TransportManager.stopsForVehicle or, when
        // that is null or empty, from VDUtils.getNextPlatformIDsForRoute; an empty list keeps the
        // recorded next platform as target.
        List<Integer> linePlatformIDs = TransportManager.stopsForVehicle(method_37908(), vehicle.routeID, vehicle.nextPlatformID);
        if(linePlatformIDs == null || linePlatformIDs.isEmpty())
        {
            linePlatformIDs = VDUtils.getNextPlatformIDsForRoute(method_37908(), vehicle.routeID, vehicle.nextPlatformID);
        }
        int targetPlatformID = linePlatformIDs.isEmpty() ? vehicle.nextPlatformID : linePlatformIDs.get(0);
        VDPlatform platform = VDUtils.getPlatform(method_37908(), targetPlatformID);
        // A missing platform only aborts this attempt outside production, restarting the
        // countdown; in production the record is removed and the vehicle despawned.
        if(platform == null)
        {
            if(!PlatformEnvironment.isProduction())
            {
                emptyDriverSeatTime = 0;
                return;
            }
            VDStorageHandler.remove(method_37908(), field_5981, VDMemoryIDs.TRACKABLE_VEHICLE);
            PTMEntity.syncedDespawn("Automatic transport target platform is missing", this);
            emptyDriverSeatTime = 0;
            return;
        }

        class_2338 fromPos = Converter.toPos(method_19538());
        // The start heading is (-sin, 0, cos) of method_36454() in radians, so 0 gives (0, 0, 1)
        // and 90 gives (-1, 0, 0).
        double yaw = Math.toRadians(method_36454());
        class_243 startDirection = new class_243(-Math.sin(yaw), 0, Math.cos(yaw));
        // Two passes: the first path to the platform centre only serves to pick a stopping
        // position through VDUtils.platformStoppingPos, and the second path goes to that position;
        // if the second finds nothing, a path straight to the centre is used.
        RoadPath platformPath = new RoadPath(method_37908(), TransportMode.TRANSPORT);
        platformPath.endPlatform = platform;
        platformPath.create(fromPos, platform.getCenterPos(), vehicle.type, startDirection);
        List<Pair<VDTrafficLane, Integer>> platformPathData = platformPath.getPaths();
        class_2338 targetPos = platformPathData.isEmpty() ? platform.getCenterPos() : VDUtils.platformStoppingPos(platform, platformPathData);
        RoadPath path = new RoadPath(method_37908(), TransportMode.TRANSPORT);
        path.endPlatform = platform;
        path.create(fromPos, targetPos, vehicle.type, startDirection);
        if(path.getPaths().isEmpty())
        {
            targetPos = platform.getCenterPos();
            path = new RoadPath(method_37908(), TransportMode.TRANSPORT);
            path.endPlatform = platform;
            path.create(fromPos, platform.getCenterPos(), vehicle.type, startDirection);
        }
        List<Pair<VDTrafficLane, Integer>> pathData = path.getPaths();

        // Pairs with a null lane are dropped, and only the lanes are kept for driving.
        List<VDTrafficLane> lanes = new ArrayList<>();
        for(Pair<VDTrafficLane, Integer> pair : pathData)
        {
            VDTrafficLane lane = pair.getFirst();
            if(lane != null)
            {
                lanes.add(lane);
            }
        }

        class_243 target = class_243.method_24953(targetPos);
        class_243 pathEnd = lanes.isEmpty() ? null : lanes.get(lanes.size() - 1).getEnd();
        // The path must end within 10 of the target built by class_243.method_24953; otherwise the
        // same production and non-production handling as for a missing platform applies.
        if(lanes.isEmpty() || pathEnd == null || Maths.simpleDistance(pathEnd, target) > 10)
        {
            if(!PlatformEnvironment.isProduction())
            {
                emptyDriverSeatTime = 0;
                return;
            }
            VDStorageHandler.remove(method_37908(), field_5981, VDMemoryIDs.TRACKABLE_VEHICLE);
            PTMEntity.syncedDespawn("Automatic transport target platform is not reachable", this);
            emptyDriverSeatTime = 0;
            return;
        }

        // The record is rewritten for AI driving toward the target: no route point, no dwell,
        // doors closed, virtual progress reset with virtualPathHash at Integer.MIN_VALUE, and the
        // current driving state copied in. A targetSpeed of 0 becomes CITY_DRIVING_SPEED capped by
        // maxSpeed.
        vehicle.nextPlatformID = targetPlatformID;
        vehicle.nextRoutePointID = -1;
        vehicle.origin = method_19538();
        vehicle.destination = target;
        vehicle.timeToLeave = 0;
        vehicle.stopTime = 0;
        vehicle.doorsOpen = false;
        vehicle.virtualPathProgress = 0;
        vehicle.virtualPathHash = Integer.MIN_VALUE;
        vehicle.lastDrivenByPlayer = 0;
        vehicle.ai = true;
        vehicle.ignition = ignition;
        vehicle.fuel = fuel;
        vehicle.fuelDepletedByPlayer = fuelDepletedByPlayer;
        vehicle.gear = gear;
        vehicle.handBrake = handBrake;
        vehicle.targetSpeed = (int)(targetSpeed == 0 ? Math.min(PTM.DATA.get(method_37908()).CITY_DRIVING_SPEED, maxSpeed) : targetSpeed);
        VDStorageHandler.update(method_37908(), field_5981, vehicle.toString());

        // Setting lastPathDestination and lastPathUpdate to this path keeps
        // updatePathToDestination from counting the destination as changed and rebuilding the same
        // path at once.
        lastPathDestination = vehicle.destination;
        setCurrentPath(lanes);
        resetPathProgress();
        lastPathUpdate = now;
        VehiclePathClientboundPacket.sendToTrackingClients(this, method_5628(), lanes);

        // The seat is freed before spawning, and the Driver is then found as the nearest one
        // within 1 of the seat. If none is found, the method returns with emptyDriverSeatTime
        // still set, so the handoff is tried again on the next update while the seat stays empty.
        driverSeat.setOccupied(false);
        PTMEntity.spawnEntity(ModEntities.DRIVER.get(), method_37908(), driverSeat.getX(), driverSeat.getY(), driverSeat.getZ(), driverSeat.getYaw(), "traffic");

        class_1297 spawnedDriver = PTMEntity.getNearest(Driver.class, 1, method_37908(), driverSeat.getX(), driverSeat.getY(), driverSeat.getZ());
        if(!(spawnedDriver instanceof Driver))
        {
            return;
        }

        startRiding(spawnedDriver, 0);
        // Every section is switched to AI: hand brake off, fuel state copied, gear 0 moved to 1,
        // and a zero targetSpeed set to city speed capped by that section's maxSpeed.
        for(int sectionIndex = 0; sectionIndex < totalSections; sectionIndex++)
        {
            Vehicle section = getSection(sectionIndex);
            section.ai = true;
            section.hasBeenDrivenByPlayer = false;
            section.fuel = fuel;
            section.fuelDepletedByPlayer = fuelDepletedByPlayer;
            section.handBrake = false;
            if(section.gear == 0)
            {
                section.gear = 1;
            }
            if(section.targetSpeed == 0)
            {
                section.targetSpeed = Math.min(PTM.DATA.get(method_37908()).CITY_DRIVING_SPEED, section.maxSpeed);
            }
        }
        emptyDriverSeatTime = 0;
    }

    /**
     * Applies a new line assignment. Nonblank custom text wins: it forces line and route to -1 and
     * keeps the given companyID. Blank text sets type 0 and takes the company from the line when
     * one is given. The text is trimmed, so whitespace-only counts as blank. An existing trackable
     * record gets the new line, route, vehicleID, next platform and a fresh timetable base.
     */
    public void setLineData(int lineID, int routeID, int companyID, String customDisplayText, int customDisplayType, boolean outsideDisplays, boolean insideDisplays)
    {
        this.customDisplayText = customDisplayText.trim();
        this.customDisplayType = this.customDisplayText.isEmpty() ? 0 : customDisplayType;
        this.outsideDisplays = outsideDisplays;
        this.insideDisplays = insideDisplays;
        this.lineID = this.customDisplayText.isEmpty() ? lineID : -1;
        this.companyID = this.customDisplayText.isEmpty() && lineID != -1 ? getCompanyIDFromLineID(lineID) : companyID;
        this.routeID = this.customDisplayText.isEmpty() ? routeID : -1;
        cachedNextStopsWithTimesTime = 0;
        manualRouteID = -1;
        manualPlatformID = -1;
        manualPlatformClosestDistance = Double.MAX_VALUE;
        manualPlatformLastDistance = Double.MAX_VALUE;
        manualPlatformServed = false;

        // A vehicle without a number (vehicleID 0) gets one from VehicleUtils.newVehicleID as soon
        // as a company record is found.
        if(vehicleID == 0 && this.companyID != -1)
        {
            String companyData = VDStorageHandler.get(method_37908(), this.companyID, VDMemoryIDs.TRANSPORT_COMPANY);
            if(companyData != null && !companyData.isEmpty())
            {
                vehicleID = VehicleUtils.newVehicleID(new VDTransportCompany(companyData), vehicleType);
            }
        }

        String data = VDStorageHandler.get(method_37908(), field_5981, VDMemoryIDs.TRACKABLE_VEHICLE);
        if(data != null && !data.isEmpty())
        {
            VDTrackableVehicle veh = new VDTrackableVehicle(data);
            veh.lineID = this.lineID;
            veh.routeID = this.routeID;
            veh.vehicleID = this.vehicleID;
            veh.nextRoutePointID = -1;
            veh.timeToLeave = 0;
            veh.stopTime = 0;

            // Next platform choice: none without line and route; else the platform under the
            // vehicle, if any; else the first stop of the route. Example: a route with stops 12,
            // 15, 20 assigned away from any platform starts at 12.
            int pid = this.routeID == -1 ? -1 : VDUtils.getPlatformID(method_37908(), method_24515());
            if(this.lineID == -1 || this.routeID == -1)
            {
                veh.nextPlatformID = -1;
            }
            else if(pid != -1)
            {
                veh.nextPlatformID = pid;
            }
            else if(this.routeID != -1)
            {
                String routeData = VDStorageHandler.get(method_37908(), this.routeID, VDMemoryIDs.ROUTE);
                if(routeData != null && !routeData.isEmpty())
                {
                    VDRoute route = new VDRoute(routeData);
                    if(route.stops.length != 0)
                    {
                        List<Integer> stops = VDUtils.parseStops(route.stops);
                        veh.nextPlatformID = !stops.isEmpty() ? stops.get(0) : -1;
                    }
                }
            }

            // routeSet becomes TimeHelper.nextWholeMinute() and routeSetID the chosen platform;
            // nextStopsForRouteInfo measures planned times from them.
            veh.routeSet = TimeHelper.nextWholeMinute();
            veh.routeSetID = veh.nextPlatformID;
            VDStorageHandler.update(method_37908(), field_5981, veh.toString());
        }
    }

    /**
     * Reads the record under this entity's own field_5981 key only, while the stop lists use the
     * main vehicle's key; returns null when there is no record.
     */
    private VDTrackableVehicle getTrackableForRouteInfo()
    {
        String data = VDStorageHandler.get(method_37908(), field_5981, VDMemoryIDs.TRACKABLE_VEHICLE);
        if(data == null || data.isEmpty())
        {
            return null;
        }
        return new VDTrackableVehicle(data);
    }

    /**
     * True only when the record's next platform is the route's last stop and the record's position
     * lies on that same platform; any missing record, route or stop gives false.
     */
    private boolean shouldHideRouteInfoTimeDiff(VDTrackableVehicle veh)
    {
        if(veh == null || veh.routeID == -1 || veh.nextPlatformID == -1)
        {
            return false;
        }

        String routeData = VDStorageHandler.get(method_37908(), veh.routeID, VDMemoryIDs.ROUTE);
        if(routeData == null || routeData.isEmpty())
        {
            return false;
        }

        VDRoute route = new VDRoute(routeData);
        List<Integer> stops = VDUtils.parseStops(route.stops);
        if(stops.isEmpty())
        {
            return false;
        }

        int finalPlatformID = stops.get(stops.size() - 1);
        if(finalPlatformID != veh.nextPlatformID)
        {
            return false;
        }

        int currentPlatformID = VDUtils.getPlatformID(method_37908(), Converter.toPos(veh.position));
        return currentPlatformID != -1 && currentPlatformID == finalPlatformID;
    }

    /**
     * Line number text for signs: empty for display types 1 and 3, the stored line's number when
     * the line record exists, otherwise 'D', which getBackDisplayText treats as a special case.
     */
    public String getLineNumber()
    {
        if(customDisplayType == 1 || customDisplayType == 3)
        {
            return "";
        }

        if(lineID != -1)
        {
            String lineData = VDStorageHandler.get(method_37908(), lineID, VDMemoryIDs.TRANSPORT_LINE);
            if(lineData != null && !lineData.isEmpty())
            {
                VDTransportLine line = new VDTransportLine(lineData);
                return line.number;
            }
        }

        return "D";
    }

    /**
     * Destination text in priority order: the custom text for any nonzero display type; with no
     * line, the company's display text for this vehicleType, or empty without a company; with a
     * line, the route's destination passed through the line's getTripDisplayName, or the bare
     * route destination when the line record is missing.
     */
    public String getDestination()
    {
        if(customDisplayType != 0)
        {
            return customDisplayText;
        }

        if(lineID == -1)
        {
            if(companyID == -1)
            {
                return "";
            }

            String companyData = VDStorageHandler.get(method_37908(), companyID, VDMemoryIDs.TRANSPORT_COMPANY);
            if(companyData != null && !companyData.isEmpty())
            {
                VDTransportCompany company = new VDTransportCompany(companyData);
                return company.getDisplayText(vehicleType, true);
            }

            return "";
        }

        String lineData = VDStorageHandler.get(method_37908(), lineID, VDMemoryIDs.TRANSPORT_LINE);
        VDTransportLine line = lineData == null || lineData.isEmpty() ? null : new VDTransportLine(lineData);
        String finalDestination = "";
        if(routeID != -1)
        {
            String routeData = VDStorageHandler.get(method_37908(), routeID, VDMemoryIDs.ROUTE);
            if(routeData != null && !routeData.isEmpty())
            {
                finalDestination = new VDRoute(routeData).getDestination(method_37908());
            }
        }

        return line == null ? finalDestination : line.getTripDisplayName(finalDestination);
    }

    /**
     * Side sign text: empty for display types 1 and 2 and for a normal display without a line;
     * otherwise the same as getDestination.
     */
    public String getSideDestination()
    {
        if(customDisplayType == 1 || customDisplayType == 2 || (customDisplayType == 0 && lineID == -1))
        {
            return "";
        }
        return getDestination();
    }

    /**
     * Back sign text: empty for types 1 and 3, just 'D' when there is no line number to show,
     * otherwise number and destination joined by a space, such as '14 Central'.
     */
    public String getBackDisplayText()
    {
        if(customDisplayType == 1 || customDisplayType == 3)
        {
            return "";
        }

        String number = getLineNumber();
        return number.equals("D") ? number : number + " " + getDestination();
    }

    /**
     * Looks up the company of a stored line; returns -1 when the line is -1 or has no record.
     */
    public int getCompanyIDFromLineID(int lineID)
    {
        if (lineID != -1)
        {
            String lineData = VDStorageHandler.get(method_37908(), lineID, VDMemoryIDs.TRANSPORT_LINE);
            if (lineData != null && !lineData.isEmpty())
            {
                VDTransportLine line = new VDTransportLine(lineData);
                return line.companyID;
            }
        }
        return -1;
    }

    public int getCompanyID()
    {
        return companyID;
    }

    public int getLineID()
    {
        return lineID;
    }

    public int getRouteID()
    {
        return routeID;
    }

    public VehicleTypes getVehicleType()
    {
        return vehicleType;
    }

    /**
     * Builds a new lane path on the server for the main section when needed. It waits while the
     * record's timeToLeave lies ahead, retries an empty path at most every 3 seconds, and
     * otherwise rebuilds when the destination moved, or when the end is reached for a destination
     * outside a platform, only once the vehicle is more than 5 from the destination. A failed
     * build throttles outside production and despawns the vehicle, removing its record, in
     * production.
     */
    @Override
    public void updatePathToDestination()
    {
        if (PTMWorld.isClient(method_37908())) return;
        if (!isMainSection()) return;

        String data = VDStorageHandler.get(method_37908(), field_5981, VDMemoryIDs.TRACKABLE_VEHICLE);
        if(data == null || data.isEmpty())
        {
            return;
        }

        VDTrackableVehicle veh = new VDTrackableVehicle(data);
        long currentTime = TimeHelper.now();

        if(veh.timeToLeave > currentTime)
        {
            return;
        }

        if((currentPath == null || currentPath.isEmpty()) && currentTime - lastPathUpdate < TimeHelper.seconds(3))
        {
            return;
        }

        VDPlatform platform = VDUtils.getPlatform(method_37908(), veh.nextPlatformID);
        // destinationInsidePlatform switches to platform-stop mode: the path ends at a stopping
        // position found with a trial path instead of the raw destination, and reaching the path
        // end alone does not trigger a rebuild.
        boolean destinationInsidePlatform = platform != null && platform.isInside(veh.destination.field_1352, veh.destination.field_1350);
        boolean pathNeedsUpdate = currentPath == null
                || currentPath.isEmpty();

        if(!pathNeedsUpdate)
        {
            boolean destinationChanged = Maths.simpleDistance(lastPathDestination, veh.destination) > 1;
            // posAhead(4) within 1 of either the last lane end or the destination counts as
            // arrival.
            boolean preReached = Maths.simpleDistance(posAhead(4), currentPath.get(currentPath.size() - 1).getEnd()) < 1;
            boolean reached = Maths.simpleDistance(posAhead(4), veh.destination) < 1;
            boolean notTooEarly = Maths.simpleDistance(method_19538(), veh.destination) > 5;
            boolean readyToLeave = TimeHelper.now() >= veh.timeToLeave;

            pathNeedsUpdate = (destinationChanged || (!destinationInsidePlatform && (reached || preReached))) && notTooEarly && readyToLeave;
        }
        if(!pathNeedsUpdate)
        {
            return;
        }

        class_2338 fromPos = Converter.toPos(method_19538());
        class_2338 targetPos = Converter.toPos(veh.destination);
        // The route's previous platform is passed as startPlatform only while the vehicle is still
        // inside it; elsewhere it is null.
        VDPlatform startPlatform = VDUtils.getPlatform(method_37908(), TransportManager.previousPlatform(method_37908(), veh.routeID, veh.nextPlatformID));
        if(startPlatform != null && !startPlatform.isInside(method_19538().field_1352, method_19538().field_1350))
        {
            startPlatform = null;
        }

        // The start direction is the current lane's end minus its start, with pathLaneIndex
        // clamped to the last lane; with no usable lane it is null.
        VDTrafficLane previousLane = currentPath != null && !currentPath.isEmpty() ? currentPath.get(Math.min(pathLaneIndex, currentPath.size() - 1)) : null;
        class_243 startDirection = previousLane != null && previousLane.getStart() != null && previousLane.getEnd() != null
                ? previousLane.getEnd().method_1020(previousLane.getStart())
                : null;
        if(destinationInsidePlatform)
        {
            RoadPath platformPath = new RoadPath(method_37908(), TransportMode.TRANSPORT);
            platformPath.startPlatform = startPlatform;
            platformPath.endPlatform = platform;
            platformPath.create(fromPos, platform.getCenterPos(), veh.type, startDirection, requiresTracks);
            List<Pair<VDTrafficLane, Integer>> platformPathData = platformPath.getPaths();
            targetPos = platformPathData.isEmpty() ? platform.getCenterPos() : VDUtils.platformStoppingPos(platform, platformPathData);
        }

        RoadPath path;
        if(destinationInsidePlatform)
        {
            path = new RoadPath(method_37908(), TransportMode.TRANSPORT);
            path.startPlatform = startPlatform;
            path.endPlatform = platform;
            path.create(fromPos, targetPos, veh.type, startDirection, requiresTracks);
        }
        else
        {
            path = VDUtils.createTransportPath(method_37908(), fromPos, targetPos, veh.type, startDirection, requiresTracks);
        }
        // If the path to the stopping position fails, one more attempt goes straight to the
        // record's destination.
        if(path.getPaths().isEmpty() && destinationInsidePlatform)
        {
            path = new RoadPath(method_37908(), TransportMode.TRANSPORT);
            path.startPlatform = startPlatform;
            path.endPlatform = platform;
            path.create(Converter.toPos(method_19538()), Converter.toPos(veh.destination), veh.type, startDirection, requiresTracks);
        }
        List<Pair<VDTrafficLane, Integer>> pathData = path.getPaths();
        if(pathData.isEmpty())
        {
            if(!PlatformEnvironment.isProduction())
            {
                lastPathUpdate = currentTime;
                return;
            }
            VDStorageHandler.remove(method_37908(), field_5981, VDMemoryIDs.TRACKABLE_VEHICLE);
            PTMEntity.syncedDespawn("Transport vehicle path to destination is missing", this);
            return;
        }

        List<VDTrafficLane> lanes = new ArrayList<>();
        for(Pair<VDTrafficLane, Integer> pair : pathData)
        {
            VDTrafficLane lane = pair.getFirst();
            if(lane != null)
            {
                lanes.add(lane);
            }
        }

        if(lanes.isEmpty())
        {
            if(!PlatformEnvironment.isProduction())
            {
                lastPathUpdate = currentTime;
                return;
            }
            VDStorageHandler.remove(method_37908(), field_5981, VDMemoryIDs.TRACKABLE_VEHICLE);
            PTMEntity.syncedDespawn("Transport vehicle path to destination is missing", this);
            return;
        }

        // The last lane must end within 10 of the target, which is the stopping position's block
        // centre in platform mode and the destination otherwise; a larger gap counts as a failed
        // path.
        class_243 pathEnd = lanes.get(lanes.size() - 1).getEnd();
        class_243 target = destinationInsidePlatform ? class_243.method_24953(targetPos) : veh.destination;
        if(Maths.simpleDistance(pathEnd, target) > 10)
        {
            if(!PlatformEnvironment.isProduction())
            {
                lastPathUpdate = currentTime;
                return;
            }
            VDStorageHandler.remove(method_37908(), field_5981, VDMemoryIDs.TRACKABLE_VEHICLE);
            PTMEntity.syncedDespawn("Transport vehicle path end point is too far from destination", this);
            return;
        }

        // On success the record's origin becomes the current position and its virtual progress
        // resets; then the path is applied locally and sent to tracking clients.
        veh.origin = method_19538();
        veh.virtualPathProgress = 0;
        veh.virtualPathHash = Integer.MIN_VALUE;
        VDStorageHandler.update(method_37908(), field_5981, veh.toString());

        lastPathDestination = veh.destination;
        setCurrentPath(lanes);
        resetPathProgress();
        lastPathUpdate = currentTime;
        VehiclePathClientboundPacket.sendToTrackingClients(this, method_5628(), lanes);
    }

    /**
     * Pulls line and route from the trackable record into the entity on the server; a secondary
     * section, or one without its own record, reads the main vehicle's record through
     * method_5845(). It then sets doorButtonsEnabled, assigns a vehicleID, applies doors, and
     * holds an AI vehicle at speed 0 while dwelling or while the main vehicle's button doors are
     * open.
     */
    private void queryVirtualData()
    {
        if(PTMWorld.isClient(method_37908()))
        {
            return;
        }

        String trackableID = field_5981;
        String data = VDStorageHandler.get(method_37908(), trackableID, VDMemoryIDs.TRACKABLE_VEHICLE);
        if(data == null || data.isEmpty() || !isMainSection())
        {
            Vehicle main = getMainVehicle(this);
            if(main != null)
            {
                trackableID = main.method_5845();
                data = VDStorageHandler.get(method_37908(), trackableID, VDMemoryIDs.TRACKABLE_VEHICLE);
            }
        }

        VDTrackableVehicle veh = data == null || data.isEmpty() ? null : new VDTrackableVehicle(data);
        if(veh != null)
        {
            lineID = veh.lineID;
            routeID = veh.routeID;
        }

        // With custom text set, companyID keeps its value; otherwise it always follows lineID.
        if(customDisplayText.isEmpty())
        {
            companyID = getCompanyIDFromLineID(lineID);
        }
        String companyData = companyID == -1 ? null : VDStorageHandler.get(method_37908(), companyID, VDMemoryIDs.TRANSPORT_COMPANY);
        VDTransportCompany company = companyData == null || companyData.isEmpty() ? null : new VDTransportCompany(companyData);
        // Door buttons need hasDoorButtons and either no company or a company with doorButtons
        // enabled. Example: a company record with doorButtons false turns them off, and a company
        // id whose record is missing also turns them off.
        doorButtonsEnabled = hasDoorButtons && (companyID == -1 || (company != null && company.doorButtons));
        if(veh == null)
        {
            return;
        }

        // A missing vehicleID is taken from the record first; only the main section creates a new
        // one from the company and writes it back to the record.
        if(vehicleID == 0 && veh.vehicleID != 0)
        {
            vehicleID = veh.vehicleID;
        }
        if(vehicleID == 0 && company != null && isMainSection())
        {
            vehicleID = VehicleUtils.newVehicleID(company, vehicleType);
            veh.vehicleID = vehicleID;
            VDStorageHandler.update(method_37908(), trackableID, veh.toString());
        }

        updateDoors(veh);

        // Door state is read from the main vehicle, so every section of an AI vehicle stops while
        // the main section's button doors are open.
        Vehicle main = getMainVehicle(this);
        if (ai && (veh.timeToLeave > TimeHelper.now() || (main != null && main.doorButtonsEnabled && main.doorsOpen)))
            {
                this.targetSpeed = 0f;
                this.speed = 0f;  // Stop immediately while dwelling or while button doors are open
            }
    }

    /**
     * Applies the shared restrictions from VehicleUtils, then caps targetSpeed with maxAISpeed(),
     * so the lower limit wins.
     */
    public void checkRestrictions()
    {
        VehicleUtils.checkRestrictions(this);
        targetSpeed = Math.min(targetSpeed, maxAISpeed());
    }

    /**
     * Speed cap from the path ahead, in the same units as maxSpeed; an empty path leaves maxSpeed.
     * The checks only lower the limit: tram curves to 20, track junctions to 10, other curves to
     * 20, turns ahead to 20 on tracks or 25 on roads, and near the path end to 10, 20 or 30.
     */
    private float maxAISpeed()
    {
        float limit = maxSpeed;
        if(currentPath.isEmpty())
        {
            return limit;
        }

        VDTrafficLane currentLane = pathLaneIndex < currentPath.size() ? currentPath.get(pathLaneIndex) : null;
        if(currentLane != null)
        {
            if(requiresTracks && currentLane.type == VDMemoryIDs.TRAM_TRACKS)
            {
                // Speed is scaled by 0.2778, the same factor that turns the caps 20 and 10 into
                // 5.556 and 2.778, so all three are compared on one scale.
                double speedMS = Math.abs(speed) * 0.2778;
                double curveSpeedMS = 5.556;
                double junctionSpeedMS = 2.778;
                // Braking uses 60 percent of maxBrakeDeceleration, falling back to the full value
                // if that is not positive.
                double brakingDeceleration = maxBrakeDeceleration * 0.6;
                if(brakingDeceleration <= 0)
                {
                    brakingDeceleration = maxBrakeDeceleration;
                }
                // Look-ahead is the braking distance from the current speed down to the cap, (v² -
                // vcap²) / (2a), plus 8, or 16 without a positive deceleration. Example: speed 50
                // gives v ≈ 13.89; with a = 1.2 the curve distance is (192.9 - 30.9) / 2.4 + 8 ≈
                // 75.5 and the junction distance (192.9 - 7.7) / 2.4 + 8 ≈ 85.2.
                double curveSlowDistance = brakingDeceleration > 0 ? Math.max(0, (speedMS * speedMS - curveSpeedMS * curveSpeedMS) / (2 * brakingDeceleration)) + 8 : 16;
                double junctionSlowDistance = brakingDeceleration > 0 ? Math.max(0, (speedMS * speedMS - junctionSpeedMS * junctionSpeedMS) / (2 * brakingDeceleration)) + 8 : 16;
                double lookAhead = Math.max(curveSlowDistance, junctionSlowDistance);
                double checkedDistance = 0;
                double skippedDistance = 0;
                boolean curveAhead = false;
                boolean junctionAhead = false;

                // Walks the path from its first lane, summing lanes already passed into
                // skippedDistance, so pathProgress, counted from the path start, becomes a
                // position within the current lane.
                for(int laneIndex = 0; laneIndex < currentPath.size() && checkedDistance <= lookAhead && !junctionAhead; laneIndex++)
                {
                    VDTrafficLane lane = currentPath.get(laneIndex);
                    if(lane == null || lane.type != VDMemoryIDs.TRAM_TRACKS)
                    {
                        continue;
                    }

                    List<class_243> points = getLanePoints(lane);
                    if(points.size() < 2)
                    {
                        continue;
                    }

                    double laneLength = 0;
                    for(int segment = 0; segment < points.size() - 1; segment++)
                    {
                        laneLength += points.get(segment).method_1022(points.get(segment + 1));
                    }

                    if(laneIndex < pathLaneIndex)
                    {
                        skippedDistance += laneLength;
                        continue;
                    }

                    double laneProgress = laneIndex == pathLaneIndex ? Math.max(0, pathProgress - skippedDistance) : 0;
                    // A curved lane that starts within the curve braking distance marks a curve
                    // ahead.
                    if(lane.isCurve() && checkedDistance <= curveSlowDistance)
                    {
                        curveAhead = true;
                    }

                    for(int segment = 0; segment < points.size() - 1 && checkedDistance <= lookAhead; segment++)
                    {
                        class_243 from = points.get(segment);
                        class_243 to = points.get(segment + 1);
                        double segmentLength = from.method_1022(to);
                        if(segmentLength < 0.000001)
                        {
                            continue;
                        }
                        if(laneProgress >= segmentLength)
                        {
                            laneProgress -= segmentLength;
                            continue;
                        }

                        double startOffset = laneProgress;
                        laneProgress = 0;
                        // Within the junction distance, the track is sampled every 0.5 along each
                        // segment and the tram track stored at each sampled block is read; a
                        // junction shape on a straight track, or a straight track under a curved
                        // lane, counts as a junction ahead and ends the search.
                        for(double sample = startOffset; sample <= segmentLength && checkedDistance + (sample - startOffset) <= junctionSlowDistance; sample += 0.5)
                        {
                            double t = Math.max(0, Math.min(1, sample / segmentLength));
                            class_243 pos = new class_243(from.field_1352 + (to.field_1352 - from.field_1352) * t, from.field_1351 + (to.field_1351 - from.field_1351) * t, from.field_1350 + (to.field_1350 - from.field_1350) * t);
                            String trackData = VDStorageHandler.get(method_37908(), class_2338.method_49638(pos), VDMemoryIDs.TRAM_TRACKS);
                            if(trackData == null || trackData.isEmpty())
                            {
                                continue;
                            }
                            VDBezier track = new VDBezier(trackData);
                            if(!track.isCurve() && track.shape != null && track.shape.isJunction())
                            {
                                junctionAhead = true;
                                break;
                            }
                            if(lane.isCurve() && !track.isCurve())
                            {
                                junctionAhead = true;
                                break;
                            }
                        }
                        // checkedDistance adds only the part of each segment ahead of the vehicle,
                        // so the search measures from the vehicle and not from the lane start.
                        checkedDistance += segmentLength - startOffset;
                    }
                }

                if(junctionAhead)
                {
                    limit = Math.min(limit, 10);
                }
                else if(curveAhead)
                {
                    limit = Math.min(limit, 20);
                }
            }
            else if(currentLane.isCurve())
            {
                // Off-track curves return 20 at once, skipping the turn and end-of-path checks
                // below.
                return Math.min(limit, 20);
            }

            // A turn into the next lane lowers the cap near the end of the current lane: a tram
            // curve within 40, or any turn of 5 degrees or more within 30.
            VDTrafficLane nextLane = pathLaneIndex + 1 < currentPath.size() ? currentPath.get(pathLaneIndex + 1) : null;
            if(nextLane != null)
            {
                double distanceToTurn = method_19538().method_1022(currentLane.getEnd());
                double turnAngle = turnAngle(currentLane, nextLane);
                if(requiresTracks && nextLane.type == VDMemoryIDs.TRAM_TRACKS && nextLane.isCurve() && distanceToTurn < 40)
                {
                    limit = Math.min(limit, 20);
                }
                else if(turnAngle >= 5 && distanceToTurn < 30)
                {
                    limit = Math.min(limit, requiresTracks ? 20 : 25);
                }
            }
        }

        // Distance to stop is the straight line to the last lane's end; on tracks the remaining
        // path length is also computed and the shorter one used. Example: 18 left gives a cap of
        // 20, 35 left gives 30.
        VDTrafficLane lastLane = currentPath.get(currentPath.size() - 1);
        double distanceToStop = method_19538().method_1022(lastLane.getEnd());
        if(requiresTracks)
        {
            double pathLength = 0;
            for(VDTrafficLane lane : currentPath)
            {
                List<class_243> points = getLanePoints(lane);
                for(int i = 0; i < points.size() - 1; i++)
                {
                    pathLength += points.get(i).method_1022(points.get(i + 1));
                }
            }
            distanceToStop = Math.min(distanceToStop, Math.max(0, pathLength - pathProgress));
        }
        if(distanceToStop < 10)
        {
            return Math.min(limit, 10);
        }
        else if(distanceToStop < 24)
        {
            return Math.min(limit, 20);
        }
        else if(distanceToStop < 40)
        {
            return Math.min(limit, 30);
        }
        return limit;
    }

    /**
     * Angle in degrees between the two lanes' start-to-end directions, leaving out the field_1351
     * component; 0 for a lane of near-zero length. Example: (1, 0, 0) then (0, 0, 1) gives 90. The
     * dot product is clamped to [-1, 1] so rounding cannot make acos return NaN.
     */
    private double turnAngle(VDTrafficLane currentLane, VDTrafficLane nextLane)
    {
        class_243 currentDirection = currentLane.getEnd().method_1020(currentLane.getStart());
        class_243 nextDirection = nextLane.getEnd().method_1020(nextLane.getStart());
        double currentLength = Math.sqrt(currentDirection.field_1352 * currentDirection.field_1352 + currentDirection.field_1350 * currentDirection.field_1350);
        double nextLength = Math.sqrt(nextDirection.field_1352 * nextDirection.field_1352 + nextDirection.field_1350 * nextDirection.field_1350);
        if(currentLength < 0.0001 || nextLength < 0.0001)
        {
            return 0;
        }

        double dot = (currentDirection.field_1352 * nextDirection.field_1352 + currentDirection.field_1350 * nextDirection.field_1350) / (currentLength * nextLength);
        dot = Math.max(-1, Math.min(1, dot));
        return Math.toDegrees(Math.acos(dot));
    }

    /**
     * Applies the record's doorsOpen to this section's doors while the main vehicle is AI-driven
     * and nothing is crashed. Button doors are only allowed or forbidden, while plain doors are
     * driven open or closed directly. When doors close at the end of a dwell, the main section
     * switches on the departure indicator and starts its timer.
     */
    private void updateDoors(VDTrackableVehicle veh)
    {
        // Door control follows the main vehicle
        Vehicle main = getMainVehicle(this);
        if (!main.ai) return;  // Only operate doors in AI mode
        if (crashed || main.crashed) return;  // Don't operate doors if crashed

        // stopDwell holds until timeToLeave has passed; wasDoorsActive is read before this update
        // changes anything, using the allowed flag for button doors and the real state for plain
        // doors.
        boolean stopDwell = veh.timeToLeave >= TimeHelper.now();
        boolean buttonDoors = main.doorButtonsEnabled;
        boolean wasDoorsActive = buttonDoors ? doorsAllowed : doorsOpen;

        // While dwelling with doors open, the indicator is set to -1 with LEFT_TRAFFIC and 1
        // otherwise; the departure indicator later uses the opposite value.
        if (isMainSection() && stopDwell && veh.doorsOpen)
            {
                setIndicators(PTM.DATA.get(method_37908()).LEFT_TRAFFIC ? -1 : 1);
                indicatorsOffPoint = null;
                departureLeftIndicatorActive = false;
            }

        List<DoorLocation> doorList = getDoors();

        if (buttonDoors)
            {
                // With button doors, allowing turns closed doors into BUTTON_ALLOWED so
                // pedestrians can request them; forbidding clears any pending auto-close and
                // closes every open-like door.
                doorsAllowed = veh.doorsOpen;
                class_3414 frontSound = null;
                class_3414 backSound = null;
                for(int index = 0; index < doorList.size(); ++index)
                {
                    DoorLocation door = doorList.get(index);
                if (doorsAllowed && door.getStatus() == DoorStatus.CLOSED)
                    {
                        door.setStatus(DoorStatus.BUTTON_ALLOWED);
                    }
                else if (!doorsAllowed)
                    {
                        // Cancel any pending auto-close - driver wants doors closed NOW
                        door.buttonCloseTicks = 0;
                        // Close if open OR if moving towards open
                        if (door.isOpenLike() && door.requestDoorStatus(DoorStatus.CLOSED))
                            {
                            // Only the first door of section 0 uses the front close sound; the
                            // first other door that closes supplies the back sound, and each
                            // distinct sound plays once.
                            class_3414 sound = sectionID == 0 && index == 0 ? frontDoorCloseSound() : backDoorCloseSound();
                            if (sectionID == 0 && index == 0) frontSound = sound; else if (backSound == null) backSound = sound;
                        }
                        else if (!door.isOpenLike())
                            {
                                // Door is still closed, ensure status is CLOSED
                                door.setStatus(DoorStatus.CLOSED);
                            }
                    }
                }
                if(frontSound != null) PTMEntity.playSound(frontSound, doorSoundVolume(), this);
                if(backSound != null && !backSound.equals(frontSound)) PTMEntity.playSound(backSound, doorSoundVolume(), this);

                if (isMainSection() && stopDwell && wasDoorsActive && !doorsAllowed)
                    {
                        setIndicators(PTM.DATA.get(method_37908()).LEFT_TRAFFIC ? 1 : -1);
                        indicatorsOffPoint = null;
                        departureLeftIndicatorTime = TimeHelper.now();
                        departureLeftIndicatorActive = true;
                    }
                return;
            }

        // Plain doors never use the allowed flag.
        doorsAllowed = false;

        // Check if all doors already match the desired state
        DoorStatus target = veh.doorsOpen ? DoorStatus.OPEN : DoorStatus.CLOSED;
        // Nothing happens when the recorded state equals doorsOpen and every door already has the
        // target status, so sounds do not replay on every update.
        boolean matches = veh.doorsOpen == doorsOpen;
        if (matches) {
            for (DoorLocation door : doorList)
                if (door.getStatus() != target) {
                    matches = false;
                    break;
                }
        }

        if (matches) return;  // All doors already in correct state

        // Request doors to open or close
        class_3414 frontSound = null;
        class_3414 backSound = null;
        for(int index = 0; index < doorList.size(); ++index)
        {
            DoorLocation door = doorList.get(index);
            if (door.getStatus() == target) continue;

            // Sounds are chosen only for doors whose request was accepted; index 0 of each section
            // gives front sounds and higher indices back sounds.
            if (door.requestDoorStatus(target))
                {
                class_3414 sound = doorSound(index, veh.doorsOpen);
                if (index == 0) frontSound = sound; else if (backSound == null) backSound = sound;
            }
        }
        if(frontSound != null) PTMEntity.playSound(frontSound, doorSoundVolume(), this);
        if(backSound != null && !backSound.equals(frontSound)) PTMEntity.playSound(backSound, doorSoundVolume(), this);

        // doorsOpen takes the recorded state right after the requests, even while doors are still
        // moving.
        doorsOpen = veh.doorsOpen;
        if (isMainSection() && stopDwell && wasDoorsActive && !veh.doorsOpen)
            {
                setIndicators(PTM.DATA.get(method_37908()).LEFT_TRAFFIC ? 1 : -1);
                indicatorsOffPoint = null;
                departureLeftIndicatorTime = TimeHelper.now();
                departureLeftIndicatorActive = true;
            }
    }

    /**
     * Turns off the departure indicator set by updateDoors. Tracking stops if the indicator was
     * changed by something else; otherwise the indicator is cleared 2500 after closing once the
     * vehicle moves (speed or targetSpeed above 2), or after 7000 in any case.
     */
    private void updateDepartureIndicator()
    {
        if (!departureLeftIndicatorActive) return;
        if (getIndicators() != (PTM.DATA.get(method_37908()).LEFT_TRAFFIC ? 1 : -1))
            {
                departureLeftIndicatorActive = false;
            return;
        }

        long elapsed = TimeHelper.now() - departureLeftIndicatorTime;
        boolean moved = Math.abs(speed) > 2 || targetSpeed > 2;
        if ((moved && elapsed >= 2500L) || elapsed >= 7000L)
            {
                setIndicators(0);
                departureLeftIndicatorActive = false;
            }
    }

    /**
     * Front sounds for door 0, back sounds for any higher index, null for a negative one.
     */
    private class_3414 doorSound(int index, boolean opening)
    {
        if(index == 0) return opening ? frontDoorOpenSound() : frontDoorCloseSound();
        if(index >= 1) return opening ? backDoorOpenSound() : backDoorCloseSound();
        return null;
    }

    /**
     * Three safeguards on the server, all skipped on a crash: a moving main section with allowed
     * button doors (speed at least 0.1) withdraws permission on every section and closes doors
     * still at BUTTON_ALLOWED or REQUESTED; an AI vehicle without button doors above speed 2
     * closes its open doors; a player-driven main section with doors open and an absolute speed of
     * 0.5 or more plays the warning at most every 850.
     */
    private void ensureClosedDoorsWhileMoving()
    {
        Vehicle root = getMainVehicle(this);
        if (crashed || (root != null && root.crashed)) return;

        if (PTMWorld.isServer(method_37908()) && isMainSection() && root != null && root.doorButtonsEnabled && root.doorsAllowed && Math.abs(root.speed) >= 0.1F)
            {
                for (int sectionIndex = 0; sectionIndex < root.totalSections; sectionIndex++)
                {
                    Vehicle section = root.getSection(sectionIndex);
                    section.doorsAllowed = false;
                    for (DoorLocation door : section.getDoors())
                    {
                        if (door.getStatus() == DoorStatus.BUTTON_ALLOWED || door.getStatus() == DoorStatus.REQUESTED)
                        {
                            door.setStatus(DoorStatus.CLOSED);
                        }
                    }
                }
            }

        if(PTMWorld.isServer(method_37908()) && ai && (root == null || !root.doorButtonsEnabled) && speed > 2)
        {
            if(doorsOpen)
            {
                List<DoorLocation> doorList = getDoors();

                class_3414 frontSound = null;
                class_3414 backSound = null;
                for(int index = 0; index < doorList.size(); ++index)
                {
                    DoorLocation door = doorList.get(index);
                    if(door.isOpenLike() && door.requestDoorStatus(DoorStatus.CLOSED))
                    {
                        class_3414 sound = doorSound(index, false);
                        if(index == 0)
                        {
                            frontSound = sound;
                        }
                        else if(backSound == null)
                        {
                            backSound = sound;
                        }
                    }
                }
                if(frontSound != null) PTMEntity.playSound(frontSound, doorSoundVolume(), this);
                if(backSound != null && !backSound.equals(frontSound)) PTMEntity.playSound(backSound, doorSoundVolume(), this);

                doorsOpen = false;
            }
        }

        if(PTMWorld.isServer(method_37908()) && isMainSection() && !ai && doorsOpen && Math.round(Math.abs(speed)) != 0)
        {
            if(TimeHelper.now() - doorWarningTime >= 850)
            {
                PTMEntity.playSound(ModSounds.DOOR_WARNING.get(), 1F, this);
                doorWarningTime = TimeHelper.now();
            }
        }
    }

    /**
     * Detects doors opening or closing, using doorsAllowed when door buttons are enabled, and
     * restarts the passenger exchange on either edge; stopTime holds the opening time and returns
     * to 0 on closing. When isMSV() is true, only the main section runs it.
     */
    private void updateStopTime()
    {

        if(isMSV() && !isMainSection())
        {
            return;
        }

        boolean doorsNowOpen = doorButtonsEnabled ? doorsAllowed : doorsOpen;
        if(doorsNowOpen && !stopDoorsOpen)
        {
            stopTime = TimeHelper.now();
            passengerChangeStage = 0;
            passengerChangePlatformID = -1;
            passengerMovementRemaining = 0;
            passengerMovementNextTime = 0;
        }
        else if(!doorsNowOpen && stopDoorsOpen)
        {
            stopTime = 0;
            passengerChangeStage = 0;
            passengerChangePlatformID = -1;
            passengerMovementRemaining = 0;
            passengerMovementNextTime = 0;
        }
        stopDoorsOpen = doorsNowOpen;
    }

    /**
     * Runs the timed exchange at a stop: pedestrians leave 3000 after the doors open, new ones
     * board at 7000, and queued movements are released one every 500. A crash in any section or
     * closed doors reset the exchange. The platform's passengerMovement mode limits it: 1 skips
     * leaving, 2 and 3 skip boarding, 4 skips both.
     */
    private void passengerMovements()
    {

        if(isMSV() && !isMainSection())
        {
            return;
        }

        Vehicle main = getMainVehicle(this);
        Vehicle root = main == null ? this : main;
        boolean crashed = this.crashed || root.crashed;
        if(!crashed && root.isMSV())
        {
            for(int sectionIndex = 0; sectionIndex < root.totalSections; sectionIndex++)
            {
                Vehicle sectionVehicle = root.getSection(sectionIndex);
                if(sectionVehicle != null && sectionVehicle.crashed)
                {
                    crashed = true;
                    break;
                }
            }
        }
        if(crashed)
        {
            passengerChangeStage = 0;
            passengerChangePlatformID = -1;
            passengerMovementRemaining = 0;
            passengerMovementNextTime = 0;
            return;
        }

        if(!(root.doorButtonsEnabled ? root.doorsAllowed : doorsOpen) || stopTime <= 0)
        {
            passengerChangeStage = 0;
            passengerChangePlatformID = -1;
            passengerMovementRemaining = 0;
            passengerMovementNextTime = 0;
            return;
        }

        String vehData = VDStorageHandler.get(method_37908(), field_5981, VDMemoryIDs.TRACKABLE_VEHICLE);
        if(vehData == null || vehData.isEmpty())
        {
            return;
        }

        VDTrackableVehicle vehicle = new VDTrackableVehicle(vehData);
        if(passengerChangePlatformID != vehicle.nextPlatformID)
        {
            passengerChangeStage = 0;
            passengerChangePlatformID = vehicle.nextPlatformID;
            passengerMovementRemaining = 0;
            passengerMovementNextTime = 0;
        }
        // Uses the recorded next platform when the vehicle stands inside it, otherwise the route's
        // previous platform.
        long timeElapsed = TimeHelper.now() - stopTime;
        VDPlatform platform = VDUtils.getPlatform(method_37908(), vehicle.nextPlatformID);
        if(platform == null || !platform.isInside(method_19538().field_1352, method_19538().field_1350))
        {
            platform = VDUtils.getPlatform(method_37908(), TransportManager.previousPlatform(method_37908(), vehicle.routeID, vehicle.nextPlatformID));
        }

        int passengerMovement = platform == null ? 0 : platform.passengerMovement;
        if(passengerMovement == 4)
        {
            passengerChangeStage = 2;
            return;
        }

        // Stages advance even when the platform mode skips a change, so boarding still waits for
        // its own delay.
        if(passengerChangeStage == 0 && timeElapsed >= PASSENGER_OUT_DELAY)
        {
            if(passengerMovement != 1)
            {
                handlePassengerChange(vehicle, true);
            }
            passengerChangeStage = 1;
        }
        else if(passengerChangeStage == 1 && timeElapsed >= PASSENGER_IN_DELAY)
        {
            if(passengerMovement != 2 && passengerMovement != 3)
            {
                handlePassengerChange(vehicle, false);
            }
            passengerChangeStage = 2;
        }

        // Queued movements continue on every update until the batch is used up, whatever the
        // stage.
        processPassengerMovementQueue();
    }

    /**
     * Decides how many passengers leave or board and stores the new count in the record at once;
     * the pedestrians themselves move later through the queue. TransportManager.passengersChange
     * returns a (leaving, boarding) pair from the current count, the model's seat count, route and
     * platform, and leaving is applied as negative. Platform mode 3 empties the vehicle, 1 stops
     * leaving, 2 and 3 stop boarding, 4 stops both.
     */
    private void handlePassengerChange(VDTrackableVehicle vehicle, boolean out)
    {
        int platformID = vehicle.nextPlatformID;
        VDPlatform platform = VDUtils.getPlatform(method_37908(), platformID);
        if(platform == null || !platform.isInside(method_19538().field_1352, method_19538().field_1350))
        {
            platformID = TransportManager.previousPlatform(method_37908(), vehicle.routeID, vehicle.nextPlatformID);
            platform = VDUtils.getPlatform(method_37908(), platformID);
        }

        Pair<Integer, Integer> change = TransportManager.passengersChange(method_37908(), vehicle.passengers, TransportModelData.specification(vehicle.model).seats, vehicle.routeID, platformID);
        int changeCount = out ? -change.getFirst() : (int) change.getSecond();
        if(platform != null)
        {
            if(out && platform.passengerMovement == 3)
            {
                changeCount = -vehicle.passengers;
            }
            else if(out && platform.passengerMovement == 1)
            {
                changeCount = 0;
            }
            else if(!out && (platform.passengerMovement == 2 || platform.passengerMovement == 3))
            {
                changeCount = 0;
            }
            else if(platform.passengerMovement == 4)
            {
                changeCount = 0;
            }
        }
        // Example: with 20 on board and a leaving figure of 5, the record stores 15 and 5 exits
        // are queued; a later boarding figure of 8 then stores 23.
        vehicle.passengers += changeCount;
        VDStorageHandler.update(method_37908(), field_5981, vehicle.toString());

        int finalChangeCount = Math.abs(changeCount);
        if(finalChangeCount == 0)
        {
            return;
        }

        // A new batch replaces any unfinished one and starts at once; for exits the previously
        // chosen pedestrian is forgotten.
        passengerMovementOut = out;
        passengerMovementRemaining = finalChangeCount;
        passengerMovementNextTime = TimeHelper.now();
        if(out)
        {
            exitingPedestrian = null;
            exitingPedestrianButtonClicked = false;
        }

        processPassengerMovementQueue();
    }

    /**
     * Releases one queued movement when its time has come. An exit returning 0, meaning the
     * pedestrian waits at a button door, is retried after 500 without using up the batch; -1 ends
     * the batch. A boarding attempt counts whether or not a pedestrian actually boarded.
     */
    private void processPassengerMovementQueue()
    {
        if(passengerMovementRemaining <= 0)
        {
            return;
        }

        long now = TimeHelper.now();
        if(now < passengerMovementNextTime)
        {
            return;
        }

        if(passengerMovementOut)
        {
            int passengerOff = passgengerOff();
            if(passengerOff < 0)
            {
                passengerMovementRemaining = 0;
                passengerMovementNextTime = 0;
                exitingPedestrian = null;
                exitingPedestrianButtonClicked = false;
                return;
            }
            if(passengerOff == 0)
            {
                passengerMovementNextTime = now + PASSENGER_MOVEMENT_INTERVAL;
                return;
            }
        }
        else
        {
            passengerBoard();
        }

        passengerMovementRemaining--;
        // The next release is 500 after this one, or 0 once the batch is done.
        passengerMovementNextTime = passengerMovementRemaining > 0 ? now + PASSENGER_MOVEMENT_INTERVAL : 0;
    }

    /**
     * Removes one pedestrian on the server and returns 1, 0 to try again later, or -1 when nobody
     * can be removed. The pedestrian is chosen at random among Pedestrian passengers of every
     * section and kept until it has left. With button doors it first presses the nearest door's
     * button and waits until that door is OPEN.
     */
    private int passgengerOff()
    {
        if(PTMWorld.isClient(method_37908()))
        {
            return -1;
        }

        Vehicle main = getMainVehicle(this);
        Vehicle root = main == null ? this : main;
        if(exitingPedestrian == null || exitingPedestrian.method_31481() || !(exitingPedestrian.method_5854() instanceof Vehicle))
        {
            List<Pedestrian> candidates = new ArrayList<>();
            for(int sectionIndex = 0; sectionIndex < root.totalSections; sectionIndex++)
            {
                Vehicle section = root.getSection(sectionIndex);
                List<class_1297> passengers = new ArrayList<>(section.method_5685());
                for(class_1297 entity : passengers)
                {
                    if(entity instanceof Pedestrian pedestrian)
                    {
                        candidates.add(pedestrian);
                    }
                }
            }
            if(candidates.isEmpty())
            {
                return -1;
            }
            exitingPedestrian = candidates.get(ThreadLocalRandom.current().nextInt(candidates.size()));
            exitingPedestrianButtonClicked = false;
        }

        Pedestrian pedestrian = exitingPedestrian;
        Vehicle section = pedestrian.method_5854() instanceof Vehicle veh ? veh : root;
        boolean crashed = section.crashed || root.crashed;
        if(!crashed && root.isMSV())
        {
            for(int sectionIndex = 0; sectionIndex < root.totalSections; sectionIndex++)
            {
                Vehicle sectionVehicle = root.getSection(sectionIndex);
                if(sectionVehicle != null && sectionVehicle.crashed)
                {
                    crashed = true;
                    break;
                }
            }
        }

        // A pedestrian without a valid seat index in its section ends the batch with -1.
        int seatIndex = section.passengerSeatIndex(pedestrian);
        if(seatIndex < 0 || seatIndex >= section.seats.size())
        {
            return -1;
        }

        SeatLocation seat = section.seats.get(seatIndex);
        seat.updateLocation(section.method_23317(), section.method_23318(), section.method_23321(), section.method_36454(), section.pitch());
        class_243 dropPos = new class_243(seat.getDropX(), seat.getDropY(), seat.getDropZ());

        DoorLocation nearestDoor = DoorLocation.emptyDoor;
        Vehicle nearestDoorSection = section;
        double minDistance = Double.MAX_VALUE;
        // Button-door vehicles search the doors of every section, so a pedestrian may use another
        // section's door; otherwise only its own section's doors count. Door positions are
        // refreshed from each section's pose first.
        for(int sectionIndex = 0; sectionIndex < (root.doorButtonsEnabled ? root.totalSections : 1); sectionIndex++)
        {
            Vehicle doorSection = root.doorButtonsEnabled ? root.getSection(sectionIndex) : section;
            for(DoorLocation door : doorSection.getDoors())
            {
                door.updateLocation(doorSection.method_23317(), doorSection.method_23318(), doorSection.method_23321(), doorSection.method_36454(), doorSection.pitch());
                double distance = pedestrian.method_5649(door.getX(), door.getY(), door.getZ());
                if(distance < minDistance)
                {
                    minDistance = distance;
                    nearestDoor = door;
                    nearestDoorSection = doorSection;
                }
            }
        }

        if(root.doorButtonsEnabled)
        {
            if(!exitingPedestrianButtonClicked)
            {
                // Pressing follows the door state: BUTTON_ALLOWED becomes REQUESTED; an OPEN door
                // gets buttonCloseTicks 200; a door still opening gets at least
                // openingTransitionTicks + 200; any other state waits without pressing.
                if(!nearestDoorSection.doorsAllowed)
                {
                    return 0;
                }
                if(nearestDoor.getStatus() == DoorStatus.BUTTON_ALLOWED)
                {
                    nearestDoor.setStatus(DoorStatus.REQUESTED);
                    exitingPedestrianButtonClicked = true;
                }
                else if(nearestDoor.getStatus() == DoorStatus.OPEN)
                {
                    nearestDoor.buttonCloseTicks = 200;
                    exitingPedestrianButtonClicked = true;
                }
                else if(nearestDoor.getStatus() == DoorStatus.MOVING && nearestDoor.animationOpen)
                {
                    nearestDoor.buttonCloseTicks = Math.max(nearestDoor.buttonCloseTicks, nearestDoor.openingTransitionTicks + 200);
                    exitingPedestrianButtonClicked = true;
                }
                else
                {
                    return 0;
                }
            }
            // Even after pressing, the pedestrian leaves only once that door reports OPEN.
            if(nearestDoor.getStatus() != DoorStatus.OPEN)
            {
                return 0;
            }
        }

        // The seat is freed and the passenger map entry removed before the pedestrian is unseated
        // or despawned.
        seat.setOccupied(false);
        section.removePassengerFromMap(pedestrian, seatIndex);

        if(PTM.DATA.get(method_37908()).SPAWN_PEDESTRIANS && !crashed)
        {
            class_243 doorPos = new class_243(nearestDoor.getX(), nearestDoor.getY(), nearestDoor.getZ());
            class_243 direction = doorPos.method_1020(nearestDoorSection.method_19538());
            // The exit point is 0.75 beyond the door along the line from the section position to
            // the door, at the seat drop point's height; if the door sits exactly at the section
            // position, the drop point is used. droppedOff keeps the pedestrian out of
            // passengerBoard, which filters droppedOff pedestrians.
            class_243 target = direction.method_1027() > 0 ? doorPos.method_1019(direction.method_1029().method_1021(0.75)) : dropPos;
            pedestrian.method_5848();
            pedestrian.method_5814(target.field_1352, dropPos.field_1351, target.field_1350);
            pedestrian.droppedOff = true;
            pedestrian.droppedOffTimer = 1200;
        }
        else
        {
            PTMEntity.syncedDespawn(null, pedestrian);
        }
        exitingPedestrian = null;
        exitingPedestrianButtonClicked = false;
        return 1;
    }

    /**
     * Boards one pedestrian on the server when pedestrians are enabled and a seat is free: the
     * nearest pedestrian in WAIT_FOR_TRANSPORT and not just dropped off in the platform area is
     * used, or one is spawned at a rotating free seat. The pedestrian then goes to the free seat
     * nearest to it through PassengerBoardingClientboundPacket.handle.
     */
    private void passengerBoard()
    {
        if(PTMWorld.isClient(method_37908()))
        {
            return;
        }

        if(!PTM.DATA.get(method_37908()).SPAWN_PEDESTRIANS)
        {
            return;
        }

        // Free seats come as (section, seat index) pairs; none means no attempt is made.
        List<Pair<Vehicle, Integer>> freeSeats = balancedSeatOrder(true, false);
        if(freeSeats.isEmpty())
        {
            return;
        }

        String vehData = VDStorageHandler.get(method_37908(), field_5981, VDMemoryIDs.TRACKABLE_VEHICLE);
        if(vehData == null || vehData.isEmpty())
        {
            return;
        }

        VDTrackableVehicle vehicle = new VDTrackableVehicle(vehData);
        VDPlatform platform = VDUtils.getPlatform(method_37908(), vehicle.nextPlatformID);
        if(platform == null || !platform.isInside(method_19538().field_1352, method_19538().field_1350))
        {
            platform = VDUtils.getPlatform(method_37908(), TransportManager.previousPlatform(method_37908(), vehicle.routeID, vehicle.nextPlatformID));
        }
        if(platform == null)
        {
            return;
        }

        // Platform modes 2, 3 and 4 forbid boarding, matching the checks in handlePassengerChange.
        if(platform.passengerMovement == 2 || platform.passengerMovement == 3 || platform.passengerMovement == 4)
        {
            return;
        }

        // The search box spans the platform corners given in either order, with 1 added to the
        // upper bounds so the far edge is included, and reaches 2 above and below method_23318().
        // Example: sbX 10 and fbX 4 give x from 4 to 11.
        int minX = Math.min(platform.sbX, platform.fbX);
        int maxX = Math.max(platform.sbX, platform.fbX);
        int minZ = Math.min(platform.sbZ, platform.fbZ);
        int maxZ = Math.max(platform.sbZ, platform.fbZ);
        class_238 area = new class_238(minX, method_23318() - 2, minZ, maxX + 1, method_23318() + 2, maxZ + 1);

        List<Pedestrian> waiting = new ArrayList<>(method_37908().method_18467(Pedestrian.class, area));
        waiting.removeIf(pedestrian -> pedestrian.currentState != Pedestrian.State.WAIT_FOR_TRANSPORT || pedestrian.droppedOff);
        Pedestrian passenger = waiting.isEmpty() ? null : waiting.stream().min(Comparator.comparingDouble(p -> p.method_5707(method_19538()))).orElse(null);

        // Example: with 6 free seats and offset 8, the spawn seat is index 2; floorMod keeps the
        // index in range as the offset keeps growing.
        int spawnSeatOffset = Math.floorMod(passengerBoardSeatOffset, freeSeats.size());
        Pair<Vehicle, Integer> spawnSeatEntry = freeSeats.get(spawnSeatOffset);
        Vehicle spawnSection = spawnSeatEntry.getFirst();
        int seatIndex = spawnSeatEntry.getSecond();
        SeatLocation spawnSeat = (SeatLocation) spawnSection.getSeats().get(seatIndex);
        spawnSeat.updateLocation(spawnSection.method_23317(), spawnSection.method_23318(), spawnSection.method_23321(), spawnSection.method_36454(), spawnSection.pitch());
        if(passenger == null)
        {
            // After spawning, the new pedestrian is looked up as the nearest one within 1 of the
            // seat; if none exists the attempt ends with the offset unchanged.
            PTMEntity.spawnEntity(ModEntities.PEDESTRIAN.get(), spawnSection.method_37908(), spawnSeat.getX(), spawnSeat.getY(), spawnSeat.getZ(), spawnSeat.getYaw(), "traffic", "transport");
            if(!PTMEntity.exists(Pedestrian.class, 1, spawnSection.method_37908(), spawnSeat.getX(), spawnSeat.getY(), spawnSeat.getZ()))
            {
                return;
            }

            class_1297 spawned = PTMEntity.getNearest(Pedestrian.class, 1, spawnSection.method_37908(), spawnSeat.getX(),
                    spawnSeat.getY(), spawnSeat.getZ());
            if (spawned instanceof Pedestrian ped)
            {
                passenger = ped;
            }
        }

        passengerBoardSeatOffset++;

        if(passenger == null)
        {
            return;
        }

        double nearestDistance = Double.MAX_VALUE;
        Vehicle targetSection = spawnSection;
        // The free seat nearest to the pedestrian is used, so a waiting pedestrian may board at a
        // different seat or section than the spawn seat.
        for(Pair<Vehicle, Integer> seatEntry : freeSeats)
        {
            Vehicle section = seatEntry.getFirst();
            SeatLocation seatLocation = (SeatLocation) section.getSeats().get(seatEntry.getSecond());
            seatLocation.updateLocation(section.method_23317(), section.method_23318(), section.method_23321(), section.method_36454(), section.pitch());
            double distance = passenger.method_5649(seatLocation.getX(), seatLocation.getY(), seatLocation.getZ());
            if(distance < nearestDistance)
            {
                nearestDistance = distance;
                seatIndex = seatEntry.getSecond();
                targetSection = section;
            }
        }

        SeatLocation seat = (SeatLocation) targetSection.getSeats().get(seatIndex);
        PassengerBoardingClientboundPacket.handle(method_37908(), targetSection, passenger, seatIndex, seat.getX(), seat.getY(), seat.getZ());
    }

    /**
     * Up to three upcoming public stops with minutes until arrival, as (name, minute text) pairs,
     * taken from the main vehicle's record. Time accumulates driving time from the vehicle to the
     * first platform and then between consecutive platforms. Closed platforms and non-public
     * stations add their driving time but no row, and results are cached for 5 seconds per route
     * and platform.
     */
    public List<Pair<String, String>> nextStopsWithTimes()
    {
        long currentTime = TimeHelper.now();
        List<Pair<String, String>> result = new ArrayList<>(new ArrayList<>());
        Vehicle section = getMainVehicle(this);
        String trackableData = VDStorageHandler.get(method_37908(), (section == null ? this : section).method_5845(), VDMemoryIDs.TRACKABLE_VEHICLE);
        if(trackableData == null || trackableData.isEmpty())
        {
            return result;
        }

        VDTrackableVehicle vehicle = new VDTrackableVehicle(trackableData);
        if(vehicle.lineID == -1 || vehicle.nextPlatformID == -1)
        {
            return result;
        }

        // The cached list itself is returned on a hit, not a copy.
        if(cachedNextStopsRouteID == vehicle.routeID && cachedNextStopsPlatformID == vehicle.nextPlatformID && currentTime - cachedNextStopsWithTimesTime < TimeHelper.seconds(5))
        {
            return cachedNextStopsWithTimes;
        }

        cachedNextStopsWithTimesTime = currentTime;
        cachedNextStopsRouteID = vehicle.routeID;
        cachedNextStopsPlatformID = vehicle.nextPlatformID;
        List<Integer> linePlatformIDs = new ArrayList<>(VDUtils.getNextPlatformIDsForRoute(method_37908(), vehicle.routeID, vehicle.nextPlatformID));
        if(linePlatformIDs.isEmpty())
        {
            return result;
        }

        int timeSeconds = 0;
        int rowIndex = 0;
        for(int i = 0; i < linePlatformIDs.size() && rowIndex < 3; i++)
        {
            int platformAID = linePlatformIDs.get(i);
            int platformBID = i > 0 ? linePlatformIDs.get(i - 1) : -1;
            VDPlatform platformA = VDUtils.getPlatform(method_37908(), platformAID);
            VDPlatform platformB = platformBID != -1 ? VDUtils.getPlatform(method_37908(), platformBID) : null;
            if(platformA == null)
            {
                continue;
            }
            if(i == 0)
            {
                class_243 platformPos = platformA.getCenter();
                double distance = platformPos.method_1022(vehicle.position);
                // No driving time is added for the first stop if the vehicle stands on it, or if
                // its destination lies on it and the platform centre is within 50.
                if(!(platformA.isInside(vehicle.destination.field_1352, vehicle.destination.field_1350) && distance < 50) && !platformA.isInside(vehicle.position.field_1352, vehicle.position.field_1350))
                {
                    timeSeconds += ScheduleUtils.drivingTime(method_37908(), Converter.toPos(vehicle.position), new class_2338(platformA.getCenterX(), 0, platformA.getCenterZ()), vehicle.type,
                            TimeHelper.worldBusynessState(method_37908()));
                }
            }
            else if(platformA != null && platformB != null)
            {
                timeSeconds += ScheduleUtils.drivingTime(method_37908(), platformB, platformA, vehicle.type, TimeHelper.worldBusynessState(method_37908()));
            }

            if(isPlatformClosed(platformA))
            {
                continue;
            }

            String stopName = Translation.get("ptm2.editor.unknown");
            if(platformA.stationID != -1)
            {
                String stationData = VDStorageHandler.get(method_37908(), platformA.stationID, VDMemoryIDs.STATION);
                if(stationData != null && !stationData.isEmpty())
                {
                    VDStation station = new VDStation(stationData);
                    if(!station.publicStation)
                    {
                        continue;
                    }
                    if(station.name != null && !station.name.isEmpty())
                    {
                        stopName = station.name;
                        // Platform names are appended when the company has displayPlatforms set;
                        // the company read is this entity's companyID, not one from the record.
                        String companyData = VDStorageHandler.get(method_37908(), companyID, VDMemoryIDs.TRANSPORT_COMPANY);
                        if(companyData != null && !companyData.isEmpty() && platformA != null)
                        {
                            VDTransportCompany company = new VDTransportCompany(companyData);
                            if(company.displayPlatforms)
                            {
                                stopName += " " + platformA.name;
                            }
                        }
                    }
                }
            }

            // Seconds become minutes plus 0.7, then truncated, so 18 or more seconds past a whole
            // minute round up. Example: 100 s gives 1.67 + 0.7 = 2.37, shown as 2; 78 s gives 2.0,
            // shown as 2; 70 s gives 1.87, shown as 1.
            int minutes = (int)(Math.max(0, timeSeconds / 60.0) + 0.7);
            result.add(Pair.of(stopName, minutes + " " + Translation.get("ptm2.departure_board.minute")));
            rowIndex++;
        }
        cachedNextStopsWithTimes = new ArrayList<>(result);

        return result;
    }

    /**
     * Up to five (clock time, stop name) pairs for the route-info panel. Planned times are
     * anchored to the record's routeSet, not the vehicle's position: driving times are summed from
     * routeSetID up to the next platform and then onward, and each stop shows routeSet plus that
     * sum as world time. Closed stops add time but no row; without a route, next platform or
     * positive routeSet the list is empty.
     */
    public List<Pair<String, String>> nextStopsForRouteInfo()
    {
        List<Pair<String, String>> result = new ArrayList<>(new ArrayList<>());

        Vehicle section = getMainVehicle(this);
        String trackableData = VDStorageHandler.get(method_37908(), (section == null ? this : section).method_5845(), VDMemoryIDs.TRACKABLE_VEHICLE);
        if(trackableData == null || trackableData.isEmpty())
        {
            return result;
        }

        VDTrackableVehicle vehicle = new VDTrackableVehicle(trackableData);
        if(vehicle.routeID == -1 || vehicle.nextPlatformID == -1 || vehicle.routeSet <= 0)
        {
            return result;
        }

        List<Integer> linePlatformIDs = new ArrayList<>(VDUtils.getNextPlatformIDsForRoute(method_37908(), vehicle.routeID, vehicle.nextPlatformID));
        if(linePlatformIDs.isEmpty())
        {
            return result;
        }

        String timeFormat = PTM.DATA.get(method_37908()).TIME_FORMAT24 ? "HH:mm" : "hh:mm";
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(timeFormat);
        int timeSeconds = 0;
        // When the timetable was set at an earlier platform, driving time from routeSetID up to
        // the next platform is summed first. Example: if the list from routeSetID is A, B, C with
        // C next, times A-B 90 and B-C 60 give a starting offset of 150 seconds.
        if(vehicle.routeSetID != -1 && vehicle.routeSetID != vehicle.nextPlatformID)
        {
            List<Integer> initialPlatformIDs = new ArrayList<>(VDUtils.getNextPlatformIDsForRoute(method_37908(), vehicle.routeID, vehicle.routeSetID));
            for(int i = 0; i < initialPlatformIDs.size() - 1 && initialPlatformIDs.get(i) != vehicle.nextPlatformID; i++)
            {
                VDPlatform platformA = VDUtils.getPlatform(method_37908(), initialPlatformIDs.get(i));
                VDPlatform platformB = VDUtils.getPlatform(method_37908(), initialPlatformIDs.get(i + 1));
                if(platformA == null || platformB == null)
                {
                    continue;
                }
                timeSeconds += ScheduleUtils.drivingTime(method_37908(), platformA, platformB, vehicle.type, TimeHelper.worldBusynessState(method_37908()));
            }
        }

        int rowIndex = 0;
        for(int i = 0; i < linePlatformIDs.size() && rowIndex < 5; i++)
        {
            int platformAID = linePlatformIDs.get(i);
            int platformBID = i + 1 < linePlatformIDs.size() ? linePlatformIDs.get(i + 1) : -1;
            VDPlatform platform = VDUtils.getPlatform(method_37908(), platformAID);
            VDPlatform platformB = platformBID != -1 ? VDUtils.getPlatform(method_37908(), platformBID) : null;
            if(platform == null)
            {
                continue;
            }

            boolean closed = isPlatformClosed(platform);
            String stopName = Translation.get("ptm2.editor.unknown");
            if(platform.stationID != -1)
            {
                String stationData = VDStorageHandler.get(method_37908(), platform.stationID, VDMemoryIDs.STATION);
                if(stationData != null && !stationData.isEmpty())
                {
                    VDStation station = new VDStation(stationData);
                    if(station.name != null && !station.name.isEmpty())
                    {
                        stopName = station.name;
                    }
                }
            }

            if(!closed)
            {
                // The planned moment is turned into world time by taking its offset from
                // TimeHelper.now() in whole seconds and adding it to the world date-time. Example:
                // routeSet 30 seconds from now plus 150 seconds of driving shows a world time 3
                // minutes ahead.
                long stopMillis = vehicle.routeSet + timeSeconds * 1000L;
                long deltaSeconds = (stopMillis - TimeHelper.now()) / 1000L;
                LocalDateTime dateTime = TimeHelper.dateTime(method_37908()).plusSeconds(deltaSeconds);
                result.add(Pair.of(dateTime.format(formatter), stopName));
                rowIndex++;
            }

            if(platformB != null)
            {
                timeSeconds += ScheduleUtils.drivingTime(method_37908(), platform, platformB, vehicle.type, TimeHelper.worldBusynessState(method_37908()));
            }
        }

        return result;
    }

    /**
     * A platform counts as closed when its own flag is set or its station's record says closed; a
     * null platform, or one without a station and without the flag, counts as open.
     */
    private boolean isPlatformClosed(VDPlatform platform)
    {
        if(platform == null)
        {
            return false;
        }
        if(platform.closed)
        {
            return true;
        }
        if(platform.stationID == -1)
        {
            return false;
        }
        String stationData = VDStorageHandler.get(method_37908(), platform.stationID, VDMemoryIDs.STATION);
        return stationData != null && !stationData.isEmpty() && new VDStation(stationData).closed;
    }

}
