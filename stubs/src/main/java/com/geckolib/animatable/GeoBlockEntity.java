// Stand-in for GeckoLib's GeoBlockEntity.
package com.geckolib.animatable;

public interface GeoBlockEntity extends GeoAnimatable {
}
