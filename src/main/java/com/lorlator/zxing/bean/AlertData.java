/*
 * Observable holder for an alert dialog's title, content and confirm-click listener. The text
 * fields start as empty strings and the listener starts unset, ready for data binding.
 */
package com.lorlator.zxing.bean;

import android.databinding.ObservableField;
import android.view.View;

public class AlertData {

    public final ObservableField<String> title;   // 标题
    public final ObservableField<String> content; // 内容
    public final ObservableField<View.OnClickListener> clicker; // 确定按钮事件

    public AlertData() {
        title = new ObservableField<>("");
        content = new ObservableField<>("");
        clicker = new ObservableField<>();
    }

}
