/*
 * Base view model with one disposable group for Rx work, four LiveData channels and two network
 * services created lazily. The channels carry the loading flag and toast, error and exit messages.
 * The binding activity observes all four channels, while the fragment base observes all but
 * exitMessage. Subclasses post to the channels and add subscriptions to compositeDisposable.
 * dispose cancels those subscriptions when a view goes away, and onCleared ends the group for
 * good.
 */
package cn.com.pelribex.xiaomancall.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.MutableLiveData;

import cn.com.pelribex.xiaomancall.http.api.BsIdService;
import cn.com.pelribex.xiaomancall.http.api.CallOrderService;
import cn.com.pelribex.xiaomancall.http.api.RetrofitClient;
import cn.com.pelribex.xiaomancall.http.api.SecondaryRetrofitClient;
import cn.com.pelribex.xiaomancall.utils.helper.AppHelper;
import cn.com.pelribex.xiaomancall.utils.helper.AppHelperFactory;

import io.reactivex.disposables.CompositeDisposable;

public class BaseViewModel extends AndroidViewModel
        implements LifecycleObserver {

    protected CompositeDisposable compositeDisposable;
    protected Application application;
    protected AppHelper utilsHelper;

    /**
     * LiveData hands its latest value to each new observer, so a recreated screen receives the
     * last loading state or message again; for example, a toast posted once can show a second time
     * after rotation.
     */
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public MutableLiveData<String> toastMessage = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public MutableLiveData<String> exitMessage = new MutableLiveData<>();
    private CallOrderService apiService;
    private BsIdService dataService;

    public BaseViewModel( Application application ) {
        super(application);
        this.application = application;
        this.compositeDisposable = new CompositeDisposable();
        //控制管理类
        this.utilsHelper = AppHelperFactory.getHelper();
    }

    /**
     * Built on first use from the RetrofitClient singleton and cached. A service set through
     * setApiService before that is used instead, and setting null makes the next call fetch one
     * again.
     */
    protected CallOrderService getApiService(){
        if (apiService == null){
            apiService = RetrofitClient.getInstance().getService();
        }
        return apiService;
    }

    public void setApiService(CallOrderService apiService) {
        this.apiService = apiService;
    }
    /**
     * Same lazy pattern as getApiService, but taken from the SecondaryRetrofitClient singleton.
     */
    protected BsIdService getDataService(){
        if (dataService == null){
            dataService = SecondaryRetrofitClient.getInstance().getService();
        }
        return dataService;
    }

    public void setDataService( BsIdService dataService ) {
        this.dataService = dataService;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // dispose only clears the group, so the model takes new work after it; onCleared ends it.
        if (compositeDisposable != null) {
            // After this, any disposable later added to the group is disposed at once.
            compositeDisposable.dispose();
        }
    }

    public void dispose() {
        if (compositeDisposable != null) {
            // Called by both binding bases on view teardown; it cancels only the subscriptions
            // added so far.
            compositeDisposable.clear();
        }
    }
}
