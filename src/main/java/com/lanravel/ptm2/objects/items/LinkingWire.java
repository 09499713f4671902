package com.lanravel.ptm2.objects.items;

import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.platform.PlatformItemData;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;

/**
 * Links two blocks: the first block clicked stores its position in the wire, and the second block,
 * which does the linking, takes it back out with firstPos. Using the wire in the air cancels a
 * started link.
 */
public class LinkingWire extends class_1792 {

    public LinkingWire(class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * True while the wire holds a first position. Only reads, so the item model may ask every
     * frame.
     */
    public static boolean isLinked(class_1799 stack) {
        class_2487 tag = PlatformItemData.getTag(stack);
        return tag != null && tag.method_10577("Linked");
    }

    /**
     * Stores the first block of a link.
     */
    public static void link(int x, int y, int z, class_1799 stack, class_1297 entity) {
        class_2487 tag = PlatformItemData.getOrCreateTag(stack);
        tag.method_10556("Linked", true);
        tag.method_10569("LinkX", x);
        tag.method_10569("LinkY", y);
        tag.method_10569("LinkZ", z);
    }

    /**
     * The stored first position, left in the wire; the origin when there is none.
     */
    public static class_2338 linkedPos(class_1799 stack) {
        class_2487 tag = PlatformItemData.getTag(stack);
        if (tag == null || !tag.method_10577("Linked")) return class_2338.field_10980;
        return new class_2338(tag.method_10550("LinkX"), tag.method_10550("LinkY"), tag.method_10550("LinkZ"));
    }

    /**
     * Completes the link: returns the stored first position and empties the wire, telling the
     * player the blocks are linked. The origin when nothing was stored.
     */
    public static class_2338 firstPos(class_1799 stack, class_1297 entity) {
        class_2338 pos = linkedPos(stack);
        if (!isLinked(stack)) return pos;
        clear(stack);
        PTMEntity.sendLocalMessange("ptm2.linking_wire.link", class_124.field_1060, entity, true);
        if (!entity.method_37908().field_9236) PTMEntity.playSound(ModSounds.LINK_CONNECT.get(), 1.0F, entity);
        return pos;
    }

    private static void clear(class_1799 stack) {
        class_2487 tag = PlatformItemData.getOrCreateTag(stack);
        tag.method_10551("Linked");
        tag.method_10551("LinkX");
        tag.method_10551("LinkY");
        tag.method_10551("LinkZ");
    }

    /**
     * Used in the air, a wire holding a first position lets it go.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!isLinked(stack)) return class_1271.method_22430(stack);
        clear(stack);
        PTMEntity.sendLocalMessange("ptm2.linking_wire.unlink", class_124.field_1054, player, true);
        return class_1271.method_22427(stack);
    }
}
