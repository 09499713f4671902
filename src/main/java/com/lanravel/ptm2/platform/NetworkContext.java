/*
 * Carries the sending class_3222 and an executor for packet handlers; enqueueWork hands the
 * runnable to that executor, which decides where it runs.
 */
package com.lanravel.ptm2.platform;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

import net.minecraft.class_3222;

public class NetworkContext {
    private final class_3222 sender;
    private final Executor executor;
    private Consumer<Boolean> packetHandled = handled -> {
    };

    public NetworkContext(class_3222 sender, Executor executor) {
        this.sender = sender;
        this.executor = executor;
    }

    public class_3222 getSender() {
        return sender;
    }

    public void enqueueWork(Runnable runnable) {
        executor.execute(runnable);
    }

    public void setPacketHandled(boolean handled) {
        packetHandled.accept(handled);
    }
}
