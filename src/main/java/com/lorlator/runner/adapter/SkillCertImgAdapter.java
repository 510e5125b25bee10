/*
 * Shows certificate images on a skill description screen and sends taps back to that screen's
 * fragment. Tapping a photo asks the fragment to change that image, and tapping the icon on a
 * non-default image asks it to delete that entry. The list can be grown in place with append or
 * addItem, and getItems hands callers the live backing list.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.binding.ItemLayoutImgCertBinding;
import com.lorlator.runner.bean.CertImageBean;
import com.lorlator.runner.bean.CertImageMV;
import com.lorlator.runner.ui.courier_manager.SkillDescFragment;
import com.lorlator.runner.utils.DateUtils2;

import java.util.List;

public class SkillCertImgAdapter extends DataBindAdapter<CertImageBean
    , ItemLayoutImgCertBinding> {

    private SkillDescFragment descFragment;

    public SkillCertImgAdapter(Context mContext, SkillDescFragment fragment) {
        super(mContext);
        this.descFragment = fragment;
    }

    public void append(int index, List<CertImageBean> images) {
        if (!DateUtils2.isEmpty(images)) {
            items.addAll(index, images);
        }
    }

    public void addItem(CertImageBean image, int index) {
        items.add(index, image);
    }

    public List<CertImageBean> getItems() {
        return items;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_layout_img_cert;
    }

    @Override
    protected void onBindView(ItemLayoutImgCertBinding binder, final CertImageBean obj,
                              final int position) {
        CertImageMV cert = new CertImageMV();
        cert.localPath.set("file://" + obj.getPath());
        cert.isDefault.set(obj.isDefault());
        binder.setCert(cert);
        setItemViewClickListener(position, binder);
    }

    protected void setItemViewClickListener(final int position, ItemLayoutImgCertBinding binder) {
        // 点击图片=>修改图片
        binder.certPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only positions 0 to 3 open the photo changer; taps on later rows do nothing.
                if (position < 4) {
                    descFragment.toChangePhoto(position);
                }
            }
        });

        // 点击删除，不能删除默认
        if (!getItem(position).isDefault()) {
            // Default images get no delete listener, so the default entry cannot be removed from
            // its row.
            binder.defaultIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    descFragment.deleteItemImg(position);
                }
            });
        }

    }

}
