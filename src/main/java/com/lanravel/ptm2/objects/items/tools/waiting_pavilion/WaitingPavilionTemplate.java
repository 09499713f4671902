/*
 * Holds the full settings of one waiting pavilion: a name, nine blocks, four sizes or positions, a
 * streetpost template index and five sign flags. toString writes them as one "RT[key=value,...]"
 * string, and the String constructor reads that string back. Both use the same short keys, and
 * booleans are written as 1 or 0. equals and hashCode compare the same nineteen fields, so a
 * template read back from its own string matches the original as long as Converter maps each block
 * to a string and back to the same block.
 */
package com.lanravel.ptm2.objects.items.tools.waiting_pavilion;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.Objects;

import net.minecraft.class_2213;
import net.minecraft.class_2246;
import net.minecraft.class_2248;

public class WaitingPavilionTemplate {
    /**
     * The values follow the constructor's parameter order, in which width comes before height. So
     * this default gets width 10, height 4, depth 3, binLocation 0 and streetpostTemplateID -1.
     * departureBoard, busStopSign and platformLinesSign are on, and the other two signs are off.
     */
    public static final WaitingPavilionTemplate DEFAULT = new WaitingPavilionTemplate(
            Translation.get("ptm2.editor.new_template"), class_2246.field_10038, ModBlocks.GRAY_CONCRETE_SLAB.get(),
            class_2246.field_10033, class_2246.field_10038, ModBlocks.FRESH_BRICK_SIDEWALK.get(), ModBlocks.BUS_STOP_BENCH.get(),
            ModBlocks.LAMP_ON.get(), class_2246.field_10499, 10, 4, 3, 0, -1, true, true, true, false, false
    );
    public String name;
    /**
     * The floorMaterial initializer matters only to the String constructor. It keeps this block
     * when the data has no "fm=" entry, because the 19-argument constructor always overwrites it.
     */
    public class_2248 backMaterial, roofMaterial, sideMaterial, frameMaterial, floorMaterial = ModBlocks.FRESH_BRICK_SIDEWALK.get(), bench, lamp, bin;
    /**
     * The -1 initializer likewise survives only when parsed data has no "st=" entry. height,
     * width, depth and binLocation stay 0 in that case.
     */
    public int height, width, depth, binLocation, streetpostTemplateID = -1;
    public boolean departureBoard, busStopSign, platformLinesSign, platformDestinationsSign, scheduleSign;

    public WaitingPavilionTemplate(String name, class_2248 backMaterial, class_2248 roofMaterial, class_2248 sideMaterial, class_2248 frameMaterial, class_2248 floorMaterial, class_2248 bench, class_2248 lamp, class_2248 bin, int width, int height, int depth, int binLocation, int streetpostTemplateID, boolean departureBoard, boolean busStopSign, boolean platformLinesSign, boolean platformDestinationsSign, boolean scheduleSign) {
        this.name = name;
        this.backMaterial = backMaterial;
        this.roofMaterial = roofMaterial;
        this.sideMaterial = sideMaterial;
        this.frameMaterial = frameMaterial;
        this.floorMaterial = floorMaterial;
        this.bench = bench;
        this.lamp = lamp;
        this.bin = bin;
        this.height = height;
        this.width = width;
        this.depth = depth;
        this.binLocation = binLocation;
        this.streetpostTemplateID = streetpostTemplateID;
        this.departureBoard = departureBoard;
        this.busStopSign = busStopSign;
        this.platformLinesSign = platformLinesSign;
        this.platformDestinationsSign = platformDestinationsSign;
        this.scheduleSign = scheduleSign;
    }

    @Override
    public String toString() {
        // Each boolean is written as 1 or 0, so departureBoard true gives ",db=1". The String
        // constructor expects exactly these keys, so renaming one here breaks reading back strings
        // already saved.
        return "RT[nm=" + this.name + ",m1=" + Converter.toStr(backMaterial) + ",m2=" + Converter.toStr(roofMaterial) + ",m3=" + Converter.toStr(sideMaterial) + ",m4=" + Converter.toStr(frameMaterial) + ",fm=" + Converter.toStr(floorMaterial) + ",bn=" + Converter.toStr(bench) + ",lm=" + Converter.toStr(lamp) + ",tc=" + Converter.toStr(bin) + ",ht=" + this.height + ",wd=" + this.width + ",dp=" + this.depth + ",cl=" + this.binLocation + ",st=" + this.streetpostTemplateID + ",db=" + (this.departureBoard ? 1 : 0) + ",bs=" + (this.busStopSign ? 1 : 0) + ",pl=" + (this.platformLinesSign  ? 1 : 0) + ",pd=" + (this.platformDestinationsSign ? 1 : 0) + ",ss=" + (this.scheduleSign ? 1 : 0) +"]";
    }

    public WaitingPavilionTemplate(String data) {
        // On null or empty input it only logs and returns. The template is left with a null name,
        // null blocks except floorMaterial, zero sizes, streetpostTemplateID -1 and all flags
        // false.
        if (data == null || data.isEmpty()) {PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");return;}
        var parts = Converter.split(data, ',');
        for (var val : parts) {
            // Every "]" is removed from each segment, including any inside the name, so the
            // closing bracket of the last entry does not reach the number parser.
            val = val.replace("]","").stripLeading();
            // The first segment is "RT[nm=...". Because the code searches for "nm=" with indexOf,
            // the "RT[" prefix is skipped. "nm=" is tested before the other keys, so the name
            // segment is never taken for a block or number entry.
            if (val.contains("nm="))name = val.substring(val.indexOf("nm=") + 3);
            else if (val.contains("m1="))backMaterial = Converter.toBlock(val.substring(val.indexOf("m1=") + 3));
            else if (val.contains("m2="))roofMaterial = Converter.toBlock(val.substring(val.indexOf("m2=") + 3));
            else if (val.contains("m3="))sideMaterial = Converter.toBlock(val.substring(val.indexOf("m3=") + 3));
            else if (val.contains("m4="))frameMaterial = Converter.toBlock(val.substring(val.indexOf("m4=") + 3));
            else if (val.contains("fm="))floorMaterial = Converter.toBlock(val.substring(val.indexOf("fm=") + 3));
            else if (val.contains("lm="))lamp = Converter.toBlock(val.substring(val.indexOf("lm=") + 3));
            else if (val.contains("tc="))bin = Converter.toBlock(val.substring(val.indexOf("tc=") + 3));
            else if (val.contains("bn="))bench = Converter.toBlock(val.substring(val.indexOf("bn=") + 3));
            else if (val.contains("dp="))depth = Converter.toInt(val.substring(val.indexOf("dp=") + 3));
            else if (val.contains("ht="))height = Converter.toInt(val.substring(val.indexOf("ht=") + 3));
            else if (val.contains("wd="))width = Converter.toInt(val.substring(val.indexOf("wd=") + 3));
            else if (val.contains("cl="))binLocation = Converter.toInt(val.substring(val.indexOf("cl=") + 3));
            else if (val.contains("st="))streetpostTemplateID = Converter.toInt(val.substring(val.indexOf("st=") + 3));
            else if (val.contains("db="))departureBoard = Converter.toInt(val.substring(val.indexOf("db=") + 3)) == 1;
            else if (val.contains("bs="))busStopSign = Converter.toInt(val.substring(val.indexOf("bs=") + 3)) == 1;
            else if (val.contains("pl="))platformLinesSign = Converter.toInt(val.substring(val.indexOf("pl=") + 3)) == 1;
            else if (val.contains("pd="))platformDestinationsSign = Converter.toInt(val.substring(val.indexOf("pd=") + 3)) == 1;
            else if (val.contains("ss="))scheduleSign = Converter.toInt(val.substring(val.indexOf("ss=") + 3)) == 1;
        }
        // A missing or null floor, or a floor block that is a class_2213, is replaced with the
        // same block the field initializer uses.
        if(floorMaterial == null || floorMaterial instanceof class_2213) floorMaterial = ModBlocks.FRESH_BRICK_SIDEWALK.get();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if(!(o instanceof WaitingPavilionTemplate that)) return false;
        // Blocks are compared by reference, so two templates are equal only if they hold the very
        // same block instances. The name is compared by value and may be null on both sides.
        return Objects.equals(name, that.name)
                && backMaterial == that.backMaterial && roofMaterial == that.roofMaterial && sideMaterial == that.sideMaterial && bench == that.bench
                && height == that.height && width == that.width && depth == that.depth
                && frameMaterial == that.frameMaterial && floorMaterial == that.floorMaterial
                && lamp == that.lamp && bin == that.bin
                && binLocation == that.binLocation && streetpostTemplateID == that.streetpostTemplateID
                && departureBoard == that.departureBoard
                && busStopSign == that.busStopSign
                && platformLinesSign == that.platformLinesSign
                && platformDestinationsSign == that.platformDestinationsSign
                && scheduleSign == that.scheduleSign;
    }

    @Override
    public int hashCode() {
        // hashCode hashes the same nineteen fields as equals, so equal templates always give equal
        // hashes.
        return Objects.hash(name, backMaterial, roofMaterial, sideMaterial, bench, height, width, depth, frameMaterial, floorMaterial, lamp, bin, binLocation, streetpostTemplateID, departureBoard, busStopSign, platformLinesSign, platformDestinationsSign, scheduleSign);
    }
}
