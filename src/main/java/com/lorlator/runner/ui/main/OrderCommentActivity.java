/*
 * Lets the user rate an order from one to five stars, pick tags for ratings of three or less and
 * add text, or view an earlier comment. initData reads orderNo and the mode "tid" from the "data"
 * bundle. Mode 1 loads the stored comment from the server and fills the views through diplayValue;
 * any other mode starts a new comment at one star. commentBean is the shared state: the rating and
 * tag listeners write into it as the user edits, and the title bar's right button posts it through
 * postComment, which sets RESULT_OK and finishes on success.
 */
package com.lorlator.runner.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.TagOrderCommentAdapter;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.binding.ActOrderCommentBinding;
import com.lorlator.runner.bean.OrderCommentBean;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.ui.DataBindActivity;
import com.lorlator.runner.utils.DateUtils2;
import com.lorlator.runner.utils.Logger;
import com.lorlator.runner.widget.starbar.DrawableRatingBar;
import com.lorlator.runner.widget.tag_group.TagFlowLayout;
import com.lidroid.xutils.http.RequestParams;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 订单评论页面
 */
public class OrderCommentActivity extends DataBindActivity<ActOrderCommentBinding> implements
		DrawableRatingBar.OnRatingChangeListener, TagFlowLayout.OnSelectListener {

	/**
	 * Stays null when no orderNo was passed; in history mode it is replaced by the bean the server
	 * returns.
	 */
	private OrderCommentBean commentBean;

	/**
	 * text tags, loaded from R.array.tags_order_comment
	 */
	private String[] tagsArr;

	/**
	 * 用于订单评价历史显示的填充
	 */
	private void diplayValue(OrderCommentBean result) {

		// The star value is cast to int for the bar, and any value above 3 hides the tag box.
		contentBind.ratingBar.setRating((int) result.getStar());
		if (result.getStar() > 3) {
			contentBind.tagsBox.setVisibility(View.GONE);
		} else {
			contentBind.tagsBox.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(result.getLableText().trim())) {
				String[] contents;
				// Labels are split on commas without trimming and matched to tagsArr by exact
				// equality; labels that match nothing are dropped. For example, "A,B" against
				// tagsArr {X, A} selects position 1 only, and "A, B" would leave " B" unmatched.
				if (result.getLableText().contains(",")) {
					contents = result.getLableText().split(",");
				} else {
					contents = new String[] { result.getLableText() };
				}
				// selecting tags
				Set<Integer> selectedIntegers = new HashSet<Integer>();
				for (int i = 0; i < contents.length; i++) {
					for (int j = 0; j < tagsArr.length; j++) {
						if (contents[i].equals(tagsArr[j])) {
							selectedIntegers.add(j);
						}
					}
				}
				contentBind.tagsDistrict.getAdapter().setSelectedPositions(selectedIntegers);
			}
		}
		// fill the comment edittext
		if (!TextUtils.isEmpty(result.getExplainText())) {
			contentBind.etComment.setText(result.getExplainText());
		}
	}

	/**
	 * Initializing star bar view
	 * 
	 * @param score
	 *            initial rating
	 */
	private void initStarBarView(int score) {

		// init score view event
		contentBind.ratingBar.setOnRatingChangeListener(this);
		// Setting the bean's star along with the bar lets postComment's star check pass even if
		// the user never taps the bar.
		contentBind.ratingBar.setRating(score);
		commentBean.setStar(score);
	}

	/**
	 * Initial state of tag view
	 */
	private void initTagFlowView() {

		tagsArr = getResources().getStringArray(R.array.tags_order_comment);
		List<String> tagsList = Arrays.asList(tagsArr);
		// The adapter and the selection listener are installed only when the string array has
		// entries.
		if (!DateUtils2.isEmpty(tagsList)) {
			final TagOrderCommentAdapter adapter = new TagOrderCommentAdapter(tagsList);
			contentBind.tagsDistrict.setAdapter(adapter);
			contentBind.tagsDistrict.setOnSelectListener(this);
		}
	}

	/**
	 * The bundle goes under "data", which initData reads; the activity is always started for a
	 * result.
	 */
	public static void launc(Activity activity, int requestCode, Bundle data) {

		Intent intent = new Intent(activity, OrderCommentActivity.class);
		if (data != null) {
			intent.putExtra("data", data);
		}
		activity.startActivityForResult(intent, requestCode);
	}

	public static void launc(Fragment fragment, int requestCode, Bundle data) {

		Intent intent = new Intent(fragment.getActivity(), OrderCommentActivity.class);
		if (data != null) {
			intent.putExtra("data", data);
		}
		fragment.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onRatingChanged(int currentRating, int onlySelectRating) {
	}

	@Override
	public void onRatingSelected(int selectedRating) {

		// A selection of 0 is ignored, so the bean keeps its previous star.
		if (selectedRating == 0) {
			return;
		}
		commentBean.setStar(selectedRating);

		// Ratings 1 to 3 show the tag box with the unsatisfied hint; 4 and 5 hide it and use the
		// satisfied hint.
		if (selectedRating <= 3) {
			contentBind.tagsBox.setVisibility(View.VISIBLE);
			contentBind.etComment.setHint(getString(R.string.hint_un_satisfy_text_input));
		} else {
			contentBind.tagsBox.setVisibility(View.GONE);
			contentBind.etComment.setHint(getString(R.string.hint_satisfy_text_input));
		}
	}

	@Override
	public void onSelected(Set<Integer> indexList) {

		// Labels are joined with commas in the set's iteration order, with no comma after the last
		// position; for example positions {0, 2} give "first,third".
		String tagValue = "";
		int i = 0;
		for (Integer position : indexList) {
			String tagLable = (String) contentBind.tagsDistrict.getAdapter().getItem(position);
			if (!TextUtils.isEmpty(tagLable)) {
				tagValue += tagLable;
				if (i != indexList.size() - 1) {
					tagValue += ",";
				}
			}
			i++;
		}
		// Each callback replaces the whole label text, so an empty selection stores "".
		commentBean.setLableText(tagValue);
		Logger.logInfo("tags selected: " + tagValue);
	}

	/**
	 * post comment to server.
	 * 
	 * @param commentBean
	 *            A new comment data
	 */
	private void postComment(OrderCommentBean commentBean) {

		// A missing bean or order number is only logged; a rating of zero or less is reported to
		// the user by toast.
		if (commentBean == null) {
			Logger.logError(getClass().getName(), "data of comment is null");
			return;
		}
		if (TextUtils.isEmpty(commentBean.getOrderNo())) {
			Logger.logError(getClass().getName(), "order number is null");
			return;
		}
		if (commentBean.getStar() <= 0) {
			toShowToast("none star was picked");
			return;
		}
		// set value of {commentEdit}
		String commentContent = contentBind.etComment.getText().toString();
		if (TextUtils.isEmpty(commentContent)) {
			commentBean.setExplainText("");
		} else {
			commentBean.setExplainText(commentContent);
		}
		// Score between[4,5] requires no any tags
		if (commentBean.getStar() >= 4) {
			commentBean.setLableText("");
		}

		RequestParams params = new RequestParams();
		params.addBodyParameter("entity.orderNo", commentBean.getOrderNo() + "");
		params.addBodyParameter("entity.star", commentBean.getStar() + "");
		params.addBodyParameter("entity.lableText", commentBean.getLableText() + "");
		params.addBodyParameter("entity.explainText", commentBean.getExplainText() + "");

		HttpUtil httpUtil = new HttpUtil(this, params);
		StringRequestCallBackImpl<Bean> callBackImpl = new StringRequestCallBackImpl<Bean>(this,
				new TypeReference<Bean>() {
				}.getType()) {

			@Override
			public void failure(Bean missBean) {

				// On failure only the loading view is hidden, and the screen stays open so the
				// right button can post again.
				OrderCommentActivity.this.stopLoading();
				Logger.logError(missBean.toString());
			}

			@Override
			public void onStart() {

				super.onStart();
				OrderCommentActivity.this.showLoading();
			}

			@Override
			public void success(Bean infoBean) {

				OrderCommentActivity.this.stopLoading();
				OrderCommentActivity.this.toShowToast(getString(R.string.comment_post_completed));
				// RESULT_OK reaches the launching screen's onActivityResult after finish.
				OrderCommentActivity.this.setResult(Activity.RESULT_OK);
				OrderCommentActivity.this.finish();
			}
		};

		httpUtil.post("http://tasks.example/api/orderCommon/insert", callBackImpl);
	}

	/**
	 * Get comment history value
	 */
	private void requestCommentHistory(String orderNo) {

		// No parameters are sent; the order number is appended to the request path.
		HttpUtil httpUtil = new HttpUtil(this, null);
		StringRequestCallBackImpl<JsonBean<OrderCommentBean>> callBackImpl = new StringRequestCallBackImpl<JsonBean<OrderCommentBean>>(
				this, new TypeReference<JsonBean<OrderCommentBean>>() {
				}.getType()) {

			@Override
			public void failure(JsonBean<OrderCommentBean> missBean) {

				OrderCommentActivity.this.stopLoading();
				Logger.logError(missBean.toString());
			}

			@Override
			public void onStart() {

				super.onStart();
				OrderCommentActivity.this.showLoading();
			}

			@Override
			public void success(JsonBean<OrderCommentBean> infoBean) {

				OrderCommentActivity.this.stopLoading();
				// Logs the local bean before it is replaced by the server's data on the next line.
				Logger.logInfo("result: " + String.valueOf(commentBean));
				commentBean = infoBean.getData();
				diplayValue(commentBean);
			}
		};

		httpUtil.get("http://tasks.example/api/orderCommon/details/" + orderNo, callBackImpl);
	}

	@Override
	protected int getLayoutId() {

		return R.layout.act_order_comment;
	}

	@Override
	protected void initData() {

		initTitle();

		Bundle startData = getIntent().getBundleExtra("data");
		if (startData == null) {
			startData = new Bundle();
		}
		String orderNo = startData.getString("orderNo");
		int commentMode = startData.getInt("tid", 2); // mode : 1 == history, 2  == new -> default 2

		// Without an order number the publish button is disabled and the bean and tag view stay
		// uninitialised.
		if (TextUtils.isEmpty(orderNo)) {
			actBinding.titleBar.rightText.setEnabled(false);
		} else {
			commentBean = new OrderCommentBean();
			commentBean.setOrderNo(orderNo);
			commentBean.setTid(commentMode); // comment mode

			// Tags are loaded before both branches so that tagsArr is set before diplayValue
			// matches the stored labels.
			initTagFlowView();
			if (commentMode == 1) {
				requestCommentHistory(orderNo);
				// set starBar manually operation to false
				contentBind.ratingBar.setManually(false);
				// hide the rightView of top bar
				actBinding.getTitleBar().rightVisb.set(View.GONE);
			} else { // new comment
				// A new comment starts at one star, with an editable bar and a visible, enabled
				// publish button.
				initStarBarView(1);
				// set starBar manually operation to true
				contentBind.ratingBar.setManually(true);
				// display the rightView of top bar
				actBinding.getTitleBar().rightVisb.set(View.VISIBLE);
				actBinding.titleBar.rightText.setEnabled(true);
			}
		}
	}

	protected void initTitle() {

		// initTitle hides the right button; initData shows it again only in new-comment mode.
		actBinding.getTitleBar().titleText.set(getString(R.string.title_act_order_comment));
		actBinding.getTitleBar().leftText.set(getString(R.string.cancel));
		actBinding.getTitleBar().rightText.set(getString(R.string.text_fa_bu));
		actBinding.getTitleBar().rightVisb.set(View.GONE);
		// Clears the left text's compound drawables so cancel shows as text only.
		actBinding.titleBar.leftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	}

	@Override
	protected void leftClick() {

		finish();
	}

	@Override
	protected void rightClick() {

		// Posts the bean as built from the listeners; in history mode the button is hidden, so
		// this path is not reachable there.
		postComment(commentBean);
	}
}
