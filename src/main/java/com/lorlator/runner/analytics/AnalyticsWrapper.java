/*
 * Thin wrapper over Umeng's MobclickAgent that holds a context for session pause and resume and
 * forwards sign-in, sign-out and the encryption flag. Pause and resume must be called from the
 * matching activity lifecycle callbacks for sessions to be counted.
 */
package com.lorlator.runner.analytics;

import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class AnalyticsWrapper {
	private Context context;
	
	public AnalyticsWrapper(Context aContext) {
		context = aContext;
		// Compares two different constants, so debug mode is always turned off.
		MobclickAgent.setDebugMode("Prod".equals("Dev"));
	}
	
	public void pauseSession() {
		MobclickAgent.onPause(context);
	}

	public void setEncryptEnabled(boolean enabled) {
		// Writes a static global flag, so it affects every analytics call in the process, not just
		// this instance.
		AnalyticsConfig.sEncrypt = enabled;
	}

	public void signIn(String userName) {
		MobclickAgent.onProfileSignIn(userName);
	}

	public void signOff() {
		MobclickAgent.onProfileSignOff();
	}

	public void resumeSession() {
		MobclickAgent.onResume(context);
	}

}
