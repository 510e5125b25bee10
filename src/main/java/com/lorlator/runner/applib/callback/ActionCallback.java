package com.lorlator.runner.applib.callback;

/**
 * Called when the user confirms a dialog's action.
 */
public interface ActionCallback {

    /**
     * value is untyped; its type depends on the dialog that calls back.
     */
    void action(Object value);
}
