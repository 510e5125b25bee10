/*
 * Shows the member's skills as icon-and-name tiles. Clicks and long clicks go to
 * SkillClickListener and SkillLongClickListener, each given this adapter and the row position.
 * Three package-private helpers open the description screen, show a delete confirmation dialog,
 * and post the delete request. The reply to that request goes to SkillDeleteResponseCallback
 * together with the same position.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.bean.SkillBean;
import com.lorlator.runner.dialog.CommonDialog;
import com.lorlator.runner.net.NetRequest;
import com.lorlator.runner.ui.courier_manager.MySkillStackFragment;
import com.lorlator.runner.ui.courier_manager.SkillDescActivity;
import com.lorlator.runner.utils.ImageLoadUtils;
import com.lidroid.xutils.http.RequestParams;

public class SkillStackdAdapter extends AFBaseAdapter<SkillBean>
{
    /**
     * Taken from the fragment once, in the constructor, so the fragment must already be attached
     * when the adapter is built. The delete dialog is shown through this manager.
     */
    private FragmentManager fm;
    private MySkillStackFragment fragment;

    public SkillStackdAdapter(Context context, MySkillStackFragment fragment)
    {
        super(context);
        fm = fragment.getFragmentManager();
        this.fragment = fragment;
    }

    /**
     * Sends skillId and memberId as body parameters. The member id comes from the application
     * object, which must therefore be a HorseApplication. The row position is passed on to the
     * response callback.
     */
    final void requestDeleteOneSkill(int position) {
        //向服务器请求删除技能
        SkillBean bean = getItem(position);
        RequestParams params = new RequestParams();
        params.addBodyParameter("skillId", "" + bean.getSkillId());
        params.addBodyParameter("memberId", ((HorseApplication) mContext.getApplicationContext()).getMemberId());

        NetRequest request = new NetRequest(mContext.getApplicationContext(), params);
        request.execute("http://tasks.courier-app.example/api/skill/memberSkill/delete",
                new SkillDeleteResponseCallback(this, mContext, new SkillTypeToken(this).getType(), true, position));
    }

    final void showDialog4DeleteOneSkill(int position) {
        // The prompt is fixed text followed by the skill name and a question mark. The two buttons
        // use fixed texts, and the dialog is shown under the tag "deleteSkill".
        CommonDialog dialog = CommonDialog.newInstance("\u786e\u8ba4\u5220\u9664\u6280\u80fd\uff1a"+ getItem(position).getName() + "?", "\u53d6\u6d88", "\u786e\u8ba4");
        dialog.setCallback(new SkillDeleteDialogCallback(this, position));
        dialog.show(fm, "deleteSkill");
    }

    final void toSkillDescPage(int position) {
        SkillBean skillBean = getItem(position);
        Intent intent = new Intent(mContext, SkillDescActivity.class);
        intent.putExtra("skillSelected", skillBean);
        // Started from the fragment rather than the context, so the result for request code 3233
        // is delivered to the fragment's onActivityResult. The skill bean goes along as the
        // "skillSelected" extra.
        fragment.startActivityForResult(intent, 3233);
    }
    @Override
    protected int getAdapterLayout()
    {
        return R.layout.item_layout_small_icon_text;
    }

    @Override
    protected BaseViewHolder getHolder(View v)
    {
        return new SkillViewHolder(this, v);
    }

    @Override
    protected void setItemView(SkillBean t, BaseViewHolder baseHolder)
    {
        SkillViewHolder holder = (SkillViewHolder)baseHolder;
        // The icon and the name are each set only when they are not empty.
        if (!TextUtils.isEmpty(t.getIcon())) {
            ImageLoadUtils.display(mContext, t.getIcon(), holder.iconView, 0);
        }

        if (!TextUtils.isEmpty(t.getName())) {
            holder.nameView.setText(t.getName());
        }
    }

    @Override
    protected void setItemViewClickListener(int position, BaseViewHolder baseHolder)
    {
        SkillViewHolder holder = (SkillViewHolder)baseHolder;
        holder.clickView.setOnClickListener(new SkillClickListener(this, position));
        holder.clickView.setOnLongClickListener(new SkillLongClickListener(this, position));
    }
}
