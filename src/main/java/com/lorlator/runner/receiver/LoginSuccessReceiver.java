/*
 * Extends the raw base type, so any Serializable extra sent under the login-success action reaches
 * the listener unchecked; each broadcast is logged before dispatch.
 */
package com.lorlator.runner.receiver;

import android.content.Context;
import android.content.Intent;

import com.lorlator.runner.utils.Logger;

public class LoginSuccessReceiver extends BaseLocalBraocastReceiver {

    public LoginSuccessReceiver(ReceiverListener listener) {
        super(listener);
    }

    @Override
    public String getAction() {
        return "com.lorlator.runner.login.success";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logInfo("LoginSuccessReceiver", "get a broadcast");
        super.onReceive(context, intent);
    }
}
