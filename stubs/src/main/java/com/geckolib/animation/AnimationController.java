// Stand-in for GeckoLib's AnimationController: picks an animation each frame; plays a triggered one until it ends or another is triggered.
package com.geckolib.animation;

import java.util.*;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.animation.object.PlayState;
import com.geckolib.animation.state.AnimationTest;

public class AnimationController<T extends GeoAnimatable> {
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationTest<A> test);
    }

    private final String name;
    private final AnimationStateHandler<T> handler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    private RawAnimation triggeredAnimation;
    private double triggeredFrom = Double.NaN;
    private RawAnimation currentAnimation;

    public AnimationController(String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() { return name; }

    public AnimationController<T> receiveTriggeredAnimations() {
        return this;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public void tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation == null) return;
        triggeredAnimation = animation;
        triggeredFrom = Double.NaN;
    }

    /** One frame of the triggered animation: it starts at the first frame that draws it and ends once the given ticks have passed; a negative length never ends. */
    public void playTriggered(double tick, double lengthTicks) {
        if (triggeredAnimation == null) return;
        if (Double.isNaN(triggeredFrom)) triggeredFrom = tick;
        if (lengthTicks >= 0 && tick - triggeredFrom >= lengthTicks) triggeredAnimation = null;
    }

    public boolean isPlayingTriggeredAnimation() {
        return triggeredAnimation != null;
    }

    public RawAnimation getTriggeredAnimation() {
        return triggeredAnimation;
    }

    public void setAnimation(RawAnimation animation) {
        currentAnimation = animation;
    }

    /** What plays now: the triggered animation, else what the handler set last. */
    public RawAnimation getCurrentAnimation() {
        return triggeredAnimation != null ? triggeredAnimation : currentAnimation;
    }

    /** One frame: the handler decides, and a STOP clears the animation. */
    public PlayState process(AnimationTest<T> test) {
        PlayState state = handler.handle(test);
        if (state == PlayState.STOP) currentAnimation = null;
        return state;
    }
}
