/*
 * Block model builder that carries on when a texture is rejected, recording the texture through
 * LenientTextureTracker instead of aborting generation.
 */
package com.lanravel.ptm2.engine.data.generation;

import net.minecraft.class_2960;
import net.minecraftforge.client.model.generators.BlockModelBuilder;
import net.minecraftforge.common.data.ExistingFileHelper;

public class LenientBlockModelBuilder extends BlockModelBuilder {
    public LenientBlockModelBuilder(class_2960 outputLocation, ExistingFileHelper existingFileHelper) {
        super(outputLocation, existingFileHelper);
    }

    @Override
    public LenientBlockModelBuilder texture(String key, class_2960 texture) {
        try {
            return (LenientBlockModelBuilder)super.texture(key, texture);
        }
        catch (IllegalArgumentException exception) {
            LenientTextureTracker.recordMissing(texture);
            // Writing into textures directly skips the parent's check, so the model still
            // references the texture and the call stays chainable.
            textures.put(key, texture.toString());
            return this;
        }
    }

}
