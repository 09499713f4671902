package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.option.GameOptions (class_315). Only what the mod calls.
 * The client's options with their usual defaults: the bindings of attack and use (left and right
 * mouse button), pick item (middle button), inventory (E), walking (W, A, S, D), the view distance (12 chunks) and
 * whether the hud is hidden.
 */
public class class_315 {
    public boolean field_1842;
    public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1672, 0, "key.categories.gameplay");
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672, 1, "key.categories.gameplay");
    public final class_304 field_1871 = new class_304("key.pickItem", class_3675.class_307.field_1672, 2, "key.categories.gameplay");
    public final class_304 field_1894 = new class_304("key.forward", class_3675.class_307.field_1668, 87, "key.categories.movement");
    public final class_304 field_1913 = new class_304("key.left", class_3675.class_307.field_1668, 65, "key.categories.movement");
    public final class_304 field_1881 = new class_304("key.back", class_3675.class_307.field_1668, 83, "key.categories.movement");
    public final class_304 field_1849 = new class_304("key.right", class_3675.class_307.field_1668, 68, "key.categories.movement");
    public final class_304 field_1822 = new class_304("key.inventory", class_3675.class_307.field_1668, 69, "key.categories.inventory");
    private final class_7172<Integer> viewDistance = new class_7172<>("options.renderDistance", 12);

    public class_315(class_310 client, java.io.File optionsDir) {
    }

    /** The view distance, as the server allows no other here. */
    public int method_38521() {
        return this.viewDistance.method_41753();
    }

    public class_7172<Integer> method_42503() {
        return this.viewDistance;
    }
}
