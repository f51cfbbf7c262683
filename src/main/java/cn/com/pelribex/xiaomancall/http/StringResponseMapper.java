/*
 * Function for flatMap on replies whose payload is msg. On success it emits msg, or "" when msg is
 * null, through toStringObservable.
 */
package cn.com.pelribex.xiaomancall.http;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import cn.com.pelribex.xiaomancall.http.bean.response.BaseResponse;

public class StringResponseMapper implements Function<BaseResponse, ObservableSource<String>> {
    @Override
    public ObservableSource<String> apply(BaseResponse baseResponse) {
        return ResponseHelper.toStringObservable(baseResponse);
    }
}
