package com.lorlator.runner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Views of one item_layout_small_icon_text row (SkillStackdAdapter); the whole row is the click
 * target.
 */
class SkillViewHolder extends BaseViewHolder {

    @ViewInject(R.id.small_icon)
    ImageView iconView;
    @ViewInject(R.id.small_icon_text)
    TextView nameView;
    final View clickView;

    SkillViewHolder(SkillStackdAdapter adapter, View root) {
        super(root);
        clickView = root;
    }
}
