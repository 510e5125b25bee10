/*
 * Serializable record of one certificate image: its saved local path and whether the default
 * placeholder should show instead.
 */
package com.lorlator.runner.bean;

import java.io.Serializable;

public class CertImageBean implements Serializable {

    private String path; // 保存到本地之后的路径
    /**
     * Package-private, so code in the same package can read or write it directly without going
     * through the setter.
     */
    boolean isDefault; // 是否显示默认图像

    public CertImageBean() {
    }

    public CertImageBean(boolean isDefault, String path) {
        this.isDefault = isDefault;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
