/*
 * Draws the driver's dashboard from constant pixel pictures and direct rectangle fills, and keeps
 * no state beyond those constants. Most lamps are String arrays that draw turns into fills,
 * merging each horizontal run of equal characters into one rectangle. The public lamp methods are
 * one-line wrappers that pair a picture with a lit colour or the shared OFF colour, so the caller
 * picks a lamp state by picking a method. Doors, trolley poles, pantograph, power handle and
 * battery fill are drawn with fills computed from x, y. vehicleBlit cuts a 160 by 32 region out of
 * a 2048 square texture chosen by vehicle type and model.
 */
package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_332;

/**
 * Draws the driver's dashboard: the panel, the warning lamps and indicators, the gear letters, the
 * battery and fuel gauges, the door lamps and the small picture of the vehicle. Every lamp is a
 * small pixel picture drawn with fills, lit in its own colour when on and dark grey when off; x, y
 * is its top left corner. The vehicle picture is cut from the vehicle's own texture.
 */
@Environment(EnvType.CLIENT)
public class DashboardUIHandler {
    /**
     * The shared unlit colour for lamps, indicators, gauges and the empty power bar, and the
     * colour of lowered poles and pantograph.
     */
    private static final int OFF = Colors.rgb(70);
    /**
     * drawBackground fills the whole rectangle with PANEL_EDGE, then covers it with PANEL inset by
     * one pixel, so the edge shows as a one-pixel border.
     */
    private static final int PANEL = Colors.rgb(25);
    private static final int PANEL_EDGE = Colors.rgb(90);
    private static final int WHITE = Colors.WHITE;

    /**
     * The side picture of a vehicle on its texture sheet, and the sheet's size.
     */
    private static final int VEHICLE_PICTURE_WIDTH = 160;
    private static final int VEHICLE_PICTURE_HEIGHT = 32;
    /**
     * Passed as both the texture width and height, so u, v and the 160 by 32 region are pixel
     * positions on a 2048 by 2048 sheet.
     */
    private static final int VEHICLE_TEXTURE_SIZE = 2048;

    // In the pictures '#' takes the lamp's colour, '+' is drawn white, '.' is left empty.

    private static final String[] LEFT_ARROW = {
            ".....#..........",
            "....##..........",
            "...###..........",
            "..##############",
            ".###############",
            "################",
            ".###############",
            "..##############",
            "...###..........",
            "....##..........",
            ".....#.........."};
    /**
     * Must stay below LEFT_ARROW. Static fields initialise in source order, so placing this first
     * would hand mirror a null array.
     */
    private static final String[] RIGHT_ARROW = mirror(LEFT_ARROW);
    /**
     * Shared by stopBrake (orange) and brakeOFF, so the lit and unlit service brake occupy the
     * same pixels.
     */
    private static final String[] BRAKE = {
            "...######...",
            "..#......#..",
            ".#.######.#.",
            "#.#......#.#",
            "#.#..##..#.#",
            "#.#..##..#.#",
            "#.#..##..#.#",
            "#.#......#.#",
            "#.#..##..#.#",
            ".#.######.#.",
            "..#......#..",
            "...######..."};
    private static final String[] PARKING = {
            "...######...",
            "..#......#..",
            ".#.#####..#.",
            "#..#....#..#",
            "#..#....#..#",
            "#..#####...#",
            "#..#.......#",
            "#..#.......#",
            "#..#.......#",
            ".#.#......#.",
            "..#......#..",
            "...######..."};
    private static final String[] HAND_BRAKE = {
            "...######...",
            "..#......#..",
            ".#.######.#.",
            "#.#.####.#.#",
            "#.#.#..#.#.#",
            "#.#.####.#.#",
            "#.#.#....#.#",
            "#.#.#....#.#",
            "#.#......#.#",
            ".#.######.#.",
            "..#......#..",
            "...######..."};
    private static final String[] HEADLIGHT = {
            "....######..",
            "#..#......#.",
            "..#........#",
            "#.#........#",
            "..#........#",
            "#.#........#",
            "..#........#",
            "#..#......#.",
            "....######.."};
    /**
     * The '+' marks stay white even in ignitionOFF, because draw paints '+' white whatever colour
     * is passed.
     */
    private static final String[] IGNITION = {
            "..##....##..",
            "############",
            "#..........#",
            "#.++....+..#",
            "#......+++.#",
            "#.......+..#",
            "#..........#",
            "############"};
    private static final String[] TEMPERATURE = {
            ".....##.....",
            ".....#####..",
            ".....##.....",
            ".....####...",
            ".....##.....",
            ".....####...",
            ".....##.....",
            "....####....",
            "#..######..#",
            ".##.####.##.",
            "............"};
    /**
     * As with IGNITION, the '+' exclamation mark stays white when the lamp is drawn in OFF.
     */
    private static final String[] WARNING = {
            ".....##.....",
            "....####....",
            "....#++#....",
            "...##++##...",
            "...##++##...",
            "..###++###..",
            "..########..",
            ".####++####.",
            "############"};
    private static final String[] WHEEL_PRESSURE = {
            "..######..",
            ".#......#.",
            "#...##...#",
            "#...##...#",
            "#...##...#",
            "#........#",
            "#...##...#",
            ".#......#.",
            "##########"};
    private static final String[] CRUISE_CONTROL = {
            "....####....",
            "..##....##..",
            ".#........#.",
            "#......##..#",
            "#.....##...#",
            "#....##....#",
            "#...##.....#",
            ".#........#.",
            "..##....##..",
            "....####....",
            "............",
            "....####...."};
    private static final String[] FRONT_WIPER = {
            "....########....",
            "..##........##..",
            ".#............#.",
            "#......#.......#",
            "#.....#........#",
            "#....#.........#",
            ".#..#.........#.",
            "..##........##..",
            "....########...."};
    private static final String[] REAR_WIPER = {
            "############",
            "#..........#",
            "#.....#....#",
            "#....#.....#",
            "#...#......#",
            "#..#.......#",
            "############"};
    private static final String[] HEATING = {
            ".#...#...#..",
            "#...#...#...",
            ".#...#...#..",
            "..#...#...#.",
            ".#...#...#..",
            "#...#...#...",
            "............",
            "############"};
    private static final String[] COOLING = {
            ".....#.....",
            "..#..#..#..",
            "...#.#.#...",
            "....###....",
            "###########",
            "....###....",
            "...#.#.#...",
            "..#..#..#..",
            ".....#....."};
    private static final String[] LAMP = {
            "..####..",
            ".######.",
            "########",
            "########",
            "########",
            "########",
            ".######.",
            "..####.."};
    /**
     * Rows 2 to 5 and columns 1 to 10 are the hollow inside that battery fills from the left.
     */
    private static final String[] BATTERY = {
            "..##....##..",
            "############",
            "#..........#",
            "#..........#",
            "#..........#",
            "#..........#",
            "############"};
    private static final String[] FUEL = {
            "#####.....",
            "#...#.#...",
            "#...#..#..",
            "#####..#..",
            "#####..#..",
            "#####.##..",
            "#####.#...",
            "#####.#...",
            "#####.....",
            "######...."};
    private static final String[] GEAR_SHIFT = {
            "....##....",
            "...####...",
            "..######..",
            ".########.",
            "....##....",
            "....##....",
            "....##....",
            "....##...."};
    /**
     * Used for both a closed door and a closed trunk, so the two closed states look identical.
     */
    private static final String[] CAR_CLOSED = {
            "..########..",
            ".#........#.",
            ".#.######.#.",
            ".#.#....#.#.",
            ".#.#....#.#.",
            ".#.#....#.#.",
            ".#.#....#.#.",
            ".#.######.#.",
            ".#........#.",
            "..########.."};
    private static final String[] CAR_DOOR_OPEN = {
            "..########..",
            ".#........#.",
            "##.######.##",
            "#..#....#..#",
            "...#....#...",
            ".#.#....#.#.",
            ".#.#....#.#.",
            ".#.######.#.",
            ".#........#.",
            "..########.."};
    /**
     * One row taller than CAR_CLOSED: the blank tenth row pushes the bottom edge one pixel lower.
     */
    private static final String[] CAR_TRUNK_OPEN = {
            "..########..",
            ".#........#.",
            ".#.######.#.",
            ".#.#....#.#.",
            ".#.#....#.#.",
            ".#.#....#.#.",
            ".#.#....#.#.",
            ".#.######.#.",
            ".#........#.",
            "............",
            "..########.."};
    /**
     * Gear letters are 5 by 7 and only ever drawn white. Which gear shows depends on which gear
     * method the caller calls.
     */
    private static final String[] LETTER_P = {"####.", "#...#", "#...#", "####.", "#....", "#....", "#...."};
    private static final String[] LETTER_R = {"####.", "#...#", "#...#", "####.", "#.#..", "#..#.", "#...#"};
    private static final String[] LETTER_N = {"#...#", "##..#", "#.#.#", "#.#.#", "#..##", "#...#", "#...#"};
    private static final String[] LETTER_D = {"###..", "#..#.", "#...#", "#...#", "#...#", "#..#.", "###.."};

    /**
     * Only the static methods are meant for use, so no instance is made.
     */
    private DashboardUIHandler() {}

    // ───────────── Panel and vehicle picture ─────────────

    public static void drawBackground(class_332 graphics, int sx, int sy, int fx, int fy) {
        // The edge fill must come first, because the panel fill drawn over it leaves only the
        // outer ring of edge colour.
        graphics.method_25294(sx, sy, fx, fy, PANEL_EDGE);
        graphics.method_25294(sx + 1, sy + 1, fx - 1, fy - 1, PANEL);
    }

    /**
     * The side picture of the vehicle, taken from its texture at u, v.
     */
    public static void vehicleBlit(class_332 graphics, int x, int y, float u, float v, Vehicle vehicle) {
        // Besides null checks, a model shorter than 8 characters is skipped, because
        // vehicleTexture takes its characters 4 to 7 and substring would throw.
        if (vehicle == null || vehicle.model == null || vehicle.model.length() < 8) return;
        graphics.method_25290(vehicleTexture(vehicle), x, y, u, v, VEHICLE_PICTURE_WIDTH, VEHICLE_PICTURE_HEIGHT, VEHICLE_TEXTURE_SIZE, VEHICLE_TEXTURE_SIZE);
    }

    /**
     * The texture of a transport model, "textures/entity/bus/ptm_1320.png" for model ptm_1320.
     */
    private static class_2960 vehicleTexture(Vehicle vehicle) {
        String folder;
        // Bus, trolleybus and tram get their own folders. Any other type, including a null
        // vehicleType, falls through to "car".
        if (vehicle.vehicleType == VehicleTypes.BUS) folder = "bus";
        else if (vehicle.vehicleType == VehicleTypes.TROLLEYBUS) folder = "trolleybus";
        else if (vehicle.vehicleType == VehicleTypes.TRAM) folder = "tram";
        else folder = "car";
        // Only characters at indexes 4 to 7 of the model are used. Anything before or after them
        // is ignored, so models sharing those four characters share a texture.
        return PTM.asResource("textures/entity/" + folder + "/ptm_" + vehicle.model.substring(4, 8) + ".png");
    }

    /**
     * A door lamp of size w by h in the given colour. The front door gets a white mark on top, so
     * the driver tells it from the others.
     */
    public static void door(class_332 graphics, int x, int y, int w, int h, boolean front, int color) {
        // The lamp covers x to x + w and y to y + h.
        graphics.method_25294(x, y, x + w, y + h, color);
        // The front mark is a one-pixel line at row y - 2, above the lamp with a blank row y - 1
        // between, so callers must leave room above the lamp.
        if (front) graphics.method_25294(x, y - 2, x + w, y - 1, WHITE);
    }

    /**
     * Trolley poles over the roof: raised they reach up to the wires, lowered they lie flat.
     */
    public static void trolleypoles(class_332 graphics, int x, int y, boolean up) {
        int color = up ? Colors.GREEN1 : OFF;
        if (up) {
            // Ten 3-by-1 steps climb one row per step. Step i spans x + 3i to x + 3i + 3 at row y
            // + 10 - i, so the pole runs from the bottom left at row y + 10 up to row y + 1 at x +
            // 30.
            for (int i = 0; i < 10; i++) graphics.method_25294(x + i * 3, y + 10 - i, x + i * 3 + 3, y + 11 - i, color);
        } else {
            // Lowered, the pole is one flat 30-pixel line on row y + 10, the row where the raised
            // pole starts.
            graphics.method_25294(x, y + 10, x + 30, y + 11, color);
        }
        // The 3 by 3 foot at x - 1, y + 9 is drawn in both positions, over the pole's start.
        graphics.method_25294(x - 1, y + 9, x + 2, y + 12, color);
    }

    /**
     * A pantograph over the roof: raised it stands as a frame up to the wire, lowered it lies
     * folded.
     */
    public static void newPantograph(class_332 graphics, int x, int y, boolean up) {
        int color = up ? Colors.GREEN1 : OFF;
        // The base bar on row y + 9, 12 pixels wide, is drawn whether raised or lowered.
        graphics.method_25294(x, y + 9, x + 12, y + 10, color);
        if (up) {
            for (int i = 0; i < 8; i++) {
                // The two legs climb from row y + 8 to row y + 1 and lean inward one column every
                // two rows because of the integer i / 2. The left leg goes from x + 2 to x + 5 and
                // the right from x + 9 to x + 6.
                graphics.method_25294(x + 2 + i / 2, y + 8 - i, x + 3 + i / 2, y + 9 - i, color);
                graphics.method_25294(x + 9 - i / 2, y + 8 - i, x + 10 - i / 2, y + 9 - i, color);
            }
            // The contact bar spans x + 2 to x + 10 on row y, just above where the legs end.
            graphics.method_25294(x + 2, y, x + 10, y + 1, color);
        } else {
            // Lowered, a single bar on row y + 7 replaces the legs and contact bar.
            graphics.method_25294(x + 2, y + 7, x + 10, y + 8, color);
        }
    }

    /**
     * The driver's power handle: a bar filled up in green while driving power is given and down in
     * red while braking.
     */
    public static void powerHandleIndicator(class_332 graphics, int x, int y, Vehicle vehicle) {
        int height = 24;
        int middle = y + height / 2;
        graphics.method_25294(x, y, x + 4, y + height, OFF);
        // The white zero line sits on row y + 12 and sticks out one pixel on each side of the
        // 4-pixel bar.
        graphics.method_25294(x - 1, middle, x + 5, middle + 1, WHITE);
        // Without a vehicle only the empty bar and zero line are drawn.
        if (vehicle == null) return;
        // Power is clamped to -1..1, so at most 12 rows are filled. A NaN movePower stays NaN
        // through max and min, and neither fill is drawn.
        float power = Math.max(-1f, Math.min(1f, vehicle.movePower));
        // Length is |power| times 12, rounded. For example 0.5 gives 6, so green fills from y + 6
        // up to the zero line.
        int length = Math.round(Math.abs(power) * (height / 2f));
        // Green ends just above the zero line and red starts just below it, so the white line is
        // never covered.
        if (power > 0) graphics.method_25294(x, middle - length, x + 4, middle, Colors.GREEN1);
        else if (power < 0) graphics.method_25294(x, middle + 1, x + 4, middle + 1 + length, Colors.RED1);
    }

    // ───────────── Indicators and brakes ─────────────

    public static void leftIndicatorON(class_332 graphics, int x, int y) {
        // Each ON/OFF pair draws the same picture and differs only in colour, so both states
        // occupy exactly the same pixels.
        draw(graphics, x, y, LEFT_ARROW, Colors.GREEN1);
    }

    public static void leftIndicatorOFF(class_332 graphics, int x, int y) {
        draw(graphics, x, y, LEFT_ARROW, OFF);
    }

    public static void rightIndicatorON(class_332 graphics, int x, int y) {
        draw(graphics, x, y, RIGHT_ARROW, Colors.GREEN1);
    }

    public static void rightIndicatorOFF(class_332 graphics, int x, int y) {
        draw(graphics, x, y, RIGHT_ARROW, OFF);
    }

    /**
     * The hand brake and parking brake have only a lit red form here. brakeOFF draws the BRAKE
     * picture, not these.
     */
    public static void handBrake(class_332 graphics, int x, int y) {
        draw(graphics, x, y, HAND_BRAKE, Colors.RED1);
    }

    public static void parkingBrake(class_332 graphics, int x, int y) {
        draw(graphics, x, y, PARKING, Colors.RED1);
    }

    /**
     * The brake held while standing, as at a stop.
     */
    public static void stopBrake(class_332 graphics, int x, int y) {
        // The same BRAKE picture as brakeOFF, lit orange rather than red.
        draw(graphics, x, y, BRAKE, Colors.ORANGE1);
    }

    public static void brakeOFF(class_332 graphics, int x, int y) {
        draw(graphics, x, y, BRAKE, OFF);
    }

    // ───────────── Lamps ─────────────

    public static void frontLightsDay(class_332 graphics, int x, int y) {
        draw(graphics, x, y, HEADLIGHT, Colors.GREEN1);
    }

    public static void frontLightsOFF(class_332 graphics, int x, int y) {
        draw(graphics, x, y, HEADLIGHT, OFF);
    }

    public static void ignitionON(class_332 graphics, int x, int y) {
        draw(graphics, x, y, IGNITION, Colors.RED1);
    }

    public static void ignitionOFF(class_332 graphics, int x, int y) {
        draw(graphics, x, y, IGNITION, OFF);
    }

    public static void engineTemperatureON(class_332 graphics, int x, int y) {
        draw(graphics, x, y, TEMPERATURE, Colors.RED1);
    }

    public static void engineTemperatureOFF(class_332 graphics, int x, int y) {
        draw(graphics, x, y, TEMPERATURE, OFF);
    }

    public static void warningRed(class_332 graphics, int x, int y) {
        draw(graphics, x, y, WARNING, Colors.RED1);
    }

    public static void warningOFF(class_332 graphics, int x, int y) {
        draw(graphics, x, y, WARNING, OFF);
    }

    public static void wheelPressureON(class_332 graphics, int x, int y) {
        draw(graphics, x, y, WHEEL_PRESSURE, Colors.YELLOW1);
    }

    public static void wheelPressureOFF(class_332 graphics, int x, int y) {
        draw(graphics, x, y, WHEEL_PRESSURE, OFF);
    }

    public static void cruiseControlON(class_332 graphics, int x, int y) {
        draw(graphics, x, y, CRUISE_CONTROL, Colors.GREEN1);
    }

    public static void cruiseControlOFF(class_332 graphics, int x, int y) {
        draw(graphics, x, y, CRUISE_CONTROL, OFF);
    }

    public static void frontWiperON(class_332 graphics, int x, int y) {
        draw(graphics, x, y, FRONT_WIPER, Colors.GREEN1);
    }

    public static void frontWiperOFF(class_332 graphics, int x, int y) {
        draw(graphics, x, y, FRONT_WIPER, OFF);
    }

    public static void rearWiperON(class_332 graphics, int x, int y) {
        draw(graphics, x, y, REAR_WIPER, Colors.GREEN1);
    }

    public static void rearWiperOFF(class_332 graphics, int x, int y) {
        draw(graphics, x, y, REAR_WIPER, OFF);
    }

    public static void heatingON(class_332 graphics, int x, int y) {
        draw(graphics, x, y, HEATING, Colors.ORANGE1);
    }

    public static void heatingOFF(class_332 graphics, int x, int y) {
        draw(graphics, x, y, HEATING, OFF);
    }

    public static void coolingON(class_332 graphics, int x, int y) {
        draw(graphics, x, y, COOLING, Colors.BLUE1);
    }

    public static void coolingOFF(class_332 graphics, int x, int y) {
        draw(graphics, x, y, COOLING, OFF);
    }

    public static void gearShiftON(class_332 graphics, int x, int y) {
        draw(graphics, x, y, GEAR_SHIFT, Colors.GREEN1);
    }

    public static void gearShiftOFF(class_332 graphics, int x, int y) {
        draw(graphics, x, y, GEAR_SHIFT, OFF);
    }

    public static void lightGreenON(class_332 graphics, int x, int y) {
        draw(graphics, x, y, LAMP, Colors.GREEN1);
    }

    public static void lightGreenOFF(class_332 graphics, int x, int y) {
        // The plain round lamps are not drawn in OFF when unlit. Each uses the 3 variant of its
        // own colour, and white uses GRAY2.
        draw(graphics, x, y, LAMP, Colors.GREEN3);
    }

    public static void lightRedON(class_332 graphics, int x, int y) {
        draw(graphics, x, y, LAMP, Colors.RED1);
    }

    public static void lightRedOFF(class_332 graphics, int x, int y) {
        draw(graphics, x, y, LAMP, Colors.RED3);
    }

    public static void lightWhiteON(class_332 graphics, int x, int y) {
        draw(graphics, x, y, LAMP, WHITE);
    }

    public static void lightWhiteOFF(class_332 graphics, int x, int y) {
        draw(graphics, x, y, LAMP, Colors.GRAY2);
    }

    public static void lightYellowON(class_332 graphics, int x, int y) {
        draw(graphics, x, y, LAMP, Colors.YELLOW1);
    }

    public static void lightYellowOFF(class_332 graphics, int x, int y) {
        draw(graphics, x, y, LAMP, Colors.YELLOW3);
    }

    public static void lightBlueON(class_332 graphics, int x, int y) {
        draw(graphics, x, y, LAMP, Colors.BLUE1);
    }

    public static void lightBlueOFF(class_332 graphics, int x, int y) {
        draw(graphics, x, y, LAMP, Colors.BLUE3);
    }

    // ───────────── Gears ─────────────

    public static void gearP(class_332 graphics, int x, int y) {
        draw(graphics, x, y, LETTER_P, WHITE);
    }

    public static void gearR(class_332 graphics, int x, int y) {
        draw(graphics, x, y, LETTER_R, WHITE);
    }

    public static void gearN(class_332 graphics, int x, int y) {
        draw(graphics, x, y, LETTER_N, WHITE);
    }

    public static void gearD(class_332 graphics, int x, int y) {
        draw(graphics, x, y, LETTER_D, WHITE);
    }

    // ───────────── Gauges ─────────────

    /**
     * Battery charge by colour, green when full down to red when nearly empty, and a matching
     * share of the body filled.
     */
    public static void batteryGreen(class_332 graphics, int x, int y) {
        battery(graphics, x, y, Colors.GREEN1, 4);
    }

    public static void batteryYellow(class_332 graphics, int x, int y) {
        battery(graphics, x, y, Colors.YELLOW1, 3);
    }

    public static void batteryOrange(class_332 graphics, int x, int y) {
        battery(graphics, x, y, Colors.ORANGE1, 2);
    }

    public static void batteryRed(class_332 graphics, int x, int y) {
        battery(graphics, x, y, Colors.RED1, 1);
    }

    public static void batteryOFF(class_332 graphics, int x, int y) {
        battery(graphics, x, y, OFF, 0);
    }

    private static void battery(class_332 graphics, int x, int y, int color, int quarters) {
        // The outline takes the level's colour, except at zero quarters where OFF is used.
        draw(graphics, x, y, BATTERY, quarters == 0 ? OFF : color);
        // The inside of the body is 10 pixels wide, filled from the left.
        int width = quarters * 10 / 4;
        // Fills the inside rows y + 2 to y + 5 starting one pixel in, so the outline's left wall
        // stays visible. Zero width draws nothing.
        if (width > 0) graphics.method_25294(x + 1, y + 2, x + 1 + width, y + 6, color);
    }

    public static void fuelGreen(class_332 graphics, int x, int y) {
        // Unlike the battery, the fuel levels differ only in colour. The picture is never partly
        // filled.
        draw(graphics, x, y, FUEL, Colors.GREEN1);
    }

    public static void fuelYellow(class_332 graphics, int x, int y) {
        draw(graphics, x, y, FUEL, Colors.YELLOW1);
    }

    public static void fuelOrange(class_332 graphics, int x, int y) {
        draw(graphics, x, y, FUEL, Colors.ORANGE1);
    }

    public static void fuelRed(class_332 graphics, int x, int y) {
        draw(graphics, x, y, FUEL, Colors.RED1);
    }

    public static void fuelOFF(class_332 graphics, int x, int y) {
        draw(graphics, x, y, FUEL, OFF);
    }

    // ───────────── Car doors ─────────────

    public static void carDoorOpen(class_332 graphics, int x, int y) {
        // Only the open door and trunk are lit, in red. Both closed states fall back to CAR_CLOSED
        // in OFF.
        draw(graphics, x, y, CAR_DOOR_OPEN, Colors.RED1);
    }

    public static void carDoorClosed(class_332 graphics, int x, int y) {
        draw(graphics, x, y, CAR_CLOSED, OFF);
    }

    public static void carTrunkOpen(class_332 graphics, int x, int y) {
        draw(graphics, x, y, CAR_TRUNK_OPEN, Colors.RED1);
    }

    public static void carTrunkClosed(class_332 graphics, int x, int y) {
        draw(graphics, x, y, CAR_CLOSED, OFF);
    }

    // ───────────── Drawing ─────────────

    /**
     * Draws a picture row by row, one fill per run of equal pixels.
     */
    private static void draw(class_332 graphics, int x, int y, String[] picture, int color) {
        // Rows are drawn top to bottom, and each row may have its own length. An empty picture
        // draws nothing.
        for (int row = 0; row < picture.length; row++) {
            String line = picture[row];
            int column = 0;
            while (column < line.length()) {
                char pixel = line.charAt(column);
                int end = column + 1;
                while (end < line.length() && line.charAt(end) == pixel) end++;
                // Only '#' and '+' draw. Any other character, not just '.', leaves its run empty.
                if (pixel == '#') graphics.method_25294(x + column, y + row, x + end, y + row + 1, color);
                else if (pixel == '+') graphics.method_25294(x + column, y + row, x + end, y + row + 1, WHITE);
                // Jumping to the end of the run moves past every pixel just handled, so each run
                // is filled once and the loop always advances.
                column = end;
            }
        }
    }

    /**
     * Returns a new array with each row reversed, leaving the source picture unchanged. Rows keep
     * their own lengths.
     */
    private static String[] mirror(String[] picture) {
        String[] mirrored = new String[picture.length];
        for (int i = 0; i < picture.length; i++) {
            mirrored[i] = new StringBuilder(picture[i]).reverse().toString();
        }
        return mirrored;
    }
}
