/*
 * Generates models for road blocks and road slabs with one model per road condition. The
 * condition's name selects the top texture, while the sides and bottom always use the dry texture.
 * Slabs build their own half-height elements, but their full-height type reuses the full road
 * block's model.
 */
package com.lanravel.ptm2.engine.data.generation.state;

import com.lanravel.ptm2.core.init.ModBlockStates;
import com.lanravel.ptm2.core.properties.RoadConditions;
import com.lanravel.ptm2.objects.blocks.RoadBlock;
import com.lanravel.ptm2.objects.blocks.RoadSlab;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2771;
import net.minecraftforge.client.model.generators.ConfiguredModel;
import net.minecraftforge.client.model.generators.ModelFile;

public class RoadStates {

    private RoadStates() {}

    public static void road(ModBlockStates stateProvider, RegistryObject<class_2248> block) {
        String name = block.getId().method_12832();

        stateProvider.getVariantBuilder(block.get()).forAllStates(state -> {
            // The condition's string name goes into both model and texture names, so each
            // condition value needs matching textures.
            String condition = ((RoadConditions) state.method_11654(RoadBlock.CONDITION)).method_15434();
            String top = name + "_" + condition;
            // For a condition named c, the model is <name>_c, with up and particle using <name>_c
            // and the other five faces using <name>_dry.
            String all = name + "_dry";

            stateProvider.models().withExistingParent(name + "_" + condition, stateProvider.mcLoc("block/cube"))
                    .texture("down", stateProvider.modLoc("block/" + all))
                    .texture("up", stateProvider.modLoc("block/" + top))
                    .texture("north", stateProvider.modLoc("block/" + all))
                    .texture("south", stateProvider.modLoc("block/" + all))
                    .texture("east", stateProvider.modLoc("block/" + all))
                    .texture("west", stateProvider.modLoc("block/" + all))
                    .texture("particle", stateProvider.modLoc("block/" + top));

            // This looks up the model built just above under the same path.
            ModelFile modelFile = stateProvider.models().getExistingFile(stateProvider.modLoc("block/" + name + "_" + condition));
            return ConfiguredModel.builder().modelFile(modelFile).build();
        });

        // The item always shows the dry look.
        stateProvider.itemModel(name, name + "_dry");
    }

    public static void roadSlab(ModBlockStates stateProvider, RegistryObject<class_2248> block) {
        String name = block.getId().method_12832();

        stateProvider.getVariantBuilder(block.get()).forAllStates(state -> {
            String condition = ((RoadConditions) state.method_11654(RoadBlock.CONDITION)).method_15434();

            class_2771 type = (class_2771)state.method_11654(RoadSlab.field_11501);

            // The slab shares the full block's textures: "_slab" is stripped from the name before
            // the condition is appended.
            String texture = name.replace("_slab", "") + "_" + condition;

            // Only the type tested here spans y 0 to 8; every other type spans 8 to 16.
            int yFrom = type == class_2771.field_12681 ? 0 : 8;
            int yTo = type == class_2771.field_12681 ? 8 : 16;

            // The type's name is appended, and a "_double" suffix is dropped. For example, <name>
            // with type "top" gives <name>_top.
            String fName = name + ("_" + type.method_15434()).replace("_double", "");

            // For the other type no element is built. Removing "_slab" points the lookup at
            // <base>_<condition>, so that model must already exist, such as one built by road()
            // for the matching full block.
            if(type != class_2771.field_12682) {
                stateProvider.models().withExistingParent(fName + "_" + condition, stateProvider.mcLoc("block/cube"))
                        .texture("0", stateProvider.modLoc("block/" + texture))
                        .texture("particle", stateProvider.modLoc("block/" + texture))
                        .element()
                        .from(0,yFrom,0).to((float) 16,yTo, (float) 16)
                        .face(class_2350.field_11043).uvs(0,0,16,8).texture("#0").end()
                        .face(class_2350.field_11034).uvs(0,0,16,8).texture("#0").end()
                        .face(class_2350.field_11035).uvs(0,0,16,8).texture("#0").end()
                        .face(class_2350.field_11039).uvs(0,0,16,8).texture("#0").end()
                        .face(class_2350.field_11036).uvs(0,0,16,16).texture("#0").end()
                        .face(class_2350.field_11033).uvs(0,0,16,16).texture("#0").end()
                        .end();
            } else {
                fName = fName.replace("_slab", "");
            }

            ModelFile modelFile = stateProvider.models().getExistingFile(stateProvider.modLoc("block/" + fName + "_" + condition));
            return ConfiguredModel.builder().modelFile(modelFile).build();
        });

        // The item shows the dry bottom slab model, which is built only for the type tested in
        // this method.
        stateProvider.itemModel(name, name + "_bottom_dry");
    }

}
