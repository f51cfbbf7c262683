/*
 * Backs the basic-settings page with two network actions. connectToServer checks the IP and points
 * both Retrofit clients at port 7001 on that host. It then registers the device and, on success,
 * stores the server's reply in AppPrefs. uploadLogs sends the collected logs tagged with the
 * stored shop name and device ID, and clears them after a successful upload. Results reach the UI
 * through toastMessage and loadingState, and subscriptions are tracked in compositeDisposable.
 */
package cn.com.pelribex.xiaomancall.ui.setting.basic;

import android.app.Application;
import android.text.TextUtils;

import cn.com.pelribex.xiaomancall.base.BaseViewModel;
import cn.com.pelribex.xiaomancall.http.BaseObserver;
import cn.com.pelribex.xiaomancall.http.GenericResponseMapper;
import cn.com.pelribex.xiaomancall.http.api.RetrofitClient;
import cn.com.pelribex.xiaomancall.http.api.SecondaryRetrofitClient;
import cn.com.pelribex.xiaomancall.http.bean.request.RegDevRequest;
import cn.com.pelribex.xiaomancall.http.bean.response.RegResponse;
import cn.com.pelribex.xiaomancall.http.transformer.SchedulerTransformers;
import cn.com.pelribex.xiaomancall.utils.AppPrefs;
import cn.com.pelribex.xiaomancall.utils.IpValidator;

import com.pelribex.logfeedback.FeedbackException;
import com.pelribex.logfeedback.FeedbackInfo;
import com.pelribex.logfeedback.LogConfig;

/**
 * 基本设置界面
 */
public class BasicSettingViewModel extends BaseViewModel {


    public BasicSettingViewModel(Application application) {
        super(application);
    }

    /**
     * 测试连接服务器
     *
     * @param ip 要测试的ip
     */
    public void connectToServer(String ip) {
        // An invalid IP is rejected before any client state changes, so a bad entry leaves the
        // previous base URL in place.
        if (!IpValidator.isValidIp(ip)) {
            toastMessage.postValue("请输入正确的ip地址");
            return;
        }
        final String apiBaseUrl = "http://".concat(ip).concat(":").concat("7001") + "/cy7/canyin/ordererreceive/";
        RetrofitClient.getInstance().setBaseUrl(apiBaseUrl);
        // Both base URLs are changed and both service references are cleared before getApiService
        // is called below.
        setApiService(null);
        SecondaryRetrofitClient.getInstance().setBaseUrl("http://".concat(ip).concat(":").concat("7001"));
        setDataService(null);
        RegDevRequest request = new RegDevRequest();
        request.setIsXiaoMan(1);
        // GenericResponseMapper turns the raw reply into a RegResponse stream, and then the
        // scheduler transformer is applied.
        getApiService().regDev(request).flatMap(new GenericResponseMapper<RegResponse>())
                .compose(new SchedulerTransformers<RegResponse>().getPassthroughTransformer())
                .subscribe(new BaseObserver<RegResponse>(compositeDisposable, null) {
                    @Override
                    public void onNext(RegResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(RegResponse response) {
                        // Only an IP that passed the registration call is saved, so the stored IP
                        // reflects the last successful connection.
                        AppPrefs.setIp(ip);
                        AppPrefs.setProtocolVersion(response.getProtocolVersion());
                        AppPrefs.setShopName(response.getShopName());
                        AppPrefs.setVoiceFileUrl(response.getVoiceFileUrl());
                        AppPrefs.setIsBGY(response.getBGY());
                        // Marks the server as usable; onError sets this back to false.
                        AppPrefs.setAvailable(true);
                        toastMessage.postValue("连接成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, and then availability is
                        // cleared.
                        super.onError(e);
                        AppPrefs.setAvailable(false);
                    }
                });
    }

    public void uploadLogs() {
        // Within this code the shop name is set only by a successful connection test, so an empty
        // name means no test has succeeded yet.
        if (TextUtils.isEmpty(AppPrefs.getShopName())) {
            toastMessage.postValue("当前组织信息为空，请先进行连接测试！！");
            return;
        }
        LogConfig.upload(new FeedbackInfo("13500000000", "1.0.2", AppPrefs.getShopName(), "叫号屏手机版", AppPrefs.getDevId(), "备注信息"))
                .compose(new SchedulerTransformers<Object>().getPassthroughTransformer())
                .subscribe(new BaseObserver<Object>(compositeDisposable, loadingState) {

                    @Override
                    public void onNext(Object o) {
                        // Logs are cleared only after the upload reports success.
                        LogConfig.clearLogs();
                        // setValue is used here, unlike the postValue calls in connectToServer, so
                        // these callbacks must run on the main thread.
                        toastMessage.setValue("上传成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This override does not call super, so loading is switched off here
                        // directly.
                        loadingState.setValue(false);
                        // A FeedbackException's own message is shown as it is, while any other
                        // error shows a generic failure text.
                        if (e instanceof FeedbackException) {
                            toastMessage.setValue(e.getMessage());
                        } else {
                            toastMessage.setValue("上传失败");
                        }
                    }
                });
    }
}
