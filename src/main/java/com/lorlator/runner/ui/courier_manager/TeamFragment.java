/*
 * Shows the courier's team: whether the courier is in a team, the team code, the team's region
 * list, and a button to join a team by invitation code. initData reads the courier id and calls
 * checkCourierManager. That method either uses the team id cached on the application object or,
 * when the cache holds 0, asks the server and caches the answer; both paths then call
 * requestMembers. The region reply reaches onHttpResponseSuccess, which sets panel visibility from
 * courierBehalf and isCourierManager, so those fields must be set before the list is requested.
 */
package com.lorlator.runner.ui.courier_manager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.TeamProjectsAdapter;
import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.bean.CourierBehalf;
import com.lorlator.runner.bean.RegionBean;
import com.lorlator.runner.dialog.InvitationCodeDialog;
import com.lorlator.runner.dialog.InvitationCodeListener;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.NetRequest;
import com.lorlator.runner.net.ResponseCallback;
import com.lorlator.runner.ui.BaseFragment2;
import com.lorlator.runner.utils.CommonUtils;
import com.lorlator.runner.utils.LogUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

/**
 * The type argument is the reply type that onHttpResponseSuccess and onHttpResponseFailure
 * receive, here a list of regions.
 */
public class TeamFragment extends BaseFragment2<BaseListBean<RegionBean>> {


    public static final int TYPE_COURIER_MANAGER = 1;
    public static final int TYPE_COURIER_MEMBER = 0;

    @ViewInject(R.id.show_all_member)
    private View showAllMembers;

    @ViewInject(R.id.lv_projects_items)
    private ListView listView;

    @ViewInject(R.id.img_nodata)
    private ImageView ivNoData;

    @ViewInject(R.id.box_region_data)
    private View boxRegionData;

    @ViewInject(R.id.box_code_team)
    private View boxCodeTeam;

    @ViewInject(R.id.divider_all_list)
    private View dividerAllList;

    @ViewInject(R.id.box_no_club)
    private View boxNoClub;

    @ViewInject(R.id.tv_code_team)
    TextView tvCodeTeam;

    @ViewInject(R.id.txt_nodata)
    private TextView tvNoData;

    @ViewInject(R.id.v_nodata_note)
    private View noGroup;

    @ViewInject(R.id.btn_join)
    private Button btnJoin;

    /**
     * Read from the application in initData; used as the path segment of both server queries and
     * as runnerId when joining.
     */
    String courierID;
    private int courierType = 0;
    /**
     * Team id shown as "G" plus the number; -1 means the courier is in no team, which hides the
     * team panels and may show the join button.
     */
    long courierBehalf=-1L;
    /**
     * Set either from the server flag or from the cached comparison below; passed to
     * MembersActivity and used to hide the join button.
     */
    boolean isCourierManager;


    /**
     * 判断是不是项目负责人
     */
    private void checkCourierManager(String courierID) {
        long courierBehalfId = getApp().getCourierBehalfId();
        // A cached 0 means the server has not been asked yet, as after onHttpSuccess clears it;
        // any other value, including -1, is used without a request.
        if (courierBehalfId == 0) {
            // 不存在
            String urlCourierManager = "http://tasks.courier-app.example/api/project/isPrincipal/" + courierID;
            NetRequest request = new NetRequest(getActivity(), null);
            request.request(urlCourierManager, new ResponseCallback<JsonBean<CourierBehalf>>(getActivity(), new TypeReference<JsonBean<CourierBehalf>>() {
            }.getType(), true) {

                @Override
                public void failure(JsonBean<CourierBehalf> response) {
                    toShowToast(response.getMsg());
                    if ("401".equals(response.getCode())) {
                        toLogin();
                    }
                }

                @Override
                public void success(JsonBean<CourierBehalf> response) {
                    // The reply can arrive after the fragment has left its activity; the
                    // application casts below need a live activity.
                    if (getActivity() == null) {
                        return;
                    }
                    isCourierManager = response.getData().isFlag();
                    ((HorseApplication)getActivity().getApplication()).setCourierManager(isCourierManager);
                    ((HorseApplication)getActivity().getApplication()).setCourierBehalfId(response.getData().getId());

                    // A server id of -1 means no team, so the code text and courierBehalf keep
                    // their current values; an id of 37 would show "G37".
                    if (response.getData().getId() != -1L){
                        tvCodeTeam.setText("G"+response.getData().getId());
                        courierBehalf = response.getData().getId();
                    }
                    // Called only after the fields are set, because the list reply reads them to
                    // choose what to show.
                    requestMembers();
                }
            });
        } else {// 已存在
            // Compares the cached team id as text with the courier id, so a cached 1024 and
            // courier id "1024" make this courier the manager. A cached -1 yields the text "G-1",
            // but its box is hidden because courierBehalf is then -1.
            isCourierManager=(""+getApp().getCourierBehalfId()).equals(courierID);
            courierBehalf = getApp().getCourierBehalfId();
            tvCodeTeam.setText("G"+courierBehalf);
            requestMembers();
        }
    }

    /**
     * Sends the courier id as runnerId together with the typed invitation code; unlike
     * requestMembers, no reply type is given here.
     */
    final void join2Club(String courierManagerCode, String code) {
        LogUtils.print("加入到团队， 邀请码：" + code);
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("runnerId", courierManagerCode);
        params.addQueryStringParameter("verificationCode", code);
        doGetRequest("http://tasks.courier-app.example/api/team/member", params);
    }


    /**
     * Clicks are routed by view id in the switch below; an id that matches no case does nothing.
     */
    @OnClick({2131427435, 2131428021, 2131428025})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.show_all_member://显示全部成员
                Intent intent = new Intent(mContext, MembersActivity.class);
                intent.putExtra("fromCode", 1);
                // Passes the flag as last computed; until the manager check has finished it is
                // still false.
                intent.putExtra("isCourierManager", isCourierManager);
                mContext.startActivity(intent);
                break;
            case R.id.btn_join://我要加入
                showJoin2ClubDialog();
                break;
        }
    }

    private void showJoin2ClubDialog() {
        final InvitationCodeDialog dialog = InvitationCodeDialog.getInstanceWithTitle("请输入团队邀请码");
        dialog.setListener(new InvitationCodeListener() {
            @Override
            public void doAction(String groupCode) {
                // An empty code is rejected here with a toast, and no request is sent.
                if (!TextUtils.isEmpty(groupCode)) {
                    join2Club(courierID, groupCode);
                } else {
                    toShowToast("团队邀请码为空");
                }
            }
        });
        dialog.show(getFragmentManager(), "InvitationCode");
    }

    private void refreshListData(List<RegionBean> list) {
        // A fresh adapter is built on every reply, holding this fragment and the new region list.
        TeamProjectsAdapter adapter = new TeamProjectsAdapter(mContext, 2, this);
        adapter.refreshItems(list);
        listView.setAdapter(adapter);
        listView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.team_fragment_layout;
    }

    @Override
    protected void initView(View contentView) {
        // These views are children of the "all members" row, not of the fragment's root.
        TextView name1 = (TextView) showAllMembers.findViewById(R.id.name_of_member);
        ImageView iv = (ImageView) showAllMembers.findViewById(R.id.iv_icon_all);
        name1.setText("所有成员");
        iv.setImageResource(R.drawable.common_user_head_small);
        ivNoData.setImageResource(R.drawable.no_group);
        tvNoData.setText("您还未加入任何团队");
        noGroup.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Hidden until the list reply decides which panels fit the team state.
        boxNoClub.setVisibility(View.GONE);
        courierID = getApp().getCourierId();
        synchronized (this) {
            // With no courier id nothing is requested, and the panels stay as initView and the
            // line above left them.
            if (TextUtils.isEmpty(courierID))
                return;
            checkCourierManager(courierID);
        }
    }

    final void requestMembers() {
        // The courier id is the last path segment; the reply is parsed as a list of RegionBean.
        String url = "http://tasks.courier-app.example/api/team/teamWork/" + courierID;
        doGetRequest(url, null, new TypeReference<BaseListBean<RegionBean>>() {
        }.getType(), true);
    }

    @Override
    protected void onHttpSuccess(Bean response) {
        toShowToast(response.getMsg());
        // After a join reply the cached team answer is stale: it is asked again, which then
        // fetches the region list and recomputes the visibility below.
        getApp().setCourierBehalfId(0);
        checkCourierManager(courierID);
    }

    @Override
    protected void onHttpResponseSuccess(BaseListBean<RegionBean> response) {
        List<RegionBean> list = response.getData();
        // No team: only the no-team box shows, and any regions in the reply are not displayed.
        if(courierBehalf==-1L){
            boxNoClub.setVisibility(View.VISIBLE);
            boxRegionData.setVisibility(View.GONE);
            boxCodeTeam.setVisibility(View.GONE);
            dividerAllList.setVisibility(View.GONE);
        }else{
            boxNoClub.setVisibility(View.GONE);
            boxRegionData.setVisibility(View.VISIBLE);
            boxCodeTeam.setVisibility(View.VISIBLE);
            // With no regions the list keeps its previous adapter and only the divider is hidden.
            if (!CommonUtils.isEmpty(list)) {
                refreshListData(list);
                dividerAllList.setVisibility(View.VISIBLE);
            } else {
                dividerAllList.setVisibility(View.GONE);
            }
        }

        // The join button shows only when the courier is neither a manager nor in a team; with
        // courierBehalf 37 it is hidden.
        if(isCourierManager || courierBehalf != -1L){
            btnJoin.setVisibility(View.GONE);
        }else{
            btnJoin.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onHttpResponseFailure(BaseListBean<RegionBean> response) {
        toShowToast(response.getMsg());
        // The code is compared as the string "401", which sends the user to the login screen.
        if ("401".equals(response.getCode())) {
            toLogin();
        }
    }

    public final boolean isCourierManager() {
        return isCourierManager;
    }


}
