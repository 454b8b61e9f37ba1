// Stand-in for Minecraft's EntityRenderState: what a frame draws of an entity; GeckoLib data rides on it.
package net.minecraft.client.renderer.entity.state;

import java.util.*;

import com.geckolib.constant.dataticket.DataTicket;
import com.geckolib.renderer.base.GeoRenderState;

public class EntityRenderState implements GeoRenderState {
    private final Map<DataTicket<?>, Object> data = new HashMap<>();
    public boolean isInvisible;
    public boolean appearsGlowing;

    public boolean appearsGlowing() {
        return appearsGlowing;
    }

    @Override
    public Map<DataTicket<?>, Object> getDataMap() {
        return data;
    }
}
