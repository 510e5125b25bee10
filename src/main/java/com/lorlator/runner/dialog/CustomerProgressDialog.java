/*
 * Shows a modal loading indicator whose frame animation starts on show and stops when the dialog
 * stops. The back key is consumed and outside touches are ignored, so the dialog closes only when
 * code dismisses or cancels it.
 */
package com.lorlator.runner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.lorlator.runner.R;

public class CustomerProgressDialog extends Dialog {

    private AnimationDrawable animation;

    public CustomerProgressDialog(Context context) {
        super(context, R.style.BaseDialog);
        try {
            // A transparent background leaves only the layout's own drawing visible; the catch
            // covers a dialog without a window.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.setContentView(R.layout.custom_progress_dialog_layout);
            setCanceledOnTouchOutside(false);
        } catch (NullPointerException e) {
             e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
    }

    @Override
    public void show() {
        super.show();
        ImageView loading = (ImageView) findViewById(R.id.loading);
        // The drawable is read after super.show so the content view exists; the loading image must
        // hold an AnimationDrawable, or the cast fails.
        animation = (AnimationDrawable) loading.getDrawable();
        if (!animation.isRunning()) {
            animation.start();
        }

    }

}
