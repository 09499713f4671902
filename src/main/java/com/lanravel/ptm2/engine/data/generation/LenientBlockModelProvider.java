package com.lanravel.ptm2.engine.data.generation;

import com.google.common.base.Preconditions;
import com.lanravel.ptm2.PTM;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.model.generators.BlockModelBuilder;
import net.minecraftforge.client.model.generators.BlockModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * A block model provider whose builders are all lenient, so missing textures are logged instead of
 * stopping generation.
 */
public class LenientBlockModelProvider extends BlockModelProvider {
    public LenientBlockModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        super(output, modid, existingFileHelper);
    }

    @Override
    protected void registerModels() {}

    @Override
    public LenientBlockModelBuilder getBuilder(String path) {
        Preconditions.checkNotNull(path, "Path must not be null");
        net.minecraft.resources.ResourceLocation outputLoc = path.contains(":")
                ? net.minecraft.resources.ResourceLocation.parse(path)
                : PTM.asResource(modid, path);
        if (!outputLoc.m_135815_().contains("/"))
            outputLoc = PTM.asResource(outputLoc.m_135827_(), folder + "/" + outputLoc.m_135815_());

        // Marks the model as generated so other models can reference it as parent.
        existingFileHelper.trackGenerated(outputLoc, MODEL);

        // The same location returns the same builder. A non-lenient builder stored there is
        // replaced.
        BlockModelBuilder builder = generatedModels.get(outputLoc);
        if (builder instanceof LenientBlockModelBuilder lenient)
            return lenient;

        LenientBlockModelBuilder lenient = new LenientBlockModelBuilder(outputLoc, existingFileHelper);
        generatedModels.put(outputLoc, lenient);
        return lenient;
    }

    @Override
    public LenientBlockModelBuilder nested() {
        return new LenientBlockModelBuilder(PTM.asResource("dummy", "dummy"), existingFileHelper);
    }
}
