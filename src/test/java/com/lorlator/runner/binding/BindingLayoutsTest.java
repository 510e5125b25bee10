/*
 * Walks the LAYOUTS table of the generated DataBinderMapper by reflection. For each layout whose
 * binding class is on the classpath, it inflates the layout through DataBindingUtil and checks
 * that the result is that binding and that every public final instance field is non-null. A second
 * test binds a BidOrderBean and a LabelData to the bid row and reads the formatted texts back.
 * Private generated fields are read through the text helper.
 */
package com.lorlator.runner.binding;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.BidOrderBean;
import com.lorlator.runner.bean.LabelData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The hand-written binding layouts against their binding classes: each layout whose binding is in
 * the build inflates through DataBindingUtil into that binding with every view field found, and a
 * bid row shows its order through the binding.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {
    /**
     * Themed with AppTheme so attributes the layouts take from the theme resolve when inflated.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void everyBuiltBindingInflatesFromItsLayout() throws Exception {
        // Each row is read as a layout name at index 0 and a binding class name at index 1.
        Field table = Class.forName("android.databinding.DataBinderMapper").getDeclaredField("LAYOUTS");
        table.setAccessible(true);
        List<String> checked = new ArrayList<>();
        for (String[] row : (String[][]) table.get(null)) {
            Class<?> type;
            try {
                type = Class.forName(row[1]);
            } catch (ClassNotFoundException outOfBuild) {
                // Bindings not compiled into this build are skipped, not failed.
                continue;
            }
            // Finds the layout id by looking up the R.layout field with that name.
            int layout = R.layout.class.getField(row[0]).getInt(null);
            // The FrameLayout gives layout params to the root; attachToParent is false, so it is
            // not added.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, new FrameLayout(inflater.getContext()), false);
            assertTrue(row[0], type.isInstance(binding));
            for (Field f : type.getFields()) {
                // getFields returns public fields only; static ones are left out, so only the
                // bound view fields must be set.
                if (Modifier.isFinal(f.getModifiers()) && !Modifier.isStatic(f.getModifiers())) {
                    assertNotNull(row[0] + "." + f.getName(), f.get(binding));
                }
            }
            checked.add(row[0]);
        }
        // Requiring more than 40 keeps an empty table, or one that is mostly skipped, from passing
        // with nothing checked.
        assertTrue(checked.toString(), checked.size() > 40);
    }

    @Test
    public void bidRowShowsTheOrder() throws Exception {
        BidItemBinding row = DataBindingUtil.inflate(inflater, R.layout.bid_item_layout, null, false);
        BidOrderBean order = new BidOrderBean();
        // Expected: 0.35 is shown as "350 m", 2.5 as "2.5 km", rate time 3 as "3小时", and the empty
        // remark hides layoutRemark.
        order.setFromDistance(0.35);
        order.setToDistance(2.5);
        order.setRateTime(3);
        order.setRemark("");
        LabelData label = new LabelData();
        label.setGoodsTypeText("Food");
        row.setBidOrder(order);
        row.setLabelData(label);
        // Applies the set variables now instead of waiting for the next frame, so the views can be
        // read at once.
        row.executePendingBindings();

        assertEquals("3小时", text(row, "mboundView2"));
        assertEquals("350 m", text(row, "mboundView4"));
        assertEquals("2.5 km", text(row, "mboundView6"));
        assertEquals(View.GONE, row.layoutRemark.getVisibility());
        // labelLayout is the binding of the included label layout, reached through the outer
        // binding.
        assertEquals("Food", row.labelLayout.goodsTypeView.getText().toString());
    }

    /**
     * Reads a private generated view field, such as mboundView2 for a view with no id, and returns
     * its text.
     */
    private static String text(ViewDataBinding binding, String view) throws Exception {
        Field f = binding.getClass().getDeclaredField(view);
        f.setAccessible(true);
        return ((TextView) f.get(binding)).getText().toString();
    }
}
