/*
 * Pairs what it inherits from PageResult with a list of CityDTOT items, which is null until set.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.util.List;

public class CityList extends PageResult {
    private List<CityDTOT> items;

    public List<CityDTOT> getItems() {
        return items;
    }

    public void setItems(List<CityDTOT> items) {
        this.items = items;
    }
}
