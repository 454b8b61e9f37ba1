// Stand-in for GeckoLib's RawAnimation: a chain of named animation stages, each looping as its file says (DEFAULT) or as asked.
package com.geckolib.animation;

import java.util.*;

public final class RawAnimation {
    /**
     * Only three loop types exist here, while GeckoLib also has PLAY_ONCE.
     */
    public enum LoopType { DEFAULT, LOOP, HOLD_ON_LAST_FRAME }

    public record Stage(String animationName, LoopType loopType) {
    }

    private final List<Stage> stages = new ArrayList<>();

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String name) { return then(name, LoopType.DEFAULT); }
    public RawAnimation thenLoop(String name) { return then(name, LoopType.LOOP); }
    public RawAnimation thenPlayAndHold(String name) { return then(name, LoopType.HOLD_ON_LAST_FRAME); }

    private RawAnimation then(String name, LoopType loopType) {
        stages.add(new Stage(name, loopType));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return stages;
    }

    @Override
    public String toString() {
        return stages.stream().map(Stage::animationName).toList().toString();
    }
}
