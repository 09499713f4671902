package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: sound.BlockSoundGroup (class_2498). Only what the mod calls.
 * The vanilla groups hold plain sound events named after the group, such as block.metal.break.
 */
public class class_2498 {
    public static final class_2498 field_11526 = vanilla("sand");
    public static final class_2498 field_11529 = vanilla("gravel");
    public static final class_2498 field_11533 = vanilla("metal");
    public static final class_2498 field_11537 = vanilla("glass");
    public static final class_2498 field_11544 = vanilla("stone");
    public static final class_2498 field_11547 = vanilla("wood");
    public static final class_2498 field_22146 = vanilla("nether_bricks");
    public static final class_2498 field_27203 = vanilla("calcite");
    public static final class_2498 field_29034 = vanilla("deepslate_bricks");

    private final float volume;
    private final float pitch;
    private final class_3414 breakSound;
    private final class_3414 stepSound;
    private final class_3414 placeSound;
    private final class_3414 hitSound;
    private final class_3414 fallSound;

    public class_2498(float arg0, float arg1, class_3414 arg2, class_3414 arg3, class_3414 arg4, class_3414 arg5, class_3414 arg6) {
        this.volume = arg0;
        this.pitch = arg1;
        this.breakSound = arg2;
        this.stepSound = arg3;
        this.placeSound = arg4;
        this.hitSound = arg5;
        this.fallSound = arg6;
    }

    private static class_2498 vanilla(String name) {
        return new class_2498(1.0F, 1.0F, sound(name, "break"), sound(name, "step"), sound(name, "place"), sound(name, "hit"), sound(name, "fall"));
    }

    private static class_3414 sound(String group, String action) {
        return class_3414.method_47908(class_2960.method_60655("minecraft", "block." + group + "." + action));
    }
}
