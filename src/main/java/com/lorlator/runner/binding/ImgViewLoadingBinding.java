/*
 * Binds the img_view_loading layout by finding its FrameLayout root and one ImageView through
 * mapBindings, and exposes both as fields. It has no variables and no observed fields, so
 * setVariable returns false and executeBindings only clears the dirty flag. bindView checks the
 * view's tag before it builds a binding.
 */
package com.lorlator.runner.binding;

import android.view.View;

import com.lorlator.runner.R;

public class ImgViewLoadingBinding extends android.databinding.ViewDataBinding  {
	private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * Maps the imgLoading view id to slot 1 of the bindings array, which is where the constructor
	 * reads the ImageView from; slot 0 holds the root.
	 */
	private static final android.util.SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new android.util.SparseIntArray();
		viewsWithIds.put(R.id.imgLoading, 1);
	}
	
	// views
	public final android.widget.ImageView imgLoading;
	public final android.widget.FrameLayout rootLayout;
	// dirty flag
	private long mDirtyFlags = -1;
	
	public ImgViewLoadingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Asks for 2 slots: index 0 is the root and index 1 is the image view listed in
		// viewsWithIds.
		final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds);
		this.imgLoading = (android.widget.ImageView) bindings[1];
		this.rootLayout = (android.widget.FrameLayout) bindings[0];
		// The layout marker tag is cleared once the views are mapped, and setRootTag then ties
		// this binding to root.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 0x1 is the only bit, so hasPendingBindings reports true from here until
			// executeBindings resets it.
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
	 * included, throws a RuntimeException that names the tag.
	 */
	public static ImgViewLoadingBinding bindView(View view, android.databinding.DataBindingComponent bindingComponent) {
		// view tag check
		if ("layout/img_view_loading_0".equals(view.getTag())) {
			return new ImgViewLoadingBinding(bindingComponent, view);
		}
		throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
	}
}
