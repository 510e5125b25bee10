/*
 * Handles JPush broadcasts. When the user opens a push notification, it reads the JSON extra
 * field, picks a target screen from its msgType and starts that screen in a new task, passing on
 * the order number if one is present. Every received action is logged, but only the
 * notification-opened action leads to a screen being started.
 */
package com.lorlator.runner.pplink.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lorlator.runner.ui.main.LorlatorMainActivity;
import com.lorlator.runner.ui.main.OrderManagerActivity;
import com.lorlator.runner.ui.user.MessageCenterActivity;
import com.lorlator.runner.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushMessageReceiver extends BroadcastReceiver {
	private NotificationManager nm;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (null == nm) {
			nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Bundle bundle = intent.getExtras();
		Log.d("JPushMessageReceiver", "onReceive - " + intent.getAction() + ", extras: ");
		// Only the notification-opened action is acted on; any other action ends after the log
		// line above.
		if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d("JPushMessageReceiver", "用户点击打开了通知");
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA); // 获取推送的额外字段
			if (!TextUtils.isEmpty(extras)) {
				try {
					JSONObject extraJo = new JSONObject(extras);
					// getInt below throws JSONException when msgType is missing or not numeric, so
					// such payloads only reach the catch block's log and no screen opens.
					if (null != extraJo && extraJo.length() > 0) {
						//点击消息的类型
						int msgType = extraJo.getInt("msgType");
						Intent i = null;
						Log.d("JPushMessageReceiver"," receiv " + msgType);
						// 38 and 39 open the message center. 35 opens the order manager, and 36
						// opens it on tab index 1 through the currnetItem extra. 33 opens the main
						// screen with from=1. 32, 40 and any unknown value open the main screen
						// with no extras.
						switch (msgType) {

							case 40:
								i= new Intent(context, LorlatorMainActivity.class);
								break;
							case 39:
								i = new Intent(context,MessageCenterActivity.class);
								break;
							case 38:
								i = new Intent(context,MessageCenterActivity.class);
								break;
							case 36:
								i = new Intent(context, OrderManagerActivity.class);
								i.putExtra("currnetItem", 1);
								break;
							case 35:
								i = new Intent(context, OrderManagerActivity.class);
								break;
							case 33:
								i = new Intent(context, LorlatorMainActivity.class);
								i.putExtra("from", 1);
								break;
							case 32:
								i = new Intent(context, LorlatorMainActivity.class);
								break;
							default:
								i = new Intent(context, LorlatorMainActivity.class);
								Log.d("JPushMessageReceiver"," execute default " );
								break;
						}
						// orderNo is forwarded as the "id" extra whichever screen was chosen; for
						// example, {"msgType":35,"orderNo":"A1"} opens the order manager with id
						// "A1".
						if(extraJo.has("orderNo")){
							String orderid = extraJo.getString("orderNo");
							i.putExtra("id", orderid);
						}
						//在新task中启动
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// A receiver's context is not an activity, so the launch relies on the
						// new-task flag added just above.
						context.startActivity(i);
					}
				} catch (JSONException e) {
					LogUtils.errorWithTag("JPushMessageReceiver", e.getMessage());
				}
			} else {
				// Opened notifications with no extra field are only logged and open nothing.
				Log.d("JPushMessageReceiver", "Unhandled intent - " + intent.getAction());
			}
		}
	}

}
