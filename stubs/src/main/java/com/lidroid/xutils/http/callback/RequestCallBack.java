package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Stand-in for xUtils 2's {@code RequestCallBack}: the hooks of one request, all called on the
 * main thread by {@link com.lidroid.xutils.HttpUtils}.
 */
public abstract class RequestCallBack<T> {

    private String requestUrl;

    public final String getRequestUrl() {
        return requestUrl;
    }

    public final void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void onStart() {
    }

    /**
     * Progress of a download (isUploading false), at most about once a second and once at the end.
     */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
