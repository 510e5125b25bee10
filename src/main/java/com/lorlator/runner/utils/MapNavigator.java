/*
 * Opens route directions in an installed third-party map app. The constructor lists two candidate
 * packages in priority order, records for each whether it is installed and its display label, and
 * keeps the first installed one as selectedMap. navigateTo then stores the destination on that
 * entry, converting coordinates first for the priority-1 package. navigate builds a
 * package-specific URI intent and starts it. If neither package is installed, navigateTo only
 * shows a toast.
 */
package com.lorlator.runner.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.lorlator.runner.applib.d.ToastUtil;
import com.lorlator.runner.bean.NavigationData;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图导航
 */

public class MapNavigator {

    /**
     * Null when no candidate was found installed; it is reused and overwritten by every navigateTo
     * call.
     */
    private NavigationData selectedMap;
    private Context context;

    public MapNavigator(Context context) {
        this.context = context;
        List<NavigationData> navigationDataList = new ArrayList<>();
        // The list order and the priority values decide which app wins when both are installed,
        // and navigate switches on the priority to pick the URI format.
        NavigationData gaodeMapData = new NavigationData("com.autonavi.minimap", 0);
        NavigationData baiduMapData = new NavigationData("com.baidu.BaiduMap", 1);
        navigationDataList.add(gaodeMapData);
        navigationDataList.add(baiduMapData);
        checkInstalled(navigationDataList);
        selectInstalledMap(navigationDataList);
    }

    private void navigate(NavigationData navigationData) {
        Intent intent = null;
        switch (navigationData.getPriority()) {
            case 0:
                intent = new Intent();
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setAction(Intent.ACTION_VIEW);

                // UrlBuilder drops empty values and orders the parameters by HashMap iteration, so
                // a null or empty address leaves out dname.
                String url = new UrlBuilder("amapuri://route/plan/")
                        .addParam("sourceApplication", "com.lorlator.runner")
                        .addParam("dname", navigationData.getdAddress())
                        .addParam("dlon", navigationData.getdLon() + "")
                        .addParam("dlat", navigationData.getdLat() + "")
                        .addParam("t", "3")
                        .build();

                intent.setData(Uri.parse(url));
                // setPackage limits the intent to that app, so another app that handles the same
                // scheme is not chosen.
                intent.setPackage(navigationData.getPackageData().getPackageName());
                break;
            case 1:
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);

                // The name is encoded before it is joined into the URI with the coordinates.
                String url1 = "baidumap://map/direction?destination=name:" + Uri.encode(navigationData.getdAddress())
                        + "|latlng:" + navigationData.getdLat() + "," + navigationData.getdLon()
                        + "&mode=riding";
                intent.setData(Uri.parse(url1));
                intent.setPackage(navigationData.getPackageData().getPackageName());
                break;
            default:
                break;
        }

        // If the app is missing or no activity accepts the URI, nothing opens. Only the
        // missing-app case shows a toast, which uses the label set in checkInstalled.
        if (navigationData.getPackageData().isInstalled()) {
            if (intent != null)
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
        } else {
            ToastUtil.showToast(context, "请先安装"+navigationData.getPackageData().getLabel()+"APP");
        }
    }

    private void checkInstalled(List<NavigationData> navigationDataList) {
        if (!DateUtils2.isEmpty(navigationDataList)) {
            for (NavigationData navigationData : navigationDataList) {
                try {
                    // getPackageInfo throws NameNotFoundException for an absent package. It is
                    // caught for each entry, so that entry's installed flag and label are left as
                    // they were and the loop goes on.
                    PackageInfo packgeInfo = context.getPackageManager().getPackageInfo(navigationData.getPackageData().getPackageName(), PackageManager.GET_ACTIVITIES);
                    if (packgeInfo != null) {
                        // The installed flag comes from AppUtils.isPackageInstalled, a check
                        // separate from the lookup above.
                        navigationData.getPackageData().setInstalled(AppUtils.isPackageInstalled(navigationData.getPackageData().getPackageName(), context));
                        String appName = context.getPackageManager().getApplicationLabel(
                                context.getPackageManager().getApplicationInfo(navigationData.getPackageData().getPackageName(), 0)).toString();
                        navigationData.getPackageData().setLabel(appName);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 选择安装高德或百度地图，让高德地图优先导航
     *
     * @param navigationDataList
     */
    private void selectInstalledMap(List<NavigationData> navigationDataList) {
        if (!DateUtils2.isEmpty(navigationDataList)) {
            // The first installed entry in list order is kept, so priority 0 wins over priority 1;
            // a RuntimeException on one entry skips that entry.
            for (int i = 0; i < navigationDataList.size(); i++) {
                try {
                    if (navigationDataList.get(i).getPackageData().isInstalled()) {
                        selectedMap = navigationDataList.get(i);
                        break;
                    }
                } catch (RuntimeException e) {

                }
            }
        }
    }

    public void navigateTo(Double lonTo, Double latTo, String dAddress) {
        if (selectedMap == null) {
            ToastUtil.showToast(context, "请先安装高德地图或百度地图APP");
            return;
        }

        //如果是baiduMap 就要进行地理坐标系转换
        if (TextUtils.equals(selectedMap.getPackageData().getPackageName(), "com.baidu.BaiduMap")) {
            double[] offset = CoordinateUtils.offsetCoordinate(lonTo, latTo);
            selectedMap.setdLon(offset[0]);
            selectedMap.setdLat(offset[1]);
        } else {
            selectedMap.setdLon(lonTo);
            selectedMap.setdLat(latTo);
        }
        selectedMap.setdAddress(dAddress);
        navigate(selectedMap);
    }


}
