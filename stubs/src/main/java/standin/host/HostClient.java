package standin.host;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1109;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2767;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_5455;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The client side of the player's connection (class_3244.client): what the server tells the player
 * reaches the host's client in its next tick, in order with the payloads (HostNetwork), as the
 * game's packets would.
 * <ul>
 * <li>a menu opened on the server: the client makes its own menu of the menu's type with the same
 * sync id (for an ExtendedScreenHandlerType, from the opening data the server's
 * ExtendedScreenHandlerFactory gives, passed through the type's codec) and opens the screen
 * registered for the type (class_3929);</li>
 * <li>a menu closed on the server: the client closes its menu and screen;</li>
 * <li>a block changed: the client level takes the new state (making the block entity of a block
 * that has one); a block entity's update packet (class_2622): the client's block entity there
 * reads its data;</li>
 * <li>a sound packet (class_2767): the client's sound manager plays it;</li>
 * <li>a message: logged as the game's chat log does; a teleport: the client player moves.</li>
 * </ul>
 */
final class HostClient implements class_3244.Client {
    private static final Logger LOGGER = LogManager.getLogger("HostClient");

    /**
     * Flags of a block the server changed: listeners are told, neighbours keep their shape.
     */
    private static final int BLOCK_UPDATE_FLAGS = 2 | 16;

    private final class_310 client;

    HostClient(class_310 client) {
        this.client = client;
    }

    @Override
    public void openScreen(class_3222 player, class_1703 menu, class_3908 factory) {
        class_3917<?> type = menu.method_17358();
        int syncId = menu.field_7763;
        class_2561 title = factory.method_5476();

        if (type == null) {
            LOGGER.warn("The menu {} has no type; no screen opens for it", menu);
            return;
        }

        Object data = type instanceof ExtendedScreenHandlerType<?, ?> extended
                ? openingData(extended, factory, player) : null;

        HostNetwork.runOnClient(() -> {
            class_746 clientPlayer = client.field_1724;

            if (clientPlayer == null) {
                return;
            }

            class_1703 clientMenu = clientMenu(type, syncId, clientPlayer, data);

            if (!class_3929.open(clientMenu, client, title)) {
                LOGGER.warn("No screen is registered for the menu type {}", type);
            }
        });
    }

    /**
     * The opening data of an extended menu, as the client decodes it from what the server encoded.
     */
    @SuppressWarnings("unchecked")
    private static <D> D openingData(ExtendedScreenHandlerType<?, D> type, class_3908 factory, class_3222 player) {
        if (!(factory instanceof ExtendedScreenHandlerFactory<?> extendedFactory)) {
            throw new IllegalStateException("The menu type " + type + " needs an ExtendedScreenHandlerFactory to open, not " + factory);
        }

        D data = (D) extendedFactory.getScreenOpeningData(player);
        class_9139<? super class_9129, D> codec = type.getPacketCodec();
        class_9129 buffer = new class_9129(Unpooled.buffer(), class_5455.field_40585);
        codec.encode(buffer, data);
        return codec.decode(buffer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class_1703 clientMenu(class_3917<?> type, int syncId, class_746 player, Object data) {
        if (type instanceof ExtendedScreenHandlerType extended) {
            return extended.create(syncId, player.method_31548(), data);
        }

        return type.method_17434(syncId, player.method_31548());
    }

    @Override
    public void closeScreen(class_3222 player, int syncId) {
        HostNetwork.runOnClient(() -> {
            class_746 clientPlayer = client.field_1724;

            if (clientPlayer != null && clientPlayer.field_7512.field_7763 == syncId) {
                clientPlayer.method_3137();
            }
        });
    }

    @Override
    public void blockUpdate(class_3222 player, class_2338 pos, class_2680 state) {
        HostNetwork.runOnClient(() -> {
            class_638 world = client.field_1687;

            if (world != null) {
                world.method_8652(pos, state, BLOCK_UPDATE_FLAGS);
            }
        });
    }

    @Override
    public void packet(class_3222 player, class_2596<?> packet) {
        HostNetwork.runOnClient(() -> {
            if (packet instanceof class_2622 update) {
                blockEntityUpdate(update);
            } else if (packet instanceof class_2767 sound) {
                client.method_1483().method_4873(new class_1109(sound.method_11894().comp_349(), sound.method_11888(),
                        sound.method_11891(), sound.method_11892(), null, sound.method_11890(), sound.method_11889(), sound.method_11893()));
            } else {
                LOGGER.warn("The client does not handle the packet {}", packet.getClass().getName());
            }
        });
    }

    /**
     * The block entity of the packet's type at its position reads the data, unless it is empty.
     */
    private void blockEntityUpdate(class_2622 update) {
        class_638 world = client.field_1687;

        if (world == null) {
            return;
        }

        class_2586 blockEntity = world.method_8321(update.method_11293());

        if (blockEntity == null || update.method_11291() != null && blockEntity.method_11017() != update.method_11291()) {
            return;
        }

        if (!update.method_11290().method_33133()) {
            blockEntity.method_58690(update.method_11290(), world.method_30349());
        }
    }

    @Override
    public void message(class_3222 player, class_2561 message, boolean overlay) {
        LOGGER.info("[{}] {}", overlay ? "ACTION BAR" : "CHAT", message.getString());
    }

    @Override
    public void teleport(class_3222 player, double x, double y, double z, float yaw, float pitch) {
        HostNetwork.runOnClient(() -> {
            class_746 clientPlayer = client.field_1724;

            if (clientPlayer != null) {
                clientPlayer.method_5808(x, y, z, yaw, pitch);
            }
        });
    }
}
