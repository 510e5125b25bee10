/*
 * Turns order messages of types 0x11 to 0x1F into notifications posted with id 0x10. Types 0x11
 * and 0x12 open LorlatorMainActivity on tab 0 or 2, with a sound when an OrderSource was given.
 * Type 0x13 opens MessageCenterActivity only if its data holds an order number. Other accepted
 * types leave pIntent null and are ignored, as are messages without a title. TicketFilter answers
 * with the stored ticket when replies are enabled.
 */
package com.lorlator.runner.mina.handler;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.bean.OrderBean;
import com.lorlator.runner.mina.MsgBuilder;
import com.lorlator.runner.mina.OrderSource;
import com.lorlator.runner.mina.msg.Msg;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.ui.main.LorlatorMainActivity;
import com.lorlator.runner.ui.user.MessageCenterActivity;
import com.lorlator.runner.utils.AppUtils;
import com.lorlator.runner.utils.Logger;

public class OrderNotificationHandler extends BaseMessageHandler {

    private OrderSource orderSource;
    /**
     * Same context as the inherited field, kept for building intents and notifications.
     */
    private Context context2;

    private final String tag = OrderNotificationHandler.class.getSimpleName();

    private OrderNotificationHandler(Context context, MsgFilter filter) {
        super(context, filter);
    }

    public static OrderNotificationHandler create(Context context, OrderSource orderSource) {
        // Base type 0x10 limits handled messages to types 0x11 through 0x1F.
        OrderNotificationHandler instance = new OrderNotificationHandler(context, new TicketFilter(0x10));
        instance.orderSource = orderSource;
        instance.context2 = context;
        return instance;
    }

    @Override
    protected void handleMsg(Msg msg, org.apache.mina.core.session.IoSession session, org.apache.mina.core.filterchain.IoFilter.NextFilter context) {
        Uri uri = null;
        PendingIntent pIntent = null;
        switch (msg.getMsgType()) {
            case 0x11://有新订单，马上抢
                Logger.logInfo(tag, "new order msg");
                if (orderSource != null) {
                    // The sound depends on orderSource: without one, the notification is posted
                    // silently via showNotification.
                    uri = Uri.parse("android.resource://com.lorlator.runner/" + R.raw.grab_order_sounds);
                }

                Intent intent = new Intent(context2, LorlatorMainActivity.class);
                intent.putExtra("TAB_INDEX", 0);
                // All cases use request code 0 and FLAG_UPDATE_CURRENT. Since extras are not part
                // of PendingIntent matching, a 0x12 after a 0x11 updates the same PendingIntent to
                // TAB_INDEX 2.
                pIntent = PendingIntent.getActivity(context2, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            case 0x12://有新订单，可预约
                Logger.logInfo(tag, "new order msg");
                if (orderSource != null) {
                    uri = Uri.parse("android.resource://com.lorlator.runner/" + R.raw.grab_order_waiting_sounds);
                }
                Intent intent1 = new Intent(context2, LorlatorMainActivity.class);
                intent1.putExtra("TAB_INDEX", 2);
                pIntent = PendingIntent.getActivity(context2, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            case 0x13://补单推送
                OrderBean order = null;
                try {
                    // A missing or malformed payload is caught and leaves order null, so no
                    // notification is shown.
                    order = JSON.parseObject(msg.getMsgData(), OrderBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (order != null && !TextUtils.isEmpty(order.getOrderNo())) {
                    Intent intent2 = new Intent(context2, MessageCenterActivity.class);
                    pIntent = PendingIntent.getActivity(context2, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                break;
        }

        if (pIntent != null) {//pIntent为空,表示该消息为订单无关消息,则不进行响应处理
            // The title check comes after the type switch, so untitled order messages still build
            // a PendingIntent but post nothing.
            if (TextUtils.isEmpty(msg.getTitle())) return;
            if (uri == null) {
                AppUtils.showNotification(context2, R.drawable.ic_lorlator_launcher, msg.getTitle(), null, msg.getContent(), pIntent, 0x10);
            } else {
                AppUtils.showNotificationWithSound(context2, R.drawable.ic_lorlator_launcher, msg.getTitle(), null, msg.getContent(), pIntent, 0x10, uri);
            }

        }
    }

    /**
     * Same type range as DefaultMsgFilter, but its reply is a type 0x31 Msg carrying the ticket
     * saved under ticket_key.
     */
    public static class TicketFilter extends AbstractMsgFilter {

        public TicketFilter(int baseType) {
            super(baseType);

        }

        @Override
        public Msg buildReply(org.apache.mina.core.session.IoSession session, Object message) {
            Msg msg = null;
            String ticket = PrefsHelper.getInstance(HorseApplication.getAppContext()).getString("ticket_key", "");
            // With no saved ticket the reply is null and nothing is written back.
            if(!TextUtils.isEmpty(ticket)){
                msg = MsgBuilder.buildMsg(0x31,ticket, null);
            }
            return msg;
        }
    }

}
