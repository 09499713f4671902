/*
 * Starts and stops the background work of a level's virtual dimension. start initializes the
 * executors, submits seven task objects, each on its own executor and given that executor, and
 * then starts a sound tracker that is stored in the level's data.
 */
package com.lanravel.ptm2.dimension.virtual.util;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModExecutors;
import com.lanravel.ptm2.dimension.virtual.systems.SoundTracker;
import com.lanravel.ptm2.dimension.virtual.tasks.VDTaskM1;
import com.lanravel.ptm2.dimension.virtual.tasks.VDTaskM5;
import com.lanravel.ptm2.dimension.virtual.tasks.VDTaskMS250;
import com.lanravel.ptm2.dimension.virtual.tasks.VDTaskS1;
import com.lanravel.ptm2.dimension.virtual.tasks.VDTaskS10;
import com.lanravel.ptm2.dimension.virtual.tasks.VDTaskS14;
import com.lanravel.ptm2.dimension.virtual.tasks.VDTaskS5;

import net.minecraft.class_1937;

public class VirtualDimension {
    private VirtualDimension() {}

    public static void start(class_1937 level) {
        // The executors must be initialized before any task is submitted to them.
        ModExecutors.initialize();

        ModExecutors.VD_CORE1.submit(new VDTaskS1(level, ModExecutors.VD_CORE1));
        ModExecutors.VD_CORE2.submit(new VDTaskS10(level, ModExecutors.VD_CORE2));
        ModExecutors.VD_CORE3.submit(new VDTaskS14(level, ModExecutors.VD_CORE3));
        ModExecutors.VD_CORE4.submit(new VDTaskM1(level, ModExecutors.VD_CORE4));
        ModExecutors.VD_CORE5.submit(new VDTaskM5(level, ModExecutors.VD_CORE5));
        ModExecutors.VD_CORE6.submit(new VDTaskMS250(level, ModExecutors.VD_CORE6));
        ModExecutors.VD_CORE7.submit(new VDTaskS5(level, ModExecutors.VD_CORE7));
        SoundTracker tracker = new SoundTracker(level, ModExecutors.SOUND_EXECUTOR);
        PTM.DATA.get(level).soundTrackerInstance = tracker;
        tracker.start();
    }

    /**
     * Shuts the virtual executors down through ModExecutors; it takes no level, so it acts on
     * whatever those executors are running.
     */
    public static void stop() {
        ModExecutors.shutdownVirtualExecutors();
    }
}
