/*
 * Lets the local player bind controller axes and buttons to driving actions and choose dashboard,
 * route-info and door options. Every choice is written through save(key, value) and read back from
 * PTM.PLAYER_DATA for the screen's entity. method_25426 builds the widgets in page order, seeds
 * each from stored player data and gives each a callback that saves under its own key. Each tick,
 * method_37432 polls the first connected GLFW joystick and writes a moved axis or pressed button
 * into whichever KeyMapperBox has focus. method_25404 lets Escape drop that focus and Backspace or
 * Delete clear a binding, while method_25394 shows the joystick name.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.ControllerMenu;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.DoubleNumericBox;
import com.lanravel.ptm2.engine.component.KeyMapperBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.screen.LayoutType;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.platform.PlatformKeyMapping;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;

import org.lwjgl.glfw.GLFW;

/**
 * Typed to ControllerMenu; the entity used throughout is inherited from the parent screen and
 * decides whose player data is shown and saved.
 */
public class ControllerScreen extends AdaptableScreen<ControllerMenu> {

    /**
     * Last reading of each axis, keyed by axis index only and kept between ticks, so a binding is
     * made when an axis value differs from the previous tick. An absent index reads as -2, which
     * lies outside GLFW's -1 to 1 axis range, so the first reading of every axis counts as a
     * change.
     */
    private final HashMap<Integer, Float> axes = new HashMap<>();
    /**
     * Name of the joystick polled on the latest tick. It is reset to empty each tick and stays
     * empty when no joystick is present, which method_25394 shows as the red missing-controller
     * text.
     */
    private String name = "";

    ScaledLabel LHeading;
    CheckBox TAdvancedControls;
    ComboBox CBDashboardLocation, CBRouteInfoLocation;
    /**
     * Each mapping box holds an ID of the form "A" plus an axis index or "B" plus a button index,
     * set by method_37432 while the box is focused. Backspace or Delete sets it to null, which the
     * save callbacks store as an empty string.
     */
    KeyMapperBox KMSteering, KMGas, KMBrake, KMGearDown, KMGearUp,
            KMLeftIndicator, KMRightIndicator, KMHazardLights, KMFrontLights, KMHighBeam,
            KMEmergencyLights, KMSirens, KMHorn, KMWipers, KMBackWiper, KMParkingBrake, KMStopBell,
            KMDoor1, KMDoor2, KMDoor3, KMDoor4, KMMechanicalConnection, KMJunctionSwitch, KMEmergencyBrake,
            KMHeating, KMCruiseControl;
    DoubleNumericBox NSteeringSensitivity;
    /**
     * Door combo boxes store a selected index per door. The closing combos store a boolean
     * instead, with index 0 meaning true and index 1 meaning false.
     */
    ComboBox CBBusDoor1, CBBusDoor2, CBBusDoor3, CBBusDoor4, CBBusClosingWithButtons;
    ComboBox CBTramDoor1, CBTramDoor2, CBTramDoor3, CBTramDoor4, CBTramClosingWithButtons;

    /**
     * The layout type comes from OpSystemUtil.getLayout applied to the title text, and
     * method_25394 switches its label placement when that layout is SMARTPHONE.
     */
    public ControllerScreen(ControllerMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, OpSystemUtil.getLayout(text), text);

        // method_25394 prints columns.size() as the page total in the heading, so with these four
        // entries it reads page/4. The entries' values are not read in this class.
        columns = new ArrayList<>();

        columns.add(2);
        columns.add(2);
        columns.add(2);
        columns.add(2);
    }

    /**
     * Draws the inherited screen first, then on pages up to 3 a one-line controller status label,
     * and finally refreshes the page counter in the heading. The status label is rebuilt every
     * frame from the current name, so it follows a joystick being plugged in or out without
     * re-initialising the screen.
     */
    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);

        // Default placement for the computer layout: 23 pixels above the bottom of the computer
        // area and inset 17 pixels on each side, so with a width() of 200 the label is 166 wide.
        int top = top() + OpSystemUtil.computerHeight(field_22790) - 23, width = width() - 34, left = left() + 17;
        // The smartphone layout instead anchors the label 32 pixels above height() and uses an 8
        // pixel inset, giving 184 wide for a width() of 200.
        if (layout == LayoutType.SMARTPHONE) {
            top = top() + height() - 32;
            width = width() - 16;
            left = left() + 8;
        }

        if (page <= 3) {
            // An empty name means no joystick was found on the last tick, so the translated
            // missing text is drawn in red; otherwise the joystick name uses the normal text
            // colour.
            ScaledLabel lbl = new ScaledLabel(left, top, width, 10, name.isEmpty() ? Translation.get("ptm2.controller.missing") : name, name.isEmpty() ? Colors.RED1 : Colors.text(), true, false, false, Colors.computerEdge());
            lbl.disableFullBackground();
            lbl.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
        }

        // Page number and total are appended after the translated menu title, so page 2 reads
        // "(2/4)" with the four column entries.
        LHeading.setText(Translation.get("ptm2.controller.menu") + " (" + page + "/" + columns.size() + ")");
    }

    /**
     * Intercepts keys before the parent screen sees them, so a focused KeyMapperBox can treat
     * Escape, Backspace and Delete as editing commands.
     */
    @Override
    public boolean method_25404(int key, int scanCode, int modifiers) {
        // Escape
        if (key == 256) {
            // Key 256 is GLFW's Escape code. When a mapping box has focus, Escape only removes
            // that focus and reports the key as handled, so the screen stays open; with no focused
            // box it falls through to super.
            for (class_364 widget : List.copyOf(method_25396()))
                if (widget instanceof KeyMapperBox box)
                    if (widget.method_25370()) {
                        box.method_25365(false);
                        return true;
                    }
        }

        // Backspace, Delete
        if (key == 259 || key == 261) {
            // Keys 259 and 261 are GLFW's Backspace and Delete. Every focused mapping box has its
            // ID cleared to null. Iteration runs over a copy of the children list, so the loop is
            // unaffected if a widget callback alters that list.
            for (class_364 widget : List.copyOf(method_25396()))
                if (widget instanceof KeyMapperBox box)
                    if (widget.method_25370())
                        box.setID(null);
            // Both keys return false even after clearing, and they never reach super, whether or
            // not a box was focused.
            return false;
        }

        // All other keys, and Escape with no focused mapping box, go to the parent screen's
        // handling.
        return super.method_25404(key, scanCode, modifiers);
    }

    /**
     * Polls joysticks once per tick and turns controller input into binding IDs for the focused
     * mapping box. Only the client copy of the local player's own screen does this: the three
     * guards return early when there is no local player, when the entity's level is server-side,
     * or when the entity is not the local player.
     */
    @Override
    protected void method_37432() {
        super.method_37432();

        if (class_310.method_1551().field_1724 == null) return;
        if (PTMWorld.isServer(entity.method_37908())) return;
        if (!class_310.method_1551().field_1724.equals(entity)) return;

        // Cleared first, so if no joystick is present in the loop below the name stays empty and
        // render shows the missing-controller text.
        name = "";
        // Ids 0 to 15 cover GLFW's sixteen joystick slots. The loop ends at the first present one
        // through the return at its end, so a lower-numbered controller always hides any higher
        // one.
        for (int jid = 0; jid <= 15; jid++) {
            if (!GLFW.glfwJoystickPresent(jid)) continue;

            name = GLFW.glfwGetJoystickName(jid);

            // Axis values are compared with the stored previous tick. The loop runs to capacity
            // but skips any index at or beyond the buffer's limit, so only readable entries are
            // used.
            FloatBuffer axes0 = GLFW.glfwGetJoystickAxes(jid);
            for (int i = 0; i < axes0.capacity(); i++) {
                if (i >= axes0.limit()) continue;

                float value = axes0.get(i);
                // A missing entry defaults to -2, so on the first tick every axis resting at, say,
                // 0.0 differs and is treated as moved. A box focused at that moment ends up with
                // the last axis index, since each changed axis overwrites the one before.
                float prevValue = axes.getOrDefault(i, -2f);

                // A value of exactly -2 is never bound, so it cannot match the default and
                // register as movement. Any focused box gets "A" plus the index, and setID is
                // skipped when the box already holds that ID.
                if ((value != prevValue) && (value != -2)) {
                    for (class_364 widget : List.copyOf(method_25396()))
                        if (widget instanceof KeyMapperBox box)
                            if (widget.method_25370())
                                if (!Objects.equals(box.getID(), "A" + i))
                                    box.setID("A" + i);
                }

                // Stored after the comparison whether or not a box was focused, so moving an axis
                // while nothing is focused does not bind it later unless it moves again.
                axes.put(i, value);
            }

            // Buttons bind on state rather than on change: each tick, any button held down writes
            // "B" plus its index into the focused box. Axes are handled first, so a held button
            // overrides an axis binding made in the same tick, and among several held buttons the
            // highest index wins.
            ByteBuffer buttons = GLFW.glfwGetJoystickButtons(jid);
            for (int i = 0; i < buttons.capacity(); i++)
                if (i < buttons.limit())
                    if (buttons.get(i) == GLFW.GLFW_PRESS)
                        for (class_364 widget : List.copyOf(method_25396()))
                            if (widget instanceof KeyMapperBox box)
                                if (widget.method_25370())
                                    if (!Objects.equals(box.getID(), "B" + i))
                                        box.setID("B" + i);

            // Returning here limits polling to one joystick per tick. The axes map is keyed by
            // index without regard to which joystick produced the values.
            return;
        }
    }

    /**
     * Builds every widget in display order, each seeded from PTM.PLAYER_DATA for the screen's
     * entity and wired to save its value under a fixed key when changed. The Fragment passed with
     * each widget carries its spacing, page breaks and visibility flags.
     */
    @Override
    public void method_25426() {
        super.method_25426();

        // All widgets share the 0,0 origin. Widths are 150 for full-row widgets, and heights are
        // 20 for inputs and 10 for text labels.
        int left = 0, top = 0, w = 150, h = 20, th = 10;
        LHeading = new ScaledLabel(left, top, w, th, Translation.get("ptm2.controller.menu"), Colors.heading(), true, false, false);
        // The heading is marked alwaysVisible, and method_25394 overwrites its text every frame
        // with the page counter.
        addWidget(LHeading, new Fragment(LHeading).spaceAfter(4).alwaysVisible());

        ScaledLabel lbl2 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.traffic.dashboard_location"), Colors.text(), true, false, false);
        addWidget(lbl2, new Fragment(lbl2));
        // Both location combos use the same translated option list and store the selected index,
        // so the order of that list decides what each saved number means.
        CBDashboardLocation = new ComboBox(left, top, w, h, Translation.getList("ptm2.traffic.dashboard_locations"), 3, e -> save("DASHBOARD_LOCATION", CBDashboardLocation.getSelectedIndex()));
        CBDashboardLocation.setSelectedIndex(PTM.PLAYER_DATA.get(entity).DASHBOARD_LOCATION);
        addWidget(CBDashboardLocation, new Fragment(CBDashboardLocation));

        ScaledLabel lbl19 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.transport_route_info_location"), Colors.text(), true, false, false);
        addWidget(lbl19, new Fragment(lbl19));
        CBRouteInfoLocation = new ComboBox(left, top, w, h, Translation.getList("ptm2.traffic.dashboard_locations"), 3, e -> save("ROUTE_INFO_LOCATION", CBRouteInfoLocation.getSelectedIndex()));
        CBRouteInfoLocation.setSelectedIndex(PTM.PLAYER_DATA.get(entity).ROUTE_INFO_LOCATION);
        addWidget(CBRouteInfoLocation, new Fragment(CBRouteInfoLocation));

        TAdvancedControls = new CheckBox(left, top, w, Translation.get("ptm2.traffic.advanced_controls"), PTM.PLAYER_DATA.get(entity).ADVANCED_CONTROLS, e -> save("ADVANCED_CONTROLS", TAdvancedControls.getValue()));
        // The checkbox callback saves its boolean, and pageBreak ends the first group after it.
        addWidget(TAdvancedControls, new Fragment(TAdvancedControls).pageBreak());

        ScaledLabel lbl3 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.controller.main"), Colors.text(), true, false, false);
        addWidget(lbl3, new Fragment(lbl3).spaceBefore(14));

        // Each mapping box starts from its stored ID string and, on change, saves that ID under
        // its AXIS_ or BUTTON_ key. It writes an empty string when the ID is null, as happens
        // after Backspace or Delete.
        KMSteering = new KeyMapperBox(left, top, w, h, Translation.get("ptm2.controller.steering"), PTM.PLAYER_DATA.get(entity).AXIS_STEERING, e -> {
            String value = KMSteering.getID();
            save("AXIS_STEERING", value == null ? "" : value);
        });
        addWidget(KMSteering, new Fragment(KMSteering));

        NSteeringSensitivity = new DoubleNumericBox(left, top, w, h, PTM.PLAYER_DATA.get(entity).STEERING_SENSITIVITY, 1, 0, 2, e -> save("STEERING_SENSITIVITY", NSteeringSensitivity.getValueD()));
        addWidget(NSteeringSensitivity, new Fragment(NSteeringSensitivity));

        KMGas = new KeyMapperBox(left, top, w, h, Translation.get("ptm2.controller.gas"), PTM.PLAYER_DATA.get(entity).AXIS_GAS, e -> {
            String value = KMGas.getID();
            save("AXIS_GAS", value == null ? "" : value);
        });
        addWidget(KMGas, new Fragment(KMGas));

        KMBrake = new KeyMapperBox(left, top, w, h, Translation.get("ptm2.controller.brake"), PTM.PLAYER_DATA.get(entity).AXIS_BRAKE, e -> {
            String value = KMBrake.getID();
            save("AXIS_BRAKE", value == null ? "" : value);
        });
        addWidget(KMBrake, new Fragment(KMBrake).pageBreak());

        ScaledLabel lbl4 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.controller.buttons"), Colors.text(), true, false, false);
        addWidget(lbl4, new Fragment(lbl4).spaceBefore(14));

        KMLeftIndicator = new KeyMapperBox(left, top, w, h, Translation.get("key.ptm2.key_left_indicator"), PTM.PLAYER_DATA.get(entity).BUTTON_LEFT_INDICATOR, e -> {
            String value = KMLeftIndicator.getID();
            save("BUTTON_LEFT_INDICATOR", value == null ? "" : value);
        });
        addWidget(KMLeftIndicator, new Fragment(KMLeftIndicator));

        KMRightIndicator = new KeyMapperBox(left, top, w, h, Translation.get("key.ptm2.key_right_indicator"), PTM.PLAYER_DATA.get(entity).BUTTON_RIGHT_INDICATOR, e -> {
            String value = KMRightIndicator.getID();
            save("BUTTON_RIGHT_INDICATOR", value == null ? "" : value);
        });
        addWidget(KMRightIndicator, new Fragment(KMRightIndicator));

        KMGearDown = new KeyMapperBox(left, top, w, h, Translation.get("key.ptm2.key_gear_down"), PTM.PLAYER_DATA.get(entity).BUTTON_GEAR_DOWN, e -> {
            String value = KMGearDown.getID();
            save("BUTTON_GEAR_DOWN", value == null ? "" : value);
        });
        addWidget(KMGearDown, new Fragment(KMGearDown));

        KMGearUp = new KeyMapperBox(left, top, w, h, Translation.get("key.ptm2.key_gear_up"), PTM.PLAYER_DATA.get(entity).BUTTON_GEAR_UP, e -> {
            String value = KMGearUp.getID();
            save("BUTTON_GEAR_UP", value == null ? "" : value);
        });
        addWidget(KMGearUp, new Fragment(KMGearUp));

        KMHazardLights = new KeyMapperBox(left, top, w, h, Translation.get("key.ptm2.key_hazard_lights"), PTM.PLAYER_DATA.get(entity).BUTTON_HAZARD_LIGHTS, e -> {
            String value = KMHazardLights.getID();
            save("BUTTON_HAZARD_LIGHTS", value == null ? "" : value);
        });
        addWidget(KMHazardLights, new Fragment(KMHazardLights));

        KMFrontLights = new KeyMapperBox(left, top, w, h, Translation.get("key.ptm2.key_front_lights"), PTM.PLAYER_DATA.get(entity).BUTTON_FRONT_LIGHTS, e -> {
            String value = KMFrontLights.getID();
            save("BUTTON_FRONT_LIGHTS", value == null ? "" : value);
        });
        addWidget(KMFrontLights, new Fragment(KMFrontLights));

        KMHighBeam = new KeyMapperBox(left, top, w, h, Translation.get("key.ptm2.key_high_beam"), PTM.PLAYER_DATA.get(entity).BUTTON_HIGH_BEAM, e -> {
            String value = KMHighBeam.getID();
            save("BUTTON_HIGH_BEAM", value == null ? "" : value);
        });
        addWidget(KMHighBeam, new Fragment(KMHighBeam).pageBreak());

        KMHorn = new KeyMapperBox(left, top, w, h, Translation.get("key.ptm2.key_horn"), PTM.PLAYER_DATA.get(entity).BUTTON_HORN, e -> {
            String value = KMHorn.getID();
            save("BUTTON_HORN", value == null ? "" : value);
        });
        addWidget(KMHorn, new Fragment(KMHorn).spaceBefore(25));

        KMWipers = new KeyMapperBox(left, top, w, h, Translation.get("key.ptm2.key_wipers"), PTM.PLAYER_DATA.get(entity).BUTTON_WIPERS, e -> {
            String value = KMWipers.getID();
            save("BUTTON_WIPERS", value == null ? "" : value);
        });
        addWidget(KMWipers, new Fragment(KMWipers));

        KMBackWiper = new KeyMapperBox(left, top, w, h, Translation.get("key.ptm2.key_back_wiper"), PTM.PLAYER_DATA.get(entity).BUTTON_BACK_WIPER, e -> {
            String value = KMBackWiper.getID();
            save("BUTTON_BACK_WIPER", value == null ? "" : value);
        });
        addWidget(KMBackWiper, new Fragment(KMBackWiper));

        KMParkingBrake = new KeyMapperBox(left, top, w, h, Translation.get("key.ptm2.key_parking_brake"), PTM.PLAYER_DATA.get(entity).BUTTON_PARKING_BRAKE, e -> {
            String value = KMParkingBrake.getID();
            save("BUTTON_PARKING_BRAKE", value == null ? "" : value);
        });
        addWidget(KMParkingBrake, new Fragment(KMParkingBrake));

        KMEmergencyLights = new KeyMapperBox(left, top, w, h, Translation.get("key.ptm2.key_emergency_lights"), PTM.PLAYER_DATA.get(entity).BUTTON_EMERGENCY_LIGHTS, e -> {
            String value = KMEmergencyLights.getID();
            save("BUTTON_EMERGENCY_LIGHTS", value == null ? "" : value);
        });
        addWidget(KMEmergencyLights, new Fragment(KMEmergencyLights));

        KMSirens = new KeyMapperBox(left, top, w, h, Translation.get("key.ptm2.key_sirens"), PTM.PLAYER_DATA.get(entity).BUTTON_SIRENS, e -> {
            String value = KMSirens.getID();
            save("BUTTON_SIRENS", value == null ? "" : value);
        });
        addWidget(KMSirens, new Fragment(KMSirens).pageBreak());

        ScaledLabel lbl6 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.controller.buttons"), Colors.text(), true, false, false);
        // This second buttons heading is flagged hideInSmartphone, so on the smartphone layout the
        // door and connection bindings follow without a repeated title.
        addWidget(lbl6, new Fragment(lbl6).spaceBefore(14).hideInSmartphone());

        KMDoor1 = new KeyMapperBox(left, top, w, h, Translation.get("key.ptm2.key_door1"), PTM.PLAYER_DATA.get(entity).BUTTON_DOOR1, e -> {
            String value = KMDoor1.getID();
            save("BUTTON_DOOR1", value == null ? "" : value);
        });
        addWidget(KMDoor1, new Fragment(KMDoor1));

        KMDoor2 = new KeyMapperBox(left, top, w, h, Translation.get("key.ptm2.key_door2"), PTM.PLAYER_DATA.get(entity).BUTTON_DOOR2, e -> {
            String value = KMDoor2.getID();
            save("BUTTON_DOOR2", value == null ? "" : value);
        });
        addWidget(KMDoor2, new Fragment(KMDoor2));

        KMDoor3 = new KeyMapperBox(left, top, w, h, Translation.get("key.ptm2.key_door3"), PTM.PLAYER_DATA.get(entity).BUTTON_DOOR3, e -> {
            String value = KMDoor3.getID();
            save("BUTTON_DOOR3", value == null ? "" : value);
        });
        addWidget(KMDoor3, new Fragment(KMDoor3));

        KMDoor4 = new KeyMapperBox(left, top, w, h, Translation.get("key.ptm2.key_door4"), PTM.PLAYER_DATA.get(entity).BUTTON_DOOR4, e -> {
            String value = KMDoor4.getID();
            save("BUTTON_DOOR4", value == null ? "" : value);
        });
        addWidget(KMDoor4, new Fragment(KMDoor4));

        KMMechanicalConnection = new KeyMapperBox(left, top, w, h, Translation.get("key.ptm2.key_mechanical_connection"), PTM.PLAYER_DATA.get(entity).BUTTON_MECHANICAL_CONNECTION, e -> {
            String value = KMMechanicalConnection.getID();
            save("BUTTON_MECHANICAL_CONNECTION", value == null ? "" : value);
        });
        addWidget(KMMechanicalConnection, new Fragment(KMMechanicalConnection));

        KMJunctionSwitch = new KeyMapperBox(left, top, w, h, Translation.get("key.ptm2.key_junction_switch"), PTM.PLAYER_DATA.get(entity).BUTTON_JUNCTION_SWITCH, e -> {
            String value = KMJunctionSwitch.getID();
            save("BUTTON_JUNCTION_SWITCH", value == null ? "" : value);
        });
        addWidget(KMJunctionSwitch, new Fragment(KMJunctionSwitch).pageBreak());

        KMEmergencyBrake = new KeyMapperBox(left, top, w, h, Translation.get("key.ptm2.key_emergency_brake"), PTM.PLAYER_DATA.get(entity).BUTTON_EMERGENCY_BRAKE, e -> {
            String value = KMEmergencyBrake.getID();
            save("BUTTON_EMERGENCY_BRAKE", value == null ? "" : value);
        });
        addWidget(KMEmergencyBrake, new Fragment(KMEmergencyBrake).spaceBefore(25));

        KMHeating = new KeyMapperBox(left, top, w, h, Translation.get("key.ptm2.key_heating"), PTM.PLAYER_DATA.get(entity).BUTTON_HEATING, e -> {
            String value = KMHeating.getID();
            save("BUTTON_HEATING", value == null ? "" : value);
        });
        addWidget(KMHeating, new Fragment(KMHeating));

        KMCruiseControl = new KeyMapperBox(left, top, w, h, Translation.get("key.ptm2.key_cruise_control"), PTM.PLAYER_DATA.get(entity).BUTTON_CRUISE_CONTROL, e -> {
            String value = KMCruiseControl.getID();
            save("BUTTON_CRUISE_CONTROL", value == null ? "" : value);
        });
        addWidget(KMCruiseControl, new Fragment(KMCruiseControl));

        KMStopBell = new KeyMapperBox(left, top, w, h, Translation.get("key.ptm2.key_stop_bell"), PTM.PLAYER_DATA.get(entity).BUTTON_STOP_BELL, e -> {
            String value = KMStopBell.getID();
            save("BUTTON_STOP_BELL", value == null ? "" : value);
        });
        addWidget(KMStopBell, new Fragment(KMStopBell).pageBreak());

        ScaledLabel lbl7 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.controller.bus_doors"), Colors.text(), true, false, false);
        addWidget(lbl7, new Fragment(lbl7).spaceBefore(14));
        // Display names of the current keyboard bindings for the four door keys, read when the
        // widgets are built. Both the bus and tram door rows reuse them as row labels.
        String keybindingD1 = PlatformKeyMapping.getKey(ModKeys.KEY_DOOR1).method_27445().getString();
        String keybindingD2 = PlatformKeyMapping.getKey(ModKeys.KEY_DOOR2).method_27445().getString();
        String keybindingD3 = PlatformKeyMapping.getKey(ModKeys.KEY_DOOR3).method_27445().getString();
        String keybindingD4 = PlatformKeyMapping.getKey(ModKeys.KEY_DOOR4).method_27445().getString();

        // A 20-wide label, 4 pixels of spacing and a combo of w - 30 = 120 add up to 144, within
        // the 150 used by full-row widgets, so each key name and its door option fit on one row.
        ScaledLabel lbl8 = new ScaledLabel(left, top, 20, h, keybindingD1, Colors.text(), true, false, true);
        addWidget(lbl8, new Fragment(lbl8).spaceAfter(4).appendNext());
        CBBusDoor1 = new ComboBox(left, top, w - 30, h, Translation.getList("ptm2.controller.door_options"), 4, e -> save("BUS_DOOR1", CBBusDoor1.getSelectedIndex()));
        CBBusDoor1.setSelectedIndex(PTM.PLAYER_DATA.get(entity).BUS_DOOR1);
        addWidget(CBBusDoor1, new Fragment(CBBusDoor1));

        ScaledLabel lbl9 = new ScaledLabel(left, top, 20, h, keybindingD2, Colors.text(), true, false, true);
        addWidget(lbl9, new Fragment(lbl9).spaceAfter(4).appendNext());
        CBBusDoor2 = new ComboBox(left, top, w - 30, h, Translation.getList("ptm2.controller.door_options"), 4, e -> save("BUS_DOOR2", CBBusDoor2.getSelectedIndex()));
        CBBusDoor2.setSelectedIndex(PTM.PLAYER_DATA.get(entity).BUS_DOOR2);
        addWidget(CBBusDoor2, new Fragment(CBBusDoor2));

        ScaledLabel lbl10 = new ScaledLabel(left, top, 20, h, keybindingD3, Colors.text(), true, false, true);
        addWidget(lbl10, new Fragment(lbl10).spaceAfter(4).appendNext());
        CBBusDoor3 = new ComboBox(left, top, w - 30, h, Translation.getList("ptm2.controller.door_options"), 4, e -> save("BUS_DOOR3", CBBusDoor3.getSelectedIndex()));
        CBBusDoor3.setSelectedIndex(PTM.PLAYER_DATA.get(entity).BUS_DOOR3);
        addWidget(CBBusDoor3, new Fragment(CBBusDoor3));

        ScaledLabel lbl11 = new ScaledLabel(left, top, 20, h, keybindingD4, Colors.text(), true, false, true);
        addWidget(lbl11, new Fragment(lbl11).spaceAfter(4).appendNext());
        CBBusDoor4 = new ComboBox(left, top, w - 30, h, Translation.getList("ptm2.controller.door_options"), 4, e -> save("BUS_DOOR4", CBBusDoor4.getSelectedIndex()));
        CBBusDoor4.setSelectedIndex(PTM.PLAYER_DATA.get(entity).BUS_DOOR4);
        addWidget(CBBusDoor4, new Fragment(CBBusDoor4));

        ScaledLabel lbl17 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.controller.door_button_close"), Colors.text(), true, false, false);
        addWidget(lbl17, new Fragment(lbl17));
        // Saves true when index 0 is picked and false for index 1, so the stored
        // BUS_DOOR_AUTO_CLOSE is a boolean rather than an index.
        CBBusClosingWithButtons = new ComboBox(left, top, w, h, Translation.getList("ptm2.controller.door_button_close_options"), 2, e -> save("BUS_DOOR_AUTO_CLOSE", CBBusClosingWithButtons.getSelectedIndex() == 0));
        // Reverse of the save callback's mapping, with true selecting index 0 and false index 1.
        // updateGetters uses the same mapping, so all three must change together.
        CBBusClosingWithButtons.setSelectedIndex(PTM.PLAYER_DATA.get(entity).BUS_DOOR_AUTO_CLOSE ? 0 : 1);
        addWidget(CBBusClosingWithButtons, new Fragment(CBBusClosingWithButtons).pageBreak());

        ScaledLabel lbl12 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.controller.tram_doors"), Colors.text(), true, false, false);
        addWidget(lbl12, new Fragment(lbl12).spaceBefore(14));

        ScaledLabel lbl13 = new ScaledLabel(left, top, 20, h, keybindingD1, Colors.text(), true, false, true);
        addWidget(lbl13, new Fragment(lbl13).spaceAfter(4).appendNext());
        CBTramDoor1 = new ComboBox(left, top, w - 30, h, Translation.getList("ptm2.controller.door_options"), 4, e -> save("TRAM_DOOR1", CBTramDoor1.getSelectedIndex()));
        CBTramDoor1.setSelectedIndex(PTM.PLAYER_DATA.get(entity).TRAM_DOOR1);
        addWidget(CBTramDoor1, new Fragment(CBTramDoor1));

        ScaledLabel lbl14 = new ScaledLabel(left, top, 20, h, keybindingD2, Colors.text(), true, false, true);
        addWidget(lbl14, new Fragment(lbl14).spaceAfter(4).appendNext());
        CBTramDoor2 = new ComboBox(left, top, w - 30, h, Translation.getList("ptm2.controller.door_options"), 4, e -> save("TRAM_DOOR2", CBTramDoor2.getSelectedIndex()));
        CBTramDoor2.setSelectedIndex(PTM.PLAYER_DATA.get(entity).TRAM_DOOR2);
        addWidget(CBTramDoor2, new Fragment(CBTramDoor2));

        ScaledLabel lbl15 = new ScaledLabel(left, top, 20, h, keybindingD3, Colors.text(), true, false, true);
        addWidget(lbl15, new Fragment(lbl15).spaceAfter(4).appendNext());
        CBTramDoor3 = new ComboBox(left, top, w - 30, h, Translation.getList("ptm2.controller.door_options"), 4, e -> save("TRAM_DOOR3", CBTramDoor3.getSelectedIndex()));
        CBTramDoor3.setSelectedIndex(PTM.PLAYER_DATA.get(entity).TRAM_DOOR3);
        addWidget(CBTramDoor3, new Fragment(CBTramDoor3));

        ScaledLabel lbl16 = new ScaledLabel(left, top, 20, h, keybindingD4, Colors.text(), true, false, true);
        addWidget(lbl16, new Fragment(lbl16).spaceAfter(4).appendNext());
        CBTramDoor4 = new ComboBox(left, top, w - 30, h, Translation.getList("ptm2.controller.door_options"), 4, e -> save("TRAM_DOOR4", CBTramDoor4.getSelectedIndex()));
        CBTramDoor4.setSelectedIndex(PTM.PLAYER_DATA.get(entity).TRAM_DOOR4);
        addWidget(CBTramDoor4, new Fragment(CBTramDoor4));

        ScaledLabel lbl18 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.controller.door_button_close"), Colors.text(), true, false, false);
        addWidget(lbl18, new Fragment(lbl18));
        // Uses the same mapping as the bus combo, with index 0 as true and index 1 as false, saved
        // under TRAM_DOOR_AUTO_CLOSE.
        CBTramClosingWithButtons = new ComboBox(left, top, w, h, Translation.getList("ptm2.controller.door_button_close_options"), 2, e -> save("TRAM_DOOR_AUTO_CLOSE", CBTramClosingWithButtons.getSelectedIndex() == 0));
        CBTramClosingWithButtons.setSelectedIndex(PTM.PLAYER_DATA.get(entity).TRAM_DOOR_AUTO_CLOSE ? 0 : 1);
        addWidget(CBTramClosingWithButtons, new Fragment(CBTramClosingWithButtons).pageBreak());

        // Runs after every widget exists, since each pair references a widget field that is null
        // until assigned above.
        updateGetters();

        loaded = true;
    }

    /**
     * Rebuilds the list that pairs widgets with their current stored values, reading
     * PTM.PLAYER_DATA afresh on each call. The list is cleared first, so repeated calls replace
     * the pairs rather than adding duplicates.
     */
    @Override
    public void updateGetters() {
        getters.clear();
        getters.add(Pair.of(CBDashboardLocation, PTM.PLAYER_DATA.get(entity).DASHBOARD_LOCATION));
        getters.add(Pair.of(TAdvancedControls, PTM.PLAYER_DATA.get(entity).ADVANCED_CONTROLS));
        getters.add(Pair.of(NSteeringSensitivity, PTM.PLAYER_DATA.get(entity).STEERING_SENSITIVITY));
        getters.add(Pair.of(KMSteering, PTM.PLAYER_DATA.get(entity).AXIS_STEERING));
        getters.add(Pair.of(KMGas, PTM.PLAYER_DATA.get(entity).AXIS_GAS));
        getters.add(Pair.of(KMBrake, PTM.PLAYER_DATA.get(entity).AXIS_BRAKE));
        getters.add(Pair.of(KMLeftIndicator, PTM.PLAYER_DATA.get(entity).BUTTON_LEFT_INDICATOR));
        getters.add(Pair.of(KMRightIndicator, PTM.PLAYER_DATA.get(entity).BUTTON_RIGHT_INDICATOR));
        getters.add(Pair.of(KMGearDown, PTM.PLAYER_DATA.get(entity).BUTTON_GEAR_DOWN));
        getters.add(Pair.of(KMGearUp, PTM.PLAYER_DATA.get(entity).BUTTON_GEAR_UP));
        getters.add(Pair.of(KMHazardLights, PTM.PLAYER_DATA.get(entity).BUTTON_HAZARD_LIGHTS));
        getters.add(Pair.of(KMFrontLights, PTM.PLAYER_DATA.get(entity).BUTTON_FRONT_LIGHTS));
        getters.add(Pair.of(KMHighBeam, PTM.PLAYER_DATA.get(entity).BUTTON_HIGH_BEAM));
        getters.add(Pair.of(KMHorn, PTM.PLAYER_DATA.get(entity).BUTTON_HORN));
        getters.add(Pair.of(KMWipers, PTM.PLAYER_DATA.get(entity).BUTTON_WIPERS));
        getters.add(Pair.of(KMBackWiper, PTM.PLAYER_DATA.get(entity).BUTTON_BACK_WIPER));
        getters.add(Pair.of(KMParkingBrake, PTM.PLAYER_DATA.get(entity).BUTTON_PARKING_BRAKE));
        getters.add(Pair.of(KMDoor1, PTM.PLAYER_DATA.get(entity).BUTTON_DOOR1));
        getters.add(Pair.of(KMDoor2, PTM.PLAYER_DATA.get(entity).BUTTON_DOOR2));
        getters.add(Pair.of(KMDoor3, PTM.PLAYER_DATA.get(entity).BUTTON_DOOR3));
        getters.add(Pair.of(KMDoor4, PTM.PLAYER_DATA.get(entity).BUTTON_DOOR4));
        getters.add(Pair.of(KMEmergencyLights, PTM.PLAYER_DATA.get(entity).BUTTON_EMERGENCY_LIGHTS));
        getters.add(Pair.of(KMSirens, PTM.PLAYER_DATA.get(entity).BUTTON_SIRENS));
        getters.add(Pair.of(KMMechanicalConnection, PTM.PLAYER_DATA.get(entity).BUTTON_MECHANICAL_CONNECTION));
        getters.add(Pair.of(KMJunctionSwitch, PTM.PLAYER_DATA.get(entity).BUTTON_JUNCTION_SWITCH));
        getters.add(Pair.of(KMEmergencyBrake, PTM.PLAYER_DATA.get(entity).BUTTON_EMERGENCY_BRAKE));
        getters.add(Pair.of(KMHeating, PTM.PLAYER_DATA.get(entity).BUTTON_HEATING));
        getters.add(Pair.of(KMCruiseControl, PTM.PLAYER_DATA.get(entity).BUTTON_CRUISE_CONTROL));
        getters.add(Pair.of(KMStopBell, PTM.PLAYER_DATA.get(entity).BUTTON_STOP_BELL));
        getters.add(Pair.of(CBBusDoor1, PTM.PLAYER_DATA.get(entity).BUS_DOOR1));
        getters.add(Pair.of(CBBusDoor2, PTM.PLAYER_DATA.get(entity).BUS_DOOR2));
        getters.add(Pair.of(CBBusDoor3, PTM.PLAYER_DATA.get(entity).BUS_DOOR3));
        getters.add(Pair.of(CBBusDoor4, PTM.PLAYER_DATA.get(entity).BUS_DOOR4));
        // Booleans are converted to the combo index the same way as in method_25426, true to 0 and
        // false to 1, so each pair holds the index form the combo uses.
        getters.add(Pair.of(CBBusClosingWithButtons, PTM.PLAYER_DATA.get(entity).BUS_DOOR_AUTO_CLOSE ? 0 : 1));
        getters.add(Pair.of(CBTramDoor1, PTM.PLAYER_DATA.get(entity).TRAM_DOOR1));
        getters.add(Pair.of(CBTramDoor2, PTM.PLAYER_DATA.get(entity).TRAM_DOOR2));
        getters.add(Pair.of(CBTramDoor3, PTM.PLAYER_DATA.get(entity).TRAM_DOOR3));
        getters.add(Pair.of(CBTramDoor4, PTM.PLAYER_DATA.get(entity).TRAM_DOOR4));
        getters.add(Pair.of(CBTramClosingWithButtons, PTM.PLAYER_DATA.get(entity).TRAM_DOOR_AUTO_CLOSE ? 0 : 1));
    }
}
