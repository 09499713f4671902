/*
 * Like Forge's provider, a run clears both model providers and the block map, calls
 * registerStatesAndModels, then writes the models and one block state file per registered block.
 * The stair methods differ from Forge in how they read state values and in the visibility of the
 * overload taking models.
 */
package net.minecraftforge.client.model.generators;

import com.google.common.base.Preconditions;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2248;
import net.minecraft.class_2405;
import net.minecraft.class_2482;
import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2771;
import net.minecraft.class_2960;
import net.minecraft.class_7403;
import net.minecraft.class_7784;
import net.minecraft.class_7923;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Stand-in for Forge 1.20.1: client.model.generators.BlockStateProvider. Only what the mod calls.
 * Builds the block state file of each block it is given, with the block and item models they use,
 * and writes assets/<namespace>/blockstates/<block>.json plus the models of models() and
 * itemModels().
 */
public abstract class BlockStateProvider implements class_2405 {
    protected final Map<class_2248, IGeneratedBlockState> registeredBlocks = new LinkedHashMap<>();

    private final class_7784 output;
    private final String modid;
    private final BlockModelProvider blockModels;
    private final ItemModelProvider itemModels;

    public BlockStateProvider(class_7784 output, String modid, ExistingFileHelper exFileHelper) {
        this.output = output;
        this.modid = modid;
        this.blockModels = new BlockModelProvider(output, modid, exFileHelper) {
            @Override
            protected void registerModels() {
            }
        };
        this.itemModels = new ItemModelProvider(output, modid, exFileHelper) {
            @Override
            protected void registerModels() {
            }
        };
    }

    @Override
    public CompletableFuture<?> method_10319(class_7403 writer) {
        models().clear();
        itemModels().clear();
        this.registeredBlocks.clear();
        registerStatesAndModels();
        List<CompletableFuture<?>> futures = new ArrayList<>();
        futures.add(models().generateAll(writer));
        futures.add(itemModels().generateAll(writer));
        for (Map.Entry<class_2248, IGeneratedBlockState> entry : this.registeredBlocks.entrySet()) {
            class_2960 blockName = Preconditions.checkNotNull(key(entry.getKey()), "Block %s is not registered", entry.getKey());
            Path target = this.output.method_45972(class_7784.class_7490.field_39368)
                    .resolve(blockName.method_12836()).resolve("blockstates").resolve(blockName.method_12832() + ".json");
            futures.add(class_2405.method_10320(writer, entry.getValue().toJson(), target));
        }
        return CompletableFuture.allOf(futures.toArray(new CompletableFuture<?>[0]));
    }

    protected abstract void registerStatesAndModels();

    public BlockModelProvider models() {
        return this.blockModels;
    }

    public ItemModelProvider itemModels() {
        return this.itemModels;
    }

    public class_2960 modLoc(String name) {
        return class_2960.method_60655(this.modid, name);
    }

    public class_2960 mcLoc(String name) {
        return class_2960.method_60655("minecraft", name);
    }

    /**
     * The same block gives the same builder.
     */
    public VariantBlockStateBuilder getVariantBuilder(class_2248 b) {
        IGeneratedBlockState old = this.registeredBlocks.get(b);
        if (old != null) {
            Preconditions.checkState(old instanceof VariantBlockStateBuilder, "Block %s already has a multipart block state", b);
            return (VariantBlockStateBuilder) old;
        }
        VariantBlockStateBuilder ret = new VariantBlockStateBuilder(b);
        this.registeredBlocks.put(b, ret);
        return ret;
    }

    public MultiPartBlockStateBuilder getMultipartBuilder(class_2248 b) {
        IGeneratedBlockState old = this.registeredBlocks.get(b);
        if (old != null) {
            Preconditions.checkState(old instanceof MultiPartBlockStateBuilder, "Block %s already has a variant block state", b);
            return (MultiPartBlockStateBuilder) old;
        }
        MultiPartBlockStateBuilder ret = new MultiPartBlockStateBuilder(b);
        this.registeredBlocks.put(b, ret);
        return ret;
    }

    private class_2960 key(class_2248 block) {
        return class_7923.field_41175.method_10221(block);
    }

    private String name(class_2248 block) {
        return key(block).method_12832();
    }

    /**
     * block/<name> in the block's namespace.
     */
    private class_2960 blockTexture(class_2248 block) {
        class_2960 name = key(block);
        return class_2960.method_60655(name.method_12836(), ModelProvider.BLOCK_FOLDER + "/" + name.method_12832());
    }

    /**
     * A cube with the texture block/<name> on all six faces.
     */
    public ModelFile cubeAll(class_2248 block) {
        return models().cubeAll(name(block), blockTexture(block));
    }

    /**
     * Every state shows the one model.
     */
    public void simpleBlock(class_2248 block, ModelFile model) {
        getVariantBuilder(block).partialState().setModels(new ConfiguredModel(model));
    }

    public void simpleBlockItem(class_2248 block, ModelFile model) {
        itemModels().getBuilder(name(block)).parent(model);
    }

    /**
     * Straight, inner and outer stair models with the one texture, turned by facing, half and
     * shape; waterlogging does not change the model.
     */
    public void stairsBlock(class_2510 block, class_2960 texture) {
        String baseName = key(block).toString();
        ModelFile stairs = models().stairs(baseName, texture, texture, texture);
        ModelFile stairsInner = models().stairsInner(baseName + "_inner", texture, texture, texture);
        ModelFile stairsOuter = models().stairsOuter(baseName + "_outer", texture, texture, texture);
        stairsBlock(block, stairs, stairsInner, stairsOuter);
    }

    /**
     * Private in this stub, whereas Forge makes this overload, which takes three ready-made stair
     * models, public.
     */
    private void stairsBlock(class_2510 block, ModelFile stairs, ModelFile stairsInner, ModelFile stairsOuter) {
        List<class_2769<?>> ignored = new ArrayList<>();
        for (class_2769<?> property : BlockStateValues.properties(block)) {
            if (property.method_11899().equals("waterlogged")) {
                ignored.add(property);
            }
        }
        getVariantBuilder(block).forAllStatesExcept(state -> {
            // Here a state lacking facing, half or shape takes north, bottom or straight. Forge
            // reads the stair properties with getValue, which throws IllegalArgumentException when
            // the state has no such property.
            String facing = valueName(state, "facing", "north");
            String half = valueName(state, "half", "bottom");
            String shape = valueName(state, "shape", "straight");
            // The stair models face east, a quarter turn clockwise from the facing's angle.
            int yRot = switch (facing) {
                case "east" -> 0;
                case "south" -> 90;
                case "west" -> 180;
                default -> 270;
            };
            if (shape.equals("inner_left") || shape.equals("outer_left")) {
                yRot += 270;
            }
            if (!shape.equals("straight") && half.equals("top")) {
                yRot += 90;
            }
            yRot %= 360;
            boolean uvlock = yRot != 0 || half.equals("top");
            return ConfiguredModel.builder()
                    .modelFile(shape.equals("straight") ? stairs : shape.startsWith("inner") ? stairsInner : stairsOuter)
                    .rotationX(half.equals("bottom") ? 0 : 180)
                    .rotationY(yRot)
                    .uvLock(uvlock)
                    .build();
        }, ignored.toArray(new class_2769<?>[0]));
    }

    private static String valueName(class_2680 state, String property, String fallback) {
        String value = BlockStateValues.valueName(state, property);
        return value == null ? fallback : value;
    }

    /**
     * Bottom and top slab models with the texture on all faces; the double slab shows the
     * existing model given.
     */
    @SuppressWarnings("unchecked")
    public void slabBlock(class_2482 block, class_2960 doubleslab, class_2960 texture) {
        ModelFile bottom = models().slab(name(block), texture, texture, texture);
        ModelFile top = models().slabTop(name(block) + "_top", texture, texture, texture);
        ModelFile doubleSlab = models().getExistingFile(doubleslab);
        getVariantBuilder(block)
                .partialState().with(class_2482.field_11501, class_2771.field_12681).addModels(new ConfiguredModel(bottom))
                .partialState().with(class_2482.field_11501, class_2771.field_12679).addModels(new ConfiguredModel(top))
                .partialState().with(class_2482.field_11501, class_2771.field_12682).addModels(new ConfiguredModel(doubleSlab));
    }

    @Override
    public String method_10321() {
        return "Block States: " + this.modid;
    }
}
