package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.EntityType (class_1299). Only what the mod calls.
 * A type makes its entities through its factory and gives them their size. It also filters a
 * level's entities down to its own (class_5575).
 */
public class class_1299<T extends class_1297> implements class_5575<class_1297, T>, class_7695 {
    private final class_4049<T> factory;
    private final class_4048 dimensions;
    private final String name;
    private Class<?> entityClass;

    private class_1299(class_4049<T> factory, class_4048 dimensions, String name) {
        this.factory = factory;
        this.dimensions = dimensions;
        this.name = name;
    }

    /**
     * A new entity of this type in the level, or null when the type makes none.
     */
    public T method_5883(class_1937 world) {
        if (this.factory == null) {
            return null;
        }
        T entity = this.factory.create(this, world);
        if (entity != null && this.entityClass == null) {
            this.entityClass = entity.getClass();
        }
        return entity;
    }

    /**
     * "entity.", then the namespace and path of the type's registered id, or of the name it was
     * built with while it is not registered.
     */
    public String method_5882() {
        class_2960 id = class_7923.field_41177 == null ? null : class_7923.field_41177.method_10221(this);
        if (id != null) {
            return "entity." + id.method_12836() + "." + id.method_12832().replace('/', '.');
        }
        String name = this.name == null ? "unknown" : this.name;
        return "entity." + (name.contains(":") ? name.replace(':', '.') : "minecraft." + name).replace('/', '.');
    }

    public float method_17685() {
        return this.dimensions.width();
    }

    public float method_17686() {
        return this.dimensions.height();
    }

    /**
     * The entity itself when it is of this type, otherwise null.
     */
    @SuppressWarnings("unchecked")
    public T method_31796(class_1297 entity) {
        return entity != null && entity.method_5864() == this ? (T) entity : null;
    }

    @Override
    public String toString() {
        return this.name == null ? super.toString() : this.name;
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private class_4048 dimensions = class_4048.method_18384(0.6F, 1.8F);

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory);
        }

        public static <T extends class_1297> class_1300<T> method_5902(class_1311 spawnGroup) {
            return new class_1300<>((type, world) -> null);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.dimensions = class_4048.method_18384(width, height);
            return this;
        }

        public class_1300<T> method_27299(int maxTrackingRange) {
            return this;
        }

        public class_1300<T> method_27300(int trackingTickInterval) {
            return this;
        }

        public class_1299<T> method_5905(String id) {
            return new class_1299<>(this.factory, this.dimensions, id);
        }
    }
}
