// Stand-in for FlycoTabLayout's listener (the library is not served for the support library).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
