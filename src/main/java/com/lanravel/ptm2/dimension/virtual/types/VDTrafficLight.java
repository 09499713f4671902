/*
 * Holds one traffic light's settings and converts them to and from a compact bracketed text entry.
 * toString writes a prefix followed by comma-separated key=value pairs, and the string constructor
 * scans that text back field by field. setProperty updates one field from text, chosen by a
 * numeric ID. Fields that neither constructor sets keep their initializer defaults. equals and
 * hashCode identify a light by its placement fields and leave out its current color and timer,
 * while timerTick, setTimer and resetTimer run a countdown that only pedestrian lights consume.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.core.properties.TrafficLightTypes;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.Objects;

public class VDTrafficLight extends VDDataEntry
{
    /**
     * Starts at -1 and stays so when the parsed text has no 'is' entry; groupID and rot8 below
     * work the same way with 'g' and 'r8'.
     */
    public int intersectionID = -1;
    public int groupID = -1;
    public TrafficLightColors state = TrafficLightColors.OFF;
    public TrafficLightTypes direction = TrafficLightTypes.NONE;
    public int rot8 = -1;
    /**
     * Stays 3 unless a constructor or setProperty(7, ...) sets it.
     */
    public int lightCount = 3;
    /**
     * Countdown consumed by timerTick; at 0 or below nothing is left to count, and resetTimer
     * stores -1.
     */
    public int timer = 0;
    public boolean transport = false;
    public boolean pedestrian = false;
    public boolean arrow = false;

    /**
     * Sets every field except timer, which starts at 0; the entry's memory ID comes from
     * VDMemoryIDs.TRAFFIC_LIGHT.
     */
    public VDTrafficLight(TrafficLightColors state, int lightCount, boolean transport, boolean pedestrian, boolean arrow, TrafficLightTypes direction, int intersectionID, int groupID, int rot8)
    {
        super(VDMemoryIDs.TRAFFIC_LIGHT.getID());
        this.state = state;
        this.lightCount = lightCount;
        this.transport = transport;
        this.pedestrian = pedestrian;
        this.arrow = arrow;
        this.direction = direction;
        this.intersectionID = intersectionID;
        this.groupID = groupID;
        this.rot8 = rot8;
    }

    /**
     * Forms the start of the text that toString writes; the string constructor does not check it
     * and reads only the bracketed part.
     */
    public static String getPrefix() {return "VD-" + VDMemoryIDs.TRAFFIC_LIGHT.getID();}

    @Override
    public String toString()
    {
        // Booleans go out as 1 or 0 and the enums as their IDs. Every key written here has a case
        // in the string constructor's switch, and the key order matches setProperty's IDs 1 to 10.
        return getPrefix()
                + "[t=" + direction.getID()
                + ",s1=" + state.getID()
                + ",tr=" + (this.transport ? 1 : 0)
                + ",pd=" + (this.pedestrian ? 1 : 0)
                + ",is=" + this.intersectionID
                + ",r8=" + this.rot8
                + ",lc=" + this.lightCount
                + ",tm=" + this.timer
                + ",g=" + this.groupID
                + ",a=" + (this.arrow ? 1 : 0)
                + "]";
    }

    /**
     * Splits the bracketed text on commas, packs each key into an int and dispatches on it.
     * Unknown keys, entries without '=' and entries with an empty key are skipped, and fields with
     * no entry keep their defaults.
     */
    public VDTrafficLight(String s)
    {
        super(VDMemoryIDs.TRAFFIC_LIGHT.getID());

        // Null or empty input is logged with a stack trace and leaves every field at its default.
        if (s == null || s.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + s + "\" is null or empty");
            return;
        }

        // Parse the string without regex - direct character scanning
        int startIdx = s.indexOf('[');
        int endIdx = s.indexOf(']');

        // Text with no '[' or no ']' after it gives a light with all defaults and writes no log
        // entry.
        if (startIdx < 0 || endIdx <= startIdx) return;

        int pos = startIdx + 1;
        // Each pass handles one entry. The last entry stops at endIdx, so pos moves past it and
        // the loop ends; for "[]" the single pass finds no '=' and sets nothing.
        while (pos <= endIdx)
        {
            // Find the end of current entry (next comma or closing bracket)
            int entryEnd = pos;
            while (entryEnd < endIdx && s.charAt(entryEnd) != ',') entryEnd++;

            // Find the equals sign
            int equalsPos = -1;
            for (int i = pos; i < entryEnd; i++)
            {
                if (s.charAt(i) == '=')
                {
                    equalsPos = i;
                    break;
                }
            }

            // Requires a non-empty key; an entry with no '=' keeps equalsPos at -1 and is skipped.
            if (equalsPos > pos)
            {
                // Pack the key characters into an int for quick dispatch
                int key = 0;
                // Each character fills the next 8 bits, so "is" becomes 'i' << 8 | 's' = 105 * 256
                // + 115 = 26995, matching the case label written the same way. A one-letter key
                // equals its char value.
                for (int i = pos; i < equalsPos; i++)
                {
                    key = key << 8 | s.charAt(i);
                }

                switch (key)
                {
                    case 'a':
                        this.arrow = Converter.toBool(s.substring(equalsPos + 1, entryEnd));
                        break;
                    case 'g':
                        this.groupID = Converter.toInt(s, equalsPos + 1, entryEnd);
                        break;
                    case 't':
                        this.direction = TrafficLightTypes.fromStr(s.substring(equalsPos + 1, entryEnd));
                        break;
                    case 'i' << 8 | 's':
                        this.intersectionID = Converter.toInt(s, equalsPos + 1, entryEnd);
                        break;
                    case 'l' << 8 | 'c':
                        this.lightCount = Converter.toInt(s, equalsPos + 1, entryEnd);
                        break;
                    case 'p' << 8 | 'd':
                        this.pedestrian = Converter.toBool(s.substring(equalsPos + 1, entryEnd));
                        break;
                    case 'r' << 8 | '8':
                        this.rot8 = Converter.toInt(s, equalsPos + 1, entryEnd);
                        break;
                    case 's' << 8 | '1':
                    {
                        String color = s.substring(equalsPos + 1, entryEnd);
                        // blinking_green and blinking_yellow are tested before green and yellow
                        // because each also contains the plain color word; in the other order a
                        // blinking state would parse as steady. Text matching no color word, such
                        // as the numeric ID that toString writes, passes on unchanged.
                        if (color.contains("blinking_green"))
                        {
                            color = TrafficLightColors.BLINKING_GREEN.method_15434();
                        }
                        else if (color.contains("blinking_yellow"))
                        {
                            color = TrafficLightColors.BLINKING_YELLOW.method_15434();
                        }
                        else if (color.contains("green"))
                        {
                            color = TrafficLightColors.GREEN.method_15434();
                        } else if (color.contains("yellow"))
                        {
                            color = TrafficLightColors.YELLOW.method_15434();
                        } else if (color.contains("red"))
                        {
                            color = TrafficLightColors.RED.method_15434();
                        } else if (color.contains("off"))
                        {
                            color = TrafficLightColors.OFF.method_15434();
                        }

                        // The chosen string goes through Converter.toInt and
                        // TrafficLightColors.fromID to set the state.
                        this.state = TrafficLightColors.fromID(Converter.toInt(color));
                        break;
                    }
                    case 't' << 8 | 'm':
                        this.timer = Converter.toInt(s, equalsPos + 1, entryEnd);
                        break;
                    case 't' << 8 | 'r':
                        this.transport = Converter.toBool(s.substring(equalsPos + 1, entryEnd));
                        break;
                    default:
                        break;
                }
            }

            // Steps over the comma, or the closing bracket, that ended this entry.
            pos = entryEnd + 1;
        }
    }

    /**
     * Sets one field from text, with IDs 1 to 10 following toString's key order (t, s1, tr, pd,
     * is, r8, lc, tm, g, a). Any other ID is logged with a stack trace and changes nothing.
     */
    public void setProperty(int propertyID, String value)
    {
        switch (propertyID)
        {
            case 1:
                this.direction = TrafficLightTypes.fromStr(value);
                break;
            case 2:
                // Uses the same color-word matching as the 's1' entry in the string constructor,
                // with the blinking colors tested first.
                if (value.contains("blinking_green"))
                {
                    value = TrafficLightColors.BLINKING_GREEN.method_15434();
                }
                else if (value.contains("blinking_yellow"))
                {
                    value = TrafficLightColors.BLINKING_YELLOW.method_15434();
                }
                else if (value.contains("green"))
                {
                    value = TrafficLightColors.GREEN.method_15434();
                } else if (value.contains("yellow"))
                {
                    value = TrafficLightColors.YELLOW.method_15434();
                } else if (value.contains("red"))
                {
                    value = TrafficLightColors.RED.method_15434();
                } else if (value.contains("off"))
                {
                    value = TrafficLightColors.OFF.method_15434();
                }

                this.state = TrafficLightColors.fromID(Converter.toInt(value));
                break;
            case 3:
                this.transport = Converter.toBool(value);
                break;
            case 4:
                this.pedestrian = Converter.toBool(value);
                break;
            case 5:
                this.intersectionID = Converter.toInt(value);
                break;
            case 6:
                this.rot8 = Converter.toInt(value);
                break;
            case 7:
                this.lightCount = Converter.toInt(value);
                break;
            case 8:
                this.timer = Converter.toInt(value);
                break;
            case 9:
                this.groupID = Converter.toInt(value);
                break;
            case 10:
                this.arrow = Converter.toBool(value);
                break;
            default:
                PTMLogger.stackTrace("Unknown property ID " + propertyID + " for VDTrafficLight");
                break;
        }
    }

    /**
     * Compares placement and layout fields only, so a light stays equal to itself across color
     * changes and timer ticks.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VDTrafficLight)) return false;
        VDTrafficLight that = (VDTrafficLight) o;
        return intersectionID == that.intersectionID
                && direction  == that.direction
                && transport  == that.transport
                && pedestrian == that.pedestrian
                && lightCount == that.lightCount
                && groupID    == that.groupID
                && rot8       == that.rot8
                && arrow      == that.arrow;
        // state и timer исключены
    }

    @Override
    public int hashCode()
    {
        // Hashes a subset of the fields that equals compares, so lights that are equal get the
        // same hash; lights that differ only in groupID or rot8 are told apart by equals alone.
        return Objects.hash(this.intersectionID, this.direction, this.transport, this.pedestrian, this.lightCount, this.arrow);
    }

    public TrafficLightTypes getDirection()
    {
        return direction;
    }

    /**
     * Returns 1 for a pedestrian light, otherwise 2 for a transport light, otherwise 0; a light
     * flagged as both counts as pedestrian.
     */
    public int type()
    {
        if (this.pedestrian) return 1;
        if (this.transport) return 2;
        return 0;
    }

    /**
     * Decrements a pedestrian light's timer and returns true only when it did. For other lights,
     * or a timer at 0 or below, it returns false and leaves the timer unchanged. A timer set to 3
     * gives true three times, then false.
     */
    public boolean timerTick()
    {
        if (this.pedestrian)
        {
            if (this.timer > 0)
            {
                this.timer--;
                return true;
            }
        }

        return false;
        }

    /**
     * Stores the count that timerTick decrements; the value is not checked.
     */
    public void setTimer(int seconds)
    {
        this.timer = seconds;
    }

    /**
     * -1 fails the > 0 test in timerTick, so a reset timer ticks no further.
     */
    public void resetTimer()
    {
        this.timer = -1;
    }
}
