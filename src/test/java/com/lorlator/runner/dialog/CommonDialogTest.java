/*
 * Robolectric tests of CommonDialog shown through the support FragmentManager of a bare
 * FragmentActivity. Every show, click or dismiss is followed by idling the main looper, because
 * the fragment transaction and the dialog's appearance are queued there; assertions then read the
 * newest dialog from ShadowDialog. The first test checks the content text, that confirm runs the
 * action with that content and removes the fragment, and that a second dialog from showDialog can
 * follow on the same manager. The second test checks that a dismiss issued before the looper runs
 * leaves nothing on screen.
 */
package com.lorlator.runner.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.DialogBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The confirm dialog shows its text, runs its action on confirm and goes away, and a new one can be shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonDialogTest {

    @Test
    public void confirmRunsTheActionAndDismisses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        // The action appends to this builder, so its final content shows both whether the action
        // ran and how often: one run leaves the content string exactly once.
        final StringBuilder confirmed = new StringBuilder();
        CommonDialog dialog = CommonDialog.newInstance("删除", "确认删除技能？", "取消", "确认");
        dialog.setDialogAction(new DialogAction() {
            @Override
            public void doAction(DialogBean result) {
                confirmed.append(result.getContent());
            }
        });
        // show only queues a transaction; the idle that follows commits it and creates the dialog,
        // and without it getLatestDialog would not return this dialog yet.
        dialog.show(fm, "confirm");
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // The second newInstance argument is the text the content view shows.
        assertEquals("确认删除技能？", ((TextView) shown.findViewById(R.id.content)).getText().toString());
        // Clicking confirm_btn is the user's confirm; the idle after it lets the dismissal
        // transaction run before anything is checked.
        shown.findViewById(R.id.confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("确认删除技能？", confirmed.toString());
        assertFalse(shown.isShowing());
        // A null lookup by tag proves the fragment itself was removed, not just its window hidden.
        assertNull(fm.findFragmentByTag("confirm"));

        CommonDialog.showDialog("再次", "好").show(fm, "again");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        // The two-argument dialog is closed through single_button_lay, not confirm_btn.
        again.findViewById(R.id.single_button_lay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("again"));
        // the second dialog was given no action, so the first one's does not run again
        assertEquals("确认删除技能？", confirmed.toString());
    }

    @Test
    public void dismissBeforeItComesUpKeepsItAway() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonDialog dialog = CommonDialog.showDialog("加载完成", "好");
        dialog.show(activity.getSupportFragmentManager(), "early");
        // Dismissing before any idle means the show and the dismiss are both pending when the
        // looper runs.
        dialog.dismissAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("early"));
        // Either no dialog was ever created or the one created is not showing; both cases pass.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
