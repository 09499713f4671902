package com.lanravel.ptm2.engine.bezier.block;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2591;

/**
 * A block that owns one kind of block entity. The helpers look the entity up at a position and
 * hand it over only when it is of that kind, so callers need no casts or null checks.
 */
public interface IBE<T extends class_2586> extends class_2343 {

    Class<T> getBlockEntityClass();

    class_2591<? extends T> getBlockEntityType();

    /**
     * Runs the action on the block entity at pos, if there is one of this block's kind.
     */
    default void withBlockEntityDo(class_1922 level, class_2338 pos, Consumer<T> action) {
        getBlockEntityOptional(level, pos).ifPresent(action);
    }

    default Optional<T> getBlockEntityOptional(class_1922 level, class_2338 pos) {
        return Optional.ofNullable(getBlockEntity(level, pos));
    }

    /**
     * The block entity at pos, or null when there is none or it is of another kind.
     */
    default T getBlockEntity(class_1922 level, class_2338 pos) {
        class_2586 blockEntity = level.method_8321(pos);
        Class<T> expected = getBlockEntityClass();
        return expected.isInstance(blockEntity) ? expected.cast(blockEntity) : null;
    }
}
