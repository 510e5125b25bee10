/*
 * Shows one certificate photo slot from a CertImageMV: its localPath ObservableField picks the
 * image loaded into certPhoto, and its isDefault ObservableBoolean hides defaultIcon when true.
 * The two observables are registered inside executeBindings from the current cert rather than in a
 * setter, so replacing cert moves observation to the new object's fields on the next pass.
 */
package com.lorlator.runner.binding;

import android.view.View;

import com.lorlator.runner.R;

public class ItemLayoutImgCertBinding extends android.databinding.ViewDataBinding  {
	private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final android.util.SparseIntArray viewsWithIds = null;
	
	// views
	public final android.widget.ImageView defaultIcon;
	public final android.widget.ImageView certPhoto;
	private final android.widget.LinearLayout rootLayout;
	// variables
	private com.lorlator.runner.bean.CertImageMV cert;
	// dirty flag
	private long mDirtyFlags = -1;
	
	public ItemLayoutImgCertBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// 2 observed local ids: 0 localPath and 1 isDefault, both registered in executeBindings.
		super(bindingComponent, root, 2);
		// 3 slots: 0 root, 1 certPhoto, 2 defaultIcon.
		final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
		this.defaultIcon = (android.widget.ImageView) bindings[2];
		this.defaultIcon.setTag(null);
		this.certPhoto = (android.widget.ImageView) bindings[1];
		this.certPhoto.setTag(null);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Bits are 0x1 localPath, 0x2 isDefault, 0x4 cert and 0x8 full refresh; 0xd
			// (0x1|0x4|0x8) drives the photo and 0xe (0x2|0x4|0x8) drives the icon.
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
		if (32 == variableId) {
			setCert((com.lorlator.runner.bean.CertImageMV) variable);
		} else {
			variableSet = false;
		}
			return variableSet;
	}
	
	public void setCert(com.lorlator.runner.bean.CertImageMV cert) {
		// 0x4 is in both masks, so a new cert recomputes and re-registers both the photo path and
		// the default flag.
		this.cert = cert;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(32);
		super.requestRebind();
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				// The cast is unchecked; local id 0 is only ever registered with the cert's
				// localPath.
				return onChangeLocalPath((android.databinding.ObservableField<String>) object, fieldId);
			case 1 :
				return onChangeIsDefault((android.databinding.ObservableBoolean) object, fieldId);
		}
		return false;
	}
	private boolean onChangeLocalPath(android.databinding.ObservableField<String> localPath, int fieldId) {
		switch (fieldId) {
			case 0 :
					synchronized(this) {
						mDirtyFlags |= 0x1L;
					}
					return true;
		}
		return false;
	}
	private boolean onChangeIsDefault(android.databinding.ObservableBoolean isDefault, int fieldId) {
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
		android.databinding.ObservableField<String> localPath = null;
		com.lorlator.runner.bean.CertImageMV cert = this.cert;
		int isDefaultInt1 = 0;
		boolean certIsDefaultBooleanValue = false;
		java.lang.String localPathValue = null;
		android.databinding.ObservableBoolean isDefault = null;

		// 0xf matches any bit; the inner masks then pick which group to redo.
		if ((dirtyFlags & 0xfL) != 0) {
			if ((dirtyFlags & 0xdL) != 0) {
				if(cert != null) {
					localPath = cert.localPath;
				}
				// With a null cert, localPath stays null, and registering null drops the listener
				// on the old path.
				updateRegistration(0, localPath);


				if (localPath != null) {
					localPathValue = localPath.get();
				}
			}
			if ((dirtyFlags & 0xeL) != 0) {
				if(cert != null) {
					isDefault = cert.isDefault;
				}
				// The same rule applies to local id 1: a null isDefault removes the old listener.
				updateRegistration(1, isDefault);


				if(isDefault != null) {
					certIsDefaultBooleanValue = isDefault.get();
				}
				if ((dirtyFlags & 0xeL) != 0) {
					if (certIsDefaultBooleanValue) {
						dirtyFlags |= 0x20L;
					} else {
						dirtyFlags |= 0x10L;
					}
				}

				// true hides defaultIcon, and false or null shows it.
				isDefaultInt1 = ((certIsDefaultBooleanValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
			}
		}
		if ((dirtyFlags & 0xeL) != 0) {
				this.defaultIcon.setVisibility(isDefaultInt1);
		}
		if ((dirtyFlags & 0xdL) != 0) {
				// The path may be null. The same img_default_to_pick drawable goes in both
				// drawable arguments, together with the No_Circle_Clip boolean resource.
				com.lorlator.runner.utils.GlideUtils.loadImageWithPlaceholder(this.certPhoto, localPathValue, getDrawableFromResource(certPhoto, R.drawable.img_default_to_pick), getDrawableFromResource(certPhoto, R.drawable.img_default_to_pick), certPhoto.getResources().getBoolean(R.bool.No_Circle_Clip));
		}
	}
	/**
	 * Only a view tagged with this layout's marker string is accepted; any other tag, null
	 * included, throws.
	 */
	public static ItemLayoutImgCertBinding bindView(View view, android.databinding.DataBindingComponent bindingComponent) {
		// view tag check
		if ("layout/item_layout_img_cert_0".equals(view.getTag())) {
			return new ItemLayoutImgCertBinding(bindingComponent, view);
		}
		throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
	}
}
