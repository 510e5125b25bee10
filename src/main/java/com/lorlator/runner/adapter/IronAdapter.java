/*
 * Binds each DeliveryPropertySku into the item_iron_layout row by handing the whole item to the
 * binding's sku variable, with no click handling or kept state.
 */
package com.lorlator.runner.adapter;

import android.content.Context;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.binding.ItemIronLayoutBinding;
import com.lorlator.runner.bean.DeliveryPropertySku;

public class IronAdapter extends DataBindAdapter<DeliveryPropertySku,ItemIronLayoutBinding> {

    public IronAdapter(Context Context) {
        super(Context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_iron_layout;
    }

    @Override
    protected void onBindView(ItemIronLayoutBinding binding, DeliveryPropertySku item, int position) {

        binding.setSku(item);
    }
}
