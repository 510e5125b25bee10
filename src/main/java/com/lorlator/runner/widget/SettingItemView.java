/*
 * Settings row: inflates setting_item_view and keeps references to its icon, title, subtitle,
 * prompt, arrow, toggle, dividers and extra container. It sets them from the SettingItemView
 * styleable attributes, then adds the inflated root to this LinearLayout. Each constructor runs
 * initView, which looks up the views first, applies the attributes second and adds the root last.
 * After construction, callers read the toggle, title and extra container through getters. They
 * change the prompt, the title and the arrow's visibility through the setters.
 */
package com.lorlator.runner.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lorlator.runner.R;
import com.lorlator.runner.StyleableAttrs.Styleable;

public class SettingItemView extends LinearLayout{
	
	private View rootView;
	private View itemLayout;
	private ImageView itemIcon;
	private TextView titleView;
	private TextView subTitleView;
	
	private View arrowLayout;
	private TextView promptView;
	private ImageView arrowIcon;
	
	private ToggleButton itemBox;
	
	private View topDivider;
	private View bottomDivider;
	
	private LinearLayout moreLayout;

	public SettingItemView(Context context) {
		super(context);
		initView(context, null, -1);
	}
	
	public SettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, -1);
	}
	
	@SuppressLint("NewApi")
	public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs, defStyleAttr);
	}
	
	private View createView(Context context) {
		// Inflated with no parent, so root layout_ attributes are dropped; this root later takes
		// the background from attribute index 0.
		View root = LayoutInflater.from(context).inflate(R.layout.setting_item_view, null);
		rootView = root;
		this.itemLayout = root.findViewById(R.id.cItemLay);
		this.itemIcon = (ImageView)root.findViewById(R.id.cItemIcon);
		this.titleView = (TextView)root.findViewById(R.id.cItemTitle);
		this.subTitleView = (TextView)root.findViewById(R.id.cItemSubTitle);
		this.arrowLayout = root.findViewById(R.id.cItemArrowLay);
		this.promptView = (TextView)root.findViewById(R.id.cItemPrompt);
		this.arrowIcon = (ImageView)root.findViewById(R.id.cItemArrow);
		this.itemBox = (ToggleButton)root.findViewById(R.id.cItemBox);
		this.topDivider = root.findViewById(R.id.cItemTopDivider);
		this.bottomDivider = root.findViewById(R.id.cItemBottomDivider);
		this.moreLayout = (LinearLayout)root.findViewById(R.id.cItemMoreLay);
		return root;
	}
	
	private void initView(Context context, AttributeSet attrs, int defStyle) {
		View root = createView(context);
		applyAttributes(context, attrs, defStyle);
		addView(root);
	}
	
	private void applyAttributes(Context context, AttributeSet attrs, int defStyle) {
		// Indexes used below: 0 background, 1 icon, 2 icon visibility, 3 to 5 title, subtitle and
		// prompt, 6 arrow drawable, 7 arrow visibility, 8 toggle visibility, 9 the top divider's
		// top margin, 11 and 12 top and bottom divider visibility, 13 and 14 left and right
		// margins of both dividers.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.SettingItemView);
		int iconResId = typedArray.getResourceId(1, R.drawable.ic_launcher);
		boolean isShowIcon = typedArray.getBoolean(2, true);
		String title = typedArray.getString(3);
		String subTitle = typedArray.getString(4);
		String prompt = typedArray.getString(5);
		int promptArrow = typedArray.getResourceId(6, R.drawable.ic_right_arrows_gray);
		boolean isShowArrow = typedArray.getBoolean(7, true);
		boolean isShowBox = typedArray.getBoolean(8, false);
		int background = typedArray.getResourceId(0, android.R.color.white);
		
		int bDMargin = typedArray.getDimensionPixelSize(10, 0);
		int tDMargin = typedArray.getDimensionPixelSize(9, 0);
		
		boolean isShowTopDivide = typedArray.getBoolean(11, true);
		boolean isShowBottomDivide = typedArray.getBoolean(12, true);
		
		int lDMargin = typedArray.getDimensionPixelSize(13, 0);
		int rDMargin = typedArray.getDimensionPixelSize(14, 0);
		
		// Every value is already copied into locals, so the array can be recycled before any view
		// is touched.
		typedArray.recycle();
		this.rootView.setBackgroundResource(background);
		this.itemIcon.setImageResource(iconResId);
		// Views hidden by attribute use GONE and give up their space, unlike the INVISIBLE used by
		// setArrowVisible.
		this.itemIcon.setVisibility(isShowIcon ? VISIBLE : GONE);
		this.titleView.setText(title);
		this.subTitleView.setText(subTitle);
		this.promptView.setText(prompt);
		this.arrowIcon.setImageResource(promptArrow);
		this.arrowIcon.setVisibility(isShowArrow ? VISIBLE : GONE);
		this.itemBox.setVisibility(isShowBox ? VISIBLE : GONE);
		this.topDivider.setVisibility(isShowTopDivide ? VISIBLE : GONE);
		this.bottomDivider.setVisibility(isShowBottomDivide ? VISIBLE : GONE);
		
		// Both dividers get new 1-pixel-high, full-width LinearLayout params, which replace
		// whatever size the layout file gave them.
		LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		topParams.topMargin = tDMargin;
		topParams.leftMargin = lDMargin;
		topParams.rightMargin = rDMargin;
		this.topDivider.setLayoutParams(topParams);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		params.leftMargin = bDMargin;
		params.leftMargin = lDMargin;
		params.rightMargin = rDMargin;
		this.bottomDivider.setLayoutParams(params);
	}
	
	
	public ToggleButton getItemBox() {
		return itemBox;
	}
	
	/**
	 * Returns the cItemMoreLay container from the inflated layout; this class puts nothing into it
	 * itself.
	 */
	public LinearLayout getItemMoreLay() {
		return moreLayout;
	}

	public TextView getItemTitle() {
		return titleView;
	}

	/**
	 * 设置箭头可见属性
	 * @param visible
	 */
	public void setArrowVisible(boolean visible) {
		// Hiding uses INVISIBLE, so the arrow keeps its space in the layout.
		this.arrowIcon.setVisibility(visible? VISIBLE : INVISIBLE);
	}
	
	/**
	 * 更新提示内容
	 * @param prompt
	 */
	public void setItemPrompt(String prompt) {
		// Replaces the prompt that was set from the attribute at construction.
		this.promptView.setText(prompt);
	}

	/**
	 * 更新标题
	 * @param text
	 */
	public void setItemTitle(CharSequence text) {
		this.titleView.setText(text);
	}





}
