/*
 * Lists the member's skills and wires two gestures on each row. A tap opens the skill detail
 * screen through the owning fragment with request code 3233. A long press shows a confirm dialog,
 * and its confirm button posts a delete request to the server. The row is removed from the local
 * list and the view refreshed only after the server reports success. A loading view, when present,
 * spins from the start of the request until success or failure.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.binding.ItemSkillBinding;
import com.lorlator.runner.bean.DialogBean;
import com.lorlator.runner.bean.SkillBean;
import com.lorlator.runner.dialog.CommonDialog;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.ui.courier_manager.MySkillStackFragment;
import com.lorlator.runner.ui.courier_manager.SkillDescActivity;
import com.lorlator.runner.utils.Logger;
import com.lidroid.xutils.http.RequestParams;

/**
 * 我的技能堆积页面的适配器
 */
public class SkillStackAdapter extends DataBindAdapter<SkillBean, ItemSkillBinding>{

    /**
     * Taken from the fragment at construction and used to show the delete dialog.
     */
    private FragmentManager fm;
    private MySkillStackFragment fragment;  // 传递上下文，用来调用startActivityForResult()

    public SkillStackAdapter(Context mContext, MySkillStackFragment fragment) {
        super(mContext);
        this.fm = fragment.getFragmentManager();
        this.fragment = fragment;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_skill;
    }

    @Override
    protected void onBindView(ItemSkillBinding binder, SkillBean obj, int position) {
        // bind data
        binder.setSkill(obj);

        // handle click
        handleClick(binder, position);
    }

    private void handleClick(ItemSkillBinding binder, final int position) {
        // handle click listener
        binder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // go to skill desc page
                toSkillDescPage(position);
            }
        });

        // handle long click listener
        binder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The lock on the adapter covers only showing the dialog; the later network
                // callback runs outside it.
                synchronized (SkillStackAdapter.this) {
                    // delete one skill and update ui
                    showDialog4DeleteOneSkill(position);
                    return true;
                }
            }
        });
    }

    /**
     * 显示删除一项技能的Dialog
     */
    private void showDialog4DeleteOneSkill(final int position) {
        SkillBean skillBean = getItem(position);
        // The dialog text asks to confirm deleting the named skill, with cancel and confirm
        // buttons; only confirm gets a listener here.
        CommonDialog dialog =
            CommonDialog.showDialog("确认删除技能："+skillBean.getName()+"?", "取消", "确认");
        dialog.setConfirmListener(new CommonDialog.DialogActionListener() {
            @Override
            public void doAction(DialogBean dialogBean) {
                // 1.remote server
                requestDeleteOneSkill(position);
            }
        });
        dialog.show(fm, "deleteSkill");
    }

    /**
     * 删除本地技能列表以及UI
     */
    private void requestDeleteOneSkill(final int position) {
        // The position was captured when the row was bound, so the bean is looked up again at
        // request time, and the same index is removed on success.
        SkillBean skillBean = getItem(position);

        RequestParams pa = new RequestParams();
        pa.addBodyParameter("skillId", skillBean.getSkillId() + "");
        // The member id comes from the application object, so the context's application must be
        // HorseApplication or the cast throws.
        pa.addBodyParameter("memberId", ((HorseApplication)mContext.getApplicationContext()).getMemberId());
        HttpUtil hu = new HttpUtil(mContext.getApplicationContext(), pa);
        String url = "http://api.example/api/skill/memberSkill/delete";
        StringRequestCallBackImpl<Bean> callBack = new StringRequestCallBackImpl<Bean>(mContext
            , new TypeReference<Bean>() {}.getType()){
            @Override
            public void failure(Bean obj) {
                // The loading view is optional, so each callback checks it for null before
                // touching it.
                if (SkillStackAdapter.this.loadingView != null) {
                    SkillStackAdapter.this.loadingView.stopLoading();
                }
                Logger.logError("delete skill error! code: "+obj.getCode()+" msg: "+obj.getMsg());
            }

            @Override
            public void onStart() {
                super.onStart();
                if (SkillStackAdapter.this.loadingView != null) {
                    SkillStackAdapter.this.loadingView.startLoading();
                }
            }

            @Override
            public void success(Bean obj) {
                if (SkillStackAdapter.this.loadingView != null) {
                    SkillStackAdapter.this.loadingView.stopLoading();
                }

                // delete from items and update ui
                items.remove(position);
                notifyDataSetChanged();

                SkillStackAdapter.this.showToast("删除成功");
            }
        };

        hu.post(url, callBack);
    }

    /**
     * 跳至此的详细配置界面
     */
    private void toSkillDescPage(int position) {
        // prepare the selected obj
        SkillBean skillSelected = getItem(position);

        Intent intent = new Intent(mContext, SkillDescActivity.class);
        intent.putExtra("skillSelected", skillSelected); // 将当前的技能数据传至技能description页面
        // 3233 is the request code the fragment sees in its activity result for this detail
        // screen.
        fragment.startActivityForResult(intent, 3233);
    }
}
