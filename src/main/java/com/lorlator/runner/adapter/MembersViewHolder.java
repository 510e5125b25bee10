/*
 * Finds a member row's name, avatar and tappable container by id once, after BaseViewHolder keeps
 * the root. clickView stays a plain View, so any widget can carry the row's click.
 */
package com.lorlator.runner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlator.runner.R;

/**
 * Row views of {@link MembersAdapter}: name, avatar and the tappable row.
 */
class MembersViewHolder extends BaseViewHolder {

    final TextView nameView;
    final ImageView avatarView;
    final View clickView;

    MembersViewHolder(MembersAdapter adapter, View view) {
        super(view);
        nameView = (TextView) view.findViewById(R.id.tv_member_name);
        avatarView = (ImageView) view.findViewById(R.id.iv_member_avatar);
        clickView = view.findViewById(R.id.member_item_layout);
    }
}
