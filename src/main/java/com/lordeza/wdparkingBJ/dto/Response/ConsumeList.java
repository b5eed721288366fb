/*
 * Adds a list of ConsumeDTO items, null until set, to whatever it inherits from PageResult.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.util.List;

public class ConsumeList extends PageResult {
    private List<ConsumeDTO> items;

    public List<ConsumeDTO> getItems() {
        return items;
    }

    public void setItems(List<ConsumeDTO> items) {
        this.items = items;
    }
}
