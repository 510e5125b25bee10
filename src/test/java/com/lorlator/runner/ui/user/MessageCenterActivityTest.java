/*
 * Opens the message centre for a logged-in courier and reads the rows of its two list fragments,
 * each row as message text, a space and the send time. The notice tab must list at least three
 * rows, with the first two in the expected order. After paging to the event tab, the first event
 * row is built and clicked, which must start the web screen with a team URL. The rows helper polls
 * until a fragment's list has enough data rows before it reads them.
 */
package com.lorlator.runner.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorlator.runner.R;
import com.lorlator.runner.ui.Screens;
import com.lorlator.runner.binding.MessageCenterItemLayoutBinding;
import com.lorlator.runner.ui.CommonWebActivity;
import com.lorlator.stubs.server.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Message centre: the notice tab lists the courier's and everyone's notices newest first, each
 * with the time it was sent; the event tab lists events, and a team event opens the team page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void listsNoticesWithTimesAndEventsOpenTheirPage() {
        Screens.loggedIn(api, "13800000000");
        MessageCenterActivity screen = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        List<String> notices = rows(screen.noticeFragment, 3);
        // The expected time is built with the same HH:mm pattern in the JVM's default time zone.
        assertEquals("订单SH20240001已送达，收入已入账 " + time(1717214400000L), notices.get(0));
        assertEquals("端午节期间配送费上浮10% " + time(1717128000000L), notices.get(1));

        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.pager_c)).setCurrentItem(1);
        assertEquals("组建团队，赢取团队奖励 " + time(1716955200000L), rows(screen.eventFragment, 1).get(0));
        ListView events = list(screen.eventFragment);
        // Position getHeaderViewsCount() is the first data row; the adapter builds that row with a
        // null convertView and the test clicks it directly, so no on-screen row is needed.
        events.getAdapter().getView(events.getHeaderViewsCount(), null, events).performClick();
        // The web screen's arguments arrive as a Bundle under "INTENT_DATA", and only its url is
        // checked, for the text teamInfo.
        Bundle data = Screens.awaitStarted(CommonWebActivity.class.getName()).getBundleExtra("INTENT_DATA");
        assertTrue(data.getString("url").contains("teamInfo"));
    }

    private static String time(long ct) {
        return new SimpleDateFormat("HH:mm").format(new Date(ct));
    }

    private static ListView list(Fragment fragment) {
        return ((PullToRefreshListView) fragment.getView().findViewById(R.id.list)).getRefreshableView();
    }

    /**
     * Waits until the fragment has a view, its list has an adapter, and there are at least count
     * data rows. For example, an adapter count of 5 with one header and one footer gives 3 data
     * rows, enough for count 3. It then returns every data row, not just count of them.
     */
    private static List<String> rows(final Fragment fragment, final int count) {
        Screens.await(count + " rows", () -> fragment.getView() != null && list(fragment).getAdapter() != null
                && list(fragment).getAdapter().getCount() - list(fragment).getHeaderViewsCount() - list(fragment).getFooterViewsCount() >= count);
        ListView list = list(fragment);
        List<String> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            // DataBindingUtil.getBinding returns the binding attached to the row view, so the two
            // text views are read as fields instead of looked up by id.
            MessageCenterItemLayoutBinding row = DataBindingUtil.getBinding(list.getAdapter().getView(i, null, list));
            rows.add(row.tvMessage.getText() + " " + row.tvTime.getText());
        }
        return rows;
    }
}
