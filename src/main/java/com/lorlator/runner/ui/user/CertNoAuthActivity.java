/*
 * Runs an identity-verification form: it loads any details already on file, lets the user set four
 * photos (avatar, upper body, ID front, ID back), and posts the name, ID number, city and photos
 * in one request. On start, requestCertNoData fetches the stored record, and refreshCertNoInfo
 * fills the text fields and downloads each stored photo into the matching Bitmap field. Tapping a
 * photo slot stores a slot number in itemClick, then opens a camera-or-album chooser. Every pick
 * is routed through a crop screen, and onActivityResult decodes the cropped file into the Bitmap
 * field named by itemClick. submit checks the fields, re-encodes every non-null Bitmap as JPEG and
 * posts to the add or the edit endpoint, depending on firstUpload.
 */
package com.lorlator.runner.ui.user;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.binding.CertNoAuthLayoutBinding;
import com.lorlator.runner.bean.IdCardImage;
import com.lorlator.runner.bean.RunnerBean;
import com.lorlator.runner.dialog.GetImageTypeDialogFragment;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.ui.DataBindActivity;
import com.lorlator.runner.ui.main.CityChooseActivity;
import com.lorlator.runner.ui.main.LorlatorMainActivity;
import com.lorlator.runner.ui.protocol.UserProtocalActivity;
import com.lorlator.runner.utils.AppUtils;
import com.lorlator.runner.utils.BitmapUtils;
import com.lorlator.runner.utils.FileUtils;
import com.lorlator.runner.utils.IdCardValidator;
import com.lorlator.runner.utils.Logger;
import com.lorlator.runner.widget.imagecrop.CropImageActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * Holds the form state between asynchronous callbacks: four Bitmaps, one per photo slot, the
 * pending slot number, and flags that decide which photos submit requires.
 */
public class CertNoAuthActivity extends DataBindActivity<CertNoAuthLayoutBinding> {
    private int cert_no_auth_layout;

    /**
     * Request codes for the album, camera and crop results. They must stay distinct from each
     * other and from CODE_CITY_PICK (10), because onActivityResult tells the results apart only by
     * these values.
     */
    private final static int FLAG_CHOOSE_IMG = 5;
    private final static int FLAG_CHOOSE_PHONE = 6;
    private final static int FLAG_MODIFY_FINISH = 7;
    /**
     * Static, so the camera result handler can rebuild the same file that doGoToPhone created. It
     * is shared by every instance of this class.
     */
    private static String localTempImageFileName = "";
    /**
     * This default is replaced in initData with the app's "images" cache directory before any
     * camera launch can use it.
     */
    public static String IMAGE_PATH = "courier";

    /**
     * One Bitmap per slot: avatar, upper body, ID front, ID back. Each is filled either by
     * downloadImg or by a crop result, and submit uploads each one that is non-null.
     */
    private Bitmap headerQueryBp;
    private Bitmap breastQueryBp;
    private Bitmap posQueryBp;
    private Bitmap fanQueryBp;

    private final int CODE_CITY_PICK = 10;//挑选城市Requestcode

    /**
     * -1 until the first slot tap; a crop result that arrives while it is still -1 changes no
     * slot.
     */
    private int itemClick = -1; //选择上传照片点击的类型１:页面头部上传照片，２：上半身照，３：身份证正面照，４：身份证反面照
    /**
     * Once set to true it is never reset here. It makes all four photos mandatory and picks the
     * add endpoint over the edit endpoint.
     */
    private boolean firstUpload = false; //判断用户的照片信息是否第1次上传

    //各个图片是否需要更新
    private boolean updateAvatarFlag = false;
    /**
     * Each flag is set when a new crop replaces that slot. It only makes the slot mandatory in
     * submit; downloaded photos are uploaded again whether or not the flag is set.
     */
    private boolean updateUpbodyFlag = false;
    private boolean updateFrontFlag = false;
    private boolean updateBackFlag = false;

    /**
     * Read from the "mobile" intent extra and sent unchanged as a query parameter on submit.
     */
    private String mobile;

    /**
     * One listener is shared by the header image, the three photo panels and the submit button,
     * and it dispatches by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pu_header:
                    getHeader();
                    break;
                case R.id.cn_breast_click:
                    getBreastPhoto();
                    break;
                case R.id.cn_positive_click:
                    getPositivePhoto();
                    break;
                case R.id.cn_fan_click:
                    getFanPhoto();
                    break;
                case R.id.cn_submit:
                    submit();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.cert_no_auth_layout;
    }

    @Override
    protected void initData() {
        // The title is set and the left title-bar item is hidden.
        actBinding.getTitleBar().titleText.set("实名认证");
        actBinding.getTitleBar().leftVisible.set(View.GONE);
        // Styling the protocol text does not depend on the network, so it runs before the record
        // request starts.
        doProtocolAction();
        //设置调用相机保存图片路径
        IMAGE_PATH = FileUtils.getDiskCacheDir(mContext, "images").getAbsolutePath();
        // Asynchronous: the fields and photos are filled later in the callback, after the click
        // listeners below are already attached.
        requestCertNoData();
        mobile = getIntent().getStringExtra("mobile");
        contentBind.puHeader.setOnClickListener(onClickListener);
        contentBind.cnBreastClick.setOnClickListener(onClickListener);
        contentBind.cnPositiveClick.setOnClickListener(onClickListener);
        contentBind.cnFanClick.setOnClickListener(onClickListener);
        contentBind.cnSubmit.setOnClickListener(onClickListener);
    }

    private void closePrompt() {
        // INVISIBLE, not GONE, so the prompt keeps its space in the layout.
        contentBind.cnPrompt.setVisibility(View.INVISIBLE);
    }

    private void doProtocolAction() {
        // Precondition: the string resource must contain the exact marker text. Otherwise indexOf
        // returns -1 and setSpan rejects the range.
        String texts = getString(R.string.cert_no_protocal);
        // Example: the marker is 12 characters long. For the text "同意《Runner骑手协议》" the index is 2,
        // so the span covers 2..14.
        int strLen = "《Runner骑手协议》".length();
        int indexProtocal = texts.indexOf("《Runner骑手协议》");
        ForegroundColorSpan cs = new ForegroundColorSpan(getResources().getColor(R.color.lorlator_theme_color));
        SpannableString sb = new SpannableString(texts);
        sb.setSpan(cs, indexProtocal, indexProtocal + strLen,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentBind.cnProtocol.setText(sb);
        // LinkMovementMethod is what lets a ClickableSpan receive taps. The transparent highlight
        // removes the pressed background on tap.
        contentBind.cnProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        contentBind.cnProtocol.setHighlightColor(Color.TRANSPARENT);

        // The text set above is read back, and each colored span is turned into a clickable one
        // that covers the same range.
        CharSequence content = contentBind.cnProtocol.getText();
        if (content instanceof Spannable) {
            int end = content.length();
            Spannable sp = (Spannable) content;
            final ForegroundColorSpan[] urls = sp.getSpans(0, end,
                    ForegroundColorSpan.class);
            // clearSpans drops the ForegroundColorSpans from the copy, so from here on the color
            // comes only from updateDrawState below.
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            style.clearSpans();
            for (final ForegroundColorSpan url : urls) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Only a span that carries the theme color opens the protocol screen. Any
                        // other ForegroundColorSpan is still clickable but does nothing.
                        if (url.getForegroundColor() == getResources().getColor(R.color.lorlator_theme_color)) {
                            Intent intent = new Intent(mContext, UserProtocalActivity.class);
                            mContext.startActivity(intent);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the theme color and removes the default link underline.
                        ds.setColor(getResources().getColor(R.color.lorlator_theme_color));
                        ds.setUnderlineText(false);
                    }
                };
                // The start and end are taken from the original Spannable, because the copy's
                // spans have been cleared.
                style.setSpan(clickableSpan, sp.getSpanStart(url), sp.getSpanEnd(url),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            contentBind.cnProtocol.setText(style);
        }
    }

    /**
     * http下载图片的方法
     *
     * @param url 图片的Url
     * @param fromIndex 下载来源：０：上半身照，１：身份证正面照，２：身份证反面照，３：用户上传的头像
     */
    private void downloadImg(String url, final int fromIndex) {
        // The progress dialog is dismissed only in onFailure or onSuccess.
        showPDialog();
        RequestParams httpParams = new RequestParams();
        HttpUtil httpUtil = new HttpUtil(mContext, httpParams);
        if (!TextUtils.isEmpty(url)) {
            // Each call gets its own file, named <millis>_<fromIndex>.jpg under the "certPhoto"
            // cache directory, so four downloads started together do not overwrite each other.
            String targetUrl = FileUtils.getDiskCacheDir(mContext, "certPhoto").getAbsolutePath()
                    + "/" + new Date().getTime() + "_" + fromIndex + ".jpg";
            httpUtil.download(url, targetUrl, true, true, new RequestCallBack<File>() {
                @Override
                public void onStart() {
                    super.onStart();
                    Logger.logDebug("onStart request URL : " + getRequestUrl());
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    toShowToast(error.getMessage());
                    dismisssProgressDialog();
                    Logger.logError(error.toString());
                }

                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {
                    String photoUrl = responseInfo.result.getAbsolutePath();
                    debug("onSuccess : " + responseInfo.result.getAbsolutePath());
                    dismisssProgressDialog();
                    // fromIndex is numbered differently from itemClick. Here 3 is the avatar and
                    // 0..2 are body, front and back, while itemClick uses 1 for the avatar and
                    // 2..4 for the rest.
                    switch (fromIndex) {
                        case 0:
                            breastQueryBp = BitmapFactory.decodeFile(photoUrl);
                            contentBind.cnBreastImg.setImageBitmap(breastQueryBp);
                            break;
                        case 1:
                            posQueryBp = BitmapFactory.decodeFile(photoUrl);
                            contentBind.cnPositiveImg.setImageBitmap(posQueryBp);
                            break;
                        case 2:
                            fanQueryBp = BitmapFactory.decodeFile(photoUrl);
                            contentBind.cnFanImg.setImageBitmap(fanQueryBp);
                            break;
                        case 3:
                            headerQueryBp = BitmapFactory.decodeFile(photoUrl);
                            contentBind.puHeader.setImageBitmap(headerQueryBp);
                            break;
                    }
                }
            });
        }
    }

    /**
     * 获取头部照片
     */
    private void getHeader() {
        // The slot number is stored before the chooser opens, because the crop result that arrives
        // later has only itemClick to tell which Bitmap to fill.
        itemClick = 1;
        toChangePhoto();
    }

    /**
     * 获取上半身照
     */
    private void getBreastPhoto() {
        itemClick = 2;
        toChangePhoto();
    }

    /**
     * 获取身份证正面照片
     */
    private void getPositivePhoto() {
        itemClick = 3;
        toChangePhoto();
    }

    /**
     * 获取身份证反面照片
     */
    private void getFanPhoto() {
        itemClick = 4;
        toChangePhoto();
    }

    /**
     * Opens the camera-or-album choice. Both routes end in CropImageActivity, whose result is read
     * under FLAG_MODIFY_FINISH.
     */
    private void toChangePhoto() {
        FragmentManager fm = getSupportFragmentManager();
        GetImageTypeDialogFragment dialogFragment = GetImageTypeDialogFragment.newInstance();
        dialogFragment.setListener(new GetImageTypeDialogFragment.ActionSheetItemListener() {
            @Override
            public void OnActionSheetItemClick(View view) {
                switch (view.getId()) {
                    case R.id.btnFromCamera:
                        doGoToPhone();
                        break;
                    case R.id.btnFromAlbum:
                        doGoToImg();
                        break;
                }
            }
        });
        dialogFragment.show(fm, "fragment_getimagetype");
    }

    /**
     * 从本地去获取相应各个身份证所需要的图片资源
     */
    public void doGoToImg() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The result arrives under FLAG_CHOOSE_IMG with the picked image Uri in the intent data.
        startActivityForResult(intent, FLAG_CHOOSE_IMG);
    }

    /**
     * 从相机获取相应各个身份证所需要的图片资源
     */
    public void doGoToPhone() {
        String status = Environment.getExternalStorageState();
        // Nothing happens when external storage is not mounted; no message is shown.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            try {
                localTempImageFileName = "";
                // The current time in milliseconds gives a new file name for each capture, for
                // example <millis>.png.
                localTempImageFileName = String.valueOf((new Date()).getTime()) + ".png";
                File filePath = new File(IMAGE_PATH);
                if (!filePath.exists()) {
                    // The directory has to exist before createNewFile, or that call throws
                    // IOException.
                    filePath.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File f = new File(filePath, localTempImageFileName);
                f.createNewFile();
                Uri u = Uri.fromFile(f);
                intent.putExtra("orientation", 0);
                // EXTRA_OUTPUT makes the camera write the full image to this file. The result
                // handler then reopens it from IMAGE_PATH and localTempImageFileName, not from the
                // returned intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                startActivityForResult(intent, FLAG_CHOOSE_PHONE);
            } catch (ActivityNotFoundException e) {
                Logger.logError(e.toString());
            } catch (IOException e) {
                Logger.logError(e.toString());
            }
        }
    }

    /**
     * 刷新界面用户已上传的实名认证信息
     *
     * @param bean
     */
    private void refreshCertNoInfo(RunnerBean bean) {
        // A missing record, or one with an empty name, counts as a first upload. submit then
        // requires all four photos and posts to the add endpoint.
        if (bean == null) {
            firstUpload = true;
        } else if (TextUtils.isEmpty(bean.getName())) {
            firstUpload = true;
        }
        if (bean != null) {
            // Each stored path is a relative value appended to the static host. The four downloads
            // run in parallel, each into its own Bitmap field.
            downloadImg("http://static.courier.example" + bean.getAvatar(), 3);
            IdCardImage idCardImage = bean.getIdCardImg();
            if (idCardImage != null) {
                downloadImg("http://static.courier.example" + idCardImage.getImg1(), 0);
                downloadImg("http://static.courier.example" + idCardImage.getImg2(), 1);
                String imgUrl = "http://static.courier.example" + idCardImage.getImg3();
                // The back image is shown right away by Glide and then replaced once downloadImg
                // finishes and decodes it into fanQueryBp.
                Glide.with(mContext).load(imgUrl).into(contentBind.cnFanImg);
                downloadImg(imgUrl, 2);
            }
            //初始化姓名和身份证号
            contentBind.cnName.setText(bean.getName());
            contentBind.cnIdCardNo.setText(bean.getIdCardNo());
            // Submission is locked for audit status values from 21 up to but not including 31. For
            // example, 25 disables the button and 31 leaves it enabled.
            if (bean.getAuditStatus() >= 21 && bean.getAuditStatus() < 31) {
                contentBind.cnSubmit.setEnabled(false);
            }
        }
    }

    /**
     * 请求用户的实名认证信息
     */
    private void requestCertNoData() {
        RequestParams params = new RequestParams();
        HttpUtil util = new HttpUtil(mContext, params);

        // The response body is parsed into a JsonBean wrapping a RunnerBean, and the TypeReference
        // keeps that generic type available for parsing.
        util.get("http://member.courier.example/apply/info", new StringRequestCallBackImpl<JsonBean<RunnerBean>>(
                mContext, new TypeReference<JsonBean<RunnerBean>>() {
        }.getType()) {
            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void success(JsonBean<RunnerBean> data) {
                stopLoading();
                refreshCertNoInfo(data.getData());
            }

            @Override
            public void failure(JsonBean<RunnerBean> data) {
                stopLoading();
                // On failure the form is still set up as a first upload, because
                // refreshCertNoInfo(null) sets firstUpload.
                refreshCertNoInfo(null);
                if (!TextUtils.isEmpty(data.getMsg())) {
                    toShowToast(data.getMsg());
                }
            }
        });
    }

    /**
     * 将Bitmap图片转换成为Inputstream
     *
     * @param bm
     * @param format
     * @param quality
     * @return
     */
    private InputStream bitmap2Ins(Bitmap bm, Bitmap.CompressFormat format, int quality) {
        // Returns null when the bitmap is null, recycled or fails to compress. Callers skip that
        // body part instead of failing.
        InputStream newInputStream = null;
        if (bm == null) {
            Logger.logError("bm is null. cannot compress.");
        } else if (!bm.isRecycled()) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            if (bm.compress(format, quality, os)) {
                try {
                    os.flush();
                    os.close();
                    // The whole encoded image is held in memory. For a ByteArrayInputStream,
                    // available() equals the full byte count, which submit passes on as the part
                    // length.
                    newInputStream = new ByteArrayInputStream(os.toByteArray());
                } catch (IOException e) {
                    Logger.logError("ByteArrayOutputStream flush interrupted with error: " + e.toString());
                }
            } else {
                Logger.logError("compress bitmap to OutputStream fail.");
            }
        } else {
            Logger.logError("bitmap is recycled, cannot compress!");
        }
        return newInputStream;
    }

    /**
     * 实名认证的提交,如果是第一次上传，所有的照片都是必须要有的或者修改信息的时候也需要重新上传图片
     */
    private void submit() {
        // The checks run in order: name, ID number presence, ID number format, then the photos,
        // then the city. The first failure shows a toast and stops.
        String name = contentBind.cnName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toShowToast("请输入您的真实姓名");
            return;
        }
        String id = contentBind.cnIdCardNo.getText().toString().trim();
        if (TextUtils.isEmpty(id)) {
            toShowToast("请输入您的身份证号");
            return;
        }
        if (!IdCardValidator.getInstance().isValid(id)) {
            toShowToast("身份证号格式错误");
            return;
        }
        //上传图片的验证
        if (firstUpload || updateAvatarFlag) {
            if (headerQueryBp == null) {
                toShowToast("请选择头像");
                return;
            }
        }
        if (firstUpload || updateUpbodyFlag) {
            if (breastQueryBp == null) {
                toShowToast("请选择上身照");
                return;
            }
        }
        if (firstUpload || updateFrontFlag) {
            if (posQueryBp == null) {
                toShowToast("请选择身份证正面照");
                return;
            }
        }
        if (firstUpload || updateBackFlag) {
            if (fanQueryBp == null) {
                toShowToast("请选择身份证背面照");
                return;
            }
        }

        //验证是否选择城市
        if (TextUtils.isEmpty(getCityId())) {
            toShowToast("请先选择城市");
            toPickCity();
            return;
        }

        try {
            //上传实名认证资料
            RequestParams httpParams = new RequestParams();
            httpParams.addQueryStringParameter("mobile", mobile);
            httpParams.addQueryStringParameter("name", name);
            //头像
            InputStream avatarIns = bitmap2Ins(headerQueryBp, Bitmap.CompressFormat.JPEG, 100); //头像
            if (avatarIns != null) {
                // The part names map body to idCardImg1, front to idCardImg2 and back to
                // idCardImg3, matching the order used by downloadImg.
                httpParams.addBodyParameter("avatar", avatarIns, avatarIns.available());
            }
            //上半身头像
            InputStream breastIns = bitmap2Ins(breastQueryBp, Bitmap.CompressFormat.JPEG, 100); //上半身头像
            if (breastIns != null) {
                httpParams.addBodyParameter("idCardImg1", breastIns, breastIns.available());
            }
            //身份证正面照
            InputStream posIns = bitmap2Ins(posQueryBp, Bitmap.CompressFormat.JPEG, 100); //身份证正面照
            if (posIns != null) {
                httpParams.addBodyParameter("idCardImg2", posIns, posIns.available());
            }
            //身份证反面照
            InputStream fanIns = bitmap2Ins(fanQueryBp, Bitmap.CompressFormat.JPEG, 100); //身份证反面照
            if (fanIns != null) {
                httpParams.addBodyParameter("idCardImg3", fanIns, fanIns.available());
            }
            httpParams.addQueryStringParameter("idCardNo", id);
            // accountType is always sent as "1".
            httpParams.addQueryStringParameter("accountType", "1");
            httpParams.addQueryStringParameter("city", getCityId());
            Logger.logInfo("选择的城市为：" + getCityId());

            HttpUtil uploadCertHttpUtil = new HttpUtil(mContext, httpParams);
            // Offline, nothing is sent, no message is shown, and the button stays enabled.
            if (AppUtils.isNetworkAvailable(mContext)) {
                // Disabling the button before the post blocks double submission. It is re-enabled
                // only on failure, because success finishes the activity.
                contentBind.cnSubmit.setEnabled(false);
                // firstUpload picks the add endpoint; otherwise the edit endpoint is used.
                uploadCertHttpUtil.post(firstUpload ? "http://member.courier.example/apply/add"
                                : "http://member.courier.example/apply/edit",
                        new StringRequestCallBackImpl<Bean>(mContext, new TypeReference<Bean>() {
                        }.getType()) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                showLoading();
                            }

                            @Override
                            public void success(Bean data) {
                                stopLoading();
                                // RESULT_OK tells the calling screen that the upload succeeded.
                                setResult(RESULT_OK);
                                toShowToast("上传成功");
                                finish();
                            }

                            @Override
                            public void failure(Bean data) {
                                stopLoading();
                                contentBind.cnSubmit.setEnabled(true);
                                toShowToast(data.getMsg());
                            }
                        });
            } else {
                // Re-enabled here because the button may have been disabled by an earlier submit
                // that is still in flight.
                contentBind.cnSubmit.setEnabled(true);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.logError(e.getMessage());
            contentBind.cnSubmit.setEnabled(true);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Logger.logError(e.getMessage());
            contentBind.cnSubmit.setEnabled(true);
        }
    }

    /**
     * 跳转至选择城市界面
     */
    private void toPickCity() {
        // Started for a result under CODE_CITY_PICK, which onActivityResult handles by calling
        // submit again.
        CityChooseActivity.launch(this, CityChooseActivity.class, null, CODE_CITY_PICK, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing to the superclass; setup happens in initData.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled results of every kind are ignored. Any exception raised while handling a
        // result is printed and swallowed, so a bad result leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            try {
                switch (requestCode) {
                    case CODE_CITY_PICK:
                        // Both extras must be present. The city id itself is not read here; submit
                        // gets it through getCityId.
                        if (intent.hasExtra("CITY_ID_PICKED") && intent.hasExtra("CITY_NAME_PICKED")) {
                            if (!TextUtils.isEmpty(intent.getStringExtra("CITY_ID_PICKED"))) {
                                //正常逻辑，提交实名认证数据
                                submit();
                            } else {
                                toShowToast("返回的城市为空");
                                Logger.logError(CertNoAuthActivity.class.getSimpleName(), "city picked is null.");
                            }
                        }
                        break;
                    case FLAG_CHOOSE_IMG: //判断自相册获取的类型
                        if (intent != null) {
                            Uri data = intent.getData();
                            // A Uri with an authority is resolved through the content resolver to
                            // a file path. One without an authority, such as a plain file Uri, is
                            // passed on with its own path.
                            if (!TextUtils.isEmpty(data.getAuthority())) {
                                Cursor cursor = getContentResolver().query(data, new String[]{MediaStore.Images.Media.DATA},
                                        null, null, null);
                                if (cursor == null) {
                                    toShowToast("图片没找到");
                                    return;
                                }
                                // Only the first row is read, because a single picked image gives
                                // one row.
                                cursor.moveToFirst();
                                String path = cursor.getString(cursor
                                        .getColumnIndex(MediaStore.Images.Media.DATA));
                                cursor.close();
                                //对图片做剪裁处理
                                Intent intentImg = new Intent(mContext, CropImageActivity.class);
                                intentImg.putExtra("path", path);
                                startActivityForResult(intentImg, FLAG_MODIFY_FINISH);
                            } else {
                                Intent intentImg = new Intent(mContext, CropImageActivity.class);
                                intentImg.putExtra("path", data.getPath());
                                startActivityForResult(intentImg, FLAG_MODIFY_FINISH);
                            }
                        }
                        break;
                    case FLAG_CHOOSE_PHONE: //判断自相机获取的类型
                        // Rebuilt from the same static name that doGoToPhone created, because the
                        // camera wrote its image there.
                        File temp = new File(IMAGE_PATH, localTempImageFileName);
                        //对图片做剪裁处理
                        Intent intentImg = new Intent(mContext, CropImageActivity.class);
                        intentImg.putExtra("path", temp.getAbsolutePath());
                        startActivityForResult(intentImg, FLAG_MODIFY_FINISH);
                        break;
                    case FLAG_MODIFY_FINISH:
                        if (intent != null) {
                            // The crop screen returns the path of the cropped file in its "path"
                            // extra.
                            Bitmap bp = BitmapFactory.decodeFile(intent.getStringExtra("path"));
                            if (itemClick == 1) {
                                // The avatar is scaled by BitmapUtils to 90dp. The other three
                                // slots use 150dp. All four use a compressBitmap argument of 80,
                                // except the ID back, which uses 100. The stored Bitmap is what
                                // submit encodes later, and a fitted copy is what the view shows.
                                headerQueryBp = BitmapUtils.compressBitmap(BitmapUtils.scaleBitmap(bp, AppUtils.dip2px(mContext, 90.0F)), 80);
                                contentBind.puHeader.setImageBitmap(BitmapUtils.fitBitmapToView(headerQueryBp, contentBind.puHeader, AppUtils.dip2px(mContext, 8.0F)));
                                // Marks the slot as replaced, so submit now requires a Bitmap for
                                // it even on an edit.
                                updateAvatarFlag = true;
                            } else if (itemClick == 2) {
                                breastQueryBp = BitmapUtils.compressBitmap(BitmapUtils.scaleBitmap(bp, AppUtils.dip2px(mContext, 150.0F)), 80);
                                contentBind.cnBreastImg.setImageBitmap(BitmapUtils.fitBitmapToView(breastQueryBp, contentBind.cnBreastImg, AppUtils.dip2px(mContext, 8.0F)));
                                updateUpbodyFlag = true;
                            } else if (itemClick == 3) {
                                posQueryBp = BitmapUtils.compressBitmap(BitmapUtils.scaleBitmap(bp, AppUtils.dip2px(mContext, 150.0F)), 80);
                                contentBind.cnPositiveImg.setImageBitmap(BitmapUtils.fitBitmapToView(posQueryBp, contentBind.cnPositiveImg, AppUtils.dip2px(mContext, 8.0F)));
                                updateFrontFlag = true;
                            } else if (itemClick == 4) {
                                fanQueryBp = BitmapUtils.compressBitmap(BitmapUtils.scaleBitmap(bp, AppUtils.dip2px(mContext, 150.0F)), 100);
                                contentBind.cnFanImg.setImageBitmap(BitmapUtils.fitBitmapToView(fanQueryBp, contentBind.cnFanImg, AppUtils.dip2px(mContext, 8.0F)));
                                updateBackFlag = true;
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 跳转至主页面
     */
    private void toMainActivity() {
        Intent intent = new Intent(this, LorlatorMainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK starts the main screen in a new task if one is needed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
