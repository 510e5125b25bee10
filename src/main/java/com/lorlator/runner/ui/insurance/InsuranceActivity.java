/*
 * Hosts the insurance-claim screen: it puts an InsuranceTPFragment into the content frame and sets
 * the title bar text.
 */
package com.lorlator.runner.ui.insurance;

import android.support.v4.app.FragmentTransaction;

import com.lorlator.runner.R;
import com.lorlator.runner.binding.ActInsuranceBinding;
import com.lorlator.runner.ui.DataBindActivity;

public class InsuranceActivity extends DataBindActivity<ActInsuranceBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.act_insurance;
    }

    @Override
    protected void initData() {
        // The new fragment replaces whatever is already in the content frame, so running initData
        // again never stacks a second tab pager.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(contentBind.rootFrame.getId(), new InsuranceTPFragment());
        ft.commit();
        actBinding.getTitleBar().titleText.set("保险理赔");
    }
}
