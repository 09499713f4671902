package net.minecraft;

import java.util.OptionalInt;
import java.util.UUID;

/**
 * Stand-in for Minecraft 1.21.1: entity.player.PlayerEntity (class_1657). Only what the mod calls.
 * A player: its name, its inventory (its hands and armour are slots of it), abilities,
 * experience and the menu it has open (its own inventory's when no other is).
 */
public abstract class class_1657 extends class_1309 {
    private static final class_1299<class_1657> TYPE =
            class_1299.class_1300.<class_1657>method_5902(class_1311.field_17715).method_17687(0.6F, 1.8F).method_5905("player");

    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    private final String name;
    public final class_1723 field_7498;
    public class_1703 field_7512;
    public int field_7520;
    public int field_7495;
    public float field_7510;

    /**
     * A player in the level at the position, facing yaw. The stand-in has no game profiles: the
     * player's UUID and name come on their own.
     */
    public class_1657(class_1937 world, class_2338 pos, float yaw, UUID uuid, String name) {
        super(TYPE, world);
        this.method_5826(uuid);
        this.name = name;
        this.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0.0F);
        this.field_7498 = new class_1723(this.inventory, world == null || !world.field_9236, this);
        this.field_7512 = this.field_7498;
    }

    /** The player's profile: its UUID and name. */
    public com.mojang.authlib.GameProfile method_7334() {
        return new com.mojang.authlib.GameProfile(this.method_5667(), this.name);
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(this.name);
    }

    public class_1661 method_31548() {
        return this.inventory;
    }

    public boolean method_7337() {
        return this.abilities.field_7477;
    }

    // Hands and armour are inventory slots

    @Override
    public class_1799 method_6047() {
        return this.inventory.method_7391();
    }

    @Override
    public class_1799 method_6079() {
        return this.inventory.field_7544.get(0);
    }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            if (this.inventory.field_7545 >= 0 && this.inventory.field_7545 < 9) {
                this.inventory.field_7547.set(this.inventory.field_7545, stack);
            }
        } else {
            this.inventory.field_7544.set(0, stack);
        }
    }

    public class_1799 method_6118(class_1304 slot) {
        return this.inventory.field_7548.get(slot.method_5927());
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        this.inventory.field_7548.set(slot.method_5927(), stack);
    }

    /**
     * Gives the stack to the player, or drops what does not fit. Whether all of it went in.
     */
    public boolean method_7270(class_1799 stack) {
        return this.inventory.method_7394(stack) && stack.method_7960();
    }

    /**
     * Ignores retainOwnership and gives the item no speed or pickup delay, unlike Minecraft, which
     * sets both and records the thrower when retainOwnership is true.
     */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960() || this.method_37908() == null) {
            return null;
        }
        class_1542 item = new class_1542(this.method_37908(), this.method_23317(), this.method_33571().field_1351 - 0.3, this.method_23321(), stack);
        this.method_37908().method_8649(item);
        return item;
    }

    // Experience

    public void method_7255(int experience) {
        this.field_7495 = Math.max(0, this.field_7495 + experience);
        this.field_7510 += (float) experience / this.method_7349();
        while (this.field_7510 < 0.0F) {
            if (this.field_7520 <= 0) {
                this.field_7520 = 0;
                this.field_7510 = 0.0F;
                break;
            }
            // A lost level adds one whole level to the progress, unlike Minecraft, which rescales
            // the leftover points to the lower level's size.
            this.field_7520--;
            this.field_7510 += 1.0F;
        }
        while (this.field_7510 >= 1.0F) {
            this.field_7510 = (this.field_7510 - 1.0F) * this.method_7349();
            this.field_7520++;
            this.field_7510 /= this.method_7349();
        }
    }

    /**
     * Experience from this level to the next.
     */
    public int method_7349() {
        if (this.field_7520 >= 30) {
            return 112 + (this.field_7520 - 30) * 9;
        }
        return this.field_7520 >= 15 ? 37 + (this.field_7520 - 15) * 5 : 7 + this.field_7520 * 2;
    }

    // Menus

    public void method_7346() {
        this.method_14247();
    }

    /**
     * The open menu hears it was closed, and the player's own inventory menu is current again.
     */
    public void method_14247() {
        if (this.field_7512 != this.field_7498) {
            this.field_7512.method_7595(this);
        }
        this.field_7512 = this.field_7498;
    }

    public void method_7353(class_2561 message, boolean overlay) {
    }

    // Ticking

    @Override
    public void method_5773() {
        super.method_5773();
        this.inventory.method_7381();
        if (this.field_7512 != this.field_7498 && !this.field_7512.method_7597(this)) {
            this.method_7346();
        }
    }

    @Override
    protected void method_6108() {
        this.field_6213++;
    }

    @Override
    protected void method_16078() {
        // Drops everything without checking the keepInventory rule or removing vanishing-cursed
        // items, unlike Minecraft, which does both first.
        this.inventory.method_7388();
    }

    // Saving

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Slots go in a compound keyed by slot number, unlike Minecraft's list of item compounds
        // that each carry a Slot byte.
        class_2487 items = new class_2487();
        for (int i = 0; i < this.inventory.method_5439(); i++) {
            class_1799 stack = this.inventory.method_5438(i);
            if (!stack.method_7960()) {
                items.method_10566(Integer.toString(i), stack.method_57358(null));
            }
        }
        nbt.method_10566("Inventory", items);
        nbt.method_10569("SelectedItemSlot", this.inventory.field_7545);
        nbt.method_10569("XpLevel", this.field_7520);
        nbt.method_10569("XpTotal", this.field_7495);
        nbt.method_10548("XpP", this.field_7510);
        class_2487 abilities = new class_2487();
        this.abilities.method_7251(abilities);
        nbt.method_10566("abilities", abilities);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        class_2487 items = nbt.method_10562("Inventory");
        for (int i = 0; i < this.inventory.method_5439(); i++) {
            String key = Integer.toString(i);
            this.inventory.method_5447(i, items.method_10545(key) ? class_1799.method_57359(null, items.method_10562(key)) : class_1799.field_8037);
        }
        this.inventory.field_7545 = nbt.method_10550("SelectedItemSlot");
        this.field_7520 = nbt.method_10550("XpLevel");
        this.field_7495 = nbt.method_10550("XpTotal");
        this.field_7510 = nbt.method_10583("XpP");
        this.abilities.method_7249(nbt.method_10562("abilities"));
    }
}
