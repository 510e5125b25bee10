/*
 * Dialog action used by the login prompt; when triggered, it sends the activity to the login page
 * through toLoginPage, which clears the ticket first.
 */
package com.lorlator.runner.ui;

import com.lorlator.runner.bean.DialogBean;
import com.lorlator.runner.dialog.DialogAction;

class LoginDialogAction implements DialogAction {

    final BaseActivity activity;

    LoginDialogAction(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doAction(DialogBean context) {
        activity.toLoginPage();
    }


}
