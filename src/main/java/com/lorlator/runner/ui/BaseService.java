/*
 * Sets mContext to the service itself and calls initService once on creation. Each start request
 * is forwarded unchanged to onStartService, whose return value becomes the start mode, and
 * onDestroyService runs after super.onDestroy. Binding is refused by returning null.
 */
package com.lorlator.runner.ui;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class BaseService extends Service{
	 
	protected Context mContext;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
		initService();
	}
	   
	public  abstract void initService() ;
	
	
	public abstract int onStartService(Intent intent,int flags, int startId); 
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return onStartService(intent,flags, startId);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		onDestroyService() ;
	}
	
	public abstract void onDestroyService();
	 
	
}
