/*
 * Base fragment that builds its view from a layout chosen by the subclass and provides shared
 * helpers for HTTP GETs, local broadcasts, navigation and toasts. onAttach stores the host
 * activity as mContext, which every helper uses, so none of them may run before attachment. Typed
 * requests report to the abstract onHttpResponseSuccess/Failure hooks with the class's bean type
 * T. Untyped requests parse a plain Bean and report to the overridable
 * onHttpSuccess/onHttpFailure. One LocalBroadcastManager, created lazily from the application
 * context, is shared by registering, unregistering and sending.
 */
package com.lorlator.runner.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.net.NetRequest;
import com.lorlator.runner.net.ResponseCallback;
import com.lorlator.runner.ui.user.LoginActivity;
import com.lorlator.runner.utils.AppUtils;
import com.lorlator.runner.utils.LogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.lang.reflect.Type;

public abstract class BaseFragment2<T extends Bean> extends Fragment {

    public Context mContext;

    protected NetRequest http;


    /**用来接收并发出广播*/
    private LocalBroadcastManager lbm;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // Injection runs before initView so annotated view fields are already bound when the
        // subclass reads them, and initData follows initView so data can go into views that
        // already exist.
        ViewUtils.inject(this, rootView);
        initView(rootView);
        initData();
        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    protected void registerLocalBroadcastReceiver(BroadcastReceiver boradcastReceiver,IntentFilter intentfilter){
        if(null!=boradcastReceiver && intentfilter!=null)
        {
            // Created on first use and then kept, so the same manager serves later registrations,
            // unregistrations and sends. A null receiver or filter makes the whole call do
            // nothing.
            if(lbm==null){
                lbm = createLocalBroadcastManager();
            }
            lbm.registerReceiver(boradcastReceiver, intentfilter);
        }
    }
    protected void unRegisterLocalBroadcastReceiver(BroadcastReceiver boradcastReceiver){
        // If nothing was ever registered or sent, lbm is still null and this call does nothing.
        if(null!=lbm && boradcastReceiver!=null)
        {
            lbm.unregisterReceiver(boradcastReceiver);
        }
    }
    private LocalBroadcastManager createLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(mContext.getApplicationContext());
    }

    public void debug(String msg){
        LogUtils.d(msg);
    }


    protected void onHttpSuccess(Bean bean){

    }

    protected void onHttpFailure(Bean bean){
        toShowToast(bean.getMsg());
    }

    protected <T extends Serializable> void sendLocalBroadcast(T sz,String broadactionname){
        if(!TextUtils.isEmpty(broadactionname)){
            if(lbm==null){
                lbm = createLocalBroadcastManager();
            }
            Intent intent = new Intent(broadactionname);
            // The action name doubles as the extra key, so action "refresh" yields
            // Intent("refresh") carrying sz under the extra "refresh". A null or empty action
            // sends nothing.
            intent.putExtra(broadactionname, sz);
            lbm.sendBroadcast(intent);
        }
    }


    protected final HorseApplication getApp(){
        // Casts the host activity, so the fragment must be attached to a BaseActivity or this
        // throws ClassCastException.
        return ((BaseActivity)getActivity()).getApp();
    }
    public boolean isLogin(){
        return ((BaseActivity)getActivity()).isLogin();
    }
    public void toLogin(){
        ((HorseApplication) mContext.getApplicationContext()).setToken("");
        toOtherPage(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK, null);
    }

    protected void doGetRequest( String url, RequestParams param,Type type,boolean shouldAllow){
        // The callback uses the class's T, so type should describe that bean class, because the
        // results are handed straight to the typed abstract hooks.
        new NetRequest(mContext, param).get(url, new ResponseCallback<T>(mContext, type,shouldAllow) {

            @Override
            public void success(T bean) {
                onHttpResponseSuccess(bean);
            }
            @Override
            public void failure(T bean) {
                onHttpResponseFailure(bean);
            }});
    }
    protected void doGetRequest(String url, RequestParams param){
        // Parses into a plain Bean with shouldAllow fixed to true. Success goes to onHttpSuccess,
        // which does nothing unless overridden, and failure goes to onHttpFailure, which shows the
        // bean's message as a toast.
        ResponseCallback<Bean> responseCallback = new ResponseCallback<Bean>(mContext,  new TypeReference<Bean>() {}.getType(),true) {

            @Override
            public void success(Bean bean) {
                onHttpSuccess(bean);
            }

            @Override
            public void failure(Bean bean) {
                onHttpFailure(bean);
            }
        };
        new NetRequest(mContext, param).get(url, responseCallback);
    }

    protected abstract void onHttpResponseFailure(T bean);

    protected abstract void onHttpResponseSuccess(T bean);


    protected void toOtherPage(Class<?> clazz){
        toOtherPage(clazz, -1,null);
    }
    protected void toOtherPage(Class<?> clazz ,int flag,Bundle b){
        Intent intent = new Intent(mContext, clazz);
        if(null!=b){
            intent.putExtra("data", b);
        }
        // -1 is the sentinel for no flags, and a non-null Bundle travels under the extra key
        // "data".
        if(-1!=flag){
            intent.setFlags(flag);
        }
        mContext.startActivity(intent);
    }

    /**
     *显示toast
     * */
    public void toShowToast(String msg){
        if(!TextUtils.isEmpty(msg)){
            AppUtils.showToast(mContext, msg);
        }
    }
    /**
     * 检测网络状况
     */
    public boolean toCheckNetWorkValid(){
        boolean isNetWorkValid = true;
        // Returns true when a network is available. Otherwise it shows a toast and returns false,
        // so callers can skip the request.
        if (!AppUtils.isNetworkAvailable(mContext)) {
            toShowToast("网络不给力");
            isNetWorkValid = false;
        }
        return isNetWorkValid;
    }
}
