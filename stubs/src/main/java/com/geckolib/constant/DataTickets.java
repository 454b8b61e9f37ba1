// Stand-in for GeckoLib's DataTickets: the render data tickets the mod reads and makes.
package com.geckolib.constant;

import com.geckolib.constant.dataticket.DataTicket;

public final class DataTickets {
    public static final DataTicket<Boolean> INVISIBLE_TO_PLAYER = new DataTicket<>("invisible_to_player");

    public static <D> DataTicket<D> create(String id, Class<? extends D> type) {
        return new DataTicket<>(id);
    }
}
