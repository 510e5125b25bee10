/*
 * Fragment tab host in which an optional interceptor can veto a tab change before the superclass
 * handles it. An IllegalStateException thrown while attaching to the window is caught and its
 * stack trace printed instead of propagating.
 */
package com.lorlator.runner.widget;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

public class MyFragmentTabHost extends FragmentTabHost {
	
	private TabChangeInterceptor interceptor;
	
	public MyFragmentTabHost(Context context) {
		super(context);
	}

	public MyFragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onAttachedToWindow() {
		try {
			super.onAttachedToWindow();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onTabChanged(String tabId) {
		// A true from the interceptor skips the superclass handling of this tab id entirely.
		if (interceptor != null && interceptor.intercept(tabId)) {
			return;
		}
		super.onTabChanged(tabId);
	}


	public void setTabChangeInterceptor(TabChangeInterceptor interceptor) {
		this.interceptor = interceptor;
	}







	public static interface TabChangeInterceptor {
		public boolean intercept(String tabId);
	}
}
