/*
 * Lets a user view and edit their profile: it reads the UserBean passed at launch, binds it to the
 * layout, and sends independent requests for the role flag, the payout account and the
 * address-prefix dictionary. A new avatar goes through a chooser dialog, then the camera or the
 * gallery, then the crop screen. The cropped path is only uploaded when the title bar's right
 * button is pressed. Address and account edits happen in other activities, and onActivityResult
 * routes their results back by request code and refreshes the shown values. The fields userBean,
 * isAvatarChanged, newAcatarPath and addrPrefixStr are shared by these callbacks, so initData must
 * run before any click handler.
 */
package com.lorlator.runner.ui.user;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.bean.AccountBean;
import com.lorlator.runner.bean.AddrPrefixCityBean;
import com.lorlator.runner.bean.AddrPrefixProvinceBean;
import com.lorlator.runner.bean.AddrPrefixTownBean;
import com.lorlator.runner.bean.AddressBean;
import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.bean.CourierBehalf;
import com.lorlator.runner.bean.observable.UserBeanWrapper;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.dialog.GetImageTypeDialogFragment;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.JsonListBean;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.ui.DataBindActivity;
import com.lorlator.runner.utils.AddressPrefixLookup;
import com.lorlator.runner.utils.AppUtils;
import com.lorlator.runner.utils.BitmapUtils;
import com.lorlator.runner.utils.DateUtils2;
import com.lorlator.runner.utils.FileUtils;
import com.lorlator.runner.utils.Logger;
import com.lorlator.runner.widget.imagecrop.CropImageActivity;
import com.lidroid.xutils.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public class UserInfoEditActivity extends DataBindActivity<UserInfoEditBinding> implements View.OnClickListener {
    /**
     * Request codes that onActivityResult uses to tell camera, gallery and crop results apart.
     * They share one switch with the address and account request codes, so a clash would not
     * compile.
     */
    private static final int FLAG_PICKUP_IMG = 0xB9; //拾取图片请求
    private static final int FLAG_CAPTURE_PHONE = 0xBA; //拍摄图片请求
    private static final int FLAG_MODIFY_FINISH = 0xBB; //图片编辑完成并返回结果

    /**
     * Profile read from the launch intent. It is null when no "data" extra was passed, and then
     * initData skips every request and disables saving.
     */
    private UserBean userBean;

    /**
     * Directory on external storage where doCapture creates the camera output file. The capture
     * result branch rebuilds the same path from it and localTempImageFileName.
     */
    public static String IMAGE_PATH = IMAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/courierapp";

    /**
     * Set by doCapture before the camera starts and read back when FLAG_CAPTURE_PHONE returns,
     * because the camera result carries no path.
     */
    private String localTempImageFileName; //临时保存图像
    /**
     * Province, city and town text built by structAddr and handed to the address editor. It stays
     * null until structAddr has run once.
     */
    private String addrPrefixStr; //从接口获取到的地址前缀

    private int countDownPost = 2;

    /**
     * Starts the editor for a result so the calling fragment receives it. The bean travels as a
     * Serializable extra under "data", the key initData reads.
     */
    public static void launch(Fragment fragment, int requestCode, UserBean data) {
        Intent intent = new Intent(fragment.getActivity(), UserInfoEditActivity.class);
        intent.putExtra("data", data);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        // The title bar is set up first so the right button exists even in the null-profile branch
        // that disables it.
        replaceTitleView();

        userBean = (UserBean) getIntent().getSerializableExtra("data");

        contentBind.itemEditAvatar.setOnClickListener(this);
        contentBind.itemEditAddress.setOnClickListener(this);
        contentBind.itemEditAlipayAccount.setOnClickListener(this);

        // Called before the profile is bound. With the prefix dictionary already cached it fills
        // the address line at once; otherwise it does so after the download.
        if (userBean != null)
            requestAddrPrefixDataRemote();

        if (userBean != null) {
            // Wraps the bean in an observable holder so the layout's data binding can display its
            // fields.
            UserBeanWrapper userinfoWrapper = new UserBeanWrapper();
            userinfoWrapper.setUserData(userBean);
            contentBind.setUserInfo(userinfoWrapper);

            // An audit status of 31 or higher locks the avatar. The row stops taking clicks here,
            // and doEditAvatar and rightClick check the same threshold.
            if (userBean.getAuditStatus()>=31) {
                contentBind.itemEditAvatar.setClickable(false);
            }else
                contentBind.itemEditAvatar.setClickable(true);

            // The stored avatar is a server-relative path, so it is appended to a fixed host
            // before Glide loads it. An empty value leaves the layout's default image.
            if(!TextUtils.isEmpty(userBean.getAvatar()))
                Glide.with(mContext).load("http://static.courierapp.example" + userBean.getAvatar()).into(contentBind.ivAvatarEdit);

            // The role and account requests run in parallel, and each shows and stops the loading
            // indicator on its own.
            requestCourierManager(userBean.getId());

            requestAlipayAccount(userBean.getId());
        }else {
            Logger.logError("personal information read error!");
            toShowToast("个人信息读取失败");
            // With no profile there is nothing to save, so the save button is disabled.
            actBinding.titleBar.rightText.setEnabled(false);
        }
    }

    /**
     * Turns the shared title bar into a cancel/save pair. Both side texts are made visible and
     * their drawables removed, so only the words show.
     */
    private void replaceTitleView() {
        actBinding.getTitleBar().leftVisible.set(View.VISIBLE);
        actBinding.getTitleBar().rightVisb.set(View.VISIBLE);

        actBinding.getTitleBar().titleText.set("个人信息");
        actBinding.getTitleBar().leftText.set("取消");
        actBinding.getTitleBar().rightText.set("保存");

        actBinding.titleBar.leftText.setCompoundDrawables(null,null,null,null);
        actBinding.titleBar.rightText.setCompoundDrawables(null,null,null,null);
    }

    @Override
    protected void leftClick() {
        // Cancel drops any cropped avatar, because nothing is uploaded before Save.
        finish();
    }

    @Override
    protected void rightClick() {
        // Save uploads only when a crop result has arrived and the avatar is not locked. Otherwise
        // nothing is pending and the screen just closes. Address changes are handled when they
        // return from their editor, not here.
        if(isAvatarChanged && userBean.getAuditStatus()<31)
            postAvatar(newAcatarPath);
        else
            finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    public void onClick(View v) {
        // Only the three rows registered in initData use this listener.
        switch (v.getId()) {
            case R.id.item_edit_avatar:
                doEditAvatar();
                break;
            case R.id.item_edit_address:
                doEditAddress();
                break;
            case R.id.item_edit_alipay_account:
                doEditAlipayAccount();
                break;
        }
    }

    private void doEditAvatar() {
        // Uses the same lock threshold as initData, and shows a toast instead of opening the
        // chooser.
        if (userBean.getAuditStatus()>=31)
            toShowToast(getString(R.string.cannot_change_avatar));
        else
            toChangePhoto();
    }

    /**
     * Copies name, mobile, city code and street text into an AddressBean for the editor. The
     * prefix text is whatever the last structAddr call produced.
     */
    private void doEditAddress() {
        AddressBean addressBean = new AddressBean();
        addressBean.setName(userBean.getName());
        addressBean.setMobile(userBean.getMobile());
        addressBean.setAddrPrefixCode(userBean.getOwnCityId());
        addressBean.setAddrTextDetail(userBean.getAddress());
        addressBean.setAddrPrefixText(addrPrefixStr);

        AddressEditActivity.launch(this, AddressEditActivity.REQUEST_CODE_ADDR_EDIT, addressBean);
    }

    private void doEditAlipayAccount() {
        AccountActivity.launch(this, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored entirely, so a cancelled crop keeps the previous avatar
        // state.
        if (resultCode == RESULT_OK) {
            // Any exception in a branch, such as a missing extra, is printed and swallowed so a
            // bad result cannot crash the screen.
            try{
                switch (requestCode) {
                    case FLAG_CAPTURE_PHONE:
                        Logger.logInfo("拍照返回数据--in SkillDesActivity");
                        Logger.logInfo("Path:");

                        try {
                            // The camera wrote into the file named before capture, and its path is
                            // forwarded to the crop screen. The crop screen answers with
                            // FLAG_MODIFY_FINISH.
                            File file = new File(IMAGE_PATH,localTempImageFileName);
                            Intent i = new Intent(mContext,CropImageActivity.class);
                            i.putExtra("path", file.getAbsolutePath());
                            startActivityForResult(i,FLAG_MODIFY_FINISH);
                        }catch(Exception ecp){ecp.printStackTrace();}

                        break;
                    case FLAG_MODIFY_FINISH:
                        if (data != null) {
                            // The crop screen returns the final file path. It is previewed from
                            // local storage and remembered, but not uploaded until Save.
                            newAcatarPath = data.getStringExtra("path");
                            Glide.with(mContext).load("file:///" + newAcatarPath).into(contentBind.ivAvatarEdit);
                            isAvatarChanged = true;
                        }
                        break;
                    case FLAG_PICKUP_IMG:
                        if (data != null) {
                            // The gallery returns a content Uri, which FileUtils resolves to a
                            // file path for the crop screen. A NullPointerException during
                            // resolution ends handling of this result.
                            Uri uri = data.getData();
                            String imgPath = null;
                            try {
                                imgPath = FileUtils.getFilePath(mContext, uri);
                            } catch(NullPointerException npe) {
                                npe.printStackTrace();
                                return;
                            }

                            // An empty path means the Uri could not be turned into a file, so the
                            // user gets a toast and no crop starts.
                            if (!TextUtils.isEmpty(imgPath)) {
                                Intent i = new Intent(mContext,CropImageActivity.class);
                                i.putExtra("path",imgPath);
                                startActivityForResult(i,FLAG_MODIFY_FINISH);
                            } else {
                                Logger.logError("file path[" + uri + "] is not found!");
                                toShowToast("图片路径未找到");
                            }
                        }
                        break;
                    case AddressEditActivity.REQUEST_CODE_ADDR_EDIT:
                        // The editor returns the edited bean under "dataBack". The display text is
                        // rebuilt from its code and detail, and both are written into userBean so
                        // a later edit starts from the new values.
                        AddressBean addressBean = (AddressBean)data.getSerializableExtra
                                ("dataBack");
                        refreshAddresText(addressBean.getAddrPrefixCode(), addressBean
                                .getAddrTextDetail());
                        userBean.setOwnCityId(addressBean.getAddrPrefixCode());
                        userBean.setAddress(addressBean.getAddrTextDetail());

                        requestUserInfo();
                        break;
                    case AccountActivity.REQUEST_ACCOUNT_CODE:
                        // Reloads the account text after the account screen returns.
                        requestAlipayAccount(userBean.getId());
                        break;
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queries the MediaStore DATA column for a content Uri through a CursorLoader run on the
     * calling thread, and returns the path from the first row.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        CursorLoader loader = new CursorLoader(mContext, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * 弹出更改头像框
     */
    public void toChangePhoto(){
        // The dialog's listener maps the camera button to doCapture and the album button to
        // toPickupImg.
        FragmentManager fm = getSupportFragmentManager();
        GetImageTypeDialogFragment getImageTypeDialogFragment = GetImageTypeDialogFragment.newInstance();
        getImageTypeDialogFragment.setListener(new GetImageTypeDialogFragment.ActionSheetItemListener() {
            @Override
            public void OnActionSheetItemClick(View view) {
                switch (view.getId())
                {
                    case R.id.btnFromCamera://拍照
                        doCapture();
                        break;
                    case R.id.btnFromAlbum: //图库
                        toPickupImg();
                        break;
                }
            }
        });
        getImageTypeDialogFragment.show(fm,"fragment_getuserImg");
    }

    public void doCapture(){
        String sdStatus = Environment.getExternalStorageState();
        // Without mounted external storage the output file cannot be created, so capture quietly
        // does nothing.
        if(!sdStatus.equals(Environment.MEDIA_MOUNTED))return;
        try{
            // A millisecond timestamp gives each capture a new file name, so earlier captures are
            // not overwritten.
            localTempImageFileName = String.valueOf((new Date()).getTime()) + ".png";
            File dir = new File(IMAGE_PATH);
            if(!dir.exists()) dir.mkdirs();
            File file = new File(dir,localTempImageFileName);
            // The empty file is created before the camera starts so there is a target. Because
            // EXTRA_OUTPUT is set, the image goes into this file and the result intent carries no
            // path.
            file.createNewFile();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no app handles image capture, nothing is started and the empty file stays behind.
            if(intent.resolveActivity(mContext.getPackageManager()) != null)
            {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                startActivityForResult(intent, FLAG_CAPTURE_PHONE);
            }
        }catch(ActivityNotFoundException ape){
            Logger.logError(ape.getMessage());
        }catch(IOException ie){
            Logger.logError(ie.getMessage());
        }
    }

    /**
     * 进入本地图片图库
     */
    public void toPickupImg(){
        // ACTION_PICK limited to image types; the result arrives as FLAG_PICKUP_IMG.
        Intent i = new Intent();
        i.setAction(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i,FLAG_PICKUP_IMG);
    }

    /**
     * Set only when a crop result arrives. rightClick reads it to choose between uploading and
     * closing.
     */
    boolean isAvatarChanged = false;

    /**
     * Path of the cropped image from the crop screen; it stays empty until one returns.
     */
    private String newAcatarPath = "";
    /**
     * Decodes the cropped file, scales it to 90 dp converted to pixels by AppUtils.dip2px,
     * compresses it with quality 80 through BitmapUtils, then re-encodes it as JPEG at 100 into
     * memory. The result is sent as the multipart "avatar" part.
     */
    private void postAvatar(String filePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        bitmap = BitmapUtils.scaleBitmap(bitmap, AppUtils.dip2px(mContext, 90f));
        bitmap = BitmapUtils.compressBitmap(bitmap, 80);
        InputStream imgIns = bitmap2Ins(bitmap, Bitmap.CompressFormat.JPEG, 100);

        RequestParams requestParams = new RequestParams();
        try {
            // On a ByteArrayInputStream, available() is the count of unread bytes, which here is
            // the whole encoded image, so it serves as the part length.
            requestParams.addBodyParameter("avatar", imgIns, imgIns.available());
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        HttpUtil httpUtil = new HttpUtil(this, requestParams);
        httpUtil.post("http://member.courierapp.example/avatar",
                new StringRequestCallBackImpl<Bean>(mContext, new TypeReference<Bean>() {}.getType()) {
            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void success(Bean result) {
                stopLoading();
                // -1 equals RESULT_OK, so the launching fragment sees the edit as successful
                // before the screen closes.
                setResult(-1);
                toShowToast("上传成功");
                requestUserInfo();
                finish();
            }

            @Override
            public void failure(Bean result) {
                // On failure the screen stays open with the cropped avatar still pending, so Save
                // can be tried again.
                stopLoading();
                Logger.logError(result.toString());
                toShowToast(result.getMsg());
            }
        });
    }

    /**
     * Encodes the bitmap fully into memory and wraps the bytes as a stream. It returns null when
     * the bitmap is recycled, compression reports failure, or closing the buffer throws.
     */
    private InputStream bitmap2Ins(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        InputStream imgInput = null;
        //说明一下，如果bitmap已释放，在这里调用compress()函数，程序会直接中止并退出。所以在compress()函数调用前加上此判断
        if (!bitmap.isRecycled()) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            boolean isCompress = bitmap.compress(format, quality, byteArrayOutputStream);
            if(isCompress){
                try {
                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                    imgInput = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                } catch (IOException e) {
                    Logger.logError("ByteArrayOutputStream flush interrupted with error: " + e.toString());
                }
            }
            else {Logger.logError("compress bitmap to OutputStream fail.");}
        }
        else {Logger.logError("bitmap is recycled, cannot compress!");}

        return imgInput;
    }

    /**
     * Rebuilds the address line from a prefix code and street text. As a side effect of structAddr
     * it also updates addrPrefixStr.
     */
    private void refreshAddresText(String addrPrefixCode, String addrText)
    {
        String addr = structAddr(addrPrefixCode, addrText);
        contentBind.tvAddressPersonal.setText(addr);
    }

    /**
     * Looks up province, city and town from the same code and adds each description only when the
     * level above was found, then appends the street text. If the province and city resolve but
     * the town does not, the result is provinceDesc + cityDesc + postfixStr.
     */
    private String structAddr(String prefixCode, String postfixStr)
    {
        String addr = "";

        Logger.logInfo("structAddr: prefixCode=" + prefixCode + " postfixStr=" + postfixStr);

        AddressPrefixLookup addressPrefixLookup = new AddressPrefixLookup(mContext);
        AddrPrefixProvinceBean provinceBean = addressPrefixLookup.findProvince(prefixCode);
        if (provinceBean != null)
        {
            addr += provinceBean.getDictDesc();

            AddrPrefixCityBean cityBean = addressPrefixLookup.findCity(prefixCode);
            if (cityBean != null)
            {
                addr += cityBean.getDictDesc();

                AddrPrefixTownBean townBean = addressPrefixLookup.findTown(prefixCode);
                if (townBean != null)
                {
                    addr += townBean.getDictDesc();
                }
            }
        }

        Logger.logInfo("prefix addr: " + addr);
        // Keeps only the prefix part so doEditAddress can pass it to the editor without a new
        // lookup.
        addrPrefixStr = addr;
        return addr + postfixStr;
    }

    /**
     * Stores the raw dictionary response under "addressPrefix", the key
     * requestAddrPrefixDataRemote checks. An empty response is not stored, so the next launch
     * downloads it again.
     */
    private void saveAddrPrefixData(String value) {
        if(TextUtils.isEmpty(value)) {
            Logger.logError("address prefix data is null");
            return;
        }

        PrefsHelper prefsHelper = PrefsHelper.getInstance(this);
        prefsHelper.putString2("addressPrefix", value);
    }

    /**
     * Fetches a flag and id for this user. The flag picks the role label, and both values are
     * stored on the application object where other code can read them.
     */
    private void requestCourierManager(String userid) {
        String url = "http://renwu.courierapp.example/api/project/isPrincipal/" + userid;
        HttpUtil httpUtil = new HttpUtil(this, null);
        httpUtil.get(url,
                new StringRequestCallBackImpl<JsonBean<CourierBehalf>>(this, new TypeReference<JsonBean<CourierBehalf>>(){}.getType())
        {
            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void success(JsonBean<CourierBehalf> courierBeanResult) {
                stopLoading();
                contentBind.tvTypeAccount.setText(courierBeanResult.getData()
                        .isFlag() ? getString(R.string.role_courier_manager) : getString(R.string
                        .role_courier_common));
                ((HorseApplication) getApplication()).setCourierManager(courierBeanResult
                        .getData().isFlag());
                ((HorseApplication) getApplication()).setCourierManagerId(courierBeanResult.getData().getId());
            }

            @Override
            public void failure(JsonBean<CourierBehalf> courierBeanResult) {
                stopLoading();
                toShowToast(courierBeanResult.getMsg());
            }
        });
    }

    /**
     * Fetches the member's accounts and shows the first one's account text, or a placeholder
     * string when the list is null or empty.
     */
    private void requestAlipayAccount(String userid)
    {
        HttpUtil httpUtil = new HttpUtil(mContext, null);
        httpUtil.get("http://member.courierapp.example/account/findByMemberId",
                new StringRequestCallBackImpl<JsonListBean<AccountBean>>(mContext, new
                        TypeReference<JsonListBean<AccountBean>>(){}.getType()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void success(JsonListBean<AccountBean> accountBeanJsonListBean) {
                        stopLoading();

                        if(accountBeanJsonListBean.getData().getResult() == null ||
                                DateUtils2.isEmpty(accountBeanJsonListBean.getData().getResult())
                                )
                            contentBind.tvAccountAlipay.setText(getString(R.string.stack_text_user_info));
                        else
                            contentBind.tvAccountAlipay.setText(accountBeanJsonListBean.getData()
                                    .getResult().get(0).getAccount());
                    }

                    @Override
                    public void failure(JsonListBean<AccountBean> accountBeanJsonListBean) {
                        stopLoading();
                        toShowToast(accountBeanJsonListBean.getMsg());
                        // "401" is the HTTP unauthorized status, so after the toast the user is
                        // sent to the login page.
                        if (TextUtils.equals(accountBeanJsonListBean.getCode(), "401"))
                            toLoginPage();
                    }
                });
    }

    /**
     * Uses the cached dictionary when present and downloads it otherwise. Either way the address
     * line is then rebuilt from userBean.
     */
    private void requestAddrPrefixDataRemote()
    {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(mContext);
        // This local variable shadows the field of the same name. Here it only tests whether a
        // cached dictionary exists.
        String addrPrefixStr = prefsHelper.getString("addressPrefix", "");
        if (!TextUtils.isEmpty(addrPrefixStr))
        {
            refreshAddresText(userBean.getOwnCityId(), userBean.getAddress());
        }
        else
        {
            HttpUtil httpUtil = new HttpUtil(this, null);
            StringRequestCallBackImpl<BaseListBean<AddrPrefixProvinceBean>> getAddressPrefixCallBack
                    = new StringRequestCallBackImpl<BaseListBean<AddrPrefixProvinceBean>>
                    ((this),
                            new TypeReference<BaseListBean<AddrPrefixProvinceBean>>(){}.getType())
            {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoading();
                }

                // Parsing is switched off below, so this raw-string overload receives the
                // response. The body is stored verbatim, then the address line is rebuilt.
                @Override
                public void success(String objStr) {
                    super.success(objStr);
                    stopLoading();
                    saveAddrPrefixData(objStr);

                    refreshAddresText(userBean.getOwnCityId(), userBean.getAddress());
                }

                @Override
                public void failure(BaseListBean<AddrPrefixProvinceBean> objs) {
                    stopLoading();
                    Logger.logError(objs.toString());
                }

                // Left empty because, with parsing off, the raw-string overload above handles the
                // response.
                @Override
                public void success(BaseListBean<AddrPrefixProvinceBean> stringBaseBean) {
                    //left empty to ommit.
                }
            };

            // Set before get() is called so the callback receives the response as an unparsed
            // string.
            getAddressPrefixCallBack.setNeedParseJson(false);
            String url = "http://renwu.courierapp.example/api/CityDictDesc/getCity";
            httpUtil.get(url, getAddressPrefixCallBack);
        }
    }
}
