// Stand-in for the Baidu search SDK's ReverseGeoCodeResult. The app only names it as a parameter of
// OnGetGeoCoderResultListener and never starts a reverse geocode, so it carries nothing beyond SearchResult.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    public ReverseGeoCodeResult() {
    }
}
