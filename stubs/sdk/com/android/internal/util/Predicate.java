// Stand-in for the framework-internal interface that Fresco 0.9.0 links against. Older Android
// frameworks carried it; the Android 15 framework jar this host runs on does not.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
