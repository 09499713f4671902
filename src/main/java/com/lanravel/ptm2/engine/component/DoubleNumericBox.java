/*
 * Edits a double as text, clamping it between a minimum and maximum. The value is rounded to 1 to
 * 4 decimal places, a count taken from how many characters follow the point in the default value's
 * text. Commas become points before parsing, and empty or unreadable text falls back to the
 * default. Key codes 264 and 265 and scrolling step by 0.1. After setFixedPrecision, the text
 * always shows exactly that many decimals.
 */
package com.lanravel.ptm2.engine.component;

import com.lanravel.ptm2.engine.computing.Converter;

import java.util.Locale;

public class DoubleNumericBox extends TextBox {
    private final double boxMaxValue;
    private final double boxMinValue;
    private final double boxDefaultValue;
    private int precision;
    private boolean fixedPrecision;

    public DoubleNumericBox(int left, int top, int width, int height, double value,
                            double defaultValue,
                            double minimumValue, double maximumValue,
                            ScreenComponent.SelectionChanged KSelectionChanged) {
        super(left, top, width, height, Converter.toStr(value), KSelectionChanged);
        // Counts the characters after the first '.', so text 0.25 gives 2. If there is no '.',
        // indexOf returns -1 and the whole text's length is used.
        this.precision = Converter.toStr(defaultValue).substring(
                Converter.toStr(defaultValue).indexOf(".") + 1).length();
        boxMinValue = minimumValue;
        boxMaxValue = maximumValue;
        boxDefaultValue = defaultValue;
        // Keeps precision between 1 and 4, so 5 digits become 4.
        if (this.precision == 0)
            this.precision = 1;
        else if (this.precision > 4) this.precision = 4;
        setValue(value);
    }

    @Override
    public boolean isCharAllowed(char chr) {
        return chr == '1' || chr == '2' || chr == '3' ||
                chr == '4' || chr == '5' || chr == '6' ||
                chr == '7' || chr == '8' || chr == '9' ||
                chr == '0' || chr == '-' || chr == '.' || chr == ',';
    }

    @Override
    public void fixValue() {
        setValue(getValueD());
    }

    @Override
    public void selectionChanged() {
        // Normalizes commas before the superclass handles the change.
        text = text.replace(",", ".");
        super.selectionChanged();
    }

    @Override
    public void setValue(String value) {
        value = value.replace(",", ".");
        setValue(Converter.toDouble(value));
    }

    public void setValue(double value) {
        if (value > boxMaxValue) {
            value = boxMaxValue;
        } else if (value < boxMinValue) {
            value = boxMinValue;
        }
        double mdf = Math.pow(10, precision);
        // With precision 2, 3.14159 * 100 = 314.159 rounds to 314, giving 3.14.
        double roundOff = (double) Math.round(value * mdf) / mdf;
        // Locale.US keeps the point as the separator, and the format pads with zeros, so 3.1 shows
        // as 3.10. Without fixed precision, Converter.toStr decides the text.
        text = fixedPrecision
                ? String.format(Locale.US, "%." + precision + "f", roundOff) :
                Converter.toStr(roundOff);

    }

    public void setFixedPrecision(int numberOfDecimalPlaces) {
        // 0 becomes 1 and 6 becomes 4, and the current value is reformatted at once.
        this.precision = Math.max(1, Math.min(numberOfDecimalPlaces, 4));
        fixedPrecision = true;
        setValue(getValueD());
    }

    public double getValueD() {
        // After clamping, rounding happens here only with fixed precision; otherwise the parsed
        // value is returned as typed.
        double value = boxDefaultValue;
        try {
            if (!getValue().isEmpty()) {
                value = Converter.toDouble(getValue());
            }
        } catch (Exception e) {
            value = boxDefaultValue;
        }
        if (value > boxMaxValue) {
            value = boxMaxValue;
        } else if (value < boxMinValue) {
            value = boxMinValue;
        }
        if (fixedPrecision) {
            double mdf = Math.pow(10, precision);
            value = (double) Math.round(value * mdf) / mdf;
        }
        return value;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Steps only while strictly inside the bounds, and setValue clamps any overshoot. For
        // example, with max 1.0 and value 0.95, 0.95 + 0.1 = 1.05 becomes 1.0.
        if (keyCode == 264 &&
                getValueD() > boxMinValue) { // down
            setValue(getValueD() - 0.1);
        } else if (keyCode == 265 &&
                getValueD() < boxMaxValue) { // up
            setValue(getValueD() + 0.1);
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double deltaX, double deltaY) {
        if (!method_25370())
            return false;
        // Scrolling skips the bound check and relies on setValue clamping, then calls
        // selectionChanged directly after each step.
        if (deltaY < 0) {
            setValue(getValueD() - 0.1);
            selectionChanged();
            return true;
        } else if (deltaY > 0) {
            setValue(getValueD() + 0.1);
            selectionChanged();
            return true;
        }
        return false;
    }
}
