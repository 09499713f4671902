/*
 * Bundles a registered sound event with a subfolder name and an int length, and builds the
 * subtitle key from the event's id.
 */
package com.lanravel.ptm2.engine.sound;

import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_3414;

public class SoundData {
    private final RegistryObject<class_3414> soundEvent;
    private final String subFolder;
    private final int length;

    public SoundData(RegistryObject<class_3414> soundEvent, String subFolder, int length) {
        this.soundEvent = soundEvent;
        this.subFolder = subFolder;
        this.length = length;
    }

    public RegistryObject<class_3414> soundEvent() {
        return soundEvent;
    }

    /**
     * Normalises the folder to end with a slash: null gives "", "bus" gives "bus/", and "bus/" is
     * returned as it is.
     */
    public String subFolder() {
        if(subFolder == null)
            return "";
        if(subFolder.endsWith("/"))
            return subFolder;
        return subFolder + "/";
    }

    public int getLength() {
        return length;
    }

    /**
     * For an id whose method_12832 is "horn", this returns "subtitles.ptm2.horn".
     */
    public String subtitleID() {
        return "subtitles.ptm2." + soundEvent.getId().method_12832();
    }
}
