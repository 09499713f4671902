/*
 * Adapts block-entity load, save and update-tag hooks that take a class_7225.class_7874 provider
 * into provider-free methods: load, saveAdditional and getUpdateTag. Each final override stores
 * the provider in a field and then calls the provider-free method. That method reaches the
 * superclass through provider(). Persistent data is written under a "ForgeData" key and merged
 * back when that key is present.
 */
package com.lanravel.ptm2.platform;

import net.minecraft.class_1262;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2591;
import net.minecraft.class_2621;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_5455;
import net.minecraft.class_7225;

public abstract class PlatformRandomizableContainerBlockEntity extends class_2621 implements PersistentDataHolder {
    /**
     * The last provider handed in by a final override. It is null until the first such call, and
     * provider() falls back in that case.
     */
    private class_7225.class_7874 provider;

    protected PlatformRandomizableContainerBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super((class_2591) type, pos, state);
    }

    /**
     * super.method_11014 reaches the parent's implementation, not the final override below, so
     * there is no recursion. Subclasses overriding load must call super to keep the base fields
     * and ForgeData.
     */
    public void load(class_2487 tag) {
        super.method_11014(tag, provider());

        if (tag.method_10545("ForgeData")) {
            getPersistentData().method_10543(tag.method_10562("ForgeData"));
        }
    }

    protected void saveAdditional(class_2487 tag) {
        super.method_11007(tag, provider());

        // The ForgeData key is skipped when getPersistentData().method_33133() is true, and load
        // only merges when the key exists.
        if (!getPersistentData().method_33133()) {
            tag.method_10566("ForgeData", getPersistentData().method_10553());
        }
    }

    public class_2487 getUpdateTag() {
        return super.method_16887(provider());
    }

    public void handleUpdateTag(class_2487 tag) {
        // Update tags go through the same path as a full load, including the ForgeData merge.
        load(tag);
    }

    public void onDataPacket(class_2535 connection, class_2622 packet) {
        // A packet without a tag is ignored instead of loading from null.
        if (packet.method_11290() != null) {
            load(packet.method_11290());
        }
    }

    protected final void loadItems(class_2487 tag, class_2371<class_1799> items) {
        // Item helpers use provider(), so they also work before any provider has been stored.
        class_1262.method_5429(tag, items, provider());
    }

    protected final void saveItems(class_2487 tag, class_2371<class_1799> items) {
        class_1262.method_5426(tag, items, provider());
    }

    @Override
    protected final void method_11014(class_2487 tag, class_7225.class_7874 provider) {
        // The provider is stored before delegating, so every provider() call made during load uses
        // it.
        this.provider = provider;
        load(tag);
    }

    @Override
    protected final void method_11007(class_2487 tag, class_7225.class_7874 provider) {
        this.provider = provider;
        saveAdditional(tag);
    }

    @Override
    public final class_2487 method_16887(class_7225.class_7874 provider) {
        this.provider = provider;
        return getUpdateTag();
    }

    public final class_2487 saveWithFullMetadata() {
        return super.method_38242(provider());
    }

    protected final class_7225.class_7874 provider() {
        // Fallback order: the stored provider, then field_11863.method_30349() when field_11863 is
        // set, then the static class_5455.field_40585.
        return provider != null ? provider : field_11863 != null ? field_11863.method_30349() : class_5455.field_40585;
    }
}
