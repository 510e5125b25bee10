/*
 * Lists finished or cancelled orders for one month, with a bottom bar that shows a month's order
 * count and opens a month picker. The status kept in day chooses the list: 5 is treated as
 * finished, anything else as cancelled. onResume fetches per-month counts into monthBeanList, and
 * the bar opens MonthSelectPopup over them. A confirmed month is remembered per list and passed to
 * refreshList, which sets month, year and day before the base class reloads; initRequestParams
 * builds the query from those three fields.
 */
package com.lorlator.runner.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.HistoryOrderAdapter;
import com.lorlator.runner.bean.OrderStaticByMonthBean;
import com.lorlator.runner.net.NetRequest;
import com.lorlator.runner.net.PageData;
import com.lorlator.runner.net.ResponseCallback;
import com.lorlator.runner.utils.CommonUtils;
import com.lorlator.runner.utils.LogUtils;
import com.lorlator.runner.widget.popup.MonthSelectPopup;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

public class HistoryOrderFragment extends OrderFragment {
    public static final int TYPE_ORDER_FINISHED = 0;//已完成任务
    public static final int TYPE_ORDER_CANCELLED = 1;//已取消任务

    private int month;
    private int year;
    /**
     * Holds an order status, not a day of the month; refreshList sets it to 5 for finished or 6
     * for cancelled.
     */
    int day;

    /**
     * Filled by the reply to requestMonthCount and null before it; the picker opens only when this
     * list has entries.
     */
    List<OrderStaticByMonthBean> monthBeanList;

    /**
     * 已完成和已取消的任务在查询月份的时候要保持记忆每次所选择的月份。
     */
    int monthSelectedFinished;
    int yearSelectedFinished;
    int monthSelectedCancelled;
    int yearSelectedCancelled;

    /**
     * The last confirmed month; its position preselects that month when the picker opens again.
     */
    OrderStaticByMonthBean selectedBean;

    @ViewInject(R.id.view_bottom)
    View viewBottom;

    /**
     * 选中
     */
    @ViewInject(R.id.img_month_selected)
    private ImageView imgMonthSelected;

    /**
     * 未选中
     */
    @ViewInject(R.id.img_un_selected)
    private ImageView monthUnSelected;

    @ViewInject(R.id.tv_month_selector_finish)
    TextView tvMonthSelectorHistory;

    @ViewInject(R.id.layout_task_static)
    private View container;

    public HistoryOrderFragment() {
    }

    /**
     * The status argument is stored in day, which is sent as q.day and compared with 5 to tell the
     * finished list from the cancelled one. All three are kept in the arguments too, so a fragment
     * that the system recreates gets them back in onCreate.
     */
    public HistoryOrderFragment(int status, int month, int year) {
        this.day = status;
        this.month = month;
        this.year = year;
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putInt("month", month);
        args.putInt("year", year);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the values set by the constructor are kept.
        if (getArguments() != null) {
            day = getArguments().getInt("status");
            month = getArguments().getInt("month");
            year = getArguments().getInt("year");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }


    /**
     * 获得月份在集合中的角标
     */
    private int getIndexInList(List<OrderStaticByMonthBean> monthBeanList, OrderStaticByMonthBean obj) {
        // Holds the found index, not a URL: -1 when the list is empty or nothing equals obj,
        // otherwise the first match found by equals, so a match in second place gives 1.
        int url = -1;
        if (!CommonUtils.isEmpty(monthBeanList)) {
            for (int i = 0; i < monthBeanList.size(); i++) {
                OrderStaticByMonthBean bean = monthBeanList.get(i);
                if (obj.equals(bean)) {
                    url = i;
                    break;
                }
            }
        }
        return url;
    }

    @OnClick(R.id.view_bottom)
    private void onClick(View view) {
        LogUtils.print("点击了");
        switch (view.getId()) {
            case R.id.view_bottom:
                showMonthSelectWindow();
                break;
        }
    }

    /**
     * Exactly one of the two arrow images is visible: the selected one while the picker is open.
     */
    final void setTipVisib(boolean b) {
        imgMonthSelected.setVisibility(b ? View.VISIBLE : View.GONE);
        monthUnSelected.setVisibility(!b ? View.VISIBLE : View.GONE);
    }

    private void showMonthSelectWindow() {
        MonthSelectPopup.MonthSelectListener listener = new MonthSelectPopup.MonthSelectListener() {
            @Override
            public void onConfirm(OrderStaticByMonthBean bean) {
                selectedBean = bean;
                // A bean for month 3 with 12 orders shows "3 月  12单".
                tvMonthSelectorHistory.setText(bean.getMonth() + " 月  " + bean.getStaticMonth() + "单");
                // Status 5 saves the pick as the finished month and reloads with 5; any other
                // status saves it as the cancelled month and reloads with 6.
                if(day == 5){
                    monthSelectedFinished = bean.getMonth();
                    yearSelectedFinished = bean.getYear();
                    LogUtils.print("pagerHistory refresh");
                    refreshList(monthSelectedFinished, bean.getYear(), 5);
                }else{
                    monthSelectedCancelled = bean.getMonth();
                    yearSelectedCancelled = bean.getYear();
                    LogUtils.print("cancelledOrder refresh");
                    refreshList(monthSelectedCancelled, bean.getYear(), 6);
                }
            }
        };
        PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the picker turns the arrow back to its unselected image.
                setTipVisib(false);
            }
        };

        if (monthBeanList != null && monthBeanList.size() > 0) {
            // Shown only when counts have loaded; the preselected index is 0 until a month has
            // been confirmed.
            MonthSelectPopup monthSelectPopup = new MonthSelectPopup(getActivity(),
                    container,
                    getActivity().getLayoutInflater(),
                    monthBeanList,
                    listener,
                    onDismissListener,
                    1,
                    //记录最后一次选择的
                    selectedBean == null ? 0 : getIndexInList(monthBeanList, selectedBean));
            monthSelectPopup.showAt(viewBottom);
        }
        setTipVisib(true);
    }

    @Override
    protected void initData() {
        ((HistoryOrderAdapter) adapter).setOrderStatus(1);
        super.initData();
    }

    @Override
    public int OrderStatus() {
        // Returns 1 for both the finished and the cancelled list.
        return 1;
    }

    @Override
    public RequestParams initRequestParams() {
        RequestParams params = new RequestParams();
        // The status goes in q.day; q.month has no zero padding, so month 3 ends in "-3", not
        // "-03".
        params.addQueryStringParameter("q.day", day + "");
        params.addQueryStringParameter("q.month", year + "-" + month);
        return params;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1 with RESULT_OK reloads with the current month, year and
        // status.
        if (requestCode == 1 && Activity.RESULT_OK == resultCode) {
            refreshList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are asked with status 7 for the finished list and 5 otherwise; these codes differ
        // from the list statuses 5 and 6.
        if(5 == day)
            requestMonthCount(7);
        else
            requestMonthCount(5);
    }

    /**
     * Overwrites the query fields so that the reload started by the base class sends this month,
     * year and status.
     */
    public void refreshList(int month, int year, int day) {
        this.month = month;
        this.year = year;
        this.day = day;
        super.refreshList();
    }

    public List<OrderStaticByMonthBean> requestMonthCount(int status) {

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("status", status + "");
        NetRequest request = new NetRequest(getActivity(), params);
        request.request("http://runner.courier-app.example/order/countMonth", new ResponseCallback<PageData<OrderStaticByMonthBean>>(getActivity(), new TypeReference<PageData<OrderStaticByMonthBean>>() {
        }.getType(), false) {
            @Override
            public void failure(PageData<OrderStaticByMonthBean> response) {
                toShowToast(response.getMsg());
            }

            @Override
            public void success(PageData<OrderStaticByMonthBean> response) {
                monthBeanList = response.getData();
                // The label shows the first entry, but month and year are not changed; an empty or
                // null reply hides the bottom bar, so the picker can't be reached.
                if (monthBeanList != null && monthBeanList.size() > 0) {
                    tvMonthSelectorHistory.setText(monthBeanList.get(0).getMonth() + "月 " + monthBeanList.get(0).getStaticMonth() + "单");
                } else {
                    viewBottom.setVisibility(View.GONE);
                }
            }
        });
        return monthBeanList;
    }

}
