package com.lanravel.ptm2.engine.component;

import com.lanravel.ptm2.engine.graphics.Colors;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Read-only console of entries, each an icon glyph and a message in its own colour. Long messages
 * wrap onto further lines under the message column. The wheel, the arrow keys and Page Up/Down
 * (while focused) scroll it by lines; with scrollToEnd it follows new entries to the bottom.
 */
@Environment(EnvType.CLIENT)
public class ConsoleBox extends ScreenComponent {
    public static final int LINE_HEIGHT = 10;
    private static final int ICON_WIDTH = 10;

    private List<Entry> entries = new ArrayList<>();
    private final int rows;
    private final boolean scrollToEnd;
    private int topLine = 0;

    /**
     * @param rows the number of text lines shown at once; the height follows from it
     */
    public ConsoleBox(int x, int y, int width, int rows, List<Entry> entries, boolean scrollToEnd) {
        super(x, y, width, Math.max(1, rows) * LINE_HEIGHT + 4);
        this.rows = Math.max(1, rows);
        this.scrollToEnd = scrollToEnd;
        setEntries(entries);
    }

    /**
     * One console entry: a glyph such as "⚠", its message and the colour both are drawn in.
     */
    public static class Entry {
        public final String icon;
        public final String message;
        public final int color;

        public Entry(String icon, String message, int color) {
            this.icon = icon == null ? "" : icon;
            this.message = message == null ? "" : message;
            this.color = color;
        }
    }

    /**
     * A wrapped line ready to draw; only the first line of an entry carries its icon.
     */
    private record Line(String icon, String text, int color) {}

    @Override
    public void renderComponent(class_332 ps, int mouseX, int mouseY, float partialTicks) {
        int x = method_46426(), y = method_46427();
        ps.method_25294(x, y, x + field_22758, y + field_22759, method_25370() ? Colors.edgeHighlight() : Colors.edge());
        ps.method_25294(x + 1, y + 1, x + field_22758 - 1, y + field_22759 - 1, Colors.BLACK);
        if (!textVisible) return;

        List<Line> lines = wrap();
        topLine = Math.max(0, Math.min(topLine, lines.size() - rows));
        for (int i = 0; i < rows; i++) {
            int idx = topLine + i;
            if (idx >= lines.size()) break;
            Line line = lines.get(idx);
            int lineY = y + 2 + i * LINE_HEIGHT;
            if (!line.icon().isEmpty()) {
                ScaledLabel icon = new ScaledLabel(x + 2, lineY, ICON_WIDTH + 4, LINE_HEIGHT, line.icon(), line.color(), true, false, true);
                icon.method_25394(ps, mouseX, mouseY, partialTicks);
            }
            ps.method_51433(class_310.method_1551().field_1772, line.text(), x + 4 + ICON_WIDTH, lineY + 1, line.color(), false);
        }

        if (lines.size() > rows) {
            // A thin bar at the right tells where the shown lines lie.
            int track = field_22759 - 2;
            int thumb = Math.max(4, track * rows / lines.size());
            int thumbY = y + 1 + (track - thumb) * topLine / Math.max(1, lines.size() - rows);
            ps.method_25294(x + field_22758 - 3, thumbY, x + field_22758 - 1, thumbY + thumb, Colors.edgeHighlight());
        }
    }

    private List<Line> wrap() {
        class_327 font = class_310.method_1551().field_1772;
        int width = Math.max(10, field_22758 - ICON_WIDTH - 10);
        List<Line> lines = new ArrayList<>();
        for (Entry entry : List.copyOf(entries)) {
            String rest = entry.message;
            boolean first = true;
            do {
                String part = font.method_27523(rest, width);
                // Not even one character fits: the rest goes on one line, cut when drawn.
                if (part.isEmpty()) part = rest;
                else if (part.length() < rest.length()) {
                    int space = part.lastIndexOf(' ');
                    if (space > 0) part = part.substring(0, space);
                }
                lines.add(new Line(first ? entry.icon : "", part.trim(), entry.color));
                rest = rest.substring(part.length()).stripLeading();
                first = false;
            } while (!rest.isEmpty());
        }
        return lines;
    }

    private void scroll(int by) {
        int max = Math.max(0, wrap().size() - rows);
        topLine = Math.max(0, Math.min(max, topLine + by));
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (!method_25405(mouseX, mouseY)) return false;
        scroll(verticalAmount > 0 ? -1 : 1);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!method_25370()) return false;
        switch (keyCode) {
            case 265 -> scroll(-1);
            case 264 -> scroll(1);
            case 266 -> scroll(-rows);
            case 267 -> scroll(rows);
            case 268 -> topLine = 0;
            case 269 -> scroll(Integer.MAX_VALUE / 2);
            default -> {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces the entries. The view stays where it was, or moves to the end with scrollToEnd.
     */
    public void setEntries(List<Entry> entries) {
        this.entries = entries == null ? new ArrayList<>() : new ArrayList<>(entries);
        if (scrollToEnd) topLine = Integer.MAX_VALUE / 2;
    }
}
