/*
 * Binds administrative region rows in one of two modes: selectable with a check state, or read
 * only. The caller's list of selected regions is kept by reference and edited in place as rows are
 * tapped, so the caller sees the final selection directly. After every change, and once in the
 * constructor, the optional listener is told how many regions are selected.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.binding.ItemBranchDistrictLayoutBinding;
import com.lorlator.runner.bean.BoolBindWrapper;
import com.lorlator.runner.bean.RegionBean;
import com.lorlator.runner.utils.ListUtils;

import java.util.List;

public class BranchDistrictAdapter extends DataBindAdapter<RegionBean, ItemBranchDistrictLayoutBinding> {


    public static final int PAGE_FOR_SELECT_DISTRICT = 1;//当页面是配送区域页面
    public static final int PAGE_FOR_STATIC_DISTRICT = 2;//当页面是商户的配送区域展示页面
    private int pageType;//页面类型
    private List<RegionBean> selectedDistricts;
    private SelectCountListener refresher;


    /**
     * When a listener is given, selectedDistricts must not be null, because its size is reported
     * right away.
     */
    public BranchDistrictAdapter(Context context, int type, List<RegionBean> selectedDistricts, SelectCountListener refresherParam) {
        super(context);
        this.pageType = type;
        this.refresher = refresherParam;
        this.selectedDistricts = selectedDistricts;
        if (refresherParam != null) {
            refresher = refresherParam;
            refresher.onSelectedCountChanged(selectedDistricts.size());
        }
    }

    private void onBind(final ItemBranchDistrictLayoutBinding binding, RegionBean region, final int pos) {
        // The two flags are opposites: any page type other than PAGE_FOR_SELECT_DISTRICT shows the
        // read-only layout.
        binding.setShowSelect(new ObservableBoolean(this.pageType == PAGE_FOR_SELECT_DISTRICT));
        binding.setShowStatic(new ObservableBoolean(this.pageType != PAGE_FOR_SELECT_DISTRICT));
        binding.setRegion(region);
        // Each bind makes a new wrapper, so a recycled row keeps no check state from the region it
        // showed before.
        binding.setBoolBind(new BoolBindWrapper());

        //初始化选项， 并标记选中行政区域
        if (!ListUtils.isEmpty(selectedDistricts)) {
            // Marks the row checked when the region's id is already in the selected list, and
            // skips the search when that list is empty.
            binding.getBoolBind().bool.set(positionInSelectedList(region.getId()) != -1);
        }

        //点击选择事件
        binding.selectBranchDistrict.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the state before flipping it, so the list update below depends on what the
                // user saw, not on the new state.
                boolean isSelected = binding.getBoolBind().bool.get();
                binding.getBoolBind().bool.set(!isSelected);

                // The id is looked up again at tap time. For example, if region 7 sits at index 2
                // of the selection and the row was checked, isSelected is true and index 2 is
                // removed.
                int removePosition = positionInSelectedList(getItem(pos).getId());
                // Each branch is guarded by the old check state, so a region is only removed when
                // it appeared checked and only added when it was absent and unchecked, which keeps
                // duplicates out.
                if (removePosition != -1) {
                    if (isSelected) selectedDistricts.remove(removePosition);
                } else {
                    if (!isSelected) selectedDistricts.add(getItem(pos));
                }


                // The count is reported after every tap, even a tap that left the list unchanged.
                if (refresher != null) {
                    refresher.onSelectedCountChanged(selectedDistricts.size());
                }

            }
        });
    }

    /**
     * Linear search by id that returns the first matching index, or -1 when ListUtils reports the
     * list empty or no id matches.
     */
    private int positionInSelectedList(long regionId) {

        if (!ListUtils.isEmpty(selectedDistricts)) {
            for (int i = 0; i < selectedDistricts.size(); i++) {
                if (selectedDistricts.get(i).getId() == regionId) return i;
            }
        }

        return -1;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_branch_district_layout;
    }

    @Override
    protected void onBindView(ItemBranchDistrictLayoutBinding binding, RegionBean bean, int index) {
        onBind(binding, bean, index);

    }



    //选择行政区监听器，用来动态显示选择了的行政区数量。
    public interface SelectCountListener {
        public void onSelectedCountChanged(int selectedCount);
    }

}
