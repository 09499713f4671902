/*
 * Holds the settings for one sidewalk template and converts them to and from a flat text form.
 * toString writes short keys inside RT[...], separated by commas. The string constructor splits
 * that text back on commas and matches each piece by its key, so the two must use the same keys.
 * equals and hashCode cover all nine fields.
 */
package com.lanravel.ptm2.objects.items.tools.sidewalk;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.Objects;

import net.minecraft.class_2246;
import net.minecraft.class_2248;

public class SidewalkTemplate {
    /**
     * Fallback settings: three wide, slabs on, tunnel height 7, with the same block for tunnel,
     * bridge and lamp. The name is translated once, when the class is initialised.
     */
    public static final SidewalkTemplate DEFAULT = new SidewalkTemplate(
            Translation.get("ptm2.editor.new_template"),
            ModBlocks.FRESH_BRICK_SIDEWALK.get(),
            0,
            3,
            true,
            7,
            class_2246.field_10499,
            class_2246.field_10499,
            class_2246.field_10499);

    public String name;
    public class_2248 material;
    /**
     * Read and written as a plain int, with no range check here.
     */
    public int state;
    public int width;
    public boolean slabs;
    public int tunnelHeight;
    public class_2248 tunnelMaterial;
    public class_2248 bridgeMaterial;
    public class_2248 tunnelLamp;

    public SidewalkTemplate(String name, class_2248 material, int state, int width, boolean slabs, int tunnelHeight, class_2248 tunnelMaterial, class_2248 bridgeMaterial, class_2248 tunnelLamp) {
        this.name = name;
        this.material = material;
        this.state = state;
        this.width = width;
        this.slabs = slabs;
        this.tunnelHeight = tunnelHeight;
        this.tunnelMaterial = tunnelMaterial;
        this.bridgeMaterial = bridgeMaterial;
        this.tunnelLamp = tunnelLamp;
    }

    @Override
    public String toString() {
        // The boolean is written as 1 or 0 rather than true or false; for example, a width of 3
        // with slabs on gives ...,wt=3,sb=1,...
        return "RT[nm=" + this.name + ",mt=" + Converter.toStr(this.material) + ",st=" + this.state + ",wt=" + this.width + ",sb=" + (this.slabs ? 1 : 0) + ",th=" + this.tunnelHeight + ",tm=" + Converter.toStr(this.tunnelMaterial) + ",bm=" + Converter.toStr(this.bridgeMaterial) + ",tl=" + Converter.toStr(this.tunnelLamp) + "]";
    }

    public SidewalkTemplate(String data) {
        // Null or empty data skips parsing and logs a stack trace. Every field is then left at its
        // Java default: null for the name and blocks, 0 for the ints and false for slabs.
        if (data != null && !data.isEmpty()) {
            String[] split = Converter.split(data, ',');

            for (String str : split) {
                // Removing ] cleans the last piece, and stripLeading drops spaces after commas.
                // The first piece keeps its RT[ prefix, which the indexOf-based substring skips
                // past.
                str = str.replace("]", "").stripLeading();
                // Keys are tried in this fixed order using contains, and the first match wins. A
                // key that never appears leaves its field at the default.
                if (str.contains("nm=")) {
                    this.name = str.substring(str.indexOf("nm=") + 3);
                } else if (str.contains("mt=")) {
                    this.material = Converter.toBlock(str.substring(str.indexOf("mt=") + 3));
                } else if (str.contains("st=")) {
                    this.state = Converter.toInt(str.substring(str.indexOf("st=") + 3));
                } else if (str.contains("wt=")) {
                    this.width = Converter.toInt(str.substring(str.indexOf("wt=") + 3));
                } else if (str.contains("sb=")) {
                    this.slabs = Converter.toBool(str.substring(str.indexOf("sb=") + 3));
                } else if (str.contains("th=")) {
                    this.tunnelHeight = Converter.toInt(str.substring(str.indexOf("th=") + 3));
                } else if (str.contains("tm=")) {
                    this.tunnelMaterial = Converter.toBlock(str.substring(str.indexOf("tm=") + 3));
                } else if (str.contains("bm=")) {
                    this.bridgeMaterial = Converter.toBlock(str.substring(str.indexOf("bm=") + 3));
                } else if (str.contains("tl=")) {
                    this.tunnelLamp = Converter.toBlock(str.substring(str.indexOf("tl=") + 3));
                }
            }
        } else {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
        }

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SidewalkTemplate that)) {
            return false;
        } else {
            // Blocks are compared with ==, so two templates match only when they refer to the same
            // block instances. The name is compared by content and may be null.
            return Objects.equals(this.name, that.name) && this.material == that.material && this.state == that.state && this.width == that.width && this.slabs == that.slabs && this.tunnelHeight == that.tunnelHeight && this.tunnelMaterial == that.tunnelMaterial && this.bridgeMaterial == that.bridgeMaterial && this.tunnelLamp == that.tunnelLamp;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name, this.material, this.state, this.width, this.slabs, this.tunnelHeight, this.tunnelMaterial, this.bridgeMaterial, this.tunnelLamp);
    }
}
