/*
 * Shows insurance policy records in a list bound to a RecordInsureAdapter. initView attaches the
 * adapter to the binding. initData then fills it with records built in code. Each helper creates
 * its own list and passes it to refreshItems.
 */
package com.lorlator.runner.ui.insurance;

import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.adapter.RecordInsureAdapter;
import com.lorlator.runner.binding.FrgInsuranceRecordBinding;
import com.lorlator.runner.bean.RecordInsuranceBean;
import com.lorlator.runner.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class RecordInsuranceFragment extends BaseFragment<FrgInsuranceRecordBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.frg_insurance_record;
    }

    @Override
    protected void initData() {
        // getAdapter returns the adapter set in initView, so initView must run before this call.
        testManyData();
    }

    @Override
    protected void initView(View view) {
        RecordInsureAdapter adapter = new RecordInsureAdapter(mContext);
        contentBind.setAdapter(adapter);
    }

    /**
     * Builds one record through the setters and hands the one-element list to the adapter.
     */
    private void testSingleData(){
        List<RecordInsuranceBean> beans = new ArrayList<>();
        RecordInsuranceBean recordInsuranceBean = new RecordInsuranceBean();
        recordInsuranceBean.setRecordNo("W123234349584943");
        recordInsuranceBean.setTimeStr("2017-09-04");
        beans.add(recordInsuranceBean);
        contentBind.getAdapter().refreshItems(beans);
    }

    /**
     * Builds two identical records through the two-argument constructor, date first and then
     * record number.
     */
    private void testTowData(){
        List<RecordInsuranceBean> beans = new ArrayList<>();
        beans.add(new RecordInsuranceBean("2017-09-04", "W123234349584943"));
        beans.add(new RecordInsuranceBean("2017-09-04", "W123234349584943"));
        contentBind.getAdapter().refreshItems(beans);
    }


    /**
     * Fills the list with five identical records.
     */
    private void testManyData(){
        List<RecordInsuranceBean> beans = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            beans.add(new RecordInsuranceBean("2017-09-04", "W123234349584943"));
        }
        contentBind.getAdapter().refreshItems(beans);
    }
}
