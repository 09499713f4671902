/*
 * Mutable pair of a name and a tag, returned by NBTInput and written by NBTOutput. The setters
 * replace either part without any check.
 */
package com.lanravel.ptm2.engine.region.nbt.io;

import com.lanravel.ptm2.engine.region.nbt.tag.CustomTag;

public class NamedTag {
    private String name;
    private CustomTag<?> customTag;

    public NamedTag(String name, CustomTag<?> customTag) {
        this.name = name;
        this.customTag = customTag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(CustomTag<?> customTag) {
        this.customTag = customTag;
    }

    public String getName() {
        return name;
    }

    public CustomTag<?> getTag() {
        return customTag;
    }

}
