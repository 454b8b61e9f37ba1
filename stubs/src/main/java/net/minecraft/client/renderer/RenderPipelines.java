// Stand-in for Minecraft's RenderPipelines: the shared pipeline snippets.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class RenderPipelines {
    public static final RenderPipeline.Snippet MATRICES_FOG_LIGHT_DIR_SNIPPET = new RenderPipeline.Snippet("matrices_fog_light_dir");
}
