package com.github.x3r.scarabe.client.render_state;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

/**
 * Render state of a grand beam: its age in ticks, its length, and the unit direction it points
 * along.
 */
public class GrandBeamRenderState extends EntityRenderState {
    public float age;
    public float length;
    public float directionX;
    public float directionY;
    public float directionZ;
}
