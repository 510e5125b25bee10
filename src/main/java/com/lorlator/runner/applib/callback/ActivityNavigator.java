package com.lorlator.runner.applib.callback;

import android.app.Activity;
import android.os.Bundle;

/**
 * Lets an adapter open a screen through its host fragment, so the result comes back to that
 * fragment.
 */
public interface ActivityNavigator {

    /**
     * requestCode comes back to the host fragment's result callback with the opened screen's
     * result.
     */
    void toActivityByIntent(Class<? extends Activity> clazz, Bundle bundle, int requestCode);
}
