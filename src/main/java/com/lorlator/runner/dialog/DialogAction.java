package com.lorlator.runner.dialog;

import com.lorlator.runner.bean.DialogBean;

/**
 * Button action of CommonDialog: gets the dialog's title and content.
 */
public interface DialogAction {
    void doAction(DialogBean result);
}
