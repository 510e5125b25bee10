/*
 * Robolectric tests for MapNavigator's choice of navigation app. With Baidu Map installed, the
 * intent URI is expected to carry the coordinates converted by CoordinateUtils.offsetCoordinate.
 * With no map app installed, a toast asks the user to install one, and the text is found by
 * searching the toast's view.
 */
package com.lorlator.runner.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Navigation picks an installed map app; Baidu Map gets BD-09 coordinates; with none it says so. */
@RunWith(RobolectricTestRunner.class)
public class MapNavigatorTest {

    @Test
    public void baiduMapGetsConvertedCoordinates() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // An installed package with Baidu Map's package name and label is enough for the navigator
        // to choose it.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        baidu.applicationInfo = new ApplicationInfo();
        baidu.applicationInfo.packageName = baidu.packageName;
        baidu.applicationInfo.nonLocalizedLabel = "百度地图";
        shadowOf(activity.getPackageManager()).installPackage(baidu);

        new MapNavigator(activity).navigateTo(121.4737, 31.2304, "人民广场");

        // The expected coordinates come from the same conversion; arguments are longitude then
        // latitude, and the URI gives latitude first as bd[1],bd[0].
        double[] bd = CoordinateUtils.offsetCoordinate(121.4737, 31.2304);
        Intent nav = shadowOf(activity).getNextStartedActivity();
        assertEquals("baidumap://map/direction?destination=name:" + Uri.encode("人民广场") + "|latlng:" + bd[1] + "," + bd[0]
                + "&mode=riding", nav.getDataString());
    }

    @Test
    public void withoutMapAppItAsksToInstallOne() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // No map package is installed here, so the navigator falls back to the toast.
        new MapNavigator(activity).navigateTo(121.4737, 31.2304, "人民广场");

        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("请先安装高德地图或百度地图APP", firstText(toast));
    }

    /**
     * Depth-first search for the first TextView under the view; returns null if there is none.
     */
    private static CharSequence firstText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CharSequence text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }
}
