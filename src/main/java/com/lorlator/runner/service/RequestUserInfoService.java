/*
 * Fetches the current member's profile and stores it. Its action and URL drive the base class
 * request, which sends no parameters. The JsonBean<UserBean> type argument is what the base class
 * reads to parse the reply. onDataReceived unwraps the UserBean, puts it, its audit status and its
 * id on the application, and saves it as JSON under user_info.
 */
package com.lorlator.runner.service;

import com.alibaba.fastjson.JSON;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.utils.Logger;
import com.lidroid.xutils.http.RequestParams;

public class RequestUserInfoService extends RequestAndSaveDataService<JsonBean<UserBean>> {

    @Override
    protected String getAction() {
        return "com.lorlator.runner.action.ACTION_REQUEST_USER_INFO_AND_SAVE";
    }

    @Override
    protected void onDataReceived(JsonBean<UserBean> reply) {
        // memberInfo answers the user inside the reply's data
        UserBean bean = reply.getData();
        Logger.logInfo("RequestUserInfoService success, user data: " + bean.toString());
        ((HorseApplication) getApplication()).setUser(bean);
        ((HorseApplication) getApplication()).setAuditStatus(bean.getAuditStatus());
        ((HorseApplication) getApplication()).setUser(bean);
        ((HorseApplication) getApplication()).setUserId(bean.getId());
        // The user is saved as a fastjson string under the user_info key, beside the in-memory
        // copy on the application.
        PrefsHelper.getInstance(RequestUserInfoService.this).putString2("user_info", JSON.toJSONString(bean));
    }

    @Override
    protected String getUrl() {
        return "http://member.runner.example/memberInfo";
    }

    @Override
    protected RequestParams getRequestParams() {
        return null;
    }

}
