// Stand-in for Minecraft's RenderSetup: a pipeline with its bound textures.
package net.minecraft.client.renderer.rendertype;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.resources.Identifier;

public record RenderSetup(RenderPipeline pipeline, Map<String, Identifier> textures) {
    public static Builder builder(RenderPipeline pipeline) {
        return new Builder(pipeline);
    }

    public static class Builder {
        private final RenderPipeline pipeline;
        private final Map<String, Identifier> textures = new LinkedHashMap<>();

        private Builder(RenderPipeline pipeline) {
            this.pipeline = pipeline;
        }

        public Builder withTexture(String sampler, Identifier texture) { textures.put(sampler, texture); return this; }
        /**
         * Ignored here: no overlay or lightmap flag is kept, unlike the game's builder, which
         * records both.
         */
        public Builder useOverlay() { return this; }
        public Builder useLightmap() { return this; }

        public RenderSetup createRenderSetup() {
            return new RenderSetup(pipeline, textures);
        }
    }
}
