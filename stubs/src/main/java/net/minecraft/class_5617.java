package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.entity.EntityRendererFactory (class_5617). Only what the mod calls.
 */
public interface class_5617<T extends class_1297> {

    public class class_5618 {
        protected class_5618() {
        }
        public class_630 method_32167(class_5601 arg0) {
            return null;
        }
    }
}
