// Stand-in for GeckoLib's GeoItem: controllers per stack, keyed by an id the stack carries.
package com.geckolib.animatable;

import java.util.function.Consumer;

import com.geckolib.animatable.client.GeoRenderProvider;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public interface GeoItem extends GeoAnimatable {
    DataComponentType<Long> ID = new DataComponentType<>("geckolib:stack_animatable_id");

    static long getOrAssignId(ItemStack stack, ServerLevel level) {
        Long id = stack.get(ID);
        if (id == null) {
            id = level.getRandom().nextLong() & Long.MAX_VALUE;
            stack.set(ID, id);
        }
        return id;
    }

    void createGeoRenderer(Consumer<GeoRenderProvider> consumer);

    default void triggerAnim(Entity relatedEntity, long instanceId, String controllerName, String animName) {
        // relatedEntity is ignored here and the trigger goes straight to the cache, unlike
        // GeckoLib, which sends it to clients when called on the server.
        getAnimatableInstanceCache().getManagerForId(instanceId).tryTriggerAnimation(controllerName, animName);
    }
}
