/*
 * Wraps a UserBean in an ObservableField so that views bound to the field update when setUserData
 * replaces the bean; getUserData returns null until a bean is set.
 */
package com.lorlator.runner.bean.observable;

import android.databinding.ObservableField;

import com.lorlator.runner.applib.bean.UserBean;

import java.io.Serializable;

public class UserBeanWrapper implements Serializable{
    ObservableField<UserBean> userDataWrapper = new ObservableField<>();


    public UserBean getUserData() {
        return userDataWrapper.get();
    }

    public void setUserData(UserBean userData) {
        this.userDataWrapper.set(userData);
    }
}
