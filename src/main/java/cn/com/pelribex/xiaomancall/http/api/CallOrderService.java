/*
 * Declares the Retrofit POST endpoints for device registration and call-order handling, each
 * sending a request body and returning an RxJava Observable of the decoded response. The paths are
 * relative, so they resolve against the base URL of whichever Retrofit instance creates the
 * service; RetrofitClient builds it from AppPrefs.getOrderUrl().
 */
package cn.com.pelribex.xiaomancall.http.api;

import io.reactivex.Observable;

import cn.com.pelribex.xiaomancall.http.bean.request.BaseRequest;
import cn.com.pelribex.xiaomancall.http.bean.request.CallAndFinishRequest;
import cn.com.pelribex.xiaomancall.http.bean.request.GetCallOrderInfoRequest;
import cn.com.pelribex.xiaomancall.http.bean.request.QueryBillRequest;
import cn.com.pelribex.xiaomancall.http.bean.request.RegDevRequest;
import cn.com.pelribex.xiaomancall.http.bean.response.BaseResponse;
import cn.com.pelribex.xiaomancall.http.bean.response.CallInfoResponse;
import cn.com.pelribex.xiaomancall.http.bean.response.QueryBillResponse;
import cn.com.pelribex.xiaomancall.http.bean.response.QueryKdsInfoResponse;
import cn.com.pelribex.xiaomancall.http.bean.response.RegResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CallOrderService {
    @POST("androidcallorder/regdev")
    Observable<BaseResponse<RegResponse>> regDev(@Body RegDevRequest request);

    @POST("androidcallorder/getkdsinfo")
    Observable<BaseResponse<QueryKdsInfoResponse>> getKdsInfo(@Body BaseRequest request);

    /**
     * Typed as a raw BaseResponse, so the caller gets only the envelope and no typed payload.
     */
    @POST("androidcallorder/callandfinish")
    Observable<BaseResponse> callAndFinish(@Body CallAndFinishRequest request);

    @POST("androidcallorder/getcallorderinfo")
    Observable<BaseResponse<CallInfoResponse>> getCallOrderInfo(@Body GetCallOrderInfoRequest request);

    @POST("androidcallorder/querybill")
    Observable<BaseResponse<QueryBillResponse>> queryBill(@Body QueryBillRequest request);

    /**
     * Sends the same CallAndFinishRequest body as callAndFinish, so both carry the same fields.
     */
    @POST("androidcallorder/ordercodedisappear")
    Observable<BaseResponse> orderCodeDisappear(@Body CallAndFinishRequest request);
}
