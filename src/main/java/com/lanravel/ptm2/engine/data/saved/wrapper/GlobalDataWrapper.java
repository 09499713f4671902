package com.lanravel.ptm2.engine.data.saved.wrapper;

import com.lanravel.ptm2.engine.data.saved.sync.GlobalDataClientboundPacket;
import com.lanravel.ptm2.engine.network.ModNetwork;

import net.minecraft.class_3222;

/**
 * One value for the whole world. It is stored as the single entry "value", so its file is
 * {"value": ...}.
 */
public class GlobalDataWrapper<T> extends MapDataWrapper<Object, String, T> {
    private static final String ID = "value";

    public GlobalDataWrapper(Class<T> clazz) {
        super(clazz);
    }

    /**
     * The value, created from the data class when there is none yet.
     */
    public T get() {
        return get(ID);
    }

    public void set(T value) {
        set(ID, value);
    }

    /**
     * Every key stands for the one value.
     */
    @Override
    public String keyToId(Object key) {
        return ID;
    }

    @Override
    public String stringToId(String id) {
        return id;
    }

    @Override
    public void setDirty(Object key) {
        setDirty();
    }

    @Override
    protected void syncTo(class_3222 player) {
        ModNetwork.sendToClient(player, new GlobalDataClientboundPacket(this));
    }

    @Override
    protected void syncAll() {
        GlobalDataClientboundPacket packet = new GlobalDataClientboundPacket(this);
        for (class_3222 player : remotePlayers()) {
            ModNetwork.sendToClient(player, packet);
        }
    }
}
