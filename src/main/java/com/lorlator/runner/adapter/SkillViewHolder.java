package com.lorlator.runner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlator.runner.R;

/**
 * Row views of {@link SkillStackdAdapter}: the skill's icon and name and the tappable row.
 */
class SkillViewHolder extends BaseViewHolder {

    final ImageView iconView;
    final TextView nameView;
    final View clickView;

    /**
     * Casts require iv_small_icon to be an ImageView and tv_small_text a TextView;
     * skill_item_layout may be any View.
     */
    SkillViewHolder(SkillStackdAdapter adapter, View view) {
        super(view);
        iconView = (ImageView) view.findViewById(R.id.iv_small_icon);
        nameView = (TextView) view.findViewById(R.id.tv_small_text);
        clickView = view.findViewById(R.id.skill_item_layout);
    }
}
