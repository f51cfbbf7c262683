/*
 * Turns a server envelope into a one-item Observable. A result of 1 means success; any other value
 * becomes an error carrying the server's msg.
 */
package cn.com.pelribex.xiaomancall.http;

import io.reactivex.Observable;

import cn.com.pelribex.xiaomancall.http.bean.response.BaseResponse;

public class ResponseHelper {
    /**
     * 用于接口中传入真实数据类型
     */
    public static <T> Observable<T> toObservable(final BaseResponse<T> response) {
        return Observable.create(obs -> {
            // A throw inside Observable.create is routed to onError, so a result of 0 reaches
            // BaseObserver.onError with msg as its text. A success with null data is failed too,
            // because RxJava 2 does not allow null items.
            if (response.getResult() != 1) {
                throw new RuntimeException(response.getMsg());
            } else if (response.getData() == null) {
                throw new RuntimeException("data is null!");
            } else {
                obs.onNext(response.getData());
                obs.onComplete();
            }
        });
    }

    /**
     * 用于接口传入String
     */
    public static Observable<String> toStringObservable(final BaseResponse response) {
        return Observable.create(obs -> {
            if (response.getResult() != 1) {
                throw new RuntimeException(response.getMsg());
            } else {
                obs.onNext(response.getMsg() == null ? "" : response.getMsg());
                obs.onComplete();
            }
        });
    }
}
