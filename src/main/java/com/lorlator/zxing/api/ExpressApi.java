/*
 * Retrofit interface whose calls return RxJava Observables: a form-encoded login POST that carries
 * user name, password, store code and express code, and a GET that lists express companies wrapped
 * in BaseListBean.
 */
package com.lorlator.zxing.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.zxing.bean.ExpressCmpInfo;

import rx.Observable;

public interface ExpressApi {

    @FormUrlEncoded
    @POST("/api/stoPda/login")
    Observable<Bean> login(@Field("userName") String name, @Field("passWord") String passwd,
                           @Field("opOrgCode") String storeCode, @Field("expressCode") String agencyCode);

    @GET("/api/stoPda/list/express")
    Observable<BaseListBean<ExpressCmpInfo>> listExpressCompanies();
}
