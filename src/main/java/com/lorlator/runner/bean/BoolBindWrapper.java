/*
 * Gives layouts one bindable boolean flag that starts false and notifies on change.
 */
package com.lorlator.runner.bean;

import android.databinding.ObservableBoolean;

public class BoolBindWrapper {
    public final ObservableBoolean bool = new ObservableBoolean(false);
}
