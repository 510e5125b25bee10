/*
 * Bindable dialog title, body and button label, each starting as an empty string.
 */
package com.lorlator.runner.bean;

import android.databinding.ObservableField;

public class DialogData {
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> content = new ObservableField<>("");
    public final ObservableField<String> btnText = new ObservableField<>("");
}
