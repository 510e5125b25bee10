package com.lorlator.runner.dialog;

/**
 * Confirm of InvitationCodeDialog: gets the typed team invitation code.
 */
public interface InvitationCodeListener {
    /**
     * code may be empty; the dialog passes whatever is in the field.
     */
    void doAction(String code);
}
