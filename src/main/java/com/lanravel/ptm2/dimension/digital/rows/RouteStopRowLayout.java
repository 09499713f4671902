/*
 * Builds a 16-high row for one stop in a route: the stop name, a schedule tag and the caller's up,
 * down and delete buttons, right-aligned. When the error flag is set, renderComponent draws an
 * ErrorIcon on the name label with the translated no-path message after the normal row drawing.
 */
package com.lanravel.ptm2.dimension.digital.rows;

import com.lanravel.ptm2.engine.component.ErrorIcon;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.LayoutRow;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.data.OperationalSeverity;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class RouteStopRowLayout extends LayoutRow {

    private final ScaledLabel label1;
    /**
     * Set when the route has no path to this stop; it is fixed when the row is built.
     */
    private final boolean error;

    public RouteStopRowLayout(int w, String name, String timeTag, IconButton btnUp, IconButton btnDown, IconButton btnDelete, boolean error) {
        super(w, 16);

        label1 = new ScaledLabel(0, 0, w, 12, name, Colors.boxText(), true, false, false);
        ScaledLabel sched = new ScaledLabel(0, 0, w, 12, timeTag, Colors.boxText(), true, false, true);

        // Right-aligned fragments are added delete, down, up and then the time tag, after a name
        // share of 0.54.
        addFragment(new Fragment(label1).widthModifier(0.54f).spaceBefore(2).spaceAfter(4));
        addFragment(new Fragment(btnDelete).alignRight());
        addFragment(new Fragment(btnDown).alignRight());
        addFragment(new Fragment(btnUp).alignRight());
        addFragment(new Fragment(sched).widthModifier(0.15f).alignRight());

        this.error = error;
    }

    @Override
    public void renderComponent(class_332 ps, int mX, int mY, float pt) {
        super.renderComponent(ps, mX, mY, pt);
        // A new ErrorIcon is created on each frame for as long as the flag is set, always with
        // ERROR severity, and unlike LineRouteRowLayout it is not repositioned here.
        if (error) {
            new ErrorIcon(label1, OperationalSeverity.ERROR, Translation.get("ptm2.error.no_path_between_stops")).renderAlways(ps, mX, mY);
        }
    }
}
