/*
 * Stores one intersection's signal scheme, made of a name, yellow and blinking-green durations and
 * a list of light groups, and converts it to and from a bracketed text entry. toString nests each
 * group's own text after a '#1' marker inside the 'gp' entry. The string constructor and
 * setProperty(5, ...) split on '#1' and rebuild each group through VDTrafficLightGroup's string
 * constructor. equals and hashCode use only the intersection ID and the name, and cycleDuration
 * derives the cycle length from the latest timeline end across all groups.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.TimelineEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VDTrafficLightScheme extends VDDataEntry
{
    public int intersectionID;
    public int yellowTime;
    public int blinkingGreenTime;
    public String name;
    /**
     * The constructors and setProperty(5, ...) replace this list rather than adding to it.
     */
    public List<VDTrafficLightGroup> groups = new ArrayList<>();

    /**
     * Stores the passed groups list itself, not a copy.
     */
    public VDTrafficLightScheme(int iid, String name, int yellowT, int bgreenT, List<VDTrafficLightGroup> groups)
    {
        super(VDMemoryIDs.TRAFFIC_LIGHT_SCHEME.getID());
        this.name = name;
        this.intersectionID = iid;
        this.yellowTime = yellowT;
        this.blinkingGreenTime = bgreenT;
        this.groups = groups;
    }

    public static String getPrefix() {return "VD-" + VDMemoryIDs.TRAFFIC_LIGHT_SCHEME.getID();}

    @Override
    public String toString()
    {
        // A null name is written as 'null', which the string constructor reads back as an empty
        // name.
        String s = getPrefix()
                + "[iid=" + this.intersectionID
                + ",nm=" + this.name
                + ",yt=" + this.yellowTime
                + ",bgt=" + this.blinkingGreenTime
                + ",gp=";

        // With no groups the entry ends in 'gp=]'.
        if (!this.groups.isEmpty())
        {
            // Builds the text from a copy, so the loop does not walk the live list.
            List<VDTrafficLightGroup> snap = new ArrayList<>(this.groups);
            for (VDTrafficLightGroup group : snap)
            {
                s += "#1" + group;
            }
        }

        return s + "]";
    }

    /**
     * Without 'yt' or 'bgt' entries the durations default to 1 and 3. These defaults are set only
     * after the null-or-empty check, so rejected input leaves both at 0.
     */
    public VDTrafficLightScheme(String value)
    {
        super(VDMemoryIDs.TRAFFIC_LIGHT_SCHEME.getID());

        if (value == null || value.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + value + "\" is null or empty");
            return;
        }

        this.yellowTime = 1;
        this.blinkingGreenTime = 3;

        String iid = VDUtils.getValue(value, "iid");
        if (iid != null) this.intersectionID = Converter.toInt(iid);

        String nm = VDUtils.getValue(value, "nm");
        if (nm != null)
        {
            this.name = nm;
            // Maps the text 'null' to an empty string rather than to a null name.
            if ("null".equals(this.name))
            {
                this.name = "";
            }
        }

        String yt = VDUtils.getValue(value, "yt");
        if (yt != null) this.yellowTime = Converter.toInt(yt);

        String bgt = VDUtils.getValue(value, "bgt");
        if (bgt != null) this.blinkingGreenTime = Converter.toInt(bgt);

        String gp = VDUtils.getValue(value, "gp");
        if (gp != null)
        {
            List<VDTrafficLightGroup> newGroups = new ArrayList<>();
            // Each '#1' starts one group's text; empty pieces, such as the one before the first
            // marker, are skipped.
            String[] split = gp.split("#1");
            for (String s : split)
            {
                if (s.isEmpty()) continue;
                newGroups.add(new VDTrafficLightGroup(s));
            }
            this.groups = newGroups;
        }
    }

    /**
     * IDs 1 to 5 follow the order of toString's keys; any other ID falls through the switch and
     * changes nothing, with no log entry.
     */
    public void setProperty(int propertyID, String value)
    {
        switch (propertyID)
        {
            case 1:
                this.intersectionID = Converter.toInt(value);
                break;
            case 2:
                this.name = value;
                break;
            case 3:
                this.yellowTime = Converter.toInt(value);
                break;
            case 4:
                this.blinkingGreenTime = Converter.toInt(value);
                break;
            case 5:
                // A null value clears the groups; other text is split like the 'gp' entry and
                // replaces the whole list.
                if (value == null)
                {
                    this.groups = new ArrayList<>();
                } else
                {
                    List<VDTrafficLightGroup> newGroups = new ArrayList<>();
                    String[] split = value.split("#1");
                    for (String s : split)
                    {
                        if (s.isEmpty()) continue;
                        newGroups.add(new VDTrafficLightGroup(s));
                    }
                    this.groups = newGroups;
                }
                break;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VDTrafficLightScheme)) return false;
        VDTrafficLightScheme that = (VDTrafficLightScheme) o;
        // Two schemes with the same intersection and name are equal whatever their durations or
        // groups.
        return intersectionID == that.intersectionID && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.intersectionID, this.name);
    }

    /**
     * Returns the largest timeline end in any group plus yellowTime; ends of 10 and 25 with
     * yellowTime 1 give 26. With no groups or entries it returns yellowTime alone, and each
     * group's getTimeline call sorts that group's timeline in place along the way.
     */
    public int cycleDuration()
    {
        int endTime = 0;

        List<VDTrafficLightGroup> snapshot = new ArrayList<>(this.groups);
        for (VDTrafficLightGroup group : snapshot)
        {
            List<TimelineEntry> timeline = group.getTimeline();
            for (TimelineEntry timelineEntry : timeline)
            {
                if (timelineEntry.end > endTime)
                {
                    endTime = timelineEntry.end;
                }
            }
        }

        return endTime + this.yellowTime;
    }
}
