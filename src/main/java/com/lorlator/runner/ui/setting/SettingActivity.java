/*
 * Builds the settings list from string resources and one click listener that checks which bound
 * view was tapped. The online switch starts from the stored preference, which is true when never
 * set. Each change goes through switchOnline, which updates prefs, the app state, the push
 * service, a broadcast and the server, in that order. Logout asks for confirmation in a dialog
 * first. Clearing the cache deletes everything under the cache directory but keeps the directory
 * itself.
 */
package com.lorlator.runner.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.bean.DialogBean;
import com.lorlator.runner.binding.SettingLayoutBinding;
import com.lorlator.runner.dialog.CommonDialog;
import com.lorlator.runner.mina.MsgService;
import com.lorlator.runner.net.ApiConfig;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.ui.CommonWebActivity;
import com.lorlator.runner.ui.DataBindActivity;
import com.lorlator.runner.ui.WXActivity;
import com.lorlator.runner.ui.user.UserAccountActivity;
import com.lorlator.runner.utils.AppUtils;
import com.lorlator.runner.utils.BroadcastUtil;
import com.tencent.bugly.beta.Beta;

import java.io.File;

/**
 * The settings screen, opened from the "Me" tab's gear icon (UserInfoFragment): online switch,
 * version, update check, help, feedback and about pages, the account screen, clearing the cache,
 * logging out.
 */
public class SettingActivity extends DataBindActivity<SettingLayoutBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.setting_layout;
    }

    @Override
    protected void initData() {
        actBinding.getTitleBar().titleText.set(getString(R.string.title_activity_setting));
        contentBind.updateItem.setItemTitle(getString(R.string.setting_item_update));
        contentBind.feedbackItem.setItemTitle(getString(R.string.setting_item_feedback));
        contentBind.versionItem.setItemTitle(getString(R.string.setting_item_version));
        contentBind.versionItem.setItemPrompt(AppUtils.getAppVersionName());
        contentBind.helpItem.setItemTitle(getString(R.string.setting_item_help));
        contentBind.accountItem.setItemTitle(getString(R.string.setting_item_account));
        contentBind.clearCacheItem.setItemTitle(getString(R.string.setting_item_clear_cache));
        contentBind.aboutItem.setItemTitle(getString(R.string.setting_item_about));

        // The saved state is applied before the listener is attached, so setting it here does not
        // call switchOnline or contact the server.
        contentBind.onlineSwitch.setChecked(PrefsHelper.getInstance(mContext).getBoolean("user_online_status", true));
        contentBind.onlineSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchOnline(isChecked);
            }
        });
        // One listener serves every item. The binding hands it to the clickable views, and the
        // listener compares the tapped view against each one.
        contentBind.setOnClickListener(clickListener);
    }

    /**
     * The field is initialised at construction, before initData, but contentBind is only read when
     * a click arrives, after the layout is bound.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == contentBind.logoutButton) {
                confirmLogout();
            } else if (v == contentBind.updateItem) {
                Beta.checkUpgrade();
            } else if (v == contentBind.helpItem) {
                openPage(ApiConfig.FAQ_URL);
            } else if (v == contentBind.aboutItem) {
                openPage(ApiConfig.ABOUT_US);
            } else if (v == contentBind.feedbackItem) {
                WXActivity.launch(mContext, false, ApiConfig.WEEX_FEED_BACK);
            } else if (v == contentBind.accountItem) {
                // Passes the user the app currently holds as the "user_info" extra.
                startActivity(new Intent(mContext, UserAccountActivity.class).putExtra("user_info", getApp().getUserBean()));
            } else if (v == contentBind.clearCacheItem) {
                deleteContents(getCacheDir());
                toShowToast(getString(R.string.setting_cache_cleared));
            }
        }
    };

    /**
     * Works depth first, so a directory's children are removed before the directory itself, since
     * File.delete does not remove a non-empty directory. listFiles returns null for a plain file,
     * which ends the recursion. The directory passed in is never deleted, only its contents.
     */
    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteContents(file);
                file.delete();
            }
        }
    }

    private void openPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        launch(this, CommonWebActivity.class, bundle, 0, false);
    }

    /**
     * The same switch as the "Me" tab's: kept in prefs "user_online_status" and the app, told to
     * the push service and to the server.
     */
    private void switchOnline(boolean isOnline) {
        PrefsHelper.getInstance(mContext).putBoolean2("user_online_status", isOnline);
        getApp().setOnline(isOnline);
        if (isOnline) {
            MsgService.start(getApplicationContext());
        } else {
            MsgService.stop(getApplicationContext());
        }
        // Screens listening for "com.lorlator.runner.onlineSwitch" receive the new state in the
        // "onlineSwitch" extra.
        Intent intent = new Intent("com.lorlator.runner.onlineSwitch");
        intent.putExtra("onlineSwitch", isOnline);
        BroadcastUtil.send(mContext, intent);
        // The boolean is appended to the URL as "true" or "false". The local changes above are
        // already made before the server answers. A failure only shows the server's message, and
        // the switch and prefs stay as set.
        new HttpUtil(mContext, null).get(ApiConfig.COURIER_ONLINE_CHANGE + isOnline,
                new StringRequestCallBackImpl<Bean>(mContext, new TypeReference<Bean>() {
                }.getType()) {
                    @Override
                    public void success(Bean bean) {
                    }

                    @Override
                    public void failure(Bean bean) {
                        toShowToast(bean.getMsg());
                    }
                });
    }

    private void confirmLogout() {
        // The prompt asks whether to log out, with cancel and confirm buttons. Only confirm gets a
        // listener here.
        final CommonDialog dialog = CommonDialog.showDialog("确定退出登录？", "取消", "确定");
        dialog.setConfirmListener(new CommonDialog.DialogActionListener() {
            @Override
            public void doAction(DialogBean bean) {
                // dismissAllowingStateLoss lets the dialog close even after the activity's state
                // has been saved. After that, the analytics logout event, the app logout and
                // finish run in that order.
                dialog.dismissAllowingStateLoss();
                umengAnalytics.onLogout();
                AppUtils.logout(mContext);
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "logoutDialog");
    }
}
