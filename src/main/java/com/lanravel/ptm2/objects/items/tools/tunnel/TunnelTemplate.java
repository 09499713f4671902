/*
 * Holds the settings for one tunnel template: size, shape, block materials, light block and
 * spacing, and which surfaces to build. It also converts them to and from a text form. toString
 * writes a TT[...] string of key=value pairs, and the String constructor reads that string back.
 * Parsing starts from the field defaults, so any key missing from the text keeps its default
 * value.
 */
package com.lanravel.ptm2.objects.items.tools.tunnel;

import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.util.Translation;

import net.minecraft.class_2246;
import net.minecraft.class_2248;

public class TunnelTemplate
{
    /**
     * The arguments match the field initializers below, so DEFAULT has the same values that a
     * parsed template keeps for keys absent from its text.
     */
    public static final TunnelTemplate DEFAULT = new TunnelTemplate(
        Translation.get("ptm2.editor.new_template"), 5, 5, 1,
        class_2246.field_10038, class_2246.field_10038, class_2246.field_10038, class_2246.field_10499, 8,
        true, true, true, true
    );

    /**
     * These initializers run before either constructor body. The parsing constructor relies on
     * them for every key it does not find.
     */
    public String name = Translation.get("ptm2.editor.new_template");
    public int width = 5;
    public int height = 5;
    public int shape = 1;
    public class_2248 floorMaterial = class_2246.field_10038;
    public class_2248 ceilingMaterial = class_2246.field_10038;
    public class_2248 wallMaterial = class_2246.field_10038;
    public class_2248 light = class_2246.field_10499;
    public int lightDistance = 8;
    public boolean buildFloor = true;
    public boolean buildCeiling = true;
    public boolean buildLeftWall = true;
    public boolean buildRightWall = true;


    public TunnelTemplate (String name, int width, int height, int shape, class_2248 floorMaterial, class_2248 ceilingMaterial, class_2248 wallMaterial, class_2248 light, int lightDistance, boolean buildFloor, boolean buildCeiling, boolean buildLeftWall, boolean buildRightWall)
    {
        this.name = name;
        this.width = width;
        this.height = height;
        this.shape = shape;
        this.floorMaterial = floorMaterial;
        this.ceilingMaterial = ceilingMaterial;
        this.wallMaterial = wallMaterial;
        this.light = light;
        this.lightDistance = lightDistance;
        this.buildFloor = buildFloor;
        this.buildCeiling = buildCeiling;
        this.buildLeftWall = buildLeftWall;
        this.buildRightWall = buildRightWall;
    }

    /**
     * Null or empty data logs a stack trace and leaves all fields at their defaults.
     */
    public TunnelTemplate(String data)
    {
        if (data != null && !data.isEmpty())
        {
            // Each part is expected to hold one key=value pair, in the layout toString writes.
            String[] split = Converter.split(data, ',');

            for (String part : split)
            {
                // Dropping ']' strips the closing bracket from the last part, and leading spaces
                // are removed. The "TT[" prefix stays on the first part, but it still matches
                // because contains and indexOf find the key anywhere in the part. Example:
                // "TT[nm=Main" gives the name "Main".
                part = part.replace("]", "").stripLeading();

                // Keys are tested in this order and the first key the part contains wins. Its
                // value is everything after that key's first occurrence, so a part with no
                // recognised key is ignored.
                if (part.contains("nm="))
                    name = part.substring(part.indexOf("nm=") + 3);
                else if (part.contains("wt="))
                    width = Converter.toInt(part.substring(part.indexOf("wt=") + 3));
                else if (part.contains("ht="))
                    height = Converter.toInt(part.substring(part.indexOf("ht=") + 3));
                else if (part.contains("sh="))
                    shape = Converter.toInt(part.substring(part.indexOf("sh=") + 3));
                else if (part.contains("fm="))
                    floorMaterial = Converter.toBlock(part.substring(part.indexOf("fm=") + 3));
                else if (part.contains("cm="))
                    ceilingMaterial = Converter.toBlock(part.substring(part.indexOf("cm=") + 3));
                else if (part.contains("wm="))
                    wallMaterial = Converter.toBlock(part.substring(part.indexOf("wm=") + 3));
                else if (part.contains("lt="))
                    light = Converter.toBlock(part.substring(part.indexOf("lt=") + 3));
                else if (part.contains("ld="))
                    lightDistance = Converter.toInt(part.substring(part.indexOf("ld=") + 3));
                else if (part.contains("bf="))
                    buildFloor = Converter.toBool(part.substring(part.indexOf("bf=") + 3));
                else if (part.contains("bc="))
                    buildCeiling = Converter.toBool(part.substring(part.indexOf("bc=") + 3));
                else if (part.contains("bl="))
                    buildLeftWall = Converter.toBool(part.substring(part.indexOf("bl=") + 3));
                else if (part.contains("br="))
                    buildRightWall = Converter.toBool(part.substring(part.indexOf("br=") + 3));
            }
        }
        else
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
    }

    @Override
    public String toString()
    {
        // This layout must stay in step with the parser: the same key names, commas between pairs,
        // and booleans written as 1 or 0 for Converter.toBool to read back. Blocks go through
        // Converter.toStr, matching Converter.toBlock on the way in. The defaults produce
        // "TT[nm=…,wt=5,ht=5,sh=1,…,ld=8,bf=1,bc=1,bl=1,br=1]".
        return "TT[" +
            "nm=" + name + "," +
            "wt=" + width + "," +
            "ht=" + height + "," +
            "sh=" + shape + "," +
            "fm=" + Converter.toStr(floorMaterial) + "," +
            "cm=" + Converter.toStr(ceilingMaterial) + "," +
            "wm=" + Converter.toStr(wallMaterial) + "," +
            "lt=" + Converter.toStr(light) + "," +
            "ld=" + lightDistance + "," +
            "bf=" + (buildFloor ? 1 : 0) + "," +
            "bc=" + (buildCeiling ? 1 : 0) + "," +
            "bl=" + (buildLeftWall ? 1 : 0) + "," +
            "br=" + (buildRightWall ? 1 : 0) +
        "]";
    }
}
