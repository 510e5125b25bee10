package com.lorlator.zxing.api;

import c.c.c_2;
import c.c.e;
import c.c.f;
import c.c.o;

import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.zxing.bean.ExpReceiveRecord;

import rx.Observable;

public interface ExpressApi2 {
    /**
     * Every key here carries the entity. prefix, unlike takeOrSign. orderNo pairs with
     * entity.waybillNo and opOrgDetail with entity.opOrgAddress, so read the keys rather than the
     * Java names.
     */
    @e
    @o(a = "/api/stoPda/express")
    Observable<Bean> submitExpress(
            @c_2(a = "entity.empCode") String employeeId,
            @c_2(a = "entity.waybillNo") String orderNo,
            @c_2(a = "entity.opOrgCode") String opOrgCode,
            @c_2(a = "entity.opOrgAddress") String opOrgDetail,
            @c_2(a = "entity.expressType") String expType
    );

    @e
    @o(a = "/api/stoPda/takeOrSign")
    Observable<Bean> takeOrSign(
            @c_2(a = "waybillNo") String waybillNo, @c_2(a = "cityId") String cityId, @c_2(a = "recieverSignoff") String userName
    );

    @f(a = "/api/stoPda/list")
    Observable<BaseListBean<ExpReceiveRecord>> listExpressReceiveRecords();
}
