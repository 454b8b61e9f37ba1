// Stand-in for Minecraft's RenderTypes: the game's render types the mod picks.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
    public static RenderType entityCutout(Identifier texture) { return new RenderType("entity_cutout", texture); }
    public static RenderType entityTranslucentCullItemTarget(Identifier texture) { return new RenderType("entity_translucent_cull_item_target", texture); }
    public static RenderType outline(Identifier texture) { return new RenderType("outline", texture); }
    public static RenderType eyes(Identifier texture) { return new RenderType("eyes", texture); }
}
