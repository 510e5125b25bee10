/*
 * Application object that holds the courier session for the whole app: the token kept by the base
 * class, member id, city, user profile and an online flag, reached through the static instance and
 * several alias accessors. onCreate sets that instance in every process. Only the main process
 * starts Weex, the utilities and push, then reloads location, token, member id, city and user from
 * prefs. The token is restored through super.setToken, so a blank saved value doesn't run this
 * class's logout handling. onTerminate writes location and city back.
 */
package com.lorlator.runner;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.applib.AppLike;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.mina.MsgService;
import com.lorlator.runner.utils.WebSocketAdapterFactoryImpl;
import com.lorlator.runner.utils.WXImageLoaderAdapter;
import com.lorlator.runner.utils.AppHttpAdapter;
import com.lorlator.runner.utils.Logger;
import com.lorlator.runner.utils.AppInitializer;
import com.lorlator.runner.weex.component.Tel;
import com.lorlator.runner.weex.module.CourierModule;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.amap.component.WXMapCircleComponent;
import com.taobao.weex.amap.component.WXMapMarkerComponent;
import com.taobao.weex.amap.component.WXMapPolyLineComponent;
import com.taobao.weex.amap.component.WXMapPolygonComponent;
import com.taobao.weex.amap.component.WXMapViewComponent;
import com.taobao.weex.amap.module.WXMapModule;
import com.taobao.weex.common.WXException;

import java.util.concurrent.atomic.AtomicBoolean;

public class HorseApplication extends AppLike {

    /**
     * Set in onCreate and null until then, so getInstance and getAppContext return null if they
     * are called earlier.
     */
    private static HorseApplication instance;

    private String cityId;
    private String cityName;
    /**
     * Starts true; setOnline changes only this in-memory flag, which isOnline reads without a lock
     * from any thread.
     */
    private final AtomicBoolean online = new AtomicBoolean(true);

    private boolean ready;
    private String token2;
    private long lastUpdateTime;
    private int level;
    /**
     * The courier's own id (memberId); read under every name the screens use for it.
     */
    private String memberId;
    private String account;
    private boolean courierManager;
    /**
     * Id of the courier's team principal from project/isPrincipal: 0 not asked yet, -1 no team.
     */
    private long courierBehalfId;

    /**
     * Finds this process's name by matching its pid against the running processes, and returns
     * null when none matches, which onCreate treats as a non-main process.
     */
    private String getProcessName(Context context) {
        int myPid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == myPid) {
                return info.processName;
            }
        }

        return null;
    }

    public static HorseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    private void initUtils() {
        AppInitializer.getInstance().init(this);
    }

    private void releaseUtils() {
        AppInitializer.getInstance().release();

    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setToken2(String token2) {
        this.token2 = token2;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Logged in means a non-empty token; null and "" both count as logged out.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * Never returns null: an unset id comes back as "", and getDefaultCityId returns the same
     * value.
     */
    public String getCityId() {
        return TextUtils.isEmpty(cityId) ? "" : cityId;
    }

    // A blank token also stops the message service.
    @Override
    public void setToken(String token) {
        // TextUtils.isEmpty treats null and "" alike, so either one blocks the message service and
        // broadcasts a disconnect before the blank token is stored.
        if (TextUtils.isEmpty(token)) {
            Logger.logError( "ticket is blank, stop mina service");
            MsgService.disallowStart();
            MsgService.sendDisconnectBroadcast(this);
        }
        super.setToken(token);
    }

    public void setOnline(boolean isOnline) {
        this.online.set(isOnline);
    }

    public String getCityName() {
        return TextUtils.isEmpty(cityName) ? "" : cityName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * The ticket is the session token: one value, so login makes isLoggedIn true and a blank
     * ticket (logout) stops the message service.
     */
    public String getTicket() {
        return getToken();
    }

    public void setTicket(String ticket) {
        setToken(ticket);
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setUserId(String userId) {
        setMemberId(userId);
    }

    public String getRunnerId() {
        return getMemberId();
    }

    public String getCourierId() {
        return getMemberId();
    }

    public String getCurrentUserId() {
        return getMemberId();
    }

    public UserBean getRunnerInfo() {
        return getUserBean();
    }

    /**
     * Sets the user and keeps it in prefs "user_info", which onCreate restores.
     */
    public void saveUser(UserBean user) {
        setUser(user);
        // A null user is saved as "", which the isEmpty check in onCreate skips instead of
        // parsing.
        PrefsHelper.getInstance(this).putString2("user_info", user == null ? "" : JSON.toJSONString(user));
    }

    /**
     * Sets the user from its JSON form; blank clears it.
     */
    public void setUserInfo(String userJson) {
        // Unlike onCreate, this does not catch a JSONException from malformed input, so it reaches
        // the caller.
        setUser(TextUtils.isEmpty(userJson) ? null : JSON.parseObject(userJson, UserBean.class));
    }

    public void setAuditStatus(int auditStatus) {
        // Does nothing when no user is set; the change is made on the user object and is not
        // written to the saved user_info.
        if (getUserBean() != null) {
            getUserBean().setAuditStatus(auditStatus);
        }
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setLoginAccount(String account) {
        setAccount(account);
    }

    public boolean isCourierManager() {
        return courierManager;
    }

    public void setCourierManager(boolean courierManager) {
        this.courierManager = courierManager;
    }

    public long getCourierBehalfId() {
        return courierBehalfId;
    }

    public void setCourierBehalfId(long courierBehalfId) {
        this.courierBehalfId = courierBehalfId;
    }

    public void setCourierManagerId(long courierBehalfId) {
        setCourierBehalfId(courierBehalfId);
    }

    public String getDefaultCityId() {
        return getCityId();
    }

    public String getDefaultCityName() {
        return getCityName();
    }

    public boolean isOnline() {
        return online.get();
    }

    @Override
    public String getVersion() {
        return "R.2.1.11";
    }

    @Override
    public String getAppSecret() {
        return "YOUR_APP_SECRET";
    }

    @Override
    public String getBaseUrl() {
        return "http://api.example";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned in every process, before the process check, so getInstance works everywhere
        // even though only the main process loads any state.
        instance = this;
        String s = getProcessName(this);
        // Initialize only in the main process.
        if ("com.lorlator.runner".equals(s)) {
            // Weex is set up with the image, HTTP and WebSocket adapters before any module or
            // component is registered.
            WXSDKEngine.initialize(this,
                    new InitConfig.Builder()
                            .setImgAdapter(new WXImageLoaderAdapter())
                            .setHttpAdapter(new AppHttpAdapter())
                            .setWebSocketAdapterFactory(new WebSocketAdapterFactoryImpl())
                            .build()
            );
            // All registrations share one try, so a WXException from one skips every registration
            // after it; the error is only printed and startup goes on.
            try {
                WXSDKEngine.registerModule("courierModule", CourierModule.class);
                WXSDKEngine.registerModule("amap", WXMapModule.class);
                WXSDKEngine.registerComponent("tel", Tel.class);
                WXSDKEngine.registerComponent("weex-amap", WXMapViewComponent.class);
                WXSDKEngine.registerComponent("weex-amap-circle", WXMapCircleComponent.class);
                WXSDKEngine.registerComponent("weex-amap-marker", WXMapMarkerComponent.class);
                WXSDKEngine.registerComponent("weex-amap-polygon", WXMapPolygonComponent.class);
                WXSDKEngine.registerComponent("weex-amap-polyline", WXMapPolyLineComponent.class);
            } catch (WXException e) {
                e.printStackTrace();
            }
            // AppInitializer is released again in onTerminate.
            initUtils();
            // Debug output is turned off before JPush is initialized with the application context.
            JPushInterface.setDebugMode(false);
            JPushInterface.init(getApplicationContext());
            com.baidu.android.pushservice.util.a_2.a(this, "com.baidu.push.cur_pkg", getPackageName());
            // Restore the saved location, city and user.
            PrefsHelper prefs = PrefsHelper.getInstance(getApplicationContext());
            // Missing values default to 0.0F; onTerminate writes these keys back.
            setLongitude(prefs.getFloat("longitude_key", 0.0F));
            setLatitude(prefs.getFloat("latitude_key", 0.0F));

            // The session saved at login (LoginActivity, RegisterActivity).
            super.setToken(prefs.getString("ticket_key", ""));
            // Restored straight into the field, so an absent key leaves an empty id rather than
            // null.
            memberId = prefs.getString("member_id_key", "");
            // A restored session that was online lets the push channel start again (tryStart's callers).
            if (isLoggedIn() && prefs.getBoolean("user_online_status", true)) {
                MsgService.allowStart();
            }
            // Absent keys give "", and onTerminate writes these same keys back.
            cityId = prefs.getString("city_id_key", "");
            cityName = prefs.getString("city_name_key", "");
            String userInfo = prefs.getString("user_info", "");
            if (!TextUtils.isEmpty(userInfo)) {
                try {
                    // The anonymous TypeReference carries the target type; a parse error is
                    // printed and leaves the user unset instead of failing startup.
                    UserBean user = JSON.parseObject(userInfo, new TypeReference<UserBean>() {
                    }.getType());
                    if (user != null) {
                        setUser(user);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Releases the utilities started in onCreate, then saves location and city; token, member id
     * and user are not written here.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        releaseUtils();
        PrefsHelper prefs = PrefsHelper.getInstance(getApplicationContext());
        // Narrowed to float because onCreate reads these keys back with getFloat.
        prefs.putFloat2("longitude_key", (float) getLongitude());
        prefs.putFloat2("latitude_key", (float) getLatitude());

        prefs.putString2("city_id_key", cityId);
        prefs.putString2("city_name_key", cityName);

    }
}
