/*
 * Shows a list of team members, either every member tied to the current courier or the members of
 * one region, depending on the "fromCode" intent extra. initData sets the title, reads the manager
 * flag and courier id from the application object, and hides the add button for non-managers. It
 * then asks the server whether the courier is a principal, which updates the shared application
 * state, and loads the members. Both member queries go through actionHttp, whose success callback
 * hands the list to refreshAdapter. Returning from the add-member page with RESULT_OK reloads the
 * list.
 */
package com.lorlator.runner.ui.courier_manager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.BaseViewHolder;
import com.lorlator.runner.adapter.MembersAdapter;
import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.bean.CourierBehalf;
import com.lorlator.runner.bean.MemberBean;
import com.lorlator.runner.bean.RegionBean;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.NetRequest;
import com.lorlator.runner.net.ResponseCallback;
import com.lorlator.runner.ui.BaseActivity;
import com.lorlator.runner.utils.LogUtils;
import com.lorlator.runner.widget.SettingItemView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

/**
 * 全部成员
 */
public class MembersActivity extends BaseActivity {
    /**
     * Passed as the request id for the region query, while ID_REQUEST_ADD is the request code
     * given to startActivityForResult for the add page.
     */
    public static final int ID_REQUEST_INFO = 1;
    public static final int ID_REQUEST_ADD = 11;
    /**
     * Values of the "fromCode" extra; they choose the title, which endpoint is queried, and
     * whether the region label is shown.
     */
    public static final int CODE_FROM_ALLMEMBERS = 1;
    public static final int CODE_FROM_PROJECTMEMBER = 2;
    @ViewInject(R.id.lv_memebers)
    private ListView listView;
    @ViewInject(R.id.tv_name_project)
    private TextView tvNameProject;

    /**
     * Created lazily on the first successful member response and reused for later reloads.
     */
    private MembersAdapter adapter;

    private long regionId;
    private String courierId;
    private RegionBean regionBean;
    private int fromCode;
    private List<String> nameList;
    private List<MemberBean> memberList;
    @ViewInject(R.id.iv_project)
    private ImageView ivProject;
    @ViewInject(R.id.add_member)
    TextView addMember;

    boolean isCourierManager;
    @ViewInject(R.id.tv_region_name)
    private TextView tvRegionName;
    @ViewInject(R.id.view_project_label)
    private View viewProjectLabel;


    @Override
    protected int getLayoutId() {
        return R.layout.all_members_layout;
    }

    public RegionBean getRegionBean() {
        return regionBean;
    }

    @Override
    protected void initData() {
        // A missing extra falls back to the all-members mode.
        fromCode = getIntent().getIntExtra("fromCode", CODE_FROM_ALLMEMBERS);
        replaceTitle();
        isCourierManager = ((HorseApplication) getApplication()).isCourierManager();
        courierId = ((HorseApplication) getApplication()).getCourierId();
        // Hides the button at once from the cached flag. The server check below can also hide it,
        // but nothing in this class sets it back to visible.
        viewVisibleRefresh(isCourierManager);
        checkCourierManager(courierId);
        requstMembersData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the list, whatever the request code was.
        if (resultCode == RESULT_OK) {
            requstMembersData();
        }
    }

    private void viewVisibleRefresh(boolean isCourierManager) {
        if (!isCourierManager) {
            addMember.setVisibility(View.GONE);
        }
    }

    private void checkCourierManager(String courierId) {
        String url = "http://task-api.example/api/project/isPrincipal/" + courierId;
        new NetRequest(this, null).request(url, new ResponseCallback<JsonBean<CourierBehalf>>(this, new TypeReference<JsonBean<CourierBehalf>>() {
        }.getType(), true) {
            @Override
            public void failure(JsonBean<CourierBehalf> jsonBean) {
                toShowToast(jsonBean.getMsg());
            }

            @Override
            public void success(JsonBean<CourierBehalf> jsonBean) {
                // Overwrites the field. It reaches the adapter only if this response arrives
                // before the adapter is first built in refreshAdapter.
                isCourierManager = jsonBean.getData().isFlag();
                if (!isCourierManager) {
                    addMember.setVisibility(View.GONE);
                }
                ((HorseApplication) getApplication()).setCourierManager(isCourierManager);
                ((HorseApplication) getApplication()).setCourierBehalfId(jsonBean.getData().getId());
            }
        });
    }

    /**
     * Shared by both member queries; on success the returned list replaces the adapter's items,
     * and on failure the server message is toasted.
     */
    private void actionHttp(RequestParams params, String url, final int requestId) {
        new NetRequest(this, params).request(
                url, new ResponseCallback<BaseListBean<MemberBean>>(this, new TypeReference<BaseListBean<MemberBean>>() {
                }.getType(), true) {
                    @Override
                    public void failure(BaseListBean<MemberBean> jsonBean) {
                        toShowToast(jsonBean.getMsg());
                    }

                    @Override
                    public void success(BaseListBean<MemberBean> jsonBean) {
                        refreshAdapter(jsonBean.getData());
                    }
                });
    }

    class Holder extends BaseViewHolder {
        @ViewInject(R.id.root_view_member)
        View rootView;
        @ViewInject(R.id.name_of_member)
        SettingItemView memberItem;

        public Holder(View root) {
            super(root);
        }
    }

    @OnClick({R.id.add_member})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_member:
                toAddMemberPage();
                break;
        }
    }

    private void toAddMemberPage() {
        Intent intent = new Intent(this, AddMemberActivity.class);
        intent.putExtra("fromCode", fromCode);
        intent.putExtra("courierId", courierId);
        // The region id is only added once requstMembersData has read regionBean, which happens
        // only in region mode.
        if (regionBean != null) {
            intent.putExtra("regionId", regionBean.getId());
        }
        // When the add page finishes with RESULT_OK, onActivityResult reloads the members.
        startActivityForResult(intent, ID_REQUEST_ADD);
    }

    /**
     * The adapter takes fromCode and the manager flag only when it is built, so later changes to
     * isCourierManager are not passed on. The adapter is re-attached on every refresh.
     */
    final void refreshAdapter(List<MemberBean> fees) {
        if (adapter == null) {
            adapter = new MembersAdapter(mContext, fromCode, isCourierManager);
        }
        adapter.refreshItems(fees);
        listView.setAdapter(adapter);
    }

    private void replaceTitle() {
        View centerView = LayoutInflater.from(mContext).inflate(R.layout.center_title, null);
        TextView tvTitle = (TextView) centerView.findViewById(R.id.tv_title);
        // A fromCode outside the two constants leaves the inflated title text unchanged.
        switch (fromCode) {
            case CODE_FROM_ALLMEMBERS:{
                tvTitle.setText("所有成员");
                break;
            }
            case CODE_FROM_PROJECTMEMBER:{
                    tvTitle.setText("区域成员");
                break;
            }
        }
        replaceCenterLay(centerView);
        setLeftDrawable(R.drawable.ic_left_arrows_white);
    }

    /**
     * 请求全部成员
     * @param courierId
     */
    private void requestMembersData(String courierId) {
        // A null or empty courier id sends no request, so the list keeps whatever it showed
        // before.
        if (TextUtils.isEmpty(courierId)) {
            return;
        }
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("runnerId", courierId);
        actionHttp(params, "http://task-api.example/api/team/allMemberies", 0);
    }

    /**
     * 访问本区域的所有成员
     * @param regionId
     * @param courierId
     */
    private void requestMembersData(long regionId, String courierId) {
        // A region id of 0 counts as missing and is only logged. Otherwise the id is sent as a
        // string, for example 42 becomes "42".
        if (regionId != 0) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("deliveryId", "" + regionId);
            params.addQueryStringParameter("runnerId", courierId);
            actionHttp(params, "http://task-api.example/api/team/allAreaMember", ID_REQUEST_INFO);
        } else {
            LogUtils.e("region or courier Id Error!");
        }
    }

    private void requstMembersData() {
        // All-members mode hides the project label. Region mode re-reads regionBean from the
        // intent on every reload and shows its name.
        if (fromCode == CODE_FROM_ALLMEMBERS) {
            requestMembersData(courierId);
            viewProjectLabel.setVisibility(View.GONE);
        } else {
            regionBean = (RegionBean) getIntent().getSerializableExtra("regionBean");
            regionId = regionBean.getId();
            requestMembersData(regionId, courierId);
            viewProjectLabel.setVisibility(View.VISIBLE);
            tvRegionName.setText(regionBean.getName());
        }
    }

    public void toMemberInfoActivity() {
        Intent intent = new Intent(this, MemberInfoActivity.class);
        // Unlike the add page, this passes the region id as a string extra.
        intent.putExtra("regionId", "" + regionBean.getId());
        startActivity(intent);
    }
}
