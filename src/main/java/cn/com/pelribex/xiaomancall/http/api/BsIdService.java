/*
 * Declares one Retrofit POST endpoint that sends a QueryBsIdByOrderCodeRequest as the body and
 * emits the parsed QueryBsIdFastResponse as an RxJava Observable.
 */
package cn.com.pelribex.xiaomancall.http.api;

import io.reactivex.Observable;

import cn.com.pelribex.xiaomancall.http.bean.request.QueryBsIdByOrderCodeRequest;
import cn.com.pelribex.xiaomancall.http.bean.response.QueryBsIdFastResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BsIdService {
    @POST("cy7/order/queryBsIdByOrderCode")
    Observable<QueryBsIdFastResponse> queryBsIdByOrderCode(@Body QueryBsIdByOrderCodeRequest request);
}
