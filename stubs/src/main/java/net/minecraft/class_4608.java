package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.OverlayTexture (class_4608). Only what the mod calls.
 * The overlay coordinate packs u (how white the entity flashes, 0 to 15) in its low 16 bits and
 * v (10 normally, 3 when hurt) in its high 16 bits.
 */
public class class_4608 {
    public static final int field_21444 = method_23625(0, 10);

    public static int method_23210(float whiteOverlayProgress) {
        return (int) (whiteOverlayProgress * 15.0F);
    }

    public static int method_23212(boolean hurt) {
        return hurt ? 3 : 10;
    }

    public static int method_23625(int u, int v) {
        return u | v << 16;
    }
}
