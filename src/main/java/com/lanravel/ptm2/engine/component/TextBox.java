/*
 * Implements a one-line editable text field with a movable cursor, horizontal scrolling and a
 * placeholder. Editing keys and typed characters change text directly and fire selectionChanged
 * after each edit. setValue replaces the whole text and fires through fixValue when the text
 * differs from the previous value. setValueSilently replaces it without firing. isCharAllowed is
 * the filter used for typing and pasting, and subclasses can narrow it.
 */
package com.lanravel.ptm2.engine.component;

import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.engine.graphics.Colors;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

public class TextBox extends ScreenComponent {
    /**
     * Every drawn and measured string uses this style, so measured widths match the drawn text.
     */
    private static final class_2583 FONT_STYLE = class_2583.field_24360.method_27704(PTM_FONT);

    protected int cursorPos = 0;
    protected int maxLength = 256;
    /**
     * prevText is the baseline that fixValue and focus loss compare against to decide whether to
     * fire selectionChanged.
     */
    protected String text = "", prevText = "",
            suggestion = "";
    protected boolean updateWhileTyping = true;

    public TextBox(int left, int top, int width, int height, String text) {
        super(left, top, width, height);
        setValue(text);
    }

    public TextBox(int left, int top, int width, int height, String text, SelectionChanged textChanged) {
        super(left, top, width, height);
        setValue(text);
        selectionChanged = textChanged;
    }

    public TextBox(int left, int top, int width, int height, String text, String suggestion) {
        super(left, top, width, height);
        setValue(text);
        this.suggestion = suggestion;
        // Without a callback this constructor installs a no-op, so selectionChanged() has
        // something to call.
        selectionChanged = (box) -> {};
    }

    public TextBox(int left, int top, int width, int height, String text, String suggestion, SelectionChanged textChanged) {
        super(left, top, width, height);
        setValue(text);
        this.suggestion = suggestion;
        selectionChanged = textChanged;
    }

    public void renderComponent(class_332 gui, int mouseX, int mouseY, float partialTicks) {
        // Hover is recomputed each frame from a half-open rectangle, so the right and bottom edges
        // are outside.
        this.field_22762 = mouseX >= this.method_46426() && mouseY >= this.method_46427() && mouseX < this.method_46426() + this.field_22758 && mouseY < this.method_46427() + this.field_22759;
        int edgeColor = (this.method_25370()) ? Colors.edgeHighlight() : Colors.edge();
        gui.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.field_22758, this.method_46427() + this.field_22759, edgeColor); //Edges
        gui.method_25294(this.method_46426() + 1, this.method_46427() + 1, this.method_46426() + this.field_22758 - 1, this.method_46427() + this.field_22759 - 1, Colors.box()); //Background

        if (textVisible) {
            class_327 font = class_310.method_1551().field_1772;
            String content = this.getValue();
            // A blank or whitespace-only value shows the suggestion instead, with the cursor
            // clamped to its length below.
            if (content.trim().isEmpty()) content = suggestion;

            // Text area width is the box width less 12px, e.g. 88px for a 100px box.
            int maxPx = this.field_22758 - 12;

            int cursorPos0 = this.getCursorPos();
            if (cursorPos0 < 0) cursorPos0 = 0;
            else if (cursorPos0 > content.length()) cursorPos0 = content.length();

            String textBeforeCursor = content.substring(0, cursorPos0);
            int textWidth = this.measureWidth(font, textBeforeCursor);

            // scroll the text so the cursor stays visible
            int startIndex = 0;
            // Drops leading characters one at a time until the text before the cursor fits. If 40
            // characters at 5px each sit before the cursor in an 88px area, startIndex ends at 23
            // and the remaining 17 characters take 85px.
            while (textWidth > maxPx && startIndex < cursorPos0) {
                startIndex++;
                textBeforeCursor = content.substring(startIndex, cursorPos0);
                textWidth = this.measureWidth(font, textBeforeCursor);
            }

            String visibleText = content.substring(startIndex);
            // The text after the cursor is then cut to the same width, so nothing spills past the
            // area.
            visibleText = this.trimToWidth(font, visibleText, maxPx);

            int textX = this.method_46426() + 4;
            // Centres an 8px-tall line vertically, e.g. a 20px box draws text 6px from the top.
            int textY = (int)(this.method_46427() + ((float)(this.field_22759 - 8) / 2));
            gui.method_27535(font, componentFor(visibleText), textX, textY, Colors.boxText());

            long currentTimeMillis = System.currentTimeMillis();
            // The cursor shows only while focused, during the second half of each second, which
            // makes it blink once per second.
            if (this.method_25370() && currentTimeMillis % 1000 > 500) {
                int cursorX = this.method_46426() + 4 + this.measureWidth(font, content.substring(startIndex, cursorPos0));
                int cursorY = this.method_46427() + (this.field_22759 - 8) / 2;
                
                // The cursor is not drawn if it would fall within the last 4px of the box.
                if (cursorX <= this.method_46426() + this.field_22758 - 4) {
                    gui.method_25294(cursorX, cursorY, cursorX + 1, cursorY + 8, Colors.boxText());
                }
            }
        }

    }

    public void moveCursorTo(int pos) {
        // Clamped to the range 0 to text.length(), so the arrow keys cannot move past either end.
        this.cursorPos = Math.max(0, Math.min(text.length(), pos));
    }

    public int getCursorPos() {
        // Guards against text having been shortened after cursorPos was set.
        return Math.min(cursorPos, text.length());
    }

    public void setMaxLength(int length) {
        maxLength = length;
    }

    /**
     * Every character is accepted here; subclasses restrict typing and pasting by overriding this.
     */
    public boolean isCharAllowed(char chr) {
        return true;
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 257 || keyCode == 335 || keyCode == 256) {
            // Re-applying the current text sets prevText equal to text, so the focus loss that
            // follows does not fire again. Overrides of setValue, such as in TimeBox, also
            // reformat the text here.
            setValue(text);
            this.method_25365(false);
        } else if (keyCode == 259 && ModKeys.KeyEventListener.ctrl()) {
            int pos = getCursorPos();
            while (pos > 0 && text.charAt(pos - 1) != ' ') pos--;
            text = text.substring(0, pos) + text.substring(getCursorPos());
            moveCursorTo(pos);
            selectionChanged();
        } else if (keyCode == 259) {
            if (getCursorPos() > 0) {
                int pos = getCursorPos() - 1;
                text = text.substring(0, pos) + text.substring(getCursorPos());
                moveCursorTo(pos);
                selectionChanged();
            }
        } else if (keyCode == 261 && ModKeys.KeyEventListener.ctrl()) {
            // Ctrl+261 deletes forward up to the next space; the cursor does not move.
            int pos = getCursorPos();
            while (pos < text.length() && text.charAt(pos) != ' ') pos++;
            text = text.substring(0, getCursorPos()) + text.substring(pos);
            selectionChanged();
        } else if (keyCode == 261) {
            if (getCursorPos() < text.length()) {
                text = text.substring(0, getCursorPos()) + text.substring(getCursorPos() + 1);
                selectionChanged();
            }
        } else if (keyCode == 263) {
            this.moveCursorTo(getCursorPos()-1);
            // Cursor moves return true without passing the key to super.
            return true;
        } else if (keyCode == 262) {
            this.moveCursorTo(getCursorPos()+1);
            return true;
        } else if (keyCode == 86 && ModKeys.KeyEventListener.ctrl()) {
            String clipboard = class_310.method_1551().field_1774.method_1460();
            String refined = "";
            // Pasted text is filtered through isCharAllowed, and nothing changes if no allowed
            // character remains.
            for (char ch : clipboard.toCharArray()) if (isCharAllowed(ch)) refined += ch;
            if (!refined.isEmpty()) {
                text = text.substring(0, getCursorPos()) + refined + text.substring(getCursorPos());
                moveCursorTo(getCursorPos() + refined.length());
                selectionChanged();
            }
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    public boolean method_25400(char chr, int keyCode) {
        if (this.method_25370()) {
            // Typing works only while focused, and only below maxLength, so the limit holds for
            // typed characters.
            if (isCharAllowed(chr) && text.length() < maxLength) {
                text = text.substring(0, getCursorPos()) + chr + text.substring(getCursorPos());
                moveCursorTo(getCursorPos() + 1);
                selectionChanged();
            }
        }
        return super.method_25400(chr, keyCode);
    }

    public boolean method_25402(double xPos, double yPos, int type) {
        boolean retval = super.method_25402(xPos, yPos, type);
        if (retval) {
            String s = getValue();
            class_327 font = class_310.method_1551().field_1772;
            // The click's x offset from the left edge is turned into a character index by finding
            // the longest prefix that fits. The offset is taken from the raw left edge, without
            // the 4px padding or any scroll.
            int pos = indexByWidth(font, s, (int)xPos - this.method_46426());
            if (pos > s.length()) pos = s.length();
            moveCursorTo(pos);
        }
        return retval;
    }

    public String getValue() {
        return text;
    }

    private class_2561 componentFor(String text) {
        return class_2561.method_43470(text).method_27696(FONT_STYLE);
    }

    private int measureWidth(class_327 font, String text) {
        // Empty strings measure 0 without asking the font.
        if (text.isEmpty()) return 0;
        return font.method_27525(this.componentFor(text));
    }

    private String trimToWidth(class_327 font, String text, int maxWidth) {
        // Returns the longest prefix no wider than maxWidth, growing one character at a time, so
        // the cost grows with the square of the length for long strings.
        if (maxWidth <= 0 || text.isEmpty()) return "";
        int index = 0;
        int length = text.length();
        while (index < length) {
            int nextIndex = index + 1;
            if (this.measureWidth(font, text.substring(0, nextIndex)) > maxWidth) break;
            index = nextIndex;
        }
        return text.substring(0, index);
    }

    private int indexByWidth(class_327 font, String text, int maxWidth) {
        // Uses the same prefix search as trimToWidth but returns the count instead of the text,
        // and returns 0 for a click at or left of the edge.
        if (maxWidth <= 0 || text.isEmpty()) return 0;
        int index = 0;
        int length = text.length();
        while (index < length) {
            int nextIndex = index + 1;
            if (this.measureWidth(font, text.substring(0, nextIndex)) > maxWidth) break;
            index = nextIndex;
        }
        return index;
    }

    public void setValue(String value) {
        // Null becomes empty and longer values are cut to maxLength; the cursor then moves to the
        // end.
        if (value == null) {
            value = "";
        }
        if (value.length() > this.maxLength) {
            value = value.substring(0, this.maxLength);
        }
        this.prevText = this.text;
        this.text = value;
        this.moveCursorTo(value.length());
        // The callback fires only when the new text differs from the one it replaces.
        if (!this.prevText.equals(this.text)) {
            this.fixValue();
        }
    }

    public void setValueSilently(String value) {
        if (value == null) {
            value = "";
        }
        if (value.length() > this.maxLength) {
            value = value.substring(0, this.maxLength);
        }
        // Setting prevText to the new value means neither fixValue nor focus loss will report this
        // change.
        this.prevText = value;
        this.text = value;
        this.moveCursorTo(value.length());
    }

    public void fixValue() {

        // Fires only while text differs from prevText; prevText is not updated here.
        if (!prevText.equals(this.text))
            selectionChanged();
    }

    @Override
    public void method_25365(boolean focus) {
        super.method_25365(focus);
        // Losing focus with unreported edits fires the callback through fixValue.
        if (!focus && !prevText.equals(text))
            fixValue();
    }

    public void moveCursorToEnd() {
        moveCursorTo(text.length());
    }
}
