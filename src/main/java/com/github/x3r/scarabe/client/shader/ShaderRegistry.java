/*
 * Defines a custom entity render pipeline for beetles and builds the render type that uses it. The
 * pipeline is a static constant, so registerPipelines must hand that same instance to the
 * registration event before beetle() render types are drawn. When shader packs are loaded through
 * Iris, beetle() falls back to the vanilla cutout entity type instead of the custom shader.
 */
package com.github.x3r.scarabe.client.shader;

import com.github.x3r.scarabe.common.compat.IrisCompat;
import com.mojang.blaze3d.pipeline.DepthStencilState;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.shaders.UniformType;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.event.RegisterRenderPipelinesEvent;

public final class ShaderRegistry {

    /**
     * Draws entity-format quads with back-face culling disabled, so both sides of each face
     * render; three samplers are declared, and beetle() binds the texture to Sampler0 while its
     * overlay and lightmap setup supply the others.
     */
    public static final RenderPipeline BEETLE_PIPELINE = RenderPipeline.builder(RenderPipelines.MATRICES_FOG_LIGHT_DIR_SNIPPET)
            .withLocation(Identifier.fromNamespaceAndPath("scarabe", "pipeline/beetle"))
            .withVertexShader(Identifier.fromNamespaceAndPath("scarabe", "core/beetle"))
            .withFragmentShader(Identifier.fromNamespaceAndPath("scarabe", "core/beetle"))
            .withUniform("Globals", UniformType.UNIFORM_BUFFER)
            .withSampler("Sampler0")
            .withSampler("Sampler1")
            .withSampler("Sampler2")
            .withVertexFormat(DefaultVertexFormat.ENTITY, VertexFormat.Mode.QUADS)
            .withDepthStencilState(DepthStencilState.DEFAULT)
            .withCull(false)
            .build();

    public static void registerPipelines(RegisterRenderPipelinesEvent event) {
        event.registerPipeline(BEETLE_PIPELINE);
    }

    public static RenderType beetle(Identifier texture) {
        if(IrisCompat.areShadersLoaded()) {
            return RenderTypes.entityCutout(texture);
        } else {
            return RenderType.create("scarabe_beetle",
                    RenderSetup.builder(BEETLE_PIPELINE)
                            .withTexture("Sampler0", texture)
                            .useOverlay()
                            .useLightmap()
                            .createRenderSetup()
            );
        }
    }
}
