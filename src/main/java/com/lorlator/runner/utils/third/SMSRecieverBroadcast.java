/*
 * Reacts to SMS-received broadcasts by turning the raw PDU payloads in the intent extras into
 * SmsMessage objects. It then appends each message's sender and body to a local text builder.
 */
package com.lorlator.runner.utils.third;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

/**
 * 一个动态接收短信的Receiver.
 */
public class SMSRecieverBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Other broadcast actions are ignored, so the extras are read only for SMS deliveries.
        if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
            final StringBuilder builder = new StringBuilder();
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                // The "pdus" extra holds one byte array per PDU. A missing bundle or array leaves
                // the builder empty.
                Object[] smsObj = (Object[]) bundle.get("pdus");
                if (null != smsObj) {
                    SmsMessage[] messages = new SmsMessage[smsObj.length];
                    for (int i = 0; i < smsObj.length; i++) {
                        // Each element is cast to byte[] and parsed on its own, so the array keeps
                        // the PDUs in their received order.
                        messages[i] = SmsMessage.createFromPdu((byte[]) smsObj[i]);
                    }
                    for (SmsMessage currentMessage : messages) {
                        builder.append("You got the message From:");
                        builder.append("【").append(currentMessage.getDisplayOriginatingAddress());
                        builder.append("】").append("Content：");
                        builder.append(currentMessage.getDisplayMessageBody());
                    }
                }
            }
        }
    }
}
