/*
 * Adds a BillAddress item list to what it inherits from PageResult. The setter stores the caller's
 * list reference rather than a copy.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.util.List;

public class InvoiceAddressList extends PageResult {
    private List<BillAddress> items;

    public List<BillAddress> getItems() {
        return items;
    }

    public void setItems(List<BillAddress> items) {
        this.items = items;
    }


}
