package net.minecraft;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for Minecraft 1.21.1: client.util.Window (class_1041). Only what the mod calls.
 * A window of a framebuffer size with no device behind it. Its handle is a real GLFW window,
 * one for the process, made on GLFW's null platform (no display, no graphics context), so that
 * the mod's own GLFW queries on it answer as for a window that gets no input (no key or button
 * down, no joystick); where GLFW can't be loaded the handle is 0. The gui scale is the largest
 * whole factor that leaves at least 320 by 240 scaled pixels; the scaled size is the framebuffer
 * size divided by it, rounded up.
 */
public class class_1041 {
    private static final Logger LOGGER = LogManager.getLogger("Window");
    private static long deviceWindow = -1L;

    private final int framebufferWidth;
    private final int framebufferHeight;
    private double scaleFactor;

    public class_1041(int framebufferWidth, int framebufferHeight) {
        this.framebufferWidth = framebufferWidth;
        this.framebufferHeight = framebufferHeight;
        int scale = 1;
        while (framebufferWidth / (scale + 1) >= 320 && framebufferHeight / (scale + 1) >= 240) {
            scale++;
        }
        this.scaleFactor = scale;
    }

    public long method_4490() {
        return deviceWindow();
    }

    /**
     * The process's GLFW window, made the first time it is asked for.
     */
    private static synchronized long deviceWindow() {
        if (deviceWindow == -1L) {
            deviceWindow = 0L;
            try {
                GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_NULL);
                if (GLFW.glfwInit()) {
                    GLFW.glfwDefaultWindowHints();
                    GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
                    GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
                    deviceWindow = GLFW.glfwCreateWindow(854, 480, "Minecraft", 0L, 0L);
                }
            } catch (LinkageError e) {
                LOGGER.warn("GLFW can't be loaded: the window has no handle", e);
            }
        }
        return deviceWindow;
    }

    public double method_4495() {
        return this.scaleFactor;
    }

    public int method_4489() {
        return this.framebufferWidth;
    }

    public int method_4506() {
        return this.framebufferHeight;
    }

    /** The window's size in screen pixels: the framebuffer's, as there is no device behind it. */
    public int method_4480() {
        return this.framebufferWidth;
    }

    public int method_4507() {
        return this.framebufferHeight;
    }

    public int method_4486() {
        return (int) Math.ceil(this.framebufferWidth / this.scaleFactor);
    }

    public int method_4502() {
        return (int) Math.ceil(this.framebufferHeight / this.scaleFactor);
    }
}
