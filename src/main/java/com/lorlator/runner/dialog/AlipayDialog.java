/*
 * Shows a payment dialog whose amount line is the cash_money text with the amount drawn larger and
 * in the theme colour.
 */
package com.lorlator.runner.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AlipayDialog extends BaseDialogFragment {
	
	@ViewInject(R.id.money)
	private TextView moneyText;
	
	private String money;
	private String payTitle;
	private String payDescription;
	
	/**
	 * bindViews reads the amount from the arguments, so this constructor fits system re-creation,
	 * where the saved arguments come back.
	 */
	public AlipayDialog() {
	}

	public AlipayDialog(String money, String payTitle, String payDescription){
		this.money = money;
		this.payTitle = payTitle;
		this.payDescription = payDescription;
		// 金额放进arguments，对话框被系统重建时还能取回
		Bundle args = new Bundle();
		args.putString("money", money);
		setArguments(args);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.alipay_layout;
	}

	@Override
	public void bindViews(View rootView) {
		ViewUtils.inject(this, rootView);
		money = getArguments().getString("money");
		
		String cashMoneyText = String.format(getString(R.string.cash_money), money);
		// Both spans start where the amount first appears and cover its length, so for 12.50 five
		// characters get 18dp text (the true flag means dp units) in the theme colour.
		int index = cashMoneyText.indexOf(money);
		
		SpannableString spanString = new SpannableString(cashMoneyText);
		spanString.setSpan(new AbsoluteSizeSpan(18, true), index, index+money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lorlator_theme_color)), index, index+money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		moneyText.setText(spanString);
	}

}
