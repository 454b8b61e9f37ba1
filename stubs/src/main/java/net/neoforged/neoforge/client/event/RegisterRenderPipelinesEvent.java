// Stand-in for NeoForge's RegisterRenderPipelinesEvent: collects the mod's render pipelines.
package net.neoforged.neoforge.client.event;

import java.util.*;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterRenderPipelinesEvent extends Event implements IModBusEvent {
    public static final List<RenderPipeline> PIPELINES = new ArrayList<>();

    /** The pipeline's shaders are loaded as the game would: a missing one fails. */
    public void registerPipeline(RenderPipeline pipeline) {
        Minecraft.requireResource(pipeline.vertexShader().withPath("shaders/" + pipeline.vertexShader().getPath() + ".vsh"));
        Minecraft.requireResource(pipeline.fragmentShader().withPath("shaders/" + pipeline.fragmentShader().getPath() + ".fsh"));
        PIPELINES.add(pipeline);
    }
}
