/*
 * Maps the app's two layouts between resource ids, root view tags and binding classes.
 * getDataBinder checks the root's tag before it builds a MainBinding or TabPagerBinding, and
 * getLayoutId maps a tag back to its id, so a new layout needs a branch in both methods.
 */
package android.databinding;

import android.view.View;

import cn.com.pelribex.xiaomancall.R;
import cn.com.pelribex.xiaomancall.databinding.MainBinding;
import cn.com.pelribex.xiaomancall.databinding.TabPagerBinding;

/**
 * The mapper an app build generates for data binding: it turns the layouts that go through
 * DataBindingUtil into their binding classes.
 */
class DataBinderMapper {
    static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_main_kt) {
            // Throws unless the root view carries the tag written for this layout; any other view
            // yields an exception rather than a binding.
            checkTag(view, "layout/activity_main_kt_0");
            return new MainBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_setting) {
            checkTag(view, "layout/activity_setting_0");
            return new TabPagerBinding(bindingComponent, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Returns 0 for any tag not listed, including null, because equals is called on the literal.
     */
    int getLayoutId(String tag) {
        if ("layout/activity_main_kt_0".equals(tag)) {
            return R.layout.activity_main_kt;
        } else if ("layout/activity_setting_0".equals(tag)) {
            return R.layout.activity_setting;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }

    private static void checkTag(View view, String tag) {
        if (!tag.equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + tag + " is invalid. Received: " + view.getTag());
        }
    }
}
