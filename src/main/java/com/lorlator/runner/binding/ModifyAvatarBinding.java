/*
 * Binds the avatar editing layout: a CropImageView above a bottom bar holding cancel, save and
 * rotate-left and rotate-right buttons. mapBindings resolves the six listed ids into slots 1 to 6
 * of a seven-slot array, with the LinearLayout root in slot 0. The constructor casts each slot
 * into a field, clears the root's layout tag, attaches the binding and requests a first rebind. No
 * variables are declared, so invalidateAll, hasPendingBindings and executeBindings only set, test
 * and clear one flag. bind accepts only a root tagged for this layout.
 */
package com.lorlator.runner.binding;

import android.view.View;

import com.lorlator.runner.R;

public class ModifyAvatarBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Array indexes used in the constructor; the bottom bar is slot 2 and its buttons take
        // slots 3 to 6.
        sViewsWithIds.put(R.id.gl_modify_avatar_image, 1);
        sViewsWithIds.put(R.id.gl_modify_avatar_bottom, 2);
        sViewsWithIds.put(R.id.gl_modify_avatar_rotate_left, 3);
        sViewsWithIds.put(R.id.gl_modify_avatar_cancel, 4);
        sViewsWithIds.put(R.id.gl_modify_avatar_save, 5);
        sViewsWithIds.put(R.id.gl_modify_avatar_rotate_right, 6);
    }
    public final android.widget.LinearLayout bottomLayout;
    public final android.widget.Button cancelButton;
    public final com.lorlator.runner.widget.imagecrop.CropImageView cropImageView;
    public final android.widget.Button rotateLeftButton;
    public final android.widget.Button rotateRightButton;
    public final android.widget.Button saveButton;
    private final android.widget.LinearLayout rootLayout;

    public ModifyAvatarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bottomLayout = (android.widget.LinearLayout) bindings[2];
        this.cancelButton = (android.widget.Button) bindings[4];
        this.cropImageView = (com.lorlator.runner.widget.imagecrop.CropImageView) bindings[1];
        this.rotateLeftButton = (android.widget.Button) bindings[3];
        this.rotateRightButton = (android.widget.Button) bindings[6];
        this.saveButton = (android.widget.Button) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's layout tag comes before setRootTag, which stores this binding on the
        // same view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, so assigning it also clears the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any non-zero flag means a rebind is still pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is refused with false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no change can mark this binding dirty.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags here is the only effect of a rebind for this layout.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ModifyAvatarBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must match exactly; otherwise a RuntimeException naming the actual tag is
        // thrown.
        if (!"layout/gl_modify_avatar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ModifyAvatarBinding(bindingComponent, view);
    }
}
