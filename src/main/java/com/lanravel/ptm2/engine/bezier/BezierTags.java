package com.lanravel.ptm2.engine.bezier;

import com.lanravel.ptm2.core.init.ModBlockTags;
import com.lanravel.ptm2.engine.base.PTMLogger;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_6862;

/**
 * The block tags the track code tests against. The tags themselves are declared and filled by
 * ModBlockTags; this names the ones track logic relies on.
 */
public class BezierTags {
    private BezierTags() {
    }

    public enum AllBlockTags {
        /**
         * Every track and wire block with its marker.
         */
        RAILS(ModBlockTags.RAILS);

        public final class_6862<class_2248> tag;

        AllBlockTags(class_6862<class_2248> tag) {
            this.tag = tag;
        }

        public boolean matches(class_2680 state) {
            return state.method_26164(tag);
        }
    }

    /**
     * Loads the tag keys at start-up, so a missing tag shows in the log then rather than at the
     * first track lookup.
     */
    public static void init() {
        for (AllBlockTags tag : AllBlockTags.values())
            PTMLogger.debug("Track tag " + tag.name() + " -> " + tag.tag.comp_327());
    }
}
