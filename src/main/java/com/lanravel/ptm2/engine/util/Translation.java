package com.lanravel.ptm2.engine.util;

import com.lanravel.ptm2.engine.computing.Converter;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2561;

/**
 * The mod's texts by their language keys, such as "ptm2.machine.open", read through a translatable
 * component. On the client they come in the player's language, on a server in English, the
 * language the server loads. A key with no text gives the key itself.
 */
public class Translation {
    /**
     * Static helpers only; no instances.
     */
    private Translation() {}

    /**
     * The entries of a list text are separated by ';'.
     */
    private static final char LIST_SEPARATOR = ';';

    public static String get(String key) {
        if (key == null) return "";
        return class_2561.method_43471(key).getString();
    }

    /**
     * The block's name.
     */
    public static String get(class_2248 block) {
        if (block == null) return "";
        return block.method_9518().getString();
    }

    /**
     * The item's name.
     */
    public static String get(class_1792 item) {
        if (item == null) return "";
        return item.method_7848().getString();
    }

    /**
     * A list text split into its entries: "All floors;Only 1st floor" gives two entries. The
     * list may be changed by the caller.
     */
    public static List<String> getList(String key) {
        return Converter.toList(get(key), LIST_SEPARATOR);
    }

    /**
     * The text as a component that is translated where it is shown, so one sent from the server
     * reads in the player's language.
     */
    public static class_2561 getC(String key) {
        return class_2561.method_43471(key == null ? "" : key);
    }
}
