/*
 * Draws a small warning or error icon over a host widget, tinted by severity, and shows its
 * message as a tooltip while the cursor is over the icon. The constructor sizes and places the
 * icon from the host's measurements, with special cases for ComboBox and ScaledLabel. On each
 * render, show() decides whether the host's current state calls for the icon. iconFor and colorFor
 * turn the severity into a texture and a tint. renderAlways draws the same way but does not
 * consult show().
 */
package com.lanravel.ptm2.engine.component;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.data.OperationalSeverity;
import com.lanravel.ptm2.engine.graphics.Colors;

import java.util.Objects;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;

public class ErrorIcon extends ScreenComponent
{
    private static final class_2960 WARNING_ICON = PTM.asResource("textures/map/icon_warning.png");
    private static final class_2960 ERROR_ICON = PTM.asResource("textures/map/icon_error.png");

    private final OperationalSeverity severity;
    private final ScreenComponent widget;
    /**
     * Never null: the constructor and setError store an empty string instead, and an empty message
     * turns off both the tooltip and getTip.
     */
    private String message;

    public ErrorIcon(ScreenComponent widget, OperationalSeverity severity, String message)
    {
        // Without a host the icon is 8 by 8 at 0,0. Otherwise it sits one unit in from the host's
        // method_46426/method_46427 values and is half the host's method_25364, never under 8, so
        // a host of 20 gives 10 and a host of 12 gives 8.
        super(
                widget == null ? 0 : widget.method_46426() + 1,
                widget == null ? 0 : widget.method_46427() + 1,
                widget == null ? 8 : Math.max(8, widget.method_25364() / 2),
                widget == null ? 8 : Math.max(8, widget.method_25364() / 2)
        );

        this.widget = widget;
        this.severity = severity;
        this.message = message == null ? "" : message;

        if (widget != null)
        {
            if (widget instanceof ComboBox cb)
            {
                // A ComboBox is sized from getBoxHeight() instead of method_25364(), again halved
                // with a floor of 8.
                int size = Math.max(8, cb.getBoxHeight() / 2);
                this.method_25358(size);
                this.method_53533(size);
            }

            else if (widget instanceof ScaledLabel sl)
            {
                // A label gets an icon two smaller than its own method_25364, at least 8, aligned
                // to its left edge and centred vertically. For example, a label of 14 gives size
                // 12 and a vertical offset of (14 - 12) / 2 = 1.
                int size = Math.max(8, sl.method_25364() - 2);
                this.method_25358(size);
                this.method_53533(size);
                this.method_46421(widget.method_46426());
                this.method_46419(widget.method_46427() + (widget.method_25364() - size) / 2);
            }
        }
    }

    @Override
    public void renderComponent(class_332 ps, int mouseX, int mouseY, float partialTick)
    {
        // Nothing is drawn unless show() approves the host's current state.
        if (!this.show())
            return;

        class_2960 icon = this.iconFor(this.severity);
        int color = this.colorFor(this.severity);

        RenderSystem.setShaderTexture(0, icon);
        // The severity colour's channels are scaled to 0..1 and the alpha comes from field_22765.
        // The tint is reset to opaque white after the draw so later drawing is not coloured.
        RenderSystem.setShaderColor(
                Colors.getRed(color) / 255f,
                Colors.getGreen(color) / 255f,
                Colors.getBlue(color) / 255f,
                this.field_22765
        );

        class_4587 poseStack = ps.method_51448();
        // The pose is pushed and shifted by 200 on its third coordinate for both the icon and the
        // tooltip. It is popped only after the tooltip is drawn.
        poseStack.method_22903();
        poseStack.method_46416(0f, 0f, 200f);

        ps.method_25290(
                icon,
                this.method_46426(),
                this.method_46427(),
                0f, 0f,
                this.field_22758, this.field_22759,
                this.field_22758, this.field_22759
        );

        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        // The tooltip appears only for a non-empty message while the cursor is inside this icon.
        // It is placed 6 right of the cursor and one tooltip height, 9 + 6 = 15, above it.
        if (!this.message.isEmpty() && this.isVisible() && this.method_25405(mouseX, mouseY))
        {
            Objects.requireNonNull(class_310.method_1551().field_1772);
            // font line height plus padding
            int tooltipHeight = 9 + 6;
            PTMScreen.renderTooltip(
                    ps,
                    mouseX + 6,
                    mouseY - tooltipHeight,
                    this.message
            );
        }

        poseStack.method_22909();
    }

    /**
     * Same drawing and tooltip as renderComponent, but it skips show(), so the icon appears
     * whatever the host's state.
     */
    public void renderAlways(class_332 ps, int mouseX, int mouseY)
    {
        class_2960 icon = this.iconFor(this.severity);
        int color = this.colorFor(this.severity);

        RenderSystem.setShaderTexture(0, icon);
        RenderSystem.setShaderColor(
                Colors.getRed(color) / 255f,
                Colors.getGreen(color) / 255f,
                Colors.getBlue(color) / 255f,
                this.field_22765
        );

        class_4587 poseStack = ps.method_51448();
        poseStack.method_22903();
        poseStack.method_46416(0f, 0f, 200f);

        ps.method_25290(
                icon,
                this.method_46426(),
                this.method_46427(),
                0f, 0f,
                this.field_22758, this.field_22759,
                this.field_22758, this.field_22759
        );

        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        if (!this.message.isEmpty() && this.isVisible() && this.method_25405(mouseX, mouseY))
        {
            Objects.requireNonNull(class_310.method_1551().field_1772);
            // font line height plus padding
            int tooltipHeight = 9 + 6;
            PTMScreen.renderTooltip(
                    ps,
                    mouseX + 6,
                    mouseY - tooltipHeight,
                    this.message
            );
        }

        poseStack.method_22909();
    }

    /**
     * The checks run in order. No host means always show, and a hidden host or one with
     * textVisible off hides the icon. Each supported host type then shows it only while it lacks
     * input: no ComboBox selection, or empty TextBox or ScaledLabel text. A SimpleButton always
     * shows it. Any other type is logged and hidden, and since rendering calls this every frame,
     * the log repeats every frame.
     */
    private boolean show()
    {
        if (this.widget == null)
            return true;

        if (!this.widget.isVisible())
            return false;

        if (!this.widget.textVisible)
            return false;

        if (this.widget instanceof ComboBox cb)
            return cb.getSelectedIndex() == -1;

        if (this.widget instanceof TextBox tb)
            return tb.getValue().isEmpty();

        if (this.widget instanceof ScaledLabel sl)
            return sl.getText().isEmpty();

        if (this.widget instanceof SimpleButton)
            return true;

        PTMLogger.error("ErrorIcon is attached to unsupported widget type: " + this.widget.getClass().getSimpleName());
        return false;
    }

    public void setError(String message)
    {
        this.message = message == null ? "" : message;
    }

    public String getError()
    {
        return this.message;
    }

    @Override
    public String getTip()
    {
        // Returns null for an empty message so no tip is offered, otherwise the message itself.
        if (this.message.isEmpty())
            return null;

        return this.message;
    }

    private class_2960 iconFor(OperationalSeverity severity)
    {
        // Only ERROR gets the error icon; every other severity, null included since == is used,
        // gets the warning icon.
        if (severity == OperationalSeverity.ERROR)
            return ERROR_ICON;

        return WARNING_ICON;
    }

    private int colorFor(OperationalSeverity severity)
    {
        // Same split as iconFor: red for ERROR, yellow-orange for anything else.
        if (severity == OperationalSeverity.ERROR)
            return Colors.RED1;

        return Colors.YELLOW_ORANGE1;
    }
}
