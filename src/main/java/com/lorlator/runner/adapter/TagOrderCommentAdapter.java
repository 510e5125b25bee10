/*
 * Supplies the flow layout with one text tag per string, inflating item_tag_order_comment for each
 * position.
 */
package com.lorlator.runner.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.widget.tag_group.FlowLayout;
import com.lorlator.runner.widget.tag_group.TagAdapter;

import java.util.List;

public class TagOrderCommentAdapter extends TagAdapter<String> {

    public TagOrderCommentAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public View createTagView(FlowLayout parent, int position, String s) {
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_tag_order_comment, parent, false);
        // An empty or null string leaves the inflated view's text as defined in the layout.
        if (!TextUtils.isEmpty(s)) {
            tv.setText(s);
        }
        return tv;
    }
}
