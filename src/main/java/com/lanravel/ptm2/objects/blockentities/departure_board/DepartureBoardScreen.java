/*
 * Configuration screen for a departure board. The constructor reads the board's position from the
 * title text, and method_25426 reads the settings stored at that position and builds the widgets
 * pre-filled with them. save sends the edited values to the server and also applies them locally.
 * The close button calls save before closing. When no position could be read, the widgets show
 * defaults and save does nothing.
 */
package com.lanravel.ptm2.objects.blockentities.departure_board;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.CheckComboBox;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.SimpleScreen;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2561;

public class DepartureBoardScreen extends SimpleScreen<DepartureBoardMenu> {
    /**
     * Stays the shared default instance field_10980 unless the title carried a position. The other
     * methods compare against it by identity to decide whether there is stored block data to read
     * or write.
     */
    private class_2338 bPos = class_2338.field_10980;
    TextBox TBLines;
    CheckComboBox CBTransport;
    IntNumericBox NRows;
    CheckBox TShowStationName;
    CheckBox TShowClock;
    public DepartureBoardScreen(DepartureBoardMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, 218, 146, true);
        // The title is expected as "pos=x,y,z", the form sent when the wrench opens this menu;
        // "pos=10,64,-3" gives "10,64,-3" to Converter.toPos. Without an "=", indexOf returns -1,
        // so the whole string is parsed.
        if(text.getString().length() > 1) {
            String pos = text.getString().substring(text.getString().indexOf("=") + 1);
            bPos = Converter.toPos(pos);
        }
    }

    @Override
    public boolean method_25404(int key, int b, int c) {
        // While the lines box has focus, every key except code 256 goes to the box, so typing does
        // not reach the screen's own key handling; 256 still goes to the superclass handler.
        if (TBLines.method_25370() && key != 256) {return TBLines.method_25404(key, b, c);}
        return super.method_25404(key, b, c);
    }

    @Override
    public void method_25426() {
        super.method_25426();
        // Defaults used when no position is known: empty lines, no transport types, 3 rows, and
        // both toggles on.
        String lines = ""; List<Integer> types = new ArrayList<>();
        int rows = 3; boolean showStationName = true; boolean showClock = true;
        if (bPos != class_2338.field_10980) {
            int x = bPos.method_10263();
            int y = bPos.method_10264();
            int z = bPos.method_10260();
            lines = PTMBlock.getTextData("Lines", level, x, y, z);
            String typesString = PTMBlock.getTextData("Types", level, x, y, z);
            // Types are stored as comma-separated indices, the form save writes, so "0,2" becomes
            // [0, 2]. An empty string leaves the list empty rather than parsing a blank entry.
            if (!typesString.isEmpty()) {
                String[] arr = Converter.split(typesString, ',');
                for (String s : arr) {
                    types.add(Converter.toInt(s));
                }
            }
            rows = PTMBlock.getNumberData("Rows", level, x, y, z);
            showStationName = PTMBlock.getLogicData("ShowStationName", level, x, y, z);
            showClock = PTMBlock.getLogicData("ShowClock", level, x, y, z);
        }
        // Left and right column offsets from field_2776. Each label and field is placed below the
        // widget above it, using that widget's method_46427() plus method_25364() and a small gap.
        int c1 = 7;
        int c2 = 111;
        // The heading shows the name of the block actually found at the position, and falls back
        // to the departure board block's name when there is none.
        ScaledLabel lbl1 = new ScaledLabel(field_2776 + c1, field_2800 + 5, 172, 11,
                bPos != class_2338.field_10980 ? Translation.get(PTMBlock.getBlock(level, bPos)) :
                        Translation.get(ModBlocks.DEPARTURE_BOARD.get()), Colors.sidepanelHeading(), true, false, false);
        method_37063(lbl1);
        ScaledLabel lbl2 = new ScaledLabel(field_2776 + c1, lbl1.method_46427() + lbl1.method_25364() + 1, 204, 11,
                Translation.get("ptm2.configure.lines"), Colors.text(), true, false, false);
        method_37063(lbl2);
        TBLines = new TextBox(field_2776 + c1, lbl2.method_46427() + lbl2.method_25364() + 1, 204, 20, lines);
        TBLines.setValue(lines);
        TBLines.setMaxLength(256);
        method_37063(TBLines);
        // Makes the lines box the initially focused widget, so the key routing above sends typing
        // to it at once.
        this.method_48265(this.TBLines);
        TBLines.method_25365(true);
        ScaledLabel lbl3 = new ScaledLabel(field_2776 + c1, TBLines.method_46427() + TBLines.method_25364() + 3, 100, 11,
                Translation.get("ptm2.configure.types"), Colors.text(), true, false, false);
        method_37063(lbl3);
        CBTransport = new CheckComboBox(field_2776 + c1, lbl3.method_46427() + lbl3.method_25364() + 1, 100, 20,
                Translation.getList("ptm2.configure.transport"), 4, e -> {});
        // Pre-checks the transport entries whose indices were stored.
        CBTransport.setSelectedIndices(types);
        method_37063(CBTransport);
        ScaledLabel lbl4 = new ScaledLabel(field_2776 + c2, TBLines.method_46427() + TBLines.method_25364() + 3, 100, 11,
                Translation.get("ptm2.editor.rows"), Colors.text(), true, false, false);
        method_37063(lbl4);
        NRows = new IntNumericBox(field_2776 + c2, lbl4.method_46427() + lbl4.method_25364() + 1, 100, 20, rows, 3, 3, 8);
        method_37063(NRows);
        TShowStationName = new CheckBox(field_2776 + c1, NRows.method_46427() + NRows.method_25364() + 4, 100,
                Translation.get("ptm2.departure_board.name"), showStationName, e -> {});
        method_37063(TShowStationName);
        TShowClock = new CheckBox(field_2776 + c2, NRows.method_46427() + NRows.method_25364() + 4, 100,
                Translation.get("ptm2.departure_board.clock"), showClock, e -> {});
        method_37063(TShowClock);
        // The close button sits 24 left of field_2776 + field_2792 and always calls save before
        // closing.
        method_37063(new SimpleButton(field_2776 + field_2792 - 24, field_2800 + 4, 20, 20, "X",
                e -> {save(); PTMScreen.close(entity);}));
    }

    @Override
    public void save() {
        if (bPos != class_2338.field_10980) {
            // Selected indices are joined as, for example, "0,2", the same form method_25426
            // splits back apart.
            String types = String.join(",", CBTransport.getSelectedIndices().stream().map(String::valueOf).toList());
            ModNetwork.sendToServer(new DepartureBoardServerboundPacket(bPos, TBLines.getValue().trim(),
                    types, NRows.getValueI(), TShowStationName.getValue(), TShowClock.getValue()));
            // Applies the same values on this side through the static handle without waiting for
            // the packet, so the local block entity fields match at once. That handler skips
            // refresh wherever field_9236 is set.
            DepartureBoardServerboundPacket.handle(level, bPos, TBLines.getValue().trim(),
                    types, NRows.getValueI(), TShowStationName.getValue(), TShowClock.getValue());
        }
    }
}
