package com.lorlator.runner.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.lorlator.runner.R;
import com.lorlator.runner.ui.Screens;
import com.lorlator.runner.widget.imagecrop.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Helpers of the profile screen tests: a photo taken or picked from the album through the
 * camera/album sheet, and cropped by the crop screen.
 */
final class ProfileTestKit {

    private ProfileTestKit() {
    }

    /** A JPEG photo file of the given colour. */
    static File photo(int color) throws IOException {
        // A 40 x 30 photo, so it is not already square when it reaches the crop screen.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Written to the app's cache dir so its file Uri can be read back as the album's answer.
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
        // The album pick is an implicit intent with no target class, so it is checked by its
        // action.
        Intent pick = Screens.startedForResult(screen, null);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Stands in for the album's answer: RESULT_OK with the photo's file Uri as data.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(Color.BLUE))));
        crop(screen);
    }

    /** Taps a button (camera or album) of the camera/album sheet the screen shows. */
    static void pickFrom(FragmentActivity screen, int button) {
        Screens.idle();
        // sheetTag throws if neither sheet is shown, so a missing sheet fails here and not with a
        // null pointer.
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(sheetTag(screen));
        sheet.getDialog().findViewById(button).performClick();
    }

    /** The crop screen the screen started turns and saves its square; its answer goes back to the screen. */
    static void crop(FragmentActivity screen) {
        Intent crop = Screens.startedForResult(screen, CropImageActivity.class);
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // Rotates before saving, so the save also goes through the turn.
        cropScreen.findViewById(R.id.gl_modify_avatar_rotate_left).performClick();
        cropScreen.findViewById(R.id.gl_modify_avatar_save).performClick();
        // The crop screen must report RESULT_OK before its result is handed back. Otherwise the
        // screen would get an empty photo.
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
    }

    private static String sheetTag(FragmentActivity screen) {
        // The image screens show the sheet under one of these two tags. The first one found is
        // used.
        for (String tag : new String[]{"fragment_getuserImg", "fragment_getimagetype"}) {
            if (screen.getSupportFragmentManager().findFragmentByTag(tag) != null) {
                return tag;
            }
        }
        throw new AssertionError("no camera/album sheet shown");
    }
}
