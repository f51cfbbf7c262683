/*
 * Observer base for network calls. It adds each subscription to a shared CompositeDisposable, so
 * clearing that container cancels pending requests. It also drives a loading flag: true on
 * subscribe, false on error or completion. Subclasses supply onNext, and errors are turned into a
 * message and shown as a toast.
 */
package cn.com.pelribex.xiaomancall.http;

import android.arch.lifecycle.MutableLiveData;

import cn.com.pelribex.xiaomancall.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    private CompositeDisposable disposables;
    private MutableLiveData<Boolean> loadingLiveData;

    public BaseObserver(CompositeDisposable disposables, MutableLiveData<Boolean> loadingLiveData) {
        this.disposables = disposables;
        this.loadingLiveData = loadingLiveData;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (disposables != null) {
            disposables.add(d);
        }
        if (loadingLiveData != null) {
            // postValue is used instead of setValue, so these callbacks may run on any thread.
            // Observers receive the flag later on the main thread.
            loadingLiveData.postValue(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (loadingLiveData != null) {
            loadingLiveData.postValue(false);
        }
        ToastUtils.showToast(ExceptionHandler.handleException(e));
    }

    @Override
    public void onComplete() {
        if (loadingLiveData != null) {
            loadingLiveData.postValue(false);
        }
    }
}
