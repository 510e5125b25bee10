/*
 * Single-button alert shown as a support-library DialogFragment. A Builder fills in the content
 * text and an optional callback. onCreateDialog inflates the alert layout, binds a fresh AlertData
 * holding the title, content and a click listener, and sizes the window to the screen width less
 * 50dp, centred. The confirm click invokes the callback with null and then dismisses with state
 * loss allowed. show is overridden to add the fragment with commitAllowingStateLoss, so it can
 * appear even after the host's state has been saved.
 */
package com.lorlator.zxing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorlator.zxing.ZxingResources;
import com.lorlator.zxing.binding.ZxingDialogAlertBinding;
import com.lorlator.zxing.bean.AlertData;
import com.lorlator.zxing.util.DisplayUtils;

import java.lang.reflect.Field;

public class AlertDialogFragment extends DialogFragment {

    protected Context context;
    private ResultCallback callback;
    private Dialog dialog;
    private String title; // 标题
    private String content; // 内容

    /**
     * Theme used for the Dialog built in onCreateDialog. Subclasses may override it, while
     * setStyle in onCreate always uses BaseDialog.
     */
    protected int getThemeResId() {
        return ZxingResources.Style.BaseDialog;
    }

    public void bindView(View view) {
        // title and content are copied into the binding at this moment. Changing the fields after
        // the dialog view is built does not update the shown text.
        ZxingDialogAlertBinding binding = DataBindingUtil.bind(view);
        binding.setAlert(new AlertData());
        binding.getAlert().title.set(title);
        binding.getAlert().content.set(content);
        binding.getAlert().clicker.set(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback always receives null as its result, and it runs before the dialog
                // is dismissed.
                if (callback != null) {
                    callback.onResult(null);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        setStyle(ZxingResources.Style.BaseDialog, 0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new Dialog is built with getThemeResId instead of relying on the style set in
        // onCreate.
        dialog = new Dialog(getActivity(), getThemeResId());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(ZxingResources.Layout.zxing_dialog_alert, null, false);
        bindView(view);
        dialog.setContentView(view);
        // Touching outside cancels the dialog without going through the click listener, so the
        // callback is not invoked.
        dialog.setCanceledOnTouchOutside(true);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        try {
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is the display width minus 50dp: on a 1080px-wide screen at density 3 this is
            // 1080 - 150 = 930px. If the window is null, the NullPointerException is caught and
            // printed, and the default size remains.
            params.width = display.getWidth() - DisplayUtils.dp2px(context, 50);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * 使用commitAllowingStateLoss添加，允许在状态保存之后显示
     *
     * @param manager
     * @param tag
     */
    @Override
    public void show(FragmentManager manager, String tag) {

        // Sets the private DialogFragment fields mDismissed and mShownByMe to the values the
        // library's own show sets. If either field is missing, the exception is only logged and
        // the fragment is still added.
        try {//通过反射设置mDismissed的值
            Field f = DialogFragment.class.getDeclaredField("mDismissed");// NoSuchFieldException
            f.setAccessible(true);
            f.setBoolean(this, false);

            f = DialogFragment.class.getDeclaredField("mShownByMe");// NoSuchFieldException
            f.setAccessible(true);
            f.setBoolean(this, true);
        } catch (Exception e) {
            Log.d("AlertDialogFragment", "dialog fragment : " + e.getMessage());
        }

        // commitAllowingStateLoss avoids the IllegalStateException that a plain commit throws
        // after onSaveInstanceState.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Collects content and callback on one AlertDialogFragment instance. build returns that same
     * instance every time it is called.
     */
    public static class Builder {

        private final AlertDialogFragment fragment;

        public Builder() {
            fragment = new AlertDialogFragment();
        }

        public Builder setCallback(ResultCallback callback) {
            // A null callback is ignored, leaving any callback set earlier in place.
            if (callback != null) {
                fragment.setCallback(callback);
            }
            return this;
        }

        public Builder setContent(String content) {
            fragment.content = content;
            return this;
        }

        public AlertDialogFragment build() {
            return fragment;
        }
    }

}
