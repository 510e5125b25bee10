/*
 * Supplies Weex with an image loader that passes each image path to Glide for the target ImageView
 * and ignores the requested quality and strategy.
 */
package com.lorlator.runner.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

public class WXImageLoaderAdapter implements IWXImgLoaderAdapter {
    @Override
    public void setImage(String path, ImageView imageView, WXImageQuality quality, WXImageStrategy strategy) {
        Glide.with(imageView.getContext()).load(path).into(imageView);
    }
}
