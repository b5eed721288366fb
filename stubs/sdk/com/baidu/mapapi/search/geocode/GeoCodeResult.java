// Stand-in for the Baidu search SDK's GeoCodeResult: the position found for an address.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    LatLng location;

    public GeoCodeResult() {
    }

    public LatLng getLocation() {
        return location;
    }
}
