package net.minecraft;

import com.mojang.serialization.MapCodec;
import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;

import java.util.List;
import java.util.function.Function;
import java.util.function.ToIntFunction;

/**
 * Stand-in for Minecraft 1.21.1: block.AbstractBlock (class_4970). Only what the mod calls.
 * The behaviour every block shares, with the plain defaults the mod's blocks override: a full
 * cube outline, a collision shape unless the settings say noCollision, no reaction to neighbours,
 * ticks or use.
 */
public abstract class class_4970 {
    protected final class_4970.class_2251 field_23155;
    protected final boolean field_23159;
    protected final boolean field_23161;
    protected final class_2498 field_23162;

    public class_4970(class_4970.class_2251 settings) {
        this.field_23155 = settings;
        this.field_23159 = settings.field_10664;
        this.field_23161 = settings.field_10661;
        this.field_23162 = settings.field_10665;
    }

    /**
     * The item of this block: the item registered under the block's id; the items registry's
     * default (air) when the block or its item is not registered.
     */
    public class_1792 method_8389() {
        // Found by the block's registry id here, while the game maps each block to the block item
        // made for it, so a block whose item has another id gets air here but its real item in the
        // game.
        class_2960 id = this instanceof class_2248 block ? class_7923.field_41175.method_10221(block) : null;
        if (id == null || class_7923.field_41175.method_10223(id) != this) {
            id = class_7923.field_41178.method_10137();
        }
        return class_7923.field_41178.method_10223(id);
    }

    public boolean method_9498(class_2680 state) {
        return false;
    }

    public int method_9505(class_2680 state, class_1922 world, class_2338 pos) {
        if (field_23155.field_20721 && class_2248.method_9614(state.method_26220(world, pos))) {
            return 15;
        }
        return state.method_26167(world, pos) ? 0 : 1;
    }

    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    /**
     * Called whenever the state at pos changes; the default removes the block entity when the
     * block itself changes.
     */
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_31709() && !state.method_27852(newState.method_26204())) {
            world.method_8544(pos);
        }
    }

    public class_3610 method_9545(class_2680 state) {
        return class_3612.field_15906.method_15785();
    }

    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return field_23159 ? state.method_26218(world, pos) : class_259.method_1073();
    }

    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return true;
    }

    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world,
                                  class_2338 pos, class_2338 neighborPos) {
        return state;
    }

    /** Without loot tables, a block drops one item of itself when it has one. */
    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        // The game rolls the block's loot table here instead, so what a block drops there may
        // differ from this one stack.
        class_1792 item = method_8389();
        return item == null ? List.of() : List.of(new class_1799(item));
    }

    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state;
    }

    public int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        return 0;
    }

    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        return !class_2248.method_9614(state.method_26218(world, pos)) && state.method_26227().method_15769();
    }

    public class_265 method_9584(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    public boolean method_9592(class_2680 state, class_1937 world, class_2338 pos, int type, int data) {
        return false;
    }

    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state;
    }

    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos,
                            boolean notify) {
    }

    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
    }

    public boolean method_9616(class_2680 state, class_1750 context) {
        if (!state.method_45474()) {
            return false;
        }
        class_1799 stack = context.method_8041();
        return stack == null || stack.method_7960() || stack.method_7909() != method_8389();
    }

    public class_3908 method_17454(class_2680 state, class_1937 world, class_2338 pos) {
        return null;
    }

    public boolean method_37403(class_2680 state, class_1922 world, class_2338 pos) {
        return class_2248.method_9614(state.method_26220(world, pos));
    }

    protected MapCodec<? extends class_2248> method_53969() {
        return class_2248.field_46280;
    }

    /** A codec that makes the block from settings; the stand-in reads no block from data. */
    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_4970.class_2251, B> factory) {
        return new MapCodec<>() {
            @Override
            public String toString() {
                return "BlockCodec[" + factory + "]";
            }
        };
    }

    /** The default lets the use go on to method_55766. */
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
                                      class_1268 hand, class_3965 hit) {
        return class_9062.field_47731;
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    /**
     * Stand-in for Minecraft 1.21.1: block.AbstractBlock$Settings (class_2251). The values a block
     * is made with; each setter returns the same settings.
     */
    public static class class_2251 {
        boolean field_10664 = true;
        class_2498 field_10665 = class_2498.field_11544;
        ToIntFunction<class_2680> field_10663 = state -> 0;
        float field_10660;
        float field_10669;
        boolean field_10661;
        boolean field_20721 = true;
        boolean field_23180;
        boolean field_44630;
        boolean field_44481;
        boolean field_10670;
        boolean field_44628;
        boolean field_44627;
        class_4970.class_4973 field_23183 = (state, world, pos) -> true;
        class_4970.class_4973 field_23184 = (state, world, pos) -> true;

        private class_2251() {
        }

        public static class_4970.class_2251 method_9637() {
            return new class_4970.class_2251();
        }

        /** A copy of a block's settings; later changes to the copy leave the block alone. */
        public static class_4970.class_2251 method_9630(class_4970 block) {
            class_2251 from = block.field_23155;
            class_2251 s = new class_2251();
            s.field_10664 = from.field_10664;
            s.field_10665 = from.field_10665;
            s.field_10663 = from.field_10663;
            s.field_10660 = from.field_10660;
            s.field_10669 = from.field_10669;
            s.field_10661 = from.field_10661;
            s.field_20721 = from.field_20721;
            s.field_23180 = from.field_23180;
            s.field_44630 = from.field_44630;
            s.field_44481 = from.field_44481;
            s.field_10670 = from.field_10670;
            s.field_44628 = from.field_44628;
            s.field_44627 = from.field_44627;
            s.field_23183 = from.field_23183;
            s.field_23184 = from.field_23184;
            return s;
        }

        public class_4970.class_2251 method_9626(class_2498 soundGroup) {
            this.field_10665 = soundGroup;
            return this;
        }

        public class_4970.class_2251 method_9629(float hardness, float resistance) {
            this.field_10669 = hardness;
            this.field_10660 = Math.max(0.0F, resistance);
            return this;
        }

        public class_4970.class_2251 method_9632(float strength) {
            return method_9629(strength, strength);
        }

        public class_4970.class_2251 method_36558(float resistance) {
            this.field_10660 = Math.max(0.0F, resistance);
            return this;
        }

        public class_4970.class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.field_10663 = luminance;
            return this;
        }

        public class_4970.class_2251 method_9634() {
            this.field_10664 = false;
            this.field_20721 = false;
            return this;
        }

        public class_4970.class_2251 method_9640() {
            this.field_10661 = true;
            return this;
        }

        public class_4970.class_2251 method_22488() {
            this.field_20721 = false;
            return this;
        }

        public class_4970.class_2251 method_26243(class_4970.class_4973 predicate) {
            this.field_23183 = predicate;
            return this;
        }

        public class_4970.class_2251 method_26245(class_4970.class_4973 predicate) {
            this.field_23184 = predicate;
            return this;
        }

        public class_4970.class_2251 method_26250() {
            this.field_23180 = true;
            return this;
        }

        public class_4970.class_2251 method_51371() {
            this.field_44630 = true;
            return this;
        }

        public class_4970.class_2251 method_51177() {
            this.field_44481 = true;
            return this;
        }
    }

    /**
     * Stand-in for Minecraft 1.21.1: block.AbstractBlock$AbstractBlockState (class_4971). A block
     * state: it answers for its block, passing itself to the block's methods.
     */
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Reference2ObjectArrayMap<class_2769<?>, Comparable<?>> entries,
                             MapCodec<class_2680> codec) {
            super(block, entries, codec);
        }

        protected abstract class_2680 method_26233();

        public class_2248 method_26204() {
            return field_24739;
        }

        /** The time to break the block, as its settings give it. */
        public float method_26214(class_1922 world, class_2338 pos) {
            return field_24739.field_23155.field_10669;
        }

        public boolean method_27852(class_2248 block) {
            return field_24739 == block;
        }

        /** Whether the block registry puts this state's block in the tag. */
        public boolean method_26164(class_6862<class_2248> tag) {
            if (tag == null) {
                return false;
            }
            for (class_6880<class_2248> entry : class_7923.field_41175.method_40286(tag)) {
                if (entry.comp_349() == field_24739) {
                    return true;
                }
            }
            return false;
        }

        public boolean method_26215() {
            return field_24739.field_23155.field_23180;
        }

        public boolean method_45474() {
            return field_24739.field_23155.field_44630;
        }

        public boolean method_31709() {
            return field_24739 instanceof class_2343;
        }

        public boolean method_26229() {
            return field_24739.field_23161;
        }

        public int method_26213() {
            return field_24739.field_23155.field_10663.applyAsInt(method_26233());
        }

        /**
         * Whether the state is solid: a block that has collision and is neither air, liquid nor
         * replaceable, unless its settings say solid or not solid.
         */
        public boolean method_51367() {
            // The game decides this from the collision shape's box instead, so in the game a low
            // or narrow block with collision is not solid. Here any block with collision counts,
            // unless it is air, liquid or replaceable.
            class_4970.class_2251 s = field_24739.field_23155;
            if (s.field_44628) {
                return true;
            }
            if (s.field_44627) {
                return false;
            }
            return field_24739.field_23159 && !s.field_23180 && !s.field_44481 && !s.field_44630;
        }

        public boolean method_26225() {
            return field_24739.field_23155.field_20721;
        }

        public class_2498 method_26231() {
            return field_24739.field_23162;
        }

        public class_3610 method_26227() {
            return field_24739.method_9545(method_26233());
        }

        public class_2680 method_26186(class_2470 rotation) {
            return field_24739.method_9598(method_26233(), rotation);
        }

        public class_265 method_26218(class_1922 world, class_2338 pos) {
            return method_26172(world, pos, class_3726.method_16194());
        }

        public class_265 method_26172(class_1922 world, class_2338 pos, class_3726 context) {
            return field_24739.method_9530(method_26233(), world, pos, context);
        }

        public class_265 method_26220(class_1922 world, class_2338 pos) {
            return method_26194(world, pos, class_3726.method_16194());
        }

        public class_265 method_26194(class_1922 world, class_2338 pos, class_3726 context) {
            return field_24739.method_9549(method_26233(), world, pos, context);
        }

        public boolean method_26167(class_1922 world, class_2338 pos) {
            return field_24739.method_9579(method_26233(), world, pos);
        }

        /**
         * The direction is ignored here and only a full-cube collision shape answers true. The
         * game tests just the face on the given side, so a block that is full on that face alone
         * counts there but not here.
         */
        public boolean method_26206(class_1922 world, class_2338 pos, class_2350 direction) {
            return class_2248.method_9614(method_26220(world, pos));
        }

        /**
         * Always zero in this stub. In the game, blocks set to be offset, such as flowers, get a
         * small shift that depends on their position.
         */
        public class_243 method_26226(class_1922 world, class_2338 pos) {
            return class_243.field_1353;
        }

        public boolean method_26184(class_4538 world, class_2338 pos) {
            return field_24739.method_9558(method_26233(), world, pos);
        }

        public void method_26199(class_3218 world, class_2338 pos, class_5819 random) {
            field_24739.method_9514(method_26233(), world, pos, random);
        }

        public void method_26192(class_3218 world, class_2338 pos, class_5819 random) {
            field_24739.method_9588(method_26233(), world, pos, random);
        }

        public void method_26181(class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
            field_24739.method_9612(method_26233(), world, pos, sourceBlock, sourcePos, notify);
        }

        public class_2680 method_26191(class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos,
                                       class_2338 neighborPos) {
            return field_24739.method_9559(method_26233(), direction, neighborState, world, pos, neighborPos);
        }

        public void method_26182(class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
            field_24739.method_9615(method_26233(), world, pos, oldState, notify);
        }

        public void method_26197(class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
            field_24739.method_9536(method_26233(), world, pos, newState, moved);
        }

        /** Uses the block with an item: reaches the block's onUseWithItem with the hit result. */
        public class_9062 method_55780(class_1799 stack, class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return field_24739.method_55765(stack, method_26233(), world, hit.method_17777(), player, hand, hit);
        }

        public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) {
            return field_24739.method_55766(method_26233(), world, hit.method_17777(), player, hit);
        }
    }

    /**
     * Stand-in for Minecraft 1.21.1: block.AbstractBlock$ContextPredicate (class_4973).
     */
    @FunctionalInterface
    public interface class_4973 {
        boolean test(class_2680 state, class_1922 world, class_2338 pos);
    }
}
