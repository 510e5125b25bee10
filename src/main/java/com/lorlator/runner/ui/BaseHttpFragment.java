/*
 * Adds GET helpers that tie a request's lifecycle to the loading overlay. Each doGetRequest builds
 * its own HttpUtil with the given params and a callback. The callback shows the loading view on
 * start and hides every overlay on success or failure. The two-argument form parses into a plain
 * Bean and forwards to onHttpSuccess, or to onHttpFailure, which toasts the message. The
 * four-argument form parses into the given Type as T and forwards to onHttpResponseSuccess or
 * onHttpResponseFailure, both empty by default. Navigation helpers pass a Bundle under the data
 * key.
 */
package com.lorlator.runner.ui;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.ui.user.LoginActivity;
import com.lorlator.runner.utils.AppUtils;
import com.lidroid.xutils.http.RequestParams;

import java.lang.reflect.Type;

public abstract class BaseHttpFragment<T extends Bean, DB extends ViewDataBinding> extends BaseFragment<DB> {

    protected HttpUtil http;

    @Override
    protected final HorseApplication getApp() {
        return ((DataBindActivity) getActivity()).getApp();
    }

    protected void toOtherPage(Class<?> cls) {
        // A flag of -1 means no flags are set, and a null Bundle adds no extra.
        toOtherPage(cls, -1, null);
    }

    protected void toLogin() {
        ((HorseApplication) mContext.getApplicationContext()).setTicket("");
        toOtherPage(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, null);
    }


    protected void toOtherPage(Class<?> cls, int flag, Bundle data) {
        Intent intent = new Intent(mContext, cls);
        if (data != null) {
            // The key here is data, not KEY_INTENT_DATA as used by launch, so target activities
            // must read the matching key.
            intent.putExtra("data", data);
        }
        if (flag != -1) {
            intent.setFlags(flag);
        }
        // Started from the context, so no result comes back to this fragment.
        mContext.startActivity(intent);
    }

    protected void doGetRequest(String url, RequestParams params) {
        StringRequestCallBackImpl<Bean> callBack = new StringRequestCallBackImpl<Bean>(mContext, new TypeReference<Bean>() {
        }.getType()) {
            @Override
            public void onStart() {
                super.onStart();
                setIngNoFailVisible(true, false, false);
            }

            @Override
            public void success(Bean resp) {
                // The overlays are hidden before the hook runs, so the hook can then show the
                // no-data or failed view itself.
                setIngNoFailVisible(false, false, false);
                onHttpSuccess(resp);
            }

            @Override
            public void failure(Bean errResp) {
                setIngNoFailVisible(false, false, false);
                onHttpFailure(errResp);
            }
        };
        HttpUtil httpget = new HttpUtil(mContext, params);
        httpget.get(url, callBack);
    }

    protected void doGetRequest(String url, RequestParams params, final Type type, boolean needProgressDialog) {
        HttpUtil httpUtil = new HttpUtil(mContext, params);
        // type should describe T, because the callback's success and failure receive the object
        // parsed into it.
        httpUtil.get(url, new StringRequestCallBackImpl<T>(mContext, type) {

            @Override
            public void onStart() {
                super.onStart();
                setIngNoFailVisible(true, false, false);
            }

            @Override
            public void success(T response) {
                // Here the hook runs before the overlays are hidden, the reverse of the
                // two-argument form, so any overlay the hook shows is hidden straight after.
                onHttpResponseSuccess(response);
                setIngNoFailVisible(false, false, false);
            }

            @Override
            public void failure(T obj) {
                onHttpResponseFailure(obj);
                setIngNoFailVisible(false, false, false);
            }
        });
    }

    protected void onHttpFailure(Bean errResp) {
        // A null or empty msg shows no toast, because toShowToast skips empty text.
        toShowToast(errResp.getMsg());
    }

    protected void onHttpSuccess(Bean resp) {
    }

    protected void onHttpResponseSuccess(T response) {

    }

    protected void onHttpResponseFailure(T failResponse) {

    }

    public boolean isLogin() {
        // Reads login state from the application singleton rather than through the host activity.
        return HorseApplication.getInstance().isLogin();
    }

    @Override
    public boolean toCheckNetWorkValid() {
        if (!AppUtils.isNetworkAvailable(mContext)) { //网络不给力就不去跑
            toShowToast("网络不给力");
            return false;
        }
        return true;
    }
}
