// Stand-in for the Baidu search SDK's GeoCoder: geocodes a city/address against a small table of
// Chinese city centres (the real SDK asks Baidu's servers) and delivers the result on the main looper,
// as the SDK does.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.CityTable;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the option's city (or, without one, the first city the address names) and answers with
     * its centre; an unknown city answers RESULT_NOT_FOUND. Returns false when the search can't start.
     */
    public boolean geocode(GeoCodeOption option) {
        if (destroyed || option == null || (isEmpty(option.city) && isEmpty(option.address))) {
            return false;
        }
        CityTable.City city = CityTable.byName(option.city);
        if (city == null) {
            city = CityTable.mentionedIn(option.address);
        }
        final GeoCodeResult result = new GeoCodeResult();
        if (city == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.location = city.centre;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener l = listener;
                if (!destroyed && l != null) {
                    l.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
