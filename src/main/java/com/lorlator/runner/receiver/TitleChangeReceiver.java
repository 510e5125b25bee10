/*
 * Receiver for the titleChangeMain action carrying a TitleBarDataBean; its constructor passes a
 * null listener, which the base dispatch skips.
 */
package com.lorlator.runner.receiver;

import com.lorlator.runner.bean.TitleBarDataBean;

/**
 * 主页标题栏变化的时候接收通知
 */
public class TitleChangeReceiver extends BaseLocalBraocastReceiver<TitleBarDataBean> {

    @Override
    public String getAction() {

        return "titleChangeMain";
    }

    protected TitleChangeReceiver() {
        super(null);
    }
}
