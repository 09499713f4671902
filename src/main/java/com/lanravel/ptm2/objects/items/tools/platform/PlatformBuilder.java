package com.lanravel.ptm2.objects.items.tools.platform;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.Translation;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_243;

/**
 * Static helpers that check and preview a straight platform between a stored start and an aimed
 * end. The class has no instances.
 */
public class PlatformBuilder {

    private PlatformBuilder() {
    }

    /**
     * Returns true only for a straight, level run whose length is 42 to 128. The player gets a
     * message for every outcome except an end at the origin. Checks run in this order, so an
     * over-long path reports its length before any turn or slope problem.
     */
    public static boolean canPave(class_1657 player, class_2338 sPos, class_2338 fPos, double sYaw, double fYaw) {
        // Get separate x y z positions of the start and end points
        int sx = sPos.method_10263();
        int sy = sPos.method_10264();
        int sz = sPos.method_10260();
        int fx = fPos.method_10263();
        int fy = fPos.method_10264();
        int fz = fPos.method_10260();
        // Get the difference in x y z directions and extreme values
        int dx = Math.abs(fx - sx);
        int dz = Math.abs(fz - sz);
        int dy = Math.abs(fy - sy);
        // Length is the longer horizontal axis. A diagonal from (0,0) to (50,50) has length 50.
        int l = Math.max(dx, dz);
        // Find the starting rotation
        int y1 = Rotation8.get(sYaw);
        // Find the ending rotation
        int y2 = Rotation8.get(fYaw);
        // Check if the starting rotation and ending rotation are the same, or one directly opposes the other (so no turn is needed)
        boolean turn = y1 != y2 && y1 != Rotation8.opposite(y2);
        // Check for diverging planes, this may indicate an invalid path
        boolean diversion = dx != 0 && dz != 0 && dx != dz;
        // Check for changes in elevation, we can't build horizontally on a slope
        boolean correctAngle = dy == 0;

        if (l > 128) {
            // Error if the length is too long
            PTMEntity.sendMessange(Translation.get("ptm2.road.too_long").replace("0", "" + l).replace("#", "128"), class_124.field_1061, player, true);
            return false;
        } else if (sPos.equals(fPos)) {
            // Error if start and end are the same block
            PTMEntity.sendLocalMessange("ptm2.rail.first", class_124.field_1061, player, true);
            return false;
        } else if (fPos.equals(class_2338.field_10980)) { // the origin is treated as no target
            return false;
        } else if (turn || diversion) { // platforms cannot be laid down at a turn
            PTMEntity.sendLocalMessange("ptm2.road.turn", class_124.field_1061, player, true);
            return false;
        } else if (!correctAngle) { // start and end must be at the same height
            PTMEntity.sendLocalMessange("ptm2.transport_stop_pocket.slope", class_124.field_1061, player, true);
            return false;
        } else if (l < 42) { // minimum platform length is 42
            PTMEntity.sendMessange(Translation.get("ptm2.transport_stop_pocket.too_short").replace("0", "" + l).replace("#", "42"), class_124.field_1054, player, true);
            return false;
        }
        PTMEntity.sendLocalMessange("ptm2.rail.possible", class_124.field_1060, player, true);
        return true;
    }

    @Environment(EnvType.CLIENT)
    public static void showVisualizers(class_2338 sPos, class_2338 fPos, double sYaw, boolean valid, int type) {
        if (fPos.equals(class_2338.field_10980)) return; // the origin is treated as no target

        int cColor = valid ? Colors.GREEN1 : Colors.RED1;
        int eColor = valid ? Colors.YELLOW1 : Colors.RED2;
        float cWidth = 0.25f;
        float eWidth = 0.125f;
        // Both ends are offset using the start rotation only, so the edge lines stay parallel to
        // the centre line.
        int rot = Rotation8.get(sYaw);

        double cx = 0.5;
        double cz = 0.5;

        // Added to a block position, this gives x+0.5, y+1, z+0.5. The edge vector below gives
        // x+1, y+1, z+1 instead.
        class_243 center = new class_243(cx, 1, cz);

        class_243 edge = new class_243(1, 1, 1);

        class_243 startVec = Converter.toVec(sPos).method_1019(center);
        class_243 endVec = Converter.toVec(fPos).method_1019(center);

        PTM.OUTLINER.showLine(Pair.of("platform_main_line", 0), startVec, endVec).lineWidth(cWidth).disableLineNormals().colored(cColor);
        class_243 edgeS1, edgeF1, edgeS2, edgeF2, edgeS3, edgeF3;
        if (type == 1 || type == 3) {
            edgeS1 = Converter.toVec(Positions.left(sPos, rot, 2).method_10084()).method_1019(center);
            edgeF1 = Converter.toVec(Positions.left(fPos, rot, 2).method_10084()).method_1019(center);
            edgeS2 = Converter.toVec(Positions.left(sPos, rot, 2)).method_1019(edge);
            edgeF2 = Converter.toVec(Positions.left(fPos, rot, 2)).method_1019(edge);
            // The third edge line sits four blocks above the second.
            edgeS3 = Converter.toVec(Positions.left(sPos, rot, 2).method_10086(4)).method_1019(edge);
            edgeF3 = Converter.toVec(Positions.left(fPos, rot, 2).method_10086(4)).method_1019(edge);
        } else {
            edgeS1 = Converter.toVec(Positions.right(sPos, rot, 2).method_10084()).method_1019(center);
            edgeF1 = Converter.toVec(Positions.right(fPos, rot, 2).method_10084()).method_1019(center);
            edgeS2 = Converter.toVec(Positions.right(sPos, rot, 2)).method_1019(edge);
            edgeF2 = Converter.toVec(Positions.right(fPos, rot, 2)).method_1019(edge);
            edgeS3 = Converter.toVec(Positions.right(sPos, rot, 2).method_10086(4)).method_1019(edge);
            edgeF3 = Converter.toVec(Positions.right(fPos, rot, 2).method_10086(4)).method_1019(edge);
        }
        PTM.OUTLINER.showLine(Pair.of("platform_edge_line", 1), edgeS1, edgeF1).lineWidth(eWidth).disableLineNormals().colored(eColor);
        PTM.OUTLINER.showLine(Pair.of("platform_edge_line", 2), edgeS2, edgeF2).lineWidth(eWidth).disableLineNormals().colored(eColor);
        PTM.OUTLINER.showLine(Pair.of("platform_edge_line", 3), edgeS3, edgeF3).lineWidth(eWidth).disableLineNormals().colored(eColor);
    }

}
