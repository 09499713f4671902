package com.lanravel.ptm2.objects.items;

import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.platform.PlatformItemData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;

/**
 * Measures along the blocks clicked one after another. The points stay in the tape, ClientEvents
 * draws the line through them and shows its length, and Escape or a use in the air rolls the tape
 * back in.
 */
public class TapeMeasure extends class_1792 {
    /**
     * How long after the last inventory tick the tape still counts as carried, in the units of
     * TimeHelper.now().
     */
    private static final long CARRIED_FOR = 1000;

    public TapeMeasure(class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * The measured points in the order they were clicked. Only reads the stack.
     */
    public static List<class_2338> measurePositions(class_1799 stack) {
        List<class_2338> positions = new ArrayList<>();
        class_2487 tag = PlatformItemData.getTag(stack);
        if (tag == null) return positions;
        for (String part : Converter.toList(tag.method_10558("MeasurePositions"), ';')) {
            if (!part.isEmpty()) positions.add(Converter.toPos(part));
        }
        return positions;
    }

    public static boolean isMeasuring(class_1799 stack) {
        return !measurePositions(stack).isEmpty();
    }

    /**
     * Rolls the tape in: every point is dropped.
     */
    public static void clear(class_1799 stack) {
        if (PlatformItemData.getTag(stack) == null) return;
        PlatformItemData.getOrCreateTag(stack).method_10551("MeasurePositions");
    }

    /**
     * True while a player carries the tape. The client marks its own stacks each inventory tick, so
     * the model can tell a carried tape from one lying on the ground.
     */
    public static boolean isInPlayerInventory(class_1799 stack) {
        class_2487 tag = PlatformItemData.getTag(stack);
        return tag != null && TimeHelper.now() - tag.method_10537("CarriedAt") < CARRIED_FOR;
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slot, boolean selected) {
        // Only the client's copy is marked; a changed stack on the server would be sent again every
        // tick.
        if (level.field_9236 && entity instanceof class_1657) {
            PlatformItemData.getOrCreateTag(stack).method_10544("CarriedAt", TimeHelper.now());
        }
    }

    /**
     * A click on a block adds it as the next point. The first point pulls the tape out.
     */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1799 stack = context.method_8041();
        class_2338 pos = context.method_8037();
        List<class_2338> positions = measurePositions(stack);
        // Clicking the last point again adds nothing.
        if (!positions.isEmpty() && positions.get(positions.size() - 1).equals(pos)) return class_1269.field_5812;

        boolean first = positions.isEmpty();
        positions.add(pos);
        List<String> parts = new ArrayList<>();
        for (class_2338 p : positions) parts.add(p.method_10263() + "," + p.method_10264() + "," + p.method_10260());
        PlatformItemData.getOrCreateTag(stack).method_10582("MeasurePositions", String.join(";", parts));

        if (first && context.method_8036() != null && !context.method_8045().field_9236) {
            PTMEntity.playSound(ModSounds.TAPE_MEASURE_OPEN.get(), 1.0F, context.method_8036());
        }
        return class_1269.field_5812;
    }

    /**
     * Used in the air, a pulled-out tape rolls back in.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!isMeasuring(stack)) return class_1271.method_22430(stack);
        clear(stack);
        if (!level.field_9236) PTMEntity.playSound(ModSounds.TAPE_MEASURE_CLOSE.get(), 1.0F, player);
        return class_1271.method_22427(stack);
    }
}
