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

    public State getAnimationState() {
        return this.state;
    }

    public RawAnimation getCurrentRawAnimation() {
        return this.currentRaw;
    }

    /**
     * The animation being played, or null when none is (stopped, or its name is in no file).
     */
    public BakedAnimation getCurrentAnimation() {
        return this.state == State.STOPPED ? null : this.currentAnimation;
    }

    /**
     * True once a held animation has reached its last frame.
     */
    public boolean hasAnimationFinished() {
        return this.state == State.HOLDING;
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
        animationState.withController(this);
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
                applyTransition(bones, (float) progress, targetTime(tick));
                return;
            }
            // The animation itself starts where the transition ended
            this.state = State.RUNNING;
            this.stageStartTick = this.transitionStartTick + Math.max(this.transitionLength, 0);
        }

        apply(bones, stageTime(tick));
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
            this.state = State.RUNNING;
            time = 0;
        }
        if (time >= length) {
            this.state = State.HOLDING;
            return length;
        }
        return time;
    }

    private void apply(Map<String, GeoBone> bones, double time) {
        for (Map.Entry<String, BakedAnimation.BoneTrack> entry : this.currentAnimation.getTracks().entrySet()) {
            GeoBone bone = bones.get(entry.getKey());
            if (bone == null) continue;

            BakedAnimation.BoneTrack track = entry.getValue();
            float[] values = this.lastApplied.computeIfAbsent(entry.getKey(), k -> restValues());
            if (track.rotation() != null) {
                Vector3f rotation = track.rotation().valueAt(time);
                bone.setAnimatedRotation(rotation.x, rotation.y, rotation.z);
                values[0] = rotation.x;
                values[1] = rotation.y;
                values[2] = rotation.z;
            }
            if (track.position() != null) {
                Vector3f position = track.position().valueAt(time);
                bone.setAnimatedPosition(position.x, position.y, position.z);
                values[3] = position.x;
                values[4] = position.y;
                values[5] = position.z;
            }
            if (track.scale() != null) {
                Vector3f scale = track.scale().valueAt(time);
                bone.setAnimatedScale(scale.x, scale.y, scale.z);
                values[6] = scale.x;
                values[7] = scale.y;
                values[8] = scale.z;
            }
        }
    }

    private void applyTransition(Map<String, GeoBone> bones, float progress, double targetTime) {
        for (Map.Entry<String, BakedAnimation.BoneTrack> entry : this.currentAnimation.getTracks().entrySet()) {
            GeoBone bone = bones.get(entry.getKey());
            float[] from = this.transitionFrom.get(entry.getKey());
            if (bone == null || from == null) continue;

            BakedAnimation.BoneTrack track = entry.getValue();
            float[] values = this.lastApplied.computeIfAbsent(entry.getKey(), k -> restValues());
            if (track.rotation() != null) {
                Vector3f to = track.rotation().valueAt(targetTime);
                values[0] = lerp(from[0], to.x, progress);
                values[1] = lerp(from[1], to.y, progress);
                values[2] = lerp(from[2], to.z, progress);
                bone.setAnimatedRotation(values[0], values[1], values[2]);
            }
            if (track.position() != null) {
                Vector3f to = track.position().valueAt(targetTime);
                values[3] = lerp(from[3], to.x, progress);
                values[4] = lerp(from[4], to.y, progress);
                values[5] = lerp(from[5], to.z, progress);
                bone.setAnimatedPosition(values[3], values[4], values[5]);
            }
            if (track.scale() != null) {
                Vector3f to = track.scale().valueAt(targetTime);
                values[6] = lerp(from[6], to.x, progress);
                values[7] = lerp(from[7], to.y, progress);
                values[8] = lerp(from[8], to.z, progress);
                bone.setAnimatedScale(values[6], values[7], values[8]);
            }
        }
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
     * STOPPED: nothing plays. TRANSITIONING: blending into a new animation. RUNNING: playing or
     * looping. HOLDING: a held animation has reached its last frame and stays there.
     */
    public enum State {
        STOPPED,
        TRANSITIONING,
        RUNNING,
        HOLDING
    }

    /**
     * The handler a controller asks each frame before it plays.
     */
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
