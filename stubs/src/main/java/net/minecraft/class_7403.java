package net.minecraft;

import java.io.IOException;
import java.nio.file.Path;

/**
 * Stand-in for Minecraft 1.21.1: data.DataWriter (class_7403). Only what the mod calls.
 * Receives each file a data provider writes.
 */
public interface class_7403 {
    void method_43346(Path path, byte[] data) throws IOException;
}
