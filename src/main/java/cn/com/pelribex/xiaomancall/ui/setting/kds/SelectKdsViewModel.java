/*
 * Fetches the KDS list from the API and marks as selected any entry whose id matches the KDS id in
 * AppPrefs. It then publishes the response through kdsInfoResult for the fragment to observe.
 */
package cn.com.pelribex.xiaomancall.ui.setting.kds;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;

import cn.com.pelribex.xiaomancall.base.BaseViewModel;
import cn.com.pelribex.xiaomancall.http.BaseObserver;
import cn.com.pelribex.xiaomancall.http.GenericResponseMapper;
import cn.com.pelribex.xiaomancall.http.bean.request.BaseRequest;
import cn.com.pelribex.xiaomancall.http.bean.response.KdsInfoBean;
import cn.com.pelribex.xiaomancall.http.bean.response.QueryKdsInfoResponse;
import cn.com.pelribex.xiaomancall.http.transformer.SchedulerTransformers;
import cn.com.pelribex.xiaomancall.utils.AppPrefs;

public class SelectKdsViewModel extends BaseViewModel {

    public MutableLiveData<QueryKdsInfoResponse> kdsInfoResult = new MutableLiveData<>();

    public SelectKdsViewModel(Application application) {
        super(application);
    }

    public void loadKdsInfo() {
        getApiService().getKdsInfo(new BaseRequest())
                .flatMap(new GenericResponseMapper<>())
                .compose(new SchedulerTransformers<QueryKdsInfoResponse>().getPassthroughTransformer())
                .subscribe(new BaseObserver<QueryKdsInfoResponse>(compositeDisposable, null) {
                    @Override
                    public void onNext(QueryKdsInfoResponse response) {
                        // Matching compares the id's string form with the stored string, so a
                        // stored "-1" marks nothing unless an entry's id is -1. A null or empty
                        // list is posted as it is.
                        if (response.getKdsInfoList() != null && response.getKdsInfoList().size() > 0) {
                            for (KdsInfoBean kdsInfoBean : response.getKdsInfoList()) {
                                if (kdsInfoBean.getId().toString().equals(AppPrefs.getKdsId())) {
                                    kdsInfoBean.setAlreadySelected(true);
                                }
                            }
                        }
                        // postValue lets the result be set from a thread other than the main one,
                        // and observers receive it on the main thread.
                        kdsInfoResult.postValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
