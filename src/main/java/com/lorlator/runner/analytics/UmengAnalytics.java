package com.lorlator.runner.analytics;

import android.content.Context;

/**
 * The screens' name for {@link AnalyticsWrapper}: the same Umeng session and profile calls under
 * the names the activities use.
 */
public class UmengAnalytics extends AnalyticsWrapper {

    public UmengAnalytics(Context context) {
        super(context);
    }

    /**
     * Meant to be called from the activity's onResume, and matched by onPause from its onPause.
     */
    public void onResume() {
        resumeSession();
    }

    public void onPause() {
        pauseSession();
    }

    /**
     * Signs the profile in under the member id.
     */
    public void setUserId(String userId) {
        signIn(userId);
    }

    /**
     * Undoes the sign-in made by setUserId.
     */
    public void onLogout() {
        signOff();
    }
}
