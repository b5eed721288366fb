// Stand-in for the Baidu Location SDK's LocationClient. The device's position comes, like from a
// mock-location provider, from the Java system properties parking.lat, parking.lng (BD09 degrees) and
// parking.city (defaults: 39.915, 116.404, central Beijing; the city defaults to the nearest one in a
// small table). start() reports one fix to the registered listeners, posted to the main looper as the
// SDK's callback thread does. The real SDK is native and can't run here.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityTable;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    public static final String PROP_LAT = "parking.lat";
    public static final String PROP_LNG = "parking.lng";
    public static final String PROP_CITY = "parking.city";

    private static final double DEFAULT_LAT = 39.915;
    private static final double DEFAULT_LNG = 116.404;
    private static final float MOCK_ACCURACY_M = 30f;

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private Handler handler;

    public LocationClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener == null) {
            throw new IllegalStateException("please set a non-null listener");
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    /** Starts the client: one fix, read from the system properties now, reaches the listeners on the main looper. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        final BDLocation fix = readFix(option);
        handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                    l.onReceiveLocation(fix);
                }
            }
        });
    }

    /** Stops the client; a fix not yet delivered is dropped. */
    public void stop() {
        started = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private static BDLocation readFix(LocationClientOption option) {
        double lat = readDouble(PROP_LAT, DEFAULT_LAT, -90, 90);
        double lng = readDouble(PROP_LNG, DEFAULT_LNG, -180, 180);
        // The city: the one the property names, else the table city nearest to the position.
        String cityName = System.getProperty(PROP_CITY);
        String province = null;
        String district = null;
        CityTable.City city = CityTable.byName(cityName);
        if (cityName == null || cityName.trim().isEmpty()) {
            city = CityTable.nearest(new LatLng(lat, lng));
            cityName = city.name;
        }
        if (city != null) {
            province = city.province;
            district = city.district;
        }

        BDLocation fix = new BDLocation();
        if ("gcj02".equalsIgnoreCase(option.coorType)) {
            double[] gcj = bd09ToGcj02(lat, lng);
            lat = gcj[0];
            lng = gcj[1];
        }
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setRadius(MOCK_ACCURACY_M);
        if (option.needAddress) {
            fix.setAddress("中国", province, cityName.trim(), district);
        }
        return fix;
    }

    private static double readDouble(String key, double fallback, double min, double max) {
        String value = System.getProperty(key);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        double d;
        try {
            d = Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalStateException("system property " + key + " is not a number: " + value);
        }
        if (Double.isNaN(d) || d < min || d > max) {
            throw new IllegalStateException("system property " + key + " is out of range [" + min + ", " + max + "]: " + value);
        }
        return d;
    }

    /** Baidu BD09 to GCJ-02 (the published inverse of Baidu's offset). */
    private static double[] bd09ToGcj02(double lat, double lng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
