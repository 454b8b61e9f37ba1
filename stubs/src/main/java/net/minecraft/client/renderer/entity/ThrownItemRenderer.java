// Stand-in for Minecraft's ThrownItemRenderer: draws a thrown item entity as its item, through the item's model files.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.item.ItemStack;

public class ThrownItemRenderer<T extends ThrowableItemProjectile> extends EntityRenderer<T, ThrownItemRenderer.State> {
    public static class State extends EntityRenderState {
        public ItemStack item = ItemStack.EMPTY;
    }

    public ThrownItemRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(T entity, State state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.item = entity.getItem();
    }

    @Override
    public void submit(State state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        // Records the stack with no scaling or rotation toward the camera, which the game's
        // renderer applies before drawing.
        Minecraft.requireItemModel(state.item.getItem());
        collector.submit(new SubmitNodeCollector.Item(state.item));
    }
}
