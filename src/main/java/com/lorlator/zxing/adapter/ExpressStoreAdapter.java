/*
 * Feeds ExpressCmpInfo.OpOrgCodeBean entries into spinner rows with the same item_spiner_layout
 * and row binding that ExpressCompanyAdapter uses, so one row binding type serves both lists.
 */
package com.lorlator.zxing.adapter;

import android.content.Context;

import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.zxing.ZxingResources;
import com.lorlator.zxing.binding.ItemSpinerLayoutBinding;
import com.lorlator.zxing.bean.ExpressCmpInfo;

public class ExpressStoreAdapter extends DataBindAdapter<ExpressCmpInfo.OpOrgCodeBean, ItemSpinerLayoutBinding> {

    public ExpressStoreAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return ZxingResources.Layout.item_spiner_layout;
    }

    @Override
    protected void onBindView(ItemSpinerLayoutBinding dataBinding, ExpressCmpInfo.OpOrgCodeBean item, int position) {
        // The row label is the entry's address, not its code.
        dataBinding.setText(item.getOpOrgAddress());
    }
}
