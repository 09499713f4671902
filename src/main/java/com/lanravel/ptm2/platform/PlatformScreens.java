package com.lanravel.ptm2.platform;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3908;

/**
 * Opens a menu for a player from the server side.
 */
public class PlatformScreens {
    private PlatformScreens() {
    }

    /**
     * For menus of a plain type, which the client builds from the type alone. The provider's menu
     * on the server already knows the position; nothing about it travels to the client.
     */
    public static void open(class_3222 player, class_3908 provider, class_2338 pos) {
        player.method_17355(provider);
    }

    /**
     * For menus of an ExtendedScreenHandlerType taking a byte array: the writer fills a buffer
     * once, and those bytes are the opening data the client builds its menu from.
     */
    public static void open(class_3222 player, class_3908 provider, Consumer<class_2540> extraData) {
        class_2540 buffer = new class_2540(Unpooled.buffer());
        extraData.accept(buffer);
        byte[] data = new byte[buffer.readableBytes()];
        buffer.readBytes(data);

        player.method_17355(new ExtendedScreenHandlerFactory<byte[]>() {
            @Override
            public byte[] getScreenOpeningData(class_3222 target) {
                return data;
            }

            @Override
            public class_2561 method_5476() {
                return provider.method_5476();
            }

            @Override
            public class_1703 createMenu(int id, class_1661 inventory, class_1657 target) {
                return provider.createMenu(id, inventory, target);
            }
        });
    }
}
