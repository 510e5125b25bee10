/*
 * Base for the app's dialog fragments: subclasses give a layout id and wire its views in
 * bindViews, which onCreateDialog calls on the inflated root before setting it as the dialog
 * content. show adds the fragment through a transaction committed with state loss allowed, then
 * pushes it on DialogStack; dismiss, dismissAllowingStateLoss and onDismiss each remove it again.
 * A second show while the fragment is already added is logged and ignored.
 */
package com.lorlator.runner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.prefs.DialogStack;
import com.lorlator.runner.utils.Logger;

import java.lang.reflect.Field;

public abstract class BaseDialogFragment extends DialogFragment {

    protected Context context;

    /**
     * Kept here because getDialog is overridden to return this instance instead of the framework's
     * own reference.
     */
    private Dialog dialog;


    public abstract int getLayoutId();

    public abstract void bindViews(View root);

    /**
     * override this function when a custom style should be used.
     *
     * @return 自定义的风格
     */
    protected int getStyleRes() {
        return R.style.BaseDialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        DialogStack.getInstance().remove(this);
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        DialogStack.getInstance().remove(this);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        DialogStack.getInstance().remove(this);
    }

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity is captured here, before onCreateDialog, so subclasses can use it
        // while sizing the window.
        context = getActivity();
        setStyle(STYLE_NORMAL, R.style.BaseDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog theme comes from getStyleRes, which subclasses override, not from the style
        // set in onCreate.
        dialog = new Dialog(getActivity(), getStyleRes());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(getLayoutId(), null, false);
        bindViews(root);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        if (isAdded()) {
            Logger.logWarn("dialog added already.");
            return;
        }

        // Sets the private framework flags mDismissed and mShownByMe by reflection, as
        // DialogFragment.show does. If a field is missing, the failure is only logged and the
        // dialog is still shown.
        try {
            Class<?> d = DialogFragment.class;
            Field field = d.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.setBoolean(this, false);
            field = d.getDeclaredField("mShownByMe");
            field.setAccessible(true);
            field.setBoolean(this, true);
        } catch (Exception e) {
            Logger.logDebug("dialog fragment : " + e.getMessage());
        }

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Committing with state loss allowed avoids the exception a plain commit throws after the
        // activity has saved its state.
        transaction.commitAllowingStateLoss();
        DialogStack.getInstance().push(this);
    }
}
