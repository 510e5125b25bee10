/*
 * Switches one content frame between four pages from a row of tabs. PAGES and TABS are parallel
 * arrays: position i pairs a page id with its tab view. showPage maps an id to that position,
 * recolours every tab, and replaces the fragment. It skips all of this when that page is already
 * shown. Page ids are not positions: the skills page is id 4 at position 3. MyProjectsFragment,
 * one of the pages, loads the courier's projects into a list and falls back to its no-data state
 * when there are none or the request fails.
 */
package com.lorlator.runner.ui.courier_manager;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.ProjectStackAdapter;
import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.bean.ProjectBean;
import com.lorlator.runner.binding.FragmentCommunityItemsBinding;
import com.lorlator.runner.net.ApiConfig;
import com.lorlator.runner.ui.BaseHttpFragment;
import com.lorlator.runner.ui.DataBindActivity;
import com.lorlator.runner.utils.DateUtils2;

/**
 * Community screen (opened from the "Me" tab): tabs for the courier's team, the projects open for
 * bids, the courier's own projects and the courier's skills. Extra "pageInde" picks the page shown
 * first (1 projects, 4 skills; see PAGE_*).
 */
public class CommunityActivity extends DataBindActivity {

    public static final String EXTRA_PAGE_INDEX = "pageInde";
    public static final int PAGE_TEAM = 0;
    public static final int PAGE_PROJECTS = 1;
    public static final int PAGE_MY_PROJECTS = 2;
    public static final int PAGE_SKILLS = 4;

    /** The pages in tab order, and their tabs. */
    private static final int[] PAGES = {PAGE_TEAM, PAGE_PROJECTS, PAGE_MY_PROJECTS, PAGE_SKILLS};
    /**
     * Must keep the same length and order as PAGES, because initData and showPage index both
     * arrays with the same i.
     */
    private static final int[] TABS = {R.id.tab_community_team, R.id.tab_community_projects,
            R.id.tab_community_my_projects, R.id.tab_community_skills};

    /**
     * -1 matches no page id, so the first showPage always commits a fragment.
     */
    private int currentPage = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community;
    }

    @Override
    protected void initData() {
        actBinding.getTitleBar().titleText.set(getString(R.string.title_act_community));
        for (int i = 0; i < TABS.length; i++) {
            // Copied into a final local so each tab's listener keeps its own page id rather than
            // the loop index.
            final int page = PAGES[i];
            findViewById(TABS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage(page);
                }
            });
        }
        // A missing extra opens the team page.
        showPage(getIntent().getIntExtra(EXTRA_PAGE_INDEX, PAGE_TEAM));
    }

    /** Shows a page (an unknown index shows the team page) and marks its tab. */
    final void showPage(int page) {
        int tab = 0;
        // If no id matches, for example 3 or 7, tab stays 0, so the team page is shown.
        for (int i = 0; i < PAGES.length; i++) {
            if (PAGES[i] == page) {
                tab = i;
            }
        }
        // Tapping the tab already shown does nothing, so its fragment is not rebuilt.
        if (PAGES[tab] == currentPage) {
            return;
        }
        currentPage = PAGES[tab];
        for (int i = 0; i < TABS.length; i++) {
            ((TextView) findViewById(TABS[i])).setTextColor(getResources().getColor(
                    i == tab ? R.color.team_tab_selected : R.color.team_tab_normal));
        }
        // replace drops the previous page's fragment, so each switch builds a fresh page through
        // newPage. The tag is "page" plus the id, for example "page4" for skills.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.community_content, newPage(currentPage), "page" + currentPage)
                .commit();
    }

    private Fragment newPage(int page) {
        switch (page) {
            case PAGE_PROJECTS:
                return new TaskStackFragment();
            case PAGE_MY_PROJECTS:
                return new MyProjectsFragment();
            case PAGE_SKILLS:
                return new MySkillStackFragment();
            default:
                return new TeamFragment();
        }
    }

    /**
     * "My projects": the projects the courier has joined (task/myTaskes); a row opens the project's
     * detail and monthly statistics (StaticMyTaskActivity).
     */
    public static class MyProjectsFragment
            extends BaseHttpFragment<BaseListBean<ProjectBean>, FragmentCommunityItemsBinding> {

        private ProjectStackAdapter adapter;

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_community_items;
        }

        @Override
        protected void initView(View view) {
            setNoDataText(R.string.tv_tips_no_project);
        }

        @Override
        protected void initData() {
            // The adapter is given StaticMyTaskActivity as the screen a row opens.
            adapter = new ProjectStackAdapter(mContext, StaticMyTaskActivity.class);
            contentBind.listView.setAdapter(adapter);
            doGetRequest(ApiConfig.MY_TASK_LIST + getApp().getCurrentUserId(), null,
                    new TypeReference<BaseListBean<ProjectBean>>() {
                    }.getType(), true);
        }

        @Override
        protected void onHttpResponseSuccess(BaseListBean<ProjectBean> response) {
            // When DateUtils2.isEmpty reports no data, only the second flag is set. Otherwise all
            // three flags are cleared and the adapter receives the rows.
            if (DateUtils2.isEmpty(response.getData())) {
                setIngNoFailVisible(false, true, false);
            } else {
                setIngNoFailVisible(false, false, false);
                adapter.refreshItems(response.getData());
            }
        }

        @Override
        protected void onHttpResponseFailure(BaseListBean<ProjectBean> response) {
            toShowToast(response.getMsg());
            // A failure shows the server's message and then the same flags as an empty list; the
            // third flag stays false.
            setIngNoFailVisible(false, true, false);
        }
    }
}
