package com.github.x3r.scarabe.client.model;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.model.DefaultedGeoModel;

import net.minecraft.resources.Identifier;

/**
 * Armor counterpart of GeckoLib's defaulted item and entity models: geometry, animations and
 * texture are looked up under the "armor" folders for the given id.
 */
public class DefaultedArmorGeoModel<T extends GeoAnimatable> extends DefaultedGeoModel<T> {

    public DefaultedArmorGeoModel(Identifier assetSubpath) {
        super(assetSubpath);
    }

    @Override
    protected String subtype() {
        return "armor";
    }
}
