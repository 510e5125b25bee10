/*
 * Screen for adding couriers to a team, in one of two modes chosen by the fromCode extra. In
 * search mode, a phone number typed into the search box is looked up by requestSearchMember and
 * the single match is listed. In project mode, getMembersOfTheProject loads the team and region
 * members for courierId and regionId. Both results go through refrshAdapter, and
 * showAdd2TeamDialog confirms an add that doAddmember sends to one of two endpoints. On any 401
 * response the page state is saved in a bundle and the login page is opened for a result;
 * onActivityResult restores that state and reruns initData.
 */
package com.lorlator.runner.ui.courier_manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.Member2AddAdapter;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.bean.DialogBean;
import com.lorlator.runner.bean.MemberBean;
import com.lorlator.runner.bean.MemberListTeamRegion;
import com.lorlator.runner.dialog.CommonDialog;
import com.lorlator.runner.dialog.DialogAction;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.NetRequest;
import com.lorlator.runner.net.ResponseCallback;
import com.lorlator.runner.ui.BaseActivity;
import com.lorlator.runner.ui.user.LoginActivity;
import com.lorlator.runner.utils.PhoneUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class AddMemberActivity extends BaseActivity {

    @ViewInject(R.id.list_view_members)
    private ListView listView;

    @ViewInject(R.id.v_nodata)
    private View viewNoData;

    @ViewInject(R.id.et_member_info)
    private EditText etMemberInput;

    @ViewInject(R.id.btn_search_member)
    Button btnSearchMember;

    @ViewInject(R.id.content_view)
    private View contentView;

    /**
     * 点击搜索按钮跳转过来
     */
    public static final int CODE_FROM_ALLMEMBERS = 0X01;
    /**
     * 项目下成员添加 跳转过来
     */
    public static final int CODE_FROM_PROJECTMEMBER = 0X02;

    @ViewInject(R.id.box_search)
    private View boxSearch;


    @ViewInject(R.id.fl_bg_search)
    private FrameLayout flBgSearch;

    /**
     * Delivery region id from the intent; it is 0 when the extra is missing and is sent as
     * deliveryId.
     */
    long regionId;

    String courierId;

    /**
     * The acting user, sent as memberId when adding, so it must be set before doAddmember runs.
     */
    private String courierBehalf;

    private int fromCode;

    /**
     * Both member lists are replaced on each successful project-member load.
     */
    List<MemberBean> memberListInReagion;

    List<MemberBean> memberListInTeam;

    @OnClick({
            R.id.btn_search_member
    })
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search_member:
                handleSeaerch();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // A missing extra defaults to 0x01, so the screen opens in search mode.
        fromCode = getIntent().getIntExtra("fromCode", 0X01);
        return R.layout.add_member_activity;
    }

    /*下面两个请求
    *1、搜索单个联系人
    * 2、获取项目和配送范围的联系人。
    * */
    @Override
    protected void initData() {
        replaceTitle();
        regionId = getIntent().getLongExtra("regionId", 0);
        courierId = getIntent().getStringExtra("courierId");
        // The acting user is taken from the application, not the intent. After login the value
        // kept in the bundle stays.
        if (TextUtils.isEmpty(courierBehalf)) {
            courierBehalf = ((HorseApplication) getApplication()).getRunnerId();
        }
        if (fromCode == CODE_FROM_ALLMEMBERS) {
            //1.跳入此页面如果不是“找人”那么不用在此页面搜索
            boxSearch.setVisibility(View.VISIBLE);
            etMemberInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    //2.回车搜索
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        //3.开始回车搜索
                        handleSeaerch();
                    }
                    // Returning true consumes every editor action, not only the search action.
                    return true;
                }
            });
            //4.监听输入事件，为搜索提供一个合理的保障
            etMemberInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // The button is disabled before each edit and re-enabled afterwards only when
                    // the new text is a valid phone number.
                    btnSearchMember.setEnabled(false);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    //5.点击搜索只能是在输入手机号码的时候
                    if (s != null && PhoneUtils.isPhone(s.toString())) {

                        btnSearchMember.setEnabled(true);
                    } else {

                        btnSearchMember.setEnabled(false);
                    }
                }
            });
            //显示搜索背景
            flBgSearch.setVisibility(View.VISIBLE);
        } else {
            boxSearch.setVisibility(View.GONE);
            // regionId is sent as a string, so a missing region is sent as "0".
            getMembersOfTheProject(courierId, regionId + "");
            flBgSearch.setVisibility(View.GONE);
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0x01 matches the code toLoginPage passes to startActivityForResult, and the
        // extras come from the bundle built by loadPageData2Login.
        if (requestCode == 0x01 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getBundleExtra("data");
                if (bundle != null) {
                    regionId = bundle.getLong("regionId", 0);
                    courierId = bundle.getString("courierId");
                    courierBehalf = bundle.getString("courierBehalf");
                    fromCode = bundle.getInt("fromCode", 0x01);

                    // initData is rerun with the restored mode, ids and acting user, which repeats
                    // the original request.
                    this.initData();
                }
            }
        }
    }

    //处理搜索事件
    final void handleSeaerch() {
        String inputInfo = etMemberInput.getText().toString();
        // Checks the same rules as the text watcher, so pressing Enter cannot search with empty or
        // non-phone input.
        if (TextUtils.isEmpty(inputInfo)) {
            toShowToast("输入的内容为空");
        } else {
            boolean res = PhoneUtils.isPhone(inputInfo);
            if (res == false) {
                toShowToast("电话号码格式错误");
            } else {

                requestSearchMember(inputInfo);
            }
        }
    }

    final void loadPageData2Login() {
        Bundle bundle = new Bundle();
        // These keys match the ones onActivityResult reads back, so the same screen state can be
        // rebuilt after login.
        bundle.putString("courierBehalf", courierBehalf);
        bundle.putString("courierId", courierId);
        bundle.putLong("regionId", regionId);
        bundle.putInt("fromCode", fromCode);
        toLoginPage(bundle);
    }

    //清除登录票据并跳转登录页面
    public void toLoginPage(Bundle bundle) {
        // The stored ticket and the ticket in the application are both blanked before
        // LoginActivity opens.
        PrefsHelper.getInstance(mContext).put("ticket_key",
                "");
        getApp().setTicket("");
        Intent intent = new Intent(this, LoginActivity.class);
        if (bundle != null) {
            intent.putExtra("data", bundle);
        }
        this.startActivityForResult(intent, 1);
    }

    final void refrshAdapter(List<MemberBean> dataMembers, List<MemberBean> dataMembersInReagion, int i) {
        // A new adapter is built on each call; the region list goes to the constructor, the list
        // to show goes through initItems, and the mode is passed as i.
        Member2AddAdapter adapter = new Member2AddAdapter(this, dataMembersInReagion, i);
        adapter.initItems(dataMembers);
        listView.setAdapter(adapter);
    }

    //切换标题
    private void replaceTitle() {
        View replace = LayoutInflater.from(mContext).inflate(R.layout.center_title, null);
        TextView title = (TextView) replace.findViewById(R.id.tv_title);
        title.setText("添加成员");
        replaceCenterLay(replace);
        setLeftDrawable(R.drawable.ic_left_arrows_white);
    }

    private void requestSearchMember(CharSequence s) {
        // The phone number is appended to the URL path, not sent as a parameter.
        String url = "http://api.example/api/team/search/" + s;
        RequestParams params = new RequestParams();
        NetRequest request = new NetRequest(this, params);
        request.request(url, new ResponseCallback<JsonBean<MemberBean>>(
                this, new TypeReference<JsonBean<MemberBean>>() {
        }.getType(), true) {
            @Override
            public void failure(JsonBean<MemberBean> t) {
                toShowToast(t.getMsg());
                if ("401".equals(t.getCode())) {
                    loadPageData2Login();
                }
            }

            @Override
            public void success(JsonBean<MemberBean> t) {
                MemberBean data = t.getData();
                List<MemberBean> dataMembers = new ArrayList<>();
                // The single search result is wrapped in a one-item list, and no region list is
                // passed.
                dataMembers.add(data);

                refrshAdapter(dataMembers, null, CODE_FROM_ALLMEMBERS);
            }
        });
    }

    public void doAddmember(String courierToId, final int code) {
        RequestParams params = new RequestParams();
        // runnerId is the courier being added, and memberId is the acting user from courierBehalf.
        params.addQueryStringParameter("runnerId", courierToId);
        params.addQueryStringParameter("memberId", courierBehalf);
        String url = "http://api.example/api/team/append";
        // Project mode also sends the region as deliveryId and uses the area endpoint instead of
        // the team endpoint.
        if (code == CODE_FROM_PROJECTMEMBER) {
            params.addQueryStringParameter("deliveryId", regionId + "");
            url = "http://api.example/api/team/appendArea";
        }
        NetRequest request = new NetRequest(this, params);
        request.request(url, new ResponseCallback<Bean>(this, new TypeReference<Bean>() {
        }.getType(), true) {
            @Override
            public void failure(Bean t) {
                toShowToast(t.getMsg());
                if ("401".equals(t.getCode())) {
                    loadPageData2Login();
                }

            }

            @Override
            public void success(Bean t) {
                setResult(RESULT_OK);
                // In project mode the member lists are reloaded and the screen stays open; a
                // search-mode add finishes the activity with RESULT_OK.
                if (code == CODE_FROM_PROJECTMEMBER) {
                    getMembersOfTheProject(courierId, regionId + "");
                } else {
                    finish();
                }
            }
        });
    }

    final void getMembersOfTheProject(String courierId, String regionId) {

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("runnerId", courierId);
        params.addQueryStringParameter("deliveryId", regionId);//配送范围id

        NetRequest request = new NetRequest(this, params);
        request.request("http://api.example/api/team/areaMember",
                new ResponseCallback<JsonBean<MemberListTeamRegion>>(
                        this,
                        new TypeReference<JsonBean<MemberListTeamRegion>>() {
                        }.getType(), true) {

                    @Override
                    public void failure(JsonBean<MemberListTeamRegion> t) {
                        toShowToast(t.getMsg());
                        if ("401".equals(t.getCode())) {
                            loadPageData2Login();
                        }
                    }

                    @Override
                    public void success(JsonBean<MemberListTeamRegion> t) {
                        // t.getData() is used without a null check, so success expects a data
                        // object.
                        memberListInTeam = t.getData().getMembersInTeam();
                        memberListInReagion = t.getData().getMembersInRegion();

                        // Team members become the listed items, and region members go to the
                        // adapter constructor.
                        refrshAdapter(memberListInTeam, memberListInReagion, CODE_FROM_PROJECTMEMBER);
                    }
                });
    }

    /**
     * 添加跑男到队伍的对话框
     *
     * @param dataBean 跑男
     * @param i        添加类型
     */

    public void showAdd2TeamDialog(final MemberBean dataBean, final int i) {

        String title = "发送请求";

        String negatvieName = "取消";
        String positiveName = "确定";

        CommonDialog dialog = CommonDialog.newInstance(title, negatvieName, positiveName);
        dialog.setDialogAction(new DialogAction() {
            @Override
            public void doAction(DialogBean dialogBean) {
                //添加人
                doAddmember(dataBean.getId() + "", i);
            }
        });
        dialog.show(getSupportFragmentManager(), "AddMemberDialog");
    }
}
