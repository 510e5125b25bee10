/*
 * Stores the context and intent of each broadcast in fields, then calls the subclass's
 * doReceiveredAction, which reads them from those fields.
 */
package com.lorlator.runner.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 所有 Receiver 的父类
 */
public abstract class BaseReceiver extends BroadcastReceiver{
	protected Intent intent;
	protected Context mContext;
	protected String action;

	public abstract void doReceiveredAction();

	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		this.intent = intent;

		doReceiveredAction() ;
	}

	
}
