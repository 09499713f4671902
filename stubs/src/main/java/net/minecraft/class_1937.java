package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Minecraft 1.21.1: world.World (class_1937). Only what the mod calls.
 * A level: its block states and block entities by position (in chunks made when first written),
 * its entities, its scheduled block ticks, the block entity tickers its blocks return, its time
 * and its game rules. Setting a block calls the hooks of the old and the new block and updates
 * the neighbours, as the flags say.
 */
public abstract class class_1937 implements class_1936, AutoCloseable {
    public static final class_5321<class_1937> field_25179 = key("overworld");
    private static final int BORDER = 30000000;
    private static final int MAX_UPDATE_DEPTH = 512;
    private static final class_3695 PROFILER = new class_3695() {
    };

    public final class_5819 field_9229 = class_5819.method_43047();
    public boolean field_9236;
    private final class_5321<class_1937> registryKey;
    private final Properties properties;
    private final class_6880<class_2874> dimensionType;
    private final Map<Long, class_2818> chunks = new ConcurrentHashMap<>();
    private final BlockTicks blockTicks = new BlockTicks();
    private final List<TickingBlockEntity> blockEntityTickers = Collections.synchronizedList(new ArrayList<>());
    private final Set<class_1297> entities = Collections.synchronizedSet(new java.util.LinkedHashSet<>());
    private int neighborUpdateDepth;

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient) {
        this(registryKey, isClient, new Properties(), class_2874.OVERWORLD);
    }

    /** A level with the given properties (a client level keeps its own) and dimension type. */
    protected class_1937(class_5321<class_1937> registryKey, boolean isClient, Properties properties,
            class_6880<class_2874> dimensionType) {
        this.registryKey = registryKey;
        this.field_9236 = isClient;
        this.properties = properties;
        this.dimensionType = dimensionType;
    }

    private static class_5321<class_1937> key(String path) {
        return class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", path));
    }

    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    @Override
    public boolean method_8608() {
        return field_9236;
    }

    public net.minecraft.server.MinecraftServer method_8503() {
        return null;
    }

    @SuppressWarnings("rawtypes")
    public class_5455 method_30349() {
        return (class_5455) (Object) class_5455.field_40585;
    }

    public class_5819 method_8409() {
        return field_9229;
    }

    @Override
    public class_5217 method_8401() {
        return properties;
    }

    public class_6880<class_2874> method_40134() {
        return dimensionType;
    }

    /** The profiler, which records nothing. */
    public java.util.function.Supplier<class_3695> method_24367() {
        return () -> PROFILER;
    }

    /** The host makes no debug worlds. */
    public boolean method_27982() {
        return false;
    }

    public class_1928 method_8450() {
        return properties.rules;
    }

    public boolean method_8419() {
        return properties.raining;
    }

    public boolean method_8546() {
        return properties.thundering;
    }

    /** The host's way to change the weather, which nothing else changes here. */
    public void setWeather(boolean raining, boolean thundering) {
        properties.raining = raining;
        properties.thundering = thundering;
    }

    public long method_8510() {
        return properties.time;
    }

    @Override
    public long method_30271() {
        return properties.timeOfDay;
    }

    protected void setTimeOfDay(long timeOfDay) {
        properties.timeOfDay = timeOfDay;
    }

    /** One game tick passes: the time, and the time of day while the daylight cycle runs. */
    protected void tickTime() {
        properties.time++;
        if (properties.rules.method_8355(class_1928.field_19396)) {
            properties.timeOfDay++;
        }
    }

    /**
     * The level stops: its block entities tick no more. Its blocks and entities stay as they were,
     * for whoever ran the host to read.
     */
    @Override
    public void close() {
        blockEntityTickers.clear();
    }

    // ---- chunks, states and block entities ----

    private static long chunkKey(int chunkX, int chunkZ) {
        return ((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL);
    }

    /** The chunk at chunk coordinates x, z; made (it joins the level) when there is none yet. */
    public class_2818 method_8497(int chunkX, int chunkZ) {
        long key = chunkKey(chunkX, chunkZ);
        class_2818 chunk = chunks.get(key);
        if (chunk == null) {
            new class_2818(this, new class_1923(chunkX, chunkZ));
            chunk = chunks.get(key);
        }
        return chunk;
    }

    /** Takes a chunk made for this level as its chunk there, unless it already has one. */
    void adoptChunk(class_2818 chunk) {
        class_1923 pos = chunk.method_12004();
        chunks.putIfAbsent(chunkKey(pos.field_9181, pos.field_9180), chunk);
    }

    public class_2818 method_8500(class_2338 pos) {
        return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    @Override
    public class_2791 method_8402(int chunkX, int chunkZ, class_2806 status, boolean create) {
        return method_8497(chunkX, chunkZ);
    }

    private class_2818 existingChunk(class_2338 pos) {
        return chunks.get(chunkKey(pos.method_10263() >> 4, pos.method_10260() >> 4));
    }

    /** A player may change any block within the level's border and height. */
    public boolean method_8505(class_1657 player, class_2338 pos) {
        return method_8477(pos);
    }

    public boolean method_8477(class_2338 pos) {
        return !method_31606(pos) && Math.abs(pos.method_10263()) < BORDER && Math.abs(pos.method_10260()) < BORDER;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        if (method_31606(pos)) {
            return class_2246.field_10124.method_9564();
        }
        class_2818 chunk = existingChunk(pos);
        return chunk == null ? class_2246.field_10124.method_9564() : chunk.method_8320(pos);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        if (method_31606(pos)) {
            return null;
        }
        class_2818 chunk = existingChunk(pos);
        return chunk == null ? null : chunk.method_8321(pos);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return method_30092(pos, state, flags, MAX_UPDATE_DEPTH);
    }

    /**
     * Sets the state at pos. On a server the old state's onStateReplaced and the new state's
     * onBlockAdded run; the new block's entity is made when it makes one and none of a fitting
     * type is there. Flag 1 updates the neighbours (neighborUpdate), flag 2 tells listeners,
     * flag 16 skips the neighbours' shape updates (getStateForNeighborUpdate), flag 64 means the
     * block is moved.
     */
    public boolean method_30092(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {
        if (!method_8477(pos)) {
            return false;
        }
        pos = pos.method_10062();
        class_2818 chunk = method_8500(pos);
        boolean moved = (flags & 64) != 0;
        class_2680 old = chunk.method_12010(pos, state, moved);
        if (old == null) {
            return false;
        }
        class_2248 block = state.method_26204();
        if (!field_9236) {
            old.method_26197(this, pos, state, moved);
        } else if (old.method_31709() && !old.method_27852(block)) {
            method_8544(pos);
        }
        if (!chunk.method_8320(pos).method_27852(block)) {
            return false;
        }
        if (state.method_31709()) {
            class_2586 blockEntity = chunk.method_8321(pos);
            if (blockEntity == null || !blockEntity.method_11017().method_20526(state)) {
                class_2586 made = ((class_2343) block).method_10123(pos, state);
                if (made != null) {
                    method_8438(made);
                }
            } else {
                blockEntity.method_31664(state);
                addTicker(blockEntity);
            }
        }
        if (!field_9236) {
            state.method_26182(this, pos, old, moved);
        }
        if (old != state) {
            // The platform's hook (BlockExtensions), where Forge calls it.
            block.onBlockStateChange(this, pos, old, state);
        }
        if ((flags & 2) != 0) {
            method_8413(pos, old, state, flags);
        }
        if ((flags & 1) != 0) {
            method_8408(pos, old.method_26204());
            if (!field_9236 && state.method_26204().method_9498(state)) {
                method_8455(pos, block);
            }
        }
        if ((flags & 16) == 0 && maxUpdateDepth > 0) {
            int neighborFlags = flags & ~(1 | 32);
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighborPos = pos.method_10093(direction);
                class_2680 neighborState = method_8320(neighborPos);
                class_2680 updated = neighborState.method_26191(direction.method_10153(), state, this, neighborPos, pos);
                if (updated != neighborState) {
                    method_30092(neighborPos, updated, neighborFlags, maxUpdateDepth - 1);
                }
            }
        }
        return true;
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        class_3610 fluid = method_8316(pos);
        return method_8652(pos, fluid.method_15759(), 3 | (move ? 64 : 0));
    }

    /**
     * Breaks the block at pos: on a server with drop, its dropped stacks fall as item entities;
     * the block gives way to its fluid, or air.
     */
    @Override
    public boolean method_22352(class_2338 pos, boolean drop) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        if (drop && this instanceof class_3218 serverWorld) {
            for (class_1799 stack : state.method_26204().method_9560(state, new class_8567.class_8568(serverWorld))) {
                if (stack != null && !stack.method_7960()) {
                    method_8649(new class_1542(this, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
                }
            }
        }
        return method_8652(pos, state.method_26227().method_15759(), 3);
    }

    /** Plays a sound at a point for this client; nothing is heard here. */
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch,
                            boolean useDistance) {
    }

    /** Keeps blockEntity at its position and starts its ticker, if its block returns one. */
    public void method_8438(class_2586 blockEntity) {
        class_2338 pos = blockEntity.method_11016();
        if (method_31606(pos)) {
            return;
        }
        method_8500(pos).method_12007(blockEntity);
        addTicker(blockEntity);
        blockEntity.onLoad();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void addTicker(class_2586 blockEntity) {
        class_2680 state = blockEntity.method_11010();
        synchronized (blockEntityTickers) {
            blockEntityTickers.removeIf(t -> t.blockEntity == blockEntity);
            if (state.method_26204() instanceof class_2343 provider) {
                class_5558 ticker = provider.method_31645(this, state, (class_2591) blockEntity.method_11017());
                if (ticker != null) {
                    blockEntityTickers.add(new TickingBlockEntity(blockEntity, ticker));
                }
            }
        }
    }

    public void method_8544(class_2338 pos) {
        class_2818 chunk = existingChunk(pos);
        if (chunk != null) {
            chunk.method_12041(pos);
        }
    }

    /** Marks the chunk at pos as changed, so that it is saved. */
    public void method_8524(class_2338 pos) {
        class_2818 chunk = existingChunk(pos);
        if (chunk != null) {
            chunk.method_12008(true);
        }
    }

    /** Tells whoever shows the level that the state at pos changed; nothing is shown here. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    /** Tells the comparators beside pos that its output changed; the stand-in has no comparators. */
    public void method_8455(class_2338 pos, class_2248 block) {
    }

    /** Runs neighborUpdate on the six neighbours of pos. */
    public void method_8408(class_2338 pos, class_2248 sourceBlock) {
        for (class_2350 direction : class_2350.values()) {
            method_8492(pos.method_10093(direction), sourceBlock, pos);
        }
    }

    public void method_8492(class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos) {
        if (field_9236 || neighborUpdateDepth >= MAX_UPDATE_DEPTH) {
            return;
        }
        neighborUpdateDepth++;
        try {
            method_8320(pos).method_26181(this, pos, sourceBlock, sourcePos, false);
        } finally {
            neighborUpdateDepth--;
        }
    }

    // ---- ticks ----

    public class_6756<class_2248> method_8397() {
        return blockTicks;
    }

    @Override
    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        blockTicks.schedule(pos.method_10062(), block, properties.time + Math.max(0, delay));
    }

    /** Runs the scheduled block ticks that are due. */
    protected void runBlockTicks() {
        for (BlockTicks.Entry entry : blockTicks.takeDue(properties.time)) {
            class_2680 state = method_8320(entry.pos);
            if (state.method_27852(entry.block) && this instanceof class_3218 serverWorld) {
                state.method_26192(serverWorld, entry.pos, field_9229);
            }
        }
    }

    /** Gives a few random positions of each chunk a random tick, for the blocks that take them. */
    protected void runRandomTicks(int perSection) {
        if (!(this instanceof class_3218 serverWorld)) {
            return;
        }
        for (class_2818 chunk : new ArrayList<>(chunks.values())) {
            class_2826[] sections = chunk.method_12006();
            for (int i = 0; i < sections.length; i++) {
                if (sections[i] == null || sections[i].method_38292()) {
                    continue;
                }
                for (int n = 0; n < perSection; n++) {
                    int x = field_9229.method_43048(16);
                    int y = field_9229.method_43048(16);
                    int z = field_9229.method_43048(16);
                    class_2680 state = sections[i].method_12254(x, y, z);
                    if (state.method_26229()) {
                        class_1923 chunkPos = chunk.method_12004();
                        class_2338 pos = new class_2338(chunkPos.field_9181 * 16 + x, method_31604(i) * 16 + y,
                                chunkPos.field_9180 * 16 + z);
                        state.method_26199(serverWorld, pos, field_9229);
                    }
                }
            }
        }
    }

    /** Runs the tickers of the block entities, dropping those of removed entities. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void method_18471() {
        List<TickingBlockEntity> tickers;
        synchronized (blockEntityTickers) {
            blockEntityTickers.removeIf(t -> t.blockEntity.method_11015());
            tickers = new ArrayList<>(blockEntityTickers);
        }
        for (TickingBlockEntity t : tickers) {
            class_2586 blockEntity = t.blockEntity;
            if (blockEntity.method_11015() || blockEntity.method_10997() != this) {
                continue;
            }
            class_2338 pos = blockEntity.method_11016();
            class_2680 state = method_8320(pos);
            if (blockEntity.method_11017().method_20526(state)) {
                ((class_5558) t.ticker).tick(this, pos, state, blockEntity);
            }
        }
    }

    // ---- entities ----

    public boolean method_8649(class_1297 entity) {
        if (entity == null || entity.method_31481()) {
            return false;
        }
        return entities.add(entity);
    }

    @Override
    public List<class_1297> entityList() {
        List<class_1297> list;
        synchronized (entities) {
            list = new ArrayList<>(entities);
        }
        list.removeIf(class_1297::method_31481);
        return list;
    }

    public class_1297 method_8469(int id) {
        for (class_1297 entity : entityList()) {
            if (entity.method_5628() == id) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Ticks each entity that rides nothing (method_5773), then its riders, each through
     * method_5842 and then its own riders; then forgets the removed ones.
     */
    protected void tickEntities() {
        for (class_1297 entity : entityList()) {
            if (!entity.method_31481() && !entity.method_5765()) {
                entity.method_5773();
                tickRiders(entity);
            }
        }
        List<class_1297> removed = new ArrayList<>();
        synchronized (entities) {
            entities.removeIf(entity -> entity.method_31481() && removed.add(entity));
        }
        removed.forEach(class_1297::onRemovedFromWorld);
    }

    private void tickRiders(class_1297 vehicle) {
        for (class_1297 rider : new ArrayList<>(vehicle.method_5685())) {
            if (!rider.method_31481() && rider.method_5854() == vehicle) {
                rider.method_5842();
                tickRiders(rider);
            }
        }
    }

    @Override
    public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : entityList()) {
            if (entity instanceof class_1657 player) {
                players.add(player);
            }
        }
        return players;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + (registryKey == null ? "?" : registryKey.method_29177()) + "]";
    }

    // ---- the parts ----

    private record TickingBlockEntity(class_2586 blockEntity, class_5558<?> ticker) {
    }

    /** The level's scheduled block ticks, run in the order of their time and of scheduling. */
    static final class BlockTicks implements class_6756<class_2248> {
        record Entry(class_2338 pos, class_2248 block, long time, long order) {
        }

        private final PriorityQueue<Entry> queue = new PriorityQueue<>(
                Comparator.comparingLong(Entry::time).thenComparingLong(Entry::order));
        private final Set<Object> queued = new HashSet<>();
        private long order;

        synchronized void schedule(class_2338 pos, class_2248 block, long time) {
            if (queued.add(List.of(pos, block))) {
                queue.add(new Entry(pos, block, time, order++));
            }
        }

        synchronized List<Entry> takeDue(long now) {
            List<Entry> due = new ArrayList<>();
            while (!queue.isEmpty() && queue.peek().time() <= now) {
                Entry entry = queue.poll();
                queued.remove(List.of(entry.pos(), entry.block()));
                due.add(entry);
            }
            return due;
        }

        @Override
        public synchronized boolean method_8674(class_2338 pos, class_2248 block) {
            return queued.contains(List.of(pos.method_10062(), block));
        }
    }

    /** A level's properties: time, weather and game rules. */
    static class Properties implements class_5268 {
        final class_1928 rules = new class_1928();
        long time;
        long timeOfDay;
        boolean raining;
        boolean thundering;

        @Override
        public class_1928 method_146() {
            return rules;
        }

        @Override
        public boolean method_156() {
            return raining;
        }

        @Override
        public boolean method_203() {
            return thundering;
        }

        @Override
        public long method_217() {
            return timeOfDay;
        }
    }
}
