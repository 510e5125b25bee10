/*
 * Before each test, WXActivity.launch starts an intent for a weex page URL on the application;
 * that intent is taken from the shadow's queue and used to build and set up the activity. A fresh
 * CourierModule is then wired to the last rendered WXSDKInstance by assigning mWXSDKInstance
 * directly. The tests call module methods with a JSCallback that appends each answer to a list,
 * and then check that list, the engine's registries and the intents the page activity started.
 */
package com.lorlator.runner.weex.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.ui.WXActivity;
import com.lorlator.runner.ui.main.LorlatorMainActivity;
import com.lorlator.runner.ui.user.AccountActivity;
import com.lorlator.runner.weex.component.Tel;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Weex module "courierModule" as a page hosted by WXActivity calls it (Weex gives the module
 * the page's instance): user data, package and flavour, whitelisted native screens, navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class CourierModuleTest {

    private final HorseApplication app = HorseApplication.getInstance();
    /**
     * JUnit builds a new instance per test method, so answers starts empty in each test and its
     * index follows call order.
     */
    private final List<Object> answers = new ArrayList<>();
    private final JSCallback callback = new JSCallback() {
        @Override
        public void invoke(Object data) {
            answers.add(data);
        }
    };
    private Activity page;
    private CourierModule module;

    @Before
    public void openPage() {
        WXActivity.launch(app, false, "http://native.courier.example/runner/wallet.weex.js");
        // setup drives the activity through create, start and resume before the module is built.
        page = Robolectric.buildActivity(WXActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        module = new CourierModule();
        module.mWXSDKInstance = WXSDKInstance.getLastRendered();
    }

    @Test
    public void applicationRegistersModuleAndComponent() {
        assertEquals(CourierModule.class, WXSDKEngine.getModules().get("courierModule"));
        assertEquals(Tel.class, WXSDKEngine.getComponents().get("tel"));
    }

    @Test
    public void answersUserMobilePackageAndFlavour() {
        UserBean user = new UserBean();
        user.setMobile("13800000000");
        app.setUserBean(user);
        module.getUserMobile(callback);
        module.getPackageName(callback);
        module.getFlavorName(callback);

        // Answers arrive in call order: a map with memberMobile, then the package name, then the
        // flavour.
        assertEquals("13800000000", ((Map<?, ?>) answers.get(0)).get("memberMobile"));
        assertEquals("com.lorlator.runner", answers.get(1));
        assertEquals("official", answers.get(2));
    }

    @Test
    public void opensOnlyWhitelistedScreens() {
        module.startNativePage("com.lorlator.runner.ui.user.AccountActivity", callback);
        assertEquals(AccountActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("success", answers.get(0));

        module.startNativePage("com.lorlator.runner.ui.setting.SettingActivity", callback);
        // SettingActivity is not accepted: nothing is started and the callback is not called, so
        // answers keeps its single entry.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(1, answers.size());

        module.startNativeClearTop("com.lorlator.runner.ui.main.LorlatorMainActivity", callback);
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(LorlatorMainActivity.class.getName(), main.getComponent().getClassName());
        // Masking with FLAG_ACTIVITY_CLEAR_TOP checks that flag alone, whatever other flags the
        // module adds.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With a default of 0, only an explicit TAB_INDEX of 3 passes.
        assertEquals(3, main.getIntExtra("TAB_INDEX", 0));
    }

    @Test
    public void navigatesWithLatitudeAndLongitudeInPlace() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        amap.applicationInfo = new ApplicationInfo();
        amap.applicationInfo.packageName = amap.packageName;
        amap.applicationInfo.nonLocalizedLabel = "高德地图";
        // Registers the package with the shadow package manager, so the module finds the map app
        // installed and targets its package.
        shadowOf(app.getPackageManager()).installPackage(amap);

        module.navOutSide(31.2304, 121.4737, "人民广场");

        Intent nav = shadowOf(page).getNextStartedActivity();
        String uri = nav.getDataString();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        // Latitude is the first argument and longitude the second; the URI must carry them
        // unchanged as dlat and dlon.
        assertTrue(uri, uri.contains("dlon=121.4737") && uri.contains("dlat=31.2304"));
    }
}
