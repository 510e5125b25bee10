/*
 * Builds a compound row view showing a key label, a value label and an arrow icon. Every
 * constructor goes through init, which inflates the row layout into this LinearLayout and binds
 * the three child fields by annotation. It then applies any XML attributes through the same public
 * setters that code can call later.
 */
package com.lorlator.runner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlator.runner.KeyValueStyleable;
import com.lorlator.runner.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class KeyValueLayout extends LinearLayout {

    @ViewInject(R.id.tv_kv_key)
    private TextView keyText;
    @ViewInject(R.id.tv_kv_value)
    private TextView valueText;
    @ViewInject(R.id.iv_kv_arrow)
    private ImageView arrowView;

    private Context context;

    public KeyValueLayout(Context context) {
        super(context);
        init(context, null);
    }

    public KeyValueLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public KeyValueLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation has to come before ViewUtils.inject; otherwise the annotated ids would not yet
        // exist inside this view to be bound.
        layoutInflater.inflate(R.layout.layout_key_value, this, true);

        ViewUtils.inject(this);
        if (attrs != null) {
            TypedArray typedArray = this.context.obtainStyledAttributes(attrs, KeyValueStyleable.KeyValueLayout);

            // attribute indices: 0 key, 1 left text color, 2 value, 3 right text color, 4 show arrow
            String key = typedArray.getString(0);
            // An empty or missing key or value is skipped, so the inflated layout's own text
            // stays.
            if (!TextUtils.isEmpty(key)) {
                this.setKey(key);
            }
            String value = typedArray.getString(2);
            if (!TextUtils.isEmpty(value)) {
                this.setValue(value);
            }
            // The arrow is shown by default when the attribute is absent.
            boolean showArrow = typedArray.getBoolean(4, true);
            this.setShowArray(showArrow);

            // 0 is the default for a missing color, and both color setters treat 0 as "not set",
            // so a fully transparent color (0x00000000) can never be applied this way.
            int leftTextColor = typedArray.getColor(1, 0);
            this.setLeftTextColor(leftTextColor);
            int rightTextColor = typedArray.getColor(3, 0);
            this.setRightTextColor(rightTextColor);
        }
    }

    public void setKey(String key) {
        keyText.setText(key);
    }

    public void setLeftTextColor(int color) {
        if (color != 0) {
            keyText.setTextColor(color);
        }
    }

    public void setRightTextColor(int color) {
        if (color != 0) {
            valueText.setTextColor(color);
        }
    }

    public void setShowArray(boolean showArray) {
        if (showArray) {
            arrowView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space, so values stay aligned whether
            // or not the arrow shows.
            arrowView.setVisibility(INVISIBLE);
        }
    }

    public void setValue(String value) {
        valueText.setText(value);
    }

}
