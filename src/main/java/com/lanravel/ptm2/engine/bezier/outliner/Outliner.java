package com.lanravel.ptm2.engine.bezier.outliner;

import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.platform.PlatformVertex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

/**
 * Lines drawn in the world for a short while, e.g. the guides of the builder tools. A line is
 * shown under a key; showing it again under the same key moves it and keeps it up. A line no
 * longer shown stays for a tick and then fades out over FADE_TICKS.
 * <p>
 * Builder tools may show lines from the integrated server's thread while the client draws, so
 * the lines are kept in a concurrent map.
 */
public class Outliner {
    /**
     * Ticks a line keeps showing after it was last shown.
     */
    private static final int KEEP_TICKS = 1;
    /**
     * Ticks a line takes to fade out afterwards.
     */
    private static final int FADE_TICKS = 8;

    private final Map<Object, Entry> outlines = new ConcurrentHashMap<>();

    /**
     * Shows (or moves) the line under key and returns it for styling; styling persists while the
     * key is shown again.
     */
    public LineOutline showLine(Object key, class_243 start, class_243 end) {
        Entry entry = outlines.computeIfAbsent(key, k -> new Entry(new LineOutline()));
        entry.ticksLeft = KEEP_TICKS;
        entry.outline.set(start, end);
        return entry.outline;
    }

    /**
     * Shows the twelve edges of the box from min to max as lines, under the keys (key, 0) to
     * (key, 11).
     */
    public void showBox(Object key, class_243 min, class_243 max, int color) {
        int edge = 0;
        for (int a = 0; a < 8; a++) {
            for (int b = a + 1; b < 8; b++) {
                // Two corners share an edge when they differ in exactly one coordinate.
                if (Integer.bitCount(a ^ b) != 1)
                    continue;
                showLine(Pair.of(key, edge++), corner(min, max, a), corner(min, max, b))
                        .lineWidth(1 / 16f)
                        .colored(color);
            }
        }
    }

    private static class_243 corner(class_243 min, class_243 max, int bits) {
        return new class_243((bits & 1) == 0 ? min.field_1352 : max.field_1352,
                (bits & 2) == 0 ? min.field_1351 : max.field_1351,
                (bits & 4) == 0 ? min.field_1350 : max.field_1350);
    }

    public void remove(Object key) {
        outlines.remove(key);
    }

    public void tickOutlines() {
        Iterator<Entry> entries = outlines.values().iterator();
        while (entries.hasNext()) {
            Entry entry = entries.next();
            entry.ticksLeft--;
            if (entry.ticksLeft < -FADE_TICKS)
                entries.remove();
        }
    }

    /**
     * Queues every line into the buffer, relative to the camera; fading lines are drawn paler.
     */
    public void renderOutlines(class_4587 ms, class_4597 buffer, class_243 camera, float partialTicks) {
        if (outlines.isEmpty())
            return;
        class_4588 consumer = buffer.getBuffer(class_1921.method_23594());
        ms.method_22903();
        ms.method_22904(-camera.field_1352, -camera.field_1351, -camera.field_1350);
        Matrix4f matrix = ms.method_23760().method_23761();
        for (Entry entry : new ArrayList<>(outlines.values())) {
            float alpha = 1;
            if (entry.ticksLeft < 0)
                alpha = Math.max(0, 1 - (-entry.ticksLeft + partialTicks) / (FADE_TICKS + 1));
            entry.outline.render(consumer, matrix, alpha);
        }
        ms.method_22909();
    }

    private static class Entry {
        final LineOutline outline;
        int ticksLeft;

        Entry(LineOutline outline) {
            this.outline = outline;
        }
    }

    /**
     * One straight line. A line wider than a hairline is drawn as the long edges of a square tube
     * of that width around it, or with normals disabled as the two edges of a flat band lying
     * level.
     */
    public static class LineOutline {
        private static final float HAIRLINE = 1 / 32f;

        private class_243 start = class_243.field_1353;
        private class_243 end = class_243.field_1353;
        private float width = HAIRLINE;
        private boolean normals = true;
        private int color = Colors.WHITE;

        void set(class_243 start, class_243 end) {
            this.start = start;
            this.end = end;
        }

        public LineOutline lineWidth(float width) {
            this.width = width;
            return this;
        }

        public LineOutline disableLineNormals() {
            this.normals = false;
            return this;
        }

        public LineOutline colored(int color) {
            this.color = color;
            return this;
        }

        void render(class_4588 consumer, Matrix4f matrix, float alpha) {
            class_243 direction = end.method_1020(start);
            if (direction.method_1027() < 1.0E-9)
                return;
            class_243 unit = direction.method_1029();
            double half = width / 2;
            // Sideways in the level plane; for a vertical line, along x.
            class_243 side = new class_243(-unit.field_1350, 0, unit.field_1352);
            side = side.method_1027() < 1.0E-9 ? new class_243(1, 0, 0) : side.method_1029();
            class_243 up = unit.method_1036(side).method_1029();
            List<class_243> offsets = new ArrayList<>();
            if (width <= HAIRLINE) {
                offsets.add(class_243.field_1353);
            } else if (!normals) {
                offsets.add(side.method_1021(half));
                offsets.add(side.method_1021(-half));
            } else {
                for (int sx : new int[]{1, -1})
                    for (int sy : new int[]{1, -1})
                        offsets.add(side.method_1021(half * sx).method_1019(up.method_1021(half * sy)));
            }
            float r = Colors.getRed(color) / 255f;
            float g = Colors.getGreen(color) / 255f;
            float b = Colors.getBlue(color) / 255f;
            float a = Colors.getAlpha(color) / 255f * alpha;
            float nx = (float) unit.field_1352;
            float ny = (float) unit.field_1351;
            float nz = (float) unit.field_1350;
            for (class_243 offset : offsets) {
                class_243 from = start.method_1019(offset);
                class_243 to = end.method_1019(offset);
                PlatformVertex.colorNormal(consumer, matrix, (float) from.field_1352, (float) from.field_1351, (float) from.field_1350, r, g, b, a, nx, ny, nz);
                PlatformVertex.colorNormal(consumer, matrix, (float) to.field_1352, (float) to.field_1351, (float) to.field_1350, r, g, b, a, nx, ny, nz);
            }
        }
    }
}
