package com.lanravel.ptm2.engine.animation.cache;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.core.animation.BakedAnimation;
import com.lanravel.ptm2.engine.base.PTMLogger;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

/**
 * The baked models and animations read from the client's resources, one of each per file, shared
 * by every model that names the file. A file is read the first time it is asked for; a missing or
 * unreadable file is reported once and stands as an empty model or an empty set of animations.
 * Everything is dropped when the client reloads its resources.
 */
public final class AnimatableCache {
    private static final Map<class_2960, BakedGeoModel> BAKED_MODELS = new ConcurrentHashMap<>();
    private static final Map<class_2960, Map<String, BakedAnimation>> ANIMATIONS = new ConcurrentHashMap<>();

    private AnimatableCache() {}

    public static BakedGeoModel getBakedModel(class_2960 location) {
        return BAKED_MODELS.computeIfAbsent(location, id -> load(id, BakedGeoModel::parse, BakedGeoModel.EMPTY, "model"));
    }

    /**
     * The animations of a file by name.
     */
    public static Map<String, BakedAnimation> getAnimations(class_2960 location) {
        return ANIMATIONS.computeIfAbsent(location, id -> load(id, BakedAnimation::parseFile, Map.of(), "animation"));
    }

    public static void clear() {
        BAKED_MODELS.clear();
        ANIMATIONS.clear();
    }

    public static void registerReloadListener() {
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public class_2960 getFabricId() {
                return PTM.asResource("animatable_cache");
            }

            @Override
            public void method_14491(class_3300 manager) {
                clear();
            }
        });
    }

    private static <R> R load(class_2960 location, Function<Reader, R> parser, R missing, String kind) {
        Optional<class_3298> resource = class_310.method_1551().method_1478().method_14486(location);
        if (resource.isEmpty()) {
            PTMLogger.warn("No " + kind + " file " + location + "; it is drawn empty");
            return missing;
        }

        try (Reader reader = resource.get().method_43039()) {
            return parser.apply(reader);
        } catch (IOException | RuntimeException e) {
            PTMLogger.warn("The " + kind + " file " + location + " cannot be read (" + e.getMessage() + "); it is drawn empty");
            return missing;
        }
    }
}
