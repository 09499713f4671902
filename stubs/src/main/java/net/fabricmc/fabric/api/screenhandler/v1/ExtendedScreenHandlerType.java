package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Stand-in for Fabric API (fabric-screen-handler-api-v1): screenhandler.v1.ExtendedScreenHandlerType.
 * A menu type whose client side is built with opening data sent by the server: the server's
 * ExtendedScreenHandlerFactory gives the data, the codec carries it, and the factory here builds
 * the client's menu from it.
 *
 * @param <T> the menu
 * @param <D> the opening data
 */
public class ExtendedScreenHandlerType<T extends class_1703, D> extends class_3917<T> {
    private final ExtendedFactory<T, D> factory;
    private final class_9139<? super class_9129, D> packetCodec;

    public ExtendedScreenHandlerType(ExtendedFactory<T, D> factory, class_9139<? super class_9129, D> packetCodec) {
        super(null, class_7701.field_40183);
        this.factory = factory;
        this.packetCodec = packetCodec;
    }

    /**
     * Builds the menu from the opening data.
     */
    public T create(int syncId, class_1661 inventory, D data) {
        return factory.create(syncId, inventory, data);
    }

    public class_9139<? super class_9129, D> getPacketCodec() {
        return packetCodec;
    }

    @FunctionalInterface
    public interface ExtendedFactory<T extends class_1703, D> {
        T create(int syncId, class_1661 inventory, D data);
    }
}
