// Stand-in for GeckoLib's GeoRenderState: render data carried under tickets.
package com.geckolib.renderer.base;

import java.util.*;

import com.geckolib.constant.dataticket.DataTicket;

public interface GeoRenderState {
    Map<DataTicket<?>, Object> getDataMap();

    default <D> void addGeckolibData(DataTicket<D> ticket, D value) {
        getDataMap().put(ticket, value);
    }

    @SuppressWarnings("unchecked")
    default <D> D getOrDefaultGeckolibData(DataTicket<D> ticket, D fallback) {
        return (D) getDataMap().getOrDefault(ticket, fallback);
    }

    /** The render state of what is not an entity. */
    record Simple(Map<DataTicket<?>, Object> getDataMap) implements GeoRenderState {
        public Simple() {
            this(new HashMap<>());
        }
    }
}
