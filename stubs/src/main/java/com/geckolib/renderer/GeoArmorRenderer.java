// Stand-in for GeckoLib's GeoArmorRenderer: draws worn GeckoLib armor through its model.
package com.geckolib.renderer;

import com.geckolib.animatable.GeoItem;
import com.geckolib.model.GeoModel;
import com.geckolib.renderer.base.GeoRenderer;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;

public class GeoArmorRenderer<T extends Item & GeoItem, R extends HumanoidRenderState> implements GeoRenderer<T, Void, R> {
    private final GeoModel<T> model;

    public GeoArmorRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    /** Worn by the entity: its frame state tells whether it fall flies. */
    @SuppressWarnings("unchecked")
    public void render(ItemStack stack, LivingEntity wearer, SubmitNodeCollector collector) {
        R state = (R) new HumanoidRenderState();
        state.isFallFlying = wearer.isFallFlying();
        // A stack with no id falls back to manager 0 here, while GeckoLib's GeoItem.getId gives
        // Long.MAX_VALUE.
        collector.submit(RenderTypes.entityCutout(model.prepareFrame((T) stack.getItem(), stack.getOrDefault(GeoItem.ID, 0L), state, false)));
    }
}
