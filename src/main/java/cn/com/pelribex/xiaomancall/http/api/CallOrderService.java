package cn.com.pelribex.xiaomancall.http.api;

import a.a.l;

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
    l<BaseResponse<RegResponse>> regDev(@Body RegDevRequest request);

    @POST("androidcallorder/getkdsinfo")
    l<BaseResponse<QueryKdsInfoResponse>> getKdsInfo(@Body BaseRequest request);

    @POST("androidcallorder/callandfinish")
    l<BaseResponse> callAndFinish(@Body CallAndFinishRequest request);

    @POST("androidcallorder/getcallorderinfo")
    l<BaseResponse<CallInfoResponse>> getCallOrderInfo(@Body GetCallOrderInfoRequest request);

    @POST("androidcallorder/querybill")
    l<BaseResponse<QueryBillResponse>> queryBill(@Body QueryBillRequest request);

    @POST("androidcallorder/ordercodedisappear")
    l<BaseResponse> orderCodeDisappear(@Body CallAndFinishRequest request);
}
