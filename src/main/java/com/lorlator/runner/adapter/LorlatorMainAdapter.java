/*
 * Renders delivery orders as list rows showing pickup and drop-off addresses, two distances, and
 * the commission split into whole and decimal parts. Rows also show type labels and a time line
 * that differs between reservations and real-time orders. setItemView fills the holder, and
 * setItemViewClickListener attaches accept and detail listeners that hold this adapter. The
 * package-private helpers getDilogContentSpanStr and gotoMyOrderFragment, and the receiveFragment
 * field, are not used within this class itself.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.OrderBean;
import com.lorlator.runner.bean.PriceBean;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.ui.main.OrderManagerActivity;
import com.lorlator.runner.ui.main.OrderReceiveFragment;
import com.lorlator.runner.utils.CalendarUtils;
import com.lorlator.runner.utils.CommonUtils;
import com.lorlator.runner.utils.DateUtils;
import com.lorlator.runner.utils.LogUtils;
import com.lorlator.runner.utils.NumberUtils;

import java.util.Calendar;

public class LorlatorMainAdapter extends AFBaseAdapter<OrderBean>
{
    public LorlatorMainAdapter(Context context)
    {
        super(context);
    }

    private final String TAG = getClass().getSimpleName();

    /**
     * Set only by the two-argument constructor; it stays null when the one-argument constructor is
     * used.
     */
    OrderReceiveFragment receiveFragment;

    public LorlatorMainAdapter(Context context, OrderReceiveFragment fragment) {
        this(context);
        this.receiveFragment = fragment;
    }

    /**
     * Colors the first occurrence of each keyword with the theme color. Both keywords must occur
     * in str, because indexOf returns -1 for a missing one and setSpan rejects a negative start.
     * For example, str "pay 5 to A" with keywords "5" and "A" colors index ranges 4 to 5 and 9 to
     * 10.
     */
    final SpannableString getDilogContentSpanStr(String str, String keyword1, String keyword2) {
        int index1 = str.indexOf(keyword1);
        int index2 = str.indexOf(keyword2);
        SpannableString spanStr = new SpannableString(str);
        spanStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.lorlator_theme_color)),
                    index1, index1 + keyword1.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.lorlator_theme_color)),
            index2, index2 + keyword2.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanStr;
    }

    /**
     * Chooses which day tab to open in OrderManagerActivity for this order. Reservations use the
     * pickup appointment start and other orders use the arrival time, both taken as epoch
     * milliseconds.
     */
    final void gotoMyOrderFragment(OrderBean bean) {
        long time = 0;
        if (isReservation(bean)) {
            time = bean.getFrom().getApptStartDate();
        } else {
            time = bean.getArrivalTime();
        }
        // tab index by whole days from today's start: 1 and 2 for the next days, otherwise 0
        int currItem = 0;
        // A zero time leaves nothing to compare, so the first tab stays selected.
        if (time != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar = CalendarUtils.getDayStart(calendar);
            long now = calendar.getTimeInMillis();
            // Days are counted from the start of today, and integer division truncates toward
            // zero. A time 30 or 47 hours after that start gives 1, so both open tab 1. A time 10
            // hours before it gives 0, not -1.
            long distance = (time - now) / 86400000L;

            if (distance == 1){
                currItem = 1;
            } else if (distance == 2){
                currItem = 2;
            }
        }

        Intent intent = new Intent(mContext, OrderManagerActivity.class);
        // Intent extras are matched by exact key, so the receiving screen must read "orderNo" and
        // "currnetItem" spelled exactly as written here.
        intent.putExtra("orderNo", bean.getOrderNo());
        intent.putExtra("currnetItem", currItem);
        mContext.startActivity(intent);
    }

    private boolean isReservation(int position) {
        OrderBean bean = getItem(position);
        // A negative rate time marks an order as a reservation. The three overloads apply the same
        // test to a position, a bean or a wrapped bean.
        return bean.getRateTime() < 0;
    }

    private boolean isReservation(OrderBean bean) {
        return bean.getRateTime() < 0;
    }

    private boolean isReservation(JsonBean<OrderBean> jsonBean) {
        return jsonBean.getData().getRateTime() < 0;
    }

    @Override
    protected int getAdapterLayout()
    {
        return R.layout.lorlator_main_item_layout;
    }

    @Override
    protected BaseViewHolder getHolder(View v)
    {
        return new LorlatorMainViewHolder(this, v);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    @Override
    protected void setItemView(OrderBean t, BaseViewHolder baseHolder)
    {
        // Any exception while binding is caught and logged. A bad order then leaves its row partly
        // filled instead of stopping the list.
        try {
            LorlatorMainViewHolder holder = (LorlatorMainViewHolder) baseHolder;
            // A null address or null details become empty strings, so the text never contains
            // "null". The two parts are joined by one space.
            holder.fromAddressView.setText((t.getFrom().getAddress() == null ? "" : t.getFrom().getAddress()) + " " + (t.getFrom().getDetails() == null ? "" : t.getFrom().getDetails()));
            holder.toAddressView.setText((t.getTo().getAddress() == null ? "" : t.getTo().getAddress()) + " " + (t.getTo().getDetails() == null ? "" : t.getTo().getDetails()));
            holder.currDistanceView.setText(NumberUtils.format(Float.valueOf(t.getCurrDistance())));
            holder.distanceView.setText(NumberUtils.format((float) t.getDistance()));
            holder.remarkView.setText(t.getRemark());
            PriceBean priceBean = t.getFeePrice();
            // The tip view is hidden first and shown again only for a positive tip, so recycled
            // rows are reset.
            holder.tipView.setVisibility(View.GONE);
            if (priceBean.getTipMoney() > 0.0){
                //要显示小费
                holder.tipView.setVisibility(View.VISIBLE);
            }
            // The commission is in hundredths, so 1250 becomes 12.5 before formatting. If that
            // formats as "12.50", it splits at the dot into "12" and ".50". A formatted value with
            // no dot shows ".00" as its decimal part.
            double fare = t.getDelivery().getCommission() / 100.0;
            String str = NumberUtils.format(fare, 2);
            String[] strs = str.split("\\.");
            holder.priceIntView.setText(strs[0]);
            holder.priceDecimalView.setText(strs.length > 1 ? "." + strs[1] : ".00");

            LogUtils.debug("\u8ba2\u5355\u7c7b\u578b\uff1a" + t.getOrderType());
            // Only order types 2 and 3 change the label backgrounds. Other types keep whatever
            // background the row already had.
            switch (t.getOrderType())
            {
                case 2: {
                    holder.typeLeftView.setBackgroundResource(R.drawable.label_background_l_orang);
                    holder.typeRightView.setBackgroundResource(R.drawable.label_background_r_orang);
                }
                break;
                case 3:{
                    holder.typeLeftView.setBackgroundResource(R.drawable.label_background_l_green);
                    holder.typeRightView.setBackgroundResource(R.drawable.label_background_r_green);
                }
                break;
            }

            holder.typeRightView.setText(t.getOrderTypeText());
            holder.typeLeftView.setText(t.getGoodsTypeText());

            // The remark title and content are hidden together when the remark is null or empty,
            // and shown together otherwise.
            if (TextUtils.isEmpty(t.getRemark())){
                holder.remarkTitleView.setVisibility(View.GONE);
                holder.remarkContentView.setVisibility(View.GONE);
            }else{
                holder.remarkTitleView.setVisibility(View.VISIBLE);
                holder.remarkContentView.setVisibility(View.VISIBLE);
            }

            // Reservations show the appointment window in the accent color. Goods type 8 also
            // shows the reserved container, with the pickup window in reservedFromView and the
            // drop-off window in reservedToView. Other goods types put the pickup window in
            // reservedToView.
            if (isReservation(t)) {
                if (t.getGoodsType() == 8) {
                    holder.reservedContainer.setVisibility(View.VISIBLE);
                    holder.timeLabelView.setText("\u53d6\u8d27\u65f6\u95f4\uff1a");
                    holder.reservedFromLabelView.setVisibility(View.VISIBLE);
                    holder.reservedFromView.setText(DateUtils.formatDate(t.getFrom().getApptStartDate()) + "-" + DateUtils.formatTime(t.getFrom().getApptEndDate()));
                    holder.reservedToView.setText(DateUtils.formatDate(t.getTo().getApptStartDate()) + "-" + DateUtils.formatTime(t.getTo().getApptEndDate()));
                }else {
                    holder.reservedFromLabelView.setVisibility(View.GONE);
                    holder.timeLabelView.setText("\u53d6\u8d27\u65f6\u95f4\uff1a");
                    try {
                        holder.reservedToView.setText(DateUtils.formatDate(t.getFrom().getApptStartDate()) + "-" + DateUtils.formatTime(t.getFrom().getApptEndDate()));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                // Set after both branches so every reservation row uses the same accent color.
                holder.timeLabelView.setTextColor(mContext.getResources().getColor(R.color.color_cheng));
                holder.reservedToView.setTextColor(mContext.getResources().getColor(R.color.color_cheng));
                holder.typeImageView.setImageResource(R.drawable.label_list_reserved);
            } else {
                // Real-time orders hide the reserved container and show the pickup window in
                // realtimeView. Its times are formatted with CommonUtils rather than DateUtils.
                holder.reservedContainer.setVisibility(View.GONE);
                holder.reservedFromLabelView.setVisibility(View.GONE);
                holder.realtimeView.setText(CommonUtils.formatDate(t.getFrom().getApptStartDate()) + "-" + CommonUtils.formatDateTime(t.getFrom().getApptEndDate()));
                holder.realtimeView.setTextColor(mContext.getResources().getColor(R.color.color_qian_green));

                if(t.getGoodsType() == 3){
                    holder.timeLabelView.setText("\u53d6\u8d27\u65f6\u95f4:");
                } else{
                    holder.timeLabelView.setText("\u53d6\u8d27\u65f6\u95f4:");
                }
                holder.timeLabelView.setTextColor(mContext.getResources().getColor(R.color.color_qian_green));

                holder.typeImageView.setImageResource(R.drawable.label_list_realtime);
            }
        }
        catch (Exception e1){
            e1.printStackTrace();
            LogUtils.error(e1.getStackTrace().toString());
        }
    }

    /**
     * Listeners are rebuilt on each bind so the captured bean and position match the recycled
     * row's new data. The accept listener receives the bean itself, while the detail listener
     * receives only the position.
     */
    @Override
    protected void setItemViewClickListener(int position, BaseViewHolder baseHolder)
    {
        LorlatorMainViewHolder holder = (LorlatorMainViewHolder)baseHolder;
        OrderBean bean = getItem(position);
        holder.acceptButton.setOnClickListener(new LorlatorMainAcceptClickListener(this, bean, position));
        holder.detailView.setOnClickListener(new LorlatorMainDetailClickListener(this, position));
    }
}
