/*
 * Shows three side-by-side curved wheels for a province, city and town address and keeps them in
 * step as the user scrolls. setProvinceData fills the province wheel, then setCityAndTownData
 * fills the city wheel from the chosen province's child list, and updateTownData fills the town
 * wheel from that city's child list. Each wheel's selection listener records its index and
 * cascades downward: a province change resets the city and town indexes to 0 and rebuilds both
 * lower wheels, and a city change resets the town index and rebuilds the town wheel. The name
 * getters read back through cityList and the wheels' current positions.
 */
package com.lorlator.runner.widget.wheel_picker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lorlator.runner.bean.AddrPrefixCityBean;
import com.lorlator.runner.bean.AddrPrefixProvinceBean;
import com.lorlator.runner.bean.AddrPrefixTownBean;
import com.lorlator.runner.utils.DateUtils2;
import com.lorlator.runner.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class WheelAreaPicker extends LinearLayout {

    /**
     * Indexes recorded by the listeners. setCityAndTownData reuses provinceIndex and cityIndex
     * when data is reloaded, and the getIndex methods return them.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int townIndex = 0;
    /**
     * One params object serves all three wheels. Width 0 with a weight lets the horizontal layout
     * split space by weight. The margins are raw pixels, not dp.
     */
    private LinearLayout.LayoutParams layoutParams;
    private List<AddrPrefixProvinceBean> provinceList;
    /**
     * Children of the province currently shown. The city listener and the name getters index into
     * it, so it must match what the city wheel displays.
     */
    private List<AddrPrefixCityBean> cityList;

    public void setCurrentIndex(int provinceIndex, int cityIndex, int townIndex) {
    }

    private List<String> provinceNames;
    private List<String> cityNames;
    private List<String> townNames;

    private WheelPicker provincePicker;
    private WheelPicker cityPicker;
    private WheelPicker townPicker;

    private Context context;

    public WheelAreaPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayoutParams();
        initPickers(context);

        provinceList = new ArrayList<>();

        setupListeners();
    }

    /**
     * Converts dp to pixels by screen density, adding 0.5 to round to the nearest pixel: 18 dp at
     * density 2.0 gives 36.5, which truncates to 36.
     */
    private int dipToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void initLayoutParams() {
        this.layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.layoutParams.setMargins(5, 5, 5, 5);
        this.layoutParams.width = 0;
    }

    private void initPickers(Context context) {
        setOrientation(HORIZONTAL);
        // context must be stored before setupPicker runs, because dipToPx there reads
        // this.context.
        this.context = context;

        provinceNames = new ArrayList<>();
        cityNames = new ArrayList<>();
        provincePicker = new WheelPicker(context);
        cityPicker = new WheelPicker(context);
        townPicker = new WheelPicker(context);
        // The order of these calls, each ending in addView, fixes the wheels left to right as
        // province, city, town.
        setupPicker(provincePicker, 1f);
        setupPicker(cityPicker, 1.5f);
        setupPicker(townPicker, 1.5f);
    }

    private void updateTownData(AddrPrefixCityBean cityBean) {
        // townNames is created on first use and reused afterwards. A null city, or a city with no
        // child list, leaves the town wheel empty.
        if (townNames == null) {
            townNames = new ArrayList<>();
        } else {
            townNames.clear();
        }
        if (cityBean != null && cityBean.getChildList() != null) {
            for (AddrPrefixTownBean townBean : cityBean.getChildList()) {
                townNames.add(townBean.getDictDesc());
            }
        }
        townPicker.setData(townNames);
    }

    private void setupPicker(final WheelPicker picker, float weight) {
        layoutParams.weight = weight;
        picker.setItemTextSize(dipToPx(context, 18));
        picker.setSelectedItemTextColor(Color.parseColor("#353535"));
        picker.setCurved(true);
        picker.setLayoutParams(layoutParams);
        addView(picker);
    }

    private void setupListeners() {
        provincePicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                Logger.logInfo("Province item selected changed! position: " + position);
                provinceIndex = position;
                cityIndex = 0;
                townIndex = 0;
                // The position comes from the province wheel, which shows provinceNames built from
                // provinceList in the same order, so the index lines up with provinceList.
                cityList = provinceList.get(position).getChildList();
                setCityAndTownData(position);
            }
        });
        cityPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                Logger.logInfo("City item selected changed! position: " + position);
                cityIndex = position;
                townIndex = 0;
                // Looks the city up by wheel position. This relies on cityList being the list the
                // city wheel was last filled from.
                AddrPrefixCityBean curCity = cityList.get(position);
                updateTownData(curCity);
            }
        });
        townPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                Logger.logInfo("Town item selected changed. position: " + position);
                townIndex = position;
            }
        });
    }

    /**
     * 根据所选省份更新市级列表，并同步更新区县列表的内容
     */

    private void setCityAndTownData(int provinceIndex) {
        // A negative index, an empty provinceList or an index past its end returns early without
        // touching the city or town wheels, so they keep their old contents.
        if (provinceIndex < 0) {
            return;
        }
        if (DateUtils2.isEmpty(this.provinceList)) {
            return;
        }
        if (provinceIndex >= this.provinceList.size()) {
            return;
        }
        this.cityList = this.provinceList.get(provinceIndex).getChildList();
        cityNames.clear();
        if (!DateUtils2.isEmpty(this.cityList)) {
            for (AddrPrefixCityBean cityData : this.cityList) {
                cityNames.add(cityData.getDictDesc());
            }
        }
        cityPicker.setData(cityNames);
        if (!DateUtils2.isEmpty(cityNames)) {
            Logger.logInfo("setCityAndTownData, index of city now: " + cityIndex);
            // cityIndex must lie within the new city list; the province listener resets it to 0
            // first, and a stale index past the end of the list falls back to 0 here.
            if (cityIndex >= cityNames.size()) {
                cityIndex = 0;
            }
            cityPicker.setSelectedItemPosition(cityIndex);
            // A null entry in cityList still clears the town wheel instead of leaving the previous
            // city's towns on screen.
            AddrPrefixCityBean addrPrefixCityBean = cityList.get(cityIndex);
            if (addrPrefixCityBean != null) {
                updateTownData(addrPrefixCityBean);
            } else {
                updateTownData(null);
            }
        } else {
            // With no cities for this province, the town wheel is cleared as well.
            updateTownData(null);
        }
    }

    /**
     * 设置省级列表数据，同时会对市级和区县级数据进行联动更新
     *
     * @param data 省级列表数据
     */
    public void setProvinceData(List<AddrPrefixProvinceBean> data) {
        this.provinceList = data;
        // The data must not be null. provinceNames is cleared and refilled from the new data.
        provinceNames.clear();
        for (AddrPrefixProvinceBean provinceData : this.provinceList) {
            provinceNames.add(provinceData.getDictDesc());
        }
        provincePicker.setData(provinceNames);
        // Rebuilds the lower wheels for the last recorded province. If provinceIndex no longer
        // fits the new list, the guard in setCityAndTownData stops the rebuild.
        setCityAndTownData(provinceIndex);
    }

    /**
     * 返回区县级名称
     *
     * @return 区县级名称
     */
    public String getArea() {
        // Reads positions straight from the city and town wheels rather than cityIndex and
        // townIndex. It walks from cityList into that city's child list.
        return cityList.get(cityPicker.getCurrentItemPosition()).getChildList().get(townPicker.getCurrentItemPosition()).getDictDesc();
    }

    /**
     * 返回市级名称
     *
     * @return 市级名称
     */
    public String getCity() {
        return cityList.get(cityPicker.getCurrentItemPosition()).getDictDesc();
    }

    /**
     * 返回市级代号
     *
     * @return 市级代号
     */
    public int getIndexCity() {
        // Returns the index recorded by the city listener or clamped in setCityAndTownData, not
        // the wheel's live position.
        return cityIndex;
    }

    /**
     * 返回省级代号
     *
     * @return 省级代号
     */
    public int getIndexProvince() {
        return provinceIndex;
    }

    /**
     * 返回区县级代号
     *
     * @return 区县级代号
     */
    public int getIndexTown() {
        return townIndex;
    }

    /**
     * 返回省级名称
     *
     * @return 省级名称
     */
    public String getProvince() {
        // Indexes provinceList by the province wheel's current position.
        return provinceList.get(provincePicker.getCurrentItemPosition()).getDictDesc();
    }
}
