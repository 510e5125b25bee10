package com.lorlator.runner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.mina.MsgService;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.stubs.server.ApiServerRule;
import com.lorlator.stubs.server.User;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Test helper for driving screens: runs the main looper while the stand-in server answers on its
 * own threads, starts activities and finds the ones started, finds texts, list rows and toasts,
 * taps dialogs, and opens a stand-in session as a login does.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Runs the main looper, its clock moving 50 ms a turn, until the condition holds; the
     * stand-in servers answer on their own threads meanwhile. Fails after 20 s.
     */
    public static void await(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** As await(what, condition), for a condition that needs no name. */
    public static void await(Callable<Boolean> condition) {
        await("the condition", condition);
    }

    /** Runs the main looper's tasks that are due (its clock stays). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a while (answers that should not come get their chance). */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Waits for the next activity started and checks it is the one named. */
    public static Intent awaitStarted(final String className) {
        final Intent[] started = new Intent[1];
        await("start of " + className, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(className, started[0].getComponent().getClassName());
        return started[0];
    }

    /** The push service's start among the services started since the last look, or null. */
    public static Intent pushServiceStarted() {
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (MsgService.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    /** The next activity the screen started for a result; of the class given unless that is null. */
    public static Intent startedForResult(Activity screen, Class<? extends Activity> type) {
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        if (type != null) {
            assertEquals(type.getName(), next == null ? null : next.intent.getComponent().getClassName());
        }
        return next.intent;
    }

    /** Starts the activity with the intent (its class set) and takes it to resumed. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types the text into the activity's text view of that id. */
    public static void type(Activity activity, int editId, String text) {
        ((TextView) activity.findViewById(editId)).setText(text);
    }

    /** The text of the last toast (the app's toasts carry a TextView as their view). */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() instanceof TextView
                ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** A shown TextView under root with exactly this text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Starts and ends each test logged out: PrefsHelper keeps the first SharedPreferences it saw in
     * a static, so a session stored by an earlier test (of this JVM) would come back in the next
     * application's onCreate.
     */
    public static final class FreshSession extends ExternalResource {
        @Override
        protected void before() throws Exception {
            clear();
        }

        @Override
        protected void after() {
            try {
                clear();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        private static void clear() throws Exception {
            Field prefs = PrefsHelper.class.getDeclaredField("preferences");
            prefs.setAccessible(true);
            SharedPreferences stale = (SharedPreferences) prefs.get(null);
            if (stale != null) {
                stale.edit().clear().commit();
            }
            prefs.set(null, null);
            HorseApplication app = HorseApplication.getInstance();
            Field token = com.lorlator.runner.applib.AppLike.class.getDeclaredField("token");
            token.setAccessible(true);
            token.set(app, "");
            app.setMemberId("");
            app.setUser(null);
            app.setCityId("");
            app.setCityName("");
            app.setOnline(true);
        }
    }

    /** Taps the confirm button of the dialog just shown (CommonDialog). */
    public static void confirmDialog() {
        confirmDialog(R.id.confirm_btn);
    }

    /** Taps a button of the dialog just shown, which must show it (single_button_lay where it has one). */
    public static void confirmDialog(int buttonId) {
        idle();
        View button = ShadowDialog.getLatestDialog().findViewById(buttonId);
        assertTrue("button shown", button.isShown());
        button.performClick();
        idle();
    }

    /** Opens a stand-in session for the seed user and keeps it as LoginActivity does. */
    public static User loggedIn(ApiServerRule api, String phone) {
        HorseApplication app = HorseApplication.getInstance();
        User user = api.server().state().userByMobile(phone);
        String ticket = api.server().state().openSession(user);
        PrefsHelper.getInstance(app).putString2("ticket_key", ticket);
        PrefsHelper.getInstance(app).putString2("member_id_key", user.memberId);
        app.setTicket(ticket);
        app.setMemberId(user.memberId);
        app.saveUser(userBean(user));
        return user;
    }

    /** The stand-in's user as the app's UserBean. */
    public static UserBean userBean(User user) {
        return JSON.parseObject(user.toBean(null).toJSONString(), UserBean.class);
    }

    /** The list's count once its adapter is set. */
    public static int count(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** A row of the list as its adapter makes it (with the row's listeners). */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }
}
