/*
 * Lays out the profile completion screen, with a header image, name, phone and ID number rows, and
 * a preview and upload image pair for each of the ID card portrait side, the ID card emblem side,
 * and the health certificate front and back. xUtils fills every annotated field from the layout by
 * view id. The same library sends taps on the name row and the four upload buttons to onClick.
 * initData only sets the page title, so nothing here reads or writes user data.
 */
package com.lorlator.runner.ui.user;

import android.view.View;
import android.widget.ImageView;

import com.lorlator.runner.R;
import com.lorlator.runner.ui.BaseActivity;
import com.lorlator.runner.widget.KeyValueLayout;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 完成用户资料
 * 1、拍摄有人像的身份证照
 * 2、拍摄身份证国徽面照片
 * 3、拍摄健康证正面照片
 */
public class PerfectUserInfoActivity extends BaseActivity {
    @ViewInject(R.id.pu_header)
    private ImageView puHeader;
    //姓名
    @ViewInject(R.id.pu_kv_name)
    private KeyValueLayout puName;
    //手机号码
    @ViewInject(R.id.pu_kv_phone)
    private KeyValueLayout puPhone;
    //身份证号码
    @ViewInject(R.id.pu_kv_certno)
    private KeyValueLayout puCertNo;
    //拍摄有人像的身份证照
    @ViewInject(R.id.pu_certno_positive_photo)
    private ImageView puNoPosView;
    /**
     * Upload button for the ID portrait photo; its clicks go to onClick through the annotation
     * below.
     */
    @ViewInject(R.id.pu_certno_positive_upload)
    private ImageView puNoPosUpload;
    //身份证国徽面照片
    @ViewInject(R.id.pu_certno_fan_photo)
    private ImageView puNoFanView;
    @ViewInject(R.id.pu_certno_fan_upload)
    private ImageView puNoFanUpload;
    //拍摄健康证正面照片
    @ViewInject(R.id.pu_health_positive_photo)
    private ImageView puHealthPosView;
    @ViewInject(R.id.pu_health_positive_upload)
    private ImageView puHealthPosUpload;
    //拍摄健康证反面照片
    @ViewInject(R.id.pu_health_fan_photo)
    private ImageView puHealthFanView;
    @ViewInject(R.id.pu_health_fan_upload)
    private ImageView puHealthFanUpload;

    @Override
    protected int getLayoutId() {
        return R.layout.perfect_user_info_layout;
    }

    @Override
    protected void initData() {
        setTitle("完善资料");
    }

    /**
     * The ids in this annotation tie layout views to this private method by reflection, so they
     * must match ids that exist in perfect_user_info_layout.
     */
    @OnClick({R.id.pu_kv_name, R.id.pu_certno_positive_upload, R.id.pu_certno_fan_upload, R.id.pu_health_positive_upload, R.id.pu_health_fan_upload})
    private void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

}
