/*
 * Client screen showing an elevator's floors as a grid of buttons above a row of control buttons.
 * The constructor resolves the elevator from an entity id carried in the title text and reorders
 * that elevator's own floor list in place to fit the chosen layout. method_25426 sizes and centres
 * the panel and creates the control widgets. Every render rebuilds the floor buttons and the hit
 * areas that method_25402 reads. Each click sends an action message to the server and also applies
 * the same action on the client at once.
 */
package com.lanravel.ptm2.objects.entities.elevator.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.ElevatorTypes;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.computing.Area;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.SimpleScreen;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.entities.elevator.Elevator;
import com.lanravel.ptm2.objects.entities.elevator.ElevatorActionServerboundPacket;
import com.lanravel.ptm2.objects.entities.elevator.ElevatorFloor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1109;
import net.minecraft.class_1144;
import net.minecraft.class_1661;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class ElevatorSelectionPanelScreen extends SimpleScreen<ElevatorSelectionPanelMenu> {
    private final Elevator entdata;
    private final List<ElevatorFloor> floorList;
    /**
     * Panel size before method_25426 recomputes it from the floor count.
     */
    private int scrWidth = 160;
    private int scrHeight = 240;

    /**
     * Button width, button height and row pitch. Column pitch is w plus 10, and the first row
     * starts topAdjust below the panel's top edge.
     */
    private final int w = 48;
    private final int h = 18;
    private final int sp = 22;
    private final int topAdjust = 20;

    /**
     * Maps a floor's y level to its clickable area. It is refilled every frame, so floors with the
     * same y level keep only the last area drawn.
     */
    private final HashMap<Integer, Area> buttons = new HashMap<>();
    private ElevatorSelectionPanelButton BMiddle;
    private ElevatorSelectionPanelButton BOpen;
    private ElevatorSelectionPanelButton BClose;
    private ElevatorSelectionPanelButton BStop;

    public ElevatorSelectionPanelScreen(ElevatorSelectionPanelMenu container, class_1661 inventory, class_2561 data) {
        super(container, inventory, data, 160, 240, false);
        this.entity = container.entity;
        class_1937 level = this.entity.method_37908();
        if (data != null) {
            // The title string holds the elevator's entity id, for example "123". floorList then
            // refers to the elevator's own list, so the clear and refill below change the
            // elevator's data on this client.
            this.entdata = (Elevator) level.method_8469(Converter.toInt(data.getString()));
            this.floorList = this.entdata.floorList;
        } else {
            this.entdata = null;
            this.floorList = new ArrayList<>();
        }

        // At most 27 floors are laid out, with 2 columns up to 18 floors and 3 above that. For
        // example, 10 floors give 2 columns and 5 rows, and 20 floors give 3 columns and 7 rows.
        int btnCount = Math.min(this.floorList.size(), 27);
        int columns = btnCount <= 18 ? 2 : 3;
        int rows = (int) Math.ceil((double) btnCount / columns);

        boolean bottomToTop = entdata.selectionBottomToTop;
        boolean usesColumns = this.entdata.selectionColumns;

        // Reorder the floors for the chosen layout; the grid is padded with placeholder floors (y level -999)
        if (bottomToTop && usesColumns) {
            List<ElevatorFloor> sortedList = new ArrayList<>(this.floorList);
            // From here the shared floor list is rebuilt; sortedList is the working copy.
            this.floorList.clear();

            while (sortedList.size() % columns != 0) {
                sortedList.add(new ElevatorFloor(-999, "", "", true, false));
            }

            // Reversing puts the highest floors first and moves the padding to the front, so the
            // empty cells end up at the top of the panel.
            Collections.reverse(sortedList);

            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < columns; j++) {
                    // Reads column-major into row-major order, since render reads index column +
                    // row * columns. With floors A to E in 2 columns, the padded and reversed list
                    // P E D C B A becomes P C E B D A.
                    int index = i + j * rows;
                    if (index < sortedList.size()) {
                        this.floorList.add(sortedList.get(index));
                    }
                }
            }

            // Swap the first and last entry of each row
            for (int i = 0; i < this.floorList.size(); i += columns) {
                int lastColumn = columns - 1;
                ElevatorFloor temp = this.floorList.get(i);
                this.floorList.set(i, this.floorList.get(i + lastColumn));
                this.floorList.set(i + lastColumn, temp);
            }
        } else if (bottomToTop) {
            List<ElevatorFloor> sortedList = new ArrayList<>(this.floorList);
            this.floorList.clear();


            while (sortedList.size() % columns != 0) {
                sortedList.add(new ElevatorFloor(-999, "", "", true, false));
            }

            // Row-wise variant: with A to E in 2 columns, the reversed list P E D C B A becomes E
            // P C D A B after the swaps below. That renders as rows A B, then C D, then E, from
            // the bottom up.
            Collections.reverse(sortedList);

            this.floorList.addAll(sortedList);

            // Swap the first and last entry of each row
            for (int i = 0; i < this.floorList.size(); i += columns) {
                int lastColumn = columns - 1;
                ElevatorFloor temp = this.floorList.get(i);
                this.floorList.set(i, this.floorList.get(i + lastColumn));
                this.floorList.set(i + lastColumn, temp);
            }

        } else if (usesColumns) {
            // Top-to-bottom column layout with no reversal: A B C D E P becomes A D B E C P, so
            // the left column reads A, B, C and the right column reads D, E. Without either option
            // the list keeps its original row order.
            List<ElevatorFloor> sortedList = new ArrayList<>(this.floorList);
            while (sortedList.size() % columns != 0) {
                sortedList.add(new ElevatorFloor(-999, "", "", true, false));
            }

            this.floorList.clear();

            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < columns; j++) {
                    int index = i + j * rows;
                    if (index < sortedList.size()) {
                        this.floorList.add(sortedList.get(index));
                    }
                }
            }
        }
    }

    @Override
    protected void method_2389(class_332 ps, float partialTicks, int gx, int gy) {
        RenderSystem.setShaderColor(1, 1, 1, 1);

        // Two filled rectangles: an outer GRAY2 panel and a GRAY3 one inset by 2 on every side,
        // which leaves a 2-wide frame.
        ps.method_25294(field_2776, field_2800, field_2776 + this.scrWidth, field_2800 + this.scrHeight, Colors.GRAY2);
        ps.method_25294(field_2776 + 2, field_2800 + 2, field_2776 + this.scrWidth - 2, field_2800 + this.scrHeight - 2, Colors.GRAY3);
    }

    @Override
    public void method_25394(class_332 ps, int mouseX, int mouseY, float partialTicks) {
        this.method_25420(ps, mouseX, mouseY, partialTicks);
        super.method_25394(ps, mouseX, mouseY, partialTicks);

        // Without an elevator, only the background and the inherited widgets are drawn.
        if (this.entdata == null) return;

        int c1 = this.field_2776 + 10;

        int btnCount = Math.min(this.floorList.size(), 27);
        // Recomputed from the reordered list; the padding keeps this equal to the column count
        // chosen in the constructor.
        int columns = btnCount <= 18 ? 2 : 3;
        int rows = (int) Math.ceil((double) btnCount / columns);

        this.buttons.clear();

        for (int i = 0; i < columns; i++) {
            for (int j = 0; j < rows; j++) {
                // Row-major index: column i, row j, placed at x = panel left + 10 + i * 58 and y =
                // panel top + 20 + j * 22.
                int index = i + j * columns;
                if (index < this.floorList.size()) {
                    ElevatorFloor ef = this.floorList.get(index);
                    // Padding entries take up a cell but get no button and no hit area.
                    if (ef.yLevel != -999) {
                        // A floor is lit when the elevator's request string contains "#<y>,", for
                        // example "#64," for y level 64.
                        boolean lit = entdata.requestedFloors.contains("#" + ef.yLevel + ",");
                        ElevatorSelectionPanelButton button = new ElevatorSelectionPanelButton(c1 + i * (w + 10), this.field_2800 + topAdjust + j * sp, this.w, this.h, "elevator_btn" + (lit ? "_lit" : ""), false, ef.number, ef.name, e -> {});
                        button.method_25394(ps, mouseX, mouseY, partialTicks);
                        // The hit area is h wide in both directions, so only the square icon at
                        // the button's left accepts clicks, not the name part.
                        this.buttons.put(ef.yLevel, new Area(c1 + i * (w + 10), this.field_2800 + topAdjust + j * sp, c1 + i * (w + 10) + this.h, this.field_2800 + topAdjust + j * sp + this.h));
                    }
                }
            }
        }

        // The SOS button exists only when method_25426 chose 3 columns; the visibility flag is set
        // again here each frame.
        if (this.BMiddle != null) {
            if (columns == 3) {
                this.BMiddle.setVisible(true);
                this.BMiddle.method_25394(ps, mouseX, mouseY, partialTicks);
            } else this.BMiddle.setVisible(false);
        }

        if (this.BStop != null) {
            // The stop button's texture follows the elevator's manualStop flag each frame.
            this.BStop.setImage(entdata.manualStop ? "elevator_btn_lit" : "elevator_btn");
            this.BStop.method_25394(ps, mouseX, mouseY, partialTicks);
        }
        // BOpen is created by method_25426 without a null branch, so rendering relies on init
        // having run first.
        this.BOpen.method_25394(ps, mouseX, mouseY, partialTicks);
        if (this.BClose != null) this.BClose.method_25394(ps, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int type) {
        // Uses the areas recorded by the last render, so a click can only hit floors that have
        // been drawn at least once.
        for (Map.Entry<Integer, Area> entry : this.buttons.entrySet()) {
            if (entry.getValue().isInside(mouseX, mouseY)) {

                boolean restricted = false;
                boolean fakeFloor = false;

                // Reads the restricted flag from the elevator's list, which after the constructor
                // also holds the -999 padding entries.
                for (ElevatorFloor ef : entdata.floorList) {
                    if (ef.yLevel == entry.getKey()) {
                        restricted = ef.restricted;
                        fakeFloor = ef.yLevel == -999;
                        break;
                    }
                }

                if (!fakeFloor) {
                    // Restricted floors need a keycard in the main hand
                    if (restricted && !PTMEntity.itemInMainHand(ModItems.KEYCARD.get(), this.entity)) break;
                    // Action code 2 with the floor's y level goes to the server and is then
                    // applied locally, so the request shows before the server answers.
                    ModNetwork.sendToServer(new ElevatorActionServerboundPacket(2, entry.getKey()));
                    ElevatorActionServerboundPacket.handle(this.entity, 2, entry.getKey());
                    break;
                }
            }
        }

        class_1144 soundManager = class_310.method_1551().method_1483();
        // Plays on every click, even one outside any floor button: the old button sound for
        // freight or old-type elevators, the modern sound otherwise.
        if (this.entdata.freight || this.entdata.type == ElevatorTypes.OLD.getID()) {
            soundManager.method_4873(class_1109.method_4758(ModSounds.OLD_ELEVATOR_BUTTON_IN.get(), 1.0f));
        } else {
            soundManager.method_4873(class_1109.method_4758(ModSounds.MODERN_ELEVATOR_BUTTON.get(), 1.0f));
        }

        // The inherited handling then dispatches the click to the control widgets added in
        // method_25426.
        return super.method_25402(mouseX, mouseY, type);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        int btnCount = Math.min(this.floorList.size(), 27);
        int columns = btnCount <= 18 ? 2 : 3;

        // Reserve one more row for the bottom control buttons
        btnCount += columns;

        int rows = (int) Math.ceil((double) btnCount / columns);

        this.scrWidth = 20 + this.w * columns + 10 * (columns - 1);
        this.scrHeight = 26 + rows * this.sp;

        boolean middleVisible = columns == 3;
        // The open button is always counted; close, SOS and stop add one each when present.
        int bottomButtons = 1;
        if (entdata.doorCloseButton) bottomButtons++;
        if (middleVisible) bottomButtons++;
        if (entdata.stopButton) bottomButtons++;

        if (bottomButtons > 0) {
            // The panel widens to fit the control row. For example, 2 columns with close and stop
            // need 20 + 144 + 20 = 184, which replaces 126.
            int minWidth = 20 + this.w * bottomButtons + 10 * (bottomButtons - 1);
            if (this.scrWidth < minWidth) this.scrWidth = minWidth;
        }

        // Centres the panel on the screen using the size just computed.
        this.field_2776 = this.field_22789 / 2 - this.scrWidth / 2;
        this.field_2800 = this.field_22790 / 2 - this.scrHeight / 2;

        // Replaces "#" in the translated text with the elevator's passenger limit.
        ScaledLabel labelMax = new ScaledLabel(field_2776 + 10, field_2800 + 7, this.scrWidth - 20, 5, Translation.get("ptm2.elevator.max").replace("#", Converter.toStr(entdata.getMaxPassengers())), Colors.BLACK, true, false, false, Colors.rgb(200));
        method_37063(labelMax);

        // The control row sits 10 above the panel's bottom edge; buttons are placed left to right,
        // and index moves each one after the last present button.
        int bottomY = this.field_2800 + this.scrHeight - this.h - 10;
        int baseX = this.field_2776 + 10;
        int spacing = this.w + 10;
        int index = 0;

        if (entdata.doorCloseButton) {
            // Like every control below, it sends its action code to the server and applies the
            // same code locally at once.
            this.BClose = new ElevatorSelectionPanelButton(baseX + index * spacing, bottomY, this.w, this.h, "elevator_btn", false, ">|<", "", e -> {
                ModNetwork.sendToServer(new ElevatorActionServerboundPacket(0, 0));
                ElevatorActionServerboundPacket.handle(this.entity, 0, 0);
            });
            method_25429(this.BClose);
            index++;
        } else {
            // Set to null so render and other code skip a button the elevator has not enabled.
            this.BClose = null;
        }

        if (middleVisible) {
            this.BMiddle = new ElevatorSelectionPanelButton(baseX + index * spacing, bottomY, this.w, this.h, "elevator_btn", false, "SOS", "", e -> {
                ModNetwork.sendToServer(new ElevatorActionServerboundPacket(3, 0));
                ElevatorActionServerboundPacket.handle(this.entity, 3, 0);
            });
            method_25429(this.BMiddle);
            index++;
        } else {
            this.BMiddle = null;
        }

        if (entdata.stopButton) {
            this.BStop = new ElevatorSelectionPanelButton(baseX + index * spacing, bottomY, this.w, this.h, "elevator_btn", false, Translation.get("ptm2.elevator.stop"), "", e -> {
                ModNetwork.sendToServer(new ElevatorActionServerboundPacket(4, 0));
                ElevatorActionServerboundPacket.handle(this.entity, 4, 0);
            });
            method_25429(this.BStop);
            index++;
        } else {
            this.BStop = null;
        }

        // The open button is always created, after any close, SOS and stop buttons, so it is the
        // rightmost control.
        this.BOpen = new ElevatorSelectionPanelButton(baseX + index * spacing, bottomY, this.w, this.h, "elevator_btn", false, "<|>", "", e -> {
            ModNetwork.sendToServer(new ElevatorActionServerboundPacket(1, 0));
            ElevatorActionServerboundPacket.handle(this.entity, 1, 0);
        });
        method_25429(this.BOpen);
    }
}
