/*
 * Provides a template for IntentServices that fetch one typed bean with a GET and hand it to the
 * subclass. start launches a service by action name inside this package. onHandleIntent compares
 * the intent's action with the subclass's getAction and, on a match, calls requestData.
 * requestData builds an HttpUtil from getRequestParams, resolves the reply type from the
 * subclass's generic superclass, and sends the GET to getUrl. A successful reply goes to
 * onDataReceived, and a failure logs the bean's code and msg.
 */
package com.lorlator.runner.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.utils.Logger;
import com.lidroid.xutils.http.RequestParams;

import java.lang.reflect.ParameterizedType;

/**
 * A subclass must name T concretely in its extends clause, as RequestUserInfoService does with
 * JsonBean<UserBean>. requestData casts the generic superclass to ParameterizedType and takes
 * argument 0, so a raw subclass fails with ClassCastException.
 */
public abstract class RequestAndSaveDataService<T extends Bean> extends IntentService {
    public RequestAndSaveDataService() {
        super("userInfoService");
    }

    protected abstract String getAction();

    protected abstract void onDataReceived(T bean);

    protected abstract String getUrl();

    /**
     * May return null, as RequestUserInfoService does, for a request with no parameters.
     */
    protected abstract RequestParams getRequestParams();

    protected void requestData() {
        HttpUtil httpUtil = new HttpUtil(getApplicationContext(), getRequestParams());
        // The reply type is the subclass's type argument (a TypeReference<T> here would only see T).
        StringRequestCallBackImpl callBack = new StringRequestCallBackImpl<T>(getApplicationContext(),
                ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]) {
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
            // A null or empty action is rejected before any intent is built.
            throw new NullPointerException("action cannot be null!");
        }
        // The action names the service (each subclass declares its own action in the manifest).
        Intent intent = new Intent(action);
        // Setting the package makes the intent explicit to this app, because newer Android
        // releases reject implicit service intents.
        intent.setPackage(packageContext.getPackageName());
        packageContext.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        String action = getAction();
        if (TextUtils.isEmpty(action)) {
            throw new NullPointerException("action cannot be null!");
        }
        // Each subclass answers only its own action, so an intent carrying another action does
        // nothing.
        if (intent != null && action.equals(intent.getAction())) {
            requestData();
        }
    }
}
