// Stand-in for FlycoTabLayout's com.flyco.tablayout.listener.OnTabSelectListener (same methods).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
