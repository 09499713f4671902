/*
 * Builds a 16-high row for one line route: its name label, then right-aligned edit, delete and
 * duplicate buttons supplied by the caller. A non-empty error string adds an ErrorIcon, which
 * renderComponent places next to the name label after the normal row drawing on each frame.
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
public class LineRouteRowLayout extends LayoutRow {

    private final ScaledLabel label1;
    /**
     * Null when no error text was given; renderComponent uses this to skip drawing.
     */
    private final ErrorIcon errorIcon;

    public LineRouteRowLayout(int w, String name, IconButton btnDuplicate, IconButton btnDelete, IconButton btnEdit, String error) {
        super(w, 16);

        label1 = new ScaledLabel(0, 0, w, 12, name, Colors.boxText(), true, false, false);
        addFragment(new Fragment(label1).widthModifier(0.6f).spaceBefore(2).spaceAfter(4));
        addFragment(new Fragment(btnEdit).alignRight());
        addFragment(new Fragment(btnDelete).alignRight());
        addFragment(new Fragment(btnDuplicate).alignRight());

        // A null or empty error gives no icon. Any other text is an ERROR, except text exactly
        // equal to the current translation of ptm2.warning.route_duplicate_name, which is only a
        // WARNING.
        OperationalSeverity severity;
        if (error != null && !error.isEmpty()) {
            severity = OperationalSeverity.ERROR;
            if (error.equals(Translation.get("ptm2.warning.route_duplicate_name"))) {
                severity = OperationalSeverity.WARNING;
            }
            errorIcon = new ErrorIcon(label1, severity, error);
        } else {
            errorIcon = null;
        }
    }

    @Override
    public void renderComponent(class_332 ps, int mX, int mY, float pt) {
        // The label gets its position from the row layout when the row is drawn, so the icon is
        // placed afterwards, on each frame.
        super.renderComponent(ps, mX, mY, pt);
        if (errorIcon != null) {
            // The icon goes 2 left of the label's method_46426 value and is centred on it by half
            // the difference of their method_25364 values; for example, 12 and 8 give an offset of
            // 2.
            errorIcon.method_46421(label1.method_46426() - 2);
            errorIcon.method_46419(label1.method_46427() + (label1.method_25364() - errorIcon.method_25364()) / 2);
            errorIcon.renderAlways(ps, mX, mY);
        }
    }
}
