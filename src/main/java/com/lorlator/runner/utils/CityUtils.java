/*
 * Looks up cities in a JSON city list kept in shared preferences under the key cityListJson.
 * getCityList parses that string on every call, and hasCity and getCityName each scan the parsed
 * list for an exact id match. getCityName first calls hasCity, so one name lookup parses the
 * stored list twice. Missing or unparsable data gives a null list, which both lookups treat as not
 * found.
 */
package com.lorlator.runner.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.bean.CityBean;
import com.lorlator.runner.prefs.PrefsHelper;

import java.util.List;

public class CityUtils {

    /**
     * 根据城市Id, 获取城市名
     *
     * @param cityId
     * @return
     */
    public static String getCityName(String cityId, Context context) {
        // An empty id, or an id not in the list, returns null before the list is parsed a second
        // time.
        if (TextUtils.isEmpty(cityId) || !hasCity(cityId, context)) {
            return null;
        }

        List<CityBean> cityList = CityUtils.getCityList(context);
        if (DateUtils2.isEmpty(cityList)) {
            return null;
        }
        for (CityBean cityBean : cityList) {
            if (cityBean.getCityId().equals(cityId)) {
                return cityBean.getCityName();
            }
        }
        return null;
    }

    /**
     * 从偏好设置中，读取以城市列表
     *
     * @return 返回城市列表
     */
    public static List<CityBean> getCityList(Context context) {
        List<CityBean> data = null;
        PrefsHelper prefsHelper = PrefsHelper.getInstance(context.getApplicationContext());
        String cityListJson = prefsHelper.getString("cityListJson", "");

        // Any parse error is logged rather than thrown and leaves data null; callers check the
        // result with DateUtils2.isEmpty.
        try {
            BaseListBean<CityBean> cityBeanBaseListBean = JSON.parseObject(cityListJson, new TypeReference<BaseListBean<CityBean>>() {
            }.getType());
            data = cityBeanBaseListBean.getData();
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }

        return data;
    }

    /**
     * true代表有该城市, false代表没有
     *
     * @param cityId
     * @return
     */
    public static boolean hasCity(String cityId, Context context) {
        if (TextUtils.isEmpty(cityId)) {
            return false;
        }

        List<CityBean> cityBeen = getCityList(context);
        if (DateUtils2.isEmpty(cityBeen)) {
            return false;
        }

        for (CityBean cityBean : cityBeen) {
            if (cityBean.getCityId().equals(cityId)) {
                return true;
            }
        }

        return false;
    }
}
