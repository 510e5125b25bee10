package com.lorlator.runner.applib.activity;

import android.databinding.ViewDataBinding;

import com.lorlator.runner.ui.DataBindActivity;

/**
 * The app library's name for the data-binding screen base, used by the parcel-scan screens: the
 * same class as ui.DataBindActivity.
 */
public abstract class BaseActivity<DB extends ViewDataBinding> extends DataBindActivity<DB> {
}
