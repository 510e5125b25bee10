/*
 * Base for dialogs that sit at the bottom of the screen at full display width, using the
 * BaseActionSheet style that subclasses inherit through getStyleRes.
 */
package com.lorlator.runner.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lorlator.runner.R;

/**
 * 从底部升起效果的dialog
 */
public abstract  class BaseBottomDialog extends BaseDialogFragment{
    @Override
    protected int getStyleRes() {

        return R.style.BaseActionSheet;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The width comes from the activity's default display, so getActivity must not be null
        // when the dialog is created.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        try {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.BOTTOM;
            wl.width = display.getWidth();
            window.setAttributes(wl);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return dialog;
    }
}
