package com.lorlator.runner.applib.callback;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opens a screen for a list adapter: the host (a fragment) puts the bundle under extra "data" and
 * starts for a result when requestCode is above 0.
 */
public interface ActivityNavigator {

    void toActivityByIntent(Class<? extends Activity> clazz, Bundle bundle, int requestCode);
}
