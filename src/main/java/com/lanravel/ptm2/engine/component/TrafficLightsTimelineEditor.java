/*
 * Renders a per-group traffic light timeline and lets the mouse edit it. The left column has one
 * row per group, there is a tick axis across the top, and each timeline entry is drawn as a bar
 * with green, blinking-green and yellow parts. Rendering fills the shared maps ticks, groupAreas,
 * greenRanges and editAreas, and the mouse handlers hit-test against whatever the last frame
 * stored. A left press selects a group, a green range or an edge handle, and dragging then shifts
 * the range or the edge one tick per throttled step. A right drag previews a new entry, which the
 * release adds. groups is read without a null check, so setTimeline has to come before rendering
 * or input.
 */
package com.lanravel.ptm2.engine.component;

import com.lanravel.ptm2.client.map.component.MapTrafficLight;
import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLight;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLightGroup;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.Area;
import com.lanravel.ptm2.engine.computing.BoundedList;
import com.lanravel.ptm2.engine.computing.TimelineEntry;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.util.TimeHelper;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

/**
 * Client-only editor for the timelines of the groups handed over by setTimeline.
 */
@Environment(EnvType.CLIENT)
public class TrafficLightsTimelineEditor extends ScreenComponent {
    /**
     * Row order follows this list; moveGroup swaps elements and the drag handlers replace timeline
     * entries in place.
     */
    private List<VDTrafficLightGroup> groups;
    /**
     * Scroll thumb offsets in pixels, clamped to start at 1, where 1 means unscrolled;
     * getVerticalScroll and getHorizontalScroll turn them into content offsets.
     */
    private double verticalScroll = 1;
    private double horizontalScroll = 1;
    /**
     * Tick spacing is (int)(timeScale * 10) pixels, so the clamp in setTimeScale keeps it at about
     * 3 to 23 pixels.
     */
    private float timeScale = 1;
    /**
     * Thumb length, also subtracted from the scroll limits so the thumb stays inside its track.
     */
    private final int scrollbarLength = 20;
    /**
     * groupID of the selected row, or -1 for none.
     */
    private int selectedGroup = -1;
    /**
     * Set by a right press or addEntry so that dragging builds a new entry; cleared on every
     * release.
     */
    private boolean addNew = false;
    private boolean verticalScrolling = false;
    private boolean horizontalScrolling = false;
    private boolean dragging = false;
    /**
     * A point of (-1, -1) means unset, and entryFromPoints returns null for it.
     */
    private Point dragStart = new Point(-1, -1);
    private Point dragStop = new Point(-1, -1);
    private Area verticalScrollbar = new Area(0, 0, 0, 0);
    private Area horizontalScrollbar = new Area(0, 0, 0, 0);

    /**
     * groupID to left-column cell, written by drawGroups and read for bar y positions and for
     * press and drag hit tests.
     */
    private final HashMap<Integer, Area> groupAreas = new HashMap<>();
    /**
     * Two handles per entry, 4 pixels wide, centred on its start and end tick x; rebuilt on every
     * frame.
     */
    private final HashMap<Integer, List<Area>> editAreas = new HashMap<>();
    /**
     * Pixel rectangles of the drawn entries per group; a press maps their x edges back to tick
     * indexes through ticks.
     */
    private final HashMap<Integer, List<Area>> greenRanges = new HashMap<>();
    /**
     * Tick index to x pixel, written by drawAxis for every index, including ticks that are not
     * drawn.
     */
    private final HashMap<Integer, Integer> ticks = new HashMap<>();

    /**
     * Preview of the entry being built by a right drag, drawn only while tempGroup is not -1.
     */
    private TimelineEntry tempEntry;
    /**
     * Group plus tick range chosen by the last left press or edit; dragging moves it and
     * removeEntry deletes it.
     */
    private Pair<Integer, TimelineEntry> selectedGreenRange;
    /**
     * Group plus the pixel rectangle of the handle being dragged; it is re-centred after each edit
     * step.
     */
    private Pair<Integer, Area> selectedEditArea;
    /**
     * Edit steps are taken only when more than 100 units of TimeHelper.now() have passed since
     * this value.
     */
    private long lastDrag = 0;
    /**
     * In ticks: yellow is shown for yellowTime ticks before each start and after each end, and the
     * last blinkingGreenTime ticks of a green range are shaded.
     */
    private int yellowTime = 0;
    private int blinkingGreenTime = 0;
    private int tempGroup = -1;
    /**
     * Tick index where the red background ends and past which yellow is not drawn; it also scales
     * horizontal scrolling.
     */
    private int cycleLength = 30;
    private final int caretWidth = 30;
    private final int topCaret = 17;
    private final int rowHeight = 11;

    public TrafficLightsTimelineEditor(int left, int top, int width, int height, ScreenComponent.SelectionChanged textChanged) {
        super(left, top, width, height);
        selectionChanged = textChanged;
    }
    /**
     * The draw order matters. Grid and bars go first, and the caret then covers anything scrolled
     * left of the column. Group rows, the axis and the scrollbars are drawn on top.
     * drawTimelineEntries runs before drawGroups and drawAxis, so it uses the row areas and tick
     * positions stored on the previous frame.
     */
    @Override
    public void renderComponent(class_332 ps, int mouseX, int mouseY, float partialTicks) {
        // The darker rectangle, with a lighter one inset by one pixel on top of it, leaves a
        // 1-pixel border.
        ps.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, Colors.rgb(10));
        ps.method_25294(method_46426()+1, method_46427()+1, method_46426() + field_22758-1, method_46427() + field_22759-1, Colors.GRAY2);
        // Any exception is logged so one failing frame does not propagate to the caller.
        try {
            drawVerticalLines(ps);
            drawTimelineEntries(ps);
            drawCaret(ps);
            drawGroups(ps);
            drawAxis(ps, mouseX, mouseY, partialTicks);
            drawScrollbars(ps);
        } catch (Exception e) {
            PTMLogger.error(e);
        }
    }

    /**
     * Fills the left column below the axis, hiding timeline content that has been scrolled under
     * it.
     */
    private void drawCaret(class_332 ps) {
        ps.method_25294(method_46426() + 1,method_46427() + topCaret, method_46426() + caretWidth, method_46427() + field_22759 - 1, Colors.rgb(30));
    }

    /**
     * Draws the axis strip and the tick marks, and records every tick position in ticks for later
     * hit tests.
     */
    private void drawAxis(class_332 ps, int mouseX, int mouseY, float partialTicks) {
        int xAxisY = method_46427() + topCaret - 1;
        ps.method_25294(method_46426() + 1, method_46427() + 1, method_46426() + field_22758 - 1, xAxisY, Colors.GRAY1);
        ps.method_25294(method_46426() + 1, xAxisY, method_46426() + field_22758 - 1, xAxisY + 1, Colors.GRAY3);
        // One index per pixel of field_22758, which at 3 or more pixels per tick leaves indexes
        // past the right edge available for scrolling.
        for (int i = 0; i <= field_22758-1; i++) {
            // With timeScale 1 and no scroll, getHorizontalScroll gives (int)(1 * 1 * 30 / 25) =
            // 1, so tickX = origin + 10i - 1 + 30 + 1 = origin + 30 + 10i, and tick 0 sits on the
            // column edge.
            int tickX = method_46426() + i * (int)(timeScale * 10) - getHorizontalScroll() + caretWidth + 1;
            // The position is stored before the visibility test, so off-screen ticks still map to
            // x values.
            ticks.put(i, tickX);
            // Ticks left of the caret edge or past the right border are skipped, except tick 0
            // while the view is unscrolled.
            if ((tickX < method_46426() + caretWidth || tickX > method_46426() + field_22758 - 2) && !(i == 0 && horizontalScroll == 1))
                continue;
            // Every fifth tick is 5 pixels tall and the others 3.
            ps.method_25294(tickX, xAxisY - (i % 5 == 0 ? 5 : 3), tickX + 1, xAxisY, Colors.GRAY3);
            if (i % 5 == 0) {
                int labelX = tickX - 6;
                // Since i is a multiple of 5 here, the label equals i; shifting it 6 pixels left
                // roughly centres the 14-pixel box on the tick.
                ScaledLabel label = new ScaledLabel(labelX, xAxisY - 15, 14, 7, String.valueOf(i / 5 * 5), Colors.WHITE, true, false, true);
                label.method_25394(ps, mouseX, mouseY, partialTicks);
            }
        }
    }

    /**
     * Grid lines use the same position formula and skip rule as drawAxis, so the two must change
     * together.
     */
    private void drawVerticalLines(class_332 ps) {
        int xAxisY = method_46427() + topCaret;
        int end = method_46427() + field_22759 - 1;
        for (int i = 0; i <= field_22758-1; i++) {
            int tickX = method_46426() + i * (int)(timeScale * 10) - getHorizontalScroll() + caretWidth + 1;
            if ((tickX < method_46426() + caretWidth || tickX > method_46426() + field_22758 - 2) && !(i == 0 && horizontalScroll == 1))
                continue;
            ps.method_25294(tickX, xAxisY, tickX + 1, end, Colors.GRAY3);
        }
    }

    /**
     * Draws both thumbs and keeps their rectangles so that a press can start scrollbar dragging.
     */
    private void drawScrollbars(class_332 ps) {
        int scrollbarSize = 5;
        ps.method_25294(method_46426() + field_22758 - scrollbarSize - 1, (int)(method_46427() + topCaret - 1 + verticalScroll), method_46426() + field_22758 - 1, (int)(method_46427() + topCaret + verticalScroll + scrollbarLength), Colors.GRAY3);
        // The stored area keeps the fractional scroll value while the drawn rectangle truncates
        // it.
        verticalScrollbar = new Area(method_46426() + field_22758 - scrollbarSize - 1, method_46427() + topCaret - 1 + verticalScroll, method_46426() + field_22758 - 1, method_46427() + topCaret + verticalScroll + scrollbarLength);
        ps.method_25294((int)(method_46426() + caretWidth - 1 + horizontalScroll), method_46427() + field_22759 - scrollbarSize - 1, (int)(method_46426() + caretWidth + horizontalScroll + scrollbarLength), method_46427() + field_22759 - 1, Colors.GRAY3);
        horizontalScrollbar = new Area(method_46426() + caretWidth - 1 + horizontalScroll, method_46427() + field_22759 - scrollbarSize - 1, method_46426() + caretWidth + horizontalScroll + scrollbarLength, method_46427() + field_22759 - 1);
    }

    /**
     * Rows are counted only for groups with a nonzero groupID and at least one light, so groupID 0
     * and empty groups take no row and store no area.
     */
    private void drawGroups(class_332 ps) {
        int row = 0;
        for (VDTrafficLightGroup entry: groups) {
            try {
                if (entry.groupID == 0) continue;
                BoundedList<VDTrafficLight> entries = entry.lights;
                if(entries == null || entries.isEmpty()) continue; // Serialized group may have no TrafficLights
                int yPos = rowY(row);
                // The area is stored even for rows scrolled out of view, so later lookups still
                // find a y for them.
                groupAreas.put(entry.groupID, new Area(method_46426() + 1, yPos, method_46426() + caretWidth - 1, yPos + rowHeight - 1));
                if(yPos < method_46427()+1 || yPos > method_46427() + field_22759-1) { // Row is outside the visible region
                    row++;
                    continue;
                }
                boolean selected = (entry.groupID == selectedGroup);
                ps.method_25294(method_46426() + 1, yPos, method_46426() + caretWidth - 1, yPos + rowHeight - 1, selected ? Colors.rgb(70) : Colors.rgb(50));
                int xOffset = 4;
                for (VDTrafficLight light : entries){
                    // The icons sit at x offsets 4, 10, 16 and 22; the loop stops once xOffset
                    // passes 24, so at most four icons are shown per row, all drawn as green.
                    MapTrafficLight mapLight = new MapTrafficLight(method_46426() + xOffset, yPos + 4, light.rot8, TrafficLightColors.GREEN, light.direction, light.transport, light.pedestrian, light.arrow, 40);
                    mapLight.nonSelectable();
                    mapLight.method_25394(ps, 0, 0, 0);
                    xOffset += 6;
                    if(xOffset > 24) break;
                }
            } catch (Exception e) {
                PTMLogger.error(e);
            }
            row++;
        }
    }

    /**
     * Draws in layers: red cycle background, then green bars and blinking tails, then yellow
     * margins, then handles, then the drag preview. It also rebuilds greenRanges and editAreas
     * from the current timelines.
     */
    private void drawTimelineEntries(class_332 ps) {
        int lineHeight = 9;
        for (VDTrafficLightGroup entry: groups) {
            int group = entry.groupID;
            List<TimelineEntry> entries = entry.getTimeline();
            if (entries.isEmpty()) continue;
            try {
                // The red bar spans tick 0 to tick cycleLength for every group with at least one
                // entry, clipped to the inner border.
                int startX = ticks.get(0); // Start of the cycle
                int endX = ticks.get(cycleLength); // End of the cycle
                // z1 of the row area is the row's top y, and the bar starts one pixel below it.
                int yPos = (int) (groupAreas.get(group).z1 + 1);
                if (startX < method_46426() + field_22758 - 1 && endX > method_46426() + 1) { // Additional checks to ensure the rectangle is in bounds
                    ps.method_25294(Math.max(method_46426() + 1, startX), yPos, Math.min(method_46426() + field_22758 - 1, endX), yPos + lineHeight, Colors.RED1);
                }
            } catch (Exception e) {
                PTMLogger.error(e);
            }
        }
        // Cleared before rebuilding so a press sees only ranges and handles from this frame.
        greenRanges.clear();
        editAreas.clear();
        HashMap<Integer, List<TimelineEntry>> yellowRanges = new HashMap<>();
        for (VDTrafficLightGroup entry: groups) {
            try {
                int group = entry.groupID;
                List<TimelineEntry> entries = entry.getTimeline();
                for (TimelineEntry timelineEntry: entries) {
                    // Zero-length entries, and entries whose start or end has no recorded tick,
                    // are neither drawn nor hit-testable.
                    if (timelineEntry.start == timelineEntry.end || ticks.get(timelineEntry.start) == null || ticks.get(timelineEntry.end) == null) continue;
                    int startX = ticks.get(timelineEntry.start);
                    // For an entry 5..15 with blinkingGreenTime 3, green covers ticks 5..15 and
                    // the GREEN3 tail covers 12..15.
                    int blinkStartX = ticks.get(timelineEntry.end - blinkingGreenTime);
                    int endX = ticks.get(timelineEntry.end);
                    int yPos = (int) (groupAreas.get(group).z1 + 1);

                    if (startX < method_46426() + field_22758 - 1 && endX > method_46426() + 1) { // Additional checks to ensure the rectangle is in bounds
                        ps.method_25294(Math.max(method_46426() + 1, startX), yPos, Math.min(method_46426() + field_22758 - 1, endX), yPos + lineHeight, Colors.GREEN1);
                    }
                    if (blinkStartX < method_46426() + field_22758 - 1 && endX > method_46426() + 1) { // Additional checks to ensure the rectangle is in bounds
                        ps.method_25294(Math.max(method_46426() + 1, blinkStartX), yPos, Math.min(method_46426() + field_22758 - 1, endX), yPos + lineHeight, Colors.GREEN3);
                    }

                    if (greenRanges.containsKey(group)) {
                        greenRanges.get(group).add(new Area(startX, yPos, endX, yPos + lineHeight));
                    } else {
                        List<Area> ranges = new ArrayList<>();
                        ranges.add(new Area(startX, yPos, endX, yPos + lineHeight));
                        greenRanges.put(group, ranges);
                    }

                    // With yellowTime 2, entry 5..15 gets yellow at 15..17 and at 3..5; these are
                    // collected first and drawn after all greens so they sit on top.
                    int yellowStart1 = timelineEntry.end;
                    int yellowEnd1 = timelineEntry.end + yellowTime;
                    int yellowStart2 = timelineEntry.start - yellowTime;
                    int yellowEnd2 = timelineEntry.start;

                    if (yellowRanges.containsKey(group)) {
                        yellowRanges.get(group).add(new TimelineEntry(yellowStart1, yellowEnd1));
                        yellowRanges.get(group).add(new TimelineEntry(yellowStart2, yellowEnd2));
                    } else {
                        List<TimelineEntry> ranges = new ArrayList<>();
                        ranges.add(new TimelineEntry(yellowStart1, yellowEnd1));
                        ranges.add(new TimelineEntry(yellowStart2, yellowEnd2));
                        yellowRanges.put(group, ranges);
                    }

                    // lineHeight / 2 - 3 is 1, so the 7-pixel handle sits inside the 9-pixel bar.
                    int yStart = yPos + lineHeight / 2 -3;
                    // Draw indicators that can manipulate entry
                    Area editArea1 = new Area(startX-2, yStart, startX+2, yStart + 7);
                    Area editArea2 = new Area(endX-2, yStart, endX+2, yStart + 7);
                    if (editAreas.containsKey(group)) {
                        editAreas.get(group).add(editArea1);
                        editAreas.get(group).add(editArea2);
                    } else {
                        List<Area> areas = new ArrayList<>();
                        areas.add(editArea1);
                        areas.add(editArea2);
                        editAreas.put(group, areas);
                    }
                }
            } catch (Exception e) {
                PTMLogger.error(e);
            }
        }
        // Yellow ranges with a negative start, such as one beginning before tick 0, have no tick
        // and are skipped; ranges ending past the cycle end are not drawn.
        for (Map.Entry<Integer, List<TimelineEntry>> yellowRangeEntry : yellowRanges.entrySet()) {
            int group = yellowRangeEntry.getKey();
            List<TimelineEntry> entries = yellowRangeEntry.getValue();
            for (TimelineEntry timelineEntry : entries) {
                if (timelineEntry.start == timelineEntry.end || ticks.get(timelineEntry.start) == null || ticks.get(timelineEntry.end) == null) continue;
                int startX = ticks.get(timelineEntry.start);
                int endX = ticks.get(timelineEntry.end);
                int yPos = (int) (groupAreas.get(group).z1 + 1);

                if (startX < method_46426() + field_22758 - 1 && endX > method_46426() + 1
                        && endX <= ticks.get(cycleLength)) { // Only draw inside of time range
                    ps.method_25294(Math.max(method_46426() + 1, startX), yPos, Math.min(method_46426() + field_22758 - 1, endX), yPos + lineHeight, Colors.YELLOW1);
                }
            }
        }
        // Handles are drawn last so that they stay visible over the yellow and green bars.
        for (Map.Entry<Integer, List<Area>> entry : editAreas.entrySet()) {
            List<Area> copy = new ArrayList<>(entry.getValue());
            for (Area area : copy) {
                int x1 = (int) area.x1;
                int x2 = (int) area.x2;
                int y1 = (int) area.z1;
                int y2 = (int) area.z2;
                if (x1 < method_46426() + field_22758 - 1 && x2 > method_46426() + 1) { // Additional checks to ensure the rectangle is in bounds
                    ps.method_25294(x1, y1, x2, y2, Colors.rgb(30));
                }
            }
        }
        // The preview is not clipped, unlike the committed bars.
        if (tempEntry != null && tempGroup != -1) { // Draw a temporal, potential timeline rectangle while dragging mouse
            int startX = ticks.get(tempEntry.start);
            int endX = ticks.get(tempEntry.end);
            int yPos = (int) (groupAreas.get(tempGroup).z1 + 1);
            ps.method_25294(startX, yPos, endX, yPos + lineHeight, Colors.GREEN1);
        }
    }


    /**
     * Stores the caller's list reference, so every edit made here shows up in that list.
     */
    public void setTimeline(List<VDTrafficLightGroup> groups) {
        this.groups = groups;
    }

    public List<VDTrafficLightGroup> getTimeline() {
        return groups;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // A press outside the component or while it is hidden changes no editor state.
        if (!method_25405(mouseX, mouseY) || !isVisible()) return super.method_25402(mouseX, mouseY, button);
        if (button == 0) {
            dragging = true;
            dragStart = new Point((int)mouseX, (int)mouseY);
            dragStop = new Point(-1, -1);
            verticalScrolling = verticalScrollbar.isInside(mouseX, mouseY);
            horizontalScrolling = horizontalScrollbar.isInside(mouseX, mouseY);
            // Each left press clears the previous group selection before hit-testing.
            selectedGroup = -1;
            for (Map.Entry<Integer, Area> entry : groupAreas.entrySet()) {
                if(entry.getValue().isInside(mouseX, mouseY)) {
                    selectedGroup = entry.getKey();
                    break;
                }
            }

            selectedGreenRange = null;
            for (Map.Entry<Integer, List<Area>> entry : greenRanges.entrySet()) {
                int group = entry.getKey();
                List<Area> ranges = entry.getValue();
                List<Area> copy = new ArrayList<>(ranges);
                for (Area range: copy) {
                    if (range.isInside(mouseX, mouseY)) {
                        try {
                            int start = -1;
                            int end = -1;
                            // The range edges were copied from ticks values, so an exact match
                            // recovers the start and end indexes; an edge with no match stays -1.
                            for (Map.Entry<Integer, Integer> tick : ticks.entrySet()) {
                                if (tick.getValue() == range.x1) start = tick.getKey();
                                if (tick.getValue() == range.x2) end = tick.getKey();
                            }
                            selectedGreenRange = Pair.of(group, new TimelineEntry(start, end));
                            break;
                        } catch (Exception e) {
                            PTMLogger.error(e);
                            break;
                        }
                    }
                }
            }
            // Handles overlap range edges, so a press on an edge usually sets both selections; the
            // drag handler checks the handle first.
            selectedEditArea = null;
            for (Map.Entry<Integer, List<Area>> entry : editAreas.entrySet()) {
                int group = entry.getKey();
                List<Area> areas = entry.getValue();
                List<Area> copy = new ArrayList<>(areas);
                for (Area area: copy) {
                    if (area.isInside(mouseX, mouseY)) {
                        selectedEditArea = Pair.of(group, area);
                        break;
                    }
                }
            }
        } else if (button == 1) {
            addNew = true;
            dragging = true;
            dragStart = new Point((int)mouseX, (int)mouseY);
            dragStop = new Point(-1, -1);
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double x, double y, int type, double xMove, double yMove) {
        if (verticalScrolling) setVerticalScroll(verticalScroll + yMove);
        else if (horizontalScrolling) setHorizontalScroll(horizontalScroll + xMove);

        int delay = 100;
        // elapsed is taken before lastDrag is reset, so an edit happens only on events that arrive
        // more than 100 units after the previous accepted one.
        long elapsed = TimeHelper.now() - lastDrag;
        if(elapsed > delay) lastDrag = TimeHelper.now();

        if (dragging) {
            tempEntry = null;
            tempGroup = -1;
            dragStop = new Point((int)x, (int)y);
            if (addNew) { // Construct a temporal entry for rendering
                Pair<Integer, TimelineEntry> entry = entryFromPoints(dragStart, dragStop);
                if (entry != null) {
                    tempGroup = entry.getFirst();
                    tempEntry = entry.getSecond();
                }
            } else if (selectedEditArea != null && elapsed > delay) {
                int group = selectedEditArea.getFirst();
                Area area = selectedEditArea.getSecond();
                // The handle spans tick x ± 2, or ± 3 after an edit, so its centre is the tick x
                // and maps back to a tick index.
                int c = (int)((area.x1 + area.x2) / 2);
                int move;
                if (xMove > 0) move = 1; else if (xMove < 0) move = -1; else move = 0;
                int time = -1;
                for (Map.Entry<Integer, Integer> entry : ticks.entrySet()) {
                    if (entry.getValue() == c) {
                        time = entry.getKey();
                        break;
                    }
                }
                // If the handle centre no longer matches a tick, for example after zooming or
                // scrolling since the press, the drag does nothing.
                if(time == -1) return super.method_25403(x, y, type, xMove, yMove);
                TimelineEntry oldEntry = null;
                int start = -1;
                int end = -1;
                // The first entry whose start or end equals the tick is edited, with start checked
                // before end for each entry.
                for (VDTrafficLightGroup grp: groups) {
                    if(grp.groupID == group) {
                        List<TimelineEntry> copy = new ArrayList<>(grp.getTimeline());
                        for (TimelineEntry entry : copy) { // TODO: Improve this search
                            if (entry.start == time) {
                                oldEntry = entry;
                                start = entry.start;
                                end = entry.end;
                                // The start tick never goes below 0.
                                if (start + move >= 0) start += move;
                                break;
                            } else if (entry.end == time) {
                                oldEntry = entry;
                                start = entry.start;
                                end = entry.end;
                                // The end cannot come closer than blinkingGreenTime to the start;
                                // for start 5, end 8 and blinkingGreenTime 3, a left move would
                                // give 7, which is less than 8, so end stays 8.
                                if (end + move >= start + blinkingGreenTime) end += move;
                                break;
                            }
                        }
                    }
                }
                if(start == -1 || end == -1 || oldEntry == null) return super.method_25403(x, y, type, xMove, yMove);
                TimelineEntry newEntry = new TimelineEntry(start, end);
                for (VDTrafficLightGroup grp: groups) { // TODO: Merge this with above, cycles the same list twice
                    if(grp.groupID == group) {
                        // The new entry is appended, so the edited entry moves to the end of the
                        // group's timeline.
                        grp.getTimeline().remove(oldEntry);
                        grp.getTimeline().add(newEntry);
                        selectedGreenRange = Pair.of(group, newEntry);
                        boolean startChanged = oldEntry.start != newEntry.start;
                        boolean endChanged = oldEntry.end != newEntry.end;
                        // The handle is rebuilt around the new tick so the next drag step finds
                        // its centre in ticks again.
                        if(startChanged)
                            selectedEditArea = Pair.of(group, new Area(ticks.get(start) - 3, area.z1, ticks.get(start) + 3, area.z2));
                        else if(endChanged)
                            selectedEditArea = Pair.of(group, new Area(ticks.get(end) - 3, area.z1, ticks.get(end) + 3, area.z2));
                        break;
                    }
                }
            } else if (selectedGreenRange != null && elapsed > delay) {
                int group = selectedGreenRange.getFirst();
                TimelineEntry entry = selectedGreenRange.getSecond();
                int move = 0;
                if (xMove > 0) move = 1; else if (xMove < 0) move = -1;
                int start = entry.start;
                int end = entry.end;
                if (start + move >= 0) {
                    TimelineEntry newEntry = new TimelineEntry(start + move, end + move);
                    for (VDTrafficLightGroup grp: groups) { // TODO: Improve search
                        if(grp.groupID == group) {
                            grp.getTimeline().remove(entry);
                            grp.getTimeline().add(newEntry);
                            selectedGreenRange = Pair.of(group, newEntry);
                            break;
                        }
                    }
                }
            }
        }
        return super.method_25403(x, y, type, xMove, yMove);
    }


    @Override
    public boolean method_25406(double x, double y, int type) {
        // No press has been recorded inside the component, so there is nothing to finish.
        if (dragStart.x == -1 || dragStart.y == -1) return super.method_25406(x, y, type);
        dragStop = new Point((int)x, (int)y);
        dragging = false;
        verticalScrolling = false;
        horizontalScrolling = false;
        tempEntry = null;
        tempGroup = -1;
        if (addNew) { // Add new entry, if it isn't empty -- New entry has no selection

            Pair<Integer, TimelineEntry> entry = entryFromPoints(dragStart, dragStop);
            if(entry != null) {
                int group = entry.getFirst();
                TimelineEntry timelineEntry = entry.getSecond();
                if (timelineEntry.length() >= blinkingGreenTime) {
                    for (VDTrafficLightGroup grp: groups) {
                        if(grp.groupID == group && !grp.getTimeline().contains(timelineEntry)) { // Additional sanity check
                            grp.getTimeline().add(timelineEntry);
                            break;
                        }
                    }
                }
            }
        }
        addNew = false; // After mouse release always reset this
        selectionChanged();
        return super.method_25406(x, y, type);
    }

    @Override
    public boolean method_25401(double x, double y, double horizontalPower, double power) {
        if (!method_25370()) return false;
        if (!method_25405(x, y) || !isVisible()) return false;
        boolean shift = ModKeys.KeyEventListener.shift();
        boolean ctrl = ModKeys.KeyEventListener.ctrl();
        if (ctrl)
            setTimeScale(timeScale + (float)power / 10);
        else if (shift)
            setHorizontalScroll(horizontalScroll + power * -3);
        else
            setVerticalScroll(verticalScroll + power * -3);
        return true;
    }


    /**
     * Clamped so the tick spacing stays between about 3 and 23 pixels.
     */
    public void setTimeScale(float timeScale) {
        this.timeScale = Maths.clamp(timeScale, 0.35f, 2.3f);
    }

    public float getTimeScale() {
        return timeScale;
    }

    private void setHorizontalScroll(double newScroll){
        // The upper bound keeps the thumb inside the track; with field_22758 200 it is 200 - 30 -
        // 20 - 1 = 149.
        horizontalScroll = Maths.clamp(newScroll, 1, field_22758 - caretWidth - scrollbarLength - 1);
    }

    private void setVerticalScroll(double newScroll){
        verticalScroll = Maths.clamp(newScroll, 1, field_22759 - topCaret - scrollbarLength - 1);
    }

    /**
     * Turns the vertical thumb position into a pixel offset. With 7 groups or fewer there is no
     * scrolling; otherwise 40 groups at thumb 50 give 50 * 40 / 20 = 100 pixels. The count
     * includes groups that take no row.
     */
    private int getVerticalScroll() {
        int groupCount = groups.size();
        if (groupCount <= 7)
            return 1;
        double groupMod = groupCount / 20d;
        return (int)Math.max(1d, verticalScroll * groupMod);
    }

    /**
     * Turns the horizontal thumb position into a pixel offset; thumb 50, timeScale 1 and
     * cycleLength 30 give 50 * 1 * 1.2 = 60 pixels, which is six ticks at spacing 10.
     */
    private int getHorizontalScroll() {
        double cycleMod = cycleLength / 25d;
        return (int)(horizontalScroll * timeScale * cycleMod);
    }

    /**
     * Swaps the selected group with its neighbour in groups, using the group of the selected range
     * when no row is selected. Nothing moves at either end of the list, and the selection stays on
     * the moved group.
     */
    public void moveGroup(boolean up) {
        if (selectedGroup == -1 && selectedGreenRange != null) {
            selectedGroup = selectedGreenRange.getFirst();
        }
        if (selectedGroup == -1) return;

        for (int i = 0; i < groups.size(); ++i) {
            VDTrafficLightGroup group = groups.get(i);
            if (group.groupID == selectedGroup) {
                if (up && i > 0) {
                    VDTrafficLightGroup aboveGroup = groups.get(i - 1);
                    groups.set(i - 1, group);
                    groups.set(i, aboveGroup);
                    selectedGroup = groups.get(i - 1).groupID;
                } else if (!up && i < groups.size() - 1) {
                    VDTrafficLightGroup belowGroup = groups.get(i + 1);
                    groups.set(i + 1, group);
                    groups.set(i, belowGroup);
                    selectedGroup = groups.get(i + 1).groupID;
                }
                break;
            }
        }
        selectionChanged();
    }

    /**
     * Deletes the selected range if there is one; otherwise it clears every entry of the selected
     * group while keeping the group. Either way the selection is dropped and listeners are
     * notified.
     */
    public void removeEntry() {
        if (selectedGreenRange != null) {
            for (VDTrafficLightGroup grp: groups) { // TODO: Improve search
                if(grp.groupID == selectedGreenRange.getFirst()) {
                    TimelineEntry entry = selectedGreenRange.getSecond();
                    List<TimelineEntry> copy = new ArrayList<>(grp.getTimeline());
                    for (TimelineEntry timelineEntry : copy) {
                        if(timelineEntry.equals(entry)) {
                            grp.getTimeline().remove(timelineEntry);
                            break;
                        }
                    }
                }
            }
            selectedGreenRange = null;
        } else if (selectedGroup != -1) {
            List<VDTrafficLightGroup> copy = new ArrayList<>(groups);
            for (VDTrafficLightGroup grp: copy) {
                if(grp.groupID == selectedGroup) {
                    grp.getTimeline().clear();
                    break;
                }
            }
            selectedGroup = -1;
        }
        selectionChanged();
    }

    /**
     * The next drag, from either button, then builds a new entry instead of moving a selection.
     */
    public void addEntry() {
        addNew = true;
    }

    /**
     * Top y of a row: below the axis plus a 2-pixel gap, 11 pixels per row, minus the vertical
     * offset.
     */
    private int rowY(int row) {
        return method_46427() + topCaret + 2 + row * rowHeight - getVerticalScroll();
    }

    /**
     * Stored without checks; the new value takes effect at the next render and scroll calculation.
     */
    public void setCycleDuration(int cycleLength) {
        this.cycleLength = cycleLength;
    }

    public void setYellowTime(int yellowTime) {
        this.yellowTime = yellowTime;
    }

    public void setBlinkingGreenTime(int blinkingGreenTime) {
        this.blinkingGreenTime = blinkingGreenTime;
    }

    /**
     * Only the start y picks the group, so a drag may begin anywhere across a row's height. The
     * start tick is the one nearest start.x; the end tick is the first one met in ticks whose x is
     * at or right of stop.x. With tick 0 at origin + 30 and spacing 10, a start at origin + 52
     * snaps to tick 2.
     */
    private Pair<Integer, TimelineEntry> entryFromPoints(Point start, Point stop) {
        if (start.x == -1 || start.y == -1 || stop.x == -1 || stop.y == -1) return null; // Invalid entry

        int group = -1;
        for (Map.Entry<Integer, Area> entry : groupAreas.entrySet()) {
            Area area = entry.getValue();
            if(area.z1 <= start.y && area.z2 >= start.y) {
                group = entry.getKey();
                break;
            }
        }

        if(group == -1) return null; // Group may not exist

        int startX = -1;
        int endX = -1;

        int minDistance = Integer.MAX_VALUE;
        for (Map.Entry<Integer, Integer> entry : ticks.entrySet()) {
            int distance = Math.abs(entry.getValue() - start.x);
            if (distance < minDistance) {
                minDistance = distance;
                startX = entry.getKey();
            }
        }

        for (Map.Entry<Integer, Integer> entry : ticks.entrySet()) {
            if (entry.getValue() >= stop.x) {
                endX = entry.getKey();
                break;
            }
        }

        if(startX == -1 || endX == -1) return null; // Invalid entry
        // A drag that starts and ends on the same tick yields no entry.
        if(startX == endX) return null; // Empty entry

        return Pair.of(group, new TimelineEntry(startX, endX));
    }
}
