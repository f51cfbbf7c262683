/*
 * Sets each page's alpha, shift and scale from its position, where 0 is centred and 1 is one page
 * to the right.
 */
package cn.com.pelribex.xiaomancall.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Desc:ViewPager切换动画：离开的页面留在原处淡出并缩小，进入的页面从右侧滑入
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1 || position >= 1) {
            // 屏幕外
            page.setAlpha(0f);
        } else if (position <= 0) {
            // 当前页向左移出：正常平移
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            // 下一页：抵消平移并逐渐放大、显现
            page.setAlpha(1 - position);
            // Cancels the pager's own slide and shrinks the page; at 0.5 it is shifted back by
            // half its width, scaled to 0.75 + 0.25 × 0.5 = 0.875 and half transparent.
            page.setTranslationX(page.getWidth() * -position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
