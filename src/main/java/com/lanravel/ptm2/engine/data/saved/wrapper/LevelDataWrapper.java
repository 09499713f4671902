package com.lanravel.ptm2.engine.data.saved.wrapper;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_5425;

/**
 * Data kept for each level of the world, stored under the level's dimension id such as
 * "minecraft:overworld". A client level reads the data of its dimension.
 */
public class LevelDataWrapper<T> extends MapDataWrapper<class_1936, String, T> {
    public LevelDataWrapper(Class<T> clazz) {
        super(clazz);
    }

    /**
     * The dimension of the level; a level that is not a world of its own (a region being
     * generated) counts as the world it belongs to, and no level as the overworld.
     */
    @Override
    public String keyToId(class_1936 level) {
        if (level instanceof class_1937 world) {
            return world.method_27983().method_29177().toString();
        }
        if (level instanceof class_5425 region) {
            return region.method_8410().method_27983().method_29177().toString();
        }
        return class_1937.field_25179.method_29177().toString();
    }

    @Override
    public String stringToId(String id) {
        return id;
    }

    @Override
    public LevelDataWrapper<T> named(String name) {
        super.named(name);
        return this;
    }

    @Override
    public LevelDataWrapper<T> synced() {
        super.synced();
        return this;
    }

    @Override
    public LevelDataWrapper<T> saved() {
        super.saved();
        return this;
    }
}
