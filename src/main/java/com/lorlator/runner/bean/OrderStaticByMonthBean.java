/*
 * Carries one monthly order tally: a month and a year as ints plus a long count, with plain
 * accessors and a toString that prints all three fields.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

public class OrderStaticByMonthBean extends Bean
{
    private int month;
    private int year;
    /**
     * Held as a long; month and year are not range-checked, so a month value of 13 would be kept
     * as is.
     */
    private long staticMonth; //按月统计的订单

    public int getMonth()
    {
        return month;
    }

    public long getStaticMonth()
    {
        return staticMonth;
    }

    public int getYear()
    {
        return year;
    }

    public void setMonth(int month)
    {
        this.month = month;
    }

    public void setStaticMonth(long staticMonth)
    {
        this.staticMonth = staticMonth;
    }

    public void setYear(int year)
    {
        this.year = year;
    }

    @Override
    public String toString()
    {
        return "OrderStaticByMonthBean{" +
                "month=" + month +
                ", year=" + year +
                ", staticMonth=" + staticMonth +
                '}';
    }
}
