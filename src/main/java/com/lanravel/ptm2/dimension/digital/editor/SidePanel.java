package com.lanravel.ptm2.dimension.digital.editor;

import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.IconBox;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.ScreenComponent;
import com.lanravel.ptm2.engine.component.SpaceHolder;
import com.lanravel.ptm2.engine.computing.Area;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.screen.LayoutType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_437;

/**
 * Panel at the right of the map editor that shows one thing of the map, a zone or a platform: a
 * title, the widgets the subclass adds in pages, buttons to page through them, a close button and,
 * unless removed, a delete button. The widgets are laid out from the top like the side panel
 * layout of an AdaptableScreen, and the panel hands them the mouse and the keys.
 * <p>
 * Put on an AdaptableScreen instead, the screen takes the panel's fragments as its own (see
 * getFragments) and lays them out; the panel then still hands the events on to its widgets.
 */
@Environment(EnvType.CLIENT)
public class SidePanel extends ScreenComponent {
    public final class_1937 level;
    public final class_1657 entity;
    /**
     * Set once delete ran, so a refresh no longer reads what was removed.
     */
    protected boolean deleted = false;

    private final List<Fragment> fragments = new ArrayList<>();
    private String title = "";
    private int page = 1;
    private int maxPage = 1;
    private boolean deleteButton = true;
    private boolean clock = false;
    /**
     * Set once the panel draws itself; a panel whose fragments a screen took is never drawn, and
     * then only its widgets take the mouse, not its own box and buttons.
     */
    private boolean standalone = false;

    private final IconButton BClose;
    private final IconButton BLeft;
    private final IconButton BRight;
    private final IconButton BDelete;

    public SidePanel(class_1937 level, class_1657 entity, int x, int y, int width, int height) {
        super(x, y, width, height);
        this.level = level;
        this.entity = entity;
        this.BClose = new IconButton(0, 0, "icon_close", e -> close());
        this.BLeft = new IconButton(0, 0, "icon_left", e -> {
            if (page > 1) page--;
            else close();
        });
        this.BRight = new IconButton(0, 0, "icon_right", e -> {
            if (page < maxPage) page++;
        });
        this.BDelete = new IconButton(0, 0, "icon_delete", e -> delete());
    }

    // ============ building ============

    /**
     * Fragments are laid out in the order they are added.
     */
    public void addWidget(class_339 widget, Fragment fragment) {
        fragments.add(fragment);
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    /**
     * The number of pages the page breaks of the fragments make.
     */
    public void setMaxPage(int maxPage) {
        this.maxPage = Math.max(1, maxPage);
        if (page > this.maxPage) page = this.maxPage;
    }

    /**
     * For panels that only show data, such as a platform's departures.
     */
    public void removeDeleteButton() {
        this.deleteButton = false;
    }

    /**
     * Shows the world's clock beside the title.
     */
    public void startClock() {
        this.clock = true;
    }

    // ============ behaviour ============

    /**
     * Reads the shown data again. The map editor calls it while the panel is open.
     */
    public void refreshData() {
    }

    /**
     * Removes what the panel shows; subclasses remove their records first. The panel then
     * closes.
     */
    public void delete() {
        deleted = true;
        close();
    }

    /**
     * Whether the widget is left out of drawing and of the mouse. A widget under the open
     * dropdown of another of the panel's combo boxes is.
     */
    public boolean componentSkipped(class_339 component) {
        for (Fragment fragment : fragments) {
            if (fragment.widget == component) continue;
            if (fragment.widget instanceof ComboBox cb && cb.isVisible() && cb.isOpen()) {
                Area area = cb.dropdownArea();
                if (component.method_46426() < area.x2 && component.method_46426() + component.method_25368() > area.x1
                        && component.method_46427() < area.z2 && component.method_46427() + component.method_25364() > area.z1)
                    return true;
            }
        }
        return false;
    }

    private void close() {
        class_437 screen = class_310.method_1551().field_1755;
        if (screen instanceof MapEditorScreen mes && mes.sidePanel == this) mes.switchSidePanel(false);
    }

    // ============ layout and drawing ============

    private int contentLeft() {
        return method_46426() + 10;
    }

    private int contentWidth() {
        return field_22758 - 20;
    }

    /**
     * Places the widgets of the page and sets which are shown. The rules are those of the side
     * panel layout: appendNext keeps the row, a page break ends the page, and the widgets of
     * other pages are hidden unless always visible.
     */
    private void layout() {
        int w = contentWidth();
        int top = method_46427() + 22;
        int r = top;
        int c = contentLeft();
        int p = 1;
        Fragment prev = null;
        for (Fragment fragment : fragments) {
            class_339 widget = fragment.widget;
            r += fragment.getSpaceBefore();
            if (fragment.isSecondHalf()) c = contentLeft() + w / 2 + 1;

            if (widget instanceof ScreenComponent sc) sc.setPos(c, r);
            else {
                widget.method_46421(c);
                widget.method_46419(r);
            }

            // Icons keep their own size; other widgets take their share of the width.
            if (!(widget instanceof IconButton) && !(widget instanceof IconBox)) {
                int setW = fragment.getFixedWidth() > 0 ? fragment.getFixedWidth() : (int) (w * Math.min(1, fragment.getWidthModifier()));
                if (prev != null && !prev.moveToNextRow() && prev.widget.method_25368() + setW > w)
                    setW = w - prev.widget.method_25368() - prev.getSpaceAfter();
                if (widget.method_25368() != setW) widget.method_25358(setW);
            }

            boolean visible = fragment.isAlwaysVisible(LayoutType.SIDE_PANEL) || p == page;
            if (fragment.hasVisibleCondition()) visible &= fragment.checkVisible();
            if (fragment.isHidden(LayoutType.SIDE_PANEL) || widget instanceof SpaceHolder) visible = false;
            widget.field_22764 = visible;

            if (visible) {
                if (fragment.moveToNextRow()) {
                    r += (widget instanceof ComboBox cb ? cb.getBoxHeight() : widget.method_25364()) + fragment.getSpaceAfter();
                    c = contentLeft();
                } else {
                    c += widget.method_25368() + fragment.getSpaceAfter();
                }
            }
            if (fragment.matchingPageBreak(LayoutType.SIDE_PANEL)) {
                p++;
                r = top;
                c = contentLeft();
            }
            prev = fragment;
        }
        maxPage = Math.max(maxPage, p);
    }

    @Override
    public void renderComponent(class_332 ps, int mouseX, int mouseY, float partialTicks) {
        standalone = true;
        int x = method_46426(), y = method_46427();
        ps.method_25294(x, y, x + field_22758, y + field_22759, Colors.computerBackground());
        ps.method_25294(x, y, x + 1, y + field_22759, Colors.computerEdge());

        ScaledLabel lTitle = new ScaledLabel(x + 10, y + 5, field_22758 - (clock ? 64 : 34), 12, title, Colors.sidepanelHeading(), true, false, false);
        lTitle.method_25394(ps, mouseX, mouseY, partialTicks);
        if (clock) {
            ScaledLabel lClock = new ScaledLabel(x + field_22758 - 56, y + 5, 30, 12, OpSystemUtil.currentClock(level), Colors.text(), true, false, true);
            lClock.method_25394(ps, mouseX, mouseY, partialTicks);
        }

        layout();
        List<class_364> children = children();
        PTMScreen.adjustComboboxesText(children);
        // Drawn in reverse, so the widgets added first, dropdowns among them, end up on top.
        List<Fragment> reversed = new ArrayList<>(fragments);
        Collections.reverse(reversed);
        for (Fragment fragment : reversed) {
            class_339 widget = fragment.widget;
            if (widget.field_22764 && !componentSkipped(widget)
                    && PTMScreen.isOnScr(widget, x, y + 20, field_22758, field_22759 - 54))
                widget.method_25394(ps, mouseX, mouseY, partialTicks);
        }

        BClose.setPos(x + field_22758 - 23, y + 3);
        BLeft.setPos(x + 10, y + field_22759 - 30);
        BRight.setPos(x + 10 + BLeft.method_25368(), y + field_22759 - 30);
        BDelete.setPos(x + field_22758 - 30, y + field_22759 - 30);
        BRight.setVisible(page < maxPage);
        BDelete.setVisible(deleteButton);
        for (IconButton button : buttons()) button.method_25394(ps, mouseX, mouseY, partialTicks);
        PTMScreen.renderTooltips(new ArrayList<>(buttons()), ps, mouseX, mouseY);
    }

    private List<IconButton> buttons() {
        return List.of(BClose, BLeft, BRight, BDelete);
    }

    private List<class_364> children() {
        List<class_364> children = new ArrayList<>();
        for (Fragment fragment : fragments) children.add(fragment.widget);
        return children;
    }

    /**
     * The shown widgets the mouse may reach, in the order they were added.
     */
    private List<class_339> reachable() {
        List<class_339> list = new ArrayList<>();
        for (Fragment fragment : fragments) {
            if (fragment.widget.field_22764 && !componentSkipped(fragment.widget)) list.add(fragment.widget);
        }
        return list;
    }

    // ============ input ============

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        if (!isVisible()) return false;
        if (standalone && super.method_25405(mouseX, mouseY)) return true;
        for (class_339 widget : reachable()) if (widget.method_25405(mouseX, mouseY)) return true;
        return false;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!isVisible()) return false;
        if (standalone) {
            for (IconButton b : buttons()) {
                if (b.isVisible() && b.method_25405(mouseX, mouseY)) return b.method_25402(mouseX, mouseY, button);
            }
        }
        List<class_364> children = children();
        // A click beside an open dropdown only closes it.
        if (PTMScreen.anyDropdownOpen(children, mouseX, mouseY, button)) return true;
        PTMScreen.defocusOthers(children, mouseX, mouseY, button);
        for (class_339 widget : reachable()) {
            if (widget.method_25405(mouseX, mouseY) && widget.method_25402(mouseX, mouseY, button)) {
                widget.method_25365(true);
                return true;
            }
        }
        return standalone && super.method_25405(mouseX, mouseY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        boolean used = false;
        for (class_339 widget : reachable()) used |= widget.method_25406(mouseX, mouseY, button);
        return used;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        for (class_339 widget : reachable()) {
            if ((widget.method_25405(mouseX, mouseY) || widget.method_25370()) && widget.method_25403(mouseX, mouseY, button, deltaX, deltaY))
                return true;
        }
        return false;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        for (class_339 widget : reachable()) {
            if (widget.method_25405(mouseX, mouseY) && widget.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount))
                return true;
        }
        return standalone && super.method_25405(mouseX, mouseY);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        for (class_339 widget : reachable()) {
            if (widget.method_25370() && widget.method_25404(keyCode, scanCode, modifiers)) return true;
        }
        return false;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        for (class_339 widget : reachable()) {
            if (widget.method_25370() && widget.method_25400(chr, modifiers)) return true;
        }
        return false;
    }

    @Override
    public void method_25365(boolean focused) {
        super.method_25365(focused);
        // Losing the focus takes it from the widgets too, so a text box stops taking keys.
        if (!focused) for (Fragment fragment : fragments) fragment.widget.method_25365(false);
    }
}
