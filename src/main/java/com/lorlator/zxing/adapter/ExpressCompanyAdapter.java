/*
 * Feeds a list of ExpressCmpInfo entries into spinner rows, inflating the shared
 * item_spiner_layout and writing each entry's express name into the row binding's text.
 */
package com.lorlator.zxing.adapter;

import android.content.Context;

import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.zxing.ZxingResources;
import com.lorlator.zxing.binding.ItemSpinerLayoutBinding;
import com.lorlator.zxing.bean.ExpressCmpInfo;

public class ExpressCompanyAdapter extends DataBindAdapter<ExpressCmpInfo, ItemSpinerLayoutBinding> {

    public ExpressCompanyAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return ZxingResources.Layout.item_spiner_layout;
    }

    @Override
    protected void onBindView(ItemSpinerLayoutBinding dataBinding, ExpressCmpInfo item, int position) {
        // The name goes through setText, which sets a dirty bit and requests a rebind instead of
        // writing to the TextView directly.
        dataBinding.setText(item.getExpressName());
    }
}
