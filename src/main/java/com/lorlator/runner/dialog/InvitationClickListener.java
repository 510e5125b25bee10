package com.lorlator.runner.dialog;

import android.view.View;

import com.lorlator.runner.R;

/**
 * Buttons of InvitationCodeDialog: confirm hands the typed code to the listener, both close the
 * dialog.
 */
class InvitationClickListener implements View.OnClickListener {

    final InvitationCodeDialog dialog;

    InvitationClickListener(InvitationCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only confirm passes the code, and only when a listener is set; any other button just
        // closes.
        if (v.getId() == R.id.confirm_btn && dialog.listener != null) {
            // The code goes out as typed, possibly empty.
            dialog.listener.doAction(dialog.codeInput.getText().toString());
        }
        // Allowing state loss lets the close go through even after the host has saved its state.
        dialog.dismissAllowingStateLoss();
    }
}
