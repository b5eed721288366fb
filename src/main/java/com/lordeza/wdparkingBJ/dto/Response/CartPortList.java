/*
 * Carries a list of CartPort spaces. Because CartPort is Serializable, the whole object can be
 * serialized whenever the list implementation can.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;
import java.util.List;

public class CartPortList implements Serializable {
    private List<CartPort> space_list;

    public List<CartPort> getSpace_list() {
        return space_list;
    }

    public void setSpace_list(List<CartPort> space_list) {
        this.space_list = space_list;
    }
}
