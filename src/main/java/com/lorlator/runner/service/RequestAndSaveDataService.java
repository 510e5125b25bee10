package com.lorlator.runner.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.utils.Logger;
import com.lidroid.xutils.http.RequestParams;

public abstract class RequestAndSaveDataService<T extends Bean> extends IntentService {
    public RequestAndSaveDataService() {
        super("userInfoService");
    }

    protected abstract String getAction();

    protected abstract void onDataReceived(T bean);

    protected abstract String getUrl();

    protected abstract RequestParams getRequestParams();

    protected void requestData() {
        HttpUtil httpUtil = new HttpUtil(getApplicationContext(), getRequestParams());
        StringRequestCallBackImpl callBack = new StringRequestCallBackImpl<T>(getApplicationContext(), new TypeReference<T>() {
        }.getType()) {
            @Override
            public void failure(T bean) {
                Logger.logError(RequestAndSaveDataService.class.getName(), "request data fail! code:" + bean.getCode() + " msg:" + bean.getMsg());
            }

            @Override
            public void success(T bean) {
                onDataReceived(bean);
            }
        };
        httpUtil.get(getUrl(), callBack);
    }

    public static void start(Context packageContext, @Nullable String action) {
        if (TextUtils.isEmpty(action)) {
            throw new NullPointerException("action cannot be null!");
        }
        Intent intent = new Intent(packageContext, RequestAndSaveDataService.class);
        intent.setAction(action);
        packageContext.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        String action = getAction();
        if (TextUtils.isEmpty(action)) {
            throw new NullPointerException("action cannot be null!");
        }
        if (intent != null && action.equals(intent.getAction())) {
            requestData();
        }
    }
}
