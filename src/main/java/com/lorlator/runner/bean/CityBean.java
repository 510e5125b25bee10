package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

/**
 * A city the app serves, as the city list API returns it (e.g. "021" / "上海").
 */
public class CityBean extends Bean {
    /**
     * A string such as "021", so the leading zero survives; do not parse it as a number.
     */
    private String cityId;
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
