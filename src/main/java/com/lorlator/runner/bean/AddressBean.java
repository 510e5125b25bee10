package com.lorlator.runner.bean;

import android.databinding.g;

import com.lorlator.runner.applib.bean.Bean;

/**
 * 地址信息
 */
public class AddressBean extends Bean {
    /**
     * The only plain field. Changing it does not go through a wrapper the way the other fields do.
     */
    private int addrId;
    /**
     * Each text field is wrapped in a final holder that is created once. Setters replace the held
     * value and never replace the holder.
     */
    private g<String> name = new g<>();
    private g<String> mobile = new g<>();
    private g<String> addrPrefixCode = new g<>();
    private g<String> addrPrefixText = new g<>();
    private g<String> addrPostfixStr = new g<>();
    private g<String> addrTextDetail = new g<>();

    public int getAddrId() {
        return addrId;
    }

    public String getAddrPostfixStr() {
        // Returns whatever the holder currently contains, which can be null because the holder is
        // built with no initial value.
        return addrPostfixStr.a();
    }

    public String getAddrPrefixCode() {
        return addrPrefixCode.a();
    }

    public String getAddrPrefixText() {
        return addrPrefixText.a();
    }

    public String getAddrTextDetail() {
        return addrTextDetail.a();
    }

    public String getMobile() {
        return mobile.a();
    }

    public String getName() {
        return name.a();
    }

    public void setAddrId(int addrId) {
        this.addrId = addrId;
    }

    public void setAddrPostfixStr(String addrPostfixStr) {
        this.addrPostfixStr.a(addrPostfixStr);
    }

    public void setAddrPrefixCode(String addrPrefixCode) {
        this.addrPrefixCode.a(addrPrefixCode);
    }

    public void setAddrPrefixText(String addrPrefixText) {
        this.addrPrefixText.a(addrPrefixText);
    }

    public void setAddrTextDetail(String addrTextDetail) {
        this.addrTextDetail.a(addrTextDetail);
    }

    public void setMobile(String mobile) {
        this.mobile.a(mobile);
    }

    public void setName(String name) {
        this.name.a(name);
    }

    /**
     * Prints the holder objects rather than the values read through the getters. addrPrefixText is
     * not included.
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
