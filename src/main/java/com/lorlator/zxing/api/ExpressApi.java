package com.lorlator.zxing.api;

import c.c.c_2;
import c.c.e;
import c.c.f;
import c.c.o;

import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.zxing.bean.ExpressCmpInfo;

import rx.Observable;

public interface ExpressApi {

    /**
     * Keys in the annotations differ from the Java names: passwd pairs with passWord, storeCode
     * with opOrgCode, and agencyCode with expressCode.
     */
    @e
    @o(a = "/api/stoPda/login")
    Observable<Bean> login(@c_2(a = "userName") String name, @c_2(a = "passWord") String passwd,
                           @c_2(a = "opOrgCode") String storeCode, @c_2(a = "expressCode") String agencyCode);

    @f(a = "/api/stoPda/list/express")
    Observable<BaseListBean<ExpressCmpInfo>> listExpressCompanies();
}
