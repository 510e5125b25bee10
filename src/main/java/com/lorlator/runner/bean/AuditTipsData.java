/*
 * Binds an audit tip's text, its button label and an untyped action to views; both text fields
 * start empty and action starts null.
 */
package com.lorlator.runner.bean;

import android.databinding.ObservableField;

public class AuditTipsData {
    public final ObservableField<String> tipsContent = new ObservableField<>("");
    public final ObservableField<String> buttonText = new ObservableField<>("");
    public final ObservableField<Object> action = new ObservableField<>(null);
}
