/*
 * Lists the skills a courier can still add as selectable tags and posts the ticked ones. initData
 * wires the selection and submit listeners, then fetches every pickable skill. showSkills filters
 * that response against the owned ids from the intent and fills the shared skills list. The tag
 * adapter and submit both index that list by tag position, so both must see the same list. The
 * submit button's enabled state follows every selection change.
 */
package com.lorlator.runner.ui.courier_manager;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.bean.SkillBean;
import com.lorlator.runner.net.ApiConfig;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.ui.DataBindActivity;
import com.lorlator.runner.widget.tag_group.FlowLayout;
import com.lorlator.runner.widget.tag_group.TagAdapter;
import com.lorlator.runner.widget.tag_group.TagFlowLayout;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Skill picker, opened after registering ("previousIndex" 1) and from "my skills" (2, with
 * "historySkillIdArray" such as "[4,9]": the skills already owned, left out). The skills to pick
 * (skill/list) are tags; the ticked ones are added (skill/memberSkill/batchAdd) and the screen
 * returns MySkillStackFragment.RESULT_CODE_SKILLS_CHANGED.
 */
public class AddSkillActivity extends DataBindActivity {

    private TagFlowLayout tagsSkill;
    private Button btnSubmit;
    /**
     * Holds only the skills shown as tags, in tag order. Positions from getSelectedList index into
     * it, so it must not change between showing the tags and submitting.
     */
    private final List<SkillBean> skills = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_skill;
    }

    @Override
    protected void initData() {
        actBinding.getTitleBar().titleText.set(getString(R.string.title_act_add_skill));
        tagsSkill = (TagFlowLayout) findViewById(R.id.tags_skill);
        btnSubmit = (Button) findViewById(R.id.btn_submit_skills);
        tagsSkill.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Runs on every selection change, so the button is enabled exactly while at least
                // one tag is ticked.
                btnSubmit.setEnabled(!selectPosSet.isEmpty());
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        new HttpUtil(this, null).get(ApiConfig.SKILL_PICK_AVALIABLE,
                new StringRequestCallBackImpl<BaseListBean<SkillBean>>(this,
                        new TypeReference<BaseListBean<SkillBean>>() {
                        }.getType()) {
                    @Override
                    public void success(BaseListBean<SkillBean> list) {
                        // A failed fetch leaves the tag area unfilled and only shows the server's
                        // message.
                        showSkills(list.getData());
                    }

                    @Override
                    public void failure(BaseListBean<SkillBean> list) {
                        toShowToast(list.getMsg());
                    }
                });
    }

    /** Shows the skills not owned yet as tags. */
    private void showSkills(List<SkillBean> all) {
        // Turns the owned ids into a comma-fenced string: "[4, 9]" becomes ",4,9,". Matching
        // ",id," with commas on both sides keeps skill 49 from matching owned id 4. With no extra,
        // String.valueOf gives "null", ",null," matches no numeric id, and every skill is shown.
        String owned = "," + String.valueOf(getIntent().getStringExtra("historySkillIdArray"))
                .replace("[", "").replace("]", "").replace(" ", "") + ",";
        // Clearing keeps the list equal to this response alone, so tag positions line up with it.
        skills.clear();
        if (all != null) {
            for (SkillBean skill : all) {
                if (!owned.contains("," + skill.getSkillId() + ",")) {
                    skills.add(skill);
                }
            }
        }
        // The empty-state text shows when nothing is left to add, which also covers a null data
        // list.
        findViewById(R.id.tv_no_skill_to_add).setVisibility(skills.isEmpty() ? View.VISIBLE : View.GONE);
        tagsSkill.setAdapter(new TagAdapter<SkillBean>(skills) {
            @Override
            public View createTagView(FlowLayout parent, int position, SkillBean skill) {
                TextView tag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flow_tag, parent, false);
                tag.setText(skill.getName());
                return tag;
            }
        });
    }

    /** Adds the ticked skills and closes with RESULT_CODE_SKILLS_CHANGED. */
    private void submit() {
        StringBuilder ids = new StringBuilder();
        for (int position : tagsSkill.getSelectedList()) {
            // Joins the selected ids with commas and no leading comma. For example, tags 0 and 2
            // with ids 4 and 9 give "4,9". The ids follow the order in which getSelectedList
            // yields positions.
            ids.append(ids.length() == 0 ? "" : ",").append(skills.get(position).getSkillId());
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("memberId", getApp().getMemberId());
        params.addBodyParameter("skillIds", ids.toString());
        new HttpUtil(this, params).post(ApiConfig.POST_SKILL_STACK__LIST,
                new StringRequestCallBackImpl<Bean>(this, new TypeReference<Bean>() {
                }.getType()) {
                    @Override
                    public void success(Bean bean) {
                        toShowToast(bean.getMsg());
                        // The result is set before finish so the opener receives it when this
                        // screen closes.
                        setResult(MySkillStackFragment.RESULT_CODE_SKILLS_CHANGED);
                        finish();
                    }

                    @Override
                    public void failure(Bean bean) {
                        // On failure the screen stays open with the selection kept, so the courier
                        // can submit again.
                        toShowToast(bean.getMsg());
                    }
                });
    }
}
