package com.lorlator.runner.receiver;

import com.lorlator.runner.bean.CityBean;

/**
 * 城市切换广播
 */
public interface CityChangeListener extends ReceiverListener<CityBean> {
}
