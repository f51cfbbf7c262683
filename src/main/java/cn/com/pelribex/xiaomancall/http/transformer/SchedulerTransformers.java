/*
 * Bundles three shared RxJava transformers that subscribe upstream on the io scheduler and deliver
 * on the Android main thread; two of them first flatMap each response through a mapper. The
 * transformers are static and raw, and the generic getters cast them to the caller's T, so one
 * instance serves every type.
 */
package cn.com.pelribex.xiaomancall.http.transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import cn.com.pelribex.xiaomancall.http.GenericResponseMapper;
import cn.com.pelribex.xiaomancall.http.StringResponseMapper;
import cn.com.pelribex.xiaomancall.http.bean.response.BaseResponse;

public class SchedulerTransformers<T> {
    private static final ObservableTransformer stringTransformer = new ObservableTransformer<BaseResponse, String>() {
        @Override
        public ObservableSource<String> apply(Observable<BaseResponse> observable) {
            return observable
                    .flatMap(new StringResponseMapper())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    /**
     * The raw type lets this single instance be handed out as BaseResponse<T> to T for any T;
     * GenericResponseMapper decides what each response becomes.
     */
    private static final ObservableTransformer responseTransformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable observable) {
            return observable
                    .flatMap(new GenericResponseMapper())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    /**
     * Only moves the work between threads; values pass through unchanged.
     */
    private static final ObservableTransformer passthroughTransformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable observable) {
            return observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    public ObservableTransformer<BaseResponse, String> getStringTransformer() {
        return stringTransformer;
    }

    /**
     * The unchecked cast holds because the transformer keeps no per-type state.
     */
    public ObservableTransformer<BaseResponse<T>, T> getResponseTransformer() {
        //noinspection unchecked
        return responseTransformer;
    }

    public ObservableTransformer<T, T> getPassthroughTransformer() {
        //noinspection unchecked
        return passthroughTransformer;
    }

}
