package com.lorlator.runner.pplink;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.bean.CityBean;

/**
 * fastjson type of the cached city list (prefs "cityListJson") that RunnerService reads.
 */
class CityListTypeToken extends TypeReference<BaseListBean<CityBean>> {

    /**
     * service is not kept; the subclass only captures the generic type for fastjson.
     */
    CityListTypeToken(RunnerService service) {
    }
}
