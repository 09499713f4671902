package net.minecraftforge.common.data;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_3264;

/**
 * Stand-in for Forge 1.20.1: common.data.ExistingFileHelper. Only what the mod calls.
 * Tells whether a resource exists: one generated earlier in this run, a file in one of the existing
 * resource packs (folders holding assets/ and data/), or a resource of the mods on the class path.
 * The "minecraft" namespace stands for the game's own pack, which a data run always has, so its
 * resources count as existing.
 */
public class ExistingFileHelper {
    private static final String VANILLA_NAMESPACE = "minecraft";

    public interface IResourceType {
        class_3264 getPackType();

        String getSuffix();

        String getPrefix();
    }

    public static class ResourceType implements IResourceType {
        final class_3264 packType;
        final String suffix;
        final String prefix;

        public ResourceType(class_3264 type, String suffix, String prefix) {
            this.packType = type;
            this.suffix = suffix;
            this.prefix = prefix;
        }

        @Override
        public class_3264 getPackType() {
            return this.packType;
        }

        @Override
        public String getSuffix() {
            return this.suffix;
        }

        @Override
        public String getPrefix() {
            return this.prefix;
        }
    }

    private final List<Path> existingPacks;
    private final boolean enable;
    private final Multimap<class_3264, class_2960> generated = HashMultimap.create();

    /**
     * With enable false every resource counts as existing, as with Forge's helper when checks are
     * off.
     */
    public ExistingFileHelper(Collection<Path> existingPacks, boolean enable) {
        this.existingPacks = new ArrayList<>(existingPacks);
        this.enable = enable;
    }

    /**
     * The location is the whole path below the namespace, as "sounds/bus/horn.ogg".
     */
    public boolean exists(class_2960 loc, class_3264 packType) {
        if (!this.enable) {
            return true;
        }
        if (this.generated.get(packType).contains(loc)) {
            return true;
        }
        if (VANILLA_NAMESPACE.equals(loc.method_12836())) {
            return true;
        }
        for (Path pack : this.existingPacks) {
            Path file = pack.resolve(packType.method_14413()).resolve(loc.method_12836()).resolve(loc.method_12832());
            if (Files.isRegularFile(file)) {
                return true;
            }
        }
        String resource = packType.method_14413() + "/" + loc.method_12836() + "/" + loc.method_12832();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return (loader != null ? loader : ExistingFileHelper.class.getClassLoader()).getResource(resource) != null;
    }

    public boolean exists(class_2960 loc, IResourceType type) {
        return exists(getLocation(loc, type.getSuffix(), type.getPrefix()), type.getPackType());
    }

    /**
     * Marks a resource as written by this run, so later checks find it.
     */
    public void trackGenerated(class_2960 loc, IResourceType type) {
        this.generated.put(type.getPackType(), getLocation(loc, type.getSuffix(), type.getPrefix()));
    }

    private static class_2960 getLocation(class_2960 base, String suffix, String prefix) {
        return class_2960.method_60655(base.method_12836(), prefix + "/" + base.method_12832() + suffix);
    }
}
