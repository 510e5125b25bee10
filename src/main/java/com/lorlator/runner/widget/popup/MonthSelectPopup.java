/*
 * Month picker popup built on BasePopup. The base constructor inflates window_month_select, and
 * onViewCreated finds the grid. This constructor then attaches the dismiss listener, stores the
 * months and fills the grid through a MonthSelectAdapter. The adapter gets an internal listener
 * that forwards the chosen month to the caller's listener and then closes the popup.
 */
package com.lorlator.runner.widget.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.lorlator.runner.R;
import com.lorlator.runner.adapter.MonthSelectAdapter;
import com.lorlator.runner.bean.OrderStaticByMonthBean;

import java.util.List;

public class MonthSelectPopup extends BasePopup {

    private List<OrderStaticByMonthBean> months;
    private MonthSelectListener listener;
    private MonthSelectListener internalListener;
    private MonthSelectAdapter adapter;
    private int selectionMode;
    private PopupWindow.OnDismissListener dismissListener;
    /**
     * Assigned in onViewCreated during the superclass constructor; it has no initializer, so that
     * value survives.
     */
    private GridView monthGrid;

    public MonthSelectPopup(Context context, View anchorView, LayoutInflater inflater, List<OrderStaticByMonthBean> months, MonthSelectListener listener, PopupWindow.OnDismissListener dismissListener, int selectionMode, int currentSelectedIndex) {
        super(context, anchorView, inflater);
        this.dismissListener = dismissListener;
        if (this.dismissListener != null) {
            getPopupWindow().setOnDismissListener(this.dismissListener);
        }
        this.months = months;
        // The internal listener reads the listener field only when a month is confirmed, so
        // assigning the field on the next line still takes effect.
        this.internalListener = createInternalListener();
        this.listener = listener;
        this.selectionMode = selectionMode;
        // Runs last because the adapter reads the months and selectionMode fields set above.
        bindAdapter(internalListener, currentSelectedIndex);
    }

    private void bindAdapter(MonthSelectListener listener, int currentSelectedIndex) {
        adapter = new MonthSelectAdapter(context, listener, selectionMode);
        adapter.setCurrentSelectedIndex(currentSelectedIndex);
        adapter.refreshItems(months);
        monthGrid.setAdapter(adapter);
    }

    private MonthSelectListener createInternalListener() {
        return new MonthSelectListener() {
            @Override
            public void onConfirm(OrderStaticByMonthBean monthBean) {
                if (listener != null) {
                    listener.onConfirm(monthBean);
                }
                // Closes even when no caller listener is set.
                closePopup();
            }
        };
    }

    @Override
    protected void onViewCreated(View view) {
        monthGrid = (GridView) view.findViewById(R.id.grid_months);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.window_month_select;
    }

    /**
     * The name most callers use for showAt.
     */
    public void show(View view) {
        showAt(view);
    }

    public void closePopup() {
        dismiss();
    }

    public interface MonthSelectListener {
        public void onConfirm(OrderStaticByMonthBean monthBean);
    }
}
