// Stand-in for FlycoTabLayout's SlidingTabLayout (the library is not served for the support
// library): tabs titled for the pages of a ViewPager; a tap shows that page.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends SegmentTabLayout {
    private OnTabSelectListener selectListener;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        selectListener = listener;
    }

    public void setViewPager(final ViewPager viewPager, String[] titles) {
        setTabData(titles);
        super.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                if (selectListener != null) {
                    selectListener.onTabSelect(position);
                }
            }

            @Override
            public void onTabReselect(int position) {
                if (selectListener != null) {
                    selectListener.onTabReselect(position);
                }
            }
        });
        setCurrentTab(viewPager.getCurrentItem());
    }
}
