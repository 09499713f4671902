/*
 * Edits a point in time as text in a SimpleDateFormat pattern, in the world's time zone from
 * TimeHelper, while timeValue holds the milliseconds behind the text. Key codes 265 and 264 and
 * scrolling move it by one day (86400000 ms = 24 * 60 * 60 * 1000) and notify. fixValue and
 * getValueL parse typed text back and fall back to the current time on a parse error.
 * Long.MIN_VALUE stands for an empty date.
 */
package com.lanravel.ptm2.engine.component;

import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.util.TimeHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.minecraft.class_1937;

public class DateBox extends TextBox {
    private final String format;
    private final SimpleDateFormat dateFormat;
    private long timeValue;

    public DateBox(int left, int top, int width, int height, String format, long value,
                   class_1937 world, ScreenComponent.SelectionChanged selectionChanged) {
        super(left, top, width, height, "", selectionChanged);
        this.format = format;
        dateFormat = new SimpleDateFormat(format);
        dateFormat.setTimeZone(TimeHelper.timeZone(world));
        // Typed text can't grow past the pattern's length, e.g. 10 characters for dd.MM.yyyy.
        setMaxLength(format.length());
        timeValue = value;
        setValue(value);
    }

    @Override
    public boolean isCharAllowed(char chr) {
        // Digits plus the three separators -, . and /. Letters are refused, so patterns with text
        // fields such as month names can't be typed in full.
        return chr == '1' || chr == '2' || chr == '3' || chr == '4' || chr == '5' || chr == '6' || chr == '7' || chr == '8' || chr == '9' || chr == '0' || chr == '-' || chr == '.' || chr == '/';
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 265) {
            setValue(timeValue + 86400000L);
            selectionChanged();
        } else if (keyCode == 264) {
            setValue(timeValue - 86400000L);
            selectionChanged();
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double deltaX, double deltaY) {
        // Scrolling is consumed only while focused and only when deltaY is nonzero.
        if (!method_25370()) return false;
        if (deltaY > 0) {
            setValue(timeValue + 86400000);
            selectionChanged();
            return true;
        } else if (deltaY < 0) {
            setValue(timeValue - 86400000);
            selectionChanged();
            return true;
        }
        return false;
    }

    @Override
    public void fixValue() {
        if (format != null && !format.isEmpty()) {
            // Empty text calls setValue(Long.MIN_VALUE), which returns at once, so the box stays
            // empty and timeValue keeps its last value.
            if (!text.isEmpty()) {
                try {
                    setValue(dateFormat.parse(text).getTime());
                } catch (Exception e) {
                    setValue(new Date().getTime());
                }
            } else
                setValue(Long.MIN_VALUE);
        }
        super.fixValue();
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
    }

    public void setValue(long value) {
        // Long.MIN_VALUE leaves text and timeValue untouched, and a null from Converter.toDate
        // stores 0.
        if (format == null || format.isEmpty() || value == Long.MIN_VALUE)
            return;
        long valueL = 0;
        Date date = Converter.toDate(value);
        if (date != null) valueL = date.getTime();
        timeValue = valueL;
        prevText = text;
        text = getFormattedValue(valueL);
    }

    @Override
    public String getValue() {
        if (format == null || format.isEmpty())
            return "";
        // While focused, the raw typed text is returned so a half-typed date is kept. Otherwise
        // the text is rebuilt from timeValue.
        boolean focused = method_25370() || field_22762;
        return focused ? text : getFormattedValue(timeValue);
    }

    public String getFormattedValue(long value) {
        if (value == Long.MIN_VALUE || format == null || format.isEmpty())
            return "";
        return dateFormat.format(new Date(value));
    }

    public long getValueL() {
        if (format == null || format.isEmpty())
            return timeValue;
        // Only full-length text is parsed. Shorter input returns the last timeValue, and empty
        // text sets it to Long.MIN_VALUE.
        if (!text.isEmpty() && text.length() == format.length()) {
            try {
                timeValue = dateFormat.parse(text).getTime();
            } catch (Exception e) {
                timeValue = new Date().getTime();
            }
        } else if (text.isEmpty())
            timeValue = Long.MIN_VALUE;
        return timeValue;
    }
}
