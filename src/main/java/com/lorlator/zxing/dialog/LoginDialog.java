/*
 * Login dialog fragment with account and password fields bound to a LoginData. onCreateDialog
 * inflates the login layout, binds it, and sizes the window to the screen width minus 50dp,
 * centred. One click listener serves both buttons. Cancel dismisses. Login either validates the
 * fields and hands the data to the listener or, when no listener is set, just dismisses.
 */
package com.lorlator.zxing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.lorlator.zxing.ZxingResources;
import com.lorlator.zxing.binding.ZxingDlgLoginBinding;
import com.lorlator.zxing.login.LoginData;
import com.lorlator.zxing.util.DisplayUtils;

public class LoginDialog extends DialogFragment {

    protected Context context;
    private Dialog dialog;
    private LoginListener listener;

    /**
     * Checks the account before the password, so a toast reports only the first empty field. Null
     * and empty strings both count as empty.
     */
    private boolean validate(LoginData loginData) {
        String account = loginData.account.get();
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(context, "账户不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        String password = loginData.password.get();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public void bindView(View view) {
        final ZxingDlgLoginBinding binding = DataBindingUtil.bind(view);
        LoginData loginData = new LoginData();
        binding.setLoginData(loginData);
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Buttons are told apart by identity against the bound views. A click on any other
                // view using this listener does nothing.
                if (view == binding.cancelButton) {
                    dismissAllowingStateLoss();
                } else if (view == binding.loginButton) {
                    if (listener != null) {
                        LoginData loginData = binding.getLoginData();
                        // After a valid login this code does not dismiss the dialog, so it stays
                        // open.
                        if (validate(loginData)) {
                            listener.onLogin(loginData);
                        }
                    } else {
                        dismissAllowingStateLoss();
                    }
                }
            }
        });
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Unlike the alert, no setStyle call is made; the BaseDialog theme is passed straight to
        // the Dialog.
        dialog = new Dialog(getActivity(), ZxingResources.Style.BaseDialog);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int layoutId = ZxingResources.Layout.zxing_dlg_login;
        View view = inflater.inflate(layoutId, null, false);
        bindView(view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        try {
            WindowManager.LayoutParams params = window.getAttributes();
            // Uses the same sizing as the alert: display width less 50dp. A null window leads to a
            // caught and printed NullPointerException.
            params.width = display.getWidth() - DisplayUtils.dp2px(context, 50);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Receives the bound LoginData only after both fields pass validate.
     */
    public interface LoginListener {
        void onLogin(LoginData loginData);
    }

}
