/*
 * Finds the name, avatar and add-button views by id once per row, after BaseViewHolder keeps the
 * root. The cast fixes the add button as an ImageView, so its layout id must name one.
 */
package com.lorlator.runner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlator.runner.R;

/**
 * Row views of {@link Member2AddAdapter}: name, avatar and the add button.
 */
class Member2AddViewHolder extends BaseViewHolder {

    final TextView nameView;
    final ImageView avatarView;
    final ImageView addButton;

    Member2AddViewHolder(Member2AddAdapter adapter, View view) {
        super(view);
        nameView = (TextView) view.findViewById(R.id.tv_member_add_name);
        avatarView = (ImageView) view.findViewById(R.id.iv_member_add_avatar);
        addButton = (ImageView) view.findViewById(R.id.btn_member_add);
    }
}
