/*
 * One page of OrderDetail items; the page fields come from PageResult.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.util.List;

/** Page of orders (api orderList). */
public class OrderList extends PageResult {
    private List<OrderDetail> items;

    public List<OrderDetail> getItems() {
        return items;
    }

    public void setItems(List<OrderDetail> items) {
        this.items = items;
    }
}
