package cn.com.pelribex.xiaomancall.base;

import android.arch.lifecycle.Observer;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基础Fragment，封装DataBinding
 * @param <T>   继承了ViewDataBinding的对象
 * @param <V>   继承BaseViewModel的对象
 */
public abstract class BaseBindingFragment<T extends ViewDataBinding, V extends BaseViewModel> extends BaseFragment {
    /**
     * 子类ViewDataBinding
     */
    protected T binding;
    /**
     * 子类ViewModel
     */
    protected V viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshes context on every view creation, replacing the value set during onAttach.
        context = getContext();
        binding = createBinding(inflater);
        viewModel = createViewModel();

        if (viewModel != null) {
            // Runs before the observers are added. This differs from the activity, which makes
            // this call after adding them and also observes exitMessage.
            getLifecycle().addObserver(viewModel);
            // The owner is the fragment's view, so these observers go with onDestroyView and a
            // new view doesn't add a second set.
            viewModel.loadingState.observe(getViewLifecycleOwner(), new Observer<Boolean>() {

                @Override
                public void onChanged( Boolean isLoading ) {
                handleLoading(isLoading);
                }

                public void handleLoading(Boolean isLoading){
                    // Unboxes the value, so a null loading state would throw.
                    if (isLoading){
                        showLoading();
                    }else {
                        hideLoading();
                    }
                }
            });
            viewModel.toastMessage.observe(getViewLifecycleOwner(), new Observer<String>() {

                @Override
                public void onChanged( String s ) {
                    showToastMessage(s);
                }
                public void showToastMessage(String message){
                    showToast(message);
                }
            });
            viewModel.errorMessage.observe(getViewLifecycleOwner(), new Observer<String>() {
                @Override
                public void onChanged( String s ) {
                    showErrorMessage(s);
                }
                public void showErrorMessage(String message){
                    showDialog(message,null);
                }
            });
        }
        // Runs after binding and viewModel are both set, so it can use them.
        initViews();
        return binding.getRoot();
    }

    /**
     * 初始化数据或者View
     */
    protected abstract void initViews();

    /**
     * databinding与layout绑定
     * @return
     */
    protected abstract T createBinding(LayoutInflater inflate);

    /**
     * 初始化viewModel
     * @return
     */
    protected abstract V createViewModel();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewModel != null) {
            // Cancels the model's work on every view teardown; the model itself can outlive the
            // view and take new work for the next one.
            viewModel.dispose();
        }
    }
}
