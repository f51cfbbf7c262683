/*
 * Gives activities a data-binding layout and an optional view model. The model's loading, toast,
 * error and exit LiveData are wired to the host's loading, toast and dialog methods. onCreate
 * inflates the layout from getLayoutId before calling createViewModel, so the binding field is
 * already set when a subclass builds its model. onDestroy clears the model's pending work.
 */
package cn.com.pelribex.xiaomancall.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;

/**
 * 基础Activity，封装DataBinding， 提供总的管理入口
 *
 * @param <T> 继承了ViewDataBinding的对象
 * @param <V> 继承BaseViewModel的对象
 */
public abstract class BaseBindingActivity<T extends ViewDataBinding, V extends BaseViewModel> extends BaseActivity {
    /**
     * 子类ViewDataBinding
     */
    protected T binding;
    /**
     * 子类ViewModel
     */
    protected V viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout, makes it the content view and returns its binding, all in one call.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        viewModel = createViewModel();

        // A null model skips every observer and the lifecycle registration, so a screen can run on
        // its binding alone.
        if (viewModel != null) {
            viewModel.loadingState.observe(this, isLoading -> {
                if (isLoading) {
                    showLoading();
                } else {
                    hideLoading();
                }
            });
            viewModel.toastMessage.observe(this, this::showToast);
            viewModel.errorMessage.observe(this, message -> {
                showDialog(message, null);
            });
            viewModel.exitMessage.observe(this, message -> {
                // The listener passed for exit messages calls finish, while error messages pass
                // null and leave the activity open.
                showDialog(message, view -> finish());
            });
            // Lets lifecycle-annotated methods of the model follow this activity.
            getLifecycle().addObserver(viewModel);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            // dispose clears the model's disposable group, cancelling requests still running when
            // the activity is destroyed.
            viewModel.dispose();
        }
    }

    /**
     * databinding与layout绑定
     *
     * @return
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化viewModel
     *
     * @return
     */
    protected abstract V createViewModel();

}
