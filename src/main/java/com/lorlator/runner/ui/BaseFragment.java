/*
 * Wraps each subclass layout in a shared frame with loading, no-data and load-failed overlays.
 * onCreateView inflates frg_base and data-binds the getLayoutId layout into frgContent. It then
 * hides every overlay and calls initView, then initData. setIngNoFailVisible drives the overlays
 * and the loading animation. Local receivers registered here are remembered and unregistered in
 * onDestroy. The class also offers launch helpers that pass a Bundle under KEY_INTENT_DATA, a
 * network check, and toLoginPage, which clears the ticket and user before opening LoginActivity.
 */
package com.lorlator.runner.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.ui.user.LoginActivity;
import com.lorlator.runner.utils.AppUtils;
import com.lorlator.runner.utils.BroadcastUtil;
import com.lorlator.runner.utils.DateUtils2;
import com.lorlator.runner.utils.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 基类Fragment
 */
public abstract class BaseFragment<DB extends ViewDataBinding> extends Fragment {
    /**
     * Extra key under which both launch methods put the optional Bundle.
     */
    public static final String KEY_INTENT_DATA = "INTENT_DATA";
    /**
     * Set to the host activity in onCreateView; helpers that use it, such as toShowToast or
     * toLoginPage, need the view to have been created first.
     */
    protected Context mContext;
    /**
     * Created lazily by the first register or send call, so a fragment that never broadcasts never
     * fetches it.
     */
    private LocalBroadcastManager lbm;

    private List<BroadcastReceiver> receiverList;  //注册的广播接收者集合
    /**
     * Binding for the subclass layout, set in onCreateView before initView runs.
     */
    protected DB contentBind;
    protected boolean isDataInitiated = false;


    /**
     * Uses the application context, so the returned process-wide manager is not tied to this
     * activity.
     */
    protected LocalBroadcastManager createLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(mContext.getApplicationContext());
    }

    protected abstract void initView(View w);

    protected void loadData() {
    }

    protected abstract void initData();


    public void debug(String msg) {
        Logger.logDebug(msg);
    }

    /**
     * When needResult is false, reqCode is ignored. When it is true, the result comes back to the
     * activity's onActivityResult.
     */
    public static final void launch(Activity context, Class<? extends Activity> cls, Bundle data, int reqCode, boolean needResult) {
        Intent intent = new Intent(context, cls);
        if (data != null) {
            intent.putExtra(KEY_INTENT_DATA, data);
        }
        if (!needResult) {
            context.startActivity(intent);
        } else {
            context.startActivityForResult(intent, reqCode);
        }
    }

    /**
     * Starts from the fragment, so with needResult true the result is delivered to this fragment's
     * onActivityResult.
     */
    public static final void launch(Fragment f, Class<? extends Activity> cls, Bundle data, int reqCode, boolean needResult) {
        Intent intent = new Intent(f.getActivity(), cls);
        if (data != null) {
            intent.putExtra(KEY_INTENT_DATA, data);
        }
        if (!needResult) {
            f.startActivity(intent);
        } else {
            f.startActivityForResult(intent, reqCode);
        }
    }

    protected abstract int getLayoutId();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflated with a null parent, so the layout params on frg_base's root are not applied.
        View view = inflater.inflate(R.layout.frg_base, null);
        FrameLayout v_content = (FrameLayout) view.findViewById(R.id.frgContent);
        loadFailed = (FrameLayout) view.findViewById(R.id.v_load_failed);
        loading = (FrameLayout) view.findViewById(R.id.v_loading);
        loadingAnim = (AnimationDrawable) ((ImageView) view.findViewById(R.id.imgLoading)).getDrawable();
        noData = (RelativeLayout) view.findViewById(R.id.v_nodata);
        // attachToRoot true places the subclass layout inside frgContent, so contentBind's root is
        // a child of that frame.
        contentBind = DataBindingUtil.inflate(getActivity().getLayoutInflater(), getLayoutId(), v_content, true);
        // Starting with all flags false hides every overlay and stops the loading animation if it
        // is running.
        setIngNoFailVisible(false, false, false);
        // initView receives the whole frame, not just the subclass layout, and runs before
        // initData so the views exist when data arrives.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only receivers added through registerLocalBroadcastReceiver are unregistered here.
        if (!DateUtils2.isEmpty(receiverList)) {
            for (BroadcastReceiver recevier : receiverList) {
                unRegisterLocalBroadcastReceiver(recevier);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // loadingAnim is assigned in onCreateView, so this assumes the view was created.
        if (loadingAnim.isRunning()) {
            loadingAnim.stop();
        }
    }


    public boolean toCheckNetWorkValid() {
        if (!AppUtils.isNetworkAvailable(mContext)) { //网络不给力就不去跑
            toShowToast("网络不给力");
            return false;
        }
        return true;
    }

    public void toShowToast(String value) {
        if (!TextUtils.isEmpty(value)) {
            AppUtils.showToast(mContext, value);
        }
    }

    protected void toLoginPage() {
        // -100 is the value toLoginPage(int) treats as a plain start with no result.
        toLoginPage(-100);
    }

    /**
     * 去登录界面,并清空已登陆用户信息
     *
     * @param loginRequestCode 传-100表示直接启动登陆界面
     */
    protected void toLoginPage(int loginRequestCode) {
        // Broadcasts noLogin, then clears the saved ticket, the app's ticket and its user, so code
        // that runs afterwards sees a logged-out state.
        BroadcastUtil.send(mContext, new Intent("com.lorlator.runner.noLogin"));
        PrefsHelper.getInstance(mContext).putString2("ticket_key", "");
        getApp().setTicket("");
        getApp().setUser((UserBean) null);
        Intent intent = new Intent(mContext, LoginActivity.class);
        // Any other code returns a result to this fragment. -100 instead clears the task, so
        // LoginActivity becomes its only activity.
        if (loginRequestCode != -100) {
            startActivityForResult(intent, loginRequestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }
    }

    protected void registerLocalBroadcastReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // A null receiver or filter is ignored without any error.
        if (null != receiver && null != filter) {
            if (null == lbm) {
                lbm = createLocalBroadcastManager();
            }
            lbm.registerReceiver(receiver, filter);
            if (null == receiverList) {
                receiverList = new ArrayList<>();
            }
            // A receiver registered twice is added to the list twice.
            receiverList.add(receiver);
        }
    }

    protected void unRegisterLocalBroadcastReceiver(BroadcastReceiver reciever) {
        // The receiver stays in receiverList, so onDestroy unregisters it again.
        if (null != lbm && null != reciever) {
            lbm.unregisterReceiver(reciever);
        }
    }

    protected <T extends Serializable> void sendLocalBroadcast(T t, String actionKey) {
        if (!TextUtils.isEmpty(actionKey)) {
            if (null == lbm) {
                lbm = createLocalBroadcastManager();
            }
            Intent intent = new Intent(actionKey);
            // The payload is stored under the action string itself, so receivers read the extra
            // with the same action name.
            intent.putExtra(actionKey, t);
            lbm.sendBroadcast(intent);
        }
    }

    /****************************
     * 统一数据清空/加载/加载异常操作
     *********************************************/
    private AnimationDrawable loadingAnim;
    private FrameLayout loadFailed;
    private RelativeLayout noData;
    private FrameLayout loading;

    protected void setLoadFailHandler(View.OnClickListener onClickHandler) {
        // A null listener leaves the retry button's current handler in place.
        if (onClickHandler != null)
            loadFailed.findViewById(R.id.btnReLoad).setOnClickListener(onClickHandler);
    }

    protected void setDataFailText(@StringRes int btnResId, @StringRes int txtResId) {
        ((Button) loadFailed.findViewById(R.id.btnReLoad)).setText(btnResId);
        ((TextView) loadFailed.findViewById(R.id.tv_tips_fail)).setText(txtResId);
    }

    protected void setDataFailText(String btnText, String txtText) {
        if (!TextUtils.isEmpty(btnText)) {
            ((Button) loadFailed.findViewById(R.id.btnReLoad)).setText(btnText);
        }
        if (!TextUtils.isEmpty(txtText)) {
            ((TextView) loadFailed.findViewById(R.id.tv_tips_fail)).setText(txtText);
        }
    }

    protected void setNoDataText(@StringRes int resId) {
        ((TextView) noData.findViewById(R.id.txt_nodata)).setText(resId);
    }

    /**
     * 设置三者一互斥
     */
    protected void setIngNoFailVisible(boolean isLoading, boolean isNodata, boolean isFailAndReload) {
        // While loading, the host activity's own loading indicator is stopped. A host that is not
        // a DataBindActivity, or a missing activity, throws a RuntimeException that is swallowed
        // here.
        try {
            if (isLoading) {
                ((DataBindActivity) getActivity()).stopLoading();
            }
        } catch (RuntimeException e) {
        }
        // The animation starts only when loading and not already running; in every other case
        // where it is running, it is stopped.
        if (isLoading && loadingAnim != null && !loadingAnim.isRunning()) {
            loadingAnim.start();
        } else if (loadingAnim != null && loadingAnim.isRunning()) {
            loadingAnim.stop();
        }
        // Each flag sets its own view, so more than one overlay shows if the caller passes more
        // than one true.
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        noData.setVisibility(isNodata ? View.VISIBLE : View.GONE);
        loadFailed.setVisibility(isFailAndReload ? View.VISIBLE : View.GONE);
    }

    protected HorseApplication getApp() {
        // A host activity that is not a DataBindActivity causes a ClassCastException here.
        return ((DataBindActivity) getActivity()).getApp();
    }
}
