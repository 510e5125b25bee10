/*
 * Edits one address made of a region code picked from a popup and a free-text detail, and saves it
 * by posting both to the server. The layout, the text watcher and the picker all share one
 * AddressBean, which goes back to the caller under KEY_DATA_INTENT_BACK with RESULT_OK after a
 * successful save. Region data for the picker comes from a preference cache under "addressPrefix".
 * When that entry is empty, it comes instead from a remote request whose raw JSON is cached and
 * then parsed. Every tap on the region field repeats this lookup and then opens the picker.
 */
package com.lorlator.runner.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.binding.ActAddrEditBinding;
import com.lorlator.runner.bean.AddrPrefixProvinceBean;
import com.lorlator.runner.bean.AddressBean;
import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.ui.DataBindActivity;
import com.lorlator.runner.utils.DateUtils2;
import com.lorlator.runner.utils.Logger;
import com.lorlator.runner.widget.popup.AddrPickerPopup;
import com.lorlator.runner.widget.popup.BaseBindingPopup;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑地址
 */
public class AddressEditActivity extends DataBindActivity<ActAddrEditBinding> implements TextWatcher,
        View.OnClickListener, BaseBindingPopup.WindowDataProvider<List<AddrPrefixProvinceBean>>
{
    /**
     * Extra keys for the address handed in to edit and the saved address handed back.
     */
    public static final String KEY_DATA_INTENT_COME = "dataCome";
    public static final String KEY_DATA_INTENT_BACK = "dataBack";
    /**
     * Request codes that let callers tell adding from editing in their result handling; this
     * activity never reads them itself.
     */
    public static final int REQUEST_CODE_ADDR_ADD = 234;
    public static final int REQUEST_CODE_ADDR_EDIT = 233;

    private AddressBean addressBean;
    private boolean isChanged = false;
    /**
     * The picker popup reads this through getWindowData; it is reset to an empty list at the start
     * of every region lookup.
     */
    private List<AddrPrefixProvinceBean> addrDataList;

    /**
     * 带地址去编辑
     *
     * @param context
     * @param requestCode
     * @param bean
     */
    public static void launch(Activity context, int requestCode, AddressBean bean)
    {
        Intent intent = new Intent(context, AddressEditActivity.class);
        // Without a bean the screen starts from a new, empty AddressBean.
        if (bean != null)
        {
            intent.putExtra(KEY_DATA_INTENT_COME, bean);
        }
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.act_addr_edit;
    }

    @Override
    protected void initData()
    {
        replaceTitle();

        addressBean = (AddressBean) getIntent().getSerializableExtra(KEY_DATA_INTENT_COME);
        if (addressBean == null)
        {
            addressBean = new AddressBean();
        }
        // The binding holds the same instance that afterTextChanged and the picker change, so
        // saving sends the current edits.
        contentBind.setAddressBean(addressBean);

        contentBind.pickAddrCode.setOnClickListener(this);
        contentBind.etAddrDetail.addTextChangedListener(this);
    }

    private void replaceTitle()
    {
        actBinding.getTitleBar().titleText.set(getString(R.string.title_act_edit_address));
        // Clearing the compound drawables removes the icons so the left and right slots show only
        // the cancel and save text.
        actBinding.titleBar.leftText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        actBinding.titleBar.rightText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        actBinding.getTitleBar().leftText.set("取消");
        actBinding.getTitleBar().rightText.set("保存");
        actBinding.getTitleBar().leftVisible.set(View.VISIBLE);
        actBinding.getTitleBar().rightVisb.set(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Stored trimmed, so a detail made only of spaces counts as empty in postData.
        addressBean.setAddrTextDetail(s.toString().trim());
    }

    /**
     * 点击取消
     */
    @Override
    protected void leftClick()
    {
        super.leftClick();
        // Finishing without setResult leaves the caller with RESULT_CANCELED.
        finish();
    }

    /**
     * 提交数据
     */
    @Override
    protected void rightClick()
    {
        super.rightClick();
        // Posts the shared addressBean; nothing is sent unless the checks in postData pass.
        postData(addressBean);
    }

    /**
     * 提交数据
     *
     * @param addrBean
     */
    private void postData(final AddressBean addrBean)
    {
        // The checks run in order (region, empty detail, length), and the first one to fail shows
        // its toast and stops; a detail of "abcd" is rejected as too short, while "abcde" passes.
        if (TextUtils.isEmpty(addrBean.getAddrPrefixCode()))
        {
            toShowToast("请选择区域");
            return;

        }

        if (TextUtils.isEmpty(addrBean.getAddrTextDetail()))
        {
            toShowToast("详细地址不能为空");
            return;
        }

        if (addrBean.getAddrTextDetail().length() < 5)
        {
            toShowToast("详细地址太短");
            return;
        }

        String basicUrl = "http://member.service.example/modifyAddress";

        RequestParams params = new RequestParams();
        // Only the region code and the detail text are sent; the region text shown on screen is
        // not.
        params.addQueryStringParameter("ownCityId", addrBean.getAddrPrefixCode());
        params.addQueryStringParameter("address", addrBean.getAddrTextDetail());

        HttpUtil util = new HttpUtil(this, params);
        util.post(basicUrl, new StringRequestCallBackImpl<Bean>(this, new TypeReference<Bean>()
        {}.getType())
        {
            @Override
            public void onStart()
            {
                super.onStart();
                showLoading();
            }

            @Override
            public void failure(Bean bean)
            {
                stopLoading();
                // A failure toast appears only when the response carries a non-empty message.
                if (bean != null && !TextUtils.isEmpty(bean.getMsg()))
                {
                    toShowToast(bean.getMsg());
                }
            }

            @Override
            public void success(Bean bean)
            {
                stopLoading();
                toShowToast("保存成功");
                // addrBean is final so the anonymous callback can hand it back on success.
                backWithData(addrBean);
            }
        });
    }

    private void backWithData(AddressBean addrBean)
    {
        Intent intent = new Intent();
        intent.putExtra(KEY_DATA_INTENT_BACK, addrBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public List<AddrPrefixProvinceBean> getWindowData()
    {
        return addrDataList;
    }

    /**
     * 获取区域选择的基础数据
     */
    private void prepareProvinceData()
    {
        // Emptied before loading, so the data provider returns an empty list until parsing fills
        // it again.
        addrDataList = new ArrayList<>();
        String local = PrefsHelper.getInstance(this).getString("addressPrefix", "");

        // An empty cached string means no data yet, so the list is fetched remotely; any cached
        // value goes straight to parsing.
        if (TextUtils.isEmpty(local))
        {
            requestAddrPrefixDataRemote();
        }
        else
        {
            parseAddrData(local);
        }
    }

    /**
     * 远程获取数据
     */
    private void requestAddrPrefixDataRemote()
    {
        HttpUtil httpUtil = new HttpUtil(this, null);
        StringRequestCallBackImpl callback = new StringRequestCallBackImpl<BaseListBean<AddrPrefixProvinceBean>>(this, new TypeReference<BaseListBean<AddrPrefixProvinceBean>>()
        {}.getType())
        {
            @Override
            public void onStart()
            {
                super.onStart();
                showLoading();
            }

            @Override
            public void failure(BaseListBean<AddrPrefixProvinceBean> bean)
            {
                stopLoading();
                // Only logs the failure; no picker is shown.
                Logger.logError(bean.toString());
            }

            // The typed callback is left empty; with setNeedParseJson(false) the work happens in
            // the string overload below.
            @Override
            public void success(BaseListBean<AddrPrefixProvinceBean> bean)
            {
            }

            @Override
            public void success(String jsonString)
            {
                super.success(jsonString);
                stopLoading();
                // The raw response is cached before parsing; if parsing then fails, parseAddrData
                // clears the cache so the next tap fetches again.
                saveAddrPrefixData(jsonString);
                parseAddrData(jsonString);
            }
        };
        callback.setNeedParseJson(false);
        httpUtil.get("http://tasks.service.example/api/CityDictDesc/getCity", callback);
    }

    /**
     * 解析数据并显示选择窗口
     *
     * @param jsonString
     */
    private void parseAddrData(String jsonString)
    {
        try
        {
            // The anonymous TypeReference keeps BaseListBean<AddrPrefixProvinceBean> at runtime so
            // typed province beans are built, and getData() supplies the list.
            addrDataList = JSON.<BaseListBean<AddrPrefixProvinceBean>>parseObject(jsonString, new TypeReference<BaseListBean<AddrPrefixProvinceBean>>()
            {}.getType()).getData();
        } catch (Exception e)
        {
            Logger.logError(e.toString());
            // A cache entry that fails to parse is overwritten with an empty string, which
            // prepareProvinceData treats as no data.
            PrefsHelper.getInstance(this).putString("addressPrefix", "");
            return;
        }
        showPickAddrCodeWindow();
    }

    /**
     * 展示区域选择窗口
     */
    private void showPickAddrCodeWindow()
    {
        Logger.logInfo("show pick addr code window");
        // When DateUtils2.isEmpty reports the list as empty, no popup opens.
        if (!DateUtils2.isEmpty(addrDataList))
        {
            // Passing this as the data provider makes the popup read addrDataList through
            // getWindowData.
            AddrPickerPopup popup = new AddrPickerPopup(this, contentBind.contentLayout, getLayoutInflater(), this);
            popup.setListener(new AddrPickerPopup.AddrPickedListener()
            {
                @Override
                public void onAddrPicked(String code, String text)
                {
                    // An empty code or text from the picker keeps the earlier value, and rebinding
                    // afterwards refreshes the region shown.
                    if (!TextUtils.isEmpty(code))
                    {
                        addressBean.setAddrPrefixCode(code);
                    }
                    if (!TextUtils.isEmpty(text))
                    {
                        addressBean.setAddrPrefixText(text);
                    }
                    contentBind.setAddressBean(addressBean);
                }
            });
            popup.showAt(contentBind.viewStub);
        }
    }

    /**
     * 保存区域数据到sp
     *
     * @param jsonString
     */
    private void saveAddrPrefixData(String jsonString)
    {
        // Empty responses are not cached, so an empty entry keeps meaning "not loaded yet".
        if (TextUtils.isEmpty(jsonString))
        {
            Logger.logError("address prefix data is null");
            return;
        }
        PrefsHelper.getInstance(this).putString("addressPrefix", jsonString);

    }

    @Override
    public void onClick(View v)
    {
        // Each tap reloads the region data and opens a new popup.
        if (v == contentBind.pickAddrCode)
        {
            prepareProvinceData();
        }
    }
}
