/*
 * Carries the generic type JsonBean<UserBean> to the response callback, so the member-info JSON is
 * parsed into a user bean.
 */
package com.lorlator.runner.ui;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.net.JsonBean;

class UserInfoTypeReference extends TypeReference<JsonBean<UserBean>> {

    final BaseActivity activity;

    UserInfoTypeReference(BaseActivity activity) {
        this.activity = activity;
    }
}
