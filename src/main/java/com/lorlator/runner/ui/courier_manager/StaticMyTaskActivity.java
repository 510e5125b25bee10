/*
 * Shows one project in two switchable panes: a web page with the project details, and a statistics
 * pane that lists per-region task counts for a chosen month. initData reads the project from the
 * intent, loads the web fragment, and opens on the detail pane. It then builds a list of the
 * current month and the five before it, and requests counts for the current month. Each successful
 * response replaces the rows of the district adapter. The bottom view opens a month picker, and
 * confirming a month requests counts for that month. The back key returns from statistics to
 * details before it closes the screen.
 */
package com.lorlator.runner.ui.courier_manager;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.BranchDistrictAdapter;
import com.lorlator.runner.binding.StaticProjectContainerBinding;
import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.bean.OrderStaticByMonthBean;
import com.lorlator.runner.bean.ProjectBean;
import com.lorlator.runner.bean.RegionBean;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.ui.DataBindActivity;
import com.lorlator.runner.utils.DateUtils2;
import com.lorlator.runner.utils.Logger;
import com.lorlator.runner.widget.popup.MonthSelectPopup;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StaticMyTaskActivity extends DataBindActivity<StaticProjectContainerBinding> {

    private TaskDetailWebFragment taskDetailWebFragment;
    private BranchDistrictAdapter districtAdapter;
    private List<RegionBean> regionList;
    private List<OrderStaticByMonthBean> monthList;
    private ProjectBean projectBean;
    private String courierId;
    /**
     * Stays null until the user confirms a month in the picker, and is then used to preselect that
     * month when the picker opens again.
     */
    private OrderStaticByMonthBean selectedBean;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.view_bottom:
                    showMonthSelectWindow();
                    break;
                case R.id.btn_show_static_page:
                    navPage(false);
                    break;
            }
        }
    };

    /**
     * Builds six entries at month offsets 0 to -5, newest first, with 1-based months. If the
     * current month is February, the list runs February, January, then December through September
     * of the previous year, because Calendar.add rolls the year over.
     */
    private List<OrderStaticByMonthBean> calculateMonthListData(){

        List<OrderStaticByMonthBean> monthBeans = new ArrayList<>();
        //往前算5个月
        for (int i= 0; i>-6; i--){
            // A fresh Calendar on each pass keeps every offset relative to now rather than adding
            // up across iterations.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH,i);

            OrderStaticByMonthBean monthBean = new OrderStaticByMonthBean();
            // Calendar.MONTH counts from zero, so 1 is added to store January as 1.
            monthBean.setMonth(calendar.get(Calendar.MONTH)+1);
            monthBean.setYear(calendar.get(Calendar.YEAR));
            monthBeans.add(monthBean);
        }
        return monthBeans;
    }

    /**
     * Returns the first index whose entry equals the target, as decided by the bean's equals. It
     * returns -1 when the list is empty or nothing matches.
     */
    private int getIndexInList(List<OrderStaticByMonthBean> data,OrderStaticByMonthBean targetBean){

        if (!DateUtils2.isEmpty(data)){
            for (int i = 0; i< data.size(); i++){
                if (targetBean.equals(data.get(i))){
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Sends the month as year, dash, then a two-digit month. Month 3 is padded to "03", while
     * month 11 stays "11".
     */
    private void getStaticData(int month,int year) {
        RequestParams params = new RequestParams();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(year).append("-");
        if (month < 10){
            stringBuilder.append("0");
        }
        stringBuilder.append(month);
        Logger.logDebug("date Param: "+stringBuilder.toString());

        params.addQueryStringParameter("runnerId",courierId);
        params.addQueryStringParameter("month",stringBuilder.toString());
        // Depends on projectBean, which is set in initData, so initData must run before any
        // request.
        params.addQueryStringParameter("projectId",projectBean.getId()+"");
        new HttpUtil(this,params).get("http://tasks.example/api/task/totalCount", new
                StringRequestCallBackImpl<BaseListBean<RegionBean>>(this,new TypeReference<BaseListBean<RegionBean>>(){}.getType()) {

            @Override
            public void failure(BaseListBean<RegionBean> object) {
                // Ends the loading indicator started in onStart before showing the server's
                // message.
                stopLoading();
                toShowToast(object.getMsg());
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void success(BaseListBean<RegionBean> object) {
                stopLoading();
                Logger.logDebug("static: " + object);
                // Replaces the adapter rows with the regions in the response.
                refreshView(object.getData());
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_static_project_container;
    }

    @Override
    protected void initData() {
        // The "projectBean" extra is required, because later lines call getId on it outside the
        // try block.
        projectBean = (ProjectBean) getIntent().getSerializableExtra("projectBean");

        //CURRENTUSER
        courierId = ((HorseApplication)getApplication()).getCurrentUserId();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        taskDetailWebFragment = new TaskDetailWebFragment();
        taskDetailWebFragment.setCurUrl("http://client.example/client/runner/projectDetails.html");
        taskDetailWebFragment.setProjectId(projectBean.getId()+"");
        fragmentTransaction.replace(R.id.container_task_detail_static_web,
                taskDetailWebFragment);
        fragmentTransaction.commit();
        // The screen opens on the detail pane. The statistics pane appears only after the
        // static-page button is tapped.
        navPage(true);

        // The regionList field has not been assigned at this point. The adapter gets its rows
        // later, through refreshView, when a request succeeds.
        districtAdapter = new BranchDistrictAdapter(mContext,2,regionList,null);
        districtAdapter.refreshItems(regionList);
        contentBind.myTaskLayout.areaLayout.listDistrict.setAdapter(districtAdapter);

        monthList = calculateMonthListData();
        //Calculate and refresh data
        getStaticData(monthList.get(0).getMonth(),monthList.get(0).getYear());

        setBottonViewText(monthList.get(0).getYear(),monthList.get(0).getMonth());

        // Project names longer than 10 characters are cut to their first 10 plus an ellipsis. Any
        // exception while filling the header only gets logged.
        try {
            contentBind.myTaskLayout.projectHeader.titleText.setText(projectBean.getProjectName().length() > 10 ? projectBean.getProjectName().substring(0,10)+"…" : projectBean.getProjectName());
            contentBind.myTaskLayout.projectHeader.statusText.setText("" + projectBean.getBasePrice() + "+" + projectBean.getExtiaPrice());
        }catch (Exception e){
            e.printStackTrace();
        }
        //Init Listener
        contentBind.myTaskLayout.bottomView.setOnClickListener(onClickListener);
        contentBind.taskDetailLayout.btnShowStaticPage.setOnClickListener(onClickListener);
    }

    /**
     * Passing true shows the detail pane, hides statistics and sets the detail title. Passing
     * false does the reverse.
     */
    private void navPage(boolean isShowDetail){
        contentBind.taskDetailLayout.rootLayout.setVisibility(isShowDetail?View.VISIBLE:View.GONE);
        contentBind.myTaskLayout.container.setVisibility(isShowDetail?View.GONE:View.VISIBLE);
        actBinding.getTitleBar().titleText.set(isShowDetail?getString(R.string.title_taks_detail):getString(R.string.title_taks_static));
    }

    private void refreshView(List<RegionBean> regionList){
        districtAdapter.refreshItems(regionList);
    }

    private void setBottonViewText(int year,int month){
        // Renders the year and then the month without padding, for example month 3 shows as 3
        // rather than 03.
        contentBind.myTaskLayout.monthStaticText.setText(year+" 年  "+month+"月");
    }

    private void showMonthSelectWindow(){

        MonthSelectPopup.MonthSelectListener confirmInterface = new MonthSelectPopup.MonthSelectListener() {
            @Override
            public void onConfirm(OrderStaticByMonthBean monthBean) {
                selectedBean = monthBean;
                setBottonViewText(monthBean.getYear(),monthBean.getMonth());
                int month = monthBean.getMonth();
                int year = monthBean.getYear();
                //Get Static Data
                Logger.logDebug("pagerHistory refresh");
                getStaticData(month,year);
            }
        };

        PopupWindow.OnDismissListener dismissInterface = new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the closed-state indicator when the picker goes away, whether or not a
                // month was confirmed.
                setTipVisib(false);
            }
        };

        MonthSelectPopup monthSelectPopup =  new MonthSelectPopup(this,contentBind.myTaskLayout.container,getLayoutInflater(),monthList
                ,confirmInterface,dismissInterface,1,selectedBean==null?0:getIndexInList(monthList,selectedBean));
        monthSelectPopup.showAt(contentBind.myTaskLayout.bottomView);
        // Switches the indicator to its open state while the picker is showing.
        setTipVisib(true);
    }

    private void setTipVisib(boolean show){
        contentBind.myTaskLayout.selectedImage.setVisibility(show ? View.VISIBLE : View.GONE);
        contentBind.myTaskLayout.unselectedImage.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {

        // Back from the statistics pane returns to the details. In any other state it finishes the
        // activity.
        if (contentBind.taskDetailLayout.rootLayout.getVisibility()==View.GONE
                && contentBind.myTaskLayout.container.getVisibility()==View.VISIBLE){
            navPage(true);
        }else {
            finish();
        }
    }
}
