package com.lorlator.runner.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorlator.runner.R;
import com.lorlator.stubs.server.ApiServerRule;
import com.lorlator.stubs.server.User;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Withdrawal accounts: a listed Alipay account is picked and an amount in yuan is withdrawn to it
 * (sent in fen); an account added through the edit screen shows up and is deleted by a long press.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();
    private User user;
    private AccountActivity screen;

    @Before
    public void openAccounts() {
        user = ProfileTestKit.loggedIn(api, "13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class).putExtra("canWithDraw", true);
        screen = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
    }

    @Test
    public void withdrawsToThePickedAccount() {
        row("zhangwei@example.com").performClick();
        ((EditText) screen.findViewById(R.id.ammountApply)).setText("123.45");
        screen.findViewById(R.id.account_submit).performClick();

        ProfileTestKit.await("withdrawal accepted", screen::isFinishing);
        JSONObject wallet = (JSONObject) api.server().state().list("wallets").get(0);
        assertEquals(48000 - 12345, wallet.getLongValue("available"));
    }

    @Test
    public void addsAnAccountAndDeletesItByLongPress() {
        screen.rightFunc.performClick();
        Intent add = ProfileTestKit.startedForResult(screen, AccountEditActivity.class);
        final AccountEditActivity edit = Robolectric.buildActivity(AccountEditActivity.class, add).setup().get();
        ((EditText) edit.findViewById(R.id.accountNo)).setText("13800000000");
        ((EditText) edit.findViewById(R.id.account_name)).setText("张伟");
        edit.findViewById(R.id.account_submit).performClick();
        ProfileTestKit.await("account saved", edit::isFinishing);
        shadowOf(screen).receiveResult(add, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        row("13800000000").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("code");
        confirm.getDialog().findViewById(R.id.confirm_btn).performClick();
        ProfileTestKit.await("account gone", () -> find(screen.getWindow().getDecorView(), "13800000000") == null);
        assertEquals(1, api.server().state().list("accounts").size());
        assertNull(find(screen.getWindow().getDecorView(), "13800000000"));
    }

    /** The list row (its clickable root) that shows the text. */
    private View row(final String text) {
        ProfileTestKit.await("row " + text, () -> find(screen.getWindow().getDecorView(), text) != null);
        View view = find(screen.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && !view.isLongClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
