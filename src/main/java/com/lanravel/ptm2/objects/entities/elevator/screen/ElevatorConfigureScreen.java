/*
 * Builds a three-column settings screen for the elevator nearest the viewing entity, fills it from
 * that elevator's fields and sends edits back. Floor edits (number, name, bell, restriction,
 * renumbering from the lowest floor) change floorList at once. Each one is sent in an
 * ElevatorFloorsServerboundPacket and also run through that packet's static handle with this
 * screen's entity. The footer buttons send update, position and door actions in the same two ways.
 * save() collects every size, door, bell and panel control into one
 * ElevatorConfigureServerboundPacket. render and save read the widget fields that init assigns.
 */
package com.lanravel.ptm2.objects.entities.elevator.screen;

import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.DoubleNumericBox;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.component.ToggleButton;
import com.lanravel.ptm2.engine.component.ToggleIconButton;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.SimpleScreen;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.entities.elevator.Elevator;
import com.lanravel.ptm2.objects.entities.elevator.ElevatorActionServerboundPacket;
import com.lanravel.ptm2.objects.entities.elevator.ElevatorAdjustmentServerboundPacket;
import com.lanravel.ptm2.objects.entities.elevator.ElevatorFloor;
import com.lanravel.ptm2.objects.entities.elevator.ElevatorUpdateServerboundPacket;
import com.lanravel.ptm2.packets.sync.ChatMessageServerboundPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;

public class ElevatorConfigureScreen extends SimpleScreen<ElevatorConfigureMenu> {

    /**
     * Lists floors as "number name" in floorList order, so its selected index is also an index
     * into floorList.
     */
    ComboBox CBFloors;

    IntNumericBox NLowestFloor;

    TextBox TBFloorNumber;
    TextBox TBFloorName;

    ComboBox CBWidth, CBHeight, CBDepth;

    ComboBox CBBellOptions;

    ComboBox CBDoorsOpening;
    ComboBox CBDoorPanels;

    ToggleIconButton BBell;
    ToggleIconButton BRestricted;

    ToggleButton BDoorSets;
    ToggleButton BBottomToTop;
    ToggleButton BColumns;

    CheckBox TFreight;
    CheckBox TStopButton;
    CheckBox TDoorCloseButton;

    IconButton BUpdate, BPosBackward, BPosForward, BPosLeft, BPosRight;
    IconButton BClose, BOpen;

    DoubleNumericBox NSpeedModifier;

    /**
     * Replaced in init by the elevator's own floorList field, so edits here change the
     * ElevatorFloor objects the client elevator holds.
     */
    List<ElevatorFloor> floorList = new ArrayList<>();

    /**
     * Passes 270 and 210 plus a true flag to SimpleScreen, which handles sizing and framing.
     */
    public ElevatorConfigureScreen(ElevatorConfigureMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, 270, 210, true);
    }

    @Override
    public void method_25394(class_332 ps, int mouseX, int mouseY, float partialTicks) {
        super.method_25394(ps, mouseX, mouseY, partialTicks);
        // Runs on every frame, but writes back only when OpSystemUtil.canSave reports an edit in
        // either floor text box, which stops a resend each frame.
        if (OpSystemUtil.canSave(TBFloorNumber) || OpSystemUtil.canSave(TBFloorName)) {
            int index = CBFloors.getSelectedIndex();
            if (index != -1) {
                ElevatorFloor floor = floorList.get(index);
                // Both text boxes are copied together, so editing one also writes the other's
                // current text into the same floor.
                floor.number = TBFloorNumber.getValue();
                floor.name = TBFloorName.getValue();
                floorList.set(index, floor);
                // The combo labels are rebuilt from scratch so the edited floor shows its new
                // "number name" at once.
                List<String> fls = new ArrayList<>();
                for (ElevatorFloor ef : floorList)
                    fls.add(ef.number + " " + ef.name);
                CBFloors.setValues(fls);
                ModNetwork.sendToServer(new ElevatorFloorsServerboundPacket(floorList));
                ElevatorFloorsServerboundPacket.handle(entity, floorList);
            }
        }

    }

    @Override
    public void method_25426() {
        super.method_25426();

        double x = PTMEntity.getX(entity);
        double y = PTMEntity.getY(entity);
        double z = PTMEntity.getZ(entity);

        // With a field_2792 of 270, w3 = (270 - 26) / 3 = 81, giving three 81-wide columns with 7
        // px margins and 6 px gaps. h is the control height, spt the gap below a label and sp the
        // step between controls.
        int w3 = (field_2792 - 14 - 12) / 3, h = 20, spt = 14, sp = 24;
        int c1 = field_2776 + 7, c2 = field_2776 + 7 + w3 + 6, c3 = field_2776 + 7 + w3 * 2 + 12;

        // Only an Elevator within 4.0 blocks of the entity is configured. Otherwise the else
        // branch closes the screen and no widgets are created.
        if(PTMEntity.exists(Elevator.class, 4.0, level, x, y, z)) {
            class_1297 elevator = PTMEntity.getNearest(Elevator.class, 4.0, level, x, y, z);
            int ew = ((Elevator) elevator).width;
            int ed = ((Elevator) elevator).depth;
            float eh = ((Elevator) elevator).height;
            boolean doubleDoors = ((Elevator) elevator).doubleDoors;
            int doorsOpening = ((Elevator) elevator).doorsOpening;
            int doorPanels = ((Elevator) elevator).doorPanels;
            int lowestFloor = ((Elevator) elevator).lowestFloor;
            int bell = ((Elevator) elevator).bellOption;
            boolean freight = ((Elevator) elevator).freight;
            boolean columns = ((Elevator) elevator).selectionColumns;
            boolean bottomToTop = ((Elevator) elevator).selectionBottomToTop;
            boolean stopButton = ((Elevator) elevator).stopButton;
            boolean doorCloseButton = ((Elevator) elevator).doorCloseButton;
            float speedModifier = ((Elevator) elevator).speedModifier;
            // This copies a reference, not the list, so every floor edit below works directly on
            // the elevator's list.
            floorList = ((Elevator) elevator).floorList;

            // When the elevator's ooo flag is set, the screen closes before any widget is built
            // and the server is asked to send a red "ptm2.elevator.no_doors" chat message.
            if(((Elevator) elevator).ooo) {
                PTMScreen.close(entity);
                new ChatMessageServerboundPacket("ptm2.elevator.no_doors", "red").sendToServer();
                return;
            }


            ////////////////// COLUMN 1 //////////////////

            ScaledLabel lblHeading = new ScaledLabel(c1, field_2800 + 6, field_2792 - 20, 11, Translation.get("ptm2.elevator.configure"), Colors.text(), true, false, true);
            method_25429(lblHeading);


            ScaledLabel lblWidth = new ScaledLabel(c1, lblHeading.method_46427() + spt, w3, 11, Translation.get("ptm2.builders.width"), Colors.text(), true, false, false);
            method_25429(lblWidth);

            List<String> sizes = new ArrayList<>(List.of("1", "2", "3", "4"));
            CBWidth = new ComboBox(c1, lblWidth.method_46427() + spt, w3, h, sizes, 4, (e) -> {});
            // Sizes 1 to 4 sit at indices 0 to 3, so a width of 3 selects index 2, "3".
            CBWidth.setSelectedIndex(ew-1);
            method_25429(CBWidth);


            ScaledLabel lblDepth = new ScaledLabel(c1 + w3 + 6, lblHeading.method_46427() + spt, w3, 11, Translation.get("ptm2.builders.depth"), Colors.text(), true, false, false);
            method_25429(lblDepth);

            CBDepth = new ComboBox(c1 + w3 + 6, lblWidth.method_46427() + spt, w3, h, sizes, 4, (e) -> {});
            CBDepth.setSelectedIndex(ed-1);
            method_25429(CBDepth);


            ScaledLabel lblHeight = new ScaledLabel(c1 + w3 * 2 + 12, lblHeading.method_46427() + spt, w3, 11, Translation.get("ptm2.builders.height"), Colors.text(), true, false, false);
            method_25429(lblHeight);

            List<String> heights = new ArrayList<>(List.of("2", "2.5", "3", "3.5", "4"));
            CBHeight = new ComboBox(c1 + w3 * 2 + 12, lblWidth.method_46427() + spt, w3, h, heights, 5, (e) -> {});
            // Heights run in 0.5 steps from 2, so index = eh / 0.5 - 4. For example 2.5 gives 5 -
            // 4 = 1 ("2.5") and 4 gives 8 - 4 = 4 ("4").
            CBHeight.setSelectedIndex((int) (eh / 0.5) - 4);
            method_25429(CBHeight);


            ScaledLabel lblLowestFloor = new ScaledLabel(c1, CBHeight.method_46427() + sp, w3, 11, Translation.get("ptm2.elevator.lowest"), Colors.text(), true, false, false);
            method_25429(lblLowestFloor);

            // Starts at the elevator's lowestFloor; 1, -64 and 99 go to IntNumericBox as its
            // remaining settings.
            NLowestFloor = new IntNumericBox(c1, lblLowestFloor.method_46427() + spt, w3, h, lowestFloor, 1, -64, 99, (e) -> {
                // Renumbers floors upward from the entered value while the box holds text. The
                // counter rises for every floor, but only blank or plain-integer numbers are
                // overwritten, so custom labels keep their text and their slot. For example, with
                // lowest -1 and floors "", "G", "2", the result is "-1", "G", "1".
                if (!NLowestFloor.getValue().isEmpty()) {
                    int num = NLowestFloor.getValueI();
                    for (int i = 0; i < floorList.size(); i++) {
                        ElevatorFloor floor1 = floorList.get(i);
                        // Evaluates as digits, or "-" followed by digits, or empty, because &&
                        // binds tighter than ||.
                        if (floor1.number.matches("\\d+") || floor1.number.startsWith("-") && floor1.number.substring(1).matches("\\d+") || floor1.number.isEmpty()) {
                            floor1.number = "" + num;
                            floorList.set(i, floor1);
                        }
                        num++;
                    }
                    ModNetwork.sendToServer(new ElevatorFloorsServerboundPacket(floorList));
                    ElevatorFloorsServerboundPacket.handle(entity, floorList);
                    List<String> fls = new ArrayList<>();
                    for (ElevatorFloor ef : floorList)
                        fls.add(ef.number + " " + ef.name);
                    CBFloors.setValues(fls);
                    // The selected floor's number may have just been overwritten, so the number
                    // box is refreshed to match.
                    if (CBFloors.getSelectedIndex() != -1) {
                        TBFloorNumber.setValue(floorList.get(CBFloors.getSelectedIndex()).number);
                    }
                }
            });
            method_25429(NLowestFloor);


            ScaledLabel lblFloors = new ScaledLabel(c1, NLowestFloor.method_46427() + sp, w3, 11, Translation.get("ptm2.elevator.floors"), Colors.text(), true, false, false);
            method_25429(lblFloors);

            List<String> floors = new ArrayList<>();
            for(ElevatorFloor floor : floorList)
                floors.add(floor.number + " " + floor.name);
            // Selecting a floor loads its number, name, bell and restricted flag into the controls
            // below. Those fields are assigned later in init, and the callback reads them only
            // when it fires.
            CBFloors = new ComboBox(c1, lblFloors.method_46427() + spt, w3, h, floors, 3, (e) -> {
                if(CBFloors.getSelectedIndex() != -1) {
                    ElevatorFloor floor1 = floorList.get(CBFloors.getSelectedIndex());
                    TBFloorNumber.setValue(floor1.number);
                    TBFloorName.setValue(floor1.name);
                    BBell.setValue(floor1.bell);
                    BRestricted.setValue(floor1.restricted);
                }
            });
            method_25429(CBFloors);


            // Narrowed by two control heights, which leaves room for the two 20-wide toggles
            // placed at c1 + w3 - 2h and c1 + w3 - h on the same row.
            TBFloorNumber = new TextBox(c1, CBFloors.method_46427() + sp, w3 - h*2, h, "", (e) -> {});
            method_25429(TBFloorNumber);

            // Flips bell on the selected floor and does nothing when no floor is selected.
            BBell = new ToggleIconButton(c1 + w3 - h, TBFloorNumber.method_46427(), "icon_bell", false, "ptm2.elevator.bell", (e) -> {
                int selectedIndex = CBFloors.getSelectedIndex();
                if (selectedIndex == -1) {
                    return;
                }
                ElevatorFloor floor1 = floorList.get(selectedIndex);
                floor1.bell = !floor1.bell;
                floorList.set(selectedIndex, floor1);
                ModNetwork.sendToServer(new ElevatorFloorsServerboundPacket(floorList));
                ElevatorFloorsServerboundPacket.handle(entity, floorList);
            });
            method_25429(BBell);

            BRestricted = new ToggleIconButton(c1 + w3 - h*2, TBFloorNumber.method_46427(), "icon_restrictions", false, "ptm2.elevator.restricted", (e) -> {
                // Besides requiring a selection, this also checks the index against the list size
                // before flipping restricted.
                int index = CBFloors.getSelectedIndex();
                if (index != -1 && index < floorList.size()) {
                    ElevatorFloor floor1 = floorList.get(index);
                    floor1.restricted = !floor1.restricted;
                    floorList.set(index, floor1);
                    ModNetwork.sendToServer(new ElevatorFloorsServerboundPacket(floorList));
                    ElevatorFloorsServerboundPacket.handle(entity, floorList);
                }
            });
            method_25429(BRestricted);


            TBFloorName = new TextBox(c1, TBFloorNumber.method_46427() + sp, w3, h, "", (e) -> {});
            method_25429(TBFloorName);

            ////////////////// COLUMN 2 //////////////////

            ScaledLabel lblBell = new ScaledLabel(c2, CBHeight.method_46427() + sp, w3, 11, Translation.get("ptm2.elevator.bell"), Colors.text(), true, false, false);
            method_25429(lblBell);

            // The option index is stored directly as the elevator's bellOption, and save() reads
            // it back the same way.
            CBBellOptions = new ComboBox(c2, lblBell.method_46427() + spt, w3, h, Translation.getList("ptm2.elevator.bells"), (e) -> {});
            CBBellOptions.setSelectedIndex(bell);
            method_25429(CBBellOptions);


            ScaledLabel lblDoors = new ScaledLabel(c2, CBBellOptions.method_46427() + sp, w3, 11, Translation.get("ptm2.elevator.doors"), Colors.text(), true, false, false);
            method_25429(lblDoors);

            // Together with the panel callback, this keeps opening option index 2 paired with an
            // even panel count: choosing index 2 while 1 or 3 panels are set falls back to index
            // 1.
            CBDoorsOpening = new ComboBox(c2, lblDoors.method_46427() + spt, w3, h, Translation.getList("ptm2.elevator.door_options"), (e) -> {
                int panels = CBDoorPanels.getSelectedIndex() + 1;
                if ((panels == 1 || panels == 3)) {
                    if (CBDoorsOpening.getSelectedIndex() == 2) {
                        CBDoorsOpening.setSelectedIndex(1);
                    }
                }
            });
            CBDoorsOpening.setSelectedIndex(doorsOpening);
            method_25429(CBDoorsOpening);

            List<String> panels = new ArrayList<>(List.of("1", "2", "3", "4"));
            // This is the other side of the same rule: choosing 1 or 3 panels while opening index
            // 2 is set moves to the next count, so 1 becomes 2 and 3 becomes 4.
            CBDoorPanels = new ComboBox(c2, CBDoorsOpening.method_46427() + sp, w3, h, panels, (e) -> {
                int panels2 = CBDoorPanels.getSelectedIndex() + 1;
                if ((panels2 == 1 || panels2 == 3)) {
                    if (CBDoorsOpening.getSelectedIndex() == 2) {
                        CBDoorPanels.setSelectedIndex(CBDoorPanels.getSelectedIndex() + 1);
                    }
                }
            });
            // Panel counts 1 to 4 are shown at indices 0 to 3, hence the -1 here and the +1 in
            // save().
            CBDoorPanels.setSelectedIndex(doorPanels - 1);
            method_25429(CBDoorPanels);


            TFreight = new CheckBox(c2, CBDoorPanels.method_46427() + sp, w3, Translation.get("ptm2.elevator.freight"), freight, (e)->{});
            method_25429(TFreight);


            ////////////////// COLUMN 3 //////////////////

            ScaledLabel lblSpeed = new ScaledLabel(c3, CBHeight.method_46427() + sp, w3, 11, Translation.get("ptm2.elevator.speed_modifier"), Colors.text(), true, false, false);
            method_25429(lblSpeed);

            // Starts at the elevator's speedModifier; 1.0, 0.1 and 3.0 go to DoubleNumericBox as
            // its remaining settings.
            NSpeedModifier = new DoubleNumericBox(c3, lblSpeed.method_46427() + spt, w3, h, speedModifier, 1.0, 0.1, 3.0, (e)->{});
            method_25429(NSpeedModifier);


            ScaledLabel lblSelectionPanel = new ScaledLabel(c3, NSpeedModifier.method_46427() + sp, w3, 11, Translation.get("ptm2.elevator.selection_panel"), Colors.text(), true, false, false);
            method_25429(lblSelectionPanel);

            BColumns = new ToggleButton(c3, lblSelectionPanel.method_46427() + spt, w3, h, Translation.get("ptm2.editor.columns"), Translation.get("ptm2.editor.rows"), columns, (e)->{});
            method_25429(BColumns);

            BBottomToTop = new ToggleButton(c3, BColumns.method_46427() + sp, w3, h, Translation.get("ptm2.elevator.selection_from_bottom"), Translation.get("ptm2.elevator.selection_from_top"), bottomToTop, (e)->{});
            method_25429(BBottomToTop);


            TStopButton = new CheckBox(c3, BBottomToTop.method_46427() + sp, w3, Translation.get("ptm2.elevator.stop_button"), stopButton, (e)->{});
            method_25429(TStopButton);

            TDoorCloseButton = new CheckBox(c3, TStopButton.method_46427() + sp, w3, Translation.get("ptm2.elevator.door_close_button"), doorCloseButton, (e)->{});
            method_25429(TDoorCloseButton);


            ////////////////// FOOTER //////////////////

            BUpdate = new IconButton(c1, TFreight.method_46427() + sp, "icon_update", "ptm2.elevator.update", (e)->{
                ((Elevator) elevator).updateFloors();
                // Calls updateFloors on the client-side elevator, then asks the server to do the
                // same by the elevator's method_5628 value.
                new ElevatorUpdateServerboundPacket(elevator.method_5628()).sendToServer();
            });
            method_25429(BUpdate);

            // The footer buttons sit in one row, each h (20) to the right of the previous one,
            // starting at c1.
            BPosLeft = new IconButton(BUpdate.method_46426() + h, BUpdate.method_46427(), "icon_left", "ptm2.elevator.left", (e)->{
                // Direction codes are 0, 2, 3 and 1 for the buttons keyed left, forward, backward
                // and right. Each button sends the code and also runs the handler locally with it.
                ModNetwork.sendToServer(new ElevatorAdjustmentServerboundPacket(elevator.method_5628(), 0));
                ElevatorAdjustmentServerboundPacket.handle(entity, elevator.method_5628(), 0);
            });
            method_25429(BPosLeft);

            BPosForward = new IconButton(BPosLeft.method_46426() + h, BUpdate.method_46427(), "icon_down", "ptm2.elevator.forward", (e)->{
                ModNetwork.sendToServer(new ElevatorAdjustmentServerboundPacket(elevator.method_5628(), 2));
                ElevatorAdjustmentServerboundPacket.handle(entity, elevator.method_5628(), 2);
            });
            method_25429(BPosForward);

            BPosBackward = new IconButton(BPosForward.method_46426() + h, BUpdate.method_46427(), "icon_up", "ptm2.elevator.backward", (e)->{
                ModNetwork.sendToServer(new ElevatorAdjustmentServerboundPacket(elevator.method_5628(), 3));
                ElevatorAdjustmentServerboundPacket.handle(entity, elevator.method_5628(), 3);
            });
            method_25429(BPosBackward);

            BPosRight = new IconButton(BPosBackward.method_46426() + h, BUpdate.method_46427(), "icon_right", "ptm2.elevator.right", (e)->{
                ModNetwork.sendToServer(new ElevatorAdjustmentServerboundPacket(elevator.method_5628(), 1));
                ElevatorAdjustmentServerboundPacket.handle(entity, elevator.method_5628(), 1);
            });
            method_25429(BPosRight);

            // Switching door sets only triggers a floor update here; the doubleDoors value itself
            // is sent only by save().
            BDoorSets = new ToggleButton(BPosRight.method_46426() + h, BUpdate.method_46427(), h, h, "2", "1", doubleDoors, "ptm2.elevator.door_sets", (e) -> {
                ((Elevator) elevator).updateFloors();
                new ElevatorUpdateServerboundPacket(elevator.method_5628()).sendToServer();
            });
            method_25429(BDoorSets);

            BOpen = new IconButton(BDoorSets.method_46426() + h, BUpdate.method_46427(), "icon_doors_open", "ptm2.elevator.open", (e) -> {
                // Open sends action 1 and close sends action 0, both with 0 as the second value.
                ModNetwork.sendToServer(new ElevatorActionServerboundPacket(1, 0));
                ElevatorActionServerboundPacket.handle(entity, 1, 0);
            });
            method_25429(BOpen);

            BClose = new IconButton(BOpen.method_46426() + h, BUpdate.method_46427(), "icon_doors_close", "ptm2.elevator.close", (e)->{
                ModNetwork.sendToServer(new ElevatorActionServerboundPacket(0, 0));
                ElevatorActionServerboundPacket.handle(entity, 0, 0);
            });
            method_25429(BClose);
        }else{
            PTMScreen.close(entity);
        }
    }

    @Override
    public void save() {
        // Width and depth are parsed from the combo text with Converter.toInt, and height from
        // text such as "2.5" with Converter.toFloat. Door panels are sent as index + 1 to undo the
        // offset used at load.
        ModNetwork.sendToServer(new ElevatorConfigureServerboundPacket(Converter.toInt(CBWidth.getValue()), Converter.toInt(CBDepth.getValue()), Converter.toFloat(CBHeight.getValue()),
                BDoorSets.getValue(), CBDoorsOpening.getSelectedIndex(), CBDoorPanels.getSelectedIndex()+1, NLowestFloor.getValueI(), CBBellOptions.getSelectedIndex(),
                TFreight.getValue(), BBottomToTop.getValue(), BColumns.getValue(), NSpeedModifier.getValueD(), TStopButton.getValue(), TDoorCloseButton.getValue()));
        // Repeats the same fourteen values in the same order through the packet's handler, so that
        // order must match the packet constructor above.
        ElevatorConfigureServerboundPacket.handle(entity, Converter.toInt(CBWidth.getValue()), Converter.toInt(CBDepth.getValue()), Converter.toFloat(CBHeight.getValue()),
                BDoorSets.getValue(), CBDoorsOpening.getSelectedIndex(), CBDoorPanels.getSelectedIndex()+1, NLowestFloor.getValueI(), CBBellOptions.getSelectedIndex(),
                TFreight.getValue(), BBottomToTop.getValue(), BColumns.getValue(), NSpeedModifier.getValueD(), TStopButton.getValue(), TDoorCloseButton.getValue());
    }

}
