/*
 * Registers a local-broadcast listener for the city-change action and builds CityChooseActivity.
 * It then waits for the server's city list to fill the ListView and clicks the row whose name
 * matches. Three outcomes are checked for the same pick: the activity's result, the stored
 * preference and the broadcast heard. FreshSession clears stored preferences and the application's
 * session fields before and after the test, so no earlier choice can leak in.
 */
package com.lorlator.runner.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.content.IntentFilter;
import android.widget.ListView;

import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.bean.CityBean;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.receiver.CityChangeListener;
import com.lorlator.runner.receiver.CityChangedReceiver;
import com.lorlator.runner.ui.Screens;
import com.lorlator.stubs.server.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Choosing a city: the list comes from the server, the pick is kept, returned to the caller and
 * broadcast to the screens that follow the city.
 */
@RunWith(RobolectricTestRunner.class)
public class CityChooseActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();
    @Rule
    public Screens.FreshSession fresh = new Screens.FreshSession();

    @Test
    public void pickedCityIsKeptReturnedAndBroadcast() {
        final CityBean[] heard = new CityBean[1];
        HorseApplication app = HorseApplication.getInstance();
        // The receiver is registered before the activity starts, so a broadcast sent on the pick
        // cannot be missed. It keeps the CityBean it hears in heard[0] for the final check.
        LocalBroadcastManager.getInstance(app).registerReceiver(new CityChangedReceiver(new CityChangeListener() {
            @Override
            public void onListenReceiver(CityBean city) {
                heard[0] = city;
            }
        }), new IntentFilter("com.lorlator.runner.cityChangeInMainActivity"));

        final CityChooseActivity choose = Robolectric.buildActivity(CityChooseActivity.class).setup().get();
        final ListView list = (ListView) choose.findViewById(R.id.list_cities);
        // The list fills from the server off the main thread. Waiting for all 5 rows ensures the
        // row searched for below is already present.
        Screens.await("the city list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 5;
            }
        });
        // -1 means no row matched. In that case the -1 would reach getView below and fail there.
        // The loop keeps the last matching index.
        int beijing = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("北京".equals(((CityBean) list.getAdapter().getItem(i)).getCityName())) {
                beijing = i;
            }
        }
        // performItemClick needs a row view, which the adapter builds fresh here. The position and
        // the id passed are both the index.
        list.performItemClick(list.getAdapter().getView(beijing, null, list), beijing, beijing);
        // Turns the main looper for 100 ms, so the local broadcast and any posted work have run
        // before the asserts.
        Screens.idle(100);

        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        Intent result = shadowOf(choose).getResultIntent();
        // The picked row gives id "010", and the same id must appear in the result, the preference
        // and the broadcast.
        assertEquals("010", result.getStringExtra(CityChooseActivity.KEY_CITY_ID_PICKED));
        assertEquals("北京", result.getStringExtra(CityChooseActivity.KEY_CITY_NAME_PICKED));
        assertEquals("010", PrefsHelper.getInstance(app).getString("city_id_choseen_key", ""));
        assertEquals("010", heard[0].getCityId());
    }
}
