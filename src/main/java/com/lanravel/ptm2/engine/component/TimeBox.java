/*
 * Extends the text field into a time input. Anything typed or set is normalised to a time, stored
 * as an HHmm integer in timeValue, and shown in either the world's 24-hour or 12-hour format.
 * Typing is limited to digits, colon, space and the am/pm letters. A colon is added automatically
 * after the first two digits. Up and down keys, or the scroll wheel while focused, step the time
 * by 5 minutes, or 15 with shift. While the box is focused or hovered the raw text is shown;
 * otherwise the formatted time is shown.
 */
package com.lanravel.ptm2.engine.component;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.engine.computing.Converter;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.minecraft.class_1937;
import net.minecraft.class_332;

public class TimeBox extends TextBox {

    /**
     * Read from the per-world data in each constructor and fixed from then on.
     */
    public boolean format24;
    private final String format;
    /**
     * Time as hours*100+minutes, e.g. 21:30 is 2130.
     */
    private int timeValue = 0;
    /**
     * Text length seen at the end of the previous frame; renderComponent uses it to spot the
     * moment a second character is added.
     */
    private int prevLength = 0;

    public TimeBox(int left, int top, int width, int height, String text, class_1937 world) {
        // The super constructor calls this class's setValue before format is assigned, so that
        // call returns early; the value is applied again below once format and the 8-character
        // limit are set.
        super(left, top, width, height, text);
        format24 = PTM.DATA.get(world).TIME_FORMAT24;
        format = format24 ? "HH:mm" : "hh:mm a";
        setMaxLength(8);
        setValue(text);
    }

    public TimeBox(int left, int top, int width, int height, String text, class_1937 world, SelectionChanged textChanged) {
        super(left, top, width, height, text);
        format24 = PTM.DATA.get(world).TIME_FORMAT24;
        format = format24 ? "HH:mm" : "hh:mm a";
        setMaxLength(8);
        setValue(text);
        selectionChanged = textChanged;
    }

    public TimeBox(int left, int top, int width, int height, class_1937 world, SelectionChanged textChanged) {
        super(left, top, width, height, "");
        format24 = PTM.DATA.get(world).TIME_FORMAT24;
        format = format24 ? "HH:mm" : "hh:mm a";
        setMaxLength(8);
        selectionChanged = textChanged;
    }

    public void renderComponent(class_332 gui, int mouseX, int mouseY, float partialTicks) {
        super.renderComponent(gui, mouseX, mouseY, partialTicks);
        // Going from 1 to 2 characters between frames appends a colon, e.g. "1" then "12" shows
        // "12:"; a typed colon after that is collapsed below.
        if (prevLength == 1 && text.length() == 2) {
            text += ":";
            moveCursorTo(text.length());
        }
        if (text.contains("::")) {
            text = text.replace("::", ":");
            moveCursorTo(text.length());
        }
        prevLength = text.length();
    }

    public boolean isCharAllowed(char chr) {
        return chr == '1' || chr == '2' || chr == '3' || chr == '4' || chr == '5' ||
                chr == '6' || chr == '7' || chr == '8' || chr == '9' || chr == '0' ||
                chr == ':' || chr == 'a' || chr == 'm' || chr == 'p' ||
                chr == 'A' || chr == 'P' || chr == 'M' || chr == ' ';
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Bit 1 of modifiers is treated as shift, giving a 15-minute step instead of 5.
        boolean shift = (modifiers & 1) == 1;
        int decrement = shift ? 15 : 5;
        if (keyCode == 265) {
            // Adding moves timeValue forward, and the result is normalised through
            // getFormattedValue and setValue.
            setValue(getFormattedValue(timeValue + decrement));
            selectionChanged();
        } else if (keyCode == 264) {
            // Stepping down borrows an hour when minutes go negative: 1003 minus 5 gives 58
            // minutes in hour 9, i.e. 0958, and 0003 wraps to 2358.
            int hours = timeValue/100;
            int minutes = timeValue%100;
            minutes -= decrement;
            if (minutes < 0) {
                minutes += 60;
                hours = hours == 0 ? 23 : hours - 1;
            }
            int newVal = hours*100 + minutes;

            setValue(getFormattedValue(newVal));
            selectionChanged();
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalPower, double power) {
        // The wheel is ignored unless focused; a zero delta also returns false.
        if (!this.method_25370()) return false;
        boolean shift = ModKeys.KeyEventListener.shift();
        int decrement = shift ? 15 : 5;
        if (power > 0) {
            setValue(getFormattedValue(timeValue + decrement));
            selectionChanged();
            return true;
        } else if (power < 0) {
            int hours = timeValue/100;
            int minutes = timeValue%100;
            minutes -= decrement;
            if (minutes < 0) {
                minutes += 60;
                hours = hours == 0 ? 23 : hours - 1;
            }
            int newVal = hours*100 + minutes;
            setValue(getFormattedValue(newVal));
            selectionChanged();
            return true;
        }
        return false;
    }

    public void setValue(String text) {
        // Returns early while format is still null, which happens during the super constructor.
        if (format == null || format.isEmpty()) return;
        if (text == null || text.isEmpty()) return;

        boolean enteredIn12h = false;
        String label12 = "";
        String lower = text.toLowerCase();
        // The last two characters become the am/pm label, and their presence switches parsing to
        // the 12-hour pattern.
        if (lower.contains("am") || lower.contains("pm")) {
            enteredIn12h = true;
            label12 = lower.substring(lower.length() - 2);
        }
        text = text.toLowerCase();
        text = text.replace(":", "").replace(" ", "");
        text = text.replace("am", "").replace("pm", "");
        // A 3-digit entry gets a leading zero, e.g. "930pm" becomes "0930 pm" before parsing with
        // "hhmm a".
        if (text.length() == 3) text = "0" + text;
        String correctedTime = text + (label12.isEmpty() ? "" : " " + label12);
        Date date;
        int valueI = 0;
        try {
            date = new SimpleDateFormat(enteredIn12h ? "hhmm a" : "HHmm").parse(correctedTime);
        } catch (Exception ignored) {
            // Unparseable input falls back to the current date and time instead of failing.
            date = new Date();
        }
        if (date != null) valueI = Converter.toInt(Converter.toStr(date, "HHmm"));

        timeValue = valueI;
        // prevText keeps the old text, but unlike TextBox.setValue no callback is fired here;
        // callers such as the key and wheel handlers call selectionChanged themselves.
        this.prevText = this.text;
        this.text = getFormattedValue(valueI);
    }

    public void setValueSilently(String text) {
        if (format == null || format.isEmpty()) return;
        if (text == null || text.isEmpty()) return;

        boolean enteredIn12h = false;
        String label12 = "";
        String lower = text.toLowerCase();
        if (lower.contains("am") || lower.contains("pm")) {
            enteredIn12h = true;
            label12 = lower.substring(lower.length() - 2);
        }
        text = text.toLowerCase();
        text = text.replace(":", "").replace(" ", "");
        text = text.replace("am", "").replace("pm", "");
        if (text.length() == 3) text = "0" + text;
        String correctedTime = text + (label12.isEmpty() ? "" : " " + label12);
        Date date;
        int valueI = 0;
        try {
            date = new SimpleDateFormat(enteredIn12h ? "hhmm a" : "HHmm").parse(correctedTime);
        } catch (Exception ignored) {
            date = new Date();
        }
        if (date != null) valueI = Converter.toInt(Converter.toStr(date, "HHmm"));

        timeValue = valueI;
        this.text = getFormattedValue(valueI);
        // prevText is set after text, so both hold the formatted value and no later change check
        // sees a difference.
        this.prevText = this.text;
    }

    public String getValue() {
        if (format == null || format.isEmpty()) return "";

        // Raw text is shown while focused or hovered so edits in progress are not reformatted
        // under the cursor.
        boolean focused = method_25370() || field_22762;
        return focused ? text : getFormattedValue(timeValue);
    }

    public String getFormattedValue(int time) {
        if (time < 0) return "";
        if (format == null || format.isEmpty()) return "";
        String strVal = String.valueOf(time);
        while (strVal.length() < 4) strVal = "0" + strVal;

        Date date = Converter.toDate(strVal, "HHmm");
        return Converter.toStr(date, format).toUpperCase();
    }

    public int getValueI() {
        return timeValue;
    }
}
