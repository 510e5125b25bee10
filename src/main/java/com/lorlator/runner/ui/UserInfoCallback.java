/*
 * Handles the member-info response started by requestUserInfo. On success, the returned user is
 * stored through refreshUserInfo. On failure, the user is cleared, and for code 401 the saved
 * ticket is also blanked in preferences and on the application.
 */
package com.lorlator.runner.ui;

import android.content.Context;

import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.ResponseCallback;

import java.lang.reflect.Type;

class UserInfoCallback extends ResponseCallback<JsonBean<UserBean>> {

    final BaseActivity activity;

    UserInfoCallback(BaseActivity activity, Context context, Type type, boolean getJsonString) {
        super(context, type, getJsonString);
        this.activity = activity;
    }

    @Override
    public void failure(JsonBean<UserBean> data) {
        activity.refreshUserInfo(null);
        // Only a 401 code clears the ticket; other failures leave the login ticket in place.
        if ("401".equals(data.getCode())) {
            //保存ticket为空值
            PrefsHelper.getInstance(activity.mContext).putString("ticket_key", "");
            //全局应用设置ticket为空值
            activity.getApp().setTicket("");
        }
    }

    @Override
    public void success(JsonBean<UserBean> data) {
        activity.refreshUserInfo(data.getData());
    }

}
