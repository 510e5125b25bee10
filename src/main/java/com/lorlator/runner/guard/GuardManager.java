/*
 * A single shared instance starts GuardActivity in a new task from the application context and
 * keeps the GuardActivity that registers itself through setGuardActivity. killGuardActivity later
 * asks that activity to close, and startMsgService forwards to MsgService.tryStart.
 */
package com.lorlator.runner.guard;

import android.content.Context;
import android.content.Intent;

import com.lorlator.runner.mina.MsgService;
import com.lorlator.runner.ui.GuardActivity;

public class GuardManager {
    private GuardActivity guardActivity;

    private GuardManager() {
    }

    /**
     * The holder class loads on the first getInstance, which creates the single instance lazily
     * and thread-safely under class-loading rules.
     */
    public static class InstanceHolder {
        private static final GuardManager instance = new GuardManager();
    }

    public static final GuardManager getInstance() {
        return InstanceHolder.instance;
    }

    public void startGuardActivity(Context context) {
        Intent i = new Intent(context, GuardActivity.class);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(i);
    }

    public void setGuardActivity(GuardActivity guardActivity) {
        this.guardActivity = guardActivity;
    }

    public void killGuardActivity() {
        if (guardActivity != null) {
            guardActivity.killSelf();
        }
    }

    public void startMsgService(Context context) {
        MsgService.tryStart(context);
    }

}
