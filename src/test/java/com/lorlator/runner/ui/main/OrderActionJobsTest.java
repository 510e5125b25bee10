/*
 * Robolectric tests of the screens that act on an order the logged-in courier holds, each run
 * against an in-process API server held by a JUnit rule. The @Before method keeps the server state
 * in a field and logs in, then each test starts its screen with the extras the app would pass,
 * drives it with clicks and dialogs, and checks both the screen's result and the order record in
 * the server state. The laundryOrder helper adds unpaid laundry orders copied from an existing
 * one, and order looks orders up by number; both lock the state object while touching the orders
 * list. The laundry payment test controls when the bill counts as paid through PayApi.markPaid.
 */
package com.lorlator.runner.ui.main;

import static com.lorlator.runner.ui.Screens.await;
import static com.lorlator.runner.ui.Screens.confirmDialog;
import static com.lorlator.runner.ui.Screens.idle;
import static com.lorlator.runner.ui.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorlator.runner.R;
import com.lorlator.runner.bean.DeliveryPriceBean;
import com.lorlator.runner.bean.DeliveryProperty;
import com.lorlator.runner.bean.DeliveryPropertySku;
import com.lorlator.runner.bean.GodoorLocation;
import com.lorlator.runner.bean.Point;
import com.lorlator.runner.binding.ItemCountLayoutBinding;
import com.lorlator.runner.dialog.QRCodeDialog;
import com.lorlator.runner.ui.Screens;
import com.lorlator.runner.ui.setting.FAQActivity;
import com.lorlator.runner.wxapi.WXPayEntryActivity;
import com.lorlator.runner.net.ApiConfig;
import com.lorlator.stubs.server.ApiServerRule;
import com.lorlator.stubs.server.ApiState;
import com.lorlator.stubs.server.PayApi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The jobs on an order the courier (13800000000) holds, against the API stand-in: its detail and
 * status, cancel, fault report, comment, pickup code, laundry count and bill paid by QR code
 * (paid only when the test tells the billing stand-in), cash pay through Ping++, pictures, map.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderActionJobsTest {
    /**
     * A new rule per test method, since JUnit creates a fresh test-class instance for each.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * Set in logIn before any test runs; the helpers read and add orders through it.
     */
    private ApiState state;

    @Before
    public void logIn() {
        state = api.server().state();
        Screens.loggedIn(api, "13800000000");
    }

    @Test
    public void detailShowsTheOrdersPageAndItsStatusTimeline() throws Exception {
        Bundle data = new Bundle();
        data.putString("orderNo", "SH20240102");
        // The order number is nested in a Bundle under "data", not put as a top-level extra.
        final OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("data", data));
        idle();
        android.webkit.WebView web = (android.webkit.WebView) detail.findViewById(R.id.web_view);
        // The detail is a web page; the shadow records the URL loaded with the order number as a
        // query parameter.
        assertEquals(ApiConfig.ORDER_DETAIL_H5 + "?orderNo=SH20240102", shadowOf(web).getLastLoadedUrl());

        // The title bar's right button opens the status timeline, whose list fills asynchronously.
        detail.rightClick();
        // SH20240102 is on the way: published, taken, picked up
        await(() -> {
            ListView timeline = (ListView) detail.findViewById(R.id.status_order_list);
            // The list and its adapter may not exist yet when the wait starts, hence the null
            // checks.
            return timeline != null && timeline.getAdapter() != null && timeline.getAdapter().getCount() == 3;
        });
    }

    @Test
    public void cancelGivesTheOrderBackAfterTheConfirm() throws Exception {
        final CancelOrderActivity cancel = start(CancelOrderActivity.class, new Intent().putExtra("orderNo", "SH20240101"));
        idle();
        cancel.findViewById(R.id.btn_cancel_order).performClick();
        confirmDialog();
        await(cancel::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cancel).getResultCode());
        JSONObject order = order("SH20240101");
        // After the cancel the server no longer holds a courier for the order.
        assertNull(order.getString("runnerId"));
        // The saved reason is expected to be this one when no other reason was picked.
        assertEquals("发件人要求取消", order.getString("cancelReason"));
    }

    @Test
    public void faultReportNeedsAPickAndTextForOtherReasons() throws Exception {
        final OrderErrorReportActivity report = start(OrderErrorReportActivity.class, new Intent().putExtra("data", "SH20240102"));
        idle();
        View submit = report.findViewById(R.id.btn_submit_error);
        // Submit stays disabled until a reason is picked.
        assertFalse(submit.isEnabled());
        android.support.v7.widget.RecyclerView notes = (android.support.v7.widget.RecyclerView) report.findViewById(R.id.rv_errors);
        // A RecyclerView creates no child views until it is measured and laid out, so the test
        // gives it a 480 by 800 area before clicking child 3.
        notes.measure(0, 0);
        notes.layout(0, 0, 480, 800);
        // The fourth reason reveals the free-text field, so text is required for it.
        notes.getChildAt(3).performClick();
        idle();
        EditText desc = (EditText) report.findViewById(R.id.et_error_desc);
        assertEquals(View.VISIBLE, desc.getVisibility());
        desc.setText("收件地址有误");
        submit.performClick();
        await(report::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        // The typed text is stored as the order's errorRemark.
        assertEquals("收件地址有误", order("SH20240102").getString("errorRemark"));
    }

    @Test
    public void commentPostsTheStarsTagsAndText() throws Exception {
        Bundle data = new Bundle();
        data.putString("orderNo", "SH20240200");
        OrderCommentActivity comment = start(OrderCommentActivity.class, new Intent().putExtra("data", data));
        idle();
        // the second star
        ((ViewGroup) comment.findViewById(R.id.rating_bar)).getChildAt(1).performClick();
        // The tag box appears once a rating is chosen.
        assertEquals(View.VISIBLE, comment.findViewById(R.id.tags_box).getVisibility());
        ((EditText) comment.findViewById(R.id.et_comment)).setText("来得太晚");
        // The title bar's right button posts the comment.
        comment.rightClick();
        await(comment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        JSONObject saved = (JSONObject) state.list("orderComments").get(0);
        // The second star gives a rating of 2.
        assertEquals(2f, saved.getFloatValue("star"), 0f);
        assertEquals("来得太晚", saved.getString("explainText"));
    }

    @Test
    public void pickupCodeAndPriceAreSentInFenAfterTheDialog() throws Exception {
        SignRcCodeActivity sign = start(SignRcCodeActivity.class, new Intent().putExtra("orderNo", "SH20240101"));
        ((EditText) sign.findViewById(R.id.et_sing_code)).setText("8-2-3301");
        ((EditText) sign.findViewById(R.id.et_price)).setText("12.5");
        sign.findViewById(R.id.submit_rc_code).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog echoes the typed 12.5 with two decimals and the 元 unit before anything is
        // sent.
        assertEquals("12.50元", ((EditText) dialog.findViewById(R.id.et_price_rc_dialog)).getText().toString());
        dialog.findViewById(R.id.confirm_btn).performClick();
        await(sign::isFinishing);
        // 12.5 yuan is sent in fen: 12.5 × 100 = 1250.
        assertEquals(1250, order("SH20240101").getIntValue("thirdPrice"));
        assertEquals("8-2-3301", order("SH20240101").getString("thirdTakeCode"));
    }

    @Test
    public void laundryCountGivesTheBillWhichIsPaidOnlyWhenTheCustomerHasPaid() throws Exception {
        laundryOrder("LD0001");
        Bundle data = new Bundle();
        data.putString("orderNumber", "LD0001");
        data.putInt("goodsType", 8);
        final LaundryStatisticsActivity count = start(LaundryStatisticsActivity.class, new Intent().putExtra("data", data));
        // The wash items arrive asynchronously; two are expected.
        await(() -> count.getWashAdapter().getCount() == 2);
        // A row is built straight from the adapter so its binding can be reached without a layout
        // pass.
        View row = count.getWashAdapter().getView(0, null, new ListView(count));
        // Child 2 of the number picker is its plus button; two taps set the first item's count to
        // 2.
        View plus = ((ItemCountLayoutBinding) DataBindingUtil.getBinding(row)).numberPicker.getChildAt(2);
        plus.performClick();
        plus.performClick();
        count.findViewById(R.id.tv_confirm_amount).performClick();
        // The bill screen is started for a result, so the intent is read from the
        // started-for-result queue.
        await(() -> shadowOf(count).peekNextStartedActivityForResult() != null);
        Intent toBill = shadowOf(count).getNextStartedActivityForResult().intent;
        DeliveryPriceBean price = (DeliveryPriceBean) toBill.getSerializableExtra("priceBean");
        // The counted items cost 3000 fen in all.
        assertEquals(3000, price.getDiscountPrice(), 0);

        final BillActivity bill = start(BillActivity.class, toBill);
        // 3000 fen shows as ￥30.0 (3000 / 100).
        assertEquals("￥30.0", ((TextView) bill.findViewById(R.id.tv_amount_need_pay)).getText().toString());
        bill.findViewById(R.id.tv_pay).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.qr_code_img) != null);
        Dialog qr = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) qr.findViewById(R.id.qr_code_img)).getDrawable());
        qr.dismiss();
        idle();
        // "用户是否已付款" -> yes; the billing service says unpaid, so the screen keeps polling
        confirmDialog();
        // Moving the main looper's clock 12 seconds runs the delayed polls, and the billing
        // service still says unpaid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertFalse(bill.isFinishing());
        // Only now does the billing service report the order paid, so the next poll finishes the
        // screen.
        PayApi.markPaid(api.server(), "LD0001");
        await(bill::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bill).getResultCode());
        // The counts are saved by item code: W01 with 2 pieces.
        assertEquals("{\"W01\":2}", order("LD0001").getJSONObject("washCounts").toJSONString());
        // paid, the order goes out for delivery: it leaves the to-pick-up list (status 2) for the to-sign one
        assertEquals(3, order("LD0001").getIntValue("status"));
    }

    @Test
    public void anIronOnlyBillGoesStraightToItsPayment() throws Exception {
        laundryOrder("LD0003");
        DeliveryProperty ironOnly = new DeliveryProperty();
        // A property with one iron SKU and no wash list.
        ironOnly.setIron(Arrays.asList(new DeliveryPropertySku()));
        DeliveryPriceBean price = new DeliveryPriceBean();
        price.setOrderNo("LD0003");
        price.setPrice(1500);
        price.setDiscountPrice(1500);
        BillActivity bill = start(BillActivity.class, new Intent().putExtra("deliveryProperty", ironOnly).putExtra("priceBean", price));
        // no wash list to save: the tap asks for the QR code at once
        bill.findViewById(R.id.tv_pay).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.qr_code_img) != null);
    }

    /**
     * The QR dialog's single button opens cash pay; its charge goes to the payment SDK, whose
     * answer is then fed back.
     */
    @Test
    public void qrDialogLeadsToCashPayWhoseChargeGoesToPingpp() throws Exception {
        laundryOrder("LD0002");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The dialog is hosted by a bare FragmentActivity, so the intent its button starts can be
        // read from that host.
        QRCodeDialog.newInstance("20.00", "10:30", "LD0002").show(host.getSupportFragmentManager(), "qr");
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.single_button_lay).performClick();
        Intent toPay = shadowOf(host).getNextStartedActivityForResult().intent;

        final PingPayActivity pay = start(PingPayActivity.class, toPay);
        // The amount passed to the dialog is shown unchanged.
        assertEquals("20.00", ((TextView) pay.findViewById(R.id.od_tv_amount)).getText().toString());
        pay.findViewById(R.id.pay_button).performClick();
        await(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        Intent toPingpp = shadowOf(pay).getNextStartedActivityForResult().intent;
        // The charge is handed to WXPayEntryActivity, and the charge JSON rides in the SDK's
        // CHARGE extra.
        assertEquals("com.lorlator.runner.wxapi.WXPayEntryActivity", toPingpp.getComponent().getClassName());
        JSONObject charge = JSON.parseObject(toPingpp.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"));
        assertEquals("LD0002", charge.getString("order_no"));
        // With no other channel picked, alipay is expected.
        assertEquals("alipay", charge.getString("channel"));

        // the payment stand-in takes no payment and answers "fail"
        Activity pingpp = Robolectric.buildActivity(WXPayEntryActivity.class, toPingpp).setup().get();
        // The payment activity finishes during setup with its failure result.
        assertTrue(pingpp.isFinishing());
        // Robolectric does not deliver results between activities by itself, so the result is fed
        // back to the pay screen by hand.
        shadowOf(pay).receiveResult(toPingpp, shadowOf(pingpp).getResultCode(), shadowOf(pingpp).getResultIntent());
        idle();
        assertNotNull(Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付失败"));
        // the result dialog has one button
        confirmDialog(R.id.single_button_lay);
        // Dismissing the failure dialog finishes the pay screen with RESULT_CANCELED.
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
    }

    @Test
    public void picturesPageFromTheIndexGiven() {
        Intent intent = new Intent().putStringArrayListExtra("imageUrl",
                new ArrayList<>(Arrays.asList("/goods/1.jpg", "/goods/2.jpg"))).putExtra("index", 1);
        PictureBrowseActivity browse = start(PictureBrowseActivity.class, intent);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) browse.findViewById(R.id.vpPager);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager starts on the given index 1, the second of the two pictures.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void mapShowsBothAddressesAndAsksForAMapAppToNavigate() {
        Intent intent = new Intent().putExtra("status", 2)
                .putExtra("loccationFrom", location("漕溪北路88号", 31.193, 121.437))
                .putExtra("loccationTo", location("人民大道200号", 31.232, 121.474));
        MapActivity map = start(MapActivity.class, intent);
        assertEquals("漕溪北路88号", ((TextView) map.findViewById(R.id.map_location_sender)).getText().toString());
        assertEquals("人民大道200号", ((TextView) map.findViewById(R.id.map_location_receiver)).getText().toString());
        // Robolectric's package manager has no map apps installed, so the check for map app 0
        // answers false.
        assertFalse(map.isMapAppInstalled(0));
    }

    @Test
    public void laundryInstructionsPage() {
        // FAQActivity with type 5 loads the laundry instructions page.
        FAQActivity faq = start(FAQActivity.class, new Intent().putExtra("type", 5));
        android.webkit.WebView web = (android.webkit.WebView) faq.findViewById(R.id.web_view);
        assertEquals(ApiConfig.WASHING_INTRODUCTION_H5, shadowOf(web).getLastLoadedUrl());
    }

    // ------------------------------------------------------------------ helpers

    private static GodoorLocation location(String address, double lat, double lon) {
        // Builds a location from an address and a latitude/longitude point, as the map screen's
        // extras carry it.
        GodoorLocation location = new GodoorLocation();
        location.setAddress(address);
        Point point = new Point();
        point.setLat(lat);
        point.setLon(lon);
        location.setPoint(point);
        return location;
    }

    /** An unpaid laundry order (goods type 8) held by the courier. */
    private void laundryOrder(String orderNo) {
        // A JSON round trip copies the order, so the new order shares no object with the original.
        JSONObject order = JSON.parseObject(order("SH20240101").toJSONString());
        order.put("orderNo", orderNo);
        order.put("goodsType", 8);
        // Together with goodsType 8, these fields make the copy an unpaid laundry order.
        order.put("payStatus", 1);
        order.put("orderType", 1);
        // Locks the state while the orders list is changed.
        synchronized (state) {
            state.list("orders").add(order);
        }
    }

    private JSONObject order(String orderNo) {
        synchronized (state) {
            // A linear search over all orders, done while holding the state lock; the first match
            // is returned.
            for (Object o : state.list("orders")) {
                if (orderNo.equals(((JSONObject) o).getString("orderNo"))) {
                    return (JSONObject) o;
                }
            }
        }
        // A missing order fails the test at once instead of returning null.
        throw new AssertionError("no order " + orderNo);
    }
}
