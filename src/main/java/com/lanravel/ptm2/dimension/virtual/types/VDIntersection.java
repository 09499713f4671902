/*
 * Holds an intersection zone given by two corner points, along with its signal scheme, cycle
 * timing, night schedule and links to a master and to child intersections. toString writes every
 * field as a short key=value list inside brackets. The String constructor scans that list by hand
 * and maps each key to a field, while setProperty updates one field at a time by numeric ID.
 * Equality covers geometry, scheme, flags and links, but not the running cycle or the timing
 * fields.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.IntersectionOperationStyles;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VDIntersection extends VDDataEntry
{
    public int sbX, sbZ, fbX, fbZ, fullCycleLength, currentCycle, ticker, nightOperationStyle, timeFrom, timeTo, masterID;
    public String scheme;
    public boolean overground, automatic, roundabout = false, temporary = false;
    /**
     * The shown code replaces this list as a whole rather than editing it, both in the parser and
     * in setProperty property 15.
     */
    public List<Integer> childrenIDs = new ArrayList<>();

    public VDIntersection(double sbX, double sbZ, double fbX, double fbZ, String scheme, boolean overground, boolean automatic)
    {
        super(VDMemoryIDs.INTERSECTION.getID());
        // The cast truncates toward zero, so -2.7 is stored as -2 and 5.9 as 5.
        this.sbX = (int) sbX;
        this.sbZ = (int) sbZ;
        this.fbX = (int) fbX;
        this.fbZ = (int) fbZ;
        this.scheme = scheme;
        this.overground = overground;
        this.automatic = automatic;

        this.roundabout = false;
        this.temporary = false;
        // These defaults are set only in this constructor. The String constructor leaves any field
        // missing from the data at Java's zero or null, so timeFrom becomes 0 instead of 600 and
        // scheme becomes null.
        this.nightOperationStyle = IntersectionOperationStyles.BLINKING_YELLOW.getID();
        this.fullCycleLength = 0;
        this.currentCycle = 0;
        this.ticker = 0;
        this.timeFrom = 600;
        this.timeTo = 2300;
    }

    public static String getPrefix()
    {
        return "VD-" + VDMemoryIDs.INTERSECTION.getID();
    }

    @Override
    public String toString()
    {
        // Child IDs are joined with '#' and the trailing '#' is cut off, so [3, 7] becomes "3#7"
        // and an empty list gives an empty idcn value.
        String children = "";
        for (int i : childrenIDs)
        {
            children += i + "#";
        }

        if (!children.isEmpty()) children = children.substring(0, children.length() - 1);

        // Booleans are written as 1 or 0 because the parser treats only a leading '1' as true. No
        // value may contain ',' or ']', since on reading these end a token or the whole list.
        return getPrefix() + "[sbX=" + sbX + ",sbZ=" + sbZ + ",fbX=" + fbX + ",fbZ=" + fbZ + ",cl=" + fullCycleLength + ",os=" + nightOperationStyle + ",tf=" + timeFrom + ",tt=" + timeTo + ",sc=" + scheme + ",o=" + (overground ? 1 : 0) + ",am=" + (automatic ? 1 : 0) + ",tm=" + ticker + ",cc=" + currentCycle + ",idm=" + masterID + ",idcn=" + children + ",ra=" + (roundabout ? 1 : 0) + ",tp=" + (temporary ? 1 : 0) + "]";
    }

    public VDIntersection(String data)
    {
        super(VDMemoryIDs.INTERSECTION.getID());
        if (data == null || data.isEmpty())
        {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }

        // Anything before the first '[' is skipped. The scan ends at the first ']', and if the
        // brackets are missing or out of order the method returns with nothing set.
        int startIndex = data.indexOf('[');
        int endIndex = data.indexOf(']');
        if (startIndex < 0 || endIndex <= startIndex) return;

        int tokenStart = startIndex + 1;
        // The loop runs up to endIndex inclusive so that the last token, which ends at ']' rather
        // than at a comma, is handled too. Each comma, or the ']', closes the token that starts at
        // tokenStart.
        for (int i = tokenStart; i <= endIndex; i++)
        {
            if (i != endIndex && data.charAt(i) != ',') continue;

            // The first '=' in the token splits key from value, so a value may itself contain '='.
            int equalsIndex = -1;
            for (int j = tokenStart; j < i; j++)
                if (data.charAt(j) == '=')
                {
                    equalsIndex = j;
                    break;
                }

            // Tokens with no '=' or with an empty key are skipped. Keys that match no case fall
            // through the switch and are ignored.
            if (equalsIndex > tokenStart)
            {
                // Packs the key's characters into one int, 8 bits each. For example, "cl" is 'c'
                // 99 shifted to 25344, OR 'l' 108, which gives 25452. A key longer than four
                // characters keeps only its last four.
                int key = 0;
                for (int j = tokenStart; j < equalsIndex; j++)
                    key = (key << 8) | data.charAt(j);

                int valueStart = equalsIndex + 1;
                switch (key)
                {
                    case 6709848: // "fbX".charAt(0)..charAt(2)
                        fbX = Converter.toInt(data, valueStart, i);
                        break;
                    case 6709850: // "fbZ".charAt(0)..charAt(2)
                        fbZ = Converter.toInt(data, valueStart, i);
                        break;
                    case 25452: // "cl".charAt(0)..charAt(1)
                        fullCycleLength = Converter.toInt(data, valueStart, i);
                        break;
                    case 28531: // "os".charAt(0)..charAt(1)
                        nightOperationStyle = Converter.toInt(data, valueStart, i);
                        break;
                    case 29798: // "tf".charAt(0)..charAt(1)
                        timeFrom = Converter.toInt(data, valueStart, i);
                        break;
                    case 29812: // "tt".charAt(0)..charAt(1)
                        timeTo = Converter.toInt(data, valueStart, i);
                        break;
                    case 29539: // "sc".charAt(0)..charAt(1)
                        scheme = data.substring(valueStart, i);
                        break;
                    case 111: // "o".charAt(0)
                        overground = valueStart < i && data.charAt(valueStart) == '1';
                        break;
                    case 24941: // "am".charAt(0)..charAt(1)
                        automatic = valueStart < i && data.charAt(valueStart) == '1';
                        break;
                    case 29805: // "tm".charAt(0)..charAt(1)
                        ticker = Converter.toInt(data, valueStart, i);
                        break;
                    case 25443: // "cc".charAt(0)..charAt(1)
                        currentCycle = Converter.toInt(data, valueStart, i);
                        break;
                    case 6906989: // "idm".charAt(0)..charAt(2)
                        masterID = Converter.toInt(data, valueStart, i);
                        break;
                    case 1768186734: // "idcn".charAt(0)..charAt(3)
                        List<Integer> newChildren = new ArrayList<>();
                        // Blank parts are skipped rather than converted, so an empty idcn value
                        // produces an empty list.
                        String[] parts = Converter.split(data.substring(valueStart, i), '#');
                        for (String child : parts)
                        {
                            if (child.trim().isEmpty()) continue;
                            newChildren.add(Converter.toInt(child));
                        }
                        // The list is fully built before it is swapped in under the instance lock,
                        // so the field only ever moves from one complete list to another.
                        synchronized (this)
                        {
                            this.childrenIDs = newChildren;
                        }
                        break;
                    case 29281: // "ra".charAt(0)..charAt(1)
                        roundabout = valueStart < i && data.charAt(valueStart) == '1';
                        break;
                    case 29808: // "tp".charAt(0)..charAt(1)
                        temporary = valueStart < i && data.charAt(valueStart) == '1';
                        break;
                    case 7561816: // "sbX".charAt(0)..charAt(2)
                        sbX = Converter.toInt(data, valueStart, i);
                        break;
                    case 7561818: // "sbZ".charAt(0)..charAt(2)
                        sbZ = Converter.toInt(data, valueStart, i);
                        break;
                }
            }
            tokenStart = i + 1;
        }
    }

    /**
     * Property IDs follow toString's key order: 1 to 4 are the sb and fb corners, 5 cycle length,
     * 6 night style, 7 and 8 the time window, 9 scheme, 10 and 11 overground and automatic, 12
     * ticker, 13 current cycle, 14 master, 15 children, 16 roundabout and 17 temporary. IDs
     * outside 1 to 17 are ignored without a log.
     */
    public void setProperty(int propertyID, String value)
    {
        switch (propertyID)
        {
            case 1:
                sbX = Converter.toInt(value);
                break;
            case 2:
                sbZ = Converter.toInt(value);
                break;
            case 3:
                fbX = Converter.toInt(value);
                break;
            case 4:
                fbZ = Converter.toInt(value);
                break;
            case 5:
                fullCycleLength = Converter.toInt(value);
                break;
            case 6:
                nightOperationStyle = Converter.toInt(value);
                break;
            case 7:
                timeFrom = Converter.toInt(value);
                break;
            case 8:
                timeTo = Converter.toInt(value);
                break;
            case 9:
                scheme = value;
                break;
            case 10:
                // Booleans here go through Converter.toBool, unlike the String parser, which only
                // checks for a leading '1'.
                overground = Converter.toBool(value);
                break;
            case 11:
                automatic = Converter.toBool(value);
                break;
            case 12:
                ticker = Converter.toInt(value);
                break;
            case 13:
                currentCycle = Converter.toInt(value);
                break;
            case 14:
                masterID = Converter.toInt(value);
                break;
            case 15:
                List<Integer> newChildren = new ArrayList<>();
                String[] parts = Converter.split(value, '#');
                for (String child : parts)
                {
                    if (child.trim().isEmpty()) continue;
                    newChildren.add(Converter.toInt(child));
                }
                synchronized (this)
                {
                    this.childrenIDs = newChildren;
                }
                break;
            case 16:
                roundabout = Converter.toBool(value);
                break;
            case 17:
                temporary = Converter.toBool(value);
                break;
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof VDIntersection that)) return false;
        // Cycle length, night style, time window, ticker and current cycle are left out, so an
        // intersection whose signals advance still equals its earlier state. Children are compared
        // as ordered lists.
        return sbX == that.sbX && sbZ == that.sbZ && fbX == that.fbX && fbZ == that.fbZ && overground == that.overground && automatic == that.automatic && masterID == that.masterID && Objects.equals(this.scheme, that.scheme) && Objects.equals(this.childrenIDs, that.childrenIDs) && this.roundabout == that.roundabout && this.temporary == that.temporary;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(sbX, sbZ, fbX, fbZ, scheme, overground, automatic, masterID, childrenIDs, roundabout, temporary);
    }

    public boolean isInside(double x, double z)
    {
        return VDUtils.inZone(x, z, sbX, sbZ, fbX, fbZ);
    }

    /**
     * Integer division truncates toward zero: corners 3 and 8 give 5, and corners -3 and -8 give
     * -5.
     */
    public int getCenterX()
    {
        return (sbX + fbX) / 2;
    }

    public int getCenterZ()
    {
        return (sbZ + fbZ) / 2;
    }
}
