/*
 * Renders TombPieceRightItem using the GeckoLib model given to the constructor, with no behavior
 * beyond GeckoLib's base item renderer.
 */
package com.github.x3r.scarabe.client.renderer.item;

import com.geckolib.model.GeoModel;
import com.geckolib.renderer.GeoItemRenderer;
import com.github.x3r.scarabe.common.item.TombPieceRightItem;

public class TombPieceRightRenderer extends GeoItemRenderer<TombPieceRightItem> {

    public TombPieceRightRenderer(GeoModel<TombPieceRightItem> model) {
        super(model);
    }
}
