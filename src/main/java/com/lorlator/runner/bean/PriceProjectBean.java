/*
 * Holds a project's basePrice and extiaPrice with plain accessors and a toString printing both;
 * the class is Serializable and does not extend Bean.
 */
package com.lorlator.runner.bean;

import java.io.Serializable;

public class PriceProjectBean implements Serializable
{
    //"basePrice": 0,  //基础价格（分）
    //"exceedPrice": 0,  //超出范围每项目增加价格（分）
    private int basePrice;
    /**
     * Both prices are ints, so a fractional amount cannot be stored; the comment above gives their
     * unit.
     */
    private int extiaPrice;

    public int getBasePrice()
    {
        return basePrice;
    }

    public int getExtiaPrice()
    {
        return extiaPrice;
    }

    public void setBasePrice(int basePrice)
    {
        this.basePrice = basePrice;
    }

    public void setExtiaPrice(int extiaPrice)
    {
        this.extiaPrice = extiaPrice;
    }

    @Override
    public String
    toString() {
        return "PriceProjectBean{"
                + "basePrice=" + basePrice
                + ", extiaPrice=" + extiaPrice
                + '}';
    }
}
