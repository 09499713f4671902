/*
 * Default hooks for implementers that are class_2586 instances. Each method casts this to
 * class_2586, so an implementer of any other type throws ClassCastException. Two hooks reload data
 * from a tag, one builds a one-block box, and two do nothing.
 */
package com.lanravel.ptm2.platform;

import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2586;
import net.minecraft.class_2622;

public interface BlockEntityExtensions {
    default void handleUpdateTag(class_2487 tag) {
        // When method_10997() is null the tag is silently dropped, since no registry lookup is
        // available to read it with.
        if (((class_2586) this).method_10997() != null) {
            ((class_2586) this).method_58690(tag, ((class_2586) this).method_10997().method_30349());
        }
    }

    default void onDataPacket(class_2535 connection, class_2622 packet) {
        // Both the packet's method_11290() tag and method_10997() must be non-null; otherwise the
        // packet is ignored.
        if (packet.method_11290() != null && ((class_2586) this).method_10997() != null) {
            ((class_2586) this).method_58690(packet.method_11290(), ((class_2586) this).method_10997().method_30349());
        }
    }

    default class_238 getRenderBoundingBox() {
        return new class_238(((class_2586) this).method_11016());
    }

    default void onChunkUnloaded() {
    }

    default void onLoad() {
    }
}
