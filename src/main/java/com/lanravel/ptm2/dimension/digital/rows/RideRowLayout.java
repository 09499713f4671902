/*
 * Builds a 16-high row of three text labels for one ride: date, route and stops, with width shares
 * of 0.30, 0.40 and 0.25 and 4 of spacing after each of the first two.
 */
package com.lanravel.ptm2.dimension.digital.rows;

import com.lanravel.ptm2.engine.component.LayoutRow;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class RideRowLayout extends LayoutRow {

    public RideRowLayout(int w, String date, String route, String stops) {
        super(w, 16);

        ScaledLabel l1 = new ScaledLabel(0, 0, w, 12, date, Colors.boxText(), true, false, false);
        ScaledLabel l2 = new ScaledLabel(0, 0, w, 12, route, Colors.boxText(), true, false, false);
        ScaledLabel l3 = new ScaledLabel(0, 0, w, 12, stops, Colors.boxText(), true, false, false);

        addFragment(new Fragment(l1).widthModifier(0.30f).spaceAfter(4));
        addFragment(new Fragment(l2).widthModifier(0.40f).spaceAfter(4));
        addFragment(new Fragment(l3).widthModifier(0.25f));

    }
}
