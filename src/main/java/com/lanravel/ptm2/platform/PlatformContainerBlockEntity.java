/*
 * Abstract class_2624 counterpart of PlatformBlockEntity with the same flow: final callbacks
 * record the provider and forward to overridable load, saveAdditional and getUpdateTag, which call
 * super with provider(). Persistent data is read from, and written under, the ForgeData key.
 */
package com.lanravel.ptm2.platform;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2591;
import net.minecraft.class_2622;
import net.minecraft.class_2624;
import net.minecraft.class_2680;
import net.minecraft.class_5455;
import net.minecraft.class_7225;

public abstract class PlatformContainerBlockEntity extends class_2624 implements PersistentDataHolder {
    /**
     * Null until one of the final callbacks runs; after that, every provider() call reuses the
     * stored value.
     */
    private class_7225.class_7874 provider;

    protected PlatformContainerBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super((class_2591) type, pos, state);
    }

    public void load(class_2487 tag) {
        super.method_11014(tag, provider());
        if (tag.method_10545("ForgeData")) {
            getPersistentData().method_10543(tag.method_10562("ForgeData"));
        }
    }

    protected void saveAdditional(class_2487 tag) {
        super.method_11007(tag, provider());
        if (!getPersistentData().method_33133()) {
            tag.method_10566("ForgeData", getPersistentData().method_10553());
        }
    }

    public class_2487 getUpdateTag() {
        return super.method_16887(provider());
    }

    public void handleUpdateTag(class_2487 tag) {
        load(tag);
    }

    /**
     * Skips packets whose method_11290() tag is null; others reload through load, so a subclass
     * override of load sees them.
     */
    public void onDataPacket(class_2535 connection, class_2622 packet) {
        if (packet.method_11290() != null) {
            load(packet.method_11290());
        }
    }

    @Override
    protected final void method_11014(class_2487 tag, class_7225.class_7874 provider) {
        // Stored before load runs, because load and its super call read the provider back through
        // provider().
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

    // Last known provider, else the level's registries, else an empty lookup.
    protected final class_7225.class_7874 provider() {
        return provider != null ? provider : field_11863 != null ? field_11863.method_30349() : class_5455.field_40585;
    }
}
