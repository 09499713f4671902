package net.minecraft;

import java.util.OptionalInt;
import java.util.UUID;

/**
 * Stand-in for Minecraft 1.21.1: server.network.ServerPlayerEntity (class_3222). Only what the mod calls.
 * A player on the server, with its connection (field_13987) and what it does with blocks and
 * items (field_13974). Opening a menu makes it through the factory here and tells the
 * connection's client (class_3244.Client.openScreen).
 */
public class class_3222 extends class_1657 {
    public final net.minecraft.server.MinecraftServer field_13995;
    public final class_3225 field_13974;
    public class_3244 field_13987;
    private int field_13986;

    /**
     * A player of the server in the level, at the level's origin until placed. Its connection is
     * made with it.
     */
    public class_3222(net.minecraft.server.MinecraftServer server, class_3218 world, UUID uuid, String name) {
        super(world, new class_2338(0, 0, 0), 0.0F, uuid, name);
        this.field_13995 = server;
        this.field_13974 = new class_3225(this);
        new class_3244(server, this);
    }

    /**
     * 4: the host's player owns the world, as the one player of an integrated server with cheats
     * allowed does.
     */
    @Override
    protected int method_5691() {
        return 4;
    }

    public class_3218 method_51469() {
        return (class_3218) this.method_37908();
    }

    public boolean method_14239() {
        return this.field_13987 == null || !this.field_13987.isConnected();
    }

    private void method_14237() {
        this.field_13986 = this.field_13986 % 100 + 1;
    }

    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) {
            return OptionalInt.empty();
        }
        if (this.field_7512 != this.field_7498) {
            this.method_7346();
        }
        this.method_14237();
        class_1703 menu = factory.createMenu(this.field_13986, this.method_31548(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        this.field_7512 = menu;
        this.method_14235(menu);
        if (this.field_13987 != null) {
            this.field_13987.client.openScreen(this, menu, factory);
        }
        return OptionalInt.of(this.field_13986);
    }

    public void method_14235(class_1703 menu) {
    }

    @Override
    public void method_7346() {
        int syncId = this.field_7512.field_7763;
        boolean open = this.field_7512 != this.field_7498;
        this.method_14247();
        if (open && this.field_13987 != null) {
            this.field_13987.client.closeScreen(this, syncId);
        }
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        if (this.field_13987 != null) {
            this.field_13987.client.message(this, message, overlay);
        }
    }

    @Override
    public void method_43496(class_2561 message) {
        this.method_7353(message, false);
    }
}
