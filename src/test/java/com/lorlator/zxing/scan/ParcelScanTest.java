/*
 * Robolectric tests of parcel scanning against the test API server, logged in as the user with
 * mobile 13800000000. Codes are passed straight to each screen's BarcodeCallback, so no camera is
 * used. The tests follow three paths: company and store pick, store login, check-in scan; a
 * take/sign scan with its one-minute repeat refusal; and the list of check-ins with its clearing
 * of local records. The helpers find views by class, by binding class or by text, walking the
 * decor view of a window depth-first.
 */
package com.lorlator.zxing.scan;

import static com.lorlator.runner.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.lorlator.runner.applib.AppLike;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.applib.entity.QrScanRecord;
import com.lorlator.runner.applib.entity.QrScanRecordDao;
import com.lorlator.stubs.server.ApiServerRule;
import com.lorlator.stubs.server.ApiState;
import com.lorlator.stubs.server.User;
import com.lorlator.zxing.binding.PickExpressCompanyStoreBinding;
import com.lorlator.zxing.binding.ReceiveRecordBinding;
import com.lorlator.zxing.binding.ZxingDlgLoginBinding;
import com.lorlator.zxing.util.TimeUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Parcel scanning against the API stand-in, a scanned code handed to the screen's own
 * BarcodeCallback: checking parcels in (company/store, STO login, scan), taking/signing with the
 * one-minute refusal, and the list of check-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelScanTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * The application as AppLike, used for its database and to set the user bean.
     */
    private AppLike app;

    @Before
    public void logIn() {
        // Logs in without a login screen: a session ticket from the server goes into the default
        // preferences under "ticket_key", and the user's name goes into the app's user bean.
        app = (AppLike) RuntimeEnvironment.getApplication();
        ApiState state = api.server().state();
        User user = state.userByMobile("13800000000");
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("ticket_key", state.openSession(user)).commit();
        UserBean bean = new UserBean();
        bean.setName(user.name);
        app.setUserBean(bean);
        // the scanners' beep plays through MediaPlayer
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void checkInPicksCompanyAndStoreLogsInToTheStoreAndPostsTheScan() throws Exception {
        final PickExpressCompanyStoreActivity pick =
                Robolectric.buildActivity(PickExpressCompanyStoreActivity.class).setup().get();
        final PickExpressCompanyStoreBinding picker = binding(root(pick), PickExpressCompanyStoreBinding.class);
        // The store list loads asynchronously; two stores shows it has arrived, and confirming
        // then sends the first company and store.
        await(() -> picker.storeSpinner.getAdapter() != null && picker.storeSpinner.getAdapter().getCount() == 2);
        picker.confirmButton.performClick();
        Intent toRecords = shadowOf(pick).getNextStartedActivity();
        Bundle picked = toRecords.getBundleExtra("INTENT_DATA");
        assertEquals("STO", picked.getString("EXPRESS_VALUE"));
        assertEquals("STO-SH-001", picked.getString("STORE_VALUE"));

        // STO: the scan button asks for the store login first
        final ReceiveRecordActivity records = Robolectric.buildActivity(ReceiveRecordActivity.class, toRecords).setup().get();
        // The first Button under the record screen is the scan button; for STO it opens the login
        // dialog instead of the scanner.
        click(binding(root(records), ReceiveRecordBinding.class).getRoot(), Button.class);
        await(() -> records.getSupportFragmentManager().findFragmentByTag("loginInputDialog") != null);
        DialogFragment dialog = (DialogFragment) records.getSupportFragmentManager().findFragmentByTag("loginInputDialog");
        ZxingDlgLoginBinding login = binding(dialog.getDialog().getWindow().getDecorView(), ZxingDlgLoginBinding.class);
        login.accountEdit.setText("sto001");
        login.passwordEdit.setText("sto123");
        login.loginButton.performClick();
        // Other screens started by the record screen are skipped until the scanner appears.
        Intent toScan = startedForResult(records, Scan2ReceiveActivity.class);
        assertEquals("sto001", toScan.getStringExtra("empCode"));

        final Scan2ReceiveActivity scan = Robolectric.buildActivity(Scan2ReceiveActivity.class, toScan).setup().get();
        // The code goes straight to the screen's callback, as if the camera had decoded it.
        scan.getCallback().barcodeResult(code("3309876543210"));
        await(() -> shadowOf(scan).getResultCode() == Activity.RESULT_OK);
        // The newest check-in record in the state is the one this scan posted.
        JSONObject checkedIn = last(api.server().state().list("receiveRecords"));
        assertEquals("3309876543210", checkedIn.getString("waybillNo"));
        assertEquals("sto001", checkedIn.getString("empCode"));
        assertEquals("STO-SH-001", checkedIn.getString("opOrgCode"));
    }

    @Test
    public void takeOrSignRefusesTheSameCodeWithinAMinute() throws Exception {
        final Scan2DeliveryActivity scan = Robolectric.buildActivity(Scan2DeliveryActivity.class).setup().get();
        scan.getCallback().barcodeResult(code("TS100200300"));
        await(() -> shadowOf(scan).getResultCode() == Activity.RESULT_OK);
        // The parcel is the live record from the state, so later reads of it show any later
        // change.
        JSONObject parcel = last(api.server().state().list("waybillStates"));
        assertEquals("taken", parcel.getString("status"));
        assertEquals("021", parcel.getString("cityId"));

        // The same code a second time, within the minute.
        scan.getCallback().barcodeResult(code("TS100200300"));
        await(() -> alert(scan) != null && find(alert(scan), "一分钟内不能连续扫码") != null);
        // The refused scan leaves the parcel's status as it was.
        assertEquals("taken", parcel.getString("status"));
        // Only one local scan record exists for the code, so the second scan was not saved.
        assertEquals(1, app.getDatabase().getQrScanRecordDao().queryBuilder()
                .where(QrScanRecordDao.Properties.orderNo.eq("TS100200300")).list().size());
        // The alert's button closes it, and the wait confirms it is no longer showing.
        click(alert(scan), Button.class);
        await(() -> alert(scan) == null);
    }

    @Test
    public void recordListShowsTheCheckInsAndDropsLocalRecordsOfEarlierDays() throws Exception {
        QrScanRecordDao dao = app.getDatabase().getQrScanRecordDao();
        // One record is dated just before the cutoff time and one is dated now, so the list screen
        // is expected to delete only the first.
        dao.insert(new QrScanRecord(null, "OLD-1", 2, TimeUtils.getCutoffTime() - 1000));
        dao.insert(new QrScanRecord(null, "TODAY-1", 2, System.currentTimeMillis()));
        Bundle data = new Bundle();
        data.putString("EXPRESS_VALUE", "YTO");
        data.putString("EXPRESS_NAME", "圆通速递");
        data.putString("STORE_VALUE", "YTO-SH-001");
        data.putString("STORE_NAME", "长宁区天山路100号驿站");
        ReceiveRecordActivity records = Robolectric.buildActivity(ReceiveRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceiveRecordActivity.class)
                        .putExtra("INTENT_DATA", data)).setup().get();
        final ReceiveRecordBinding list = binding(root(records), ReceiveRecordBinding.class);

        // count is an observable on the binding; the wait ends once the list loaded from the
        // server has two entries.
        await(() -> list.getCount().get() == 2);
        assertEquals("YT8800112233", ((QrScanRecord) list.getListAdapter().getItem(0)).getOrderNo());
        assertNotNull(find(list.getRoot(), records.getString(com.lorlator.runner.R.string.zxing_format_exp_value, "圆通速递")));
        assertNull(dao.queryBuilder().where(QrScanRecordDao.Properties.orderNo.eq("OLD-1")).unique());
        assertNotNull(dao.queryBuilder().where(QrScanRecordDao.Properties.orderNo.eq("TODAY-1")).unique());

        // a company without login scans at once
        click(list.getRoot(), Button.class);
        Intent toScan = startedForResult(records, Scan2ReceiveActivity.class);
        // YTO needs no login, so the scanner starts without an empCode extra.
        assertFalse(toScan.hasExtra("empCode"));
    }

    private static BarcodeResult code(String text) {
        // A result with only text and the CODE_128 format; raw bytes, result points and source
        // data are null.
        return new BarcodeResult(new Result(text, null, null, BarcodeFormat.CODE_128), null);
    }

    private static JSONObject last(java.util.List<Object> list) {
        // Asserts the list has a record before taking the last one.
        assertFalse(list.isEmpty());
        return (JSONObject) list.get(list.size() - 1);
    }

    /** The next screen of the class the activity started for a result (other starts skipped). */
    private static Intent startedForResult(final Activity activity, final Class<?> screen) throws Exception {
        // A one-element array lets the lambda store the intent it finds.
        final Intent[] found = new Intent[1];
        await(() -> {
            // Takes started intents from the queue until one for the screen's class appears; any
            // others taken along the way are lost.
            for (ShadowActivity.IntentForResult next; found[0] == null
                    && (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                found[0] = screen.getName().equals(next.intent.getComponent().getClassName()) ? next.intent : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The window of the screen's alert while it shows. */
    private static View alert(Scan2DeliveryActivity scan) {
        DialogFragment alert = (DialogFragment) scan.getSupportFragmentManager().findFragmentByTag("alertDialog");
        // Null when the alert is not added, has no dialog yet, or is not showing.
        return alert == null || alert.getDialog() == null || !alert.getDialog().isShowing()
                ? null : alert.getDialog().getWindow().getDecorView();
    }

    private static <B extends ViewDataBinding> B binding(View root, Class<B> type) {
        View view = find(root, type);
        assertNotNull(type.getSimpleName(), view);
        // The view found holds a binding of the class, and this returns that binding cast to it.
        return type.cast(DataBindingUtil.getBinding(view));
    }

    private static void click(View root, Class<? extends View> type) {
        View view = find(root, type);
        assertNotNull(type.getSimpleName(), view);
        // performClick returns true only when a click listener ran, so a button without one fails
        // the test.
        assertTrue(view.performClick());
    }

    /** The first view under root that is of the class, holds the binding of the class, or shows the text. */
    private static View find(View view, Object what) {
        // Matches a view of the class, a view holding a binding of the class, or a TextView whose
        // text equals what exactly.
        if (what instanceof Class && (((Class<?>) what).isInstance(view)
                || ((Class<?>) what).isInstance(DataBindingUtil.getBinding(view)))
                || view instanceof TextView && what.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Searches children in order, depth-first, so the first match in layout order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
