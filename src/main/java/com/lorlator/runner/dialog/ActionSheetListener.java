package com.lorlator.runner.dialog;

import android.view.View;

/**
 * Button tap of GetImageTypeDialogFragment's action sheet: gets the tapped button (camera or album).
 */
public interface ActionSheetListener {
    /**
     * itemID is the tapped View itself; match it through getId().
     */
    void OnActionSheetItemClick(View itemID);
}
