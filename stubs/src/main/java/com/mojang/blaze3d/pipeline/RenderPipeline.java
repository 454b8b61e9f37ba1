// Stand-in for Minecraft's RenderPipeline: shaders, samplers and state for drawing.
package com.mojang.blaze3d.pipeline;

import java.util.*;

import com.mojang.blaze3d.shaders.UniformType;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.Identifier;

public record RenderPipeline(Identifier location, Identifier vertexShader, Identifier fragmentShader, List<String> samplers,
                             List<String> uniforms, VertexFormat vertexFormat, VertexFormat.Mode mode, DepthStencilState depthStencil, boolean cull) {

    public static Builder builder(Snippet... snippets) {
        Builder builder = new Builder();
        for (Snippet snippet : snippets) builder.uniforms.addAll(snippet.uniforms());
        return builder;
    }

    public record Snippet(List<String> uniforms) {
    }

    public static class Builder {
        private final List<String> samplers = new ArrayList<>();
        private final List<String> uniforms = new ArrayList<>();
        private Identifier location;
        private Identifier vertexShader;
        private Identifier fragmentShader;
        private VertexFormat vertexFormat;
        private VertexFormat.Mode mode;
        private DepthStencilState depthStencil;
        private boolean cull = true;

        public Builder withLocation(Identifier location) { this.location = location; return this; }
        public Builder withVertexShader(Identifier shader) { this.vertexShader = shader; return this; }
        public Builder withFragmentShader(Identifier shader) { this.fragmentShader = shader; return this; }
        public Builder withUniform(String name, UniformType type) { uniforms.add(name); return this; }
        public Builder withSampler(String name) { samplers.add(name); return this; }
        public Builder withDepthStencilState(DepthStencilState state) { this.depthStencil = state; return this; }
        public Builder withCull(boolean cull) { this.cull = cull; return this; }

        public Builder withVertexFormat(VertexFormat format, VertexFormat.Mode mode) {
            this.vertexFormat = format;
            this.mode = mode;
            return this;
        }

        public RenderPipeline build() {
            return new RenderPipeline(location, vertexShader, fragmentShader, samplers, uniforms, vertexFormat, mode, depthStencil, cull);
        }
    }
}
