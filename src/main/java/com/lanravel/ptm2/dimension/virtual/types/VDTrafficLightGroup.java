/*
 * Bundles the lights of one signal group with their timeline and writes them as a nested text
 * block that VDTrafficLightScheme embeds in its own entry. toString builds
 * '(gid=...#2trl=#4<light>...#2ts=#3<entry>...)' and turns the commas inside each light's text
 * into '>'. The string constructor reverses each of these substitutions before it hands the pieces
 * to the VDTrafficLight and TimelineEntry string constructors. getTimeline sorts the stored list
 * in place by start, and VDTrafficLightScheme.cycleDuration reads the timeline through it.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.BoundedList;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.TimelineEntry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class VDTrafficLightGroup
{
    public int groupID;
    /**
     * Replaced by the list passed to or parsed by a constructor; this 100-element BoundedList
     * remains only when the parsed text has no 'trl' section.
     */
    public BoundedList<VDTrafficLight> lights = new BoundedList<>(100);
    private List<TimelineEntry> timeline = new ArrayList<>();

    /**
     * Stores the given list objects themselves, so later changes made through them show in this
     * group.
     */
    public VDTrafficLightGroup(int gid, BoundedList<VDTrafficLight> trafficLights, List<TimelineEntry> timeline)
    {
        this.groupID = gid;
        this.lights = trafficLights;
        this.timeline = timeline;
    }

    @Override
    public String toString()
    {
        String s = "(gid=" + this.groupID;

        s += "#2trl=";

        // Builds the text from a copy, so the loop does not walk the live list.
        BoundedList<VDTrafficLight> snap1 = this.lights.copy();
        for (VDTrafficLight vdTrafficLight : snap1)
        {
            // Commas in a light's text become '>', so the group text has no commas of its own; the
            // string constructor turns them back.
            s += "#4" + vdTrafficLight.toString().replace(",", ">");
        }

        s += "#2ts=";

        // Iterate timeline
        List<TimelineEntry> snap2 = new ArrayList<>(this.timeline);
        for (TimelineEntry timelineEntry : snap2)
        {
            s += "#3" + timelineEntry.toString();
        }

        return s + ")";
    }

    /**
     * Missing sections leave groupID at 0 and the lists at their field defaults; null or empty
     * input is only logged.
     */
    public VDTrafficLightGroup(String group)
    {
        if (group == null || group.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + group + "\" is null or empty");
            return;
        }

        // Normalize brackets and group separators
        String data = group.replace('(', '[').replace(')', ']').replace("#2", "|");

        // After the substitutions, '(gid=5#2trl=...#2ts=...)' reads as '[gid=5|trl=...|ts=...]',
        // so each section is looked up with '|' as the separator.
        String gid = VDUtils.getValue(data, '|', "gid");
        if (gid != null) this.groupID = Converter.toInt(gid);

        String trl = VDUtils.getValue(data, '|', "trl");
        if (trl != null)
        {
            BoundedList<VDTrafficLight> newBL = new BoundedList<>(100);
            // Each '#4' starts one light's text; empty pieces, such as the one before a leading
            // marker, are skipped.
            String[] split = trl.split("#4");
            for (String s : split)
            {
                if (s.isEmpty()) continue;
                newBL.add(new VDTrafficLight(s.replace(">", ",")));
            }
            this.lights = newBL;
        }

        String ts = VDUtils.getValue(data, '|', "ts");
        if (ts != null)
        {
            List<TimelineEntry> newTS = new ArrayList<>();
            // Each '#3' starts one timeline entry, split and filtered the same way as the lights.
            String[] split = ts.split("#3");
            for (String s : split)
            {
                if (s.isEmpty()) continue;
                newTS.add(new TimelineEntry(s));
            }
            this.timeline = newTS;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VDTrafficLightGroup)) return false;
        VDTrafficLightGroup that = (VDTrafficLightGroup) o;

        // The timeline is compared by List.equals, so order counts, and a getTimeline call, which
        // sorts in place, can change the result.
        return groupID == that.groupID && lights.equals(that.lights) && timeline.equals(that.timeline);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.groupID, this.lights, this.timeline);
    }

    /**
     * Stores the list itself, which getTimeline later sorts in place.
     */
    public void setTimeline(List<TimelineEntry> t)
    {
        this.timeline = t;
    }

    /**
     * Sorts the stored list by start and returns that same list, so callers see and can change the
     * group's own timeline.
     */
    public List<TimelineEntry> getTimeline()
    {
        this.timeline.sort(Comparator.comparingInt(o -> o.start));
        return this.timeline;
    }
}
