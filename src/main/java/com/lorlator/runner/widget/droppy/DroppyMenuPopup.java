/*
 * Builder records items and null separators in call order and numbers the items. build turns that
 * list into a white vertical LinearLayout of TextViews and thin grey lines, wraps it in a
 * focusable PopupWindow and returns it with the anchor. show and dismiss only forward to that
 * window, and each item's click handler closes it before reporting the item's id.
 */
package com.lorlator.runner.widget.droppy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down menu under an anchor view: a column of text items and separators, built with
 * {@link Builder}. Tapping an item closes the menu and calls the click callback with the item's id.
 */
public class DroppyMenuPopup {

    private final PopupWindow popupWindow;
    private final View anchor;

    private DroppyMenuPopup(PopupWindow popupWindow, View anchor) {
        this.popupWindow = popupWindow;
        this.anchor = anchor;
    }

    public void show() {
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class Builder {

        private final Context context;
        private final View anchor;
        /** Items, and null for a separator. */
        private final List<DroppyMenuItem> entries = new ArrayList<>();
        private DroppyClickCallbackInterface callback;
        /**
         * Id for the next item that has none: one more than the id of the last item added.
         */
        private int nextId;

        public Builder(Context context, View anchor) {
            this.context = context;
            this.anchor = anchor;
        }

        public Builder addMenuItem(DroppyMenuItem item) {
            // A preset id is kept and numbering continues after it: two items with no id get 0 and
            // 1, one preset to 5 keeps 5, and the next one gets 6.
            if (item.id < 0) {
                item.id = nextId;
            }
            nextId = item.id + 1;
            entries.add(item);
            return this;
        }

        public Builder addSeparator() {
            // null marks a separator; build draws a line for it, and it takes no id.
            entries.add(null);
            return this;
        }

        public Builder setOnClick(DroppyClickCallbackInterface callback) {
            this.callback = callback;
            return this;
        }

        public DroppyMenuPopup build() {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setBackgroundColor(Color.WHITE);
            // true makes the window focusable, so it gets key events such as Back while open.
            final PopupWindow window = new PopupWindow(column, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // With the background drawable set above, a touch outside the menu dismisses it.
            window.setOutsideTouchable(true);
            int padding = dp(12);
            for (final DroppyMenuItem item : entries) {
                if (item == null) {
                    View line = new View(context);
                    line.setBackgroundColor(Color.LTGRAY);
                    column.addView(line, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2)));
                    continue;
                }
                TextView text = new TextView(context);
                text.setText(item.getTitle());
                text.setTextColor(Color.DKGRAY);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                text.setGravity(Gravity.CENTER_VERTICAL);
                text.setPadding(padding * 2, padding, padding * 2, padding);
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The menu closes before the callback runs; callback is read at tap time,
                        // so setOnClick after build still takes effect.
                        window.dismiss();
                        if (callback != null) {
                            callback.call(v, item.getId());
                        }
                    }
                });
                column.addView(text, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new DroppyMenuPopup(window, anchor);
        }

        private int dp(int value) {
            // The cast truncates: 12dp at density 2.625 is 31.5, giving 31 px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
