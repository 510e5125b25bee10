/*
 * Lists the current member's skills fetched from the server and lets the user open a screen to add
 * more. initData builds the adapter and ties its loading callbacks to the loading, no-data and
 * failure views, and onStart must run after it because it reads that adapter. A fetch starts from
 * onStart, and again from onActivityResult when a child screen reports a change. The HTTP
 * callbacks then either fill the adapter or show the empty or failure state.
 */
package com.lorlator.runner.ui.courier_manager;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.SkillStackAdapter;
import com.lorlator.runner.applib.callback.LoadingView;
import com.lorlator.runner.binding.FrgCommunityMySkillBinding;
import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.bean.SkillBean;
import com.lorlator.runner.ui.BaseHttpFragment;
import com.lorlator.runner.utils.DateUtils2;
import com.lorlator.runner.utils.Logger;
import com.lidroid.xutils.http.RequestParams;

/**
 * <p>desc: 《管理技能栈》 -- 《已有技能》</p>
 */
public class MySkillStackFragment extends
        BaseHttpFragment<BaseListBean<SkillBean>, FrgCommunityMySkillBinding> {

    /**
     * A result refreshes the list only when both this request code and
     * RESULT_CODE_SKILL_DESC_CHANGED match in onActivityResult.
     */
    public static final int REQUEST_CODE_SKILL_DESC          = 0x0CA1;
    public static final int RESULT_CODE_SKILL_DESC_CHANGED   = 11;
    public static final int RESULT_CODE_SKILLS_CHANGED       = 1;

    private SkillStackAdapter skillAdapter;

    /** 请求码 : 来到《技能面板》获取到新增技能 */
    private final int REQUEST_CODE_SKILL_DASHBOARD_ADD_SKILL = 3234;

    /**
     * Sends a GET with the member id as a query parameter; the parsed list comes back through
     * onHttpResponseSuccess or onHttpResponseFailure.
     */
    private void requestMySkills() {
        RequestParams params = new RequestParams();
        Logger.logInfo("MySkillStackFragment.requestMySkills current memberId: " + getApp().getMemberId());
        params.addQueryStringParameter("memberId", getApp().getMemberId());
        doGetRequest("http://tasks.example/api/skill/memberSkill/list", params,
                new TypeReference<BaseListBean<SkillBean>>() {
                }.getType(), true);
    }

    /** 来到选择技能的页面 */
    private void toPickUpSkills() {
        //加入已选技能的 id
        String skillIdArray = "[";
        // Joins the ids of the skills already shown into a bracketed, comma-separated string, so
        // ids 5 and 9 give "[5,9]" and an empty list gives "[]".
        if (skillAdapter.getCount() > 0) {
            for (int i = 0; i < skillAdapter.getCount(); i++) {
                skillIdArray += skillAdapter.getItem(i).getSkillId();
                if (i != skillAdapter.getCount() - 1) {
                    skillIdArray += ",";
                }
            }
        }
        skillIdArray += "]";

        Intent intent = new Intent(mContext, AddSkillActivity.class);
        intent.putExtra("previousIndex", 2);
        intent.putExtra("historySkillIdArray", skillIdArray);
        // The add screen's answer arrives in onActivityResult under this request code, and the
        // list is refetched only if it returns RESULT_CODE_SKILLS_CHANGED.
        startActivityForResult(intent, REQUEST_CODE_SKILL_DASHBOARD_ADD_SKILL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_community_my_skill;
    }

    @Override
    protected void initData() {

        // Reuses an adapter that already exists, so running initData again keeps the items it
        // already holds.
        if (skillAdapter == null) {
            skillAdapter = new SkillStackAdapter(mContext, MySkillStackFragment.this);
        }

        // The three flags follow the loading, no-data and failure order used throughout this
        // class, so loading turns only the first one on.
        skillAdapter.setLoadingView(new LoadingView() {
            @Override
            public void startLoading() {
                setIngNoFailVisible(true, false, false);
            }

            @Override
            public void stopLoading() {
                setIngNoFailVisible(false, false, false);
            }
        });
        contentBind.fragmentCommunityItems.listView.setAdapter(skillAdapter);
    }

    @Override
    protected void initView(View contentView) {

        contentBind.fragmentCommunityItems.listView.setDividerHeight(0);

        setNoDataText(R.string.tv_tips_no_skill);
        ((ImageView) contentView.findViewById(R.id.img_nodata)).setImageResource(R.drawable.no_skills_picked);

        //去添加技能
        contentBind.btnAddOneSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPickUpSkills();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //来自于《技能面板》的技能拾取, 刷新技能列表
        if (requestCode == REQUEST_CODE_SKILL_DASHBOARD_ADD_SKILL
                && resultCode == RESULT_CODE_SKILLS_CHANGED) {
            requestMySkills();
        }

        //来自于技能详情修改页面, 刷新列表
        if (REQUEST_CODE_SKILL_DESC == requestCode
                && RESULT_CODE_SKILL_DESC_CHANGED == resultCode) {
            requestMySkills();
        }
    }

    @Override
    protected void onHttpResponseFailure(BaseListBean<SkillBean> dataBean) {
        setIngNoFailVisible(false, false, true);
    }

    @Override
    protected void onHttpResponseSuccess(BaseListBean<SkillBean> dataBean) {
        // A null body or an empty list shows the no-data view and leaves the adapter's earlier
        // items in place.
        if (dataBean == null || DateUtils2
                .isEmpty(dataBean.getData())) {
            setIngNoFailVisible(false, true, false);
        } else {
            skillAdapter.refreshItems(dataBean.getData());
            setIngNoFailVisible(false, false, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetches only while the list is empty, so coming back to this fragment with skills shown
        // does not refetch; refreshes after edits depend on onActivityResult instead.
        if (skillAdapter.isEmpty()) {
            requestMySkills();
        }
    }
}
