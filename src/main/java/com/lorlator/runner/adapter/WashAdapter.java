/*
 * Binds delivery property SKUs to rows and sums their quantities into a total piece count.
 */
package com.lorlator.runner.adapter;

import android.content.Context;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.binding.ItemIronLayoutBinding;
import com.lorlator.runner.bean.DeliveryPropertySku;

public class WashAdapter extends DataBindAdapter<DeliveryPropertySku, ItemIronLayoutBinding> {
    public WashAdapter(Context context) {
        super(context);
    }

    private int countTotal;

    @Override
    protected int getItemLayout() {
        return R.layout.item_iron_layout;
    }
    @Override
    protected void onBindView(ItemIronLayoutBinding binder
            , DeliveryPropertySku obj, final int position) {

        binder.setSku(obj);
    }


    /**
     *  计算总的件数
     */
    public  int getCountTotal(){
        // Reset on each call so the sum reflects the current items; only SKUs whose unit is
        // exactly "int" count, so units of int 2, int 3 and another unit 5 give a total of 5.
        countTotal = 0;
        for(DeliveryPropertySku sku:items){
            if(sku.getUnit().equals("int")){
                countTotal  += sku.getNum();
            }
        }
        return countTotal;
    }

}
