/*
 * Wraps a layout whose root is a single TextView, dispatchText, with no variables and no observed
 * fields. Binding only clears the dirty flag, and this class never sets the text.
 */
package com.lorlator.runner.binding;

import android.view.View;

public class ItemDispatchLayoutBinding extends android.databinding.ViewDataBinding  {
	private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final android.util.SparseIntArray viewsWithIds = null;
	
	// views
	public final android.widget.TextView dispatchText;
	// dirty flag
	private long mDirtyFlags = -1;
	
	public ItemDispatchLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// One slot: the root itself is the TextView, at index 0.
		final Object[] bindings = mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds);
		this.dispatchText = (android.widget.TextView) bindings[0];
		this.dispatchText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 0x1 is the only bit, and executeBindings clears it.
			mDirtyFlags = 0x1L;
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
		// No variables exist here, so every id is rejected.
		return false;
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
	}
	/**
	 * Only a view tagged with this layout's marker string is accepted; any other tag, null
	 * included, throws with the tag in the message.
	 */
	public static ItemDispatchLayoutBinding bindView(View view, android.databinding.DataBindingComponent bindingComponent) {
		// view tag check
		if ("layout/item_dispatch_layout_0".equals(view.getTag())) {
			return new ItemDispatchLayoutBinding(bindingComponent, view);
		}
		throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
	}
}
