/*
 * Base for popups backed by a data binding. The constructor stores its arguments and runs
 * initView, which inflates the subclass layout, binds it, wraps it in a focusable full-width popup
 * window and then calls onViewCreated. Because this happens inside the constructor, the subclass
 * hooks run before the subclass's own field initializers. showAt places the popup so its bottom
 * edge meets the top of a given view.
 */
package com.lorlator.runner.widget.popup;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lorlator.runner.utils.Logger;

public abstract class BaseBindingPopup<WDB extends ViewDataBinding, T> {

    protected Context context;
    private View anchorView;
    protected PopupWindow popupWindow;
    protected LayoutInflater inflater;
    protected WindowDataProvider<T> dataProvider;
    protected View contentView;
    protected WDB binding;

    public BaseBindingPopup(Context context, View anchorView, LayoutInflater inflater, WindowDataProvider<T> dataProvider) {
        this.context = context;
        this.anchorView = anchorView;
        this.inflater = inflater;
        this.dataProvider = dataProvider;
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void onViewCreated(View view);

    protected abstract void onCancel();

    protected abstract void onConfirm();

    protected void initView() {
        contentView = inflater.inflate(getLayoutId(), null);
        // The layout must be a data binding layout; the returned binding is taken as WDB.
        binding = DataBindingUtil.bind(contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background lets the popup close on outside touches and back presses.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        onViewCreated(contentView);
    }

    public void showAt(View view) {
        popupWindow.getContentView().measure(0, 0);//通知view重新测量自己  并获得其大小
        int height = popupWindow.getContentView().getMeasuredHeight();
        Logger.logDebug("window -- height: " + height);

        int[] out = new int[2];
        view.getLocationOnScreen(out);
        view.measure(0, 0);
        view.getMeasuredHeight();
        // The y position is the view's top on screen minus the popup's height: a view at y 1200
        // with a 400-pixel popup gives 800.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, out[1] - height);
    }

    protected void dismiss() {
        popupWindow.dismiss();
    }

    public interface WindowDataProvider<T> {
        public T getWindowData();
    }
}
