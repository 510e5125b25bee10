/*
 * Static helpers used across the app: dp-to-pixel conversion, status-bar notifications, dialing,
 * price text splitting, network, package and service checks, fixed version values, device id,
 * toasts, and ending the login session. The notification methods share one pattern: they build
 * with Notification.Builder on API 16 and up, or fill a bare Notification by hand below it, then
 * apply common flags and post through NotificationManager under the caller's id. logout is the
 * single path back to the login screen, and toLogin only forwards to it. Several methods exist
 * under two names and simply delegate.
 */
package com.lorlator.runner.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.ui.user.LoginActivity;

import java.lang.reflect.Method;
import java.util.List;

/**
 * AppUtils Class Define
 */
public final class AppUtils {
    private static final String TAG = AppUtils.class.getSimpleName();

    /**
     * Returns a fixed constant instead of asking PackageManager, so it changes only when this line
     * is edited.
     */
    public static int getVersionCode() {
        return 61;
    }
    /** /////////////////////////////////////// 分割线 open //////////////////////////////////////////////// */

    /**
     * dp2px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 1.75 gives
        // 17.5 + 0.5 = 18.0, so 18, where a plain cast would give 17.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Same as {@link #dip2px} (the name UserAccountActivity uses).
     */
    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    /**
     * Posts a notification that fires contentIntent when tapped; a later call with the same id
     * replaces this one instead of adding another.
     */
    public static void showNotification(Context mContext, int icon,
                                        String title, String ticker, String content, PendingIntent contentIntent,
                                        int id) {
        Notification notification;
        // API 16 and up use the builder; older levels fill the public fields directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = new Notification.Builder(mContext)
                    .setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setTicker(ticker)
                    .setContentIntent(contentIntent)
                    .setLights(0, 0, 255)
                    .setVibrate(new long[]{0, 200, 1000}).build();


        } else {
            notification = new Notification();
            // 设置提示灯颜色
            notification.ledARGB = Color.BLUE;// 蓝色
            notification.tickerText = ticker;
            // 震动
            notification.vibrate = new long[]{0, 200, 1000};
            Class noti = notification.getClass();// 获取Notification这个类
            try {
                // Below API 16 the title, text and tap intent are set through setLatestEventInfo,
                // looked up by reflection; if the lookup or call fails, the exception is only
                // printed and the notification is still posted without them.
                Method setLatestEventInfo = noti.getDeclaredMethod("setLatestEventInfo", Context.class, CharSequence.class, CharSequence.class, PendingIntent.class);
                setLatestEventInfo.invoke(notification, mContext, title, content, contentIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Applied on both branches: the lights flag, auto-cancel so a tap dismisses it, and a 5000
        // ms LED on-time that replaces the one passed to setLights.
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.ledOnMS = 5000;
        //设置默认
        notification.defaults = Notification.DEFAULT_ALL;
        notification.when = System.currentTimeMillis();
        NotificationManager noMgr = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // With a null tag, only id identifies the notification for later replacement or cancel.
        noMgr.notify(null, id, notification);
    }
    /**
     * 开启通知提示
     */
    public static void showNotificationWithSound(Context mContext, int icon,
                     String title, String ticker, String content,PendingIntent contentIntent,
                     int id,Uri alarmSound) {
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = new Notification.Builder(mContext)
                    .setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setTicker(ticker)
                    .setContentIntent(contentIntent)
                    .setLights(0, 0, 255)
                    .setVibrate(new long[]{0, 200, 1000})
                    .setSound(alarmSound).build();

        } else {
            notification = new Notification();
            // 设置提示灯颜色
            notification.ledARGB = Color.BLUE;// 蓝色
            notification.tickerText = ticker;
            // 震动
            notification.vibrate = new long[]{0, 200, 1000};
            notification.sound = alarmSound ;
            Class noti = notification.getClass();// 获取Notification这个类
            try {
                Method setLatestEventInfo = noti.getDeclaredMethod("setLatestEventInfo", Context.class, CharSequence.class, CharSequence.class, PendingIntent.class);
                setLatestEventInfo.invoke(notification, mContext, title, content, contentIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.ledOnMS = 5000;
        //设置默认
        notification.defaults = Notification.DEFAULT_ALL & ~Notification.DEFAULT_SOUND;
        notification.when = System.currentTimeMillis();
        NotificationManager noMgr = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        noMgr.notify(null, id, notification);
    }


    /**
     * Wraps a launch of the given activity class in a PendingIntent and posts it through
     * showNotification.
     */
    public static void showActivityNotification(Context mContext,
                  int icon, String title, String ticker, String content,
                  Class<? extends Activity> activity,int id) {
        Intent intent = new Intent(mContext, activity);
        // Because every call uses request code 0 with FLAG_UPDATE_CURRENT, calls for the same
        // activity class reuse one PendingIntent and update it rather than creating another.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        showNotification(mContext,icon,title,ticker,content,contentIntent,id);
    }
    /**
     * 呼叫电话
     */
    public static void callPhone(Context context, String phoneNum) {
        try {
            Intent intent = new Intent();
            // ACTION_DIAL only opens the dialer with the number filled in, for example "12345"
            // becomes tel:12345; the user must still place the call.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNum));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as {@link #callPhone} (the name UserInfoFragment uses).
     */
    public static void dial(Context context, String phoneNum) {
        callPhone(context, phoneNum);
    }

    /**
     * 设置价格前,后缀
     */
    public static void setPriceText(String resource, TextView prefixPriceTV, TextView suffixPriceTV) {

        // The dot is escaped because split takes a regex. "12.5" shows "12" and ".5"; "12" shows
        // "12" and ".00"; "1.2.3" shows "1" and ".2", dropping the rest; a null resource throws.
        String[] split = resource.split("\\.");
        prefixPriceTV.setText(split[0]);
        if (split.length > 1) {
            suffixPriceTV.setText("." + split[1]);
        } else {
            suffixPriceTV.setText(".00");
        }
    }

    /**
     *
     * 检查当前网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {

        boolean isNetworkAvailable = false;
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // A missing connectivity service and a missing active network both count as offline.
        if (connectivity == null) {

            isNetworkAvailable = false;
        } else {

            NetworkInfo netWorkInfo = connectivity.getActiveNetworkInfo();
            if (netWorkInfo == null) {

                isNetworkAvailable = false;
            } else {
                // The result follows the active network's isAvailable flag.
                isNetworkAvailable = netWorkInfo.isAvailable();
            }
        }

        return isNetworkAvailable;
    }

    /**
     *
     * 判断给定的包名的程序是否在安装
     *
     * @param packageName 包名
     *
     * @param context 上下文
     *
     * @return boolean true,存在.false反之
     */

    public static boolean isPackageInstalled(String packageName, Context context)
    {
        boolean isPackageInstalled = false;
        // A null or empty name returns false without querying PackageManager.
        if (!TextUtils.isEmpty(packageName))
        {
            try
            {
                // Any package that is found counts as installed, while NameNotFoundException means
                // it is not; GET_ACTIVITIES only adds activity info to the result.
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                if (packageInfo == null)
                {
                    isPackageInstalled = false;
                } else
                {
                    isPackageInstalled = true;
                }
            } catch (PackageManager.NameNotFoundException e)
            {
                isPackageInstalled = false;
            }
        }
        return isPackageInstalled;
    }


    /** /////////////////////////////////////// 分割线 end //////////////////////////////////////////////// */

    /**
     * 获取app的version name
     */
    public static String getAppVersionName() {

        // A fixed string, like getVersionCode, not read from the installed package.
        return "R.2.1.11";

    }

    /**
     * Same as {@link #getAppVersionName} (the name BaseWebFragment2 uses).
     */
    public static String getVersionName() {
        return getAppVersionName();
    }

    /**
     * To the login screen from a screen that found no valid session (not logged in, or "401"):
     * the same as {@link #logout}, which clears what is left of the session first.
     */
    public static void toLogin(Context context) {
        logout(context);
    }

    /**
     * Ends the session in a fixed order: it first broadcasts the noLogin action so receivers can
     * react, then blanks the saved ticket, member id and user info in prefs, then clears the same
     * values held by HorseApplication, and finally opens LoginActivity.
     */
    public static final void logout(Context mContext){
        Intent logout=new Intent("com.lorlator.runner.noLogin");
        BroadcastUtil.sendBroadcast(mContext, logout);
        PrefsHelper.getInstance(mContext).putString2("ticket_key", "");
        PrefsHelper.getInstance(mContext).putString2("member_id_key", "");
        PrefsHelper.getInstance(mContext).putString2("user_info", "");
        HorseApplication.getInstance().setTicket("");
        HorseApplication.getInstance().setMemberId("");
        HorseApplication.getInstance().setUserBean((UserBean) null);
        HorseApplication.getInstance().setUserInfo("");
        Intent i=new Intent(mContext, LoginActivity.class);
        i.putExtra("requestType", 2);
        // 从非 Activity 的 context 启动时需要新任务栈
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
    }
    /**
     * Walks every running service that ActivityManager reports (MAX_VALUE lifts the count limit)
     * and returns true at the first whose class name equals className exactly; since API 26 this
     * list holds only the caller's own services.
     */
    public static boolean isServiceRunning(Context context, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);

        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().toString()
                    .equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Reads the telephony device id through the application instance, so no Context argument is
     * needed; without the phone-state permission the call throws SecurityException.
     */
    public static String getDeviceId3() {
        TelephonyManager tm = (TelephonyManager) HorseApplication.getInstance()
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }
    public static void showToast(Context context, String message) {
        // A null context or message shows nothing instead of throwing.
        if(context!=null &&message!=null){
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

}
