/*
 * One SKU line of a price request: a code and a quantity. num is an int with no range check, so a
 * zero or negative count is stored as given.
 */
package com.lorlator.runner.bean;

/**
 * 配送属性的回传请求
 */
public class DeliveryPriceParameterBeanSku {
    private String code;
    private int num;

    public String getCode() {
        return code;
    }

    public int getNum() {
        return num;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public String toString() {
        return "DeliveryPriceParameterBean{" +
                "code='" + code + '\'' +
                ", num=" + num +
                '}';
    }
}
