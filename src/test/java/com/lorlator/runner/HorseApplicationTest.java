package com.lorlator.runner;

import com.alibaba.fastjson.JSON;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.applib.entity.QrScanRecord;
import com.lorlator.runner.applib.entity.QrScanRecordDao;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.weex.module.CourierModule;
import com.taobao.weex.WXSDKEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class HorseApplicationTest {

    @Test
    public void startsWithTheScanDatabaseOpenAndRestoresTheSavedUser() {
        HorseApplication app = (HorseApplication) RuntimeEnvironment.getApplication();
        assertSame(app, HorseApplication.getInstance());
        // the main-process set-up ran: the Weex module is registered
        assertEquals(CourierModule.class, WXSDKEngine.getModules().get("courierModule"));

        QrScanRecordDao dao = app.getDatabase().getQrScanRecordDao();
        dao.insert(new QrScanRecord(null, "SH20240001", 1, 1000L));
        assertEquals(1, dao.queryBuilder().where(QrScanRecordDao.Properties.orderNo.eq("SH20240001")).count());

        UserBean saved = new UserBean();
        saved.setName("张伟");
        saved.setMobile("13800000000");
        PrefsHelper.getInstance(app).putString2("user_info", JSON.toJSONString(saved));
        app.onCreate();
        assertEquals("张伟", app.getUserBean().getName());
        PrefsHelper.getInstance(app).putString2("user_info", "");
    }
}
