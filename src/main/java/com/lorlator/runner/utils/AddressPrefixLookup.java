/*
 * Resolves numeric area codes to province, city and town entries from a three-level list stored as
 * JSON in preferences. The constructor reads the "addressPrefix" preference once and parses it
 * into provinces. If that text is empty or fails to parse, provinces stays null and every lookup
 * returns null. findProvince matches the code cut to a multiple of 10000, findCity goes through
 * findProvince and matches the code cut to a multiple of 100, and findTown goes through findCity
 * and matches the full string; "110105" gives "110000", "110100" and "110105".
 */
package com.lorlator.runner.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.bean.AddrPrefixCityBean;
import com.lorlator.runner.bean.AddrPrefixProvinceBean;
import com.lorlator.runner.bean.AddrPrefixTownBean;
import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.prefs.PrefsHelper;

import java.lang.reflect.Type;

public class AddressPrefixLookup {

    /**
     * Stays null until parsing succeeds, and is only set from the constructor, so preference
     * changes made later are not seen by an existing instance.
     */
    private BaseListBean<AddrPrefixProvinceBean> provinces;
    private Context context;

    public AddressPrefixLookup(Context context) {
        this.context = context;

        String addressPrefixStr = PrefsHelper.getInstance(context).getString("addressPrefix", "");
        if (!TextUtils.isEmpty(addressPrefixStr))
            parseAddressPrefix(addressPrefixStr);
    }

    private void parseAddressPrefix(String addressPrefixStr) {
        try {
            Type type = new TypeReference<BaseListBean<AddrPrefixProvinceBean>>() {
            }.getType();
            provinces = JSON.parseObject(addressPrefixStr, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 for empty, non-numeric or below-110000 input, and callers treat 0 as no match;
     * "abc" and "100000" both give 0.
     */
    private int parseAreaCode(String areaCode) {
        int code = 0;
        if (!TextUtils.isEmpty(areaCode)) {
            try {
                code = Integer.parseInt(areaCode);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (code == 0 || code < 110000) {
                code = 0;
            }
        }
        return code;
    }

    public AddrPrefixProvinceBean findProvince(String areaCode) {
        int code = parseAreaCode(areaCode);
        if (code == 0) return null;
        // 地址前缀数据尚未加载
        if (provinces == null) return null;
        // Integer division drops the last four digits: 110105 / 10000 * 10000 = 110000, which is
        // then compared as a string with dictDescId.
        int provinceCode = code / 10000 * 10000;
        for (AddrPrefixProvinceBean prov : provinces.getData()) {
            if (!TextUtils.isEmpty(prov.getDictDescId()) && prov.getDictDescId().equals(provinceCode + "")) {
                return prov;
            }
        }

        return null;
    }

    public boolean isProvinceCode(int code) {
        return code % 10000 == 0;
    }

    public AddrPrefixCityBean findCity(String areaCode) {
        if (TextUtils.isEmpty(areaCode)) return null;

        int code = parseAreaCode(areaCode);
        if (code == 0) return null;
        // A code ending in four zeros names a whole province, so no city is returned for it.
        if (isProvinceCode(code)) return null;
        AddrPrefixProvinceBean province = findProvince(areaCode);
        if (province == null) return null;
        // 110105 / 100 * 100 = 110100.
        int cityCode = code / 100 * 100;
        for (AddrPrefixCityBean city : province.getChildList()) {
            if (!TextUtils.isEmpty(city.getDictDescId()) && city.getDictDescId().equals(cityCode + "")) {
                return city;
            }
        }
        return null;
    }

    public AddrPrefixTownBean findTown(String areaCode) {
        if (TextUtils.isEmpty(areaCode)) return null;

        int code = parseAreaCode(areaCode);
        if (code == 0) return null;
        if (isProvinceCode(code)) return null;

        AddrPrefixCityBean city = findCity(areaCode);
        if (city == null) return null;

        if (!DateUtils2.isEmpty(city.getChildList())) {
            for (AddrPrefixTownBean town : city.getChildList()) {
                // Towns are compared with the original string, not the parsed number.
                if (town.getDictDescId().equals(areaCode)) return town;
            }
        }
        return null;
    }

}
