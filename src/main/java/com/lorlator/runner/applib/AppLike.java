/*
 * Application base that opens the scan-record database when the app is created. It also holds
 * session-wide values (auth token, current user and last known location), which are read and
 * written through plain getters and setters.
 */
package com.lorlator.runner.applib;

import android.support.multidex.MultiDexApplication;

import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.applib.entity.DaoSession;
import com.lorlator.runner.applib.entity.QrScanRecordDaoMaster;

import org.greenrobot.greendao.database.Database;

public class AppLike extends MultiDexApplication {

    private String token;
    private UserBean user;
    /**
     * Latitude and longitude are volatile so a write from one thread is visible to readers on
     * other threads, though the pair is not updated atomically.
     */
    private volatile double latitude;
    private volatile double longitude;
    private DaoSession database;
    /**
     * 扫描记录数据库文件的名称
     */
    private final String scanLocalName = "com.lorlator.runner.scan.local";


    @Override
    public void onCreate() {
        super.onCreate();

        // Called from onCreate, so getDatabase returns null until the application has been
        // created.
        initDatabase();
    }

    private void initDatabase() {
        // DevOpenHelper opens or creates the database file named scanLocalName, and getWritableDb
        // gives a writable handle that a new DaoMaster session wraps.
        Database db = new QrScanRecordDaoMaster.DevOpenHelper(this,scanLocalName).getWritableDb();
        database = new QrScanRecordDaoMaster(db).newSession();
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public  String getVersion(){
        return "R.1.0.0";
    }

    public String getChannel(){
        return "";
    }

    public String getAppSecret() {
        return "";
    }

    /**
     * Base URL of the scan (ApiClient) service.
     */
    public String getBaseUrl() {
        return "";
    }

    public String getToken() {
        return token;
    }

    public UserBean getUserBean() {
        return user;
    }

    public void setUserBean(UserBean user) {
        this.user = user;
    }

    public DaoSession getDatabase() {
        return database;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
