// Stand-in for Minecraft's RenderType: a named way to draw, with its texture.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {
    public static RenderType create(String name, RenderSetup setup) {
        return new RenderType(name, setup.textures().get("Sampler0"));
    }
}
