package com.lorlator.runner.adapter;

import android.view.View;

import com.lidroid.xutils.ViewUtils;

/**
 * Row holder of the AFBaseAdapter lists: keeps the row's root and fills the subclass's
 * {@code @ViewInject} fields from it.
 */
public class BaseViewHolder {

    public final View root;

    public BaseViewHolder(View root) {
        this.root = root;
        // Subclass fields filled here must have no initializers, since those run afterwards and
        // would overwrite them.
        ViewUtils.inject(this, root);
    }
}
