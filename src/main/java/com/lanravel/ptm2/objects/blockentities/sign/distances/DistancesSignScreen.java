/*
 * Edits a distances sign whose position comes from the screen title. method_25426 loads the row
 * count, automatic flag and sixteen texts, then builds a row slider, an automatic checkbox, an
 * eight-by-two grid of text boxes and a Done button, and updateLayout shows only the first
 * rowCount rows. In automatic mode each typed place name is matched against five zone stores, and
 * the distance to the nearest matching center fills the second column. Enter or Done saves through
 * DistancesSignServerboundPacket, applies the same change locally, then closes.
 */
package com.lanravel.ptm2.objects.blockentities.sign.distances;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDCustomZone;
import com.lanravel.ptm2.dimension.virtual.types.VDDistrict;
import com.lanravel.ptm2.dimension.virtual.types.VDEmergencyStation;
import com.lanravel.ptm2.dimension.virtual.types.VDParkZone;
import com.lanravel.ptm2.dimension.virtual.types.VDStation;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.component.SliderBox;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.SimpleScreen;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3532;

import org.lwjgl.glfw.GLFW;

public class DistancesSignScreen extends SimpleScreen<DistancesSignMenu> {
    /**
     * Holds class_2338.field_10980 until the title gives a position; later checks compare by
     * reference against that constant to mean no sign position, which turns off loading, saving
     * and distance lookups.
     */
    private class_2338 bPos = class_2338.field_10980;
    private static final int COLUMNS = 2;
    private static final int MAX_ROWS = 8;
    private final List<TextBox> textBoxes = new ArrayList<>();
    private boolean automaticDistances = true;
    private SliderBox rowSlider;
    private CheckBox automaticCheckBox;
    private SimpleButton doneBtn;
    /**
     * Visible rows, kept between 3 and MAX_ROWS by the slider and by the clamp in method_25426;
     * the default of 4 is used when the stored Rows value is 0.
     */
    private int rowCount = 4;

    public DistancesSignScreen(DistancesSignMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, false);

        // DistancesSignBlock shapes titles as "#pos=x,y,z"; the text after the first "=" goes to
        // Converter.toPos, so "#pos=10,64,-3" gives "10,64,-3". A title of one character or none
        // leaves bPos at its default.
        if (text.getString().length() > 1) {
            String string = text.getString().substring(text.getString().indexOf("=") + 1);
            this.bPos = Converter.toPos(string);
        }
    }

    @Override
    public boolean method_25404(int i, int j, int k) {
        // Either Enter key saves and closes before any text box gets the key.
        if (i == GLFW.GLFW_KEY_ENTER || i == GLFW.GLFW_KEY_KP_ENTER) {
            save();
            PTMScreen.close(entity);
            return true;
        }
        // A focused, visible box gets every other key, and its result is returned directly, so the
        // base screen never handles a key typed into a field.
        for (TextBox box : textBoxes)
            if (box.isVisible() && box.method_25370())
                return box.method_25404(i, j, k);
        return super.method_25404(i, j, k);
    }

    @Override
    public void method_25426() {
        super.method_25426();
        // Clearing means a repeated call starts from an empty list instead of appending a second
        // set of sixteen boxes.
        textBoxes.clear();
        // Slots follow col * MAX_ROWS + row: 0 to 7 are place names and 8 to 15 their distances,
        // matching Display1 to Display16.
        String[] data = new String[MAX_ROWS * COLUMNS];
        Arrays.fill(data, "");
        if (bPos != class_2338.field_10980) {
            int x = bPos.method_10263();
            int y = bPos.method_10264();
            int z = bPos.method_10260();
            int rows = PTMBlock.getNumberData("Rows", level, x, y, z);
            // A stored Rows of 0 keeps the current rowCount; any other value is clamped, so 12
            // becomes 8 and 1 becomes 3.
            rowCount = class_3532.method_15340(rows == 0 ? rowCount : rows, 3, MAX_ROWS);
            DistancesSignBlockEntity be = level.method_8321(bPos) instanceof DistancesSignBlockEntity blockEntity ? blockEntity : null;
            automaticDistances = be == null || be.automaticDistances;
            for (int i = 0; i < data.length; i++)
                data[i] = PTMBlock.getTextData("Display" + (i + 1), level, x, y, z);
            // Values read through PTMBlock take priority; a block entity field fills only a slot
            // that came back empty.
            if (be != null) {
                data[0] = data[0].isEmpty() ? be.display1 : data[0];
                data[1] = data[1].isEmpty() ? be.display2 : data[1];
                data[2] = data[2].isEmpty() ? be.display3 : data[2];
                data[3] = data[3].isEmpty() ? be.display4 : data[3];
                data[4] = data[4].isEmpty() ? be.display5 : data[4];
                data[5] = data[5].isEmpty() ? be.display6 : data[5];
                data[6] = data[6].isEmpty() ? be.display7 : data[6];
                data[7] = data[7].isEmpty() ? be.display8 : data[7];
                data[8] = data[8].isEmpty() ? be.display9 : data[8];
                data[9] = data[9].isEmpty() ? be.display10 : data[9];
                data[10] = data[10].isEmpty() ? be.display11 : data[10];
                data[11] = data[11].isEmpty() ? be.display12 : data[11];
                data[12] = data[12].isEmpty() ? be.display13 : data[12];
                data[13] = data[13].isEmpty() ? be.display14 : data[13];
                data[14] = data[14].isEmpty() ? be.display15 : data[14];
                data[15] = data[15].isEmpty() ? be.display16 : data[15];
            }
        }

        int r = 30;

        int sp = 4;
        int nameColWidth = 120;
        int distanceColWidth = 50;
        int totalWidth = nameColWidth + sp + distanceColWidth;
        // Centers the 174-wide content, e.g. a 400-wide screen gives a left edge of 113.
        int contentLeft = (field_22789 - totalWidth) / 2;

        ScaledLabel headingLabel = new ScaledLabel(contentLeft, r, totalWidth, 11, Translation.get(ModBlocks.DISTANCES_SIGN.get()), Colors.WHITE, false, false, true);
        method_37063(headingLabel);

        // Acts only on a real change, then re-lays out and, in automatic mode, fills distances for
        // rows that have just become visible.
        rowSlider = new SliderBox(contentLeft, headingLabel.method_46427() + 14, nameColWidth, 20, 3, MAX_ROWS, rowCount, Translation.get("ptm2.editor.rows") + ": #", component -> {
            int newCount = rowSlider.getValue();
            if (newCount != rowCount) {
                rowCount = newCount;
                updateLayout();
                refreshAutomaticDistances();
            }
        });
        rowSlider.setValueSilently(rowCount);
        method_37063(rowSlider);

        automaticCheckBox = new CheckBox(contentLeft + rowSlider.method_25368() + sp, headingLabel.method_46427() + 14, nameColWidth, Translation.get("ptm2.sign.automatic_distances"), automaticDistances, component -> {
            // Turning automatic on recomputes every visible distance at once; turning it off
            // leaves the current values in place.
            automaticDistances = automaticCheckBox.getValue();
            updateLayout();
            refreshAutomaticDistances();
        });
        automaticCheckBox.setColor(Colors.WHITE2);
        method_37063(automaticCheckBox);

        // All sixteen boxes are built whatever rowCount is; updateLayout hides rows at or past
        // rowCount instead of creating and removing boxes.
        for (int col = 0; col < COLUMNS; col++) {
            for (int row = 0; row < MAX_ROWS; row++) {
                int index = col * MAX_ROWS + row;
                int columnWidth = col == 0 ? nameColWidth : distanceColWidth;
                int xPos = contentLeft + col * (nameColWidth + sp);
                TextBox box = new TextBox(xPos, automaticCheckBox.method_46427() + 24 + row * 22, columnWidth, 20, data[index], component -> handleTextChanged(index));
                // Names allow 48 characters, the same cap the packet applies; distances allow 6.
                box.setMaxLength(col == 0 ? 48 : 6);
                method_37063(box);
                textBoxes.add(box);
                // r ends at the bottom of the last box built, column 1 row 7, and only the Done
                // button's first position uses it.
                r = box.method_46427() + box.method_25364();
                if (col == 0 && row == 0) {
                    method_48265(box);
                    box.method_25365(true);
                }
            }
        }

        updateLayout();
        refreshAutomaticDistances();

        doneBtn = new SimpleButton(contentLeft, r + 4, totalWidth, 20, Translation.get("gui.done"), e -> {
            save();
            PTMScreen.close(entity);
        });
        method_37063(doneBtn);

        // Called again now that doneBtn exists, so the button moves up to sit under the last
        // visible row instead of below the hidden ones.
        updateLayout();
    }

    @Override
    public void save() {
        if (bPos != class_2338.field_10980) {
            String[] data = new String[textBoxes.size()];
            for (int i = 0; i < textBoxes.size(); i++)
                data[i] = textBoxes.get(i).getValue();
            ModNetwork.sendToServer(new DistancesSignServerboundPacket(bPos, automaticDistances, rowCount, data));
            // The handler the server runs is also applied to the client level straight away, so
            // the local sign changes without waiting for the server.
            DistancesSignServerboundPacket.handle(level, bPos, automaticDistances, rowCount, data);
        }
    }

    private void handleTextChanged(int index) {
        int column = index / MAX_ROWS;
        if (column > 1) {
            return;
        }

        // Typing in a distance box while automatic mode is on switches it off, so a later name
        // lookup can't overwrite the typed value; the checkbox is set with setValueSilently rather
        // than through its callback.
        if (automaticDistances && column == 1) {
            automaticDistances = false;
            automaticCheckBox.setValueSilently(false);
            updateLayout();
            return;
        }

        if (!automaticDistances) {
            return;
        }

        // A name edit in automatic mode refreshes only its own row, e.g. index 3 updates distance
        // box 11.
        int row = index % MAX_ROWS;
        updateDistanceForRow(row);
    }

    private void refreshAutomaticDistances() {
        if (!automaticDistances)
            return;

        // Only visible rows are filled; hidden rows keep whatever they hold and are still saved.
        for (int row = 0; row < rowCount; row++) {
            updateDistanceForRow(row);
        }
    }

    private void updateDistanceForRow(int row) {
        if (row >= rowCount)
            return;

        int distanceIndex = MAX_ROWS + row;
        if (row >= textBoxes.size() || distanceIndex >= textBoxes.size())
            return;

        TextBox nameBox = textBoxes.get(row);
        TextBox distanceBox = textBoxes.get(distanceIndex);
        // An unmatched or empty name resolves to "", which clears the distance box.
        String distance = resolveZoneDistance(nameBox.getValue());
        if (!distance.equals(distanceBox.getValue())) {
            // Written with setValueSilently, and only when the value differs; a change reaching
            // handleTextChanged for column 1 would switch automatic mode off.
            distanceBox.setValueSilently(distance);
        }
    }

    private String resolveZoneDistance(String zoneName) {
        if (level == null || bPos == class_2338.field_10980) {
            return "";
        }
        // The name is compared as typed, without trimming, and case-insensitively, so "Central"
        // matches a zone named "central" but " Central" does not.
        String trimmed = zoneName == null ? "" : zoneName;
        if (trimmed.isEmpty()) {
            return "";
        }

        // All five stores are scanned in turn and the strictly closest match wins, so on an exact
        // tie the first one found keeps its value, in the order stations, districts, parks,
        // emergency stations, custom zones.
        double bestDistance = Double.MAX_VALUE;
        String bestValue = "";

        for (var entry : VDStorageHandler.getAll(level, VDMemoryIDs.STATION).entrySet()) {
            String data = entry.getValue();
            // Entries with no stored data or an empty name are skipped rather than matched.
            if (data == null || data.isEmpty()) {
                continue;
            }
            VDStation zone = new VDStation(data);
            String zoneLabel = zone.name == null ? "" : zone.name;
            if (zoneLabel.isEmpty()) {
                continue;
            }
            if (zoneLabel.equalsIgnoreCase(trimmed)) {
                double distance = distanceToZoneCenter(zone.getCenterX(), zone.getCenterZ());
                if (distance < bestDistance) {
                    bestDistance = distance;
                    bestValue = formatDistance(distance);
                }
            }
        }

        for (var entry : VDStorageHandler.getAll(level, VDMemoryIDs.DISTRICT).entrySet()) {
            String data = entry.getValue();
            if (data == null || data.isEmpty()) {
                continue;
            }
            VDDistrict zone = new VDDistrict(data);
            String zoneLabel = zone.name == null ? "" : zone.name;
            if (zoneLabel.isEmpty()) {
                continue;
            }
            if (zoneLabel.equalsIgnoreCase(trimmed)) {
                double distance = distanceToZoneCenter(zone.getCenterX(), zone.getCenterZ());
                if (distance < bestDistance) {
                    bestDistance = distance;
                    bestValue = formatDistance(distance);
                }
            }
        }

        for (var entry : VDStorageHandler.getAll(level, VDMemoryIDs.PARK).entrySet()) {
            String data = entry.getValue();
            if (data == null || data.isEmpty()) {
                continue;
            }
            VDParkZone zone = new VDParkZone(data);
            String zoneLabel = zone.name == null ? "" : zone.name;
            if (zoneLabel.isEmpty()) {
                continue;
            }
            if (zoneLabel.equalsIgnoreCase(trimmed)) {
                double distance = distanceToZoneCenter(zone.getCenterX(), zone.getCenterZ());
                if (distance < bestDistance) {
                    bestDistance = distance;
                    bestValue = formatDistance(distance);
                }
            }
        }

        for (var entry : VDStorageHandler.getAll(level, VDMemoryIDs.EMERGENCY_STATION).entrySet()) {
            String data = entry.getValue();
            if (data == null || data.isEmpty()) {
                continue;
            }
            VDEmergencyStation zone = new VDEmergencyStation(data);
            String zoneLabel = zone.name == null ? "" : zone.name;
            if (zoneLabel.isEmpty()) {
                continue;
            }
            if (zoneLabel.equalsIgnoreCase(trimmed)) {
                double distance = distanceToZoneCenter(zone.getCenterX(), zone.getCenterZ());
                if (distance < bestDistance) {
                    bestDistance = distance;
                    bestValue = formatDistance(distance);
                }
            }
        }

        for (var entry : VDStorageHandler.getAll(level, VDMemoryIDs.CUSTOM_ZONE).entrySet()) {
            String data = entry.getValue();
            if (data == null || data.isEmpty()) {
                continue;
            }
            VDCustomZone zone = new VDCustomZone(data);
            String zoneLabel = zone.name == null ? "" : zone.name;
            if (zoneLabel.isEmpty()) {
                continue;
            }
            if (zoneLabel.equalsIgnoreCase(trimmed)) {
                double distance = distanceToZoneCenter(zone.getCenterX(), zone.getCenterZ());
                if (distance < bestDistance) {
                    bestDistance = distance;
                    bestValue = formatDistance(distance);
                }
            }
        }

        return bestValue;
    }

    private double distanceToZoneCenter(int x, int z) {
        // Horizontal distance only; the 0.5 puts the point in the middle of the zone's center
        // block while the sign is taken at its integer corner, e.g. center (10, 20) and a sign at
        // (0, y, 0) give sqrt(10.5² + 20.5²) ≈ 23.03.
        double dx = x + 0.5 - bPos.method_10263();
        double dz = z + 0.5 - bPos.method_10260();
        return Math.sqrt(dx * dx + dz * dz);
    }

    private String formatDistance(double distance) {
        // Rounds to whole meters first, so 23.03 shows as "23m" and 999.6 already counts as 1000.
        int meters = (int) Math.round(distance);
        if (meters < 0)
            meters = 0;

        if (meters >= 1000) {
            double km = meters / 1000.0;
            // From 100 km on, only whole kilometers are shown, so 150400 m gives "150km".
            if (km >= 100.0) {
                long integerKm = Math.round(km);
                return String.format(Locale.ROOT, "%dkm", integerKm);
            }
            // One decimal place, so 1234 m gives "1.2km"; rounding can reach 100.0 from below,
            // e.g. 99960 m gives 99.96 and then 100.0, which the next check prints as "100km"
            // instead of "100.0km".
            double rounded = Math.round(km * 10.0) / 10.0;
            if (rounded >= 100.0) {
                long integerKm = Math.round(rounded);
                return String.format(Locale.ROOT, "%dkm", integerKm);
            }
            return String.format(Locale.ROOT, "%.1fkm", rounded);
        }

        return meters + "m";
    }

    private void updateLayout() {
        int sp = 4;
        int nameColWidth = 120;
        int distanceColWidth = 50;
        int totalWidth = nameColWidth + sp + distanceColWidth;
        // Uses the same geometry as method_25426; the two must stay in step or boxes shift when
        // the layout is refreshed.
        int contentLeft = (field_22789 - totalWidth) / 2;

        for (int col = 0; col < COLUMNS; col++) {
            int columnWidth = col == 0 ? nameColWidth : distanceColWidth;
            int xPos = contentLeft + col * (nameColWidth + sp);
            for (int row = 0; row < MAX_ROWS; row++) {
                int index = col * MAX_ROWS + row;
                if (index >= textBoxes.size())
                    continue;
                TextBox box = textBoxes.get(index);
                if (row < rowCount) {
                    box.method_46421(xPos);
                    box.setVisible(true);
                } else {
                    // Hidden boxes also move to the right screen edge and lose focus, so later
                    // keys can't land in a row the user can't see.
                    box.method_46421(field_22789);
                    box.setVisible(false);
                    box.method_25365(false);
                }
                box.method_25358(columnWidth);
            }
        }
        // Rows start 24 below the checkbox and step 22 with height 20, so the last visible row
        // ends 22 + rowCount * 22 below it and the button sits 6 further down, e.g. 116 below the
        // checkbox for 4 rows.
        if (doneBtn != null)
            doneBtn.method_46419(automaticCheckBox.method_46427() + 28 + rowCount * 22);
    }
}
