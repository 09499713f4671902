package com.lanravel.ptm2.objects.blockentities.traffic_point;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_243;

/**
 * Client-only preview of the link being built by hand with a traffic point in hand.
 */
@Environment(EnvType.CLIENT)
public class TrafficPointConnectionsClient {
    private TrafficPointConnectionsClient(){}

    /**
     * One line from the start point to the targeted block, green when the link can be made and red
     * otherwise; nothing is drawn for a target equal to class_2338.field_10980.
     */
    public static void showVisualizers(class_2338 sPos, class_2338 fPos, boolean valid) {
        if (fPos.equals(class_2338.field_10980)) return;

        // Same ends as the drawn links in TrafficPointConnectionsRender: the block centre, 0.35 up.
        class_243 center = new class_243(0.5, 0.35, 0.5);
        class_243 start = Converter.toVec(sPos).method_1019(center);
        class_243 end = Converter.toVec(fPos).method_1019(center);

        PTM.OUTLINER.showLine(Pair.of("traffic_point_link", 0), start, end)
                .lineWidth(0.125f)
                .disableLineNormals()
                .colored(valid ? Colors.GREEN1 : Colors.RED1);
    }
}
