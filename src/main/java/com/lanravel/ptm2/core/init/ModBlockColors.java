package com.lanravel.ptm2.core.init;

import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_2248;
import net.minecraft.class_324;

/**
 * The colours of the road surfaces: the map draws each surface family in its colour, and the
 * blocks of a family tint their coloured faces with it.
 */
public class ModBlockColors {
    public static final int ASPHALT = Colors.rgb(70);
    public static final int BRICK_ROAD = Colors.rgb(140, 75, 60);
    public static final int PANEL = Colors.rgb(165);
    public static final int NEW_BALLAST = Colors.rgb(125, 120, 115);
    public static final int OLD_BALLAST = Colors.rgb(105, 90, 75);

    private ModBlockColors() {
    }

    /**
     * Gives every road, sidewalk and ballast block its family's colour. The names are matched as
     * the map matches them, so the block and the map always agree.
     */
    public static void onBlockColorRegister(class_324 blockColors) {
        for (RegistryObject<class_2248> block : ModBlocks.BLOCKS.getEntries()) {
            Integer color = familyColor(block.getId().method_12832());
            if (color != null) {
                int tint = color;
                blockColors.method_1690((state, level, pos, tintIndex) -> tint, block.get());
            }
        }
    }

    private static Integer familyColor(String name) {
        if (name.contains("brick_road")) return BRICK_ROAD;
        if (name.contains("panel_sidewalk")) return PANEL;
        if (name.contains("asphalt")) return ASPHALT;
        if (name.contains("new_ballast")) return NEW_BALLAST;
        if (name.contains("old_ballast")) return OLD_BALLAST;
        return null;
    }
}
