/*
 * Compound input field: inflates a layout holding an icon, a label, an edit box, a bottom divider
 * and a button, configures them from the CustomerEditText styleable attributes, then adds the
 * inflated tree to this FrameLayout. The shorter constructors chain to the three-argument one,
 * which runs initView. The child lookups must come before applyAttributes, because that method
 * writes to the looked-up views. Callers reach the inner edit box and button through getEditText
 * and getButton.
 */
package com.lorlator.runner.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.StyleableAttrs.Styleable;

@SuppressLint("NewApi")
public class CustomerEditText extends FrameLayout {
	
	private ImageView icon;
	private TextView samText;
	private EditText editText;
	private View bottomDivider;
	private Button codeButton;

	public CustomerEditText(Context context) {
		this(context, null);
	}
	
	public CustomerEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomerEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(attrs);
	}
	
	private void initView(AttributeSet attrs) {
		// Inflated with no parent, so layout_ attributes on the layout's root are ignored and
		// addView gives it default FrameLayout params.
		View root = LayoutInflater.from(getContext()).inflate(R.layout.customer_edit_text_layout, null);
		icon = (ImageView)root.findViewById(R.id.edit_icon);
		samText = (TextView)root.findViewById(R.id.edit_sam);
		editText = (EditText)root.findViewById(R.id.edit_text);
		bottomDivider = root.findViewById(R.id.edit_bottom_divider);
		codeButton = (Button)root.findViewById(R.id.edit_code);
		applyAttributes(attrs);
		addView(root);
	}
	
	
	private void applyAttributes(AttributeSet attrs) {
		TypedArray array = getContext().obtainStyledAttributes(attrs, Styleable.CustomerEditText);
		int iconResId = array.getResourceId(0, 0);
		boolean isShowDivider = array.getBoolean(1, true);
		// Defaults to -1 when the attribute is absent, which the switch below treats as plain
		// text.
		int editType = array.getInteger(2, -1);
		boolean isShowCodeButton = array.getBoolean(3, false);
		String hint = array.getString(4);
		int maxLength = array.getInteger(5, 100);
		boolean isShowSam = array.getBoolean(6, false);
		codeButton.setVisibility(isShowCodeButton ? VISIBLE : GONE);
		icon.setImageResource(iconResId);
		bottomDivider.setVisibility(isShowDivider ? VISIBLE : GONE);
		// Without a cetHint attribute the layout's own hint stays.
		if (hint != null) {
			editText.setHint(hint);
		}
		samText.setVisibility(isShowSam ? VISIBLE : GONE);
		
		// Replaces any filters set in the layout file; input past maxLength characters is cut off,
		// at 100 when the attribute is absent.
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		
		// Codes 1 to 4 map to text, phone, password and number; any other value, including the -1
		// default, gives plain text.
		switch(editType) {
		case 1:
			editText.setInputType(InputType.TYPE_CLASS_TEXT);
			break;
		case 2:
			editText.setInputType(InputType.TYPE_CLASS_PHONE);
			break;
		case 3: // 密码
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			break;
		case 4:
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		default:
			editText.setInputType(InputType.TYPE_CLASS_TEXT);
			break;
		}
		
		// Recycled only after every index has been read, since the array must not be used after
		// recycle.
		array.recycle();
	}
	
	
	public Button getButton() {
		return codeButton;
	}

	public EditText getEditText() {
		return editText;
	}

}
