/*
 * Bottom popup for picking a province, city and town from a wheel picker. The base constructor
 * inflates the layout and calls onViewCreated, which loads the list from the data provider into
 * the picker and wires the two buttons. onClick routes those buttons to onCancel and onConfirm. On
 * confirm, the picker's indexes are resolved against the same list. The listener then receives the
 * joined names and the id of the deepest level reached.
 */
package com.lorlator.runner.widget.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.AddrPrefixCityBean;
import com.lorlator.runner.bean.AddrPrefixProvinceBean;
import com.lorlator.runner.bean.AddrPrefixTownBean;
import com.lorlator.runner.utils.DateUtils2;
import com.lorlator.runner.utils.Logger;

import java.util.List;

public class AddrPickerPopup extends BaseBindingPopup<AddrPickupBinding,List<AddrPrefixProvinceBean>> implements View.OnClickListener {

    /**
     * Set during the superclass constructor through onViewCreated; it has no initializer, and
     * adding one would overwrite that value once super() returns.
     */
    private List<AddrPrefixProvinceBean> windowData;

    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int townIndex = 0;
    private AddrPickedListener listener;


    public AddrPickerPopup(Context context, View anchorView, LayoutInflater inflater, WindowDataProvider<List<AddrPrefixProvinceBean>> dataProvider) {
        super(context, anchorView, inflater, dataProvider);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.window_addr_prefix_pickup;
    }

    @Override
    protected void onViewCreated(View view) {
        windowData = dataProvider.getWindowData();
        binding.provincePicker.setProvinceData(windowData);

        binding.cancelButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
    }

    public void setListener(AddrPickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCancel() {
        dismiss();
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            int provinceIndex = binding.provincePicker.getIndexProvince();
            int cityIndex = binding.provincePicker.getIndexCity();
            int townIndex = binding.provincePicker.getIndexTown();

            // Both start empty, so an out-of-range province index still calls the listener with
            // two empty strings.
            String code = "";
            String text = "";

            AddrPrefixProvinceBean pBean;
            AddrPrefixCityBean cBean;
            AddrPrefixTownBean tBean;

            if (!DateUtils2.isEmpty(windowData) && provinceIndex >= 0 && provinceIndex < windowData.size()) {
                pBean = windowData.get(provinceIndex);
                if (pBean != null) {
                    Logger.logInfo("目标省份： " + pBean.getDictDesc());
                    text += pBean.getDictDesc();

                    // The id comes from the first level whose child list is empty. For example, a
                    // province whose chosen city has no towns yields the province and city names
                    // joined, with the city's id. With towns, all three names are joined and the
                    // town's id is used.
                    if (DateUtils2.isEmpty(pBean.getChildList())) {
                        code = pBean.getDictDescId();
                    } else {
                        cBean = pBean.getChildList().get(cityIndex);
                        if (cBean != null) {
                            Logger.logInfo("目标城市： " + cBean.getDictDesc());
                            text += cBean.getDictDesc();

                            if (DateUtils2.isEmpty(cBean.getChildList())) {
                                code = cBean.getDictDescId();
                            } else {
                                tBean = cBean.getChildList().get(townIndex);
                                if (tBean != null) {
                                    Logger.logInfo("目标县市： " + tBean.getDictDesc());
                                    text += tBean.getDictDesc();
                                    code = tBean.getDictDescId();
                                }
                            }
                        }
                    }
                }
            }

            Logger.logInfo("选择的结果：code= " + code + " text= " + text);
            listener.onAddrPicked(code, text);
        }
        // Dismissed whether or not a listener is set.
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // The ids btn_cancel and btn_confirm are the views that AddrPickupBinding binds to
        // cancelButton and confirmButton.
        switch (view.getId()) {
            case R.id.btn_cancel:
                onCancel();
                break;

            case R.id.btn_confirm:
                onConfirm();
                break;
        }
    }

    public interface AddrPickedListener{
        public void  onAddrPicked(String code, String text);
    }
}
