/*
 * Fills one count row (name, price, size icon, checkbox and number picker) from a
 * DeliveryPropertySku and two ObservableBooleans. largeSize picks the size drawable, editable
 * switches between the checkbox and the picker with the icon, and sku supplies the name and price.
 * Setters and observed changes set dirty bits, and executeBindings recomputes and applies only the
 * groups whose bits are set.
 */
package com.lorlator.runner.binding;

import android.view.View;

import com.lorlator.runner.R;

public class ItemCountLayoutBinding extends android.databinding.ViewDataBinding  {
	private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final android.util.SparseIntArray viewsWithIds = null;
	
	// views
	public final android.widget.CheckBox checkBox;
	public final android.widget.TextView nameText;
	public final com.lorlator.runner.widget.AddSubNumberPicker numberPicker;
	public final android.widget.ImageView sizeIcon;
	public final android.widget.TextView priceText;
	public final android.widget.LinearLayout rootLayout;
	// variables
	private android.databinding.ObservableBoolean largeSize;
	private com.lorlator.runner.bean.DeliveryPropertySku sku;
	private android.databinding.ObservableBoolean editable;
	// dirty flag
	private long mDirtyFlags = -1;
	
	public ItemCountLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// 2 observed local ids: 0 largeSize and 1 editable.
		super(bindingComponent, root, 2);
		// 6 slots: 0 root, 1 sizeIcon, 2 nameText, 3 priceText, 4 numberPicker, 5 checkBox.
		final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds);
		this.checkBox = (android.widget.CheckBox) bindings[5];
		this.checkBox.setTag(null);
		this.nameText = (android.widget.TextView) bindings[2];
		this.nameText.setTag(null);
		this.numberPicker = (com.lorlator.runner.widget.AddSubNumberPicker) bindings[4];
		this.numberPicker.setTag(null);
		this.sizeIcon = (android.widget.ImageView) bindings[1];
		this.sizeIcon.setTag(null);
		this.priceText = (android.widget.TextView) bindings[3];
		this.priceText.setTag(null);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Bits are 0x1 largeSize, 0x2 editable, 0x4 sku and 0x8 full refresh; the masks 0x9,
			// 0xa and 0xc each pair one variable bit with 0x8.
			mDirtyFlags = 0x8L;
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
		// Chooses a setter by variable id; an unknown id returns false and changes nothing.
		if (38 == variableId) {
			setLargeSize((android.databinding.ObservableBoolean) variable);
		} else if (52 == variableId) {
			setSku((com.lorlator.runner.bean.DeliveryPropertySku) variable);
		} else if (35 == variableId) {
			setEditable((android.databinding.ObservableBoolean) variable);
		} else {
			variableSet = false;
		}
			return variableSet;
	}
	
	public void setLargeSize(android.databinding.ObservableBoolean largeSize) {
		updateRegistration(0, largeSize);
		this.largeSize = largeSize;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(38);
		super.requestRebind();
	}
	public void setSku(com.lorlator.runner.bean.DeliveryPropertySku sku) {
		// sku is not observed, so edits inside the sku object show only after setSku is called
		// again or after invalidateAll.
		this.sku = sku;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(52);
		super.requestRebind();
	}
	public void setEditable(android.databinding.ObservableBoolean editable) {
		updateRegistration(1, editable);
		this.editable = editable;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(35);
		super.requestRebind();
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeLargeSize((android.databinding.ObservableBoolean) object, fieldId);
			case 1 :
				return onChangeEditable((android.databinding.ObservableBoolean) object, fieldId);
		}
		return false;
	}
	private boolean onChangeLargeSize(android.databinding.ObservableBoolean largeSize, int fieldId) {
		switch (fieldId) {
			case 0 : {
				synchronized(this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onChangeEditable(android.databinding.ObservableBoolean editable, int fieldId) {
		switch (fieldId) {
			case 0 : {
				synchronized(this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
			}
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
		java.lang.String priceTextAndroidStringRmbNumberFormat = null;
		android.graphics.drawable.Drawable sizeIconAndroidDrawableSizeLLargeSizeSizeIconAndroidDrawableSizeS = null;
		android.databinding.ObservableBoolean largeSize = this.largeSize;
		int editableInt0 = 0;
		java.lang.String nameTextSkuName = null;
		double priceTextValue = 0;
		android.databinding.ObservableBoolean editable = this.editable;
		boolean getEditable = false;
		com.lorlator.runner.bean.DeliveryPropertySku sku = this.sku;
		double skuPrice = 0;
		int editableInt1 = 0;
		boolean largeSizeBooleanValue = false;
		int editableInt2 = 0;

		if ((dirtyFlags & 0x9L) != 0) {
			if (largeSize != null) {
				largeSizeBooleanValue = largeSize.get();
			}
			if ((dirtyFlags & 0x9L) != 0) {
				if(largeSizeBooleanValue) {
					dirtyFlags |= 0x20L;
				} else {
					dirtyFlags |= 0x10L;
				}
			}
			// true selects the size_l drawable, and false or a null largeSize selects size_s; both
			// are resolved through sizeIcon.
			sizeIconAndroidDrawableSizeLLargeSizeSizeIconAndroidDrawableSizeS = ((largeSizeBooleanValue) ? (getDrawableFromResource(sizeIcon, R.drawable.size_l)) : (getDrawableFromResource(sizeIcon, R.drawable.size_s)));
		}
		if ((dirtyFlags & 0xaL) != 0) {
			if(editable != null) {
				getEditable = editable.get();
			}
			if ((dirtyFlags & 0xaL) != 0) {
				if (getEditable) {
					dirtyFlags |= 0x80L;
					dirtyFlags |= 0x200L;
				} else {
					dirtyFlags |= 0x40L;
					dirtyFlags |= 0x100L;
				}
			}

			// When editable is true, the checkbox is hidden and the picker and icon are shown;
			// when it is false or null, only the checkbox shows.
			editableInt0 = ((getEditable) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
			editableInt1 = ((getEditable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
			editableInt2 = ((getEditable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
		}

		if ((dirtyFlags & 0xcL) != 0) {
			if(sku != null) {
				skuPrice = sku.getPrice();
				nameTextSkuName = sku.getName();
			}
			// Price is divided by 100, so a price of 1250 becomes 12.5 before formatting. A null
			// sku gives 0.0 and a null name.
			priceTextValue = skuPrice / 100.0;
			// The Double is passed to the rmb_number_format string resource, so that format must
			// accept a floating-point argument.
			priceTextAndroidStringRmbNumberFormat = java.lang.String.format(priceText.getResources().getString(R.string.rmb_number_format), (Double)(priceTextValue));
		}
		if ((dirtyFlags & 0xaL) != 0) {
				// Applied only for editable or full-refresh passes, so the three views always
				// change together.
				this.checkBox.setVisibility(editableInt0);
				this.numberPicker.setVisibility(editableInt1);
				this.sizeIcon.setVisibility(editableInt2);

		}
		if ((dirtyFlags & 0xcL) != 0) {
				android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameTextSkuName);
				android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceTextAndroidStringRmbNumberFormat);
		}
		if ((dirtyFlags & 0x9L) != 0) {
				// The chosen drawable goes to sizeIcon through GlideUtils.setDrawable only when
				// largeSize changed or a full refresh is due.
				com.lorlator.runner.utils.GlideUtils.setDrawable(this.sizeIcon, sizeIconAndroidDrawableSizeLLargeSizeSizeIconAndroidDrawableSizeS);
		}
	}
	/**
	 * Only a view tagged with this layout's marker string is accepted; any other tag, null
	 * included, throws.
	 */
	public static ItemCountLayoutBinding bindView(View view, android.databinding.DataBindingComponent bindingComponent) {
		// view tag check
		if ("layout/item_count_layout_0".equals(view.getTag())) {
			return new ItemCountLayoutBinding(bindingComponent, view);
		}
		throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
	}
}
