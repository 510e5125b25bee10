/*
 * Shows a count between a minus and a plus text button, built in code in that left-to-right order.
 * A tap on minus lowers the count only while it is above the limit; otherwise it shows the limit
 * toast if one is set. A tap on plus always raises the count. Only taps notify the listener, while
 * setCount changes the shown number silently.
 */
package com.lorlator.runner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlator.runner.applib.d.ToastUtil;

/**
 * A count with a minus and a plus button (laundry piece counts, OrderAmountAdapter): minus stops
 * at the lower limit and shows its toast, every change is told to the CountChangeListener.
 */
public class AddSubNumberPicker extends LinearLayout implements View.OnClickListener {

    /** Told the new count after minus or plus. */
    public interface CountChangeListener {
        void onCountChanged(int count);
    }

    private final TextView subView;
    private final TextView countView;
    private final TextView addView;
    private int count;
    /**
     * Defaults to 0, so without setTypeCountLimitAndToasLimittStr minus stops at zero.
     */
    private int limit;
    private String limitToast;
    private CountChangeListener listener;

    public AddSubNumberPicker(Context context) {
        this(context, null);
    }

    public AddSubNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        subView = button("-");
        countView = button("0");
        countView.setMinEms(2);
        addView = button("+");
        subView.setOnClickListener(this);
        addView.setOnClickListener(this);
    }

    private TextView button(String text) {
        TextView view = new TextView(getContext());
        // The padding is 8dp horizontal and 4dp vertical; on a density-2 screen that is 16px and
        // 8px.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        addView(view);
        return view;
    }

    /** Minus does not go below limit; trying it shows toast. */
    public void setTypeCountLimitAndToasLimittStr(int limit, String toast) {
        this.limit = limit;
        this.limitToast = toast;
    }

    public void setCount(int count) {
        this.count = count;
        countView.setText(String.valueOf(count));
    }

    public int getCount() {
        return count;
    }

    public void setCountChangeListner(CountChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == subView) {
            // Example: with limit 1, a count of 1 shows the toast and stays at 1, while a count of
            // 2 becomes 1.
            if (count <= limit) {
                if (limitToast != null) {
                    ToastUtil.showToast(getContext(), limitToast);
                }
                return;
            }
            setCount(count - 1);
        } else {
            setCount(count + 1);
        }
        if (listener != null) {
            listener.onCountChanged(count);
        }
    }
}
