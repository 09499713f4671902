/*
 * Client screen for configuring one detector block. It reads the block's stored line text and two
 * comma-separated index lists, shows them in a text box and two check combo boxes, and writes them
 * back on close. The block position comes from the screen title in the constructor. init reads
 * data only when that position was set, and save sends data only under the same condition. save
 * sends a DetectorServerboundPacket and also calls the packet's static handler on the client
 * level, so the client copy of the block entity matches without waiting for the server.
 */
package com.lanravel.ptm2.objects.blockentities.detector;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.CheckComboBox;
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

public class DetectorScreen extends SimpleScreen<DetectorMenu> {
    /**
     * Stays the shared zero-position constant unless the constructor parses a position from the
     * title. init and save compare against this instance by reference to decide whether a block is
     * being edited.
     */
    private class_2338 bPos = class_2338.field_10980;
    
    /**
     * These widgets are created in init, and both key handling and save use them, so both rely on
     * init having run first.
     */
    TextBox TBLines;
    CheckComboBox CBTraffic;
    CheckComboBox CBTransport;

    public DetectorScreen(DetectorMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, 218, 154, true);
        // A title of one character or less keeps the default position. Otherwise everything after
        // the first '=' is parsed; with no '=', indexOf yields -1, so the whole title goes to
        // Converter.toPos.
        if (text.getString().length() > 1) {
            String pos = text.getString().substring(text.getString().indexOf("=") + 1);
            bPos = Converter.toPos(pos);
        }
    }

    @Override
    public boolean method_25404(int key, int b, int c) {
        // Escape (256) still goes to the screen while the text box is focused
        if (TBLines.method_25370() && key != 256) {
            // Any other key goes to the focused text box and its result is returned, so typed keys
            // don't reach the screen's own key handling.
            return TBLines.method_25404(key, b, c);
        } else return super.method_25404(key, b, c);
    }

    @Override
    public void method_25426() {
        super.method_25426();
        
        String lines = "";
        List<Integer> types1 = new ArrayList<>();
        List<Integer> types2 = new ArrayList<>();

        if (bPos != class_2338.field_10980) {
            int x = bPos.method_10263();
            int y = bPos.method_10264();
            int z = bPos.method_10260();
            
            lines = PTMBlock.getTextData("Lines", level, x, y, z);
            
            String s1 = PTMBlock.getTextData("Types1", level, x, y, z);
            String s2 = PTMBlock.getTextData("Types2", level, x, y, z);
            
            // Stored lists are comma-separated integers: "0,2" becomes [0, 2], which preselects
            // the first and third combo entries. An empty string leaves nothing selected.
            if (!s1.isEmpty()) {
                String[] arr = Converter.split(s1, ',');
                for (String s : arr) {
                    types1.add(Converter.toInt(s));
                }
            }
            
            if (!s2.isEmpty()) {
                String[] arr = Converter.split(s2, ',');
                for (String s : arr) {
                    types2.add(Converter.toInt(s));
                }
            }
        }
        
        var c = 7;
        
        var lbl1 = new ScaledLabel(field_2776 + c, field_2800 + 5, 204, 11,
            Translation.get(ModBlocks.TRAFFIC_DETECTOR.get()), Colors.sidepanelHeading(), true, false, false
        );
        method_37063(lbl1);
        
        // Each row sits 1 px below the bottom of the previous one, at its y plus its height plus
        // 1.
        var lbl2 = new ScaledLabel(field_2776 + c, lbl1.method_46427() + lbl1.method_25364() + 1, 204, 11,
            Translation.get("ptm2.configure.lines"), Colors.text(), true, false, false
        );
        method_37063(lbl2);
        
        TBLines = new TextBox(field_2776 + c, lbl2.method_46427() + lbl2.method_25364() + 1, 204, 20,
            lines
        );
        TBLines.setValue(lines);
        TBLines.setMaxLength(256);
        // The box is registered, made the initial focus and focused, so typing goes straight into
        // it.
        method_37063(TBLines);
        method_48265(TBLines);
        TBLines.method_25365(true);
        
        // Both combo boxes sit 24 px below the text box top, which is 4 px under its 20 px height.
        // The transport box starts 4 px to the right of the traffic box.
        CBTraffic = new CheckComboBox(
            field_2776 + c,
            TBLines.method_46427() + 24,
            100, 20,
            Translation.getList("ptm2.configure.traffic"),
            s -> {}
        );
        CBTraffic.setSelectedIndices(types1);
        method_37063(CBTraffic);
        
        CBTransport = new CheckComboBox(
            field_2776 + c + CBTraffic.method_25368() + 4,
            TBLines.method_46427() + 24,
            100, 20,
            Translation.getList("ptm2.configure.transport"),
            4,
            s -> {}
        );
        CBTransport.setSelectedIndices(types2);
        method_37063(CBTransport);

        // Close button, 20 px wide and 4 px in from the panel's right edge (left + width - 24).
        // Clicking it saves before closing so the edits are kept.
        method_37063(new SimpleButton(
            field_2776 + field_2792 - 24,
            field_2800 + 4,
            20, 20, "X", e -> {
            save();
            PTMScreen.close(entity);
        }));
    }
    
    @Override
    public void save() {
        if (bPos != class_2338.field_10980) {
            var t1 = CBTraffic.getSelectedIndices();
            var t2 = CBTransport.getSelectedIndices();
            // Indices are joined with commas: [1, 3] gives "1,3" and no selection gives an empty
            // string. This matches the format init splits on ','.
            var s1 = String.join(",", t1.stream().map(String::valueOf).toList());
            var s2 = String.join(",", t2.stream().map(String::valueOf).toList());
            // The packet updates the server, and the direct handle call applies the same trimmed
            // values to the client level at once.
            ModNetwork.sendToServer(new DetectorServerboundPacket(bPos, TBLines.getValue().trim(), s1, s2));
            DetectorServerboundPacket.handle(level, bPos, TBLines.getValue().trim(), s1, s2);
        }
    }
}
