/*
 * Text box holding one integer that is kept between a minimum and a maximum, with a default used
 * when the text is empty or fails to parse. Every setter and fixValue clamp the value before
 * writing the text, and they record the old text in prevText. getValueI does the parsing and
 * clamping for reads. The key and scroll handlers use it to step the value by one.
 */
package com.lanravel.ptm2.engine.component;

import com.lanravel.ptm2.engine.computing.Converter;

public class IntNumericBox extends TextBox
{
    /**
     * Bounds default to the full int range and the fallback value to 0, so the two short
     * constructors never clamp.
     */
    private int boxMaxValue = Integer.MAX_VALUE;
    private int boxMinValue = Integer.MIN_VALUE;
    private int boxDefaultValue = 0;

    public IntNumericBox(int left, int top, int width, int height, int value)
    {
        super(left, top, width, height, Converter.toStr(value));
        this.setMaxLength(10);
        this.setValue(value);
    }

    public IntNumericBox(int left, int top, int width, int height, int value, SelectionChanged textChanged)
    {
        super(left, top, width, height, Converter.toStr(value));
        this.setMaxLength(10);
        this.setValue(value);
        this.selectionChanged = textChanged;
    }

    public IntNumericBox(int left, int top, int width, int height, int value, int defValue, int minValue, int maxValue)
    {
        super(left, top, width, height, Converter.toStr(value));
        // Bounds are stored before setValue so the initial value is clamped, replacing the
        // unclamped text given to super. The maximum length is the digit count of maxValue, so a
        // maximum of 255 allows 3 characters.
        this.boxMinValue = minValue;
        this.boxMaxValue = maxValue;
        this.boxDefaultValue = defValue;
        this.setMaxLength(Converter.toStr(maxValue).length());
        this.setValue(value);
    }

    public IntNumericBox(int left, int top, int width, int height, int value, int defValue, int minValue, int maxValue, SelectionChanged textChanged)
    {
        super(left, top, width, height, Converter.toStr(value));
        this.boxMinValue = minValue;
        this.boxMaxValue = maxValue;
        this.boxDefaultValue = defValue;
        this.setMaxLength(Converter.toStr(maxValue).length());
        this.setValue(value);
        this.selectionChanged = textChanged;
    }

    @Override
    public boolean isCharAllowed(char c)
    {
        // Characters are checked one at a time, so a minus can land anywhere. getValueI reads text
        // that then fails to parse as the default.
        return (c == '1' || c == '2' || c == '3' || c == '4' || c == '5' || c == '6' || c == '7' || c == '8' || c == '9' || c == '0' || c == '-');
    }

    @Override
    public void fixValue()
    {
        // getValueI has already clamped, so this only rewrites the text in canonical form. With a
        // maximum of 100, text 250 becomes 100, and empty text becomes the clamped default.
        int value = this.getValueI();
        if (value > this.boxMaxValue)
            value = this.boxMaxValue;
        else if (value < this.boxMinValue)
            value = this.boxMinValue;
        this.prevText = this.text;
        this.text = Converter.toStr(value);
    }

    @Override
    public void setValue(String input)
    {
        int value = Converter.toInt(input);
        if (value > this.boxMaxValue)
            value = this.boxMaxValue;
        else if (value < this.boxMinValue)
            value = this.boxMinValue;
        this.prevText = this.text;
        this.text = Converter.toStr(value);
    }

    public void setValue(int input)
    {
        if (input > this.boxMaxValue)
            input = this.boxMaxValue;
        else if (input < this.boxMinValue)
            input = this.boxMinValue;
        this.prevText = this.text;
        this.text = Converter.toStr(input);
    }

    public void setMaxValue(int maxValue)
    {
        // Lowering the maximum re-clamps the current value and shortens the length limit. For
        // example, a new maximum of 50 turns 300 into 50 with a limit of 2.
        this.boxMaxValue = maxValue;
        this.setMaxLength(Converter.toStr(maxValue).length());
        this.setValue(this.getValueI());
    }

    public int getValueI()
    {
        // Empty text and any exception from parsing both give the default. The default is clamped
        // too, so a default of 0 with a minimum of 5 reads as 5.
        int value = this.boxDefaultValue;
        try
        {
            if (!this.getValue().isEmpty())
                value = Converter.toInt(super.getValue());
        }
        catch (Exception e)
        {
            value = this.boxDefaultValue;
        }
        if (value > this.boxMaxValue)
            value = this.boxMaxValue;
        else if (value < this.boxMinValue)
            value = this.boxMinValue;
        return value;
    }

    @Override
    public boolean method_25404(int key, int b, int c)
    {
        // Key 264 steps down and 265 steps up, each only while the value is not already at that
        // bound. The key is still passed to super afterwards.
        if (key == 264 && this.getValueI() > this.boxMinValue)
            this.setValue(this.getValueI() - 1);
        else if (key == 265 && this.getValueI() < this.boxMaxValue)
            this.setValue(this.getValueI() + 1);
        return super.method_25404(key, b, c);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalPower, double power)
    {
        // Scrolling works only while method_25370 is true, and the sign of power picks the
        // direction. setValue clamps the step, and selectionChanged fires even when the value
        // stayed at a bound. Zero power is not consumed.
        if (!this.method_25370())
            return false;
        if (power < 0.0)
        {
            this.setValue(this.getValueI() - 1);
            selectionChanged();
            return true;
        }
        if (power > 0.0)
        {
            this.setValue(this.getValueI() + 1);
            selectionChanged();
            return true;
        }
        return false;
    }
}
