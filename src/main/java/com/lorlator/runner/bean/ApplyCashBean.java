/*
 * Carries one balance-ledger entry: a trade number, a signed amount, status and type codes, the
 * resulting balance and two timestamps. Amount and balance are int values, so they hold whole
 * units with no fraction, and a withdrawal arrives as a negative amount per the field note.
 * Nothing here validates the codes or recomputes balance from amount; callers read whatever the
 * source supplied.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

/**
 * 提现申请记录，余额流水（一笔收入，一笔支出）
 */
public class ApplyCashBean extends Bean {

    private long id;
    /** 账单号 */
    private String tradeNo;
    /** 账目，提现支出为负数 */
    private int amount;
    /**账单状态，0-申请中，1-手动，2-自动，3-审核通过，4-审核不通过，5-失败，6=成功*/
    private int tradeStatus;
    /**交易类型 0-配送完成，1-配送完成天气补助，2配送完成异常补助，3-其他补助，4-提现*/
    private int tradeType;
    private long createTime;
    private long lastUpdateTime;
    /**
     * Stored independently of amount; no method adds amount to an earlier balance, so the value is
     * exactly what was set.
     */
    private int balance;

    public int getAmount() {
        return amount;
    }

    public int getBalance() {
        return balance;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * Prints every field, balance included; a null tradeNo appears as the text null.
     */
    @Override
    public String toString() {
        return "ApplyCashBean [id=" + id + ", tradeNo=" + tradeNo + ", amount=" + amount + ", tradeStatus="
                + tradeStatus + ", tradeType=" + tradeType
                + ", balance=" + balance + ", createTime=" + createTime
                + ", lastUpdateTime=" + lastUpdateTime + "]";
    }
}
