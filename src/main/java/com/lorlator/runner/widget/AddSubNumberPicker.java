package com.lorlator.runner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlator.runner.applib.d.ToastUtil;

/**
 * A "- count +" stepper. The count cannot go below its lower limit; trying shows the limit's toast.
 * Each change made with the buttons is reported to the CountChangeListener.
 */
public class AddSubNumberPicker extends LinearLayout implements View.OnClickListener {

    private final TextView subButton;
    private final TextView countText;
    private final TextView addButton;
    private int count;
    private int lowerLimit;
    private String limitToast;
    private CountChangeListener listener;

    public AddSubNumberPicker(Context context) {
        this(context, null);
    }

    public AddSubNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        subButton = cell(context, "-");
        countText = cell(context, "0");
        addButton = cell(context, "+");
        subButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    private TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public void setTypeCountLimitAndToasLimittStr(int lowerLimit, String toast) {
        this.lowerLimit = lowerLimit;
        this.limitToast = toast;
    }

    public void setCount(int count) {
        this.count = count;
        countText.setText(String.valueOf(count));
    }

    public void setCountChangeListner(CountChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == subButton) {
            if (count - 1 < lowerLimit) {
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

    public interface CountChangeListener {
        void onCountChanged(int count);
    }
}
