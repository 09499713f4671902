package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.chunk.WorldChunk (class_2818). Only what the mod calls.
 * A chunk that belongs to a level. The level puts states and block entities in it and calls the
 * blocks' hooks; the chunk only keeps them. Making one for a level loads it into the level.
 */
public class class_2818 extends class_2791 {
    private final class_1937 world;

    /** A chunk made for a level becomes the level's chunk at pos, unless the level has one there. */
    public class_2818(class_1937 world, class_1923 pos) {
        super(pos, world);
        this.world = world;
        world.adoptChunk(this);
    }

    public class_1937 method_12200() {
        return world;
    }

    /** Keeps blockEntity at its position, in place of any other there; it joins this chunk's level. */
    public void method_12007(class_2586 blockEntity) {
        class_2338 pos = blockEntity.method_11016();
        blockEntity.method_31662(world);
        blockEntity.method_10996();
        class_2586 old = blockEntities.put(pos, blockEntity);
        if (old != null && old != blockEntity) {
            old.method_11012();
        }
    }

    public void method_12041(class_2338 pos) {
        class_2586 old = blockEntities.remove(pos);
        if (old != null) {
            old.method_11012();
        }
    }
}
