/*
 * Gives the tomb block a GeckoLib-animated block entity, built against the registered TOMB type.
 * It creates one animation instance cache at construction and hands that same cache back to
 * GeckoLib whenever asked; it registers no animation controllers.
 */
package com.github.x3r.scarabe.common.block_entity;

import com.geckolib.animatable.GeoBlockEntity;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.util.GeckoLibUtil;
import com.github.x3r.scarabe.common.registry.BlockEntityRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TombBlockEntity extends BlockEntity implements GeoBlockEntity {

    /**
     * Built once with this block entity as its animatable and returned unchanged on every call, so
     * animation state stays tied to this instance.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public TombBlockEntity(BlockPos pos, BlockState blockState) {
        super(BlockEntityRegistry.TOMB.get(), pos, blockState);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

}
