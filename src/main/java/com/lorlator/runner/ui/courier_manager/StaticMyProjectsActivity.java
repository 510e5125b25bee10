/*
 * Hosts two pages for one project: a task-detail page showing a web fragment set up with the
 * project id, and a statistics page listing regions for a chosen month. navPage switches between
 * the two layouts and the title. The button moves to statistics, and Back returns from statistics
 * to detail before it finishes the activity. A list of the current and previous five months is
 * built at start, the first entry drives the first statistics request, and each month confirmed in
 * the popup sends a new request whose regions replace the adapter items.
 */
package com.lorlator.runner.ui.courier_manager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.BranchDistrictAdapter;
import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.bean.OrderStaticByMonthBean;
import com.lorlator.runner.bean.ProjectBean;
import com.lorlator.runner.bean.RegionBean;
import com.lorlator.runner.net.NetRequest;
import com.lorlator.runner.net.ResponseCallback;
import com.lorlator.runner.ui.BaseActivity;
import com.lorlator.runner.utils.CommonUtils;
import com.lorlator.runner.utils.LogUtils;
import com.lorlator.runner.widget.popup.MonthSelectPopup;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 项目统计和任务详情框架
 */
public class StaticMyProjectsActivity extends BaseActivity {

    @ViewInject(R.id.img_un_selected)
    private ImageView monthUnSelected;
    @ViewInject(R.id.img_month_selected)
    private ImageView imgMonthSelected;
    @ViewInject(R.id.tv_month_static_task)
    private TextView tvMonthSelectorHistory;
    @ViewInject(R.id.view_bottom)
    private View viewBottom;
    @ViewInject(R.id.lv_content_area)
    private ListView listView;
    private BranchDistrictAdapter districtAdapter;
    private List<RegionBean> regionList;
    private ProjectBean projectBean;
    private String courierId;
    private List<OrderStaticByMonthBean> monthList;
    @ViewInject(R.id.tv_item_title)
    TextView itemTitle;
    @ViewInject(R.id.iv_project)
    ImageView ivProject;

    @ViewInject(R.id.layout_task_detail)
    private View layoutTaskDetail;
    @ViewInject(R.id.container_task_detail_static_web)
    private FrameLayout containerTaskDetailWeb;
    @ViewInject(R.id.layout_task_static)
    private View layoutTaskStatic;


    @ViewInject(R.id.btn_show_static_page)
    private Button btnShowStaicPage;


    /**
     * Remembers the last confirmed month so the popup can preselect it. While null, the popup
     * starts at index 0, the current month.
     */
    OrderStaticByMonthBean selectedBean;
    @ViewInject(R.id.tv_task_status)
    TextView tvFee;
    private TaskDetailWebFragment taskDetailWebFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_static_project_container;
    }

    private void replaceTitle() {
        View centerView = LayoutInflater.from(mContext).inflate(R.layout.center_title, null);
        TextView tvTitle = (TextView) centerView.findViewById(R.id.tv_title);
        replaceCenterLay(centerView);
        setLeftDrawable(R.drawable.ic_left_arrows_white);
    }

    /**
     * The loop runs i = 0 down to -5, giving six entries with the newest first. A fresh Calendar
     * for each entry keeps every offset relative to now. For example, from month 2, i = -3 rolls
     * back to month 11 of the previous year. Calendar.MONTH is zero-based, hence the +1.
     */
    private List<OrderStaticByMonthBean> calculateMonthListData() {
        List<OrderStaticByMonthBean> list = new ArrayList<>();
        for (int i = 0; i > -6; i--) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, i);
            OrderStaticByMonthBean bean = new OrderStaticByMonthBean();
            bean.setMonth(c.get(Calendar.MONTH) + 1);
            bean.setYear(c.get(Calendar.YEAR));
            list.add(bean);
        }
        return list;
    }

    @Override
    protected void initData() {
        replaceTitle();
        projectBean = (ProjectBean) getIntent().getSerializableExtra("projectBean");
        courierId = ((HorseApplication) getApplication()).getCourierId();
        // The fragment receives its page address and project id before the transaction commits it
        // into the detail container.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        taskDetailWebFragment = new TaskDetailWebFragment();
        taskDetailWebFragment.setCurUrl("http://web-pages.example/client/runner/projectDetails.html");
        taskDetailWebFragment.setProjectId(projectBean.getId() + "");
        transaction.replace(R.id.container_task_detail_static_web, taskDetailWebFragment);
        transaction.commit();

        // Opens on the detail page, with the statistics layout hidden.
        navPage(true);

        // The regionList field is not assigned anywhere in this class, so the list gets its rows
        // only from getStaticData's response.
        districtAdapter = new BranchDistrictAdapter(mContext, 2, regionList, null);
        districtAdapter.refreshItems(regionList);
        listView.setAdapter(districtAdapter);

        // 按月计算站点信息
        monthList = calculateMonthListData();
        // Index 0 is the current month, so the first request and the bottom label both start
        // there.
        getStaticData(monthList.get(0).getMonth(), monthList.get(0).getYear());
        setBottonViewText(monthList.get(0).getYear(), monthList.get(0).getMonth());
        // Failures while reading project fields are caught here. Names longer than 10 characters
        // are cut to their first 10 plus "…", and the fee shows base and extra price joined by
        // "+".
        try {
            itemTitle.setText(projectBean.getProjectName().length() > 10 ? projectBean.getProjectName().substring(0, 10) + "…" : projectBean.getProjectName());
            tvFee.setText(projectBean.getBasePrice() + "+" + projectBean.getExtiaPrice());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按月请求项目统计数据
     */
    final void getStaticData(int month, int year) {
        // Builds a zero-padded year-month string: month 3 gives "(year)-03", and month 11 gives
        // "(year)-11".
        RequestParams params = new RequestParams();
        String date = year + "-";
        if (month < 10) {
            date += "0";
        }
        date += month;
        LogUtils.d("date Param: " + date);
        params.addQueryStringParameter("runnerId", courierId);
        params.addQueryStringParameter("month", date);
        params.addQueryStringParameter("projectId", projectBean.getId() + "");
        new NetRequest(this, params).request(
                "http://task-api.example/api/task/totalCount",
                new ResponseCallback<BaseListBean<RegionBean>>(this, new TypeReference<BaseListBean<RegionBean>>() {
                }.getType(), true) {
                    @Override
                    public void failure(BaseListBean<RegionBean> jsonBean) {
                        toShowToast(jsonBean.getMsg());
                    }

                    @Override
                    public void success(BaseListBean<RegionBean> jsonBean) {
                        LogUtils.d("static: " + jsonBean);
                        refreshView(jsonBean.getData());
                    }
                });
    }

    /**
     * Replaces the adapter's items with the response data. The parameter shadows the field of the
     * same name, which is left untouched.
     */
    final void refreshView(final List<RegionBean> regionList) {
        districtAdapter.refreshItems(regionList);
    }

    private void navPage(boolean pageFlag) {
        layoutTaskDetail.setVisibility(pageFlag ? View.VISIBLE : View.GONE);
        layoutTaskStatic.setVisibility(pageFlag ? View.GONE : View.VISIBLE);
        // The title view comes from BaseActivity and is switched to the detail or statistics
        // string.
        title.setText(getString(pageFlag ? R.string.title_taks_detail : R.string.title_taks_static));
    }

    final void setBottonViewText(int year, int month) {
        tvMonthSelectorHistory.setText(year + " 年  " + month + "月");
    }

    final void setTipVisib(boolean selectMonth) {
        imgMonthSelected.setVisibility(selectMonth ? View.VISIBLE : View.GONE);
        monthUnSelected.setVisibility(!selectMonth ? View.VISIBLE : View.GONE);
    }

    /**
     * Matches by OrderStaticByMonthBean.equals and returns the first matching index, or -1 for an
     * empty list or no match.
     */
    private int getIndexInList(List<OrderStaticByMonthBean> monthList, OrderStaticByMonthBean bean) {
        int result = -1;
        if (!CommonUtils.isEmpty(monthList)) {
            for (int i = 0; i < monthList.size(); i++) {
                if (bean.equals(monthList.get(i))) {
                    result = i;
                    break;
                }
            }
        }
        return result;
    }

    private void showMonthSelectWindow() {
        MonthSelectPopup.MonthSelectListener listener = new MonthSelectPopup.MonthSelectListener() {
            @Override
            public void onConfirm(OrderStaticByMonthBean bean) {
                selectedBean = bean;
                setBottonViewText(bean.getYear(), bean.getMonth());
                int month = bean.getMonth();
                int year = bean.getYear();
                LogUtils.d("pagerHistory refresh");
                getStaticData(month, year);
            }
        };

        PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTipVisib(false);
            }
        };
        // Passes the same six-month list the page was built from, preselecting the remembered
        // month or index 0.
        MonthSelectPopup monthSelectPopup = new MonthSelectPopup(this, layoutTaskStatic, getLayoutInflater(), monthList, listener, dismissListener, 1, selectedBean == null? 0 :getIndexInList(monthList, selectedBean));
        monthSelectPopup.showAt(viewBottom);
        // Shows the "selected" marker while the popup is open; the dismiss listener switches it
        // back.
        setTipVisib(true);
    }


    @OnClick({R.id.view_bottom, R.id.btn_show_static_page})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_bottom:
                showMonthSelectWindow();
                break;
            case R.id.btn_show_static_page:
                navPage(false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the statistics page returns to the detail page. From the detail page it
        // finishes the activity.
        if (layoutTaskDetail.getVisibility() == View.GONE && layoutTaskStatic.getVisibility() == View.VISIBLE) {
            navPage(true);
        } else {
            finish();
        }
    }
}
