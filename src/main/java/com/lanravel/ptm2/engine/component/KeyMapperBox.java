package com.lanravel.ptm2.engine.component;

import com.lanravel.ptm2.engine.graphics.Colors;

import java.util.Objects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;

/**
 * A control's name beside the controller input bound to it, "A" and the axis index or "B" and the
 * button index. A click focuses it; while focused it waits for the screen to read the next input
 * and set it with setID. A null or empty ID means nothing is bound.
 */
@Environment(EnvType.CLIENT)
public class KeyMapperBox extends ScreenComponent {
    private final String label;
    private String id;

    public KeyMapperBox(int x, int y, int width, int height, String label, String id, ScreenComponent.SelectionChanged selectionChanged) {
        super(x, y, width, height, component -> {}, selectionChanged);
        this.label = label;
        this.id = id;
    }

    @Override
    public void renderComponent(class_332 ps, int mouseX, int mouseY, float partialTicks) {
        int x = method_46426(), y = method_46427();
        // The name takes three fifths of the width, the bound input the rest.
        int boxX = x + field_22758 * 3 / 5;
        if (textVisible) {
            ScaledLabel name = new ScaledLabel(x, y, boxX - x - 2, field_22759, label, Colors.text(), true, false, false);
            name.method_25394(ps, mouseX, mouseY, partialTicks);
        }
        boolean focus = method_25370();
        boolean hover = method_25405(mouseX, mouseY);
        ps.method_25294(boxX, y, x + field_22758, y + field_22759, focus || hover ? Colors.edgeHighlight() : Colors.edge());
        ps.method_25294(boxX + 1, y + 1, x + field_22758 - 1, y + field_22759 - 1, Colors.box());
        if (textVisible) {
            String shown;
            // A focused box blinks while it waits for an input.
            if (focus) shown = System.currentTimeMillis() % 1000 > 500 ? "..." : "";
            else shown = id == null || id.isEmpty() ? "-" : id;
            ScaledLabel value = new ScaledLabel(boxX, y, x + field_22758 - boxX, field_22759, shown, Colors.boxText(), true, false, true);
            value.method_25394(ps, mouseX, mouseY, partialTicks);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!isVisible() || !method_25405(mouseX, mouseY)) return false;
        // A click only starts the wait; the binding changes when an input comes.
        method_25365(true);
        class_310.method_1551().method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
        return true;
    }

    public String getID() {
        return id;
    }

    /**
     * Binds the input and fires selectionChanged when the binding changes; null unbinds.
     */
    public void setID(String id) {
        if (Objects.equals(this.id, id)) return;
        this.id = id;
        selectionChanged();
    }

    public void setIDSilently(String id) {
        this.id = id;
    }
}
