/*
 * Binds each insurance record row and picks its indicator image from the row's place in the list,
 * so the rows together draw one continuous timeline.
 */
package com.lorlator.runner.adapter;

import android.content.Context;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.binding.ItemRecordInsureBinding;
import com.lorlator.runner.bean.RecordInsuranceBean;

public class RecordInsureAdapter extends DataBindAdapter<RecordInsuranceBean,ItemRecordInsureBinding>{
    public RecordInsureAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_record_insure;
    }

    @Override
    protected void onBindView(ItemRecordInsureBinding binder, RecordInsuranceBean obj, int position) {
        binder.setRecord(obj);

        // 更新UI操作
        if (getCount() == 1) {  // only one item in listView
            binder.indicatorImage.setImageResource(R.drawable.time_line_item_img_single);
        } else if (position == 0) {
            binder.indicatorImage.setImageResource(R.drawable.time_line_item_img_start);
        } else if (position == getCount() - 1) {
            binder.indicatorImage.setImageResource(R.drawable.time_line_item_img_end);
        } else {
            binder.indicatorImage.setImageResource(R.drawable.time_line_item_img);
        }

    }
}
