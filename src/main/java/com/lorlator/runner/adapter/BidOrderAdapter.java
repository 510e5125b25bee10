/*
 * List adapter for orders that can be taken. For each row it binds the order and its label data,
 * then wires two taps: the submit button opens a confirm dialog that posts the order number to the
 * server, and the row opens the order detail screen. Both taps check HorseApplication's login
 * state first and go to the login screen if the user is not logged in. After a successful take it
 * broadcasts a switch to the user's order page and asks the optional refresher to reload. The
 * navigator, fragment manager and refresher are set from outside, and each step that needs one is
 * skipped while it is null.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.applib.callback.ActivityNavigator;
import com.lorlator.runner.binding.BidItemBinding;
import com.lorlator.runner.bean.BidOrderBean;
import com.lorlator.runner.bean.DialogBean;
import com.lorlator.runner.bean.LabelData;
import com.lorlator.runner.dialog.CommonDialog;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.ui.main.OrderDetailActivity;
import com.lorlator.runner.ui.user.LoginActivity;
import com.lorlator.runner.utils.BroadcastUtil;
import com.lorlator.runner.utils.Logger;
import com.lidroid.xutils.http.RequestParams;

/**
 * 抢单适配器 提供数据，和展示事件响应
 */
public class BidOrderAdapter extends DataBindAdapter<BidOrderBean, BidItemBinding> {

    private final String TAG = getClass().getSimpleName();
    private ActivityNavigator activityNavigator;
    private RefreshListener refresher;
    private FragmentManager fragmentManager;


    public BidOrderAdapter(Context context, FragmentManager manager) {
        super(context);
        fragmentManager = manager;
    }

    /**
     * Colors the first occurrence of each of the two substrings. Both must occur in oldStr,
     * because indexOf returns -1 otherwise and setSpan rejects a negative start.
     */
    private SpannableString getDilogContentSpanStr(String oldStr, String washStr, String deliverStr) {
        int washPos = oldStr.indexOf(washStr);
        int deliverPos = oldStr.indexOf(deliverStr);
        SpannableString spannableString = new SpannableString(oldStr);
        // For example, with washStr at index 10 and length 2, the span covers characters 10 and
        // 11; EXCLUSIVE_EXCLUSIVE keeps text typed at the edges uncolored.
        spannableString.setSpan(
                new ForegroundColorSpan(mContext.getResources().getColor(R.color.lorlator_theme_color)),
                washPos, washPos + washStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new ForegroundColorSpan(mContext.getResources().getColor(R.color.lorlator_theme_color)),
                deliverPos, deliverPos + deliverStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void gotoMyOrderFragment() {
        Intent gotoOrderFragment = new Intent("com.lorlator.runner.IndexNavAction");
        // The index extra chooses which page the receiver of this broadcast shows.
        gotoOrderFragment.putExtra("index", 2);
        BroadcastUtil.sendBroadcast(mContext, gotoOrderFragment);
    }

    /**
     * 处理item中的界面事件
     *
     * @param dataBinding
     * @param bidOrderBean
     */
    private void handleView(BidItemBinding dataBinding, final BidOrderBean bidOrderBean) {
        //处理标签数据
        LabelData labelData = new LabelData();
        // Copies three fields into a separate LabelData so the row layout binds its tags from that
        // object.
        labelData.setGoodsTypeText(bidOrderBean.getGoodsTypeText());
        labelData.setOrderTypeText(bidOrderBean.getOrderTypeText());
        labelData.setPayStatus(bidOrderBean.getPayStatus());
        dataBinding.setLabelData(labelData);

        //接单点击事件
        dataBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read at tap time, so a user who logs in later can take the order
                // without the row being rebound.
                if (HorseApplication.getInstance().isLoggedIn()) {
                    showReceiverOrderDialog(bidOrderBean);
                } else {
                    toLogin();
                }

            }
        });

        //跳转订单详情
        dataBinding.listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HorseApplication.getInstance().isLoggedIn()) {
                    Bundle orderDetailBundle = new Bundle();
                    orderDetailBundle.putString("orderNo", bidOrderBean.getOrderNo());

                    // The from extra is always 0 here.
                    orderDetailBundle.putInt("from", 0);

                    //预订单不标记为推送
                    if (bidOrderBean.getRateTime() < 0) {
                        // The isPush extra is only written when rate time is negative, which
                        // matches isReservation; in every other case it is left out and the detail
                        // screen falls back to its own default.
                        orderDetailBundle.putBoolean("isPush", false);
                    }
                    // Nothing happens on tap if no navigator was set; 11 is the request code for
                    // the result.
                    if (activityNavigator != null) {
                        activityNavigator.toActivityByIntent(OrderDetailActivity.class, orderDetailBundle, 11);
                    }
                } else {
                    toLogin();
                }

            }
        });
    }

    /**
     * A negative rate time marks the order as a reservation.
     */
    private boolean isReservation(int rateTime){
      return rateTime<0;
    }

    private void showReceiverOrderDialog(final BidOrderBean orderBean) {
        CommonDialog commonDialog;
        // Only a reservation with goods type 8 gets the colored text from getDilogContentSpanStr;
        // all other orders get the plain message.
        if (isReservation(orderBean.getRateTime()) && orderBean.getGoodsType() == 8) {
            //洗衣单， 点击接单弹框特殊处理
            String txtStr = "洗衣订单需要完成取衣和送衣两次配送，两张订单可以在预订单中查看！";
            String firstStr = "取衣", secondStr = "送衣";
            SpannableString spanStr = getDilogContentSpanStr(txtStr, firstStr, secondStr);
            commonDialog = CommonDialog.showDialog("是否接单", spanStr, "返回", "确认接单");
        } else {
            commonDialog = CommonDialog.showDialog("是否接单", "接单后不能拒绝配送,超时配送无奖励,是否接单？", "返回", "确认接单");
        }
        commonDialog.setConfirmListener(new CommonDialog.DialogActionListener() {
            @Override
            public void doAction(DialogBean dialogBean) {
                // The confirm action sends only the order number as a POST body parameter.
                RequestParams params = new RequestParams();
                params.addBodyParameter("orderNo", orderBean.getOrderNo());
                new HttpUtil(mContext, params).post("http://tasks.example/api/order/receive",
                        new StringRequestCallBackImpl<Bean>(mContext, new TypeReference<Bean>() {
                }.getType()) {
                    @Override
                    public void failure(Bean error) {
                        // loadingView comes from the callback base class and may be null, so every
                        // start and stop is guarded.
                        if (loadingView != null) {
                            loadingView.stopLoading();
                        }
                        // Code "401" shows a toast and then starts login only when a navigator is
                        // set; any other error shows the server message if it is not empty.
                        if (TextUtils.equals(error.getCode(), "401")) {
                            showToast("请先登录");
                            if (activityNavigator != null) {
                                toLogin();
                            }
                        } else if (!TextUtils.isEmpty(error.getMsg())) {
                            showToast(error.getMsg());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (loadingView != null) {
                            loadingView.startLoading();
                        }
                    }

                    @Override
                    public void success(Bean result) {
                        if (loadingView != null) {
                            loadingView.stopLoading();
                        }
                        //跳转到我的订单
                        gotoMyOrderFragment();
                        // The list reloads only if a refresher was registered; the order-page
                        // broadcast before it is sent either way.
                        if (refresher != null) {
                            Logger.logError("LorlatorMainAdapter.RECEIVER_ORDER");
                            refresher.toRefresh();
                        }
                    }
                });


            }
        });
        // With no fragment manager the dialog is built but never shown.
        if (fragmentManager != null) {
            commonDialog.show(fragmentManager, "receiverOrder");
        }
    }

    /**
     * Same session clearing as the base adapter's login helper, but the ticket is written through
     * putString2 and the screen is started without a result.
     */
    private void toLogin() {
        PrefsHelper.getInstance(mContext).putString2("ticket_key", "");
        HorseApplication.getInstance().setTicket("");
        Intent intent = new Intent(mContext, LoginActivity.class);
        // NEW_TASK is needed because mContext may not be an Activity, and Android requires it when
        // starting an activity from another context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("requestType", 2);
        mContext.startActivity(intent);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.bid_item_layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    @Override
    protected void onBindView(BidItemBinding binding, BidOrderBean bean, int index) {
        binding.setBidOrder(bean);
        handleView(binding, bean);
    }

    public void setActivityNavigator(ActivityNavigator activityNavigator) {
        this.activityNavigator = activityNavigator;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setRefresher(RefreshListener refresher) {
        this.refresher = refresher;
    }

    public interface RefreshListener {
        public void toRefresh();
    }
}
