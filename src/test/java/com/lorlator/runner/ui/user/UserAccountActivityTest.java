/*
 * Before each test, a courier is logged in, settings is opened and its account row is clicked, and
 * the account screen is built from the intent settings started. The camera test writes a red JPEG
 * to the path the capture intent names, returns RESULT_OK with no data, runs the crop, and waits
 * for the server's avatar path. The name test edits the name on the name screen, then hands its
 * result back to the account screen and checks the shown row.
 */
package com.lorlator.runner.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.binding.SettingLayoutBinding;
import com.lorlator.runner.ui.setting.SettingActivity;
import com.lorlator.runner.ui.Screens;
import com.lorlator.stubs.server.ApiServerRule;
import com.lorlator.stubs.server.User;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * The account screen ("我"), opened from the settings' account row: a photo taken with the camera and cropped becomes the avatar; the name
 * row opens the name screen, whose new name is saved and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();
    private User user;
    private UserAccountActivity screen;

    @Before
    public void openAccountScreen() {
        user = Screens.loggedIn(api, "13900000002");
        SettingActivity settings = Screens.start(SettingActivity.class, new Intent());
        ((SettingLayoutBinding) DataBindingUtil.findBinding(settings.findViewById(R.id.cbOnlineSwitch))).accountItem.performClick();
        screen = Screens.start(UserAccountActivity.class, Screens.awaitStarted(UserAccountActivity.class.getName()));
    }

    @Test
    public void cameraPhotoBecomesTheAvatar() throws Exception {
        // Robolectric's external storage state is set to mounted before the photo row is clicked.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        screen.findViewById(R.id.account_photo_lay).performClick();
        ProfileTestKit.pickFrom(screen, R.id.btnFromCamera);
        Intent capture = Screens.startedForResult(screen, null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent names its output file in EXTRA_OUTPUT; the test copies its own photo
        // to that path and returns a null data intent, as a camera writing to EXTRA_OUTPUT does.
        // Files.copy throws if the file already exists.
        File shot = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.copy(ProfileTestKit.photo(Color.RED).toPath(), shot.toPath());
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        ProfileTestKit.crop(screen);

        // Only the upload prefix of the stored avatar path is checked.
        Screens.await("avatar stored", () -> user.avatar.startsWith("/upload/avatar/"));
    }

    @Test
    public void nameScreenSavesTheNewName() {
        screen.findViewById(R.id.account_name_lay).performClick();
        Intent edit = Screens.startedForResult(screen, UserNameEditActivity.class);
        final UserNameEditActivity nameScreen = Screens.start(UserNameEditActivity.class, edit);
        ((EditText) nameScreen.findViewById(R.id.unel_edit)).setText("王五");
        nameScreen.findViewById(R.id.unel_submit).performClick();
        Screens.await("name saved", nameScreen::isFinishing);
        assertEquals("王五", user.name);

        // Robolectric does not route the result, so the name screen's code and intent are
        // delivered to the account screen by hand with the request intent.
        shadowOf(screen).receiveResult(edit, shadowOf(nameScreen).getResultCode(), shadowOf(nameScreen).getResultIntent());
        // The new name is read from the cItemPrompt text inside the name row, not from the row
        // itself.
        assertEquals("王五", ((TextView) screen.findViewById(R.id.account_name_lay).findViewById(R.id.cItemPrompt)).getText().toString());
    }
}
