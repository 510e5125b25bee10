/*
 * Keeps a PPLink connection and a location client running in the background, driven by a mode
 * extra in each start intent. onCreate starts location, creates a partial wake lock, initialises
 * the client and its connection listener, then schedules a repeating alarm that sends the
 * HEART_BEAT mode back here. onStartCommand dispatches on the mode, acquiring the wake lock where
 * needed and releasing it in finally. onDestroy stops everything and sends itself a RE_START
 * intent, so the service is started again after being destroyed.
 */
package com.lorlator.runner.pplink;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.lorlator.pplink.PPLinkClient;
import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.bean.CityBean;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.utils.CommonUtils;
import com.lorlator.runner.utils.LogUtils;
import com.lorlator.runner.utils.third.LocationClient;

import java.util.List;

public class RunnerService extends Service {
  private PPLinkClient pplinkClient;
  private PowerManager.WakeLock wakeLock;

  /**
   * Counts HEART_BEAT deliveries for this service instance and only feeds log lines.
   */
  private int wakeCount;

  protected PendingIntent alarmIntent;
  private AlarmManager alarmManager;

  private LocationClient locationClient;

  public RunnerService() {
    this.pplinkClient = PPLinkClient.getInstance();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    startLocation();
    PowerManager powerMgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
    // PARTIAL keeps the CPU running while the screen may be off; ON_AFTER_RELEASE resets the
    // screen timeout when the lock is released.
    wakeLock = powerMgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PPLinkService");
    // The link server's address is a setting (system property pplink.host); tests and the start
    // point it at this machine.
    pplinkClient
            .init(System.getProperty("pplink.host", "203.0.113.10"), 9361, 34, 250000L);
    pplinkClient.getConnection().setListener(new ConnectionListener(this));
    // The alarm is scheduled last, so its first firing, due at once, finds the client already
    // initialised.
    startAlarm();
  }


  @Override
  public void onDestroy() {
    LogUtils.logInfo("LorlatorLocationService", " runner service ondestory ");
    super.onDestroy();
    stopLocation();
    releaseWakeLock();
    // The connection is stopped before the restart intent goes out; the RE_START branch then
    // starts it again together with location.
    pplinkClient.getConnection().stop();
    Intent service = new Intent();
    service.setClass(this, RunnerService.class);
    service.putExtra("com.lorlator.runner.PPLINK_MODE", "com.lorlator.runner.RE_START");
    startService(service);
  }


  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    LogUtils.logInfo("LorlatorLocationService", " runner service on start command ");
    // A null intent comes when the system restarts a sticky service without redelivering one;
    // nothing runs and the service stays sticky.
    if (intent == null) {
      LogUtils.logInfo("LorlatorLocationService", " intent is null ");
      return START_STICKY;
    }
    String str = intent.getStringExtra("com.lorlator.runner.PPLINK_MODE");
    if (str == null) {
      LogUtils.logInfo("LorlatorLocationService", " mode is null ");
      return START_STICKY;
    }

    if (str.equals("com.lorlator.runner.HEART_BEAT")) {
      //心跳
      wakeCount ++;
      LogUtils.logInfo("LorlatorLocationService", "唤醒次数：" + wakeCount + " 发送：" + pplinkClient.getConnection().getSentCount() + " 接收：" + pplinkClient.getConnection().getReceivedCount());
      // Acquiring only when not held keeps the reference count at one, so the single
      // releaseWakeLock in finally frees it even when sendHeartbeat throws.
      if (wakeLock != null && ! wakeLock.isHeld()) wakeLock.acquire();
      try {
        pplinkClient.getConnection().sendHeartbeat();
      } catch (Exception e) {
        LogUtils.logError("LorlatorLocationService", "heartbeat error", e);
      } finally {
        releaseWakeLock();
      }
    } else if (str.equals("com.lorlator.runner.RE_START")) {
      //重启
      LogUtils.logInfo("LorlatorLocationService", "重置网络环境：" + wakeCount);
      if (wakeLock != null && ! wakeLock.isHeld()) wakeLock.acquire();
      try {
        // RE_START restarts the connection and recreates the location client but leaves the alarm
        // as it is; ALARM_ON also reschedules it.
        startPositioning();
        startLocation();
      } catch (Exception e) {
        LogUtils.logInfo("LorlatorLocationService", "重置网络环境：error" + wakeCount, e);
      } finally {
        releaseWakeLock();
      }
    } else if (str.equals("com.lorlator.runner.ALARM_ON")) {
      //启动
      LogUtils.logInfo("LorlatorLocationService", "alarm on");
      if (wakeLock != null && !wakeLock.isHeld()) wakeLock.acquire();
      try {
        startPositioning();
        startAlarm();
        startLocation();
      } catch (Exception e) {
        LogUtils.logInfo("LorlatorLocationService", "alarm on error", e);
      } finally {
        releaseWakeLock();
      }
    } else if (str.equals("com.lorlator.runner.ALARM_OFF")) {
      LogUtils.logInfo("LorlatorLocationService", "alarm off");
      try {
        pplinkClient.getConnection().stop();
      } catch (Exception e) {
        LogUtils.logInfo("LorlatorLocationService", "alarm off error", e);
      } finally {
        // These run in finally so the alarm and location stop even when stopping the connection
        // throws; this branch releases the lock without acquiring it.
        cancelAlarm();
        stopLocation();
        releaseWakeLock();
      }
    } else if (str.equals("com.lorlator.runner.PPLINK_STOP")) {
      LogUtils.logInfo("LorlatorLocationService", "pplink stop");
      // Only the connection stops here; the alarm and location client are left running.
      pplinkClient.getConnection().stop();
    } else if (str.equals("com.lorlator.runner.WAKEUP")) {
      LogUtils.logInfo("LorlatorLocationService", "APP 唤醒");
      if (wakeLock != null && ! wakeLock.isHeld()) wakeLock.acquire();
      try {
        // WAKEUP sends a heartbeat at once, recreates the location client and initialises JPush,
        // turning its debug logging off first.
        pplinkClient.getConnection().sendHeartbeat();
        startLocation();
        JPushInterface.setDebugMode(false); 	// 关闭调试日志
        JPushInterface.init(this);     		// 初始化 JPush
      } catch (Exception e) {
        LogUtils.logError("LorlatorLocationService", "heartbeat error", e);
      } finally {
        releaseWakeLock();
      }
    }

    return super.onStartCommand(intent, START_STICKY, startId);
  }

  private void releaseWakeLock() {
    if (null != wakeLock && wakeLock.isHeld()) {
      wakeLock.release();
    }
  }

  /**
   * True only when cityId is non-empty and equals the id of a city in the cached list; a missing
   * or unreadable cache gives false.
   */
  final boolean isCityAvailable(String cityId) {
    if (TextUtils.isEmpty(cityId)) return false;
    List<CityBean> cityBeanList = loadCityList();
    if (!CommonUtils.isEmpty(cityBeanList)) {
      for (CityBean cityBean : cityBeanList) {
        if (cityBean.getCityId().equals(cityId)) return true;
      }
    }
    return false;
  }

  private void startPositioning() {
    try {
      // A failure to start is logged and swallowed, so the callers still go on to their alarm and
      // location steps.
      pplinkClient.getConnection().start();
      LogUtils.logInfo("[UDPPPLink]", "定位服务已启动");
    } catch (Exception e) {
      LogUtils.logInfo("[UDPPPLink]", "定位服务启动失败", e);
    }
  }

  private void startAlarm() {
    // Each firing comes back to this service as its HEART_BEAT mode (AlarmReceiver knows only
    // ALARM_ON/ALARM_OFF).
    Intent intent = new Intent(this, RunnerService.class);
    intent.putExtra("com.lorlator.runner.PPLINK_MODE", "com.lorlator.runner.HEART_BEAT");
    // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on each call, so a
    // repeated startAlarm replaces the schedule instead of adding alarms, and cancelAlarm can
    // cancel it.
    alarmIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
    // RTC_WAKEUP wakes the device; the first firing is due now, then every 50000 ms (50 seconds),
    // though newer Android versions may deliver repeating alarms inexactly.
    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 50000L, alarmIntent);
  }

  private void cancelAlarm() {
    // alarmManager and alarmIntent are set together in startAlarm, so a non-null manager means
    // there is an intent to cancel.
    if (alarmManager != null) alarmManager.cancel(alarmIntent);
  }
  private void startLocation() {
    LogUtils.logInfo("RunnerService.startLocation()");
    // Each call stops the previous client before making a new one, so only one client runs.
    stopLocation();
    locationClient = new LocationClient();
    locationClient.setLocationListener(new LocationListener(this));
    locationClient.start(getApplicationContext());
  }
  private void stopLocation() {
    if (locationClient != null) {
      // The field keeps pointing at the stopped client until startLocation replaces it.
      locationClient.stop();
    }
  }
  private List<CityBean> loadCityList() {
    // Any exception while parsing the cached JSON or reading its data is logged and turns the
    // result into null, which isCityAvailable treats as no cities.
    String cityListJson = PrefsHelper.getInstance(getApplicationContext()).getString("cityListJson", "");
    List<CityBean> cityBeanList;
    try {
      // The token supplies the full generic type so fastjson can build a BaseListBean of CityBean
      // items instead of untyped maps.
      BaseListBean<CityBean> bean = JSON.parseObject(cityListJson, new CityListTypeToken(this).getType());
      cityBeanList = bean.getData();
    } catch (Exception e) {
      LogUtils.logError(e.getMessage());
      cityBeanList = null;
    }
    return cityBeanList;
  }

}
