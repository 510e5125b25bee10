/*
 * Collects a health certificate's issue date and front photo and uploads them. On start it fetches
 * any saved certificate and fills in the date and image. Tapping a photo area records the target
 * in itemClick and opens a chooser. The photo comes either from the gallery or from a camera
 * capture written to a file under the cache images folder. Either way the image goes through
 * CropImageActivity, and the cropped file is decoded, scaled, compressed and kept in positiveBp.
 * Submit requires both a date and positiveBp, then posts the date as a query parameter and the
 * JPEG bytes as the hcImg body part. The title bar's right button skips straight to the main
 * screen.
 */
package com.lorlator.runner.ui.user;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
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
import com.lorlator.runner.binding.HealthAuthBinding;
import com.lorlator.runner.bean.HealthBean;
import com.lorlator.runner.dialog.GetImageTypeDialogFragment;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.ui.DataBindActivity;
import com.lorlator.runner.ui.main.LorlatorMainActivity;
import com.lorlator.runner.ui.protocol.UserProtocalActivity;
import com.lorlator.runner.utils.AppUtils;
import com.lorlator.runner.utils.BitmapUtils;
import com.lorlator.runner.utils.DateUtils2;
import com.lorlator.runner.utils.FileUtils;
import com.lorlator.runner.widget.imagecrop.CropImageActivity;
import com.lorlator.runner.widget.timepicker.DatePickDialog;
import com.lidroid.xutils.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * 健康证认证
 */
public class HealthAuthActivity extends DataBindActivity<HealthAuthBinding> {

	//健康证照片Bitmap
	private Bitmap positiveBp;
	//图片保存路径
	public static String IMAGE_PATH = "runner";
	//拍摄的图片或从相册选择图片
	private static final int FLAG_CHOOSE_IMG = 5;
	/**
	 * These three request codes tell the sources apart in onActivityResult: gallery pick, camera
	 * capture and finished crop.
	 */
	private static final int FLAG_CHOOSE_PHONE = 6;
	//选择图片结束后最后修改完成时
	//例如：剪裁操作等，触发此code，整个操作才算完成。
	private static final int FLAG_MODIFY_FINISH = 7;

	/**
	 * doGoToPhone sets this name just before launching the camera, and the FLAG_CHOOSE_PHONE
	 * branch reads it back to find the captured file. Because it is static, every instance shares
	 * it.
	 */
	private static String localTempImageFileName = "";
	/**
	 * -1 until a photo area is tapped; 1 means the front photo and 2 the breast area. The crop
	 * result branch uses it to decide where the image goes.
	 */
	private int itemClick = -1;


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK, so cancelled or failed results skip every branch.
		if (resultCode == -1) {
			Uri uri;
			Cursor cursor;
			switch (requestCode) {
				case FLAG_CHOOSE_IMG:// 直接从相册获取
					try {
						if (data != null) {
							uri = data.getData();
							// A URI with an authority is resolved to a file path through the
							// MediaStore DATA column. A URI without one, such as a file URI, is
							// cropped from its own path.
							if (!TextUtils.isEmpty(uri.getAuthority())) {
								//查询选择图片
								cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
								//返回 没找到选择图片
								if (null == cursor) {
									toShowToast("图片没找到");
									return;
								}
								//光标移动至开头 获取图片路径
								cursor.moveToFirst();
								String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
								cursor.close();
								//携带数据跳转至图片裁剪界面
								Intent intent = new Intent(mContext, CropImageActivity.class);
								intent.putExtra("path", path);
								startActivityForResult(intent, FLAG_MODIFY_FINISH);
							} else {
								Intent intent2 = new Intent(mContext, CropImageActivity.class);
								intent2.putExtra("path", uri.getPath());
								startActivityForResult(intent2, FLAG_MODIFY_FINISH);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return;
				case FLAG_CHOOSE_PHONE:
					try {
						// The capture path is rebuilt from IMAGE_PATH and the stored file name.
						// The result intent is not read, because the camera wrote the image to the
						// EXTRA_OUTPUT file.
						File mPhotoFile = new File(IMAGE_PATH, localTempImageFileName);
						Intent intent = new Intent(mContext, CropImageActivity.class);
						intent.putExtra("path", mPhotoFile.getAbsolutePath());
						startActivityForResult(intent, FLAG_MODIFY_FINISH);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return;
				//修改完成需要显示的地方
				case FLAG_MODIFY_FINISH:
					try {
						if (data != null) {
							// Decodes the cropped file named in the "path" extra. For the front
							// photo it scales the image to 150dp, compresses it at quality 80,
							// stores it in positiveBp and shows a copy fitted to the view with an
							// 8dp value.
							Bitmap bitmap = BitmapFactory.decodeFile(data.getStringExtra("path"));
							if (itemClick == 1) {
								positiveBp = BitmapUtils.scaleBitmap(bitmap, AppUtils.dip2px(mContext, 150.0F));
								//进行压缩，上传及显示
								positiveBp = BitmapUtils.compressBitmap(positiveBp, 80);
								contentBind.positivePhoto.setImageBitmap(BitmapUtils.fitBitmapToView(positiveBp, contentBind.positivePhoto, AppUtils.dip2px(this.mContext, 8.0F)));
							} else if (itemClick == 2) {

							}

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}

		}

	}

	/**
	 * 跳转图片选择界面
	 */
	private void toChangePhoto() {
		FragmentManager manager = getSupportFragmentManager();
		// The chooser dialog calls back with the tapped button: camera goes to doGoToPhone and
		// album goes to doGoToImg.
		GetImageTypeDialogFragment editNameDialog = GetImageTypeDialogFragment.newInstance();
		editNameDialog.setListener(new GetImageTypeDialogFragment.ActionSheetItemListener() {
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
		editNameDialog.show(manager, "fragment_getimagetype");
	}

	/**
	 * 跳转至相册选择图片
	 */
	public void doGoToImg() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, FLAG_CHOOSE_IMG);
	}

	/**
	 * 跳转拍照界面
	 */
	public void doGoToPhone() {
		// 判断存储卡是否可以用，可用进行存储
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Reached only when external storage is mounted; otherwise the tap does nothing. The
			// file name is the current time in milliseconds plus ".png", and the folder is created
			// if it is missing.
			try {
				localTempImageFileName = "";
				localTempImageFileName = String.valueOf((new Date()).getTime())
						+ ".png";
				File filePath = new File(IMAGE_PATH);
				if (!filePath.exists()) {
					filePath.mkdirs();
				}
				Intent localIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				File f = new File(filePath, localTempImageFileName);
				Uri u = Uri.fromFile(f);
				localIntent.putExtra("orientation", 0);
				// Passing a file URI as EXTRA_OUTPUT asks the camera app to write the full image
				// to that file.
				localIntent.putExtra(MediaStore.EXTRA_OUTPUT, u);
				startActivityForResult(localIntent, FLAG_CHOOSE_PHONE);
			} catch (ActivityNotFoundException ex) {
			}
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.health_auth_layout;
	}

	@Override
	protected void initData() {
		actBinding.getTitleBar().titleText.set("健康证认证");
		actBinding.getTitleBar().leftVisible.set(View.GONE);
		actBinding.getTitleBar().rightVisb.set(View.VISIBLE);
		actBinding.getTitleBar().rightText.set("跳过");

		doProtocalAction();
		// Replaces the static IMAGE_PATH with the cache "images" directory. Both the camera file
		// and its read-back in onActivityResult use this folder.
		IMAGE_PATH = (FileUtils.getDiskCacheDir(mContext, "images").getAbsolutePath());

		// The saved certificate is requested before the listeners below are attached.
		requestHealthData();

		//监听，发证时间
		contentBind.healthCardDateText.setOnClickListener(onClickListener);
		contentBind.closePrompt.setOnClickListener(onClickListener);
		contentBind.breastClickLayout.setOnClickListener(onClickListener);
		contentBind.positiveClickLayout.setOnClickListener(onClickListener);
		contentBind.submitButton.setOnClickListener(onClickListener);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.ha_health_card_date:
					showDatePickerDialog();
					break;
				case R.id.cn_positive_click:
					getPositivePhoto();
					break;
				case R.id.cn_breast_click:
					getBreastPhoto();
					break;
				case R.id.cn_submit:
					submit();
					break;
				case R.id.cn_close_prompt:
					//关闭健康证认证提醒提示框
					closePrompt();
					break;
			}
		}
	};

	/**
	 * 关闭健康证认证提示
	 */
	private void closePrompt(){
		// INVISIBLE hides the prompt but keeps its space in the layout.
		contentBind.promptView.setVisibility(View.INVISIBLE);
	}

	private void getBreastPhoto() {
		itemClick = 2;
		toChangePhoto();
	}

	private void getPositivePhoto() {
		itemClick = 1;
		toChangePhoto();
	}

	/**
	 * 刷新页面上的健康证信息
	 *
	 * @param healthBean
	 */
	private void refreshHealthInfo(HealthBean healthBean) {
		// On a failed fetch null is passed, which leaves the date and image views as they were.
		if (healthBean != null) {
			contentBind.healthCardDateText.setText(DateUtils2.formatDate(healthBean.getIssueDate()));
			String imgUrl = "http://static.courier.example" + healthBean.getImg();
			// Glide only displays the server image and does not set positiveBp, so submit still
			// needs a newly chosen photo.
			Glide.with(HealthAuthActivity.this).load(imgUrl).into(contentBind.positivePhoto);
		}
	}

	/**
	 * 从服务器获取健康证信息
	 */
	private void requestHealthData() {
		RequestParams params = new RequestParams();
		HttpUtil httpUtil = new HttpUtil(mContext, params);
		httpUtil.get("http://member.courier.example/apply/hcInfo", new StringRequestCallBackImpl<JsonBean<HealthBean>>(mContext, new TypeReference<JsonBean<HealthBean>>() {
		}.getType()) {

			@Override
			public void onStart() {
				super.onStart();
				showLoading();
			}

			@Override
			public void failure(JsonBean<HealthBean> bean) {
				stopLoading();
				refreshHealthInfo(null);
			}

			@Override
			public void success(JsonBean<HealthBean> bean) {
				stopLoading();
				refreshHealthInfo(bean.getData());
			}
		});
	}

	/**
	 * 日期选择框
	 */
	private void showDatePickerDialog() {
		DatePickDialog dialog = DatePickDialog.newInstance();
		dialog.setOnSelectDateListener(new DatePickDialog.OnSelectDateListener() {
			@Override
			public void OnSelectDateCallback(String selectDate) {
				//保存，用以提交服务器使用。
				contentBind.healthCardDateText.setText(selectDate);
			}
		});
		dialog.show(getSupportFragmentManager(), "datePick");
	}

	/**
	 * 上传健康证信息到服务器
	 */
	private void submit() {
		String healthIssueDate = contentBind.healthCardDateText.getText().toString();
		//验证健康证发证日期
		if (TextUtils.isEmpty(healthIssueDate)) {
			toShowToast("请填写健康证发证日期");
			return;
		}
		if (null == positiveBp) {
			toShowToast("请输入健康证正面照");
			return;
		}

		//向服务器提交
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		// Re-encodes the already compressed bitmap as JPEG at quality 100. For a
		// ByteArrayInputStream, available() equals the array length, which becomes the declared
		// size of the hcImg part.
		positiveBp.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
		byte[] bytes = bStream.toByteArray();
		InputStream inputStream = new ByteArrayInputStream(bytes);
		try {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("issueDate", healthIssueDate);
			params.addBodyParameter("hcImg", inputStream, inputStream.available());

			HttpUtil httpUtil = new HttpUtil(mContext, params);
			httpUtil.post("http://member.courier.example/apply/addHc", new StringRequestCallBackImpl<Bean>(mContext, new TypeReference<Bean>() {
			}.getType()) {

				@Override
				public void onStart() {
					super.onStart();
					showLoading();
				}

				@Override
				public void failure(Bean bean) {
					stopLoading();
					toShowToast(bean.getMsg());
				}

				@Override
				public void success(Bean bean) {
					stopLoading();
					// On success this returns RESULT_OK to the caller and closes the screen.
					setResult(RESULT_OK);
					finish();
				}
			});

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/* 跳过 */
	@Override
	protected void rightClick() {
		super.rightClick();
		// Opens the main screen without clearing the task, then closes this screen.
		Intent intent = new Intent(mContext, LorlatorMainActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * 添加超链接协议到TextView
	 */
	private void doProtocalAction() {
		String contentString = getString(R.string.cert_no_protocal);
		String protocalTopic = "《Runner骑手协议》";
		// The string resource must contain the topic text. If it does not, indexOf returns -1 and
		// setSpan rejects the negative start.
		int indexStart = contentString.indexOf(protocalTopic);
		SpannableString spanStr = new SpannableString(contentString);
		spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lorlator_theme_color)), indexStart, indexStart + protocalTopic.length(), Spannable
				.SPAN_EXCLUSIVE_EXCLUSIVE);

		contentBind.protocolText.setText(spanStr);
		//使协议部分可点击，且高亮
		contentBind.protocolText.setMovementMethod(LinkMovementMethod.getInstance());
		contentBind.protocolText.setHighlightColor(Color.TRANSPARENT);

		CharSequence text = contentBind.protocolText.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) text;
			ForegroundColorSpan[] colorSpans = sp.getSpans(0, end, ForegroundColorSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			// The builder copies the text, and clearSpans drops the colour span. Each former
			// colour range then gets a ClickableSpan that opens the protocol screen and is drawn
			// in the theme colour without an underline.
			style.clearSpans();
			for (final ForegroundColorSpan span : colorSpans) {
				style.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						// Only the theme-coloured span was added above, so this comparison matches
						// and the tap opens UserProtocalActivity.
						if (span.getForegroundColor() == getResources().getColor(R.color.lorlator_theme_color)) {
							Intent intent = new Intent(mContext, UserProtocalActivity.class);
							mContext.startActivity(intent);
						}
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						super.updateDrawState(ds);
						ds.setColor(getResources().getColor(R.color.lorlator_theme_color));
						ds.setUnderlineText(false);
					}
				}, sp.getSpanStart(span), sp.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			contentBind.protocolText.setText(style);
		}
	}
}
