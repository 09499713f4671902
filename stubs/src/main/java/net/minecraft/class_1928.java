package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Stand-in for Minecraft 1.21.1: world.GameRules (class_1928). Only what the mod calls.
 * The rules of one level, each made from its key's default when first asked for. Every rule here
 * is a boolean rule that starts true.
 */
public class class_1928 {
    public static final class_1928.class_4313<class_1928.class_4310> field_19390 = boolRule("doMobSpawning");
    public static final class_1928.class_4313<class_1928.class_4310> field_19391 = boolRule("doMobLoot");
    public static final class_1928.class_4313<class_1928.class_4310> field_19392 = boolRule("doTileDrops");
    public static final class_1928.class_4313<class_1928.class_4310> field_19393 = boolRule("doEntityDrops");
    public static final class_1928.class_4313<class_1928.class_4310> field_19395 = boolRule("doInsomnia");
    public static final class_1928.class_4313<class_1928.class_4310> field_19396 = boolRule("doDaylightCycle");
    public static final class_1928.class_4313<class_1928.class_4310> field_21831 = boolRule("doPatrolSpawning");
    public static final class_1928.class_4313<class_1928.class_4310> field_21832 = boolRule("doTraderSpawning");

    private final Map<class_1928.class_4313<?>, class_1928.class_4315<?>> field_9196 = new LinkedHashMap<>();

    public class_1928() {
    }

    private static class_1928.class_4313<class_1928.class_4310> boolRule(String name) {
        return new class_1928.class_4313<>(name, () -> new class_1928.class_4310(true));
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1928.class_4315<T>> T method_20746(class_1928.class_4313<T> key) {
        return (T) field_9196.computeIfAbsent(key, k -> k.factory.get());
    }

    public boolean method_8355(class_1928.class_4313<class_1928.class_4310> key) {
        return method_20746(key).method_20753();
    }

    /**
     * Stand-in for Minecraft 1.21.1: world.GameRules$Key (class_4313). A rule's name and how its
     * value starts.
     */
    public static final class class_4313<T extends class_1928.class_4315<T>> {
        final String name;
        final Supplier<T> factory;

        class_4313(String name, Supplier<T> factory) {
            this.name = name;
            this.factory = factory;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Stand-in for Minecraft 1.21.1: world.GameRules$Rule (class_4315).
     */
    public abstract static class class_4315<T extends class_1928.class_4315<T>> {
        protected class_4315() {
        }
    }

    /**
     * Stand-in for Minecraft 1.21.1: world.GameRules$BooleanRule (class_4310).
     */
    public static class class_4310 extends class_1928.class_4315<class_1928.class_4310> {
        private boolean value;

        public class_4310(boolean value) {
            this.value = value;
        }

        public boolean method_20753() {
            return value;
        }

        public void method_20758(boolean value, net.minecraft.server.MinecraftServer server) {
            this.value = value;
        }
    }
}
