package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.MinecraftClient (class_310). Only what the mod calls.
 * The one client, made by the host: `new class_310(runDirectory)` (or with a window size) makes
 * it and makes it the instance that method_1551 answers. The host then sets field_1687 (world),
 * field_1724 (player) and field_1719 (camera entity) as it creates them, feeds keys through
 * field_1774 (class_309) and mouse events through field_1729 (class_312), ticks with method_1574 and draws frames
 * with method_1523. method_1507 sets the screen (running its init) or, with null, closes it.
 * field_1734 says whether the game is paused and field_1759 whether a server runs in this process.
 * A task given to execute from another thread waits for the host to run the client's queue
 * (class_1255).
 */
public class class_310 extends class_1255<Runnable> {
    /** Whether the client runs on macOS (its framebuffers are checked for errors differently). */
    public static final boolean field_1703 = System.getProperty("os.name", "").toLowerCase(java.util.Locale.ROOT).contains("mac");

    private static volatile class_310 instance;

    public class_638 field_1687;
    public final class_315 field_1690;
    public final java.io.File field_1697;
    public class_1297 field_1719;
    public class_746 field_1724;
    public class_437 field_1755;
    public class_239 field_1765;
    public final class_327 field_1772;
    public final class_757 field_1773;
    public final class_761 field_1769;
    public final class_309 field_1774;
    public final class_312 field_1729;
    public boolean field_1734;
    public boolean field_1759;

    private final class_1041 window;
    private final class_1144 soundManager;
    private final class_3300 resourceManager;
    private final class_1060 textureManager;
    private final class_324 blockColors;
    private final class_776 blockRenderManager;
    private final class_918 itemRenderer;
    private final class_4599 bufferBuilders;
    private final class_276 framebuffer;
    private float tickDelta = 1.0F;
    private final class_9779 renderTickCounter = ignoreFreeze -> this.tickDelta;

    public class_310(java.io.File runDirectory) {
        this(runDirectory, 854, 480);
    }

    public class_310(java.io.File runDirectory, int windowWidth, int windowHeight) {
        super("Client");
        this.field_1697 = runDirectory;
        this.field_1690 = new class_315(this, runDirectory);
        this.field_1772 = new class_327();
        this.field_1773 = new class_757(this);
        this.field_1769 = new class_761();
        this.field_1774 = new class_309(this);
        this.field_1729 = new class_312(this);
        this.window = new class_1041(windowWidth, windowHeight);
        this.framebuffer = new class_6367(windowWidth, windowHeight, true, field_1703);
        this.soundManager = new class_1144(this.field_1690);
        this.resourceManager = new class_3300() {
        };
        this.textureManager = new class_1060(this.resourceManager);
        this.blockColors = new class_324();
        this.blockRenderManager = new class_776(new class_778(this.blockColors));
        this.itemRenderer = new class_918();
        this.bufferBuilders = new class_4599(1);
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Sets the screen: the one shown before is told it is removed, and the new one is set up at
     * the window's scaled size (its init runs). Null leaves no screen.
     */
    public void method_1507(class_437 screen) {
        class_437 old = this.field_1755;
        if (old != null && old != screen) {
            old.method_25432();
        }
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, this.window.method_4486(), this.window.method_4502());
        }
    }

    /** One client tick: the screen shown ticks. */
    public void method_1574() {
        if (this.field_1755 != null) {
            this.field_1755.method_25393();
        }
    }

    /**
     * One frame, after a tick when asked: the camera follows its entity and the screen shown is
     * drawn (drawing does nothing; what the screen computes to draw runs), with the mouse off it.
     */
    public void method_1523(boolean tick) {
        if (tick) {
            this.method_1574();
        }
        class_1297 focused = this.field_1719 != null ? this.field_1719 : this.field_1724;
        this.field_1773.method_19418().method_19321(this.field_1687, focused, false, false, this.tickDelta);
        if (this.field_1755 != null) {
            class_332 context = new class_332(this, this.bufferBuilders.method_23000());
            this.field_1755.method_25394(context, -1, -1, this.tickDelta);
        }
    }

    /** The connection of the client's player, none while it is in no level. */
    public class_634 method_1562() {
        return this.field_1724 == null ? null : this.field_1724.field_3944;
    }

    public class_1041 method_22683() {
        return this.window;
    }

    /** The framebuffer of the window. */
    public class_276 method_1522() {
        return this.framebuffer;
    }

    public class_9779 method_60646() {
        return this.renderTickCounter;
    }

    public class_1144 method_1483() {
        return this.soundManager;
    }

    public class_3300 method_1478() {
        return this.resourceManager;
    }

    public class_1060 method_1531() {
        return this.textureManager;
    }

    public class_324 method_1505() {
        return this.blockColors;
    }

    public class_776 method_1541() {
        return this.blockRenderManager;
    }

    public class_918 method_1480() {
        return this.itemRenderer;
    }

    public class_4599 method_22940() {
        return this.bufferBuilders;
    }

    public boolean method_1493() {
        return this.field_1734;
    }

    public boolean method_1496() {
        return this.field_1759;
    }

    public static boolean method_1498() {
        class_310 client = instance;
        return client == null || !client.field_1690.field_1842;
    }
}
