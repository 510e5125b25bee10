/*
 * Checks InsuranceActivity's screen by walking the decor view for the first TabLayout and
 * ListView. It also checks RecordInsureAdapter's choice of timeline drawable per row by building
 * rows and reading which resource each indicator image was created from. The adapter test feeds in
 * the same record several times, so only a row's position and the list size differ between rows.
 */
package com.lorlator.runner.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorlator.runner.R;
import com.lorlator.runner.adapter.RecordInsureAdapter;
import com.lorlator.runner.bean.RecordInsuranceBean;
import com.lorlator.runner.ui.insurance.InsuranceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Insurance claims: the screen's two tabs and its policy list; the list's timeline markers. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceActivityTest {

    /**
     * Depth-first, pre-order search: it returns the view itself if it matches, otherwise the first
     * match among the children in child order, or null when the subtree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void showsClaimTabsAndPolicies() {
        InsuranceActivity activity = Robolectric.setupActivity(InsuranceActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();

        // The title is read with get() from the binding's title bar model, not from a TextView.
        assertEquals("保险理赔", activity.actBinding.getTitleBar().titleText.get());
        TabLayout tabs = find(root, TabLayout.class);
        assertEquals(2, tabs.getTabCount());
        assertEquals("理赔说明", tabs.getTabAt(0).getText());
        assertEquals("保单号", tabs.getTabAt(1).getText());
        // The test supplies no data, so the count of 5 rests on what the activity fills in by
        // itself.
        assertEquals(5, find(root, ListView.class).getAdapter().getCount());
    }

    @Test
    public void policyRowsFormOneTimeline() {
        RecordInsureAdapter adapter = new RecordInsureAdapter(RuntimeEnvironment.getApplication());
        RecordInsuranceBean record = new RecordInsuranceBean("2017-09-04", "W123234349584943");
        // With three rows, the first gets the start marker, the middle one the plain marker and
        // the last the end marker.
        adapter.refreshItems(Arrays.asList(record, record, record));

        assertEquals(R.drawable.time_line_item_img_start, marker(adapter, 0));
        assertEquals(R.drawable.time_line_item_img, marker(adapter, 1));
        assertEquals(R.drawable.time_line_item_img_end, marker(adapter, 2));
        // Refreshing with one record replaces the list. The lone row is both first and last, and
        // it gets the single marker instead of the start or end marker.
        adapter.refreshItems(Arrays.asList(record));
        assertEquals(R.drawable.time_line_item_img_single, marker(adapter, 0));
    }

    private static int marker(RecordInsureAdapter adapter, int position) {
        // A null convertView and a fresh FrameLayout parent make the adapter build a new row on
        // each call, so nothing carries over between positions.
        View row = adapter.getView(position, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        ImageView image = row.findViewById(R.id.imgIndicator);
        // getCreatedFromResId reports the drawable resource the image was set from, which lets the
        // test compare it with R.drawable ids.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
