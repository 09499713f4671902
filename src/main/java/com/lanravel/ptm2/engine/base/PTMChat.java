package com.lanravel.ptm2.engine.base;

import com.lanravel.ptm2.engine.util.Translation;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1936;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

/**
 * Chat messages for the player nearest to a point, however far away, sent from the server. On
 * the client these calls do nothing, since the server sends the message.
 */
public class PTMChat {
    private PTMChat() {}

    /**
     * The colour is a formatting name such as "red", "yellow" or "blue"; an unknown name leaves
     * the text uncoloured.
     */
    public static void msgNearest(String text, String color, class_1936 level, double x, double y, double z) {
        if (level.method_8608()) return;
        // A negative distance means no limit.
        class_1657 player = level.method_18459(x, y, z, -1.0, false);
        if (player == null) return;
        class_5250 message = class_2561.method_43470(text);
        class_124 formatting = class_124.method_533(color);
        if (formatting != null) message = message.method_27692(formatting);
        player.method_7353(message, false);
    }

    /**
     * As msgNearest, with the text looked up by its translation key.
     */
    public static void msgNearestTr(String key, String color, class_1936 level, double x, double y, double z) {
        msgNearest(Translation.get(key), color, level, x, y, z);
    }
}
