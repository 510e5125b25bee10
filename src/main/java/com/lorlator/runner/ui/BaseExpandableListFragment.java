/*
 * Base fragment for expandable lists that uses the shared common_list_layout. initView takes the
 * adapter from initAdaper, which subclasses override. The base version of initAdaper returns null,
 * and initData and afterReLoadData are empty here.
 */
package com.lorlator.runner.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lidroid.xutils.http.RequestParams;

public class BaseExpandableListFragment extends BaseFragment {

	protected ExpandableListAdapter adapter;

	protected ExpandableListView expandableListView;

	private Button btnReLoad;

	protected View v_nodata;

	protected ImageView imgNodata;

	protected TextView txtNodata;

	private Context mContext;

	private String url;

	private static int PAGESIZE = 5;

	private int pageindex = 1;

	protected boolean isloading = false;

	private boolean isPullToRefresh = false;

	private RequestParams paramMap = null;

	@Override
	protected int getLayoutId() {

		return R.layout.common_list_layout;
	}

	@Override
	protected void initView(View convertView) {

		// The adapter is only stored here; this class does not attach it to expandableListView.
		adapter = initAdaper();

	}

	public ExpandableListAdapter initAdaper() {

		return null;
	}

	@Override
	protected void initData() {

	}

	protected void afterReLoadData() {

	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

}
