/*
 * Lays out and draws a list of Fragment-wrapped widgets inside one of three frames chosen by
 * LayoutType (COMPUTER, SMARTPHONE, SIDE_PANEL), and syncs their values with the server.
 * method_25426 resets state and creates the navigation buttons, addWidget then registers each
 * widget with its Fragment, and nothing is laid out until loaded is true, at which point SidePanel
 * fragments are expanded in place once. Every method_25394 call recomputes each widget's position,
 * width and visibility from the fragment order, the columns list (one entry per page, giving that
 * page's column count), page and scroll, then draws the visible ones and the navigation buttons.
 * Each frame also pushes the values held in getters into widgets the user is not hovering or
 * focusing, while save sends edited values to the server as typed packets keyed by a string. Tick
 * and mouse handlers drive the side-panel slide, the error timeout, paging and the scroll offset
 * that the layout pass reads.
 */
package com.lanravel.ptm2.engine.screen;

import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.editor.SidePanel;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.CheckComboBox;
import com.lanravel.ptm2.engine.component.ColorPicker;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.DateBox;
import com.lanravel.ptm2.engine.component.DoubleNumericBox;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.ImageButton;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.KeyMapperBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.SliderBox;
import com.lanravel.ptm2.engine.component.SlotBox;
import com.lanravel.ptm2.engine.component.SpaceHolder;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.component.ToggleButton;
import com.lanravel.ptm2.engine.component.ToggleButton3;
import com.lanravel.ptm2.engine.component.ToggleIconButton;
import com.lanravel.ptm2.engine.component.ToggleIconButton3;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.packets.sync.BooleanServerboundPacket;
import com.lanravel.ptm2.packets.sync.DoubleServerboundPacket;
import com.lanravel.ptm2.packets.sync.IntegerListServerboundPacket;
import com.lanravel.ptm2.packets.sync.IntegerServerboundPacket;
import com.lanravel.ptm2.packets.sync.ListServerboundPacket;
import com.lanravel.ptm2.packets.sync.LongServerboundPacket;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;
import com.lanravel.ptm2.packets.sync.StringServerboundPacket;
import com.lanravel.ptm2.platform.PlatformInput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_465;

/**
 * Every geometry helper (left, top, width, height, displayLeft, widgetWidth) branches on layout,
 * so one subclass can be shown as a computer window, a phone or a sliding side panel.
 */
public class AdaptableScreen<T extends class_1703> extends class_465<T> {

    /**
     * Final, so the frame kind is fixed for the screen's lifetime; every per-layout branch below
     * reads it.
     */
    public final LayoutType layout;
    public final class_1657 entity;
    public final class_1937 level;
    /**
     * Only read in the single-page branch of renderNaviagtionButtons for layouts other than
     * SMARTPHONE and SIDE_PANEL, where it keeps BLeft shown next to BClose.
     */
    private boolean leftAlwaysVisible = false;
    /**
     * When set, widgetWidth uses at least two columns' width and displayLeft centres that narrower
     * column in the frame.
     */
    private boolean singleColumn = false;
    /**
     * Gate for layout, drawing, updateFields and save; method_25426 resets it to false.
     */
    public boolean loaded = false;
    /**
     * Target state of the side-panel slide; method_37432 moves sidePanelMove toward open or closed
     * each tick.
     */
    public boolean sidePanelOpen = true;
    /**
     * Current slide offset in SIDE_PANEL; it is also what width() returns for that layout, so the
     * panel grows from 0 as it opens.
     */
    public int sidePanelMove = 0;
    /**
     * x where the side panel starts (field_22789 minus sidePanelMove); left() returns it in
     * SIDE_PANEL and clicks left of it close the panel.
     */
    private int scrWidth;
    /**
     * One entry per page, each holding that page's column count; the default [2] is a single page
     * with two columns.
     */
    public List<Integer> columns;
    /**
     * 1-based; widgetWidth and the page-break logic index columns with page - 1.
     */
    public int page = 1;
    /**
     * Zero or negative vertical offset added to every widget's y; wheel and drag handlers keep it
     * between about -maxScroll and 0.
     */
    private int scroll = 0;
    private int maxScroll;
    /**
     * Message shown at the bottom of COMPUTER and SMARTPHONE frames until errTimer passes 50
     * ticks.
     */
    private String err = "";
    private int errTimer = 0;
    /**
     * Pairs of widget and value that updateFields pushes into the widget every frame.
     */
    public List<Pair<class_339, Object>> getters = new ArrayList<>();
    /**
     * Order is layout order: the layout pass walks this list from first to last.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Keeps collectSidePanelFragments to one run per method_25426; reset there.
     */
    private boolean sideFragmentsCollected = false;
    /**
     * Not reset by method_25426, so side-panel page entries are added to columns only once per
     * screen instance.
     */
    private boolean sidePanelPagesAdded = false;

    protected IconButton BClose;
    private IconButton BLeft;
    private IconButton BRight;
    private ImageButton BBack;
    private ImageButton BHome;

    /**
     * Starts with one two-column page; maxScroll is seeded from height() and later recomputed in
     * method_25394.
     */
    public AdaptableScreen(T container, class_1661 inventory, LayoutType layout, class_2561 data) {
        super(container, inventory, data);
        entity = inventory.field_7546;
        level = inventory.field_7546.method_37908();
        this.layout = layout;
        field_2779 = 0;
        field_2792 = 0;
        maxScroll = height();
        columns = new ArrayList<>();
        columns.add(2);
    }

    /**
     * Per-frame pass in a fixed order: background, navigation buttons, method_2380, one-time
     * SidePanel expansion, a layout pass that assigns x, y, width and visibility to every
     * fragment, a reversed drawing pass, scroll-limit recomputation, tooltips, value refresh, the
     * error label, and the navigation buttons once more. Because positions are recomputed every
     * call, any change to fragments, page or scroll takes effect on the next frame.
     */
    @Override
    public void method_25394(class_332 ps, int mouseX, int mouseY, float partialTicks) {

        this.method_25420(ps, mouseX, mouseY, partialTicks);

        // 渲染导航按钮
        this.renderNaviagtionButtons(ps, mouseX, mouseY);

        this.method_2380(ps, mouseX, mouseY);

        // Runs only after loaded turns true so the SidePanel widgets it expands are already in
        // fragments.
        if(this.loaded && !this.sideFragmentsCollected) {
            this.collectSidePanelFragments();
            this.sideFragmentsCollected = true;
        }

        if (!this.loaded)
            return;

        // Walks a snapshot, so fragments added while this frame runs don't disturb the loop. r1 is
        // the row cursor y, c1 the column cursor x, c the column within the current page, p the
        // page the fragment falls on, and w the column width taken from this.page.
        List<Fragment> fragmentList = new ArrayList<>(this.fragments);
        int r1 = top() + (layout == LayoutType.SIDE_PANEL ? 5 : 10);
        int c1 = displayLeft();
        int c = 1;
        int p = 1;
        int w = widgetWidth(this.page);

        for (Fragment fragment : fragmentList) {
            class_339 widget = fragment.widget;

            // 间距
            if (layout == LayoutType.COMPUTER) r1 += fragment.getSpaceBefore();
            // Heading-coloured labels are recoloured for the side panel; the check compares
            // against Colors.heading(), so a label already recoloured is left alone.
            if (layout == LayoutType.SIDE_PANEL && widget instanceof ScaledLabel sl) {
                if (sl.getTextColor() == Colors.heading()) sl.setColor(Colors.sidepanelHeading());
            }
            // A second-half fragment starts at the middle of its column, e.g. displayLeft 100, c
            // 2, w 200 in COMPUTER gives 100 + 1*210 + 100 + 1 = 311.
            if (fragment.isSecondHalf())
                c1 = displayLeft() + (c - 1) * (w + (layout == LayoutType.COMPUTER ? 10 : 0)) + w / 2 + 1;

            // ComboBox is positioned through its own setPos; other widgets get x and y set
            // separately, both with scroll added to y.
            if (widget instanceof ComboBox cb) {
                cb.setPos(c1, scroll + r1);
            } else {
                widget.method_46421(c1);
                widget.method_46419(scroll + r1);
            }

            // Width modifiers above 1 only widen fragments in COMPUTER; phone and side panel cap
            // them at one column width.
            float widthModifier = fragment.getWidthModifier();
            if(layout == LayoutType.SMARTPHONE || layout == LayoutType.SIDE_PANEL)
                widthModifier = Math.min(1, widthModifier);

            // Icon, image and slot widgets keep their own width.
            if (!(widget instanceof IconButton || widget instanceof ImageButton || widget instanceof ToggleIconButton
                    || widget instanceof ToggleIconButton3 || widget instanceof SlotBox)) {
                int setW = fragment.getFixedWidth() > 0 ? fragment.getFixedWidth() : (int)(w * widthModifier);

                // The previous fragment in order; for the first fragment index 0 is the fragment
                // itself.
                Fragment prev = fragmentList.get(Math.max(0, fragmentList.indexOf(fragment) - 1));
                boolean appending = !prev.moveToNextRow();
                int prevWidth = prev.widget.method_25368();
                // If the previous fragment shares the row and both would overflow the column, this
                // one is shrunk to the rest, e.g. w 135, previous width 80, its spaceAfter 5 gives
                // 135 - 80 - 5 = 50.
                if (appending && prevWidth + setW > w)
                    setW = w - prevWidth - prev.getSpaceAfter();

                // Labels narrower than 32 keep their width.
                if (!(widget instanceof ScaledLabel) || widget.method_25368() >= 32)
                    widget.method_25358(setW);
            }

            // Outside SMARTPHONE a fragment is visible only on its own page unless always visible;
            // the phone shows every page's fragments in one scrolling column. The condition check,
            // hidden-by-layout, side-panel SpaceHolder and hideFragments rules that follow can
            // only turn visibility off.
            if (layout != LayoutType.SMARTPHONE) widget.field_22764 = fragment.isAlwaysVisible(layout) || p == this.page;
            else widget.field_22764 = true;

            if (fragment.hasVisibleCondition())
                widget.field_22764 &= fragment.checkVisible();

            // 按布局隐藏组件
            if (fragment.isHidden(layout))
                widget.field_22764 = false;

            // 如果是空白的组件，直接跳过
            else if (fragment.widget instanceof SpaceHolder && layout == LayoutType.SIDE_PANEL)
                widget.field_22764 = false;

            else if (!fragment.isAlwaysVisible() && hideFragments())
                widget.field_22764 = false;

            // Cursors only advance for visible widgets, so hidden fragments take no space. Ending
            // a row adds the height (box height for ComboBox, none for SpaceHolder) and returns x
            // to the current column's start.
            if (fragment.moveToNextRow() && widget.field_22764) {
                if (widget instanceof ComboBox cb) r1 += cb.getBoxHeight() + fragment.getSpaceAfter();
                else if (!(widget instanceof SpaceHolder)) r1 += widget.method_25364() + fragment.getSpaceAfter();
                c1 = displayLeft() + (c - 1) * (w + (layout == LayoutType.COMPUTER ? 10 : 0));
            } else if (!fragment.moveToNextRow() && widget.field_22764) {
                // Staying on the row moves x right by the widget's width plus its spaceAfter.
                c1 += widget.method_25368() + fragment.getSpaceAfter();
            }

            // A page break in COMPUTER opens the next column while the page has columns left,
            // otherwise starts a new page; SIDE_PANEL pages only have one column, so each break
            // starts a page.
            if(fragment.matchingPageBreak(layout) && layout != LayoutType.SMARTPHONE) {
                try {
                    // With columns [2], the first break moves to column 2 at c1 + w + 10, the
                    // second break starts page 2 at displayLeft().
                    if(layout == LayoutType.COMPUTER && c < columns.get(p-1)) {
                        r1 = top() + 10;
                        c1 += w + 10;
                        c++;
                    } else if(c == columns.get(p-1)) {
                        // Later side-panel pages start 19 below top, while the first starts 5
                        // below.
                        r1 = top() + (layout == LayoutType.SIDE_PANEL ? 19 : 10);
                        c1 = displayLeft();
                        c = 1;
                        p++;
                    }
                } catch(Exception e) {
                    // When p passes columns.size(), columns.get throws; the break is only logged
                    // and following fragments stay on the current page.
                    PTMLogger.error("AdaptableScreen error: " + e.getMessage());
                }
            }
        }

        PTMScreen.adjustComboboxesText(this.method_25396());

        // 渲染
        Collections.reverse(fragmentList);
        // The list was reversed, so earlier fragments are drawn after later ones.
        for (Fragment fragment : fragmentList) {
            class_339 widget = fragment.widget;

            // 避免渲染到按钮或边缘
            int at = layout == LayoutType.SMARTPHONE ? 8 : 3;
            // Top margin at and bottom margin ab shrink the area passed to isOnScr, e.g. the phone
            // only draws widgets inside top()+8 to top()+height()-38.
            int ab;
            if(layout == LayoutType.SMARTPHONE) ab = 38;
            else if(layout == LayoutType.SIDE_PANEL) ab = 40;
            else ab = 16;
            if (widget.field_22764 && PTMScreen.isOnScr(widget, left(), top() + at, width(), height() - at - ab))
                widget.method_25394(ps, mouseX, mouseY, partialTicks);
        }

        // BBack and BHome are drawn again after the fragments on the phone.
        if (layout == LayoutType.SMARTPHONE) {
            this.BBack.method_25394(ps, mouseX, mouseY, 0);
            this.BHome.method_25394(ps, mouseX, mouseY, 0);

            // Sums the heights of the column's rows; with hideFragments only visible
            // always-visible fragments count, otherwise only fragments that end a row, since
            // same-row neighbours share one height. Order does not matter here even though the
            // list is reversed.
            int maxS = 0;
            for (Fragment fragment : fragmentList) {
                if (!fragment.widget.field_22764) continue;
                if (hideFragments() && !fragment.isHidden(layout) && !(fragment.widget instanceof SpaceHolder) && fragment.isAlwaysVisible(layout))
                    maxS += fragment.widget.method_25364() + fragment.getSpaceAfter();
                else if (!hideFragments() && !fragment.isHidden(layout) && fragment.moveToNextRow() && !(fragment.widget instanceof SpaceHolder))
                    maxS += fragment.widget.method_25364() + fragment.getSpaceAfter();
            }
            // e.g. rows totalling 300 with height() 200 give 150, so scroll can reach -150; if
            // content is shorter, maxScroll goes negative and downward scrolling stays blocked
            // because scroll > -maxScroll fails at 0.
            maxScroll = maxS - height() + 50;
        } else if (layout == LayoutType.COMPUTER && this.isComputerScrollable()) {
            // Wiki-type computer screens get the same sum with a smaller extra margin of 19.
            int maxS = 0;
            for (Fragment fragment : fragmentList) {
                if (!fragment.widget.field_22764) continue;
                if (hideFragments() && !fragment.isHidden(layout) && !(fragment.widget instanceof SpaceHolder) && fragment.isAlwaysVisible(layout))
                    maxS += fragment.widget.method_25364() + fragment.getSpaceAfter();
                else if (!hideFragments() && !fragment.isHidden(layout) && fragment.moveToNextRow() && !(fragment.widget instanceof SpaceHolder))
                    maxS += fragment.widget.method_25364() + fragment.getSpaceAfter();
            }
            maxScroll = maxS - height() + 19;
        }

        PTMScreen.renderTooltips(this.method_25396(), ps, mouseX, mouseY);

        // updateGetters runs first so a subclass can refresh getters before updateFields pushes
        // them into the widgets.
        this.updateGetters();
        this.updateFields();
        // SIDE_PANEL shows no error label; the other two layouts draw a temporary label between
        // method_22903 and method_22909, shifted by 300 on the third axis.
        if (!err.isEmpty()) {
            // 渲染错误消息
            ps.method_51448().method_22903();
            ps.method_51448().method_46416(0, 0, 300);
            if (layout == LayoutType.COMPUTER) {
                // Placed 23 above the computer frame's bottom edge, inset 30 on each side.
                ScaledLabel lbl = new ScaledLabel(left() + 30, top() + OpSystemUtil.computerHeight(field_22790) - 23,
                        width() - 60, 10, err, Colors.RED1, true, false, true, Colors.computerEdge());
                lbl.disableFullBackground();
                lbl.method_25394(ps, mouseX, mouseY, 0);
            } else if (layout == LayoutType.SMARTPHONE) {
                ScaledLabel lbl = new ScaledLabel(left() + 10, top() + height() - 36, width() - 20, 10,
                        err, Colors.RED1, true, false, true, Colors.computerEdge());
                lbl.disableFullBackground();
                lbl.method_25394(ps, mouseX, mouseY, 0);
            }
            ps.method_51448().method_22909();
        }

        // 再次渲染导航按钮，以免组件遮盖
        this.renderNaviagtionButtons(ps, mouseX, mouseY);
    }

    /**
     * The background drawn depends on layout; the side panel's is drawn from sidePanelMove so it
     * follows the slide.
     */
    @Override
    public void method_25420(class_332 ps, int mouseX, int mouseY, float partialTick) {
        super.method_25420(ps, mouseX, mouseY, partialTick);

        // 背景
        if (layout == LayoutType.COMPUTER) OpSystemUtil.drawComputerBackground(ps, field_22789, field_22790, level);
        else if (layout == LayoutType.SMARTPHONE) OpSystemUtil.drawSmartphoneBackground(ps, field_22789, field_22790, level, true);
        else OpSystemUtil.drawSidePanelBackground(ps, field_22789, field_22790, sidePanelMove);
    }

    /**
     * Called twice per frame; sets which of the five buttons are visible for the layout and draws
     * them, and in SIDE_PANEL also repositions them because left() moves during the slide.
     */
    public void renderNaviagtionButtons(class_332 ps, int mouseX, int mouseY) {
        if (layout == LayoutType.SMARTPHONE) {
            // 按钮
            this.BClose.setVisible(false);
            this.BLeft.setVisible(false);
            this.BRight.setVisible(false);

            int smWidth = OpSystemUtil.smartphoneWidth(field_22790);
            int smHeight = OpSystemUtil.smartphoneHeight(field_22790);
            int left = OpSystemUtil.smartphoneLeft(field_22789, field_22790);
            int top = OpSystemUtil.smartphoneTop(field_22790);

            // Fills a strip as tall as BHome along the phone's bottom edge before drawing home and
            // back over it.
            ps.method_25294(left + 2, top + smHeight - 2 - BHome.method_25364(),
                    left + smWidth - 2, top + smHeight - 2, Colors.computerBackground());

            BHome.method_25394(ps, mouseX, mouseY, 0);
            this.BBack.method_25394(ps, mouseX, mouseY, 0);
        } else if(layout == LayoutType.SIDE_PANEL) {
            this.BClose.setVisible(false);
            this.BLeft.setVisible(true);

            // With hideFragments every fragment sits on one page, so paging is reset to 1.
            if(this.hideFragments()) this.page = 1;
            // After method_25426 side-panel columns hold only 1s, so BRight is hidden when there
            // is exactly one page.
            boolean isSingleColumn = this.hideFragments() || (this.columns.size() == 1 && this.columns.get(0) == 1);
            this.BRight.setVisible(!isSingleColumn);

            // Both buttons sit 30 above the bottom, BRight just right of BLeft.
            this.BLeft.method_46421(this.left() + 10);
            this.BRight.method_46421(this.left() + 10 + BLeft.method_25368());
            this.BLeft.method_46419(this.top() + this.height() - 30);
            this.BRight.method_46419(this.top() + this.height() - 30);

            this.BLeft.method_25394(ps, mouseX, mouseY, 0);
            this.BRight.method_25394(ps, mouseX, mouseY, 0);
        } else {
            // Close appears only on the last page; earlier pages show left and right arrows, and a
            // single page shows close alone unless leftAlwaysVisible.
            int pages = columns.size();
            if(this.hideFragments()) {
                this.page = 1;
                pages = 1;
            }

            if(pages == 1) {
                this.BLeft.setVisible(false);
                this.BRight.setVisible(false);
                this.BClose.setVisible(true);
                this.BClose.method_25394(ps, mouseX, mouseY, 0);
                if(leftAlwaysVisible) {
                    this.BLeft.setVisible(true);
                    this.BLeft.method_25394(ps, mouseX, mouseY, 0);
                }
            } else if(page == pages) {
                this.BLeft.setVisible(true);
                this.BRight.setVisible(false);
                this.BClose.setVisible(true);
                this.BLeft.method_25394(ps, mouseX, mouseY, 0);
                this.BClose.method_25394(ps, mouseX, mouseY, 0);
            } else {
                this.BLeft.setVisible(true);
                this.BRight.setVisible(true);
                this.BClose.setVisible(false);
                this.BLeft.method_25394(ps, mouseX, mouseY, 0);
                this.BRight.method_25394(ps, mouseX, mouseY, 0);
            }
            // Home and back belong to the phone layout only.
            BHome.setVisible(false);
            BBack.setVisible(false);
        }
    }

    /**
     * Shorthand with no extra space after the last row.
     */
    protected void addWrappedLabels(int left, int top, int width, int height, String text, int color) {
        addWrappedLabels(left, top, width, height, text, color, 0);
    }

    /**
     * Adds one ScaledLabel fragment per wrapped row, all given the same position and size; the
     * layout pass later places them on separate rows.
     */
    protected void addWrappedLabels(int left, int top, int width, int height, String text, int color, int spaceAfter) {
        int wrapWidth = width;
        // In COMPUTER text wraps to at least the current page's column width, even if the given
        // width is smaller.
        if (layout == LayoutType.COMPUTER) {
            wrapWidth = Math.max(width, widgetWidth(this.page));
        }
        // Four pixels are kept free; a negative result is clamped to 0, which makes
        // wrapTextByWidth return the text unwrapped.
        List<String> rows = wrapTextByWidth(text, Math.max(0, wrapWidth - 4));
        for (int i = 0; i < rows.size(); i++) {
            String row = rows.get(i);
            ScaledLabel label = new ScaledLabel(left, top, width, height, row, color, true, false, false);
            Fragment fragment = new Fragment(label);
            // Only the last row gets the extra gap, so the block is spaced as one unit.
            if (i == rows.size() - 1 && spaceAfter > 0) {
                fragment.spaceAfter(spaceAfter);
            }
            this.addWidget(label, fragment);
        }
    }

    /**
     * Splits text into rows no wider than maxWidth, preferring to break at the last space in each
     * piece.
     */
    private List<String> wrapTextByWidth(String text, int maxWidth) {
        List<String> rows = new ArrayList<>();
        // Null or empty text still yields one empty row, so callers always add at least one label.
        if (text == null || text.isEmpty()) {
            rows.add("");
            return rows;
        }
        if (maxWidth <= 0) {
            rows.add(text);
            return rows;
        }
        // Limit -1 keeps trailing empty paragraphs, e.g. "a\n" gives "a" and "", and each empty
        // paragraph becomes an empty row.
        String[] paragraphs = text.split("\\n", -1);
        for (String paragraph : paragraphs) {
            String remaining = paragraph;
            if (remaining.isEmpty()) {
                rows.add("");
                continue;
            }
            while (!remaining.isEmpty()) {
                // method_27523 on field_22793 yields a leading piece of remaining for maxWidth.
                String line = this.field_22793.method_27523(remaining, maxWidth);
                // An empty piece stops the loop and drops the rest of the paragraph.
                if (line.isEmpty()) break;
                // A piece equal to the whole remainder is the paragraph's last row.
                if (line.length() == remaining.length()) {
                    rows.add(line.trim());
                    break;
                }
                // e.g. remaining "hello world again" with piece "hello wor": the space at 5 gives
                // row "hello" and remaining "world again".
                int breakPos = line.lastIndexOf(' ');
                // With no space after position 0 the piece is cut hard, e.g. "abcdefg" from
                // "abcdefghij" leaves "hij".
                if (breakPos > 0) {
                    rows.add(line.substring(0, breakPos).trim());
                    remaining = remaining.substring(breakPos + 1);
                } else {
                    rows.add(line.trim());
                    remaining = remaining.substring(line.length());
                }
                // Spaces left at the start of the next row are dropped.
                remaining = this.stripLeadingSpaces(remaining);
            }
        }
        // Possible when the first piece of the only paragraph is empty.
        if (rows.isEmpty()) {
            rows.add("");
        }
        return rows;
    }

    /**
     * Removes only ' ' characters; tabs stay, and an all-space string returns "".
     */
    private String stripLeadingSpaces(String value) {
        int index = 0;
        while (index < value.length() && value.charAt(index) == ' ') {
            index++;
        }
        return value.substring(index);
    }

    /**
     * Empty bodies, so the inherited versions of these two methods do no work here.
     */
    @Override
    protected void method_2389(class_332 ps, float partialTicks, int mouseX, int mouseY) {}

    @Override
    protected void method_2388(class_332 ps, int mouseX, int mouseY) {}

    @Override
    public boolean method_25404(int key, int scanCode, int modifiers) {
        // Key code 256 runs closeAction and consumes the event; code 69 returns false without
        // reaching the superclass.
        if (key == 256) {
            this.closeAction();
            return true;
        }
        if (key == 69) return false;
        return super.method_25404(key, scanCode, modifiers);
    }

    /**
     * Per tick: advances the side-panel slide, keeps scrWidth in step with it and times out the
     * error message.
     */
    @Override
    protected void method_37432() {
        super.method_37432();
        if(layout == LayoutType.SIDE_PANEL) {
            // smooth left
            int step = 20;
            // Steps of 20 toward 150 overshoot: opening goes 0, 20 … 140, 160, so the open panel
            // is 160 wide, and closing counts back from 160 to 0.
            int sidePanelWidth = 150;
            if (sidePanelOpen && sidePanelMove < sidePanelWidth)
                sidePanelMove += step; else if (!sidePanelOpen && sidePanelMove > 0) sidePanelMove -= step;
            // Keeps left() plus width() equal to field_22789 throughout the slide.
            this.scrWidth = field_22789 - sidePanelMove;
            // Once fully slid shut, method_25419 runs, which calls closeAction and then the
            // superclass.
            if(!sidePanelOpen && sidePanelMove <= 0) method_25419();
        } else {
            this.scrWidth = field_22789;
        }

        // 错误消息
        if(!err.isEmpty()) {
            // The message stays for 51 ticks; setError does not reset errTimer, so a message set
            // while another is showing only gets the remaining ticks.
            errTimer++;
            if(errTimer > 50) {
                err = "";
                errTimer = 0;
            }
        }
    }

    /**
     * In SIDE_PANEL a click left of the panel starts closing it and is still passed to the
     * superclass.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int type) {
        if(layout == LayoutType.SIDE_PANEL && mouseX < scrWidth) {
            sidePanelOpen = false;
            return super.method_25402(mouseX, mouseY, type);
        }

        PTMScreen.defocusOthers(this.method_25396(), mouseX, mouseY, type);

        boolean retval = false;

        // When anyDropdownOpen returns true the click is not passed to the superclass and false is
        // returned.
        boolean wasAnyClosed = PTMScreen.anyDropdownOpen(this.method_25396(), mouseX, mouseY, type);
        if(!wasAnyClosed) retval = super.method_25402(mouseX, mouseY, type);

        PTMScreen.adjustComboboxesText(this.method_25396());

        return retval;
    }

    /**
     * The first hovered child that accepts the drag consumes it; iteration is over a copy so
     * children can change during the loop.
     */
    @Override
    public boolean method_25403(double x, double y, int type, double xMove, double yMove) {
        // 处理拖动事件
        for(class_364 widget : List.copyOf(this.method_25396())) {
            if(widget.method_25405(x, y))
                if(widget.method_25403(x, y, type, xMove, yMove))
                    return true;
        }

        if (layout == LayoutType.SMARTPHONE || (layout == LayoutType.COMPUTER && this.isComputerScrollable())) {
            // 拖动滚动
            int step = 1;
            // Drag scrolling moves by one pixel per event whatever the size of yMove, toward
            // -maxScroll when dragging up and back toward 0 when dragging down.
            if (yMove < 0 && scroll <= step && scroll > -maxScroll) scroll -= step;
            else if (yMove > 0 && scroll < 0) scroll += step;
        }

        return super.method_25403(x, y, type, xMove, yMove);
    }

    /**
     * Children under the cursor get the wheel first through PlatformInput.mouseScrolled; then the
     * screen itself scrolls, for the phone and Wiki-type computer screens only.
     */
    @Override
    public boolean method_25401(double x, double y, double horizontalPower, double power) {
        // 处理所有滚动事件
        for (class_364 widget : List.copyOf(this.method_25396())) {
            if (widget.method_25405(x, y)) {
                if (PlatformInput.mouseScrolled(widget, x, y, power)) {
                    return true;
                }
            }
        }

        // 处理主滚动事件
        if ((layout == LayoutType.SMARTPHONE || (layout == LayoutType.COMPUTER && this.isComputerScrollable()))
                && !PTMScreen.anyDropdownOpen(this.method_25396())) {
            // The superclass gets the wheel first, with the horizontal amount forced to 0.
            if (super.method_25401(x, y, 0, power))
                return true;

            // Steps of 10 can pass -maxScroll by up to 9, e.g. maxScroll 25 goes 0, -10, -20, -30
            // because -20 is still above -25.
            int step = 10;
            if (power > 0 && scroll < 0) scroll += step;
            else if (power < 0 && scroll > -maxScroll) scroll -= step;
            // Consumed even when scroll is already at a limit.
            return true;
        } else {
            return super.method_25401(x, y, 0, power);
        }
    }

    /**
     * Every child gets the event, hovered or not, before the superclass.
     */
    @Override
    public void method_16014(double mouseX, double mouseY) {
        for (class_364 widget : List.copyOf(this.method_25396())) {
            widget.method_16014(mouseX, mouseY);
        }
        super.method_16014(mouseX, mouseY);
    }

    /**
     * The fragment's widget is what the layout pass moves and draws, while this widget is the one
     * registered with method_25429; fragments are laid out in the order of these calls.
     */
    public void addWidget(class_339 widget, Fragment fragment) {
        this.method_25429(widget);
        this.fragments.add(fragment);
    }

    /**
     * In SIDE_PANEL closeAction only starts the slide before the superclass runs.
     */
    @Override
    public void method_25419() {
        this.closeAction();
        super.method_25419();
    }

    // ============ other ==========

    private int widgetWidth(int page) {
        // Column width: fixed 135 in the side panel, frame width minus 20 on the phone, otherwise
        // computerColumn for the page's column count minus 10. page must be between 1 and
        // columns.size().
        if (layout == LayoutType.SIDE_PANEL) return 135;
        if (layout == LayoutType.SMARTPHONE) return width() - 20;
        // singleColumn makes a page with one column use two-column width, which displayLeft then
        // centres.
        int cols = Math.max(singleColumn ? 2 : 1, columns.get(page - 1));
        return OpSystemUtil.computerColumn(field_22789, cols) - 10;
    }

    /**
     * x of the first column: 10 inside the frame for side panel and phone, 20 inside for the
     * computer.
     */
    public int displayLeft() {
        if (layout == LayoutType.SIDE_PANEL) return left() + 10;
        if (layout == LayoutType.SMARTPHONE) return left() + 10;
        // e.g. width() 400 and widgetWidth 180 give adj 200 - 90 = 110, so a single column starts
        // 110 inside the frame.
        int adj = width() / 2 - widgetWidth(page) / 2;
        return left() + (singleColumn ? adj : 20);
    }

    /**
     * In SIDE_PANEL the frame spans scrWidth to field_22789 at full height, with width() equal to
     * sidePanelMove; the other layouts ask OpSystemUtil.
     */
    public int left() {
        if (layout == LayoutType.SIDE_PANEL) return scrWidth;
        if (layout == LayoutType.SMARTPHONE) return OpSystemUtil.smartphoneLeft(field_22789, field_22790);
        return OpSystemUtil.computerLeft(field_22789);
    }

    public int top() {
        if (layout == LayoutType.SIDE_PANEL) return 0;
        if (layout == LayoutType.SMARTPHONE) return OpSystemUtil.smartphoneTop(field_22790);
        return OpSystemUtil.computerTop(field_22790);
    }

    public int width() {
        if (layout == LayoutType.SIDE_PANEL) return sidePanelMove;
        if (layout == LayoutType.SMARTPHONE) return OpSystemUtil.smartphoneWidth(field_22790);
        return OpSystemUtil.computerWidth(field_22789);
    }

    public int height() {
        if (layout == LayoutType.SIDE_PANEL) return field_22790;
        if (layout == LayoutType.SMARTPHONE) return OpSystemUtil.smartphoneHeight(field_22790);
        return OpSystemUtil.computerHeight(field_22790);
    }

    // =========== data actions ===========

    @Override
    public void method_25426() {
        // Rebuilds the screen: clears fragments and getters, drops loaded so nothing is laid out
        // until it is set again, re-arms the SidePanel expansion, and creates the five navigation
        // buttons.
        super.method_25426();
        field_2776 = 0;
        field_2800 = 0;
        loaded = false;
        fragments.clear();
        getters.clear();
        this.sideFragmentsCollected = false;

        // BClose and BLeft are placed from the computer width in every layout; in SIDE_PANEL
        // renderNaviagtionButtons moves BLeft and BRight each frame.
        BClose = new IconButton(left() + OpSystemUtil.computerWidth(field_22789) - 23,
                top() + 3, "icon_close", e -> this.closeAction());
        method_25429(BClose);

        BLeft = new IconButton(left() + OpSystemUtil.computerWidth(field_22789) - 43,
                top() + 3, "icon_left", e -> this.leftAction());
        method_25429(BLeft);

        BRight = new IconButton(left() + width() - 23,
                top() + 3, "icon_right", e -> this.rightAction());
        method_25429(BRight);

        // BBack pages back through leftAction, while BHome and BClose both call closeAction.
        BBack = new ImageButton(left() + 2, top() + height() - 22, "icon_back", e -> this.leftAction());
        method_25429(BBack);

        BHome = new ImageButton(left() + 2 + width() / 2 - 10,
                top() + height() - 22, "icon_home", e -> this.closeAction());
        method_25429(BHome);

        // Phone and side panel show one column per page: every entry becomes 1 and the count of
        // entries is kept, e.g. [2] becomes [1].
        if(layout == LayoutType.SIDE_PANEL || layout == LayoutType.SMARTPHONE) {
            // clear all columns as there's no page separation
            List<Integer> noColumns = new ArrayList<>();
            List<Integer> copy;
            synchronized(this) {
                copy = new ArrayList<>(this.columns);
            }
            for(Integer ignored : copy) {
                noColumns.add(1);
            }
            this.columns = noColumns;
        }
    }

    // ======== behaviour ==========

    public void leftAction() {
        // On page 1 this closes; the phone never leaves page 1 because rightAction refuses to
        // advance there, so BBack always closes it.
        if (page > 1)
            page--;
        else if (page == 1)
            this.closeAction();
    }

    /**
     * Stops at the last entry of columns.
     */
    public void rightAction() {
        if (page < columns.size() && layout != LayoutType.SMARTPHONE) page++;
    }

    /**
     * Escape, BClose, BHome and page-1 back all end here; the phone and computer branches send a
     * ScreenServerboundPacket with a different number each and do not close the screen in this
     * method.
     */
    public void closeAction() {
        if (layout == LayoutType.SIDE_PANEL) {
            sidePanelOpen = false;
        } else if(layout == LayoutType.SMARTPHONE) {
            ModNetwork.sendToServer(new ScreenServerboundPacket(620, layout, ""));
        } else {
            ModNetwork.sendToServer(new ScreenServerboundPacket(628, layout, ""));
        }
    }

    // ========= updatable things ==========

    private void updateField(class_339 widget, Object value) {
        // Pushes value into widget unless the user is working with it: hovered, focused by
        // method_25370, or, for combo boxes, hovered or clicked within the last 200 of
        // sinceLastClick.
        int mouseX = PTMScreen.mouseX();
        int mouseY = PTMScreen.mouseY();

        // CheckComboBox is tested before ComboBox and takes a list, keeping only its Integer
        // entries.
        if (widget instanceof CheckComboBox cb && (!widget.method_25405(mouseX, mouseY) && cb.sinceLastClick() > 200)) {
            if (value instanceof List<?> list) {
                List<Integer> intList = list.stream()
                        .filter(e -> e instanceof Integer)
                        .map(e -> (Integer) e)
                        .toList();
                cb.setSelectedIndices(intList);
            }
        } else if (widget instanceof ComboBox cb && (!widget.method_25405(mouseX, mouseY) && cb.sinceLastClick() > 200)) {
            if (value instanceof Integer) {
                cb.setSelectedIndex((Integer) value);
            } else if (value instanceof String casted) {
                cb.setValue(casted);
            }
        } else if (widget instanceof IntNumericBox inb && !inb.method_25370()) {
            // The numeric and date branches unbox directly, so the value must be an Integer,
            // Double or Long matching the widget; another type throws ClassCastException, and null
            // throws NullPointerException.
            int intValue = (Integer) value;
            inb.setValue(intValue);
        } else if (widget instanceof DoubleNumericBox dnb && !widget.method_25370()) {
            double doubleValue = (Double) value;
            dnb.setValue(doubleValue);
        } else if (widget instanceof DateBox db && !widget.method_25370()) {
            long longValue = (Long) value;
            db.setValue(longValue);
        } else if (widget instanceof TextBox tb && (!(widget instanceof DateBox) && !widget.method_25370())) {
            String stringValue = (String) value;
            tb.setValueSilently(stringValue);
        } else if (widget instanceof ToggleButton button && !widget.method_25405(mouseX, mouseY)) {
            // An Integer counts as true only when it is 1.
            if (value instanceof Boolean) {
                button.setValue((Boolean) value);
            } else if (value instanceof Integer) {
                button.setValue((Integer) value == 1);
            }
        } else if (widget instanceof ToggleButton3 button && !widget.method_25405(mouseX, mouseY)) {
            button.setValue((Integer) value);
        } else if (widget instanceof CheckBox cb && !widget.method_25405(mouseX, mouseY)) {
            if (value instanceof Boolean) {
                cb.setValueSilently((Boolean) value);
            } else if (value instanceof Integer) {
                cb.setValueSilently((Integer) value == 1);
            }
        } else if (widget instanceof ColorPicker cp && !widget.method_25405(mouseX, mouseY)) {
            cp.setValue((Integer) value);
        } else if (widget instanceof SliderBox slider && (!slider.isDragging() && !widget.method_25370())) {
            if (value instanceof Number number) {
                slider.setValueSilently(number.intValue());
            }
        } else if (widget instanceof ScaledLabel scl) {
            if (value instanceof Integer) {
                scl.setColor((Integer) value);
            } else if (value instanceof String) {
                scl.setText((String) value);
            }
        } else if (widget instanceof KeyMapperBox box && (!widget.method_25405(mouseX, mouseY) && !widget.method_25370())) {
            box.setIDSilently((String) value);
        }
    }

    /**
     * Iterates a copy of getters so the list can change while values are pushed.
     */
    public void updateFields() {
        if (!loaded)
            return;
        List<Pair<class_339, Object>> copy = new ArrayList<>(this.getters);
        for (Pair<class_339, Object> getter : copy) {
            updateField(getter.getFirst(), getter.getSecond());
        }
    }

    /**
     * Sends value to the server under key as the packet type matching its runtime class; nothing
     * is sent before loaded or with a null or empty key.
     */
    public void save(String key, Object value) {
        if(!loaded) return;
        if(key == null || key.isEmpty()) return;

        try {
            if (value instanceof Integer i) {
                ModNetwork.sendToServer(new IntegerServerboundPacket(key, i));
            } else if (value instanceof Double d) {
                ModNetwork.sendToServer(new DoubleServerboundPacket(key, d));
            } else if (value instanceof String s) {
                ModNetwork.sendToServer(new StringServerboundPacket(key, s));
            } else if (value instanceof Boolean b) {
                ModNetwork.sendToServer(new BooleanServerboundPacket(key, b));
            } else if (value instanceof Long l) {
                ModNetwork.sendToServer(new LongServerboundPacket(key, l));
            } else if (value instanceof List<?> list) {
                // An empty list passes the String check first and goes out as a
                // ListServerboundPacket; mixed lists are only logged.
                if (list.stream().allMatch(String.class::isInstance)) {
                    List<String> stringList = list.stream().map(String.class::cast).toList();
                    ModNetwork.sendToServer(new ListServerboundPacket(key, stringList));
                } else if(list.stream().allMatch(Integer.class::isInstance)) {
                    List<Integer> intList = list.stream().map(Integer.class::cast).toList();
                    ModNetwork.sendToServer(new IntegerListServerboundPacket(key, intList));
                } else {
                    PTMLogger.error("Unknown setter list type: " + key);
                }
            } else {
                // A null value reaches this line and throws on getClass, which the catch below
                // logs.
                PTMLogger.error("Unknown setter type: " + value.getClass().getName());
            }
        } catch(Exception e) {
            PTMLogger.error("Error saving screen data: " + e.getMessage());
            PTMLogger.error(e);
        }
    }
    /**
     * Empty hook run each frame before updateFields.
     */
    public void updateGetters() {}

    /**
     * Displayed only in COMPUTER and SMARTPHONE, for about 51 ticks.
     */
    public void setError(String message) {
        this.err = message;
    }

    // ======== settings ==========

    public void useSingleColumn() {
        // Takes effect on the next layout pass through widgetWidth and displayLeft.
        this.singleColumn = true;
    }
    
    public void leftIsAlwaysVisible() {
        this.leftAlwaysVisible = true;
    }
    
    /**
     * Returns false here; when true, only always-visible fragments are shown, paging is forced to
     * a single page and the scroll height sum changes.
     */
    public boolean hideFragments() { return false; }

    /**
     * Replaces each SidePanel fragment, in place, with the fragments it returns, so they keep its
     * position in the layout order.
     */
    private void collectSidePanelFragments() {
        ListIterator<Fragment> iterator = this.fragments.listIterator();
        while (iterator.hasNext()) {
            Fragment f = iterator.next();
            if (f.widget instanceof SidePanel sp) {
                // ListIterator.add inserts before the cursor, so the inserted fragments are not
                // visited again in this loop.
                iterator.remove();
                List<Fragment> sideFragments = sp.getFragments();
                for (Fragment sideFragment : sideFragments) {
                    iterator.add(sideFragment);
                }
            }
        }

        // Adds one single-column page per side-panel page break, only once per instance.
        if (this.layout == LayoutType.SIDE_PANEL && !this.sidePanelPagesAdded) {
            for (Fragment fragment : this.fragments) {
                if (fragment.hasSidePanelPageBreak()) this.columns.add(1);
            }
            this.sidePanelPagesAdded = true;
        }
    }

    // Wiki screens on the computer scroll instead of paging
    private boolean isComputerScrollable() {
        // Decided on every call from the simple name of field_2797's runtime class alone.
        return ((Object) this.field_2797).getClass().getSimpleName().startsWith("Wiki");
    }
}
