/*
 * Binds a user-info edit layout to a UserBeanWrapper. The constructor resolves the layout's views
 * once, and each executeBindings pass copies the wrapper's name, gender and avatar into them.
 * Pending work is tracked in a dirty-flag word: setUserInfo and invalidateAll set bits and request
 * a rebind, and executeBindings takes and clears those bits under the same lock before it touches
 * any view. The static inflate and bind methods are the ways to obtain an instance.
 */
package com.lorlator.runner.ui.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.observable.UserBeanWrapper;

public class UserInfoEditBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 5–9, the views that mapBindings finds by id. Slots 0–4 are
     * the tagged views, so all ten slots are filled.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_type_account, 5);
        sViewsWithIds.put(R.id.item_edit_address, 6);
        sViewsWithIds.put(R.id.tv_address_personal, 7);
        sViewsWithIds.put(R.id.item_edit_alipay_account, 8);
        sViewsWithIds.put(R.id.tv_account_alipay, 9);
    }
    public final android.widget.FrameLayout itemEditAddress;
    public final android.widget.FrameLayout itemEditAlipayAccount;
    public final android.widget.FrameLayout itemEditAvatar;
    public final android.widget.ImageView ivAvatarEdit;
    /**
     * Slot 0, the layout root. Only its binding tag is cleared; nothing is bound to it.
     */
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvAccountAlipay;
    public final android.widget.TextView tvAddressPersonal;
    public final android.widget.TextView tvGender;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvTypeAccount;
    private UserBeanWrapper mUserInfo;

    // Bit flags of the parts that still need rebinding
    private long mDirtyFlags = -1;

    /**
     * Passes zero observable fields to the superclass, so only setUserInfo and invalidateAll can
     * make the views rebind.
     */
    public UserInfoEditBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree into a ten-slot array. Each cast below must match the view type at
        // that slot in the layout, or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.itemEditAddress = (android.widget.FrameLayout) bindings[6];
        this.itemEditAlipayAccount = (android.widget.FrameLayout) bindings[8];
        this.itemEditAvatar = (android.widget.FrameLayout) bindings[1];
        // Clears the binding tag once the slot is resolved. The views in slots 5–9 were found by
        // id and keep their tags.
        this.itemEditAvatar.setTag(null);
        this.ivAvatarEdit = (android.widget.ImageView) bindings[2];
        this.ivAvatarEdit.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAccountAlipay = (android.widget.TextView) bindings[9];
        this.tvAddressPersonal = (android.widget.TextView) bindings[7];
        this.tvGender = (android.widget.TextView) bindings[4];
        this.tvGender.setTag(null);
        this.tvName = (android.widget.TextView) bindings[3];
        this.tvName.setTag(null);
        this.tvTypeAccount = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Marks everything dirty so the first pass fills the views even if setUserInfo is never
        // called. With no wrapper, the name is null, gender 0 selects gender_female, and the
        // avatar URL is the prefix followed by the text "null".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; 0x2 alone still passes
                // the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true for the initial value -1, which has every bit set, until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // 77 is the only variable id this binding accepts, the same id notified by
            // setUserInfo. Any other id returns false without a change.
            case 77 :
                setUserInfo((UserBeanWrapper) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setUserInfo(UserBeanWrapper UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // ORed so that a pending 0x2 survives. For example, after the constructor the flags
            // are 0x2; this makes them 0x3, and one pass handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    public UserBeanWrapper getUserInfo() {
        return mUserInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock. A set that arrives during this pass sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

            boolean UserInfoObjectnull = false;
            java.lang.String UserInfoAvatarParseAvatarHttp = null;
            int UserInfoUserDataGender = 0;
            java.lang.String UserInfoUserDataName = null;
            boolean UserInfoObjectnotnull = false;
            java.lang.String UserInfoUserDataAvatar = null;
            com.lorlator.runner.applib.bean.UserBean UserInfoUserData = null;
            java.lang.String UserInfoGenderText = null;
            boolean UserInfoGenderIntOne = false;

        // Either bit, 0x1 or 0x2, recomputes every value. The views are never updated one by one.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read UserInfo == null
                    UserInfoObjectnull = (mUserInfo) == (null);
                if((dirtyFlags & 0x3L) != 0) {
                    if(UserInfoObjectnull) {
                            // Bits 0x4 through 0x20 are set only on the local copy to record which
                            // branch was taken. They never reach mDirtyFlags.
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // A null wrapper or null userData leaves the defaults: null name, gender 0 and
                // null avatar.
                if (mUserInfo != null) {
                    // read UserInfo.userData
                    UserInfoUserData = mUserInfo.getUserData();
                }


                if (UserInfoUserData != null) {
                    // read UserInfo.userData.name
                    UserInfoUserDataName = UserInfoUserData.getName();
                    // read UserInfo.userData.gender
                    UserInfoUserDataGender = UserInfoUserData.getGender();
                    // read UserInfo.userData.avatar
                    UserInfoUserDataAvatar = UserInfoUserData.getAvatar();
                }


                // read UserInfo.userData.gender == 1
                UserInfoGenderIntOne = (UserInfoUserDataGender) == (1);
            // Only gender 1 selects gender_male. Every other value selects gender_female,
            // including 0 when there is no data; gender 2, for example, also gives gender_female.
            if((dirtyFlags & 0x3L) != 0) {
                if(UserInfoGenderIntOne) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read UserInfo != null
                UserInfoObjectnotnull = !UserInfoObjectnull;


                // read UserInfo.userData.gender == 1 ? @string/gender_male : @string/gender_female
                UserInfoGenderText = ((UserInfoGenderIntOne) ? (tvGender.getResources().getString(R.string.gender_male)) : (tvGender.getResources().getString(R.string.gender_female)));


                // read "http://static.courier.example" + UserInfo.userData.avatar
                UserInfoAvatarParseAvatarHttp = ("http://static.courier.example") + (UserInfoUserDataAvatar);
        }

        // The avatar URL is a fixed prefix concatenated with the avatar field, so a null avatar
        // becomes the text "null" after the prefix.
        if ((dirtyFlags & 0x3L) != 0) {

                // The avatar row accepts clicks only while a wrapper is set.
                this.itemEditAvatar.setClickable(UserInfoObjectnotnull);
                // avatar_bg serves as both the placeholder and the error drawable. Whether the
                // image is clipped to a circle comes from a boolean resource.
                com.lorlator.runner.utils.GlideUtils.loadImageWithPlaceholder(this.ivAvatarEdit, UserInfoAvatarParseAvatarHttp, getDrawableFromResource(ivAvatarEdit, R.drawable.avatar_bg),getDrawableFromResource(ivAvatarEdit, R.drawable.avatar_bg),this.ivAvatarEdit.getResources().getBoolean(R.bool.Circle_Clip));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGender, UserInfoGenderText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, UserInfoUserDataName);
        }
    }
    public static UserInfoEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through DataBindingUtil, which looks up the binding for activity_user_info_edit and can
     * attach the view to root.
     */
    public static UserInfoEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (UserInfoEditBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_user_info_edit, root, attachToRoot, bindingComponent);
    }
    public static UserInfoEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserInfoEditBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.activity_user_info_edit, null, false), bindingComponent);
    }
    public static UserInfoEditBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserInfoEditBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_user_info_edit_0". Any other view throws
        // RuntimeException before a binding is built.
        if (!"layout/activity_user_info_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserInfoEditBinding(bindingComponent, view);
    }
}
