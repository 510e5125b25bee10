/*
 * Drives a RelativeLayout that includes two child bindings, a select block and a static block, and
 * shows or hides each through its own ObservableBoolean; both blocks receive the same RegionBean.
 * Setters store a variable, set its dirty bit and request a rebind, and observed changes come in
 * through onFieldChange and set the same bits. executeBindings takes and clears mDirtyFlags under
 * the lock, pushes only the changed values into the children, and then runs the children's own
 * bindings. invalidateAll and hasPendingBindings also pass through to both children.
 */
package com.lorlator.runner.binding;

import android.view.View;

import com.lorlator.runner.R;

public class ItemBranchDistrictLayoutBinding extends android.databinding.ViewDataBinding  {
	private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
	static {
		// Slot 0, the root, includes two layouts that go into binding slots 1 and 2, in the same
		// order as the names and layout resources; 3 slots in all.
		includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(3);
		includedLayouts.setIncludes(0,
						new String[]{"select_branch_district", "static_branch_district"},
						new int[]{1, 2},
						new int[]{R.layout.select_branch_district, R.layout.static_branch_district});
	}

	private static final android.util.SparseIntArray viewsWithIds;
	static {
		viewsWithIds = null;
	}
	
	// views
	public final com.lorlator.runner.binding.SelectBranchDistrictBinding selectBranchDistrict;
	public final com.lorlator.runner.binding.StaticBranchDistrictBinding staticBranchDistrict;
	private final android.widget.RelativeLayout rootLayout;
	// variables
	private android.databinding.ObservableBoolean showStatic;
	private android.databinding.ObservableBoolean showSelect;
	private com.lorlator.runner.bean.RegionBean region;
	private com.lorlator.runner.bean.BoolBindWrapper boolBind;
	// dirty flag
	private long mDirtyFlags = -1;
	
	public ItemBranchDistrictLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// 4 observed local ids, matching the cases in onFieldChange: 0 showStatic, 1 the select
		// child, 2 showSelect and 3 the static child.
		super(bindingComponent, root, 4);
		final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
		this.selectBranchDistrict = (com.lorlator.runner.binding.SelectBranchDistrictBinding) bindings[1];
		// Registers the included binding as contained in this one, so it is refreshed along with
		// this binding.
		setContainedBinding(this.selectBranchDistrict);
		this.staticBranchDistrict = (com.lorlator.runner.binding.StaticBranchDistrictBinding) bindings[2];
		setContainedBinding(this.staticBranchDistrict);
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Dirty bits are 0x1 showStatic, 0x2 select child, 0x4 showSelect, 0x8 static child,
			// 0x10 region, 0x20 boolBind and 0x40 full refresh. Each test in executeBindings
			// (0x41, 0x44, 0x50, 0x60) includes 0x40, so this pushes every value again, and the
			// children are invalidated too.
			mDirtyFlags = 0x40L;
		}
		this.selectBranchDistrict.invalidateAll();
		this.staticBranchDistrict.invalidateAll();
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in either included binding counts as pending here, because executeBindings
		// runs those bindings as well.
		if (this.selectBranchDistrict.hasPendingBindings()) {
			return true;
		}
		if (this.staticBranchDistrict.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Chooses a setter by variable id. An unknown id changes nothing and returns false, and a
		// value of the wrong type fails at the cast.
		if (19 == variableId) {
			setRegion((com.lorlator.runner.bean.RegionBean) variable);
		} else if (58 == variableId) {
			setBoolBind((com.lorlator.runner.bean.BoolBindWrapper) variable);
		} else if (59 == variableId) {
			setShowSelect((android.databinding.ObservableBoolean) variable);
		} else if (63 == variableId) {
			setShowStatic((android.databinding.ObservableBoolean) variable);
		} else {
			variableSet = false;
		}
			return variableSet;
	}
	
	public com.lorlator.runner.bean.BoolBindWrapper getBoolBind() {
		return this.boolBind;
	}
	public void setShowStatic(android.databinding.ObservableBoolean showStatic) {
		// Registering on local id 0 sends later value changes of this ObservableBoolean back
		// through onFieldChange case 0; a new object replaces the listener on the old one.
		updateRegistration(0, showStatic);
		this.showStatic = showStatic;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}
	/**
	 * boolBind is not observed, so changes inside it show up only when this setter is called again
	 * or invalidateAll runs.
	 */
	public void setBoolBind(com.lorlator.runner.bean.BoolBindWrapper boolBind) {
		this.boolBind = boolBind;
		synchronized(this) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(58);
		super.requestRebind();
	}
	public void setRegion(com.lorlator.runner.bean.RegionBean region) {
		this.region = region;
		synchronized(this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(19);
		super.requestRebind();
	}
	public void setShowSelect(android.databinding.ObservableBoolean showSelect) {
		// Local id 2 is the showSelect slot in onFieldChange.
		updateRegistration(2, showSelect);
		this.showSelect = showSelect;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(59);
		super.requestRebind();
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Returning true marks this binding for a rebind; an unknown local id returns false and
		// nothing is redone.
		switch (localFieldId) {
			case 0 :
				return onChangeShowStatic((android.databinding.ObservableBoolean) object, fieldId);
			case 1 :
				return onChangeSelectBranchDistrict((com.lorlator.runner.binding.SelectBranchDistrictBinding) object, fieldId);
			case 2 :
				return onChangeShowSelect((android.databinding.ObservableBoolean) object, fieldId);
			case 3 :
				return onChangeStaticBranchDistrict((com.lorlator.runner.binding.StaticBranchDistrictBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeShowStatic(android.databinding.ObservableBoolean showStatic, int fieldId) {
		switch (fieldId) {
			// Only field id 0 sets the bit; any other field id returns false.
			case 0 : {
				synchronized(this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onChangeSelectBranchDistrict(com.lorlator.runner.binding.SelectBranchDistrictBinding selectBranchDistrict, int fieldId) {
		switch (fieldId) {
			case 0 :
					synchronized(this) {
						mDirtyFlags |= 0x2L;
					}
					return true;
		}
		return false;
	}
	private boolean onChangeStaticBranchDistrict(com.lorlator.runner.binding.StaticBranchDistrictBinding staticBranchDistrict, int fieldId) {
		switch (fieldId) {
			case 0 :
					synchronized(this) {
						mDirtyFlags |= 0x8L;
					}
					return true;
		}
		return false;
	}
	private boolean onChangeShowSelect(android.databinding.ObservableBoolean showSelect, int fieldId) {
		switch (fieldId) {
			case 0 : {
				synchronized(this) {
					mDirtyFlags |= 0x4L;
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
		// Fields are copied to locals so the whole pass works from one snapshot, even if a setter
		// runs while it is in progress.
		android.databinding.ObservableBoolean showStatic = this.showStatic;
		android.databinding.ObservableBoolean showSelect = this.showSelect;
		com.lorlator.runner.bean.RegionBean region = this.region;
		com.lorlator.runner.bean.BoolBindWrapper boolBind = this.boolBind;

		int showStatic_Int1 = 0;
		boolean getShowStatic1 = false;
		boolean showSelectBooleanValue = false;
		int showSelectInt0 = 0;

		// Example: after setShowStatic, dirtyFlags is 0x1, and 0x1 & 0x41 is nonzero, so the
		// visibility is recomputed; a null showStatic reads as false and gives View.GONE.
		if ((dirtyFlags & 0x41L) != 0) {
			if (showStatic != null) {
				getShowStatic1 = showStatic.get();
			}
			if ((dirtyFlags & 0x41L) != 0) {
				if(getShowStatic1) {
					// These branch bits go only into the local copy; mDirtyFlags is not touched.
					dirtyFlags |= 0x100L;
				} else {
					dirtyFlags |= 0x80L;
				}
			}
			showStatic_Int1 = ((getShowStatic1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
		}
		// The same rule for the select block: a null or false showSelect gives GONE, and true
		// gives VISIBLE.
		if ((dirtyFlags & 0x44L) != 0) {
			if(showSelect != null) {
				showSelectBooleanValue = showSelect.get();
			}
			if ((dirtyFlags & 0x44L) != 0) {
				if (showSelectBooleanValue) {
					dirtyFlags |= 0x400L;
				} else {
					dirtyFlags |= 0x200L;
				}
			}
			showSelectInt0 = ((showSelectBooleanValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
		}
		if ((dirtyFlags & 0x44L) != 0) {
				// Visibility is set on the included layout's root view, so the whole select block
				// appears or disappears together.
				this.selectBranchDistrict.getRoot().setVisibility(showSelectInt0);
		}
		// 0x60 means boolBind was set (0x20) or a full refresh is due (0x40).
		if ((dirtyFlags & 0x60L) != 0) {
				this.selectBranchDistrict.setBoolWrapper(boolBind);
		}
		// 0x50 means region (0x10) or a full refresh; both children get the same RegionBean, which
		// may be null.
		if ((dirtyFlags & 0x50L) != 0) {
				this.selectBranchDistrict.setRegion(region);
				this.staticBranchDistrict.setRegion(region);
		}
		if ((dirtyFlags & 0x41L) != 0) {
				this.staticBranchDistrict.getRoot().setVisibility(showStatic_Int1);
		}
		// The children run their bindings after their variables are set above, so they see this
		// pass's values right away.
		executeBindingsOn(this.selectBranchDistrict);
		executeBindingsOn(this.staticBranchDistrict);
	}
	/**
	 * Only a view tagged with this layout's marker string is accepted; any other tag, null
	 * included, throws with the tag in the message.
	 */
	public static ItemBranchDistrictLayoutBinding bindView(View view, android.databinding.DataBindingComponent bindingComponent) {
		// view tag check
		if ("layout/item_branch_district_layout_0".equals(view.getTag())) {
			return new ItemBranchDistrictLayoutBinding(bindingComponent, view);
		}
		throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
	}
}
