/*
 * Side-panel screen that edits the traffic point stored at a block position parsed from the
 * screen's text data. On method_25426 it loads the VDTrafficPoint record from VDStorageHandler and
 * builds a heading, a both-ways checkbox, a connections label and a TrafficPointsDisplay. Toggling
 * the checkbox writes the record back through update. Each method_37432 call re-reads the record,
 * syncs the checkbox and refills the display through updateConnectionsList, which gathers nearby
 * and connected points and rewrites the label.
 */
package com.lanravel.ptm2.objects.blockentities.traffic_point;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficPoint;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.TrafficPointsDisplay;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;

public class TrafficPointScreen extends AdaptableScreen<TrafficPointMenu> {

    /**
     * Position of the traffic point being edited; it stays the default field_10980 instance unless
     * the constructor parses one, and method_25426 then builds nothing.
     */
    private class_2338 bPos = class_2338.field_10980;

    /**
     * Decoded record for bPos, reloaded from storage on each method_37432 call and null while
     * nothing is stored there.
     */
    private VDTrafficPoint entry = null;

    CheckBox TBothWays;
    ScaledLabel LConnections;

    TrafficPointsDisplay MDisplay;

    public TrafficPointScreen(TrafficPointMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, OpSystemUtil.getLayout(text), text);
        this.columns = new ArrayList<>();
        this.columns.add(2);

        String data = OpSystemUtil.getData(text);
        // Data such as "#pos=10,64,-3" yields "10,64,-3", the text after the first '='; strings of
        // length 0 or 1 leave bPos unchanged.
        if (data.length() > 1) {
            String pos = data.substring(data.indexOf("=") + 1);
            this.bPos = Converter.toPos(pos);
        }
    }

    @Override
    public void method_25426() {
        super.method_25426();

        int left = 0;
        int top = 0;
        int w = 150;
        int th = 10;

        if (bPos == class_2338.field_10980)
            return;

        String storedData = VDStorageHandler.get(level, bPos, VDMemoryIDs.TRAFFIC_POINT);
        // Without a stored record no widgets are created, so MDisplay and the other widget fields
        // stay null and loaded stays false.
        if (storedData ==  null)
            return;
        else
            entry = new VDTrafficPoint(storedData);

        ScaledLabel lbl1 = new ScaledLabel(left, top, w, th, Translation.get(ModBlocks.TRAFFIC_POINT.get()), Colors.heading(), true, false, false);
        addWidget(lbl1, new Fragment(lbl1).spaceAfter(4).alwaysVisible());

        TBothWays = new CheckBox(left, top, w, Translation.get("ptm2.traffic_point.both_ways"), entry.bothWays, e -> {
            // Every toggle is written straight back to storage through update.
            entry.bothWays = TBothWays.getValue();
            update();
        });

        addWidget(TBothWays, new Fragment(TBothWays).alwaysVisible());

        LConnections = new ScaledLabel(left, top, w, th, Translation.get("ptm2.traffic_point.connections") + ": " + entry.connections.size(), Colors.text(), true, false, false);
        addWidget(LConnections, new Fragment(LConnections).alwaysVisible());

        MDisplay = new TrafficPointsDisplay(left, top, w, w, new HashMap<>(), level, bPos);
        MDisplay.setTrafficPoints(updateConnectionsList());
        addWidget(MDisplay, new Fragment(MDisplay).alwaysVisible());

        method_48265(MDisplay);
        MDisplay.method_25365(true);

        loaded = true;
    }

    /**
     * Serialises entry with toString and stores it at bPos; it does nothing once method_37432 has
     * found the record gone.
     */
    public void update() {
        if (entry != null)
            VDStorageHandler.update(level, bPos, entry.toString());
    }

    /** 收集水平距离128格以内的所有交通点以及已有连接的交通点，
     *  并更新连接标签；若一个都没有，则显示“无连接”。
     */
    private HashMap<class_2338, VDTrafficPoint> updateConnectionsList() {
        if (entry == null)
            return new HashMap<>();

        HashMap<class_2338, VDTrafficPoint> arrows = new HashMap<>();
        for (Map.Entry<class_2338, String> blockEntry : VDStorageHandler.getBlocks(level, VDMemoryIDs.TRAFFIC_POINT).entrySet()) {
            class_2338 pos = blockEntry.getKey();
            VDTrafficPoint wp = new VDTrafficPoint(blockEntry.getValue());

            // Only x and z count: offsets of 90 and 90 give about 127.3 and are kept, while 100
            // and 90 give about 134.5 and are dropped.
            double distance = Math.sqrt(Math.pow(pos.method_10263() - bPos.method_10263(), 2) + Math.pow(pos.method_10260() - bPos.method_10260(), 2));
            if (distance <= 128.0) {
                arrows.put(blockEntry.getKey(), wp);
            }
        }

        // Connected points beyond the radius are added as well, unless they are already present or
        // have no stored data.
        for (class_243 vec : entry.connections) {
            class_2338 pos = Converter.toPos(vec);

            if (!arrows.containsKey(pos)) {
                String data = VDStorageHandler.get(level, pos, VDMemoryIDs.TRAFFIC_POINT);
                if (data != null && !data.isEmpty()) {
                    VDTrafficPoint wp = new VDTrafficPoint(data);
                    arrows.put(pos, wp);
                }
            }
        }

        // The count shown comes from entry.connections, not from the map, so with no connections
        // but one nearby point the label reads "connections: 0" in the normal colour.
        boolean noConnections = arrows.isEmpty();
        LConnections.setColor(noConnections ? Colors.RED1 : Colors.text());
        LConnections.setText(noConnections ?
                Translation.get("ptm2.traffic_point.no_connections") :
                Translation.get("ptm2.traffic_point.connections") + ": " + entry.connections.size());
        return arrows;
    }

    @Override
    protected void method_37432() {
        super.method_37432();

        String storedData = VDStorageHandler.get(level, bPos, VDMemoryIDs.TRAFFIC_POINT);
        if (storedData != null) {
            entry = new VDTrafficPoint(storedData);
        } else {
            entry = null;
        }

        // MDisplay is null when method_25426 returned early, which also leaves LConnections unset,
        // so this guard keeps updateConnectionsList from touching a missing label.
        if (entry == null ||
                MDisplay == null)
            return;

        if (TBothWays != null)
            TBothWays.setValueSilently(entry.bothWays);

        MDisplay.setTrafficPoints(updateConnectionsList());
    }
}
