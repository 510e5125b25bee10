/*
 * Shows the open-bidding project list for the current city under a banner carousel, with both
 * loaded from the server 200 ms after initData runs. initView sets the empty-state texts and
 * starts in the loading state. initData builds the list adapter and schedules the requests. The
 * list request goes through doGetRequest, and its results come back in onHttpResponseSuccess and
 * onHttpResponseFailure; the banner request handles its own callbacks. City-change and login
 * broadcasts are registered in onResume and removed in onStop, and a city change reloads the list
 * only while the fragment is visible.
 */
package com.lorlator.runner.ui.courier_manager;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.ProjectStackAdapter;
import com.lorlator.runner.applib.bean.TitleBean;
import com.lorlator.runner.binding.FrgLayoutTaskStackBinding;
import com.lorlator.runner.bean.BannerBean;
import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.bean.CityBean;
import com.lorlator.runner.bean.ProjectBean;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.receiver.CityChangeListener;
import com.lorlator.runner.receiver.CityChangedReceiver;
import com.lorlator.runner.receiver.LoginSuccessReceiver;
import com.lorlator.runner.ui.BaseHttpFragment;
import com.lorlator.runner.ui.CommonWebActivity;
import com.lorlator.runner.ui.DataBindActivity;
import com.lorlator.runner.ui.user.LoginActivity;
import com.lorlator.runner.utils.DateUtils2;
import com.lorlator.runner.utils.Logger;
import com.lorlator.runner.widget.banner.XBanner;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 招标中的任务列表，顶部带轮播图
 */
public class TaskStackFragment extends BaseHttpFragment<BaseListBean<ProjectBean>, FrgLayoutTaskStackBinding> implements CityChangeListener {

    protected ArrayList<View> views = new ArrayList<>();
    private ProjectStackAdapter itemsAdapter;
    private TextView tvNoData;

    private CityChangedReceiver cityChangedReceiver;
    private LoginSuccessReceiver loginSuccessReceiver;

    private List<ProjectBean> itemList;

    /**
     * Each call builds a new adapter whose rows open TaskDetailActivity, fills it with the given
     * list and attaches it to the list view.
     */
    private void initAdapter(List<ProjectBean> itemList) {
        itemsAdapter = new ProjectStackAdapter(mContext, TaskDetailActivity.class);
        itemsAdapter.refreshItems(itemList);
        contentBind.itemList.setAdapter(itemsAdapter);
    }


    private void initBannerAdapter(List<BannerBean> mDataList) {
        contentBind.banner.setData(mDataList);
        // XBanner hands each slot's ImageView and item to this loader, which uses Glide to load
        // the BannerBean's img into that view.
        XBanner.BannerImageLoader imageLoader = new XBanner.BannerImageLoader() {
            @Override
            public void loadBanner(XBanner banner, ImageView imageView, int position, Object item) {
                BannerBean bannerBean = (BannerBean) item;
                Glide.with(imageView.getContext()).load(bannerBean.getImg()).into(imageView);
            }
        };
        contentBind.banner.setOnItemClickListener(new XBanner.BannerItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                // The clicked position is mapped back to its BannerBean, and its url is opened
                // through toAnotherH5Page, which does nothing for a null or blank url.
                BannerBean item = (BannerBean) banner.getBannerItem(position);
                String url = item.getUrl();
                toAnotherH5Page(url);
            }
        });
        //初始化控件数据
        contentBind.banner.setmAdapter(imageLoader);
    }

    private void refreshListData(List<ProjectBean> projectBeanList) {
        // An empty result switches to the no-data state, but the adapter below is still refreshed
        // so that old rows are replaced by the empty list.
        if (DateUtils2.isEmpty(projectBeanList)) {
            setIngNoFailVisible(false, true, false);
        } else {
            contentBind.itemList.setVisibility(View.VISIBLE);
        }
        // The adapter can still be null here when initData took the not-logged-in branch, so it is
        // created on the first response.
        if (itemsAdapter == null) {
            initAdapter(projectBeanList);
        } else {
            itemsAdapter.refreshItems(projectBeanList);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_layout_task_stack;
    }

    @Override
    protected void initData() {
        if (isLogin()) {
            initAdapter(itemList);

            // The list is requested only for a logged-in user, 200 ms after initData runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getListData();
                }
            }, 200);
        } else {
            // Without a login, the no-data text set in initView is replaced by a login hint, and
            // the no-data state is shown at once.
            toShowToast("未登录");
            tvNoData.setText(getString(R.string.text_tips_no_task_since_on_login));
            setIngNoFailVisible(false, true, false);
        }

        // The banner is fetched whether or not the user is logged in.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getBannerData();
            }
        }, 200);

    }

    @Override
    protected void initView(View view) {
        tvNoData = (TextView) view.findViewById(R.id.txt_nodata);
        tvNoData.setText("暂时没有招标中的任务");

        TitleBean titleBean = new TitleBean();
        titleBean.titleText.set(getString(R.string.title_act_project_stack));
        contentBind.setTitleBean(titleBean);

        ((ImageView) view.findViewById(R.id.img_nodata)).setImageResource(R.drawable.no_new_task);
        // Starts in the loading state until a response changes it.
        setIngNoFailVisible(true, false, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    protected void onHttpResponseFailure(BaseListBean<ProjectBean> obj) {
        // A "401" code opens LoginActivity; any other failure code leaves the UI as it is.
        if ("401".equals(obj.getCode())) {
            toOtherPage(LoginActivity.class);
        }
    }

    @Override
    protected void onHttpResponseSuccess(BaseListBean<ProjectBean> obj) {
        refreshListData(obj.getData());
    }

    @Override
    public void onListenReceiver(CityBean newCity) {
        Logger.logInfo("ProjectStackFragment onListenReceiver -- isVisible:" + isVisible());
        // Broadcasts that arrive while the fragment is hidden do not trigger a reload.
        if (isVisible()) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerCityChangedReceiver(this);

        // The null check keeps repeated onResume calls from registering the login receiver twice.
        // Because onStop sets the field back to null, the next onResume registers it again.
        if (loginSuccessReceiver == null) {
            loginSuccessReceiver = new LoginSuccessReceiver(this);
            IntentFilter intentFilter = new IntentFilter(loginSuccessReceiver.getAction());
            registerLocalBroadcastReceiver(loginSuccessReceiver, intentFilter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        unRegisterCityChangedReceiver();
        if (loginSuccessReceiver != null) {
            unRegisterLocalBroadcastReceiver(loginSuccessReceiver);
            loginSuccessReceiver = null;
        }
    }

    public void refreshData() {
        getListData();
    }

    protected void registerCityChangedReceiver(CityChangeListener listener) {
        // The city receiver object is created once and reused. It is registered on every onResume
        // and unregistered on every onStop.
        if (cityChangedReceiver == null) {
            cityChangedReceiver = new CityChangedReceiver(listener);
        }

        IntentFilter filter = new IntentFilter(cityChangedReceiver.getAction());
        registerLocalBroadcastReceiver(cityChangedReceiver, filter);
    }


    @Override
    protected void setIngNoFailVisible(boolean isIng, boolean isNof, boolean isfail) {
        // Entering the loading state first stops the host activity's own loading indicator. The
        // cast requires the host activity to be a DataBindActivity.
        if (isIng) {
            ((DataBindActivity) getActivity()).stopLoading();
        }
        super.setIngNoFailVisible(isIng, isNof, isfail);
    }

    protected void unRegisterCityChangedReceiver() {
        unRegisterLocalBroadcastReceiver(cityChangedReceiver);
    }

    public void toAnotherH5Page(String url){
        // Null, empty or whitespace-only urls are ignored, so banners without a link do nothing
        // when tapped.
        if(url != null && !TextUtils.isEmpty(url.trim())) {
            Bundle bundle = new Bundle();
            // The page opens without a title bar.
            bundle.putBoolean("WEB_VIEW_WITH_TITLE", false);
            bundle.putString("url", url);

            CommonWebActivity.launch(this, CommonWebActivity.class, bundle, 0, false);
        }
    }

    private void getBannerData(){
        String urlBanner = "http://tasks.courier.example/api/banner/list";
        RequestParams params_=new RequestParams();
        params_.addQueryStringParameter("showPosition","1");

        new HttpUtil(mContext, params_).get(urlBanner, new StringRequestCallBackImpl<BaseListBean<BannerBean>>(mContext, new TypeReference<BaseListBean<BannerBean>>() {}.getType()){

            @Override
            public void failure(BaseListBean<BannerBean> banner) {
                toShowToast("服务器错误");
                Logger.logError("server error, code: " + banner.getCode() + " msg: " + banner.getMsg());
                // On failure the banner is hidden, so no empty carousel stays on screen.
                contentBind.banner.setVisibility(View.GONE);
            }

            @Override
            public void success(BaseListBean<BannerBean> reqBean) {
                // An empty banner list hides the carousel instead of setting it up with no items.
                if(DateUtils2.isEmpty(reqBean.getData())){
                    contentBind.banner.setVisibility(View.GONE);
                }else{
                    contentBind.banner.setVisibility(View.VISIBLE);
                    initBannerAdapter(reqBean.getData());
                }

            }
        });
    }

    private void getListData() {
        String urlHuoYuan = "http://tasks.courier.example/api/project/list";
        RequestParams params_2 = new RequestParams();
        // The list is filtered by the city id read from the host activity, so mContext must be a
        // DataBindActivity.
        params_2.addQueryStringParameter("entity.city", ((DataBindActivity) mContext).getCityId());
        doGetRequest(urlHuoYuan, params_2, new TypeReference<BaseListBean<ProjectBean>>() {}.getType(), false);

    }


}
