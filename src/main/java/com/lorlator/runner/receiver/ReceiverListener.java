/*
 * Callback that BaseLocalBraocastReceiver invokes with the Serializable extra of a matched
 * broadcast.
 */
package com.lorlator.runner.receiver;

import java.io.Serializable;

/**
 * 回调接口
 */
public interface ReceiverListener<T extends Serializable> {
    void onListenReceiver(T item);
}
