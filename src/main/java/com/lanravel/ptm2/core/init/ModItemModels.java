/*
 * Writes one item model for each entry in ModItems.ITEMS. registerModels walks every entry once,
 * and an if-else chain picks one helper per item by its type or identity. Most helpers call
 * withExistingParent with the item's id path as the model name, then point texture layers into the
 * mod's item folder. Three helpers also write a second model and attach it as an override keyed on
 * the "building" property, so the item's look switches once that property reaches 0.75.
 */
package com.lanravel.ptm2.core.init;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.data.generation.LenientItemModelProvider;
import com.lanravel.ptm2.objects.items.CarItem;
import com.lanravel.ptm2.objects.items.ComingSoonItem;
import com.lanravel.ptm2.objects.items.LinkingWire;
import com.lanravel.ptm2.objects.items.ModernCarKeys;
import com.lanravel.ptm2.objects.items.TapeMeasure;
import com.lanravel.ptm2.objects.items.tools.escalator.EscalatorTool;
import com.lanravel.ptm2.objects.items.tools.stop_pocket.TransportStopPocketTool;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_7784;
import net.minecraft.class_793;
import net.minecraft.class_811;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;

public class ModItemModels extends LenientItemModelProvider {
    public ModItemModels(class_7784 output, ExistingFileHelper existingFileHelper) {
        super(output, "ptm2", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        // Only the first matching branch runs, so when an item passes several checks, the order of
        // this chain decides its model.
        for (RegistryObject<class_1792> item : ModItems.ITEMS.getEntries()) {
            if (item.get() instanceof LinkingWire){
                toolItem(item, "linking_wire2");
            }
            else if (item.get() instanceof class_1826){
                spawnEggItem(item);
            }
            else if (item.get().equals(ModItems.TRANSPORT_CARD.get())) {
                cardItem(item);
            }
            else if (item.get().equals(ModItems.BANK_CARD.get())) {
                cardItem(item);
            }
            else if (item.get().equals(ModItems.TICKET_VALID.get())) {
                cardItem(item);
            }
            else if (item.get().equals(ModItems.TICKET_USED.get())) {
                cardItem(item);
            }
            else if (item.get().equals(ModItems.TICKET_NOT_VALID.get())) {
                cardItem(item);
            }
            else if (item.get() instanceof ComingSoonItem){
                item(item, "coming_soon");
            }
            else if (item.get() instanceof EscalatorTool){
                toolItemWithOverlay(item, "escalator_build");
            }
            else if (item.get() instanceof TransportStopPocketTool){
                toolItemWithOverlay(item, "transport_stop_pocket_build");
            }
            else if (item.get() instanceof ModernCarKeys) {
                toolItem(item, "car_keys_open");
            }
            else if (item.get() instanceof TapeMeasure) {
                tapeMeasureItem(item);
            }
            else if (item.get() instanceof CarItem){
                // Car variants share one texture: every "_m" and then every "_a" anywhere in the
                // id path is removed. For example, "bus_red_m" and "bus_red_a" both use
                // item/bus_red, while "car_amber_a" becomes "carmber".
                item(item, item.getId().method_12832().replace("_m", "").replace("_a", ""));
            }
            else if (!(item.get() instanceof class_1747)) {
                item(item);
            }
        }
    }

    /**
     * Flat model whose only layer is item/<id path>; for example, an id path of "wrench" reads
     * texture item/wrench.
     */
    private void item(RegistryObject<class_1792> item) {
        withExistingParent(item.getId().method_12832(), PTM.asResource("minecraft", "item/generated"))
                .texture("layer0", PTM.asResource("item/" + item.getId().method_12832()));
    }

    /**
     * Same flat model, but several items can share one image, such as item/coming_soon.
     */
    private void item(RegistryObject<class_1792> item, String texture) {
        withExistingParent(item.getId().method_12832(), PTM.asResource("minecraft", "item/generated"))
                .texture("layer0", PTM.asResource("item/" + texture));
    }

    /**
     * Writes the base model with the item's own texture and a second model, <name>_building, drawn
     * with activeTexture, and links them by an override.
     */
    private void toolItem(RegistryObject<class_1792> item, String activeTexture) {
        String name = item.getId().method_12832();
        ItemModelBuilder builder = withExistingParent(name, mcLoc("item/generated"))
                .texture("layer0", modLoc("item/" + name));

        // UncheckedModelFile is needed because <name>_building is only written by the call below,
        // so it cannot yet be looked up as an existing model.
        builder.override()
                .predicate(PTM.asResource("ptm2", "building"), 0.75f)
                .model(new ModelFile.UncheckedModelFile(modLoc("item/" + name + "_building")))
                .end();

        withExistingParent(name + "_building", mcLoc("item/generated"))
                .texture("layer0", modLoc("item/" + activeTexture));
    }

    /**
     * Like toolItem, but the _building model stacks three layers: overlay, then the item's own
     * texture, then overlay again.
     */
    private void toolItemWithOverlay(RegistryObject<class_1792> item, String overlay) {
        String name = item.getId().method_12832();
        ItemModelBuilder builder = withExistingParent(name, mcLoc("item/generated"))
                .texture("layer0", modLoc("item/" + name));

        builder.override()
                .predicate(PTM.asResource("ptm2", "building"), 0.75f)
                .model(new ModelFile.UncheckedModelFile(modLoc("item/" + name + "_building")))
                .end();

        withExistingParent(name + "_building", mcLoc("item/generated"))
                .texture("layer0", modLoc("item/" + overlay))
                .texture("layer1", modLoc("item/" + name))
                .texture("layer2", modLoc("item/" + overlay));
    }

    /**
     * Texture roles differ from the other helpers: the base model shows tape_measure_open, and the
     * override swaps to <name>_closed, drawn with item/tape_measure. Both textures are fixed
     * names, not taken from the item id.
     */
    private void tapeMeasureItem(RegistryObject<class_1792> item) {
        String name = item.getId().method_12832();
        ItemModelBuilder builder = withExistingParent(name, mcLoc("item/generated"))
                .texture("layer0", modLoc("item/tape_measure_open"));

        builder.override()
                .predicate(PTM.asResource("ptm2", "building"), 0.75f)
                .model(new ModelFile.UncheckedModelFile(modLoc("item/" + name + "_closed")))
                .end();

        withExistingParent(name + "_closed", mcLoc("item/generated"))
                .texture("layer0", modLoc("item/tape_measure"));
    }

    /**
     * Sets only the parent template_spawn_egg, with no texture layers; every class_1826 item not
     * caught earlier goes through here.
     */
    private void spawnEggItem(RegistryObject<class_1792> item) {
        withExistingParent(item.getId().method_12832(), mcLoc("item/template_spawn_egg"));
    }

    /**
     * Flat card model with guiLight set to class_793.class_4751.field_21858 and five display
     * transforms. The first two scale to 0.75 x 0.75 x 0.5, each with its own rotation and offset,
     * and the last three scale uniformly to 0.27. The final end() closes the transforms builder.
     */
    private void cardItem(RegistryObject<class_1792> item) {
        withExistingParent(item.getId().method_12832(), mcLoc("item/generated"))
                .texture("layer0", modLoc("item/" + item.getId().method_12832()))
                .guiLight(class_793.class_4751.field_21858)
                .transforms()
                .transform(class_811.field_4321)
                .rotation(-90, -45, -100)
                .translation(4.75f, 0, -6.75f)
                .scale(.75f, .75f, .5f)
                .end()
                .transform(class_811.field_4322)
                .rotation(-80, -45, -90)
                .translation(3.5f, 0, -6.5f)
                .scale(.75f, .75f, .5f)
                .end()
                .transform(class_811.field_4318)
                .translation(0, -1, 0)
                .scale(.27f, .27f, .27f)
                .end()
                .transform(class_811.field_4323)
                .rotation(0, -45, 90)
                .translation(.25f, 2.25f, .25f)
                .scale(.27f, .27f, .27f)
                .end()
                .transform(class_811.field_4320)
                .rotation(0, -45, -90)
                .translation(0, 2.25f, 0)
                .scale(.27f, .27f, .27f)
                .end()
                .end();
    }
}
