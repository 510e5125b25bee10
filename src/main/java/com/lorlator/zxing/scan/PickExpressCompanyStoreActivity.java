/*
 * Lets the user pick a delivery company and then one of its stores from two spinners, then opens
 * ReceiveRecordActivity with that choice. initData sets the title, wires the listeners, attaches
 * empty adapters and starts loading the company list from ExpressApi off the main thread. Choosing
 * a company refills the store spinner with that company's stores. A store selection enables the
 * confirm button, and losing it disables the button. Confirm checks both selections again and
 * passes the company value and name and the store code and address in a Bundle.
 */
package com.lorlator.zxing.scan;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lorlator.runner.applib.AppLike;
import com.lorlator.runner.applib.activity.BaseActivity;
import com.lorlator.runner.applib.c.ApiClient;
import com.lorlator.zxing.ZxingResources;
import com.lorlator.zxing.api.ExpressApi;
import com.lorlator.zxing.adapter.ExpressCompanyAdapter;
import com.lorlator.zxing.adapter.ExpressStoreAdapter;
import com.lorlator.zxing.binding.PickExpressCompanyStoreBinding;
import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.zxing.bean.ExpressCmpInfo;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PickExpressCompanyStoreActivity extends BaseActivity<PickExpressCompanyStoreBinding> {

    private final String tag = "ExpressPickActivity";

    @Override
    protected int getLayoutId() {
        return ZxingResources.Layout.act_pick_exp_cmp_st;
    }

    @Override
    protected void initData() {
        actBinding.getTitleBar().titleText.set("选择配送公司");
        contentBind.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean valid = validateSelection();
                if (valid) {
                    Bundle bundle = new Bundle();
                    // The keys EXPRESS_VALUE, EXPRESS_NAME, STORE_VALUE and STORE_NAME are what
                    // the launched activity receives. Renaming one changes the key it is delivered
                    // under.
                    bundle.putString("EXPRESS_VALUE", getSelectedCompany().getValue());
                    bundle.putString("EXPRESS_NAME", getSelectedCompany().getExpressName());
                    bundle.putString("STORE_VALUE", getSelectedStore().getOpOrgCode());
                    bundle.putString("STORE_NAME", getSelectedStore().getOpOrgAddress());
                    BaseActivity.launch(PickExpressCompanyStoreActivity.this, ReceiveRecordActivity.class, bundle, 0,
                            false);
                }
            }
        });
        contentBind.companySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Reads the spinner's selected item instead of using the position argument.
                    // That company's store list replaces the store adapter's items.
                    contentBind.getStoreAdapter().refreshItems(
                            ((ExpressCmpInfo) contentBind.companySpinner.getSelectedItem()).getOpOrgCode());
                } catch (RuntimeException e) {
                    Log.e(tag, "" + e.getMessage());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                contentBind.getStoreAdapter().clearItems();
            }
        });
        contentBind.storeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The confirm button's state follows the store spinner's own selection events, not
                // the company spinner's.
                contentBind.confirmButton.setEnabled(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                contentBind.confirmButton.setEnabled(false);
            }
        });
        contentBind.setCompanyAdapter(new ExpressCompanyAdapter(this));
        contentBind.setStoreAdapter(new ExpressStoreAdapter(this));
        // Called last, so both adapters exist before the response arrives and showCompanies reads
        // getCompanyAdapter.
        loadExpressCompanies();
    }

    private void loadExpressCompanies() {
        // The request runs on the IO scheduler. onNext, onCompleted and onError are delivered on
        // the main thread, so they can touch views.
        ApiClient.getInstance(((AppLike) getApplication()).getBaseUrl(), this)
                .create(ExpressApi.class).listExpressCompanies()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        PickExpressCompanyStoreActivity.this.showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        PickExpressCompanyStoreActivity.this.stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        PickExpressCompanyStoreActivity.this.stopLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The response arrives as Object and the cast is unchecked, so element
                        // types are not verified at this point.
                        onBean((BaseListBean<ExpressCmpInfo>) o);
                    }

                    private void onBean(BaseListBean<ExpressCmpInfo> baseListBean) {
                        showCompanies(baseListBean);
                    }
                });
    }

    private void showCompanies(BaseListBean<ExpressCmpInfo> baseListBean) {
        // A null response, null data or an empty list leaves the company adapter unchanged, so the
        // spinner keeps what it already showed.
        if (baseListBean != null) {
            List<ExpressCmpInfo> items = baseListBean.getData();
            if (items != null && items.size() > 0) {
                contentBind.getCompanyAdapter().refreshItems(items);
            }
        }
    }

    /**
     * 校验选项是否完整
     */
    private boolean validateSelection() {
        // The store is inspected only when a company is selected, and the log names the first
        // missing selection.
        boolean company = isCompanyValid();
        if (company) {
            boolean store = isStoreValid();
            if (store) {
                return true;
            } else {
                Log.e(tag, "store is not valid.");
            }
        } else {
            Log.e(tag, "company is not valid.");
        }
        return false;
    }

    private boolean isStoreValid() {
        return getSelectedStore() != null;
    }

    private boolean isCompanyValid() {
        return getSelectedCompany() != null;
    }

    /**
     * Returns null when the spinner has no selection, which isCompanyValid reports as invalid.
     */
    private ExpressCmpInfo getSelectedCompany() {
        Log.i(tag, "store picked: " + contentBind.companySpinner.getSelectedItem());
        return (ExpressCmpInfo) contentBind.companySpinner.getSelectedItem();
    }

    private ExpressCmpInfo.OpOrgCodeBean getSelectedStore() {
        Log.i(tag, "store picked: " + contentBind.storeSpinner.getSelectedItem());
        return (ExpressCmpInfo.OpOrgCodeBean) contentBind.storeSpinner.getSelectedItem();
    }

}
