/*
 * Holds three money amounts, tip, collection and service, as doubles with plain accessors, so
 * unlike the int amounts in OrderDetailBean they keep fractional values; toString lists all three
 * inside square brackets.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

public class PriceBean extends Bean {
	private double tipMoney;
	private double collectionMoney;
	private double serviceMoney;

	public double getCollectionMoney() {
		return collectionMoney;
	}

	public double getServiceMoney() {
		return serviceMoney;
	}

	public double getTipMoney() {
		return tipMoney;
	}

	public void setCollectionMoney(double collectionMoney) {
		this.collectionMoney = collectionMoney;
	}

	public void setServiceMoney(double serviceMoney) {
		this.serviceMoney = serviceMoney;
	}

	public void setTipMoney(double tipMoney) {
		this.tipMoney = tipMoney;
	}

	@Override
	public String toString() {
		return "PriceBean [tipMoney=" + tipMoney + ", collectionMoney=" + collectionMoney + ", serviceMoney=" + serviceMoney + "]";
	}

}
