/*
 * Base for dialog fragments built on data binding. The dialog has no title bar and cannot be
 * cancelled by the user. The subclass inflates its binding in createBinding and then sets up views
 * in initViews. Context and activity are captured on attach through a version-dependent onAttach
 * overload. show adds or re-shows the fragment with a transaction that is allowed after state
 * saving.
 */
package cn.com.pelribex.xiaomancall.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 基础DialogFragment
 */
public abstract class BaseDialogFragment<T extends ViewDataBinding> extends DialogFragment {
    protected T binding;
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
        // On 6.0 and later the Context overload has already captured the host, so this overload
        // only does it on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 当系统版本为6.0以下时，使用以下方法初始化
            attachContext(activity);
        }
    }

    /**
     * Always false, so setCancelable in onCreateView keeps back presses and outside taps from
     * closing the dialog; being private, subclasses cannot change it.
     */
    private boolean isDialogCancelable() {
        return false;
    }

    /**
     * 初始化activity对象，context对象
     *
     * @param context
     */
    protected void attachContext(Context context) {
        this.context = context;
        // Throws ClassCastException if the host context is not a FragmentActivity.
        this.activity = (FragmentActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drops the dialog's title bar; this needs getDialog() to return a dialog, as it does when
        // the fragment is shown through show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(isDialogCancelable());
        // Replaces the attach-time context with the context of the host the fragment is currently
        // attached to.
        context = getContext();
        binding = createBinding(inflater);

        // Runs after createBinding, so subclasses can reach their views through binding here.
        initViews();
        return binding.getRoot();
    }

    protected abstract T createBinding( LayoutInflater inflate);

    protected abstract void initViews();

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // When this fragment is already added, or the tag is already taken, the transaction shows
        // the fragment instead of adding it a second time.
        if (isAdded() || fragmentManager.findFragmentByTag(tag) != null) {
            ft.show(this);
        } else {
            ft.add(this, tag);
        }
        // Committing this way does not throw after the host has saved its state, but the change
        // can be lost if that state is later restored.
        ft.commitAllowingStateLoss();
    }
}
