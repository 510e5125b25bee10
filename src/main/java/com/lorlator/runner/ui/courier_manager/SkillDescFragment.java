/*
 * Lets a user edit one skill record passed in by the launching activity: its work type, work date,
 * time periods, description and certificate images, and then posts the changed record to a server.
 * initData reads the SkillBean from the intent, fills the views and starts downloading the stored
 * certificate images. refreshDownloadStatus merges those images into the grid adapter once its
 * pending counter falls to zero. Camera and gallery picks both go through a crop activity, whose
 * returned path is written into the slot saved in currentChangedPosition. On submit,
 * dataNeedUpload builds a change mask; a non-zero mask copies pending values into the record, adds
 * images as Base64 body parameters and posts, and success sets result 11 and finishes the
 * activity.
 */
package com.lorlator.runner.ui.courier_manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.SkillCertImgAdapter;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.binding.SkillDescBinding;
import com.lorlator.runner.bean.CertImageBean;
import com.lorlator.runner.bean.IdAndLabelLabelBean;
import com.lorlator.runner.bean.PickerBean;
import com.lorlator.runner.bean.SkillBean;
import com.lorlator.runner.dialog.GetImageTypeDialogFragment;
import com.lorlator.runner.dialog.GridViewPickDialog;
import com.lorlator.runner.dialog.SingleWheelPickerDialog;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.ui.BaseFragment;
import com.lorlator.runner.utils.DateUtils2;
import com.lorlator.runner.utils.FileUtils;
import com.lorlator.runner.utils.Logger;
import com.lorlator.runner.widget.imagecrop.CropImageActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SkillDescFragment extends BaseFragment<SkillDescBinding> {
    /**
     * Request codes told apart in onActivityResult: gallery pick, camera capture and crop result,
     * in that order.
     */
    private static final int FLAG_PICKUP_IMG = 25;
    private static final int FLAG_CAPTURE_PHONE = 26;
    private static final int FLAG_MODIFY_FINISH = 27;
    /**
     * Window ids for showWindow and preWindowDataAndListener; the time-period id opens a grid
     * multi-pick dialog, while the other two open wheel dialogs.
     */
    private static final int WINDOW_INDEX_TIME_PERIOD = 1;
    private static final int WINDOW_INDEX_WORK_DATE = 2;
    private static final int WINDOW_INDEX_WORK_TYPE = 4;

    /**
     * Intent extra key under which initData expects the Serializable SkillBean.
     */
    public static final String KEY_SERIALIZABLE_SKILL = "skillSelected";

    /**
     * Bits that dataNeedUpload ORs together; for example, a changed work type plus a replaced
     * image gives 1 | 2 = 3.
     */
    public static final int FLAG_TEXT_CHANGED = 1;
    public static final int FLAG_IMAGE_CHANGED = 1<<1;

    /**
     * Folder on external storage where doCapture creates the camera output file and where the
     * FLAG_CAPTURE_PHONE result looks it up again.
     */
    public static String IMAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/app_images";
    /**
     * Name of the most recent camera file, set by doCapture before the camera starts; it is the
     * only link between the capture request and its result.
     */
    private String localTempImageFileName = "";
    /**
     * Written only when the camera or gallery is launched, and read by refreshData(int, String)
     * when the crop returns.
     */
    private int currentChangedPosition = -1;//-1 means no image position is being changed
    private String newExplainText;
    private String newTimePeriod;
    /**
     * Change markers: newTimePeriodWork becomes 1 on a period confirm, and the other two hold the
     * 1-based ids picked in the wheel dialogs, so any pick makes their sum positive.
     */
    private int newTimePeriodWork = 0;
    private int newWorkDate = 0;
    private int newWorkType = 0;
    /**
     * Set by refreshData(int, String) and deleteItemImg; it feeds FLAG_IMAGE_CHANGED.
     */
    private boolean isImageChanged = false;
    private SkillBean skillItem;
    private SkillCertImgAdapter certImgAdapter;
    /**
     * Created by displayImgsHistory; when non-empty, refreshDownloadStatus merges it into the
     * adapter.
     */
    private List<CertImageBean> historyImgBeanList;
    /**
     * Pending-download counter: -1 until displayImgsHistory sets it to the full URL count, then
     * decremented once by each download callback.
     */
    private int countImgDownload = -1;

    /**
     * Last picks from the wheel dialogs; preSubmit copies their ids into skillItem only when they
     * are non-null.
     */
    private IdAndLabelLabelBean workTypeSelected;
    private IdAndLabelLabelBean workDateSelected;

    /**
     * Synchronized on the fragment, the same monitor used by refreshDownloadStatus,
     * refreshData(int, String) and deleteItemImg, so download callbacks and user edits change the
     * adapter list one at a time.
     */
    private synchronized void addOne2CertImgList(CertImageBean bean, int targetIndex) {
        certImgAdapter.addItem(bean, targetIndex);
    }

    /**
     * isDefault true marks the empty "add image" slot that the grid keeps at the end; real images
     * carry false and a file path.
     */
    private CertImageBean createOneCertImgBean(boolean isDefault, String path) {
        CertImageBean bean = new CertImageBean();
        bean.setDefault(isDefault);
        bean.setPath(path);
        return bean;
    }

    /**
     * preSubmit does nothing at all unless a skill is loaded with a positive id.
     */
    private boolean dataIsAvaible() {
        return skillItem != null && skillItem.getSkillId() > 0;
    }

    /**
     * Besides returning the mask, this stores the current input text in newExplainText, which
     * preSubmit then writes into skillItem, so the call must come first.
     */
    private int dataNeedUpload() {
        int needUpLoad = 0;
        // Any marker counts; for example, picking work date id 2 alone gives 0 + 2 + 0 = 2 > 0.
        if (newTimePeriodWork + newWorkDate + newWorkType > 0) {
            needUpLoad |= FLAG_TEXT_CHANGED;
        }
        if (isImageChanged) {
            needUpLoad |= FLAG_IMAGE_CHANGED;
        }

        String currentExplainText = skillItem.getExplainText();
        newExplainText = contentBind.skillDescInput.getText().toString();

        // When both the old and the new text are empty, the inner test cannot pass, so this block
        // adds no bit; whenever either text is non-empty, the else branch sets FLAG_TEXT_CHANGED.
        if (TextUtils.isEmpty(newExplainText) && TextUtils.isEmpty(currentExplainText)) {
            if(!TextUtils.isEmpty(currentExplainText) && !TextUtils.isEmpty(newExplainText) && !currentExplainText.equals(newExplainText)){
                needUpLoad |= FLAG_TEXT_CHANGED;
            }
        }else{
            needUpLoad |= FLAG_TEXT_CHANGED;
            newExplainText = contentBind.skillDescInput.getText().toString();
        }

        return needUpLoad;
    }

    /**
     * A null or empty list does nothing; otherwise one download starts for each of at most the
     * first four URLs, with its list index.
     */
    private void displayImgsHistory(List<String> imgArray) {
        if (!DateUtils2.isEmpty(imgArray)) {
            // For example, 6 URLs download indexes 0 to 3, while the counter below is set to 6.
            int itemCount = Math.min(imgArray.size(), 4);
            countImgDownload = imgArray.size();
            if (historyImgBeanList == null) {
                historyImgBeanList = new ArrayList<>();
            }
            for (int i = 0; i < itemCount; i++) {
                downloadImg(imgArray.get(i), i);
            }
        }
    }

    /**
     * Posts the prepared parameters; the first flag of setIngNoFailVisible is turned on when the
     * request starts and all flags are cleared in both result callbacks.
     */
    private void doSubmit(RequestParams params) {
        Logger.logInfo("SkillDescFragment.doSubmit");
        new HttpUtil(mContext, params).post("http://api.example/api/skill/memberSkill/save", new StringRequestCallBackImpl<Bean>(mContext, new TypeReference<Bean>() {
        }.getType()) {
            @Override
            public void success(Bean bean) {
                setIngNoFailVisible(false, false, false);
                toShowToast("上传成功");
                // The launching activity gets result code 11 only on a successful save; on failure
                // the fragment stays open with the user's edits.
                getActivity().setResult(11);
                getActivity().finish();
            }

            @Override
            public void failure(Bean bean) {
                setIngNoFailVisible(false, false, false);
                Logger.logError(bean.getMsg() + " code:" + bean.getCode());
                toShowToast("上传失败");
            }

            @Override
            public void onStart() {
                super.onStart();
                setIngNoFailVisible(true, false, false);
            }
        });
    }

    /**
     * Saves one image into the "certPhoto" disk cache folder; an empty URL starts no request and
     * so never reaches the counter decrement in the callbacks.
     */
    private void downloadImg(final String url, int index) {
        RequestParams params = new RequestParams();
        HttpUtil httpUtil = new HttpUtil(mContext, params);
        if (!TextUtils.isEmpty(url)) {
        // The millisecond timestamp and the image index name the cached file, so downloads started
        // in the same millisecond still get distinct names.
        httpUtil.download(url, FileUtils.getDiskCacheDir(mContext, "certPhoto").getAbsolutePath()+ "/" + new Date().getTime() + "_" + index + ".jpg",true, true, new RequestCallBack<File>() {
            @Override
            public void onFailure(HttpException e, String s) {
                setIngNoFailVisible(false, false, false);
                toShowToast(e.getMessage());
                Logger.logError(e.toString());
                // Failure also counts down, so the merge still runs after every started download
                // has reported back.
                refreshDownloadStatus();
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                setIngNoFailVisible(false, false, false);
                String imgPath = responseInfo.result.getAbsolutePath();
                debug("onSuccess : " + responseInfo.result.getAbsolutePath());
                // Inserting at count − 1 puts the image just ahead of the last item, keeping the
                // placeholder at the end; with only the placeholder, count is 1 and the image goes
                // to index 0.
                addOne2CertImgList(createOneCertImgBean(false, imgPath), certImgAdapter.getCount() - 1);
                refreshDownloadStatus();
            }

            @Override
            public void onStart() {
                super.onStart();
                setIngNoFailVisible(true, false, false);
                Logger.logDebug("onStart request URL : " + getRequestUrl());
            }
        });
        }
    }

    /**
     * Resolves a content Uri to a file path by loading the MediaStore DATA column synchronously
     * and reading the first row.
     */
    private String getRealPathFromURI(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(mContext, uri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Returns the label at index, or null when the array is empty or index ≥ length; a negative
     * index throws and leaves "". For example, a stored id of 0 gives index −1 and an empty label.
     */
    private String getStringByIndexFromStrArr(int strArrId, int index) {
        String result = "";
        try {
            String[] itemArray = getResources().getStringArray(strArrId);
            if (itemArray.length != 0 && index < itemArray.length) {
                result = itemArray[index];
            } else {
                result = null;
            }
        } catch (Exception e) {
            // an invalid index leaves the empty default
        }
        return result;
    }

    /**
     * Builds one unchecked item per period label, with id equal to its array index, then checks
     * the saved choice: the pending newTimePeriod if one was confirmed this session, otherwise the
     * record's work time.
     */
    private List<PickerBean> getTimePeroidData() {
        String defaultSelected = newTimePeriod == null ? skillItem.getWorkTime() : newTimePeriod;
        List<PickerBean> dataList = new ArrayList<>();
        String[] itemArray = getResources().getStringArray(R.array.skillWorkTimePeriod);
        for (int i = 0; i < itemArray.length; i++) {
            dataList.add(new PickerBean(i, itemArray[i], false));
        }

        try {
            // Saved values are joined with ";"; for example, "A;C" checks the items labeled A and
            // C, and a value without ";" is matched whole in the branch below.
            if (!TextUtils.isEmpty(defaultSelected) && defaultSelected.contains(";")) {
                String[] defaultValues = defaultSelected.split(";");
                for (int i = 0; i < defaultValues.length; i++) {
                    String dValue = defaultValues[i];
                    refreshChecked(dataList, dValue);

                }
            } else if (!TextUtils.isEmpty(defaultSelected)) {
                refreshChecked(dataList, defaultSelected);
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return dataList;
    }

    /**
     * Resets the adapter to a single placeholder, so downloaded images added later land ahead of
     * it.
     */
    private void initCertGridView() {
        certImgAdapter = new SkillCertImgAdapter(mContext, this);
        List<CertImageBean> newImageBeans = new ArrayList<>();
        newImageBeans.add(createOneCertImgBean(true, ""));
        certImgAdapter.refreshItems(newImageBeans);
        contentBind.certificatesGrid.setAdapter(certImgAdapter);
    }

    /**
     * Sends each real image as img<position+1>; for example, images at positions 0 and 1 become
     * img1 and img2, and the placeholder or an empty path is skipped.
     */
    private void loadImageData(RequestParams params) {
        List<CertImageBean> newImgs = certImgAdapter.getItems();
        for (int index = 0; index < newImgs.size(); index++) {
            if (!newImgs.get(index).isDefault() && !TextUtils.isEmpty(newImgs.get(index).getPath())) {
                params.addBodyParameter("img" + (index + 1), FileUtils.readFileToBase64(newImgs.get(index).getPath()));
            }
        }
    }

    /**
     * The bean's id (1-based, so never 0) doubles as the change marker, and the bean itself is
     * kept for preSubmit.
     */
    private void onWorkDateSelected(IdAndLabelLabelBean bean) {
        newWorkDate = bean.getId();
        workDateSelected = bean;
        contentBind.timeWorkText.setText(bean.getLabelToShow());
    }

    private void onWorkTypeSelected(IdAndLabelLabelBean bean) {
        newWorkType = bean.getId();
        workTypeSelected = bean;
        contentBind.skillTypeText.setText(bean.getLabelToShow());
    }

    /**
     * Does nothing without a loaded skill; with no changes it shows a toast and finishes without a
     * request; otherwise it merges pending values into skillItem, puts the fields in the query
     * string and the images in the body, and posts.
     */
    private void preSubmit() {
        Logger.logInfo("SkillDescFragment.preSubmit");
        if (dataIsAvaible()) {
            if (dataNeedUpload() == 0) {//如果数据没变化,无需上传
                Logger.logInfo("SkillDescFragment no data change!");
                toShowToast("当前数据无需上传");
                getActivity().finish();
            } else {

                // An empty input keeps the stored text, and a null stored text becomes "" so that
                // the parameter below is never null.
                if (!TextUtils.isEmpty(newExplainText)) {
                    skillItem.setExplainText(newExplainText);
                } else if (TextUtils.isEmpty(skillItem.getExplainText())) {
                    skillItem.setExplainText("");
                }

                if (workTypeSelected != null) {
                    skillItem.setWorkType(workTypeSelected.getId());
                }
                if (workDateSelected != null) {
                    skillItem.setWorkDate(workDateSelected.getId());
                }
                // Same rule for the work time: keep the stored value when nothing was confirmed,
                // with null turned into "".
                if (!TextUtils.isEmpty(newTimePeriod)) {
                    skillItem.setWorkTime(newTimePeriod);
                } else if (TextUtils.isEmpty(skillItem.getWorkTime())) {
                    skillItem.setWorkTime("");
                }

                RequestParams params = new RequestParams();

                params.addQueryStringParameter("entity.memberId", skillItem.getMemberId()+"");
                params.addQueryStringParameter("entity.skillId", skillItem.getSkillId() + "");
                params.addQueryStringParameter("entity.explainText", skillItem.getExplainText());
                params.addQueryStringParameter("entity.workType", skillItem.getWorkType()+"");
                params.addQueryStringParameter("entity.workDate", skillItem.getWorkDate()+"");
                params.addQueryStringParameter("entity.workTime", skillItem.getWorkTime() + "");
                loadImageData(params);
                doSubmit(params);
            }
        }
    }

    /**
     * One entry per array label, with ids starting at 1; for example, the third label gets id 3,
     * which refreshData maps back through getWorkType() − 1.
     */
    private void preWindowDataAndListener(SingleWheelPickerDialog<IdAndLabelLabelBean> targetDialog, int itemArrResId, final int windowType) {
        List<IdAndLabelLabelBean> dataList = new ArrayList<>();
        String[] itemArray = getResources().getStringArray(itemArrResId);
        for (int i = 0; i < itemArray.length; i++) {
            IdAndLabelLabelBean workType = new IdAndLabelLabelBean();
            workType.setId(i + 1);
            workType.setLabelToShow(itemArray[i]);
            dataList.add(workType);
        }
        targetDialog.setItems(dataList);

        targetDialog.setListener(new SingleWheelPickerDialog.ItemSelectedListener<IdAndLabelLabelBean>() {
            @Override
            public void onItemSelected(IdAndLabelLabelBean selected) {
                // The time-period window uses the grid dialog rather than this listener, so its
                // case does nothing.
                switch (windowType) {
                    case WINDOW_INDEX_WORK_TYPE:
                        onWorkTypeSelected(selected);
                        break;
                    case WINDOW_INDEX_WORK_DATE:
                        onWorkDateSelected(selected);
                        break;
                    case WINDOW_INDEX_TIME_PERIOD:
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Checks every item whose text equals dValue exactly; with no match the list stays unchanged.
     */
    private void refreshChecked(List<PickerBean> list, String dValue) {
        for (int index = 0; index < list.size(); index++) {
            if (dValue.equals(list.get(index).getText())) {
                list.get(index).setChecked(true);
            }
        }
    }

    /**
     * A null item leaves the views untouched; stored type and date ids are 1-based, so 1 is
     * subtracted to index the label arrays.
     */
    private void refreshData(SkillBean item) {
        if (item != null) {
            setIngNoFailVisible(false, false, false);
            try {
                contentBind.skillNameText.setText(item.getName());
                //Labels come from the local string arrays
                contentBind.skillTypeText.setText(getStringByIndexFromStrArr(R.array.skillWorkTypeArray, item.getWorkType() - 1));
                contentBind.timeWorkText.setText(getStringByIndexFromStrArr(R.array.skillWorkDateArray, item.getWorkDate() - 1));
                // Reads skillItem, which initData assigns before this call; a null or the literal
                // text "null" leaves the period label as it is.
                if (skillItem.getWorkTime() != null && !"null".equals(skillItem.getWorkTime())) {
                    contentBind.periodWorkText.setText(skillItem.getWorkTime());
                }
                contentBind.skillDescInput.setText(item.getExplainText());
            } catch (NullPointerException e) {
                Logger.logError(e.toString());
                e.printStackTrace();
            }
            initCertGridView();
        }
    }

    /**
     * Runs once per finished download; the merge happens only when the counter reaches zero or
     * below, so partial results are not shown.
     */
    private void refreshDownloadStatus() {
        synchronized (this) {
            countImgDownload --;
            if (countImgDownload <= 0) {
                if (!DateUtils2.isEmpty(historyImgBeanList)) {
                    // Exactly four history items replace the adapter; a total under five is
                    // prepended at 0; otherwise history comes first and is topped up to four from
                    // the previous items. For example, 2 history items with 4 current ones give 6,
                    // so the result is history plus the first 2 old items.
                    if (historyImgBeanList.size() == 4) {
                        certImgAdapter.refreshItems(historyImgBeanList);
                    } else if ((certImgAdapter.getCount() + historyImgBeanList.size()) < 5) {
                        certImgAdapter.append(0, historyImgBeanList);
                    } else {
                        List<CertImageBean> history2 = certImgAdapter.getItems();
                        certImgAdapter.refreshItems(historyImgBeanList);
                        for (int index = 0; index < (4 - historyImgBeanList.size()); index++) {
                            certImgAdapter.<CertImageBean>getItems().add(history2.get(index));
                        }
                    }
                }
                // Setting the adapter again redraws the grid with the merged list.
                contentBind.certificatesGrid.setAdapter(certImgAdapter);
            }
        }
    }


    /**
     * Dispatches on the window id; any unknown id opens nothing.
     */
    private void showWindow(int WINDOW_INDEX) {
        switch (WINDOW_INDEX) {
            case WINDOW_INDEX_WORK_TYPE:
                SingleWheelPickerDialog workTypeDialog = new SingleWheelPickerDialog();
                preWindowDataAndListener(workTypeDialog, R.array.skillWorkTypeArray, WINDOW_INDEX);
                workTypeDialog.show(getFragmentManager(), "workTypeDialog");
                break;
            case WINDOW_INDEX_WORK_DATE:
                SingleWheelPickerDialog workDateDialog = new SingleWheelPickerDialog();
                preWindowDataAndListener(workDateDialog, R.array.skillWorkDateArray, WINDOW_INDEX);
                workDateDialog.show(getFragmentManager(), "workDateDialog");

                break;
            case WINDOW_INDEX_TIME_PERIOD:
                GridViewPickDialog timePeriodDialog = new GridViewPickDialog<>();
                timePeriodDialog.setItems(getTimePeroidData());

                timePeriodDialog.setPickConfirmedListener(new GridViewPickDialog.PickConfirmedListener<PickerBean>() {
                    @Override
                    public void onPickCofirmed(List<PickerBean> selectedItems) {
                        // Joins the picked labels with ";"; for example, A and C give "A;C", and
                        // no picks give "", which still sets the marker, but then preSubmit keeps
                        // the old work time.
                        String periodLabel = "";
                        for (int index = 0; index < selectedItems.size(); index ++) {
                            periodLabel += selectedItems.get(index).getText();
                            if(index != selectedItems.size() - 1)
                                periodLabel += ";";
                        }
                        newTimePeriodWork = 1;
                        newTimePeriod = periodLabel;
                        contentBind.periodWorkText.setText(newTimePeriod);
                    }
                });
                timePeriodDialog.show(getFragmentManager(), "timePeriodDialog");

                break;


            default:
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frg_skill_desc;
    }

    @Override
    protected void initData() {
        if (skillItem == null) {
            skillItem = (SkillBean) getActivity().getIntent().getSerializableExtra(KEY_SERIALIZABLE_SKILL);
            Logger.logInfo("data from intent: " + skillItem);
            refreshData(skillItem);
            displayImgsHistory(skillItem.getCertificateImgArray());
        }
    }

    @Override
    protected void initView(View view) {

        // All four views share one listener, which dispatches on the view id.
        contentBind.submitButton.setOnClickListener(onClickListener);
        contentBind.workTypeLayout.setOnClickListener(onClickListener);
        contentBind.timeWorkLayout.setOnClickListener(onClickListener);
        contentBind.periodWorkLayout.setOnClickListener(onClickListener);
    }

    /**
     * Camera leads to FLAG_CAPTURE_PHONE and then to the crop; gallery leads to FLAG_PICKUP_IMG, a
     * path lookup and then the crop; the crop leads to FLAG_MODIFY_FINISH, which stores its "path"
     * extra in the saved slot. Results that are not RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case FLAG_MODIFY_FINISH:
                    try {
                        if (data != null) {
                            String path = data.getStringExtra("path");
                            refreshData(currentChangedPosition, path);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case FLAG_CAPTURE_PHONE:
                    try {
                        Logger.logInfo("拍照返回数据--in SkillDesActivity");
                        Logger.logInfo("Path:");

                        // The camera wrote into the EXTRA_OUTPUT file, so the result intent is not
                        // read; the file is rebuilt from the folder and the saved name.
                        File f = new File(IMAGE_PATH, localTempImageFileName);
                        Intent intentCrop = new Intent(mContext, CropImageActivity.class);
                        intentCrop.putExtra("path", f.getAbsolutePath());

                        startActivityForResult(intentCrop, FLAG_MODIFY_FINISH);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case FLAG_PICKUP_IMG:
                    try {
                        if (data != null) {
                            Uri uri = data.getData();
                            // A Uri without an authority is read as a plain file path; the break
                            // then leaves the switch without a MediaStore query.
                            if (TextUtils.isEmpty(uri.getAuthority())) {
                                Intent intent = new Intent(mContext, CropImageActivity.class);
                                intent.putExtra("path", uri.getPath());
                                startActivityForResult(intent, FLAG_MODIFY_FINISH);
                                break;
                            }
                            Cursor cursor = mContext.getContentResolver()
                                    .query(uri, new String[]{MediaStore.Images.Media.DATA},
                                            null, null, null);

                            // A null cursor shows a toast and returns without starting the crop.
                            if (cursor == null) {
                                toShowToast("图片没找到");
                                return;
                            }
                            cursor.moveToFirst();
                            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            cursor.close();

                            Intent intent = new Intent(mContext, CropImageActivity.class);
                            intent.putExtra("path", path);
                            startActivityForResult(intent, FLAG_MODIFY_FINISH);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Writes the cropped path into the slot; −1 or an out-of-range position is ignored.
     */
    public synchronized void refreshData(int position, String path) {
        if (position == -1 || position >= certImgAdapter.getCount()) {
            return;
        }
        CertImageBean newCertBean = certImgAdapter.getItems().get(position);
        if (certImgAdapter.getItems().get(position).isDefault()) {
            newCertBean.setDefault(false);
        }
        newCertBean.setPath(path);
        // While there are fewer than four items, a new placeholder is appended; for example,
        // [placeholder] becomes [image, placeholder], but filling the fourth slot adds none.
        if (certImgAdapter.getItems().size() < 4) {
            certImgAdapter.getItems().add(createOneCertImgBean(true, ""));
        }
        contentBind.certificatesGrid.setAdapter(certImgAdapter);
        isImageChanged = true;
    }

    /**
     * position must be a valid index in the adapter list.
     */
    public void deleteItemImg(int position) {
        synchronized (this) {
            certImgAdapter.getItems().remove(position);
            isImageChanged = true;
            // Keeps a trailing placeholder; for example, deleting b from [a, b, c, d] gives [a, c,
            // d, placeholder].
            if (!certImgAdapter.getItem(certImgAdapter.getCount() - 1).isDefault()) {
                certImgAdapter.getItems().add(new CertImageBean(true, ""));
            }
            contentBind.certificatesGrid.setAdapter(certImgAdapter);
        }
    }

    /**
     * 底部弹出拍照对话框
     */
    public void toChangePhoto(final int position) {
        FragmentManager fragmentManager = getFragmentManager();
        GetImageTypeDialogFragment imageTypeDialogFragment = GetImageTypeDialogFragment.newInstance();
        // The camera button goes to doCapture and the album button to toPickupImg, both with the
        // slot being changed.
        imageTypeDialogFragment.setListener(new GetImageTypeDialogFragment.ActionSheetItemListener() {
            @Override
            public void OnActionSheetItemClick(View v) {
                switch (v.getId()) {
                    case R.id.btnFromCamera:
                        doCapture(position);
                        break;
                    case R.id.btnFromAlbum:
                        toPickupImg(position);
                        break;
                }
            }
        });
        imageTypeDialogFragment.show(fragmentManager, "fragment_getcertImg");
    }

    /**
     * 拍照按钮
     */
    public void doCapture(int position) {
        // Acts only while external storage is mounted: it creates the folder and an empty png
        // named by timestamp, then hands its file Uri to the camera as EXTRA_OUTPUT.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            try {
                localTempImageFileName = String.valueOf((new Date()).getTime()) + ".png";

                File path = new File(IMAGE_PATH);
                if (!path.exists()) {
                    path.mkdirs();
                }
                File f = new File(path, localTempImageFileName);
                f.createNewFile();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    Uri tempUri = Uri.fromFile(f);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                    intent.putExtra("orientation", 0);
                    startActivityForResult(intent, FLAG_CAPTURE_PHONE);
                    // The slot is recorded only once a camera app has been found and started; an
                    // IO failure resets it to −1.
                    currentChangedPosition = position;
                }
            } catch (ActivityNotFoundException e) {
                Logger.logError(e.toString());
                currentChangedPosition = -1;
            } catch (IOException e) {
                Logger.logError(e.toString());
                currentChangedPosition = -1;
            }
        }
    }

    public void toPickupImg(int position) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The slot is stored right after the launch and is read when the crop result returns.
        startActivityForResult(intent, FLAG_PICKUP_IMG);
        currentChangedPosition = position;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Maps each button id to its window, or to submit.
            switch (v.getId()) {
                case R.id.btn_skill_work_type_choose:
                    showWindow(WINDOW_INDEX_WORK_TYPE);
                    break;
                case R.id.btn_skill_time_work_choose:
                    showWindow(WINDOW_INDEX_WORK_DATE);
                    break;
                case R.id.btn_skill_period_work_choose:
                    showWindow(WINDOW_INDEX_TIME_PERIOD);
                    break;
                case R.id.btn_sunmit_skill_desc_data:
                    preSubmit();
                    break;
            }
        }
    };
}
