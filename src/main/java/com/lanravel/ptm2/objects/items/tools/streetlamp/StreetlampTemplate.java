/*
 * Holds the settings for one streetlamp shape: two materials, a lamp block, and height, width,
 * curve, quadrant and lamp-distance numbers. Templates are saved as strings. toString writes the
 * "RT[nm=...,ld=...]" form and the String constructor reads it back key by key, so the two must
 * keep matching keys. The three presets are created when the class first loads, and
 * Translation.get and the ModBlocks getters are called at that moment.
 */
package com.lanravel.ptm2.objects.items.tools.streetlamp;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.Objects;

import net.minecraft.class_2246;
import net.minecraft.class_2248;

public class StreetlampTemplate
{
    public static final StreetlampTemplate DEFAULT = new StreetlampTemplate(Translation.get("ptm2.editor.new_template"), ModBlocks.STREETPOST.get(), ModBlocks.STREETPOST.get(), ModBlocks.STREET_LAMP.get(), 9, 3, 0, 0, 3);
    public static final StreetlampTemplate TROLLEYBUS = new StreetlampTemplate(Translation.get("ptm2.builders.trolleybus_post_template"), ModBlocks.STREETPOST.get(), ModBlocks.STREETPOST.get(), class_2246.field_10499, 9, 3, 0, 0, 2);
    public static final StreetlampTemplate TRAM = new StreetlampTemplate(Translation.get("ptm2.builders.tram_post_template"), ModBlocks.STREETPOST.get(), ModBlocks.STREETPOST.get(), class_2246.field_10499, 8, 3, 0, 0, 2);
    /**
     * The fields are public and not final. A one-off variant is made as a new instance, as the
     * builder packet does for slabs.
     */
    public String name;
    public class_2248 material1;
    public class_2248 material2;
    public class_2248 lamp;
    public int height;
    public int width;
    public int lampDistance;
    public int curve;
    public int quadrant;

    public StreetlampTemplate(String name, class_2248 material1, class_2248 material2, class_2248 lamp, int height, int width, int curve, int quadrant, int lampDistance)
    {
        this.name = name;
        this.material1 = material1;
        this.material2 = material2;
        this.lamp = lamp;
        this.height = height;
        this.width = width;
        this.curve = curve;
        this.quadrant = quadrant;
        this.lampDistance = lampDistance;
    }

    @Override
    public String toString()
    {
        // A key renamed here must also be renamed in the parsing constructor, or saved strings
        // stop loading that field.
        return "RT[nm=" + name + ",m1=" + Converter.toStr(material1) + ",m2=" + Converter.toStr(material2) + ",lm=" + Converter.toStr(lamp) + ",ht=" + height + ",wd=" + width + ",cv=" + curve + ",qd=" + quadrant + ",ld=" + lampDistance + "]";
    }

    public StreetlampTemplate(String data)
    {
        // On null or empty input the instance stays unfilled: name and blocks are null and every
        // number is zero.
        if (data == null || data.isEmpty())
        {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }

        String[] split = Converter.split(data, ',');

        for (String part : split)
        {
            // Removes every ']' in the part, including any inside the name, and drops the space
            // left after each comma.
            part = part.replace("]", "").stripLeading();

            // Only the first matching key in a part is used. Taking the substring from indexOf
            // also skips the "RT[" prefix on the first part.
            if (part.contains("nm="))
            {
                name = part.substring(part.indexOf("nm=") + 3);
            }
            else if (part.contains("m1="))
            {
                material1 = Converter.toBlock(part.substring(part.indexOf("m1=") + 3));
            }
            else if (part.contains("m2="))
            {
                material2 = Converter.toBlock(part.substring(part.indexOf("m2=") + 3));
            }
            else if (part.contains("lm="))
            {
                lamp = Converter.toBlock(part.substring(part.indexOf("lm=") + 3));
            }
            else if (part.contains("ht="))
            {
                // Integer.parseInt throws NumberFormatException on a non-numeric value, and
                // nothing here catches it.
                height = Integer.parseInt(part.substring(part.indexOf("ht=") + 3));
            }
            else if (part.contains("wd="))
            {
                width = Integer.parseInt(part.substring(part.indexOf("wd=") + 3));
            }
            else if (part.contains("cv="))
            {
                curve = Integer.parseInt(part.substring(part.indexOf("cv=") + 3));
            }
            else if (part.contains("qd="))
            {
                quadrant = Integer.parseInt(part.substring(part.indexOf("qd=") + 3));
            }
            else if (part.contains("ld="))
            {
                lampDistance = Integer.parseInt(part.substring(part.indexOf("ld=") + 3));
            }
        }

        // Older data has no lamp distance; fall back to the width
        if (!data.contains("ld="))
        {
            // This runs after the loop, so width is already parsed. For example,
            // "...,wd=3,cv=0,qd=0]" gives a lampDistance of 3.
            lampDistance = width;
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (!(o instanceof StreetlampTemplate that))
        {
            return false;
        }
        // Blocks are compared by identity and the name by value. hashCode uses the same nine
        // fields, so equal templates hash alike.
        return Objects.equals(name, that.name)
                && material1 == that.material1
                && material2 == that.material2
                && that.lamp == lamp
                && height == that.height
                && width == that.width
                && curve == that.curve
                && quadrant == that.quadrant
                && lampDistance == that.lampDistance;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(name, material1, material2, lamp, height, width, curve, quadrant, lampDistance);
    }
}
