/*
 * Lists dispatch choices as plain strings and sends a tapped choice to the hosting
 * DispatchActivity's confirm dialog. The constructor requires the context to be that activity.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.binding.ItemDispatchLayoutBinding;
import com.lorlator.runner.ui.main.DispatchActivity;

public class DispatchAdapter extends DataBindAdapter<String, ItemDispatchLayoutBinding> {


    private DispatchActivity activity;
    public DispatchAdapter(Context context) {
        super(context);

        // The cast throws ClassCastException for any other context, so this adapter can only be
        // created by a DispatchActivity.
        activity = (DispatchActivity) context;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_dispatch_layout;
    }

    @Override
    protected void onBindView(final ItemDispatchLayoutBinding binding, String item, final int pos) {
        // Empty or null strings leave the text view as it was instead of setting it.
        if(!TextUtils.isEmpty(item)) {
            binding.dispatchText.setText(item);
        }
        binding.dispatchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read by the position captured at bind time, at the moment of the
                // tap.
                activity.showDispatchComfirmDialog(getItem(pos));
            }
        });
        
    }
}
