/*
 * Block model provider whose getBuilder returns LenientBlockModelBuilder instances, so a texture
 * that cannot be resolved is recorded instead of stopping generation. It leaves registerModels
 * empty and is meant to be driven by a subclass or caller. Builders are cached per output
 * location, so repeated getBuilder calls for the same path add to one model.
 */
package com.lanravel.ptm2.engine.data.generation;

import com.google.common.base.Preconditions;
import com.lanravel.ptm2.PTM;

import net.minecraft.class_2960;
import net.minecraft.class_7784;
import net.minecraftforge.client.model.generators.BlockModelBuilder;
import net.minecraftforge.client.model.generators.BlockModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

public class LenientBlockModelProvider extends BlockModelProvider {
    public LenientBlockModelProvider(class_7784 output, String modid, ExistingFileHelper existingFileHelper) {
        super(output, modid, existingFileHelper);
    }

    @Override
    protected void registerModels() {}

    @Override
    public LenientBlockModelBuilder getBuilder(String path) {
        Preconditions.checkNotNull(path, "Path must not be null");
        // A path containing ":" is parsed as a full location; otherwise it is built under modid.
        net.minecraft.class_2960 outputLoc = path.contains(":")
                ? net.minecraft.class_2960.method_60654(path)
                : PTM.asResource(modid, path);
        // When method_12832() of the location has no "/", folder and "/" are put in front of it,
        // keeping method_12836().
        if (!outputLoc.method_12832().contains("/"))
            outputLoc = PTM.asResource(outputLoc.method_12836(), folder + "/" + outputLoc.method_12832());

        // Registering the location as generated lets later existence checks through
        // existingFileHelper accept it as a model.
        existingFileHelper.trackGenerated(outputLoc, MODEL);

        BlockModelBuilder builder = generatedModels.get(outputLoc);
        // A cached entry that is not lenient, or a missing one, is replaced by a new lenient
        // builder.
        if (builder instanceof LenientBlockModelBuilder lenient)
            return lenient;

        LenientBlockModelBuilder lenient = new LenientBlockModelBuilder(outputLoc, existingFileHelper);
        generatedModels.put(outputLoc, lenient);
        return lenient;
    }

    @Override
    public LenientBlockModelBuilder nested() {
        // The nested builder is never put into generatedModels, so it is not written out as a file
        // of its own.
        return new LenientBlockModelBuilder(PTM.asResource("dummy", "dummy"), existingFileHelper);
    }
}
