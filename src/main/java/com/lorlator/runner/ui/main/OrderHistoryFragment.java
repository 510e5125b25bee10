/*
 * Base for the order-history tabs. It pages a list of orders from a query endpoint and shows a
 * bottom bar with the order count for the selected month. Subclasses supply getDay(), sent as the
 * "q.day" filter, and getStaticStatus(), sent as the status for the per-month count request. The
 * selected month lives in the year/month/day fields plus selectedBean; initData defaults these to
 * the current month, and refreshList(month, year, day) changes them, reloads the list and
 * refetches the counts. Tapping the bottom bar opens a month picker built from the last fetched
 * counts, and its confirm callback feeds refreshList.
 */
package com.lorlator.runner.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.HistoryOrderAdapter;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.applib.callback.ActivityNavigator;
import com.lorlator.runner.applib.d.DateUtils;
import com.lorlator.runner.bean.OrderBean;
import com.lorlator.runner.bean.OrderStaticByMonthBean;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.JsonListBean;
import com.lorlator.runner.net.PageData;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.ui.PageListFragment;
import com.lorlator.runner.utils.DateUtils2;
import com.lorlator.runner.utils.Logger;
import com.lorlator.runner.widget.popup.MonthSelectPopup;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;

/**
 * Abstract because the day filter and count status differ per tab.
 */
public abstract class OrderHistoryFragment extends PageListFragment<OrderBean> implements ActivityNavigator {
    public static final int DAY_FINISHED = 6;
    public static final int DAY_CANCELLED = 7;
    public static final int DAY_ERROR = 8;
    /**
     * 当前选择月份
     */
    protected int monthSelected;
    /**
     * 当前选择年份
     */
    protected int yearSelected;
    /**
     * 按月统计的总数
     */
    protected List<OrderStaticByMonthBean> monthBeanList;
    /**
     * 当前选择
     */
    protected OrderStaticByMonthBean selectedBean;
    /**
     * Request code used when an order opened from this list is started for a result; RESULT_OK
     * under this code reloads the list.
     */
    public static final int REQUEST_FINISHED_ORDER = 1;
    //所选择 月份的数量统计
    private TextView tvMonthStaticHistory;
    //箭头图片
    private ImageView monthUnSelected;
    private ImageView imgMonthSelected;
    private View container, viewBottom;

    /**
     * Current query filters, read by initRequestParams; month is held 1-based.
     */
    private int year, day, month;

    private int getMonth() {
        return DateUtils.getCurrentMonth();
    }

    private int getYear() {
        return DateUtils.getCurrentYear();

    }

    /**
     * A null bean, passed on count failure, hides the bar. Otherwise the bar shows the month and
     * its count, so month 3 with 12 orders reads "3 月  12单".
     */
    private void refreshStaticView(OrderStaticByMonthBean bean) {
        if (bean == null) {
            viewBottom.setVisibility(View.GONE);
            setIngNoFailVisible(false, true, false);
        } else {
            viewBottom.setVisibility(View.VISIBLE);
            tvMonthStaticHistory.setText(bean.getMonth() + " 月" + "  " + bean.getStaticMonth() + "单");
        }
    }


    protected abstract int getDay();

    /**
     * 获取当前集合中选中月份的下标
     */
    protected int getIndexInList(List<OrderStaticByMonthBean> monthBeanList, OrderStaticByMonthBean selectedBean) {
        if (!DateUtils2.isEmpty(monthBeanList)) {
            for (int i = 0; i < monthBeanList.size(); i++) {
                if (selectedBean.equals(monthBeanList.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    /**
     * 获取月份统计订单数据时候使用
     */
    protected abstract int getStaticStatus();

    @Override
    public Type getType() {
        return new TypeReference<JsonListBean<OrderBean>>() {
        }.getType();
    }

    View getViewBottom() {
        return viewBottom;
    }

    View getWindowContainer() {
        return container;
    }

    @Override
    public DataBindAdapter initAdapter() {
        return new HistoryOrderAdapter(this, mContext);
    }

    @Override
    protected void initData() {
        // Filters start from the subclass's day value and the current month and year.
        day = getDay();
        month = getMonth();
        year = getYear();
        // A fresh bean holds only month and year; its count is filled in when requestMonthCount
        // finds the server entry for that month.
        if (selectedBean == null) {
            selectedBean = new OrderStaticByMonthBean();
            selectedBean.setMonth(month);
            selectedBean.setYear(year);
        }
        ((HistoryOrderAdapter) adapter).setOrderStatus(1);
        // A null params object means no runner is logged in, so neither the list nor the counts
        // are requested.
        if (initRequestParams() != null) {
            super.initData();
            requestMonthCount(getStaticStatus());
        } else {
            toShowToast("未登录，不能查询到数据");
        }
    }


    @Override
    public RequestParams initRequestParams() {
        RequestParams params = null;
        // Without a runner id no request can be built, and null is returned so callers skip
        // loading.
        if (TextUtils.isEmpty(getApp().getRunnerId())) {
            toShowToast("请先登录");
        } else {
            params = new RequestParams();
            params.addQueryStringParameter("q.day", day + "");
            params.addQueryStringParameter("runingId", getApp().getRunnerId());
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            // month is kept 1-based while Calendar.MONTH is 0-based, so month 3 (March) is set as
            // 2 before formatting.
            calendar.set(Calendar.MONTH, month - 1);
            params.addQueryStringParameter("q.month", DateUtils.formatMonth(calendar));
        }
        return params;
    }

    @Override
    public String initUrl() {
        return "http://task.courier.example/api/runner/order/query";
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        viewBottom = view.findViewById(R.id.view_bottom);
        container = view.findViewById(R.id.layout_task_static);
        monthUnSelected = (ImageView) view.findViewById(R.id.img_un_selected);
        imgMonthSelected = (ImageView) view.findViewById(R.id.img_month_selected);
        tvMonthStaticHistory = (TextView) view.findViewById(R.id.tv_month_static_history);
        ((ImageView) view.findViewById(R.id.img_nodata)).setImageResource(R.drawable.no_order);
        viewBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonthSelectWindow();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_FINISHED_ORDER:
                if (Activity.RESULT_OK == resultCode) {
                    refreshList();
                }
                break;
        }

    }

    @Override
    public List<OrderBean> parseStringToList(JsonListBean<OrderBean> bean) {
        // The list rows sit in the result field of the response's data object.
        return bean.getData().getResult();
    }

    /**
     * 刷新列表之外，也要重新统计月份订单数量
     */
    public void refreshList(int month, int year, int day) {
        // The fields are assigned first because initRequestParams reads them when the list
        // reloads.
        this.month = month;
        this.year = year;
        this.day = day;
        super.refreshList();
        // selectedBean is updated before the count request so that its success callback can match
        // the new month and year.
        selectedBean.setMonth(month);
        selectedBean.setYear(year);
        requestMonthCount(getStaticStatus());
    }

    /**
     * @param status ，需要统计月份订单的状态
     */
    public void requestMonthCount(int status) {
        Logger.logInfo(getClass().getSimpleName() + ".requestMonthCount");
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("status", status + "");
        HttpUtil httpUtil = new HttpUtil(getActivity(), params);
        // GET caching is switched off through HttpUtil's static setting so that the counts reflect
        // the latest orders.
        HttpUtil.setHttpCacheEnabled(HttpRequest.HttpMethod.GET, false);
        httpUtil.get("http://runner.courier.example/order/countMonth", new StringRequestCallBackImpl<PageData<OrderStaticByMonthBean>>(getActivity(), new TypeReference<PageData<OrderStaticByMonthBean>>() {
        }.getType()) {

            @Override
            public void failure(PageData<OrderStaticByMonthBean> t) {
                OrderHistoryFragment.this.toShowToast(t.getMsg());
                refreshStaticView(null);

            }

            @Override
            public void success(PageData<OrderStaticByMonthBean> bean) {
                // The whole list is kept for the month picker even when no entry matches.
                monthBeanList = bean.getData();
                if (!DateUtils2.isEmpty(monthBeanList)) {
                    for (OrderStaticByMonthBean bean1 : monthBeanList) {//更新月份
                        // The matching server entry replaces selectedBean so the bar shows its
                        // count; without a match, the bar keeps its previous state.
                        if (selectedBean.getMonth() == bean1.getMonth() && selectedBean.getYear() == bean1.getYear()) {
                            selectedBean = bean1;
                            refreshStaticView(selectedBean);
                            break;
                        }
                    }

                }
            }
        });


    }

    /**
     * Swaps the arrow icons: the selected arrow while the picker is open, and the unselected one
     * after it is dismissed.
     */
    protected void setTipVisib(boolean isShow) {
        imgMonthSelected.setVisibility(isShow ? View.VISIBLE : View.GONE);
        monthUnSelected.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    protected void showMonthSelectWindow() {
        MonthSelectPopup.MonthSelectListener listener = new MonthSelectPopup.MonthSelectListener() {
            @Override
            public void onConfirm(OrderStaticByMonthBean obj) {

                // monthSelected and yearSelected record the confirmed choice; refreshList then
                // reloads with the subclass's day value.
                selectedBean = obj;
                monthSelected = selectedBean.getMonth();
                yearSelected = selectedBean.getYear();
                Logger.logDebug("pagerHistory refresh");
                refreshList(obj.getMonth(), obj.getYear(), getDay());
            }
        };
        PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTipVisib(false);
            }
        };
        // The picker needs the count list, so before the first successful count request a tap
        // shows nothing but still flips the arrow.
        if (monthBeanList != null && monthBeanList.size() > 0) {
            // The initial index is the selected month's position in the list, or 0 when nothing is
            // selected.
            MonthSelectPopup taskMonthWindow = new MonthSelectPopup(getActivity(), getWindowContainer(), getActivity().getLayoutInflater(), monthBeanList, listener, dismissListener, 1, selectedBean == null ? 0 : getIndexInList(monthBeanList, selectedBean));
            taskMonthWindow.showAt(getViewBottom());
        }
        setTipVisib(true);
    }

    @Override
    public void toActivityByIntent(Class<? extends Activity> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mContext, clazz);
        // The bundle travels as a single "data" extra rather than being merged into the intent.
        if (bundle != null) {
            intent.putExtra("data", bundle);
        }
        // A positive request code starts the screen for a result so onActivityResult can react;
        // zero or below starts it plainly.
        if (requestCode > 0) {//启动Forresult
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }
}
