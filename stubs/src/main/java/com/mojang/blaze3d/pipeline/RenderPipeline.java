// Stand-in for Minecraft's RenderPipeline: its shaders, which the host loads; the rest is the GPU's business.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.shaders.UniformType;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.Identifier;

public record RenderPipeline(Identifier location, Identifier vertexShader, Identifier fragmentShader) {
    /**
     * The snippets are ignored here, while Minecraft's builder starts from their settings.
     */
    public static Builder builder(Snippet... snippets) {
        return new Builder();
    }

    public record Snippet(String name) {
    }

    public static class Builder {
        private Identifier location;
        private Identifier vertexShader;
        private Identifier fragmentShader;

        public Builder withLocation(Identifier location) { this.location = location; return this; }
        public Builder withVertexShader(Identifier shader) { this.vertexShader = shader; return this; }
        public Builder withFragmentShader(Identifier shader) { this.fragmentShader = shader; return this; }
        /**
         * These settings are dropped here, while Minecraft's pipeline keeps them.
         */
        public Builder withUniform(String name, UniformType type) { return this; }
        public Builder withSampler(String name) { return this; }
        public Builder withDepthStencilState(DepthStencilState state) { return this; }
        public Builder withCull(boolean cull) { return this; }
        public Builder withVertexFormat(VertexFormat format, VertexFormat.Mode mode) { return this; }

        public RenderPipeline build() {
            return new RenderPipeline(location, vertexShader, fragmentShader);
        }
    }
}
