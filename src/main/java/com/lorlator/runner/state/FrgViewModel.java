package com.lorlator.runner.state;

import android.databinding.BaseObservable;

/**
 * View model of a fragment's loading / no-data / failure area; the bindings only store and
 * observe it.
 */
public class FrgViewModel extends BaseObservable {
}
