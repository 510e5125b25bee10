/*
 * Makes each region's tag by inflating item_flow_tag, whose root must be a TextView for the cast,
 * and showing the region's name; selection and taps stay with TagAdapter and TagFlowLayout.
 */
package com.lorlator.runner.widget.tag_group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.RegionBean;

import java.util.List;

/**
 * Tags of delivery regions (a member's service area): one tag with the region's name each.
 */
public class RegionTagAdapter extends TagAdapter<RegionBean> {

    private final LayoutInflater inflater;
    private final TagFlowLayout tagLayout;

    public RegionTagAdapter(List<RegionBean> regions, Context context, TagFlowLayout tagLayout) {
        super(regions);
        this.inflater = LayoutInflater.from(context);
        this.tagLayout = tagLayout;
    }

    @Override
    public View createTagView(FlowLayout parent, int position, RegionBean region) {
        // Inflating against tagLayout without attaching gives the tag FlowLayout's
        // MarginLayoutParams with its XML margins; TagFlowLayout.setAdapter adds it.
        TextView tag = (TextView) inflater.inflate(R.layout.item_flow_tag, tagLayout, false);
        tag.setText(region.getName());
        return tag;
    }
}
