/*
 * Callback that delivers one result of type T when a dialog closes.
 */
package com.lorlator.zxing.dialog;

/**
 * Dialog关闭时的回调
 */
public interface ResultCallback<T> {

    void onResult(T result);

}
