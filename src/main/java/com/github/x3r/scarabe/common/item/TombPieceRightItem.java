/*
 * Declares an item drawn by GeckoLib with no animation controllers. createGeoRenderer gives
 * GeckoLib a provider that builds one TombPieceRightRenderer on first request and returns it for
 * every later call. The per-item cache holds GeckoLib's animation state.
 */
package com.github.x3r.scarabe.common.item;

import com.geckolib.animatable.GeoItem;
import com.geckolib.animatable.client.GeoRenderProvider;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.model.DefaultedItemGeoModel;
import com.geckolib.renderer.GeoItemRenderer;
import com.geckolib.util.GeckoLibUtil;
import com.github.x3r.scarabe.client.renderer.item.TombPieceRightRenderer;

import java.util.function.Consumer;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class TombPieceRightItem extends Item implements GeoItem {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public TombPieceRightItem(Properties properties) {
        super(properties);
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {

            private TombPieceRightRenderer renderer;

            @Override
            public GeoItemRenderer<?> getGeoItemRenderer() {
                if ( renderer == null ) {
                    // Model and animation come from the tomb_piece_right resources, while
                    // withAltTexture points the texture at the tomb_piece resource, which the left
                    // piece shares.
                    renderer = new TombPieceRightRenderer(new DefaultedItemGeoModel<>(Identifier.fromNamespaceAndPath("scarabe", "tomb_piece_right")).withAltTexture(Identifier.fromNamespaceAndPath("scarabe", "tomb_piece")));
                }

                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
