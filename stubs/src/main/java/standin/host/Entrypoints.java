package standin.host;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.function.Consumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Creates the entrypoints of one kind that the mods name and calls each, mod by mod in class path
 * order, each mod's in the order its fabric.mod.json lists them. An entry is a class, created
 * through its public no-argument constructor, or "Class::field" for an instance a static field
 * holds.
 */
final class Entrypoints {
    private static final Logger LOGGER = LogManager.getLogger("HostLauncher");

    private Entrypoints() {
    }

    static <T> void run(List<ModMetadata> mods, String key, Class<T> type, Consumer<? super T> call, ClassLoader classLoader) throws ReflectiveOperationException {
        for (ModMetadata mod : mods) {
            for (String entry : mod.getEntrypoints(key)) {
                T entrypoint = create(mod, entry, type, classLoader);
                LOGGER.info("Running the {} entrypoint {} of {}", key, entry, mod.getId());
                call.accept(entrypoint);
            }
        }
    }

    private static <T> T create(ModMetadata mod, String entry, Class<T> type, ClassLoader classLoader) throws ReflectiveOperationException {
        int separator = entry.indexOf("::");
        Class<?> owner = Class.forName(separator < 0 ? entry : entry.substring(0, separator), true, classLoader);
        Object instance;

        if (separator < 0) {
            Constructor<?> constructor = owner.getDeclaredConstructor();
            constructor.setAccessible(true);

            try {
                instance = constructor.newInstance();
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Creating the entrypoint " + entry + " of " + mod.getId() + " failed", e.getCause());
            }
        } else {
            Field field = owner.getDeclaredField(entry.substring(separator + 2));

            if (!Modifier.isStatic(field.getModifiers())) {
                throw new IllegalStateException("Entrypoint " + entry + " of " + mod.getId() + " names a field that is not static");
            }

            field.setAccessible(true);
            instance = field.get(null);
        }

        if (!type.isInstance(instance)) {
            throw new IllegalStateException("Entrypoint " + entry + " of " + mod.getId() + " is not a " + type.getSimpleName());
        }

        return type.cast(instance);
    }
}
