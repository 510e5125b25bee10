/*
 * Turns an xUtils string-response callback into typed results. When JSON parsing is on, which is
 * the default, onSuccess deserializes the body with fastjson into the type given at construction
 * and sends it to success or failure by its code. When parsing is off, it hands the raw string to
 * success(String) instead. onFailure shows the error message as a toast while the Context is still
 * reachable, then calls both error hooks. Subclasses must implement the typed success and failure;
 * the other hooks are empty by default.
 */
package com.lorlator.runner.net;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.ref.SoftReference;
import java.lang.reflect.Type;

import org.apache.http.Header;

public abstract class StringRequestCallBackImpl<T extends Bean> extends
        RequestCallBack<String> {

    /**
     * Held softly so a pending request does not keep the Context alive; failureMsg skips the toast
     * once the reference has been cleared.
     */
    private SoftReference<Context> contextSoftReference;
    /**
     * Passed to JSON.parseObject and must describe T, because the parsed object is assigned to T
     * without any check.
     */
    private Type mType;
    private boolean needParseJson = true;

    public StringRequestCallBackImpl(Context context, Type type) {
        contextSoftReference = new SoftReference<Context>(context);
        mType = type;
    }

    /**
     * Call while Request Start
     */
    @Override
    public void onStart() {
        Log.d("HttpResponse", "http request URL : " + getRequestUrl());
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    /**
     * Parses the response as JSON or passes the raw string on.
     *
     * @param responseInfo
     */
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Any exception from parsing or from a subclass callback is logged here and swallowed, so
        // no failure or error hook runs for a body that cannot be handled.
        try {
            if (needParseJson) {
                parseJson(responseInfo.result);
            } else {
                success(responseInfo.result);
            }
        } catch (Exception e) {
            Log.e(StringRequestCallBackImpl.class.getSimpleName(), e.toString());
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(HttpException e, String s) {
        Log.e("HttpResponse", "errorMsg : " + e + ", errorCode ：" + s);
        // Order is toast first, then error(s), then error(s, message); s is the string the library
        // passes and is logged as the error code.
        failureMsg(s, e.getMessage());
        error(s);
        error(s, e.getMessage());
    }

    /**
     * Response Success
     *
     * @param t t
     */
    public abstract void success(T t);

    public void success(String t) {
    }

    /**
     * Response failure
     *
     * @param t t
     */
    public abstract void failure(T t);

    public void error(String s) {
    }

    public void error(String s, String s1) {
    }

    public void failureMsg(String s, String s1) {
        if (contextSoftReference.get() != null) {
            AppUtils.showToast(contextSoftReference.get(), s1);
        }
    }

    private void lookResponse(ResponseInfo<String> responseInfo) {
        Header header = responseInfo.contentEncoding;
        if (header != null) {
            Log.d("HttpResponse", "name : " + header.getName() + ", value : " + header.getValue());
        }
        Log.d("HttpResponse", "len : " + responseInfo.contentLength);
        header = responseInfo.contentType;
        if (header != null) {
            Log.d("HttpResponse", "name : " + header.getName() + ", value : " + header.getValue());
        }
        Log.d("HttpResponse", "locale : " + responseInfo.locale.getDisplayCountry());
        Log.d("HttpResponse", "version : " + responseInfo.protocolVersion);
        Log.d("HttpResponse", "phrase : " + responseInfo.reasonPhrase);
        Log.d("HttpResponse", "result : " + responseInfo.result);
        Log.d("HttpResponse", "rfCache : " + responseInfo.resultFormCache);
        Log.d("HttpResponse", "statusCode : " + responseInfo.statusCode);

        Header[] headers = responseInfo.getAllHeaders();
        for (int i = 0; i < headers.length; i++) {
            header = headers[i];
            if (header != null) {
                Log.d("HttpResponse", "name : " + header.getName() + ", value : " + header.getValue());
            }
        }
    }

    private void parseJson(String jStr) {
        Log.i("HttpResponse", "jsonStr : " + jStr);

        T t = JSON.parseObject(jStr, mType);
        // Only the exact string "200" counts as success, e.g. a code of "500" goes to failure; a
        // null parse result or null code throws, which onSuccess catches.
        if (t.getCode().equals("200")) {
            success(t);
        } else {
            Log.i("HttpResponse", "code:" + t.getCode());
            failure(t);
        }
    }

    public boolean isNeedParseJson() {
        return needParseJson;
    }

    public void setNeedParseJson(boolean needParseJson) {
        // Read when each response arrives, so it must be set before the request completes to take
        // effect.
        this.needParseJson = needParseJson;
    }

}
