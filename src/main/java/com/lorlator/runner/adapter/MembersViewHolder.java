package com.lorlator.runner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Views of one item_member_layout row (MembersAdapter); the whole row is the click target.
 */
class MembersViewHolder extends BaseViewHolder {

    @ViewInject(R.id.member_name)
    TextView nameView;
    @ViewInject(R.id.member_avatar)
    ImageView avatarView;
    final View clickView;

    MembersViewHolder(MembersAdapter adapter, View root) {
        super(root);
        clickView = root;
    }
}
