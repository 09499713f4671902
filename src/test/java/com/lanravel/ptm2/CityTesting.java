package com.lanravel.ptm2;

import static org.junit.jupiter.api.Assertions.fail;

import com.lanravel.ptm2.engine.component.SimpleButton;

import java.lang.reflect.Field;
import java.nio.file.Path;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_364;
import net.minecraft.class_3965;
import net.minecraft.class_437;

import standin.host.Host;
import standin.host.HostLauncher;

/**
 * What the player does in the city tests: places and uses things on blocks as the server's
 * interaction manager takes them, breaks blocks, and presses the buttons of the open screen.
 */
public final class CityTesting {
    private CityTesting() {}

    public static Host start(Path runDir) throws Exception {
        return HostLauncher.start("--tick-ms", "0", "--run-dir", runDir.toString());
    }

    /**
     * A stone floor of the given size from (x0, y, z0) on.
     */
    public static void floor(Host host, int x0, int y, int z0, int sizeX, int sizeZ) {
        for (int x = x0; x < x0 + sizeX; x++) {
            for (int z = z0; z < z0 + sizeZ; z++) {
                host.world().method_8501(new class_2338(x, y, z), class_2246.field_10340.method_9564());
            }
        }
    }

    /**
     * The player, looking at yaw, uses the item in the main hand on the face of the block at pos.
     */
    public static class_1269 use(Host host, class_1935 item, class_2338 pos, class_2350 face, float yaw) {
        class_3222 player = host.player();
        class_1799 stack = new class_1799(item);
        player.method_36456(yaw);
        player.method_6122(class_1268.field_5808, stack);
        class_243 hit = new class_243(pos.method_10263() + 0.5 + face.method_10148() * 0.5,
                pos.method_10264() + 0.5 + face.method_10164() * 0.5,
                pos.method_10260() + 0.5 + face.method_10165() * 0.5);
        return player.field_13974.method_14262(player, host.world(), stack, class_1268.field_5808,
                new class_3965(hit, face, pos, false));
    }

    /**
     * Places the item's block on top of the block at ground.
     */
    public static class_1269 placeOn(Host host, class_1935 item, class_2338 ground, float yaw) {
        return use(host, item, ground, class_2350.field_11036, yaw);
    }

    public static boolean breakBlock(Host host, class_2338 pos) {
        return host.player().field_13974.method_14266(pos);
    }

    /**
     * Clicks the mod's button with the given label on the open screen, as the mouse does.
     */
    public static void click(Host host, String label) throws ReflectiveOperationException {
        class_437 screen = host.client().field_1755;
        if (screen == null) fail("No screen is open");
        Field text = SimpleButton.class.getDeclaredField("text");
        text.setAccessible(true);
        for (class_364 child : screen.method_25396()) {
            if (child instanceof SimpleButton button && label.equals(text.get(button))) {
                double x = button.method_46426() + 1;
                double y = button.method_46427() + 1;
                screen.method_25402(x, y, 0);
                screen.method_25406(x, y, 0);
                return;
            }
        }
        fail("No button " + label + " on " + screen.getClass().getSimpleName());
    }
}
