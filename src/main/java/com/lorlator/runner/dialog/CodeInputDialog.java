/*
 * Asks for a code in a grid input with the characters shown in clear text and the soft keyboard
 * raised. Once the grid is full, the entered text goes to the ConfirmListener and the dialog
 * closes itself. The listener is called without a null check, so setConfirmListener must be called
 * before the user can finish typing.
 */
package com.lorlator.runner.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;

import com.lorlator.runner.R;
import com.lorlator.runner.utils.Logger;
import com.jungly.gridpasswordview.GridPasswordView;

public class CodeInputDialog extends BaseDialogFragment {
    private GridPasswordView passwordView;
    private ConfirmListener confirmListener;

    @Override
    public int getLayoutId() {
        return R.layout.code_input_layout;
    }

    @Override
    public void bindViews(View root) {
        passwordView = (GridPasswordView) root.findViewById(R.id.content);
        // Set to visible so the characters show as typed instead of masked.
        passwordView.setPasswordVisibility(true);
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                Logger.logDebug("已到最大长度");
                // Reads the finished text back from the view, then dismisses.
                confirmListener.onConfirm(passwordView.getPassWord());
                CodeInputDialog.this.dismissAllowingStateLoss();
            }

        });
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // Runs in onActivityCreated because the dialog exists by then; the null-pointer catch
            // covers a missing dialog or window.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    public interface ConfirmListener {
        void onConfirm(String pwd);
    }

}
