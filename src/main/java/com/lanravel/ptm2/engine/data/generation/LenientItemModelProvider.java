/*
 * Item model provider whose getBuilder returns LenientItemModelBuilder instances, cached per
 * output location, so textures that cannot be resolved are recorded rather than stopping
 * generation. registerModels is empty, so it produces nothing by itself.
 */
package com.lanravel.ptm2.engine.data.generation;

import com.google.common.base.Preconditions;
import com.lanravel.ptm2.PTM;

import net.minecraft.class_2960;
import net.minecraft.class_7784;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

public class LenientItemModelProvider extends ItemModelProvider {
    public LenientItemModelProvider(class_7784 output, String modid, ExistingFileHelper existingFileHelper) {
        super(output, modid, existingFileHelper);
    }

    @Override
    protected void registerModels() {}

    @Override
    public LenientItemModelBuilder getBuilder(String path) {
        Preconditions.checkNotNull(path, "Path must not be null");
        // A path with ":" is parsed as a complete location; any other path is resolved under
        // modid.
        net.minecraft.class_2960 outputLoc = path.contains(":")
                ? net.minecraft.class_2960.method_60654(path)
                : PTM.asResource(modid, path);
        // folder is put in front only when method_12832() has no "/", so a path that already names
        // a folder is used unchanged.
        if (!outputLoc.method_12832().contains("/"))
            outputLoc = PTM.asResource(outputLoc.method_12836(), folder + "/" + outputLoc.method_12832());

        // Tracking the location as generated lets other models refer to it as an existing model.
        existingFileHelper.trackGenerated(outputLoc, MODEL);

        ItemModelBuilder builder = generatedModels.get(outputLoc);
        // Returning the cached lenient builder makes later calls extend the same model; anything
        // else in the map is replaced.
        if (builder instanceof LenientItemModelBuilder lenient)
            return lenient;

        LenientItemModelBuilder lenient = new LenientItemModelBuilder(outputLoc, existingFileHelper);
        generatedModels.put(outputLoc, lenient);
        return lenient;
    }
}
