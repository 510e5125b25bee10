/*
 * Before each test, logs a user in and opens AccountActivity with canWithDraw set. One test picks
 * an account row, enters an amount and submits, then reads the server's first wallet to see how
 * much was taken. The other opens AccountEditActivity through the screen's right button and fills
 * it in. It then hands the edit screen's result back to the account screen by hand, and deletes
 * the new row through a long press and a confirm dialog.
 */
package com.lorlator.runner.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lorlator.runner.R;
import com.lorlator.runner.ui.Screens;
import com.lorlator.stubs.server.ApiServerRule;
import com.lorlator.stubs.server.User;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        // Screens.loggedIn opens a session for the seeded user, so both tests run as that user
        // with that user's accounts and wallet.
        user = Screens.loggedIn(api, "13800000000");
        Intent intent = new Intent().putExtra("canWithDraw", true);
        screen = Screens.start(AccountActivity.class, intent);
    }

    @Test
    public void withdrawsToThePickedAccount() {
        row("zhangwei@example.com").performClick();
        ((EditText) screen.findViewById(R.id.ammountApply)).setText("123.45");
        screen.findViewById(R.id.account_submit).performClick();

        Screens.await("withdrawal accepted", screen::isFinishing);
        JSONObject wallet = (JSONObject) api.server().state().list("wallets").get(0);
        // Worked through: 123.45 is entered and 12345 is deducted, so from the 48000 the test
        // expects as the starting balance, 35655 must remain available.
        assertEquals(48000 - 12345, wallet.getLongValue("available"));
    }

    @Test
    public void addsAnAccountAndDeletesItByLongPress() {
        screen.rightFunc.performClick();
        // startedForResult pops the launch and asserts its class, so the edit screen is then built
        // from the very intent the account screen sent.
        Intent add = Screens.startedForResult(screen, AccountEditActivity.class);
        final AccountEditActivity edit = Screens.start(AccountEditActivity.class, add);
        ((EditText) edit.findViewById(R.id.accountNo)).setText("13800000000");
        ((EditText) edit.findViewById(R.id.account_name)).setText("张伟");
        edit.findViewById(R.id.account_submit).performClick();
        Screens.await("account saved", edit::isFinishing);
        // Robolectric does not pass results between these activities by itself, so the edit
        // screen's result code and intent are delivered to the account screen by hand before the
        // new row is looked for.
        shadowOf(screen).receiveResult(add, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        row("13800000000").performLongClick();
        Screens.idle();
        // The confirm dialog is a DialogFragment found under the tag "code". Idling first lets the
        // transaction that shows it commit.
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("code");
        confirm.getDialog().findViewById(R.id.confirm_btn).performClick();
        // The server answers the delete on its own threads, so the test waits until no shown text
        // view holds the number. After that, the server's account list must have exactly one entry
        // left.
        Screens.await("account gone", () -> Screens.findText(screen.getWindow().getDecorView(), "13800000000") == null);
        assertEquals(1, api.server().state().list("accounts").size());
        assertNull(Screens.findText(screen.getWindow().getDecorView(), "13800000000"));
    }

    /** The list row (its clickable root) that shows the text. */
    private View row(final String text) {
        // Rows arrive from the server, so the text is awaited first and then searched for again to
        // get the view.
        Screens.await("row " + text, () -> Screens.findText(screen.getWindow().getDecorView(), text) != null);
        View view = Screens.findText(screen.getWindow().getDecorView(), text);
        // Climbs from the matching TextView to the first ancestor that has a click listener or is
        // long-clickable. That ancestor is the view whose click or long press the tests fire.
        while (!view.hasOnClickListeners() && !view.isLongClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
