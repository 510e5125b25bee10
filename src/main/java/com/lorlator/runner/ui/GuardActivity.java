package com.lorlator.runner.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lorlator.runner.guard.GuardManager;

/**
 * One-pixel activity GuardManager opens while the screen is off, so the process counts as
 * foreground; GuardReceiver closes it again through killSelf when the screen comes back.
 */
public class GuardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Pinned to the top-left corner at 1 x 1 pixel, so nothing visible covers the screen.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        // Registered so GuardManager can close it later through killSelf.
        GuardManager.getInstance().setGuardActivity(this);
    }

    public void killSelf() {
        // A close request while already finishing is ignored.
        if (!isFinishing()) {
            finish();
        }
    }
}
