package com.lorlator.runner.wxapi;

import com.pingplusplus.android.PaymentActivity;

/**
 * The payment screen PingPayActivity hands its charge to (by this name in the app's package): the
 * Ping++ SDK's payment activity, which answers with pay_result.
 */
public class WXPayEntryActivity extends PaymentActivity {
}
