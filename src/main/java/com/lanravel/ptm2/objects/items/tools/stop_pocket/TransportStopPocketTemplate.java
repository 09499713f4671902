/*
 * Holds the settings of one stop-pocket template and converts them to and from a compact string.
 * toString writes every field as key=value pairs inside "RT[...]", and the String constructor
 * reads such a string back. It starts from DEFAULT's values and overwrites each key it finds, so a
 * key missing from the data keeps its default. equals and hashCode cover the same eight fields, so
 * a parsed copy compares equal to the original when every field survives the round trip.
 */
package com.lanravel.ptm2.objects.items.tools.stop_pocket;

import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.Objects;

import net.minecraft.class_2246;
import net.minecraft.class_2248;

public class TransportStopPocketTemplate {

    /**
     * Baseline for parsing: the String constructor copies each field from this instance before
     * reading keys, so keys absent from the data keep these values.
     */
    public static final TransportStopPocketTemplate DEFAULT = new TransportStopPocketTemplate(
        Translation.get("ptm2.editor.new_template"),
        3,
        7,
        class_2246.field_10340,
        class_2246.field_10499,
        -1,
        false,
        -1
    );
    
    public String name;
        
    public int width;
    public int tunnelHeight;
    
    public class_2248 tunnelMaterial;
    public class_2248 tunnelLamp;
    
    public int sidewalkTemplateID;
    public boolean waitingPavilion;
    public int waitingPavilionTemplateID;
        
    public TransportStopPocketTemplate(String name, int width, int tunnelHeight, class_2248 tunnelMaterial,
                                       class_2248 tunnelLamp, int sidewalkTemplateID, boolean waitingPavilion,
                                       int waitingPavilionTemplateID) {
        this.name = name;
        this.width = width;
        this.tunnelHeight = tunnelHeight;
        this.tunnelMaterial = tunnelMaterial;
        this.tunnelLamp = tunnelLamp;
        this.sidewalkTemplateID = sidewalkTemplateID;
        this.waitingPavilion = waitingPavilion;
        this.waitingPavilionTemplateID = waitingPavilionTemplateID;
    }
    
    @Override
    public String toString() {
        // The boolean is written as 1 or 0 under wp, matching the parser, which treats only 1 as
        // true. The output takes the shape RT[nm=Bay,wt=3,th=7,tm=...,tl=...,sw=-1,wp=0,pt=-1].
        return "RT[" +
                    "nm=" + name +
                    ",wt=" + width +
                    ",th=" + tunnelHeight +
                    ",tm=" + Converter.toStr(tunnelMaterial) +
                    ",tl=" + Converter.toStr(tunnelLamp) +
                    ",sw=" + sidewalkTemplateID +
                    ",wp=" + (waitingPavilion ? 1 : 0) +
                    ",pt=" + waitingPavilionTemplateID +
               "]";
    }
    
    /**
     * Parses the format produced by toString. On null or empty data it logs a stack trace and
     * returns before any field is set, so every field keeps its Java default (null, 0, false)
     * rather than DEFAULT's values.
     */
    public TransportStopPocketTemplate(String data) {
        if(data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }
        
        name = DEFAULT.name;
        
        width = DEFAULT.width;
        tunnelHeight = DEFAULT.tunnelHeight;
        
        tunnelMaterial = DEFAULT.tunnelMaterial;
        tunnelLamp = DEFAULT.tunnelLamp;
        
        sidewalkTemplateID = DEFAULT.sidewalkTemplateID;
        waitingPavilion = DEFAULT.waitingPavilion;
        waitingPavilionTemplateID = DEFAULT.waitingPavilionTemplateID;
        
        // Each comma-separated piece is one key=value pair. The first piece also carries the "RT["
        // prefix and the last piece carries the closing bracket.
        final String[] split = Converter.split(data, ',');
        
        for(String s : split) {
            // Removing "]" cleans the final piece, so "pt=-1]" becomes "pt=-1". The first piece
            // needs no cleanup because only the text after the key is kept, so "RT[nm=Bay" yields
            // the name "Bay".
            s = s.replace("]", "").stripLeading();
            
            // Keys are found with contains and tested in this order, so the first key that matches
            // decides which field a piece sets. A piece that matches no key is ignored.
            if(s.contains("nm=")) {
                name = s.substring(s.indexOf("nm=") + 3);
            }
            
            else if(s.contains("wt=")) {
                width = Converter.toInt(s.substring(s.indexOf("wt=") + 3));
            }
            else if(s.contains("th=")) {
                tunnelHeight = Converter.toInt(s.substring(s.indexOf("th=") + 3));
            }
            
            else if(s.contains("tm=")) {
                tunnelMaterial = Converter.toBlock(s.substring(s.indexOf("tm=") + 3));
            }
            else if(s.contains("tl=")) {
                tunnelLamp = Converter.toBlock(s.substring(s.indexOf("tl=") + 3));
            }
            
            else if(s.contains("sw=")) {
                sidewalkTemplateID = Converter.toInt(s.substring(s.indexOf("sw=") + 3));
            }
            else if(s.contains("wp=")) {
                // Any value other than 1 reads as false.
                waitingPavilion = Converter.toInt(s.substring(s.indexOf("wp=") + 3)) == 1;
            }
            else if(s.contains("pt=")) {
                waitingPavilionTemplateID = Converter.toInt(s.substring(s.indexOf("pt=") + 3));
            }
        }
    }

    /**
     * The two blocks are compared by reference, the name with Objects.equals and the remaining
     * fields as primitives.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o)
            return true;
        
        if (o instanceof TransportStopPocketTemplate that) {
            return Objects.equals(this.name, that.name) &&
                    this.width == that.width &&
                    this.tunnelHeight == that.tunnelHeight &&
                    this.tunnelMaterial == that.tunnelMaterial &&
                    this.tunnelLamp == that.tunnelLamp &&
                    this.sidewalkTemplateID == that.sidewalkTemplateID &&
                    this.waitingPavilion == that.waitingPavilion &&
                    this.waitingPavilionTemplateID == that.waitingPavilionTemplateID;
        }
        
        return false;
    }
    
    /**
     * Hashes the same fields that equals compares, so equal templates get equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.name,
                this.width,
                this.tunnelHeight,
                this.tunnelMaterial,
                this.tunnelLamp,
                this.sidewalkTemplateID,
                this.waitingPavilion, 
                this.waitingPavilionTemplateID
        );
    }
}
