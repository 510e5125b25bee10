/*
 * Holds three wallet amounts as doubles with plain accessors: balance, available, and
 * applyWithdrawCash. Nothing here ties them together, so no check keeps available or the
 * withdrawal amount within the balance.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

public class WalletBean extends Bean {

	private double balance;
	private double available;
	private double applyWithdrawCash;

	public double getApplyWithdrawCash() {
		return applyWithdrawCash;
	}

	public double getAvailable() {
		return available;
	}

	public double getBalance() {
		return balance;
	}

	public void setApplyWithdrawCash(double applyWithdrawCash) {
		this.applyWithdrawCash = applyWithdrawCash;
	}

	public void setAvailable(double available) {
		this.available = available;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}
	
	@Override
	public String toString() {
		return "WalletBean{" +
				"balance=" + balance +
				", available=" + available +
				", applyWithdrawCash=" + applyWithdrawCash +
				'}';
	}
}
