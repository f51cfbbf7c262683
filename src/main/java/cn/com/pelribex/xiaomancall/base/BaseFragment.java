/*
 * Gives fragments the host context and activity, captured on attach, plus two toast helpers.
 * showDialog, showLoading and hideLoading are empty hooks. The data-binding fragment base calls
 * these hooks, and concrete screens override them to give them behaviour.
 */
package cn.com.pelribex.xiaomancall.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.com.pelribex.xiaomancall.utils.ToastUtils;

public class BaseFragment extends Fragment {

    protected FragmentActivity activity;
    protected Context context;

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 当系统版本为6.0以上时，使用以下方法初始化
        attachContext(context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below 6.0 this overload captures the host; from 6.0 on, the Context overload does it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 当系统版本为6.0以下时，使用以下方法初始化
            attachContext(activity);
        }
    }

    protected void attachContext(Context context) {
        this.context = context;
        // Throws ClassCastException when the host is not a FragmentActivity.
        this.activity = (FragmentActivity) context;
    }

    /**
     * 吐槽全局
     *
     * @param msg
     */
    protected void showToast(String msg) {
        // Calls ToastUtils without a context, unlike showToastInActivity.
        ToastUtils.showToast(msg);
    }

    /**
     * 吐槽全局实现,FragmentActivity
     *
     * @param msg
     */
    protected void showToastInActivity(String msg) {
        // Passes the attached activity, so it needs onAttach to have run; before that, activity is
        // null.
        ToastUtils.showToast(activity, msg);
    }

    /**
     * Empty by default, so error messages routed here by the data-binding base show nothing until
     * a subclass overrides it.
     */
    public void showDialog(String message, View.OnClickListener listener){

    }

    /**
     * fragment显示加载动画
     */
    public void showLoading() {

    }

    /**
     * fragment隐藏加载动画
     */
    public void hideLoading() {

    }
}
