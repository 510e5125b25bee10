/*
 * Retrofit interface for waybill operations: posting a scanned waybill with employee, store and
 * express type, posting a take-or-sign action for a waybill, and fetching the receive-record list.
 * Each call returns an RxJava Observable, so a request goes out only once the Observable is
 * subscribed.
 */
package com.lorlator.zxing.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.zxing.bean.ExpReceiveRecord;

import rx.Observable;

public interface ExpressApi2 {
    /**
     * Every key here carries the "entity." prefix, unlike the flat keys of takeOrSign.
     */
    @FormUrlEncoded
    @POST("/api/stoPda/express")
    Observable<Bean> submitExpress(
            @Field("entity.empCode") String employeeId,
            @Field("entity.waybillNo") String orderNo,
            @Field("entity.opOrgCode") String opOrgCode,
            @Field("entity.opOrgAddress") String opOrgDetail,
            @Field("entity.expressType") String expType
    );

    /**
     * The user name is sent under the key spelled exactly "recieverSignoff"; changing that
     * spelling changes the key the server receives.
     */
    @FormUrlEncoded
    @POST("/api/stoPda/takeOrSign")
    Observable<Bean> takeOrSign(
            @Field("waybillNo") String waybillNo, @Field("cityId") String cityId, @Field("recieverSignoff") String userName
    );

    @GET("/api/stoPda/list")
    Observable<BaseListBean<ExpReceiveRecord>> listExpressReceiveRecords();
}
