/*
 * Function for flatMap that unwraps a BaseResponse into its data, or fails the stream, by
 * delegating to ResponseHelper.toObservable.
 */
package cn.com.pelribex.xiaomancall.http;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import cn.com.pelribex.xiaomancall.http.bean.response.BaseResponse;

public class GenericResponseMapper<T> implements Function<BaseResponse<T>, ObservableSource<T>> {
    @Override
    public ObservableSource<T> apply(BaseResponse<T> objectBaseResponse) {
        return ResponseHelper.toObservable(objectBaseResponse);
    }
}
