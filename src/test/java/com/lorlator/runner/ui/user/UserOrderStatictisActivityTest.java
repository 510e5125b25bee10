/*
 * Starts the statistics screen with a StatisticsBean in the "total" extra and reads the header
 * money. It then waits on the pull-to-refresh list's inner ListView until it holds three rows past
 * its headers. Each row is rendered through the adapter and flattened to its non-empty texts
 * joined by spaces, and the three strings are compared in list order.
 */
package com.lorlator.runner.ui.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorlator.runner.R;
import com.lorlator.runner.ui.Screens;
import com.lorlator.runner.bean.StatisticsBean;
import com.lorlator.stubs.server.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Order statistics (started by its intent): the running total it is given heads the list of the
 * courier's monthly rewards from the server, newest month first, amounts in yuan with cents.
 */
@RunWith(RobolectricTestRunner.class)
public class UserOrderStatictisActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void showsTotalAndMonthlyRewards() {
        Screens.loggedIn(api, "13800000000");
        StatisticsBean total = new StatisticsBean();
        total.setOrderMoney(96395);
        Intent intent = new Intent().putExtra("total", total);
        UserOrderStatictisActivity screen = Screens.start(UserOrderStatictisActivity.class, intent);
        // The bean holds 96395 and the header shows 963.95, so the screen divides by 100 and keeps
        // two decimals.
        assertEquals("963.95", ((TextView) screen.findViewById(R.id.os_header_money)).getText().toString());

        final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.list)).getRefreshableView();
        // The adapter count includes header views, so three data rows means the header count plus
        // 3.
        Screens.await("three months", () -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 3);
        List<String> rows = new ArrayList<>();
        // Starting at the header count skips the header rows; getView with a null convertView
        // builds each row fresh.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        assertEquals("[2024年05月 4,123.45元, 2024年04月 3,860.50元, 2024年03月 2,980.00元]", rows.toString());
    }

    private static String texts(View row) {
        List<String> parts = new ArrayList<>();
        collect(row, parts);
        return String.join(" ", parts);
    }

    /**
     * Walks the row depth first in child order and keeps only TextViews with non-empty text, so
     * blank labels add no extra spaces to the joined row.
     */
    private static void collect(View view, List<String> parts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            parts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), parts);
            }
        }
    }
}
