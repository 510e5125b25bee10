/*
 * Exposes native app data and actions to Weex JavaScript. Query methods collect values from the
 * application singleton, the package manager or AppUtils and return them through the JSCallback,
 * usually wrapped in a one-key map. Action methods open the dialer, launch whitelisted native
 * screens, start external map navigation, finish the hosting activity or log the user out. Every
 * call goes through mWXSDKInstance's context.
 */
package com.lorlator.runner.weex.module;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.ui.main.LorlatorMainActivity;
import com.lorlator.runner.ui.user.AccountActivity;
import com.lorlator.runner.utils.AppUtils;
import com.lorlator.runner.utils.Logger;
import com.lorlator.runner.utils.MapNavigator;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * 专送app的module模块
 */

public class CourierModule extends WXModule {

    /**
     * Whitelist that maps the page names JavaScript may pass to the activity classes they open. It
     * is filled once in the constructor.
     */
    private Map<String, Class<? extends Activity>> activityMap;

    public CourierModule() {
        // Only the two fully qualified names below can be launched by the startNative methods.
        activityMap = new ArrayMap<>();
        activityMap.put("com.lorlator.runner.ui.user.AccountActivity", AccountActivity.class);
        activityMap.put("com.lorlator.runner.ui.main.LorlatorMainActivity", LorlatorMainActivity.class);
    }

    /**
     * Returns {"memberMobile": ...}, using an empty string when no user bean is loaded.
     */
    @JSMethod(uiThread = false)
    public void getUserMobile(JSCallback callback) {
        Map<String, String> res = new HashMap<>();
        UserBean bean = HorseApplication.getInstance().getUserBean();
        res.put("memberMobile", bean == null ? "" : bean.getMobile());
        callback.invoke(res);
    }

    @JSMethod(uiThread = false)
    public void getPackageName(JSCallback callback) {
        if (null != callback) {
            callback.invoke(mWXSDKInstance.getContext().getPackageName());
        }
    }

    /**
     * Reads the UMENG_CHANNEL entry from the manifest application meta-data. A missing package,
     * missing meta-data or empty value all produce "".
     */
    @JSMethod(uiThread = false)
    public void getFlavorName(JSCallback callback) {
        if (null != callback) {
            ApplicationInfo appInfo = null;
            try {
                appInfo = mWXSDKInstance.getContext().getPackageManager()
                        .getApplicationInfo(mWXSDKInstance.getContext().getPackageName(),
                                PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Bundle bundle = (appInfo == null) ? null : appInfo.metaData;
            String value = (bundle == null) ? null : bundle.getString("UMENG_CHANNEL");
            callback.invoke(TextUtils.isEmpty(value) ? "" : value);
        }
    }

    /**
     * Returns a fixed host string that does not depend on build or configuration.
     */
    @JSMethod(uiThread = false)
    public void getApiHost(JSCallback callback) {
        Map<String, String> res = new HashMap<>();
        res.put("apiHost", "http://api.example");
        callback.invoke(res);
    }

    @JSMethod(uiThread = false)
    public void versionCode(JSCallback callback) {
        Map<String, Object> res = new HashMap<>();
        res.put("versionCode", AppUtils.getVersionCode());
        callback.invoke(res);
    }


    @JSMethod(uiThread = false)
    public void versionName(JSCallback callback) {
        Map<String, Object> res = new HashMap<>();
        res.put("versionName", AppUtils.getAppVersionName());
        callback.invoke(res);
    }

    /**
     * The member id is passed through as returned by the application singleton, with no empty
     * fallback.
     */
    @JSMethod(uiThread = false)
    public void getMemberId(JSCallback callback) {
        Map<String, Object> res = new HashMap<>();
        res.put("memberId", HorseApplication.getInstance().getMemberId());
        callback.invoke(res);
    }

    /**
     * Like getUserMobile, it falls back to "" when no user bean is loaded.
     */
    @JSMethod(uiThread = false)
    public void getMemberName(JSCallback callback) {
        Map<String, String> res = new HashMap<>();
        UserBean bean = HorseApplication.getInstance().getUserBean();
        String memberName = bean == null ? "" : bean.getName();
        res.put("memberName", memberName);
        callback.invoke(res);
    }

    /**
     * 调起系统电话拨号界面
     *
     * @param tel 电话号码
     */
    @JSMethod
    public void call(String tel) {

        // An empty number only shows a toast, and no intent is sent.
        if (TextUtils.isEmpty(tel)) {
            Toast.makeText(mWXSDKInstance.getContext(), "电话号码为空", Toast.LENGTH_SHORT).show();
        } else {
            Log.i("CourierModule", "call");
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
            // NEW_TASK is needed because the Weex context is not guaranteed to be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mWXSDKInstance.getContext().startActivity(intent);
        }

    }

    /**
     * An empty name reports "fail". A name that is not in activityMap returns without invoking the
     * callback at all.
     */
    @JSMethod
    public void startNativePage(String pageName, JSCallback callback) {
        if (TextUtils.isEmpty(pageName)) {
            if (callback != null) {
                callback.invoke("fail");
            }

            return;
        }

        if (activityMap.containsKey(pageName)) {
            try {
                Intent intent = new Intent(mWXSDKInstance.getContext(), activityMap.get(pageName));
                mWXSDKInstance.getContext().startActivity(intent);
                if (callback != null) {
                    callback.invoke("success");
                }
            } catch (RuntimeException e) {
                Log.e("CourierModule", e.getMessage());
                if (callback != null) {
                    callback.invoke("fail, page not found");
                }
            }
        }
    }

    /**
     * Same whitelist and callback rules as startNativePage, but CLEAR_TOP brings back an existing
     * instance of the target and removes the activities above it.
     */
    @JSMethod
    public void startNativeClearTop(String pageName, JSCallback callback) {
        if (TextUtils.isEmpty(pageName)) {
            if (callback != null) {
                callback.invoke("fail");
            }
            return;
        }

        if (activityMap.containsKey(pageName)) {
            try {
                Intent intent = new Intent(mWXSDKInstance.getContext(), activityMap.get(pageName));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Returning to the main activity asks it to show tab index 3 through the TAB_INDEX
                // extra.
                if (activityMap.get(pageName) == LorlatorMainActivity.class) {
                    intent.putExtra("TAB_INDEX", 3);
                }
                mWXSDKInstance.getContext().startActivity(intent);
                if (callback != null) {
                    callback.invoke("success");
                }
            } catch (RuntimeException e) {
                Log.e("CourierModule", e.getMessage());
                if (callback != null) {
                    callback.invoke("fail, page not found");
                }
            }
        }
    }

    @JSMethod
    public void navOutSide(double latitude, double longitude, String tag) {
        Logger.logDebug("js request navigator, destination point: " + latitude + ", " + longitude);

        // A coordinate of exactly 0 is treated as missing. A point on the equator or the prime
        // meridian is therefore rejected.
        if (longitude == 0 || latitude == 0) {
            Logger.logError("longitude or latitude is null");
            return;
        }
        // MapNavigator takes longitude before latitude, the reverse of this method's parameter
        // order.
        new MapNavigator(mWXSDKInstance.getContext()).navigateTo(longitude, latitude, tag);
    }

    @JSMethod
    public void finishCurentActivity() {
        // The cast throws when the context is not an Activity. The exception is caught and logged,
        // so nothing is finished.
        try {
            ((Activity) mWXSDKInstance.getContext()).finish();
        } catch (Exception e) {
            Log.e("CourierModule", e.getMessage());
        }
    }

    @JSMethod
    public void onSessionTimeOut(){
        AppUtils.logout(mWXSDKInstance.getContext());
    }
}
