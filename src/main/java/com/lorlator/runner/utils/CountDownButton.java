package com.lorlator.runner.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * The SMS-code button's countdown (RegisterActivity, FindPasswordActivity): after start() the
 * button is disabled and shows the seconds left; when the time is up it shows its label again,
 * is enabled and the callback is told.
 */
public class CountDownButton {

    private final Button button;
    private final String label;
    private final CountDownTimer timer;
    private CountDownCallback callback;

    /**
     * @param seconds how long the button stays disabled
     * @param step    seconds between two updates of the text
     */
    public CountDownButton(Button button, String label, int seconds, int step) {
        this.button = button;
        this.label = label;
        // Seconds become long milliseconds before multiplying, so large values cannot overflow an
        // int.
        this.timer = new CountDownTimer(seconds * 1000L, step * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59,980 ms left shows "60秒后重新获取" rather than 59.
                CountDownButton.this.button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                CountDownButton.this.button.setText(CountDownButton.this.label);
                CountDownButton.this.button.setEnabled(true);
                // The field is read when the time is up, so a callback set after start() is still
                // called.
                if (callback != null) {
                    callback.finish();
                }
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        timer.start();
    }

    public void setCallback(CountDownCallback callback) {
        this.callback = callback;
    }

    /**
     * Same as {@link #setCallback} (the name FindPasswordActivity uses).
     */
    public void setCountDownCallback(CountDownCallback callback) {
        setCallback(callback);
    }

    public interface CountDownCallback {
        void finish();
    }
}
