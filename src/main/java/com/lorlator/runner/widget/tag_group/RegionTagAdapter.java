package com.lorlator.runner.widget.tag_group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.RegionBean;

import java.util.List;

/**
 * Tags showing the names of a member's delivery regions.
 */
public class RegionTagAdapter extends TagAdapter<RegionBean> {

    private final Context context;

    public RegionTagAdapter(List<RegionBean> regions, Context context, TagFlowLayout layout) {
        super(regions);
        this.context = context;
    }

    @Override
    public View createTagView(FlowLayout parent, int position, RegionBean region) {
        TextView tag = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_order_comment, parent, false);
        tag.setText(region.getName());
        return tag;
    }
}
