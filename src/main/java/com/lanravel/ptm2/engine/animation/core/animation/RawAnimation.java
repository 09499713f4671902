package com.lanravel.ptm2.engine.animation.core.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What a controller is asked to play: a chain of animations by name, each with how it plays. Built
 * as RawAnimation.begin().thenLoop("animation.x.y"). Two raw animations with the same stages are
 * equal, so a controller given the same one again keeps playing instead of starting over.
 */
public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    /**
     * Plays the animation over and over.
     */
    public RawAnimation thenLoop(String animationName) {
        this.stages.add(new Stage(animationName, LoopType.LOOP));
        return this;
    }

    /**
     * Plays the animation once and then keeps its last frame.
     */
    public RawAnimation thenPlayAndHold(String animationName) {
        this.stages.add(new Stage(animationName, LoopType.HOLD_ON_LAST_FRAME));
        return this;
    }

    public List<Stage> getStages() {
        return Collections.unmodifiableList(this.stages);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof RawAnimation other && this.stages.equals(other.stages));
    }

    @Override
    public int hashCode() {
        return this.stages.hashCode();
    }

    @Override
    public String toString() {
        return "RawAnimation" + this.stages;
    }

    public enum LoopType {
        LOOP,
        HOLD_ON_LAST_FRAME
    }

    public record Stage(String animationName, LoopType loopType) {
    }
}
