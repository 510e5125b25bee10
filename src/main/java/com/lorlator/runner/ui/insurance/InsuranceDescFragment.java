/*
 * Fragment that only inflates the claim-description layout; initData and initView add no behaviour
 * of their own.
 */
package com.lorlator.runner.ui.insurance;

import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.ui.BaseFragment;

public class InsuranceDescFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.frg_insurance_desc;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        
    }
}
