/*
 * Robolectric tests of the order jobs reached from the main screen, run against an in-process API
 * server held by a JUnit rule. The @Before method logs in, sets the courier's location and builds
 * the main activity. Tests switch the main tabs by broadcasting IndexNavAction, find a shown
 * fragment by walking the fragment tree with waitForFragment, and read a list's order numbers
 * through orderNos. Rows are built straight from the adapter to reach their buttons. Server-side
 * changes made by another courier go through grabAs, which sends a request straight to the server.
 */
package com.lorlator.runner.ui.main;

import static com.lorlator.runner.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.bean.BidOrderBean;
import com.lorlator.runner.bean.OrderBean;
import com.lorlator.runner.binding.HistoryActLayoutBinding;
import com.lorlator.runner.binding.ReservedOrderItemBinding;
import com.lorlator.runner.ui.Screens;
import com.lorlator.runner.utils.BroadcastUtil;
import com.lorlator.stubs.server.ApiRequest;
import com.lorlator.stubs.server.ApiServerRule;
import com.lorlator.stubs.server.ApiState;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The order jobs from the main screen against the API stand-in, logged in as 13800000000 near
 * 上海徐汇: grab an order, receive one near me and find it among the reserved orders, my orders by
 * status (pickup and sign move them), the paged order history.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * A new rule per test method, since JUnit creates a fresh test-class instance for each.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private LorlatorMainActivity main;

    @Before
    public void logInAndStart() {
        Screens.loggedIn(api, "13800000000");
        HorseApplication app = HorseApplication.getInstance();
        // The location is set before the main activity is built, so the first order lists already
        // load with it.
        app.setLatitude(31.19);
        app.setLongitude(121.44);
        main = Robolectric.buildActivity(LorlatorMainActivity.class).setup().get();
    }

    @Test
    public void grabTakesTheOrderIntoMyOrdersAndARefusalShowsTheServersMessage() {
        final BidOrderFragment bid = waitForFragment(main, BidOrderFragment.class, -1);
        // Nearby orders load asynchronously; all three must be listed before the grab.
        await(() -> orderNos(bid).containsAll(Arrays.asList("SH20240001", "SH20240002", "SH20240003")));
        assertFalse(orderNos(bid).contains("BJ20240001"));

        // The submit button in the order's row asks for confirmation before grabbing.
        clickRowView(bid, "SH20240001", R.id.gm_order_submit);
        confirmDialog("确认接单");
        // A successful grab leads to the my-orders tab; MyOrderFragment index 4 is the to-pick-up
        // list.
        final MyOrderFragment toPickUp = waitForFragment(main, MyOrderFragment.class, 4);
        await(() -> orderNos(toPickUp).contains("SH20240001"));

        // Back on the grab tab the list reloads, and the grabbed order is expected to be gone.
        showTab(0);
        final BidOrderFragment again = waitForFragment(main, BidOrderFragment.class, -1);
        await(() -> orderNos(again).containsAll(Arrays.asList("SH20240002", "SH20240003"))
                && !orderNos(again).contains("SH20240001"));
        // another courier is quicker
        grabAs("13800000001", "SH20240002");
        clickRowView(again, "SH20240002", R.id.gm_order_submit);
        confirmDialog("确认接单");
        // The refusal's message comes from the server and is shown as a toast.
        await(() -> "手慢了，订单已被其他跑客抢走".equals(Screens.toastText()));
    }

    @Test
    public void receiveNearMeOpensTheOrderDayAndTheReservedTabListsIt() {
        final OrderReceiveFragment receive = new OrderReceiveFragment();
        // Added straight to the main activity's content view, since no tab of the main screen is
        // used to reach it.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, receive).commitNow();
        await(() -> orderNos(receive).contains("SH20240003"));

        clickRowView(receive, "SH20240003", R.id.lm_accept);
        confirmDialog("确认接单");
        // A one-element array lets the wait lambda keep the intent it found, since a lambda can't
        // assign to a local variable.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null
                && OrderManagerActivity.class.getName().equals(started[0].getComponent().getClassName()));
        // reserved for tomorrow: the second day tab
        assertEquals(1, started[0].getIntExtra("currnetItem", -1));
        OrderManagerActivity days = Robolectric.buildActivity(OrderManagerActivity.class, started[0]).setup().get();
        assertEquals(1, ((ViewPager) days.findViewById(R.id.pager_c)).getCurrentItem());
        // MyOrderFragment index 2 is the list of the day tab that opened.
        final MyOrderFragment tomorrow = waitForFragment(days, MyOrderFragment.class, 2);
        await(() -> orderNos(tomorrow).containsAll(Arrays.asList("SH20240003", "SH20240104")));

        OrderManagerFragment mine = openMyOrders();
        ((ViewPager) mine.getView().findViewById(R.id.vpFragment)).setCurrentItem(2);
        final ReservedOrderFragment reserved = waitForFragment(main, ReservedOrderFragment.class, -1);
        // Index 1 is the reserved list; its first tab shows only SH20240103.
        final MyOrderFragment reservedList = waitForFragment(main, MyOrderFragment.class, 1);
        await(() -> orderNos(reservedList).equals(Collections.singletonList("SH20240103")));
        ((TabLayout) reserved.getView().findViewById(R.id.tab_fragment)).getTabAt(1).select();
        await(() -> orderNos(reservedList).containsAll(Arrays.asList("SH20240003", "SH20240104"))
                && !orderNos(reservedList).contains("SH20240103"));
    }

    @Test
    public void myOrdersByStatusFollowPickupAndSigning() {
        openMyOrders();
        final MyOrderFragment toPickUp = waitForFragment(main, MyOrderFragment.class, 4);
        final MyOrderFragment toSign = waitForFragment(main, MyOrderFragment.class, 5);
        await(() -> orderNos(toPickUp).equals(Collections.singletonList("SH20240101"))
                && orderNos(toSign).equals(Collections.singletonList("SH20240102")));

        // Tapping the action button of a to-pick-up order marks it picked up, and it moves to the
        // to-sign list.
        actionButton(toPickUp, "SH20240101").performClick();
        await(() -> orderNos(toPickUp).isEmpty()
                && orderNos(toSign).containsAll(Arrays.asList("SH20240101", "SH20240102")));

        actionButton(toSign, "SH20240102").performClick();
        // Signing, unlike pickup, asks for a confirm first.
        confirmDialog("确认签单");
        await(() -> orderNos(toSign).equals(Collections.singletonList("SH20240101")));
    }

    @Test
    public void historyListsTheMonthsOrdersOfEachTabPageByPage() {
        OrderManagerFragment mine = openMyOrders();
        clickText(mine.getView(), "历史订单");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderHistoryActivity.class.getName(), intent.getComponent().getClassName());
        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class, intent).setup().get();

        final FinishedOrderFragment finished = waitForFragment(history, FinishedOrderFragment.class, -1);
        // The month summary text ends with the month's total, 7 orders, while the first page holds
        // fewer.
        await(() -> orderNos(finished).size() > 0
                && ((TextView) finished.getView().findViewById(R.id.tv_month_static_history)).getText().toString().endsWith("7单"));
        // Each poll pulls the list up again, loading one more page, until all 7 orders are shown.
        await(() -> {
            pullUp(finished);
            return orderNos(finished).size() == 7;
        });

        pickTab(history, 1);
        final CancelledOrderFragment cancelled = waitForFragment(history, CancelledOrderFragment.class, -1);
        // The two cancelled orders may come in either order.
        await(() -> orderNos(cancelled).equals(Arrays.asList("SH20240300", "SH20240301"))
                || orderNos(cancelled).equals(Arrays.asList("SH20240301", "SH20240300")));
        pickTab(history, 2);
        final ErrorOrderFragment errors = waitForFragment(history, ErrorOrderFragment.class, -1);
        await(() -> orderNos(errors).equals(Collections.singletonList("SH20240401")));
    }

    // ------------------------------------------------------------------ helpers

    /** The main screen's "my orders" tab, reached as BidOrderAdapter reaches it after a grab. */
    private OrderManagerFragment openMyOrders() {
        // Tab 2 of the main screen is my orders.
        showTab(2);
        return waitForFragment(main, OrderManagerFragment.class, -1);
    }

    private void showTab(int index) {
        // The main activity switches tabs on this broadcast; the tab index rides in the "index"
        // extra.
        BroadcastUtil.sendBroadcast(main, new Intent("com.lorlator.runner.IndexNavAction").putExtra("index", index));
    }

    private void grabAs(String mobile, String orderNo) {
        ApiState state = api.server().state();
        // Opens a server session for the other courier, whose ticket signs the request.
        String ticket = state.openSession(state.userByMobile(mobile));
        // Posts the grab straight to the server, bypassing the app, and requires the answer code
        // "200".
        String reply = api.server().dispatch(new ApiRequest("POST", "tasks.example", "/api/order/receive",
                "orderNo=" + orderNo, Collections.singletonMap("ticket", ticket), new byte[0])).text();
        assertEquals("200", JSON.parseObject(reply, Bean.class).getCode());
    }

    /** A shown fragment of the type in the activity's fragment tree; for MyOrderFragment, the one of that index. */
    private static <F extends Fragment> F waitForFragment(FragmentActivity activity, Class<F> type, int index) {
        // Cleared and refilled on each poll, so only fragments present at that moment count.
        List<F> found = new ArrayList<>();
        await(() -> {
            found.clear();
            collect(activity.getSupportFragmentManager(), type, index, found);
            return !found.isEmpty();
        });
        // The first match in tree order: a parent before its children, siblings in the manager's
        // order.
        return found.get(0);
    }

    /**
     * Walks each manager depth first; a fragment must be added and have a view to count. A
     * non-negative index is only valid for MyOrderFragment, since the check casts to it.
     */
    private static <F extends Fragment> void collect(FragmentManager fm, Class<F> type, int index, List<F> found) {
        for (Fragment f : fm.getFragments()) {
            if (f == null || !f.isAdded()) {
                // Fragment lists can hold null slots, and removed fragments are skipped.
                continue;
            }
            if (type.isInstance(f) && f.getView() != null
                    && (index < 0 || ((MyOrderFragment) f).getIndex() == index)) {
                found.add(type.cast(f));
            }
            collect(f.getChildFragmentManager(), type, index, found);
        }
    }

    private static ListView list(Fragment fragment) {
        // The pull-to-refresh wrapper holds the real ListView that the adapter is attached to.
        return ((PullToRefreshListView) fragment.getView().findViewById(R.id.list)).getRefreshableView();
    }

    /** The order numbers the fragment's list shows. */
    private static List<String> orderNos(Fragment fragment) {
        List<String> nos = new ArrayList<>();
        ListAdapter adapter = list(fragment).getAdapter();
        // A list with no adapter yet gives an empty list; items of neither bean type are skipped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof BidOrderBean) {
                nos.add(((BidOrderBean) item).getOrderNo());
            } else if (item instanceof OrderBean) {
                nos.add(((OrderBean) item).getOrderNo());
            }
        }
        return nos;
    }

    /** The row of the order as the list's adapter builds it. */
    private static View row(Fragment fragment, String orderNo) {
        ListView list = list(fragment);
        int position = orderNos(fragment).indexOf(orderNo);
        assertTrue(orderNo + " listed", position >= 0);
        // Builds a fresh row with no view to reuse, rather than using an on-screen row, so the
        // order need not be scrolled into view.
        return list.getAdapter().getView(position, null, list);
    }

    private static void clickRowView(Fragment fragment, String orderNo, int id) {
        row(fragment, orderNo).findViewById(id).performClick();
    }

    private static View actionButton(Fragment fragment, String orderNo) {
        // The reserved order row's binding gives its action button.
        ReservedOrderItemBinding binding = DataBindingUtil.getBinding(row(fragment, orderNo));
        return binding.actionButton;
    }

    /** Taps the button of the shown confirm dialog. */
    private static void confirmDialog(String button) {
        // Waits until the latest dialog is showing, since the dialog may open after an
        // asynchronous step.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), button);
    }

    private static void clickText(View root, String text) {
        View view = Screens.findText(root, text);
        // Fails with the missing text if no view shows it.
        assertTrue("no view shows " + text, view != null);
        view.performClick();
    }

    /**
     * Picks a history tab as a tap on its indicator does (Robolectric's TabHost keeps no indicator
     * views in its TabWidget).
     */
    private static void pickTab(OrderHistoryActivity history, int index) {
        HistoryActLayoutBinding binding = DataBindingUtil.findBinding(history.findViewById(android.R.id.tabs));
        binding.tabHost.setCurrentTab(index);
    }

    /** A finger pulls the list up from its end (load the next page). */
    private static void pullUp(Fragment fragment) {
        View view = fragment.getView().findViewById(R.id.list);
        // The touch starts 10 px above the list's bottom, but no lower than y = 300; a list with
        // height 0 starts at 300.
        float from = Math.max(view.getHeight() - 10, 300);
        long t = SystemClock.uptimeMillis();
        // From 300 the points are 300, 271 (300 − 290 / 10), 10 and 10: a press, two moves up and
        // a release at the top.
        float[] ys = {from, from - (from - 10) / 10, 10, 10};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // The events are 10 ms apart and all at x = 50; each is recycled after it is
            // dispatched.
            MotionEvent ev = MotionEvent.obtain(t, t + 10 * i, actions[i], 50, ys[i], 0);
            view.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }
}
