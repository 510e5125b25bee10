package com.lorlator.runner.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.widget.imagecrop.CropImageActivity;
import com.lorlator.stubs.server.ApiServerRule;
import com.lorlator.stubs.server.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Helpers of the profile screen tests: a stand-in session as login leaves it, the main looper run
 * while the stand-in answers, and a photo picked from the album and cropped.
 */
final class ProfileTestKit {

    private ProfileTestKit() {
    }

    /** Opens a stand-in session for the seed user and keeps it on the app as LoginActivity does. */
    static User loggedIn(ApiServerRule api, String phone) {
        HorseApplication app = HorseApplication.getInstance();
        User user = api.server().state().userByMobile(phone);
        String ticket = api.server().state().openSession(user);
        PrefsHelper.getInstance(app).putString2("ticket_key", ticket);
        app.setTicket(ticket);
        app.setMemberId(user.memberId);
        app.saveUser(userBean(user));
        return user;
    }

    static UserBean userBean(User user) {
        return JSON.parseObject(user.toBean(null).toJSONString(), UserBean.class);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    static void await(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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

    /** The next activity the app started; it must be of the class given. */
    static Intent started(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** The next activity the screen started for a result; of the class given unless that is null. */
    static Intent startedForResult(Activity screen, Class<? extends Activity> type) {
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        if (type != null) {
            assertEquals(type.getName(), next == null ? null : next.intent.getComponent().getClassName());
        }
        return next.intent;
    }

    /** A JPEG photo file of the given colour. */
    static File photo(int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * The photo way of the image screens: the shown camera/album sheet gets "album", the album
     * answers with a photo file, and the crop screen the screen starts crops it (see crop).
     */
    static void pickAndCropPhoto(FragmentActivity screen) throws IOException {
        pickFrom(screen, R.id.btnFromAlbum);
        Intent pick = startedForResult(screen, null);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(Color.BLUE))));
        crop(screen);
    }

    /** Taps a button (camera or album) of the camera/album sheet the screen shows. */
    static void pickFrom(FragmentActivity screen, int button) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(sheetTag(screen));
        sheet.getDialog().findViewById(button).performClick();
    }

    /** The crop screen the screen started turns and saves its square; its answer goes back to the screen. */
    static void crop(FragmentActivity screen) {
        Intent crop = startedForResult(screen, CropImageActivity.class);
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        cropScreen.findViewById(R.id.gl_modify_avatar_rotate_left).performClick();
        cropScreen.findViewById(R.id.gl_modify_avatar_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
    }

    private static String sheetTag(FragmentActivity screen) {
        for (String tag : new String[]{"fragment_getuserImg", "fragment_getimagetype"}) {
            if (screen.getSupportFragmentManager().findFragmentByTag(tag) != null) {
                return tag;
            }
        }
        throw new AssertionError("no camera/album sheet shown");
    }
}
