/*
 * Bindable form of the certificate image record: the path starts empty and the default flag starts
 * false.
 */
package com.lorlator.runner.bean;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

public class CertImageMV {
    public final ObservableField<String> localPath = new ObservableField<>(""); // 保存到本地之后的路径
    public final ObservableBoolean isDefault = new ObservableBoolean(false); // 是否显示默认图像
}
