/*
 * Shows a code and an amount held in cents, and reports them back when the user confirms. The
 * three-argument constructor stores the values and adapts the caller's RcConfirmListener into an
 * InfoConfirmedListener. bindViews fills the two fields only when both values are present. Confirm
 * sends the stored values, not whatever is typed in the fields. Only cancel closes the dialog.
 */
package com.lorlator.runner.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.lorlator.runner.R;
import com.lorlator.runner.utils.DecimalUtils;

/**
 * Discription:展示编码与金额的信息弹窗
 */

public class RcInfoDialog extends BaseDialogFragment implements View.OnClickListener {
    private EditText codeEdit;
    private EditText priceEdit;
    private Button cancelButton;
    private Button confirmButton;
    private InfoConfirmedListener listener;
    private String code;
    private double price;

    public RcInfoDialog() {
    }

    /**
     * The form SignRcCodeActivity uses: price in cents, the code, and who hears the confirm.
     */
    public RcInfoDialog(double price, String code, final RcConfirmListener confirmListener) {
        this.price = price;
        this.code = code;
        // Adapts the caller's listener so onClick can use one listener type. The wrapped listener
        // is called directly, so it must not be null.
        this.listener = new InfoConfirmedListener() {
            @Override
            public void onInfoConfirmed(String price, String code) {
                confirmListener.onConfirm(price, code);
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.rc_info_layout;
    }

    @Override
    public void bindViews(View view) {
        codeEdit = (EditText) view.findViewById(R.id.et_code_rc_dialog);
        priceEdit = (EditText) view.findViewById(R.id.et_price_rc_dialog);
        cancelButton = (Button) view.findViewById(R.id.cancel_btn);
        confirmButton = (Button) view.findViewById(R.id.confirm_btn);
        // The fields stay blank unless the code is non-empty and the price is non-zero. For price
        // 1250 the amount field shows "12.50" followed by 元.
        if (!TextUtils.isEmpty(code) && price != 0) {
            priceEdit.setText(DecimalUtils.formatDecimal((double) price / 100, 2)+"元");
            codeEdit.setText(code);
        }
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The catch covers a null dialog or window, in which case the keyboard is simply not
        // forced open.
        try {
            // 软键盘自动弹出
            getDialog().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                if (listener != null) {
                    // The cents value is truncated to an integer string, for example 1250.0
                    // becomes "1250". The dialog stays open after confirm, so the listener decides
                    // whether to close it.
                    listener.onInfoConfirmed((int) price + "", code);
                }
                break;
            case R.id.cancel_btn:
                dismiss();
                break;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {

        // Simply delegates to the base show.
        super.show(manager, tag);
    }

    public interface InfoConfirmedListener {
        void onInfoConfirmed(String price, String code);
    }

}
