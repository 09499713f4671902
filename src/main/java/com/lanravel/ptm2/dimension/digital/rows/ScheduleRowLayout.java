/*
 * Builds a 16-high row for one schedule entry: a name label taking 0.8 of the width and the
 * caller's right-aligned delete button. The caller's click callback is stored in the row's
 * inherited onClicked field.
 */
package com.lanravel.ptm2.dimension.digital.rows;

import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.LayoutRow;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.ScreenComponent;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ScheduleRowLayout extends LayoutRow {

    public ScheduleRowLayout(int w, String name, IconButton delete, ScreenComponent.Clicked onClick) {
        super(w, 16);

        ScaledLabel label1 = new ScaledLabel(0, 0, w, 12, name, Colors.boxText(), true, false, false);

        addFragment(new Fragment(label1).widthModifier(0.8f).spaceBefore(2).spaceAfter(4));
        addFragment(new Fragment(delete).alignRight());

        // Assigned after the fragments are added; a null onClick is stored as given.
        this.onClicked = onClick;
    }
}
