/*
 * Holds one road profile's settings as public mutable fields and converts it to and from a single
 * text line. toString writes every field as key=value pairs inside "RT[...]", with blocks going
 * through Converter.toStr and line types through getID. The String constructor reads those pairs
 * back in any order. equals and hashCode cover all 27 fields, so two templates match only when the
 * name and every setting match.
 */
package com.lanravel.ptm2.objects.items.tools.road;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.MarkingLineTypes;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.Objects;

import net.minecraft.class_2246;
import net.minecraft.class_2248;

public class RoadTemplate {
    public String name;
    public class_2248 material;
    public int state;
    public int laneWidth;
    public int leftLanes;
    public int rightLanes;
    public MarkingLineTypes centerLine;
    public MarkingLineTypes laneLine;
    public int barriers;
    public boolean markings;
    public boolean slabs;
    public int divider;
    public int leftHardShoulder;
    public int rightHardShoulder;
    public int noiseCancellingWalls;
    public class_2248 noiseCancellingWallMaterial;
    public int tunnelHeight;
    public class_2248 tunnelMaterial;
    public class_2248 bridgeMaterial;
    public class_2248 tunnelLamp;
    /**
     * The four fields with initializers (dividerMaterial, streetlampInterval, trackWireBlock,
     * trackWireDistance) keep these values when the String constructor gets null input, empty
     * input or a line without their key. Every other field then stays null, 0 or false.
     */
    public class_2248 dividerMaterial = class_2246.field_10219;
    public int streetlampsLocation;
    public int streetlampTemplateID;
    public int streetlampInterval = 16;
    public class_2248 trackWireBlock = class_2246.field_10499;
    public int trackWireLocation;
    public int trackWireDistance = 1;
    /**
     * DEFAULT is built once at class initialization, with its name from Translation.get. Its
     * arguments follow the constructor order, so divider is 0 with dividerMaterial field_10219,
     * tunnelHeight is 7, streetlampTemplateID is -1 and streetlampInterval is 16. Its fields are
     * public and non-final, so a change made through DEFAULT is seen by every holder of it.
     */
    public static final RoadTemplate DEFAULT = new RoadTemplate(Translation.get("ptm2.editor.new_template"), ModBlocks.FRESH_ASPHALT_ROAD.get(), 0, 3, 1, 1, MarkingLineTypes.SOLID, MarkingLineTypes.DASHED, 0, true, 0, class_2246.field_10219, false, 0, 0, 0, ModBlocks.GRAY_NOISE_CANCELLING_WALL.get(), 7, class_2246.field_10499, class_2246.field_10499, class_2246.field_10499, 0, -1, 16, class_2246.field_10499, 0, 1);

    /**
     * Parameter order differs from the field declarations: divider and dividerMaterial come right
     * after markings and before slabs.
     */
    public RoadTemplate(String name, class_2248 material, int state, int laneWidth, int leftLanes, int rightLanes, MarkingLineTypes centerLine, MarkingLineTypes laneLine, int barriers, boolean markings, int divider, class_2248 dividerMaterial, boolean slabs, int leftHardShoulder, int rightHardShoulder, int noiseCancellingWalls, class_2248 noiseCancellingWallMaterial, int tunnelHeight, class_2248 tunnelMaterial, class_2248 bridgeMaterial, class_2248 tunnelLamp, int streetlampsLocation, int streetlampTemplateID, int streetlampInterval, class_2248 trackWireBlock, int trackWireLocation, int trackWireDistance) {
        this.name = name;
        this.material = material;
        this.state = state;
        this.laneWidth = laneWidth;
        this.leftLanes = leftLanes;
        this.rightLanes = rightLanes;
        this.centerLine = centerLine;
        this.laneLine = laneLine;
        this.barriers = barriers;
        this.markings = markings;
        this.divider = divider;
        this.dividerMaterial = dividerMaterial;
        this.slabs = slabs;
        this.leftHardShoulder = leftHardShoulder;
        this.rightHardShoulder = rightHardShoulder;
        this.noiseCancellingWalls = noiseCancellingWalls;
        this.noiseCancellingWallMaterial = noiseCancellingWallMaterial;
        this.tunnelHeight = tunnelHeight;
        this.tunnelMaterial = tunnelMaterial;
        this.bridgeMaterial = bridgeMaterial;
        this.tunnelLamp = tunnelLamp;
        this.streetlampsLocation = streetlampsLocation;
        this.streetlampTemplateID = streetlampTemplateID;
        this.streetlampInterval = streetlampInterval;
        this.trackWireBlock = trackWireBlock;
        this.trackWireLocation = trackWireLocation;
        this.trackWireDistance = trackWireDistance;
        // Only this constructor replaces a null centerLine or laneLine with SOLID or DASHED.
        // toString calls getID on both, so they need a value there.
        if (this.centerLine == null) this.centerLine = MarkingLineTypes.SOLID;
        if (this.laneLine == null) this.laneLine = MarkingLineTypes.DASHED;
    }

    @Override
    public String toString() {
        // The keys are the short codes the String constructor matches, so renaming one here breaks
        // reading of saved lines. Booleans are written as 1 or 0 and read back through
        // Converter.toBool, and name is written as is, right after the "RT[" prefix.
        return "RT[nm=" + name +
                ",rm=" + Converter.toStr(material) +
                ",st=" + state +
                ",lw=" + laneWidth +
                ",ll=" + leftLanes +
                ",rl=" + rightLanes +
                ",cl=" + centerLine.getID() +
                ",ml=" + laneLine.getID() +
                ",br=" + barriers +
                ",mk=" + (markings ? 1 : 0) +
                ",gr=" + divider +
                ",dm=" + Converter.toStr(dividerMaterial) +
                ",sb=" + (slabs ? 1 : 0) +
                ",ls=" + leftHardShoulder +
                ",rs=" + rightHardShoulder +
                ",nw=" + noiseCancellingWalls +
                ",nwm=" + Converter.toStr(noiseCancellingWallMaterial) +
                ",th=" + tunnelHeight + ",tm=" + Converter.toStr(tunnelMaterial) +
                ",bm=" + Converter.toStr(bridgeMaterial) +
                ",tlm=" + Converter.toStr(tunnelLamp) +
                ",sln=" + streetlampsLocation +
                ",sti=" + streetlampTemplateID +
                ",sli=" + streetlampInterval +
                ",twb=" + Converter.toStr(trackWireBlock) +
                ",twl=" + trackWireLocation +
                ",twd=" + trackWireDistance +
                "]";
    }
    /**
     * Parses the toString format. Each comma-separated token is matched to a field by the key it
     * contains, and keys may come in any order. A field whose key is absent keeps its initial
     * value.
     */
    public RoadTemplate(String data) {
        // Null or empty input is logged with a stack trace rather than thrown, leaving the object
        // with its declared initial values.
        if (data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }
        String[] split = Converter.split(data, ',');
        for (String str : split) {
            // Removing every ']' strips the closing bracket from the last token, and stripLeading
            // drops spaces after a comma. The "RT[" prefix on the first token needs no removal
            // because each value is taken from just after its key via indexOf.
            str = str.replace("]", "").stripLeading();
            // The first branch whose key appears anywhere in the token wins. A new key therefore
            // must not contain an earlier-checked key as a substring: a key such as xnm= would be
            // read as the name. Three-letter keys use an offset of 4 instead of 3 to skip the key
            // text.
            if (str.contains("nm=")) name = str.substring(str.indexOf("nm=") + 3);
            else if (str.contains("rm=")) material = Converter.toBlock(str.substring(str.indexOf("rm=") + 3));
            else if (str.contains("st=")) state = Converter.toInt(str.substring(str.indexOf("st=") + 3));
            else if (str.contains("lw=")) laneWidth = Converter.toInt(str.substring(str.indexOf("lw=") + 3));
            else if (str.contains("ll=")) leftLanes = Converter.toInt(str.substring(str.indexOf("ll=") + 3));
            else if (str.contains("rl=")) rightLanes = Converter.toInt(str.substring(str.indexOf("rl=") + 3));
            else if (str.contains("cl=")) centerLine = MarkingLineTypes.fromID(Converter.toInt(str.substring(str.indexOf("cl=") + 3)));
            else if (str.contains("ml=")) laneLine = MarkingLineTypes.fromID(Converter.toInt(str.substring(str.indexOf("ml=") + 3)));
            else if (str.contains("br=")) barriers = Converter.toInt(str.substring(str.indexOf("br=") + 3));
            else if (str.contains("mk=")) markings = Converter.toBool(str.substring(str.indexOf("mk=") + 3));
            else if (str.contains("gr=")) divider = Converter.toInt(str.substring(str.indexOf("gr=") + 3));
            else if (str.contains("dm=")) dividerMaterial = Converter.toBlock(str.substring(str.indexOf("dm=") + 3));
            else if (str.contains("sb=")) slabs = Converter.toBool(str.substring(str.indexOf("sb=") + 3));
            else if (str.contains("ls=")) leftHardShoulder = Converter.toInt(str.substring(str.indexOf("ls=") + 3));
            else if (str.contains("rs=")) rightHardShoulder = Converter.toInt(str.substring(str.indexOf("rs=") + 3));
            else if (str.contains("nw=")) noiseCancellingWalls = Converter.toInt(str.substring(str.indexOf("nw=") + 3));
            else if (str.contains("nwm=")) noiseCancellingWallMaterial = Converter.toBlock(str.substring(str.indexOf("nwm=") + 4));
            else if (str.contains("th=")) tunnelHeight = Converter.toInt(str.substring(str.indexOf("th=") + 3));
            else if (str.contains("tm=")) tunnelMaterial = Converter.toBlock(str.substring(str.indexOf("tm=") + 3));
            else if (str.contains("bm=")) bridgeMaterial = Converter.toBlock(str.substring(str.indexOf("bm=") + 3));
            else if (str.contains("tlm=")) tunnelLamp = Converter.toBlock(str.substring(str.indexOf("tlm=") + 4));
            else if (str.contains("sln=")) streetlampsLocation = Converter.toInt(str.substring(str.indexOf("sln=") + 4));
            else if (str.contains("sti=")) streetlampTemplateID = Converter.toInt(str.substring(str.indexOf("sti=") + 4));
            else if (str.contains("sli=")) streetlampInterval = Converter.toInt(str.substring(str.indexOf("sli=") + 4));
            else if (str.contains("twb=")) trackWireBlock = Converter.toBlock(str.substring(str.indexOf("twb=") + 4));
            else if (str.contains("twl=")) trackWireLocation = Converter.toInt(str.substring(str.indexOf("twl=") + 4));
            else if (str.contains("twd=")) trackWireDistance = Converter.toInt(str.substring(str.indexOf("twd=") + 4));
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RoadTemplate that)) return false;
        // Primitive fields and enums are compared with ==, name and trackWireBlock with
        // Objects.equals, and the other block fields by reference. Two templates therefore match
        // only when they hold the very same block instances.
        return state == that.state && laneWidth == that.laneWidth && leftLanes == that.leftLanes && rightLanes == that.rightLanes && barriers == that.barriers && markings == that.markings && divider == that.divider && slabs == that.slabs && leftHardShoulder == that.leftHardShoulder && rightHardShoulder == that.rightHardShoulder && noiseCancellingWalls == that.noiseCancellingWalls && tunnelHeight == that.tunnelHeight && streetlampsLocation == that.streetlampsLocation && streetlampTemplateID == that.streetlampTemplateID && streetlampInterval == that.streetlampInterval && trackWireLocation == that.trackWireLocation && trackWireDistance == that.trackWireDistance && Objects.equals(name, that.name) && material == that.material && centerLine == that.centerLine && laneLine == that.laneLine && dividerMaterial == that.dividerMaterial && noiseCancellingWallMaterial == that.noiseCancellingWallMaterial && tunnelMaterial == that.tunnelMaterial && bridgeMaterial == that.bridgeMaterial && tunnelLamp == that.tunnelLamp && Objects.equals(trackWireBlock, that.trackWireBlock);
    }

    @Override
    public int hashCode() {
        // Hashes the same 27 fields that equals compares, so equal templates get equal hash codes.
        return Objects.hash(name, material, state, laneWidth, leftLanes, rightLanes, centerLine, laneLine, barriers, markings, divider, dividerMaterial, slabs, leftHardShoulder, rightHardShoulder, noiseCancellingWalls, noiseCancellingWallMaterial, tunnelHeight, tunnelMaterial, bridgeMaterial, tunnelLamp, streetlampsLocation, streetlampTemplateID, streetlampInterval, trackWireBlock, trackWireLocation, trackWireDistance);
    }
}
