/*
 * Shows a centred dialog bound to a DialogData, with a cancel image and an action button. Both
 * close the dialog, but only the action button calls the callback first. newInstance is the entry
 * point: it fills the two fields that bindViews and the click handlers read. It returns null when
 * no data is given, so callers must check the result before showing it.
 */
package com.lorlator.runner.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.callback.ActionCallback;
import com.lorlator.runner.applib.d.DensityUtil;
import com.lorlator.runner.binding.ActionDialogBinding;
import com.lorlator.runner.bean.DialogData;

/**
 * 标准的action对话框，包括一个取消按钮和一个确定按钮。
 */
public class ActionDialog extends BaseDialogFragment {

    private ActionCallback callback;
    private DialogData data;

    public static ActionDialog newInstance(DialogData data, ActionCallback callback) {
        if (data == null) {
            return null;
        }

        ActionDialog dialog = new ActionDialog();
        dialog.data = data;
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.comon_dlg_action;
    }

    @Override
    public void bindViews(View view) {

        ActionDialogBinding binding = DataBindingUtil.bind(view);
        binding.setDialogData(data);

        binding.cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDialog.this.dismissAllowingStateLoss();
            }
        });

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The callback gets no payload, since the dialog has nothing to return beyond
                    // the fact that the action was chosen.
                    callback.action(null);
                }

                ActionDialog.this.dismissAllowingStateLoss();
            }
        });

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        try {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.CENTER;
            // Fixes the width at 300 dp converted to pixels through context, which the base
            // onCreate sets from the activity; the height keeps the window's own value.
            wl.width = DensityUtil.dp2px(context, 300f);
            window.setAttributes(wl);
        } catch (NullPointerException e) {
           e.printStackTrace();
        }
        return dialog;
    }


}
