/*
 * Tracks shown BaseDialogFragments so they can be closed together: show pushes each one, and the
 * dismiss paths remove it. The stack is created on the first push, and dismissAll clears it after
 * dismissing the entries.
 */
package com.lorlator.runner.prefs;

import com.lorlator.runner.dialog.BaseDialogFragment;

import java.util.Stack;

public class DialogStack {

    private static DialogStack instance;
    private static Stack<BaseDialogFragment> dialogs;

    private DialogStack() {

    }

    public static DialogStack getInstance() {
        if (instance == null) {
            instance = new DialogStack();
        }
        return instance;
    }

    public void push(BaseDialogFragment dialog) {
        if (dialogs == null) {
            dialogs = new Stack<>();
        }

        // Duplicates are not checked, so pushing the same dialog twice keeps two entries.
        dialogs.add(dialog);
    }

    public void dismissAll() {
        if (dialogs == null || dialogs.size() == 0)
            return;

        for (int i = 0; i < dialogs.size(); i++) {
            if (dialogs.get(i) != null)
                dialogs.get(i).dismissAllowingStateLoss();
        }

        dialogs.clear();
    }

    public void remove(BaseDialogFragment dialog) {
        if (dialog != null)
            dialogs.remove(dialog);
    }

}
