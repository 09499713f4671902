/*
 * Translates class_1269 values into class_9062 values through a single static method.
 */
package com.lanravel.ptm2.platform;

import net.minecraft.class_1269;
import net.minecraft.class_9062;

public class PlatformInteraction {
    public static class_9062 item(class_1269 interactionResult) {
        // Compares by reference against four class_1269 constants and returns the matching
        // class_9062 constant. Any other value, null included, yields field_47731.
        return interactionResult == class_1269.field_5812 ? class_9062.field_47728 : interactionResult == class_1269.field_21466 ? class_9062.field_47729 : interactionResult == class_1269.field_33562 ? class_9062.field_47730 : interactionResult == class_1269.field_5814 ? class_9062.field_47733 : class_9062.field_47731;
    }
}
