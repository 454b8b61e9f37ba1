// Stand-in for GeckoLib's DefaultAnimations: the controller that only plays triggered animations.
package com.geckolib.constant;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.object.PlayState;

public final class DefaultAnimations {
    public static <T extends GeoAnimatable> AnimationController<T> triggerOnlyController() {
        return new AnimationController<T>("Actions", 0, test -> PlayState.STOP).receiveTriggeredAnimations();
    }
}
