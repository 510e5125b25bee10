/*
 * Lists members who can be added and marks those already present in a given list. setItemView
 * loads the avatar, scans the exclusion list by id and, on a match, disables the add button and
 * shows the added icon. Each add button gets a Member2AddClickListener for its row. The two
 * constants name values for the type argument, which is stored in typeAppend.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.MemberBean;
import com.lorlator.runner.utils.CommonUtils;
import com.lorlator.runner.utils.ImageLoadUtils;

import java.util.List;

public class Member2AddAdapter extends AFBaseAdapter<MemberBean>
{
    public static final int append2Team = 1;
    public static final int append2Region = 2;

    int typeAppend;

    /**
     * Members whose ids get a disabled button. The list is stored by reference, so the caller's
     * later changes appear on the next bind.
     */
    List<MemberBean> regionMembers;

    public Member2AddAdapter(Context context, List<MemberBean> exceptMembers, int type)
    {
        super(context);
        regionMembers = exceptMembers;
        typeAppend = type;
    }

    @Override
    protected int getAdapterLayout()
    {
        return R.layout.item_member_add_layout;
    }

    @Override
    protected BaseViewHolder getHolder(View v)
    {
        return new Member2AddViewHolder(this, v);
    }

    @Override
    protected void setItemView(MemberBean t, BaseViewHolder baseHolder)
    {
        Member2AddViewHolder holder = (Member2AddViewHolder)baseHolder;
        try {
            holder.nameView.setText(t.getName());
            // An empty avatar path falls back to a bundled drawable. Otherwise the path is
            // appended to a fixed host prefix.
            if (TextUtils.isEmpty(t.getAvatar())){
                ImageLoadUtils.display(mContext, "drawable://2130837613", holder.avatarView, 0);
            } else {
                ImageLoadUtils.display(mContext, "http://static.courier-app.example" + t.getAvatar(), holder.avatarView, 0);
            }

            long courierId = t.getId();
            // The button is reset to enabled before the scan because rows are recycled. Without
            // this reset, a row once marked as added would stay disabled for other members.
            holder.addButton.setEnabled(true);
            holder.addButton.setImageResource(R.drawable.icon_un_add);

            // A linear scan by id that stops at the first match. When CommonUtils.isEmpty reports
            // the list as empty, every button stays enabled.
            if (!CommonUtils.isEmpty(regionMembers)){
                for (MemberBean bean : regionMembers) {
                    if (courierId == bean.getId()){
                        holder.addButton.setEnabled(false);
                        holder.addButton.setImageResource(R.drawable.icon_added);
                        break;
                    }
                }
            }
        } catch (NullPointerException e) {
            // Only a NullPointerException is caught, such as one from a null field on the bean.
            // The remaining steps for that row are skipped.
            e.printStackTrace();
        }

    }

    @Override
    protected void setItemViewClickListener(int position, BaseViewHolder baseHolder)
    {
        Member2AddViewHolder holder = (Member2AddViewHolder)baseHolder;
        holder.addButton.setOnClickListener(new Member2AddClickListener(this, position));
    }

}
