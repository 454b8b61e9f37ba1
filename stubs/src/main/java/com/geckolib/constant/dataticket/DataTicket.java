// Stand-in for GeckoLib's DataTicket: the key of one piece of render data.
package com.geckolib.constant.dataticket;

import com.google.common.reflect.TypeToken;

public record DataTicket<D>(String id) {
    public static <D> DataTicket<D> create(String id, TypeToken<D> type) {
        return new DataTicket<>(id);
    }
}
