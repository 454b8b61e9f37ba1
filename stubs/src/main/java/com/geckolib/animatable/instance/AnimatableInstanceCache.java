// Stand-in for GeckoLib's AnimatableInstanceCache: one animation manager per instance id.
package com.geckolib.animatable.instance;

import java.util.*;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.animatable.manager.AnimatableManager;

public class AnimatableInstanceCache {
    private final GeoAnimatable animatable;
    private final Map<Long, AnimatableManager> managers = new HashMap<>();

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    public AnimatableManager getManagerForId(long id) {
        // Each id gets its own manager here, while GeckoLib's instanced cache for entities keeps
        // one manager for all ids.
        return managers.computeIfAbsent(id, key -> new AnimatableManager(animatable));
    }
}
