/*
 * Reports whether an Iris shader pack is in use, and returns false whenever Iris is not loaded.
 */
package com.github.x3r.scarabe.common.compat;

import net.irisshaders.iris.api.v0.IrisApi;

public class IrisCompat {

    public static boolean areShadersLoaded() {
        if(ModCompat.irisModPresent()) {
            return IrisApi.getInstance().isShaderPackInUse();
        }
        return false;
    }
}
