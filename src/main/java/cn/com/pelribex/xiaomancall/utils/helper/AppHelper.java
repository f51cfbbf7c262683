package cn.com.pelribex.xiaomancall.utils.helper;

import io.reactivex.Scheduler;

/**
 * The schedulers view models run their requests with.
 */
public interface AppHelper {
    Scheduler subscribeScheduler();

    Scheduler observeScheduler();
}
