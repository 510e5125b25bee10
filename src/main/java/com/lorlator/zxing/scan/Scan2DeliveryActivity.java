/*
 * Records a delivery scan in the local database and submits it to the server. handleEmptyResult
 * pauses the scanner and passes the scanned text to handleScanData, which looks up local
 * QrScanRecord rows for that order number on an io thread. With no row, a new record with status 2
 * is inserted; rows scanned less than a minute ago raise an alert instead, and older ones get
 * their status incremented and their time refreshed. Each inserted or updated record goes to
 * locateCityAndSubmit, which takes a city id from the default shared preferences or, if that is
 * empty, from a location fix, and submitDelivery then posts takeOrSign. The scanner restarts after
 * the server answers or fails, or after the alert is dismissed.
 */
package com.lorlator.zxing.scan;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.lorlator.runner.applib.AppLike;
import com.lorlator.runner.applib.entity.QrScanRecordDao;
import com.lorlator.runner.applib.entity.QrScanRecord;
import com.lorlator.runner.applib.d.LocationHelper;
import com.lorlator.runner.applib.c.ApiClient;
import com.lorlator.zxing.api.ExpressApi2;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.zxing.util.DisplayUtils;
import com.lorlator.zxing.dialog.AlertDialogFragment;
import com.lorlator.zxing.dialog.ResultCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.lidroid.xutils.http.RequestParams;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Scan2DeliveryActivity extends CaptureActivity {

    /**
     * An empty code returns with the scanner still paused by handleEmptyResult.
     */
    private void handleScanData(final String orderNo) {
        if (TextUtils.isEmpty(orderNo))
            return;

        Log.i("Scan2Delivery", "handleData : " + orderNo);
        addSubscription(((AppLike) getApplication())
                .getDatabase()
                .getQrScanRecordDao()
                .queryBuilder()
                .where(QrScanRecordDao.Properties.orderNo.eq(orderNo))
                .rx()
                .list() // find by order no.
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<List<QrScanRecord>, Observable<QrScanRecord>>() {
                    @Override
                    public Observable<QrScanRecord> call(List<QrScanRecord> qrScanRecords) {
                        Observable<QrScanRecord> result;
                        // A null or empty result counts as the first scan of this order number.
                        if (qrScanRecords == null || qrScanRecords.size() <= 0) {
                            QrScanRecord record = new QrScanRecord();
                            record.setTime(Calendar.getInstance().getTimeInMillis());
                            record.setOrderNo(orderNo);
                            record.setStatus(2);
                            ((AppLike) getApplication()).getDatabase().getQrScanRecordDao().insert(record);
                            Log.i("Scan2Delivery", "insert record: " + record);
                            result = Observable.just(record);
                        } else {
                            List<QrScanRecord> newRecords = new LinkedList<>();
                            for (QrScanRecord record : qrScanRecords) {
                                // Blocks a rescan within 60000 ms of the stored time: stored time
                                // T and a scan at T+30000 give T+60000 > T+30000, so the alert
                                // shows; a scan at T+65000 updates the record.
                                if (record.getTime() + 1000 * 60 > System.currentTimeMillis()) {
                                    Log.i("Scan2Delivery", "一分钟内不能连续扫码 record: " + record);
                                    // 一分钟内不能连续扫描。
                                    binding.barcodeScanner.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            AlertDialogFragment fragment = new AlertDialogFragment.Builder()
                                                    .setContent("一分钟内不能连续扫码")
                                                    .setCallback(new ResultCallback() {
                                                        @Override
                                                        public void onResult(Object result) {
                                                            restartScanner();
                                                        }
                                                    })
                                                    .build();
                                            fragment.show(getSupportFragmentManager(), "alertDialog");
                                        }
                                    });
                                } else {
                                    // Each accepted rescan raises the status by one, for example 2
                                    // to 3, and restarts the one-minute window from now.
                                    record.setStatus(record.getStatus() + 1);
                                    record.setTime(Calendar.getInstance().getTimeInMillis());
                                    ((AppLike) getApplication()).getDatabase().getQrScanRecordDao().update(record);
                                    newRecords.add(record);
                                    Log.i("Scan2Delivery", "update record: " + record);
                                }
                            }
                            // If every matching row was blocked this list is empty, nothing is
                            // submitted, and only the alert's callback restarts the scanner.
                            result = Observable.from((newRecords));
                        }
                        return result;
                    }
                })
                .subscribe(new Subscriber<QrScanRecord>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Scan2Delivery", e.getMessage());
                    }

                    @Override
                    public void onNext(QrScanRecord qrScanRecord) {
                        // Called on an io thread because of observeOn(Schedulers.io());
                        // submitDelivery hands its own result to the main thread.
                        locateCityAndSubmit(qrScanRecord.getOrderNo());
                    }
                })
        );
    }

    /**
     * Sends the waybill number, city id and current user's name through takeOrSign; the response
     * handlers show a toast 80 dp from the reference edge and restart the scanner.
     */
    private void submitDelivery(String orderNo, String cityId) {
        Log.i("Scan2Delivery", "doDeliveryOrSignHttpRequest");

        final RequestParams params = new RequestParams();
        params.addBodyParameter("waybillNo", orderNo);
        params.addBodyParameter("cityId", cityId);

        // These body parameters are built but not sent; the request below passes the same values
        // to takeOrSign() directly.
        params.addBodyParameter("recieverSignoff", ((AppLike) getApplication()).getUserBean().getName());
        addSubscription(
                ApiClient.getInstance(((AppLike) getApplication()).getBaseUrl(), Scan2DeliveryActivity.this)
                        .create(ExpressApi2.class)
                        .takeOrSign(orderNo, cityId, ((AppLike) getApplication()).getUserBean().getName())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Bean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("Scan2Delivery", "submitDelivery failed", e);
                                showToastAt(Scan2DeliveryActivity.this, "提交失败", DisplayUtils.dp2px(Scan2DeliveryActivity.this, 80.0F));
                                restartScanner();
                            }

                            @Override
                            public void onNext(Bean bean) {
                                // The server's message is shown and the scanner restarted whatever
                                // the code; only code "200" sets the result.
                                showToastAt(Scan2DeliveryActivity.this, bean.getMsg(), DisplayUtils.dp2px(Scan2DeliveryActivity.this, 80.0F));
                                if (TextUtils.equals("200", bean.getCode())) {
                                    setResult(RESULT_OK);
                                }
                                restartScanner();
                            }
                        })
        );
    }

    private void locateCityAndSubmit(final String orderNo) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // "021" is used only when the key is absent; a location fix is requested only when the
        // stored value is an empty string.
        String cityId = preferences.getString("city_id_choseen_key", "021");
        if (TextUtils.isEmpty(cityId)) {
            LocationHelper.startLocation(this, new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // AMap reports success with error code 0, and its city code is then used as
                    // the city id. On failure only a toast is shown, so the scanner is not
                    // restarted here.
                    if (aMapLocation.getErrorCode() == 0) {
                        String cityId = aMapLocation.getCityCode();
                        submitDelivery(orderNo, cityId);
                    } else {
                        showToastAt(Scan2DeliveryActivity.this, "定位失败", DisplayUtils.dp2px(Scan2DeliveryActivity.this, 80.0F));
                    }
                }
            });
        } else {
            submitDelivery(orderNo, cityId);
        }
    }

    @Override
    protected boolean handleEmptyResult(BarcodeResult result) {
        // Pausing first keeps further results from arriving while the lookup and request run; this
        // method returns true on both paths.
        pauseScanner();
        if (super.handleEmptyResult(result)) {
            return true;
        } else {
            String orderNo = result.getResult().getText();
            handleScanData(orderNo);
            return true;
        }
    }

    @Override
    protected int getScanMode() {
        return 1;
    }
}
