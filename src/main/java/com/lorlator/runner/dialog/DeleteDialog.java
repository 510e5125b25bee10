/*
 * Asks the user to confirm a deletion with cancel and confirm buttons. Cancel only closes the
 * dialog, while confirm calls the DeleteListener, if one is set, with an empty string and then
 * closes it.
 */
package com.lorlator.runner.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;

import com.lorlator.runner.R;

/**
 * 删除确认对话框
 */
public class DeleteDialog extends BaseDialogFragment implements
        View.OnClickListener {

    private Button cancelButton, confirmButton;
    private DeleteListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.account_delete_layout;
    }

    @Override
    public void bindViews(View root) {
        cancelButton = (Button) root.findViewById(R.id.cancel_btn);
        confirmButton = (Button) root.findViewById(R.id.confirm_btn);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        // Both buttons share this handler and are told apart by view id; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.cancel_btn:
                // 取消
                dismissAllowingStateLoss();
                break;
            case R.id.confirm_btn:
                if (listener != null) {
                    // The argument carries no data here, so listeners get an empty string every
                    // time.
                    listener.onDeleteConfirmed("");
                }
                dismissAllowingStateLoss();
                break;
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    public interface DeleteListener {
        public void onDeleteConfirmed(String other);
    }

}
