/*
 * Full-screen barcode and QR scanning screen built on the journeyapps scanner view through data
 * binding. onCreate inflates the layout, places the hint text below the viewfinder, creates the
 * beep manager and starts a single decode with the shared callback. Each decoded result beeps and
 * vibrates, and in continuous mode the view is also paused. An empty result opens an alert whose
 * confirm button restarts the scanner after one second. Lifecycle callbacks pause and resume the
 * view and release the Rx subscriptions collected through addSubscription.
 */
package com.lorlator.zxing.scan;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlator.zxing.ZxingResources;
import com.lorlator.zxing.binding.CaptureActivityBinding;
import com.lorlator.zxing.dialog.AlertDialogFragment;
import com.lorlator.zxing.dialog.ResultCallback;
import com.lorlator.zxing.util.DisplayUtils;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CaptureActivity extends AppCompatActivity {

    /**
     * Scan modes are compared against getScanMode. The base class returns modeSingle, so the pause
     * in barcodeResult happens only when a subclass returns modeContinuous.
     */
    protected final int modeSingle = 1;
    protected final int modeContinuous = 2;

    protected BeepManager beepManager;

    private BarcodeCallback barcodeCallback = new BarcodeCallback() {

        @Override
        public void barcodeResult(BarcodeResult result) {
            Log.i("CaptureActivity", "barcodeResult");
            int mode = getScanMode();
            // In continuous mode the pause is posted before the beep. Every result, empty or not,
            // then beeps and goes to handleEmptyResult.
            if (modeContinuous == mode) {
                pauseScanner();
            }
            beepManager.playBeepSoundAndVibrate();
            // The return value is ignored here, so a non-empty result gets no further handling in
            // this callback.
            handleEmptyResult(result);
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    /**
     * decodeSingle delivers one result and then stops decoding. restartScanner calls this method
     * again to scan once more.
     */
    protected void startDecoding() {
        binding.barcodeScanner.decodeSingle(getCallback());
    }

    protected CaptureActivityBinding binding;

    protected void showToast(final Context context, final CharSequence text) {
        // Places the toast 80dp below the top, for example 80 × 2 + 0.5 = 160px at density 2.
        showToastAt(context, text, DisplayUtils.dp2px(context, 80));
    }

    protected void showToastAt(final Context context, final CharSequence text, final int offsetY) {
        // Posting to the root view runs the toast on the UI thread, so this method can be called
        // from other threads.
        binding.getRoot().post(new Runnable() {
            public void run() {
                Toast toast = new Toast(context.getApplicationContext());
                LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
                TextView textView = (TextView) inflater.inflate(ZxingResources.Layout.yes_toast_layout, null, false);
                textView.setText(text);
                toast.setView(textView);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, offsetY);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    private CompositeSubscription subscriptions;

    /**
     * The composite is created on first use and unsubscribed in onDestroy.
     */
    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    protected boolean handleEmptyResult(BarcodeResult rawResult) {
        // A null result or empty text counts as a failed scan. The method returns true only in
        // that case, after showing the alert.
        if (rawResult == null || TextUtils.isEmpty(rawResult.getText())) {
            new AlertDialogFragment.Builder()
                    .setContent("扫描失败，请重新扫码")
                    .setCallback(new ResultCallback() {
                        @Override
                        public void onResult(Object result) {
                            // Confirming the alert resumes scanning through restartScanner.
                            // Dismissing the alert by touching outside skips this callback, so
                            // scanning is not restarted.
                            restartScanner();
                        }
                    }).build().show(getSupportFragmentManager(), "scanFail");
            return true;
        }
        return false;
    }

    /**
     * Subclasses override this to return modeContinuous.
     */
    protected int getScanMode() {
        return modeSingle;
    }

    protected void initToolbar() {
        binding.contentStackTitle.setText("条码/二维码");
        binding.leftStackTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    protected void pauseScanner() {
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                binding.barcodeScanner.pause();
            }
        });
    }

    protected void restartScanner() {
        // Waits 1000ms, then resumes the view and starts a new single decode.
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.barcodeScanner.resume();
                startDecoding();
            }
        }, 1000);
    }

    protected BarcodeCallback getCallback() {
        return barcodeCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, ZxingResources.Layout.continuous_scan);
        initToolbar();
        final View surface = findViewById(ZxingResources.Id.zxing_barcode_surface);
        // Runs after layout, so surface.getBottom is known. The hint's top margin is half the
        // surface bottom plus 95dp plus 5dp: a bottom of 1600px at density 2 gives 800 + 190 + 10
        // = 1000px.
        surface.post(new Runnable() {
            @Override
            public void run() {
                int top = surface.getBottom() / 2 + DisplayUtils.dp2px(getApplication(), 95);
                TextView textView = (TextView) findViewById(ZxingResources.Id.zxing_status_view);
                textView.setText("将条码/二维码放入框内");
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                params.topMargin = top + DisplayUtils.dp2px(getApplication(), 5);
                textView.setLayoutParams(params);
            }
        });

        // Created before the first decode, so the callback has a manager to beep with.
        beepManager = new BeepManager(this);
        startDecoding();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once unsubscribed, the composite also unsubscribes anything added to it later.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view handles the key first. Only keys it does not consume reach the default
        // activity handling.
        return binding.barcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume keeps the scanner view stopped while the screen is
        // not in the foreground.
        binding.barcodeScanner.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.barcodeScanner.resume();
    }

}
