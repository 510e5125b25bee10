/*
 * Observable account and password strings for the login form. Both start empty, so validate sees
 * an empty value rather than null.
 */
package com.lorlator.zxing.login;

import android.databinding.ObservableField;

/**
 * 登录数据
 */
public class LoginData {

    public final ObservableField<String> account;
    public final ObservableField<String> password;

    public LoginData() {
        account = new ObservableField<>("");
        password = new ObservableField<>("");
    }

}
