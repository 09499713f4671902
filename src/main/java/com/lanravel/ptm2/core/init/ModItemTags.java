package com.lanravel.ptm2.core.init;

import com.lanravel.ptm2.PTM;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Data generator for this mod's item tags. Entries are listed by hand, so new items need an
 * explicit line here.
 */
public class ModItemTags extends ItemTagsProvider {
    public ModItemTags(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> lookupProvider, CompletableFuture<TagsProvider.TagLookup<Block>> completableFuture, @Nullable ExistingFileHelper existingFileHelper) {
        // ItemTagsProvider requires the block tag lookup future, even though no block tags are
        // copied into item tags in this class.
        super(packOutput, lookupProvider, completableFuture, "ptm2", existingFileHelper);
    }

    /**
     * Public keys, so other code can test stacks against the same tags written here.
     */
    public static final TagKey<Item> WRENCHES = ItemTags.create(PTM.asResource("wrenches"));
    public static final TagKey<Item> VEHICLES = ItemTags.create(PTM.asResource("vehicles"));

    @Override
    protected void m_6577_(HolderLookup.Provider pProvider) {
        // VEHICLE_REMOVER counts as a wrench. Anything that accepts this tag accepts it too.
        m_206424_(WRENCHES)
                .m_255245_(ModItems.TRANSPORT_WRENCH.get())
                .m_255245_(ModItems.TECHNICAL_WRENCH.get())
                .m_255245_(ModItems.VEHICLE_REMOVER.get());

        // Tag membership is not derived from CarItem. Every vehicle item, including both the _A
        // and _M variant of each colour and SCOOTER, must be listed by hand, or checks on this tag
        // will miss it.
        m_206424_(VEHICLES)
                .m_255245_(ModItems.SCOOTER.get())
                .m_255245_(ModItems.PTM_0201_WHITE_A.get())
                .m_255245_(ModItems.PTM_0201_BLACK_A.get())
                .m_255245_(ModItems.PTM_0201_GREEN_A.get())
                .m_255245_(ModItems.PTM_0201_BLUE_A.get())
                .m_255245_(ModItems.PTM_0201_RED_A.get())
                .m_255245_(ModItems.PTM_0201_WHITE_M.get())
                .m_255245_(ModItems.PTM_0201_BLACK_M.get())
                .m_255245_(ModItems.PTM_0201_GREEN_M.get())
                .m_255245_(ModItems.PTM_0201_BLUE_M.get())
                .m_255245_(ModItems.PTM_0201_RED_M.get())
                .m_255245_(ModItems.PTM_0203_WHITE_A.get())
                .m_255245_(ModItems.PTM_0203_BLACK_A.get())
                .m_255245_(ModItems.PTM_0203_GREEN_A.get())
                .m_255245_(ModItems.PTM_0203_BLUE_A.get())
                .m_255245_(ModItems.PTM_0203_RED_A.get())
                .m_255245_(ModItems.PTM_0203_WHITE_M.get())
                .m_255245_(ModItems.PTM_0203_BLACK_M.get())
                .m_255245_(ModItems.PTM_0203_GREEN_M.get())
                .m_255245_(ModItems.PTM_0203_BLUE_M.get())
                .m_255245_(ModItems.PTM_0203_RED_M.get())
                .m_255245_(ModItems.PTM_1130.get())
                .m_255245_(ModItems.PTM_1140.get())
                .m_255245_(ModItems.PTM_1150.get())
                .m_255245_(ModItems.PTM_1151.get())
                .m_255245_(ModItems.PTM_1155.get())
                .m_255245_(ModItems.PTM_1156.get())
                .m_255245_(ModItems.PTM_1160.get())
                .m_255245_(ModItems.PTM_1161.get())
                .m_255245_(ModItems.PTM_1210.get())
                .m_255245_(ModItems.PTM_1235.get())
                .m_255245_(ModItems.PTM_1236.get())
                .m_255245_(ModItems.PTM_1240.get())
                .m_255245_(ModItems.PTM_1241.get())
                .m_255245_(ModItems.PTM_1250.get())
                .m_255245_(ModItems.PTM_1251.get())
                .m_255245_(ModItems.PTM_1255.get())
                .m_255245_(ModItems.PTM_1260.get())
                .m_255245_(ModItems.PTM_1261.get())
                .m_255245_(ModItems.PTM_1280.get())
                .m_255245_(ModItems.PTM_1281.get())
                .m_255245_(ModItems.PTM_1320.get())
                .m_255245_(ModItems.PTM_1322.get())
                .m_255245_(ModItems.PTM_1350.get())
                .m_255245_(ModItems.PTM_1351.get())
                .m_255245_(ModItems.PTM_1352.get())
                .m_255245_(ModItems.PTM_1354.get())
                .m_255245_(ModItems.PTM_1355.get())
                .m_255245_(ModItems.PTM_1356.get())
                .m_255245_(ModItems.PTM_1360.get())
                .m_255245_(ModItems.PTM_1361.get())
                .m_255245_(ModItems.PTM_1362.get())
                .m_255245_(ModItems.PTM_2052.get())
                .m_255245_(ModItems.PTM_2152.get())
                .m_255245_(ModItems.PTM_2162.get())
                .m_255245_(ModItems.PTM_2252.get())
                .m_255245_(ModItems.PTM_2262.get())
                .m_255245_(ModItems.PTM_2352.get())
                .m_255245_(ModItems.PTM_2362.get())
                .m_255245_(ModItems.PTM_2372.get())
                .m_255245_(ModItems.PTM_3042.get())
                .m_255245_(ModItems.PTM_3052.get())
                .m_255245_(ModItems.PTM_3062.get())
                .m_255245_(ModItems.PTM_3162.get())
                .m_255245_(ModItems.PTM_3172.get())
                .m_255245_(ModItems.PTM_3262.get())
                .m_255245_(ModItems.PTM_3272.get())
                .m_255245_(ModItems.PTM_3352.get())
                .m_255245_(ModItems.PTM_3372.get())
                .m_255245_(ModItems.PTM_40x4.get())
                .m_255245_(ModItems.PTM_41x4.get())
                .m_255245_(ModItems.PTM_42x4.get())
                .m_255245_(ModItems.PTM_43x4.get())
                .m_255245_(ModItems.PTM_41x9.get())
                .m_255245_(ModItems.PTM_42x9.get())
                .m_255245_(ModItems.PTM_43x9.get())
                .m_255245_(ModItems.PTM_50x0.get())
                .m_255245_(ModItems.PTM_51x0.get())
                .m_255245_(ModItems.PTM_52x0.get())
                .m_255245_(ModItems.PTM_53x0.get())
                .m_255245_(ModItems.PTM_51x3.get())
                .m_255245_(ModItems.PTM_52x3.get())
                .m_255245_(ModItems.PTM_53x3.get())
                .m_255245_(ModItems.PTM_6317.get())
                .m_255245_(ModItems.PTM_6318.get());
    }
}
