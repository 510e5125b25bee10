/*
 * Builds the screen with no extras and checks only what it shows at start. The title text must
 * appear somewhere in its view tree, and the name row must be a KeyValueLayout. Each of the four
 * upload slots must exist and is clicked once. No server rule is used.
 */
package com.lorlator.runner.ui.user;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.widget.KeyValueLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * "完善资料", which nothing in the app opens: started by its intent it shows its title, the
 * name / phone / ID number rows and the four photo slots.
 */
@RunWith(RobolectricTestRunner.class)
public class PerfectUserInfoActivityTest {

    @Test
    public void startsWithTitleRowsAndPhotoSlots() {
        PerfectUserInfoActivity screen = Robolectric.buildActivity(PerfectUserInfoActivity.class).setup().get();
        assertTrue(hasText(screen.getWindow().getDecorView(), "完善资料"));
        assertTrue(screen.findViewById(R.id.pu_kv_name) instanceof KeyValueLayout);
        for (int id : new int[]{R.id.pu_certno_positive_upload, R.id.pu_certno_fan_upload,
                R.id.pu_health_positive_upload, R.id.pu_health_fan_upload}) {
            assertNotNull(screen.findViewById(id));
            // Nothing is asserted about what the click opens, so the loop only shows that each
            // click runs without throwing.
            screen.findViewById(id).performClick();
        }
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the string exactly;
     * contentEquals also accepts any CharSequence, such as a Spanned title. It returns true on the
     * first match and false when a branch has no matching TextView.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
