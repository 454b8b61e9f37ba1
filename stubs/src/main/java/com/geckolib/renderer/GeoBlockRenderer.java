// Stand-in for GeckoLib's GeoBlockRenderer: draws a GeckoLib block entity through its model.
package com.geckolib.renderer;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.model.GeoModel;
import com.geckolib.renderer.base.*;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.world.level.block.entity.BlockEntity;

public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements BlockEntityRenderer<T>, GeoRenderer<T, Void, GeoRenderState> {
    private final GeoModel<T> model;

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public void submit(T blockEntity, SubmitNodeCollector collector) {
        // Unlike GeckoLib, which draws the model's bones and its render layers, this stub submits
        // just one render type.
        collector.submit(RenderTypes.entityCutout(model.prepareFrame(blockEntity, 0, new GeoRenderState.Simple(), false)));
    }
}
