/*
 * Base for popups whose views are injected by xUtils. The constructor runs initPopup, which
 * inflates the subclass layout, injects annotated fields from it, wraps it in a focusable
 * full-width popup window and calls onViewCreated. showAt measures the content and shows it with
 * its bottom edge at the top of the given view. getPopupWindow lets others adjust the window, such
 * as adding a dismiss listener.
 */
package com.lorlator.runner.widget.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lorlator.runner.utils.Logger;
import com.lidroid.xutils.ViewUtils;

public abstract class BasePopup {

    protected Context context;
    private View anchorView;
    protected PopupWindow popupWindow;
    protected LayoutInflater inflater;
    protected View contentView;

    public BasePopup(Context context, View anchorView, LayoutInflater inflater) {
        this.context = context;
        this.anchorView = anchorView;
        this.inflater = inflater;
        initPopup();
    }

    protected void initPopup() {
        contentView = inflater.inflate(getLayoutId(), null);
        // Injection runs before onViewCreated, so injected fields are ready there.
        ViewUtils.inject(this, contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        onViewCreated(contentView);
    }

    protected abstract void onViewCreated(View view);

    protected abstract int getLayoutId();

    public void showAt(View view) {
        popupWindow.getContentView().measure(0, 0);//通知view重新测量自己  并获得其大小
        int height = popupWindow.getContentView().getMeasuredHeight();
        Logger.logDebug("window -- height: "+height);

        int[] out = new int[2];
        view.getLocationOnScreen(out);
        view.measure(0, 0);
        view.getMeasuredHeight();
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, out[1] - height);
    }
    
    protected void dismiss() {
        popupWindow.dismiss();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }
}
