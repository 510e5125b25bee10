/*
 * Stores a delivery address in ObservableField wrappers so data-binding layouts refresh when a
 * setter runs, while the plain getters and setters let ordinary code read and write String values.
 * Each setter calls set on its wrapper, which notifies bound views; addrId is a plain int and
 * notifies nothing. The wrappers are created with the object and never replaced, so a binding made
 * once stays attached to the same wrapper.
 */
package com.lorlator.runner.bean;

import android.databinding.ObservableField;

import com.lorlator.runner.applib.bean.Bean;

/**
 * 地址信息
 */
public class AddressBean extends Bean {
    private int addrId;
    /**
     * No method replaces these wrapper objects, only their contents, so get and set never meet a
     * null wrapper; the contained String itself is null until its setter runs.
     */
    private ObservableField<String> name = new ObservableField<>();
    private ObservableField<String> mobile = new ObservableField<>();
    private ObservableField<String> addrPrefixCode = new ObservableField<>();
    private ObservableField<String> addrPrefixText = new ObservableField<>();
    private ObservableField<String> addrPostfixStr = new ObservableField<>();
    private ObservableField<String> addrTextDetail = new ObservableField<>();

    public int getAddrId() {
        return addrId;
    }

    public String getAddrPostfixStr() {
        return addrPostfixStr.get();
    }

    public String getAddrPrefixCode() {
        return addrPrefixCode.get();
    }

    public String getAddrPrefixText() {
        return addrPrefixText.get();
    }

    public String getAddrTextDetail() {
        return addrTextDetail.get();
    }

    public String getMobile() {
        return mobile.get();
    }

    public String getName() {
        return name.get();
    }

    public void setAddrId(int addrId) {
        this.addrId = addrId;
    }

    public void setAddrPostfixStr(String addrPostfixStr) {
        this.addrPostfixStr.set(addrPostfixStr);
    }

    public void setAddrPrefixCode(String addrPrefixCode) {
        this.addrPrefixCode.set(addrPrefixCode);
    }

    public void setAddrPrefixText(String addrPrefixText) {
        this.addrPrefixText.set(addrPrefixText);
    }

    public void setAddrTextDetail(String addrTextDetail) {
        this.addrTextDetail.set(addrTextDetail);
    }

    public void setMobile(String mobile) {
        this.mobile.set(mobile);
    }

    public void setName(String name) {
        this.name.set(name);
    }

    /**
     * Concatenates the ObservableField objects themselves rather than their get() values, so what
     * appears depends on how ObservableField renders itself.
     */
    @Override
    public String toString() {
        return "AddressBean{" +
                "addrId=" + addrId +
                ", name=" + name +
                ", mobile=" + mobile +
                ", addrPrefixCode=" + addrPrefixCode +
                ", addrPostfixStr=" + addrPostfixStr +
                ", addrTextDetail=" + addrTextDetail +
                '}';
    }
}
