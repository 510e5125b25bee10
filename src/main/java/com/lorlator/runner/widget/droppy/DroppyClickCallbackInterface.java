package com.lorlator.runner.widget.droppy;

import android.view.View;

/**
 * Told which item of a {@link DroppyMenuPopup} was tapped: the item's view and its id (its
 * position among the menu's items, separators not counted).
 */
public interface DroppyClickCallbackInterface {
    /**
     * Called after the menu has already been dismissed.
     */
    void call(View v, int id);
}
