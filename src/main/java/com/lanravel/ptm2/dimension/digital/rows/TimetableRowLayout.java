/*
 * Builds a 16-high row for one timetable interval: the caller's start and end TimeBox widgets
 * joined by a "-" label, then a right-aligned delete button. The time boxes are created outside,
 * so the caller keeps them and reads their values.
 */
package com.lanravel.ptm2.dimension.digital.rows;

import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.LayoutRow;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.TimeBox;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class TimetableRowLayout extends LayoutRow {

    public TimetableRowLayout(int w, TimeBox start, TimeBox end, IconButton btnDelete) {
        super(w, 16);

        ScaledLabel l1 = new ScaledLabel(0, 0, w, 12, "-", Colors.boxText(), true, false, false);

        addFragment(new Fragment(start).widthModifier(0.33f));
        // The separator takes 0.03 of the width plus 2 of spacing; each time box takes 0.33.
        addFragment(new Fragment(l1).widthModifier(0.03f).spaceAfter(2));
        addFragment(new Fragment(end).widthModifier(0.33f));

        addFragment(new Fragment(btnDelete).alignRight());
    }
}
