package com.lanravel.ptm2;

import static org.junit.jupiter.api.Assertions.fail;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.component.SimpleButton;

import java.lang.reflect.Field;
import java.nio.file.Path;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1935;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_364;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.class_9062;

import standin.host.Host;
import standin.host.HostLauncher;

/**
 * What the player does in the city tests: places and uses things on blocks as the server's
 * interaction manager takes them, breaks blocks, and presses the buttons of the open screen; and
 * what the player has: the items carried and the money in the bank.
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
        return player.field_13974.method_14262(player, host.world(), stack, class_1268.field_5808,
                new class_3965(hitVec(pos, face), face, pos, false));
    }

    /**
     * The client's side of the same use, as the game's client does it before it tells the server:
     * the block's use with the item, then the item's use on the block. The stack goes into both
     * players' main hands, as the server reads its own player's hand.
     */
    public static class_1269 useOnClient(Host host, class_1935 item, class_2338 pos, class_2350 face, float yaw) {
        class_746 player = host.clientPlayer();
        class_1799 stack = new class_1799(item);
        player.method_36456(yaw);
        player.method_6122(class_1268.field_5808, stack);
        host.player().method_6122(class_1268.field_5808, new class_1799(item));
        class_3965 hit = new class_3965(hitVec(pos, face), face, pos, false);
        class_2680 state = host.clientWorld().method_8320(pos);
        class_9062 blockResult = state.method_55780(stack, host.clientWorld(), player, class_1268.field_5808, hit);
        if (blockResult == class_9062.field_47728 || blockResult == class_9062.field_47729 || blockResult == class_9062.field_47730) {
            return class_1269.field_5812;
        }
        if (blockResult == class_9062.field_47731) {
            class_1269 used = state.method_55781(host.clientWorld(), player, hit);
            if (used != class_1269.field_5811) return used;
        }
        return stack.method_7981(new class_1838(player, class_1268.field_5808, hit));
    }

    private static class_243 hitVec(class_2338 pos, class_2350 face) {
        return new class_243(pos.method_10263() + 0.5 + face.method_10148() * 0.5,
                pos.method_10264() + 0.5 + face.method_10164() * 0.5,
                pos.method_10260() + 0.5 + face.method_10165() * 0.5);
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

    /**
     * How many of the item the player carries.
     */
    public static int count(Host host, class_1792 item) {
        class_3222 player = host.player();
        int count = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() == item) count += stack.method_7947();
        }
        return count;
    }

    /**
     * Puts the player's bank balance at money, in the account the server keeps.
     */
    public static void setBalance(Host host, double money) {
        VDStorageHandler.updateVal(host.world(), VDMemoryIDs.WORKER, VDUtils.getWorker(host.player()).getFirst(), 2, money);
    }
}
