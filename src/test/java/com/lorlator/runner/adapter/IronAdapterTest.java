/*
 * Puts an IronAdapter into a ListView on a bare Activity and hands it two sku items. It then has
 * Robolectric create the rows and checks that there are two of them and that the second row's
 * binding shows that item's name and count. The plain Application in @Config keeps the app's own
 * application class from starting.
 */
package com.lorlator.runner.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.databinding.DataBindingUtil;
import android.widget.ListView;

import com.lorlator.runner.bean.DeliveryPropertySku;
import com.lorlator.runner.binding.ItemIronLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** A DataBindAdapter list (the laundry sku rows) shows one bound row per item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IronAdapterTest {

    @Test
    public void listShowsEachSkuRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        activity.setContentView(list);
        IronAdapter adapter = new IronAdapter(activity);
        list.setAdapter(adapter);
        adapter.refreshItems(Arrays.asList(sku("衬衫", 2), sku("西裤", 5)));
        // Runs any work the refresh posted to the main looper before rows are built.
        shadowOf(Looper.getMainLooper()).idle();
        // Makes the shadow list create its child views from the adapter, since no layout pass has
        // run.
        shadowOf(list).populateItems();

        assertEquals(2, list.getChildCount());
        // Index 1 is the second item, so the row must show "西裤" and the int 5 as the text "5".
        ItemIronLayoutBinding row = DataBindingUtil.getBinding(list.getChildAt(1));
        assertEquals("西裤", row.nameText.getText().toString());
        assertEquals("5", row.numberText.getText().toString());
    }

    /**
     * Builds a sku holding only the two fields the row shows.
     */
    private static DeliveryPropertySku sku(String name, int num) {
        DeliveryPropertySku sku = new DeliveryPropertySku();
        sku.setName(name);
        sku.setNum(num);
        return sku;
    }
}
