/*
 * Shows the operational messages stored for one transport company in a console list, with error
 * and warning counts beside a company picker. Setup fills the picker from stored company records,
 * restores the player's saved choice and then builds the console. Later calls re-read storage each
 * time the update interval has passed or the choice changes. The selected company id, the two
 * counters and lastUpdate are shared state: buildDisplayEntries resets and fills the counters and
 * updateStatusLabels reads them afterwards, so refreshData runs them in that order. A changed
 * selection is also sent to the server as player data.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.OperationalDataMenu;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDOperationalData;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportCompany;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.ConsoleBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.data.OperationalSeverity;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenPlayerDataServerboundPacket;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

public class OperationalDataScreen extends AdaptableScreen<OperationalDataMenu> {

    private ConsoleBox consoleBox;
    private ComboBox CBCompany;
    private ScaledLabel LError;
    private ScaledLabel LWarning;

    /**
     * Minimum gap, in TimeHelper.now() units, between the automatic refreshes started from
     * method_37432.
     */
    private static final long UPDATE_INTERVAL = 5000L;

    private long lastUpdate;
    /**
     * Kept in the same order as the combo box values, so combo index i names companies.get(i).
     */
    private final List<CompanyOption> companies = new ArrayList<>();
    /**
     * Id of the chosen company, or -1 when none is chosen or the list is empty; -1 makes
     * buildDisplayEntries show the no_lines warning instead of reading storage.
     */
    private int selectedCompanyId = -1;
    /**
     * Filled by registerSeverity during buildDisplayEntries and read by updateStatusLabels; INFO
     * entries count toward neither counter.
     */
    private int errorCount;
    private int warningCount;

    public OperationalDataScreen(OperationalDataMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, OpSystemUtil.getLayout(text), text);
        // The layout gets a single-entry column list holding 1.
        columns = new ArrayList<>();
        columns.add(1);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        int left = 0, width = 200, labelHeight = 10, widgetHeight = 20, top = 0;

        ScaledLabel scl = new ScaledLabel(left, top, width, labelHeight,
                Translation.get("ptm2.operational_data"),
                Colors.heading(), true, false, false, (b) -> {});
        addWidget(scl, new Fragment(scl));

        ScaledLabel companyLabel = new ScaledLabel(left, top, width, labelHeight,
                Translation.get("ptm2.line.company"), Colors.text(), true, false, false, (b) -> {});
        addWidget(companyLabel, new Fragment(companyLabel).widthModifier(0.48f));

        // Changing the selection runs handleCompanySelection, which saves the choice and refreshes
        // the console.
        CBCompany = new ComboBox(left, top, width, widgetHeight, new ArrayList<>(), (b) -> handleCompanySelection());
        addWidget(CBCompany, new Fragment(CBCompany).widthModifier(0.48f).spaceAfter(8).appendNext());

        LError = new ScaledLabel(left, top, width, widgetHeight, "", Colors.RED1, true, false, false, Colors.BLACK);
        LError.disableFullBackground();
        addWidget(LError, new Fragment(LError).widthModifier(0.25f).appendNext());

        LWarning = new ScaledLabel(left, top, width, widgetHeight, "", Colors.YELLOW_ORANGE1, true, false, false, Colors.BLACK);
        LWarning.disableFullBackground();
        addWidget(LWarning, new Fragment(LWarning).widthModifier(0.25f));

        // Companies must be loaded before the saved selection is applied, because the saved value
        // is a position in the sorted list and is checked against its size.
        loadCompanies();
        applySavedCompanySelection();

        consoleBox = new ConsoleBox(left, top, width, 8, new ArrayList<>(), false);
        addWidget(consoleBox, new Fragment(consoleBox).spaceBefore(6));
        method_48265(consoleBox);
        consoleBox.method_25365(true);

        // Fills the console and status labels once, so they have content before the first interval
        // passes; setting loaded afterwards lets method_37432 start its work.
        refreshData();
        loaded = true;
    }

    @Override
    protected void method_37432() {
        super.method_37432();
        // Skips everything until setup has finished, since consoleBox and CBCompany are still null
        // before then.
        if (!loaded) return;
        int mouseX = PTMScreen.mouseX();
        int mouseY = PTMScreen.mouseY();
        // Keep the console focused unless the company box is being used
        if (!CBCompany.method_25370() && !CBCompany.method_25405(mouseX, mouseY) && !consoleBox.method_25370())
            consoleBox.method_25365(true);
        long now = TimeHelper.now();
        // With UPDATE_INTERVAL 5000 and lastUpdate 10000, the next refresh happens on the first
        // call where now is 15000 or more.
        if (now - lastUpdate >= UPDATE_INTERVAL)
            refreshData();
    }

    private void refreshData() {
        // Returns early while consoleBox does not exist yet, for example if a selection callback
        // runs before setup creates it.
        if (consoleBox == null) return;
        List<ConsoleBox.Entry> displayEntries = buildDisplayEntries();
        consoleBox.setEntries(displayEntries);
        // Set on every refresh, so a refresh caused by a selection change also restarts the
        // interval.
        lastUpdate = TimeHelper.now();
        // Must follow buildDisplayEntries, which recomputes the counts these labels show.
        updateStatusLabels();
    }

    private List<ConsoleBox.Entry> buildDisplayEntries() {
        // Reset on every build, so the counts reflect only the entries currently shown.
        errorCount = 0;
        warningCount = 0;
        List<ConsoleBox.Entry> entries = new ArrayList<>();

        // With no company chosen, one warning entry is shown and counted, so the warning label
        // shows the single-warning text.
        if (selectedCompanyId == -1) {
            registerSeverity(OperationalSeverity.WARNING);
            entries.add(toConsoleEntry(new OperationalDataEntry(OperationalSeverity.WARNING, Translation.get("ptm2.error.no_lines"))));
            return entries;
        }

        List<VDOperationalData> operationalData = loadOperationalDataEntries();
        // An empty result shows one INFO message, which counts toward neither label.
        if (operationalData.isEmpty()) {
            entries.add(toConsoleEntry(new OperationalDataEntry(OperationalSeverity.INFO, Translation.get("ptm2.operational_data.no_issues"))));
            return entries;
        }

        for (VDOperationalData entry : operationalData) {
            OperationalSeverity severity = entry.severity;
            registerSeverity(severity);
            entries.add(toConsoleEntry(new OperationalDataEntry(severity, entry.message)));
        }

        return entries;
    }

    private List<VDOperationalData> loadOperationalDataEntries() {
        // Reads every stored operational record and keeps only those whose parsed companyId equals
        // the selected id; null or empty values are skipped before parsing.
        Map<Integer, String> stored = VDStorageHandler.getAll(level, VDMemoryIDs.OPERATIONAL_DATA);
        List<Map.Entry<Integer, VDOperationalData>> filtered = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : stored.entrySet()) {
            String data = entry.getValue();
            if (data == null || data.isEmpty())
                continue;
            VDOperationalData parsed = new VDOperationalData(data);
            if (parsed.companyId != selectedCompanyId)
                continue;
            filtered.add(new AbstractMap.SimpleEntry<>(entry.getKey(), parsed));
        }
        // Sorting by storage key gives a display order that does not depend on how the returned
        // map iterates.
        filtered.sort(Comparator.comparingInt(Map.Entry::getKey));
        // Ordered by storage key, duplicates dropped
        List<VDOperationalData> result = new ArrayList<>();
        for (Map.Entry<Integer, VDOperationalData> entry : filtered) {
            if (!result.contains(entry.getValue()))
                result.add(entry.getValue());
        }
        return result;
    }

    private void loadCompanies() {
        companies.clear();
        // Each non-empty company record becomes an option pairing its storage key with its parsed
        // name.
        Map<Integer, String> companyData = VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_COMPANY);
        for (Map.Entry<Integer, String> entry : companyData.entrySet()) {
            String data = entry.getValue();
            if (data == null || data.isEmpty())
                continue;
            VDTransportCompany company = new VDTransportCompany(data);
            companies.add(new CompanyOption(entry.getKey(), company.name));
        }
        // Sorted by name ignoring case, with a null name treated as empty so it sorts first; the
        // names list below is built in this same order.
        companies.sort(Comparator.comparing((CompanyOption option) -> option.name == null ? "" : option.name, String.CASE_INSENSITIVE_ORDER));
        List<String> names = new ArrayList<>();
        for (CompanyOption option : companies)
            names.add(option.name == null ? "" : option.name);
        CBCompany.setValues(names);
    }

    private void applySavedCompanySelection() {
        if (companies.isEmpty()) {
            CBCompany.setSelectedIndex(-1);
            selectedCompanyId = -1;
            return;
        }
        // The saved value is a list position, not a company id; an out-of-range value such as 5
        // with three companies falls back to position 0.
        int saved = PTM.PLAYER_DATA.get(entity).COMPUTER_LINES_COMPANY_SELECTED;
        if (saved < 0 || saved >= companies.size()) {
            saved = 0;
        }
        CBCompany.setSelectedIndex(saved);
        // Turns the restored position into selectedCompanyId; there is no refresh here because the
        // console is created later in setup.
        updateSelectedCompany();
    }

    private void handleCompanySelection() {
        updateSelectedCompany();
        // Stores the new position on the server so applySavedCompanySelection can restore it
        // later, then redraws for the new company.
        new ScreenPlayerDataServerboundPacket("COMPUTER_LINES_COMPANY_SELECTED", CBCompany.getSelectedIndex()).sendToServer();
        refreshData();
    }

    private void updateSelectedCompany() {
        int index = CBCompany.getSelectedIndex();
        // An index outside the list, such as -1 for no selection, maps to the -1 sentinel.
        if (index >= 0 && index < companies.size()) {
            selectedCompanyId = companies.get(index).id;
        } else {
            selectedCompanyId = -1;
        }
    }

    private ConsoleBox.Entry toConsoleEntry(OperationalDataEntry entry) {
        // Icon and color both follow the severity, except for the no-issues text, which gets its
        // own marker and green.
        return new ConsoleBox.Entry(iconFor(entry.severity, entry.message), entry.message, colorFor(entry.severity, entry.message));
    }

    private void registerSeverity(OperationalSeverity severity) {
        if (severity == OperationalSeverity.ERROR)
            errorCount++;
        else if (severity == OperationalSeverity.WARNING)
            warningCount++;
    }

    private void updateStatusLabels() {
        if (LError != null) {
            if (errorCount > 0) {
                // One error uses the singular text; otherwise the # in the plural text is replaced
                // by the count, so 3 errors put 3 where # stood.
                LError.setText(errorCount == 1 ? Translation.get("ptm2.operational_data.single_error") : Translation.get("ptm2.operational_data.multiple_errors").replace("#", "" + errorCount));
                LError.setVisible(true);
            } else {
                // With a zero count the label is emptied and hidden.
                LError.setText("");
                LError.setVisible(false);
            }
        }
        if (LWarning != null) {
            if (warningCount > 0) {
                LWarning.setText(warningCount == 1 ? Translation.get("ptm2.operational_data.single_warning") : Translation.get("ptm2.operational_data.multiple_warnings").replace("#", "" + warningCount));
                LWarning.setVisible(true);
            } else {
                LWarning.setText("");
                LWarning.setVisible(false);
            }
        }
    }

    private String iconFor(OperationalSeverity severity, String msg) {
        // Any message equal to the translated no-issues text gets the check mark, whatever its
        // severity.
        if (msg.equals(Translation.get("ptm2.operational_data.no_issues")))
            return "✔";
        // This switch expression has no default, so it must list every OperationalSeverity
        // constant; a new constant would need a case here and in colorFor.
        return switch (severity) {
            case ERROR -> "✖";
            case WARNING, INFO -> "⚠";
        };
    }

    private int colorFor(OperationalSeverity severity, String msg) {
        if (msg.equals(Translation.get("ptm2.operational_data.no_issues")))
            return Colors.GREEN1;

        return switch (severity) {
            case ERROR -> Colors.RED1;
            case WARNING -> Colors.YELLOW_ORANGE1;
            case INFO -> Colors.boxText();
        };
    }

    private static class OperationalDataEntry {
        private final OperationalSeverity severity;
        private final String message;

        private OperationalDataEntry(OperationalSeverity severity, String message) {
            this.severity = severity;
            // A null message becomes empty so iconFor and colorFor can call equals on it.
            this.message = message == null ? "" : message;
        }
    }

    private static class CompanyOption {
        private final int id;
        private final String name;

        private CompanyOption(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
