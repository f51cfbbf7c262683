/*
 * Sets up the whole process at start. It registers a logger that prints every priority and records
 * this object as the static instance. It then starts log feedback on the app's log directory and
 * sets up crash reporting with the shop name as channel and a 10,000 ms report delay. getInstance
 * returns null until onCreate has run, unless setInstance was called first.
 */
package cn.com.pelribex.xiaomancall.base;

import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.com.pelribex.xiaomancall.StoragePaths;
import cn.com.pelribex.xiaomancall.utils.AppPrefs;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.pelribex.logfeedback.LogFeedbackManager;
import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends MultiDexApplication {
    private static MyApplication instance;

    public static MyApplication getInstance(){
        return instance;
    }

    public static void setInstance(MyApplication instance) {
        MyApplication.instance = instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLogger();
        // From here on getInstance returns this object; the logger set up just before runs without
        // it.
        instance = this;
        //日志上传
        LogFeedbackManager.init(this,StoragePaths.logDir,5);

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        //bugly 日志 分渠道统计（品牌）
        strategy.setAppChannel( getAppChannel());
        //延迟10秒上报
        strategy.setAppReportDelay(10000);


        // 初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);
        //用户信息
        CrashReport.putUserData(this,"Version", "1.0.2");

    }

    @NonNull
    private String getAppChannel() {
        // The channel is the saved shop name; a null or empty name falls back to a fixed default,
        // so the returned channel is never empty.
        String name = AppPrefs.getShopName();
        if (TextUtils.isEmpty(name)){
            name = "示例餐厅";
        }
        return name;
    }

    /**
     * 打印日志工具
     */
    private void initLogger() {
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning true for every priority and tag makes verbose and debug logs print in
                // all builds.
                return true;
            }
        });
    }

}
