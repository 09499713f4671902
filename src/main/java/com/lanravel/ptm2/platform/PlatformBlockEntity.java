/*
 * Base class_2586 that turns three final callbacks taking a provider into load, saveAdditional and
 * getUpdateTag hooks that subclasses override without one. Each callback stores its provider
 * before calling the hook, and each hook passes provider() to the super implementation. An
 * override must therefore call super to keep the base data. Persistent data from
 * PersistentDataHolder travels with the rest under the ForgeData key.
 */
package com.lanravel.ptm2.platform;

import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_5455;
import net.minecraft.class_7225;

public class PlatformBlockEntity extends class_2586 implements PersistentDataHolder {
    /**
     * Set by the latest call to method_11014, method_11007 or method_16887, and reused by
     * provider() until the next such call replaces it.
     */
    private class_7225.class_7874 provider;

    public PlatformBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super((class_2591) type, pos, state);
    }

    public void load(class_2487 tag) {
        super.method_11014(tag, provider());
        // Only tags that carry ForgeData touch the persistent data; without that key it keeps what
        // it already held.
        if (tag.method_10545("ForgeData")) {
            getPersistentData().method_10543(tag.method_10562("ForgeData"));
        }
    }

    protected void saveAdditional(class_2487 tag) {
        super.method_11007(tag, provider());
        // The ForgeData key is written only when method_33133() is false, and it holds
        // method_10553() of the persistent tag.
        if (!getPersistentData().method_33133()) {
            tag.method_10566("ForgeData", getPersistentData().method_10553());
        }
    }

    public class_2487 getUpdateTag() {
        return super.method_16887(provider());
    }

    public void handleUpdateTag(class_2487 tag) {
        // Reads with provider(), which uses the level's or the fixed lookup when no callback has
        // stored one yet.
        load(tag);
    }

    public void onDataPacket(class_2535 connection, class_2622 packet) {
        if (packet.method_11290() != null) {
            load(packet.method_11290());
        }
    }

    public class_238 getRenderBoundingBox() {
        return new class_238(method_11016());
    }

    @Override
    protected final void method_11014(class_2487 tag, class_7225.class_7874 provider) {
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
