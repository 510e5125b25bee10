/*
 * Posts a notification that opens MessageCenterActivity for each accepted message that has a
 * title.
 */
package com.lorlator.runner.mina.handler;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorlator.runner.R;
import com.lorlator.runner.mina.msg.Msg;
import com.lorlator.runner.ui.user.MessageCenterActivity;
import com.lorlator.runner.utils.AppUtils;

public class NotificationHandler extends BaseMessageHandler {

    private int notifyId;

    private NotificationHandler(Context context, MsgFilter filter) {
        super(context, filter);
    }

    public static NotificationHandler create(Context context,int notifyId) {
        // notifyId serves both as the filter's base type and as the notification id; with 0x20,
        // types 0x21 to 0x3F are handled and posted under id 0x20.
        NotificationHandler instance = new NotificationHandler(context, new DefaultMsgFilter(notifyId));
        instance.notifyId = notifyId;
        return instance;
    }

    @Override
    protected void handleMsg(Msg msg, org.apache.mina.core.session.IoSession session, org.apache.mina.core.filterchain.IoFilter.NextFilter context) {
        // Untitled messages produce no notification.
        if (TextUtils.isEmpty(msg.getTitle())) return;
        Intent intent = new Intent(this.context, MessageCenterActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for this activity
        // across calls.
        PendingIntent pIntent = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AppUtils.showNotification(this.context, R.drawable.ic_lorlator_launcher, msg.getTitle(), null, msg.getContent(), pIntent, notifyId);
    }
}
