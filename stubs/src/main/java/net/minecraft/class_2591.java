package net.minecraft;

import com.mojang.datafixers.types.Type;

import java.util.Set;

/**
 * Stand-in for Minecraft 1.21.1: block.entity.BlockEntityType (class_2591). Only what the mod calls.
 * Makes the block entities of one kind, for the blocks it is made for.
 */
public class class_2591<T extends class_2586> {
    private final class_2591.class_5559<? extends T> field_11892;
    private final Set<class_2248> field_19315;

    /**
     * The Type argument is ignored and not stored in this stub, whereas Minecraft's
     * BlockEntityType keeps it for data fixing.
     */
    public class_2591(class_2591.class_5559<? extends T> factory, Set<class_2248> blocks, Type<?> type) {
        this.field_11892 = factory;
        this.field_19315 = java.util.Collections.unmodifiableSet(new java.util.LinkedHashSet<>(blocks));
    }

    public T method_11032(class_2338 pos, class_2680 state) {
        return field_11892.create(pos, state);
    }

    public boolean method_20526(class_2680 state) {
        return field_19315.contains(state.method_26204());
    }

    @Override
    public String toString() {
        class_2960 id = class_2586.typeId(this);
        return id != null ? id.toString() : "BlockEntityType" + field_19315;
    }

    /**
     * Stand-in for Minecraft 1.21.1: block.entity.BlockEntityType$Builder (class_2592).
     */
    public static final class class_2592<T extends class_2586> {
        private final class_2591.class_5559<? extends T> field_11908;
        private final Set<class_2248> field_19316;

        private class_2592(class_2591.class_5559<? extends T> factory, Set<class_2248> blocks) {
            this.field_11908 = factory;
            this.field_19316 = blocks;
        }

        public static <T extends class_2586> class_2591.class_2592<T> method_20528(class_2591.class_5559<? extends T> factory,
                                                                               class_2248... blocks) {
            return new class_2591.class_2592<>(factory, new java.util.LinkedHashSet<>(java.util.Arrays.asList(blocks)));
        }

        public class_2591<T> method_11034(Type<?> type) {
            return new class_2591<>(field_11908, field_19316, type);
        }
    }

    /**
     * Stand-in for Minecraft 1.21.1: block.entity.BlockEntityType$BlockEntityFactory (class_5559).
     */
    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
