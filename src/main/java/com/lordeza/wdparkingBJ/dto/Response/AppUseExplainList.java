/*
 * Adds a typed list of AppUseExplainDTO items to whatever it inherits from PageResult. The items
 * list stays null until it is set.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.util.List;

public class AppUseExplainList extends PageResult {
    private List<AppUseExplainDTO> items;

    public List<AppUseExplainDTO> getItems() {
        return items;
    }

    public void setItems(List<AppUseExplainDTO> items) {
        this.items = items;
    }
}
