package net.minecraftforge.client.model.generators;

import net.minecraft.class_7784;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Stand-in for Forge 1.20.1: client.model.generators.ItemModelProvider. Only what the mod calls.
 * Models of the item folder, written to assets/<namespace>/models/item/.
 */
public abstract class ItemModelProvider extends ModelProvider<ItemModelBuilder> {
    public ItemModelProvider(class_7784 output, String modid, ExistingFileHelper existingFileHelper) {
        super(output, modid, ITEM_FOLDER, ItemModelBuilder::new, existingFileHelper);
    }

    @Override
    public String method_10321() {
        return "Item Models: " + this.modid;
    }
}
