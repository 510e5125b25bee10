package com.lorlator.runner.ui.main;

import android.os.Bundle;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.binding.FrgIronLayoutBinding;
import com.lorlator.runner.ui.BaseFragment;

/**
 * "熨烫服务" (type 1) or "精洗服务" (type 2) page of LaundryStatisticsActivity: a label and the
 * items of that service (the activity's iron or jingxi adapter).
 */
public class IronStaticFragment extends BaseFragment<FrgIronLayoutBinding> {
    public static final int TYPE_IRON = 1;
    public static final int TYPE_JINGXI = 2;
    private String labelValue;

    /**
     * Create pages only through this method, because initView reads the type argument.
     */
    public static IronStaticFragment getInstance(int type) {
        IronStaticFragment fragment = new IronStaticFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_iron_layout;
    }

    @Override
    protected void initView(View w) {
        // Works only inside LaundryStatisticsActivity, which owns both adapters and so the counts.
        LaundryStatisticsActivity activity = (LaundryStatisticsActivity) getActivity();
        // Any type other than 2 shows the iron list.
        boolean jingxi = getArguments().getInt("type", TYPE_IRON) == TYPE_JINGXI;
        contentBind.countList.setAdapter(jingxi ? activity.getJingxiAdapter() : activity.getIronAdapter());
        // Applies a label that was set before the view existed.
        setLabelValue(labelValue);
    }

    @Override
    protected void initData() {
    }

    /** The text over the list (kept until the page's view exists). */
    public void setLabelValue(String labelValue) {
        this.labelValue = labelValue;
        if (contentBind != null) {
            contentBind.labelText.setText(labelValue);
        }
    }
}
