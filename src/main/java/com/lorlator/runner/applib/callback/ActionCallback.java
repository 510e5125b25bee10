package com.lorlator.runner.applib.callback;

/**
 * What a dialog's action button does (ActionDialog); the argument is whatever the dialog passes.
 */
public interface ActionCallback {
    void action(Object o);
}
