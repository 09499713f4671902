package net.minecraftforge.client.model.generators;

import com.google.common.base.Preconditions;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.class_2405;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_7403;
import net.minecraft.class_7784;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Stand-in for Forge 1.20.1: client.model.generators.ModelProvider. Only what the mod calls.
 * Keeps the models built in one folder (block or item) of a namespace and writes each to
 * assets/<namespace>/models/<path>.json. A model built here counts as existing for later checks.
 */
public abstract class ModelProvider<T extends ModelBuilder<T>> implements class_2405 {
    public static final String BLOCK_FOLDER = "block";
    public static final String ITEM_FOLDER = "item";

    protected static final ExistingFileHelper.ResourceType TEXTURE = new ExistingFileHelper.ResourceType(class_3264.field_14188, ".png", "textures");
    protected static final ExistingFileHelper.ResourceType MODEL = new ExistingFileHelper.ResourceType(class_3264.field_14188, ".json", "models");
    protected static final ExistingFileHelper.ResourceType MODEL_WITH_EXTENSION = new ExistingFileHelper.ResourceType(class_3264.field_14188, "", "models");

    protected final class_7784 output;
    protected final String modid;
    protected final String folder;
    protected final Function<class_2960, T> factory;
    public final Map<class_2960, T> generatedModels = new HashMap<>();
    public final ExistingFileHelper existingFileHelper;

    protected abstract void registerModels();

    public ModelProvider(class_7784 output, String modid, String folder, BiFunction<class_2960, ExistingFileHelper, T> builderFromModId, ExistingFileHelper existingFileHelper) {
        Preconditions.checkNotNull(output);
        this.output = output;
        Preconditions.checkNotNull(modid);
        this.modid = modid;
        Preconditions.checkNotNull(folder);
        this.folder = folder;
        Preconditions.checkNotNull(builderFromModId);
        this.factory = loc -> builderFromModId.apply(loc, existingFileHelper);
        Preconditions.checkNotNull(existingFileHelper);
        this.existingFileHelper = existingFileHelper;
    }

    /**
     * The same path gives the same builder. A path without a folder goes into this provider's
     * folder, and one without a namespace into the mod's.
     */
    public T getBuilder(String path) {
        Preconditions.checkNotNull(path, "Path must not be null");
        class_2960 outputLoc = extendWithFolder(path.contains(":") ? class_2960.method_60654(path) : class_2960.method_60655(this.modid, path));
        this.existingFileHelper.trackGenerated(outputLoc, MODEL);
        return this.generatedModels.computeIfAbsent(outputLoc, this.factory);
    }

    private class_2960 extendWithFolder(class_2960 rl) {
        if (rl.method_12832().contains("/")) {
            return rl;
        }
        return class_2960.method_60655(rl.method_12836(), this.folder + "/" + rl.method_12832());
    }

    public class_2960 modLoc(String name) {
        return class_2960.method_60655(this.modid, name);
    }

    /**
     * The whole name becomes a path in the "minecraft" namespace here, while Forge's mcLoc parses
     * a "namespace:" prefix in the name and keeps that namespace.
     */
    public class_2960 mcLoc(String name) {
        return class_2960.method_60655("minecraft", name);
    }

    public T withExistingParent(String name, String parent) {
        return withExistingParent(name, mcLoc(parent));
    }

    public T withExistingParent(String name, class_2960 parent) {
        return getBuilder(name).parent(getExistingFile(parent));
    }

    public T singleTexture(String name, class_2960 parent, String textureKey, class_2960 texture) {
        return withExistingParent(name, parent).texture(textureKey, texture);
    }

    public T cubeAll(String name, class_2960 texture) {
        return singleTexture(name, mcLoc(BLOCK_FOLDER + "/cube_all"), "all", texture);
    }

    private T sideBottomTop(String name, class_2960 parent, class_2960 side, class_2960 bottom, class_2960 top) {
        return withExistingParent(name, parent)
                .texture("side", side)
                .texture("bottom", bottom)
                .texture("top", top);
    }

    public T slab(String name, class_2960 side, class_2960 bottom, class_2960 top) {
        return sideBottomTop(name, mcLoc(BLOCK_FOLDER + "/slab"), side, bottom, top);
    }

    public T slabTop(String name, class_2960 side, class_2960 bottom, class_2960 top) {
        return sideBottomTop(name, mcLoc(BLOCK_FOLDER + "/slab_top"), side, bottom, top);
    }

    public T stairs(String name, class_2960 side, class_2960 bottom, class_2960 top) {
        return sideBottomTop(name, mcLoc(BLOCK_FOLDER + "/stairs"), side, bottom, top);
    }

    public T stairsOuter(String name, class_2960 side, class_2960 bottom, class_2960 top) {
        return sideBottomTop(name, mcLoc(BLOCK_FOLDER + "/outer_stairs"), side, bottom, top);
    }

    public T stairsInner(String name, class_2960 side, class_2960 bottom, class_2960 top) {
        return sideBottomTop(name, mcLoc(BLOCK_FOLDER + "/inner_stairs"), side, bottom, top);
    }

    private T pane(String name, String parent, class_2960 pane, class_2960 edge) {
        return withExistingParent(name, BLOCK_FOLDER + "/" + parent)
                .texture("pane", pane)
                .texture("edge", edge);
    }

    public T paneNoSide(String name, class_2960 pane) {
        return singleTexture(name, mcLoc(BLOCK_FOLDER + "/template_glass_pane_noside"), "pane", pane);
    }

    public T paneNoSideAlt(String name, class_2960 pane) {
        return singleTexture(name, mcLoc(BLOCK_FOLDER + "/template_glass_pane_noside_alt"), "pane", pane);
    }

    public T paneSide(String name, class_2960 pane, class_2960 edge) {
        return pane(name, "template_glass_pane_side", pane, edge);
    }

    public T paneSideAlt(String name, class_2960 pane, class_2960 edge) {
        return pane(name, "template_glass_pane_side_alt", pane, edge);
    }

    /**
     * A builder that is never written, for models used inside another one.
     */
    public T nested() {
        return this.factory.apply(class_2960.method_60655("dummy", "dummy"));
    }

    /**
     * Throws IllegalStateException when the model neither exists in a known resource pack nor was
     * built earlier in this run.
     */
    public ModelFile.ExistingModelFile getExistingFile(class_2960 path) {
        ModelFile.ExistingModelFile ret = new ModelFile.ExistingModelFile(extendWithFolder(path), this.existingFileHelper);
        ret.assertExistence();
        return ret;
    }

    protected void clear() {
        this.generatedModels.clear();
    }

    @Override
    public CompletableFuture<?> method_10319(class_7403 writer) {
        clear();
        registerModels();
        return generateAll(writer);
    }

    protected CompletableFuture<?> generateAll(class_7403 writer) {
        CompletableFuture<?>[] futures = new CompletableFuture<?>[this.generatedModels.size()];
        int i = 0;
        for (T model : this.generatedModels.values()) {
            class_2960 loc = model.getLocation();
            Path target = this.output.method_45972(class_7784.class_7490.field_39368)
                    .resolve(loc.method_12836()).resolve("models").resolve(loc.method_12832() + ".json");
            futures[i++] = class_2405.method_10320(writer, model.toJson(), target);
        }
        return CompletableFuture.allOf(futures);
    }
}
