/*
 * Handlers here hold only a name, not Minecraft's packet codecs.
 */
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

/**
 * Stand-in for Minecraft 1.21.1: entity.data.TrackedDataHandlerRegistry (class_2943). Only what the mod calls.
 */
public class class_2943 {
    public static final class_2941<Float> field_13320 = class_2941.of("float");
    public static final class_2941<Boolean> field_13323 = class_2941.of("boolean");
    public static final class_2941<String> field_13326 = class_2941.of("string");
    public static final class_2941<Integer> field_13327 = class_2941.of("int");
    public static final class_2941<Long> field_39965 = class_2941.of("long");
    public static final class_2941<Optional<UUID>> field_13313 = class_2941.of("optional_uuid");
}
