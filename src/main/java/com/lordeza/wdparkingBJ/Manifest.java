/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.lordeza.wdparkingBJ;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.lordeza.wdparkingBJ.permission.JPUSH_MESSAGE";
    }
}
