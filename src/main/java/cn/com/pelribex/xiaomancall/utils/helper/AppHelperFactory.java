package cn.com.pelribex.xiaomancall.utils.helper;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Hands out the app's helper: work on the io scheduler, results on the Android main thread.
 */
public class AppHelperFactory {
    private static final AppHelper helper = new AppHelper() {
        @Override
        public Scheduler subscribeScheduler() {
            return Schedulers.io();
        }

        @Override
        public Scheduler observeScheduler() {
            return AndroidSchedulers.mainThread();
        }
    };

    public static AppHelper getHelper() {
        return helper;
    }
}
