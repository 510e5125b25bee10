/*
 * Delivers the CityBean sent with the city-change action to a CityChangeListener through the base
 * receiver's dispatch.
 */
package com.lorlator.runner.receiver;

import com.lorlator.runner.bean.CityBean;

/**
 * 城市切换广播类
 */
public class CityChangedReceiver extends BaseLocalBraocastReceiver<CityBean> {

    public CityChangedReceiver(CityChangeListener listener) {
        super(listener);
    }

    @Override
    public String getAction() {
        return "com.lorlator.runner.cityChangeInMainActivity";
    }
}
