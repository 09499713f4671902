package standin.host;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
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
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The host's data run, the part Forge's data run plays: it fires a GatherDataEvent at the
 * {@code @SubscribeEvent} methods of the mods' {@code @Mod.EventBusSubscriber} classes on the mod
 * bus, then runs the data generator the event holds, which writes the generated files into the
 * output folder. The Forge classes are found by name at run time, so the host does not depend on
 * them:
 * <ul>
 * <li>subscriber classes are the classes of each mod (the jar or folder its fabric.mod.json is in)
 * annotated {@value #SUBSCRIBER}, kept at run time, whose bus() is MOD and whose modid() is empty or
 * a loaded mod's id;</li>
 * <li>their methods annotated {@value #SUBSCRIBE} that are static and take one parameter the event
 * can be passed as are called, by the annotation's priority() when it has one (HIGHEST first),
 * otherwise in name order;</li>
 * <li>the event ({@value #EVENT}) is made with a public constructor taking (Path output,
 * Collection&lt;Path&gt; existing resource folders, boolean client, boolean server), both sides
 * included, or (Path output) when no --existing folder is given or it has no such constructor;</li>
 * <li>the generator is what the event's getGenerator() returns; its method_10315 (run) writes the
 * files.</li>
 * </ul>
 */
final class DataRun {
    static final String SUBSCRIBER = "net.minecraftforge.fml.common.Mod$EventBusSubscriber";
    static final String SUBSCRIBE = "net.minecraftforge.eventbus.api.SubscribeEvent";
    static final String EVENT = "net.minecraftforge.data.event.GatherDataEvent";

    private static final Logger LOGGER = LogManager.getLogger("DataRun");
    private static final byte[] SUBSCRIBER_DESCRIPTOR = ("L" + SUBSCRIBER.replace('.', '/') + ";").getBytes(StandardCharsets.UTF_8);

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
        Class<?> eventType = Class.forName(EVENT, true, classLoader);
        List<Class<?>> subscribers = findSubscribers();
        LOGGER.info("Data run into {}: {} subscriber class(es) on the mod bus", output, subscribers.size());

        Object event = createEvent(eventType);
        int called = 0;

        for (Class<?> subscriber : subscribers) {
            for (Method method : subscribeMethods(subscriber, eventType)) {
                LOGGER.info("Calling {}.{}", subscriber.getName(), method.getName());
                invoke(method, null, event);
                called++;
            }
        }

        if (called == 0) {
            throw new IllegalStateException("No @SubscribeEvent method takes a " + eventType.getSimpleName());
        }

        Object generator = eventType.getMethod("getGenerator").invoke(event);

        if (generator == null) {
            throw new IllegalStateException(eventType.getSimpleName() + ".getGenerator() gave no generator");
        }

        long before = countFiles(output);
        invoke(generator.getClass().getMethod("method_10315"), generator);
        LOGGER.info("Data run done: {} file(s) in {} ({} before)", countFiles(output), output, before);
    }

    private Object createEvent(Class<?> eventType) throws ReflectiveOperationException {
        if (!existing.isEmpty()) {
            try {
                Constructor<?> constructor = eventType.getConstructor(Path.class, Collection.class, boolean.class, boolean.class);
                return construct(constructor, output, List.copyOf(existing), true, true);
            } catch (NoSuchMethodException e) {
                LOGGER.warn("{} takes no existing resource folders; --existing is left unused", eventType.getSimpleName());
            }
        }

        return construct(eventType.getConstructor(Path.class), output);
    }

    private static Object construct(Constructor<?> constructor, Object... args) throws ReflectiveOperationException {
        try {
            return constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        }
    }

    private static Object invoke(Method method, Object target, Object... args) throws ReflectiveOperationException {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        }
    }

    /**
     * A failure inside the mod's code surfaces as itself rather than wrapped.
     */
    private static RuntimeException rethrow(InvocationTargetException e) {
        Throwable cause = e.getCause();

        if (cause instanceof RuntimeException runtime) {
            throw runtime;
        }

        if (cause instanceof Error error) {
            throw error;
        }

        throw new IllegalStateException(cause);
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

            Annotation subscriber = annotation(type.getAnnotations(), SUBSCRIBER);

            if (subscriber == null) {
                continue;
            }

            Object bus = value(subscriber, "bus");
            Object modId = value(subscriber, "modid");

            if (bus != null && !"MOD".equals(String.valueOf(bus))) {
                continue;
            }

            if (modId != null && !"".equals(modId) && !modIds.contains(String.valueOf(modId))) {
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
     * The static one-parameter @SubscribeEvent methods that can take the event, by priority.
     */
    private static List<Method> subscribeMethods(Class<?> subscriber, Class<?> eventType) {
        List<Method> methods = new ArrayList<>();

        for (Method method : subscriber.getDeclaredMethods()) {
            if (annotation(method.getAnnotations(), SUBSCRIBE) == null) {
                continue;
            }

            if (!Modifier.isStatic(method.getModifiers())) {
                LOGGER.warn("{}.{} is not static; a subscriber class only gets static methods called", subscriber.getName(), method.getName());
                continue;
            }

            if (method.getParameterCount() == 1 && method.getParameterTypes()[0].isAssignableFrom(eventType)) {
                method.setAccessible(true);
                methods.add(method);
            }
        }

        methods.sort(Comparator.comparingInt((Method method) -> priority(annotation(method.getAnnotations(), SUBSCRIBE))).thenComparing(Method::getName));
        return methods;
    }

    private static int priority(Annotation subscribe) {
        Object priority = value(subscribe, "priority");
        return priority instanceof Enum<?> constant ? constant.ordinal() : 0;
    }

    private static Annotation annotation(Annotation[] annotations, String typeName) {
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().getName().equals(typeName)) {
                return annotation;
            }
        }

        return null;
    }

    /**
     * An annotation member's value, or null when the annotation has no such member.
     */
    private static Object value(Annotation annotation, String member) {
        try {
            Method method = annotation.annotationType().getMethod(member);
            method.setAccessible(true);
            return method.invoke(annotation);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static long countFiles(Path folder) throws IOException {
        try (Stream<Path> files = Files.walk(folder)) {
            return files.filter(Files::isRegularFile).count();
        }
    }
}
