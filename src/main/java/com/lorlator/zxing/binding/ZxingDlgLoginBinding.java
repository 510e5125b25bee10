/*
 * Two-way binds a login dialog's account and password EditTexts to the ObservableFields of a
 * LoginData, and puts one shared click listener on the cancel and login buttons. Setter calls and
 * field changes set dirty bits, and executeBindings snapshots them and pushes the field values
 * into the edit texts. Two InverseBindingListeners, attached on a full rebind, copy typed text
 * back into the fields. A write from either side sets the matching bit and schedules another pass.
 * Setters, change handlers and executeBindings touch the flags under the instance lock.
 */
package com.lorlator.zxing.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.zxing.login.LoginData;

public class ZxingDlgLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views without binding tags are found by id, so R.id.textView maps to index 5, which becomes
     * titleView.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.textView, 5);
    }

    private LoginData loginData;
    private OnClickListener clickListener;
    /**
     * Created on the first non-null listener and reused after that, so only its delegate changes
     * between passes.
     */
    private LoginClickListener clickListenerImpl;
    /**
     * Runs when the account text changes and copies it into loginData.account. It does nothing
     * when there is no LoginData or no account field.
     */
    private InverseBindingListener accountWatcher;
    private InverseBindingListener passwordWatcher;


    public final Button cancelButton;
    public final Button loginButton;

    public final EditText accountEdit;
    public final EditText passwordEdit;
    public final TextView titleView;
    private final LinearLayout layout;

    // Dirty bits: 1 account, 2 password, 4 loginData, 8 clickListener, 16 full rebind
    private long dirtyFlags = -1;

    public ZxingDlgLoginBinding(DataBindingComponent bindingComponent, View root) {
        // Two observer slots: 0 for the account field and 1 for the password field.
        super(bindingComponent, root, 2);
        this.accountWatcher = new InverseBindingListener() {
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(ZxingDlgLoginBinding.this.accountEdit);
                LoginData loginDaoValue = ZxingDlgLoginBinding.this.loginData;
                boolean loginDaoValueVSLoginDaoAccount = loginDaoValue != null;
                if (loginDaoValueVSLoginDaoAccount) {
                    ObservableField<String> loginDaoAccount = loginDaoValue.account;
                    loginDaoValueVSLoginDaoAccount = loginDaoAccount != null;
                    if (loginDaoValueVSLoginDaoAccount) {
                        loginDaoAccount.set(textString);
                    }
                }

            }
        };
        this.passwordWatcher = new InverseBindingListener() {
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(ZxingDlgLoginBinding.this.passwordEdit);
                LoginData loginDaoValue = ZxingDlgLoginBinding.this.loginData;
                boolean loginDaoValueVSLoginDaoPassword = loginDaoValue != null;
                if (loginDaoValueVSLoginDaoPassword) {
                    ObservableField<String> loginDaoPassword = loginDaoValue.password;
                    loginDaoValueVSLoginDaoPassword = loginDaoPassword != null;
                    if (loginDaoValueVSLoginDaoPassword) {
                        loginDaoPassword.set(textString);
                    }
                }

            }
        };
        // Indices 0 to 4 (layout, account, password, cancel, login) come from binding tags, and
        // index 5 comes from viewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);

        this.cancelButton = (Button) bindings[3];
        this.cancelButton.setTag(null);
        this.loginButton = (Button) bindings[4];
        this.loginButton.setTag(null);
        this.accountEdit = (EditText) bindings[1];
        this.accountEdit.setTag(null);
        this.passwordEdit = (EditText) bindings[2];
        this.passwordEdit.setTag(null);
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        // titleView was found by id rather than by a binding tag, so its tag is left as it is.
        this.titleView = (TextView) bindings[5];

        this.setRootTag(root);
        this.invalidateAll();
    }

    public LoginData getLoginData() {
        return loginData;
    }

    /**
     * Bit 4 is in both text masks (21 and 22), so a new LoginData has both fields re-read and
     * re-registered. Id 39 is the one setVariable routes here.
     */
    public void setLoginData(LoginData loginData) {
        this.loginData = loginData;
        synchronized (this) {
            dirtyFlags |= 4;
        }

        notifyPropertyChanged(39);
        super.requestRebind();
    }

    /**
     * Bit 8 only feeds mask 24, so just the two buttons are rebound. Id 10 is the one setVariable
     * routes here.
     */
    public void setClickListener(OnClickListener click) {
        this.clickListener = click;
        synchronized (this) {
            dirtyFlags |= 8;
        }

        notifyPropertyChanged(10);
        super.requestRebind();
    }

    protected void executeBindings() {
        LoginData loginDaoValue;
        String loginDaoPasswordGet;
        long temp;
        synchronized (this) {
            temp = dirtyFlags;
            dirtyFlags = 0L;
        }


        loginDaoValue = loginData;
        ObservableField<String> loginDaoAccount;
        String loginDaoAccountGet = null;
        loginDaoPasswordGet = null;
        loginDaoAccount = null;
        OnClickListener loginDao = clickListener;
        LoginClickListener accountLoginDialogRegisterButtonAndroidViewViewOnClickListenerNull = null;
        // 23 = 16 | 4 | 2 | 1 covers every change that needs a field value re-read; a
        // click-listener change alone (bit 8) skips this block.
        if ((temp & 23L) != 0L) {
            if ((temp & 21L) != 0L) {
                if (loginDaoValue != null)
                    loginDaoAccount = loginDaoValue.account;
                // Registering the current account field, or null, moves slot 0's observation off
                // any earlier LoginData's field.
                updateRegistration(0, loginDaoAccount);
                if (loginDaoAccount != null)
                    loginDaoAccountGet = loginDaoAccount.get();
            }
            if ((temp & 22L) != 0L) {
                ObservableField<String> loginDaoPassword = null;
                if (loginDaoValue != null) {
                    loginDaoPassword = loginDaoValue.password;
                }
                updateRegistration(1, loginDaoPassword);
                if (loginDaoPassword != null) {
                    loginDaoPasswordGet = loginDaoPassword.get();
                }
            }
        }
        // 24 = 16 | 8. When the listener is null, the wrapper is not set up and both buttons get a
        // null listener.
        if ((temp & 24L) != 0L) {
            if (loginDao != null) {
                if (clickListenerImpl == null) {
                    accountLoginDialogRegisterButtonAndroidViewViewOnClickListenerNull = new LoginClickListener();
                    clickListenerImpl = accountLoginDialogRegisterButtonAndroidViewViewOnClickListenerNull;
                }
                accountLoginDialogRegisterButtonAndroidViewViewOnClickListenerNull = clickListenerImpl;
                accountLoginDialogRegisterButtonAndroidViewViewOnClickListenerNull = accountLoginDialogRegisterButtonAndroidViewViewOnClickListenerNull.setClickListener(loginDao);
            }
        }
        if ((temp & 24L) != 0L) {
            this.cancelButton.setOnClickListener(accountLoginDialogRegisterButtonAndroidViewViewOnClickListenerNull);
            // Both buttons share one listener, so the delegate has to tell them apart by the View
            // passed to onClick.
            this.loginButton.setOnClickListener(accountLoginDialogRegisterButtonAndroidViewViewOnClickListenerNull);
        }
        if ((temp & 21L) != 0L) {
            // The adapter's setText leaves the view alone when its text already matches. Because
            // of that, the rebind caused by the watcher's own write does not replace the text
            // being typed.
            TextViewBindingAdapter.setText(this.accountEdit, loginDaoAccountGet);
        }
        // Only a full rebind attaches the watchers. The constructor guarantees one for the first
        // pass, and later field or data changes leave them in place.
        if ((temp & 16L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.accountEdit, null, null, null, this.accountWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, this.passwordWatcher);
        }
        if ((temp & 22L) != 0L) {
            TextViewBindingAdapter.setText(this.passwordEdit, loginDaoPasswordGet);
        }
    }

    /**
     * Replaces the flags with 16 alone; since 16 is in every mask, the next pass redoes both
     * texts, both buttons and the watchers.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }

        super.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoginAccount((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeLoginPassword((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLoginAccount(ObservableField<String> loginDaoAccount, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the field's value was set; bit 1 triggers only the account text
            // update (mask 21).
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeLoginPassword(ObservableField<String> loginDaoPassword, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Bit 2 triggers only the password text update (mask 22).
                    dirtyFlags |= 2;
                    return true;
                }
            default:
                return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 10:
                setClickListener((OnClickListener) variable);
                return true;
            case 39:
                setLoginData((LoginData) variable);
                return true;
            default:
                return false;
        }
    }


    public static ZxingDlgLoginBinding bind(View root, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view, including an
        // untagged one, throws.
        if (!"layout/zxing_dlg_login_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + root.getTag());
        } else {
            return new ZxingDlgLoginBinding(bindingComponent, root);
        }
    }


    /**
     * Forwards clicks to its current delegate. setClickListener returns null for a null delegate,
     * so its result can be handed straight to setOnClickListener.
     */
    public static class LoginClickListener implements OnClickListener {
        private OnClickListener delegate;

        @Override
        public void onClick(View view) {
            this.delegate.onClick(view);
        }

        public LoginClickListener setClickListener(OnClickListener listener) {
            this.delegate = listener;
            return listener == null ? null : this;
        }
    }


}
