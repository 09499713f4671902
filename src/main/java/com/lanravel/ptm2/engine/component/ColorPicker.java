/*
 * Draws a fixed palette of 14 columns by 3 rows of filled cells on a backdrop filled with
 * Colors.edge(), and turns a click into one of those color constants. renderComponent must run
 * before componentClicked: it recomputes the cell edges r1..r3 and c1..c14 from method_46427() and
 * method_46426() and stores them in fields that the click test reads. Before the first render
 * every edge is 0. A click inside a cell sets color to that cell's constant, and a click on no
 * cell sets it to -1. The SelectionChanged callback runs only when the value differs from before
 * the click. setValue and getValue read and write color without drawing or notifying.
 */
package com.lanravel.ptm2.engine.component;

import com.lanravel.ptm2.engine.graphics.Colors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class ColorPicker extends ScreenComponent {
    //<editor-fold
    // defaultstate="collapsed" desc="initialize variables">
    protected int color;
    /**
     * Only used to size field_22758 in the constructor. Drawing and hit testing are written out
     * for exactly 14 columns, so changing this alone resizes the backdrop but adds or removes no
     * cells.
     */
    protected int columns = 14;
    /**
     * Side length of each square cell; rows and columns both step by it.
     */
    protected int itemHeight;
    /**
     * Top edges of the three rows, rewritten on each render and read by componentClicked.
     */
    private int r1, r2, r3;
    /**
     * Left edges of the 14 columns, likewise rewritten on each render and read by
     * componentClicked.
     */
    private int c1, c2, c3, c4,
            c5, c6, c7, c8, c9, c10,
            c11, c12, c13, c14;
    //</editor-fold>

    public ColorPicker(int x, int y, int itemHeight, int value, SelectionChanged selectionChanged) {
        // The 120 and 32 given to the superclass are followed at once by field_22758 and
        // field_22759 set from itemHeight. The first lambda has an empty body, so that callback
        // does nothing.
        super(x, y, 120, 32, component -> {
        }, selectionChanged);
        this.itemHeight = itemHeight;
        // Room for the cells plus one unit on each side. With itemHeight 10, field_22758 is 10 *
        // 14 + 2 = 142 and field_22759 is 10 * 3 + 2 = 32, so the backdrop frames the cells with a
        // one-unit margin.
        field_22758 = this.itemHeight * columns + 2;
        field_22759 = this.itemHeight * 3 + 2;
        this.color = value;
    }

    @Override
    public void renderComponent(class_332 graphics, int mouseX, int mouseY, float delta) {
        // The +1 places the grid one unit inside the backdrop. For origin (100, 50) and itemHeight
        // 10 this gives r1 51, r2 61, r3 71 and c1 101 up to c14 231; the last cell ends at 241,
        // one unit before the backdrop's edge at 242.
        r1 = method_46427() + 1;
        r2 = r1 + itemHeight;
        r3 = r2 + itemHeight;
        c1 = method_46426() + 1;
        c2 = c1 + itemHeight;
        c3 = c2 + itemHeight;
        c4 = c3 + itemHeight;
        c5 = c4 + itemHeight;
        c6 = c5 + itemHeight;
        c7 = c6 + itemHeight;
        c8 = c7 + itemHeight;
        c9 = c8 + itemHeight;
        c10 = c9 + itemHeight;
        c11 = c10 + itemHeight;
        c12 = c11 + itemHeight;
        c13 = c12 + itemHeight;
        c14 = c13 + itemHeight;
        // Edges are stored before drawing, so componentClicked later tests against the same values
        // that were drawn.
        renderColorsView(graphics);
    }

    private void renderColorsView(class_332 graphics) {
        // The backdrop is filled first, so the cell fills that follow paint over it.
        graphics.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, Colors.edge());

        // render colors 1*
        graphics.method_25294(c1, r1, c1 + itemHeight,
                r1 + itemHeight, Colors.RED1);
        graphics.method_25294(c1, r2, c1 + itemHeight,
                r2 + itemHeight, Colors.RED2);
        graphics.method_25294(c1, r3, c1 + itemHeight,
                r3 + itemHeight, Colors.RED3);
        // render colors 2*
        graphics.method_25294(c2, r1, c2 + itemHeight,
                r1 + itemHeight, Colors.RED_ORANGE1);
        graphics.method_25294(c2, r2, c2 + itemHeight,
                r2 + itemHeight, Colors.RED_ORANGE2);
        graphics.method_25294(c2, r3, c2 + itemHeight,
                r3 + itemHeight, Colors.RED_ORANGE3);
        // render colors 3*
        graphics.method_25294(c3, r1, c3 + itemHeight,
                r1 + itemHeight, Colors.ORANGE1);
        graphics.method_25294(c3, r2, c3 + itemHeight,
                r2 + itemHeight, Colors.ORANGE2);
        graphics.method_25294(c3, r3, c3 + itemHeight,
                r3 + itemHeight, Colors.ORANGE3);
        // render colors 4*
        graphics.method_25294(c4, r1, c4 + itemHeight,
                r1 + itemHeight, Colors.YELLOW_ORANGE1);
        graphics.method_25294(c4, r2, c4 + itemHeight,
                r2 + itemHeight, Colors.YELLOW_ORANGE2);
        graphics.method_25294(c4, r3, c4 + itemHeight,
                r3 + itemHeight, Colors.YELLOW_ORANGE3);
        // render colors 5*
        graphics.method_25294(c5, r1, c5 + itemHeight,
                r1 + itemHeight, Colors.YELLOW1);
        graphics.method_25294(c5, r2, c5 + itemHeight,
                r2 + itemHeight, Colors.YELLOW2);
        graphics.method_25294(c5, r3, c5 + itemHeight,
                r3 + itemHeight, Colors.YELLOW3);
        // render colors 6*
        graphics.method_25294(c6, r1, c6 + itemHeight,
                r1 + itemHeight, Colors.YELLOW_GREEN1);
        graphics.method_25294(c6, r2, c6 + itemHeight,
                r2 + itemHeight, Colors.YELLOW_GREEN2);
        graphics.method_25294(c6, r3, c6 + itemHeight,
                r3 + itemHeight, Colors.YELLOW_GREEN3);
        // render colors 7*
        graphics.method_25294(c7, r1, c7 + itemHeight,
                r1 + itemHeight, Colors.GREEN1);
        graphics.method_25294(c7, r2, c7 + itemHeight,
                r2 + itemHeight, Colors.GREEN2);
        graphics.method_25294(c7, r3, c7 + itemHeight,
                r3 + itemHeight, Colors.GREEN3);
        // render colors 8*
        graphics.method_25294(c8, r1, c8 + itemHeight,
                r1 + itemHeight, Colors.BLUE_GREEN1);
        graphics.method_25294(c8, r2, c8 + itemHeight,
                r2 + itemHeight, Colors.BLUE_GREEN2);
        graphics.method_25294(c8, r3, c8 + itemHeight,
                r3 + itemHeight, Colors.BLUE_GREEN3);
        // render colors 9*
        graphics.method_25294(c9, r1, c9 + itemHeight,
                r1 + itemHeight, Colors.BLUE1);
        graphics.method_25294(c9, r2, c9 + itemHeight,
                r2 + itemHeight, Colors.BLUE2);
        graphics.method_25294(c9, r3, c9 + itemHeight,
                r3 + itemHeight, Colors.BLUE3);
        // render colors 10*
        graphics.method_25294(c10, r1, c10 + itemHeight,
                r1 + itemHeight, Colors.BLUE_VIOLET1);
        graphics.method_25294(c10, r2, c10 + itemHeight,
                r2 + itemHeight, Colors.BLUE_VIOLET2);
        graphics.method_25294(c10, r3, c10 + itemHeight,
                r3 + itemHeight, Colors.BLUE_VIOLET3);
        // render colors 11*
        graphics.method_25294(c11, r1, c11 + itemHeight,
                r1 + itemHeight, Colors.VIOLET1);
        graphics.method_25294(c11, r2, c11 + itemHeight,
                r2 + itemHeight, Colors.VIOLET2);
        graphics.method_25294(c11, r3, c11 + itemHeight,
                r3 + itemHeight, Colors.VIOLET3);
        // render colors 12*
        graphics.method_25294(c12, r1, c12 + itemHeight,
                r1 + itemHeight, Colors.RED_VIOLET1);
        graphics.method_25294(c12, r2, c12 + itemHeight,
                r2 + itemHeight, Colors.RED_VIOLET2);
        graphics.method_25294(c12, r3, c12 + itemHeight,
                r3 + itemHeight, Colors.RED_VIOLET3);
        // render colors 13*
        graphics.method_25294(c13, r1, c13 + itemHeight,
                r1 + itemHeight, Colors.GRAY1);
        graphics.method_25294(c13, r2, c13 + itemHeight,
                r2 + itemHeight, Colors.GRAY2);
        graphics.method_25294(c13, r3, c13 + itemHeight,
                r3 + itemHeight, Colors.GRAY3);
        // render colors 14*
        graphics.method_25294(c14, r1, c14 + itemHeight,
                r1 + itemHeight * 3 / 2, Colors.BLACK);
        // The lower half starts at (51 + 71 + 10) / 2 = 66 and ends at r3 + itemHeight = 81, so
        // both halves meet at the same edge.
        graphics.method_25294(c14, (r1 + r3 + itemHeight) / 2,
                c14 + itemHeight, r3 + itemHeight, Colors.rgb(254));
    }

    /**
     * Returns whatever color holds, including -1 after a click outside every cell.
     */
    public int getValue() {
        return color;
    }

    /**
     * Stores the value without calling selectionChanged.
     */
    public void setValue(int value) {
        this.color = value;
    }

    @Override
    public void componentClicked(double mouseX, double mouseY) {
        // Saved so the callback runs only on an actual change.
        int oldColor = color;
        // Bounds are inclusive on every side, so neighbouring cells share an edge. With c1 101 and
        // c2 111, x 111 matches both, and the chain's order gives it to the earlier cell. In the
        // same way, y 66 in the last column goes to black.
        if (inRange(mouseX, mouseY, c1, r1, c1 + itemHeight, r1 + itemHeight)) // red
            color = Colors.RED1;
        else if (inRange(mouseX, mouseY, c1, r2, c1 + itemHeight, r2 + itemHeight)) // red
            color = Colors.RED2;
        else if (inRange(mouseX, mouseY, c1, r3, c1 + itemHeight, r3 + itemHeight)) // red
            color = Colors.RED3;
        else if (inRange(mouseX, mouseY, c2, r1, c2 + itemHeight, r1 + itemHeight)) // red-orange
            color = Colors.RED_ORANGE1;
        else if (inRange(mouseX, mouseY, c2, r2, c2 + itemHeight, r2 + itemHeight)) // red-orange
            color = Colors.RED_ORANGE2;
        else if (inRange(mouseX, mouseY, c2, r3, c2 + itemHeight, r3 + itemHeight)) // red-orange
            color = Colors.RED_ORANGE3;
        else if (inRange(mouseX, mouseY, c3, r1, c3 + itemHeight, r1 + itemHeight)) // orange
            color = Colors.ORANGE1;
        else if (inRange(mouseX, mouseY, c3, r2, c3 + itemHeight, r2 + itemHeight)) // orange
            color = Colors.ORANGE2;
        else if (inRange(mouseX, mouseY, c3, r3, c3 + itemHeight, r3 + itemHeight)) // orange
            color = Colors.ORANGE3;
        else if (inRange(mouseX, mouseY, c4, r1, c4 + itemHeight, r1 + itemHeight)) // yellow-orange
            color = Colors.YELLOW_ORANGE1;
        else if (inRange(mouseX, mouseY, c4, r2, c4 + itemHeight, r2 + itemHeight)) // yellow-orange
            color = Colors.YELLOW_ORANGE2;
        else if (inRange(mouseX, mouseY, c4, r3, c4 + itemHeight, r3 + itemHeight)) // yellow-orange
            color = Colors.YELLOW_ORANGE3;
        else if (inRange(mouseX, mouseY, c5, r1, c5 + itemHeight, r1 + itemHeight)) // yellow
            color = Colors.YELLOW1;
        else if (inRange(mouseX, mouseY, c5, r2, c5 + itemHeight, r2 + itemHeight)) // yellow
            color = Colors.YELLOW2;
        else if (inRange(mouseX, mouseY, c5, r3, c5 + itemHeight, r3 + itemHeight)) // yellow
            color = Colors.YELLOW3;
        else if (inRange(mouseX, mouseY, c6, r1, c6 + itemHeight, r1 + itemHeight)) // yellow-green
            color = Colors.YELLOW_GREEN1;
        else if (inRange(mouseX, mouseY, c6, r2, c6 + itemHeight, r2 + itemHeight)) // yellow-green
            color = Colors.YELLOW_GREEN2;
        else if (inRange(mouseX, mouseY, c6, r3, c6 + itemHeight, r3 + itemHeight)) // yellow-green
            color = Colors.YELLOW_GREEN3;
        else if (inRange(mouseX, mouseY, c7, r1, c7 + itemHeight, r1 + itemHeight)) // green
            color = Colors.GREEN1;
        else if (inRange(mouseX, mouseY, c7, r2, c7 + itemHeight, r2 + itemHeight)) // green
            color = Colors.GREEN2;
        else if (inRange(mouseX, mouseY, c7, r3, c7 + itemHeight, r3 + itemHeight)) // green
            color = Colors.GREEN3;
        else if (inRange(mouseX, mouseY, c8, r1, c8 + itemHeight, r1 + itemHeight)) // blue-green
            color = Colors.BLUE_GREEN1;
        else if (inRange(mouseX, mouseY, c8, r2, c8 + itemHeight, r2 + itemHeight)) // blue-green
            color = Colors.BLUE_GREEN2;
        else if (inRange(mouseX, mouseY, c8, r3, c8 + itemHeight, r3 + itemHeight)) // blue-green
            color = Colors.BLUE_GREEN3;
        else if (inRange(mouseX, mouseY, c9, r1, c9 + itemHeight, r1 + itemHeight)) // blue
            color = Colors.BLUE1;
        else if (inRange(mouseX, mouseY, c9, r2, c9 + itemHeight, r2 + itemHeight)) // blue
            color = Colors.BLUE2;
        else if (inRange(mouseX, mouseY, c9, r3, c9 + itemHeight, r3 + itemHeight)) // blue
            color = Colors.BLUE3;
        else if (inRange(mouseX, mouseY, c10, r1, c10 + itemHeight, r1 + itemHeight)) // blue-violet
            color = Colors.BLUE_VIOLET1;
        else if (inRange(mouseX, mouseY, c10, r2, c10 + itemHeight, r2 + itemHeight)) // blue-violet
            color = Colors.BLUE_VIOLET2;
        else if (inRange(mouseX, mouseY, c10, r3, c10 + itemHeight, r3 + itemHeight)) // blue-violet
            color = Colors.BLUE_VIOLET3;
        else if (inRange(mouseX, mouseY, c11, r1, c11 + itemHeight, r1 + itemHeight)) // violet
            color = Colors.VIOLET1;
        else if (inRange(mouseX, mouseY, c11, r2, c11 + itemHeight, r2 + itemHeight)) // violet
            color = Colors.VIOLET2;
        else if (inRange(mouseX, mouseY, c11, r3, c11 + itemHeight, r3 + itemHeight)) // violet
            color = Colors.VIOLET3;
        else if (inRange(mouseX, mouseY, c12, r1, c12 + itemHeight, r1 + itemHeight)) // red-violet
            color = Colors.RED_VIOLET1;
        else if (inRange(mouseX, mouseY, c12, r2, c12 + itemHeight, r2 + itemHeight)) // red-violet
            color = Colors.RED_VIOLET2;
        else if (inRange(mouseX, mouseY, c12, r3, c12 + itemHeight, r3 + itemHeight)) // red-violet
            color = Colors.RED_VIOLET3;
        else if (inRange(mouseX, mouseY, c13, r1, c13 + itemHeight, r1 + itemHeight)) // gray
            color = Colors.GRAY1;
        else if (inRange(mouseX, mouseY, c13, r2, c13 + itemHeight, r2 + itemHeight)) // gray
            color = Colors.GRAY2;
        else if (inRange(mouseX, mouseY, c13, r3, c13 + itemHeight, r3 + itemHeight)) // gray
            color = Colors.GRAY3;
        else if (inRange(mouseX, mouseY, c14, r1, c14 + itemHeight,
                r1 + itemHeight * 3 / 2)) // black
            color = Colors.BLACK;
        else if (inRange(mouseX, mouseY, c14, (r1 + r3 + itemHeight) / 2,
                c14 + itemHeight, r3 + itemHeight)) // white
            color = Colors.rgb(254);
        else
            color = -1;
        // A click on the already chosen cell, or a second click outside when color is already -1,
        // fires no callback.
        if (color != oldColor && selectionChanged != null)
            selectionChanged.selectionChanged(this);
    }

    /**
     * Inclusive rectangle test of double mouse values against int edges; every caller passes the
     * left and top edges first.
     */
    private boolean inRange(double mX, double mY, int x1, int y1,
                            int x2, int y2) {
        return (mX >= x1 && mX <= x2 && mY >= y1 && mY <= y2);
    }

    /**
     * Empty override, so the value passed in is ignored.
     */
    @Override
    public void method_25358(int value) {
    }
}
