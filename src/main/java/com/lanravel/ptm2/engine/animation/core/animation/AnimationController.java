package com.lanravel.ptm2.engine.animation.core.animation;

import com.lanravel.ptm2.engine.animation.cache.GeoBone;
import com.lanravel.ptm2.engine.animation.core.PlayState;
import com.lanravel.ptm2.engine.animation.core.animatable.GeoAnimatable;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.joml.Vector3f;

/**
 * Plays one animation at a time on the bones of its animatable. Each frame its handler is asked
 * first; STOP stops it, CONTINUE lets it play the raw animation it was last given. A new raw
 * animation is blended in from the pose the controller left over transitionTickTime ticks, then
 * plays: a loop repeats (its phase follows the tick itself, so animatables sharing a tick loop in
 * step), a held animation plays once from its start and keeps its last frame.
 */
public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final double transitionLength;
    private final AnimationStateHandler<T> handler;

    private RawAnimation currentRaw;
    private boolean startPending;
    private RawAnimation.Stage currentStage;
    private BakedAnimation currentAnimation;
    private State state = State.STOPPED;
    private double stageStartTick;
    private double transitionStartTick;

    // Per bone: rotation (radians over rest), position and scale as this controller last wrote
    // them, and as they were when the current transition began
    private final Map<String, float[]> lastApplied = new HashMap<>();
    private final Map<String, float[]> transitionFrom = new HashMap<>();

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.handler = handler;
    }

    public T getAnimatable() {
        return this.animatable;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Asks for a raw animation. The same raw animation as the one playing changes nothing, so a
     * handler may set it on every frame; another one starts on the controller's next frame.
     */
    public void setAnimation(RawAnimation animation) {
        if (animation == null || animation.getStages().isEmpty()) {
            stop();
            this.currentRaw = null;
            return;
        }
        if (animation.equals(this.currentRaw) && this.state != State.STOPPED) {
            return;
        }

        this.currentRaw = animation;
        this.startPending = true;
    }

    /**
     * Stops playing. The raw animation is kept, and starts again from its beginning on the next
     * frame the handler answers CONTINUE.
     */
    public void stop() {
        this.state = State.STOPPED;
        this.startPending = this.currentRaw != null;
        this.lastApplied.clear();
        this.transitionFrom.clear();
    }

    /**
     * One frame: asks the handler, then writes the animation's values at this tick (game ticks) on
     * the bones. Bones the animation names but the model lacks are skipped.
     */
    public void process(AnimationState<T> animationState, Map<String, GeoBone> bones, Function<String, BakedAnimation> animations, double tick) {
        PlayState playState = this.handler.handle(animationState);

        if (playState == PlayState.STOP || this.currentRaw == null) {
            stop();
            return;
        }

        if (this.startPending) {
            start(bones, animations, tick);
        }
        if (this.state == State.STOPPED) {
            return;
        }

        if (this.state == State.TRANSITIONING) {
            double progress = this.transitionLength <= 0 ? 1 : (tick - this.transitionStartTick) / this.transitionLength;
            if (progress >= 0 && progress < 1) {
                apply(bones, targetTime(tick), this.transitionFrom, (float) progress);
                return;
            }
            // The animation itself starts where the transition ended
            this.state = State.RUNNING;
            this.stageStartTick = this.transitionStartTick + Math.max(this.transitionLength, 0);
        }

        apply(bones, stageTime(tick), null, 1);
    }

    private void start(Map<String, GeoBone> bones, Function<String, BakedAnimation> animations, double tick) {
        this.startPending = false;
        this.currentStage = this.currentRaw.getStages().get(0);
        this.currentAnimation = animations.apply(this.currentStage.animationName());
        this.transitionFrom.clear();

        if (this.currentAnimation == null) {
            this.state = State.STOPPED;
            this.lastApplied.clear();
            return;
        }

        for (String boneName : this.currentAnimation.getTracks().keySet()) {
            float[] from = this.lastApplied.get(boneName);
            if (from == null) {
                GeoBone bone = bones.get(boneName);
                if (bone == null) continue;
                from = new float[] {
                        bone.getRotX() - bone.getRestRotX(), bone.getRotY() - bone.getRestRotY(), bone.getRotZ() - bone.getRestRotZ(),
                        bone.getPosX(), bone.getPosY(), bone.getPosZ(),
                        bone.getScaleX(), bone.getScaleY(), bone.getScaleZ()};
            }
            this.transitionFrom.put(boneName, from);
        }
        this.lastApplied.clear();

        this.transitionStartTick = tick;
        this.stageStartTick = tick;
        this.state = State.TRANSITIONING;
    }

    /**
     * Where in the animation the transition heads: the start of a held animation, or the point a
     * loop has reached at this tick.
     */
    private double targetTime(double tick) {
        return this.currentStage.loopType() == RawAnimation.LoopType.LOOP ? stageTime(tick) : 0;
    }

    /**
     * Seconds into the animation at this tick (20 ticks a second).
     */
    private double stageTime(double tick) {
        double length = this.currentAnimation.getLength();

        if (this.currentStage.loopType() == RawAnimation.LoopType.LOOP) {
            if (length <= 0) return 0;
            double time = (tick / 20.0) % length;
            return time < 0 ? time + length : time;
        }

        double time = (tick - this.stageStartTick) / 20.0;
        if (time < 0) {
            // The tick went back (a tick that wraps or was reset): the animation plays again
            this.stageStartTick = tick;
            time = 0;
        }
        // Past its end a held animation keeps its last frame
        return Math.min(time, length);
    }

    /**
     * Writes the animation's values at time (seconds) on the bones. With starts given (a
     * transition) each value is taken progress of the way from the bone's start, and bones without
     * a start are left alone.
     */
    private void apply(Map<String, GeoBone> bones, double time, Map<String, float[]> starts, float progress) {
        for (Map.Entry<String, BakedAnimation.BoneTrack> entry : this.currentAnimation.getTracks().entrySet()) {
            GeoBone bone = bones.get(entry.getKey());
            float[] from = starts == null ? null : starts.get(entry.getKey());
            if (bone == null || (starts != null && from == null)) continue;

            BakedAnimation.BoneTrack track = entry.getValue();
            float[] values = this.lastApplied.computeIfAbsent(entry.getKey(), k -> restValues());
            if (track.rotation() != null) {
                write(values, 0, track.rotation().valueAt(time), from, progress);
                bone.setAnimatedRotation(values[0], values[1], values[2]);
            }
            if (track.position() != null) {
                write(values, 3, track.position().valueAt(time), from, progress);
                bone.setAnimatedPosition(values[3], values[4], values[5]);
            }
            if (track.scale() != null) {
                write(values, 6, track.scale().valueAt(time), from, progress);
                bone.setAnimatedScale(values[6], values[7], values[8]);
            }
        }
    }

    /**
     * Puts the three values of one channel into values from index on: the keyframe value itself,
     * or, with from given, blended from there.
     */
    private static void write(float[] values, int index, Vector3f value, float[] from, float progress) {
        values[index] = from == null ? value.x : lerp(from[index], value.x, progress);
        values[index + 1] = from == null ? value.y : lerp(from[index + 1], value.y, progress);
        values[index + 2] = from == null ? value.z : lerp(from[index + 2], value.z, progress);
    }

    private static float[] restValues() {
        return new float[] {0, 0, 0, 0, 0, 0, 1, 1, 1};
    }

    private static float lerp(float from, float to, float progress) {
        return from + (to - from) * progress;
    }

    @Override
    public String toString() {
        return "AnimationController{" + this.name + ", " + this.state + ", " + this.currentRaw + "}";
    }

    /**
     * STOPPED: nothing plays. TRANSITIONING: blending into a new animation. RUNNING: playing,
     * looping or holding the last frame.
     */
    public enum State {
        STOPPED,
        TRANSITIONING,
        RUNNING
    }

    /**
     * The handler a controller asks each frame before it plays.
     */
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
