/*
 * Runs an elevator car as a rideable entity that travels up and down a shaft between floor Y
 * levels, which it finds by scanning for ElevatorDoorBlock blocks. On each tick, method_5670
 * parses the requestedFloors string and heads for the requested floor nearest the current one. It
 * moves the car a tenth of a block times speedModifier per tick while rail blocks are near. On
 * arrival, a finishTimer countdown opens the doors, rings the bell and unlights nearby buttons.
 * sync copies fields into keyed data on the server and back into fields on the client, while
 * method_5652 and method_5749 store them in a tag. Riders sit at offsets from getPassengerOffsets,
 * and a 54-slot inventory is handed out through method_16078.
 */
package com.lanravel.ptm2.objects.entities.elevator;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.ElevatorBellOptions;
import com.lanravel.ptm2.core.properties.ElevatorTypes;
import com.lanravel.ptm2.engine.animation.core.PlayState;
import com.lanravel.ptm2.engine.animation.core.animation.AnimatableManager;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationController;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationState;
import com.lanravel.ptm2.engine.animation.core.animation.RawAnimation;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.PrecisePoint;
import com.lanravel.ptm2.engine.layering.EntityLayer;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.objects.entities.elevator.button.ElevatorButtonBlock;
import com.lanravel.ptm2.objects.entities.elevator.door.ElevatorDoorBlock;
import com.lanravel.ptm2.objects.entities.elevator.screen.ElevatorConfigureMenu;
import com.lanravel.ptm2.objects.entities.elevator.screen.ElevatorFreightMenu;
import com.lanravel.ptm2.objects.entities.elevator.screen.ElevatorSelectionPanelMenu;
import com.lanravel.ptm2.objects.entities.pedestrian.Pedestrian;
import com.lanravel.ptm2.objects.entities.pedestrian.Person;
import com.lanravel.ptm2.platform.PlatformEnchantment;
import com.lanravel.ptm2.platform.PlatformEntityData;
import com.lanravel.ptm2.platform.PlatformScreens;
import com.lanravel.ptm2.platform.inventory.IItemHandler;
import com.lanravel.ptm2.platform.inventory.InventoryProvider;
import com.lanravel.ptm2.platform.inventory.ItemStackHandler;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;

import javax.annotation.Nullable;

import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1315;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2520;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_3908;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

/**
 * Fields hold the working state, and the class_2940 keys below mirror them one to one for clients.
 * A new field that clients must see needs a key, a define call with its default, and a write and a
 * read in sync.
 */
public class Elevator extends EntityLayer implements InventoryProvider {
    /**
     * This class only ever assigns -1, 0 or 1 here. The sign gives the direction, and method_5670
     * turns it into a per-tick step of speed / 10 * speedModifier blocks.
     */
    public int speed;
    public boolean doorsOpen;
    /**
     * Out-of-order flag. While set, method_5670 holds finishTimer at 50 and returns before any
     * boarding, start or movement, and getFloor reports "OOO". method_5670, inRails and
     * updateFloors all write it.
     */
    public boolean ooo;
    /**
     * Pending work as comma-terminated entries: "#<y>," requests the floor at Y level y, "#<|>,"
     * asks for the doors to open and "#>|<," for them to close. For example, "#64,#<|>,#76," holds
     * two floor requests and one open request. A non-empty value that starts with neither "#" nor
     * "," puts the car out of order.
     */
    public String requestedFloors;
    /**
     * Y level of the last floor matched. -1000 means none has matched yet, and method_5670 then
     * uses the truncated car Y instead.
     */
    public int currentFloorY;
    /**
     * Compared with ElevatorTypes.OLD.getID() to pick the old sound set. Any other value,
     * including the initial -1, uses the modern sounds.
     */
    public int type;
    /**
     * Number given to the lowest floor when updateFloors labels floors; each higher floor gets the
     * next integer.
     */
    public int lowestFloor;
    /**
     * Compared with ElevatorBellOptions IDs in bell. A value matching none of them rings nothing.
     */
    public int bellOption;
    /**
     * Truncated Y where the current trip started. The arrival checks require the rounded Y to
     * differ from it, so a car leaving a floor does not stop there again at once.
     */
    private int lastY;
    /**
     * Sign of speed, recomputed on every tick in method_5670 and synced: 1 rising, -1 falling, 0
     * stopped.
     */
    public int moveDirection;
    public boolean freight;
    public boolean doubleDoors;
    public boolean selectionColumns;
    public boolean selectionBottomToTop;
    public boolean stopButton;
    public boolean doorCloseButton;
    /**
     * Halts the car while set. method_5670 and sync both clear it whenever stopButton is false, so
     * it cannot stay on without a stop button.
     */
    public boolean manualStop;
    public int doorPanels;
    /**
     * Selects the door animation in predicate: 1 gives right, 2 gives split, and any other value
     * gives left.
     */
    public int doorsOpening;
    /**
     * Set to 200 when the doors open. When it reaches 1 with the doors still open, method_5670
     * queues a close request, so open doors shut by themselves.
     */
    private int doorsTimer;
    /**
     * While above zero, this blocks door-request handling and trip starts. innerDoors sets it to
     * 80 and a trip start sets it to 20.
     */
    public int waitTimer;
    /**
     * Arrival countdown. Reaching 45 opens the doors and clears the floor's request; reaching 1
     * calls method_5848 on each passenger that is not a class_1657. Any nonzero value also blocks
     * new trips.
     */
    public int finishTimer;
    /**
     * Spaces out the ride sound; it is set to 40 after each play while moving.
     */
    private int moveTimer;
    /**
     * Car footprint in blocks, used for the passenger offsets, the rail search, the door scans and
     * the bounding box.
     */
    public int width;
    public int depth;
    public float height;
    public float speedModifier;
    /**
     * Known floors, in ascending Y order when built by updateFloors. Readers here iterate copies.
     * On the client, sync replaces it with a fresh list parsed from the FLOORS string.
     */
    public List<ElevatorFloor> floorList;
    /**
     * Both controllers share predicate, which sets the animation on both of them each time it
     * runs.
     */
    private final AnimationController<?> front_door_controller = new AnimationController<>(this, "front_door_controller", 1, this::predicate);
    private final AnimationController<?> back_door_controller = new AnimationController<>(this, "back_door_controller", 1, this::predicate);
    /**
     * One key per synced field. defineSynchedData gives each its starting value, and sync writes
     * each on the server and reads it on the client.
     */
    private static final class_2940<Integer> TYPE_SYNC = class_2945.method_12791(Elevator.class, class_2943.field_13327);
    private static final class_2940<Integer> SPEED_SYNC = class_2945.method_12791(Elevator.class, class_2943.field_13327);
    private static final class_2940<Integer> LAST_Y = class_2945.method_12791(Elevator.class, class_2943.field_13327);
    private static final class_2940<Integer> LOWEST_FLOOR = class_2945.method_12791(Elevator.class, class_2943.field_13327);
    private static final class_2940<Integer> BELL_OPTION = class_2945.method_12791(Elevator.class, class_2943.field_13327);
    private static final class_2940<Integer> DOORS_OPENING = class_2945.method_12791(Elevator.class, class_2943.field_13327);
    private static final class_2940<Integer> DOORS_TIMER = class_2945.method_12791(Elevator.class, class_2943.field_13327);
    private static final class_2940<Integer> DOOR_PANELS = class_2945.method_12791(Elevator.class, class_2943.field_13327);
    private static final class_2940<Integer> WAIT_TIMER = class_2945.method_12791(Elevator.class, class_2943.field_13327);
    private static final class_2940<Integer> FINISH_TIMER = class_2945.method_12791(Elevator.class, class_2943.field_13327);
    private static final class_2940<Integer> MOVE_TIMER = class_2945.method_12791(Elevator.class, class_2943.field_13327);
    private static final class_2940<Integer> DIRECTION = class_2945.method_12791(Elevator.class, class_2943.field_13327);
    private static final class_2940<Boolean> FREIGHT_SYNC = class_2945.method_12791(Elevator.class, class_2943.field_13323);
    private static final class_2940<Boolean> DOORS_OPEN = class_2945.method_12791(Elevator.class, class_2943.field_13323);
    private static final class_2940<Boolean> OUT_OF_ORDER = class_2945.method_12791(Elevator.class, class_2943.field_13323);
    private static final class_2940<Boolean> DOUBLE_DOORS = class_2945.method_12791(Elevator.class, class_2943.field_13323);
    private static final class_2940<Boolean> SELECTION_COLUMNS = class_2945.method_12791(Elevator.class, class_2943.field_13323);
    private static final class_2940<Boolean> SELECTION_BOTTOM_TO_TOP = class_2945.method_12791(Elevator.class, class_2943.field_13323);
    private static final class_2940<Boolean> STOP_BUTTON = class_2945.method_12791(Elevator.class, class_2943.field_13323);
    private static final class_2940<Boolean> DOOR_CLOSE_BUTTON = class_2945.method_12791(Elevator.class, class_2943.field_13323);
    private static final class_2940<Boolean> STOP_ACTIVE = class_2945.method_12791(Elevator.class, class_2943.field_13323);
    private static final class_2940<String> REQUESTED_FLOORS = class_2945.method_12791(Elevator.class, class_2943.field_13326);
    private static final class_2940<Integer> CURRENT_FLOOR = class_2945.method_12791(Elevator.class, class_2943.field_13327);
    private static final class_2940<Integer> WIDTH_SYNC = class_2945.method_12791(Elevator.class, class_2943.field_13327);
    private static final class_2940<Integer> DEPTH_SYNC = class_2945.method_12791(Elevator.class, class_2943.field_13327);
    private static final class_2940<Float> HEIGHT_SYNC = class_2945.method_12791(Elevator.class, class_2943.field_13320);
    private static final class_2940<Float> SPEED_MODIFIER = class_2945.method_12791(Elevator.class, class_2943.field_13320);
    private static final class_2940<String> FLOORS = class_2945.method_12791(Elevator.class, class_2943.field_13326);

    /**
     * Defaults here match the values given to the keys in defineSynchedData, except for
     * currentFloorY. Its -1000 marks "no floor matched yet", while CURRENT_FLOOR starts at 1.
     */
    public Elevator(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
        speed = 0;
        doorsOpen = false;
        ooo = false;
        requestedFloors = "";
        currentFloorY = -1000;
        this.type = -1;
        lowestFloor = 1;
        bellOption = 1;
        lastY = 0;
        moveDirection = 0;
        freight = false;
        doubleDoors = false;
        selectionColumns = true;
        selectionBottomToTop = true;
        stopButton = false;
        doorCloseButton = true;
        manualStop = false;
        doorPanels = 2;
        doorsOpening = 2;
        doorsTimer = 0;
        waitTimer = 0;
        finishTimer = 0;
        moveTimer = 0;
        width = 2;
        depth = 2;
        height = 2.5f;
        speedModifier = 1;
        floorList = new CopyOnWriteArrayList<>();

        this.setPassengersSitting(false);
        this.setCanBeRemoved(false);
        this.setPushable(false);
    }

    /**
     * Builds the attribute set from class_1308.method_26828 with four values overridden: three set
     * to 0.0 and one to 2.0.
     */
    public static class_5132 attributes() {
        class_5132.class_5133 builder = class_1308.method_26828();

        builder = builder.method_26868(class_5134.field_23719, 0.0);
        builder = builder.method_26868(class_5134.field_23716, 2.0);
        builder = builder.method_26868(class_5134.field_23724, 0.0);
        builder = builder.method_26868(class_5134.field_23721, 0.0);

        return builder.method_26866();
    }

    /**
     * Returns one fixed class_3417 sound regardless of state.
     */
    @Override
    public class_3414 method_6002() {
        return class_3417.field_15044;
    }

    public static void init() {
    }

    /**
     * Only a class_1657 source holding the technical wrench in the main hand reaches
     * super.method_5643, and the amount passed on is replaced by 30. Every other source returns
     * false without calling super.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (source.method_5526() instanceof class_1657 player) {
            if (PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), player)) {
                return super.method_5643(source, 30);
            }
        }

        return false;
    }

    /**
     * Builds door animation names from doorsOpen and doorsOpening and applies them with
     * thenPlayAndHold. For doorsOpen true and doorsOpening 0, the front plays
     * "animation.elevator.front_door_open_left" and, with doubleDoors, the back plays
     * "animation.elevator.back_door_open_right", the mirror side. It returns CONTINUE in every
     * case.
     */
    private PlayState predicate(AnimationState<?> animationState) {
        String mode = "left";
        String modeOpposite = "right";

        if (doorsOpening == 1) {
            mode = "right";
            modeOpposite = "left";
        } else if (doorsOpening == 2) {
            mode = "split";
            modeOpposite = "split";
        }

        String doorState = doorsOpen ? "open" : "close";

        // The back controller is updated only when doubleDoors is set; otherwise it keeps whatever
        // it was last given.
        if (doubleDoors) {
            back_door_controller.setAnimation(RawAnimation.begin().thenPlayAndHold("animation.elevator.back_door_" + doorState + "_" + modeOpposite));
        }

        front_door_controller.setAnimation(RawAnimation.begin().thenPlayAndHold("animation.elevator.front_door_" + doorState + "_" + mode));

        return PlayState.CONTINUE;
    }

    /**
     * Both controllers are registered whether or not the car has double doors.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(front_door_controller);
        controllerRegistrar.add(back_door_controller);
    }

    /**
     * Passes the builder to defineSynchedData through a PlatformEntityData wrapper after super has
     * defined its own entries.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        defineSynchedData(new PlatformEntityData(builder));
    }

    /**
     * Every key that sync writes or reads must be defined here first. The default given is what
     * the client reads until the server writes a value.
     */
    protected void defineSynchedData(PlatformEntityData data) {
        data.define(TYPE_SYNC, -1);
        data.define(SPEED_SYNC, 0);
        data.define(LAST_Y, 0);
        data.define(LOWEST_FLOOR, 1);
        data.define(BELL_OPTION, 1);
        data.define(DOORS_OPENING, 2);
        data.define(DOOR_PANELS, 2);
        data.define(DIRECTION, 0);
        data.define(FREIGHT_SYNC, false);
        data.define(DOORS_OPEN, false);
        data.define(OUT_OF_ORDER, false);
        data.define(DOUBLE_DOORS, false);
        data.define(SELECTION_COLUMNS, true);
        data.define(SELECTION_BOTTOM_TO_TOP, true);
        data.define(STOP_BUTTON, false);
        data.define(DOOR_CLOSE_BUTTON, true);
        data.define(STOP_ACTIVE, false);
        data.define(REQUESTED_FLOORS, "");
        data.define(CURRENT_FLOOR, 1);
        data.define(DOORS_TIMER, 0);
        data.define(WAIT_TIMER, 0);
        data.define(FINISH_TIMER, 0);
        data.define(MOVE_TIMER, 0);
        data.define(WIDTH_SYNC, 2);
        data.define(DEPTH_SYNC, 2);
        data.define(HEIGHT_SYNC, 2.5F);
        data.define(SPEED_MODIFIER, 1F);
        data.define(FLOORS, "");
    }

    /**
     * Works one way per side. On the server, every field is written into method_5841 under its
     * key; on the client, every key is read back into its field. floorList travels as the single
     * FLOORS string from floorListToStr, so on the client it is replaced wholesale by the list
     * from strToFloorList.
     */
    @Override
    public void sync() {
        // Any value below 0.2, including zero or negative ones, becomes 1 before the server writes
        // it. On the client, the value read afterwards replaces it.
        if (speedModifier < 0.2f) {
            speedModifier = 1f;
        }

        if (PTMWorld.isServer(method_37908())) {
            // when server
            method_5841().method_12778(TYPE_SYNC, type);
            method_5841().method_12778(SPEED_SYNC, speed);
            method_5841().method_12778(LAST_Y, lastY);
            method_5841().method_12778(LOWEST_FLOOR, lowestFloor);
            method_5841().method_12778(BELL_OPTION, bellOption);
            method_5841().method_12778(DOORS_OPENING, doorsOpening);
            method_5841().method_12778(DOOR_PANELS, doorPanels);
            method_5841().method_12778(DIRECTION, moveDirection);
            method_5841().method_12778(FREIGHT_SYNC, freight);
            method_5841().method_12778(DOORS_OPEN, doorsOpen);
            method_5841().method_12778(OUT_OF_ORDER, ooo);
            method_5841().method_12778(DOUBLE_DOORS, doubleDoors);
            method_5841().method_12778(SELECTION_COLUMNS, selectionColumns);
            method_5841().method_12778(SELECTION_BOTTOM_TO_TOP, selectionBottomToTop);
            method_5841().method_12778(STOP_BUTTON, stopButton);
            method_5841().method_12778(DOOR_CLOSE_BUTTON, doorCloseButton);
            // Clearing manualStop before the write keeps STOP_ACTIVE false whenever there is no
            // stop button.
            if (!stopButton) manualStop = false;
            method_5841().method_12778(STOP_ACTIVE, manualStop);
            method_5841().method_12778(REQUESTED_FLOORS, requestedFloors);
            method_5841().method_12778(CURRENT_FLOOR, currentFloorY);
            method_5841().method_12778(DOORS_TIMER, doorsTimer);
            method_5841().method_12778(WAIT_TIMER, waitTimer);
            method_5841().method_12778(FINISH_TIMER, finishTimer);
            method_5841().method_12778(MOVE_TIMER, moveTimer);
            method_5841().method_12778(WIDTH_SYNC, width);
            method_5841().method_12778(DEPTH_SYNC, depth);
            method_5841().method_12778(HEIGHT_SYNC, height);
            method_5841().method_12778(SPEED_MODIFIER, speedModifier);
            method_5841().method_12778(FLOORS, floorListToStr(floorList));
        } else {
            // when client
            type = method_5841().method_12789(TYPE_SYNC);
            speed = method_5841().method_12789(SPEED_SYNC);
            lastY = method_5841().method_12789(LAST_Y);
            lowestFloor = method_5841().method_12789(LOWEST_FLOOR);
            bellOption = method_5841().method_12789(BELL_OPTION);
            doorsOpening = method_5841().method_12789(DOORS_OPENING);
            doorPanels = method_5841().method_12789(DOOR_PANELS);
            moveDirection = method_5841().method_12789(DIRECTION);
            freight = method_5841().method_12789(FREIGHT_SYNC);
            doorsOpen = method_5841().method_12789(DOORS_OPEN);
            ooo = method_5841().method_12789(OUT_OF_ORDER);
            doubleDoors = method_5841().method_12789(DOUBLE_DOORS);
            selectionColumns = method_5841().method_12789(SELECTION_COLUMNS);
            selectionBottomToTop = method_5841().method_12789(SELECTION_BOTTOM_TO_TOP);
            stopButton = method_5841().method_12789(STOP_BUTTON);
            doorCloseButton = method_5841().method_12789(DOOR_CLOSE_BUTTON);
            manualStop = method_5841().method_12789(STOP_ACTIVE);
            // The same rule is applied to the value read, so the client shows no active stop
            // without a stop button.
            if (!stopButton) manualStop = false;
            requestedFloors = method_5841().method_12789(REQUESTED_FLOORS);
            currentFloorY = method_5841().method_12789(CURRENT_FLOOR);
            doorsTimer = method_5841().method_12789(DOORS_TIMER);
            waitTimer = method_5841().method_12789(WAIT_TIMER);
            finishTimer = method_5841().method_12789(FINISH_TIMER);
            moveTimer = method_5841().method_12789(MOVE_TIMER);
            width = method_5841().method_12789(WIDTH_SYNC);
            depth = method_5841().method_12789(DEPTH_SYNC);
            height = method_5841().method_12789(HEIGHT_SYNC);
            speedModifier = method_5841().method_12789(SPEED_MODIFIER);
            floorList = strToFloorList(method_5841().method_12789(FLOORS));
        }
    }

    /**
     * Some tag keys differ from the field names: requestedFloors goes under "requestedFloorYs",
     * moveDirection under "direction" and currentFloorY under "currentFloor". Each floor's
     * toString is written under "floor100", "floor101" and so on, taken from a copy of floorList.
     */
    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10569("type", type);
        tag.method_10569("speed", speed);
        tag.method_10569("lastY", lastY);
        tag.method_10569("doorsOpening", doorsOpening);
        tag.method_10569("doorPanels", doorPanels);
        tag.method_10569("direction", moveDirection);
        tag.method_10556("doorsOpen", doorsOpen);
        tag.method_10556("freight", freight);
        tag.method_10556("ooo", ooo);
        tag.method_10556("doubleDoors", doubleDoors);
        tag.method_10556("selectionColumns", selectionColumns);
        tag.method_10556("selectionBottomToTop", selectionBottomToTop);
        tag.method_10556("stopButton", stopButton);
        tag.method_10556("doorCloseButton", doorCloseButton);
        tag.method_10556("manualStop", manualStop);
        tag.method_10582("requestedFloorYs", requestedFloors);
        tag.method_10569("currentFloor", currentFloorY);
        tag.method_10569("lowestFloor", lowestFloor);
        tag.method_10569("bellOption", bellOption);
        tag.method_10569("doorsTimer", doorsTimer);
        tag.method_10569("waitTimer", waitTimer);
        tag.method_10569("finishTimer", finishTimer);
        tag.method_10569("moveTimer", moveTimer);
        tag.method_10569("width", width);
        tag.method_10569("depth", depth);
        tag.method_10548("height", height);
        tag.method_10548("speedModifier", speedModifier);
        // The inventory goes in as a nested compound under "customInventory", which method_5749
        // reads back.
        tag.method_10566("customInventory", inventory.serializeNBT());

        List<ElevatorFloor> copy = new ArrayList<>(floorList);
        for (int i = 0; i < copy.size(); i++) {
            tag.method_10582("floor" + (i + 100), copy.get(i).toString());
        }
    }

    /**
     * Fields are restored only when the tag has a "speed" key; a tag without one leaves the
     * constructor defaults in place. The inventory and the floors are read regardless of that
     * check.
     */
    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);

        if (tag.method_10545("speed")) {
            type = tag.method_10550("type");
            speed = tag.method_10550("speed");
            lastY = tag.method_10550("lastY");
            doorsOpening = tag.method_10550("doorsOpening");
            doorPanels = tag.method_10550("doorPanels");
            moveDirection = tag.method_10550("direction");
            doorsOpen = tag.method_10577("doorsOpen");
            freight = tag.method_10577("freight");
            ooo = tag.method_10577("ooo");
            doubleDoors = tag.method_10577("doubleDoors");
            selectionColumns = tag.method_10577("selectionColumns");
            selectionBottomToTop = tag.method_10577("selectionBottomToTop");
            stopButton = tag.method_10577("stopButton");
            doorCloseButton = tag.method_10577("doorCloseButton");
            manualStop = tag.method_10577("manualStop");
            requestedFloors = tag.method_10558("requestedFloorYs");
            currentFloorY = tag.method_10550("currentFloor");
            lowestFloor = tag.method_10550("lowestFloor");
            bellOption = tag.method_10550("bellOption");
            doorsTimer = tag.method_10550("doorsTimer");
            waitTimer = tag.method_10550("waitTimer");
            finishTimer = tag.method_10550("finishTimer");
            moveTimer = tag.method_10550("moveTimer");
            width = tag.method_10550("width");
            depth = tag.method_10550("depth");
            height = tag.method_10583("height");
            speedModifier = tag.method_10583("speedModifier");
        }

        class_2520 inventoryCustom = tag.method_10580("customInventory");

        if (inventoryCustom instanceof class_2487 inventoryTag) {
            inventory.deserializeNBT(inventoryTag);
        }

        // Reads floors from "floor100" upward, parsing each with the ElevatorFloor string
        // constructor. It stops at the first missing key or after 100 entries. Loaded floors are
        // appended to floorList as it stands.
        for (int i = 0; i < 100 && tag.method_10545("floor" + (i + 100)); i++) {
            String floor = tag.method_10558("floor" + (i + 100));
            ElevatorFloor elevatorFloor = new ElevatorFloor(floor);
            floorList.add(elevatorFloor);
        }
    }

    /**
     * Picks where a leaving rider is placed. While the car is stopped with its doors open, the
     * spot is half the depth out from the centre along the door axis; for depth 2 that is 1 block.
     * Otherwise, or when no case matches, the centre is returned.
     */
    @Override
    public class_243 method_24829(class_1309 entity) {
        double x = PTMEntity.getX(this);
        double y = PTMEntity.getY(this);
        double z = PTMEntity.getZ(this);

        if (speed == 0 && doorsOpen) {
            double halfDepth = (double) depth / 2;
            class_2350 elevatorDir = PTMEntity.getDirection(this);

            // With doors at both ends, the rider's own facing picks the end. A rider facing across
            // the door axis matches no case and leaves at the centre.
            if (doubleDoors) {
                // Exit on the side the passenger is facing
                class_2350 entityDir = PTMEntity.getDirection(entity);

                if (entityDir == class_2350.field_11035 && (elevatorDir == class_2350.field_11043 || elevatorDir == class_2350.field_11035)) {
                    return new class_243(x, y, z + halfDepth);
                }

                if (entityDir == class_2350.field_11039 && (elevatorDir == class_2350.field_11039 || elevatorDir == class_2350.field_11034)) {
                    return new class_243(x - halfDepth, y, z);
                }

                if (entityDir == class_2350.field_11043 && (elevatorDir == class_2350.field_11043 || elevatorDir == class_2350.field_11035)) {
                    return new class_243(x, y, z - halfDepth);
                }

                if (entityDir == class_2350.field_11034 && (elevatorDir == class_2350.field_11039 || elevatorDir == class_2350.field_11034)) {
                    return new class_243(x + halfDepth, y, z);
                }
            } else {
                // A single door uses the car's facing alone. field_11043 sends riders to +z,
                // field_11035 to -z, field_11034 to -x and field_11039 to +x. These are the same
                // sides a double-door rider reaches by facing field_11035, field_11043,
                // field_11039 and field_11034.
                if (elevatorDir == class_2350.field_11043) {
                    return new class_243(x, y, z + halfDepth);
                }

                if (elevatorDir == class_2350.field_11034) {
                    return new class_243(x - halfDepth, y, z);
                }

                if (elevatorDir == class_2350.field_11035) {
                    return new class_243(x, y, z - halfDepth);
                }

                if (elevatorDir == class_2350.field_11039) {
                    return new class_243(x + halfDepth, y, z);
                }
            }
        }

        return new class_243(x, y, z);
    }

    /**
     * Accepts class_1657, class_1646 and Person entities only, and only while the passenger count
     * is below getMaxPassengers. A freight car with an area of one or two cells has no offsets and
     * therefore accepts nobody.
     */
    @Override
    public boolean method_5860(class_1297 entity) {
        return (entity instanceof class_1657 || entity instanceof class_1646 || entity instanceof Person) && method_5685().size() < getMaxPassengers();
    }

    /**
     * Seats each passenger at the offset whose index matches its place in the passenger list, at
     * the car's own Y. A passenger whose index has no offset is not moved here.
     */
    @Override
    public void method_5865(class_1297 entity, class_1297.class_4738 moveFunction) {
        // Check if this entity actually has the passenger
        if (method_5626(entity)) {
            // Get the default passenger offsets
            int index = this.method_5685().indexOf(entity);
            List<PrecisePoint> offsets = this.getPassengerOffsets();

            // Check if the index is within the bounds of the offsets list
            if (index >= 0 && index < offsets.size()) {
                double floorHeight = this.method_23318();
                PrecisePoint offset = offsets.get(index);

                // Signs by facing: field_11043 adds both offsets, field_11035 subtracts both,
                // field_11034 subtracts x and adds z, and field_11039 adds x and subtracts z. For
                // the last two, getPassengerOffsets has already swapped the axes. Any other facing
                // leaves the passenger where it is.
                class_2350 dir = PTMEntity.getDirection(this);
                if (dir == class_2350.field_11043) {
                    entity.method_5814(this.method_23317() + offset.getX(), floorHeight, this.method_23321() + offset.getZ());
                } else if (dir == class_2350.field_11035) {
                    entity.method_5814(this.method_23317() - offset.getX(), floorHeight, this.method_23321() - offset.getZ());
                } else if (dir == class_2350.field_11034) {
                    entity.method_5814(this.method_23317() - offset.getX(), floorHeight, this.method_23321() + offset.getZ());
                } else if (dir == class_2350.field_11039) {
                    entity.method_5814(this.method_23317() + offset.getX(), floorHeight, this.method_23321() - offset.getZ());
                }
            }
        }
    }

    /**
     * Acts only on a class_3218 level. It moves the car while keeping its current rotations, then
     * runs method_24201 for each passenger. On any other level the call does nothing.
     */
    @Override
    public void method_5859(double x, double y, double z) {
        if (method_37908() instanceof class_3218) {
            method_5808(x, y, z, method_36454(), method_36455());
            for (class_1297 passenger : method_5685()) {
                method_24201(passenger);
            }
        }
    }

    /**
     * Routes the move through the target's method_5859. method_5670 passes this car, so the car
     * itself moves only on a class_3218 level.
     */
    private void move(double x, double y, double z, class_1297 entity) {
        entity.method_5859(x, y, z);
    }

    /**
     * Uses the same rule as method_5860, so the checks for adding a passenger and for being
     * willing to take one cannot disagree.
     */
    @Override
    protected boolean method_5818(class_1297 rider) {
        return method_5860(rider);
    }

    /**
     * Plays a sound and queues a floor scan, returning livingdata unchanged. updateFloors returns
     * at once unless the level is a class_3218.
     */
    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, @Nullable class_1315 livingdata) {
        PTMEntity.playSound(class_3417.field_15167, 1, this);
        updateFloors();
        return livingdata;
    }

    /**
     * Runs the car's state machine once per tick, in this order: timers, door requests, request
     * cleanup, current floor, boarding, trip start, arrival, arrival countdown, movement, ride
     * sound, random requests and pulling in nearby players. x, y and z are read before
     * super.method_5670, so the later checks in this tick use the position from the start of the
     * tick.
     */
    @Override
    public void method_5670() {
        double x = PTMEntity.getX(this);
        double y = PTMEntity.getY(this);
        double z = PTMEntity.getZ(this);
        /*    Super    */
        super.method_5670();

        // Counters stop at zero. Later steps act on exact values such as finishTimer 45 and 1 or
        // doorsTimer 1, each of which a countdown passes once.
        if (doorsTimer > 0) doorsTimer--;
        if (moveTimer > 0) moveTimer--;
        if (waitTimer > 0) waitTimer--;
        if (finishTimer > 0) finishTimer--;
        if (!stopButton && manualStop) manualStop = false;

        // An active stop zeroes speed and snaps Y to the nearest whole number, so the car halts
        // level with a block.
        if (manualStop && speed != 0) {
            speed = 0;
            PTMEntity.setLocation(x, Math.round(y), z, this);
        }

        /*    Основная логика    */
        boolean doorAction = requestedFloors.contains(">|<") || requestedFloors.contains("<|>");

        // Door requests wait until the car is stopped and waitTimer has run out. When both tokens
        // are present, the open request wins and the close token stays for a later tick.
        if (speed == 0 && waitTimer == 0) {
            if (requestedFloors.contains("<|>")) {
                innerDoors(true);
            } else if (requestedFloors.contains(">|<")) {
                innerDoors(false);
            }
        }

        // One pass of replace collapses each ",," pair, and a lone "," counts as empty.
        if (requestedFloors.contains(",,")) requestedFloors = requestedFloors.replace(",,", ",");
        if (requestedFloors.equals(",")) requestedFloors = "";

        // Queues the automatic close on the tick doorsTimer reaches 1, which is 199 ticks after
        // innerDoors set it to 200.
        if (doorsTimer == 1 && doorsOpen) {
            requestedFloors += "#>|<,";
        }

        // Compares Maths.round(y, 1) with each floor's Y level. The first match becomes
        // currentFloorY; with no match, the previous value is kept.
        List<ElevatorFloor> copy = new ArrayList<>(floorList);
        for (ElevatorFloor f : copy) {
            if (Maths.round(y, 1) == f.yLevel) {
                currentFloorY = f.yLevel;
                break;
            }
        }

        // Before any floor has matched, the -1000 value is replaced by the truncated Y; for
        // example, 63.8 gives 63.
        if (currentFloorY == -1000) {
            currentFloorY = (int) y;
        }

        int currentF = currentFloorY;
        // requestedFs is a planning copy without door tokens that still holds any request for the
        // current floor, which sameFloor relies on. requestedFloors itself loses that request
        // here. For "#64,#<|>,#76," at floor 64, requestedFs becomes "#64,#76," and
        // requestedFloors becomes "#<|>,#76,".
        String requestedFs = requestedFloors.replace("#<|>", "").replace("#>|<", "").replace(",,", ",");
        requestedFloors = requestedFloors.replace("#" + currentFloorY + ",", "").replace("##", "#").replace(",,", ",");

        // A short leftover that equals the current floor without its "#", such as "64," at floor
        // 64, is dropped.
        if (requestedFloors.length() <= 3) {
            if (requestedFloors.equals(currentFloorY + ",")) {
                requestedFloors = "";
            }
        }

        // Any leftover of three characters or fewer that contains no digit, such as "#," or ",",
        // is dropped.
        if (requestedFloors.length() <= 3) {
            if (!requestedFloors.matches(".*\\d.*")) {
                requestedFloors = "";
            }
        }

        // Remaining text must begin with "#" or ","; otherwise the car goes out of order, buttons
        // are unlit and the tick ends here.
        if (!requestedFloors.isEmpty()) {
            if (!requestedFloors.startsWith(",") && !requestedFloors.startsWith("#")) {
                ooo = true;
                buttonOff(x, y, z);
                return;
            }
        }

        // True when the current floor itself was requested. This lets a stopped car open its doors
        // without making a trip.
        boolean sameFloor = requestedFs.contains("#" + currentFloorY + ",");
        /*    1) transform string to list of strings    */
        List<String> requestStr = Arrays.asList(Converter.split(requestedFs, ','));
        /*    2) make an integer list and fill it with strings from requestStr    */
        List<Integer> requests = new ArrayList<>();

        // Each non-empty entry has its "#" removed and is converted with Converter.toInt, so
        // "#64,#76," yields 64 and 76.
        if (!requestStr.isEmpty()) {
            for (String s : requestStr) {
                if (!s.isEmpty()) requests.add(Converter.toInt(s.replace("#", "")));
            }
        }

        // With no requests, nextFloor equals currentF, which the later checks read as "already
        // there".
        int nextFloor = findClosest(requests, currentF);

        double range = 1.5;
        List<class_1297> players = null;

        try {
            // Gathers entities within 1.5 of a point 1.5 below the car's Y. A failure is logged
            // and leaves players null, which skips boarding for this tick.
            players = PTMEntity.getAllSorted(class_1297.class, range, method_37908(), x, y - range, z);
        } catch (Exception ignored) {
            PTMLogger.error(ignored);
        }

        // Each listed entity within 1.5 of the car's position is put aboard with method_5804 if
        // method_5765 is false for it, it is not already aboard and method_5860 accepts it.
        if (!ooo && players != null) {
            for (class_1297 ent : players) {
                double distance = new class_243(x, y, z).method_1022(ent.method_19538());

                if (!ent.method_5765()) {
                    if (!this.method_5626(ent)) {
                        if (method_5860(ent)) {
                            if (distance < range) {
                                ent.method_5804(this);
                            }
                        }
                    }
                }
            }
        }

        // While out of order, finishTimer is held at 50 and nothing below runs. The car neither
        // starts, arrives nor moves, and finishTimer never reaches 45 or 1.
        if (ooo) {
            finishTimer = 50;
            return;
        }

        // A trip starts only with the doors closed, waitTimer and finishTimer at zero, speed at
        // zero, rails present and no manual stop. inRails may change ooo here, which takes effect
        // from the next tick. waitTimer is set to 20 even when nextFloor equals currentF and no
        // direction is chosen.
        if (!doorsOpen && waitTimer == 0) {
            if (!requests.isEmpty() && speed == 0 && this.inRails() && finishTimer == 0 && !manualStop) {
                waitTimer = 20;

                // Direction comes from comparing nextFloor with currentF. For example, nextFloor
                // 76 from floor 64 gives speed 1 and a rising car.
                if (nextFloor > currentF) {
                    speed = 1;
                    lastY = (int) y;

                    if (type == ElevatorTypes.OLD.getID()) {
                        PTMEntity.playSound(ModSounds.OLD_ELEVATOR_START.get(), 1, this);
                    } else {
                        PTMEntity.playSound(ModSounds.MODERN_ELEVATOR_START.get(), 1, this);
                    }
                } else if (nextFloor < currentF) {
                    speed = -1;
                    lastY = (int) y;

                    if (type == ElevatorTypes.OLD.getID()) {
                        PTMEntity.playSound(ModSounds.OLD_ELEVATOR_START.get(), 1, this);
                    } else {
                        PTMEntity.playSound(ModSounds.MODERN_ELEVATOR_START.get(), 1, this);
                    }
                }
            }
        }

        // True only when the rounded Y equals a known floor Y exactly, so the arrival check cannot
        // fire between floors.
        boolean canStop = false;

        List<ElevatorFloor> copyForCheck = new ArrayList<>(floorList);
        for (ElevatorFloor f : copyForCheck) {
            if (Math.round(y) == f.yLevel) {
                canStop = true;
                break;
            }
        }

        // From here on, currentF is the rounded Y rather than currentFloorY.
        currentF = (int) Math.round(y);
        // Arrival: a moving car with closed doors stops when its rounded Y is a floor that equals
        // nextFloor and differs from lastY. It snaps to the whole Y and starts finishTimer at 80,
        // or 120 for freight. From 80, the countdown reaches 45 after 35 ticks and the doors open;
        // freight waits 75 ticks.
        if (!doorsOpen && speed != 0 && currentF == nextFloor && Math.round(y) != lastY && canStop) {
            if (freight) {
                PTMEntity.playSound(ModSounds.FREIGHT_ELEVATOR_FINISH.get(), 1, this);
            } else if (type == ElevatorTypes.OLD.getID()) {
                PTMEntity.playSound(ModSounds.OLD_ELEVATOR_FINISH.get(), 1, this);
            } else {
                PTMEntity.playSound(ModSounds.MODERN_ELEVATOR_FINISH.get(), 1, this);
            }

            speed = 0;
            if (freight) finishTimer = 120;
            else finishTimer = 80;
            PTMEntity.setLocation(x, Math.round(y), z, this);
        } else if (sameFloor && !doorAction && currentF == nextFloor && Math.round(y) != lastY && speed == 0 && canStop) {
            PTMEntity.setLocation(x, Math.round(y), z, this);
            finishTimer = 45;
        }

        // At 45, the floor's request is removed and buttons are unlit. Only when the doors were
        // closed are they opened and the bell rung for the rounded Y.
        if (finishTimer == 45) {
            if (!doorsOpen) {
                innerDoors(true);
                requestedFloors = requestedFloors.replace("#" + currentFloorY + ",", "");
                bell((int) Math.round(y));
                buttonOff(x, y, z);
            } else {
                requestedFloors = requestedFloors.replace("#" + currentFloorY + ",", "");
                buttonOff(x, y, z);
            }
        } else if (finishTimer == 1) {
            // At 1, method_5848 is called on every passenger that is not a class_1657. The
            // passenger list is copied first so the loop does not iterate the list those calls may
            // change.
            List<class_1297> passengers = new ArrayList<>(this.method_5685());

            for (class_1297 entity : passengers) {
                if (!(entity instanceof class_1657)) {
                    entity.method_5848();
                }
            }
        }

        boolean moving = false;
        // step is speed / 10 times speedModifier. Speed 1 at modifier 1 moves 0.1 per tick; at
        // modifier 2.5 it moves 0.25.
        double step = ((double) speed / 10) * speedModifier;
        moveDirection = Integer.compare(speed, 0);

        // Movement needs the rounded Y to differ from nextFloor, rails present and neither an
        // out-of-order state nor a manual stop. inRails also updates ooo, so a car that loses its
        // rails stops moving and is held out of order from the next tick.
        if (speed != 0) {
            if (currentF != nextFloor) {
                if (inRails() && !ooo && !manualStop) {
                    move(x, y + step, z, this);
                    moving = true;
                }
            }
        }

        // The ride sound plays when moveTimer is at zero and the car moved this tick, then waits
        // 40 ticks before it can play again.
        if (speed != 0) {
            if (moveTimer == 0) {
                if (!ooo && moving) {
                    if (type == ElevatorTypes.OLD.getID()) {
                        PTMEntity.playSound(ModSounds.OLD_ELEVATOR_RIDE.get(), 1, this);
                    } else {
                        PTMEntity.playSound(ModSounds.MODERN_ELEVATOR_RIDE.get(), 1, this);
                    }

                    moveTimer = 40;
                }
            }
        }

        // Villagers and pedestrians pick a random floor once the elevator is idle
        for (class_1297 entity : this.method_5685()) {
            // A class_1646 or Pedestrian passenger adds a request for a random floor only while
            // the car is fully idle: no requests, doors closed, stopped, all timers zero, in
            // service, no door token and at nextFloor. Drawing the current floor adds nothing. The
            // break lets at most one passenger draw per tick.
            if (entity instanceof class_1646 || entity instanceof Pedestrian) {
                if (requestedFloors.isEmpty()) {
                    if (!doorsOpen) {
                        if (speed == 0) {
                            if (finishTimer == 0) {
                                if (waitTimer == 0) {
                                    if (!ooo) {
                                        if (!doorAction) {
                                            if (currentF == nextFloor) {
                                                Random random = ThreadLocalRandom.current();
                                                int randomIndex = random.nextInt(floorList.size());
                                                ElevatorFloor randomOption = floorList.get(randomIndex);

                                                if (randomOption.yLevel != Math.round(y)) {
                                                    requestedFloors += "#" + randomOption.yLevel + ",";
                                                }

                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // While moving or with the doors shut, class_1657 entities within 2 blocks for which
        // method_5715 is true are put aboard and moved to the car's position. This boards them
        // even with the doors closed.
        if (speed != 0 || !doorsOpen) {
            if (PTMEntity.exists(class_1297.class, 2, method_37908(), x, y, z)) {
                // getAllSorted runs only after exists finds some class_1297 within 2 blocks.
                List<class_1297> nearbyPlayers = PTMEntity.getAllSorted(class_1657.class, 2, method_37908(), x, y, z);

                for (class_1297 ent : nearbyPlayers) {
                    if (!ent.method_5765()) {
                        if (!this.method_5626(ent)) {
                            if (method_5860(ent)) {
                                if (ent.method_5715()) {
                                    ent.method_5804(this);
                                    ent.method_5859(x, y, z);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the main-hand item. The technical wrench opens ElevatorConfigureMenu with id
     * 710, and on a freight car the transport wrench opens ElevatorFreightMenu for a class_3222
     * player. Otherwise a non-passenger boards if the doors are open and method_5860 accepts them,
     * and a passenger gets ElevatorSelectionPanelMenu with id 711 and this entity's id as a
     * string.
     */
    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1269 retval;

        // The result is fixed here from method_8608 and returned on every path.
        retval = class_1269.method_29236(method_37908().method_8608());
        // super.method_5992 runs for its side effects; its return value is not used.
        super.method_5992(player, hand);

        double x = PTMEntity.getX(this);
        double y = PTMEntity.getY(this);
        double z = PTMEntity.getZ(this);

        /*    Logic    */
        if (PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), player)) {
            PTMScreen.open(new ElevatorConfigureMenu(710, player.method_31548()), player, x, y, z, null);
        } else {
            if (freight) {
                if (PTMEntity.itemInMainHand(ModItems.TRANSPORT_WRENCH.get(), player)) {
                    if (player instanceof class_3222 serverPlayer) {
                        // Both buffers receive the same three writes in the same order: the
                        // player's position from method_24515, a 0 through method_52997, and this
                        // entity's id. createMenu builds the menu from its own buffer, and the
                        // trailing writer fills the other.
                        PlatformScreens.open(serverPlayer, new class_3908() {
                            @Override
                            public class_2561 method_5476() {
                                return class_2561.method_43470("FreightElevator");
                            }

                            @Override
                            public class_1703 createMenu(int id, class_1661 inventory, class_1657 player) {
                                class_2540 packetBuffer = new class_2540(Unpooled.buffer());
                                packetBuffer.method_10807(player.method_24515());
                                packetBuffer.method_52997(0);
                                packetBuffer.method_10804(Elevator.this.method_5628());
                                return new ElevatorFreightMenu(id, inventory, packetBuffer);
                            }
                        }, buf -> {
                            buf.method_10807(player.method_24515());
                            buf.method_52997(0);
                            buf.method_10804(method_5628());
                        });
                    }

                    // On a freight car, the transport wrench ends the interaction even when the
                    // player is not a class_3222, so boarding and the selection panel are skipped.
                    return retval;
                }
            }

            if (!this.method_5626(player)) {
                if (method_5860(player)) {
                    if (doorsOpen) {
                        player.method_5804(this);
                    }
                }
            } else if (this.method_5626(player)) {
                PTMScreen.open(new ElevatorSelectionPanelMenu(711, player.method_31548()), player, x, y, z, String.valueOf(this.method_5628()));
            }
        }

        return retval;
    }

    /**
     * Rescans the shaft for ElevatorDoorBlock positions and rebuilds floorList from their distinct
     * Y levels. The scan runs as a task handed to method_8503().execute, and on a level that is
     * not a class_3218 nothing happens.
     */
    public void updateFloors() {
        if (!(method_37908() instanceof class_3218)) return;
        ((class_3218) method_37908()).method_8503().execute(() -> {
            // d is half the depth, truncated, plus one: depth 2 or 3 gives 2, and depth 4 gives 3.
            // Columns j from -d to d are scanned.
            int d = (int) (depth / 2.0);
            d++;

            class_2350 dir = PTMEntity.getDirection(this);
            List<Integer> floorYs = new CopyOnWriteArrayList<>();

            // For each column, offsets i from -128 to 127 go through Positions.universal with the
            // car's facing, and each Y that holds a door is recorded once.
            for (int j = -d; j <= d; j++) {
                for (int i = -128; i < 128; i++) {
                    class_2338 pos = Positions.universal(method_24515(), 0, i, j, dir);

                    if (PTMBlock.getBlock(method_37908(), pos.method_10263(), pos.method_10264(), pos.method_10260()) instanceof ElevatorDoorBlock) {
                        if (!floorYs.contains(pos.method_10264())) {
                            floorYs.add(pos.method_10264());
                        }
                    }
                }
            }

            // One door Y or none is not enough for a trip. The error is logged, the car goes out
            // of order and the existing floorList is kept.
            if (floorYs.size() <= 1) {
                /*    1) Если не найдено двери...    */
                PTMLogger.error("Elevator: No floors found!");
                ooo = true;
                return;
            }

            // With two or more floors, the car returns to service, pending requests are dropped
            // and floorList is rebuilt from scratch.
            int index = 0;
            ooo = false;
            requestedFloors = "";
            floorList.clear();

            String log = "";

            // Floors are numbered upward from lowestFloor in ascending Y order. Doors at Y 64, 70
            // and 76 with lowestFloor 1 become floors "1", "2" and "3"; with lowestFloor 0 they
            // become "0", "1" and "2".
            List<Integer> sortedFloors = new CopyOnWriteArrayList<>(floorYs.stream().sorted().toList());

            for (int y : sortedFloors) {
                floorList.add(new ElevatorFloor(y, Converter.toStr(lowestFloor + index), "", false, false));
                log += y + ",";
                index++;
            }

            PTMLogger.info("PTM Elevator found floors at " + log);
        });
    }

    /**
     * Removes the matching door token, opens or closes the outer doors and sets waitTimer to 80;
     * opening also sets doorsTimer to 200 for the automatic close. When the doors are already in
     * the requested state, the timers and outer doors are still refreshed, so an open request
     * while open restarts the 200-tick countdown.
     */
    public void innerDoors(boolean open) {
        if (open && !doorsOpen) {
            requestedFloors = requestedFloors.replace("#<|>", "");

            doorsOpen = true;
            doorsTimer = 200;
            waitTimer = 80;
            outerDoors(true);
        } else if (!open && doorsOpen) {
            requestedFloors = requestedFloors.replace("#>|<", "");

            doorsOpen = false;
            waitTimer = 80;
            outerDoors(false);
        } else {
            if (open) {
                requestedFloors = requestedFloors.replace("#<|>", "");

                doorsTimer = 200;
                waitTimer = 80;
                outerDoors(true);
            } else {
                requestedFloors = requestedFloors.replace("#>|<", "");

                waitTimer = 80;
                outerDoors(false);
            }
        }
    }

    /**
     * Sets OPEN on ElevatorDoorBlock blocks at vertical offset 0 only, across columns -d to d,
     * with d worked out as in updateFloors. Other blocks are left alone.
     */
    public void outerDoors(boolean open) {
        class_2350 dir = PTMEntity.getDirection(this);
        int d = (int) (depth / 2.0);
        d++;

        for (int j = -d; j <= d; j++) {
            class_2338 pos = Positions.universal(method_24515(), 0, 0, j, dir);

            class_2680 blockState = PTMBlock.getBlockState(method_37908(), pos.method_10263(), pos.method_10264(), pos.method_10260());

            if (blockState.method_26204() instanceof ElevatorDoorBlock) {
                PTMBlock.setBlock(blockState.method_11657(ElevatorDoorBlock.OPEN, open), method_37908(), pos.method_10263(), pos.method_10264(), pos.method_10260());
            }
        }
    }

    /**
     * Picks the sound by priority: freight first, then the old type, otherwise modern. It plays
     * the sound according to bellOption: at every floor, only at the floor numbered "1", only at
     * "0", or at floors whose bell flag is set. The parameter shadows the field and receives the
     * rounded Y from method_5670.
     */
    private void bell(int currentFloorY) {
        /*    Modern as priority :)    */
        class_3414 bell = ModSounds.MODERN_ELEVATOR_BELL.get();

        if (freight) {
            bell = ModSounds.ELEVATOR_SIGNAL.get();
        } else if (type == ElevatorTypes.OLD.getID()) {
            bell = ModSounds.OLD_ELEVATOR_BELL.get();
        }

        if (bellOption == ElevatorBellOptions.EVERY_FLOOR.getID()) {
            PTMEntity.playSound(bell, 1, this);
        } else if (bellOption == ElevatorBellOptions.ONLY_1.getID()) {
            List<ElevatorFloor> copy = new ArrayList<>(floorList);
            for (ElevatorFloor f : copy) {
                if (f.yLevel == currentFloorY) {
                    if (f.number.equals("1")) {
                        PTMEntity.playSound(bell, 1, this);
                        break;
                    }
                }
            }
        } else if (bellOption == ElevatorBellOptions.ONLY_0.getID()) {
            List<ElevatorFloor> copy = new ArrayList<>(floorList);
            for (ElevatorFloor f : copy) {
                if (f.yLevel == currentFloorY) {
                    if (f.number.equals("0")) {
                        PTMEntity.playSound(bell, 1, this);
                        break;
                    }
                }
            }
        } else if (bellOption == ElevatorBellOptions.CUSTOMIZED.getID()) {
            List<ElevatorFloor> copy = new ArrayList<>(floorList);
            for (ElevatorFloor f : copy) {
                if (f.yLevel == currentFloorY) {
                    if (f.bell) {
                        PTMEntity.playSound(bell, 1, this);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Unlights ElevatorButtonBlock blocks across offsets -4 to 3 on both horizontal axes and four
     * layers from the car's Y upward, 256 positions per call. Coordinates are truncated with
     * (int), so x = -10.5 with sx = 0 gives column -10.
     */
    private void buttonOff(double x, double y, double z) {
        for (int sx = -4; sx < 4; sx++) {
            for (int sz = -4; sz < 4; sz++) {
                for (int i = 0; i <= 3; i++) {
                    // Рассчитываем текущие координаты кнопки
                    int btnX = (int) (x + sx);
                    int btnY = (int) (y + i);
                    int btnZ = (int) (z + sz);

                    // Получаем текущее состояние блока в точке (btnX, btnY, btnZ)
                    class_2680 btnState = PTMBlock.getBlockState(method_37908(), btnX, btnY, btnZ);

                    // Проверяем, является ли блок кнопкой
                    if (btnState.method_26204() instanceof ElevatorButtonBlock) {
                        // Устанавливаем значения для свойств TOP_LIT и BOTTOM_LIT в false
                        btnState = btnState.method_11657(ElevatorButtonBlock.TOP_LIT, false);
                        btnState = btnState.method_11657(ElevatorButtonBlock.BOTTOM_LIT, false);

                        // Устанавливаем новое состояние в мире Minecraft
                        PTMBlock.replaceState(btnState, method_37908(), btnX, btnY, btnZ);
                    }
                }
            }
        }
    }

    /**
     * Returns the number of the floor nearest the rounded Y. With floors at 64 and 70 and Y 68,
     * floor 70 is nearer (2 against 4). It returns "OOO" when out of order, when floorList is
     * empty, or when that floor's number is null.
     */
    public String getFloor() {
        if (ooo) return "OOO";

        int currentY = (int) Math.round(PTMEntity.getY(this));
        List<ElevatorFloor> floorListCopy = new ArrayList<>(floorList);
        ElevatorFloor closestFloor = floorListCopy.stream().min(Comparator.comparingInt(floor -> Math.abs(floor.yLevel - currentY))).orElse(null);

        if (closestFloor != null && closestFloor.number != null) {
            return closestFloor.number;
        }
        return "OOO";
    }

    /**
     * Returns the element with the smallest absolute difference from target, or target itself for
     * a null or empty list. Ties keep the earlier element, because only a strictly smaller
     * difference replaces it: [70, 58] with target 64 gives 70.
     */
    public int findClosest(List<Integer> numbers, int target) {
        if (numbers == null || numbers.isEmpty()) {
            return target;
        }

        int closest = numbers.get(0);
        int smallestDifference = Math.abs(closest - target);

        for (int number : numbers) {
            int currentDifference = Math.abs(number - target);

            if (currentDifference < smallestDifference) {
                smallestDifference = currentDifference;
                closest = number;
            }
        }

        return closest;
    }

    /**
     * Looks for ELEVATOR_RAILS in a square around the car at Y + 3, Y - 3 and Y, and sets ooo to
     * the opposite of the result, so every call also updates the out-of-order flag. The square
     * uses width on both axes, with r = ceil(width / 2) and offsets from -r - 1 to r; width 2
     * checks -2 to 1.
     */
    private boolean inRails() {
        double x = PTMEntity.getX(this);
        double y = PTMEntity.getY(this);
        double z = PTMEntity.getZ(this);
        boolean hasRails = false;

        for (int i = -(int) Math.ceil((double) width / 2) - 1; i < Math.ceil((double) width / 2) + 1; i++) {
            for (int j = -(int) Math.ceil((double) width / 2) - 1; j < Math.ceil((double) width / 2) + 1; j++) {
                if (PTMBlock.is(method_37908(), x + i, y + 3, z + j, ModBlocks.ELEVATOR_RAILS.get())) {
                    hasRails = true;
                    break;
                } else if (PTMBlock.is(method_37908(), x + i, y - 3, z + j, ModBlocks.ELEVATOR_RAILS.get())) {
                    hasRails = true;
                    break;
                } else {
                    if (PTMBlock.is(method_37908(), x + i, y, z + j, ModBlocks.ELEVATOR_RAILS.get())) {
                        hasRails = true;
                        break;
                    }
                }
            }
        }


        if (!hasRails) ooo = true;
        else ooo = false;

        return hasRails;
    }

    /**
     * The seat count is the number of offsets, so it follows width, depth and freight.
     */
    public int getMaxPassengers() {
        return getPassengerOffsets().size();
    }

    /**
     * Builds seat offsets relative to the car's centre and sorts them by distance from it, so the
     * first passengers take the central seats. Areas of one or two cells give fixed seats unless
     * the car is freight. Areas of three or more give a grid with 0.75 spacing.
     */
    public List<PrecisePoint> getPassengerOffsets() {
        List<PrecisePoint> offsets = new ArrayList<>();
        int max = width * depth;
        if (max == 1 && !freight) {
            offsets.add(new PrecisePoint(0, 0));
        } else if (max == 2 && !freight) {
            // For two cells, the pair is spread along the second coordinate when width exceeds 1,
            // otherwise along the first.
            if (width > 1) {
                offsets.add(new PrecisePoint(0, 0.5));
                offsets.add(new PrecisePoint(0, -0.5));
            } else {
                offsets.add(new PrecisePoint(0.5, 0));
                offsets.add(new PrecisePoint(-0.5, 0));
            }
        } else if (max >= 3) {
            class_2350 dir = PTMEntity.getDirection(this);
            PrecisePoint chest = null;
            double chestBack = -1;

            // Places the freight chest toward the back according to depth; a depth outside 1 to 4
            // keeps -1.
            if (depth == 4) {
                chestBack = -1.2;
            } else if (depth == 3) {
                chestBack = -0.75;
            } else if (depth == 2) {
                chestBack = -0.35;
            } else if (depth == 1) {
                chestBack = 0;
            }

            for (int widthIndex = 0; widthIndex < width; widthIndex++) {
                for (int depthIndex = 0; depthIndex < depth; depthIndex++) {
                    double x = 0;
                    double z = 0;

                    // Each axis starts at -size × offsetStartPosMultiplyer(size). Width 3 gives
                    // -0.75, 0 and 0.75; width 2 gives -0.4 and 0.35; width 4 gives -1.2, -0.45,
                    // 0.3 and 1.05.
                    double widthOffset = -width * offsetStartPosMultiplyer(width) + widthIndex * 0.75;
                    double depthOffset = -depth * offsetStartPosMultiplyer(depth) + depthIndex * 0.75;

                    // For the field_11034/field_11039 facings, the width and depth axes swap to
                    // match the sign choices in method_5865. For any other facing, every seat
                    // lands at 0, 0.
                    if (dir == class_2350.field_11043 || dir == class_2350.field_11035) {
                        x = widthOffset;
                        z = depthOffset;

                        if (freight) {
                            chest = new PrecisePoint(0, chestBack);
                        }
                    } else if (dir == class_2350.field_11034 || dir == class_2350.field_11039) {
                        x = depthOffset;
                        z = widthOffset;

                        if (freight) {
                            chest = new PrecisePoint(chestBack, 0);
                        }
                    }

                    /*    Keep the freight chest spot free    */
                    if (chest != null) {
                        // On freight cars, seats closer than 0.7 to the chest are skipped. With
                        // width and depth 2 on a field_11043 car, the chest is at (0, -0.35).
                        // (-0.4, -0.4) and (0.35, -0.4) lie within 0.41 and are dropped, while
                        // (-0.4, 0.35) at 0.81 and (0.35, 0.35) at 0.78 stay, leaving two seats.
                        double dist = Math.sqrt(((x - chest.getX()) * (x - chest.getX())) + ((z - chest.getZ()) * (z - chest.getZ())));
                        if (dist < 0.7) continue;
                    }

                    offsets.add(new PrecisePoint(x, z));
                }
            }
        }

        // List.sort is stable, so seats at equal distance keep the order in which they were
        // generated.
        offsets.sort(Comparator.comparingDouble(p -> Math.sqrt(p.getX() * p.getX() + p.getZ() * p.getZ())));

        return offsets;
    }

    /**
     * Returns 0.25 for size 3, 0.3 for size 4 and 0.2 for any other size.
     */
    private double offsetStartPosMultiplyer(int size) {
        double multiplier = 0.2;
        if (size == 3) multiplier = 0.25;
        else if (size == 4) multiplier = 0.3;
        return multiplier;
    }

    /**
     * Builds the box around the car's position from width, depth and height, with each horizontal
     * half shrunk by 0.05; width 2 gives a half of 0.95. The box starts at the car's Y and rises
     * by height. For the field_11034/field_11039 facings from method_5735, the horizontal spans
     * swap.
     */
    @Override
    protected class_238 method_33332() {
        double x = this.method_23317();
        double y = this.method_23318();
        double z = this.method_23321();
        class_2350 dir = method_5735();

        // Определяем ширину и глубину лифта
        double halfWidth = (width - 0.1) / 2.0;
        double halfDepth = (depth - 0.1) / 2.0;

        // Учитываем направление лифта
        double minX = x - halfWidth;
        double minZ = z - halfDepth;
        double maxX = x + halfWidth;
        double maxZ = z + halfDepth;

        // Если лифт повернут, меняем местами ширину и глубину
        if (dir == class_2350.field_11034 || dir == class_2350.field_11039) {
            minX = x - halfDepth;
            maxX = x + halfDepth;
            minZ = z - halfWidth;
            maxZ = z + halfWidth;
        }

        // Создаем и возвращаем AABB с учетом всех параметров
        return new class_238(minX, y, minZ, maxX, y + height, maxZ);
    }

    /**
     * 54 slots, exposed through inventory() and stored under "customInventory".
     */
    private final ItemStackHandler inventory = new ItemStackHandler(6 * 9);

    @Override
    public IItemHandler inventory() {
        return inventory;
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        super.method_5650(reason);
    }

    /**
     * After super, each non-empty stack without the vanishing curse is passed to method_5775;
     * stacks with the curse are skipped.
     */
    @Override
    protected void method_16078() {
        super.method_16078();
        for (int i = 0; i < inventory.getSlots(); ++i) {
            class_1799 itemstack = inventory.getStackInSlot(i);
            if (!itemstack.method_7960() && !PlatformEnchantment.hasVanishingCurse(itemstack)) {
                this.method_5775(itemstack);
            }
        }
    }

    /**
     * Appends each floor's toString followed by ";", so every entry, the last one included, ends
     * with a separator. An empty list gives an empty string.
     */
    public static String floorListToStr(List<ElevatorFloor> floorList) {
        StringBuilder builder = new StringBuilder();

        List<ElevatorFloor> copy = new ArrayList<>(floorList);
        for (ElevatorFloor elevatorFloor : copy) {
            builder.append(elevatorFloor.toString()).append(";");
        }

        return builder.toString();
    }

    /**
     * Splits on ";" and skips empty pieces, so a trailing separator or an empty input adds no
     * floor. Each remaining piece goes to the ElevatorFloor string constructor.
     */
    public static List<ElevatorFloor> strToFloorList(String str) {
        List<ElevatorFloor> floorList = new ArrayList<>();

        String[] floors = Converter.split(str, ';');

        for (String floor : floors) {
            if (floor.isEmpty()) continue;
            ElevatorFloor elevatorFloor = new ElevatorFloor(floor);
            floorList.add(elevatorFloor);
        }

        return floorList;
    }
}
