/*
 * Shows one sku row by writing a DeliveryPropertySku's name, price and count into three TextViews.
 * The sku is not observed, so the row is redone only when setSku or invalidateAll marks it dirty;
 * executeBindings then formats price and count through string resources.
 */
package com.lorlator.runner.binding;

import android.view.View;

import com.lorlator.runner.R;

public class ItemIronLayoutBinding extends android.databinding.ViewDataBinding  {
	private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final android.util.SparseIntArray viewsWithIds = null;
	
	// views
	public final android.widget.TextView nameText;
	public final android.widget.TextView priceText;
	private final android.widget.RelativeLayout rootLayout;
	public final android.widget.TextView numberText;
	// variables
	private com.lorlator.runner.bean.DeliveryPropertySku sku;
	// dirty flag
	private long mDirtyFlags = -1;
	
	public ItemIronLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// 0: no observable fields are registered.
		super(bindingComponent, root, 0);
		// 4 slots: 0 root, 1 nameText, 2 numberText, 3 priceText.
		final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
		this.nameText = (android.widget.TextView) bindings[1];
		this.nameText.setTag(null);
		this.priceText = (android.widget.TextView) bindings[3];
		this.priceText.setTag(null);
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.numberText = (android.widget.TextView) bindings[2];
		this.numberText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 0x2 is full refresh and 0x1 is sku; the single mask 0x3 covers both, so every text
			// is redone together.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Chooses the setter by variable id; any other id returns false.
		if (53 == variableId) {
			setSku((com.lorlator.runner.bean.DeliveryPropertySku) variable);
		} else {
			variableSet = false;
		}
			return variableSet;
	}
	
	public void setSku(com.lorlator.runner.bean.DeliveryPropertySku sku) {
		this.sku = sku;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(53);
		super.requestRebind();
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		}
		return false;
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String nameTextSkuName = null;
		com.lorlator.runner.bean.DeliveryPropertySku sku = this.sku;
		java.lang.String priceTextAndroidStringRmbNumberFormat = null;
		double skuPrice = 0;
		double priceTextValue = 0;
		java.lang.String numberTextAndroidStringCommNumberFormat = null;
		int skuNum = 0;
		
		// A null sku leaves name null, price 0.0 and count 0, and the formats still run on those
		// defaults.
		if ((dirtyFlags & 0x3L) != 0) {
			if(sku != null) {
				skuPrice = sku.getPrice();
				skuNum = sku.getNum();
				nameTextSkuName = sku.getName();
			}
			// Price is in hundredths: 399 becomes 3.99.
			priceTextValue = skuPrice / 100.0;
			// The count goes in as an Integer and the price as a Double, so each format resource
			// must accept that kind of argument, or String.format throws.
			numberTextAndroidStringCommNumberFormat = java.lang.String.format(numberText.getResources().getString(R.string.comm_number_format), (Integer)(skuNum));
			priceTextAndroidStringRmbNumberFormat = java.lang.String.format(priceText.getResources().getString(R.string.rmb_number_format), (Double)(priceTextValue));
		}
		if ((dirtyFlags & 0x3L) != 0) {
				android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameTextSkuName);
				android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceTextAndroidStringRmbNumberFormat);
				android.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, numberTextAndroidStringCommNumberFormat);
		}
	}
	/**
	 * Only a view tagged with this layout's marker string is accepted; any other tag, null
	 * included, throws.
	 */
	public static ItemIronLayoutBinding bindView(View view, android.databinding.DataBindingComponent bindingComponent) {
		// view tag check
		if ("layout/item_iron_layout_0".equals(view.getTag())) {
			return new ItemIronLayoutBinding(bindingComponent, view);
		}
		throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
	}
}
