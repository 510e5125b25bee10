/*
 * Lets the user pick a city and hands the choice back to the screen that started it. The list
 * comes from CityUtils.getCityList, and only when that list is empty is it fetched from the server
 * and cached in prefs as JSON. Tapping a row or pressing back both go through saveCityChosen and
 * returnCityPicked. Those steps write the city to prefs and the app object, set a RESULT_OK result
 * with the id and name extras, finish the screen, and send a local broadcast. The cityChoose field
 * links the list's click handler to onBackPressed.
 */
package com.lorlator.runner.ui.main;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.CityAdapter;
import com.lorlator.runner.binding.ActivityCityChooseBinding;
import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.bean.CityBean;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.ui.DataBindActivity;
import com.lorlator.runner.utils.CityUtils;
import com.lorlator.runner.utils.DateUtils2;
import com.lorlator.runner.utils.Logger;

import java.util.List;

public class CityChooseActivity extends DataBindActivity<ActivityCityChooseBinding> {



    /**
     * Public request code for starting this screen for a result; nothing inside this class reads
     * it.
     */
    public static final int CODE_REQUEST_CITY_CHOOSE = 0x00D5;



    /**
     * Extra keys for the picked id and name in the RESULT_OK intent that returnCityPicked builds.
     */
    public static final String KEY_CITY_ID_PICKED = "CITY_ID_PICKED";

    public static final String KEY_CITY_NAME_PICKED = "CITY_NAME_PICKED";


    /**
     * City last tapped in the list; it stays null until a tap, and onBackPressed prefers it over
     * the app's current city.
     */
    private CityBean cityChoose;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_choose;
    }

    @Override
    protected void initData() {
        actBinding.getTitleBar().titleText.set(getString(R.string.title_activity_city_choose));
        // The empty-state flag starts false; only the remote callbacks set it to true, on failure
        // or when the server returns no cities.
        contentBind.setEmptyVisible(new ObservableBoolean(false));

        // getCityId and getCityName come from the base class and describe the city already in use,
        // if any.
        if (!TextUtils.isEmpty(getCityId())) {
            contentBind.tvNote.setText("当前城市 " + getCityName());

        } else {
            contentBind.tvNote.setText("未定位到城市，请手动选择");
        }
        List<CityBean> cityList = CityUtils.getCityList(this);
        // Local data wins; the network request runs only when DateUtils2.isEmpty reports the local
        // list as empty.
        if (!DateUtils2.isEmpty(cityList)) {
            initCityListAdapter(cityList);

        } else {
            getCityDataFromRemote();
        }
    }


    /**
     * Builds a new adapter on every call, so a later call fully replaces the list and its click
     * handler.
     */
    private void initCityListAdapter(final List<CityBean> cityList) {

        final CityAdapter cityAdapter = new CityAdapter(mContext);
        cityAdapter.refreshItems(cityList);
        contentBind.listCities.setAdapter(cityAdapter);
        contentBind.listCities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap records the city and then immediately saves it and closes the screen
                // through saveCityChosen.
                cityChoose = (CityBean) cityAdapter.getItem(position);
                saveCityChosen(cityChoose);
            }
        });

    }


    /**
     * 从远端网络获取城市列表数据，显示在UI上
     */
    private void getCityDataFromRemote() {

        new HttpUtil(mContext, null)
                .get("http://renwu.example/api/baseData/city/list",
                        new StringRequestCallBackImpl<BaseListBean<CityBean>>(mContext, new TypeReference<BaseListBean<CityBean>>() {
                        }.getType()) {

                            @Override
                            public void failure(BaseListBean<CityBean> cityBeanBaseListBean) {

                                // Failure hides the spinner, logs and toasts the server message,
                                // and shows the empty view; nothing is cached.
                                stopLoading();
                                Logger.logError("城市列表请求失败：" + cityBeanBaseListBean.getCode() + "--" + cityBeanBaseListBean.getMsg());
                                toShowToast(cityBeanBaseListBean.getMsg());
                                contentBind.getEmptyVisible().set(true);
                            }

                            @Override
                            public void onStart() {

                                // The base onStart runs before the spinner is shown, and
                                // stopLoading in both outcome callbacks hides it again.
                                super.onStart();
                                showLoading();
                            }

                            @Override
                            public void success(BaseListBean<CityBean> cityBeanBaseListBean) {

                                stopLoading();
                                Logger.logInfo("城市列表请求成功：" + cityBeanBaseListBean.getCode() + "--" + cityBeanBaseListBean.getMsg());

                                // Only a non-empty list is shown, cached and given its label; an
                                // empty response shows the empty view instead.
                                if (!DateUtils2.isEmpty(cityBeanBaseListBean.getData())) {
                                    initCityListAdapter(cityBeanBaseListBean.getData());
                                    saveCityList(cityBeanBaseListBean);
                                    contentBind.tvLabelChoose.setVisibility(View.VISIBLE);

                                } else {
                                    contentBind.getEmptyVisible().set(true);
                                }

                            }

                        });

    }

    public void saveCityList(BaseListBean<CityBean> cityBeanBaseListBean) {

        PrefsHelper mPrefsHelper = PrefsHelper.getInstance(getApplicationContext());
        // The whole response wrapper is serialised, not just the city list, and stored under the
        // prefs key "cityListJson".
        String cityListJson = JSON.toJSONString(cityBeanBaseListBean);
        mPrefsHelper.putString2("cityListJson", cityListJson);

    }


    /**
     * Back never calls super, so the screen only closes when returnCityPicked finishes it. The
     * tapped city is used if both its id and name are set; otherwise the app's current city is
     * used.
     */
    @Override
    public void onBackPressed() {

        String cityIDChoose;
        String cityNameChoose;
        if ((cityChoose != null) && !TextUtils.isEmpty(cityChoose.getCityId()) &&
                !TextUtils.isEmpty(cityChoose.getCityName())) {
            cityIDChoose = cityChoose.getCityId();
            cityNameChoose = cityChoose.getCityName();

        } else {
            cityIDChoose = getCityId();
            cityNameChoose = getCityName();

        }

        // A default is saved only when both values are empty. If exactly one is empty,
        // returnCityPicked sets no result, so back leaves the screen open.
        if (TextUtils.isEmpty(cityIDChoose) && TextUtils.isEmpty(cityNameChoose)) {
            saveDefaultCity();

        } else {
            returnCityPicked(cityIDChoose, cityNameChoose);
        }

    }

    /**
     * 保存默认城市：上海
     *
     */
    private void saveDefaultCity() {

        // The default goes through the same save path as a tapped row, so prefs, the app object,
        // the result and the broadcast all get updated.
        CityBean defaultCity = new CityBean();
        defaultCity.setCityName("上海");
        defaultCity.setCityId("021");
        saveCityChosen(defaultCity);

    }

    /**
     * Order of steps: persist to prefs, update the app-wide city, set the result and finish, then
     * broadcast.
     */
    private void saveCityChosen(CityBean city) {

        PrefsHelper mPrefsHelper = PrefsHelper.getInstance(mContext);
        mPrefsHelper.putString2("city_name_choseen_key", city.getCityName());
        mPrefsHelper.putString2("city_id_choseen_key", city.getCityId());
        getApp().setCityId(city.getCityId());
        getApp().setCityName(city.getCityName());
        returnCityPicked(city.getCityId(), city.getCityName());
        // finish() above only schedules closing and does not end this method, so the broadcast is
        // still sent.
        sendCityChangedBroadcast(city);
    }

    /**
     * 发送城市更改广播
     *
     * @param city city新值
     */
    protected void sendCityChangedBroadcast(CityBean city) {

        // Receivers must register for exactly this action string to hear about the change.
        sendLocalBroadcast(city, "com.lorlator.runner.cityChangeInMainActivity");

    }


    private void returnCityPicked(String cityIDPicked, String cityNamePicked) {

        // A result is set and the screen finished only when both id and name are non-empty;
        // otherwise the call does nothing.
        if (!TextUtils.isEmpty(cityIDPicked) && !TextUtils.isEmpty(cityNamePicked)) {
            Intent intent = new Intent();
            intent.putExtra(KEY_CITY_ID_PICKED, cityIDPicked);
            intent.putExtra(KEY_CITY_NAME_PICKED, cityNamePicked);
            setResult(RESULT_OK, intent);
            finish();

        }
    }

}
