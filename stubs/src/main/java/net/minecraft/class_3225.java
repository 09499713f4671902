package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;

/**
 * Stand-in for Minecraft 1.21.1: server.network.ServerPlayerInteractionManager (class_3225). Only what the mod calls.
 * A player using the stack in a hand: on a block (Fabric's UseBlockCallback first, then the
 * block's method_55765, its method_55766 when that passes for the main hand, then the item's
 * method_7884) or in the air (the item's method_7836).
 */
public class class_3225 {
    protected final class_3222 field_14008;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
    }

    public boolean method_14268() {
        return this.field_14008.method_7337();
    }

    /**
     * Breaks the block at pos for the player: Fabric's before-break event may cancel; the block's
     * onBreak (method_9576) runs, then the platform's onDestroyedByPlayer (BlockExtensions), which
     * removes it; then the after-break event. Returns whether the block was removed.
     */
    public boolean method_14266(class_2338 pos) {
        class_3218 world = this.field_14008.method_51469();
        class_2680 state = world.method_8320(pos);
        class_2586 blockEntity = world.method_8321(pos);
        if (state.method_26215()
                || !PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, this.field_14008, pos, state, blockEntity)) {
            return false;
        }
        class_2680 broken = state.method_26204().method_9576(world, pos, state, this.field_14008);
        boolean removed = broken.method_26204().onDestroyedByPlayer(broken, world, pos, this.field_14008, !this.method_14268(),
                world.method_8316(pos));
        if (removed) {
            PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, this.field_14008, pos, state, blockEntity);
        }
        return removed;
    }

    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        if (stack.method_7960()) {
            return class_1269.field_5811;
        }
        int count = stack.method_7947();
        class_1271<class_1799> result = stack.method_7913(world, player, hand);
        class_1799 after = result.method_5466();
        if (after != null && (after != stack || after.method_7947() != count)) {
            if (this.method_14268() && after == stack) {
                after.method_7939(count);
            }
            player.method_6122(hand, after.method_7960() ? class_1799.field_8037 : after);
        }
        return result.method_5467();
    }

    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_1269 callback = UseBlockCallback.EVENT.invoker().interact(player, world, hand, hit);
        if (callback != class_1269.field_5811) {
            return callback;
        }
        class_2338 pos = hit.method_17777();
        class_2680 state = world.method_8320(pos);
        boolean holding = !player.method_6047().method_7960() || !player.method_6079().method_7960();
        if (state != null && !(player.method_21751() && holding)) {
            class_9062 result = state.method_55780(stack.method_7972(), world, player, hand, hit);
            if (result == class_9062.field_47728 || result == class_9062.field_47729 || result == class_9062.field_47730) {
                return result == class_9062.field_47728 ? class_1269.field_5812
                        : result == class_9062.field_47729 ? class_1269.field_21466 : class_1269.field_33562;
            }
            if (result == class_9062.field_47733) {
                return class_1269.field_5814;
            }
            if (result == class_9062.field_47731 && hand == class_1268.field_5808) {
                class_1269 used = state.method_55781(world, player, hit);
                if (used == class_1269.field_5812 || used == class_1269.field_21466 || used == class_1269.field_33562) {
                    return used;
                }
            }
        }
        if (stack.method_7960()) {
            return class_1269.field_5811;
        }
        class_1838 context = new class_1838(player, hand, hit);
        if (this.method_14268()) {
            int count = stack.method_7947();
            class_1269 result = stack.method_7981(context);
            stack.method_7939(count);
            return result;
        }
        return stack.method_7981(context);
    }
}
