/*
 * Generates two item tags the same way ModBlockTags generates block tags. Static keys for WRENCHES
 * and VEHICLES are filled in the method_10514 override, through method_10512 builders and one
 * method_46829 call per item. Entries come from ModItems registry objects, read with get() only
 * when the override runs. Membership is exactly these lists, so an item missing here is not tagged
 * by this class.
 */
package com.lanravel.ptm2.core.init;

import com.lanravel.ptm2.PTM;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2474;
import net.minecraft.class_6862;
import net.minecraft.class_7225;
import net.minecraft.class_7784;
import net.minecraft.class_7805;
import net.minecraft.class_7924;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModItemTags extends class_7805 {
    /**
     * packOutput, lookupProvider and the "ptm2" id mirror ModBlockTags; existingFileHelper may be
     * null.
     */
    public ModItemTags(class_7784 packOutput, CompletableFuture<class_7225.class_7874> lookupProvider, CompletableFuture<class_2474.class_8211<class_2248>> completableFuture, @Nullable ExistingFileHelper existingFileHelper) {
        // class_7805 requires the block tag lookup future, even though no block tags are
        // copied into item tags in this class.
        super(packOutput, lookupProvider, completableFuture, "ptm2", existingFileHelper);
    }

    /**
     * Keys use class_7924.field_41197 rather than the block registry key used in ModBlockTags,
     * which matches their class_1792 element type. They are public and static, so other code can
     * check items against the same keys the generated tag files define.
     */
    public static final class_6862<class_1792> WRENCHES = class_6862.method_40092(class_7924.field_41197, PTM.asResource("wrenches"));
    public static final class_6862<class_1792> VEHICLES = class_6862.method_40092(class_7924.field_41197, PTM.asResource("vehicles"));

    /**
     * Runs when the data generator asks for tag contents; each ModItems entry below is resolved
     * with get() at that point, not when the class loads.
     */
    @Override
    protected void method_10514(class_7225.class_7874 pProvider) {
        // Three items, the two wrenches plus VEHICLE_REMOVER, so any check against WRENCHES also
        // matches the remover.
        method_10512(WRENCHES)
                .method_46829(ModItems.TRANSPORT_WRENCH.get())
                .method_46829(ModItems.TECHNICAL_WRENCH.get())
                .method_46829(ModItems.VEHICLE_REMOVER.get());

        // SCOOTER comes first. Next are the PTM_0201 and PTM_0203 lines, each in five colours with
        // both _A and _M variants, and then single numbered models. A new vehicle reaches this tag
        // only if its ModItems entry is appended to this chain.
        method_10512(VEHICLES)
                .method_46829(ModItems.SCOOTER.get())
                .method_46829(ModItems.PTM_0201_WHITE_A.get())
                .method_46829(ModItems.PTM_0201_BLACK_A.get())
                .method_46829(ModItems.PTM_0201_GREEN_A.get())
                .method_46829(ModItems.PTM_0201_BLUE_A.get())
                .method_46829(ModItems.PTM_0201_RED_A.get())
                .method_46829(ModItems.PTM_0201_WHITE_M.get())
                .method_46829(ModItems.PTM_0201_BLACK_M.get())
                .method_46829(ModItems.PTM_0201_GREEN_M.get())
                .method_46829(ModItems.PTM_0201_BLUE_M.get())
                .method_46829(ModItems.PTM_0201_RED_M.get())
                .method_46829(ModItems.PTM_0203_WHITE_A.get())
                .method_46829(ModItems.PTM_0203_BLACK_A.get())
                .method_46829(ModItems.PTM_0203_GREEN_A.get())
                .method_46829(ModItems.PTM_0203_BLUE_A.get())
                .method_46829(ModItems.PTM_0203_RED_A.get())
                .method_46829(ModItems.PTM_0203_WHITE_M.get())
                .method_46829(ModItems.PTM_0203_BLACK_M.get())
                .method_46829(ModItems.PTM_0203_GREEN_M.get())
                .method_46829(ModItems.PTM_0203_BLUE_M.get())
                .method_46829(ModItems.PTM_0203_RED_M.get())
                .method_46829(ModItems.PTM_1130.get())
                .method_46829(ModItems.PTM_1140.get())
                .method_46829(ModItems.PTM_1150.get())
                .method_46829(ModItems.PTM_1151.get())
                .method_46829(ModItems.PTM_1155.get())
                .method_46829(ModItems.PTM_1156.get())
                .method_46829(ModItems.PTM_1160.get())
                .method_46829(ModItems.PTM_1161.get())
                .method_46829(ModItems.PTM_1210.get())
                .method_46829(ModItems.PTM_1235.get())
                .method_46829(ModItems.PTM_1236.get())
                .method_46829(ModItems.PTM_1240.get())
                .method_46829(ModItems.PTM_1241.get())
                .method_46829(ModItems.PTM_1250.get())
                .method_46829(ModItems.PTM_1251.get())
                .method_46829(ModItems.PTM_1255.get())
                .method_46829(ModItems.PTM_1260.get())
                .method_46829(ModItems.PTM_1261.get())
                .method_46829(ModItems.PTM_1280.get())
                .method_46829(ModItems.PTM_1281.get())
                .method_46829(ModItems.PTM_1320.get())
                .method_46829(ModItems.PTM_1322.get())
                .method_46829(ModItems.PTM_1350.get())
                .method_46829(ModItems.PTM_1351.get())
                .method_46829(ModItems.PTM_1352.get())
                .method_46829(ModItems.PTM_1354.get())
                .method_46829(ModItems.PTM_1355.get())
                .method_46829(ModItems.PTM_1356.get())
                .method_46829(ModItems.PTM_1360.get())
                .method_46829(ModItems.PTM_1361.get())
                .method_46829(ModItems.PTM_1362.get())
                .method_46829(ModItems.PTM_2052.get())
                .method_46829(ModItems.PTM_2152.get())
                .method_46829(ModItems.PTM_2162.get())
                .method_46829(ModItems.PTM_2252.get())
                .method_46829(ModItems.PTM_2262.get())
                .method_46829(ModItems.PTM_2352.get())
                .method_46829(ModItems.PTM_2362.get())
                .method_46829(ModItems.PTM_2372.get())
                .method_46829(ModItems.PTM_3042.get())
                .method_46829(ModItems.PTM_3052.get())
                .method_46829(ModItems.PTM_3062.get())
                .method_46829(ModItems.PTM_3162.get())
                .method_46829(ModItems.PTM_3172.get())
                .method_46829(ModItems.PTM_3262.get())
                .method_46829(ModItems.PTM_3272.get())
                .method_46829(ModItems.PTM_3352.get())
                .method_46829(ModItems.PTM_3372.get())
                .method_46829(ModItems.PTM_40x4.get())
                .method_46829(ModItems.PTM_41x4.get())
                .method_46829(ModItems.PTM_42x4.get())
                .method_46829(ModItems.PTM_43x4.get())
                .method_46829(ModItems.PTM_41x9.get())
                .method_46829(ModItems.PTM_42x9.get())
                .method_46829(ModItems.PTM_43x9.get())
                .method_46829(ModItems.PTM_50x0.get())
                .method_46829(ModItems.PTM_51x0.get())
                .method_46829(ModItems.PTM_52x0.get())
                .method_46829(ModItems.PTM_53x0.get())
                .method_46829(ModItems.PTM_51x3.get())
                .method_46829(ModItems.PTM_52x3.get())
                .method_46829(ModItems.PTM_53x3.get())
                .method_46829(ModItems.PTM_6317.get())
                .method_46829(ModItems.PTM_6318.get());
    }
}
