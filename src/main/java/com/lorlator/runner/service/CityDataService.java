/*
 * Fetches the city dictionary on an IntentService worker thread and caches the raw reply text in
 * preferences. startSync sends an intent with the sync action. onHandleIntent calls
 * requestCityData only for that action, which issues a GET through HttpUtil. The callback's string
 * success stores the whole body through saveCityData under the addressPrefix key. The typed
 * success hook is empty, and typed failure only logs the bean.
 */
package com.lorlator.runner.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.bean.AddrPrefixProvinceBean;
import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.utils.Logger;

/**
 * @Desc 异步同步城市数据和缓存
 */
public class CityDataService extends IntentService {
    public CityDataService() {
        super("SyncCity");
    }

    private void requestCityData() {
        // The anonymous TypeReference subclass captures the full generic type
        // BaseListBean<AddrPrefixProvinceBean> for the callback.
        StringRequestCallBackImpl<BaseListBean<AddrPrefixProvinceBean>> callBack = new StringRequestCallBackImpl<BaseListBean<AddrPrefixProvinceBean>>(this, new TypeReference<BaseListBean<AddrPrefixProvinceBean>>() {
        }.getType()) {
            @Override
            public void success(String s) {
                // The base callback's handling of the raw text runs first, then the same string is
                // cached unchanged.
                super.success(s);
                saveCityData(s);
            }

            public void onCitiesParsed(BaseListBean<AddrPrefixProvinceBean> citiesInfoBase) {
            }

            public void logCities(BaseListBean<AddrPrefixProvinceBean> citiesInfoBase) {
                Logger.logError(citiesInfoBase.toString());
            }

            @Override
            public void failure(BaseListBean<AddrPrefixProvinceBean> addrPrefixProvinceBeanBaseListBean) {
                logCities(addrPrefixProvinceBeanBaseListBean);
            }

            @Override
            public void success(BaseListBean<AddrPrefixProvinceBean> addrPrefixProvinceBeanBaseListBean) {
                onCitiesParsed(addrPrefixProvinceBeanBaseListBean);
            }
        };
        // With this set to false, the reply is kept as the raw string that success(String)
        // receives and saves.
        callBack.setNeedParseJson(false);
        // Passing null params sends the GET with no request parameters.
        HttpUtil httpUtil = new HttpUtil(this, null);
        httpUtil.get("http://tasks.runner.example/api/CityDictDesc/getCity", callBack);
    }


    public static void startSync(Context context) {
        Intent intent = new Intent(context, CityDataService.class);
        intent.setAction("com.lorlator.runner.action.SYNC_CITY");
        context.startService(intent);
    }

    private void saveCityData(String cityJson) {
        Logger.logInfo("save city data");
        // The full JSON string is stored as received, with no parsing or filtering.
        PrefsHelper.getInstance(getApplicationContext()).putString2("addressPrefix", cityJson);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // A null intent, or any other action, does nothing.
            if ("com.lorlator.runner.action.SYNC_CITY".equals(action)) {
                requestCityData();
            }
        }
    }
}
