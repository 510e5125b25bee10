package com.lorlator.runner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Views of one item_member_add_layout row (Member2AddAdapter).
 */
class Member2AddViewHolder extends BaseViewHolder {

    @ViewInject(R.id.member_add_name)
    TextView nameView;
    @ViewInject(R.id.member_add_avatar)
    ImageView avatarView;
    @ViewInject(R.id.member_add_button)
    ImageView addButton;

    Member2AddViewHolder(Member2AddAdapter adapter, View root) {
        super(root);
    }
}
