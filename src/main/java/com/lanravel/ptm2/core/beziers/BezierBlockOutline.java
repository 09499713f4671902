package com.lanravel.ptm2.core.beziers;

import com.lanravel.ptm2.engine.bezier.essentials.BezierConnection;
import com.lanravel.ptm2.engine.bezier.utility.VecHelper;
import com.lanravel.ptm2.platform.PlatformVertex;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2818;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.joml.Matrix4f;

/**
 * The curve under the crosshair: picked each tick from the curves near the player, outlined like
 * a selected block, and what clicks on a curve act on. Where the crosshair meets a marker of the
 * picked curve, the curve outline replaces the marker's box.
 */
@Environment(EnvType.CLIENT)
public class BezierBlockOutline {
    /**
     * How far from the crosshair ray a curve may pass and still be picked, in blocks.
     */
    private static final double PICK_RADIUS = .35;
    /**
     * Reach for picking curves, in blocks.
     */
    private static final double REACH = 5;

    private static Picked picked;

    private BezierBlockOutline() {
    }

    /**
     * A picked curve: the block that holds it as primary, its other end, and the point the
     * crosshair meets.
     */
    public record Picked(class_2338 owner, class_2338 target, BezierConnection connection, class_243 point) {
    }

    public static Picked getPicked() {
        return picked;
    }

    /**
     * Finds the nearest curve the crosshair ray passes within PICK_RADIUS of, closer than any
     * block the crosshair hits (markers excepted: they stand on the curves).
     */
    public static void pickCurves() {
        picked = null;
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        class_638 level = mc.field_1687;
        if (player == null || level == null)
            return;
        class_243 eye = player.method_33571();
        class_243 look = player.method_5828(1.0F);
        double reach = REACH;
        if (mc.field_1765 instanceof class_3965 hit && hit.method_17783() != class_239.class_240.field_1333
                && !(level.method_8320(hit.method_17777()).method_26204() instanceof BezierBaseMarkerBlock))
            reach = Math.min(reach, hit.method_17784().method_1022(eye));

        int radius = (BezierPlacement.MAX_LENGTH / 2 + (int) REACH) / 16 + 1;
        int chunkX = player.method_31476().field_9181;
        int chunkZ = player.method_31476().field_9180;
        double best = Double.MAX_VALUE;
        double[] along = new double[1];
        for (int x = chunkX - radius; x <= chunkX + radius; x++) {
            for (int z = chunkZ - radius; z <= chunkZ + radius; z++) {
                if (!level.method_8393(x, z))
                    continue;
                class_2818 chunk = level.method_8497(x, z);
                for (class_2586 blockEntity : chunk.method_12214().values()) {
                    if (!(blockEntity instanceof BezierBaseBlockEntity track))
                        continue;
                    for (BezierConnection connection : track.getConnections().values()) {
                        if (!connection.isPrimary())
                            continue;
                        // A curve whose ends are both far beyond its own length from the eye
                        // cannot come near it.
                        double span = connection.getLength() / 2 + reach;
                        if (connection.getPosition(.5).method_1022(eye) > span)
                            continue;
                        class_243 previous = connection.getPosition(0);
                        for (int i = 1; i <= connection.getSegmentCount(); i++) {
                            class_243 next = connection.getPosition(connection.getSegmentT(i));
                            double distance = VecHelper.raySegmentDistanceSqr(eye, look, reach, previous, next, along);
                            if (distance < PICK_RADIUS * PICK_RADIUS && along[0] < best) {
                                best = along[0];
                                picked = new Picked(track.method_11016(), connection.tePositions.getSecond(), connection,
                                        eye.method_1019(look.method_1021(along[0])));
                            }
                            previous = next;
                        }
                    }
                }
            }
        }
    }

    /**
     * Outlines the picked curve as a thin line along it, in the colour of the block outline. While
     * the crosshair is on one of the curve's markers the block outline pass draws it instead.
     */
    public static void drawCurveSelection(class_4587 ms, class_4597 buffer, class_243 camera) {
        if (picked == null || class_310.method_1551().field_1765 instanceof class_3965 hit && isMarkerOfPicked(hit))
            return;
        drawCurve(ms, buffer, camera);
    }

    private static void drawCurve(class_4587 ms, class_4597 buffer, class_243 camera) {
        class_4588 consumer = buffer.getBuffer(class_1921.method_23594());
        Matrix4f matrix = ms.method_23760().method_23761();
        BezierConnection connection = picked.connection();
        class_243 previous = connection.getPosition(0).method_1020(camera);
        for (int i = 1; i <= connection.getSegmentCount(); i++) {
            class_243 next = connection.getPosition(connection.getSegmentT(i)).method_1020(camera);
            class_243 direction = next.method_1020(previous).method_1029();
            for (class_243 point : new class_243[]{previous, next})
                PlatformVertex.colorNormal(consumer, matrix, (float) point.field_1352, (float) point.field_1351 + .02f, (float) point.field_1350,
                        0, 0, 0, .4f, (float) direction.field_1352, (float) direction.field_1351, (float) direction.field_1350);
            previous = next;
        }
    }

    /**
     * Takes over the block outline where the crosshair meets a marker the picked curve passes
     * through: the curve outline stands for it. Returns whether the vanilla outline is to be left
     * out.
     */
    public static boolean drawCustomBlockSelection(class_3965 hit, class_4597 consumers, class_4184 camera, class_4587 ms) {
        if (picked == null || !isMarkerOfPicked(hit))
            return false;
        drawCurve(ms, consumers, camera.method_19326());
        return true;
    }

    private static boolean isMarkerOfPicked(class_3965 hit) {
        class_638 level = class_310.method_1551().field_1687;
        if (level == null || hit.method_17783() == class_239.class_240.field_1333
                || !(level.method_8321(hit.method_17777()) instanceof BezierBaseMarkerBlockEntity marker))
            return false;
        for (BezierBaseMarkerBlockEntity.Pass pass : marker.getPasses())
            if (pass.owner.equals(picked.owner()) && pass.target.equals(picked.target()))
                return true;
        return false;
    }
}
