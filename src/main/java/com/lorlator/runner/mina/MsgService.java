/*
 * An Android service that keeps a MINA connection open for the logged-in user, reports the device
 * position over it and turns incoming JSON messages into notifications. The static start, stop and
 * tryStart methods decide whether to launch it, based on a static startEnabled flag, a working
 * network and a stored user. onCreate registers broadcast receivers, builds ConnectHandler and
 * runs ConnectTask, which connects on a background thread and posts the result back. The handler
 * then either starts location updates or schedules a retry. Connection events arrive as
 * SessionListener callbacks. The location callback writes coordinates into HorseApplication, and
 * reportPoint reads them from there.
 */
package com.lorlator.runner.mina;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.bean.Point;
import com.lorlator.runner.mina.handler2.PointReportHandler;
import com.lorlator.runner.mina.msg.Msg;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.receiver.GuardReceiver;
import com.lorlator.runner.ui.main.LorlatorMainActivity;
import com.lorlator.runner.utils.AppUtils;
import com.lorlator.runner.utils.BroadcastUtil;
import com.lorlator.runner.utils.CollectionUtils;
import com.lorlator.runner.utils.Logger;
import com.lorlator.runner.utils.third.LocationHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class MsgService extends Service implements StartOption, OrderSource, SessionListener {

    private static final String TAG = MsgService.class.getSimpleName();

    /**
     * ConnectHandler sets this true after a successful connect, and onDisconnected sets it false.
     * connect() does nothing while it is true.
     */
    private AtomicBoolean connected = new AtomicBoolean(false);
    /**
     * The flag is static so the start and stop helpers can change it without an instance. onCreate
     * sets it true, and refreshWakeLock reads it to decide whether to hold the wake lock.
     */
    private static boolean startEnabled = false;
    //Location
    public static AMapLocation lastLocation = null;
    //提示音
    private boolean audioTipEnabled = true;

    private MessageSender connector;
    /**
     * Keeps two ConnectTask runs from overlapping. onPreExecute sets it and onPostExecute clears
     * it.
     */
    private AtomicBoolean connecting = new AtomicBoolean(false);
    private AtomicLong lastSeenTime = new AtomicLong(0L);

    private AMapLocationClient locationClient;
    private HorseApplication app;
    /**
     * Lists every receiver registered through registerActionReceiver, so onDestroy can unregister
     * them. The list is created on the first registration.
     */
    private List<BroadcastReceiver> receivers;
    /**
     * PowerManager
     */
    private PowerManager.WakeLock wakeLock;

    //提示音
    private SoundPool soundPool;
    private int newOrderSoundId;
    private int freshOrderSoundId;
    /**
     * The current music-stream volume divided by its maximum, computed once in initSound.
     */
    private float volumeRatio;
    /**
     * The SoundPool load listener sets this once either clip finishes loading. While it is true,
     * initSound skips loading again.
     */
    private boolean soundLoaded;

    private GuardReceiver guardReceiver;

    private ConnectHandler handler;

    /**
     * Registers the receiver for one action and keeps it for unregisterAllReceivers. A null
     * receiver is ignored and not stored.
     */
    private void registerActionReceiver(BroadcastReceiver receiver, String action) {
        if (receiver != null) {
            if (this.receivers == null) {
                this.receivers = new ArrayList<BroadcastReceiver>();
            }
            Logger.logInfo(TAG, "register a receiver, action = " + action);
            BroadcastUtil.register(receiver, action, MsgService.this);
            this.receivers.add(receiver);
        }
    }

    public class MsgEmitterReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Sends the Msg from the data extra over the connection, unless its type is 2.
            Msg msg = (Msg) intent.getSerializableExtra("data");
            if (msg.getMsgType() != 2) {
                connector.sendMsg(msg);
            }
        }
    }

    public class NatIntervalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // If the interval extra is missing or not positive (the default is 0), the broadcast
            // is ignored. It is also ignored if it arrives before connector exists.
            int interval = intent.getIntExtra("interval", 0);
            if (connector != null && interval > 0) {
                connector.updateKeepAlive(interval);
            }
        }
    }

    public class NoLoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // stopSelf leads to onDestroy, which drops the connection and unregisters the
            // receivers.
            if (action.equals("com.lorlator.runner.noLogin")) {
                Logger.logInfo(TAG, "user logout, disconnect mina");
                stopSelf();
            }
        }
    }

    public class DisconnectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.logDebug("DisconnectReceiver", "received a msg, used to disconnect");
            // Handles the broadcast that sendDisconnectBroadcast sends when stop() is called.
            if (intent.getAction().equals("com.lorlator.runner.disconnect")) {
                stopSelf();
            }
        }
    }

    public class AudioTipChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Only an explicit audioTipSwitch extra changes the flag. Without it, the current
                // setting is kept.
                if (intent.hasExtra("audioTipSwitch")) {
                    boolean aBoolean = intent.getBooleanExtra("audioTipSwitch", true);
                    setAudioTipEnabled(aBoolean);
                }
            }
        }
    }

    public class OnlineSwitchReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // When an onlineSwitch extra is present, a position report carrying that status is
                // sent at once, instead of one using the stored preference.
                if (intent.hasExtra("onlineSwitch")) {
                    boolean onlineSwitch = intent.getBooleanExtra("onlineSwitch", true);
                    reportOnlineStatus(onlineSwitch);
                }
            }
        }
    }

    private class ConnectHandler extends Handler {
        WeakReference<MsgService> serviceRef;

        public ConnectHandler(MsgService service) {
            serviceRef = new WeakReference<MsgService>(service);
        }

        /**
         * Runs a new ConnectTask on this handler's looper after the delay in milliseconds.
         * onDestroy removes any such runnable that is still pending.
         */
        private void postReconnect(long delayInMills) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    new ConnectTask().execute();
                }
            }, delayInMills);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // ConnectTask sends what 1 on success and 2 on failure, and onDisconnected sends 3.
            // Both 2 and 3 retry after 5000 ms.
            switch (msg.what) {
                case 1:

                    MsgService service = serviceRef.get();
                    Logger.logInfo("mina connect success");
                    service.connected.set(true);
                    // 开启定位
                    startLocation();
                    break;
                case 2:
                    Logger.logError(TAG, "mina connect fail, connect again after 5 seconds");
                    postReconnect(5000L);
                    break;
                case 3:
                    Logger.logInfo("mina connect again after 5 seconds");
                    postReconnect(5000L);
                    break;
            }
        }
    }

    private void showNotification(Msg msg) {
        // A message without a title produces no notification.
        if (!TextUtils.isEmpty(msg.getTitle())) {
            AppUtils.showActivityNotification(this, R.drawable.ic_lorlator_launcher, msg.getTitle(), null,
                    msg.getContent(), LorlatorMainActivity.class, 123);
        }
    }

    private void reportPoint(String ticket, Boolean isOnline) {
        // Only positive latitude and longitude count as a position. In any other case, a zero
        // value for example, a type-2 message with no payload is sent instead of the type-33
        // point.
        if (HorseApplication.getInstance().getLatitude() > 0 && HorseApplication.getInstance().getLongitude() > 0) {
            UserBean user = loadUser(this);
            boolean onlineStatus;
            // An explicit status takes priority. Null means the saved user_online_status
            // preference is used, which defaults to true.
            if (isOnline != null) {
                onlineStatus = isOnline;
            } else {
                PrefsHelper prefsHelper = PrefsHelper.getInstance(this);
                onlineStatus = prefsHelper.getBoolean("user_online_status", true);
            }
            // Without a stored user nothing is sent, even when a position exists.
            if (user != null) {
                Point point = new Point();
                point.setLon(HorseApplication.getInstance().getLongitude());
                point.setLat(HorseApplication.getInstance().getLatitude());
                point.setMemberId(user.getMemberId());
                point.setMb(user.getMobile());
                point.setNa(user.getName());
                point.setLv(user.getRunnerLevel());
                point.setOnline(onlineStatus);
                point.setChannel(2);
                connector.sendMsg(MsgBuilder.buildMsg(33, ticket, point));
            }
        } else {
            Msg msg = MsgBuilder.buildMsg(2, ticket, null);
            connector.sendMsg(msg);
        }
    }

    public void setAudioTipEnabled(boolean audioTipEnabled) {
        this.audioTipEnabled = audioTipEnabled;
    }

    /**
     * Always returns true; the return value just repeats the new flag value.
     */
    public static boolean allowStart() {
        startEnabled = true;
        return true;
    }

    /**
     * Going online: permits starts and starts the service if it can run.
     */
    public static void start(Context context) {
        allowStart();
        tryStart(context);
    }

    /**
     * Going offline: blocks later starts and asks a running service to disconnect.
     */
    public static void stop(Context context) {
        disallowStart();
        sendDisconnectBroadcast(context);
    }

    /**
     * Starts the service only when the network is up, a user is stored, the service is not already
     * running and startEnabled is set. Returns true only when startService was called.
     */
    public static boolean tryStart(Context context) {
        boolean result = false;
        if (!AppUtils.isNetworkAvailable(context)) {
            Log.i(TAG, "network not valid, cannot start MsgService.");
        } else if (loadUser(context) == null) {
            Log.i(TAG, "user info not valid, cannot start MsgService.");
        } else {
            if (!AppUtils.isServiceRunning(context, MsgService.class.getName()) && startEnabled) {
                Log.i(TAG, "start MsgService");
                result = true;
                context.startService(new Intent(context, MsgService.class));
            } else {
                Log.i(TAG, "MsgService is running, no need to start again.");
            }
        }
        return result;
    }

    public static void sendDisconnectBroadcast(Context context) {
        // If the service is not running nothing is sent, because no DisconnectReceiver is
        // registered to receive it.
        if (AppUtils.isServiceRunning(context, MsgService.class.getName())) {
            Intent intent = new Intent("com.lorlator.runner.disconnect");
            BroadcastUtil.send(context, intent);
        }
    }

    public static boolean disallowStart() {
        startEnabled = false;
        return false;
    }

    public static UserBean loadUser(Context context) {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(context);
        String serializedUser = prefsHelper.getString("user_info", "");
        UserBean user = null;
        // An empty or missing user_info string gives null, which tryStart treats as no user.
        if (!TextUtils.isEmpty(serializedUser)) {
            user = JSON.parseObject(serializedUser, new TypeReference<UserBean>() {
            }.getType());
        }
        return user;
    }

    private void initSound() {
        // Plays at most one stream at a time, on the music stream.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        AudioManager mgr = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        float currentVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // For example, a current volume of 6 out of a maximum of 15 gives 0.4.
        volumeRatio = currentVolume / maxVolume;
        if (!soundLoaded) {
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int i, int i2) {
                    soundLoaded = true;
                }
            });
            // Both clips load asynchronously. Their ids are returned at once, but soundLoaded
            // changes only inside the listener.
            freshOrderSoundId = soundPool.load(this, R.raw.fresh_order_tips, 1);
            newOrderSoundId = soundPool.load(this, R.raw.new_order_task, 1);
        }
    }

    private void initWakeLock() {
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen is off. It is created here
        // but only acquired through refreshWakeLock.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "MsgService");
    }

    /**
     * 创建mina连接
     */
    private void connect() {
        // This is skipped while connected, in which case connector is not reassigned here.
        if (!connected.get()) {
            MinaConfig config = new MinaConfig();
            config.setHeartInterval(45);
            config.setTimeoutConnect(60L);
            config.setHeartAckInterval(30);
            config.setHost("mina.push.example");
            config.setPort(8889);

            // The listener is set before ConnectTask runs, so onConnected and the other callbacks
            // reach this service.
            connector = MessageSender.getInstance(this, config);
            connector.initSession(this);
            connector.setListener(this);
            // 开启后台任务
            new ConnectTask().execute();
        }
    }

    /**
     * 启用wakelock
     */
    private void acquireWakeLock() {
        // The null check covers calls made before initWakeLock. The isHeld check avoids acquiring
        // the lock twice.
        if (null != wakeLock && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    /**
     * 根据启动标志启用或禁用wakelock
     */
    private void refreshWakeLock() {
        // In onCreate, startEnabled has just been set true, so the service starts out holding the
        // wake lock.
        if (startEnabled) {
            acquireWakeLock();
        } else {
            releaseWakeLock();
        }
    }

    private void unregisterAllReceivers() {
        Logger.logInfo(TAG, "unregister all receiver");
        // Clearing the list afterwards makes a second call do nothing.
        if (!CollectionUtils.isEmpty(this.receivers)) {
            for (BroadcastReceiver receiver : this.receivers) {
                BroadcastUtil.unregister(receiver, this);
            }
            this.receivers.clear();
        }
    }

    private void releaseWakeLock() {
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * 定位
     */
    private void startLocation() {
        Log.i(TAG, "start location schedule.");
        // One client is reused across reconnects, and restartLocation attaches the listener to it.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
        }
        LocationHelper.restartLocation(locationClient, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                // The result is stored even when the fix failed, so lastLocation can hold an error
                // result.
                lastLocation = loc;
                if (loc.getErrorCode() == 0) //定位成功
                {
                    // Writes the coordinates that reportPoint checks and sends.
                    HorseApplication.getInstance().setLongitude(loc.getLongitude());
                    HorseApplication.getInstance().setLatitude(loc.getLatitude());
                    Logger.logDebug(TAG, "locate success, info: " + loc);
                } else {
                    Log.e(TAG, "location fail, errorCode= " + loc.getErrorCode() + " errorInfo= " + loc.getErrorInfo());
                    // After a failed fix, the client is started again if it has stopped.
                    if (!locationClient.isStarted()) {
                        locationClient.startLocation();
                    }
                }
            }
        }, getApplicationContext());
    }

    @Override
    public void onMessage(Object o) {
        Log.i(TAG, "msg send: " + o);
    }

    @Override
    public void onError(org.apache.mina.core.session.IoSession session, Throwable throwable) {
        Log.i(TAG, "service push exception" + Process.myPid() + " & tid = " + Process.myTid() + "error: " + throwable.toString());
        throwable.printStackTrace();
        // With the network down the service stops itself. Otherwise the error is only logged.
        if (!AppUtils.isNetworkAvailable(this)) {
            stopSelf();
        }
    }

    @Override
    public void onSent(Object o) {
        Log.i(TAG, "msg received: " + o);
        // Only non-empty strings are parsed, as JSON into a Msg. Other payload types are only
        // logged.
        if (o instanceof String) {
            String msgStr = (String) o;
            if (!TextUtils.isEmpty(msgStr)) {
                Msg msg = JSON.parseObject(msgStr, Msg.class);
                if (msg != null) {
                    showNotification(msg);
                }
            }
        }

    }

    /**
     * Reports the given status at once. If no ticket is stored, it broadcasts noLogin instead, and
     * this service's own NoLoginReceiver answers that with stopSelf.
     */
    public void reportOnlineStatus(boolean isOnline) {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(this);
        String ticket = prefsHelper.getString("ticket_key", "");
        if (TextUtils.isEmpty(ticket)) {
            Logger.logError("no login.");
            BroadcastUtil.send(this, new Intent("com.lorlator.runner.noLogin"));
        } else {
            reportPoint(ticket, isOnline);
        }
    }

    @Override
    public void onConnected() {
        Log.i(TAG, "service push open" + Process.myPid() + " & tid = " + Process.myTid());
        PrefsHelper prefsHelper = PrefsHelper.getInstance(this);
        String ticket = prefsHelper.getString("ticket_key", "");
        // Does the same ticket check as reportOnlineStatus. With a ticket, it sends the point
        // using the stored online status, then sends the request object built by
        // PointReportHandler.
        if (TextUtils.isEmpty(ticket)) {
            Logger.logError("no login.");
            BroadcastUtil.send(this, new Intent("com.lorlator.runner.noLogin"));
        } else {
            reportPoint(ticket, null);
            PointReportHandler pointReportMsgHandler = new PointReportHandler(this);
            Object handle = pointReportMsgHandler.getRequest(null);
            connector.sendObject(handle);
        }
    }

    @Override
    public void onDisconnected() {
        Log.e(TAG, "mina disconnected");
        // Clears connected and stops location before posting 3, which schedules a new ConnectTask
        // after 5000 ms.
        connected.set(false);
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        handler.sendEmptyMessage(3);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, so binding returns no interface.
        return null;
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "service start. process_id = " + Process.myPid() + " & tid = " + Process.myTid());

        super.onCreate();

        // prepare flag
        MsgService.allowStart();
        // build instance
        this.app = HorseApplication.getInstance();
        // These six receivers are tracked for unregisterAllReceivers. The GuardReceiver below is
        // registered directly and unregistered separately.
        this.registerActionReceiver(new MsgEmitterReceiver(), "com.lorlator.runner.msg.emitter");
        this.registerActionReceiver(new NatIntervalReceiver(), "com.lorlator.runner.heart.interval.changed");
        this.registerActionReceiver(new NoLoginReceiver(), "com.lorlator.runner.noLogin");
        this.registerActionReceiver(new DisconnectReceiver(), "com.lorlator.runner.disconnect");

        this.registerActionReceiver(new AudioTipChangedReceiver(), "com.lorlator.runner.audioSwitch");
        this.registerActionReceiver(new OnlineSwitchReceiver(), "com.lorlator.runner.onlineSwitch");

        guardReceiver = new GuardReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(guardReceiver, filter);

        // The handler has to exist before connect(), because ConnectTask posts its result to it.
        handler = new ConnectHandler(this);
        // connect to server
        this.connect();
        //初始化wakelock
        initWakeLock();
        //重新加载声音提示开关标志
        this.audioTipEnabled = PrefsHelper.getInstance(this).getBoolean("user_audio_tip_status", true);
        //初始化声音
        this.initSound();
        // This runs after initWakeLock has created the lock. initSound must also have run, because
        // onDestroy releases soundPool without a null check.
        this.refreshWakeLock();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "MsgService onDestroy");
        // Drops queued result messages and pending reconnect runnables, so no new ConnectTask
        // starts after the service is destroyed.
        handler.removeCallbacksAndMessages(null);
        try {
            // connector is null if connect() skipped creating it. The catch absorbs that case,
            // along with any failure to disconnect. The listener is dropped first so the close
            // does not schedule a reconnect for this destroyed service.
            connector.setListener(null);
            connector.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        soundPool.release();
        this.releaseWakeLock();
        this.unregisterAllReceivers();

        if (guardReceiver != null) {
            unregisterReceiver(guardReceiver);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed. On recreation
        // onCreate connects again, and the intent, which may then be null, is not used.
        return START_STICKY;
    }

    private class ConnectTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // If another connect is already running, this task cancels itself. AsyncTask then
            // calls onCancelled instead of onPostExecute.
            if (connecting.get()) {
                this.cancel(true);
            }
            connecting.set(true);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // A blocking connect on a background thread. Its result decides which message
            // onPostExecute posts.
            return connector.connect();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Runs on the main thread. ConnectHandler receives 1 or 2, and connecting is cleared
            // only after the message is posted.
            if (result) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
            connecting.set(false);
        }
    }

}
