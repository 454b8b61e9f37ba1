// Stand-in for GeckoLib's AnimationTest: what a controller's handler sees in one frame.
package com.geckolib.animation.state;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.animation.*;
import com.geckolib.animation.object.PlayState;
import com.geckolib.constant.dataticket.DataTicket;
import com.geckolib.renderer.base.GeoRenderState;

public record AnimationTest<T extends GeoAnimatable>(T animatable, AnimationController<T> controller, GeoRenderState renderState, boolean isMoving) {
    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }

    public <D> D getDataOrDefault(DataTicket<D> ticket, D fallback) {
        return renderState.getOrDefaultGeckolibData(ticket, fallback);
    }
}
