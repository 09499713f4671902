/*
 * Item model builder that records rejected textures through LenientTextureTracker and keeps them
 * in the model instead of failing.
 */
package com.lanravel.ptm2.engine.data.generation;

import net.minecraft.class_2960;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.common.data.ExistingFileHelper;

public class LenientItemModelBuilder extends ItemModelBuilder {
    public LenientItemModelBuilder(class_2960 outputLocation, ExistingFileHelper existingFileHelper) {
        super(outputLocation, existingFileHelper);
    }

    @Override
    public LenientItemModelBuilder texture(String key, class_2960 texture) {
        try {
            return (LenientItemModelBuilder)super.texture(key, texture);
        }
        catch (IllegalArgumentException exception) {
            LenientTextureTracker.recordMissing(texture);
            // Putting the raw string into textures keeps the reference in the generated model and
            // returns this for chaining.
            textures.put(key, texture.toString());
            return this;
        }
    }

}
