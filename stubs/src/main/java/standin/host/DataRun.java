package standin.host;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The host's data run, the part Forge's data run plays: it fires a GatherDataEvent at the
 * {@code @SubscribeEvent} methods of the mods' {@code @Mod.EventBusSubscriber} classes on the mod
 * bus, then runs the data generator the event holds, which writes the generated files into the
 * output folder:
 * <ul>
 * <li>subscriber classes are the classes of each mod (the jar or folder its fabric.mod.json is in)
 * annotated {@code @Mod.EventBusSubscriber} whose bus() is MOD and whose modid() is empty or a
 * loaded mod's id;</li>
 * <li>their methods annotated {@code @SubscribeEvent} that are static and take one parameter the
 * event can be passed as are called, in name order;</li>
 * <li>the event is made with the --existing resource folders, both sides included, or, when none
 * is given, with the project's own resources (see GatherDataEvent);</li>
 * <li>the generator the event holds then writes the files (method_10315, run).</li>
 * </ul>
 */
final class DataRun {
    private static final Logger LOGGER = LogManager.getLogger("DataRun");
    private static final byte[] SUBSCRIBER_DESCRIPTOR = ("L" + Mod.EventBusSubscriber.class.getName().replace('.', '/') + ";").getBytes(StandardCharsets.UTF_8);

    private final List<ModMetadata> mods;
    private final ClassLoader classLoader;
    private final Path output;
    private final List<Path> existing;

    DataRun(List<ModMetadata> mods, ClassLoader classLoader, Path output, List<Path> existing) {
        this.mods = mods;
        this.classLoader = classLoader;
        this.output = output.toAbsolutePath().normalize();
        this.existing = existing;
    }

    void run() throws Exception {
        Files.createDirectories(output);
        List<Class<?>> subscribers = findSubscribers();
        LOGGER.info("Data run into {}: {} subscriber class(es) on the mod bus", output, subscribers.size());

        GatherDataEvent event = existing.isEmpty() ? new GatherDataEvent(output)
                : new GatherDataEvent(output, List.copyOf(existing), true, true);
        int called = 0;

        for (Class<?> subscriber : subscribers) {
            for (Method method : subscribeMethods(subscriber)) {
                LOGGER.info("Calling {}.{}", subscriber.getName(), method.getName());
                invoke(method, event);
                called++;
            }
        }

        if (called == 0) {
            throw new IllegalStateException("No @SubscribeEvent method takes a GatherDataEvent");
        }

        long before = countFiles(output);
        event.getGenerator().method_10315();
        LOGGER.info("Data run done: {} file(s) in {} ({} before)", countFiles(output), output, before);
    }

    /**
     * Calls the static subscriber method; a failure inside the mod's code surfaces as itself
     * rather than wrapped.
     */
    private static void invoke(Method method, GatherDataEvent event) throws ReflectiveOperationException {
        try {
            method.invoke(null, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();

            if (cause instanceof RuntimeException runtime) {
                throw runtime;
            }

            if (cause instanceof Error error) {
                throw error;
            }

            throw new IllegalStateException(cause);
        }
    }

    /**
     * The subscriber classes of the mods, in name order.
     */
    private List<Class<?>> findSubscribers() throws IOException, URISyntaxException {
        Set<String> modIds = new HashSet<>();
        Set<String> classNames = new HashSet<>();

        for (ModMetadata mod : mods) {
            modIds.add(mod.getId());
            scan(mod.getSource(), classNames);
        }

        List<Class<?>> subscribers = new ArrayList<>();

        for (String className : classNames.stream().sorted().toList()) {
            Class<?> type;

            try {
                type = Class.forName(className, false, classLoader);
            } catch (ClassNotFoundException | LinkageError e) {
                LOGGER.warn("Cannot load {}: {}", className, e.toString());
                continue;
            }

            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);

            if (subscriber == null || subscriber.bus() != Mod.EventBusSubscriber.Bus.MOD) {
                continue;
            }

            if (!subscriber.modid().isEmpty() && !modIds.contains(subscriber.modid())) {
                continue;
            }

            subscribers.add(type);
        }

        return subscribers;
    }

    /**
     * Adds the names of the classes at the mod's root (the folder or jar holding its fabric.mod.json)
     * whose class file names the subscriber annotation.
     */
    private static void scan(URL modFile, Set<String> classNames) throws IOException, URISyntaxException {
        if ("jar".equals(modFile.getProtocol())) {
            JarURLConnection connection = (JarURLConnection) modFile.openConnection();
            connection.setUseCaches(false);

            try (JarFile jar = new JarFile(Paths.get(connection.getJarFileURL().toURI()).toFile())) {
                Enumeration<JarEntry> entries = jar.entries();

                while (entries.hasMoreElements()) {
                    JarEntry entry = entries.nextElement();

                    if (entry.getName().endsWith(".class")) {
                        try (InputStream in = jar.getInputStream(entry)) {
                            if (contains(in.readAllBytes(), SUBSCRIBER_DESCRIPTOR)) {
                                classNames.add(className(entry.getName()));
                            }
                        }
                    }
                }
            }
        } else if ("file".equals(modFile.getProtocol())) {
            Path root = Paths.get(modFile.toURI()).getParent();

            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                    if (contains(Files.readAllBytes(file), SUBSCRIBER_DESCRIPTOR)) {
                        classNames.add(className(root.relativize(file).toString().replace('\\', '/')));
                    }
                }
            }
        } else {
            LOGGER.warn("Cannot scan {} for subscriber classes", modFile);
        }
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }

    private static boolean contains(byte[] bytes, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= bytes.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (bytes[i + j] != part[j]) {
                    continue outer;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * The static one-parameter @SubscribeEvent methods that can take the event, in name order.
     */
    private static List<Method> subscribeMethods(Class<?> subscriber) {
        List<Method> methods = new ArrayList<>();

        for (Method method : subscriber.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class)) {
                continue;
            }

            if (!Modifier.isStatic(method.getModifiers())) {
                LOGGER.warn("{}.{} is not static; a subscriber class only gets static methods called", subscriber.getName(), method.getName());
                continue;
            }

            if (method.getParameterCount() == 1 && method.getParameterTypes()[0].isAssignableFrom(GatherDataEvent.class)) {
                method.setAccessible(true);
                methods.add(method);
            }
        }

        methods.sort(Comparator.comparing(Method::getName));
        return methods;
    }

    private static long countFiles(Path folder) throws IOException {
        try (Stream<Path> files = Files.walk(folder)) {
            return files.filter(Files::isRegularFile).count();
        }
    }
}
