/*
 * Shows one team member's name, phone, avatar and delivery-area tags. The data is fetched by
 * courier id when the screen starts, and fetched again when the district picker returns OK. Intent
 * extras decide which actions appear. A permission flag shows or hides the modify/remove bar. The
 * entry code decides whether remove deletes the member from the whole team after a confirmation,
 * or deletes one area straight away. memberBean stays null until the first successful load, and
 * both the modify click and the dialog text check it.
 */
package com.lorlator.runner.ui.courier_manager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.BaseViewHolder;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.bean.DialogBean;
import com.lorlator.runner.bean.MemberBean;
import com.lorlator.runner.bean.RegionBean;
import com.lorlator.runner.dialog.CommonDialog;
import com.lorlator.runner.dialog.DialogAction;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.NetRequest;
import com.lorlator.runner.net.ResponseCallback;
import com.lorlator.runner.ui.BaseActivity;
import com.lorlator.runner.utils.ImageLoader;
import com.lorlator.runner.utils.LogUtils;
import com.lorlator.runner.widget.tag_group.RegionTagAdapter;
import com.lorlator.runner.widget.tag_group.TagFlowLayout;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

/**
 * 成员信息界面
 */
public class MemberInfoActivity extends BaseActivity {
    /**
     * View holder that binds a label text view and a service-area text view through injection.
     */
    class Holder extends BaseViewHolder {

        @ViewInject(R.id.label_title_project)
        TextView lable; // 标签

        @ViewInject(R.id.area_service_member_project)
        TextView areaLabel; // 服务范围

        public Holder(View view) {
            super(view);
        }
    }

    /**
     * Default entry code, used when the "fromCode" extra is missing; remove then goes through the
     * team-delete confirmation dialog.
     */
    public static final int CODE_FROM_ALLMEMBERS = 1;

    /**
     * Entry from a project's member list; modify is hidden and remove deletes only the area given
     * by the "regionId" extra.
     */
    public static final int CODE_FROM_PROJECTMEMBER = 2;

    public static final int REQUEST_CODE_2_DISTRICT_SELECT = 21;

    @ViewInject(R.id.ll_remove_modify_bar)
    private View removeModifyBar;

    @ViewInject(R.id.tags_district)
    private TagFlowLayout tagsDistrict; // 显示区域标签

    @ViewInject(R.id.bt_modify_member)
    private Button btModifyMember;

    @ViewInject(R.id.bt_remove_member)
    private Button btRemoveMember;

    @ViewInject(R.id.nick_member)
    private TextView nickMember;

    @ViewInject(R.id.phone_member)
    private TextView phoneMember;

    @ViewInject(R.id.user_photo)
    private ImageView userPhoto;

    private MemberBean memberBean;

    private long courierId;

    /**
     * Copied from the "courierBehalf" extra; true shows the modify/remove bar.
     */
    private boolean isCourierBehalf;

    /**
     * Runner id of the logged-in user, read from the application; it is sent as memberId and used
     * to block deleting oneself.
     */
    private String courierBehalf;

    private FragmentManager fm;

    /**
     * 从哪个页面进入的标记
     */
    private int fromCode;

    private int pId;

    private String dName;

    private String regionId;

    private boolean isDailogShown;

    /**
     * Sets RESULT_OK and closes, so the opening screen can tell a removal succeeded; the id
     * argument is not read.
     */
    final void back2MembersActivity(String id) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * GET with the member id appended to the path; success hands the data to refreshMemberInfo,
     * failure shows the server message as a toast.
     */
    private void getMemberInfo(String id) {
        String url = "http://api.example/api/team/information/" + id;
        NetRequest request = new NetRequest(this, null);
        request.get(url, new ResponseCallback<JsonBean<MemberBean>>(
                this, new TypeReference<JsonBean<MemberBean>>() {
        }.getType(), true) {

            @Override
            public void failure(JsonBean<MemberBean> result) {
                toShowToast(result.getMsg());
            }

            @Override
            public void success(JsonBean<MemberBean> result) {
                refreshMemberInfo(result.getData());
            }
        });
    }

    @OnClick({R.id.bt_modify_member, R.id.bt_remove_member})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_modify_member:
                // Modify is ignored until the member info has loaded, because the picker needs the
                // bean as an extra.
                if (memberBean != null)
                    toSelectAreaPage(memberBean);
                break;
            case R.id.bt_remove_member:
                if (fromCode == CODE_FROM_ALLMEMBERS) {
                    showDeleteMemberFromTeamDialog(null, courierId + "", courierBehalf);
                } else {
                    // regionId is concatenated with "", so it is passed as a String even in this
                    // branch.
                    removeMember(regionId + "", courierId + "", courierBehalf);
                }
                break;
        }
    }

    private void refreshAdapter(List<RegionBean> list, Context context, TagFlowLayout areaLabel) {
        RegionTagAdapter adapter = new RegionTagAdapter(list, context, areaLabel);
        areaLabel.setAdapter(adapter);
    }

    /**
     * Stores the bean first, then fills the views; any exception, such as a null memberInfo, is
     * caught and logged, leaving the views partly updated.
     */
    final void refreshMemberInfo(MemberBean memberInfo) {
        this.memberBean = memberInfo;
        try {
            nickMember.setText(memberBean.getName());
            phoneMember.setText(memberBean.getMobile());
            refreshAdapter(memberBean.getDeliveryArray(), MemberInfoActivity.this,
                    tagsDistrict);
            // An empty or null avatar path shows the bundled portrait drawable; otherwise the
            // relative path is prefixed with the static host.
            if (TextUtils.isEmpty(memberBean.getAvatar())) {
                ImageLoader.displayImage(mContext, "drawable://" + R.drawable.ic_portrait, userPhoto, 0);
            } else
                ImageLoader.displayImage(mContext, "http://static.example" + memberBean.getAvatar(),
                        userPhoto, 0);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(e.toString());
        }
    }

    /**
     * Picks the endpoint from regionId: null or empty calls the team delete with runnerId and
     * memberId only, and any other value calls the area delete with deliveryId added. Both show
     * the server message; success also finishes with RESULT_OK.
     */
    final void removeMember(String regionId, final String id, String courierBehalf) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("runnerId", id);
        params.addQueryStringParameter("memberId", courierBehalf);
        String url = "http://api.example/api/team/informationDelete";
        if (!TextUtils.isEmpty(regionId)) {
            url = "http://api.example/api/team/deleteArea";
            params.addQueryStringParameter("deliveryId", regionId);
        }
        NetRequest request = new NetRequest(MemberInfoActivity.this, params);
        request.get(url, new ResponseCallback<Bean>(
                MemberInfoActivity.this, new TypeReference<Bean>() {
        }.getType(), true) {

            @Override
            public void failure(Bean result) {
                toShowToast(result.getMsg());
            }

            @Override
            public void success(Bean result) {
                toShowToast(result.getMsg());
                back2MembersActivity(id);
            }
        });
    }

    private void replaceTitle() {
        View centerTitle = LayoutInflater.from(mContext).inflate(R.layout.center_title, null);
        TextView tvTitle = (TextView) centerTitle.findViewById(R.id.tv_title);
        tvTitle.setText("成员信息");
        replaceCenterLay(centerTitle);
        setLeftDrawable(R.drawable.ic_left_arrows_white);
    }

    private void showDeleteMemberFromTeamDialog(final String regionId, final String id, final String courierBehalf) {
        // Compares the target courier id with the logged-in runner id, so a user cannot remove
        // themselves.
        if (id.equals(courierBehalf)) {
            toShowToast("不能删除自己");
        } else {
            // Falls back to an empty name if the member info has not loaded yet.
            CommonDialog dialog = CommonDialog.newInstance("是否删除" + (memberBean != null ? memberBean.getName() : "") + "?",
                    "取消", "确认");
            dialog.setDialogAction(new DialogAction() {
                @Override
                public void doAction(DialogBean bean) {
                    // Always passes a null region, so confirming always uses the whole-team delete
                    // endpoint.
                    removeMember(null, id + "", courierBehalf);
                }
            });
            dialog.show(getSupportFragmentManager(), "DeleteMemberFromTeam");
        }
    }

    /**
     * Starts the picker through mContext cast to BaseActivity, so mContext must be this activity
     * for the result to reach onActivityResult.
     */
    private void toSelectAreaPage(MemberBean memberBean) {
        Intent intent = new Intent(mContext, DistrictSelectActivity.class);
        intent.putExtra("PartnerBean", memberBean);
        ((BaseActivity) mContext).startActivityForResult(intent,
                REQUEST_CODE_2_DISTRICT_SELECT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_info_layout;
    }

    public MemberBean getMemberToModify() {
        return memberBean;
    }

    public String getdName() {
        return dName;
    }

    public int getpId() {
        return pId;
    }

    @Override
    protected void initData() {
        replaceTitle();
        // Defaults to 0 when the extra is missing, and that id is then requested from the server.
        courierId = getIntent().getLongExtra("courierId", 0);
        courierBehalf = ((HorseApplication) getApplication()).getRunnerId();
        // 是否有删除和修改骑手信息的权限
        isCourierBehalf = getIntent().getBooleanExtra("courierBehalf", false);
        if (isCourierBehalf)
            removeModifyBar.setVisibility(View.VISIBLE);
        else removeModifyBar.setVisibility(View.GONE);
        // A missing code counts as entry from all members.
        fromCode = getIntent().getIntExtra("fromCode", CODE_FROM_ALLMEMBERS);
        if (fromCode == CODE_FROM_PROJECTMEMBER) {
            btModifyMember.setVisibility(View.GONE);
            regionId = getIntent().getStringExtra("regionId");
        } else btRemoveMember.setText("删除");
        getMemberInfo(courierId + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.debug("MemberInfoActivity-onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the district picker reports RESULT_OK; cancelled or other requests
        // keep the current data.
        if (requestCode == REQUEST_CODE_2_DISTRICT_SELECT
                && resultCode == RESULT_OK) {
            getMemberInfo(courierId + "");
        }
    }

    public void setdName(String dName) {
        this.dName = dName;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }
}
