package com.lorlator.runner.ui;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.TitleBean;
import com.lorlator.runner.binding.ApplibBindActBinding;

/**
 * Data-binding screen base: BaseActivity (session, toasts, dialogs, broadcasts) with the
 * applib_bind_act frame in place of the window title. The frame holds the common title bar, bound
 * to a TitleBean, and a content frame into which getLayoutId() is inflated as contentBind.
 */
public abstract class DataBindActivity<DB extends ViewDataBinding> extends BaseActivity {
    /**
     * Same key as BaseFragment, so data passed by either launch is read the same way.
     */
    public static final String KEY_INTENT_DATA = BaseFragment.KEY_INTENT_DATA;

    protected ApplibBindActBinding actBinding;
    /**
     * Binding of getLayoutId(); null when that layout has no binding class.
     */
    protected DB contentBind;

    public static void launch(Activity context, Class<? extends Activity> cls, Bundle data, int reqCode, boolean needResult) {
        // Delegates to BaseFragment, so screens and fragments start activities the same way.
        BaseFragment.launch(context, cls, data, reqCode, needResult);
    }

    public static void launch(Fragment f, Class<? extends Activity> cls, Bundle data, int reqCode, boolean needResult) {
        BaseFragment.launch(f, cls, data, reqCode, needResult);
    }

    /**
     * The title lives in the frame layout, not in the window.
     */
    @Override
    public boolean isWithTitle() {
        return false;
    }

    /**
     * BaseActivity.onCreate sets getLayoutId() as content view: here the frame is set instead and
     * that layout goes into its content frame.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Guards reentry: DataBindingUtil.setContentView calls back here with the frame layout,
        // and once the frame exists later calls go straight through.
        if (actBinding != null || layoutResID == R.layout.applib_bind_act) {
            super.setContentView(layoutResID);
            return;
        }
        actBinding = DataBindingUtil.setContentView(this, R.layout.applib_bind_act);
        // setTitleText relies on this bean; without it getTitleBar() returns null.
        actBinding.setTitleBar(new TitleBean());
        // Attached to contentFrame at once, so the content is in place before onCreate goes on.
        contentBind = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, actBinding.contentFrame, true);
        // BaseActivity's title members point at the bound title views.
        title = actBinding.titleBar.titleText;
        leftFunc = actBinding.titleBar.leftText;
        rightFunc = actBinding.titleBar.rightText;
        // Title taps reach BaseActivity's leftClick and rightClick, as with a window title.
        leftFunc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftClick();
            }
        });
        rightFunc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightClick();
            }
        });
    }

    public void setTitleText(String text) {
        // Only after setContentView has built the frame; before that actBinding is null.
        actBinding.getTitleBar().titleText.set(text);
    }

    public void showLoading() {
        // Same precondition as setTitleText: the frame must exist.
        actBinding.loadingView.setVisibility(View.VISIBLE);
    }

    public void stopLoading() {
        actBinding.loadingView.setVisibility(View.GONE);
    }
}
