/*
 * Lets the user choose delivery regions for a member passed in through the "PartnerBean" intent
 * extra. On start it fetches every region available to the runner id held by the application and
 * lists them through BranchDistrictAdapter, which is given the member's own delivery list. The
 * confirm button's label and enabled state follow the adapter's selection count. Confirming posts
 * the ids from that delivery list. On success the updated member goes back to the caller and the
 * activity finishes.
 */
package com.lorlator.runner.ui.courier_manager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.BranchDistrictAdapter;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.bean.MemberBean;
import com.lorlator.runner.bean.RegionBean;
import com.lorlator.runner.net.NetRequest;
import com.lorlator.runner.net.ResponseCallback;
import com.lorlator.runner.ui.BaseActivity;
import com.lorlator.runner.utils.CommonUtils;
import com.lorlator.runner.utils.LogUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class DistrictSelectActivity extends BaseActivity {
    @ViewInject(R.id.confirm_district_select)
    Button btnConfirm;

    @OnClick({R.id.confirm_district_select})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_district_select:
                // The member's id is sent as runnerId and the application's runner id as memberId,
                // in that argument order.
                doModifyRequest(memberBean.getDeliveryArray(),
                        memberBean.getId() + "", courierBehalf);
                break;
        }
    }

    @ViewInject(R.id.v_nodata)
    private View viewNoData;
    @ViewInject(R.id.txt_nodata)
    private TextView tvNoData;
    @ViewInject(R.id.lv_content_area)
    private ListView branchListView;

    private MemberBean memberBean;
    private String courierBehalf;

    private int countSelected;

    /**
     * Hands the member, with its delivery list as it now stands, back to the caller under the
     * "memberAfterModify" extra with RESULT_OK.
     */
    final void backToModifyPage() {
        Intent intent = new Intent();
        intent.putExtra("memberAfterModify", memberBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    final void refreshRegionList(List<RegionBean> regionList) {
        // A null or empty list hides the confirm button, so nothing can be submitted, and shows
        // the no-data view with a message instead.
        if (CommonUtils.isEmpty(regionList)) {
            btnConfirm.setVisibility(View.GONE);
            viewNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("无可选区域");
        } else {
            // The adapter receives the member's delivery list itself, the same list
            // doModifyRequest later reads to build the id string.
            BranchDistrictAdapter adapter =
                    new BranchDistrictAdapter(
                            mContext, 1,
                            memberBean.getDeliveryArray(),
                            new BranchDistrictAdapter.SelectCountListener() {
                                @Override
                                public void onSelectedCountChanged(int i) {
                                    // The count goes in parentheses on the label, so 3 selected
                                    // regions shows 3 there. A count of zero or below disables the
                                    // button, so an empty selection cannot be confirmed.
                                    btnConfirm.setText("确认(" + i + ")");
                                    if (i <= 0)
                                        btnConfirm.setEnabled(false);
                                    else btnConfirm.setEnabled(true);
                                }
                            });
            adapter.refreshItems(regionList);
            branchListView.setAdapter(adapter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.district_select_activity;
    }

    @Override
    protected void initData() {
        replaceTitle();
        // The runner id comes from the application object. When it is empty no request is sent and
        // the list stays blank.
        courierBehalf = ((HorseApplication)getApplication()).getRunnerId();
        memberBean = (MemberBean) getIntent().getSerializableExtra("PartnerBean");
        // A null delivery list is replaced with an empty one, so the adapter and the id-joining
        // loop can call size() without a null check.
        if (memberBean.getDeliveryArray() == null) {
            memberBean.setDeliveryArray(new ArrayList<RegionBean>());
        }
        if (!TextUtils.isEmpty(courierBehalf))
            requestDistrictsData(courierBehalf);
    }

    private void replaceTitle() {
        // Inflated without a parent and then installed by replaceCenterLay as the centre of the
        // title bar.
        View centerTitle = LayoutInflater.from(mContext).inflate(R.layout.center_title, null);
        TextView tvTitle = (TextView) centerTitle.findViewById(R.id.tv_title);
        tvTitle.setText("区域选择");
        replaceCenterLay(centerTitle);
        setLeftDrawable(R.drawable.ic_left_arrows_white);
    }

    /**
     * The regions arrive asynchronously, so the list is filled in the success callback rather than
     * by this method's caller.
     */
    private List<RegionBean> requestDistrictsData(String id) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("runnerId", id);
        NetRequest request = new NetRequest(this, params);
        request.get("http://api.example/api/team/informationAllArea",
                new ResponseCallback<BaseListBean<RegionBean>>(
                        this, new TypeReference<BaseListBean<RegionBean>>() {
                }.getType(), true) {
                    @Override
                    public void failure(BaseListBean<RegionBean> result) {
                        // Shows the server message and logs it as code--msg. The list is left
                        // untouched.
                        toShowToast(result.getMsg());
                        LogUtils.error(result.getCode() + "--" + result.getMsg());
                    }

                    @Override
                    public void success(BaseListBean<RegionBean> result) {
                        refreshRegionList(result.getData());
                    }
                });
        return null;
    }

    public void doModifyRequest(List<RegionBean> regionList, String runnerId, String courierBehalf) {
        RequestParams params = new RequestParams();
        String str = "";
        // Joins the ids with commas and no trailing separator, so ids 5, 8 and 12 give "5,8,12".
        // An empty list sends an empty string.
        for (int i = 0; i < memberBean.getDeliveryArray().size(); i++) {
            str += memberBean.getDeliveryArray().get(i).getId();
            if (i != memberBean.getDeliveryArray().size() - 1)
                str += ",";
        }
        params.addQueryStringParameter("polyGonIds", str);
        params.addQueryStringParameter("runnerId", runnerId);
        params.addQueryStringParameter("memberId", courierBehalf);
        NetRequest request = new NetRequest(this, params);
        // Only success closes the page through backToModifyPage. On failure the toast is shown and
        // the activity stays open.
        request.post("http://api.example/api/team/informationUpdate", new ResponseCallback<Bean>(this,
                new TypeReference<Bean>() {
                }.getType(), true) {
            @Override
            public void failure(Bean bean) {
                toShowToast(bean.getMsg());
            }

            @Override
            public void success(Bean bean) {
                toShowToast(bean.getMsg());
                backToModifyPage();
            }
        });
    }

    /**
     * Writes the selected list's size and the whole member to the debug log.
     */
    public void logSelectedList() {
        LogUtils.debug("选中列表长度：" + memberBean.getDeliveryArray().size());
        LogUtils.debug("选中列表："+memberBean);
    }
}
