/*
 * Receives parcels by submitting each scanned waybill code with submitExpress, together with the
 * employee code, store code, store address and express value that onCreate reads from the
 * launching intent. handleEmptyResult pauses the scanner before each submission. The scanner
 * restarts after success or an error, or when the alert shown for a rejected code is dismissed.
 * Code "200" shows a toast and sets RESULT_OK, which makes ReceiveRecordActivity reload its list.
 */
package com.lorlator.zxing.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lorlator.runner.applib.AppLike;
import com.lorlator.runner.applib.c.ApiClient;
import com.lorlator.zxing.api.ExpressApi2;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.zxing.dialog.AlertDialogFragment;
import com.lorlator.zxing.dialog.ResultCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Scan2ReceiveActivity extends CaptureActivity {

    /**
     * Each field stays null when its extra is absent; empCode is only present after the login
     * flow.
     */
    private String empCode;
    private String opOrgCode;
    private String opOrgAddress;
    private String expressValue;

    private void submitReceive(String waybillCode) {
        addSubscription(
                ApiClient.getInstance(((AppLike) getApplication()).getBaseUrl(), this)
                        .create(ExpressApi2.class)
                        .submitExpress(empCode, waybillCode, opOrgCode, opOrgAddress, expressValue)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Bean>() {
                            // Per-request flag: after a rejection, onCompleted skips the restart,
                            // so the scanner stays paused until the alert is dismissed.
                            private boolean rejected;

                            @Override
                            public void onCompleted() {
                                if (!rejected) {
                                    restartScanner();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Restarts right away so a failed request does not leave the
                                // scanner paused.
                                restartScanner();
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(Bean bean) {
                                if (TextUtils.equals("200", bean.getCode())) {
                                    showToast(Scan2ReceiveActivity.this, "扫描成功");
                                    // Once set, RESULT_OK remains the result even if later scans
                                    // are rejected.
                                    setResult(RESULT_OK);
                                } else {
                                    rejected = true;
                                    new AlertDialogFragment.Builder()
                                            .setContent(bean.getMsg())
                                            .setCallback(new ResultCallback() {
                                                @Override
                                                public void onResult(Object result) {
                                                    restartScanner();
                                                }
                                            })
                                            .build()
                                            .show(getSupportFragmentManager(), "scanFail");
                                }
                            }
                        })
        );
    }

    @Override
    protected boolean handleEmptyResult(BarcodeResult result) {
        // Pausing stops new results while the submission is in flight; every path returns true.
        pauseScanner();
        if (super.handleEmptyResult(result)) {
            return true;
        } else {
            Log.i("Scan2ReceiveActivity", "barcodeResult");
            submitReceive(result.getResult().getText());
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra("empCode")) {
            empCode = getIntent().getStringExtra("empCode");
        }
        if (intent.hasExtra("opOrgCode")) {
            opOrgCode = getIntent().getStringExtra("opOrgCode");
        }
        if (intent.hasExtra("opOrgCode")) {
            opOrgAddress = getIntent().getStringExtra("opOrgAddress");
        }
        if (intent.hasExtra("EXPRESS_VALUE")) {
            expressValue = getIntent().getStringExtra("EXPRESS_VALUE");
        }
    }

}
