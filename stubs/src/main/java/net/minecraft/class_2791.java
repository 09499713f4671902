package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for Minecraft 1.21.1: world.chunk.Chunk (class_2791). Only what the mod calls.
 * A 16-wide column of the level, from the bottom of the world to the top, as sections of 16
 * blocks; the block entities of the column by position.
 */
public abstract class class_2791 implements class_1922 {
    protected final class_1923 pos;
    protected final class_5539 heightLimitView;
    protected final class_2826[] sectionArray;
    protected final Map<class_2338, class_2586> blockEntities = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<class_2902.class_2903, class_2902> heightmaps = new EnumMap<>(class_2902.class_2903.class);

    protected class_2791(class_1923 pos, class_5539 heightLimitView) {
        this.pos = pos;
        this.heightLimitView = heightLimitView;
        this.sectionArray = new class_2826[heightLimitView.method_32890()];
    }

    public class_1923 method_12004() {
        return pos;
    }

    public class_2826[] method_12006() {
        return sectionArray;
    }

    @Override
    public int method_31607() {
        return heightLimitView.method_31607();
    }

    @Override
    public int method_31605() {
        return heightLimitView.method_31605();
    }

    public class_2902 method_12032(class_2902.class_2903 type) {
        return heightmaps.computeIfAbsent(type, t -> new class_2902(this, t));
    }

    /** The y of the top block of the heightmap's kind at world column x, z. */
    public int method_12005(class_2902.class_2903 type, int x, int z) {
        return method_12032(type).method_12603(x & 15, z & 15) - 1;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        int y = pos.method_10264();
        if (method_31601(y)) {
            return class_2246.field_10124.method_9564();
        }
        class_2826 section = sectionArray[method_31602(y)];
        return section == null ? class_2246.field_10124.method_9564()
                : section.method_12254(pos.method_10263(), y, pos.method_10260());
    }

    /** Puts the state, returning the one it replaced, or null when nothing changed. */
    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {
        int y = pos.method_10264();
        if (method_31601(y)) {
            return null;
        }
        int index = method_31602(y);
        class_2826 section = sectionArray[index];
        if (section == null) {
            if (state.method_26215()) {
                return null;
            }
            section = sectionArray[index] = new class_2826();
        }
        class_2680 old = section.method_12256(pos.method_10263(), y, pos.method_10260(), state, false);
        if (old == state) {
            return null;
        }
        return old;
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public Map<class_2338, class_2586> method_12214() {
        return blockEntities;
    }

    public void method_12008(boolean needsSaving) {
    }
}
