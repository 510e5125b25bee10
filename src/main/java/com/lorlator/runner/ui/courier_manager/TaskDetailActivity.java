/*
 * Shows a project's detail screen with two panels, an introduction panel and a quote panel, only
 * one visible at a time, above an embedded web fragment that loads the project page. initData
 * reads the ProjectBean from the intent and the current user id, attaches the web fragment, and
 * fetches the server's copy of the project. That copy's apply status sets the button labels and
 * isBehalf through refreshData. The join and bid buttons send apply and bid requests only after
 * that fetch has set isBehalf to true. A successful bid stores the price and text in shared
 * preferences, and refreshData reads them back to prefill the quote panel on a later visit.
 */
package com.lorlator.runner.ui.courier_manager;

import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.binding.TaskDetailBinding;
import com.lorlator.runner.bean.ProjectBean;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.dialog.CommonDialog;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.ui.DataBindActivity;
import com.lorlator.runner.utils.Logger;
import com.lidroid.xutils.http.RequestParams;

public class TaskDetailActivity extends DataBindActivity<TaskDetailBinding>{

    /**
     * Created in initData and given the runner and project ids before it is attached to the
     * container.
     */
    private TaskDetailWebFragment detailWebFragment;
    /**
     * Current user id taken from the application and sent as runnerId on every request.
     */
    private String courierId;
    /**
     * Project passed in the intent under "projectBean"; only its id is used afterwards, while the
     * screen content comes from the fetched server copy.
     */
    private ProjectBean projectFromIntent;
    /**
     * Copied from the fetched project in refreshData and false until that request succeeds with
     * data, so join and bid taps send nothing before then.
     */
    private boolean isBehalf;

    /**
     * Shared by the three buttons wired at the end of initData; btn_to_quote only swaps panels and
     * makes no request.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.btn_to_quote:
                    contentBind.intrLayout.rootLayout.setVisibility(View.GONE);
                    contentBind.quoteLayout.rootLayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.btn_join_now:
                    requestApply();
                    break;
                case R.id.btn_submit_bid:
                    preQuotePost();
                    break;
            }
        }
    };

    /**
     * Returns 0 when nothing has been saved, which refreshData shows as an empty field.
     */
    private int getPriceFromSP(){
        return PrefsHelper.getInstance(getApplicationContext()).getInt("quotePrice",0);
    }

    private String getTextQuoteFromSp(){
        return PrefsHelper.getInstance(getApplicationContext()).getString("quoteText","");
    }

    /**
     * Checks the quote panel before sending: an empty price shows one message, and an unusable
     * price shows another.
     */
    private void preQuotePost(){
        String priceBasicQuoteStr = contentBind.quoteLayout.etQuotePrice.getText().toString().trim();

            if (TextUtils.isEmpty(priceBasicQuoteStr)) {
                toShowToast("请输入报价");
            } else {
                String introQuoteStr =  contentBind.quoteLayout.etQuoteText.getText().toString().trim();
                // The description is optional and is sent as an empty competeWord when left blank.
                if (TextUtils.isEmpty(introQuoteStr)) {
                    introQuoteStr = "";
                }
                int priceBasicQuote;
                // Text that is not a number, or is outside int range, becomes 0 and gets the same
                // message as zero or negative input: "abc", "0" and "-5" are rejected, while "120"
                // is submitted.
                try {
                    priceBasicQuote = Integer.valueOf(priceBasicQuoteStr);
                } catch (NumberFormatException e) {
                    priceBasicQuote = 0;
                }

                if (priceBasicQuote <= 0) {
                    toShowToast("请输入有效基础价");
                } else {
                    Logger.logDebug("报价:" + priceBasicQuote);
                    submitQuote(priceBasicQuote, projectFromIntent.getId(), courierId, introQuoteStr);
                }
            }
    }

    /**
     * Applies the server copy of the project to both panels and always ends on the introduction
     * panel. applyStatus is a bit set in which 0x01 means already joined and 0x10 means a bid
     * exists.
     */
    private void refreshData(ProjectBean projectBean){

        // A null projectBean throws on its first use, and the catch leaves the screen as it was,
        // with isBehalf unchanged.
        try {
            //Show about behalf
            contentBind.intrLayout.layoutBehalf.setVisibility(projectBean.isBehalf()?View.VISIBLE:View.GONE);

            // Example: status 0x11 disables join and shows the check-bid label, while status 0x10
            // keeps join enabled but still shows check-bid.
            if ((projectBean.getApplyStatus() & 0x01) != 0) {
                //Not equal 0 which is joined
                contentBind.intrLayout.btnJoinNow.setEnabled(false);
                contentBind.intrLayout.btnJoinNow.setText(getResources().getString(R.string.label_btn_joined));
            } else {
                contentBind.intrLayout.btnJoinNow.setEnabled(true);
                contentBind.intrLayout.btnJoinNow.setText(getResources().getString(R.string.btn_join_now));
            }

            if ((projectBean.getApplyStatus() & 0x10) != 0 ){
                //Have bid already
                contentBind.intrLayout.btnToQuote.setText(getResources().getString(R.string.label_btn_check_bid));
                // The saved price and text are stored under fixed keys, not per project, so they
                // hold whatever the most recent successful bid stored.
                int temp = getPriceFromSP();
                contentBind.quoteLayout.etQuotePrice.setText(temp==0?"":temp+"");
                contentBind.quoteLayout.etQuoteText.setText(getTextQuoteFromSp());
            }else {
                contentBind.intrLayout.btnToQuote.setText(getResources().getString(R.string.btn_post_bid));
            }
            contentBind.quoteLayout.tvProjectName.setText(projectBean.getProjectName());
            isBehalf = projectBean.isBehalf();
            contentBind.quoteLayout.rootLayout.setVisibility(View.GONE);
            contentBind.intrLayout.rootLayout.setVisibility(View.VISIBLE);

        } catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected void initData() {
        actBinding.getTitleBar().titleText.set("任务详情");
        // If the caller put no ProjectBean extra, the getId calls below throw.
        projectFromIntent = (ProjectBean) getIntent().getSerializableExtra("projectBean");

        //CURRENTUSER
        courierId = ((HorseApplication)getApplication()).getCurrentUserId();

        detailWebFragment = new TaskDetailWebFragment();
        detailWebFragment.setRunnerId(courierId);
        detailWebFragment.setProjectId(projectFromIntent.getId()+"");

        final FragmentTransaction ft
                = getSupportFragmentManager().beginTransaction();
        long projectId = projectFromIntent.getId();
        // An id of 0 is rejected, so no fragment is attached and no detail request is made; the
        // buttons are still wired but isBehalf stays false.
        if (projectId != 0) {
            detailWebFragment.setProjectId(projectId + "");
            detailWebFragment.setCurUrl("http://client.example/client/runner/projectDetails.html");
            ft.replace(R.id.container_task_detail_web, detailWebFragment);
            ft.commit();
            //Request Detail Data
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("runnerId",courierId);
            params.addQueryStringParameter("projectId",projectId+"");

            // The callback shows the loader on start and hides it on either outcome; on failure it
            // shows the server's message.
            new HttpUtil(this,params).get("http://tasks.example/api/project/view",new StringRequestCallBackImpl<JsonBean<ProjectBean>>(this,new TypeReference<JsonBean<ProjectBean>>(){}.getType()) {
                @Override
                public void failure(JsonBean<ProjectBean> object) {
                    stopLoading();
                    toShowToast(object.getMsg());
                }

                @Override
                public void onStart() {
                    super.onStart();
                    showLoading();
                }

                @Override
                public void success(JsonBean<ProjectBean> object) {
                    stopLoading();
                    // Buttons and isBehalf are set from this fresh copy, not from the intent bean.
                    refreshData(object.getData());
                }

            });

        } else {
            Logger.logDebug("Project Id Error!");
        }
        contentBind.quoteLayout.tvPriceUnit.setText("元");

        //初始化按钮监听
        contentBind.quoteLayout.btnSubmitBid.setOnClickListener(onClickListener);
        // Listeners are attached even when the project id was 0.
        contentBind.intrLayout.btnJoinNow.setOnClickListener(onClickListener);
        contentBind.intrLayout.btnToQuote.setOnClickListener(onClickListener);
    }

    /**
     * Sends the apply request only when isBehalf is true; otherwise the tap does nothing. On
     * success the join button is locked without refetching, matching what refreshData shows for
     * bit 0x01.
     */
    private void requestApply(){

        if (isBehalf){
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("projectId",projectFromIntent.getId()+"");
            params.addQueryStringParameter("runnerId",courierId);
            new HttpUtil(this,params).get("http://tasks.example/api/project/apply",
                    new StringRequestCallBackImpl<Bean>(this,new TypeReference<Bean>(){}.getType()) {
                        @Override
                        public void failure(Bean object) {
                            stopLoading();
                            toShowToast(object.getMsg());
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoading();
                        }

                        @Override
                        public void success(Bean object) {
                            stopLoading();
                            //Set Btn status
                            contentBind.intrLayout.btnJoinNow.setText(getStringFromRes(R.string.label_btn_joined));
                            contentBind.intrLayout.btnJoinNow.setEnabled(false);
                            showJoinedSuccessDialog();
                        }

                    });
        }
    }

    /**
     * Writes under the same key that getPriceFromSP reads, so the value is still there on the next
     * visit.
     */
    private void saveQuote(int price){
        PrefsHelper.getInstance(getApplicationContext()).putInt2("quotePrice", price);
    }

    private void saveTextQuote(String textQuote){
        PrefsHelper.getInstance(getApplicationContext()).putString2("quoteText",textQuote);
    }


    /**
     * Builds a dialog with only a confirm button and no listeners, so confirming just dismisses
     * it; nothing is shown if the title or content is empty, and the tag names it in the fragment
     * manager.
     */
    private void showDialog(String title,String content,String tag){
        String confirmText = getStringFromRes(R.string.common_confitm_btn_text);
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            CommonDialog dialog = CommonDialog.newInstance(title, content,
                    confirmText, "");
            dialog.setCancelListener(null);
            dialog.setConfirmListener((CommonDialog.ConfirmListener) null);
            dialog.show(getSupportFragmentManager(), tag);
        }
    }

    private void showJoinedSuccessDialog(){
        String title = getStringFromRes(R.string.title_dialog_joined_success);
        String content = getStringFromRes(R.string.content_dialog_joined_success);
        showDialog(title,content,"JoinedDialog");
    }

    /**
     * Posts the bid only when isBehalf is true. On success it saves the price and text locally and
     * closes the screen, so the next project opened with bit 0x10 set shows them prefilled.
     */
    private void submitQuote(final int priceBasicQuote, long projectId, String runnerId, final String intrQuote){

        if (isBehalf){

            RequestParams params = new RequestParams();
            params.addQueryStringParameter("projectId",projectId+"");
            params.addQueryStringParameter("runnerId",runnerId);
            params.addQueryStringParameter("basePrice",priceBasicQuote+"");
            // intrQuote is never null here, because preQuotePost passes the trimmed text or "".
            params.addQueryStringParameter("competeWord",intrQuote);
            new HttpUtil(this,params).post("http://tasks.example/api/project/bid",
                    new StringRequestCallBackImpl<Bean>(this,new TypeReference<Bean>(){}.getType()) {
                        @Override
                        public void failure(Bean object) {
                            stopLoading();
                            Logger.logError(object.toString());
                            toShowToast(object.getMsg());
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoading();
                        }

                        @Override
                        public void success(Bean object) {
                            stopLoading();
                            toShowToast("报价成功");
                            saveQuote(priceBasicQuote);
                            saveTextQuote(intrQuote);
                            finish();
                        }

                    });
        }
    }

    /**
     * Back from the quote panel returns to the introduction panel instead of leaving; in any other
     * state the activity closes.
     */
    @Override
    public void onBackPressed() {
        if (contentBind.intrLayout.rootLayout.getVisibility()==View.GONE
                && contentBind.quoteLayout.rootLayout.getVisibility()==View.VISIBLE){
            contentBind.quoteLayout.rootLayout.setVisibility(View.GONE);
            contentBind.intrLayout.rootLayout.setVisibility(View.VISIBLE);
        }else {
            finish();
        }
    }
}
