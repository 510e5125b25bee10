/*
 * Holds three order counts as plain ints, each 0 until set, so an unset count cannot be told apart
 * from a true zero.
 */
package com.lorlator.runner.bean;

/**
 * 其他订单数量
 * dayOrAfter:(number，选填):预约单的数量
 * receiving:(number，必填):待接单的数量
 */
public class Extra {
    private int dayOrAfter;
    private int receiving;
    /**
     * Not described in the class note; it is stored and read the same way as the other two counts.
     */
    private int waitSign;

    public int getDayOrAfter() {
        return dayOrAfter;
    }

    public int getReceiving() {
        return receiving;
    }

    public int getWaitSign() {
        return waitSign;
    }

    public void setDayOrAfter(int dayOrAfter) {
        this.dayOrAfter = dayOrAfter;
    }

    public void setReceiving(int receiving) {
        this.receiving = receiving;
    }

    public void setWaitSign(int waitSign) {
        this.waitSign = waitSign;
    }
}
