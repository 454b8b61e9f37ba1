// Stand-in for Minecraft's HumanoidRenderState: a humanoid's frame state.
package net.minecraft.client.renderer.entity.state;

public class HumanoidRenderState extends EntityRenderState {
    public boolean isFallFlying;
}
