package cn.com.pelribex.xiaomancall.http.transformer;

import a.a.l;
import a.a.q;
import a.a.r;

import cn.com.pelribex.xiaomancall.http.GenericResponseMapper;
import cn.com.pelribex.xiaomancall.http.StringResponseMapper;
import cn.com.pelribex.xiaomancall.http.bean.response.BaseResponse;

public class SchedulerTransformers {
    private static final r stringTransformer = new r<BaseResponse, String>() {
        @Override
        public q<String> a(l<BaseResponse> observable) {
            return observable
                    .flatMap(new StringResponseMapper())
                    .subscribeOn(a.a.i.a_2.b())
                    .observeOn(a.a.a.b.a_2.a());
        }
    };

    private static final r responseTransformer = new r() {
        @Override
        public q a(l observable) {
            return observable
                    .flatMap(new GenericResponseMapper())
                    .subscribeOn(a.a.i.a_2.b())
                    .observeOn(a.a.a.b.a_2.a());
        }
    };

    private static final r passthroughTransformer = new r() {
        @Override
        public q a(l observable) {
            return observable
                    .subscribeOn(a.a.i.a_2.b())
                    .observeOn(a.a.a.b.a_2.a());
        }
    };

    public r<BaseResponse, String> getStringTransformer() {
        return stringTransformer;
    }

    public <T> r<BaseResponse<T>, T> getResponseTransformer() {
        //noinspection unchecked
        return responseTransformer;
    }

    public <T> r<T, T> getPassthroughTransformer() {
        //noinspection unchecked
        return passthroughTransformer;
    }

}
