package com.lorlator.runner.ui.main;

import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.binding.StaticLaundryBinding;
import com.lorlator.runner.ui.BaseFragment;

/**
 * "袋洗服务" page of LaundryStatisticsActivity: the wash items with their count pickers (the
 * activity's wash adapter). The list is hidden when the order has no wash to count.
 */
public class LaundryStaticFragment extends BaseFragment<StaticLaundryBinding> {
    /**
     * The list is shown by default; a hide asked for before the view exists is kept here.
     */
    private boolean listVisible = true;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_static_laundry;
    }

    @Override
    protected void initView(View w) {
        contentBind.titleText.setText("袋洗服务");
        // Works only inside LaundryStatisticsActivity, whose wash adapter holds the counts.
        contentBind.countList.setAdapter(((LaundryStatisticsActivity) getActivity()).getWashAdapter());
        setListVisiable(listVisible);
    }

    @Override
    protected void initData() {
    }

    /** Shows or hides the wash list (kept until the page's view exists). */
    public void setListVisiable(boolean visible) {
        listVisible = visible;
        if (contentBind != null) {
            contentBind.countList.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
