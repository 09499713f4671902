package com.lanravel.ptm2.engine.computing;

import java.util.Objects;

/**
 * One green phase of a traffic light group's timeline, from start to end on the timeline's scale.
 * It is written "start;end" inside a traffic lights scheme.
 */
public class TimelineEntry {

    public final int start;
    public final int end;

    public TimelineEntry(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Reads what toString writes. A '-' between the two numbers is read as well; text that holds
     * no pair gives 0 to 0.
     */
    public TimelineEntry(String str) {
        String s = str == null ? "" : str.trim();
        int sep = s.indexOf(';');
        if (sep < 0) sep = s.indexOf('-', 1);
        this.start = sep < 0 ? 0 : Converter.toInt(s.substring(0, sep));
        this.end = sep < 0 ? 0 : Converter.toInt(s.substring(sep + 1));
    }

    public int length() {
        return end - start;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TimelineEntry e) {
            return e.start == start && e.end == end;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(start, end);
    }

    @Override
    public String toString() {
        return start + ";" + end;
    }
}
