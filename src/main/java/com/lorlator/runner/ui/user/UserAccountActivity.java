/*
 * Runs the account page. It shows the name, masked phone and avatar from the UserBean passed in
 * the intent, and lets the user change the avatar, name or password. An avatar change passes
 * through a chain of activity results: the camera or gallery result goes to CropImageActivity, and
 * the cropped file path comes back under FLAG_MODIFY_FINISH. uploadUserHeader then scales,
 * previews and posts that file. A camera capture depends on two static fields, IMAGE_PATH (set in
 * initData) and localTempImageFileName (set before the camera starts), which are read again when
 * the photo returns.
 */
package com.lorlator.runner.ui.user;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.dialog.ActionSheetListener;
import com.lorlator.runner.dialog.GetImageTypeDialogFragment;
import com.lorlator.runner.net.NetRequest;
import com.lorlator.runner.net.ResponseCallback;
import com.lorlator.runner.ui.BaseActivity;
import com.lorlator.runner.utils.AppUtils;
import com.lorlator.runner.utils.BitmapUtils;
import com.lorlator.runner.utils.CacheDirUtils;
import com.lorlator.runner.utils.ImageLoader;
import com.lorlator.runner.utils.LogUtils;
import com.lorlator.runner.utils.PhoneUtils2;
import com.lorlator.runner.widget.SettingItemView;
import com.lorlator.runner.widget.imagecrop.CropImageActivity;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * 用户账户管理界面
 *
 */
public class UserAccountActivity extends BaseActivity {

    @ViewInject(R.id.account_photo)
    private ImageView userPhoto;
    @ViewInject(R.id.account_name_lay)
    private SettingItemView userNameItem;
    @ViewInject(R.id.account_phone_lay)
    private SettingItemView userPhoneItem;
    @ViewInject(R.id.account_passwd_lay)
    private SettingItemView userPasswdItem;

    //选择图片
    private static final int FLAG_CHOOSE_IMG = 5;
    //拍照
    private static final int FLAG_CHOOSE_PHONE = 6;
    //页面编辑结束
    private static final int FLAG_MODIFY_FINISH = 7;
    //修改用户名
    private static final int REQUEST_EDIT_NAME = 8;
    //重置密码
    private static final int REQUEST_RESET_PASSWD = 9;

    /**
     * Directory for camera captures. It starts as a bare relative name, and initData replaces it
     * with the app's images cache directory, so initData must run before doGoToPhone.
     */
    public static String IMAGE_PATH = "courier";

    /**
     * Name of the pending camera capture file. Being static, it is shared by all instances of this
     * activity in the process, and onActivityResult joins it with IMAGE_PATH to find the photo.
     */
    private static String localTempImageFileName = "";

    /**
     * Profile passed in under the "user_info" extra. When it is absent, the rows keep their layout
     * defaults and the name editor is given an empty string.
     */
    private UserBean userBean;

    /**
     * The lock on the avatar and name rows checks the app-wide user from getApp(), not the
     * userBean field from the intent. A null app user leaves both rows editable, and password
     * reset is never locked.
     */
    @OnClick({R.id.account_photo_lay, R.id.account_name_lay, R.id.account_passwd_lay})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_photo_lay:
                UserBean userBean = getApp().getUserBean();
                if (userBean != null && userBean.getAuditStatus() >= 31) {
                    //审核状态达到 31 及以上时不允许修改
                } else {
                    toChangePhoto();
                }
                break;
            case R.id.account_name_lay:
                UserBean userBeanName = getApp().getUserBean();
                if (userBeanName != null && userBeanName.getAuditStatus() >= 31) {
                    //审核状态达到 31 及以上时不允许修改
                } else {
                    toEditNamePage();
                }
                break;
            case R.id.account_passwd_lay:
                toResetPasswdPage();
                break;
        }
    }

    /**
     * 修改头像
     */
    private void toChangePhoto() {
        FragmentManager fm = getSupportFragmentManager();
        // The action sheet reports the tapped view back through the listener. The camera button
        // leads to doGoToPhone, the album button to doGoToImg, and any other view id does nothing.
        GetImageTypeDialogFragment actionSheetDialog = GetImageTypeDialogFragment.newInstance();
        //设置选择监听
        actionSheetDialog.setActionSheetListener(new ActionSheetListener() {
            @Override
            public void OnActionSheetItemClick(View view) {
                //View点击事件监听
                switch (view.getId()) {
                    case R.id.btnFromCamera:
                        //相机
                        doGoToPhone();
                        break;
                    case R.id.btnFromAlbum:
                        //图库
                        doGoToImg();
                        break;
                    default:
                        //空实现
                        break;
                }
            }
        });
        actionSheetDialog.show(fm, "fragment_getimagetype");
    }


    /**
     * 跳转到用户名编辑页面
     */
    private void toEditNamePage() {
        // Sends the current name, or an empty string when no profile was supplied, as the "name"
        // extra. The edited name comes back in onActivityResult under REQUEST_EDIT_NAME.
        final Intent intent = new Intent(mContext, UserNameEditActivity.class);
        intent.putExtra("name", userBean != null ? userBean.getName() : "");
        startActivityForResult(intent, REQUEST_EDIT_NAME);
    }


    /**
     * 跳转到重置密码页面
     */
    private void toResetPasswdPage() {
        final Intent intent = new Intent(mContext, ResetPasswdActivity.class);
        // Started for result so that REQUEST_RESET_PASSWD reaches onActivityResult, which only
        // logs it.
        startActivityForResult(intent, REQUEST_RESET_PASSWD);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_account_layout;
    }

    /**
     * 显示用户头像
     *
     * @param path 头像路径
     */
    private void uploadPhoto(String path) {
        // Only displays the avatar. A null or empty path shows a bundled drawable. Any other path
        // is appended to the static image host with no separator added, so a path such as
        // "/avatar/1.png" is joined as given.
        if (TextUtils.isEmpty(path)) {
            ImageLoader.display(mContext, "drawable://2130837613", userPhoto, 0);
        } else {
            String newPath = "http://static.courier.example" + path;
            ImageLoader.display(mContext, newPath, userPhoto, 0);
        }

    }

    /**
     * Asks an image picker for one image; the chosen URI comes back under FLAG_CHOOSE_IMG.
     */
    public void doGoToImg() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, FLAG_CHOOSE_IMG);
    }

    /**
     * Runs only when external storage is mounted; otherwise choosing the camera does nothing. The
     * file name is the current time in milliseconds plus ".png". EXTRA_OUTPUT tells the camera to
     * write the photo to that file, so onActivityResult rebuilds the path from the two static
     * fields instead of reading the result intent. If no camera app can handle the intent, the
     * failure is swallowed.
     */
    public void doGoToPhone() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                localTempImageFileName = "";
                localTempImageFileName = String.valueOf((new Date()).getTime()) + ".png";
                File filePath = new File(IMAGE_PATH);
                // Creates the capture directory the first time it is needed.
                if (!filePath.exists()) {
                    filePath.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File f = new File(filePath, localTempImageFileName);
                Uri u = Uri.fromFile(f);
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                startActivityForResult(intent, FLAG_CHOOSE_PHONE);
            } catch (ActivityNotFoundException ignored) {
            }
        }

    }

    @Override
    protected void initData() {
        setTitle("我");
        // Points camera captures at the app's images cache directory. Because the field is static,
        // this also changes the value seen by any other instance.
        IMAGE_PATH = CacheDirUtils.getDiskCacheDir(mContext, "images").getAbsolutePath();
        userBean = (UserBean) getIntent().getSerializableExtra("user_info");
        if (userBean != null) {
            userNameItem.setItemPrompt(userBean.getName());
            // The phone number is shown only in the masked form returned by PhoneUtils2.
            userPhoneItem.setItemPrompt(PhoneUtils2.maskPhone(userBean.getMobile()));
            uploadPhoto(userBean.getAvatar());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Marks this page's own result as OK whenever any child activity returns, before the
        // child's result code is checked.
        setResult(Activity.RESULT_OK);
        // Child results other than RESULT_OK go no further than the line above.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case FLAG_CHOOSE_IMG:
                    try {
                        if (data != null) {
                            Uri originalUri = data.getData();
                            // A gallery URI with an authority, as from a content provider, is
                            // resolved through the MediaStore DATA column to a file path. A URI
                            // with no authority, such as a file URI, is used through its path
                            // directly.
                            String scheme = originalUri.getAuthority();
                            if (!TextUtils.isEmpty(scheme)) {
                                String[] proj = {MediaStore.Images.Media.DATA};
                                Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
                                if (cursor == null) {
                                    toShowToast("图片没找到");
                                    return;
                                }
                                cursor.moveToFirst();
                                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                                String imagePath = cursor.getString(column_index);
                                cursor.close();
                                // Both branches hand CropImageActivity a plain file path as the
                                // "path" extra, and its result arrives as FLAG_MODIFY_FINISH.
                                final Intent intent = new Intent(mContext, CropImageActivity.class);
                                intent.putExtra("path", imagePath);
                                startActivityForResult(intent, FLAG_MODIFY_FINISH);


                            } else {
                                final Intent intent = new Intent(mContext, CropImageActivity.class);
                                intent.putExtra("path", originalUri.getPath());
                                startActivityForResult(intent, FLAG_MODIFY_FINISH);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case FLAG_CHOOSE_PHONE:
                    try {
                        // The camera result carries no image data, so the photo is found by
                        // joining IMAGE_PATH with the name chosen in doGoToPhone.
                        File filePath = new File(IMAGE_PATH, localTempImageFileName);
                        final Intent intent = new Intent(mContext, CropImageActivity.class);
                        intent.putExtra("path", filePath.getAbsolutePath());
                        startActivityForResult(intent, FLAG_MODIFY_FINISH);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case FLAG_MODIFY_FINISH:
                    try {
                        if (data != null) {
                            // CropImageActivity returns the cropped file's path under the "path"
                            // extra.
                            String path = data.getStringExtra("path");
                            uploadUserHeader(path);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_EDIT_NAME:
                    try {
                        LogUtils.d("edit name request");
                        // The new name comes from UserNameEditActivity under "user_name". Only the
                        // row's prompt is updated; the userBean field keeps the old name.
                        userNameItem.setItemPrompt(data.getStringExtra("user_name"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_RESET_PASSWD:
                    try {
                        LogUtils.d("reset passwd request");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Decodes the cropped file, scales it with an 80 dp size converted to pixels, and recompresses
     * it through BitmapUtils. The result is shown at once, before the upload, so the preview does
     * not wait for the server.
     */
    public void uploadUserHeader(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        int px = AppUtils.dp2px(mContext, 80.0F);
        bitmap = BitmapUtils.scaleBitmap(bitmap, px);
        bitmap = BitmapUtils.compressBitmap(bitmap, 80);
        userPhoto.setImageBitmap(bitmap);

        // Re-encodes the bitmap to JPEG at quality 100 entirely in memory. available() on a
        // ByteArrayInputStream returns every remaining byte, so it gives the exact upload length.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        InputStream isBm = new ByteArrayInputStream(baos.toByteArray());

        RequestParams params = new RequestParams();
        try {
            // Sent as the multipart body field "avatar".
            params.addBodyParameter("avatar", isBm, isBm.available());
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetRequest request = new NetRequest(mContext, params);
        // The response is read as a plain Bean. On success only a toast appears, and the avatar
        // path in userBean is not refreshed.
        request.send("http://member.courier.example/avatar", new ResponseCallback<Bean>(mContext, new TypeReference<Bean>() {
        }.getType(), true) {
            @Override
            public void success(Bean bean) {
                toShowToast("头像上传成功");
            }

            @Override
            public void failure(Bean bean) {
                // On failure the server's message is shown as the toast.
                toShowToast(bean.getMsg());
            }

        });
    }
}
