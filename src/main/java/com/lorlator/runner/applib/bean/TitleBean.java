/*
 * Holds observable text and visibility values for a title bar, so bound views refresh when a field
 * is set; texts start empty, the title and left side visible, rightVisb hidden.
 */
package com.lorlator.runner.applib.bean;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

public class TitleBean {
    public final ObservableField<String> leftText = new ObservableField<>("");
    public final ObservableField<String> rightText = new ObservableField<>("");
    public final ObservableField<String> titleText = new ObservableField<>("");
    public final ObservableInt titleViewVisible = new ObservableInt(View.VISIBLE);
    public final ObservableInt leftVisible = new ObservableInt(View.VISIBLE);
    public final ObservableInt rightVisb= new ObservableInt(View.GONE);
}
