package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.texture.NativeImageBackedTexture (class_1043). Only what the mod calls.
 * A texture holding its image.
 */
public class class_1043 extends class_1044 {
    private class_1011 image;

    public class_1043(class_1011 image) {
        this.image = image;
    }

    /** The image is held already: nothing to read. */
    @Override
    public void method_4625(class_3300 manager) {
    }

    @Override
    public void close() {
        if (this.image != null) {
            this.image.close();
            this.image = null;
        }
    }
}
