/*
 * Carries the generic type BaseListBean<CityBean> to fastjson, so BaseActivity can parse the
 * cached city list JSON.
 */
package com.lorlator.runner.ui;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.bean.CityBean;

class CityListTypeReference extends TypeReference<BaseListBean<CityBean>> {

    final BaseActivity activity;

    CityListTypeReference(BaseActivity activity) {
        this.activity = activity;
    }
}
