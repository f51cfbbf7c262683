package cn.com.pelribex.xiaomancall.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.com.pelribex.xiaomancall.utils.ToastUtils;

/**
 * Base of every screen: the messages a view model posts are shown through these methods.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * 吐槽全局
     *
     * @param msg
     */
    protected void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * The default does nothing, as in BaseFragment.
     */
    public void showDialog(String message, View.OnClickListener listener) {

    }

    /**
     * activity显示加载动画
     */
    public void showLoading() {

    }

    /**
     * activity隐藏加载动画
     */
    public void hideLoading() {

    }
}
