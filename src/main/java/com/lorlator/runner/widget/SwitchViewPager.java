/*
 * View pager whose swiping can be switched off. While scrollable is false, both touch hooks return
 * false, so the pager neither intercepts nor handles touches and leaves them to its children.
 * setCurrentItem is not overridden and still changes pages.
 */
package com.lorlator.runner.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SwitchViewPager extends ViewPager {

	/**
	 * Starts true, so paging by touch works until setScrollable(false) is called.
	 */
	private boolean scrollable = true;
	
	public SwitchViewPager(Context context) {
		super(context);
	}

	public SwitchViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return !scrollable ? false : super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return !scrollable ? false : super.onTouchEvent(ev);
	}
	
	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}
	
	

}
