/*
 * Shows members with name and avatar, and attaches a MembersClickListener to each row.
 * toMemberInfoPage opens MemberInfoActivity with fromCode, the courier id and a behalf flag as
 * extras. It starts that screen for a result using fromCode as the request code, so the result
 * returns to the hosting activity.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.MemberBean;
import com.lorlator.runner.ui.courier_manager.MemberInfoActivity;
import com.lorlator.runner.ui.courier_manager.MembersActivity;
import com.lorlator.runner.utils.ImageLoadUtils;

public class MembersAdapter extends AFBaseAdapter<MemberBean>
{
    /**
     * Origin code, sent both as an extra and as the request code.
     */
    private int fromCode;
    boolean itemClickable;

    public MembersAdapter(Context context, int fromCode, boolean itemClickable)
    {
        super(context);
        this.fromCode = fromCode;
        this.itemClickable = itemClickable;
    }

    /**
     * The context must be a MembersActivity. It is cast to start the screen for a result and, when
     * fromCode is 2, to read the region id; any other context throws a ClassCastException.
     */
    final void toMemberInfoPage(long courierId, boolean courierBehalf) {
        Intent intent = new Intent(mContext, MemberInfoActivity.class);
        intent.putExtra("fromCode", fromCode);
        intent.putExtra("courierBehalf", courierBehalf);

        //fromCode 为 2 时需额外传区域ID过去
        if (fromCode == 2) {
            // Prefixing "" sends the region id as a String rather than a number.
            intent.putExtra("regionId", "" + ((MembersActivity)mContext).getRegionBean().getId());
        }

        intent.putExtra("courierId", courierId);
        ((MembersActivity) mContext).startActivityForResult(intent, fromCode);
    }
    @Override
    protected int getAdapterLayout()
    {
        return R.layout.item_member_layout;
    }

    @Override
    protected BaseViewHolder getHolder(View v)
    {
        return new MembersViewHolder(this, v);
    }

    @Override
    protected void setItemView(MemberBean t, BaseViewHolder baseHolder)
    {
        MembersViewHolder holder = (MembersViewHolder)baseHolder;
        holder.nameView.setText(t.getName());
        // An empty avatar path uses a bundled drawable. Otherwise the path is appended to a fixed
        // host prefix.
        if (TextUtils.isEmpty(t.getAvatar())){
            ImageLoadUtils.display(mContext, "drawable://2130837613", holder.avatarView, 0);
        } else {
            ImageLoadUtils.display(mContext, "http://static.courier-app.example" + t.getAvatar(), holder.avatarView, 0);
        }
    }

    @Override
    protected void setItemViewClickListener(int position, BaseViewHolder baseHolder)
    {
        MembersViewHolder holder = (MembersViewHolder)baseHolder;
        holder.clickView.setOnClickListener(new MembersClickListener(this, position));
    }

}
