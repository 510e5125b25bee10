/*
 * Holds one member's payout account record as plain fields with getters and setters and no checks,
 * so any value, including null strings or an accountType outside the documented codes, is stored
 * as given. The id, memberId and both timestamps are filled in by whoever populates the bean and
 * are never computed here; toString is the only method that reads several fields at once.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

/**
 * <Pre>
 *     银行账号信息
 * </Pre>
 */
public class AccountBean extends Bean{

    private long id;
    private String memberId;
    /** 账号，银行卡号 */
    private String account;
    /** 开户行，银行卡开户行 */
    private String accountName;
    /** 账户类型，0-支付宝，1-银联，2-银行卡 */
    private int accountType;
    private long createTime;
    private long lastUpdateTime;

    public String getAccount() {
        return account;
    }

    public String getAccountName() {
        return accountName;
    }

    public int getAccountType() {
        return accountType;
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

    public String getMemberId() {
        return memberId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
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

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Builds a single-line dump of all seven fields through string concatenation, so a null
     * account or memberId prints as the text null rather than throwing.
     */
    @Override
    public String toString() {
        return "ApplyCashBean [id=" + id + ", memberId=" + memberId + ", account=" + account + ", accountName="
                + accountName + ", accountType=" + accountType + ", createTime=" + createTime
                + ", lastUpdateTime=" + lastUpdateTime + "]";
    }
}
